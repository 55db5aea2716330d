/*
 * Binds the keywords row of a listening detail page by clearing a FlowGroupView and inflating one
 * oval label per keyword from the bean's keyword list. Tapping a label posts an EventMsgBean with
 * code 1174 and the keyword as its message on the default EventBus. The keyword therefore goes to
 * whichever subscriber handles that code, not back into this delegate.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ListenDetailsBean;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.views.FlowGroupView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ListenKeywordsDelegate extends BaseDelegate {
    @Override
    public int getItemViewType() {
        return DelegateSuperBean.ITEM_READ_LISTEN_WORD;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, DelegateSuperBean delegateSuperBean) {
        if (delegateSuperBean != null && delegateSuperBean instanceof ListenDetailsBean){
            ListenDetailsBean listenDetailsBean = (ListenDetailsBean) delegateSuperBean;
            FlowGroupView view = baseViewHolder.getView(R.id.flowGroupView);
            fillKeywords(view, listenDetailsBean.getKeyWordsList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.delegate_read_listen_words;
    }

    /**
     * 填充关键词
     * @param keywordsList
     */
    private void fillKeywords(FlowGroupView mFlowGroupView, List<String> keywordsList){
        // A recycled row still holds the labels of its previous bind; without this clear, labels
        // would pile up on every rebind.
        mFlowGroupView.removeAllViews();
        for (int i=0; i < keywordsList.size(); i++){
            // Each keyword gets its own inflated item_label view, and the background is set in
            // code over whatever the layout defines.
            View contentView = ResourceUtils.inflateViewById(R.layout.item_label);
            TextView tvLabel = contentView.findViewById(R.id.tv_label);
            tvLabel.setBackgroundResource(R.drawable.shape_oval_main_bg_gray_solid);
            String keywords = keywordsList.get(i);
            tvLabel.setText(keywords);
            // The click handler reads the keyword back from this tag, so tag and text must stay in
            // step.
            tvLabel.setTag(keywords);
            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object object = view.getTag();
                    // A missing or non-string tag means no event is posted.
                    if (object != null && object instanceof String) {
                        String kw = (String) object;
                        EventMsgBean msgBean = new EventMsgBean();
                        msgBean.setCode(1174);
                        msgBean.setMsg(kw);
                        EventBus.getDefault().post(msgBean);
                    }
                }
            });
            mFlowGroupView.addView(contentView);
        }
    }
}
