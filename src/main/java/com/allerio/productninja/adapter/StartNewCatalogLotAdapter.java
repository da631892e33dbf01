/*
 * Supplies numbered lot choices to a wheel widget, starting from 1 and stepping by a given amount.
 * The numeric base class sizes the wheel from minValue 1 up to maxValue, while getItemText turns
 * each index into index times step plus one. getItem then centres each number in a sans-serif
 * face, colouring the row at index currentValue black and the rest grey.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerio.productninja.R;
import com.allerio.productninja.utils.AppLog;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class StartNewCatalogLotAdapter extends NumericWheelAdapter {

    private int step;
    int currentItem;
    /**
     * This is shared by all instances and passed to the base class as the lower bound.
     */
    static int minValue = 1;
    int currentValue;

    /**
     * Creates a new wheel adapter with specified range.
     *
     * @param context  the current context
     * @param maxValue the maximum value
     * @param step     the step
     */
    public StartNewCatalogLotAdapter(Context context, int maxValue, int step, int currentValue) {
        super(context, minValue, maxValue);
        this.step = step;
        setItemResource(R.layout.adapter_startnewcatalog_lots);
        setItemTextResource(R.id.adapter_startnewcatalog_lot);
        this.currentValue = currentValue;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        // This holds only the index drawn in this call.
        currentItem = index;

        TextView tvLot = (TextView) view.findViewById(R.id.adapter_startnewcatalog_lot);
        // currentValue is compared with the wheel index, not with the displayed number, so with
        // step 5 a currentValue of 2 highlights the row showing 11.
        if (currentItem == currentValue) {
            tvLot.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            tvLot.setTextColor(context.getResources().getColor(R.color.greyTitle));
        }

        tvLot.setGravity(Gravity.CENTER);
        tvLot.setTypeface(Typeface.SANS_SERIF);

        return view;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            AppLog.d("getItemText", "getItemText");
            // With step 5, index 0 gives 1, index 1 gives 6 and index 2 gives 11.
            return Integer.toString(index * step + 1);
        }
        // Indexes outside the base class's item count produce no text.
        return null;
    }
}
