/*
 * Feeds a list of AccountGroup objects to a ListView, one row per group showing its name and a
 * readable type label. Rows are recycled: a new row is inflated only when the list passes no old
 * view, and its ViewHolder rides in the view's tag. The edit button in each row opens
 * AddAccountGroupActivity with that row's group as an extra.
 */
package com.dratatia.accounting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.List;

import model.AccountGroup;

public class AccountGroupListAdapter extends BaseAdapter {
    private static final String TAG = "AccountGroupListAdapter";
    private Activity mContext;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private ProgressDialog pDialog;
    List<AccountGroup> accGroupList;

    /**
     * Keeps the caller's list by reference, so changes the caller makes to it appear once the
     * adapter is told the data changed.
     */
    public AccountGroupListAdapter(Activity context, List<AccountGroup> accGroupList) throws Exception {
        mContext = context;
        this.accGroupList = accGroupList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return accGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        return accGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        AccountGroupListAdapter.ViewHolder holder;
        // A null convertView means there is no row to reuse; otherwise the holder stored in the
        // tag spares another view lookup.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.listraw_account_group, null);
            holder = new AccountGroupListAdapter.ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (AccountGroupListAdapter.ViewHolder) rowView.getTag();
        }

        // Maps the stored type code to a label: "1" Asset, "2" Liability, "3" Income, "4" Expense.
        // Any other code keeps the default "Asset"; a group with type "3", for example, shows
        // Income.
        String groupType = "Asset";

        if (accGroupList.get(position).getType().equalsIgnoreCase("1")) {
            groupType = "Asset";
        } else if (accGroupList.get(position).getType().equalsIgnoreCase("2")) {
            groupType = "Liability";
        } else if (accGroupList.get(position).getType().equalsIgnoreCase("3")) {
            groupType = "Income";
        } else if (accGroupList.get(position).getType().equalsIgnoreCase("4")) {
            groupType = "Expense";
        }

        holder.txt_group_type.setText(groupType);
        holder.txt_group_name.setText(accGroupList.get(position).getName());

        // A fresh listener is set on every bind, so a recycled row opens the group now at this
        // position and not the one it showed before.
        holder.img_btn_edit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AccountGroup selectedAccGroup = (AccountGroup) getItem(position);
                        // The group travels as an intent extra, so AccountGroup has to stay a type
                        // putExtra accepts.
                        mContext.startActivity(new Intent(mContext, AddAccountGroupActivity.class).putExtra("selectedAccGroup", selectedAccGroup));
                        mContext.overridePendingTransition(R.anim.enter_from_left,
                                R.anim.hold_bottom);
                    }
                }
        );
        return rowView;
    }


    /**
     * Holds the three views of a row; ButterKnife fills the annotated fields from the row view in
     * the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.txt_group_name)
        TextView txt_group_name;
        @BindView(R.id.txt_group_type)
        TextView txt_group_type;
        @BindView(R.id.img_btn_edit)
        ImageButton img_btn_edit;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
