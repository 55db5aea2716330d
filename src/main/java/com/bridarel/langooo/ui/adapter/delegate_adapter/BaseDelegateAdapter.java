/*
 * Base for multi-type list adapters that hand each row's binding to a delegate chosen by the
 * item's type. Subclasses register delegates in initDelegates. The constructor then calls
 * registerItemTypes, which gives the library each delegate's view type and layout id, and
 * convertItem later routes each bound item to its delegate. Both steps run from the base
 * constructor, before subclass fields are assigned, unless the initCommon constructor is given
 * false. The style field is stored before initDelegates runs, so subclasses can branch on it.
 */
package com.bridarel.langooo.ui.adapter.delegate_adapter;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.ui.adapter.delegate.BaseDelegate;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;

import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class BaseDelegateAdapter extends BaseMultiItemQuickAdapter{

	/**
	 * 样式
	 */
	protected int style = 0;

	/**
	 * Keyed by each delegate's view type. SparseArray.put replaces any delegate already stored
	 * under the same type, and one instance serves every row of its type.
	 */
	private SparseArray<BaseDelegate> delegates = new SparseArray<>();


	public BaseDelegateAdapter(List data) {
		super(data);
		initDelegates();
		registerItemTypes();
	}
	
	public BaseDelegateAdapter(List<DelegateSuperBean> data,int style) {
		super(data);
		this.style = style;
		initDelegates();
		registerItemTypes();
	}
	
	public BaseDelegateAdapter(List<DelegateSuperBean> data,int style,boolean initCommon) {
		super(data);
		this.style = style;
		if(initCommon){
			initDelegates();
			registerItemTypes();
		}
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, Object o) {
		convertItem(baseViewHolder, (DelegateSuperBean) o);
	}

	/**
	 * 初始化代理
	 */
	public abstract void initDelegates();


	/**
	 * 转换
	 * @param helper
	 * @param item
	 */
	protected void convertItem(BaseViewHolder helper, DelegateSuperBean item) {
		if (item == null)return;
		int itemType = item.getItemType();
		BaseDelegate delegate = delegates.get(itemType);
		if (delegate != null) {
			// Context and the adapter's data list are set on every bind, because a delegate is
			// created without them and a single instance is shared by all rows of its type.
			delegate.setContext(mContext);
			//要显示的数据
			delegate.setDelegateList(mData);
			delegate.convert(helper, item);
		}
	}

	/**
	 * 注册代理
	 * @param delegateClazz
	 */
	protected void registerDelegate(Class<? extends BaseDelegate> delegateClazz) {
		if(delegateClazz!=null) {
			BaseDelegate delegate = null;
			try {
				// Needs an accessible no-argument constructor. If creation fails, the stack trace
				// is printed and that type stays unregistered, so its rows are never bound.
				delegate = delegateClazz.newInstance();
				if(delegate!=null) {
					delegates.put(delegate.getItemViewType(), delegate);
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 注册代理
	 * @param delegate
	 */
	protected void registerDelegate(BaseDelegate delegate) {
		if(delegate!=null) {
			delegates.put(delegate.getItemViewType(), delegate);
		}
	}

	protected void registerItemTypes() {
		if(delegates!=null) {
			for (int i = 0; i < delegates.size(); i++) {
				int key = delegates.keyAt(i);
				BaseDelegate delegate = delegates.get(key);
				if(delegate!=null) {
					addItemType(delegate.getItemViewType(), delegate.getLayoutId());
				}
			}
		}
	}

	public SparseArray<BaseDelegate> getDelegates() {
		return delegates;
	}
}
