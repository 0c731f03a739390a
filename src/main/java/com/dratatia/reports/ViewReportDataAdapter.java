/*
 * Turns a list of ReportData items into ListView rows for one of several report layouts, chosen by
 * the from code given to the constructor. getView switches on from. Codes 1 to 3 share a simple
 * name, date, price and quantity row; 4 uses a per-customer row whose columns reportBy switches
 * between points and amounts; 5 to 7 use a customer sale row with product or category columns; 8
 * uses a product stock row. For codes 1 to 3 and 5 to 7, the last item is drawn as a bold totals
 * row. Each layout keeps its views in an inner holder class that ButterKnife fills and that is
 * stored in the row's tag, so recycled rows skip the lookups.
 */
package com.dratatia.reports;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;

import model.ReportData;

import util.SmartShopUtil;

public class ViewReportDataAdapter extends BaseAdapter {

    /**
     * from selects the layout and the fields getView fills; the shown code sets it only in the
     * constructor. getView casts a recycled row's tag to the holder for the current from, which
     * holds only while every recycled row was built under that same code. reportBy is read only
     * for code 4: 0 shows points, 1 shows amounts.
     */
    int from = 1, reportBy = 0;
    LocationDAO locationDAO;
    private static final String TAG = "ReportsAdapter";
    private LayoutInflater inflater = null;

    private Activity mContext;
    /**
     * The caller's list itself, not a copy, so getCount and getView see changes the caller makes
     * to it later.
     */
    private List<ReportData> salesHis;
    /**
     * A separate ArrayList holding the same elements salesHis had at construction; later adds or
     * removals on salesHis do not reach it.
     */
    private List<ReportData> salesHis_temp;

    /**
     * Two colour ints handed to setBackgroundColor, picked by row position in getView so
     * neighbouring rows alternate.
     */
    private int[] colors = new int[]
            {0x307D7D7D, 0x30FFFFFF};

    /**
     * Stores the list and both mode codes and fetches the LayoutInflater from the activity once,
     * so getView can inflate rows without looking it up on each call.
     */
    public ViewReportDataAdapter(Activity activity, List<ReportData> salesHis, int from, int reportBy) throws Exception {

        this.mContext = activity;
        this.salesHis = salesHis;
        this.salesHis_temp = new ArrayList<>();
        this.salesHis_temp.addAll(salesHis);
        locationDAO = new LocationDAO(mContext);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.from = from;
        this.reportBy = reportBy;
    }

    /**
     * The count includes the totals item that codes 1 to 3 and 5 to 7 expect at the end. An empty
     * list gives zero rows, so no row is ever drawn as a totals row then.
     */
    @Override
    public int getCount() {
        return salesHis.size();
    }

    @Override
    public Object getItem(int position) {
        return salesHis.get(position);
    }

