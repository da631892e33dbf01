/*
 * Links SearchActivity's fields to views found under a root view and sends clicks on the enter-new
 * button to onClickEnterNew. unbind later clears those fields and detaches the listener, and it
 * may run only once per binding.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131230958;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.search_sv_search, "field 'svSearch'", SearchView.class);
    target.lvSubCategory = Utils.findRequiredViewAsType(source, R.id.search_lv_subcategory, "field 'lvSubCategory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.search_btn_enternew, "field 'btnEnterNew' and method 'onClickEnterNew'");
    target.btnEnterNew = Utils.castView(view, R.id.search_btn_enternew, "field 'btnEnterNew'", Button.class);
    // The button is also kept here so unbind can remove its click listener after the target's
    // fields are cleared.
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnterNew(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws here instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svSearch = null;
    target.lvSubCategory = null;
    target.btnEnterNew = null;

    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
