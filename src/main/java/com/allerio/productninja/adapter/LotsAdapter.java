/*
 * Lists lots in a list view, showing each Lots entry's number, title, detail, formatted time and
 * image count, plus a thumbnail when it has one. Row views are inflated once and reused. Their
 * child views are bound into a ViewHolder by ButterKnife, and the holder is kept in the view's
 * tag. Thumbnails go through the app's shared image loader, and rows without an image have their
 * ImageView cleared.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerio.productninja.ProductNinjaApp;
import com.allerio.productninja.R;
import com.allerio.productninja.model.Lots;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;

import java.io.File;
import java.util.ArrayList;

public class LotsAdapter extends BaseAdapter {

    ArrayList<Lots> malLots;
    Context mContext;
    String TAG = LotsAdapter.class.getSimpleName();

    public LotsAdapter(Context mContext, ArrayList<Lots> lots) {
        this.mContext = mContext;
        this.malLots = lots;
    }

    @Override
    public int getCount() {
        return malLots.size();
    }

    @Override
    public Lots getItem(int position) {
        return malLots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The root is null, so no parent layout params are applied to the inflated row.
            view = mInflater.inflate(R.layout.adapter_viewlots, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Lots lots = malLots.get(position);

        // Concatenating with "" turns any value into text, including null, so a null title shows
        // as the word null.
        holder.tvLotsNumber.setText("" + lots.getLotsNumber());
        holder.tvLotsTitle.setText("" + lots.getTitle());
        holder.tvLotsDetail.setText("" + lots.getDetail());

        String lotsTime = CommonMethods.convertTime(lots.getTime());
        holder.tvLotsTime.setText(lotsTime);

        // An image is shown only when the count is above zero and the stored path is not empty.
        // The path must be non-null, because it is compared directly.
        if (lots.getMiImageCount() > 0) {
            if (!lots.getMsImagePath().equalsIgnoreCase("")) {
                // Builds a file URI from the path and decodes any percent escapes before handing
                // it to the loader.
                String imgLot = Uri.decode(Uri.fromFile(new File(lots.getMsImagePath())).toString());
                ProductNinjaApp.mImageLoader.displayImage(imgLot, holder.ivLotImages);
            } else {
                // Clearing the bitmap keeps a recycled row from showing the image of the lot it
                // displayed before.
                holder.ivLotImages.setImageBitmap(null);
                AppLog.d(TAG, "No Image displayed in adapter at position " + position);
            }
        } else {
            holder.ivLotImages.setImageBitmap(null);
            AppLog.d(TAG, "image count is " + lots.getMiImageCount() + " for position " + position);
        }
        // The count is shown with a trailing space, so 3 images give "3 ".
        holder.tvTotalImages.setText(lots.getMiImageCount() + " ");

        return view;
    }

    class ViewHolder {
        @BindView(R.id.viewlots_tv_lotsNumber)
        TextView tvLotsNumber;

        @BindView(R.id.viewlots_tv_lotsTitle)
        TextView tvLotsTitle;

        @BindView(R.id.viewlots_tv_lotsDetail)
        TextView tvLotsDetail;

        @BindView(R.id.viewlots_tv_lotsTime)
        TextView tvLotsTime;

        @BindView(R.id.viewlots_tv_totalImages)
        TextView tvTotalImages;

        @BindView(R.id.viewlots_iv_lotImage)
        ImageView ivLotImages;

        public ViewHolder(View view) {
            // Fills each @BindView field from the row view, and throws at this point if a required
            // id is missing.
            ButterKnife.bind(this, view);
        }
    }
}
