/*
 * Connects each @BindView field of ShortVideoCommentDialogFragment to its view in the inflated
 * layout and clears them again. The constructor looks up all nine views by id in source, checking
 * each against the field's type, with the quoted string naming the field in any error. unbind
 * nulls the same fields, and the fragment's null checks on commentNumTv and editText then skip the
 * view work.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoCommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings cleared.
   */
  private ShortVideoCommentDialogFragment target;

  @UiThread
  public ShortVideoCommentDialogFragment_ViewBinding(ShortVideoCommentDialogFragment target,
      View source) {
    this.target = target;

    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bgView'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
    target.commentTV = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentTV'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'commentNumTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteTv'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.pushIv = Utils.findRequiredViewAsType(source, R.id.iv_push, "field 'pushIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoCommentDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.smartRefreshLayout = null;
    target.recycler = null;
    target.pageView = null;
    target.commentTV = null;
    target.commentNumTv = null;
    target.deleteTv = null;
    target.editText = null;
    target.pushIv = null;
  }
}
