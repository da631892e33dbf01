/*
 * Connects ImageGalleryActivity's grid field and its cancel button to the layout. The grid is
 * found by id and assigned to gvGallery. The cancel view gets a click listener that calls
 * onClickCancel. unbind reverses both steps.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
  private ImageGalleryActivity target;

  /**
   * Kept only so unbind can detach the listener, which holds a reference to the activity.
   */
  private View cancelView;

  @UiThread
  public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.gvGallery = Utils.findRequiredViewAsType(source, R.id.imagegallery_grid_images, "field 'gvGallery'", GridView.class);
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imagegallery_bottom_iv_cancel, "method 'onClickCancel'");
    cancelView = view;
    // The debouncing listener drops repeat clicks that arrive before the next frame, so a double
    // tap calls onClickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvGallery = null;

    // Detaching the listener removes its reference to the activity, which it captured through the
    // final target parameter.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
