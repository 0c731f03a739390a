/*
 * Shows customers in a ListView, narrows the list by search text, and sends taps on a row or its
 * buttons to the next screen. Two lists are kept. The first is the caller's list, which is shown
 * row by row and rewritten by filter. The second is customers_temp, a private copy of the starting
 * contents that filter searches and that delete also trims. The flag and from values passed to the
 * constructor decide which row widgets appear and where a row tap leads. The delete button asks
 * for confirmation, removes the customer from both lists, marks it deleted through CustomerDAO and
 * starts UploadDataService.
 */
package com.dratatia.Customers;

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

import com.dratatia.Order.SelectSalesOrderProductActivity;
import com.dratatia.SalesBilling.InputDirectTotalAmountActivity;
import com.dratatia.SalesBilling.SelectItemActivityExpandList;
import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Customer;

import util.SmartShopUtil;

public class CustomersListAdapter extends BaseAdapter {
    private static final String TAG = CustomersListAdapter.class.getSimpleName();
    private LayoutInflater inflater = null;
    private Activity mContext;
    private ProgressDialog pDialog;
    private List<Customer> customers, customers_temp;
    /**
     * Row backgrounds take these two values in turn by position, so neighbouring rows alternate.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};
    /**
     * When false, rows act as a picker: edit, delete, points and cash are hidden and a row tap
     * opens the next screen. When true, those widgets stay visible, the name is tinted by
     * category, and row taps do nothing.
     */
    private boolean flag;
    /**
     * Chooses the row-tap destination and whether the view button is shown. The code tests for 1,
     * 2 and 3, and any other value goes to the default branch.
     */
    private int from = 0;
    CustomerDAO customerDAO;

