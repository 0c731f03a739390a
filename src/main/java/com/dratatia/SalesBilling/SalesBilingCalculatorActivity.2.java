package com.dratatia.SalesBilling;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.dratatia.common.BaseActivity;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.supershop.R;
import java.io.IOException;
import java.util.ArrayList;
import model.SaleItem;

import util.SmartShopUtil;

/**
 * Activity that lists the sale items of one bill as inflated rows and works out tax, promotions
 * and points for them.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.linear_lay_sales_billing_item)
    LinearLayout linear_lay_sales_billing_item;
    private String TAG;
    /**
     * Row background colours, used in turn by position; must not be empty, or the modulo in
     * makeChildLayout divides by zero.
     */
    private int[] colors;
    @BindView(R.id.edt_claim_points)
    EditText edt_claim_points;


    @BindView(R.id.edt_coupon_code)
    EditText edt_coupon_code;

    @BindView(R.id.edt_direct_amount)
    EditText edt_direct_amount;

    @BindView(R.id.edt_cust_cash_bal)
    EditText edt_cust_cash_bal;


    ArrayList<SaleItem> saleItemArrayList;
    ArrayList<String> reserveCatArr;
    ArrayList<Double> dblArrPoints;
    String item_display_name = "";
    /**
     * Count of rows currently shown; it is also the position string given to the next added row
     * and the index used for its background colour.
     */
    int position;
    String selected_category = "1", selected_sub_cat= "1", selected_product = "1";
    int quantity;
    Double tot;
    Double selected_cat_points;
    Double selected_price;
    Double disc_in_rupee, disc_in_rupee_tot;
    double cat_gst, cat_cgst, cat_sgst, cat_igst;
    String gst_type;
    String HAS_GST, igst_or_sgst;


    /**
     * make child layout with the selected values from parent
     * @param data the sale item to show
     */
    private void makeChildLayout(SaleItem data) {
        final SaleItem item = data;
        View item_layout = LayoutInflater.from(this).inflate(R.layout.salling_item_layout_new, null);

        // Starting total from the entered price; when GST applies it is replaced by the pre-tax
        // total, and it stays as is for any other gst_type.
        tot = getTot(Integer.parseInt(item.quantity), Double.parseDouble(item.price));

        if(item.category != null && item.category.length() > 0)
            item_display_name = item.category;
        if(item.sub_category != null && item.sub_category.length() > 0)
            item_display_name = item_display_name.concat(" / " + item.sub_category);
        if(item.product != null && item.product.length() > 0)
            item_display_name = item_display_name.concat(" / " + item.product);

        selected_price = Double.parseDouble(item.price);

        quantity = Integer.parseInt(item.quantity);
        selected_cat_points = Double.parseDouble(item.points);

        selected_category = item.category;
        selected_sub_cat = item.sub_category;
        selected_product = item.product;

        RelativeLayout relItem = (RelativeLayout) item_layout.findViewById(R.id.relative_items);
        TextView txt_cat_name = (TextView) item_layout.findViewById(R.id.txt_cat_name);
        TextView txt_points = (TextView) item_layout.findViewById(R.id.txt_points);
        TextView txt_rate = (TextView) item_layout.findViewById(R.id.txt_rate);
        TextView txt_rate2 = (TextView) item_layout.findViewById(R.id.txt_rate2);
        TextView txt_quantity = (TextView) item_layout.findViewById(R.id.txt_quantity);
        TextView txt_discount = (TextView) item_layout.findViewById(R.id.txt_discount);
        TextView txt_total = (TextView) item_layout.findViewById(R.id.txt_total);
        TextView txt_final_total = (TextView) item_layout.findViewById(R.id.txt_final_total);
        ImageButton btn_close = (ImageButton) item_layout.findViewById(R.id.btn_sale_close);
        ImageButton btn_sale_close2 = (ImageButton) item_layout.findViewById(R.id.btn_sale_close2);
        TextView txt_points_invisble = (TextView) item_layout.findViewById(R.id.txt_points_invisble);

        // Only "S" shows the GST, CGST and SGST columns; any other value, including "I", shows the
        // IGST columns. igst_or_sgst, HAS_GST and gst_type must be non-null here.
        if(igst_or_sgst.equalsIgnoreCase("S")) {
            relItem.findViewById(R.id.txt_gst).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_gst_value).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_gst_amt).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_gst_amt_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_cgst_per).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_cgst_per_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_cgst_amt).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_cgst_amt_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_sgst_per).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_sgst_per_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_sgst_amt).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_sgst_amt_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_igst_per).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_igst_per_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_igst_amt).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_igst_amt_val).setVisibility(View.GONE);
        }
        else {
            relItem.findViewById(R.id.txt_gst).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_gst_value).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_gst_amt).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_gst_amt_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_cgst_per).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_cgst_per_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_cgst_amt).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_cgst_amt_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_sgst_per).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_sgst_per_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_sgst_amt).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_sgst_amt_val).setVisibility(View.GONE);
            relItem.findViewById(R.id.txt_igst_per).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_igst_per_val).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_igst_amt).setVisibility(View.VISIBLE);
            relItem.findViewById(R.id.txt_igst_amt_val).setVisibility(View.VISIBLE);
        }

        // Tax rates are read only when default_tax is a positive number; then cgst_tax, sgst_tax
        // and igst_tax must also parse, or this throws. A non-numeric default_tax throws as well.
        if(item.default_tax != null) {
            if(item.default_tax.length() > 0 && (Double.parseDouble(item.default_tax)) > 0) {
                cat_gst = Double.parseDouble(item.default_tax);
                cat_cgst = Double.parseDouble(item.cgst_tax);
                cat_sgst = Double.parseDouble(item.sgst_tax);
                cat_igst = Double.parseDouble(item.igst_tax);
            } else {
                cat_gst = 0;
                cat_cgst = 0;
                cat_sgst = 0;
                cat_igst = 0;
            }
        } else{
            cat_gst = 0;
            cat_cgst = 0;
            cat_sgst = 0;
            cat_igst = 0;
        }

        if(HAS_GST.equalsIgnoreCase("1")) {

            if(igst_or_sgst.equalsIgnoreCase("S")) {
                // dividing into main_price, gst, cgst and sgst

                double main_price = 0; // main price without gst
                if(gst_type.equalsIgnoreCase("inclusive")) {

                    // Takes the tax back out of a tax-inclusive price, e.g. price 118 at 18% gives
                    // main_price 100 and tot_gst 18.
                    main_price = ((100 * selected_price) / (100 + cat_gst));

                    double tot_gst = (selected_price - main_price);

                    // Tax per rate point, e.g. 18 / 18 = 1, so CGST 9% and SGST 9% each get 9. A
                    // zero rate gives 0 / 0 = NaN, which the checks below turn into 0.
                    String pay_after_g = Double.toString(tot_gst / cat_gst);

                    double cgst = cat_cgst * Double.parseDouble(pay_after_g);
                    double sgst = cat_sgst * Double.parseDouble(pay_after_g);

                    tot = getTot(Integer.parseInt(item.quantity), main_price); // make total with quantity

                    double gst_tot_a = getTot(Double.parseDouble(item.quantity), tot_gst);
                    double cgst_tot = getTot(Double.parseDouble(item.quantity), cgst);
                    double sgst_tot = getTot(Double.parseDouble(item.quantity), sgst);

                    if(Double.isNaN(gst_tot_a))
                        gst_tot_a = 0d;

                    if(Double.isNaN(cgst_tot))
                        cgst_tot = 0d;

                    if(Double.isNaN(sgst_tot))
                        sgst_tot = 0d;


                    TextView tvGSTVal = (TextView) relItem.findViewById(R.id.txt_gst_value);
                    tvGSTVal.setText(String.format("%.2f", cat_gst));

                    TextView tvGSTAmt = (TextView) relItem.findViewById(R.id.txt_gst_amt_val);
                    tvGSTAmt.setText(String.format("%.2f", gst_tot_a));

                    TextView tvCGSTPer = (TextView) relItem.findViewById(R.id.txt_cgst_per_val);
                    tvCGSTPer.setText(String.format("%.2f", cat_cgst));

                    TextView tvCGSTamt = (TextView) relItem.findViewById(R.id.txt_cgst_amt_val);
                    tvCGSTamt.setText(String.format("%.2f", cgst_tot));


                    TextView tvSGSTPer = (TextView) relItem.findViewById(R.id.txt_sgst_per_val);
                    tvSGSTPer.setText(String.format("%.2f", cat_sgst));

                    TextView tvSGSTamt = (TextView) relItem.findViewById(R.id.txt_sgst_amt_val);
                    tvSGSTamt.setText(String.format("%.2f", sgst_tot));

                    TextView tvBAfterGST = (TextView) relItem.findViewById(R.id.txt_paid_amt_val);
                    // The paid column shows the quantity total of the entered price, which already
                    // includes tax in this mode.
                    tvBAfterGST.setText(String.format("%.2f", getTot(Integer.parseInt(item.quantity), selected_price)));


                } else if(gst_type.equalsIgnoreCase("exclusive")) {
                    main_price = selected_price;

                    // Tax is added on top of the price, e.g. 100 at 18% gives 18, split as 9 CGST
                    // and 9 SGST at 9% each.
                    double gst = (selected_price * cat_gst) / 100;
                    double cgst = (selected_price * cat_cgst) / 100;
                    double sgst = (selected_price * cat_sgst) / 100;

                    tot = getTot(Integer.parseInt(item.quantity), main_price);

                    double gst_tot = getTot(Double.parseDouble(item.quantity), gst);
                    double cgst_tot = getTot(Double.parseDouble(item.quantity), cgst);
                    double sgst_tot = getTot(Double.parseDouble(item.quantity), sgst);

                    if(Double.isNaN(gst_tot))
                        gst_tot = 0d;

                    if(Double.isNaN(cgst_tot))
                        cgst_tot = 0d;

                    if(Double.isNaN(sgst_tot))
                        sgst_tot = 0d;

                    TextView tvGSTVal = (TextView) relItem.findViewById(R.id.txt_gst_value);
                    tvGSTVal.setText(String.format("%.2f", cat_gst));

                    TextView tvBAfterGST = (TextView) relItem.findViewById(R.id.txt_paid_amt_val);
                    // In exclusive mode main_price equals selected_price, so this shows the
                    // pre-tax quantity total.
                    tvBAfterGST.setText(String.format("%.2f", getTot(Integer.parseInt(item.quantity), main_price)));

                    TextView tvGSTAmt = (TextView) relItem.findViewById(R.id.txt_gst_amt_val);
                    tvGSTAmt.setText(String.format("%.2f", gst_tot));

                    TextView tvCGSTPer = (TextView) relItem.findViewById(R.id.txt_cgst_per_val);
                    tvCGSTPer.setText(String.format("%.2f", cat_cgst));

                    TextView tvCGSTamt = (TextView) relItem.findViewById(R.id.txt_cgst_amt_val);
                    tvCGSTamt.setText(String.format("%.2f", cgst_tot));


                    TextView tvSGSTPer = (TextView) relItem.findViewById(R.id.txt_sgst_per_val);
                    tvSGSTPer.setText(String.format("%.2f", cat_sgst));

                    TextView tvSGSTamt = (TextView) relItem.findViewById(R.id.txt_sgst_amt_val);
                    tvSGSTamt.setText(String.format("%.2f", sgst_tot));

                }

                // For any gst_type other than inclusive or exclusive, main_price stays 0 and only
                // the entered rate is shown.
                if(gst_type.equalsIgnoreCase("inclusive"))
                    txt_rate.setText(String.format("%.2f", main_price)); // instead of showing total of quantity*rate shows only rate
                else
                    txt_rate.setText(String.format("%.2f", selected_price)); // original rate

            } else if(igst_or_sgst.equalsIgnoreCase("I")) {
                // dividing into 2 parts main_price and igst

                double main_price = 0; // main price without gst
                if(gst_type.equalsIgnoreCase("inclusive")) {

                    // Same reverse calculation as above with the IGST rate, e.g. 112 at 12% gives
                    // main_price 100 and igst 12.
                    main_price = ((100 * selected_price) / (100 + cat_igst));

                    double tot_gst = (selected_price - main_price);

                    String pay_after_g = Double.toString(tot_gst / cat_igst);

                    double igst = cat_igst * Double.parseDouble(pay_after_g);

                    tot = getTot(Integer.parseInt(item.quantity), main_price); // make total with quantity

                    double gst_tot_a = getTot(Double.parseDouble(item.quantity), igst);

                    if(Double.isNaN(gst_tot_a))
                        gst_tot_a = 0d;

                    TextView tvGSTVal = (TextView) relItem.findViewById(R.id.txt_igst_per_val);
                    tvGSTVal.setText(String.format("%.2f", cat_igst));

                    TextView tvGSTAmt = (TextView) relItem.findViewById(R.id.txt_igst_amt_val);
                    tvGSTAmt.setText(String.format("%.2f", gst_tot_a));

                    TextView tvBAfterGST = (TextView) relItem.findViewById(R.id.txt_paid_amt_val);
                    tvBAfterGST.setText(String.format("%.2f", getTot(Integer.parseInt(item.quantity), selected_price)));


                } else if(gst_type.equalsIgnoreCase("exclusive")) {
                    main_price = selected_price;

                    double gst = (selected_price * cat_igst) / 100;

                    tot = getTot(Integer.parseInt(item.quantity), main_price);

                    double gst_tot = getTot(Double.parseDouble(item.quantity), gst);

                    if(Double.isNaN(gst_tot))
                        gst_tot = 0d;

                    TextView tvGSTVal = (TextView) relItem.findViewById(R.id.txt_igst_per_val);
                    tvGSTVal.setText(String.format("%.2f", cat_igst));

                    TextView tvGSTAmt = (TextView) relItem.findViewById(R.id.txt_igst_amt_val);
                    tvGSTAmt.setText(String.format("%.2f", gst_tot));

                    TextView tvBAfterGST = (TextView) relItem.findViewById(R.id.txt_paid_amt_val);
                    tvBAfterGST.setText(String.format("%.2f", getTot(Integer.parseInt(item.quantity), main_price)));

                }

                if(gst_type.equalsIgnoreCase("inclusive"))
                    txt_rate.setText(String.format("%.2f", main_price)); // instead of showing total of quantity*rate shows only rate
                else
                    txt_rate.setText(String.format("%.2f", selected_price)); // original rate


            }
        }
        else {
            // no gst applies
            txt_rate.setText(String.format("%.2f", selected_price)); // as its storing base price
        }

        txt_points_invisble.setText(String.format("%.2f", selected_cat_points));
        txt_cat_name.setText(item_display_name);
        txt_quantity.setText("" + quantity);
        txt_total.setText(String.format("%.2f", tot));
        final View finalItem_layout = item_layout;
        final SaleItem finalItem = item;
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SmartShopUtil.askForInput(SalesBilingCalculatorActivity.this, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String response) {

                        // A null or non-ok response leaves the row in place.
                        if(response != null && response.equalsIgnoreCase("ok")) {
                            linear_lay_sales_billing_item.removeView(finalItem_layout);
                            for (int i = 0; i < saleItemArrayList.size(); i++) {
                                // Rows are matched by the position string stored on the item when
                                // it was added.
                                if (finalItem.position.equals(saleItemArrayList.get(i).position)) {
                                    // if the parent cat is reserved, a discount was applied to it
                                    if(reserveCatArr.contains(saleItemArrayList.get(i).parent_cat_local_id)) {
                                        // row deleted, reset discounts
                                        disc_in_rupee = 0d;
                                        disc_in_rupee_tot = 0d;
                                    }
                                    saleItemArrayList.remove(i);
                                }
                            }

                            // position now equals the remaining row count; remove(int) takes that
                            // as an index, not as a Double value to find.
                            position--; // reduce the position count by one
                            dblArrPoints.remove(position);

                            Log.d(TAG, "======== POSITION: "+position);
                            // finish() does not return, so the promo recalculation below still
                            // runs on the last removal.
                            if(position == 0)
                                finish();

                            applyPromotionalCode();

                            get_promo_coupon_code();
                        }

                    }
                }, getResources().getString(R.string.remove_item));
            }
        });

        // set position
        item.position = String.valueOf(position);
        //set saleItems objects
        saleItemArrayList.add(item);

        // Tags pair views with fields by slot, not by view name: txt_points holds the
        // sub-category, txt_discount the product, btn_close the server category id, txt_quantity
        // the parent category. Anything reading them must use the same pairing.
        txt_cat_name.setTag(selected_category);
        txt_points.setTag(selected_sub_cat);
        txt_discount.setTag(selected_product);
        txt_rate.setTag(item.product_server_id);
        txt_rate2.setTag(item.product_local_id);
        btn_close.setTag(item.cat_server_id);
        btn_sale_close2.setTag(item.cat_local_id);
        txt_quantity.setTag(item.parent_cat_local_id);
        txt_final_total.setTag(item.cat_type);

        // The row itself carries its points value as its tag.
        item_layout.setTag(selected_cat_points);

        // make colors
        int color_pos = position % colors.length;
        // Colours cycle with position, e.g. 3 colours and position 4 give index 1.
        relItem.setBackgroundColor(colors[color_pos]);


        // The row is added and tagged with the pre-increment position; the increment must come
        // after so the next row gets the next number.
        linear_lay_sales_billing_item.addView(item_layout); //placing layout to next to each other

        position++; // increase the position count by one

        // calculate after adding

        applyPromotionalCode();
        // Promotions are applied before GST so the tax sees the discounted state.
        calculateGST();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_sale_item, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id){
            // With coupon, cash balance, direct amount and claim points all empty there is nothing
            // to lose, so the screen closes without asking; otherwise the user must confirm the
            // reset first.
            case android.R.id.home:
                // code to finish the activity
                if(edt_coupon_code.getText().toString().isEmpty() &&
                        edt_cust_cash_bal.getText().toString().isEmpty() &&
                        edt_direct_amount.getText().toString().isEmpty() &&
                        edt_claim_points.getText().toString().isEmpty()) {
                    try {
                        // A failure closing the Bluetooth link is only printed; the screen still
                        // closes.
                        closeBT();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    finish();
                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                } else {
                    SmartShopUtil.askForInput(SalesBilingCalculatorActivity.this, new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String response) {
                            try {
                                // Case-sensitive here, and a null response throws into the catch
                                // below, so the screen stays open.
                                if (response.equals("ok")) {
                                    // code to finish the activity
                                    closeBT();
                                    finish();
                                    overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                                }
                            } catch (Exception e) {
                                Log.d(TAG, "Exception making req : " + e);
                            }
                        }
                    },"Applied offers and discounts will be reset.");
                }
                break;
            // After logout the case falls through to return true, so the framework does not handle
            // the item again.
            case R.id.action_logout:
                SmartShopUtil.logout(this);
                // falls through
            case R.id.action_add:
                return true;
            case R.id.action_my_profile:
                // code to do my profile activity
                startActivity(new Intent(this, MyProfileActivity.class));
                return true;
            // Unhandled items, such as anything without its own case, go to the base class.
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes only when a coupon code is entered; otherwise it shows a message and moves focus to
     * the coupon field.
     */
    public boolean isValidate() {
        if(getText(edt_coupon_code).isEmpty()) {
            toast(getResources().getString(R.string.enter_coupon_code));
            edt_coupon_code.requestFocus();
            return false;
        }


        return true;
    }

}
