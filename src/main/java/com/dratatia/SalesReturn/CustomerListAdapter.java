/*
 * Shows customers in a list, with name, phone, points and e-cash on each row, and handles taps on
 * the row and its buttons. The adapter edits the caller's customer list object directly. It also
 * keeps a copy taken at construction, which filter rebuilds from and delete trims. The flag given
 * at construction picks the mode. When it is true, names are coloured by customer type and the
 * edit, view and delete buttons act. When it is false, those buttons and the money fields are
 * hidden, and tapping a row opens the customer's invoices for a sales return.
 */
package com.dratatia.SalesReturn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.AddCustomerActivity;
import com.dratatia.Customers.CustomerDAO;
import com.dratatia.Customers.CustomerInvoicesActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Customer;

import util.ConnectionDetector;
import util.SmartShopUtil;

public class CustomerListAdapter extends BaseAdapter {
    private final String TAG = getClass().getSimpleName();
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private Activity mContext;
    private ProgressDialog pDialog;
    /**
     * customers is the caller's own list and is what the rows show. customers_temp holds the full
     * set that filter draws from, so it must shrink whenever a customer is deleted.
     */
    private List<Customer> customers, customers_temp; //List of Customers holding the customers data
    /**
     * Set only in the constructor. True turns on the management buttons and type colours; false
     * turns on row taps that lead to the sales-return invoice screen.
     */
    private boolean flag;
    CustomerDAO customerDAO;

