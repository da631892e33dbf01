/*
 * Connects ViewLotsActivity's annotated fields and click methods to views found in the layout. The
 * constructor looks up each required view, assigns the three view fields and gives the add-lot and
 * prep-to-send buttons debouncing click listeners. It keeps those two buttons in fields so unbind
 * can remove their listeners and clear every reference.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.allerio.productninja.R;

public class ViewLotsActivity_ViewBinding implements Unbinder {
  private ViewLotsActivity target;

  /**
   * Kept only so unbind can detach the add-lot listener; view2131231031 does the same for
   * prep-to-send.
   */
  private View view2131231030;

  private View view2131231031;

  @UiThread
  public ViewLotsActivity_ViewBinding(ViewLotsActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLotsActivity_ViewBinding(final ViewLotsActivity target, View source) {
    this.target = target;

    View view;
    target.tvCatalogueName = Utils.findRequiredViewAsType(source, R.id.viewlots_tv_cataloguename, "field 'tvCatalogueName'", TextView.class);
    target.lvLotsList = Utils.findRequiredViewAsType(source, R.id.viewlots_lv_lotslist, "field 'lvLotsList'", SwipeMenuListView.class);
    target.tvTotalLots = Utils.findRequiredViewAsType(source, R.id.viewlots_bottom_tv_totallots, "field 'tvTotalLots'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewlots_bottom_iv_addlot, "method 'onClickAddLot'");
    view2131231030 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onClickAddLot twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddLot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewlots_bottom_iv_preptosend, "method 'onClickPrepToSend'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrepToSend(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLotsActivity target = this.target;
    // A second unbind fails here because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatalogueName = null;
    target.lvLotsList = null;
    target.tvTotalLots = null;

    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}
