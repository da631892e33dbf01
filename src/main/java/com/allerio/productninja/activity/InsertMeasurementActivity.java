/*
 * Works as an on-screen keypad that builds a measurement string and returns it to the calling
 * screen. Each key handler appends one character to value and shows the whole string in tvValue,
 * and clear removes the last character. Characters can be appended in any order; for example, keys
 * 1, ., 5, x, 2 give "1.5x2". The insert button puts the displayed text into a result intent and
 * finishes with a custom result code. value survives recreation through the saved-state bundle
 * under MEASUREMENT.
 */
package com.allerio.productninja.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allerio.productninja.R;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.Constants;

public class InsertMeasurementActivity extends BaseActivity {

    static String TAG = InsertMeasurementActivity.class.getSimpleName();

    /**
     * Bundle key for value in saved state; it is used only inside this activity.
     */
    private static final String MEASUREMENT = "measurement";

    @BindView(R.id.insertmeasurement_tv_value)
    TextView tvValue;

    /**
     * The text typed so far. It starts empty, and after every handler runs it matches what tvValue
     * shows.
     */
    String value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_measurement);

        setActionBar(getString(R.string.toolbar_title_insertmeasurement));

        ButterKnife.bind(this);

        // The back button is hidden and a close icon is shown instead. Close finishes without
        // calling setResult, so the caller receives RESULT_CANCELED with no data.
        btnToolbarBack.setVisibility(View.INVISIBLE);
        ivToolbarClose.setVisibility(View.VISIBLE);
        ivToolbarClose.setBackgroundResource(R.drawable.ic_cross);

        ivToolbarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Every digit handler follows the same pattern: append one character, then display the whole
     * string again.
     */
    @OnClick(R.id.insertmeasurement_iv_0)
    public void onClick0(View view) {
        AppLog.d(TAG, "onClick0");
        value += "0";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_1)
    public void onClick1(View view) {
        AppLog.d(TAG, "onClick1");
        value += "1";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_2)
    public void onClick2(View view) {
        AppLog.d(TAG, "onClick2");
        value += "2";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_3)
    public void onClick3(View view) {
        AppLog.d(TAG, "onClick3");
        value += "3";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_4)
    public void onClick4(View view) {
        AppLog.d(TAG, "onClick4");
        value += "4";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_5)
    public void onClick5(View view) {
        AppLog.d(TAG, "onClick5");
        value += "5";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_6)
    public void onClick6(View view) {
        AppLog.d(TAG, "onClick6");
        value += "6";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_7)
    public void onClick7(View view) {
        AppLog.d(TAG, "onClick7");
        value += "7";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_8)
    public void onClick8(View view) {
        AppLog.d(TAG, "onClick8");
        value += "8";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_9)
    public void onClick9(View view) {
        AppLog.d(TAG, "onClick9");
        value += "9";
        tvValue.setText(value);
    }

    /**
     * Dots are appended as often as they are pressed; no check is made against an earlier dot.
     */
    @OnClick(R.id.insertmeasurement_iv_dot)
    public void onClickDot(View view) {
        AppLog.d(TAG, "onClickDot");
        value += ".";
        tvValue.setText(value);
    }

    /**
     * Appends a literal "x"; for example, keys 3, x, 4 give "3x4".
     */
    @OnClick(R.id.insertmeasurement_iv_x)
    public void onClickX(View view) {
        AppLog.d(TAG, "onClickX");
        value += "x";
        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_iv_clear)
    public void onClickClear(View view) {
        AppLog.d(TAG, "onClickClear");
        // The length check turns clear into a no-op on an empty string, where substring(0, -1)
        // would throw. For example, "12." becomes "12".
        if (value.length() > 0) {
            value = value.substring(0, value.length() - 1);
        }

        tvValue.setText(value);
    }

    @OnClick(R.id.insertmeasurement_btn_insertmeasurement)
    public void onClickInsertMeasurement(View view) {
        AppLog.d(TAG, "onClickInsertMeasurement");

        Bundle bundle = new Bundle();
        Intent intent = new Intent();

        // Reads the displayed text rather than value; the two are equal because every handler sets
        // the text from value.
        bundle.putString(Constants.IntentKeys.INTENTKEY_INSERTMEASUREMENT_MEASUREMENTVALUE, tvValue.getText().toString());
        intent.putExtras(bundle);

        // The result code is Constants.RESULT_FROM_INSERT_MEASUREMENT rather than RESULT_OK, so it
        // is what marks a submitted value.
        setResult(Constants.RESULT_FROM_INSERT_MEASUREMENT, intent);
        finish();
    }

    /**
     * This runs after onCreate has bound the views, so tvValue can be updated here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            return;
        }

        // Restores the typed text and shows it right away, so the display matches value after
        // rotation.
        value = savedInstanceState.getString(MEASUREMENT);
        tvValue.setText(value);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Pairs with onRestoreInstanceState through the MEASUREMENT key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MEASUREMENT, value);
    }
}
