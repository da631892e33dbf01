/*
 * Supplies category names to a wheel widget, one text row per Category. The base class inflates or
 * reuses the row and sets its text from getItemText. getItem then centres the name vertically,
 * colouring it black at index currentValue and grey elsewhere. The starting value is logged when
 * the adapter is built.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerio.productninja.R;
import com.allerio.productninja.model.Category;
import com.allerio.productninja.utils.AppLog;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class ProductKnowledgeCategoryAdapter extends AbstractWheelTextAdapter {

    ArrayList<Category> malCategory;
    /**
     * Holds the same context that is passed to the base class, and getItem reads colours through
     * it.
     */
    Context context;
    int currentItem;
    int currentValue;

    static String TAG = "ProductKnowledgeCategoryAdapter";

    public ProductKnowledgeCategoryAdapter(Context context, ArrayList<Category> mal_Category, int currentValue) {
        super(context, R.layout.adapter_product_knowledge_category);
        setItemTextResource(R.id.product_knowledge_categoryname);
        this.malCategory = mal_Category;
        this.context = context;
        this.currentValue = currentValue;
        AppLog.d(TAG, "ProductKnowledgeCategoryAdapter currentValue " + currentValue);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        // This is overwritten on each call, so it holds only the index currently being drawn.
        currentItem = index;

        TextView categoryname = (TextView) view.findViewById(R.id.product_knowledge_categoryname);

        // For example, with currentValue 2 the row at index 2 is black and rows 0, 1 and 3 are
        // grey. The value is fixed at construction.
        if (currentItem == currentValue) {
            categoryname.setGravity(Gravity.CENTER_VERTICAL);
            categoryname.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            categoryname.setGravity(Gravity.CENTER_VERTICAL);
            categoryname.setTextColor(context.getResources().getColor(R.color.greyTitle));
        }
        return view;
    }

    @Override
    public int getItemsCount() {
        return malCategory.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // The category name must be non-null, since toString is called on it.
        return malCategory.get(index).getCategoryName().toString();
    }
}
