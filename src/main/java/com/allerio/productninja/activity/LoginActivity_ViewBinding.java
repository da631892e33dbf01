/*
 * Connects LoginActivity to its layout: the constructor looks up the login button, both text
 * fields and the version label by id under the given root and assigns them to the activity's
 * fields. It also sends login button clicks to onClickLogin. unbind clears the fields and the
 * button's listener, and a second call throws.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the login button so unbind can remove the click listener set below.
   */
  private View view2131230890;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the activity's decor view, so it needs the content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'", Button.class);
    view2131230890 = view;
    // Repeat taps in quick succession are dropped, so one press runs the login check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLogin(clickedView);
      }
    });
    // The password field must be an AppCompatEditText; any other type makes the lookup throw.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_password, "field 'edtPassword'", AppCompatEditText.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.login_edt_username, "field 'edtUsername'", EditText.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.login_tv_versionname, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a released screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.edtPassword = null;
    target.edtUsername = null;
    target.tvVersionName = null;

    view2131230890.setOnClickListener(null);
    view2131230890 = null;
  }
}
