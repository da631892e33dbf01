/*
 * Shows one ImageView per image file. Each row is inflated once, and its ImageView is cached in a
 * holder stored in the view's tag so the row can be reused for later positions. The image itself
 * is loaded by the app's shared image loader from a URI string built from the file's absolute
 * path.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allerio.productninja.ProductNinjaApp;
import com.allerio.productninja.R;

import java.io.File;
import java.util.List;

public class ImageGalleryAdapter extends BaseAdapter {

    private Context mContext;
    private final List<File> malimageFiles;

    public ImageGalleryAdapter(Context c, List<File> imageFiles) {
        mContext = c;
        malimageFiles = imageFiles;
    }

    @Override
    public int getCount() {
        return malimageFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return malimageFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageGalleryAdapter.ViewHolder holder;
        if(view == null){
            // Passing the parent with false lets the row take the parent's layout params without
            // being attached yet.
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_imagegallery, viewGroup, false);
            holder = new ImageGalleryAdapter.ViewHolder();
            holder.ivImage = (ImageView) view.findViewById(R.id.imagegallery_iv_image);
            view.setTag(holder);
        }else{
            holder = (ImageGalleryAdapter.ViewHolder) view.getTag();
        }
        // The loader is handed the reused ImageView on every call, so a recycled row gets the new
        // position's image.
        ProductNinjaApp.mImageLoader.displayImage("file:/" + malimageFiles.get(position).getAbsolutePath(), holder.ivImage);
        return view;
    }

    private static class ViewHolder {
        ImageView ivImage;
    }
}
