/*
 * Lists subcategories with their category name and an image read from internal storage, and
 * narrows the list by name through a Filter. The adapter keeps two references:
 * malOriginalSubCategory, the list given at construction, and malSubCategory, which getCount,
 * getItem and getView read. Filtering always scans the original list, and publishing swaps only
 * the displayed reference, so each new search starts again from the full set. Row views are reused
 * through a ViewHolder that stores itself in the view's tag.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerio.productninja.R;
import com.allerio.productninja.model.SubCategory;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Utils;

import java.util.ArrayList;

public class SearchListAdapter extends BaseAdapter implements Filterable {

    Context mContext;
    ArrayList<SubCategory> malSubCategory;
    /**
     * Holds the last decoded image, and is replaced on every getView call.
     */
    Bitmap bmp;
    String TAG = SearchListAdapter.class.getName();
    /**
     * This is never reassigned after construction, so it keeps the full list while malSubCategory
     * points at filter results.
     */
    private ArrayList<SubCategory> malOriginalSubCategory;


    public SearchListAdapter(Context mContext, ArrayList<SubCategory> malSubCategory) {
        this.mContext = mContext;
        this.malSubCategory = malSubCategory;
        this.malOriginalSubCategory = malSubCategory;
    }

    @Override
    public int getCount() {
        return malSubCategory.size();
    }

    @Override
    public SubCategory getItem(int position) {
        return malSubCategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_searchlist, null);
            // The constructor stores the holder as the view's tag, so the read below works for new
            // and recycled rows alike.
            holder = new ViewHolder(view);
        }

        holder = (ViewHolder) view.getTag();

        holder.tvSubCategoryName.setText(malSubCategory.get(position).getSubCategoryName());
        holder.tvCategoryName.setText(malSubCategory.get(position).getCategoryName());

        // The path is the prefix from getImageFileName joined directly to the subcategory's stored
        // path, with no separator added here.
        final String imgpath = CommonMethods.getImageFileName(mContext) + malSubCategory.get(position).getSubCategoryImagePath();

        AppLog.d(TAG, "imagePath" + imgpath);
        bmp = Utils.getInternalImageBitmap(imgpath);

        // A missing image clears the ImageView, so a recycled row does not keep an earlier row's
        // picture.
        if (bmp != null) {
            holder.ivSubCategory.setImageBitmap(bmp);
        } else
            holder.ivSubCategory.setImageBitmap(null);

        return view;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. Android runs its performFiltering off the UI
        // thread and its publishResults on the UI thread.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                ArrayList<SubCategory> filteredList = new ArrayList<SubCategory>();

                AppLog.d(TAG, "constraint" + constraint);
                if (constraint != null) {

                    AppLog.d(TAG, "is not null");

                    // If the original list is null or empty, the result is an empty list.
                    if (malOriginalSubCategory != null && malOriginalSubCategory.size() > 0) {

                        for (SubCategory subcategoryRow : malOriginalSubCategory) {
                            String name = subcategoryRow.getSubCategoryName();
                            // Matching is by substring of the lowercased name, so the name Oak
                            // Tables matches the constraint tab.
                            if (name.toLowerCase().contains(constraint.toString())) {
                                filteredList.add(subcategoryRow);
                            }
                        }
                    }
                    // set the Filtered result to return
                    results.values = filteredList;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Replaces only the displayed list reference and then redraws, leaving the
                // original list as it was.
                malSubCategory = (ArrayList<SubCategory>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder {
        TextView tvSubCategoryName;
        TextView tvCategoryName;
        ImageView ivSubCategory;

        public ViewHolder(View view) {
            tvSubCategoryName = (TextView) view.findViewById(R.id.searchlist_tv_subcategory);
            tvCategoryName = (TextView) view.findViewById(R.id.searchlist_tv_category);
            ivSubCategory = (ImageView) view.findViewById(R.id.searchlist_iv_subcategory);
            view.setTag(this);
        }
    }

}
