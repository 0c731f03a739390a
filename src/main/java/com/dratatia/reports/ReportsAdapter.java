/*
 * Supplies the rows of an AdapterView for one of eight report kinds, chosen by the from code, with
 * a date range that is carried on to the detail screen. getView reuses a row view and its
 * ViewHolder through the view tag and fills three text columns according to from. The last list
 * element is treated as a bold totals row with its detail icon hidden, and rows alternate two
 * translucent background colours. Tapping a row's icon opens ViewProductReportDataActivity with
 * ids, a name, the date range and from as extras; reports 4 and 8 also send the whole row and
 * reportBy.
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

import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.ReportData;

import util.SmartShopUtil;

public class ReportsAdapter extends BaseAdapter {
	private static final String TAG = "ReportsAdapter";

    /**
     * ARGB colours that share alpha 0x30, one a translucent grey and one a translucent white;
     * getView picks index position % 2, so even rows are grey and odd rows are white.
     */
    private int colors[] = { 0x307D7D7D, 0x30FFFFFF };

	private Activity mContext;
	/**
	 * The caller's own list rather than a copy; every count, item lookup and row render reads it,
	 * and its last element is always drawn as the totals row.
	 */
	private List<ReportData> salesHis;
	private List<ReportData> salesHis_temp;
    LocationDAO locationDAO;
	/**
	 * Per instance, so each adapter uses the inflater of its own activity.
	 */
	private LayoutInflater inflater;
    /**
     * Report kind, 1 to 8, which selects both the getView branch and the click branch. With any
     * other value getView sets no text, so a recycled row keeps its previous content, and a click
     * does nothing.
     */
    int from = 1;
    /**
     * Both dates go into the intent as "" + value, so a null date arrives as the text "null".
     */
    String startDate = "";
    String endDate = "";
    /**
     * Read by report 4 only: 0 fills the amount column with current points and 1 fills it with net
     * amount. It is also forwarded in the intents of reports 4 and 8.
     */
    int reportBy = 0;

    /**
     * Leaves reportBy at 0, so a report 4 adapter built here shows points. addAll throws
     * NullPointerException if data is null.
     */
    public ReportsAdapter(Activity mContext, List<ReportData> data, int from, String startDate, String endDate) throws Exception {
        this.mContext = mContext;
        this.salesHis = data;
        salesHis_temp = new ArrayList<>();
        salesHis_temp.addAll(data);
        locationDAO = new LocationDAO(mContext);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.from = from;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Same setup as the five-argument constructor, plus reportBy.
     */
    public ReportsAdapter(Activity mContext, List<ReportData> data, int from, String startDate, String endDate, int reportBy) throws Exception {
        this.mContext = mContext;
        this.salesHis = data;
        salesHis_temp = new ArrayList<>();
        salesHis_temp.addAll(data);
        locationDAO = new LocationDAO(mContext);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.from = from;
        this.startDate = startDate;
        this.endDate = endDate;
        this.reportBy = reportBy;
    }

	/**
	 * getCount, getItem and getItemId all index salesHis directly, so changes to the caller's list
	 * show up once the list view next asks for them.
	 */
	@Override
	public int getCount() {
		return salesHis.size();
	}

	@Override
	public Object getItem(int position) {
		return salesHis.get(position);
	}
 
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id is not stable when salesHis changes.
		return position;
	} 

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// With no view to recycle, this branch inflates a row, binds its views once and stores the
		// holder in the tag so later calls skip the lookups. A null parent means the layout root's
		// layout parameters are not applied.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listraw_sale_history_new, null);
            holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

        // The last row of the list carries the totals and is shown in bold without a detail button
        if(from ==1) {
            // For report 1 the name, quantity and net amount go through Html.fromHtml so the <b>
            // tags render as bold text.
            if (position == (salesHis.size() - 1)) {
                holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+salesHis.get(position).getName()+"</b>"));
                holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (salesHis.get(position).getNet_amount())) + "</b>"));
                holder.view_sale.setVisibility(View.GONE);
                holder.txt_date_val.setText(Html.fromHtml("<b>" + salesHis.get(position).getQuantity() + "</b>"));
            } else {

                holder.txtInvoiceIDText.setText("" + salesHis.get(position).getCategory_name());
                // Net quantity is sold minus returned, both parsed from strings: quantity "10" and
                // rtnquantity "3" give 7. A null or non-integer string makes parseInt throw out of
                // getView.
                int date =  Integer.parseInt(salesHis.get(position).getQuantity()) - Integer.parseInt(salesHis.get(position).getRtnquantity());
                holder.txt_date_val.setText("" + (date));
                // Amount minus returned amount as doubles: "250.5" and "50" give 200.5, which
                // customDecimalConverter receives as text with the pattern #0.00.
                double amt =  Double.parseDouble(salesHis.get(position).getAmount()) - Double.parseDouble(salesHis.get(position).getRtnamount());
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + amt));
                holder.view_sale.setVisibility(View.VISIBLE);
            }
        }else if(from ==2){
            // Report 2 draws its rows exactly as report 1 does; the two differ only in the from
            // value that the click handler sends.
            if (position == (salesHis.size() - 1)) {
                holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+salesHis.get(position).getName()+"</b>"));
                holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (salesHis.get(position).getNet_amount())) + "</b>"));
                holder.view_sale.setVisibility(View.GONE);
                holder.txt_date_val.setText(Html.fromHtml("<b>" + salesHis.get(position).getQuantity() + "</b>"));
            } else {

                holder.txtInvoiceIDText.setText("" + salesHis.get(position).getCategory_name());
                int date =  Integer.parseInt(salesHis.get(position).getQuantity()) - Integer.parseInt(salesHis.get(position).getRtnquantity());
                holder.txt_date_val.setText("" + (date));
                double amt =  Double.parseDouble(salesHis.get(position).getAmount()) - Double.parseDouble(salesHis.get(position).getRtnamount());
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + amt));
                holder.view_sale.setVisibility(View.VISIBLE);
            }
        }if(from ==3){
            if (position == (salesHis.size() - 1)) {
                holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+salesHis.get(position).getName()+"</b>"));
                holder.txt_date_val.setText(Html.fromHtml("<b>"+salesHis.get(position).getQuantity()+"</b>"));
                holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (salesHis.get(position).getNet_amount())) + "</b>"));
                holder.view_sale.setVisibility(View.GONE);
            } else {
                // Report 3 labels rows by name and subtracts getRtn_quantity and
                // getRtn_org_totalamount, which are other getters than the rtnquantity and
                // rtnamount used by reports 1 and 2.
                holder.txtInvoiceIDText.setText("" + salesHis.get(position).getName());
                int date =  Integer.parseInt(salesHis.get(position).getQuantity()) - Integer.parseInt(salesHis.get(position).getRtn_quantity());
                holder.txt_date_val.setText("" + (date));
                double amt =  Double.parseDouble(salesHis.get(position).getAmount()) - Double.parseDouble(salesHis.get(position).getRtn_org_totalamount());
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + amt));
                holder.view_sale.setVisibility(View.VISIBLE);
            }
        }else if(from ==4){
            if (position == (salesHis.size() - 1)) {
                holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+salesHis.get(position).getName()+"</b>"));
                holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (salesHis.get(position).getNet_amount())) + "</b>"));
                holder.view_sale.setVisibility(View.GONE);
                // The middle column is blanked explicitly, since a recycled row would otherwise
                // keep the date it showed last.
                holder.txt_date_val.setText("");
            } else {
                holder.txtInvoiceIDText.setText("" + salesHis.get(position).getName());
                // The row's last sales date is shown after SmartShopUtil.convertDate, which
                // receives the stored value.
                holder.txt_date_val.setText(""+ SmartShopUtil.convertDate(salesHis.get(position).getLast_sales_date()));
               // Any reportBy other than 0 or 1 sets no amount here, so a recycled row keeps the
               // amount it showed before.
               if(reportBy == 0){
                    holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getCurrent_points()));
                }else if(reportBy == 1){
                    holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getNet_amount()));
                }

                holder.view_sale.setVisibility(View.VISIBLE);
            }
        }else if(from ==5){
            if (position == (salesHis.size() - 1)) {
                holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+salesHis.get(position).getName()+"</b>"));
                holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (salesHis.get(position).getNet_amount())) + "</b>"));
                holder.view_sale.setVisibility(View.GONE);
                holder.txt_date_val.setText("");
            } else {
                holder.txtInvoiceIDText.setText("" + salesHis.get(position).getName());
                // Report 5 pairs a name with a product name in the middle column. Its amount
                // subtracts rtn_org_totalamount, as in report 3.
                holder.txt_date_val.setText(""+ salesHis.get(position).getProduct_name());
                double amt =  Double.parseDouble(salesHis.get(position).getAmount()) - Double.parseDouble(salesHis.get(position).getRtn_org_totalamount());
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + amt));
                holder.view_sale.setVisibility(View.VISIBLE);
            }
        }else if(from ==6) {
            if (position == (salesHis.size() - 1)) {
                holder.txtInvoiceIDText.setText(Html.fromHtml("<b>" + salesHis.get(position).getName() + "</b>"));
                holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (salesHis.get(position).getNet_amount())) + "</b>"));
                holder.view_sale.setVisibility(View.GONE);
                holder.txt_date_val.setText("");
            } else {
                holder.txtInvoiceIDText.setText("" + salesHis.get(position).getName());
                holder.txt_date_val.setText("" + salesHis.get(position).getCategory_name());
                // Ordinary rows read getNetamount while the totals row reads getNet_amount; these
                // are two separate getters of ReportData.
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00",""+salesHis.get(position).getNetamount()));
                holder.view_sale.setVisibility(View.VISIBLE);
            }
        }else if(from ==7){
            // Report 7 draws its rows exactly as report 6 does.
            if (position == (salesHis.size() - 1)) {
                holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+salesHis.get(position).getName()+"</b>"));
                holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (salesHis.get(position).getNet_amount())) + "</b>"));
                holder.view_sale.setVisibility(View.GONE);
                holder.txt_date_val.setText("");
            } else {
                holder.txtInvoiceIDText.setText("" + salesHis.get(position).getName());
                holder.txt_date_val.setText("" + salesHis.get(position).getCategory_name());
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00",""+salesHis.get(position).getNetamount()));
                holder.view_sale.setVisibility(View.VISIBLE);
            }
        }else if(from ==8){
            if (position == (salesHis.size() - 1)) {
                holder.txtInvoiceIDText.setText(Html.fromHtml("<b>"+salesHis.get(position).getName()+"</b>"));
                holder.txt_payable_amount_val.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + (salesHis.get(position).getNet_amount())) + "</b>"));
                holder.view_sale.setVisibility(View.GONE);
                // Report 8's totals quantity is set as plain text, so unlike reports 1 to 3 it is
                // not bold.
                holder.txt_date_val.setText(""+salesHis.get(position).getQuantity());
            } else {
                holder.txtInvoiceIDText.setText(""+salesHis.get(position).getName());
                // Report 8's ordinary rows show the closing stock quantity and the closing stock
                // value.
                holder.txt_date_val.setText(""+salesHis.get(position).getClosing_stock_quantity());
                holder.txt_payable_amount_val.setText(SmartShopUtil.customDecimalConverter("#0.00",""+salesHis.get(position).getClosing_stock_value()));
                holder.view_sale.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is attached on every getView call, replacing the one on a recycled icon.
        // It captures this call's final position, so a tap opens the row now on screen. The totals
        // row gets one too, but its icon is GONE and cannot be tapped.
        holder.view_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch sends selectedDataId, name, startDate, endDate and from. Reports 5
                // to 7 use the customer id as selectedDataId and add anotherId, which holds a
                // product id or a category id.
                if (from == 1){
                    Intent i = new Intent(mContext,ViewProductReportDataActivity.class);
                    // Ids are built with "" + and so are sent as strings, while from and reportBy
                    // are sent as ints; the receiver must read each with the matching getter.
                    i.putExtra("selectedDataId",""+salesHis.get(position).getId());
                    i.putExtra("name",""+salesHis.get(position).getCategory_name());
                    i.putExtra("startDate",""+startDate);
                    i.putExtra("endDate",""+endDate);
                    i.putExtra("from",1);
                    mContext.startActivity(i);
                    // overridePendingTransition has to follow startActivity so that it replaces
                    // the default animation for this transition.
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }else if (from == 2){
                    Intent i = new Intent(mContext,ViewProductReportDataActivity.class);
                    i.putExtra("selectedDataId",""+salesHis.get(position).getId());
                    i.putExtra("name",""+salesHis.get(position).getCategory_name());
                    i.putExtra("startDate",""+startDate);
                    i.putExtra("endDate",""+endDate);
                    i.putExtra("from",2);
                    mContext.startActivity(i);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }else if (from == 3){
                    Intent i = new Intent(mContext,ViewProductReportDataActivity.class);
                    i.putExtra("selectedDataId",""+salesHis.get(position).getId());
                    i.putExtra("name",""+salesHis.get(position).getName());
                    i.putExtra("startDate",""+startDate);
                    i.putExtra("endDate",""+endDate);
                    i.putExtra("from",3);
                    mContext.startActivity(i);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }else if (from == 4){
                    Intent i = new Intent(mContext,ViewProductReportDataActivity.class);
                    i.putExtra("selectedDataId",""+salesHis.get(position).getId());
                    i.putExtra("name",""+salesHis.get(position).getName());
                    i.putExtra("startDate",""+startDate);
                    i.putExtra("endDate",""+endDate);
                    i.putExtra("from",4);
                    // The cast needs the runtime ReportData object to implement Serializable;
                    // otherwise the click throws ClassCastException.
                    i.putExtra("data", (Serializable) salesHis.get(position));
                    i.putExtra("reportBy", reportBy);
                    mContext.startActivity(i);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }else if (from == 5){
                    Intent i = new Intent(mContext,ViewProductReportDataActivity.class);
                    i.putExtra("selectedDataId",""+salesHis.get(position).getCust_id());
                    // Customer name and product name are joined by a hyphen, so "X" and "Y" give
                    // "X-Y". There is no "" + prefix, but concatenation still turns a null into
                    // "null".
                    i.putExtra("name",salesHis.get(position).getName()+"-"+salesHis.get(position).getProduct_name());
                    i.putExtra("startDate",""+startDate);
                    i.putExtra("endDate",""+endDate);
                    i.putExtra("from",5);
                    i.putExtra("anotherId",""+salesHis.get(position).getProduct_id());
                    mContext.startActivity(i);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }else if (from == 6) {
                    Intent i = new Intent(mContext, ViewProductReportDataActivity.class);
                    i.putExtra("selectedDataId", "" + salesHis.get(position).getCust_id());
                    // The name extra joins the name and category name with a hyphen, and the
                    // category id goes into anotherId.
                    i.putExtra("name", salesHis.get(position).getName() +"-"+salesHis.get(position).getCategory_name());
                    i.putExtra("startDate", "" + startDate);
                    i.putExtra("endDate", "" + endDate);
                    i.putExtra("from", 6);
                    i.putExtra("anotherId", "" + salesHis.get(position).getCat_id());
                    mContext.startActivity(i);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }else if (from == 7) {
                    Intent i = new Intent(mContext, ViewProductReportDataActivity.class);
                    i.putExtra("selectedDataId", "" + salesHis.get(position).getCust_id());
                    i.putExtra("name", salesHis.get(position).getName() +"-"+ salesHis.get(position).getCategory_name());
                    i.putExtra("startDate", "" + startDate);
                    i.putExtra("endDate", "" + endDate);
                    i.putExtra("from", 7);
                    i.putExtra("anotherId", "" + salesHis.get(position).getCat_id());
                    mContext.startActivity(i);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
                else if (from == 8) {
                    Intent i = new Intent(mContext, ViewProductReportDataActivity.class);
                    i.putExtra("selectedDataId",""+salesHis.get(position).getId());
                    i.putExtra("name",""+salesHis.get(position).getName());
                    i.putExtra("startDate",""+startDate);
                    i.putExtra("endDate",""+endDate);
                    i.putExtra("from",8);
                    i.putExtra("data", (Serializable) salesHis.get(position));
                    // Report 8 sends the row and reportBy as report 4 does, although its rows
                    // never read reportBy here.
                    i.putExtra("reportBy", reportBy);
                    mContext.startActivity(i);
                    mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
            }
        });
        // The colour is set on every call so a recycled row takes the colour of its new position:
        // position 0 gets colors[0] and position 3 gets colors[1].
        int colorPos = position % colors.length;
        convertView.setBackgroundColor(colors[colorPos]);
		return convertView;

	}
 
	/**
	 * Holds the four row views so that each inflated row looks them up only once. The fields are
	 * not private, so the binding class in the same package can assign them.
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
			// Fills the annotated fields from view; this must complete before getView touches any
			// field of the holder.
			ButterKnife.bind(this, view);
		}
	}

}
