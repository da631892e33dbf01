/*
 * Supplies keyword names to a wheel widget, one text row per Keyword. The base class inflates or
 * reuses the row and sets its text from getItemText. getItem then colours the row at index
 * currentValue black and every other row grey.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerio.productninja.R;
import com.allerio.productninja.model.Keyword;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class KeywordAdapter extends AbstractWheelTextAdapter {

    ArrayList<Keyword> malKeyword;
    int currentItem;
    int currentValue;


    /**
     * currentValue is the wheel index drawn in black, and it stays fixed for the adapter's life.
     */
    public KeywordAdapter(Context context, ArrayList<Keyword> malKeyword, int currentValue) {
        super(context, R.layout.adapter_keyword);
        setItemTextResource(R.id.keywordcategorywheel_name);
        this.malKeyword = malKeyword;
        this.currentValue = currentValue;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        // This is overwritten on every call, so it holds only the index being drawn right now.
        currentItem = index;

        TextView tvKeyword = (TextView) view.findViewById(R.id.keywordcategorywheel_name);

        if (currentItem == currentValue) {
            tvKeyword.setGravity(Gravity.CENTER_VERTICAL);
            tvKeyword.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            tvKeyword.setGravity(Gravity.CENTER_VERTICAL);
            tvKeyword.setTextColor(context.getResources().getColor(R.color.greyTitle));
        }
        return view;
    }

    @Override
    public int getItemsCount() {
        return malKeyword.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // The keyword must be non-null, since toString is called on it.
        return malKeyword.get(index).getKeyword().toString();
    }
}
