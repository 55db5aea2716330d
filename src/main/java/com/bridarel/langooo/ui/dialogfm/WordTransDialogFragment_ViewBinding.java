/*
 * Connects the dialog's annotated view fields to the inflated layout and later releases them. The
 * constructor looks up each ID in the source view and assigns it to the matching field. unbind
 * clears the target and then every field, so the dialog no longer holds its views.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.PageView;

public class WordTransDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WordTransDialogFragment target;

  @UiThread
  public WordTransDialogFragment_ViewBinding(WordTransDialogFragment target, View source) {
    this.target = target;

    // Each lookup is required: an absent ID or a view of another class throws, and the message
    // names the field.
    target.tv_en = Utils.findRequiredViewAsType(source, R.id.tv_en, "field 'tv_en'", TextView.class);
    target.ima_to_mark = Utils.findRequiredViewAsType(source, R.id.ima_to_mark, "field 'ima_to_mark'", ImageView.class);
    target.tv_uk = Utils.findRequiredViewAsType(source, R.id.tv_uk, "field 'tv_uk'", TextView.class);
    target.tv_us = Utils.findRequiredViewAsType(source, R.id.tv_us, "field 'tv_us'", TextView.class);
    target.tv_n = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tv_n'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.tv_ex_en = Utils.findRequiredViewAsType(source, R.id.tv_ex_en, "field 'tv_ex_en'", TextView.class);
    target.tv_ex_ch = Utils.findRequiredViewAsType(source, R.id.tv_ex_ch, "field 'tv_ex_ch'", TextView.class);
    target.downIv = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'downIv'", ImageView.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.pageView, "field 'pageView'", PageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordTransDialogFragment target = this.target;
    // Because the target is cleared right after this check, any later unbind call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields are null, so any code touching them after unbind would
    // fail.
    target.tv_en = null;
    target.ima_to_mark = null;
    target.tv_uk = null;
    target.tv_us = null;
    target.tv_n = null;
    target.tv_net = null;
    target.tv_ex_en = null;
    target.tv_ex_ch = null;
    target.downIv = null;
    target.pageView = null;
  }
}
