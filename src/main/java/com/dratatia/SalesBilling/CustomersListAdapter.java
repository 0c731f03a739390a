/*
 * Shows a list of customers, one row each with name, phone and edit, view and delete buttons, and
 * starts the screens or actions behind those rows. The constructor keeps the caller's list as the
 * displayed list and copies it into customers_temp, the full snapshot from which filter rebuilds
 * the displayed list. flag, set once per adapter, picks the mode: when false the three buttons are
 * hidden and tapping a row starts a sale for that customer, and when true row taps do nothing. A
 * delete removes the customer from both lists before CustomerDAO records it.
 */
package com.dratatia.SalesBilling;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.AddCustomerActivity;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Customers.CustomerInvoicesActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Customer;

import util.SmartShopUtil;

public class CustomersListAdapter extends BaseAdapter {


    private final String TAG = getClass().getSimpleName();
    private Activity mContext;
    /**
     * customers is the caller's own list, not a copy, so removals and filtering here also change
     * the caller's list. customers_temp is the adapter's private copy.
     */
    private List<Customer> customers, customers_temp;
    private boolean flag;
    /**
     * Held per instance and set by each constructor from its own Activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Row backgrounds alternate between these two colours, chosen by position at the end of
     * getView.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};
    private ProgressDialog pDialog;
    CustomerDAO customerDAO;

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


    public CustomersListAdapter(Activity context, List<Customer> customers, boolean flag) throws Exception {
        mContext = context;
        this.customers = customers;
        // The snapshot is taken once, so customers added to the caller's list later are not in
        // customers_temp and the next filter drops them.
        this.customers_temp = new ArrayList<Customer>();
        customers_temp.addAll(this.customers);
        this.flag = flag;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        customerDAO = new CustomerDAO(mContext);
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a customer's id changes when filtering or a delete
        // shifts the rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from that tag instead of repeating the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_cutomers, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Visibility is only ever set to GONE here. Since flag is fixed for the adapter, a
        // recycled row never needs it set back.
        if (!flag) {
            holder.img_btn_del.setVisibility(View.GONE);
            holder.img_btn_edit.setVisibility(View.GONE);
            holder.img_btn_view.setVisibility(View.GONE);
        }

        holder.txt_customer_name.setText(customers.get(position).getName());
        holder.txt_customer_phno.setText(customers.get(position).getPhoneNumber());


        // Listeners are set again on every getView so that a recycled row's closures capture the
        // position it now shows.
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Customer currentCust = (Customer) getItem(position);
                Intent intent = new Intent(mContext, AddCustomerActivity.class);
                intent.putExtra("selectedCust", currentCust);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.enter_from_left,
                        R.anim.hold_bottom);
            }
        });

        holder.img_btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Customer currentCust = (Customer) getItem(position);
                // An id of "0" gets the not-synced toast instead of the invoices screen; an id
                // that is not a number makes parseInt throw NumberFormatException.
                if (Integer.parseInt(currentCust.getId()) != 0) {
                    Intent intent = new Intent(mContext, CustomerInvoicesActivity.class);
                    intent.putExtra("selectedCust", currentCust);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left,
                            R.anim.hold_bottom);
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.cust_not_synced), Toast.LENGTH_SHORT).show();
                }

            }
        });


        holder.img_btn_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SmartShopUtil.askForInput(mContext, new AlertDialogCallback<String>() {

                    @Override
                    public void alertDialogCallback(String result) {

                        // The dialog's result string is not read, so any callback removes the
                        // customer at the captured position.
                        final Customer currentCust = (Customer) getItem(position);
                        try {
                            // Both the displayed list and customers_temp lose the entry, so a
                            // later filter does not bring it back.
                            customers.remove(position);
                            customers_temp.remove(currentCust);
                            notifyDataSetChanged();
                            // The database call comes after the lists change, so if it throws, the
                            // row is already gone from the screen and the exception is only
                            // logged.
                            customerDAO.update_delete_status(currentCust);

                        } catch (Exception e) {
                            Log.d(TAG, "Exception :" + e);
                        }
                    }
                }, mContext.getResources().getString(R.string.delete_customer));
            }
        });


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag) {
                    final Customer currentCust = (Customer) getItem(position);
                    Log.d(TAG, "========= Customer current_points: " + currentCust.getCurrentPoints());
                    Log.d(TAG, "========= Customer offer_amount_balance: " + currentCust.getOfferAmountBalance());
                    // A stored value of "0" opens InputDirectTotalAmountActivity; any other value
                    // opens SelectItemActivityExpandList. Both receive the customer as
                    // "selectedCust".
                    String like_to_category = SmartShopUtil.ReadSharePrefrenceSettingsString(mContext, "str_like_to_disp_pro_cat");
                    if (like_to_category.equals("0")) {
                        mContext.startActivity(new Intent(mContext, InputDirectTotalAmountActivity.class).putExtra("selectedCust", currentCust));
                        mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    } else {

                        mContext.startActivity(new Intent(mContext, SelectItemActivityExpandList.class).putExtra("selectedCust", currentCust));
                        mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    }

                }
            }
        });

        // For position 5, 5 % 2 = 1, so the row gets the second colour.
        int colorPos = position % colors.length;
        convertView.setBackgroundColor(colors[colorPos]);

        return convertView;
    }

    /**
     * Names are matched case-insensitively in the default locale, and phone numbers are matched as
     * typed. Empty text restores the full snapshot. A customer whose name and phone both match is
     * added once.
     */
    public void filter(String charText) {
        // Lowercasing also applies to the phone check, which leaves digits unchanged.
        charText = charText.toLowerCase(Locale.getDefault());
        // The displayed list is emptied and refilled from the snapshot, so each call starts from
        // all customers rather than from the last filtered result.
        customers.clear();
        if (charText.length() == 0) {
            customers.addAll(customers_temp);
        } else {
            for (Customer cust : customers_temp) {
                if (cust.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    customers.add(cust);
                }
                else if (cust.getPhoneNumber().contains(charText)) {
                    customers.add(cust);
                }
            }
        }
        notifyDataSetChanged();
    }

}
