/*
 * Binds KeywordCategoryWheelActivity's views: the constructor finds the wheel and bottom button by
 * id under the given root and stores them in the activity's fields. It also routes the button's
 * clicks to onClickKeywordCategory. unbind reverses this once, clearing the fields and the click
 * listener.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

import kankan.wheel.widget.WheelView;

public class KeywordCategoryWheelActivity_ViewBinding implements Unbinder {
  private KeywordCategoryWheelActivity target;

  /**
   * Keeps the button so unbind can detach its click listener.
   */
  private View view2131230877;

  @UiThread
  public KeywordCategoryWheelActivity_ViewBinding(KeywordCategoryWheelActivity target) {
    // Without an explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeywordCategoryWheelActivity_ViewBinding(final KeywordCategoryWheelActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type, so a layout
    // change fails at bind time.
    target.wvCategoryKeyword = Utils.findRequiredViewAsType(source, R.id.keywordcategorywheel_wheel, "field 'wvCategoryKeyword'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.keywordcategory_bottom_btn, "field 'btnCategoryKeyword' and method 'onClickKeywordCategory'");
    target.btnCategoryKeyword = Utils.castView(view, R.id.keywordcategory_bottom_btn, "field 'btnCategoryKeyword'", Button.class);
    view2131230877 = view;
    // The debouncing listener drops rapid repeat taps, so the result is not set twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickKeywordCategory(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordCategoryWheelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCategoryKeyword = null;
    target.btnCategoryKeyword = null;

    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
