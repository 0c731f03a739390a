package com.dratatia.SalesBilling;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.Offers.OfferCategoryDAO;
import com.dratatia.Offers.OfferCustomerDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.supershop.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import model.FlatDiscountOffer;
import model.OfferCategories;
import model.OfferCustomer;
import model.SaleItem;
import model.SaleItemList;

/**
 * Billing screen; this part checks an entered promo code against the offer's dates, customer tier
 * and categories, then adds the discount into disc_in_rupee_tot.
 */
public class SalesBilingCalculatorActivity extends BaseActivity implements View.OnClickListener{

    FlatDiscountOfferDAO flatDiscountOfferDAO;
    OfferCategoryDAO offerCategoryDAO;
    OfferCustomerDAO offerCustomerDAO;
    int offer_local_id,offer_server_id;

    // For Promo Code Starts.....

    @BindView(R.id.txt_cpn_code_apply_msg)
    TextView txt_cpn_code_apply_msg;

    @BindView(R.id.txt_app_cpn_code)
    TextView txt_app_cpn_code;

    /**
     * Filled from the offer's stored categories and customers on each check, as decimal id
     * strings.
     */
    ArrayList<String> reserveCatArr,reserveCustArr;
    /**
     * Item amounts, paired by index with saleItemArrayList.
     */
    ArrayList<Double> dblArrAmount;

    @BindView(R.id.rl_applying_content)
    RelativeLayout rl_applying_content;

    @BindView(R.id.rl_app_cpn_code)
    RelativeLayout rl_app_cpn_code;

    @BindView(R.id.edt_coupon_code)
    EditText edt_coupon_code;

    String customer_local_id;
    /**
     * Percentage discount of the current offer. It is set to 0.0 whenever a code is rejected.
     */
    Double dblDiscCouponCodeDiscount;

    /**
     * Running discount total in currency. This method only adds to it.
     */
    Double  disc_in_rupee_tot;

    /**
     * offer_flag gates the rejection messages and is cleared when the method ends.
     */
    boolean is_promocode_apply, offer_flag; // BY DEFAULT FALSE

    ArrayList<SaleItem> saleItemArrayList;
    SaleItemList saleItemListObj;

