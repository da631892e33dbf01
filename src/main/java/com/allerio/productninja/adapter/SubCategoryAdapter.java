/*
 * Backs a searchable list of subcategories in which each row shows the subcategory name, the
 * category name and an image loaded from internal storage. The constructor keeps the passed list
 * as the adapter's live data and also keeps a full copy of it. The filter matches typed text
 * against that copy and then, on the UI thread, replaces the contents of the live list with the
 * matches, so each later search starts again from the complete set. getFilter hands this filter to
 * the widget that drives it, and convertResultToString supplies the text put into the field when a
 * suggestion is picked.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerio.productninja.R;
import com.allerio.productninja.model.SubCategory;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Utils;

import java.util.ArrayList;

public class SubCategoryAdapter extends ArrayAdapter<SubCategory> {

    private Context mContext;
    TextView tvSubCategoryName, tvCategoryName;
    ImageView ivSubCategory;

    private ArrayList<SubCategory> subCategories;
    /**
     * Snapshot of every subcategory taken at construction and never cleared, so a search can be
     * widened again after clear() has emptied the live list.
     */
    private ArrayList<SubCategory> allSubCategories;
    private ArrayList<SubCategory> suggestions;
    private Bitmap bmp;

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> subCategories) {
        // simple_list_item_1 is only the default layout handed to ArrayAdapter; getView always
        // inflates adapter_searchlist instead.
        super(context, android.R.layout.simple_list_item_1, subCategories);

        this.subCategories = subCategories;
        this.allSubCategories = new ArrayList<SubCategory>(subCategories);
        this.suggestions = new ArrayList<SubCategory>(subCategories);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        SubCategory subCategory = getItem(position);
        if (convertView == null) {
            // A row is inflated only when no recycled view is supplied, but the three view lookups
            // below run for every row, recycled or not.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_searchlist, parent, false);
        }
        tvSubCategoryName = (TextView) convertView.findViewById(R.id.searchlist_tv_subcategory);
        tvCategoryName = (TextView) convertView.findViewById(R.id.searchlist_tv_category);
        ivSubCategory = (ImageView) convertView.findViewById(R.id.searchlist_iv_subcategory);

        tvSubCategoryName.setText(subCategory.getSubCategoryName());
        tvCategoryName.setText(subCategory.getCategoryName());
        // The path is the directory returned by CommonMethods joined directly to the item's
        // relative image path; no separator is added here.
        String imagePath = CommonMethods.getImageFileName(mContext) + subCategory.getSubCategoryImagePath();
        AppLog.d("", "imagePath" + imagePath);
        bmp = Utils.getInternalImageBitmap(imagePath);
        // The image is set to null when loading fails, so a recycled row does not keep the
        // previous item's picture.
        if (bmp != null)
            ivSubCategory.setImageBitmap(bmp);
        else
            ivSubCategory.setImageBitmap(null);
        return convertView;
    }

    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((SubCategory) resultValue).getSubCategoryName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with a count of 0, which publishResults
            // treats the same as no matches.
            if (constraint != null) {
                // A new list each pass, so a pass never clears the list that the UI thread is
                // still publishing.
                suggestions = new ArrayList<SubCategory>();
                for (SubCategory subCatObj : allSubCategories) {
                    // This is a case-insensitive substring match on the subcategory name only:
                    // typing "RING" matches "Earrings", but it does not match an item whose
                    // category name alone contains that text.
                    if (subCatObj.getSubCategoryName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(subCatObj);

                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SubCategory> filterList = (ArrayList<SubCategory>) results.values;
            // Only a non-empty result replaces the shown rows; when nothing matches, the previous
            // rows stay visible.
            if (results != null && results.count > 0) {
                // clear() and add() work through ArrayAdapter on the list passed to the
                // constructor, which is the list this adapter displays.
                clear();
                for (SubCategory c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    class ViewHolder {
        TextView tvSubCategoryName, tvCategoryName;
        ImageView ivSubCategory;

        public ViewHolder(View v) {
            tvSubCategoryName = (TextView) v.findViewById(R.id.searchlist_tv_subcategory);
            tvCategoryName = (TextView) v.findViewById(R.id.searchlist_tv_category);
            ivSubCategory = (ImageView) v.findViewById(R.id.searchlist_iv_subcategory);
            v.setTag(this);
        }
    }
}