    // Alternating row background colors
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};

    public CustomerListAdapter(Activity context, List<Customer> customers, boolean flag) throws Exception {
        mContext = context;
        this.customers = customers;
        this.customers_temp = new ArrayList<>();
        // The elements are copied now, so filter can restore the full set after it clears
        // customers.
        customers_temp.addAll(customers);
        this.flag = flag;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        customerDAO = new CustomerDAO(mContext);
        pDialog.setCancelable(false);
    }


    @Override
    public int getCount() {
        // The count follows the current list, which filter may have shrunk.
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same customer gets a different id after filtering or
        // deleting.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            ViewHolder holder;

            // A new row is inflated and bound once. A recycled row gets its holder back from the
            // view tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listraw_customer_all_detail, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // These views are never made visible again. Because flag is fixed for the adapter's
            // life, a recycled row never needs them back.
            if (!flag) {
                holder.img_btn_del.setVisibility(View.GONE);
                holder.img_btn_edit.setVisibility(View.GONE);
                holder.img_btn_view.setVisibility(View.GONE);
                holder.txt_customer_cash.setVisibility(View.GONE);
                holder.txt_customer_points.setVisibility(View.GONE);
            }
            else {
                // The type is compared ignoring case. Any other value leaves the name colour
                // unchanged.
                if (customers.get(position).getCustomerSelected().equalsIgnoreCase("regular")) {
                    holder.txt_customer_name.setTextColor(mContext.getResources().getColor(R.color.regular_cust));
                }
                else if (customers.get(position).getCustomerSelected().equalsIgnoreCase("vip")) {
                    holder.txt_customer_name.setTextColor(mContext.getResources().getColor(R.color.vip_cust));
                }
                else if (customers.get(position).getCustomerSelected().equalsIgnoreCase("premium")) {
                    holder.txt_customer_name.setTextColor(mContext.getResources().getColor(R.color.premium_cust));
                }

            }

            holder.txt_customer_name.setText(customers.get(position).getName());
            holder.txt_customer_phno.setText(customers.get(position).getPhoneNumber());
            // Points and e-cash are stored as strings and shown with two decimals, so "12.5"
            // becomes "12.50". A value that does not parse throws; the outer catch logs it, and
            // the row is left partly filled.
            holder.txt_customer_points.setText(mContext.getResources().getString(R.string.points_with_colon) + String.format("%.2f",  Double.parseDouble(customers.get(position).getCurrentPoints())));
            holder.txt_customer_cash.setText(mContext.getResources().getString(R.string.ecash) + String.format("%.2f",  Double.parseDouble(customers.get(position).getOfferAmountBalance())));
            // Listeners are set again on every bind so that each one captures this call's
            // position, replacing the listeners from the row's earlier use.
            holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Customer selectedCust = (Customer) getItem(position);

                    Intent intent = new Intent(mContext, AddCustomerActivity.class);
                    intent.putExtra("selectedCust", selectedCust);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
            });
            holder.img_btn_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Customer selectedCust = (Customer) getItem(position);
                    // A server id of 0 shows the cust_not_synced message instead of opening the
                    // invoices.
                    if (Integer.parseInt(selectedCust.getId()) != 0) {

                        Intent intent = new Intent(mContext, CustomerInvoicesActivity.class);
                        intent.putExtra("selectedCust", selectedCust);
                        mContext.startActivity(intent);
                        mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    }
                    else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.cust_not_synced), Toast.LENGTH_SHORT).show();
                    }

                }
            });
            holder.img_btn_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    //Display Confirm Message to Delete the customer
                    SmartShopUtil.askForInput(mContext, new AlertDialogCallback<String>() {

                                @Override
                                public void alertDialogCallback(String rValue) {
                                    // Only the reply "ok" deletes; any other reply does nothing.
                                    if (rValue.equals("ok")) {
                                        // The customer is read before its position is removed.
                                        // Then it is taken out of the shown list by position and
                                        // out of the full copy by identity, and the list is
                                        // refreshed. Finally it is marked through
                                        // update_delete_status and UploadDataService is started.
                                        Customer selectedCust = (Customer) getItem(position);
                                        try {
                                            customers.remove(position);
                                            customers_temp.remove(selectedCust);
                                            notifyDataSetChanged();
                                            customerDAO.update_delete_status(selectedCust);
                                            Intent uploadServiceIntent = new Intent(mContext, UploadDataService.class);
                                            mContext.startService(uploadServiceIntent);
                                        }
                                        catch (Exception e) {
                                            Log.d(TAG, "Exception :" + e);
                                        }
                                    }
                                }
                            },
                            mContext.getResources().getString(R.string.delete_customer)
                    );
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    {
                        // A row tap acts only when flag is false; in management mode the listener
                        // does nothing.
                        if (!flag) {

                            ConnectionDetector cd = new ConnectionDetector(mContext);
                            // When offline, the sales-return screen is blocked if
                            // str_has_multi_location or str_has_multi_shop reads "1". If neither
                            // does, the tap goes ahead without a connection.
                            if (!cd.isConnectingToInternet() && (SmartShopUtil.ReadSharePrefrenceSettingsString(mContext, "str_has_multi_location").equals("1") || SmartShopUtil.ReadSharePrefrenceSettingsString(mContext, "str_has_multi_shop").equals("1"))) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.not_allow_sales_return_in_offline), Toast.LENGTH_LONG).show();
                                return;
                            }

                            Customer selectedCust = (Customer) getItem(position);

                            Intent intent = new Intent(mContext, CustomerInvoicesActivity.class);
                            // Passes the id, local id and name as separate extras plus the
                            // ISFROMSALESRETURNSCREEN marker, whereas the view button passes the
                            // whole Customer.
                            intent.putExtra("custID", selectedCust.getId());
                            intent.putExtra("custLocalID", selectedCust.getLocal_id());
                            intent.putExtra("custName", selectedCust.getName());
                            intent.putExtra(CustomerInvoicesActivity.ISFROMSALESRETURNSCREEN, true);
                            mContext.startActivity(intent);
                            mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);

                        }
                    }
                }
            });

            // Picks a colour by position modulo 2: positions 0 and 2 get the first colour,
            // position 1 the second.
            convertView.setBackgroundColor(colors[position % colors.length]);

        }
        catch (Exception e) {
            // Any failure while binding is logged, and the row view is still returned.
            Log.e(TAG, "Exception in customer viewing: " + e);
        }

        return convertView;
    }

    /**
     * Lowers the query with the default locale and refills customers from the full copy. An empty
     * query restores everyone. Otherwise a customer is kept when its lowered name contains the
     * query or its phone contains it. For example, "AB" becomes "ab" and keeps any name containing
     * "ab" in any case.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        customers.clear();
        if (charText.length() == 0) {
            customers.addAll(customers_temp);
        }
        else {
            for (Customer s : customers_temp) {
                if (s.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    customers.add(s);
                }
                // The phone number is not lowered, so it is matched against the lowered query text
                // as it is.
                if (s.getPhoneNumber().contains(charText)) {
                    customers.add(s);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these annotated fields from the row view when the holder is constructed.
     */
    public class ViewHolder {
        @BindView(R.id.txt_customer_name)
        TextView txt_customer_name;
        @BindView(R.id.txt_customer_phno)
        TextView txt_customer_phno;
        @BindView(R.id.txt_customer_points)
        TextView txt_customer_points;
        @BindView(R.id.txt_customer_cash)
        TextView txt_customer_cash;
        @BindView(R.id.img_btn_edit)
        ImageView img_btn_edit;
        @BindView(R.id.img_btn_del)
        ImageView img_btn_del;
        @BindView(R.id.img_btn_view)
        ImageView img_btn_view;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