    /**
     * Ids are plain positions, so an item's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // vi starts as the recycled row, if one was passed, and is replaced only when a case
        // inflates a new layout.
        View vi = convertView;

        switch (from) {
            case 1:
            case 2:
            case 3:
                ViewHolder viewHolder;
                if (convertView == null) {
                    // Inflating with a null parent returns the layout's root unattached. The
                    // holder goes into the tag so the next time this row is recycled it skips the
                    // view lookups.
                    vi = inflater.inflate(R.layout.listraw_view_report, null);
                    viewHolder = new ViewHolder(vi);
                    vi.setTag(viewHolder);
                } else {
                    // The cast relies on the recycled row having been inflated by this same case
                    // of the switch.
                    viewHolder = (ViewHolder) vi.getTag();
                }

                // The last row holds the totals
                if (position == (salesHis.size() - 1)) {
                    // Example: with five items, position 4 takes this branch. Name, amount and
                    // quantity are wrapped in <b> so Html.fromHtml renders them bold. With a
                    // single item, that one item is treated as the totals row.
                    viewHolder.txt_name.setText(Html.fromHtml("<b>" + salesHis.get(position).getName() + "</b>"));
                    viewHolder.txt_price.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getAmount()) + "</b>"));
                    viewHolder.txt_qty.setText(Html.fromHtml("<b>" + salesHis.get(position).getQuantity() + "</b>"));
                    // The date is blanked because a recycled row may still show the date of an
                    // ordinary row.
                    viewHolder.txt_date.setText("");
                } else {
                    // Codes 1, 2 and 3 fill the same four fields from the same getters: customer
                    // name, converted created date, net amount through the "#0.00" pattern, and
                    // net quantity. Exactly one of the three checks matches for each code.
                    if (from == 1) {
                        viewHolder.txt_name.setText("" + salesHis.get(position).getCustomer_name());
                        String date = salesHis.get(position).getCreated_date();
                        viewHolder.txt_date.setText("" + SmartShopUtil.convertDate(date));
                        viewHolder.txt_price.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getNetamount()));
                        viewHolder.txt_qty.setText("" + salesHis.get(position).getNetquantity());
                    }
                    if (from == 2) {
                        viewHolder.txt_name.setText("" + salesHis.get(position).getCustomer_name());
                        String date = salesHis.get(position).getCreated_date();
                        viewHolder.txt_date.setText("" + SmartShopUtil.convertDate(date));
                        viewHolder.txt_price.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getNetamount()));
                        viewHolder.txt_qty.setText("" + salesHis.get(position).getNetquantity());
                    }
                    if (from == 3) {
                        viewHolder.txt_name.setText("" + salesHis.get(position).getCustomer_name());
                        String date = salesHis.get(position).getCreated_date();
                        viewHolder.txt_date.setText("" + SmartShopUtil.convertDate(date));
                        viewHolder.txt_price.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getNetamount()));
                        viewHolder.txt_qty.setText("" + salesHis.get(position).getNetquantity());
                    }
                }
                break;
            case 4:
                ViewHolderCustomer viewHolderCustomer;
                if (convertView == null) {
                    vi = inflater.inflate(R.layout.listraw_view_customer_report, null);
                    viewHolderCustomer = new ViewHolderCustomer(vi);
                    vi.setTag(viewHolderCustomer);
                } else {
                    viewHolderCustomer = (ViewHolderCustomer) vi.getTag();
                }

                // Customer rows have no totals row. Each of these fields is built as a localized
                // label from the string resources, then " : ", then the value.
                viewHolderCustomer.txt_name.setText(mContext.getResources().getString(R.string.custName) + " : " + salesHis.get(position).getName());
                String date = salesHis.get(position).getLast_sales_date();
                viewHolderCustomer.txt_date.setText(mContext.getResources().getString(R.string.date) + " : " + SmartShopUtil.convertDate(date));
                viewHolderCustomer.txt_phone.setText(mContext.getResources().getString(R.string.phoneNo) + " : " + salesHis.get(position).getPhone_number());

                // Any other reportBy value leaves the headings, values and visibility as the
                // layout or a recycled row had them.
                if (reportBy == 0) {
                    // Hiding the two discount columns here also undoes the VISIBLE a recycled row
                    // may carry from reportBy 1.
                    viewHolderCustomer.txtPointsDiscountHeading.setVisibility(View.GONE);
                    viewHolderCustomer.txtOfferDiscountHeading.setVisibility(View.GONE);
                    viewHolderCustomer.txt_points_discount.setVisibility(View.GONE);
                    viewHolderCustomer.txt_offer_discount.setVisibility(View.GONE);


                    // The headings are set in code because both reportBy modes share these
                    // TextViews under different labels.
                    viewHolderCustomer.txtPointsHeading.setText(mContext.getResources().getString(R.string.points));
                    viewHolderCustomer.txtNewPointsHeading.setText(mContext.getResources().getString(R.string.points_new));
                    viewHolderCustomer.txtUsedPointsHeading.setText(mContext.getResources().getString(R.string.points_used));
                    viewHolderCustomer.txtDifferencePointsHeading.setText(mContext.getResources().getString(R.string.difference));

                    viewHolderCustomer.txt_points.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getCurrent_points()));
                    viewHolderCustomer.txt_points_used.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getUsed_points()));
                    viewHolderCustomer.txt_new_points.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getGain_points()));
                    // Gained minus used points, parsed from the strings the getters return. A
                    // value Double.parseDouble cannot read throws here, before the row is filled.
                    // Example: gain "12.5" and used "4" give 8.5, which is then passed through the
                    // "#0.00" pattern.
                    double differencold = Double.parseDouble(salesHis.get(position).getGain_points()) - Double.parseDouble(salesHis.get(position).getUsed_points());
                    viewHolderCustomer.txt_difference.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + differencold));
                } else if (reportBy == 1) {
                    // reportBy 1 shows the two discount columns again and reuses the points fields
                    // for amounts.
                    viewHolderCustomer.txtPointsDiscountHeading.setVisibility(View.VISIBLE);
                    viewHolderCustomer.txtOfferDiscountHeading.setVisibility(View.VISIBLE);
                    viewHolderCustomer.txt_points_discount.setVisibility(View.VISIBLE);
                    viewHolderCustomer.txt_offer_discount.setVisibility(View.VISIBLE);

                    viewHolderCustomer.txtPointsHeading.setText(mContext.getResources().getString(R.string.sales_amt));
                    viewHolderCustomer.txtNewPointsHeading.setText(mContext.getResources().getString(R.string.returned_amt));
                    viewHolderCustomer.txtUsedPointsHeading.setText(mContext.getResources().getString(R.string.net_amt));
                    viewHolderCustomer.txtDifferencePointsHeading.setText(mContext.getResources().getString(R.string.e_cash));

                    // The fields keep their points-mode names. txt_points shows the sales amount,
                    // txt_new_points the returned amount, txt_points_used the net amount and
                    // txt_difference the offer balance, under the headings set just above.
                    viewHolderCustomer.txt_points.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getSales_amount()));
                    viewHolderCustomer.txt_points_used.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getNet_amount()));
                    viewHolderCustomer.txt_new_points.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getRtn_amount()));
                    viewHolderCustomer.txt_difference.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getOffer_amount_balance()));
                    viewHolderCustomer.txt_points_discount.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getUsed_points_amount()));
                    viewHolderCustomer.txt_offer_discount.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getUsed_discount()));

                }
                break;
            case 5:
            case 6:
            case 7:
                ViewHolderCustomerProduct viewCustomerProduct;
                if (convertView == null) {
                    vi = inflater.inflate(R.layout.listraw_view_custom_reports, null);
                    viewCustomerProduct = new ViewHolderCustomerProduct(vi);
                    vi.setTag(viewCustomerProduct);
                } else {
                    viewCustomerProduct = (ViewHolderCustomerProduct) vi.getTag();
                }

                // The last row holds the totals
                if (position == (salesHis.size() - 1)) {
                    // The totals row hides the product, date, amount, discount and points columns
                    // and their headings. Only txt_cust_name, txt_paid_amt and txt_quantity stay,
                    // showing the totals item's name, amount and quantity in bold.
                    viewCustomerProduct.txt_prod_heading.setVisibility(View.GONE);
                    viewCustomerProduct.txt_prod_name.setVisibility(View.GONE);
                    viewCustomerProduct.txt_prod_code_heading.setVisibility(View.GONE);
                    viewCustomerProduct.txt_prod_code.setVisibility(View.GONE);

                    viewCustomerProduct.txt_date_heading.setVisibility(View.GONE);
                    viewCustomerProduct.txt_date.setVisibility(View.GONE);
                    viewCustomerProduct.txt_cust_name_heading.setVisibility(View.GONE);
                    viewCustomerProduct.txt_amount.setVisibility(View.GONE);
                    viewCustomerProduct.txt_discount.setVisibility(View.GONE);
                    viewCustomerProduct.txt_points.setVisibility(View.GONE);
                    viewCustomerProduct.txt_amt_heading.setVisibility(View.GONE);
                    viewCustomerProduct.txt_disc_heading.setVisibility(View.GONE);
                    viewCustomerProduct.txt_point_heading.setVisibility(View.GONE);

                    viewCustomerProduct.txt_cust_name.setText(Html.fromHtml("<b>" + salesHis.get(position).getName() + "</b>"));
                    viewCustomerProduct.txt_paid_amt.setText(Html.fromHtml("<b>" + SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getAmount()) + "</b>"));
                    viewCustomerProduct.txt_quantity.setText(Html.fromHtml("<b>" + salesHis.get(position).getQuantity() + "</b>"));
                } else {
                    // Ordinary rows show again everything the totals branch hides, because a
                    // recycled totals row would otherwise keep those views GONE. The four product
                    // views are re-shown per code below.
                    viewCustomerProduct.txt_date_heading.setVisibility(View.VISIBLE);
                    viewCustomerProduct.txt_date.setVisibility(View.VISIBLE);
                    viewCustomerProduct.txt_cust_name_heading.setVisibility(View.VISIBLE);
                    viewCustomerProduct.txt_amount.setVisibility(View.VISIBLE);
                    viewCustomerProduct.txt_discount.setVisibility(View.VISIBLE);
                    viewCustomerProduct.txt_points.setVisibility(View.VISIBLE);
                    viewCustomerProduct.txt_amt_heading.setVisibility(View.VISIBLE);
                    viewCustomerProduct.txt_disc_heading.setVisibility(View.VISIBLE);
                    viewCustomerProduct.txt_point_heading.setVisibility(View.VISIBLE);

                    viewCustomerProduct.txt_cust_name.setText("" + salesHis.get(position).getCustomer_name());
                    String date_custom = salesHis.get(position).getCreated_date();
                    viewCustomerProduct.txt_date.setText("" + SmartShopUtil.convertDate(date_custom));

                    // Code 5 shows product name and code under the layout's own headings. Code 6
                    // shows only the parent category, under a category heading, and hides the code
                    // pair. Code 7 shows parent and child category under category and subcategory
                    // headings.
                    if (from == 5) {
                        viewCustomerProduct.txt_prod_heading.setVisibility(View.VISIBLE);
                        viewCustomerProduct.txt_prod_name.setVisibility(View.VISIBLE);
                        viewCustomerProduct.txt_prod_code_heading.setVisibility(View.VISIBLE);
                        viewCustomerProduct.txt_prod_code.setVisibility(View.VISIBLE);

                        viewCustomerProduct.txt_prod_name.setText("" + salesHis.get(position).getProduct_name());
                        viewCustomerProduct.txt_prod_code.setText("" + salesHis.get(position).getProduct_code());

                    } else if (from == 6) {
                        viewCustomerProduct.txt_prod_heading.setVisibility(View.VISIBLE);
                        viewCustomerProduct.txt_prod_name.setVisibility(View.VISIBLE);
                        viewCustomerProduct.txt_prod_code_heading.setVisibility(View.GONE);
                        viewCustomerProduct.txt_prod_code.setVisibility(View.GONE);

                        viewCustomerProduct.txt_prod_heading.setText(mContext.getResources().getString(R.string.catName));
                        viewCustomerProduct.txt_prod_name.setText("" + salesHis.get(position).getParent_category());
                    } else if (from == 7) {
                        viewCustomerProduct.txt_prod_heading.setVisibility(View.VISIBLE);
                        viewCustomerProduct.txt_prod_name.setVisibility(View.VISIBLE);
                        viewCustomerProduct.txt_prod_code_heading.setVisibility(View.VISIBLE);
                        viewCustomerProduct.txt_prod_code.setVisibility(View.VISIBLE);

                        viewCustomerProduct.txt_prod_heading.setText(mContext.getResources().getString(R.string.catName));
                        viewCustomerProduct.txt_prod_code_heading.setText(mContext.getResources().getString(R.string.subCatName));
                        viewCustomerProduct.txt_prod_name.setText("" + salesHis.get(position).getParent_category());
                        viewCustomerProduct.txt_prod_code.setText("" + salesHis.get(position).getChild_category());
                    }

                    // txt_amount shows the gross amount and txt_paid_amt the net amount. Unlike
                    // the totals row, quantity here is also passed through customDecimalConverter
                    // with "#0.00".
                    viewCustomerProduct.txt_amount.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getAmount()));
                    viewCustomerProduct.txt_points.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getTotal_points()));
                    viewCustomerProduct.txt_quantity.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getQuantity()));
                    viewCustomerProduct.txt_discount.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getOffer_discount()));
                    viewCustomerProduct.txt_paid_amt.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getNetamount()));
                }
                break;

            case 8:
                // Stock rows have no totals row: every item, the last included, is one product.
                ViewHolderProductStock viewProductStock;
                if (convertView == null) {
                    vi = inflater.inflate(R.layout.listraw_view_product_stock, null);
                    viewProductStock = new ViewHolderProductStock(vi);
                    vi.setTag(viewProductStock);
                } else {
                    viewProductStock = (ViewHolderProductStock) vi.getTag();
                }

                viewProductStock.txtProdName.setText("" + salesHis.get(position).getName());
                viewProductStock.txtProdCode.setText("" + salesHis.get(position).getUnique_code());

                // Each stock figure comes in pairs: the quantity is shown as returned, and the
                // matching value goes through the "#0.00" pattern.
                viewProductStock.txtOpeningStockQty.setText("" + salesHis.get(position).getOpening_stock_quantity());
                viewProductStock.txtOpeningStockValue.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getOpening_stock_value()));

                viewProductStock.txtTotalSaleQty.setText("" + salesHis.get(position).getTotal_sales_quantity());
                viewProductStock.txtTotalSaleValue.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getTotal_sales_value()));

                viewProductStock.txtTotalPurchaseQty.setText("" + salesHis.get(position).getTotal_purchase_quantity());
                viewProductStock.txtTotalPurchaseValue.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getTotal_purchase_value()));

                viewProductStock.txtTotalConsumptionQty.setText("" + salesHis.get(position).getTotal_consumption_quantity());
                viewProductStock.txtTotalConsumptionValue.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getTotal_consumption_value()));

                viewProductStock.txtClosingStockQty.setText("" + salesHis.get(position).getClosing_stock_quantity());
                viewProductStock.txtClosingStockValue.setText(SmartShopUtil.customDecimalConverter("#0.00", "" + salesHis.get(position).getClosing_stock_value()));
                break;
            default:
        }


        // Example: position 3 gives 3 % 2 = 1 and colors[1], while position 4 gives colors[0]. The
        // colour is set on every call because a recycled row keeps the background of the position
        // it last showed.
        int colorPos = position % colors.length;
        vi.setBackgroundColor(colors[colorPos]);

        return vi;
    }

    public class ViewHolder {
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_price)
        TextView txt_price;
        @BindView(R.id.txt_qty)
        TextView txt_qty;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the customer layout's value views and their headings for code 4. The headings are
     * fields too, so getView can relabel them per reportBy and hide the two discount ones.
     */
    public class ViewHolderCustomer {
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_phone)
        TextView txt_phone;
        @BindView(R.id.txt_points)
        TextView txt_points;
        @BindView(R.id.txt_new_points)
        TextView txt_new_points;
        @BindView(R.id.txt_points_used)
        TextView txt_points_used;
        @BindView(R.id.txt_difference)
        TextView txt_difference;
        @BindView(R.id.txt_points_discount)
        TextView txt_points_discount;
        @BindView(R.id.txt_offer_discount)
        TextView txt_offer_discount;
        @BindView(R.id.txtPointsHeading)
        TextView txtPointsHeading;
        @BindView(R.id.txtNewPointsHeading)
        TextView txtNewPointsHeading;
        @BindView(R.id.txtUsedPointsHeading)
        TextView txtUsedPointsHeading;
        @BindView(R.id.txtDifferencePointsHeading)
        TextView txtDifferencePointsHeading;
        @BindView(R.id.txtPointsDiscountHeading)
        TextView txtPointsDiscountHeading;
        @BindView(R.id.txtOfferDiscountHeading)
        TextView txtOfferDiscountHeading;

