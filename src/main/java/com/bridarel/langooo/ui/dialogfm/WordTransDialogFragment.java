/*
 * Shows a bottom-sheet dictionary card for one word. The word to pronounce comes from the
 * "content" argument, while the translation is a WordTransBean handed in through setWordTransBean.
 * initViews reads the argument, sets the peek height and the visibility of the mark entry, fills
 * the text views from the bean (or shows an empty state), then wires the clicks. Clicks go through
 * onClick, which plays pronunciation audio for the word, opens the word list or the login screen,
 * or dismisses the sheet. setWordTransBean and setMarkVisible only take effect if called before
 * initViews runs, because both values are read once there.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseBottomSheetDialogFragment;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.activity.MarkListActivity;
import com.bridarel.langooo.ui.bean.WordTransBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.AudioPlayer;
import com.bridarel.langooo.utils.DensityUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.views.PageView;

import java.util.List;
import com.bridarel.langooo.utils.ScreenUtils;

public class WordTransDialogFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.tv_en)
    TextView tv_en;
    @BindView(R.id.ima_to_mark)
    ImageView ima_to_mark;
    @BindView(R.id.tv_uk)
    TextView tv_uk;
    @BindView(R.id.tv_us)
    TextView tv_us;
    @BindView(R.id.tv_n)
    TextView tv_n;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.tv_ex_en)
    TextView tv_ex_en;
    @BindView(R.id.tv_ex_ch)
    TextView tv_ex_ch;
    @BindView(R.id.iv_down)
    ImageView downIv;
    @BindView(R.id.pageView)
    PageView pageView;
    private WordTransBean wordTransBean;
    /**
     * Read from the "content" argument; audio is only requested when it is non-empty.
     */
    private String word;
    private String explains;
    /**
     * Read once in setupDialog; by default the mark entry is shown.
     */
    private boolean markVisible = true;

    /**
     * Only the word travels in the arguments bundle; the translation bean is not put there and
     * must be set separately.
     */
    public static WordTransDialogFragment newInstance(String content) {
        WordTransDialogFragment fragment = new WordTransDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setWordTransBean(WordTransBean wordTransBean) {
        this.wordTransBean = wordTransBean;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        // Order matters: the word must be read before clicks can play it, and setupDialog and
        // bindData both need the bound views.
        calculateSheetHeight();
        setupDialog();
        bindData();
        initListeners();
    }

    /**
     * Despite its name, this only copies the "content" argument into word. With no arguments, word
     * stays null and the audio clicks do nothing.
     */
    private void calculateSheetHeight() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            word = arguments.getString("content");
        }
    }

    private void initListeners() {
        tv_uk.setOnClickListener(this);
        tv_en.setOnClickListener(this);
        tv_us.setOnClickListener(this);
        ima_to_mark.setOnClickListener(this);
        downIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Dismisses first, then routes by session. With no current user it opens login for a
            // result with request code 100; otherwise it opens the list screen with argument 2.
            case R.id.ima_to_mark:
                dismiss();
                if (SessionHelper.getUser() == null) {
                    LoginPswActivity.startForResult(hostActivity, 100);
                } else {
                    MarkListActivity.start(hostActivity, 2);
                }
                break;
            // The query text and the UK phonetic share one audio variant, and the US phonetic
            // requests the other. The word is URL-encoded so spaces survive in the query string;
            // for example, "ice cream" becomes ice%20cream.
            case R.id.tv_uk:
            case R.id.tv_en:
                if (!TextUtils.isEmpty(word)) {
                    AudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?type=1&audio=" + Uri.encode(word));
                }
                break;
            case R.id.tv_us:
                if (!TextUtils.isEmpty(word)) {
                    AudioPlayer.getInstance().play("http://dict.youdao.com/dictvoice?type=2&audio=" + Uri.encode(word));
                }
                break;
            case R.id.iv_down:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void bindData() {
        // Tapping the page view closes the sheet.
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Null fields become empty strings, so a partial bean never shows the text null.
        if (wordTransBean != null) {
            tv_en.setText(StringUtils.nullToEmpty(wordTransBean.getQuery()));

            WordTransBean.BasicBean basic = wordTransBean.getBasic();
            // Without a basic section, the phonetic and explanation views keep their layout text.
            if (basic != null) {
                LogUtils.logValue("===== " + basic.getUkphonetic() + "   " + basic.getUsphonetic() + "   " + basic.getExplains());
                // Each phonetic gets a fixed prefix, even when its value is empty.
                tv_uk.setText("英 " + StringUtils.nullToEmpty(basic.getUkphonetic()));
                tv_us.setText("美 " + StringUtils.nullToEmpty(basic.getUsphonetic()));
                explains = StringUtils.nullToEmpty(wordTransBean.getBasic().getExplains());
                tv_n.setText(explains);
            }

            List<WordTransBean.WebBean> web = wordTransBean.getWeb();
            StringBuffer stringBuffer = new StringBuffer();
            // Each web entry adds its key line and then its value line, each ending in a newline;
            // two entries give "k1\nv1\nk2\nv2\n". An empty or missing list leaves tv_net
            // untouched.
            if (web != null && !web.isEmpty()) {
                for (int i = 0; i < web.size(); i++) {
                    stringBuffer.append(StringUtils.nullToEmpty(web.get(i).getKey()) + "\n");
                    stringBuffer.append(StringUtils.nullToEmpty(web.get(i).getValue()) + "\n");
                }
                tv_net.setText(stringBuffer.toString());
            }
        }else {
            // With no bean at all, the page view shows the not-found message instead of the card
            // text.
            pageView.showEmpty(getString(R.string.word_not_find));
        }


    }

    private void setupDialog() {
        // The peek height is 250dp converted to pixels for the current screen.
        setPeekHeight(ScreenUtils.dpToPx(getContext(), 250));
        setCallbackDisabled(true);
        if (markVisible == true) {
            ima_to_mark.setVisibility(View.VISIBLE);
        } else {
            ima_to_mark.setVisibility(View.GONE);
        }

    }


    /**
     * @param markVisible 生词本入口显示与否
     */
    public void setMarkVisible(boolean markVisible) {
        // Must be called before the dialog builds its views; later calls do not change the icon.
        this.markVisible = markVisible;
    }


    @Override
    protected int getLayoutId() {
        // The bound field IDs above must exist in this layout.
        return R.layout.dia_word_trans;
    }


}
