/*
 * Binds a downloaded chapter row from a DownLoadBean: chapter title capped at two lines, teacher
 * name, colon-formatted duration and size. The progress bar is GONE, and the status and speed
 * labels are INVISIBLE. Each bind reads the static DownloadChapterListActivity.editMode flag. When
 * it is set, a check button shows the bean's selection state. The static getStatusText maps a
 * status code to a label for any holder using this layout and controls the speed label.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.download.DownloadChapterListActivity;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class DownloadingItemDelegate extends BaseDelegate {

    @Override
    public void convert(BaseViewHolder helper, DelegateSuperBean item) {
        if (item == null) {
            return;
        }
        if (!(item instanceof DownLoadBean)) {
            return;
        }
        final DownLoadBean downLoadBean = (DownLoadBean) item;
        helper.setText(R.id.tv_title, StringUtils.nullToEmpty(downLoadBean.getChapterName()));
        ((TextView) helper.getView(R.id.tv_title)).setMaxLines(2);
        helper.setText(R.id.tv_name, StringUtils.nullToEmpty(downLoadBean.getTeacherName()));
        // The duration is converted to a string before formatDurationColon parses it. nullToEmpty
        // covers a null result.
        helper.setText(R.id.tv_duration, StringUtils.nullToEmpty(FormatUtils.formatDurationColon("" + downLoadBean.getTimeLength())));
        String size = downLoadBean.getTotalBytes();
        // When toLong turns getTotalBytes into 0, the server videoSize string is shown. Any
        // other value is formatted with formatCompactNumber.
        long sizeLong = StringUtils.toLong(size);
        if (sizeLong == 0) {
            helper.setText(R.id.tv_size, StringUtils.nullToEmpty(downLoadBean.getVideoSize()));
        } else {
            helper.setText(R.id.tv_size,StringUtils.nullToEmpty(FormatUtils.formatCompactNumber(sizeLong)));
        }
        // seekBar is GONE, so it takes no space. Status and speed use setVisible, so they are
        // INVISIBLE and keep their space.
        helper.setGone(R.id.seekBar, false);
        helper.setVisible(R.id.tv_status, false);
        helper.setVisible(R.id.tv_speed, false);
        // editMode is shared static state read only at bind time. Rows change to match a new value
        // only when they are rebound.
        if (DownloadChapterListActivity.editMode) {
            helper.setGone(R.id.imgbtn_check, true);
            final ImageButton imageButton = (ImageButton) helper.getView(R.id.imgbtn_check);
            // download_true marks a selected row and download_false an unselected one, both set as
            // the button background.
            if (downLoadBean.getIsSelect()) {
                imageButton.setBackgroundResource(R.drawable.download_true);
            } else {
                imageButton.setBackgroundResource(R.drawable.download_false);
            }
        } else {
            helper.setGone(R.id.imgbtn_check, false);
        }
    }

    /**
     * The speed label is hidden first and shown again only for status 2, so each call leaves it in
     * the right state. Codes 0 to 6 map to fixed Chinese labels. Any other code returns "" with
     * speed hidden. For example, status 4 returns "暂停".
     */
    public static String getStatusText(BaseViewHolder helper, int status) {
        helper.setVisible(R.id.tv_speed, false);
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = "未知错误";
                break;
            case 1:
                statusStr = "下载完成";
                break;
            case 2:
                helper.setVisible(R.id.tv_speed, true);
                statusStr = "正在下载";
                break;
            case 3:
                statusStr = "等待下载";
                break;
            case 4:
                statusStr = "暂停";
                break;
            case 5:
                statusStr = "下载错误";
                break;
            case 6:
                statusStr = "重复下载";
                break;
            default:
                break;
        }
        return statusStr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_download_ing;
    }

    @Override
    public int getItemViewType() {
        // The view type is a fixed literal rather than a DelegateSuperBean constant.
        return 111;
    }
}