        public ViewHolderCustomer(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of the layout shared by codes 5 to 7. txt_prod_heading and
     * txt_prod_code_heading carry product labels for code 5 and category labels for codes 6 and 7.
     */
    public class ViewHolderCustomerProduct {
        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.txt_cust_name)
        TextView txt_cust_name;
        @BindView(R.id.txt_prod_name)
        TextView txt_prod_name;
        @BindView(R.id.txt_prod_code)
        TextView txt_prod_code;
        @BindView(R.id.txt_amount)
        TextView txt_amount;
        @BindView(R.id.txt_quantity)
        TextView txt_quantity;
        @BindView(R.id.txt_discount)
        TextView txt_discount;
        @BindView(R.id.txt_points)
        TextView txt_points;
        @BindView(R.id.txt_prod_heading)
                TextView txt_prod_heading;
        @BindView(R.id.txt_prod_code_heading)
                TextView txt_prod_code_heading;

        @BindView(R.id.txt_paid_amt)
        TextView txt_paid_amt;

        @BindView(R.id.txt_date_heading)
        TextView txt_date_heading;
        @BindView(R.id.txt_cust_name_heading)
        TextView txt_cust_name_heading;
        @BindView(R.id.txt_amt_heading)
        TextView txt_amt_heading;
        @BindView(R.id.txt_disc_heading)
        TextView txt_disc_heading;
        @BindView(R.id.txt_point_heading)
        TextView txt_point_heading;

        public ViewHolderCustomerProduct(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a quantity view and a value view for each stock figure of the code 8 layout, plus the
     * product name and code.
     */
    public class ViewHolderProductStock {
        @BindView(R.id.txtProdName)
        TextView txtProdName;
        @BindView(R.id.txtOpeningStockQty)
        TextView txtOpeningStockQty;
        @BindView(R.id.txtTotalSaleQty)
        TextView txtTotalSaleQty;
        @BindView(R.id.txtTotalPurchaseQty)
        TextView txtTotalPurchaseQty;
        @BindView(R.id.txtTotalConsumptionQty)
        TextView txtTotalConsumptionQty;
        @BindView(R.id.txtClosingStockQty)
        TextView txtClosingStockQty;
        @BindView(R.id.txtProdCode)
        TextView txtProdCode;
        @BindView(R.id.txtOpeningStockValue)
        TextView txtOpeningStockValue;
        @BindView(R.id.txtTotalSaleValue)
        TextView txtTotalSaleValue;
        @BindView(R.id.txtTotalPurchaseValue)
        TextView txtTotalPurchaseValue;
        @BindView(R.id.txtTotalConsumptionValue)
        TextView txtTotalConsumptionValue;
        @BindView(R.id.txtClosingStockValue)
        TextView txtClosingStockValue;

        /**
         * As a non-static inner class, each holder also keeps a reference to the adapter that
         * created it.
         */
        public ViewHolderProductStock(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
