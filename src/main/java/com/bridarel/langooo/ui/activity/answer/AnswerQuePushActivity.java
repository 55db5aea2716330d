/*
 * Lets a signed-in user either post a new question (title, description and a grid of pictures) or
 * answer an existing one (description only), picking the mode from the "type" extra set by the two
 * static launchers. initViews reads the intent, then builds the toolbar and views; text watchers
 * copy the inputs into topicTitle and topicDesc and enable the toolbar submit text only when both
 * are non-empty. Tapping the add tile requests permissions, then a dialog opens the camera or a
 * multi-image picker; picked images are compressed to temporary JPEG files and uploaded, and the
 * returned URLs go into items in place of the add tile, with imageLimitReached recording when that
 * tile has been left out. submit either joins those URLs into one comma-separated string for the
 * new question or sends the description for an answer, and finishes with a result code equal to
 * the mode.
 */
package com.bridarel.langooo.ui.activity.answer;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridarel.langooo.R;
import com.bridarel.langooo.base.BaseActivity;
import com.bridarel.langooo.http.BaseObserver;
import com.bridarel.langooo.api.upload.MultipartParams;
import com.bridarel.langooo.ui.activity.LoginPswActivity;
import com.bridarel.langooo.ui.adapter.delegate_adapter.AnswerQueAdapter;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.bean.EventMsgBean;
import com.bridarel.langooo.ui.bean.delegate.CommonPicSelectBean;
import com.bridarel.langooo.ui.request.AnswerQueRequestBean;
import com.bridarel.langooo.ui.response.UpLoadResponseBean;
import com.bridarel.langooo.user.SessionHelper;
import com.bridarel.langooo.utils.BitmapUtils;
import com.bridarel.langooo.utils.DialogUtils;
import com.bridarel.langooo.utils.DialogUtils.ClickCallback;
import com.bridarel.langooo.utils.FileUtils;
import com.bridarel.langooo.utils.LogUtils;
import com.bridarel.langooo.utils.Md5Helper;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo.utils.ToastUtils;
import com.bridarel.langooo.utils.UiUtils;
import com.bridarel.langooo_lib.qrcode.StoragePaths;
import com.bridarel.langooo_lib.yx.permission.PermissionUtils;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 答疑广场 问题发布
 */
