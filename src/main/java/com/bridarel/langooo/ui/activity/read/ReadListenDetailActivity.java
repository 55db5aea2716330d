/*
 * Shows one page of a listening text as a list: a title row, the sentences and an optional keyword
 * row, with an audio controller below. pageIndex picks the page, and totalRows from each response
 * bounds it. loadData fetches the page, and bindData rebuilds the rows, the adapter and the
 * controller layout from the response. Paging, the Chinese toggle, scrolling and word lookup
 * arrive as EventBus messages handled on the main thread, and a result from ReadListenListActivity
 * reloads with new extras. The shared VideoPlayerManager is released before each page change and
 * on destroy, and paused while a translation is shown.
 */
package com.bridarel.langooo.ui.activity.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.adapter.delegate_adapter.ReadListenAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ListenDetailsBean;
import com.bridarel.langooo.ui.bean.ListenSentenceBean;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.ui.dialogfm.WordTransDialogFragment;
import com.bridarel.langooo.ui.request.ListenDetailsRequestBean;
import com.bridarel.langooo.ui.request.WordTransRequestBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.cvideo.AudioPlayerHelper;
import com.bridarel.langooo.utils.cvideo.ReadListenAudioPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.views.PageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadListenDetailActivity extends ListenCountdownActivity implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Opens page 1 with content id 0; no topic_id extra is set, so readIntentExtras falls back to
     * 0.
     */
    public static void startDefault(Context context) {
        Intent intent = new Intent(context, ReadListenDetailActivity.class);
        intent.putExtra("id", 0);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    public static void start(Context context, int id, int type) {
        Intent intent = new Intent(context, ReadListenDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus the topic id that loadData sends as the request's topic type.
     */
    public static void startWithTopic(Context context, int id, int type, int topicId) {
        Intent intent = new Intent(context, ReadListenDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    /**
     * Passed to ReadListenListActivity as the request code and also expected back as the result
     * code; onActivityResult acts only when both equal this value.
     */
    public static int requestCode = 1001;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.pageView)
    PageView pageView;
    @BindView(R.id.controller)
    ReadListenAudioPlayerController audioPlayerController;

    private ReadListenAdapter adapter;
    /**
     * Backing list for the adapter; bindData clears and refills it on every successful load,
     * putting the title row at index 0.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();

    /**
     * Stays true until the first non-null response; only then does loadData cover the page with
     * its loading state.
     */
    private boolean firstLoad = true;
    private int contentId = 0;
    private int topicId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_read_listen_detail;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // showChinese is static, so it is reset here to stop a value from an earlier instance from
        // carrying over.
        showChinese = false;
        setRead(true);
        // Registers this activity for the controller's events, which onMessageEvent receives on
        // the main thread.
        EventBus.getDefault().register(this);
        readIntentExtras(getIntent());
        setBackButton();
        setupRecycler();
        loadData();
    }

    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            contentId = intent.getIntExtra("id", 0);
            // The "type" extra becomes the starting page number, defaulting to 1; onActivityResult
            // also passes its result intent through this method.
            pageIndex = intent.getIntExtra("type", 1);
            topicId = intent.getIntExtra("topic_id", 0);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean msg) {
        // The toggle needs an adapter, and the jump to the last row happens only when a keyword
        // row was appended, since that row is then the last item.
        if (msg.getCode() == 1170) {
            //切换中英对照
            if (adapter != null) {
                toggleChinese();
            }
        } else if (msg.getCode() == 1171) {
            //滚动到最后一项
            if (recyclerView != null && hasKeywords) {
                // For example, a title, 10 sentences and the keyword row give 12 items, so index
                // 11 is the keyword row.
                int index = items.size() - 1;
                if (index >= 0) {
                    scrollToPosition(recyclerView, index);
                }
            }
        } else if (msg.getCode() == 1172) {
            //听说读写-切换控制器-前一篇
            goPrevious();
        } else if (msg.getCode() == 1173) {
            //听说读写-切换控制器-后一篇
            updateCountdownView();
        }else if (msg.getCode() == 1174) {
            //听说读写-控制器-点击英语单词
            translateWord(msg.getMsg());
        }else if (msg.getCode() == 40) {
            //听说读写-控制器-点击英语单词
            translateWord(msg.getMsg());
        }
    }

    /**
     * 1-based page number sent with each request. Next and previous only move it while it stays
     * within 1..totalRows.
     */
    private int pageIndex = 1;
    private int totalRows;

    /**
     * Moves to the next page. contentId is cleared so that the request goes by page number alone.
     * If confirmExit returns false, the player is released and the next page loads at once;
     * otherwise the same step is handed to confirmExit as a click listener. On the last page, for
     * example pageIndex 5 of totalRows 5, only a toast is shown.
     */
    private void updateCountdownView() {
        contentId = 0;
        if (pageIndex < totalRows) {
            if (!confirmExit(false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayerManager.getInstance().release();
                    pageIndex += 1;
                    loadData();
                }
            })) {
                VideoPlayerManager.getInstance().release();
                pageIndex += 1;
                loadData();
            }
        } else {
            ToastUtils.showToast(getString(R.string.listen_no_end));
        }
    }

    /**
     * Mirror of updateCountdownView toward page 1: from pageIndex 3 it loads page 2, and at page 1
     * it only shows a toast.
     */
    private void goPrevious() {
        contentId = 0;
        if (pageIndex > 1) {
            if (!confirmExit(false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayerManager.getInstance().release();
                    pageIndex -= 1;
                    loadData();
                }
            })) {
                VideoPlayerManager.getInstance().release();
                pageIndex -= 1;
                loadData();
            }
        } else {
            ToastUtils.showToast(getString(R.string.listen_no_first));
        }
    }

    /**
     * Public static toggle state read by toggleChinese: false hides the sentence translations and
     * true shows them. initViews and every successful load reset it to false.
     */
    public static boolean showChinese = false;

    private void toggleChinese() {
        if (!showChinese) {
            // The loop runs on the main thread, where loads also rebuild the list. The adapter is
            // notified through runOnUiThread, because RecyclerView adapters must be notified on the
            // main thread.
            hideChineseTranslations();
        } else {
            showChineseTranslations();
        }
    }

    /**
     * Turns off the translation on every sentence row, skipping the title and keyword rows by the
     * type check, then redraws the whole list.
     */
    private void hideChineseTranslations() {
        for (DelegateSuperBean item : items) {
            if (item != null && item instanceof ListenSentenceBean) {
                ((ListenSentenceBean) item).setShowChinese(false);
            }
        }
        runOnUiThread(() -> notifyAdapterAfterHide());
    }


    private void notifyAdapterAfterHide() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pass as hideChineseTranslations, with the flag set to true.
     */
    private void showChineseTranslations() {
        for (DelegateSuperBean item : items) {
            if (item != null && item instanceof ListenSentenceBean) {
                ((ListenSentenceBean) item).setShowChinese(true);
            }
        }
        runOnUiThread(() -> notifyAdapterAfterShow());
    }

    private void notifyAdapterAfterShow() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private void setupRecycler() {
        // The error view's retry repeats loadData with the current pageIndex and contentId.
        pageView.setOnRequestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Completes the two-step scroll that scrollToPosition starts: once a scroll toward an
        // off-screen row stops, that row is laid out, and the second call can align it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollPending) {
                        scrollPending = false;
                        scrollToPosition(recyclerView, pendingScrollPosition);
                    }
                }
            }
        });
    }


    private void setupAdapter(List<String> keywords) {
        // A new adapter is built and bound over the same items list on every load; 102 is the item
        // type onItemClick matches to toggle a sentence row.
        adapter = new ReadListenAdapter(items, 102, keywords);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's right button is handled here; it opens the list screen for a result.
        if (v.getId() == R.id.toolbar_right) {
            ReadListenListActivity.startForResult(this, requestCode);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current audio is released first, then id, type and topic_id from the list screen's
        // result replace the current values, and the chosen page loads.
        if (requestCode == this.requestCode && resultCode == this.requestCode) {
            VideoPlayerManager.getInstance().release();
            readIntentExtras(data);
            loadData();
        }
    }

    private void loadData() {
        // Only the first load shows the full-page loading state; later loads pass !firstLoad to
        // the observer instead.
        if (pageView != null && firstLoad) {
            pageView.showLoading();
        }
        // The request carries the content id (0 after a page step), the page number and the fixed
        // value 2.
        ListenDetailsRequestBean requestBean = new ListenDetailsRequestBean(contentId, pageIndex, 2);
        requestBean.setTopicType(topicId);
        apiService.getTrainingDetail(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ListenDetailsBean>(this, !firstLoad) {

                    @Override
                    public void onSuccess(ListenDetailsBean details, String msg) throws IOException {
                        if (pageView != null) {
                            pageView.showContent();
                        }
                        if (details != null) {
                            // firstLoad changes only on a non-null response, so a failed or empty
                            // first load still shows the loading state on retry.
                            if (firstLoad) {
                                firstLoad = false;
                            }
                            // The toggle state and the controller's Chinese icon go back to their
                            // starting state for each newly loaded page.
                            showChinese = false;
                            if (audioPlayerController != null) {
                                audioPlayerController.showChineseIcon();
                            }
                            bindData(details);
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {
                        if (pageView != null) {
                            // On failure the page view shows its error state, and its retry calls
                            // loadData again.
                            pageView.showError(getBaseContext());
                        }
                    }
                });
    }

    private void bindData(ListenDetailsBean bean) {
        if (bean != null) {
            // Rebuilds the rows in order: a title row of type 44 with the page name, then the
            // sentence list if present, then a keyword row of type 103 if there are keywords.
            // totalRows is refreshed from each response, so the page bounds follow the server's
            // count.
            items.clear();

            totalRows = bean.getTotalRow();

            DelegateSuperBean header = new DelegateSuperBean();
            header.setItemType(44);
            header.setItemTypeTitle(bean.getName());

            items.add(header);

            List<ListenSentenceBean> content = bean.getContentList();
            if (content != null) {
                items.addAll(content);
            }

            List<String> keywords = bean.getKeyWordsList();
            // The adapter is created before the keyword row is appended; the notify call below
            // makes it redraw from the final list.
            setupAdapter(keywords);

            if (keywords != null && keywords.size() > 0) {
                hasKeywords = true;
                ListenDetailsBean keywordsBean = new ListenDetailsBean();
                keywordsBean.setItemType(103);
                keywordsBean.setKeyWordsList(keywords);
                items.add(keywordsBean);
            } else {
                hasKeywords = false;
            }

            // The layout modes depend on hasKeywords, so it must be set above before setupAudio
            // runs.
            setupAudio(bean);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Base-class hook that receives the loaded details after the list is refreshed.
            onDetailsLoaded(bean);
        }
    }

    public static boolean hasKeywords = false;
    private AudioPlayerHelper audioSession;

    /**
     * Picks one of eight controller layouts from whether there is audio and where the page sits.
     * With audio the modes are 5 to 8, without audio 1 to 4, in the order: only page, first of
     * several, last of several, middle. For example, pageIndex 3 of totalRows 3 with audio gives
     * 7, and pageIndex 2 of 4 without audio gives 4. With audio, a new helper is wired to the
     * controller and playback starts from the URL.
     */
    private void setupAudio(ListenDetailsBean bean) {
        if (bean != null) {
            String audioUrl = bean.getAudioUrl();
            if (!TextUtils.isEmpty(audioUrl)) {
                if (pageIndex == 1 && pageIndex == totalRows) {
                    //有音频,且当前页是第一页,且是最后一页
                    audioMode = 5;
                    audioPlayerController.updateLayoutState(5, hasKeywords);
                } else if (pageIndex == 1 && pageIndex != totalRows) {
                    //有音频,且当前页是第一页,且不是最后一页
                    audioMode = 6;
                    audioPlayerController.updateLayoutState(6, hasKeywords);
                } else if (pageIndex == totalRows && pageIndex != 1) {
                    //有音频,且当前页是最后页,且不是第一页
                    audioMode = 7;
                    audioPlayerController.updateLayoutState(7, hasKeywords);
                } else {
                    //有音频,且当前页不是第一页,且不是最后页
                    audioMode = 8;
                    audioPlayerController.updateLayoutState(8, hasKeywords);
                }

                audioSession = new AudioPlayerHelper(this);
                // Controller callbacks drive the base class: resume and pause map to resume() and
                // pause(), the first play marks the activity as playing, and completion is
                // ignored.
                audioPlayerController.setOnPlayListener(new ReadListenAudioPlayerController.ReadPlayListener() {
                    @Override
                    public void onResume() {
                        resume();
                    }

                    @Override
                    public void onPause() {
                        pause();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFirstPlay() {
                        setPlaying(true);
                    }
                });
                audioSession.setController(audioPlayerController);
                audioSession.setUp(StringUtils.nullToEmpty(audioUrl), null);
                audioSession.start();
            } else {
                //没有音频
                if (pageIndex == 1 && pageIndex == totalRows) {
                    //没有音频,且当前页是第一页,且是最后一页
                    audioMode = 1;
                    audioPlayerController.updateLayoutState(1, hasKeywords);
                } else if (pageIndex == 1 && pageIndex != totalRows) {
                    //没有音频,且当前页是第一页,且不是最后一页
                    audioMode = 2;
                    audioPlayerController.updateLayoutState(2, hasKeywords);
                } else if (pageIndex == totalRows && pageIndex != 1) {
                    //没有音频,且当前页是最后页,且不是第一页
                    audioMode = 3;
                    audioPlayerController.updateLayoutState(3, hasKeywords);
                } else {
                    //没有音频,且当前页不是第一页,且不是最后页
                    audioMode = 4;
                    audioPlayerController.updateLayoutState(4, hasKeywords);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared player each time the screen returns to the foreground; onPause pauses
        // it whenever the screen leaves.
        VideoPlayerManager.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void setSuspended(boolean suspended) {
        super.setSuspended(suspended);
        if (suspended) {
            VideoPlayerManager.getInstance().pause();
        } else {
            VideoPlayerManager.getInstance().resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player after the base teardown, so audio stops with the screen.
        VideoPlayerManager.getInstance().release();
    }

    private int audioMode;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only sentence rows of item type 102 react: a tap flips that row's translation and
        // redraws the list, while title and keyword rows are ignored.
        if (position < items.size()) {
            DelegateSuperBean data = items.get(position);
            if (data != null && data instanceof ListenSentenceBean) {

                switch (data.getItemType()) {
                    case 102:
                        ((ListenSentenceBean) data).setShowChinese(!((ListenSentenceBean) data).isShowChinese());
                        if (this.adapter != null) {
                            this.adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    public void translateWord(final String word) {
        // Asks the service to translate the tapped word from English to Chinese. A failed lookup
        // does nothing, and a null result shows no dialog.
        WordTransRequestBean requestBean = new WordTransRequestBean(word, "en", "zh");
        apiService.translateWord(requestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<WordTransBean>(this) {
                    @Override
                    public void onSuccess(WordTransBean wordTrans, String msg) throws IOException {
                        if (wordTrans != null) {
                            showWordTrans(wordTrans, word);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) throws IOException {

                    }
                });
    }

    private void showWordTrans(WordTransBean word, String enWord) {
        // Playback is paused while the translation sheet is open and resumed from its dismiss
        // listener.
        VideoPlayerManager.getInstance().pause();//暂停音频播放
        WordTransDialogFragment fragment = WordTransDialogFragment.newInstance(enWord);
        fragment.setWordTransBean(word);
        fragment.setMarkVisible(false);
        fragment.show(getSupportFragmentManager(), "");
        fragment.setDismissListener(new BaseBottomSheetDialogFragment.DismissListener() {
            @Override
            public void onDismiss(Bundle bundle) {
                //继续播放
                VideoPlayerManager.getInstance().resume();
            }
        });
    }

    /**
     * Target row for the second half of an off-screen scroll; it is meaningful only while
     * scrollPending is true.
     */
    private int pendingScrollPosition;
    private boolean scrollPending;

    /**
     * Scrolls toward the row at position. With rows 3 to 8 on screen: position 1 lies above, so a
     * plain smooth scroll is used. Position 5 is child 2, so the list scrolls by that child's top
     * offset and brings it to the top. Position 12 lies below, so the list scrolls toward it, and
     * the idle listener repeats this call once the scroll stops.
     */
    private void scrollToPosition(RecyclerView recyclerView, final int position) {
        if (recyclerView == null) {
            return;
        }

        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // If it's before the first visible item, scroll to it
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // If it's already visible, scroll to where it's at
            int target = position - firstItem;
            if (target >= 0 && target < recyclerView.getChildCount()) {
                View targetView = recyclerView.getChildAt(target);
                int scrollDistance = targetView.getTop();
                recyclerView.smoothScrollBy(0, scrollDistance);
            }
        } else {
            // Otherwise scroll towards it and finish once scrolling has stopped
            recyclerView.smoothScrollToPosition(position);
            pendingScrollPosition = position;
            scrollPending = true;
        }
    }

}
