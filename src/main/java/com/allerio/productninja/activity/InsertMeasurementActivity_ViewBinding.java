/*
 * Wires InsertMeasurementActivity's value display and its fourteen keys to the layout. The
 * constructor finds each required view by id, assigns the text view to tvValue, and gives each key
 * a debounced listener that forwards to its handler: ten digits, dot, x, clear and insert. Each
 * key view is kept in its own field so unbind can remove every listener and drop every reference.
 * Once unbound, the instance cannot be unbound again.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

public class InsertMeasurementActivity_ViewBinding implements Unbinder {
  private InsertMeasurementActivity target;

  /**
   * Key views are held only for unbind; there is one field for each listener the constructor sets.
   */
  private View btn0;

  private View btn1;

  private View btn2;

  private View btn3;

  private View btn4;

  private View btn5;

  private View btn6;

  private View btn7;

  private View btn8;

  private View btn9;

  private View btnDot;

  private View btnX;

  private View btnClear;

  private View btnInsertMeasurement;

  /**
   * Uses the window's decor view as the search root, which contains the layout from
   * setContentView, so binding must come after setContentView.
   */
  @UiThread
  public InsertMeasurementActivity_ViewBinding(InsertMeasurementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsertMeasurementActivity_ViewBinding(final InsertMeasurementActivity target,
      View source) {
    // target is final so the anonymous listeners below can capture it and call its handlers.
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout; the
    // quoted text names the field or method in that error.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.insertmeasurement_tv_value, "field 'tvValue'", TextView.class);
    // The shared local view holds each key in turn and is stored in that key's field before its
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_0, "method 'onClick0'");
    btn0 = view;
    // Repeat clicks that arrive before the next frame are dropped, so one tap appends one
    // character rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick0(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_1, "method 'onClick1'");
    btn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_2, "method 'onClick2'");
    btn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_3, "method 'onClick3'");
    btn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_4, "method 'onClick4'");
    btn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick4(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_5, "method 'onClick5'");
    btn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick5(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_6, "method 'onClick6'");
    btn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick6(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_7, "method 'onClick7'");
    btn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick7(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_8, "method 'onClick8'");
    btn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick8(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_9, "method 'onClick9'");
    btn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick9(p0);
      }
    });
    // The dot and x keys append non-digit characters through the same pattern as the digits.
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_dot, "method 'onClickDot'");
    btnDot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_x, "method 'onClickX'");
    btnX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickX(p0);
      }
    });
    // Clear removes a character instead of adding one, but it is wired the same way.
    view = Utils.findRequiredView(source, R.id.insertmeasurement_iv_clear, "method 'onClickClear'");
    btnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear(p0);
      }
    });
    // Debouncing also keeps a quick double tap from calling onClickInsertMeasurement twice in the
    // same frame.
    view = Utils.findRequiredView(source, R.id.insertmeasurement_btn_insertmeasurement, "method 'onClickInsertMeasurement'");
    btnInsertMeasurement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInsertMeasurement(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertMeasurementActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's field drops the activity's reference to the bound view.
    target.tvValue = null;

    // Each listener holds the activity through the captured target, so the listener is removed
    // before the field is nulled.
    btn0.setOnClickListener(null);
    btn0 = null;
    btn1.setOnClickListener(null);
    btn1 = null;
    btn2.setOnClickListener(null);
    btn2 = null;
    btn3.setOnClickListener(null);
    btn3 = null;
    btn4.setOnClickListener(null);
    btn4 = null;
    btn5.setOnClickListener(null);
    btn5 = null;
    btn6.setOnClickListener(null);
    btn6 = null;
    btn7.setOnClickListener(null);
    btn7 = null;
    btn8.setOnClickListener(null);
    btn8 = null;
    btn9.setOnClickListener(null);
    btn9 = null;
    btnDot.setOnClickListener(null);
    btnDot = null;
    btnX.setOnClickListener(null);
    btnX = null;
    btnClear.setOnClickListener(null);
    btnClear = null;
    // The insert button is detached last, in the same order the keys were bound.
    btnInsertMeasurement.setOnClickListener(null);
    btnInsertMeasurement = null;
  }
}
