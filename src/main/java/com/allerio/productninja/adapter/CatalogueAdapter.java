/*
 * Lists catalogues in a list view, one row per Catalogue, showing its street address, a formatted
 * date and a total-lots label. The lot count comes from a database query made each time a row is
 * drawn, through a DatabaseHelper created with the adapter. Rows are reused through a ViewHolder
 * kept in the view's tag.
 */
package com.allerio.productninja.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerio.productninja.DatabaseHelper;
import com.allerio.productninja.R;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.utils.CommonMethods;

import java.util.ArrayList;

public class CatalogueAdapter extends BaseAdapter {

    ArrayList<Catalogue> malCatalogue;
    Context mContext;
    DatabaseHelper mDatabaseHelper;

    public CatalogueAdapter(Context mContext, ArrayList<Catalogue> malCatalogue) {
        this.mContext = mContext;
        this.malCatalogue = malCatalogue;

        // One helper serves every getView call of this adapter.
        mDatabaseHelper = new DatabaseHelper(mContext);
    }

    @Override
    public int getCount() {
        return malCatalogue.size();
    }

    @Override
    public Catalogue getItem(int position) {
        return malCatalogue.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row gets a holder here. Its constructor stores itself as the view's tag, so
        // the read below finds a holder for both new and recycled rows.
        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_catalogue, null);
            holder = new ViewHolder(view);
        }

        holder = (ViewHolder) view.getTag();

        holder.tvStreetAddress.setText(malCatalogue.get(position).getStreetAddress());

        String catalogueDate = CommonMethods.convertDate(malCatalogue.get(position).getDate());
        holder.tvDate.setText(catalogueDate);

        // The label text is followed directly by the count, for example the label then 12. This
        // runs one count query each time a row is bound.
        holder.tvLots.setText(mContext.getString(R.string.catalogue_totallots_lbl) + mDatabaseHelper.getLotsByCatalogueIdCount(malCatalogue.get(position).getId()));

        return view;
    }

    class ViewHolder {
        TextView tvStreetAddress;

        TextView tvDate;

        TextView tvLots;

        ImageView iv_icon;

        public ViewHolder(View view) {
            tvStreetAddress = (TextView) view.findViewById(R.id.catalogue_tv_streetaddress);
            tvDate = (TextView) view.findViewById(R.id.catalogue_tv_date);
            tvLots = (TextView) view.findViewById(R.id.catalogue_tv_lots);
            view.setTag(this);
        }
    }
}
