package com.dratatia.Offers.BonusOffer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.dratatia.Offers.AddOfferActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import model.Amount;
import model.BonusOffer;
import util.SmartShopUtil;

/**
 * Form for a new bonus offer, or for editing the one in the "selectedOff" extra: a monthly or
 * yearly offer with amount slabs, for all customers, a tier or chosen customers, and all or chosen
 * categories. It is saved on the device and uploaded by UploadDataService.
 */
public class AddBonusOffer extends AddOfferActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.edt_of_title)
    EditText edt_of_title;
    @BindView(R.id.sp_type)
    Spinner sp_type;
    @BindView(R.id.sp_month)
    Spinner sp_month;
    @BindView(R.id.sp_year)
    Spinner sp_year;
    @BindView(R.id.sp_customer)
    Spinner sp_customer;
    @BindView(R.id.sp_category)
    Spinner sp_category;
    @BindView(R.id.imageViewAddNewOffer)
    ImageView imageViewAddNewOffer;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_main_add)
    LinearLayout ll_main_add;
    @BindView(R.id.scrollViewBonusOffer)
    ScrollView scrollViewBonusOffer;
    @BindView(R.id.imageViewCategory)
    ImageView imageViewCategory;
    @BindView(R.id.txt_add_customer)
    TextView txt_add_customer;
    @BindView(R.id.ll_month)
    RelativeLayout ll_month;
    @BindView(R.id.relativeCategory)
    RelativeLayout relativeCategory;
    @BindView(R.id.edt_location)
    EditText edt_location;

    BonusOfferDAO bonusOfferDAO;
    AmountDAO amountDAO;
    /**
     * The offer being edited, or a new one (server id "0").
     */
    BonusOffer offer = new BonusOffer();
    boolean update_flag = false;
    List<String> years = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bonus_offer);
        setActionBarDetail(getString(R.string.s2_bonus_offer));
        bonusOfferDAO = new BonusOfferDAO(this);
        amountDAO = new AmountDAO(this);
        txt_customers = txt_add_customer;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        years.addAll(Arrays.asList("" + year, "" + (year + 1)));
        sp_year.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, years));
        sp_month.setSelection(Calendar.getInstance().get(Calendar.MONTH));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            update_flag = true;
            offer = (BonusOffer) extras.getSerializable("selectedOff");
            edt_of_title.setText(offer.getOfferTitle());
            sp_type.setSelection("yearly".equals(offer.getOfferType()) ? 1 : 0);
            if (offer.getOfferMonth() != null && offer.getOfferMonth().matches("\\d+"))
                sp_month.setSelection(Integer.parseInt(offer.getOfferMonth()) - 1);
            if (offer.getOfferYear() != null && !years.contains(offer.getOfferYear()))
                years.add(0, offer.getOfferYear());
            sp_year.setSelection(Math.max(0, years.indexOf(offer.getOfferYear())));
            if (offer.getCustomerSelected() != null && offer.getCustomerSelected().matches("[0-4]"))
                sp_customer.setSelection(Integer.parseInt(offer.getCustomerSelected()));
            sp_category.setSelection("4".equals(offer.getCategorySelected()) ? 1 : 0);
            loadIds(offer.getLocal_id(), "bonus_offer_customer", "bonus_offer_category");
            showCustomers();
            for (Amount amount : amountDAO.getAmount(offer.getLocal_id()))
                addAmountRow(amount);
        } else
            addAmountRow(null);
        sp_type.setOnItemSelectedListener(this);
        sp_customer.setOnItemSelectedListener(this);
        sp_category.setOnItemSelectedListener(this);
        imageViewAddNewOffer.setOnClickListener(this);
        imageViewCategory.setOnClickListener(this);
        txt_add_customer.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * One slab: from and to amounts, the kind of bonus (value, points or others) and its value.
     */
    private void addAmountRow(Amount amount) {
        View row = LayoutInflater.from(this).inflate(R.layout.raw_bonus_offer_amount, null);
        if (amount != null) {
            ((EditText) row.findViewById(R.id.edt_start_point)).setText(amount.getStartPoint());
            ((EditText) row.findViewById(R.id.edt_end_point)).setText(amount.getEndPoint());
            ((Spinner) row.findViewById(R.id.sp_offer_type)).setSelection(Math.max(0, Arrays.asList("value", "points", "others").indexOf(amount.getOfferType())));
            ((EditText) row.findViewById(R.id.edt_offer_value)).setText(amount.getOfferValue());
        }
        ll_main_add.addView(row);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sp_type:
                ll_month.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                break;
            case R.id.sp_customer:
                // Position 4 is "selected customers".
                txt_add_customer.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
                break;
            case R.id.sp_category:
                imageViewCategory.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewAddNewOffer:
                addAmountRow(null);
                break;
            case R.id.txt_add_customer:
                pick(true);
                break;
            case R.id.imageViewCategory:
                pick(false);
                break;
            case R.id.btn_reset:
                SmartShopUtil.scrollToTop(scrollViewBonusOffer);
                edt_of_title.setText("");
                sp_customer.setSelection(0);
                sp_category.setSelection(0);
                customerIds = "";
                categoryIds = "";
                showCustomers();
                ll_main_add.removeAllViews();
                addAmountRow(null);
                break;
            case R.id.btn_submit:
                if (isValidate())
                    saveOffer();
                break;
        }
    }

    public boolean isValidate() {
        if (getText(edt_of_title).isEmpty()) {
            toast(R.string.s2_enter_offer_title);
            edt_of_title.requestFocus();
            return false;
        } else if (!update_flag && bonusOfferDAO.checkIfBonusOfferNameAlreadyUsed(getText(edt_of_title))) {
            toast(R.string.s2_offer_title_used);
            edt_of_title.requestFocus();
            return false;
        } else if (sp_customer.getSelectedItemPosition() == 4 && customerIds.isEmpty()) {
            toast(R.string.s2_select_customers);
            return false;
        } else if (sp_category.getSelectedItemPosition() == 1 && categoryIds.isEmpty()) {
            toast(R.string.s2_select_categories);
            return false;
        }
        for (int i = 0; i < ll_main_add.getChildCount(); i++) {
            View row = ll_main_add.getChildAt(i);
            if (getText((EditText) row.findViewById(R.id.edt_start_point)).isEmpty()
                    || getText((EditText) row.findViewById(R.id.edt_end_point)).isEmpty()
                    || getText((EditText) row.findViewById(R.id.edt_offer_value)).isEmpty()) {
                toast(R.string.pls_enter_value);
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the offer with is_update=1 and rewrites its slabs, customers and categories, then
     * starts the upload.
     */
    private void saveOffer() {
        offer.setOfferTitle(getText(edt_of_title));
        offer.setOfferType(sp_type.getSelectedItemPosition() == 0 ? "monthly" : "yearly");
        offer.setOfferMonth(sp_type.getSelectedItemPosition() == 0 ? "" + (sp_month.getSelectedItemPosition() + 1) : "");
        offer.setOfferYear(sp_year.getSelectedItem().toString());
        offer.setCustomerSelected("" + sp_customer.getSelectedItemPosition());
        offer.setCategorySelected(sp_category.getSelectedItemPosition() == 1 ? "4" : "0");
        offer.setLocationId(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("location_id", "shop_keeper"));
        offer.setIsUpdated(1);
        int localId;
        if (update_flag) {
            bonusOfferDAO.update(offer);
            localId = offer.getLocal_id();
            amountDAO.deleteFromOfferId(localId);
            offerCustomerDAO.deleteFromOfferId(localId, "bonus_offer_customer");
            offerCategoryDAO.deleteFromOfferId(localId, "bonus_offer_category");
        } else
            localId = (int) bonusOfferDAO.save(offer);
        for (int i = 0; i < ll_main_add.getChildCount(); i++) {
            View row = ll_main_add.getChildAt(i);
            Amount amount = new Amount();
            amount.setOffer_local_id(localId);
            amount.setOffer_server_id(offer.getId());
            amount.setStartPoint(getText((EditText) row.findViewById(R.id.edt_start_point)));
            amount.setEndPoint(getText((EditText) row.findViewById(R.id.edt_end_point)));
            amount.setOfferType(new String[]{"value", "points", "others"}[((Spinner) row.findViewById(R.id.sp_offer_type)).getSelectedItemPosition()]);
            amount.setOfferValue(getText((EditText) row.findViewById(R.id.edt_offer_value)));
            amountDAO.save(amount);
        }
        if (offer.getCustomerSelected().equals("4"))
            saveCustomers(localId, offer.getId(), "bonus_offer_customer");
        if (offer.getCategorySelected().equals("4"))
            saveCategories(localId, offer.getId(), "bonus_offer_category");
        startService(new Intent(this, UploadDataService.class));
        finish();
    }
}
