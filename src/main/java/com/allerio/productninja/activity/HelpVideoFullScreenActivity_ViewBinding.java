/*
 * Looks up the help video player view in the activity's layout and assigns it to the activity's
 * playerView field; unbind clears that field again.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.allerio.productninja.R;

public class HelpVideoFullScreenActivity_ViewBinding implements Unbinder {
  private HelpVideoFullScreenActivity target;

  @UiThread
  public HelpVideoFullScreenActivity_ViewBinding(HelpVideoFullScreenActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpVideoFullScreenActivity_ViewBinding(HelpVideoFullScreenActivity target,
      View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.help_fullscreenvideo_player, "field 'playerView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpVideoFullScreenActivity target = this.target;
    // The target reference doubles as a bound flag, so a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
  }
}
