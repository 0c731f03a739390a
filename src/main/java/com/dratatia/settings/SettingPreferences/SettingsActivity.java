/*
 * Shows a shop's settings, lets the user edit them and sends them back to the server. onCreate
 * binds the views, registers this activity as listener and requests the shop types. That response
 * fills the spinners through addItemsOnSpinners and then starts the settings request. The settings
 * request fills the form, writes each value to stored settings and updates the local shop keeper
 * table. Spinner and check box changes are kept as string flags, mostly "1" or "0", and submit
 * checks them with isValidate, sends them with the field texts, and on success writes the same
 * keys again before opening the dashboard.
 */
package com.dratatia.settings.SettingPreferences;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.interfaces.DoSomething;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import model.ShopData;
import model.ShopSettingsResult;
import model.ShopType;
import model.ShopTypeResult;
import model.SyncResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.DecimalDigitsInputFilter;
import util.SmartShopUtil;

/**
 * One activity instance is the click listener for the reset and submit buttons and the item
 * listener for the settings spinners, and it tells them apart by view id. The drawer, toast, read,
 * write, startActivity and progress dialog helpers it calls come from MainNavigationActivity.
 */
public class SettingsActivity extends MainNavigationActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener{
    @BindView(R.id.btn_reset) Button btn_reset;
    @BindView(R.id.btn_submit) Button btn_submit;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.edt_email) EditText edt_email;
    @BindView(R.id.edt_phno) EditText edt_phno;
    @BindView(R.id.edt_shop_name) EditText edt_shop_name;
    @BindView(R.id.edt_min_point_for_redem) EditText edt_min_point_for_redem;
    @BindView(R.id.edt_shop_address) EditText edt_shop_address;
    @BindView(R.id.edt_pincode) EditText edt_pincode;
    @BindView(R.id.edt_manager_nm) EditText edt_manager_nm;
    @BindView(R.id.edt_manager_ph) EditText edt_manager_ph;
    @BindView(R.id.edt_give_point_to_cust) EditText edt_give_point_to_cust;
    DoSomething ds;
    @BindView(R.id.sp_user_type) Spinner sp_user_type;
    @BindView(R.id.sp_shop_type) Spinner sp_shop_type;
    @BindView(R.id.sp_like_product_cat) Spinner sp_like_product_cat;
    @BindView(R.id.sp_display_products) Spinner sp_display_products;
    @BindView(R.id.sp_display_product_qty) Spinner sp_display_product_qty;
    @BindView(R.id.sp_display_manage_inventory) Spinner sp_display_product_manage_inventory;
    @BindView(R.id.sp_point_for_sale_points) Spinner sp_point_for_sale_points;
    @BindView(R.id.sp_point_for_sale_rs) Spinner sp_point_for_sale_rs;
    @BindView(R.id.sp_vl_for_redem_rs) Spinner sp_vl_for_redem_rs;
    @BindView(R.id.sp_vl_for_redem_points) Spinner sp_vl_for_redem_points;
    @BindView(R.id.sp_vip_time) Spinner sp_vip_time;
    @BindView(R.id.sp_prem_time) Spinner sp_prem_time;
    @BindView(R.id.checkBoxMultiLocation) CheckBox checkBoxMultiLocation;
    @BindView(R.id.checkBoxMultiUsers) CheckBox checkBoxMultiUsers;
    @BindView(R.id.sp_give_point_to_cust) Spinner sp_give_point_to_cust;

    @BindView(R.id.edt_vip_amount)
    EditText edt_vip_amount;
    @BindView(R.id.edt_prem_amount)
    EditText edt_prem_amount;
    @BindView(R.id.sp_use_outstanding)
    Spinner sp_use_outstanding;
    @BindView(R.id.sp_use_accounting)
    Spinner sp_use_accounting;
    @BindView(R.id.edt_start_month)
    EditText edt_start_month;
    @BindView(R.id.edt_shop_prefix)
    EditText edtShopPrefix;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.sp_sfa_integration)
    Spinner sp_sfa_integration;
    @BindView(R.id.sp_use_sales_order)
    Spinner sp_use_sales_order;
    @BindView(R.id.sp_use_purchase_order)
    Spinner sp_use_purchase_order;
    @BindView(R.id.llSfaIntegration)
    LinearLayout llSfaIntegration;
    @BindView(R.id.edt_max_journal_account)
    EditText edt_max_journal_account;
    @BindView(R.id.edt_supersales_company_id)
    EditText edt_supersales_company_id;
    @BindView(R.id.edt_supersales_customer_mobile)
    EditText edt_supersales_customer_mobile;

    @BindView(R.id.edt_sales_account_name)
    EditText edt_sales_account_name;
    @BindView(R.id.edt_sales_cgst_account_name)
    EditText edt_sales_cgst_account_name;
    @BindView(R.id.edt_sales_sgst_account_name)
    EditText edt_sales_sgst_account_name;
    @BindView(R.id.edt_sales_disc_account_name)
    EditText edt_sales_disc_account_name;

    @BindView(R.id.edt_purchase_account_name)
    EditText edt_purchase_account_name;
    @BindView(R.id.edt_purchase_cgst_account_name)
    EditText edt_purchase_cgst_account_name;
    @BindView(R.id.edt_purchase_sgst_account_name)
    EditText edt_purchase_sgst_account_name;
    @BindView(R.id.edt_purchase_disc_account_name)
    EditText edt_purchase_disc_account_name;

    List<String> list_shop_type = new ArrayList<String>();
    /**
     * Maps each shop type id, as text, to its display name. initAndSetListeners creates it, the
     * shop type response fills it, and onItemSelected reads it backwards to turn the chosen name
     * into the id kept in str_shop_type.
     */
    HashMap<String, String> shopTypeMap;
    @BindView(R.id.txt_sp_like_product_cat) TextView txt_sp_like_product_cat;
    @BindView(R.id.txt_sp_display_product) TextView txt_sp_display_product;
    @BindView(R.id.relative_product) RelativeLayout relative_product;
    @BindView(R.id.imageViewProductCategory) ImageView imageViewProductCategory;
  /**
   * Positions in the category spinner: 0 means no categories, 1 categories only, 2 categories with
   * subcategories. The position, written as text, is also the value kept in
   * str_like_to_disp_pro_cat and sent on submit.
   */
  private static int SP_NO_I_DONT_WANT = 0;
  private static int SP_YES_ONLY_WITH_CAT = 1;
    private static int SP_YES_WITH_SUBCAT = 2;
    /**
     * Positions of Yes and No in the shared yes/no adapter. The settings load selects by these
     * positions while onItemSelected reads the item text "Yes", so the two agree only while Yes is
     * the first entry of array_yes_no.
     */
    private static int SP_YES_INDEX = 0;
    private static int SP_NO_INDEX = 1;

    /**
     * Shop type id read from stored settings in onCreate. addItemsOnSpinners uses it to preselect
     * the matching name, but only when that id is among the fetched types.
     */
    String shop_slected_default;


    private String TAG = getClass().getSimpleName();

    /**
     * Texts of the four point spinners, each a whole number from 1 to 100. isValidate compares
     * their ratios, submit derives two rates from them, and the raw texts are also sent and saved
     * locally.
     */
    String points_for_sale_points, points_for_sale_rs;
    String val_for_redem_point, val_for_redem_rs;
    /**
     * Period texts of the VIP and premium spinners, with the word Month replaced by a space. They
     * are trimmed before being sent.
     */
    String str_sp_vip_time, str_sp_pre_time;
    /**
     * The flags below are set by the spinner and check box listeners. While still null, the ones
     * that isValidate reads or that submit trims throw, and onClick catches that and only logs it.
     */
    String str_give_points_dur_registration, str_has_multi_location;
    String has_multi_users;
    String str_use_outstanding, str_use_accounting, str_use_sales_order;
    String str_use_purchase_order, str_use_sfa_integration;
    /**
     * Position of the user type spinner, written as text.
     */
    String str_user_type, str_shop_type_loc;
    /**
     * Category choice "0", "1" or "2", plus "1"/"0" flags for product display, inventory
     * management and quantity display.
     */
    String str_like_to_disp_pro_cat, str_like_to_disp_products, str_like_to_manage_inventory;
    String str_like_to_product_qty;

    ProgressDialog pDialog;
    ShopKeeperDAO shopKeeperDAO;

    /**
     * Stays false until the category spinner's first selection event. That first event, fired when
     * the spinner first shows its initial item, therefore skips the guard that refuses "no
     * categories" while inventory management is at Yes.
     */
    private boolean ONCE_FALSE_FLAG = false;
    /**
     * Id of the selected shop type, recovered from its name in onItemSelected and sent on submit.
     */
    String str_shop_type;



    /**
     * Formats the picked start month as a two-digit month, a slash and a two-digit year. The local
     * save also gets this text with "01/" in front.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("MM/yy");

    /**
     * The views must be bound before initAndSetListeners touches them. That method must run before
     * getShopType, because the response adds to the shopTypeMap it creates. The stored values read
     * after the request is queued are still in place before the response arrives: Retrofit
     * delivers callbacks on the main thread, and that can only happen after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The form is inflated without a parent and added to the inherited drawer as its first
        // child.
        View view = inflater.inflate(R.layout.fragment_setting_new, null, false);
        // set item into drawerLayout
        drawer.addView(view, 0);

        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.settings),false);
        pDialog = null;
        shopKeeperDAO = new ShopKeeperDAO(this);

        initAndSetListeners();
        // Without a connection neither the shop types nor the settings are requested. The spinners
        // filled in addItemsOnSpinners then have no adapters and the form stays empty.
        if (SmartShopUtil.checkInternet(this)) {
            getShopType();
        } else {
            toast(getResources().getString(R.string.internet_not_found));
        }


        // The check box flags start from stored settings, so a box the user never taps still
        // submits its stored value. The settings response calls setChecked, which does not run the
        // click listeners below, so these fields keep what was read here.
        str_has_multi_location = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_has_multi_location");
        has_multi_users = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_has_multi_shop");
        shop_slected_default = read("shop_type");
        // These two flags also start from storage, but their spinner handlers overwrite them on
        // every selection event.
        str_like_to_manage_inventory = read("str_like_to_manage_inventory");
        str_like_to_product_qty = read("str_like_to_check_product_quantity");

        // Only the stored value "1" counts as an activated phone, shown as a green check at the
        // end of the phone field.
        String str_is_phone_actvd = read("is_phone_activated");

        if (str_is_phone_actvd.equalsIgnoreCase("1")) {
            edt_phno.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_chech_green), null);
        }

        //check box multilocation is checked or not
        checkBoxMultiLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A check box has already toggled when its click listener runs, so isChecked gives
                // the new state and the flag follows the box.
                boolean checked = ((CheckBox) view).isChecked();
                if (checked) {
                    str_has_multi_location = "1";
                } else {
                    str_has_multi_location = "0";
                }
            }
        });


        checkBoxMultiUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean checked = ((CheckBox) view).isChecked();
                if (checked) {
                    has_multi_users = "1";
                } else {
                    has_multi_users = "0";
                }
            }
        });
    }

    /**
     * Runs the checks in screen order and stops at the first one that fails: it shows that
     * message, focuses the field and returns false. When several fields are wrong, this order
     * decides which message the user sees. Text the parses below cannot read, or a flag still
     * null, makes it throw instead of returning false. onClick catches that.
     */
    public boolean isValidate(){
        // Email is optional. It is checked for format only when the field is not empty.
        if (!getText(edt_email).isEmpty()) {
            if(!SmartShopUtil.isValidEmail(getText(edt_email))) {
                toast(getResources().getString(R.string.valid_email));
                edt_email.requestFocus();
                return false;
            }
        }

        // Phone is required, but only for being non-empty; its format is not checked.
        if (getText(edt_phno).isEmpty()) {
            toast(getResources().getString(R.string.valid_phone));
            edt_phno.requestFocus();
            return false;
        }

        if(getText(edt_shop_name).isEmpty()){
            toast(getResources().getString(R.string.enter_shop_name));
            edt_shop_name.requestFocus();
            return false;
        }

        // The prefix must be present and at least three characters long. For example, "AB" is
        // refused and "ABC" passes; no upper limit is checked.
        if(getText(edtShopPrefix).isEmpty()){
            toast(getResources().getString(R.string.enter_shop_prefix));
            edtShopPrefix.requestFocus();
            return false;
        }

        if(getText(edtShopPrefix).length()<3){
            toast(getResources().getString(R.string.prefix_contains_three_character));
            edtShopPrefix.requestFocus();
            return false;
        }

// Journal settings are required only while accounting is on (flag "1"). The count must parse as an
// integer of at least 3, so 2 is refused and 3 passes. Text that is not an integer throws here.
if(str_use_accounting.equalsIgnoreCase("1")){
        if(getText(edt_max_journal_account).length()<=0){
            toast(getResources().getString(R.string.enter_max_journal_account));
            edt_max_journal_account.requestFocus();
            return false;
        }

        if(Integer.parseInt(getText(edt_max_journal_account))<3){
            toast(getResources().getString(R.string.validate_max_journal_account));
            edt_max_journal_account.requestFocus();
            return false;
        }
}

// With SFA integration on, the company id must parse as an integer above zero, for example 0 is
// refused and 1 passes. The customer mobile only has to be non-empty.
if(str_use_sfa_integration.equalsIgnoreCase("1")){
    if(getText(edt_supersales_company_id).length()<=0){
        toast(getResources().getString(R.string.enter_supersales_company_id));
        edt_supersales_company_id.requestFocus();
        return false;
    }

    if(Integer.parseInt(getText(edt_supersales_company_id))<=0){
        toast(getResources().getString(R.string.validate_supersales_company_id));
        edt_supersales_company_id.requestFocus();
        return false;
    }

    if(getText(edt_supersales_customer_mobile).length()<=0){
        toast(getResources().getString(R.string.enter_supersales_customer_mobile));
        edt_supersales_customer_mobile.requestFocus();
        return false;
    }
}

        //check how much redem points gained on one point
        if ((Double.parseDouble(points_for_sale_rs) / Double.parseDouble(points_for_sale_points))
                < (Double.parseDouble(val_for_redem_rs) / Double.parseDouble(val_for_redem_point))) {
            // Reached when rupees of sale per earned point are below rupees of redemption value
            // per point. With 1 point per 10 rupees of sale (10/1 = 10) and 1 rupee per 2 redeemed
            // points (1/2 = 0.5), 10 is not below 0.5 and the check passes. Raising redemption to
            // 20 rupees for 1 point (20) makes 10 less than 20, so it fails.
            toast(getResources().getString(R.string.select_value_according_to_other));
            sp_point_for_sale_points.setFocusable(true);
            return false;
        }

        if (getText(edt_vip_amount).isEmpty()) {
            toast(getResources().getString(R.string.enter_amount_month_vip));
            edt_vip_amount.requestFocus();
            return false;
        }
        // A lone "." gets past the empty check but cannot be parsed, so it is tested first. After
        // that the amount must be above zero: "0.00" fails and "0.5" passes.
        if (edt_vip_amount.getText().toString().equals(".")||(Double.parseDouble(getText(edt_vip_amount))<=0)) {
            toast(getResources().getString(R.string.amount_month_vip_greater));
            edt_vip_amount.requestFocus();
            return false;
        }

        if (getText(edt_prem_amount).isEmpty()) {
            toast(getResources().getString(R.string.enter_amount_month_premium));
            edt_prem_amount.requestFocus();
            return false;
        }
        // Same rule as the VIP amount: "." and any value at or below zero are refused.
        if (edt_prem_amount.getText().toString().equals(".")||(Double.parseDouble(getText(edt_prem_amount))<=0)) {
            toast(getResources().getString(R.string.amount_month_prem_greater));
            edt_prem_amount.requestFocus();
            return false;
        }

        // Only emptiness is checked here; the zero check on this field comes near the end, after
        // address, pincode and default points.
        if (getText(edt_min_point_for_redem).isEmpty()) {
            toast(getResources().getString(R.string.enter_minimum_points));
            edt_min_point_for_redem.requestFocus();
            return false;
        }
        // check address and pincode

        if(getText(edt_pincode).isEmpty()){
            toast(getResources().getString(R.string.enter_pincode));
            edt_pincode.requestFocus();
            return false;
        }

        // Only the length is checked, at least six characters. A five-character pincode fails.
        if(getText(edt_pincode).length()<6){
            toast(getResources().getString(R.string.valid_pincode));
            edt_pincode.requestFocus();
            return false;
        }
        if(getText(edt_shop_address).isEmpty()){
            toast(getResources().getString(R.string.enter_shop_address));
            edt_shop_address.requestFocus();
            return false;
        }

//default customer points on registration
        if (str_give_points_dur_registration.equals("1") && (edt_give_point_to_cust.getText().toString().equals(".") ||
                edt_give_point_to_cust.getText().toString().equals("") ||
                        Double.parseDouble(edt_give_point_to_cust.getText().toString().trim()) == 0)) {
            // Reached when default points on registration are on and the field is ".", empty, or
            // parses to zero. The "." and empty tests come first, so the parse only sees other
            // text. When the flag is "0" the field is not checked at all.
            toast(getResources().getString(R.string.enter_customer_default_point));
            edt_give_point_to_cust.requestFocus();
            return false;
        }

        // The empty check above has already returned on empty text, so the parse here never sees
        // it. "." is caught before parsing, and 0 or 0.00 is refused.
        if (edt_min_point_for_redem.getText().toString().equals(".") ||
               (Double.parseDouble(edt_min_point_for_redem.getText().toString())==0))  {
            toast(getResources().getString(R.string.point_greater_than_zero));
            edt_min_point_for_redem.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Uses the shared main menu but hides add and search, which do nothing on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home returns to the dashboard with the same extra pair used after a successful save. The
     * toolbar back arrow closes this screen. Add falls through to the final return true without
     * acting, and search is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                break;
            case R.id.action_home:
                startActivity("goto","salesplan",DashboardActivity.class);
                break;
            case R.id.action_search:
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds every spinner adapter once the shop types arrive, then preselects the stored shop
     * type. getSettingsDataFromServer runs only after this, so its setSelection calls have items
     * to choose from. Each spinner reports its first item to onItemSelected once laid out, which
     * gives the flag fields starting values before the settings arrive.
     */
    public void addItemsOnSpinners(List<ShopType> shop_type) {

        List<String> list_yes_no = Arrays.asList(getResources().getStringArray(R.array.array_yes_no));
        List<String> list_cat_display = Arrays.asList(getResources().getStringArray(R.array.array_cat_disp_option));
        List<String> list_point = new ArrayList<>();
        List<String> list_month = Arrays.asList(getResources().getStringArray(R.array.array_six_month));
        // The point choices are the texts 1 to 100, so an item's position is its value minus one.
        // The settings load depends on this when it selects Integer.parseInt(value) - 1.
        for (int i = 1; i <= 100; i++) {
            list_point.add(i + "");
        }

        // Keys are ids as text, and a repeated id keeps the last name seen. HashMap iteration
        // order is unspecified, so the names are sorted below to give a stable list.
        for (int i = 0; i < shop_type.size(); i++) {
            shopTypeMap.put(String.valueOf(shop_type.get(i).id), shop_type.get(i).shop_type);
        }

        List<String> shopTypeList = new ArrayList<>();
        Set<String> stringsList = shopTypeMap.keySet();
        for (String mapKey : stringsList) {
            shopTypeList.add(shopTypeMap.get(mapKey));
        }
        // Case-insensitive alphabetical order, so "bakery" comes before "Grocery". The adapter
        // holds names only, so onItemSelected maps the chosen name back to its id through
        // shopTypeMap.
        Collections.sort(shopTypeList, new Comparator<String>() {
            public int compare(String v1, String v2) {
                return v1.compareToIgnoreCase(v2);
            }
        });

        // One yes/no adapter instance is shared by all the yes/no spinners; each spinner still
        // keeps its own selection.
        ArrayAdapter<String> adapter_rs_type = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list_yes_no);

        ArrayAdapter<String> adapter_category = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list_cat_display);

        ArrayAdapter<String> adapter_shop_type = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, shopTypeList);

        ArrayAdapter<String> adapter_point = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list_point);

        ArrayAdapter<String> adapter_month = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list_month);

        adapter_rs_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_category.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_shop_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_point.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_shop_type.setAdapter(adapter_shop_type);
        sp_like_product_cat.setAdapter(adapter_category);
        sp_display_products.setAdapter(adapter_rs_type);
        sp_display_product_qty.setAdapter(adapter_rs_type);
        sp_display_product_manage_inventory.setAdapter(adapter_rs_type);
        sp_give_point_to_cust.setAdapter(adapter_rs_type);
        sp_use_outstanding.setAdapter(adapter_rs_type);
        sp_use_accounting.setAdapter(adapter_rs_type);
        sp_sfa_integration.setAdapter(adapter_rs_type);
        sp_use_sales_order.setAdapter(adapter_rs_type);
        sp_use_purchase_order.setAdapter(adapter_rs_type);
        sp_point_for_sale_points.setAdapter(adapter_point);
        sp_point_for_sale_rs.setAdapter(adapter_point);
        sp_vl_for_redem_rs.setAdapter(adapter_point);
        sp_vl_for_redem_points.setAdapter(adapter_point);
        sp_vip_time.setAdapter(adapter_month);
        sp_prem_time.setAdapter(adapter_month);

        Log.d(TAG, "addItemsOnSpinners: "+shop_slected_default);

       // When the stored id is not among the fetched types, nothing is preselected. The spinner
       // stays on the first name in sorted order, and onItemSelected saves that name's id.
       if(shopTypeMap.containsKey(shop_slected_default))
       setSpinText(sp_shop_type,shopTypeMap.get(shop_slected_default));

    }

    //Selects the spinner item whose text contains the given text
    public void setSpinText(Spinner sp, String text)
    {
        // Matching is by substring. With items "Mart Plus" and "Super Mart" and the text "Mart",
        // both contain it and neither equals it, so "Super Mart", the later one, ends up selected.
        Log.d(TAG, "setSpinText: "+text);
        // Every matching item is selected in turn, so the last match wins, unless an item equals
        // the text, which stops the loop. No match leaves the selection unchanged.
        for(int i = 0; i < sp.getAdapter().getCount(); i++)
        {
            if(sp.getAdapter().getItem(i).toString().contains(text))
            {
                sp.setSelection(i);
                if(sp.getAdapter().getItem(i).toString().equals(text))
                    break;
            }

        }
    }

    /**
     * Sends the shop keeper id from the local database together with the stored user id and token.
     * The call is asynchronous, so the list returned is whatever list_shop_type holds at that
     * moment; the names reach the screen through addItemsOnSpinners. A null body or a failure is
     * only logged, and then the settings request chained to the success path never starts.
     */
    private List<String> getShopType() {
        Call<ShopTypeResult> call = RetrofitClient
                .getInterface()
                .getShopType(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                        SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"));
        call.enqueue(new Callback<ShopTypeResult>() {
            @Override
            public void onResponse(Call<ShopTypeResult> call, Response<ShopTypeResult> response) {
                Log.d(TAG, "onResponse: " + response.body());

                if (response.body() == null)
                    return;
                // The settings request is sent only after the adapters exist, so the loaded values
                // can be selected in the spinners.
                addItemsOnSpinners(response.body().getData());
                getSettingsDataFromServer();
            }

            @Override
            public void onFailure(Call<ShopTypeResult> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage(), t.getCause());
            }
        });
        return list_shop_type;
    }

    // working with retrofit
    private void getSettingsDataFromServer() {
        // The dialog shown here is hidden again on the null-body, success, error-status, failure
        // and no-connection paths below.
        showProgressDialog();

        if (SmartShopUtil.checkInternet(getApplicationContext())) {

            Call<ShopSettingsResult> call = RetrofitClient
                    .getInterface()
                    .getShopSettings(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                            SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"));

            call.enqueue(new Callback<ShopSettingsResult>() {

                @Override
                public void onResponse(Call<ShopSettingsResult> call, Response<ShopSettingsResult> response) {

                    // A response without a body leaves the form as it is and asks the user to try
                    // later.
                    if (response.body() == null) {
                        hideProgressDialog();
                        toast(getResources().getString(R.string.try_again_later));
                        return;
                    }
                    // Status "1" means success. Every value is written to stored settings before
                    // the form is filled, so the stored keys hold what the server sent even where
                    // the display logic below shows something else.
                    if (response.body().getStatus().equals("1")) {

                        ShopData data = response.body().getData();

                        write("id", data.getId());
                          write("shop_id", data.getShopId());
                        write("shop_type", data.getShopType());
                        write("user_type", data.getUser_type());
                        write("str_like_to_disp_pro_cat", data.getProductCategory());
                        write("str_like_to_disp_products", data.getIsProductDisplayed());
                        write("str_like_to_manage_inventory", data.getIsManageInventory());
                        write("str_like_to_check_product_quantity", data.getIsQtyAvailable());
                        write("str_has_multi_location", data.getHasMultiLocations());
                        write("str_has_multi_shop", data.getHasMultiUsers());
                        write("shop_location_id", data.getLocationId());
                        write("email", data.getEmail());
                        write("str_give_points_dur_registration", data.getCustomerDefaultPointsFlag());
                        write("default_point", data.getCustomerDefaultPoints());
                        write("is_using_outstanding", data.getIs_using_outstanding());
                        write("is_using_financial_accounting", data.getIs_using_financial_accounting());
                        write("shop_prefix", data.getShopPrefix());
                        write("is_using_sales_order", data.getIs_using_sales_order());
                        write("is_using_purchase_order", data.getIs_using_purchase_order());
                        write("is_using_sfa_integaration", data.getIs_using_sfa_integaration());
                        write("supersales_company_id", data.getSupersales_company_id());
                        write("supersales_customer_mobile", data.getSupersales_customer_mobile());

                        // Two stored rates. With 1 point per 10 rupees of sale, pointsForSaleVal
                        // is 1/10 = 0.1 points per rupee. With 1 rupee for 2 points,
                        // redemPointCalVal is 1/2 = 0.5 rupees per point. Submit computes the same
                        // two values from the spinner texts.
                        Double redemPointCalVal = Double.parseDouble(data.getRsForRedemption()) / Double.parseDouble(data.getPointsForRedemption());
                        Double pointsForSaleVal =Double.parseDouble(data.getPointsForSale())/ Double.parseDouble(data.getRsForSale());
                        Log.v("","===========LOGIN pointsForSaleVal"+pointsForSaleVal);
                        write("pointsForSaleVal", String.valueOf(pointsForSaleVal));
                        write("redemPointCalVal", String.valueOf(redemPointCalVal));
                        write("min_points_for_redem", data.getMinPointsForRed());
                        write("country_id", data.getCountryId());
                        write("is_default_category_loaded", data.getIsDefaultCategoryLoaded());
                        write("is_phone_activated", data.getIsPhoneActivated());
                        // The stored user type is used directly as the spinner position. It is the
                        // same number onItemSelected stores back as str_user_type.
                        sp_user_type.setSelection(Integer.parseInt(data.getUser_type()));
                        edt_email.setText(data.getEmail() + "");
                        // Puts the cursor after the last character of the loaded email.
                        int pos = data.getEmail().length();
                        edt_email.setSelection(pos);
                        edt_phno.setText(data.getShopPhoneNumber() + "");
                        edt_shop_name.setText(data.getShopName() + "");
                        edtShopPrefix.setText(data.getShopPrefix());

                        //Setting data into spinner which are coming from server response through retrofit
                        if (data.getProductCategory().equals("0")) {
                            sp_like_product_cat.setSelection(SP_NO_I_DONT_WANT);
                        } else if (data.getProductCategory().equals("1")) {
                            sp_like_product_cat.setSelection(SP_YES_ONLY_WITH_CAT);
                        } else if (data.getProductCategory().equals("2")) {
                            sp_like_product_cat.setSelection(SP_YES_WITH_SUBCAT);
                        }

                        // The blocks below set manage inventory, quantity and product display one
                        // after another, and later blocks override earlier ones. Trace with
                        // inventory "1", quantity "0", displayed "0": inventory becomes Yes and
                        // locked, quantity No, products No, which disables inventory and quantity.
                        // Then inventory "1" forces products to Yes, locks it and re-enables
                        // quantity. Inventory at Yes is locked, so it cannot be switched off here.
                        if (data.getIsManageInventory().equals("1")) {
                            sp_display_product_manage_inventory.setSelection(SP_YES_INDEX);
                            sp_display_product_manage_inventory.setEnabled(false);
                        } else{
                            sp_display_product_manage_inventory.setSelection(SP_NO_INDEX);
                        }


                        if (data.getIsQtyAvailable().equals("1")) {
                            sp_display_product_qty.setSelection(SP_YES_INDEX);
                            sp_display_product_qty.setEnabled(false);
                        } else{
                            sp_display_product_qty.setSelection(SP_NO_INDEX);
                        }

                        if (data.getIsProductDisplayed().equals("1")) {
                            sp_display_products.setSelection(SP_YES_INDEX);
                        } else {
                            sp_display_products.setSelection(SP_NO_INDEX);
                            sp_display_product_manage_inventory.setEnabled(false);
                            sp_display_product_qty.setEnabled(false);
                        }

                        // Managing inventory forces displayed products to Yes and locks that
                        // spinner. When inventory is not "1", quantity ends at No and disabled
                        // whatever its own value was, overriding the quantity block above.
                        if (data.getIsManageInventory().equals("1")) {
                            sp_display_products.setSelection(SP_YES_INDEX);
                            sp_display_products.setEnabled(false);

                            if (data.getIsQtyAvailable().equals("0")) {
                                sp_display_product_qty.setEnabled(true);
                            }
                        } else {
                            sp_display_product_qty.setSelection(SP_NO_INDEX);
                            sp_display_product_qty.setEnabled(false);
                        }

                        // Once the server reports multiple users or locations, the box is checked
                        // and locked so it cannot be cleared here. Otherwise it is just unchecked
                        // and left editable.
                        if(data.getHasMultiUsers().equalsIgnoreCase("1")) {
                            checkBoxMultiUsers.setChecked(true);
                            checkBoxMultiUsers.setEnabled(false);
                        }else {
                            checkBoxMultiUsers.setChecked(false);
                        }

                        if(data.getHasMultiLocations().equalsIgnoreCase("1")) {
                            checkBoxMultiLocation.setChecked(true);
                            checkBoxMultiLocation.setEnabled(false);
                        }else {
                            checkBoxMultiLocation.setChecked(false);
                        }

                        if(data.getCustomerDefaultPointsFlag().equals("1"))
                        {
                            sp_give_point_to_cust.setSelection(SP_YES_INDEX);
                        }else {
                            sp_give_point_to_cust.setSelection(SP_NO_INDEX);
                        }

                        // Shown with two decimals, so "5" becomes 5.00. An empty value keeps the
                        // field's current text, which initAndSetListeners set to 0.00.
                        if(!data.getCustomerDefaultPoints().equals(""))
                        {
                            edt_give_point_to_cust.setText(String.format("%.2f",
                                    Double.parseDouble(data.getCustomerDefaultPoints())));
                        }

                        //Check outstanding account is selected or not
                        if(data.getIs_using_outstanding().equals("1"))
                        {
                            sp_use_outstanding.setSelection(SP_YES_INDEX);
                        }else {
                            sp_use_outstanding.setSelection(SP_NO_INDEX);
                        }
                        //Check accounting is selected or not
                        str_use_accounting = data.getIs_using_financial_accounting();
                        // str_use_accounting was set from the response just before this, so the
                        // accounting case in onItemSelected sees no change. It keeps the account
                        // names and journal count loaded here instead of resetting them to
                        // defaults.
                        if (data.getIs_using_financial_accounting().equals("1")) {
                            sp_use_accounting.setSelection(SP_YES_INDEX);
                            llAccount.setVisibility(View.VISIBLE);
                            edt_start_month.setText(data.getFinancial_month());
                            edt_max_journal_account.setText(data.getMax_journal_accounts());
                            edt_sales_account_name.setText(data.getSales_account_name());
                            edt_sales_cgst_account_name.setText(data.getSales_cgst_account_name());
                            edt_sales_sgst_account_name.setText(data.getSales_sgst_account_name());
                            edt_sales_disc_account_name.setText(data.getSales_discount_account_name());
                            edt_purchase_account_name.setText(data.getPurchase_account_name());
                            edt_purchase_cgst_account_name.setText(data.getPurchase_cgst_account_name());
                            edt_purchase_sgst_account_name.setText(data.getPurchase_sgst_account_name());
                            edt_purchase_disc_account_name.setText(data.getPurchase_discount_account_name());
                        }else {
                            sp_use_accounting.setSelection(SP_NO_INDEX);
                            llAccount.setVisibility(View.GONE);
                        }

                        //Check sales order is selected or not
                        if(data.getIs_using_sales_order().equals("1"))
                        {
                            sp_use_sales_order.setSelection(SP_YES_INDEX);
                        }else {
                            sp_use_sales_order.setSelection(SP_NO_INDEX);
                        }
                        //check purchase order is selected or not
                        if(data.getIs_using_purchase_order().equals("1"))
                        {
                            sp_use_purchase_order.setSelection(SP_YES_INDEX);
                        }else {
                            sp_use_purchase_order.setSelection(SP_NO_INDEX);
                        }
                        // A null SFA flag leaves the spinner, the section and its fields as they
                        // were. A null customer mobile keeps that field's current text.
                        if(data.getIs_using_sfa_integaration()!=null) {
                            if (data.getIs_using_sfa_integaration().equals("1")) {
                                sp_sfa_integration.setSelection(SP_YES_INDEX);
                                llSfaIntegration.setVisibility(View.VISIBLE);
                                edt_supersales_company_id.setText(data.getSupersales_company_id());
                                if(data.getSupersales_customer_mobile()!=null)
                                    edt_supersales_customer_mobile.setText(data.getSupersales_customer_mobile());
                            } else {
                                sp_sfa_integration.setSelection(SP_NO_INDEX);
                                llSfaIntegration.setVisibility(View.GONE);
                            }
                        }

                        // Each stored count is a whole number from 1 to 100 and is shifted down by
                        // one to its position in the point list. For example, 10 points selects
                        // position 9.
                        sp_point_for_sale_points.setSelection(Integer.parseInt(data.getPointsForSale()) - 1);
                        sp_point_for_sale_rs.setSelection(Integer.parseInt(data.getRsForSale()) - 1);
                        sp_vl_for_redem_rs.setSelection(Integer.parseInt(data.getRsForRedemption()) - 1);
                        sp_vl_for_redem_points.setSelection(Integer.parseInt(data.getPointsForRedemption()) - 1);

                        // Both tests only ask for non-empty text. The parsed Double is printed, so
                        // "500" is shown as 500.0.
                        if (!data.getVipRsPerMonth().equals("") || !data.getVipRsPerMonth().isEmpty()) {
                            Double d_vip = Double.parseDouble(data.getVipRsPerMonth());
                            edt_vip_amount.setText(d_vip + "");
                        }

                        // Periods count from 1 while spinner positions count from 0, so a period
                        // of 3 selects the third entry of the month list.
                        sp_vip_time.setSelection(Integer.parseInt(data.getVipTimePeriod()) - 1);

                        if (!data.getPremiumRsPerMonth().equals("") || !data.getPremiumRsPerMonth().isEmpty()) {
                            Double d_prem = Double.parseDouble(data.getPremiumRsPerMonth());
                            edt_prem_amount.setText(d_prem + "");
                        }
                        sp_prem_time.setSelection(Integer.parseInt(data.getPremiumTimePeriod()) - 1);
                        edt_min_point_for_redem.setText(data.getMinPointsForRed() + "");
                        edt_pincode.setText(data.getPincode() + "");
                        edt_shop_address.setText(data.getShopAddress());
                        edt_manager_nm.setText(data.getManagerName() + "");
                        edt_manager_ph.setText(data.getManagerMobileNumber() + "");

                        // Copies the whole response into the local shop keeper table once the form
                        // is filled.
                        shopKeeperDAO.update(data);
                        hideProgressDialog();
                    } else {
                        hideProgressDialog();
                        // Only the first entry of the errors map is shown. If the map is missing
                        // or reading it throws, a generic message appears instead.
                        try {
                            Log.d(TAG, "onResponse: " + response.body().getErrors().toString());
                            Set<String> errors = response.body().getErrors().keySet();
                            if (errors.iterator().hasNext()) {
                                String error = response.body().getErrors().get(errors.iterator().next());
                                toast(error);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "register : onResponse() " + e.getMessage(), e.getCause());
                            toast(getResources().getString(R.string.error_displaying_message));
                        }
                    }
                }

                // Network or conversion failure: the exception message is shown to the user as it
                // is.
                @Override
                public void onFailure(Call<ShopSettingsResult> call, Throwable t) {
                    toast("Failure: " + t.getMessage());
                    hideProgressDialog();
                }

            });
        } else {
            hideProgressDialog();
            toast(getResources().getString(R.string.internet_not_found));
        }



    }

    /**
     * Resets the visible form to empty texts and first spinner items, and the spinner changes
     * reach onItemSelected, which updates the matching flags. Phone, start month, journal count
     * and account names are not touched. If inventory is at Yes, moving the category spinner to
     * position 0 hits the guard in onItemSelected, so that flag keeps its old value and a toast
     * appears.
     */
    private void allClear(){
        edt_email.setText("");
        edt_shop_address.setText("");
        edt_vip_amount.setText("");
        edt_prem_amount.setText("");
        edt_pincode.setText("");
        edt_shop_name.setText("");
        edt_min_point_for_redem.setText("");
        edt_manager_nm.setText("");
        edt_manager_ph.setText("");
        edt_give_point_to_cust.setText("");
        edtShopPrefix.setText("");
        sp_shop_type.setSelection(0);
        sp_user_type.setSelection(0);
        sp_display_products.setSelection(SP_YES_INDEX);
        sp_like_product_cat.setSelection(SP_NO_I_DONT_WANT);
        checkBoxMultiLocation.setChecked(false);
        checkBoxMultiUsers.setChecked(false);
        // setChecked does not run the check boxes' click listeners, so the two flags are reset by
        // hand to match the unchecked boxes. This holds even for boxes locked by the settings
        // load.
        str_has_multi_location = "0";
        has_multi_users = "0";
        sp_display_products.setSelection(SP_YES_INDEX);
        sp_point_for_sale_points.setSelection(0);
        sp_point_for_sale_rs.setSelection(0);
        sp_vl_for_redem_rs.setSelection(0);
        sp_vl_for_redem_points.setSelection(0);
        sp_vip_time.setSelection(0);
        sp_prem_time.setSelection(0);
    }

    /**
     * Hides the progress dialog when the screen leaves the foreground, so a request still running
     * does not keep it showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideProgressDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reset clears the form locally without any request. Submit checks the connection, validates,
     * sends everything and handles the reply.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_reset: /* set default Value of spinner and remove error */
                // Scrolls back to the top first, so the cleared fields are in view.
                scroolToTop();
                allClear();

                break;

            case R.id.btn_submit:
                try {
                    // Nothing is validated or sent without a connection; the user only gets a
                    // toast.
                    if (SmartShopUtil.checkInternet(this))
                    {
                        if (isValidate()) {
                        pDialog = null;
                        showProgressDialog();

                        //getting consolidated val
                        final Double redemPointCalVal = Double.parseDouble(val_for_redem_rs) / Double.parseDouble(val_for_redem_point);
                        // The same two rates as the settings load, taken from the spinner texts: 2
                        // points per 10 rupees of sale gives pointsForSaleVal 2/10 = 0.2, and 10
                        // rupees for 100 points gives redemPointCalVal 10/100 = 0.1. Both are
                        // final so the callback below can store them.
                        final Double pointsForSaleVal =Double.parseDouble(points_for_sale_points)/ Double.parseDouble(points_for_sale_rs);

                        // The arguments are positional and must keep the parameter order of
                        // save_shop_settings. The two period texts are trimmed, so "3  " is sent
                        // as "3". Several other texts, such as email, shop name and amounts, go
                        // exactly as typed.
                        Call<SyncResult> call = RetrofitClient
                                    .getInterface()

                                    .save_shop_settings(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id"),
                                            edt_email.getText().toString(), edt_shop_name.getText().toString(), str_shop_type, str_like_to_disp_pro_cat, str_like_to_disp_products, str_like_to_manage_inventory, str_like_to_product_qty, has_multi_users, str_has_multi_location, str_give_points_dur_registration, edt_give_point_to_cust.getText().toString().trim(),
                                            str_use_outstanding,str_use_accounting, str_use_sales_order, str_use_purchase_order, str_use_sfa_integration,edt_supersales_company_id.getText().toString().trim(),edt_supersales_customer_mobile.getText().toString().trim(),
                                            edt_start_month.getText().toString().trim(),edt_max_journal_account.getText().toString().trim(),
                                            edt_sales_account_name.getText().toString().trim(), edt_sales_cgst_account_name.getText().toString().trim(),edt_sales_sgst_account_name.getText().toString().trim(), edt_sales_disc_account_name.getText().toString().trim(),
                                            edt_purchase_account_name.getText().toString().trim(), edt_purchase_cgst_account_name.getText().toString().trim(),edt_purchase_sgst_account_name.getText().toString().trim(), edt_purchase_disc_account_name.getText().toString().trim(),
                                            points_for_sale_points, points_for_sale_rs, val_for_redem_point, val_for_redem_rs, edt_vip_amount.getText().toString(), str_sp_vip_time.trim(), edt_prem_amount.getText().toString(), str_sp_pre_time.trim(),
                                            edt_min_point_for_redem.getText().toString(), edt_manager_nm.getText().toString(), edt_manager_ph.getText().toString(), edt_shop_address.getText().toString(), edtShopPrefix.getText().toString(),
                                            edt_pincode.getText().toString(), str_user_type);

                                call.enqueue(new Callback<SyncResult>() {
                                    @Override
                                    public void onResponse(Call<SyncResult> call, Response<SyncResult> response) {
                                        // The dialog is hidden before anything else, so every
                                        // outcome of the reply clears it.
                                        hideProgressDialog();
                                        if (response.body() == null) {
                                            toast(getResources().getString(R.string.try_again_later));
                                            return;
                                        }
                                        // On success the edited settings are written under the
                                        // same keys the settings load uses, so the stored values
                                        // follow the form without a reload.
                                        if (response.body().getStatus().equals("1")) {

                                            write("pointsForSaleVal", String.valueOf(pointsForSaleVal));
                                            write("redemPointCalVal", String.valueOf(redemPointCalVal));
                                            write("min_points_for_redem", edt_min_point_for_redem.getText().toString());
                                            write("shop_type", str_shop_type);
                                            write("user_type", str_user_type);
                                            write("str_like_to_disp_pro_cat", str_like_to_disp_pro_cat);
                                            write("str_like_to_disp_products", str_like_to_disp_products);
                                            write("str_like_to_manage_inventory", str_like_to_manage_inventory);
                                            write("str_like_to_check_product_quantity", str_like_to_product_qty);
                                            write("str_has_multi_location", str_has_multi_location);
                                            write("str_has_multi_shop", has_multi_users);
                                            write("email", edt_email.getText().toString());
                                            write("str_give_points_dur_registration", str_give_points_dur_registration);
                                            write("default_point", edt_give_point_to_cust.getText().toString());
                                            write("is_using_outstanding", str_use_outstanding);
                                            write("is_using_financial_accounting", str_use_accounting);
                                            write("is_using_sales_order", str_use_sales_order);
                                            write("is_using_purchase_order", str_use_purchase_order);
                                            write("shop_prefix", edtShopPrefix.getText().toString());
                                            write("is_using_sfa_integaration", str_use_sfa_integration);
                                            write("supersales_company_id", edt_supersales_company_id.getText().toString().trim());
                                            write("supersales_customer_mobile", edt_supersales_customer_mobile.getText().toString().trim());

                                            // Positional update of the local row, with the trimmed
                                            // texts and flags. The constant "1" and the start
                                            // month with "01/" in front, turning MM/yy into
                                            // 01/MM/yy, are passed alongside the raw start month.
                                            shopKeeperDAO.update((edt_shop_name.getText().toString().trim()),
                                                    (edt_shop_address.getText().toString().trim()),
                                                    (edt_phno.getText().toString().trim()),
                                                    (edt_pincode.getText().toString().trim()),
                                                    (edt_email.getText().toString().trim()),
                                                    (points_for_sale_points),
                                                    (points_for_sale_rs),
                                                    (val_for_redem_point),
                                                    (val_for_redem_rs),
                                                    (edt_vip_amount.getText().toString().trim()),
                                                    (str_sp_vip_time.trim()),
                                                    (edt_prem_amount.getText().toString().trim()),
                                                    (str_sp_pre_time.trim()),
                                                    (edt_min_point_for_redem.getText().toString().trim()),
                                                    (str_shop_type),
                                                    (has_multi_users),
                                                    (str_has_multi_location),
                                                    (str_like_to_disp_pro_cat),
                                                    (str_like_to_disp_products),
                                                    (str_give_points_dur_registration),
                                                    (edt_give_point_to_cust.getText().toString().trim()),
                                                    ("1"),
                                                    (edt_manager_nm.getText().toString().trim()),
                                                    (edt_manager_ph.getText().toString().trim()), edtShopPrefix.getText().toString(),
                                                    str_use_outstanding, str_use_accounting,
                                                    edt_start_month.getText().toString().trim(),edt_max_journal_account.getText().toString().trim(),
                                                    edt_sales_account_name.getText().toString().trim(),edt_sales_cgst_account_name.getText().toString().trim(),edt_sales_sgst_account_name.getText().toString().trim(),
                                                    edt_sales_disc_account_name.getText().toString().trim(),edt_purchase_account_name.getText().toString().trim(),edt_purchase_cgst_account_name.getText().toString().trim(),
                                                    edt_purchase_sgst_account_name.getText().toString().trim(),edt_purchase_disc_account_name.getText().toString().trim(),
                                                    "01/"+edt_start_month.getText().toString().trim(),
                                                    str_use_sales_order,str_use_purchase_order,str_use_sfa_integration,edt_supersales_company_id.getText().toString().trim(),
                                                    edt_supersales_customer_mobile.getText().toString().trim(), str_user_type);
                                            toast(getResources().getString(R.string.setting_stored_successfully));
                                            // A successful save leaves this screen for the
                                            // dashboard.
                                            startActivity("goto","salesplan",DashboardActivity.class);
                                        } else {
                                            // A status other than "1" shows the server's message
                                            // as it is, and the form keeps the user's input.
                                            toast(response.body().getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SyncResult> call, Throwable t) {
                                        // A failed request hides the dialog and logs the error;
                                        // the user gets no message.
                                        hideProgressDialog();
                                        Log.e(TAG, "onFailure: " + t.getMessage(), t);

                                    }

                                });
                        }

                    }
                    else{
                        toast(getResources().getString(R.string.internet_not_found));

                    }
                } catch (Exception ex) {
                    hideProgressDialog();
                    Log.d(TAG, "***Exception: " + ex);
                }
                break;

        }
    }

    /* this method allow us to set Item selected listener to Spinner */
    @Override
    public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
        // Runs for user choices and also for selections made in code, including each spinner's
        // first item after its adapter is set, so loading and resetting the form pass through here
        // too. Most cases turn the item text "Yes" into flag "1" and anything else into "0"; the
        // parts that show or hide fields go by position instead.
        switch (parent.getId()) {

            case R.id.sp_display_manage_inventory:
                // Quantity can only be changed while inventory management is at Yes.
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_like_to_manage_inventory = "1";
                } else {
                    str_like_to_manage_inventory = "0";
                }
                if (position == SP_YES_INDEX) {
                    sp_display_product_qty.setEnabled(true);
                } else{
                    sp_display_product_qty.setEnabled(false);
                }
                break;

            case R.id.sp_display_product_qty:
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_like_to_product_qty = "1";
                } else {
                    str_like_to_product_qty = "0";
                }
                break;
            case R.id.sp_shop_type:
                // The adapter holds names only, so the id is recovered from shopTypeMap. Square
                // brackets are stripped from the printed result, so a result printing as [3] is
                // stored as 3.
                str_shop_type = (SmartShopUtil.getKeysFromValue(shopTypeMap, parent.getItemAtPosition(position).toString())).toString().replaceAll("\\[", "").replaceAll("\\]", "");
                break;

            case R.id.sp_sfa_integration:
                // The flag follows the item text, while visibility is set again by position just
                // below, and that later setting is the one that stays.
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_use_sfa_integration = "1";
                    llSfaIntegration.setVisibility(View.VISIBLE);
                } else {
                    str_use_sfa_integration = "0";
                    llSfaIntegration.setVisibility(View.GONE);
                }
                   // Whichever way the choice goes, every selection event here empties the company
                   // id and customer mobile fields.
                   if (position == SP_YES_INDEX) {
                    llSfaIntegration.setVisibility(View.VISIBLE);
                    edt_supersales_company_id.setText("");
                    edt_supersales_customer_mobile.setText("");
                } else if (position == SP_NO_INDEX) {
                    llSfaIntegration.setVisibility(View.GONE);
                    edt_supersales_company_id.setText("");
                    edt_supersales_customer_mobile.setText("");
                }
                break;

            case R.id.sp_use_outstanding:
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_use_outstanding = "1";
                } else {
                    str_use_outstanding = "0";
                }
                break;

            case R.id.sp_use_accounting:
                if ((position == SP_YES_INDEX ? "1" : "0").equals(str_use_accounting)) break; // the loaded or current choice keeps its values
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_use_accounting = "1";
                    llAccount.setVisibility(View.VISIBLE);
                } else {
                    str_use_accounting = "0";
                    llAccount.setVisibility(View.GONE);
                }
                // Changing the choice resets the start month and journal count to empty and restores
                // the default account names. These are the values submitted unless the user edits
                // them.
                if (position == SP_YES_INDEX) {
                    llAccount.setVisibility(View.VISIBLE);
                    edt_start_month.setText("");
                    edt_max_journal_account.setText("");
                    edt_sales_account_name.setText("Sales");
                    edt_sales_cgst_account_name.setText("CGST Sales");
                    edt_sales_sgst_account_name.setText("SGST Sales");
                    edt_sales_disc_account_name.setText("Sales Discount");

                    edt_purchase_account_name.setText("Purchase");
                    edt_purchase_cgst_account_name.setText("CGST Purchase");
                    edt_purchase_sgst_account_name.setText("SGST Purchase");
                    edt_purchase_disc_account_name.setText("Purchase Discount");
                } else if (position == SP_NO_INDEX) {
                    llAccount.setVisibility(View.GONE);
                    edt_start_month.setText("");
                    edt_max_journal_account.setText("");
                    edt_sales_account_name.setText("Sales");
                    edt_sales_cgst_account_name.setText("CGST Sales");
                    edt_sales_sgst_account_name.setText("SGST Sales");
                    edt_sales_disc_account_name.setText("Sales Discount");

                    edt_purchase_account_name.setText("Purchase");
                    edt_purchase_cgst_account_name.setText("CGST Purchase");
                    edt_purchase_sgst_account_name.setText("SGST Purchase");
                    edt_purchase_disc_account_name.setText("Purchase Discount");
                }
                break;

            case R.id.sp_use_sales_order:
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_use_sales_order = "1";
                } else {
                    str_use_sales_order = "0";
                }
                break;

            case R.id.sp_use_purchase_order:
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_use_purchase_order = "1";
                } else {
                    str_use_purchase_order = "0";
                }
                break;

            case R.id.sp_user_type:

                // The position is stored, not the text; the settings load selects the position
                // equal to the stored user type.
                str_user_type = sp_user_type.getSelectedItemPosition()+"";

                break;

            case R.id.sp_give_point_to_cust:

                // Anything but Yes clears the points text, so flag "0" is never sent together with
                // an old number.
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_give_points_dur_registration = "1";

                } else {
                    str_give_points_dur_registration = "0";
                    edt_give_point_to_cust.setText("");
                }
                // The points field is shown only at the Yes position and hidden and emptied at No.
                if (position == SP_YES_INDEX) {
                        edt_give_point_to_cust.setVisibility(View.VISIBLE);
                } else if (position == SP_NO_INDEX) {
                    edt_give_point_to_cust.setVisibility(View.GONE);
                    edt_give_point_to_cust.setText("");
                }
                break;

            case R.id.sp_like_product_cat:

            {

                // The guard refuses position 0 while inventory management is at Yes, except on the
                // very first event. On refusal only a toast is shown: the spinner stays at 0 and
                // str_like_to_disp_pro_cat keeps its previous value.
                if (position == SP_NO_I_DONT_WANT) {

                    if (sp_display_product_manage_inventory.getSelectedItemPosition() == SP_YES_INDEX
                            && sp_like_product_cat.getSelectedItemPosition() == SP_NO_I_DONT_WANT
                            && ONCE_FALSE_FLAG) {
                        toast(getResources().getString(R.string.cannot_sale_without_catsubcat));
                        return;
                    } else {
                        str_like_to_disp_pro_cat = SP_NO_I_DONT_WANT + "";
                        // Without categories the product display row and its image are hidden, and
                        // the display flag is forced to "0". The display spinner's own selection
                        // is not changed.
                        sp_display_products.setVisibility(View.GONE);
                        txt_sp_display_product.setVisibility(View.GONE);
                        relative_product.setVisibility(View.GONE);
                        imageViewProductCategory.setVisibility(View.GONE);
                        str_like_to_disp_products="0";
                    }
                } else if (position == SP_YES_ONLY_WITH_CAT) {
                    // Positions 1 and 2 store their own number as the flag and show the product
                    // display row again.
                    str_like_to_disp_pro_cat = SP_YES_ONLY_WITH_CAT + "";
                    sp_display_products.setVisibility(View.VISIBLE);
                    txt_sp_display_product.setVisibility(View.VISIBLE);
                    relative_product.setVisibility(View.VISIBLE);
                    imageViewProductCategory.setVisibility(View.VISIBLE);
                } else if (position == SP_YES_WITH_SUBCAT) {
                    str_like_to_disp_pro_cat = SP_YES_WITH_SUBCAT + "";
                    sp_display_products.setVisibility(View.VISIBLE);
                    txt_sp_display_product.setVisibility(View.VISIBLE);
                    relative_product.setVisibility(View.VISIBLE);
                    imageViewProductCategory.setVisibility(View.VISIBLE);
                }
                // Set after the first event of any kind, so every later choice of position 0 goes
                // through the guard.
                ONCE_FALSE_FLAG= true;
            }
            break;

            case R.id.sp_display_products:
                // Manage inventory is editable only while products are displayed.
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    str_like_to_disp_products = "1";
                    sp_display_product_manage_inventory.setEnabled(true);
                } else {
                    str_like_to_disp_products = "0";
                    sp_display_product_manage_inventory.setEnabled(false);
                }
                break;
            case R.id.sp_vip_time:
                // For example, an item "3 Month" becomes "3  " here and is trimmed to "3" when
                // sent.
                str_sp_vip_time = parent.getSelectedItem().toString();

                str_sp_vip_time = str_sp_vip_time.replaceAll("Month", " ");
                break;
            case R.id.sp_prem_time:

                str_sp_pre_time = parent.getSelectedItem().toString();
                str_sp_pre_time = str_sp_pre_time.replaceAll("Month", " ");
                break;

            case R.id.sp_point_for_sale_points:
                // The four point cases keep the item text, 1 to 100, which isValidate and submit
                // parse as numbers.
                points_for_sale_points = parent.getSelectedItem().toString();

                break;
            case R.id.sp_point_for_sale_rs:
                points_for_sale_rs = parent.getSelectedItem().toString();

                break;

            case R.id.sp_vl_for_redem_points:
                val_for_redem_point = parent.getSelectedItem().toString();

                break;
            case R.id.sp_vl_for_redem_rs:
                val_for_redem_rs = parent.getSelectedItem().toString();

                break;

        }
    }

    // when we click on reset button
    public void scroolToTop(){
        // Animates both scroll offsets to 0 together over 1000 ms; the listener methods do
        // nothing.
        ObjectAnimator anim = ObjectAnimator.ofInt(scrollView, "scrollX", 0);
        ObjectAnimator anim2 = ObjectAnimator.ofInt(scrollView, "scrollY", 0);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.setDuration(1000);
        animSetXY.playTogether(anim, anim2);
        animSetXY.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animSetXY.start();
    }

    /**
     * Nothing is selected only when the adapter empties; every flag then keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Creates shopTypeMap, which the shop type response fills, so onCreate calls this before
     * getShopType. The activity itself is registered as the one listener for both buttons and
     * every spinner listed.
     */
    private void initAndSetListeners() {

        shopTypeMap = new HashMap<>();
        btn_reset.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        sp_shop_type.setOnItemSelectedListener(this);
        sp_user_type.setOnItemSelectedListener(this);
        sp_like_product_cat.setOnItemSelectedListener(this);
        sp_display_products.setOnItemSelectedListener(this);
        sp_display_product_manage_inventory.setOnItemSelectedListener(this);
        sp_display_product_qty.setOnItemSelectedListener(this);
        sp_give_point_to_cust.setOnItemSelectedListener(this);
        sp_use_outstanding.setOnItemSelectedListener(this);
        sp_use_accounting.setOnItemSelectedListener(this);
        sp_sfa_integration.setOnItemSelectedListener(this);
        sp_use_sales_order.setOnItemSelectedListener(this);
        sp_use_purchase_order.setOnItemSelectedListener(this);

        sp_point_for_sale_points.setOnItemSelectedListener(this);
        sp_point_for_sale_rs.setOnItemSelectedListener(this);
        sp_vl_for_redem_rs.setOnItemSelectedListener(this);
        sp_vl_for_redem_points.setOnItemSelectedListener(this);
        sp_prem_time.setOnItemSelectedListener(this);
        sp_vip_time.setOnItemSelectedListener(this);

        // The four amount fields share the same DecimalDigitsInputFilter settings. Default points
        // start at 0.00 until the server value or the give-points spinner replaces them.
        edt_give_point_to_cust.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});
        edt_give_point_to_cust.setText("0.00");
        edt_min_point_for_redem.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});
        edt_vip_amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});
        edt_prem_amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});

        // The calendar is shared by the listener and the click handler, so reopening the picker
        // starts at the last chosen month, or at today the first time.
        final Calendar calendar_month = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datepickerCashDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar_month.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar_month.set(Calendar.YEAR, year);
                calendar_month.set(Calendar.MONTH, monthOfYear);

                // The day and year are set on the calendar too, but sdf1 keeps only the month and
                // the two-digit year in the field's text.
                String txt = sdf1.format(calendar_month.getTime());
                edt_start_month.setText(txt);

            }

        };
        edt_start_month.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerDialog dialog = new DatePickerDialog(SettingsActivity.this,
                        DatePickerDialog.THEME_HOLO_LIGHT, datepickerCashDate, calendar_month
                        .get(Calendar.YEAR), calendar_month.get(Calendar.MONTH),
                        calendar_month.get(Calendar.DAY_OF_MONTH));

                // Months after today cannot be picked.
                dialog.getDatePicker().setMaxDate(new Date().getTime());

                // only month and year are picked, so hide the day column
                dialog.getDatePicker().findViewById(getResources().getIdentifier("day", "id", "android")).setVisibility(View.GONE);

                dialog.show();
            }
        });

    }
}
