/*
 * Adapts a vendor's purchase bills (PurchaseModel) for a list. Each row shows the vendor bill
 * number, the converted created date and the amount to pay. Tapping the row's icon opens
 * PurchaseDetailsActivity with the bill's id, local id and the vendor name. The "from" mode is
 * FOR_ADD_RETURN or FOR_VIEW depending on the flag given to the constructor. Rows alternate
 * between two translucent background colours by position.
 */
package com.dratatia.vendors;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.PurchaseReturn.PurchaseDetailsActivity;
import com.dratatia.supershop.R;

import java.util.List;

import model.PurchaseModel;

import util.Const;
import util.SmartShopUtil;

public class BillListByVendorAdapter extends BaseAdapter
{

    private Activity mContext;
    private List<PurchaseModel> purchaseBills;
    private LayoutInflater inflater;

    //Colors to pick from
    private int[] colors = new int[] {

            0x307D7D7D,//Gray
            0x30FFFFFF//White
    };

    private boolean isFromPurchaseReturnScreen;
    private String TAG = BillListByVendorAdapter.class.getSimpleName();
    private String mVendorName;
    private ProgressDialog pDialog;

    /**
     * The list is held by reference, so changes the caller makes to it appear after the adapter is
     * told to refresh.
     */
    public BillListByVendorAdapter(Activity ctx, List<PurchaseModel> purchaseBills, boolean isFromPurchaseReturnScreen, String vendorName)
    {
        this.mContext = ctx;
        this.purchaseBills = purchaseBills;
        mVendorName = vendorName;
        this.isFromPurchaseReturnScreen = isFromPurchaseReturnScreen;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
    }

    @Override
    public int getCount() {
        return purchaseBills.size();
    }

    @Override
    public Object getItem(int i) {
        return purchaseBills.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    /**
     * Caches one row's views so that recycled rows skip the id lookups; ButterKnife.bind fills the
     * fields.
     */
    public class ViewHolder
    {
        @BindView(R.id.txt_payable_amount_val)
        TextView txt_payable_amount_val;

        @BindView(R.id.txtInvoiceIDText)
        TextView txtInvoiceIDText;

        @BindView(R.id.txt_date_val)
        TextView txt_date_val;

        @BindView(R.id.view_sale)
        ImageView view_sale;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        ViewHolder viewHolder;

        // A new row is inflated and tagged with its holder only when there is no recycled view;
        // otherwise the holder is read back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listraw_sale_history_new, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.txtInvoiceIDText.setText(purchaseBills.get(position).getVendor_bill_no());
        viewHolder.txt_date_val.setText("" + SmartShopUtil.convertDate(purchaseBills.get(position).getCreated_date()));

        // The amount string is parsed and printed through Double's string form, so "150" shows as
        // "150.0".
        viewHolder.txt_payable_amount_val.setText(""+ Double.parseDouble(purchaseBills.get(position).getAmount_to_pay()));

        // The listener is replaced on every bind, so a recycled row opens the bill at its current
        // position.
        viewHolder.view_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The two branches differ only in the "from" extra and the log text.
                if (isFromPurchaseReturnScreen)
                {
                    Intent intent = new Intent(mContext, PurchaseDetailsActivity.class);
                    intent.putExtra(PurchaseDetailsActivity.KEY_PURCHASE_ID,  ""+purchaseBills.get(position).getId());
                    intent.putExtra("ID",  ""+purchaseBills.get(position).getLocal_id());
                    intent.putExtra(PurchaseDetailsActivity.KEY_VENDOR_NAME, mVendorName);
                    intent.putExtra("from",  Const.FOR_ADD_RETURN);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    Log.d(TAG, "onClick: isFromPurchaseReturnScreen: true");

                }
                else
                {
                    Intent intent = new Intent(mContext, PurchaseDetailsActivity.class);
                    intent.putExtra(PurchaseDetailsActivity.KEY_PURCHASE_ID,  ""+purchaseBills.get(position).getId());
                    intent.putExtra("ID",  ""+purchaseBills.get(position).getLocal_id());
                    intent.putExtra(PurchaseDetailsActivity.KEY_VENDOR_NAME, mVendorName);
                    intent.putExtra("from",  Const.FOR_VIEW);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    Log.d(TAG, "onClick: isFromPurchaseReturnScreen: false");
                }

            }
        });

        // With two colours, even positions get the grey and odd positions the white; position 5
        // gives 5 % 2 = 1. Both colours have alpha 0x30, about 19% opaque.
        final int colorPos = position % colors.length;
        view.setBackgroundColor(colors[colorPos]);
        return view;
    }
}
