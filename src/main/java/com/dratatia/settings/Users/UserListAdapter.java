/*
 * Shows users in a ListView, one recycled row per user with owner name, phone and location name,
 * plus edit and delete buttons. The adapter keeps two lists: users, which is the caller's list
 * shown and changed in place, and user_temp, a full copy taken at construction that filter()
 * rebuilds users from. Edit opens AddUserActivity with the chosen user. Delete asks for
 * confirmation, removes the user from both lists, marks it deleted through UserDAO and starts
 * UploadDataService. Each row view caches its ViewHolder in its tag.
 */
package com.dratatia.settings.Users;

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
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.User;

import util.SmartShopUtil;

public class UserListAdapter extends BaseAdapter {
    private static final String TAG = UserListAdapter.class.getSimpleName();
    UserDAO userDAO;
    LocationDAO locationDAO;
    private Activity mContext;
    /**
     * The caller's list itself, not a copy, so changes from filter() and delete are visible to
     * whoever passed it in.
     */
    private List<User> users;
    /**
     * Unfiltered copy that filter() draws from. Deletes must remove from it too, or filtering
     * would bring removed users back.
     */
    private List<User> user_temp;
    /**
     * Inflater for this adapter's own Activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Row backgrounds alternate between these two values by row position.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};
    private ProgressDialog pDialog;
    /**
     * When false, getView hides the edit and delete buttons on every row.
     */
    private boolean flag = false;

    public UserListAdapter(Activity mContext, List<User> users, boolean flag) throws Exception {
        this.mContext = mContext;
        this.users = users;
        this.user_temp = new ArrayList<User>();
        userDAO = new UserDAO(mContext);
        locationDAO = new LocationDAO(mContext);
        // Copying here, before any filter runs, keeps the full list available to filter().
        this.user_temp.addAll(users);
        this.flag = flag;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(final int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after filtering or a delete.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means there is no recycled row to reuse: inflate one and store a new holder
        // in its tag. Otherwise reuse the holder kept on the recycled view.
        if (view == null) {
            view = inflater.inflate(R.layout.listraw_cutomers, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.img_btn_view.setVisibility(View.GONE);

        // Buttons are only hidden here, never made visible again. Because flag is fixed per
        // adapter, every row gets the same state.
        if (!flag) {
            holder.img_btn_del.setVisibility(View.GONE);
            holder.img_btn_edit.setVisibility(View.GONE);
        }

        holder.txt_customer_name.setText(users.get(i).getOwnerName());
        holder.txt_customer_phno.setText(users.get(i).getPhoneNumber());
        holder.txt_customer_location.setVisibility(View.VISIBLE);
        // Resolves the location name through LocationDAO from the user's server location id, once
        // for each row bind.
        holder.txt_customer_location.setText(locationDAO.getLocationNameFromServerId(users.get(i).getLocation_id()));
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is captured when the listener is set. The listener is replaced on every bind,
                // so it follows the row's current position.
                User user = (User) getItem(i);
                Intent intent = new Intent(UserListAdapter.this.mContext, AddUserActivity.class);
                intent.putExtra("selectedUser",user);
                UserListAdapter.this.mContext.startActivity(intent);
                UserListAdapter.this.mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        holder.img_btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartShopUtil.askForInput(mContext, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String data) {
                        // Only the answer "ok" deletes; any other string does nothing.
                        if(data.equals("ok")){
                            User user = (User) getItem(i);
                            try {
                                // The row is removed from the shown list first. Then the delete
                                // status is written, and the upload service is started to send it
                                // on. The user is also removed from user_temp, so a later filter()
                                // call does not bring this user back.
                                users.remove(i);
                                user_temp.remove(user);
                                notifyDataSetChanged();
                                // If this call or the service start throws, the row has already
                                // left both lists and the exception is only logged.
                                userDAO.update_delete_status(user);
                                mContext.startService(new Intent(mContext,UploadDataService.class));
                            } catch (Exception E) {
                                Log.d(TAG, "Exception :" + E);
                            }
                        }
                    }
                }, mContext.getResources().getString(R.string.delete_user));
            }
        });

        // Example: with two colors, row 3 gives 3 % 2 = 1 and takes the second color.
        int colorPosition = i % colors.length;
        view.setBackgroundColor(colors[colorPosition]);

        return view;
    }

    /**
     * Holds one row's widgets. The generated binding class fills them when ButterKnife.bind runs
     * in the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.txt_customer_name)
        TextView txt_customer_name;
        @BindView(R.id.txt_customer_phno)
        TextView txt_customer_phno;
        @BindView(R.id.txt_customer_location)
        TextView txt_customer_location;
        @BindView(R.id.img_btn_edit)
        ImageButton img_btn_edit;
        @BindView(R.id.img_btn_del)
        ImageButton img_btn_del;
        @BindView(R.id.img_btn_view)
        ImageButton img_btn_view;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    // Filter Class
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on owner name, using the default locale on
        // both sides. For example, "an" matches "Anil". Empty text restores every user. users is
        // cleared first, so it always ends as a subset of user_temp in user_temp's order.
        charText = charText.toLowerCase(Locale.getDefault());
        users.clear();
        if (charText.length() == 0) {
            users.addAll(user_temp);
        } else {
            for (User s : user_temp) {
                if (s.getOwnerName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    users.add(s);
                }
            }
        }
        notifyDataSetChanged();
    }

}
