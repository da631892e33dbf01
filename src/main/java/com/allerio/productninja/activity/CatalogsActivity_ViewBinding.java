/*
 * Binds CatalogsActivity's views and click handlers for Butter Knife. The constructor looks up the
 * start-new-catalog text view, the catalogue list and the update-product view in the given root.
 * It stores the first two in the activity's fields and routes clicks on the first and third to the
 * activity's handler methods. unbind reverses this exactly once.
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

public class CatalogsActivity_ViewBinding implements Unbinder {
  private CatalogsActivity target;

  private View startNewCatalogView;
  private View updateProductView;

  @UiThread
  public CatalogsActivity_ViewBinding(CatalogsActivity catalogsActivity) {
    // The window's decor view is the root in which every id is searched.
    this(catalogsActivity, catalogsActivity.getWindow().getDecorView());
  }

  @UiThread
  public CatalogsActivity_ViewBinding(final CatalogsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names what needed the
    // view in that failure.
    view = Utils.findRequiredView(source, R.id.catalogs_tv_startnewcatalog, "field 'btnStartNewCatalog' and method 'onClickStartNewCatalog'");
    target.btnStartNewCatalog = Utils.castView(view, R.id.catalogs_tv_startnewcatalog, "field 'btnStartNewCatalog'", TextView.class);
    startNewCatalogView = view;
    // Clicks arriving too soon after the previous one are dropped, so a double tap does not start
    // two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartNewCatalog(p0);
      }
    });
    target.lvCatalogList = Utils.findRequiredViewAsType(source, R.id.catalogs_lv_cataloglist, "field 'lvCatalogList'", SwipeMenuListView.class);
    // Only a click listener is attached here; no activity field keeps this view.
    view = Utils.findRequiredView(source, R.id.catalog_bottom_iv_updateproduct, "method 'onClickUpdateProductDatabase'");
    updateProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateProductDatabase(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogsActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartNewCatalog = null;
    target.lvCatalogList = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    startNewCatalogView.setOnClickListener(null);
    startNewCatalogView = null;
    updateProductView.setOnClickListener(null);
    updateProductView = null;
  }
}
