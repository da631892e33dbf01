/*
 * Links FullViewImageActivity's image view and its two bottom icons to the layout, and removes
 * that link in unbind. The constructor finds the image as a required view and gives the delete and
 * cancel icons debouncing listeners that call onClickDelete and onClickCancel. The two icon views
 * are kept in fields only so that unbind can clear their listeners.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

public class FullViewImageActivity_ViewBinding implements Unbinder {
  private FullViewImageActivity target;

  private View view2131230838;

  private View view2131230837;

  @UiThread
  public FullViewImageActivity_ViewBinding(FullViewImageActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullViewImageActivity_ViewBinding(final FullViewImageActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.fullviewimage_iv_image, "field 'ivImage'", ImageView.class);
    // The icons have no activity field; a missing id throws with the quoted method name in the
    // message.
    view = Utils.findRequiredView(source, R.id.fullviewimage_bottom_iv_delete, "method 'onClickDelete'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullviewimage_bottom_iv_cancel, "method 'onClickCancel'");
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FullViewImageActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so any later call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
  }
}
