/*
 * Binds a DownLoadBean that is still downloading: the chapter name on one line, the teacher name,
 * duration, size, speed, a status label and a read-only seek bar showing progress, plus the same
 * edit-mode check button as the finished-download row. The static getStatusText both returns the
 * label and sets which of tv_speed and tv_status stays visible. For that reason convert calls it
 * after writing the speed text, which one status then overwrites.
 */
package com.bridarel.langooo.ui.adapter.delegate;

import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bridarel.langooo.R;
import com.bridarel.langooo.ui.activity.download.DownloadChapterListActivity;
import com.bridarel.langooo.ui.bean.DelegateSuperBean;
import com.bridarel.langooo.ui.model.DownLoadBean;
import com.bridarel.langooo.utils.StringUtils;
import com.bridarel.langooo_lib.qrcode.FormatUtils;

public class DownloadingDelegate extends BaseDownLoadAdapterDelegate {

    @Override
    public void convert(BaseViewHolder holder, DelegateSuperBean bean) {
        if (bean != null && bean instanceof DownLoadBean) {
            DownLoadBean downLoadBean = (DownLoadBean) bean;
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(downLoadBean.getChapterName()));
            ((TextView) holder.getView(R.id.tv_title)).setMaxLines(1);
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(downLoadBean.getTeacherName()));
            holder.setText(R.id.tv_duration,
                    StringUtils.nullToEmpty(FormatUtils.formatDurationColon("" + downLoadBean.getTimeLength())));
            // The same fileSize string feeds both the size label and the seek bar's maximum below.
            String fileSize = downLoadBean.getTotalBytes();
            // Fall back to the size text when the byte size is not known yet
            if (StringUtils.toLong(fileSize) == 0L) {
                holder.setText(R.id.tv_size, StringUtils.nullToEmpty(downLoadBean.getVideoSize()));
            } else {
                holder.setText(R.id.tv_size,
                        StringUtils.nullToEmpty(FormatUtils.formatCompactNumber(StringUtils.toLong(fileSize))));
            }
            // These two views are shown here, but getStatusText below decides their final
            // visibility for the given status.
            holder.setGone(R.id.seekBar, true);
            holder.setGone(R.id.tv_status, true);
            holder.setText(R.id.tv_speed, StringUtils.nullToEmpty(downLoadBean.getSpeed() + "/s"));
            holder.setText(R.id.tv_status, StringUtils.nullToEmpty(getStatusText(holder, downLoadBean.getStatus())));
            SeekBar seekBar = (SeekBar) holder.getView(R.id.seekBar);
            // The bar is disabled so the user cannot drag it; it only displays progress. Both
            // values are divided by 1000: for example, a total of 250000 with 125000 downloaded
            // gives max 250 and progress 125, so the bar is half full.
            seekBar.setEnabled(false);
            seekBar.setMax(StringUtils.toInt(fileSize) / 1000);
            seekBar.setProgress(StringUtils.toInt(downLoadBean.getHasDownVideoSize()) / 1000);
            if (DownloadChapterListActivity.editMode) {
                holder.setGone(R.id.imgbtn_check, true);
                ImageButton checkButton = (ImageButton) holder.getView(R.id.imgbtn_check);
                if (downLoadBean.getIsSelect()) {
                    checkButton.setBackgroundResource(R.drawable.download_true);
                } else {
                    checkButton.setBackgroundResource(R.drawable.download_false);
                }
            } else {
                holder.setGone(R.id.imgbtn_check, false);
            }
        }
    }

    /**
     * Starts from tv_status shown and tv_speed gone, then maps status 0 to 6 to a fixed label. Any
     * other status returns an empty string, with tv_status still shown.
     */
    public static String getStatusText(BaseViewHolder holder, int status) {
        holder.setGone(R.id.tv_speed, false);
        holder.setGone(R.id.tv_status, true);
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "\u672a\u5f00\u59cb";
                break;
            case 1:
                statusText = "\u4e0b\u8f7d\u5b8c\u6210";
                break;
            // Status 2 swaps the views: the speed text stays visible and the label view is hidden,
            // so the returned string is set but not displayed.
            case 2:
                {
                    holder.setGone(R.id.tv_speed, true);
                    holder.setGone(R.id.tv_status, false);
                    statusText = "\u6b63\u5728\u4e0b\u8f7d";
                    break;
                }
            case 3:
                statusText = "\u7b49\u5f85\u4e0b\u8f7d";
                break;
            // Status 4 also shows tv_speed, but it writes the label into that view, replacing the
            // rate that convert set just before.
            case 4:
                {
                    holder.setGone(R.id.tv_speed, true);
                    holder.setGone(R.id.tv_status, false);
                    statusText = "\u6682\u505c\u4e0b\u8f7d";
                    holder.setText(R.id.tv_speed, "\u6682\u505c\u4e0b\u8f7d");
                    break;
                }
            case 5:
                statusText = "\u4e0b\u8f7d\u9519\u8bef";
                break;
            case 6:
                statusText = "\u91cd\u590d\u4e0b\u8f7d";
                break;
            default:
                break;
        }
        return statusText;
    }

    @Override
    public int getViewType() {
        return DelegateSuperBean.ITEM_COURSE_DOWN_ING;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_download_ing;
    }
}
