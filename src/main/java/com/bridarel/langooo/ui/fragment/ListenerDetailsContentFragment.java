/*
 * Shows one listening item as a list of sentences with a title header, a blurred cover behind it
 * and a footer of key words, and lets the user switch Chinese text on and off and look up word
 * translations. initView registers with EventBus, reads the arguments and runs the first load, and
 * code 36 and 37 page events trigger later loads. Each load clears sentenceList, which the adapter
 * holds directly, and bindDetails then refills it and rebuilds header and footer before the
 * adapter is notified. Audio is not played here: the play button and translateWord post code 39
 * events, and the play button image follows the state carried by code 38 and 39 events.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import butterknife.BindView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.ListenerDetailsContentAdapter;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ListenDetailsBean;
import com.bridarel.langooo.ui.bean.ListenSentenceBean;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.request.ListenDetailsRequestBean;
import com.bridarel.langooo.ui.request.WordTransRequestBean;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.ResourceUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.statusbar.StatusBarUtils;
import com.bridarel.langooo.views.FlowGroupView;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class : ListenerDetailsContentFragment
 * Mark  : 听力内容详情页面
 */
public class ListenerDetailsContentFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * These five fields are filled by ListenerDetailsContentFragment_ViewBinding and set back to
     * null by its unbind, so they are usable only while the views are bound.
     */
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.imbtn_player)
    ImageButton imbtn_player;
    @BindView(R.id.imbtn_word)
    ImageButton imbtn_word;
    @BindView(R.id.imbtn_showch)
    ImageButton imbtn_showch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    /**
     * Only topicId has the explicit initializer, and id starts at the int default 0. id is
     * replaced by the argument and reset to 0 on every page event, so later requests send id 0
     * with the new page.
     */
    private int id, topicId = 0;
    /**
     * Only wordTransState gets 1, and page and playState start at 0. wordTransState is 2 while a
     * lookup that began with playState 1 is open, and goes back to 1 when the lookup fails or its
     * dialog is dismissed.
     */
    private int page, playState, wordTransState = 1;
    private ListenerDetailsContentAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initAdapter, so it is changed in place
     * with clear and addAll; replacing the reference would leave the adapter showing the old list.
     */
    private List<ListenSentenceBean> sentenceList = new ArrayList<>();//句子信息

    @Override
    protected int getLayoutId() {
        return R.layout.fm_listen_details_con;
    }


    /**
     * this method was use to initialize the page data.
     *
     * @param page page index.
     * @param id   page id.
     */
    public static ListenerDetailsContentFragment newInstance(int id, int page, int topicId) {
        // The keys id, page and topic_id must match those read in readArguments, or the fragment
        // loads with 0 values.
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("page", page);
        args.putInt("topic_id", topicId);
        ListenerDetailsContentFragment fragment = new ListenerDetailsContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * this method is to receive event
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean messageEvent) {
        // Codes 36 and 37 act the same here: the event index becomes the new page, id is cleared
        // and the list reloads, so event (37, 4) loads page 4. Codes 38 and 39 both store the
        // index as playState and redraw the button, and code 40 looks up the event's message text.
        // Other codes are ignored.
        if (messageEvent.getCode() == 37) {//下一页
            page = messageEvent.getIndex();
            id = 0;
            loadDetails();//加载详情
        } else if (messageEvent.getCode() == 36) {//上一页
            page = messageEvent.getIndex();
            id = 0;
            loadDetails();//加载详情
        } else if (messageEvent.getCode() == 38) {//播放状态
            playState = messageEvent.getIndex();
            updatePlayButton(playState);
        } else if (messageEvent.getCode() == 39) {//播放/暂停
            playState = messageEvent.getIndex();
            updatePlayButton(playState);
        } else if (messageEvent.getCode() == 40) {//单词翻译
            translateWord(messageEvent.getMsg());
        }
    }

    private void updatePlayButton(int state) {
        // State 2 selects the drawable named for pause; every other value, including the starting
        // 0, shows the default player drawable.
        if (state == 2) {
            imbtn_player.setBackgroundResource(R.drawable.imbtn_player_listener_con_puse);
        } else {
            imbtn_player.setBackgroundResource(R.drawable.imbtn_player_listener_con);
        }
    }

    /**
     * this method was to init view
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Arguments are read before the first load so the request carries them, and the adapter is
        // built before loadDetails and bindClickListeners because both dereference it. The word
        // button stays disabled until a load finds key words.
        registerEventBus();
        readArguments();//get parameters
        disableWordButton();
        initAdapter();//初始化页面元素
        loadDetails();//加载详情
        bindClickListeners();//绑定点击事件
    }

    /**
     * this method was to init button state
     */
    private void disableWordButton() {
        imbtn_word.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * this method was to init view
     */
    private void initAdapter() {
        adapter = new ListenerDetailsContentAdapter(R.layout.item_listener_details_content, sentenceList);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);

    }

    private View createHeaderView(String name) {
        // A fresh header is inflated for each load, and bindDetails removes the previous one
        // before adding it. A null name shows as an empty title.
        View headerView = ResourceUtils.inflateViewById(R.layout.header_listener_content);
        TextView txName = headerView.findViewById(R.id.tv_title);
        txName.setText(StringUtils.nullToEmpty(name));
        return headerView;

    }

    /**
     * this method was to bind btn event.
     */
    private void bindClickListeners() {
        // The three buttons share this fragment's onClick, which dispatches by view id.
        imbtn_showch.setOnClickListener(this);
        imbtn_player.setOnClickListener(this);
        imbtn_word.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imbtn_showch://显示中文
                toggleChinese();
                break;
            case R.id.imbtn_player://播放/停止
                // Asks for the opposite of the known state: playState 1 posts 2, and any other
                // value, including the starting 0, posts 1. Because this fragment is itself a code
                // 39 subscriber, its own onMessageEvent then stores the posted value and redraws
                // the button.
                EventBus.getDefault().post(new EventMsgBean(39, playState == 1 ? 2 : 1));
                break;
            case R.id.imbtn_word://单词本
                if (null != sentenceList) {
                    // Scrolls to the index just past the headers and all sentences, where the key
                    // word footer sits: with one header and 10 sentences that is position 11.
                    layoutManager.scrollToPositionWithOffset(adapter.getHeaderLayoutCount() + sentenceList.size(), 0);
                    layoutManager.setStackFromEnd(false);
                }
                break;
        }
    }

    //中文字体显示
    private void toggleChinese() {
        // The adapter's highlight flag and each sentence's showChinese flag are switched together
        // so they agree, and bindDetails copies the adapter flag onto newly loaded sentences so
        // the choice carries over to the next page.
        if (adapter != null) {
            LogUtils.logVerbose("=====" + !adapter.isHighlightEnabled());
            if (!adapter.isHighlightEnabled()) {
                for (int i = 0; i < sentenceList.size(); i++) {
                    sentenceList.get(i).setShowChinese(true);
                }
                adapter.setHighlightEnabled(true);
                imbtn_showch.setBackgroundResource(R.drawable.imbtn_en_ch);
            } else {
                for (int i = 0; i < sentenceList.size(); i++) {
                    sentenceList.get(i).setShowChinese(false);
                }
                adapter.setHighlightEnabled(false);
                imbtn_showch.setBackgroundResource(R.drawable.imbtn_en);
            }
        }
    }

    /**
     * this method was to init data.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            id = args.getInt("id");
            topicId = args.getInt("topic_id");
            page = args.getInt("page");
        }
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setTransparentStatusBar(activity);
    }

    //加载详情
    private void loadDetails() {
        ListenDetailsRequestBean bean = new ListenDetailsRequestBean(id, page, 1);
        bean.setTopicType(topicId);
        apiService.getTrainingDetail(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ListenDetailsBean>(activity, false) {
                    @Override
                    public void onSuccess(ListenDetailsBean basebean, String msg) throws IOException {
                        // The list is cleared even when the body is null. In that case nothing new
                        // is bound, and the header, footer and buttons from the previous load stay
                        // as they were.
                        sentenceList.clear();
                        if (basebean != null) {
                            bindDetails(basebean);//解析详情页面数据
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {

                    }
                });

    }

    private void bindDetails(ListenDetailsBean bean) {
        // Header and footer are removed first so repeated loads do not stack copies; the footer is
        // added back only when key words exist.
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        adapter.addHeaderView(createHeaderView(bean.getName()));//添加标题
        Glide.with(activity)
                .load(StringUtils.nullToEmpty(bean.getCoverUrl()))
                .dontAnimate()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity), new RoundedCornersTransformation(activity, 5)})
                .bitmapTransform(new Transformation[]{new BlurTransformation(activity, 30, 3)})
                .into(img_bg);
        //判断对话列表是否为空
        List<ListenSentenceBean> arrBeans = bean.getContentList();
        // A null content list hides the Chinese toggle, while an empty non-null list still shows
        // it.
        if (null != arrBeans) {
            for (ListenSentenceBean sentence : arrBeans) {
                sentence.setShowChinese(adapter.isHighlightEnabled());
            }
            sentenceList.addAll(arrBeans);//添加对话列表
            imbtn_showch.setVisibility(View.VISIBLE);

        } else {
            imbtn_showch.setVisibility(View.GONE);
        }
        //判断重点列表是否为空
        List<String> list = bean.getKeyWordsList();
        // A null or empty key word list disables the word button with its off image and adds no
        // footer. Otherwise the adapter receives the words, the footer lists them and the button
        // is enabled.
        if (null == list || list.isEmpty()) {
            imbtn_word.setEnabled(false);
            imbtn_word.setBackgroundResource(R.drawable.words_impoint_false);
        } else {
            adapter.removeAllFooterView();
            adapter.setKeywords(list);
            adapter.addFooterView(createKeyWordFooter(list));//添加重点单词
            imbtn_word.setEnabled(true);
            imbtn_word.setBackgroundResource(R.drawable.words_impoint_true);
        }

    }

    //重点单词列表
    private View createKeyWordFooter(List<String> stringList) {
        View footView = ResourceUtils.inflateViewById(R.layout.footer_key_word);
        FlowGroupView flowGroupView = footView.findViewById(R.id.flowGroupView);
        for (int i = 0; i < stringList.size(); i++) {
            View view = ResourceUtils.inflateViewById(R.layout.item_impoint_word);
            TextView txWord = view.findViewById(R.id.tv_label);
            txWord.setText(stringList.get(i));
            // A final copy of the loop index lets the anonymous listener capture it, so each label
            // looks up its own entry in stringList.
            final int position = i;
            txWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String word = stringList.get(position);
                    translateWord(word);//单词翻译
                }
            });
            flowGroupView.addView(view);
        }
        return footView;
    }

    /**
     * 单词翻译
     */
    public void translateWord(final String word) {
        // If playState is 1 when the lookup starts, wordTransState 2 marks that no restore event
        // is sent later. With any other state it stays 1, and a code 39 event with index 2 follows
        // the lookup.
        if (playState == 1) {
            wordTransState = 2;
        }
        //暂停播放
        EventBus.getDefault().post(new EventMsgBean(39, 1));
        WordTransRequestBean bean = new WordTransRequestBean(word, "en", "zh");
        apiService.translateWord(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<WordTransBean>(activity) {
                    @Override
                    public void onSuccess(WordTransBean basebean, String msg) throws IOException {
                        // A null body shows no dialog, so no restore event is posted and
                        // wordTransState is not reset on this path.
                        if (basebean != null) {
                            showWordDialog(basebean, word);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        // Example: a lookup started with playState 2 leaves wordTransState at 1,
                        // so this failure posts index 2. A lookup started with playState 1 posts
                        // nothing. Either way the flag returns to 1.
                        if (wordTransState != 2) {
                            EventBus.getDefault().post(new EventMsgBean(39, 2));//恢复之前播放状态
                        }
                        wordTransState = 1;
                    }
                });
    }

    /**
     * 显示翻译框
     *
     * @param basebean 将要显示的翻译内容
     * @param word     将要显示的原文
     */
    private void showWordDialog(WordTransBean basebean, String word) {
        WordTransDialogFragment dialogFragment = WordTransDialogFragment.newInstance(word);
        dialogFragment.setWordTransBean(basebean);
        dialogFragment.setMarkVisible(false);
        dialogFragment.show(getFragmentManager(), "");
        // The dismiss listener, attached after show, applies the same restore rule as a failed
        // lookup and then resets wordTransState to 1.
        dialogFragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                if (wordTransState != 2) {
                    EventBus.getDefault().post(new EventMsgBean(39, 2));//恢复之前播放状态
                }
                wordTransState = 1;
            }
        });
    }

    /**
     * Registered as the adapter's item listener but takes no action; the same holds for
     * onItemChildClick below.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
