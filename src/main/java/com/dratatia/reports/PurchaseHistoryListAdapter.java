/*
 * Feeds a list view with one row per PurchaseModel and treats the last entry of the list as a
 * totals row, shown in bold with no date and no detail icon. Inflated rows are reused through a
 * ViewHolder kept in each view's tag. The from value picks which amount an ordinary row shows: 2
 * shows the return payable amount and any other value shows the payable amount. It also picks
 * which mode the detail screen opens in when a row's icon is tapped: 1 opens with FOR_VIEW and any
 * other value opens with FOR_VIEW_RETURN.
 */
package com.dratatia.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.PurchaseReturn.PurchaseDetailsActivity;
import com.dratatia.purchasebilling.PurchaseDAO;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.PurchaseModel;

import util.Const;
import util.SmartShopUtil;

public class PurchaseHistoryListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<PurchaseModel> purchaseHis;
    /**
     * A separate copy of the entries, taken at construction. purchaseHis holds the caller's own
     * list reference, so later changes to that list show in getCount and getView.
     */
    private List<PurchaseModel> purchaseHis_temp;
    private static final String TAG = "PurchaseHistoryListAdapter";
    private Activity mContext;
    int from = 1;
    private PurchaseDAO purchaseDAO;
    /**
     * Alternated by row position in getView: even positions get the first color, odd positions the
     * second.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};

    public PurchaseHistoryListAdapter(Activity mContext, List<PurchaseModel> purchaseHis, int from) throws Exception {

        this.mContext = mContext;
        this.purchaseHis = purchaseHis;
        purchaseHis_temp = new ArrayList<>();
        purchaseHis_temp.addAll(purchaseHis);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.from = from;
        // Created once and used by every row's click handler to look up the local purchase id for
        // an entry's id.
        purchaseDAO = new PurchaseDAO(mContext);
    }

    @Override
    public int getCount() {
        return purchaseHis.size();
    }

    @Override
    public Object getItem(int arg0) {
        return purchaseHis.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        // The row id is simply its position in the list.
        return arg0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View vi = view;
        ViewHolder holder;
        // A null view means nothing can be recycled, so a row is inflated and its holder stored in
        // the tag. Otherwise the holder already bound to that view is reused.
        if (vi == null) {
            vi = inflater.inflate(R.layout.listraw_sale_history_new, null);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        //Setting text view title
        if (i == purchaseHis.size() - 1) {
            //last for total
            holder.txtInvoiceIDText.setText(Html.fromHtml("<b>" + purchaseHis.get(i).getName() + "</b>"));
            // For the totals row, the name and amount are wrapped in <b> and rendered through
            // Html.fromHtml. For example, with 5 entries, position 4 is the totals row.
            holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + purchaseHis.get(i).getPayable_amount()) + "</b>"));
            // Hiding the icon keeps the click listener, which is set below for every row, out of
            // reach on the totals row.
            holder.view_sale.setVisibility(View.GONE);
            // The date is cleared because a recycled view may still show the date of an earlier
            // row.
            holder.txt_date_val.setText("");
        } else {

            // The icon must be made visible again because the recycled view may have been a totals
            // row, where it was hidden.
            holder.view_sale.setVisibility(View.VISIBLE);
            holder.txtInvoiceIDText.setText("" + purchaseHis.get(i).getName());
            holder.txt_date_val.setText(SmartShopUtil.convertDate(purchaseHis.get(i).getCreated_at()));
            // Mode 1 and any unrecognised mode show the payable amount. Mode 2 shows the return
            // payable amount. All three are formatted to two decimals.
            if (from == 1) {
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseHis.get(i).getPayable_amount()));
            } else if (from == 2) {
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseHis.get(i).getReturn_payable_amount()));
            } else {
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", purchaseHis.get(i).getPayable_amount()));
            }
        }

        // A new listener is set on every bind and captures the current position i. A recycled view
        // therefore always opens the entry it now shows.
        holder.view_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from == 1) {
                    Intent purchaseDetailIntent = new Intent(mContext, PurchaseDetailsActivity.class);
                    // The intent carries the local purchase id, the entry's own id as "ID" and its
                    // name as the vendor name, all as strings. The "" + concatenation is what
                    // turns them into strings.
                    String local_purchase_id = purchaseDAO.getLocalPurchaseID("" + purchaseHis.get(i).getId());
                    purchaseDetailIntent.putExtra(PurchaseDetailsActivity.KEY_PURCHASE_ID, "" + local_purchase_id);
                    purchaseDetailIntent.putExtra("ID", "" + purchaseHis.get(i).getId());
                    purchaseDetailIntent.putExtra(PurchaseDetailsActivity.KEY_VENDOR_NAME, "" + purchaseHis.get(i).getName());
                    purchaseDetailIntent.putExtra("from", Const.FOR_VIEW);
                    mContext.startActivity(purchaseDetailIntent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                } else {
                    Intent purchaseDetailIntent = new Intent(mContext, PurchaseDetailsActivity.class);
                    String local_purchase_id = purchaseDAO.getLocalPurchaseID("" + purchaseHis.get(i).getId());
                    purchaseDetailIntent.putExtra(PurchaseDetailsActivity.KEY_PURCHASE_ID, "" + local_purchase_id);
                    purchaseDetailIntent.putExtra("ID", "" + purchaseHis.get(i).getId());
                    purchaseDetailIntent.putExtra(PurchaseDetailsActivity.KEY_VENDOR_NAME, "" + purchaseHis.get(i).getName());
                    purchaseDetailIntent.putExtra("from", Const.FOR_VIEW_RETURN);
                    mContext.startActivity(purchaseDetailIntent);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
            }
        });
        // The background is set on every bind because recycled views keep their old color. For
        // example, position 3 gives 3 % 2 = 1, so that row gets the second color.
        vi.setBackgroundColor(colors[i % (colors.length)]);
        return vi;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and are read directly by getView.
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
