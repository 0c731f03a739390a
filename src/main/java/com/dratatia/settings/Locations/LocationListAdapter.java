/*
 * Supplies a ListView with location rows that show each shop's title and address, and handles
 * edit, delete and search for those rows. Two lists are kept. `locations` is the visible list,
 * which is the caller's own list object. `locations_temp` is a full snapshot taken in the
 * constructor, and filter rebuilds the visible list from it. Delete removes a row from both lists,
 * marks it deleted through LocationDAO and starts UploadDataService. Edit opens
 * AddLocationActivity with the chosen item.
 */
package com.dratatia.settings.Locations;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Locations;

import util.SmartShopUtil;

public class LocationListAdapter extends BaseAdapter {
    private static final String TAG = "LocationListAdapter";
    LocationDAO locationDAO;
    private List<Locations> locations;
    private List<Locations> locations_temp;
    /**
     * Inflater for this adapter's own Activity.
     */
    private LayoutInflater inflater = null;
    private Activity mContext;
    /**
     * These are the row background colours, and getView picks one by row position modulo the array
     * length.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};
    private ProgressDialog pDialog;

    /**
     * When false, getView hides the edit and delete buttons in every row.
     */
    private boolean flag;

    /**
     * The passed list is stored as is, so filter and delete change the caller's list as well.
     */
    public LocationListAdapter(Activity mContext, List<Locations> locations, boolean flag) throws Exception {
        this.mContext = mContext;
        this.locations = locations;

        locations_temp = new ArrayList<Locations>();
        // The snapshot is taken here, and deleted rows are also removed from it.
        this.locations_temp.addAll(locations);
        locationDAO = new LocationDAO(this.mContext);
        this.flag = flag;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        pDialog = new ProgressDialog(mContext);
        // Set progressbar message
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id refers to a different item after a filter or a
        // delete.
        return position;
    }


    /**
     * A recycled row reuses the holder stored in its tag; otherwise a new row is inflated and
     * bound.
     */
    public View getView(final int i, View view, ViewGroup arg2) {
        ViewHolder holder;
        View rowView = view;

        if (rowView == null) {

            rowView = inflater.inflate(R.layout.listraw_cutomers, null);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);


        } else
            holder = (ViewHolder) rowView.getTag();

        // The view button is hidden in every row, whatever the value of flag.
        holder.img_btn_view.setVisibility(View.GONE);

        if(!flag){
            holder.img_btn_del.setVisibility(View.GONE);
            holder.img_btn_edit.setVisibility(View.GONE);
            holder.img_btn_view.setVisibility(View.GONE);

        }

        holder.txt_customer_name.setText(locations.get(i).getShopTitle());
        holder.txt_customer_phno.setText(locations.get(i).getShopAddress());


        // Listeners are set again on every bind, so they capture this call's position i and not
        // the one the recycled row had before.
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Launching new Activity on selecting single List Item
                Locations selectedLoca = (Locations) getItem(i);

                Intent intent = new Intent(mContext, AddLocationActivity.class);
                intent.putExtra("selectedLoca", selectedLoca);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });
        holder.img_btn_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                SmartShopUtil.askForInput(mContext, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String string) {
                        try {
                            // Only the string "ok" from the dialog callback triggers the delete;
                            // any other answer leaves both lists unchanged.
                            if (string.equals("ok")) {
                                Locations selectedLoca = (Locations) getItem(i);
                                // The item is removed by index from the visible list but by object
                                // from the snapshot, because after filtering index i does not
                                // match the snapshot's order.
                                locations.remove(i);
                                locations_temp.remove(selectedLoca);
                                notifyDataSetChanged();
                                // The DAO update and service start run after the lists have
                                // changed; an exception from either is caught and only logged.
                                locationDAO.update_delete_status(selectedLoca);
                                mContext.startService(new Intent(mContext, UploadDataService.class));
                            }
                        } catch (Exception e) {
                            Log.v("", "Exception: " + e);

                        }
                    }
                }, mContext.getResources().getString(R.string.delete_location));


            }
        });
        // With two colours, i % 2 alternates them: row 0 gets the first colour, row 1 the second,
        // row 2 the first again.
        rowView.setBackgroundColor(colors[i % colors.length]);


        return rowView;
    }


    /**
     * This is a case-insensitive substring match on shop title against the snapshot. For example,
     * "cafe" keeps "Main Cafe" but drops "Bakery". An empty string restores every snapshot item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        locations.clear();
        if (charText.length() == 0) {
            locations.addAll(locations_temp);
        } else {
            for (Locations loc_temp : locations_temp) {
                if (loc_temp.getShopTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    locations.add(loc_temp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views so getView does not look them up again; ButterKnife fills the
     * annotated fields in the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.txt_customer_name)
        TextView txt_customer_name;
        @BindView(R.id.txt_customer_phno)
        TextView txt_customer_phno;
        @BindView(R.id.img_btn_edit)
        ImageButton img_btn_edit;
        @BindView(R.id.img_btn_del)
        ImageButton img_btn_del;
        @BindView(R.id.img_btn_view)
        ImageButton img_btn_view;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
