/*
 * Fills the view fields of a LotsAdapter row holder from a row view, and clears them again. The
 * constructor looks up each id in the given view and casts the result to the field's type. unbind
 * drops the reference to the holder and nulls all six fields, and it may be called only once per
 * binding.
 */
package com.allerio.productninja.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

public class LotsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LotsAdapter.ViewHolder target;

  @UiThread
  public LotsAdapter$ViewHolder_ViewBinding(LotsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // type, so the row layout must contain all six views.
    target.tvLotsNumber = Utils.findRequiredViewAsType(source, R.id.viewlots_tv_lotsNumber, "field 'tvLotsNumber'", TextView.class);
    target.tvLotsTitle = Utils.findRequiredViewAsType(source, R.id.viewlots_tv_lotsTitle, "field 'tvLotsTitle'", TextView.class);
    target.tvLotsDetail = Utils.findRequiredViewAsType(source, R.id.viewlots_tv_lotsDetail, "field 'tvLotsDetail'", TextView.class);
    target.tvLotsTime = Utils.findRequiredViewAsType(source, R.id.viewlots_tv_lotsTime, "field 'tvLotsTime'", TextView.class);
    target.tvTotalImages = Utils.findRequiredViewAsType(source, R.id.viewlots_tv_totalImages, "field 'tvTotalImages'", TextView.class);
    target.ivLotImages = Utils.findRequiredViewAsType(source, R.id.viewlots_iv_lotImage, "field 'ivLotImages'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotsAdapter.ViewHolder target = this.target;
    // Clearing the stored target first makes a second unbind reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLotsNumber = null;
    target.tvLotsTitle = null;
    target.tvLotsDetail = null;
    target.tvLotsTime = null;
    target.tvTotalImages = null;
    target.ivLotImages = null;
  }
}