    public CustomersListAdapter(Activity context, List<Customer> customers, boolean flag, int
            from) throws
            Exception {
        mContext = context;
        // The caller's list is kept by reference, so filter and delete change the very list the
        // caller passed in.
        this.customers = customers;
        this.customers_temp = new ArrayList<Customer>();
        // Starts as a snapshot of every customer and is the source filter rebuilds from. It only
        // ever shrinks, on delete.
        customers_temp.addAll(customers);
        this.flag = flag;
        this.from = from;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pDialog = new ProgressDialog(context);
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
        // The position doubles as the id, so ids shift whenever filter or delete changes the list.
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        try {
        ViewHolder holder;
            // Only a freshly inflated row creates a ViewHolder; a recycled row reuses the one
            // stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listraw_customer_all_detail, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            if(!flag){
             holder.img_btn_edit.setVisibility(View.GONE);
             holder.img_btn_del.setVisibility(View.GONE);
             holder.txt_customer_points.setVisibility(View.GONE);
             holder.txt_customer_cash.setVisibility(View.GONE);
                // When from is 2 the view button is hidden as well, leaving only name and phone.
                if (from == 2) {
                    holder.img_btn_view.setVisibility(View.GONE);
                } else {
                    holder.img_btn_view.setVisibility(View.VISIBLE);
                }

            }else {
                // name colour follows the customer category
                if (customers.get(i).getCustomerSelected().equalsIgnoreCase("regular")) {
                    holder.txt_customer_name.setTextColor(mContext.getResources().getColor(R.color.regular_cust));
                } else if (customers.get(i).getCustomerSelected().equalsIgnoreCase("vip")) {
                    holder.txt_customer_name.setTextColor(mContext.getResources().getColor(R.color.vip_cust));
                } else if (customers.get(i).getCustomerSelected().equalsIgnoreCase("premium")) {
                    // Any other category value sets no colour, so the text keeps whatever colour
                    // the view already had.
                    holder.txt_customer_name.setTextColor(mContext.getResources().getColor(R.color.premium_cust));
                }
            }
            holder.txt_customer_name.setText(customers.get(i).getName());
            holder.txt_customer_phno.setText(customers.get(i).getPhoneNumber());
            // Points and balance are stored as strings, parsed to double and shown with two
            // decimals after the label, so "12.5" becomes "12.50". A non-numeric value throws
            // here. The catch at the end logs it and skips the rest of this row's setup, including
            // the listeners and the background.
            holder.txt_customer_points.setText((mContext).getResources().getString(R.string.points_with_colon) + String.format("%.2f", Double.parseDouble(customers.get(i).getCurrentPoints())));
            holder.txt_customer_cash.setText(mContext.getResources().getString(R.string.ecash) + String.format("%.2f", Double.parseDouble(customers.get(i).getOfferAmountBalance())));

            holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Each listener captures the position i, and getItem reads from the list as it
                    // stands at the moment of the tap.
                    Customer item = (Customer) getItem(i);
                    Intent intent = new Intent(mContext, AddCustomerActivity.class);
                    intent.putExtra("selectedCust", item);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
            });
            holder.img_btn_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Customer item = (Customer) getItem(i);

                    // invoices can only be shown for customers already synced to the server
                    if (Integer.parseInt(item.getId()) != 0) {
                        Intent intent = new Intent(mContext, CustomerInvoicesActivity.class);
                        intent.putExtra("custID", item.getId());
                        intent.putExtra("custLocalID", item.getLocal_id());
                        intent.putExtra("custName", item.getName());
                        intent.putExtra(CustomerInvoicesActivity.ISFROMSALESRETURNSCREEN, false);
                        mContext.startActivity(intent);
                        mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string
                                .cust_not_synced), Toast
                                .LENGTH_SHORT).show();
                    }

                }
            });

            holder.img_btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog callback receives "ok" on confirmation; any other value leaves
                    // the customer untouched.
                    SmartShopUtil.askForInput(mContext, new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String value) {
                            if (value.equals("ok")) {


                                Customer item = (Customer) getItem(i);
                                try {

                                        // The customer is removed by position from the shown list
                                        // and by object from the master copy, so it stays gone
                                        // after a later filter. The list refreshes before the DAO
                                        // write.
                                        customers.remove(i);
                                        customers_temp.remove(item);
                                        notifyDataSetChanged();

                                        // The deletion is recorded through the DAO and then
                                        // UploadDataService is started. An exception from either
                                        // is logged, and the customer stays out of both lists.
                                        customerDAO.update_delete_status(item);

                                        mContext.startService(new Intent(mContext,
                                                UploadDataService.class));

                                } catch (Exception e) {
                                    Log.d(TAG, "Exception :" + e);
                                }
                            }
                        }
                    }, mContext.getResources().getString(R.string.delete_customer));

                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Row taps act only in picker mode; with flag true the listener is set but
                    // does nothing.
                    if (!flag) {

                        if (from == 1) {
                            Customer item = (Customer) getItem(i);
                            Log.d(TAG, "========= Customer current_points: " + item.getCurrentPoints());
                            Log.d(TAG, "========= Customer offer_amount_balance: " + item.getOfferAmountBalance());


                            // A "str_like_to_disp_pro_cat" setting equal to "0" opens direct total
                            // entry. Any other string opens the item list.
                            if (SmartShopUtil.ReadSharePrefrenceSettingsString(mContext,
                                    "str_like_to_disp_pro_cat").equals("0")) {
                                mContext.startActivity(new Intent(mContext,
                                        InputDirectTotalAmountActivity.class).putExtra("selectedCust", item));
                                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                            } else {
                                mContext.startActivity(new Intent(mContext,
                                        SelectItemActivityExpandList.class).putExtra("selectedCust", item).putExtra("from", 1));
                                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                            }
                        } else if (from == 3) {
                            Customer item = (Customer) getItem(i);
                            Log.d(TAG, "========= Customer current_points: " + item.getCurrentPoints());
                            Log.d(TAG, "========= Customer offer_amount_balance: " + item.getOfferAmountBalance());

                            if (SmartShopUtil.ReadSharePrefrenceSettingsString(mContext,
                                    "str_like_to_disp_pro_cat").equals("0")) {
                                mContext.startActivity(new Intent(mContext,
                                        InputDirectTotalAmountActivity.class).putExtra("selectedCust", item));
                                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                            } else {
                                mContext.startActivity(new Intent(mContext,
                                        SelectItemActivityExpandList.class).putExtra("selectedCust", item).putExtra("from", 2));
                                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                            }

                        } else {
                            // Any from other than 1 or 3, including 2, opens the sales order
                            // product screen.
                            Customer item = (Customer) getItem(i);
                            mContext.startActivity(new Intent(mContext,
                                    SelectSalesOrderProductActivity.class).putExtra("selectedCust", item));
                            mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                        }

                    }
                }

            });
        // Even positions take colors[0] and odd positions colors[1]; for example, row 3 gives 3 %
        // 2 = 1.
        convertView.setBackgroundColor(colors[i % colors.length]);


    } catch (Exception e) {
        Log.d(TAG, "Exception in customer viewing: " + e);
    }

        // The view is returned even after a caught exception, so a row whose binding failed still
        // appears, partly filled.
        return convertView;
    }

    /**
     * Rebuilds the shown list from customers_temp. Empty text restores every customer. Otherwise a
     * customer stays if its lowercased name contains the lowercased text, or if its phone number
     * contains the text as typed. For "ra", "Ravi" matches by name; for "98", phone "98765"
     * matches. Because of the else-if, each customer is added at most once.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        customers.clear();
        if (charText.length() == 0) {
            customers.addAll(customers_temp);
        } else {
            for (Customer model1 : customers_temp) {
                if (model1.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    customers.add(model1);
                } else if (model1.getPhoneNumber().contains(charText)) {
                    customers.add(model1);

                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The constructor binds the annotated fields through ButterKnife, which
     * fills them via CustomersListAdapter$ViewHolder_ViewBinding.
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
