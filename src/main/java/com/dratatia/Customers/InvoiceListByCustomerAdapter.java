/*
 * Lists a customer's sales invoices one row each, renders the final row in bold, and opens a
 * sale's detail screen from each row's view button. getView binds invoice id, date and payable
 * amount from the SalesHistoryNew list, which is held by reference. The isFromSalesReturnScreen
 * choice and the customer name given to the constructor travel with each tap, and the flag decides
 * whether the detail screen opens for adding a return or for viewing.
 */
package com.dratatia.Customers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.List;

import model.SalesHistoryNew;

import util.Const;
import util.SmartShopUtil;

public class InvoiceListByCustomerAdapter extends BaseAdapter {
    private static final String TAG = InvoiceListByCustomerAdapter.class.getSimpleName();
    private LayoutInflater inflater = null;
    private Activity mContext;
    private ProgressDialog pDialog;
    private List<SalesHistoryNew> customerSells;
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};
    private String mCustName;
    /**
     * Decides which mode constant CustomerSellsDetailActivity receives in "from"; it is false by
     * default.
     */
    private boolean isFromSalesReturnScreen = false;

    public InvoiceListByCustomerAdapter(Activity context, List<SalesHistoryNew> sellList, boolean isFromSalesReturnScreen, String mCustName) throws
            Exception {
        mContext = context;
        customerSells = sellList;
        this.isFromSalesReturnScreen = isFromSalesReturnScreen;
        this.mCustName = mCustName;


        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        Log.d(TAG, "InvoiceListByCustomerAdapter: isFromSalesReturnScreen:" + isFromSalesReturnScreen);
    }

    @Override
    public int getCount() {
        return customerSells.size();
    }

    @Override
    public Object getItem(int position) {
        return customerSells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // A recycled row reuses the ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listraw_sale_history_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // the last row is shown in bold, without date and view button
        if (i == customerSells.size() - 1) {
            // Html.fromHtml turns the <b> tags into bold text, so the final row's id and amount
            // render bold.
            holder.txtInvoiceIDText.setText(Html.fromHtml("<b>" + customerSells.get(i)
                    .getInvoice_id() + "</b>"));
            // The amount is turned into a string and formatted with the pattern "#0.00", which
            // gives two decimal places.
            holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter
                    ("#0.00", "" + customerSells.get(i).getPayable_amount()) + "</b>"));
            holder.view_sale.setVisibility(View.GONE);
            holder.txt_date_val.setText("");
        } else {
            // Visibility and date are set explicitly because rows are recycled. A view that last
            // showed the final row had its button hidden and its date blanked, and would otherwise
            // keep them that way.
            holder.view_sale.setVisibility(View.VISIBLE);
            holder.txtInvoiceIDText.setText(customerSells.get(i).getInvoice_id());
            holder.txt_date_val.setText("" + (SmartShopUtil.convertDate
                    (customerSells.get(i).getCreated_date())));
            holder.txt_payable_amount_val.setText("" + SmartShopUtil.customDecimalConverter("#0.00",
                    customerSells.get(i).getPayable_amount()));
        }

        // The listener is set on every row, but the final row's button is hidden, so it cannot be
        // tapped.
        holder.view_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches send the sale id as a string along with the customer name. Only
                // the "from" value differs: FOR_ADD_RETURN when opened from the sales return
                // screen, FOR_VIEW otherwise.
                if (isFromSalesReturnScreen) {

                    Intent intent = new Intent(mContext, CustomerSellsDetailActivity.class);
                    intent.putExtra("selectedSellId", "" + customerSells.get(i).getId());
                    intent.putExtra("custName", mCustName);
                    intent.putExtra("from", Const.FOR_ADD_RETURN);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                } else {

                    Intent intent = new Intent(mContext, CustomerSellsDetailActivity.class);
                    intent.putExtra("selectedSellId", "" + customerSells.get(i).getId());
                    intent.putExtra("custName", mCustName);
                    intent.putExtra("from", Const.FOR_VIEW);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }


            }
        });
        // Rows alternate the two colours by position parity; for example, position 4 takes
        // colors[0].
        convertView.setBackgroundColor(colors[i % colors.length]);
        return convertView;
    }

    /**
     * Row views that ButterKnife fills through
     * InvoiceListByCustomerAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {

        @BindView(R.id.txtInvoiceIDText)
        TextView txtInvoiceIDText;
        @BindView(R.id.txt_date_val)
        TextView txt_date_val;
        @BindView(R.id.view_sale)
        ImageView view_sale;
        @BindView(R.id.txt_payable_amount_val)
        TextView txt_payable_amount_val;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
