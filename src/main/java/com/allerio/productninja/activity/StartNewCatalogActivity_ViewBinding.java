/*
 * Binds StartNewCatalogActivity's start button, its two text fields, its lot wheel and its two
 * clear icons from a root view. Clicks on the button and the icons go to onClickStartNewCatalog,
 * onClickClearStreetAddress and onClickClearEmail. The three clickable views are also held here so
 * that unbind can remove their listeners after it clears the target's fields. unbind may run only
 * once.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

import kankan.wheel.widget.WheelView;

public class StartNewCatalogActivity_ViewBinding implements Unbinder {
  private StartNewCatalogActivity target;

  private View view2131230989;

  private View view2131230993;

  private View view2131230992;

  @UiThread
  public StartNewCatalogActivity_ViewBinding(StartNewCatalogActivity target) {
    // The window's decor view is the root, so the activity must have set its content view before
    // binding, as StartNewCatalogActivity does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartNewCatalogActivity_ViewBinding(final StartNewCatalogActivity target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click handler are found first and then cast. Views that
    // only need a field use findRequiredViewAsType directly.
    view = Utils.findRequiredView(source, R.id.startnewcatalog_btn_startnewcatalog, "field 'btnStartNewCatalog' and method 'onClickStartNewCatalog'");
    target.btnStartNewCatalog = Utils.castView(view, R.id.startnewcatalog_btn_startnewcatalog, "field 'btnStartNewCatalog'", Button.class);
    view2131230989 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another one, which
    // limits duplicate saves from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartNewCatalog(p0);
      }
    });
    target.edtStreetAddress = Utils.findRequiredViewAsType(source, R.id.startnewcatalog_edt_streetaddress, "field 'edtStreetAddress'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.startnewcatalog_edt_email, "field 'edtEmail'", EditText.class);
    target.wvLots = Utils.findRequiredViewAsType(source, R.id.startnewcatalog_wheel_lots, "field 'wvLots'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.startnewcatalog_iv_clearstreetaddress, "field 'ivClearStreetAddress' and method 'onClickClearStreetAddress'");
    target.ivClearStreetAddress = Utils.castView(view, R.id.startnewcatalog_iv_clearstreetaddress, "field 'ivClearStreetAddress'", ImageView.class);
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearStreetAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startnewcatalog_iv_clearemail, "field 'ivClearMail' and method 'onClickClearEmail'");
    target.ivClearMail = Utils.castView(view, R.id.startnewcatalog_iv_clearemail, "field 'ivClearMail'", ImageView.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearEmail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartNewCatalogActivity target = this.target;
    // A second call throws here before it can reach the view fields that the first call set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartNewCatalog = null;
    target.edtStreetAddress = null;
    target.edtEmail = null;
    target.wvLots = null;
    target.ivClearStreetAddress = null;
    target.ivClearMail = null;

    // Removing each listener drops its reference to the activity, which the views would otherwise
    // keep holding.
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
  }
}
