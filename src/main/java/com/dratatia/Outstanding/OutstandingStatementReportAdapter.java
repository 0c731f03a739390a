/*
 * Shows one row per SOAData in a ListView, with the name, the total due and the phone number each
 * in bold, over a background that alternates between two colours. Rows are recycled through a
 * ViewHolder stored in the view's tag, so getView rewrites every field on each call. Tapping a
 * row's image opens CustomerOutstandingReportActivity for that entry's customer and passes on the
 * from value the adapter was built with.
 */
package com.dratatia.Outstanding;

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

import com.dratatia.supershop.R;

import java.util.List;

import model.SOAData;

import util.SmartShopUtil;

public class OutstandingStatementReportAdapter extends BaseAdapter {
    private static final String TAG = "ReportsAdapter";
    private Activity mContext;
    /**
     * Per instance, so each adapter uses the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    private List<SOAData> data;
    private int[] colors = {0x307d7d7d, 0x30ffffff};
    /**
     * Value from the caller, forwarded unchanged as the "from" extra of each launch.
     */
    int from;

    /**
     * The list reference is stored as given, so later changes to it show up on the next count or
     * getView call.
     */
    public OutstandingStatementReportAdapter(Activity context, List<SOAData> list,int from) throws Exception {
        mContext = context;
        data = list;
        this.from = from;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        // A null view means there is nothing to recycle, so a row is inflated and a new holder is
        // attached as its tag; otherwise the holder left in the tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.listraw_sale_history_new, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // txt_date_val shows the phone number here, not a date; the field ids come from the
        // sale-history row layout.
        holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+data.get(position).getName()+"</b>"));
        // The due total is turned into a string and formatted with the "#0.00" pattern before it
        // is bolded.
        holder.txt_payable_amount_val.setText(Html.fromHtml("<b>"+ SmartShopUtil.customDecimalConverter("#0.00", data.get(position).getTotal_due()+ "")+"</b>"));
        holder.txt_date_val.setText(Html.fromHtml("<b>"+data.get(position).getPhone_number()+"</b>"));
        holder.view_sale.setVisibility(View.VISIBLE);
        // The listener is set again on every call; otherwise a recycled row would keep the
        // listener, and so the position, of the entry it showed before.
        holder.view_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                intent = new Intent(mContext, CustomerOutstandingReportActivity.class);
                intent.putExtra("CustomerID", data.get(position).getId() + "");
                intent.putExtra("CustomerName", data.get(position).getName() + "");
                intent.putExtra("from", from);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        // alternate row background colours
        int colorPos = position % colors.length;
        // Example: position 5 gives 5 % 2 = 1, the second colour; even positions take the first.
        view.setBackgroundColor(colors[colorPos]);
        return view;
    }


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
