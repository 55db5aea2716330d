/*
 * Binds the comment composer's views by resource id into its package-private fields and clears
 * them again on unbind. One constructor searches from the window's decor view, the other from any
 * root view it is given.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class CommentNewDialogActivity_ViewBinding implements Unbinder {
  private CommentNewDialogActivity target;

  @UiThread
  public CommentNewDialogActivity_ViewBinding(CommentNewDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentNewDialogActivity_ViewBinding(CommentNewDialogActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing. The typed lookups also
    // check the view's class.
    target.commentLayout = Utils.findRequiredView(source, R.id.layout_comment, "field 'commentLayout'");
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'closeTv'", TextView.class);
    target.pushTv = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'pushTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'editText'", EditText.class);
    target.addPicIv = Utils.findRequiredViewAsType(source, R.id.iv_pic_add, "field 'addPicIv'", ImageView.class);
    target.closePicIv = Utils.findRequiredViewAsType(source, R.id.iv_pic_close, "field 'closePicIv'", ImageView.class);
    target.picLayout = Utils.findRequiredView(source, R.id.rl_pic, "field 'picLayout'");
    target.picIv = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNewDialogActivity target = this.target;
    // Clearing target first makes any later unbind fail at once. The nulling that follows drops
    // the activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLayout = null;
    target.closeTv = null;
    target.pushTv = null;
    target.numTv = null;
    target.editText = null;
    target.addPicIv = null;
    target.closePicIv = null;
    target.picLayout = null;
    target.picIv = null;
  }
}