    /**
     * Looks up the coupon in edt_coupon_code. It checks the date range, then the customer rule,
     * then the category rule, and adds each qualifying item's percentage discount. It updates the
     * applied-code views and finally calls applyPromotionalCode.
     */
    private void calculate_promo_code() {

        // Only the branches that discount every item set this to true. The category-limited
        // branches leave it false even when some or all items match.
        is_promocode_apply = false; // SET TO TRUE WHEN THE PROMO CODE IS APPLIED

        // The offer is looked up by the exact text in the coupon field; a null result means no
        // match.
        FlatDiscountOffer offerSingle = flatDiscountOfferDAO.getSingleOffer(edt_coupon_code.getText().toString());

        // Today is formatted as yyyy-MM-dd and then parsed back, which drops the time of day. That
        // lets today compare equal to a start or end date parsed the same way.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String todaysDt = fmt.format(new Date());

        if (offerSingle != null) {

            // Both offer dates must parse to non-null Dates, because isOfferDateValid calls equals
            // on them directly.
            Date startDtFlatOffer = convertStringToDate(offerSingle.getStartDate());
            Date startEndDtFlatOffer = convertStringToDate(offerSingle.getEndDate());
            Date currentDt = convertStringToDate(todaysDt);

                if (isOfferDateValid(startDtFlatOffer, startEndDtFlatOffer, currentDt)) {

                    // ALL CUSTOMER AND CATEGORY CHKING FOR IF CLAUSE

                    if(offerSingle.getCustomerSelected().equals("4")) {

                        // The list is cleared before it is refilled, so customers from an earlier
                        // lookup cannot pass this check.
                        reserveCustArr.clear();
                        ArrayList<String> offerCustArrLst = new ArrayList<>();
                        ArrayList<OfferCustomer> offerCustomerArrayList = offerCustomerDAO.getCustomers(offerSingle.getLocal_id(), "discount_offer_customer");

                        if (offerCustomerArrayList.size() != 0) {
                            for (int i = 0; i < offerCustomerArrayList.size(); i++) {
                                offerCustArrLst.add(String.valueOf(offerCustomerArrayList.get(i).getCustomer_local_id()));
                            }
                        }

                        for (int k = 0; k < offerCustArrLst.size(); k++) {
                            reserveCustArr.add(offerCustArrLst.get(k));
                        }

                        // Ids are compared as Strings with equals, so customer_local_id must be
                        // the decimal form that String.valueOf gives for the stored customer ids.
                        if (reserveCustArr.contains(customer_local_id)) {

                            // For category selection, "4" limits the discount to items whose
                            // parent category is stored under discount_offer_category. Any other
                            // value discounts every item.
                            if (offerSingle.getCategorySelected().equals("4")) {

                                // The list is cleared before it is refilled, so categories from an
                                // earlier offer cannot match this one.
                                reserveCatArr.clear();
                                ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                                ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                                if (offerCategoriesArrayList.size() != 0) {

                                    for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                        offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                    }
                                }

                                for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                    reserveCatArr.add(offer_cat_arr_pass.get(k));
                                }


                                // Holds one flag per item: "1" when the item's category is in the
                                // offer, "0" when it is not. Nothing is added when reserveCatArr
                                // is empty.
                                ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                                dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                                // Amounts and sale items are paired by index k, so
                                // saleItemArrayList must hold at least as many entries as
                                // dblArrAmount, and entry k of each must describe the same item.
                                // Each matching item adds amount × discount / 100; with an amount
                                // of 250.0 and a discount of "10", that is 250.0 × 0.10 = 25.0.
                                for (int k = 0; k < dblArrAmount.size(); k++) {
                                    if (reserveCatArr.size() != 0) {

                                        // Matching is done by equals against the String forms of
                                        // the offer's category ids. An item whose
                                        // parent_cat_local_id is not in that exact form never
                                        // matches and is flagged "0".
                                        if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                            // disc_in_rupee_tot is unboxed here, so it must be
                                            // non-null on entry. This method only adds to it and
                                            // never resets it, so whatever it holds on entry stays
                                            // in the total.
                                            disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                            // The same offer ids are written once per matching
                                            // item. They are set only if at least one item
                                            // matches, so with no match they keep their earlier
                                            // values.
                                            offer_local_id = offerSingle.getLocal_id();
                                            // Integer.parseInt throws NumberFormatException if the
                                            // offer id is not a plain integer. Double.parseDouble
                                            // has the same rule for the discount string read
                                            // above.
                                            offer_server_id = Integer.parseInt(offerSingle.getId());
                                            validate_offer_cat_arr.add("1");

                                        } else
                                            validate_offer_cat_arr.add("0");
                                    }
                                    }

                                // The item flags decide the message. All "1" means the code
                                // applied to every item, a mix of "0" and "1" means it applied
                                // partly, and no "1" at all means it applies to nothing. The last
                                // case includes an empty flag list, which happens when the offer
                                // has no categories or there are no amounts.
                                if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                    // Hides the entry area and shows the applied code.
                                    rl_applying_content.setVisibility(View.GONE);
                                    rl_app_cpn_code.setVisibility(View.VISIBLE);

                                    txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                    txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                }
                                else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);

                                        txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());
                                    }

                                    else if (!validate_offer_cat_arr.contains("1")) {

                                    toast(getResources().getString(R.string.cpn_not_available_for_item));
                                    // Shows the entry area again so another code can be typed.
                                    rl_applying_content.setVisibility(View.VISIBLE);
                                    rl_app_cpn_code.setVisibility(View.GONE);

                                }

                                // Called after the views are set, whatever the match result, so
                                // the totals always reflect dblDiscCouponCodeDiscount.
                                applyPromotionalCode(); // as calculate je function

                            } else {

                                dblDiscCouponCodeDiscount = 0.0;
                                dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                                is_promocode_apply = true;

                                rl_applying_content.setVisibility(View.GONE);
                                rl_app_cpn_code.setVisibility(View.VISIBLE);

                                txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                applyPromotionalCode(); // as calculate je function

                                applyPromotionalCode(); // as calculate je function


                            }
                        } else {
                            // The customer is not in the offer's list. The discount is zeroed and
                            // recalculated so that an earlier code stops counting.
                            toast("Coupon code is not available");
                            dblDiscCouponCodeDiscount = 0.0;
                            applyPromotionalCode(); // as calculate je function
                        }
                    }

                    else if(offerSingle.getCustomerSelected().equals("0")) {

                        if (offerSingle.getCategorySelected().equals("4")) {

                            reserveCatArr.clear();
                            ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                            ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                            if (offerCategoriesArrayList.size() != 0) {

                                for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                    offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                }
                            }

                            for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                reserveCatArr.add(offer_cat_arr_pass.get(k));
                            }


                            ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                            dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                            for (int k = 0; k < dblArrAmount.size(); k++) {
                                if (reserveCatArr.size() != 0) {

                                    if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                        disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                        offer_local_id = offerSingle.getLocal_id();
                                        offer_server_id = Integer.parseInt(offerSingle.getId());
                                        validate_offer_cat_arr.add("1");

                                    } else
                                        validate_offer_cat_arr.add("0");
                                }
                            }

                            if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                rl_applying_content.setVisibility(View.GONE);
                                rl_app_cpn_code.setVisibility(View.VISIBLE);

                                txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                            } else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                rl_applying_content.setVisibility(View.GONE);
                                rl_app_cpn_code.setVisibility(View.VISIBLE);

                                txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                txt_app_cpn_code.setText(edt_coupon_code.getText().toString());
                            } else if (!validate_offer_cat_arr.contains("1")) {

                                toast(getResources().getString(R.string.cpn_not_available_for_item));
                                rl_applying_content.setVisibility(View.VISIBLE);
                                rl_app_cpn_code.setVisibility(View.GONE);

                            }

                            applyPromotionalCode(); // as calculate je function

                        } else {

                            dblDiscCouponCodeDiscount = 0.0;

                            dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                            // Every item is discounted at the same percentage, so the amount added
                            // equals the sum of dblArrAmount × discount / 100. For amounts 100.0
                            // and 50.0 at "20", that is 20.0 + 10.0 = 30.0.
                            for (int k = 0; k < dblArrAmount.size(); k++) {

                                disc_in_rupee_tot = disc_in_rupee_tot + ((dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100)));
                                offer_local_id = offerSingle.getLocal_id();
                                offer_server_id = Integer.parseInt(offerSingle.getId());

                            }

                            is_promocode_apply = true;

                            rl_applying_content.setVisibility(View.GONE);
                            rl_app_cpn_code.setVisibility(View.VISIBLE);
                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                            applyPromotionalCode(); // as calculate je function
                        }

                    }// all customer category selected

                    // CUSTOMER IS VIP AND CATEGORY WISE CHK
                    else if(offerSingle.getCustomerSelected().equals("1")) {

                                // The customer tier is read from the first sale item only, so
                                // saleItemLst must not be empty. An empty list makes get(0) throw.
                                if(saleItemListObj.saleItemLst.get(0).customer_selected.equals("vip")) {

                                    if (offerSingle.getCategorySelected().equals("4")) {

                                        reserveCatArr.clear();
                                        ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                                        ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                                        if (offerCategoriesArrayList.size() != 0) {

                                            for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                                offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                            }
                                        }

                                        for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                            reserveCatArr.add(offer_cat_arr_pass.get(k));
                                        }


                                        ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                                        dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                                        for (int k = 0; k < dblArrAmount.size(); k++) {
                                            if (reserveCatArr.size() != 0) {

                                                if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                                    disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                                    offer_local_id = offerSingle.getLocal_id();
                                                    offer_server_id = Integer.parseInt(offerSingle.getId());
                                                    validate_offer_cat_arr.add("1");

                                                } else
                                                    validate_offer_cat_arr.add("0");
                                            }
                                        }

                                        if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                            rl_applying_content.setVisibility(View.GONE);
                                            rl_app_cpn_code.setVisibility(View.VISIBLE);

                                            txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        } else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                            rl_applying_content.setVisibility(View.GONE);
                                            rl_app_cpn_code.setVisibility(View.VISIBLE);

                                            txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        } else if (!validate_offer_cat_arr.contains("1")) {

                                            toast(getResources().getString(R.string.cpn_not_available_for_item));
                                            rl_applying_content.setVisibility(View.VISIBLE);
                                            rl_app_cpn_code.setVisibility(View.GONE);

                                        }

                                        applyPromotionalCode(); // as calculate je function

                                    } else {

                                        dblDiscCouponCodeDiscount = 0.0;
                                        dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                                        is_promocode_apply = true;

                                        for (int k = 0; k < dblArrAmount.size(); k++) {
                                            disc_in_rupee_tot = disc_in_rupee_tot + ((dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100)));
                                            offer_local_id = offerSingle.getLocal_id();
                                            offer_server_id = Integer.parseInt(offerSingle.getId());
                                        }

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        applyPromotionalCode(); // as calculate je function

                                    }
                                }
                                else{
                                    toast(getResources().getString(R.string.cpn_not_available));
                                    dblDiscCouponCodeDiscount = 0.0;
                                    applyPromotionalCode(); // as calculate je function
                                    // Returning here skips the offer_flag reset at the end of the
                                    // method, so offer_flag keeps its value after a tier mismatch.
                                    return;
                                }

                    }

                    // IF CUST PREMIUM AND VIP
                    else if(offerSingle.getCustomerSelected().equals("3")) {

                                // Premium or vip both qualify here. Any other tier, including an
                                // unknown string, falls through to not available.
                                if(saleItemListObj.saleItemLst.get(0).customer_selected.equals("premium")||saleItemListObj.saleItemLst.get(0).customer_selected.equals("vip")){

                                    if (offerSingle.getCategorySelected().equals("4")) {

                                        reserveCatArr.clear();
                                        ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                                        ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                                        if (offerCategoriesArrayList.size() != 0) {

                                            for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                                offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                            }
                                        }

                                        for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                            reserveCatArr.add(offer_cat_arr_pass.get(k));
                                        }


                                        ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                                        dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                                        for (int k = 0; k < dblArrAmount.size(); k++) {
                                            if (reserveCatArr.size() != 0) {

                                                if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                                    disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                                    offer_local_id = offerSingle.getLocal_id();
                                                    offer_server_id = Integer.parseInt(offerSingle.getId());
                                                    validate_offer_cat_arr.add("1");

                                                } else
                                                    validate_offer_cat_arr.add("0");
                                            }
                                        }

                                        if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                            rl_applying_content.setVisibility(View.GONE);
                                            rl_app_cpn_code.setVisibility(View.VISIBLE);

                                            txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        } else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                            rl_applying_content.setVisibility(View.GONE);
                                            rl_app_cpn_code.setVisibility(View.VISIBLE);

                                            txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                            txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        } else if (!validate_offer_cat_arr.contains("1")) {

                                            toast(getResources().getString(R.string.cpn_not_available_for_item));
                                            rl_applying_content.setVisibility(View.VISIBLE);
                                            rl_app_cpn_code.setVisibility(View.GONE);

                                        }

                                        applyPromotionalCode(); // as calculate je function

                                    } else {

                                        dblDiscCouponCodeDiscount = 0.0;
                                        ArrayList<String> validate_offer_cat_arr = new ArrayList<>();
                                        dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                                        is_promocode_apply = true;

                                        for (int k = 0; k < dblArrAmount.size(); k++) {
                                            disc_in_rupee_tot = disc_in_rupee_tot + ((dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100)));
                                            offer_local_id = offerSingle.getLocal_id();
                                            offer_server_id = Integer.parseInt(offerSingle.getId());
                                        }

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                        applyPromotionalCode(); // as calculate je function

                                    }
                                }
                                else{

                                    toast(getResources().getString(R.string.cpn_not_available));
                                    dblDiscCouponCodeDiscount = 0.0;
                                    applyPromotionalCode(); // as calculate je function
                                    return;

                                }


                    }

                    // IF CUST IS PREMIUM AND PREMIUM CATEGORY WISE CHK
                    else if(offerSingle.getCustomerSelected().equals("2")) {

                            if(saleItemListObj.saleItemLst.get(0).customer_selected.equals("premium")){

                                if (offerSingle.getCategorySelected().equals("4")) {

                                    reserveCatArr.clear();
                                    ArrayList<String> offer_cat_arr_pass = new ArrayList<>();
                                    ArrayList<OfferCategories> offerCategoriesArrayList = offerCategoryDAO.getOfferCategories(offerSingle.getLocal_id(), "discount_offer_category");

                                    if (offerCategoriesArrayList.size() != 0) {

                                        for (int i = 0; i < offerCategoriesArrayList.size(); i++) {
                                            offer_cat_arr_pass.add(String.valueOf(offerCategoriesArrayList.get(i).getCategory_local_id()));
                                        }
                                    }

                                    for (int k = 0; k < offer_cat_arr_pass.size(); k++) {
                                        reserveCatArr.add(offer_cat_arr_pass.get(k));
                                    }


                                    ArrayList<String> validate_offer_cat_arr = new ArrayList<>();

                                    dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount()); // ONLY ONE TYME MANY SALE ITEM WILL HAVE SAME OFFER DISCOUNT VALUE

                                    for (int k = 0; k < dblArrAmount.size(); k++) {
                                        if (reserveCatArr.size() != 0) {

                                            if (reserveCatArr.contains(saleItemArrayList.get(k).parent_cat_local_id)) {
                                                disc_in_rupee_tot = disc_in_rupee_tot + (dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100));
                                                offer_local_id = offerSingle.getLocal_id();
                                                offer_server_id = Integer.parseInt(offerSingle.getId());
                                                validate_offer_cat_arr.add("1");

                                            } else
                                                validate_offer_cat_arr.add("0");
                                        }
                                    }

                                    if (!validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);

                                        txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_successfully));
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                    } else if (validate_offer_cat_arr.contains("0") && validate_offer_cat_arr.contains("1")) {

                                        rl_applying_content.setVisibility(View.GONE);
                                        rl_app_cpn_code.setVisibility(View.VISIBLE);

                                        txt_cpn_code_apply_msg.setText(getResources().getString(R.string.cpn_applied_partialy));
                                        txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                    } else if (!validate_offer_cat_arr.contains("1")) {

                                        toast(getResources().getString(R.string.cpn_not_available_for_item));
                                        rl_applying_content.setVisibility(View.VISIBLE);
                                        rl_app_cpn_code.setVisibility(View.GONE);

                                    }

                                    applyPromotionalCode(); // as calculate je function


                                } else {

                                    dblDiscCouponCodeDiscount = 0.0;
                                    dblDiscCouponCodeDiscount = Double.parseDouble(offerSingle.getDiscount());

                                    is_promocode_apply = true;

                                    for (int k = 0; k < dblArrAmount.size(); k++) {
                                        disc_in_rupee_tot = disc_in_rupee_tot + ((dblArrAmount.get(k) * (dblDiscCouponCodeDiscount / 100)));
                                        offer_local_id = offerSingle.getLocal_id();
                                        offer_server_id = Integer.parseInt(offerSingle.getId());
                                    }

                                    rl_applying_content.setVisibility(View.GONE);
                                    rl_app_cpn_code.setVisibility(View.VISIBLE);
                                    txt_app_cpn_code.setText(edt_coupon_code.getText().toString());

                                    applyPromotionalCode(); // as calculate je function

                                }
                            }
                            else{
                                toast(getResources().getString(R.string.cpn_not_available));
                                dblDiscCouponCodeDiscount = 0.0;
                                applyPromotionalCode(); // as calculate je function
                                return;
                            }

                    } else {
                                // The customer selection value matched none of the known codes, so
                                // the code is treated as not available.
                                toast(getResources().getString(R.string.cpn_not_available));
                                dblDiscCouponCodeDiscount = 0.0;
                                applyPromotionalCode(); // as calculate je function
                    }

                } else {
                    // The failure message and the zeroed discount happen only while offer_flag is
                    // true. When it is false, an expired code leaves every field and view
                    // unchanged.
                    if(offer_flag) {
                        toast(getResources().getString(R.string.cpn_not_available));
                        dblDiscCouponCodeDiscount = 0.0;
                        applyPromotionalCode(); // as calculate je function
                    }
                }

        } else {
            // No offer matches the entered text.
            if(offer_flag) {
                toast(getResources().getString(R.string.cpn_not_available));
                dblDiscCouponCodeDiscount = 0.0;
                applyPromotionalCode(); // as calculate je function
            }
        }

        // Reached on every path except the three tier-mismatch returns.
        offer_flag=false;
    }

    /**
     * Returns true when currentDt falls within start..end, counting both ends. A range whose start
     * and end are the same day is valid only on that day, and a range with its end before its
     * start is never valid.
     */
    private boolean isOfferDateValid(Date startDtFlatOffer, Date startEndDtFlatOffer, Date currentDt) {
        if(startDtFlatOffer.equals(currentDt))
            return true;
        if(startEndDtFlatOffer.equals(currentDt))
            return true;

        // If only this comparison were kept, the first and last days of the offer would be
        // rejected, because before() and after() are strict.
        return startDtFlatOffer.before(currentDt) && startEndDtFlatOffer.after(currentDt);
    }
    // For Promo Code Ends.....

}