public class AnswerQuePushActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Requested under code 100 when the add tile is tapped; the denial handler passes the same
     * array back to PermissionUtils.
     */
    protected static final String[] PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
    };
    /**
     * Used as the "type" extra, the request code and the result code for new-question mode, so the
     * caller can tell the two modes apart by code alone.
     */
    public static final int REQUEST_NEW_QUESTION = 101;
    /**
     * Same triple role as REQUEST_NEW_QUESTION, for answer mode.
     */
    public static final int TYPE_JOIN_QUESTION = 102;
    /**
     * Request code for the Boxing picker; the camera uses the literal 200, and onActivityResult
     * dispatches on both values.
     */
    private static final int REQUEST_PICK_IMAGE = 100;

    /**
     * 0 when the intent carries no "type" extra; setupViews then takes the answer-mode layout, but
     * submit matches neither mode and sends nothing.
     */
    private int pushType;
    private int topicId;
    private String topicTitle;
    private String topicDesc;
    /**
     * Holds the comma-joined URL string built during the last submitNew call.
     */
    private String imageListStr;
    /**
     * True when the grid holds its maximum of pictures and no trailing add tile; joinPicUrls reads
     * it to decide whether the last item is the tile, so every path that drops or re-adds the tile
     * must update it too.
     */
    private boolean imageLimitReached;

    /**
     * The toolbar's right text acts as the submit control; setSubmitEnabled skips its changes
     * while this is still null.
     */
    private TextView toolbarRightTv;

    @BindView(R.id.et_title)
    EditText titleEt;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.et_des)
    EditText desEt;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private AnswerQueAdapter adapter;
    /**
     * Backing list handed to the adapter; the upload handlers keep the add tile, when present, as
     * the last entry.
     */
    private List<DelegateSuperBean> items = new ArrayList<>();
    /**
     * Target file for the camera shot; kept across activity recreation by the save and restore
     * hooks so the code-200 result can still locate it.
     */
    private File cameraFile;

    public AnswerQuePushActivity() {
        imageLimitReached = false;
    }

    /**
     * The caller receives the result under request code REQUEST_NEW_QUESTION.
     */
    public static void startNewQuestion(Activity activity) {
        Intent intent = new Intent(activity, AnswerQuePushActivity.class);
        intent.putExtra("type", REQUEST_NEW_QUESTION);
        activity.startActivityForResult(intent, REQUEST_NEW_QUESTION);
    }

    /**
     * The passed title is shown read-only and also seeds topicTitle, which the description watcher
     * requires to be non-empty before enabling submit.
     */
    public static void startJoinQuestion(Activity activity, int questionId, String title) {
        Intent intent = new Intent(activity, AnswerQuePushActivity.class);
        intent.putExtra("type", TYPE_JOIN_QUESTION);
        intent.putExtra("id", questionId);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, TYPE_JOIN_QUESTION);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Must come first, because setupViews branches on pushType and displays topicTitle.
        readIntent();
        setBackButton();
        setToolbarRightText(getString(R.string.answer_que_push));
        // Looked up before setupViews, whose setSubmitEnabled(false) call would otherwise find a
        // null view and leave the submit text enabled.
        toolbarRightTv = (TextView) findViewById(R.id.toolbar_right);
        setupViews();
    }

    /**
     * Values of pushType other than the two modes fall through and nothing is sent.
     */
    private void submit() {
        if (pushType == REQUEST_NEW_QUESTION) {
            submitNew();
        } else if (pushType == TYPE_JOIN_QUESTION) {
            submitJoin();
        }
    }

    /**
     * Sends the description and the question id as a string; on success the caller gets
     * TYPE_JOIN_QUESTION as the result code and the screen closes, while on failure it stays open
     * because onFailure is empty.
     */
    private void submitJoin() {
        AnswerQueRequestBean answerQueRequestBean = new AnswerQueRequestBean();
        answerQueRequestBean.setContent(topicDesc);
        answerQueRequestBean.setTopicsId(StringUtils.nullToEmpty(topicId));

        apiService.answerTopics(answerQueRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String response, String msg) throws IOException {
                        setResult(TYPE_JOIN_QUESTION);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * A size above 1 means the grid holds at least one picture besides a possible add tile; with
     * only the tile present, no image list is attached.
     */
    private void submitNew() {
        AnswerQueRequestBean answerQueRequestBean = new AnswerQueRequestBean();
        answerQueRequestBean.setTopicsTitle(topicTitle);
        answerQueRequestBean.setTopicsDesc(topicDesc);
        if (items.size() > 1) {
            // A copy is passed because joinPicUrls removes the trailing add tile from the list it
            // receives, which would otherwise also remove it from the visible grid.
            imageListStr = joinPicUrls(new ArrayList<>(items));
            // An empty joined string leaves the image list unset on the request.
            if (!TextUtils.isEmpty(imageListStr)) {
                answerQueRequestBean.setTopicImageList(imageListStr);
            }
        }

        apiService.deployTopics(answerQueRequestBean)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    public void onSuccess(String response, String msg) throws IOException {
                        //提问成功
                        EventBus.getDefault().post(EventMsgBean.getInstance(1196));
                        setResult(REQUEST_NEW_QUESTION);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });

    }

    /**
     * Missing extras give pushType 0, topicId 0 and a null title; with no session user it launches
     * login with request code 100 and finishes, while initViews still goes on to set up the views.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            pushType = intent.getIntExtra("type", 0);
            topicId = intent.getIntExtra("id", 0);
            topicTitle = intent.getStringExtra("title");
        }

        //说明用户未登录
        if (SessionHelper.getUser() == null) {
            LoginPswActivity.startForResult(this, 100);
            finish();
        }
    }

    /**
     * New-question mode shows the title input and the picture grid; any other mode shows the
     * passed title as text and hides the grid, so adapter stays null and refreshList does nothing
     * there.
     */
    private void setupViews() {
        if (pushType == REQUEST_NEW_QUESTION) {
            setToolbarTitle(getString(R.string.answer_que_do));
            titleTv.setVisibility(View.GONE);
            titleEt.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            desEt.setHint(R.string.answer_que_do_des);
            setupRecycler();
        } else {
            setToolbarTitle(getString(R.string.answer_que_join));
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(StringUtils.nullToEmpty(topicTitle));
            titleEt.setVisibility(View.GONE);
            desEt.setHint(R.string.answer_que_do_des2);
            recyclerView.setVisibility(View.GONE);
        }

        //默认提交按钮不可用
        setSubmitEnabled(false);

        //标题输入监听
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text in topicTitle and enables submit only when topicDesc is also
                // non-empty; for example, typing "a" while the description is empty keeps submit
                // disabled.
                if (s != null) {
                    String title = s.toString();
                    topicTitle = title;
                    if (!TextUtils.isEmpty(title)) {
                        if (!TextUtils.isEmpty(topicDesc)) {
                            setSubmitEnabled(true);
                        } else {
                            setSubmitEnabled(false);
                        }
                    } else {
                        setSubmitEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //简介输入监听
        desEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the title watcher; in answer mode topicTitle holds the title from the
                // intent, so once that is non-empty the description alone decides whether submit
                // is enabled.
                if (s != null) {
                    String des = s.toString();
                    topicDesc = des;
                    if (!TextUtils.isEmpty(des)) {
                        if (!TextUtils.isEmpty(topicTitle)) {
                            setSubmitEnabled(true);
                        } else {
                            setSubmitEnabled(false);
                        }
                    } else {
                        setSubmitEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setupRecycler() {
        // Three-column grid; the adapter is built over items itself, so later changes to items
        // need refreshList to appear on screen.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AnswerQueAdapter(items);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.bindToRecyclerView(recyclerView);

        // Seeds the list with the add tile as its only entry, so an empty grid still offers a way
        // to add pictures.
        CommonPicSelectBean addBean = new CommonPicSelectBean();
        addBean.setAddPic(true);
        items.add(addBean);

        refreshList();
    }

    /**
     * Switches colour and enabled state together; submit is blue and tappable when enabled, grey
     * and inert when disabled.
     */
    private void setSubmitEnabled(boolean status) {
        if (status) {
            if (toolbarRightTv != null) {
                toolbarRightTv.setTextColor(getResources().getColor(R.color.blue_text));
                toolbarRightTv.setEnabled(true);
            }
        } else {
            if (toolbarRightTv != null) {
                toolbarRightTv.setTextColor(getResources().getColor(R.color.gray_text));
                toolbarRightTv.setEnabled(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_answer_que_push;
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's right text is handled here, and it reaches submit only while
        // setSubmitEnabled has left it enabled.
        int id = v.getId();
        switch (id) {
            case R.id.toolbar_right:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results go to the multi-image upload, and a code-200 camera result goes to the
        // single-image upload; cancelled results and other codes are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);

            if (medias != null && !medias.isEmpty()) {
                uploadPictures(medias);
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // uploadPicture reads getPath back from this Uri, so this passes cameraFile's own path
            // to the compressor.
            uploadPicture(Uri.fromFile(cameraFile));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only after the camera has been opened, so onRestoreInstanceState finds a null
        // string otherwise and leaves cameraFile unset.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cameraPath = savedInstanceState.getString("cameraFile");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
    }

    /**
     * 上传图片 多选情况
     */
    private void uploadPictures(List<BaseMedia> medias) {
        // The JPEG quality depends on how many images were picked: 1–3 give 60, 4–5 give 50, 6–9
        // give 30, and 10 or more give 60; for example, five images are each compressed at quality
        // 50.
        int mediaSize = medias.size();

        File[] files = new File[mediaSize];
        for (int i = 0; i < mediaSize; i++) {
            //压缩
            int level;
            if (mediaSize < 4) {
                level = 60;
            } else if (mediaSize < 6) {
                level = 50;
            } else if (mediaSize < 10) {
                level = 30;
            } else {
                level = 60;
            }
            File f = compressImage(medias.get(i).getPath(), level);
            files[i] = f;
        }

        Map<String, Object> fileMap = new HashMap<>();
        // All compressed files go under the single "pictures" key and MultipartParams turns the
        // map into multipart parts.
        fileMap.put("pictures", files);
        Map<String, RequestBody> paramsMap = MultipartParams.toRequestBodyMap(fileMap);

        apiService.uploadFile(paramsMap)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(this) {

                    @Override
                    public void onSuccess(UpLoadResponseBean data, String msg) throws IOException {
                        if (data != null) {
                            List<String> picturesList = data.getPicturesList();
                            if (picturesList != null && !picturesList.isEmpty()) {
                                int size = items.size();
                                int urlSize = picturesList.size();
                                int allSize = size + urlSize;
                                LogUtils.logInfo("----size:" + size + "------urlSize:" + urlSize + "-------allSize:" + allSize);
                                // size counts the add tile, so sizes 1–8 mean 0–7 pictures plus
                                // the tile; an allSize of 9 or less leaves room to re-add the
                                // tile, while an allSize of 10 means exactly nine pictures and no
                                // tile. For example, 2 pictures plus the tile (size 3) and 7 URLs
                                // give allSize 10: the tile is removed, the 7 URLs are appended,
                                // and imageLimitReached is set.
                                if (size < 9 && size > 0) {
                                    // For example, size 3 with 4 URLs gives allSize 7: dropping
                                    // the tile leaves 2 pictures, appending makes 6, and
                                    // addAddPicItem puts the tile back as the 7th item.
                                    if (allSize <= 9 && allSize > 0) {
                                        //这时列表里还有 +号添加按钮
                                        //先删这个加号按钮
                                        items.remove(size - 1);

                                        //添加新的图片链接
                                        for (int i = 0; i < picturesList.size(); i++) {
                                            CommonPicSelectBean commonPicSelectBean = new CommonPicSelectBean();
                                            commonPicSelectBean.setPicUrl(picturesList.get(i));
                                            items.add(commonPicSelectBean);
                                        }

                                        //然后再添加+号按钮
                                        addAddPicItem();
                                    } else if (allSize == 10) {
                                        //先删这个加号按钮
                                        items.remove(size - 1);

                                        //添加新的图片链接
                                        for (int i = 0; i < picturesList.size(); i++) {
                                            CommonPicSelectBean commonPicSelectBean = new CommonPicSelectBean();
                                            commonPicSelectBean.setPicUrl(picturesList.get(i));
                                            items.add(commonPicSelectBean);
                                        }

                                        //设置图片数量到达上限标识
                                        imageLimitReached = true;
                                    }
                                } else if (size == 9) {
                                    //先删这个加号按钮
                                    items.remove(size - 1);

                                    //添加新的图片链接
                                    if (picturesList.size() > 0) {
                                        // With 8 pictures plus the tile only one slot remains, so
                                        // only the first returned URL is kept.
                                        CommonPicSelectBean commonPicSelectBean = new CommonPicSelectBean();
                                        commonPicSelectBean.setPicUrl(picturesList.get(0));
                                        items.add(commonPicSelectBean);
                                    }

                                    //设置图片数量到达上限标识
                                    imageLimitReached = true;
                                }
                                // Required after every change to items, because the adapter shares
                                // the list and is not otherwise notified.
                                refreshList();

                                //上传完毕后删除已经压缩的临时文件
                                if (files != null && files.length > 0) {
                                    for (File f : files) {
                                        if (f != null && f.isFile()) {
                                            f.delete();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onProgressPercent(int percent) {
                        super.onProgressPercent(percent);
                        // Progress is only logged; no progress view is updated.
                        LogUtils.logVerbose("======" + percent);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });
    }

    /**
     * 上传图片 单选情况
     */
    private void uploadPicture(Uri imageUri) {
        Map<String, Object> fileMap = new HashMap<>();
        // A camera shot is always compressed at quality 60 and sent under the "picture" key, and
        // the reply's single URL is read with getUrl.
        File file = compressImage(imageUri.getPath(), 60);
        fileMap.put("picture", file);
        Map<String, RequestBody> paramsMap = MultipartParams.toRequestBodyMap(fileMap);

        apiService.uploadFile(paramsMap)
                .compose(bindSchedulers(bindToLifecycle()))
                .subscribe(new BaseObserver<UpLoadResponseBean>(this) {
                    @Override
                    public void onSuccess(UpLoadResponseBean data, String msg) throws IOException {
                        if (data != null) {
                            //上传完毕后删除已压缩的临时文件
                            if (file != null && file.isFile()) {
                                file.delete();
                            }

                            String url = data.getUrl();
                            int size = items.size();

                            // For example, 7 pictures plus the tile (size 8): removing the tile
                            // and appending the URL gives 8 items, and addAddPicItem re-adds the
                            // tile as the 9th; on the next shot size is 9, so the tile is dropped
                            // for good and imageLimitReached is set.
                            if (size < 9 && size > 0) {
                                //这时列表里还有 +号添加按钮
                                //先删这个加号按钮
                                items.remove(size - 1);

                                //添加新的图片链接
                                CommonPicSelectBean commonPicSelectBean = new CommonPicSelectBean();
                                commonPicSelectBean.setPicUrl(url);
                                items.add(commonPicSelectBean);

                                //然后再添加+号按钮
                                addAddPicItem();
                            } else if (size == 9) {
                                //先删这个加号按钮
                                items.remove(size - 1);

                                //添加新的图片链接
                                CommonPicSelectBean commonPicSelectBean = new CommonPicSelectBean();
                                commonPicSelectBean.setPicUrl(url);
                                items.add(commonPicSelectBean);

                                //设置图片数量到达上限标识
                                imageLimitReached = true;
                            }

                            refreshList();
                        }
                    }

                    @Override
                    public void onProgressPercent(int percent) {
                        super.onProgressPercent(percent);
                    }

                    @Override
                    public void onFailure(int code, String msg) throws IOException {

                    }
                });

    }

    /**
     * 压缩图片
     *
     * @param srcPath 压缩的文件的路径
     * @param level   压缩质量
     * @return 压缩后的文件
     */
    private File compressImage(String srcPath, int level) {
        // For a non-empty path, decodes the image, re-encodes it as JPEG at the given quality into
        // a new file in the cache directory and returns that file; IO errors are printed and the
        // destination file is still returned.
        if (!TextUtils.isEmpty(srcPath)) {
            File srcFile = new File(srcPath);
            LogUtils.logInfo("-------------压缩前大小：" + srcFile.length());
            String tmpPath = StoragePaths.getCacheDir() + "/conversationUp_" + SystemClock.currentThreadTimeMillis();
            File destFile = FileUtils.createFile(tmpPath);

            ByteArrayOutputStream baos = null;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(destFile);
                Bitmap image = BitmapUtils.decodeFile(srcPath);
                baos = new ByteArrayOutputStream();
                // The whole encoded image is held in memory in baos before being written to disk
                // in a single call.
                image.compress(Bitmap.CompressFormat.JPEG, level, baos);
                fos.write(baos.toByteArray());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed only if it was opened; a failure while closing is printed
                // and does not change the returned file.
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            LogUtils.logInfo("-------------压缩后大小：" + destFile.length());
            return destFile;
        }

        // With an empty path no compression happens, and a File for the same path is returned.
        return new File(srcPath);
    }

    /**
     * 刷新列表数据
     */
    private void refreshList() {
        // adapter is null in answer mode, where there is no grid to refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 把图片url转化成按逗号分隔的字符串 都好之间没有空格
     */
    private String joinPicUrls(List<DelegateSuperBean> dataList) {
        // Unless imageLimitReached is set, drops the last entry of the list it is given as the add
        // tile, then appends each picture's URL followed by a comma and strips the final comma;
        // for example, [url1, url2, add tile] becomes "url1,url2". A list of one item or none
        // gives "".
        if (dataList.size() > 1) {
            StringBuffer stringBuffer = new StringBuffer();
            //删除最后一个添加按钮bean
            if (!imageLimitReached) {

                //说明列表中最后一个数据为添加按钮 需要删除
                dataList.remove(dataList.size() - 1);
            }
            for (int i = 0; i < dataList.size(); i++) {
                DelegateSuperBean bean = dataList.get(i);
                // Entries that are not CommonPicSelectBean contribute nothing to the string.
                if (bean != null && bean instanceof CommonPicSelectBean) {
                    stringBuffer.append(((CommonPicSelectBean) bean).getPicUrl());
                    stringBuffer.append(",");
                }
            }

            return StringUtils.removeLastSeparator(stringBuffer, ",");
        }
        return "";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a tap on the add tile reacts, by starting the permission request; taps on pictures
        // do nothing.
        DelegateSuperBean bean = items.get(position);
        if (bean != null && bean instanceof CommonPicSelectBean
                && ((CommonPicSelectBean) bean).isAddPic()) {
            //+号按钮 请求权限
            requestStoragePermission();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes the clicked entry through the adapter, whose data list is items; if the grid was
        // full, clearing the flag and calling addAddPicItem puts the tile back, for example 9
        // pictures minus one leaves 8, and the tile becomes the 9th item.
        DelegateSuperBean bean = items.get(position);
        if (bean != null && bean instanceof CommonPicSelectBean) {
            this.adapter.remove(position);
            if (imageLimitReached) {
                imageLimitReached = false;
                addAddPicItem();
                refreshList();
            }
        }
    }

    /**
     * 添加添加图片的按钮 最多添加9个条目 留一个条目添加按钮
     */
    private void addAddPicItem() {
        // Adds the tile only while fewer than 9 items exist, so the grid never grows past 9
        // entries; for example, 8 pictures get a 9th tile entry, but 9 pictures get none.
        if (items.size() < 9) {
            CommonPicSelectBean bean = new CommonPicSelectBean();
            bean.setAddPic(true);
            items.add(bean);
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // The file sits in the "image" folder of external storage and is named with a fixed MD5
        // prefix plus the current time in milliseconds, so repeated shots get different names.
        cameraFile = new File(FileUtils.getOrCreateDir(Environment.getExternalStorageDirectory()
                .getPath() + "/image/"), Md5Helper.md5("head_image_head")
                + System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        // 200 is the code that onActivityResult maps to the camera upload.
        startActivityForResult(intent, 200);
    }

    /**
     * 调用外部相册
     */
    private void openImagePicker() {
        //最多可选择9张
        int maxSize = 10 - items.size();

        // maxSize is 10 - items.size(), where items counts the add tile; for example, 3 pictures
        // plus the tile allow 6 more, and a grid holding only the tile allows 9.
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
        // Caps the count at 9 whenever the computed room reaches 9 or more.
        config.withMaxCount(maxSize >= 9 ? 9 : maxSize);
        config.withMediaPlaceHolderRes(R.drawable.default_ima_bg_small)
                .withAlbumPlaceHolderRes(R.drawable.default_ima_bg_small);

        // The picker's result returns through onActivityResult with REQUEST_PICK_IMAGE.
        Boxing.of(config)
                .withIntent(AnswerQuePushActivity.this, BoxingActivity.class).start(AnswerQuePushActivity.this,
                REQUEST_PICK_IMAGE);
    }

    /**
     * 弹出对话框 选择图片来源 相机、图库
     */
    private void showPickDialog() {
        DialogUtils.showPicSourcePopup(AnswerQuePushActivity.this, (Bundle bundle) -> {
            onPickDialogItem(bundle);

        });
    }

    /**
     * 图片选择对话框点击回调
     */
    private void onPickDialogItem(Bundle bundle) {
        // Position 1 opens the camera and 2 opens the gallery; a null bundle or any other position
        // does nothing.
        if (bundle != null) {
            int position = bundle.getInt("position");
            if (position == 1) {
                //打开照相机
                openCamera();
            } else if (position == 2) {
                //调用图库
                openImagePicker();
            }
        }
    }


    //-------------------------------请求权限----------------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils routes the outcome to the methods annotated with request code 100 below.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(100)
    public void onStoragePermissionGranted() {
        // Only after the permissions are granted does the user get to choose between camera and
        // gallery.
        showPickDialog();
    }

    /**
     * On denial the source dialog is not opened; the user only sees a toast.
     */
    @OnMPermissionDenied(100)
    public void onStoragePermissionDenied() {
        PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
        ToastUtils.showToast(getString(R.string.you_refused_permission));
    }

    @OnMPermissionNeverAskAgain(100)
    public void onStoragePermissionNeverAskAgain() {
        // Shows a dialog with empty title fields and the storage-and-camera message; confirming
        // opens this app's system settings page.
        DialogUtils.showTitleContentDialog(this, "", "", "",
                getString(R.string.permiss_storage_camera),
                new ClickCallback() {
                    @Override
                    public void onClickCallBack(Bundle bundleData) {
                        //去设置
                        UiUtils.openAppSettings(AnswerQuePushActivity.this);
                    }
                });
    }

    /**
     * 检查权限
     */
    protected void requestStoragePermission() {
        // Request code 100 must match the code in the three annotated handlers, or their callbacks
        // won't run.
        PermissionUtils.with(this).setRequestCode(100).permissions(PERMISSIONS).request();
    }
    //-------------------------------请求权限----------------------------------------------------
}
