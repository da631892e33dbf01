/*
 * Supplies subcategory names to a wheel widget, one text row per SubCategory. The base class
 * inflates or reuses the row and sets its text from getItemText. getItem then limits the name to
 * two lines, centres it vertically, and colours it black at index currentValue and grey at every
 * other index. The starting value is logged at construction.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerio.productninja.R;
import com.allerio.productninja.model.SubCategory;
import com.allerio.productninja.utils.AppLog;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class ProductKnowledgeSubCategoryAdapter extends AbstractWheelTextAdapter {


    ArrayList<SubCategory> malSubCategory;
    int currentItem;
    int currentValue;

    static String TAG = ProductKnowledgeCategoryAdapter.class.getSimpleName();

    public ProductKnowledgeSubCategoryAdapter(Context context, ArrayList<SubCategory> mal_SubCategory, int currentValue) {
        super(context, R.layout.adapter_product_knowledge_subcategory);

        // This id must match a TextView in the row layout, since the base class writes the name
        // into it.
        setItemTextResource(R.id.product_knowledge_subcategoryname);
        this.malSubCategory = mal_SubCategory;
        this.currentValue = currentValue;
        AppLog.d(TAG, "ProductKnowledgeSubCategoryAdapter currentValue " + currentValue);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        // This holds only the index being drawn in this call.
        currentItem = index;

        TextView subcategoryname = (TextView) view.findViewById(R.id.product_knowledge_subcategoryname);

        // Both branches set two lines and vertical centring, so only the colour depends on whether
        // the index equals currentValue.
        if (currentItem == currentValue) {
            subcategoryname.setMaxLines(2);
            subcategoryname.setGravity(Gravity.CENTER_VERTICAL);
            // This context is the one kept by the base class, since this adapter stores no context
            // of its own.
            subcategoryname.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            subcategoryname.setMaxLines(2);
            subcategoryname.setGravity(Gravity.CENTER_VERTICAL);
            subcategoryname.setTextColor(context.getResources().getColor(R.color.greyTitle));
        }
        return view;
    }

    @Override
    public int getItemsCount() {
        return malSubCategory.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // The subcategory name must be non-null, since toString is called on it.
        return malSubCategory.get(index).getSubCategoryName().toString();
    }
}
