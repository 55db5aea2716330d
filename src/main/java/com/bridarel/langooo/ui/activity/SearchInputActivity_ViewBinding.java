/*
 * Attaches the views of a SearchInputActivity to its fields and releases them. The decor-view
 * constructor covers the normal activity case, and the other accepts any root. Lookups fail fast
 * when an id is missing or a view has the wrong type. unbind nulls its own reference first, then
 * the four fields, so a repeated call throws rather than silently running twice.
 */
package com.bridarel.langooo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridarel.langooo.R;

public class SearchInputActivity_ViewBinding implements Unbinder {
  private SearchInputActivity target;

  @UiThread
  public SearchInputActivity_ViewBinding(SearchInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInputActivity_ViewBinding(SearchInputActivity target, View source) {
    this.target = target;

    target.imbtn_colse = Utils.findRequiredViewAsType(source, R.id.imbtn_colse, "field 'imbtn_colse'", ImageButton.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInputActivity target = this.target;
    // The null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imbtn_colse = null;
    target.et_search = null;
    target.tv_search = null;
    target.recyclerView = null;
  }
}
