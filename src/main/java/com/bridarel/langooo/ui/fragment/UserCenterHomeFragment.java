/*
 * Shows a user's intro page: HTML text in a WebView plus an optional audio clip with its listen
 * count and length. newInstance packs the values into arguments, and initView reads them back,
 * fills the views and wires the play button. Tapping the button plays or stops audio through the
 * shared AudioPlayer. A playback that has started asks the server to raise the listen count and
 * shows the returned number. Playback is stopped whenever the fragment is hidden or its view is
 * destroyed.
 */
package com.bridarel.langooo.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseFragment;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.ui.request.CommonToUidRequestBean;
import com.bridarel.langooo.ui.response.AudioListenResponseBean;
import com.bridarel.langooo.utils.AudioPlayer;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo.views.PageView;

import java.io.IOException;

public class UserCenterHomeFragment extends BaseFragment
{

  public static UserCenterHomeFragment newInstance(String content, int playNum, String audioUrl, int uid)
  {

    // The keys here must match readArguments: playNum goes under "key" and uid goes under "id".
    Bundle args = new Bundle();
    args.putString("content", content);
    args.putString("url", audioUrl);
    args.putInt("key", playNum);
    args.putInt("id", uid);
    UserCenterHomeFragment fragment = new UserCenterHomeFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.pageView)
  PageView pageView;


  @BindView(R.id.tv_play_num)
  TextView tv_play_num;
  @BindView(R.id.tv_timelength)
  TextView tv_timelength;
  @BindView(R.id.rl_imgbtn)
  RelativeLayout rl_imgbtn;

  private int playNum;
  private String audioUrl;
  private String htmlContent;
  private int uid;
  private boolean playing = false;
  private String extraText;

  @Override
  protected void initView(@Nullable Bundle savedInstanceState, View view)
  {
    readArguments();
    refreshContent();
    setListeners();
  }

  private void setListeners()
  {
    rl_imgbtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    super.onClick(v);
    // playing turns true only in onStart and false on stop or error; each tap chooses stop or
    // play from it.
    if (v.getId() == R.id.rl_imgbtn)
    {
      if (playing)
      {
        AudioPlayer.stop();
      }
      else
      {
        AudioPlayer.getInstance().play(audioUrl, new AudioPlayer.AudioPlayerListener() {
          @Override
          public void onStart(String filePath) {
            playing = true;
            // The count is raised only once playback has actually started, not on the tap itself,
            // so a clip that fails to load leaves it unchanged.
            increasePlayNum();
          }

          @Override
          public void onComplete(String filePath) {
            playing = false;
          }

          @Override
          public void onError(Exception thr) {
            playing = false;
          }
        });
      }
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
    // Stops the shared player on hide so audio does not go on behind a hidden page; showing the
    // page again does not resume playback.
    if (hidden)
    {
      AudioPlayer.stop();
    }
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    AudioPlayer.stop();
  }

  // Requests the listen count for this user and updates the label
  private void increasePlayNum()
  {
    CommonToUidRequestBean requestBean = new CommonToUidRequestBean(uid);
    apiService.increaseAudioPlayNum(requestBean)
            .compose(applySchedulers(bindToLifecycle()))
            .subscribe(new BaseObserver<AudioListenResponseBean>(activity, true)
            {
              @Override
              public void onSuccess(AudioListenResponseBean bean, String msg) throws IOException
              {
                if (null != bean)
                {
                  // The server's count replaces the local one rather than adding one to it, so the
                  // label shows the stored total.
                  UserCenterHomeFragment.this.playNum = StringUtils.toInt(bean.getAudioPlayNum());
                  UserCenterHomeFragment.this.tv_play_num.setText(UserCenterHomeFragment.this.getString(R.string.listen_already,
                          StringUtils.nullToEmpty(UserCenterHomeFragment.this.playNum)));
                }
              }

              @Override
              public void onFailure(int code, String msg) throws IOException
              {
              }
            });
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.header_uc_home;
  }

  private void refreshContent()
  {
    // When both values are missing, as happens when no arguments were given, the empty state is
    // shown and the other views are left untouched.
    if (TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(htmlContent))
    {
      pageView.showEmpty();
    }
    else
    {
      pageView.showContent();
      tv_play_num.setText(getString(R.string.listen_already, StringUtils.nullToEmpty(playNum)));
      // The remote duration is divided by 1000 with integer division and shown with a double
      // quote; for example, 65400 becomes 65 and the label reads 65".
      int duration = StringUtils.toInt(StringUtils.toInt(UiUtils.getRemoteAudioDuration(audioUrl)) / 1000);
      tv_timelength.setText(duration + "\"");
      UiUtils.loadRichHtml(webView, htmlContent);
      // With HTML but no audio URL, the text is still shown while the play button and count are
      // hidden.
      if (TextUtils.isEmpty(audioUrl))
      {
        rl_imgbtn.setVisibility(View.GONE);
        tv_play_num.setVisibility(View.GONE);
      }
      else
      {
        rl_imgbtn.setVisibility(View.VISIBLE);
        tv_play_num.setVisibility(View.VISIBLE);
      }
    }
  }

  private void readArguments()
  {
    Bundle bundle = getArguments();
    // Without arguments the fields keep their defaults, null strings and zero numbers, so
    // refreshContent shows the empty state.
    if (null != bundle)
    {
      this.htmlContent = bundle.getString("content");
      this.audioUrl = bundle.getString("url");
      this.playNum = bundle.getInt("key");
      this.uid = bundle.getInt("id");
    }
  }
}
