/*
 * Builds a new offer from the form, or edits a stored one, and writes it to the local database so
 * it can be uploaded later. onCreate binds the form. When any extras arrive, it switches to edit
 * mode, copies the stored offer into the fields and loads its chosen customer and category ids
 * through the base class. Clicks are routed by view id. Submit runs isValidate and, only if that
 * passes, saveOffer, which writes the offer row, replaces its customer and category links and
 * starts UploadDataService. The offer object, update_flag and the inherited customerIds and
 * categoryIds carry state between these steps.
 */
package com.dratatia.Offers.FlatDiscountOffer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.Offers.AddOfferActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import model.FlatDiscountOffer;

import util.SmartShopUtil;

/**
 * Form for a new promo code (flat percentage discount between two dates), or for editing the one
 * in the "selectedOff" extra; for all customers, a tier or chosen customers, and all or chosen
 * categories. It is saved on the device and uploaded by UploadDataService.
 */
public class AddFlatDisocountOffer extends AddOfferActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.sp_customer)
    Spinner sp_customer;
    @BindView(R.id.edt_search_start_date)
    EditText edt_search_start_date;
    @BindView(R.id.edt_search_end_date)
    EditText edt_search_end_date;
    @BindView(R.id.edt_coupon_code)
    EditText edt_coupon_code;
    @BindView(R.id.edt_discount)
    EditText edt_discount;
    @BindView(R.id.sp_category)
    Spinner sp_category;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.scrollViewFlatDiscountOffer)
    ScrollView scrollViewFlatDiscountOffer;
    @BindView(R.id.imageViewCategory)
    ImageView imageViewCategory;
    @BindView(R.id.txt_add_offer)
    TextView txt_add_offer;
    @BindView(R.id.relativeCategory)
    RelativeLayout relativeCategory;
    @BindView(R.id.edt_location)
    EditText edt_location;

    FlatDiscountOfferDAO flatDiscountOfferDAO;
    /**
     * The offer being edited, or a new one (server id "0").
     */
    FlatDiscountOffer offer = new FlatDiscountOffer();
    /**
     * Set to true in onCreate when the screen gets extras. saveOffer then calls update instead of
     * save, and isValidate lets an edited offer keep its own coupon code.
     */
    boolean update_flag = false;
    // Billing compares the offer dates as yyyy-MM-dd.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flat_discount_offer);
        setActionBarDetail(getString(R.string.s2_flat_discount_offer));
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(this);
        // Points the inherited txt_customers field at this screen's add-offer text, so base-class
        // code that uses that field works on this view.
        txt_customers = txt_add_offer;
        offer.setId("0");
        Bundle extras = getIntent().getExtras();
        // Any extras bundle means edit mode, so the screen must then be started with a
        // FlatDiscountOffer under "selectedOff".
        if (extras != null) {
            update_flag = true;
            offer = (FlatDiscountOffer) extras.getSerializable("selectedOff");
            edt_coupon_code.setText(offer.getCouponCode());
            edt_discount.setText(offer.getDiscount());
            edt_search_start_date.setText(offer.getStartDate());
            edt_search_end_date.setText(offer.getEndDate());
            // The stored value is used as a spinner position only when it is a single digit from 0
            // to 4. Anything else, including null, leaves the spinner at its default, and parseInt
            // never sees a bad string.
            if (offer.getCustomerSelected() != null && offer.getCustomerSelected().matches("[0-4]"))
                sp_customer.setSelection(Integer.parseInt(offer.getCustomerSelected()));
            // Categories are stored as "4" for chosen categories and "0" for all of them, which
            // map to spinner positions 1 and 0. saveOffer does the reverse mapping.
            sp_category.setSelection("4".equals(offer.getCategorySelected()) ? 1 : 0);
            // Passes the offer's local id and the same two link tables that saveOffer deletes from
            // and writes to.
            loadIds(offer.getLocal_id(), "discount_offer_customer", "discount_offer_category");
        }
        // Runs after any ids were loaded, as the reset button also does after clearing them.
        showCustomers();
        sp_customer.setOnItemSelectedListener(this);
        sp_category.setOnItemSelectedListener(this);
        edt_search_start_date.setOnClickListener(this);
        edt_search_end_date.setOnClickListener(this);
        imageViewCategory.setOnClickListener(this);
        txt_add_offer.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 4 of the customer spinner reveals the customer picker text, and position 1 of
        // the category spinner reveals the category picker icon. The same positions are required
        // to have ids in isValidate.
        if (parent.getId() == R.id.sp_customer)
            txt_add_offer.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
        else
            imageViewCategory.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_search_start_date:
            case R.id.edt_search_end_date:
                // Both date ids belong to EditText fields, so the cast holds, and the picked date
                // is written into whichever field was tapped.
                final EditText editText = (EditText) view;
                final Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, like Calendar's, so the month passes
                        // through unchanged.
                        calendar.set(year, month, day);
                        // Formatting with sdf keeps both fields in year-month-day form, which the
                        // start/end string comparison in isValidate depends on.
                        editText.setText(sdf.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.txt_add_offer:
                pick(true);
                break;
            case R.id.imageViewCategory:
                pick(false);
                break;
            case R.id.btn_reset:
                SmartShopUtil.scrollToTop(scrollViewFlatDiscountOffer);
                edt_coupon_code.setText("");
                edt_discount.setText("");
                edt_search_start_date.setText("");
                edt_search_end_date.setText("");
                sp_customer.setSelection(0);
                sp_category.setSelection(0);
                // Clearing the ids means a later choice of position 4 or 1 fails validation until
                // customers or categories are picked again.
                customerIds = "";
                categoryIds = "";
                showCustomers();
                break;
            case R.id.btn_submit:
                if (isValidate())
                    saveOffer();
                break;
        }
    }

    public boolean isValidate() {
        // Checks run in order, and the first failure shows its message and returns false.
        if (getText(edt_coupon_code).isEmpty()) {
            toast(R.string.enter_coupon_code);
            edt_coupon_code.requestFocus();
            return false;
        } else if ((!update_flag || !getText(edt_coupon_code).equalsIgnoreCase(offer.getCouponCode()))
                && flatDiscountOfferDAO.checkIfFlatDiscountCouponCodeAlreadyUsed(getText(edt_coupon_code))) {
            // Reached when another stored offer already uses the typed code. While an edited offer
            // keeps its code (ignoring case), the lookup is skipped so it does not clash with its
            // own row.
            toast(R.string.s2_coupon_code_used);
            edt_coupon_code.requestFocus();
            return false;
        } else if (getText(edt_discount).isEmpty()) {
            toast(R.string.s2_enter_discount);
            edt_discount.requestFocus();
            return false;
        } else if (getText(edt_search_start_date).isEmpty() || getText(edt_search_end_date).isEmpty()) {
            toast(R.string.enter_date);
            return false;
        } else if (getText(edt_search_start_date).compareTo(getText(edt_search_end_date)) > 0) {
            toast(R.string.s2_start_after_end);
            return false;
        } else if (sp_customer.getSelectedItemPosition() == 4 && customerIds.isEmpty()) {
            toast(R.string.s2_select_customers);
            return false;
        } else if (sp_category.getSelectedItemPosition() == 1 && categoryIds.isEmpty()) {
            toast(R.string.s2_select_categories);
            return false;
        }
        return true;
    }

    /**
     * Stores the offer with is_update=1 and rewrites its customers and categories, then starts the
     * upload.
     */
    private void saveOffer() {
        offer.setCouponCode(getText(edt_coupon_code));
        // The discount is stored as the typed text.
        offer.setDiscount(getText(edt_discount));
        offer.setStartDate(getText(edt_search_start_date));
        offer.setEndDate(getText(edt_search_end_date));
        // The customer spinner position is stored as its digit, "0" to "4", which onCreate reads
        // back as a position.
        offer.setCustomerSelected("" + sp_customer.getSelectedItemPosition());
        offer.setCategorySelected(sp_category.getSelectedItemPosition() == 1 ? "4" : "0");
        offer.setLocationId(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("location_id", "shop_keeper"));
        offer.setIsUpdated(1);
        int localId;
        // An edit updates the row in place and deletes the old customer and category links first,
        // so deselected ones do not remain. A new offer gets its local id from save, and its
        // server id is still "0".
        if (update_flag) {
            flatDiscountOfferDAO.update(offer);
            localId = offer.getLocal_id();
            offerCustomerDAO.deleteFromOfferId(localId, "discount_offer_customer");
            offerCategoryDAO.deleteFromOfferId(localId, "discount_offer_category");
        } else
            localId = (int) flatDiscountOfferDAO.save(offer);
        // Links are written only for the "chosen" cases. For any other choice, the links deleted
        // above stay gone.
        if (offer.getCustomerSelected().equals("4"))
            saveCustomers(localId, offer.getId(), "discount_offer_customer");
        if (offer.getCategorySelected().equals("4"))
            saveCategories(localId, offer.getId(), "discount_offer_category");
        // The upload runs in the service, so the screen can close right away.
        startService(new Intent(this, UploadDataService.class));
        finish();
    }
}
