/*
 * Binds the nine views of SentenceScoreDialogFragment by id into its fields in the constructor and
 * clears them again in unbind. Each lookup uses findRequiredViewAsType, which throws if an id is
 * missing from the layout or the view has another type.
 */
package com.bridarel.langooo.ui.dialogfm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;
import com.bridarel.langooo.views.SimpleRatingBar;

import pl.droidsonroids.gif.GifImageView;

public class SentenceScoreDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private SentenceScoreDialogFragment target;

  @UiThread
  public SentenceScoreDialogFragment_ViewBinding(SentenceScoreDialogFragment target, View source) {
    this.target = target;

    target.ima_colse = Utils.findRequiredViewAsType(source, R.id.ima_colse, "field 'ima_colse'", ImageView.class);
    target.imbtn_with = Utils.findRequiredViewAsType(source, R.id.imbtn_with, "field 'imbtn_with'", ImageView.class);
    target.tatingBar = Utils.findRequiredViewAsType(source, R.id.tatingBar, "field 'tatingBar'", SimpleRatingBar.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_sentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tv_sentence'", TextView.class);
    target.imbtn_original = Utils.findRequiredViewAsType(source, R.id.imbtn_original, "field 'imbtn_original'", ImageView.class);
    target.imbtn_self = Utils.findRequiredViewAsType(source, R.id.imbtn_self, "field 'imbtn_self'", ImageView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentenceScoreDialogFragment target = this.target;
    // A second unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to its views, so any later access in
    // the fragment sees null.
    target.ima_colse = null;
    target.imbtn_with = null;
    target.tatingBar = null;
    target.tv_grade = null;
    target.tv_sentence = null;
    target.imbtn_original = null;
    target.imbtn_self = null;
    target.linear = null;
    target.gif = null;
  }
}
