/*
 * Loads the training detail for the current page, shows its title and cover images, and starts its
 * audio through an AudioPlayerHelper that drives the bound ListenerAudioPlayerController. Previous
 * and next clicks release the shared VideoPlayerManager player, change page, post code 36 or 37 so
 * the content fragment loads the same page, and reload here. Playback state goes out as code 38
 * events, and incoming code 39 events start or pause playback. The host must be
 * ListenerDetailsActivity, cached in onAttach.
 */
package com.bridarel.langooo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.activity.listen.ListenerDetailsActivity;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.ListenDetailsBean;
import com.bridarel.langooo.ui.request.ListenDetailsRequestBean;
import com.bridarel.langooo.utils.ImageLoader2;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.cvideo.AudioPlayerHelper;
import com.bridarel.langooo.utils.cvideo.ListenerAudioPlayerController;
import com.bridarel.langooo.utils.cvideo.VideoPlayerManager;
import com.bridarel.langooo.utils.statusbar.StatusBarUtils;
import com.bridarel.langooo.views.RoundedCornersTransformation;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class : ListenerDetailsPlayerFragment
 * Mark  : 听力详情页面播放界面
 */
public class ListenerDetailsPlayerFragment extends BaseFragment {

    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.imgbtn_up)
    ImageView imgbtn_up;
    @BindView(R.id.imgbtn_next)
    ImageView imgbtn_next;
    @BindView(R.id.imgbtn_puse)
    ImageView imgbtn_puse;
    @BindView(R.id.audioPlayer)
    ListenerAudioPlayerController audioPlayer;

    /**
     * Only topicId has the explicit initializer. totalCount stays 0 until a load succeeds, so
     * before then playNext always shows the no-more toast.
     */
    private int id, totalCount, topicId = 0;
    /**
     * Only defaultState gets 2; page starts at 0 until readArguments sets it.
     */
    private int page, defaultState = 2;
    private String audioUrl;
    private ListenerDetailsActivity detailsActivity;

    private boolean isInitialized2 = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_listen_details_player;
    }

    /**
     * this method was use to initialize the page data.
     *
     * @param index page index.
     * @return
     */
    public static ListenerDetailsPlayerFragment newInstance(int id, int index, int topicId) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("page", index);
        args.putInt("topic_id", topicId);
        ListenerDetailsPlayerFragment fragment = new ListenerDetailsPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * this method was to init view
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Registration comes first so code 39 events are received, and arguments are read before
        // the first load so the request carries them.
        registerEventBus();
        readArguments();//获取本地参数
        loadPlayerDetails();//加载播放详情
        setListeners();
    }

    private void setListeners() {
        imgbtn_next.setOnClickListener(this);
        imgbtn_puse.setOnClickListener(this);
        imgbtn_up.setOnClickListener(this);
    }

    /**
     * this method was to get parameter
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

    /**
     * 获取activity参数
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cached host is used without null checks in playNext, playPrevious, the player
        // callbacks and bindDetails, so any other host type fails there.
        if (activity instanceof ListenerDetailsActivity) {
            detailsActivity = (ListenerDetailsActivity) activity;
        }
    }

    /**
     * this method is to receive event
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgBean messageEvent) {
        // Code 38 is ignored here even though this fragment posts it. For code 39, index 1 hands
        // imgbtn_puse to setPlayButton and any other index calls pausePlayback.
        if (messageEvent.getCode() == 38) {

        } else if (messageEvent.getCode() == 39) {//播放/暂停
            if (messageEvent.getIndex() == 1) {
                audioPlayer.setPlayButton(imgbtn_puse);
            } else {
                audioPlayer.pausePlayback();
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtn_next://下一页
                playNext();
                break;
            case R.id.imgbtn_puse://播放/暂停
                // The controller reports the resulting state through onToggle, and it is
                // rebroadcast as code 38 so the content fragment's play button follows.
                audioPlayer.togglePlayback(imgbtn_puse, new ListenerAudioPlayerController.OnToggleListener() {
                    @Override
                    public void onToggle(int state) {
                        EventBus.getDefault().post((new EventMsgBean(38, state)));
                    }
                });
                break;
            case R.id.imgbtn_up://上一页
                playPrevious();
                break;
        }
    }

    //播放下一次
    private void playNext() {
        // id is cleared before the bounds check, so even a refused step leaves later requests
        // using id 0. With totalCount 5, page 3 moves to page 4 and posts (37, 4), while page 5
        // only shows the toast.
        id = 0;
        if (page < totalCount) {
            // If confirmExit returns false, the change happens now. Otherwise the same
            // steps are handed to it as a click listener, so both copies must stay identical.
            if (!detailsActivity.confirmExit(false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayerManager.getInstance().release();
                    page++;
                    EventBus.getDefault().post(new EventMsgBean(37, page));
                    loadPlayerDetails();
                }
            })) {
                // Steps in both copies: the shared player is released so the old audio stops, the
                // page changes, the event lets the content fragment load the same page, and then
                // this fragment reloads.
                VideoPlayerManager.getInstance().release();
                page++;
                EventBus.getDefault().post(new EventMsgBean(37, page));
                loadPlayerDetails();//加载详情
            }

        } else {
            ToastUtils.showToast(getString(R.string.listen_no_end));
        }
    }

    //播放上一次
    private void playPrevious() {
        id = 0;
        // Page 1 is the lower bound: page 2 steps to 1 and posts (36, 1), while page 1 only shows
        // the toast.
        if (page > 1) {
            if (!detailsActivity.confirmExit(false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayerManager.getInstance().release();
                    page--;
                    EventBus.getDefault().post(new EventMsgBean(36, page));
                    loadPlayerDetails();
                }
            })) {
                VideoPlayerManager.getInstance().release();
                page--;
                EventBus.getDefault().post(new EventMsgBean(36, page));
                loadPlayerDetails();//加载详情
            }

        } else {
            ToastUtils.showToast(getString(R.string.listen_no_first));
        }
    }

    private void loadPlayerDetails() {
        // Built the same way as the content fragment's request, so both show the same page when
        // given the same id, page and topicId.
        ListenDetailsRequestBean bean = new ListenDetailsRequestBean(id, page, 1);
        bean.setTopicType(topicId);
        apiService.getTrainingDetail(bean)
                .compose(applySchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<ListenDetailsBean>(activity, false) {
                    @Override
                    public void onSuccess(ListenDetailsBean basebean, String msg) throws IOException {
                        // A null body shows an error toast and, like a failed request, disables
                        // every control through updateButtons(0). The previous title and images
                        // stay.
                        if (basebean != null) {
                            bindDetails(basebean);//页面显示绑定
                            setupAudioPlayer();//初始化音频
                        } else {
                            ToastUtils.showToast(getString(R.string.error_data));
                            updateButtons(0);//按钮状态
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) throws IOException {
                        updateButtons(0);//按钮状态
                    }
                });
    }

    //初始化音频播放
    private void setupAudioPlayer() {
        // A new helper is created on each successful load and attached to the same bound
        // controller.
        AudioPlayerHelper audioPlayerHelper = new AudioPlayerHelper(activity);
        audioPlayer.setPuseLogo(imgbtn_puse);
        // These callbacks forward pause, resume and first play to the host activity, and turn
        // completion and playing into code 38 events with index 1 and 2, which the content
        // fragment uses for its play button image.
        audioPlayer.setOnPlayListener(new ListenerAudioPlayerController.OnPlayListener() {
            @Override
            public void onResume() {
                detailsActivity.resume();
            }

            @Override
            public void onPause() {
                detailsActivity.pause();
            }

            @Override
            public void onFirstPlay() {
                detailsActivity.setPlaying(true);
            }

            @Override
            public void onComplete() {
                LogUtils.logVerbose("======onfinish");
                //播放结束
                EventBus.getDefault().post(new EventMsgBean(38, 1));
            }

            @Override
            public void onPlaying() {
                EventBus.getDefault().post(new EventMsgBean(38, 2));
            }
        });
        audioPlayerHelper.setController(audioPlayer);
        // Playback starts only when audioUrl is non-empty, and state 2 is then reported at once
        // without waiting for onPlaying.
        if (null != audioUrl && !audioUrl.isEmpty()) {
            audioPlayerHelper.setUp(audioUrl, null);
            audioPlayerHelper.start();
            EventBus.getDefault().post(new EventMsgBean(38, 2));
        }
    }

    /**
     * 界面显示绑定
     *
     * @param basebean
     */
    private void bindDetails(ListenDetailsBean basebean) {
        // totalCount bounds playNext, and nullToEmpty turns a missing audio address into an empty
        // string, which setupAudioPlayer then skips.
        totalCount = basebean.getTotalRow();//总页数
        audioUrl = StringUtils.nullToEmpty(basebean.getAudioUrl());//音频地址
        Glide.with(activity)
                .load(StringUtils.nullToEmpty(basebean.getCoverUrl()))
                .dontAnimate()
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity), new RoundedCornersTransformation(activity, 5)})
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(activity, 30, 3)})
                .crossFade()
                .into(img_bg);
        ImageLoader2.loadUrl(activity, StringUtils.nullToEmpty(basebean.getCoverUrl()), img_title);
        // Picks the button mode: total 1 with page 1 gives 4, page equal to a larger total gives
        // 3, page 1 of more gives 1, and any other page gives 2. Example: total 5, page 3 gives
        // mode 2, so both arrows use their active images.
        if (StringUtils.toInt(basebean.getTotalRow()) == page) {//最后一页
            if (page == 1) {
                updateButtons(4);
            } else {
                updateButtons(3);
            }
        } else {
            if (page == 1) {
                updateButtons(1);//第一页判断
            } else {
                updateButtons(2);//中间页判断
            }
        }
        tv_title.setText(StringUtils.nullToEmpty(basebean.getName()));//设置标题
        // Hands the loaded bean to the host activity after the views are filled.
        detailsActivity.onDetailsLoaded(basebean);

    }

    private void updateButtons(int type) {
        // Mode 0 disables all three buttons and the controller. Every other mode enables them all
        // and differs only in which arrow images are active, so a grey arrow can still be clicked
        // and is then stopped by the page checks in playNext and playPrevious. Values other than 0
        // to 3 take the last branch.
        if (type == 0) {//不可用
            imgbtn_up.setEnabled(false);//不可点
            updateNavIcon(true, false);
            imgbtn_puse.setEnabled(false);
            imgbtn_next.setEnabled(false);//不可点
            updateNavIcon(false, false);
            audioPlayer.setEnable(false);
        } else if (type == 1) {//第一页
            imgbtn_up.setEnabled(true);
            updateNavIcon(true, false);
            imgbtn_puse.setEnabled(true);
            imgbtn_next.setEnabled(true);
            updateNavIcon(false, true);
            audioPlayer.setEnable(true);
        } else if (type == 2) {//中间页
            imgbtn_up.setEnabled(true);
            updateNavIcon(true, true);
            imgbtn_puse.setEnabled(true);
            imgbtn_next.setEnabled(true);
            updateNavIcon(false, true);
            audioPlayer.setEnable(true);
        } else if (type == 3) {//最后一页
            imgbtn_up.setEnabled(true);
            updateNavIcon(true, true);
            imgbtn_puse.setEnabled(true);
            imgbtn_next.setEnabled(true);
            updateNavIcon(false, false);
            audioPlayer.setEnable(true);
        } else {//只有一页
            imgbtn_up.setEnabled(true);
            updateNavIcon(true, false);
            imgbtn_puse.setEnabled(true);
            imgbtn_next.setEnabled(true);
            updateNavIcon(false, false);
            audioPlayer.setEnable(true);
        }
    }

    private void updateNavIcon(boolean up, boolean available) {
        // up chooses the arrow, imgbtn_up or imgbtn_next, and available chooses its true or false
        // image.
        if (available) {
            if (up) {
                imgbtn_up.setImageResource(R.drawable.listen_up_true);
            } else {
                imgbtn_next.setImageResource(R.drawable.listen_next_true);
            }
        } else {
            if (up) {
                imgbtn_up.setImageResource(R.drawable.listen_up_false);
            } else {
                imgbtn_next.setImageResource(R.drawable.listen_next_false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // Also releases the shared VideoPlayerManager player, so audio started here stops when the
        // fragment is destroyed.
        VideoPlayerManager.getInstance().release();
    }

}
