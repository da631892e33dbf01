/*
 * Connects ProductKnowledgeActivity's annotated fields to views found by id, attaches click
 * listeners that call its three click handlers, and undoes all of it in unbind. The constructor
 * looks up each view in a source view tree and assigns it to the matching field on the target. For
 * clickable views it also keeps its own reference, so unbind can detach the listener later. unbind
 * clears the target's fields and the listeners, and refuses a second call.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

import kankan.wheel.widget.WheelView;

public class ProductKnowledgeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private ProductKnowledgeActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View viewItemSaleHistory;

  private View viewCategory;

  private View viewSubCategory;

  @UiThread
  public ProductKnowledgeActivity_ViewBinding(ProductKnowledgeActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductKnowledgeActivity_ViewBinding(final ProductKnowledgeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.wvCategory = Utils.findRequiredViewAsType(source, R.id.product_knowledge_wheel_category, "field 'wvCategory'", WheelView.class);
    target.wvSubCategory = Utils.findRequiredViewAsType(source, R.id.product_knowledge_wheel_subcategory, "field 'wvSubCategory'", WheelView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.product_knowledge_iv_image, "field 'ivImage'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.product_knowledge_tv_tips, "field 'tvTips'", TextView.class);
    // The view is found once, cast into the field and reused as the click target, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_itemSaleHistory, "field 'tv_itemSaleHistory' and method 'onClickSaleHistory'");
    target.tv_itemSaleHistory = Utils.castView(view, R.id.tv_itemSaleHistory, "field 'tv_itemSaleHistory'", TextView.class);
    viewItemSaleHistory = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open the
    // sale history twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClickSaleHistory takes no arguments, so the clicked view is not passed, unlike the two
        // button handlers.
        target.onClickSaleHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_knowledge_btn_category, "field 'btnCategory' and method 'onClickCategory'");
    target.btnCategory = Utils.castView(view, R.id.product_knowledge_btn_category, "field 'btnCategory'", Button.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCategory(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_knowledge_btn_subcategory, "field 'btnSubCategory' and method 'onClickSubCategory'");
    target.btnSubCategory = Utils.castView(view, R.id.product_knowledge_btn_subcategory, "field 'btnSubCategory'", Button.class);
    viewSubCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubCategory(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductKnowledgeActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCategory = null;
    target.wvSubCategory = null;
    target.ivImage = null;
    target.tvTips = null;
    target.tv_itemSaleHistory = null;
    target.btnCategory = null;
    target.btnSubCategory = null;

    // Removing the listeners leaves the views holding no callbacks that reference the activity.
    viewItemSaleHistory.setOnClickListener(null);
    viewItemSaleHistory = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewSubCategory.setOnClickListener(null);
    viewSubCategory = null;
  }
}
