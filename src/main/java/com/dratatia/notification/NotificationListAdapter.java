/*
 * Shows each NotificationModel's action and error message in a row inflated from
 * listraw_notification. The count and items are read straight from the list the caller passed, so
 * the caller calls notifyDataSetChanged after changing it. Rows are recycled through a ViewHolder
 * kept in each view's tag.
 */
package com.dratatia.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.NotificationModel;

public class NotificationListAdapter extends BaseAdapter {
    private List<NotificationModel> notifications;

    private List<NotificationModel> notifications_temp;
    private Activity mContext;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private ProgressDialog pDialog;
    private boolean flag;
    private static final String TAG = "UserListAdapter";

    @SuppressLint("InflateParams")
    public NotificationListAdapter(Activity context, List<NotificationModel> notifications, boolean flag) throws Exception {

        this.mContext = context;


        // The caller's list is read directly, so items the caller adds show up after
        // notifyDataSetChanged. notifications_temp is a separate snapshot of the list's contents at
        // construction.
        this.notifications = notifications;
        this.notifications_temp = new ArrayList<NotificationModel>();
        this.notifications_temp.addAll(notifications);
        this.flag = flag;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Set as non-cancelable, so back presses do not dismiss it while it is shown.
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        NotificationListAdapter.ViewHolder viewHolder;
        // A row is inflated only when the list offers no recycled view; its holder is stored in
        // the tag, so a reused row skips the view lookups.
        if (v == null) {
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the list.
            v = inflater.inflate(R.layout.listraw_notification, null);
            viewHolder=new NotificationListAdapter.ViewHolder(v);
            v.setTag(viewHolder);
        }else{
            viewHolder=(NotificationListAdapter.ViewHolder)v.getTag();
        }
        viewHolder.txt_action.setText(notifications.get(position).action);
        viewHolder.txt_error_message.setText(notifications.get(position).error_message);

        return v;
    }

    public class ViewHolder{

        @BindView(R.id.txt_action)
        TextView txt_action;
        @BindView(R.id.txt_error_message)
        TextView txt_error_message;

        /**
         * Binding runs once per inflated row, filling txt_action and txt_error_message for getView
         * to reuse.
         */
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


}
