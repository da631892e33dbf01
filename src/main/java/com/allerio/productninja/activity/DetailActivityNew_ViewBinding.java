/*
 * Connects DetailActivityNew's views and click handlers to the inflated layout, and undoes that
 * link in unbind. The constructor looks up each required view in the source tree and stores it in
 * the activity's fields. For each clickable view it installs a DebouncingOnClickListener that
 * forwards to an activity method, and keeps that view in one of this class's own view fields.
 * unbind must follow the constructor and run only once: it nulls the activity's fields and
 * detaches each listener through the kept views. Six views, two layouts, two labels and two side
 * containers, all route clicks to hideListIfDisplayed.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

public class DetailActivityNew_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private DetailActivityNew target;

  /**
   * Each view field below holds a view that received a click listener, so that unbind can remove
   * that listener; these fields are read nowhere else in this class.
   */
  private View view2131230803;

  private View view2131230802;

  private View view2131230796;

  private View view2131230800;

  private View view2131230812;

  private View view2131230804;

  private View view2131230801;

  private View view2131230793;

  private View view2131230794;

  private View view2131230795;

  private View view2131230811;

  private View view2131230761;

  private View view2131230759;

  private View view2131230760;

  private View view2131230806;

  private View view2131230805;

  private View view2131230815;

  private View view2131230814;

  private View view2131230946;

  private View view2131230888;

  private View view2131230797;

  private View view2131230799;

  private View view2131230789;

  private View view2131230790;

  /**
   * Binds against the window's decor view, so every view is searched in the whole activity window;
   * the activity must already have set its content view, or the required lookups throw.
   */
  @UiThread
  public DetailActivityNew_ViewBinding(DetailActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup is required: a missing id or a view of the
   * wrong class throws with the quoted field or method text in the message, so binding either
   * completes or stops part-way with the earlier fields already set.
   */
  @UiThread
  public DetailActivityNew_ViewBinding(final DetailActivityNew target, View source) {
    // Stored so that unbind can reach the activity's fields; the listeners below capture the final
    // parameter directly instead.
    this.target = target;

    // Reused for each clickable view in turn; at any point it holds only the view currently being
    // wired.
    View view;
    // Views with no click handler are found and cast in one step.
    target.parentScroll = Utils.findRequiredViewAsType(source, R.id.mainScrollView, "field 'parentScroll'", ScrollView.class);
    target.parentRl = Utils.findRequiredViewAsType(source, R.id.detail_parent_rl, "field 'parentRl'", RelativeLayout.class);
    target.edtLotNumber = Utils.findRequiredViewAsType(source, R.id.detail_edt_lot_number, "field 'edtLotNumber'", EditText.class);
    // Views with both a field and a handler are found once, cast into the field, kept for unbind,
    // then given a listener; the same four steps repeat for every clickable view below.
    view = Utils.findRequiredView(source, R.id.detail_iv_plus, "field 'ivPlus' and method 'onClickPlus'");
    // castView checks the found view against ImageView and throws if the layout declares a
    // different type.
    target.ivPlus = Utils.castView(view, R.id.detail_iv_plus, "field 'ivPlus'", ImageView.class);
    view2131230803 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before it has re-enabled
    // itself after a previous click, and that state is shared by all its listeners, so quick taps
    // on any bound views reach at most one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_iv_minus, "field 'ivMinus' and method 'onClickMinus'");
    target.ivMinus = Utils.castView(view, R.id.detail_iv_minus, "field 'ivMinus'", ImageView.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_iv_camera, "field 'ivCamera' and method 'onClickCamera'");
    target.ivCamera = Utils.castView(view, R.id.detail_iv_camera, "field 'ivCamera'", ImageView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_iv_image, "field 'ivImage' and method 'onClickImage'");
    target.ivImage = Utils.castView(view, R.id.detail_iv_image, "field 'ivImage'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv_category, "field 'tvCategory' and method 'onClickCategory'");
    target.tvCategory = Utils.castView(view, R.id.detail_tv_category, "field 'tvCategory'", TextView.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCategory(p0);
      }
    });
    target.edtDetail = Utils.findRequiredViewAsType(source, R.id.detail_edt_detail, "field 'edtDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.detail_iv_scale, "field 'ivScale' and method 'onClickScale'");
    target.ivScale = Utils.castView(view, R.id.detail_iv_scale, "field 'ivScale'", ImageView.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_iv_keyword, "field 'ivKeyword' and method 'onClickKeyword'");
    target.ivKeyword = Utils.castView(view, R.id.detail_iv_keyword, "field 'ivKeyword'", ImageView.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKeyword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_iv_a, "field 'ivA' and method 'onClickA'");
    target.ivA = Utils.castView(view, R.id.detail_iv_a, "field 'ivA'", ImageView.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickA(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_iv_b, "field 'ivB' and method 'onClickB'");
    target.ivB = Utils.castView(view, R.id.detail_iv_b, "field 'ivB'", ImageView.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickB(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_iv_c, "field 'ivC' and method 'onClickC'");
    target.ivC = Utils.castView(view, R.id.detail_iv_c, "field 'ivC'", ImageView.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickC(p0);
      }
    });
    // The search view and sub-category list have no click handler; they must still exist in the
    // same view tree, or binding throws here and every view after them stays unbound.
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.search_sv_search, "field 'svSearch'", SearchView.class);
    target.lvSubCategory = Utils.findRequiredViewAsType(source, R.id.search_lv_subcategory, "field 'lvSubCategory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.detail_tv_addNextPhoto, "field 'tv_addNextPhoto' and method 'onClickAddNextPhoto'");
    target.tv_addNextPhoto = Utils.castView(view, R.id.detail_tv_addNextPhoto, "field 'tv_addNextPhoto'", TextView.class);
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddNextPhoto(p0);
      }
    });
    // The previous lot, cancel and next lot handlers take no arguments, so the clicked view passed
    // to doClick is dropped.
    view = Utils.findRequiredView(source, R.id.btn_toPreviousLot, "field 'btn_toPreviousLot' and method 'onClickPreviousLot'");
    target.btn_toPreviousLot = Utils.castView(view, R.id.btn_toPreviousLot, "field 'btn_toPreviousLot'", Button.class);
    view2131230761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreviousLot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClickCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toNextLot, "field 'btn_toNextLot' and method 'onClickNextLot'");
    target.btn_toNextLot = Utils.castView(view, R.id.btn_toNextLot, "field 'btn_toNextLot'", Button.class);
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextLot();
      }
    });
    // Both layouts below keep an activity field and also forward clicks to hideListIfDisplayed,
    // which takes no arguments.
    view = Utils.findRequiredView(source, R.id.detail_ll_plusminus, "field 'detail_ll_plusminus' and method 'hideListIfDisplayed'");
    target.detail_ll_plusminus = Utils.castView(view, R.id.detail_ll_plusminus, "field 'detail_ll_plusminus'", LinearLayout.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideListIfDisplayed();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_ll_photo, "field 'detail_ll_photo' and method 'hideListIfDisplayed'");
    target.detail_ll_photo = Utils.castView(view, R.id.detail_ll_photo, "field 'detail_ll_photo'", LinearLayout.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideListIfDisplayed();
      }
    });
    // The next four views exist only to carry a hideListIfDisplayed listener; no activity field is
    // set for them, so they are reachable only through this class's view fields.
    view = Utils.findRequiredView(source, R.id.detail_tv_title_lbl, "method 'hideListIfDisplayed'");
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideListIfDisplayed();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv_lot_lbl, "method 'hideListIfDisplayed'");
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideListIfDisplayed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_right, "method 'hideListIfDisplayed'");
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideListIfDisplayed();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnr_left, "method 'hideListIfDisplayed'");
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideListIfDisplayed();
      }
    });
    // The two clear icons and the two bottom actions likewise have no activity field; their
    // handlers receive the clicked view.
    view = Utils.findRequiredView(source, R.id.detail_iv_cleardescription, "method 'onClickClear'");
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear(p0);
      }
    });
    // The title clear icon calls onClickClearStreetAddress; the id and handler names differ, so
    // trace this click by id.
    view = Utils.findRequiredView(source, R.id.detail_iv_cleartitle, "method 'onClickClearStreetAddress'");
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearStreetAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_bottom_iv_addnext, "method 'onClickAddNext'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_bottom_iv_duplicate, "method 'onClickDuplicate'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDuplicate(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DetailActivityNew target = this.target;
    // A second call, or one after the target was cleared, throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so even if a later step throws, another unbind call hits the
    // check above.
    this.target = null;

    // Only fields the constructor set are cleared here; views bound only for clicks have no
    // activity field.
    target.parentScroll = null;
    target.parentRl = null;
    target.edtLotNumber = null;
    target.ivPlus = null;
    target.ivMinus = null;
    target.ivCamera = null;
    target.ivImage = null;
    target.tvCategory = null;
    target.edtDetail = null;
    target.ivScale = null;
    target.ivKeyword = null;
    target.ivA = null;
    target.ivB = null;
    target.ivC = null;
    target.svSearch = null;
    target.lvSubCategory = null;
    target.tv_addNextPhoto = null;
    target.btn_toPreviousLot = null;
    target.btn_cancel = null;
    target.btn_toNextLot = null;
    target.detail_ll_plusminus = null;
    target.detail_ll_photo = null;

    // Listeners are cleared through the kept views rather than the activity fields, because eight
    // of these views have no activity field and the others were just nulled above.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
