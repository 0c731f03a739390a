/*
 * Add-or-edit form for one product: it fills category and subcategory spinners from local DAOs,
 * takes prices, reorder days and opening stock, validates them and then saves or updates the
 * record through ProductDAO before starting UploadDataService. Opening with extras switches it to
 * edit mode (flag) and prefills the fields from the passed Product; without extras it builds a new
 * one. Spinners show names only, so each selection is mapped back to ids by reverse lookup in
 * HashMaps keyed by id, and preselection counts through those same maps' key order. Chosen ids are
 * kept in fields that setProduct and updateProduct later copy into the Product. After submit the
 * screen stays open behind a progress dialog until broadcastMethod finishes it.
 */
package com.dratatia.Products;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Category.CategotyDAO;
import com.dratatia.Category.SubCategory.SubCategotyDAO;
import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import model.Category;
import model.Product;
import model.SubCategory;

import org.joda.time.DateTime;

import util.Const;
import util.DecimalDigitsInputFilter;
import util.SmartShopUtil;

/**
 * Listener for its own date, submit and reset buttons and for both spinners; onClick and
 * onItemSelected tell the sources apart by view id.
 */
public class AddProductActivity extends BaseActivity implements
        View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Ids of the chosen category and subcategory, written in onItemSelected and read by onClick,
     * setProduct and updateProduct; 0 means nothing chosen, which onClick uses to block submission
     * when the category rule demands a choice.
     */
    int cat_local_id, cat_server_id, sub_cat_local_id, sub_cat_server_id;

    @BindView(R.id.relativeSubCategory)
    RelativeLayout relativeSubCategory;
    @BindView(R.id.txt_lbl_sel_subcat)
    TextView txt_lbl_sel_subcat;
    @BindView(R.id.addProduct_spnCategory)
    Spinner sp_category;
    @BindView(R.id.addProduct_spnSubCategory)
    Spinner sp_sub_category;
    @BindView(R.id.edt_product_name)
    EditText edt_product_name;
    @BindView(R.id.edt_product_price)
    EditText edt_product_price;
    @BindView(R.id.edt_purchase_price)
    EditText edt_purchase_price;
    @BindView(R.id.edt_mrp)
    EditText edt_mrp;
    @BindView(R.id.txt_retailer_heading)
    TextView txt_retailer_heading;
    @BindView(R.id.edt_retailer_price)
    EditText edt_retailer_price;
    @BindView(R.id.edt_reorderdays)
    EditText edt_reorderdays;
    @BindView(R.id.edt_stock_qty)
    EditText edt_stock_qty;
    @BindView(R.id.et_stock_date)
    EditText et_stock_date;
    @BindView(R.id.ib_stock_date)
    ImageButton ibStockDate;
    @BindView(R.id.btn_submit_add_pro)
    Button btn_submit_add_cat;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.txt_add_category)
    TextView txt_add_category;

    /**
     * Id strings found by reverse lookup for the selected names; in edit mode they are seeded from
     * the Product so the loaders can preselect it, while "0" preselects only an entry whose id is
     * 0 and otherwise leaves the first item.
     */
    String selected_cat_id = "0", selected_cat_id_local = "0";
    String selected_sub_cat_id = "0", selected_sub_cat_id_local = "0";
    /**
     * Server id to name maps, filled by the loaders; because values are display names,
     * getKeyFromValue turns a chosen name back into its id.
     */
    HashMap<String, String> mapCat = new HashMap<>();
    HashMap<String, String> mapSubCat = new HashMap<>();

    /**
     * Local id to name maps; their key iteration order fixes the order of spinner items and is
     * what setSpinText counts through to find a position.
     */
    HashMap<String, String> mapLocalCat = new HashMap<>();
    HashMap<String, String> mapLocalSubCat = new HashMap<>();

    //Declared For Fetching All Categories
    CategotyDAO categotyDAO;
    SubCategotyDAO subCategotyDAO;

    /**
     * Lists last loaded from the DAOs; onItemSelected scans them by local id to pick up server ids
     * and reorder days.
     */
    ArrayList<Category> categoryList;
    ArrayList<SubCategory> SubCategoryList;
    private ProductDAO productDAO;
    ProgressDialog pd;

    String shopId;

    /**
     * Product being edited or the one just built by setProduct.
     */
    Product product;
    /**
     * flag is true in edit mode; flag_service turns true once a submit has started the upload
     * service and lets broadcastMethod close the screen.
     */
    boolean flag, flag_service = false;

    /**
     * Linear reverse lookup returning the first key, in the map's iteration order, whose value
     * equals the given one, or null if none does; with two entries sharing a name, whichever key
     * the iteration meets first wins. Example: {"4"→"Soap", "9"→"Oil"} with "Oil" gives "9".
     */
    public static Object getKeyFromValue(Map hm, Object value) {
        for (Object o : hm.keySet()) {
            if (hm.get(o).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private String TAG = getClass().getSimpleName();
    OfflineMasterDAO offlineMasterDAO;

    /**
     * Set in edit mode when the product already has a positive opening stock; the stock fields are
     * then locked and updateProduct leaves the stored stock values untouched.
     */
    private boolean isStockUpdated = false;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog sdPickerDialog;
    /**
     * Initial date for the stock picker, parsed from today's field text with " 11:59 PM" appended.
     */
    private DateTime stockDate;

    @BindView(R.id.edt_product_code)
    EditText edtProCode;

    /**
     * Local id of the edited product, written back onto it in updateProduct.
     */
    int product_id;
    /**
     * User type read from preferences in onCreate; 0 hides the extra price field, 1 and 3 label it
     * as distributor price and 2 as retailer price.
     */
    int userType = 0;
    /**
     * Category rule read from preferences: "1" requires a category and "2" a category plus
     * subcategory before submit; "1" also hides the subcategory row.
     */
    String cat_status =  "0";
    /**
     * Name the product had when opened, so the duplicate-name check runs only if the user changed
     * it.
     */
    String exist_product = "";

    @Override
    protected void onCreate(
            final Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        ButterKnife.bind(this);
        pd = new ProgressDialog(this);
        setActionBarDetail(getString(R.string.add_products));

        categotyDAO = new CategotyDAO(this);
        subCategotyDAO = new SubCategotyDAO(this);

        productDAO = new ProductDAO(this);
        offlineMasterDAO = new OfflineMasterDAO(this);

        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");

        btn_submit_add_cat.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        // The preference is parsed as an integer; a value outside 0–3 matches no branch and leaves
        // the layout's default visibility for the extra price field.
        userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_type"));

        if (userType == 0) {
            txt_retailer_heading.setVisibility(View.GONE);
            edt_retailer_price.setVisibility(View.GONE);
        } else if (userType == 1) {

            txt_retailer_heading.setVisibility(View.VISIBLE);
            edt_retailer_price.setVisibility(View.VISIBLE);
            txt_retailer_heading.setText(getResources().getString(R.string.distributor_price_in_rs));
            edt_retailer_price.setHint("Distributor Price");
        } else if (userType == 2) {

            txt_retailer_heading.setVisibility(View.VISIBLE);
            edt_retailer_price.setVisibility(View.VISIBLE);
            txt_retailer_heading.setText(getResources().getString(R.string.retailer_price_in_rs));
            edt_retailer_price.setHint("Retailer Price");
        }
        else if (userType == 3) {

            txt_retailer_heading.setVisibility(View.VISIBLE);
            edt_retailer_price.setVisibility(View.VISIBLE);
            txt_retailer_heading.setText(getResources().getString(R.string.distributor_price_in_rs));
            edt_retailer_price.setHint("Distributor Price");
        }


        sp_category.setOnItemSelectedListener(this);
        sp_sub_category.setOnItemSelectedListener(this);

        edt_product_price.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});
        edt_purchase_price.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});
        edt_mrp.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});
        edt_retailer_price.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});

        cat_status = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_like_to_disp_pro_cat");

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // With TYPE_NULL no soft keyboard edits the date; the picker behind ibStockDate sets its
        // text instead.
        et_stock_date.setInputType(InputType.TYPE_NULL);
        et_stock_date.requestFocus();

        // The field starts with today's date in dd-MM-yyyy form; setStockDate must run after
        // stockDate is parsed because it seeds the picker from stockDate.
        final Calendar newCalendar = Calendar.getInstance();
        String strDate = dateFormatter.format(newCalendar.getTime());
        et_stock_date.setText(strDate);
        stockDate = SmartShopUtil.parseLocalDate(et_stock_date.getText().toString() + " 11:59 PM");
        setStockDate();

        try {

            // Any extras switch to edit mode; the cast expects a "selectedProduct" entry, and any
            // failure inside this block is caught below and only logged, leaving the form partly
            // filled.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                flag = true;
                txt_add_category.setText(getResources().getString(R.string.edit_product));
                btn_submit_add_cat.setText(getResources().getString(R.string.update));
                product = (Product) bundle.getSerializable("selectedProduct");

                edt_product_name.setText(product.getName());
                edtProCode.setText(product.getUniqueCode());
                exist_product = product.getName();
                // to remove decimal value
                long p_price = (long) Math.floor(Double.parseDouble(product.getSalesPrice()));
                edt_product_price.setText(p_price + "");

                long p_price_purchase = (long) Math.floor(Double.parseDouble(product.getPurchasePrice()));
                edt_purchase_price.setText(p_price_purchase + "");

                long p_price_mrp = (long) Math.floor(Double.parseDouble(product.getMRP()));
                edt_mrp.setText(p_price_mrp + "");

                long retailer_price = (long) Math.floor(Double.parseDouble(product.getRetailer_price()));
                edt_retailer_price.setText(retailer_price + "");
                edt_reorderdays.setText(product.getReOrderDays());
                edt_stock_qty.setText(product.getOpeningStockQuantity() + "");
                // Only the field text takes the stored opening date; the picker keeps the initial
                // date it was built with above.
                et_stock_date.setText(product.getDateOfOpeningStock() + "");

                // A positive opening quantity freezes the stock fields; a null or empty quantity
                // leaves them editable.
                if (product.getOpeningStockQuantity() != null &&
                        product.getOpeningStockQuantity().length() > 0 &&
                        Integer.parseInt(product.getOpeningStockQuantity()) > 0) {

                    isStockUpdated = true;
                    edt_stock_qty.setEnabled(false);
                    et_stock_date.setEnabled(false);
                    ibStockDate.setEnabled(false);
                }

                product_id = product.getLocal_id();
                selected_cat_id_local = String.valueOf(product.getCat_local_id());
                selected_sub_cat_id_local = String.valueOf(product.getSub_cat_local_id());
                selected_cat_id = String.valueOf(product.getCategoryId());
                selected_sub_cat_id = String.valueOf(product.getSubCategoryId());
                setActionBarDetail(product.getName());

                // to move cursor to end
                int pos = edt_product_name.getText().length();
                edt_product_name.setSelection(pos);

                // A parent shop id other than "0" locks name, code and both spinners; prices,
                // reorder days and, without stock, the stock fields stay editable.
                if(product.getParent_shopid() != null &&
                        !product.getParent_shopid().equalsIgnoreCase("0")) {

                    edt_product_name.setEnabled(false);
                    edtProCode.setEnabled(false);
                    sp_category.setEnabled(false);
                    sp_sub_category.setEnabled(false);
                }
            }

        } catch (Exception e) {
            Log.v("", "Exception in update : " + e);
        }

        // Same preference as cat_status; "1" hides the subcategory row. The category load that
        // follows runs after the edit branch so the seeded ids drive preselection.
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_like_to_disp_pro_cat").equals("1")) {

            relativeSubCategory.setVisibility(View.GONE);
            txt_lbl_sel_subcat.setVisibility(View.GONE);
        }

        //For Fetch All Categories
        get_category_data_for_sells_page();
    }

    /**
     * Registers the date button and builds the picker once; its listener accepts a pick only when
     * SmartShopUtil.compareCurrentDate approves the formatted date, otherwise it toasts and leaves
     * the field as it was.
     */
    private void setStockDate
            (
            )
    {
        ibStockDate.setOnClickListener(this);

        final Calendar newCalendar = Calendar.getInstance();

        // At its single call in onCreate the field already holds today's text, so this branch
        // seeds from stockDate; Joda months run 1–12 while DatePickerDialog expects 0–11, hence
        // the -1.
        if (et_stock_date.getText().toString().length() > 0) {
            sdPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(
                        DatePicker view,
                        int year,
                        int monthOfYear,
                        int dayOfMonth
                ) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    if (SmartShopUtil.compareCurrentDate(dateFormatter.format(newDate.getTime()))) {
                        et_stock_date.setText(dateFormatter.format(newDate.getTime()));
                    } else {
                        toast(getResources().getString(R.string.enter_valid_stock_date));
                    }

                }

            }, stockDate.getYear(), stockDate.getMonthOfYear() - 1, stockDate.getDayOfMonth());
        } else {
            // Fallback seeded from the current Calendar, whose MONTH is already 0-based.
            sdPickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    if (SmartShopUtil.compareCurrentDate(dateFormatter.format(newDate.getTime()))) {
                        et_stock_date.setText(dateFormatter.format(newDate.getTime()));
                    } else {
                        toast(getResources().getString(R.string.enter_valid_stock_date));
                    }
                }

            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        }
    }

    /**
     * Selects the item whose map key equals text, ignoring case, by counting keys in the map's
     * iteration order; this equals the item index only because the adapters are built from the
     * same map's keySet order. Example: keys iterating "3","1","7" with text "1" select position
     * 1. No match leaves the selection unchanged.
     */
    public void setSpinText
            (
                    Spinner spin,
                    String text,
                    HashMap<String, String> map
            ) {
        int i = 0;
        Set s = map.keySet();
        Iterator itr = s.iterator();
        while (itr.hasNext()) {
            String key = (String) itr.next();
            if (key.equalsIgnoreCase(text)) {
                spin.setSelection(i);
                break;
            }
            i++;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, toasting and focusing that
     * field: name, sales price, purchase price, purchase not above sales, reorder days, then stock
     * quantity. MRP, code and the extra price are not checked here.
     */
    public boolean isValidate
            (
            ) {
        if (getText(edt_product_name).isEmpty()) {

            toast(getResources().getString(R.string.pls_enter_product_name));
            edt_product_name.requestFocus();
            return false;
        } else if (getText(edt_product_price).equalsIgnoreCase(".")
                || getText(edt_product_price).isEmpty()
                || Double.parseDouble(getText(edt_product_price)) <= 0) {

            toast(getResources().getString(R.string.pls_enter_sales_price));
            edt_product_price.requestFocus();
            return false;
        } else if (getText(edt_purchase_price).equalsIgnoreCase(".")
                || getText(edt_purchase_price).isEmpty()
                || Double.parseDouble(getText(edt_purchase_price)) <= 0) {

            toast(getResources().getString(R.string.pls_enter_purchase_price));
            edt_purchase_price.requestFocus();
            return false;
        } else {

            Log.d(TAG, "isValidate: " + Double.parseDouble(getText(edt_product_price)));
            Log.d(TAG, "isValidate: " + Double.parseDouble(getText(edt_purchase_price)));
            // Example: purchase 120 with sales 100 fails here and focuses the sales price; equal
            // prices pass.
            if (Double.parseDouble(getText(edt_purchase_price)) > Double.parseDouble(getText(edt_product_price))) {

                toast(getResources().getString(R.string.sales_price_greater_than_purchase_price));
                edt_product_price.requestFocus();
                return false;
            }
            if (getText(edt_reorderdays).isEmpty()) {


                toast(getResources().getString(R.string.enter_reorder_days));
                edt_reorderdays.requestFocus();
                return false;
            } else if (getText(edt_stock_qty).equalsIgnoreCase(".")
                    || getText(edt_stock_qty).isEmpty()
                    || Double.parseDouble(getText(edt_stock_qty)) <= 0) {

                toast(getResources().getString(R.string.pls_enter_stock_qty));
                edt_stock_qty.requestFocus();
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick
            (
                    View view
            ) {
        switch (view.getId()) {

            case R.id.ib_stock_date:
                sdPickerDialog.show();
                break;

            case R.id.btn_submit_add_pro:

                // The category rule runs before field validation, judged by the local ids
                // onItemSelected stored: "0" needs nothing, "1" a category, "2" also a
                // subcategory.
                if(cat_status.equalsIgnoreCase("0") ) {
                    // do nothing
                }else if(cat_status.equalsIgnoreCase("1")){

                    if(cat_local_id == 0){

                        toast(getResources().getString(R.string.category_not_found));
                        return;
                    }
                }else if(cat_status.equalsIgnoreCase("2")){

                    if(cat_local_id == 0){

                        toast(getResources().getString(R.string.category_not_found));
                        return;
                    }else if(sub_cat_local_id == 0){

                        toast(getResources().getString(R.string.sub_cat_required));
                        return;
                    }
                }


                if (isValidate()) {

                    try {

                        if (flag) {

                            // In edit mode the duplicate check is skipped when the name equals the
                            // one it opened with; otherwise the trimmed name is checked within the
                            // chosen category and subcategory local ids.
                            if(!exist_product.equals(getText(edt_product_name))) {
                                if (productDAO.checkIfProductNameAlreadyUsed(edt_product_name.getText().toString().trim(), String.valueOf(cat_local_id), String.valueOf(sub_cat_local_id))) {

                                    toast(getResources().getString(R.string.prod_name_used));
                                    edt_product_name.requestFocus();
                                    return;
                                }
                            }

                            // updateProduct copies the form into the same Product object before
                            // productDAO.update writes it; then the upload service starts and
                            // flag_service lets broadcastMethod close the screen.
                            updateProduct();
                            productDAO.update(product);
                            toast(getResources().getString(R.string.prod_updated_successfully));

                            showProgressDialog();
                            Intent service = new Intent(this, UploadDataService.class);
                            startService(service);
                            flag_service = true;

                        } else {
                            if (productDAO.checkIfProductNameAlreadyUsed(edt_product_name.getText().toString().trim(), String.valueOf(cat_local_id), String.valueOf(sub_cat_local_id))) {
                                toast(getResources().getString(R.string.prod_name_used));
                                edt_product_name.requestFocus();
                                return;
                            }

                            // New products are built fresh by setProduct and saved with the local
                            // category ids chosen in the spinners.
                            showProgressDialog();
                            setProduct();
                            productDAO.save(product, true, cat_local_id, sub_cat_local_id);
                            Intent service = new Intent(this, UploadDataService.class);
                            startService(service);

                            flag_service = true;
                        }

                    } catch (Exception e) {

                        // A failure here hides the progress dialog; flag_service is not set by
                        // this attempt, so broadcastMethod will not finish the screen for it.
                        e.printStackTrace();
                        hideProgressDialog();
                    }
                }
                break;

            case R.id.btn_reset:
                allClear();
                break;

        }
    }

    /**
     * Does nothing until a submit has set flag_service; after that it dismisses BaseActivity's
     * pDialog and finishes with the exit animation.
     */
    @Override
    protected void broadcastMethod
            (
            ) {
        if (flag_service) {
            if (pDialog != null)
                pDialog.dismiss();

            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
    }

    /**
     * Resets the form: both spinners to their first item, texts emptied and reorder days set to
     * "0". The stock date text is emptied as well, while the picker keeps the date it was built
     * with.
     */
    private void allClear
            (
            ) {
        sp_category.setSelection(0);
        sp_sub_category.setSelection(0);
        edt_product_name.setText("");
        edt_product_price.setText("");
        edtProCode.setText("");
        edt_purchase_price.setText("");
        edt_mrp.setText("");
        edt_retailer_price.setText("");

        edt_reorderdays.setText("0");
        edt_stock_qty.setText("");
        et_stock_date.setText("");
    }

    /**
     * Builds a new Product from the form with the spinner ids, an upper-cased code, isUpdated 1,
     * isDeleted "0" and a creation time in yyyy-MM-dd HH:mm:ss. Opening and closing stock start
     * equal. Any exception is logged and leaves the Product with only the fields set before it.
     */
    private void setProduct
            (
            ) {
        try {


            product = new Product();
            product.setCat_local_id(cat_local_id);
            product.setCategoryId("" + cat_server_id);

            product.setSub_cat_local_id(sub_cat_local_id);
            product.setSubCategoryId("" + sub_cat_server_id);
            product.setName(edt_product_name.getText().toString().trim());
            product.setSalesPrice(edt_product_price.getText().toString().trim());
            product.setUniqueCode(edtProCode.getText().toString().trim().toUpperCase());
            product.setPurchasePrice(edt_purchase_price.getText().toString().trim());
            product.setMRP(edt_mrp.getText().toString().trim());
            product.setRetailer_price(edt_retailer_price.getText().toString().trim());
            product.setIsUpdated(1);
            product.setIsDeleted("0");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            product.setCreatedAt(sdf.format(new Date()));
            product.setReOrderDays(edt_reorderdays.getText().toString().trim());
            // The dd-MM-yyyy field text gets " 11:59 PM" appended and is parsed with
            // Const.DATETIME_FORMAT, then re-formatted as yyyy/MM/dd for storage.
            SimpleDateFormat dateFormat = new SimpleDateFormat(Const.DATETIME_FORMAT, Locale.US);
            Date date = dateFormat.parse(et_stock_date.getText().toString() + " 11:59 PM");
            String output = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(date);
            product.setDateOfOpeningStock(output);
            product.setOpeningStockQuantity(edt_stock_qty.getText().toString().trim());
            // Stock value is purchase price times quantity, both parsed as whole numbers; "40" and
            // "3" give 120. Text with a decimal part throws here and lands in the catch.
            long stockValue = Long.parseLong(edt_purchase_price.getText().toString().trim()) * (Integer.parseInt(edt_stock_qty.getText().toString().trim()));
            product.setOpeningStockValue(stockValue + "");
            product.setClosingStockQuantity(edt_stock_qty.getText().toString().trim());
            product.setClosingStockValue(stockValue + "");

        } catch (Exception e) {
            Log.e(TAG, "setProduct: " + e.getMessage(), e.getCause());
        }
    }

    /**
     * Copies the form onto the Product received for editing, restoring its local id and the
     * currently chosen category ids; unlike setProduct it keeps the code's case, createdAt and
     * isDeleted as they were.
     */
    private void updateProduct
            (
            ) {
        try {

            product.setLocal_id(product_id);
            product.setCat_local_id(cat_local_id);
            product.setCategoryId("" + cat_server_id);

            product.setSub_cat_local_id(sub_cat_local_id);
            product.setSubCategoryId("" + sub_cat_server_id);
            product.setName(edt_product_name.getText().toString().trim());
            product.setSalesPrice(edt_product_price.getText().toString().trim());
            product.setUniqueCode(edtProCode.getText().toString().trim());
            product.setPurchasePrice(edt_purchase_price.getText().toString().trim());
            product.setMRP(edt_mrp.getText().toString().trim());
            product.setRetailer_price(edt_retailer_price.getText().toString().trim());
            product.setIsUpdated(1);

            product.setReOrderDays(edt_reorderdays.getText().toString().trim());

            // Stock data is rewritten only while the product had no opening stock; once
            // isStockUpdated is true the stored date, quantities and values are kept.
            if (!isStockUpdated) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(Const.DATETIME_FORMAT, Locale.US);
                Date date = dateFormat.parse(et_stock_date.getText().toString() + " 11:59 PM");
                String output = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(date);
                product.setDateOfOpeningStock(output);
                product.setOpeningStockQuantity(edt_stock_qty.getText().toString().trim());
                long stockValue = Long.parseLong(edt_purchase_price.getText().toString().trim()) * (Integer.parseInt(edt_stock_qty.getText().toString().trim()));
                product.setOpeningStockValue(stockValue + "");
                product.setClosingStockQuantity(edt_stock_qty.getText().toString().trim());
                product.setClosingStockValue(stockValue + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the chosen ids in step with both spinners; a category change also reloads the
     * subcategory spinner.
     */
    @Override
    public void onItemSelected
            (
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id
            ) {
        switch (parent.getId()) {

            case R.id.addProduct_spnCategory:
                // Items are names, so ids come from reverse lookups of the chosen name in the
                // server and local maps.
                selected_cat_id = (String) getKeyFromValue(mapCat, parent.getItemAtPosition(position).toString());
                selected_cat_id_local = (String) getKeyFromValue(mapLocalCat, parent.getItemAtPosition(position).toString());

                // Subcategories are reloaded for the new category and their ids reset to 0; a
                // category without subcategories keeps them at 0, which blocks submit when
                // cat_status is "2".
                getSubCatArrayAndFillDataToSpinner(selected_cat_id_local);
                sub_cat_server_id = 0;
                sub_cat_local_id = 0;
                // Server and local category ids come from the list entry whose local id matches
                // the looked-up one.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getLocal_id() == Integer.parseInt(selected_cat_id_local)) {

                        cat_server_id = Integer.parseInt(categoryList.get(i).getId());
                        cat_local_id = categoryList.get(i).getLocal_id();
                    }
                }
                break;

            case R.id.addProduct_spnSubCategory:
                selected_sub_cat_id = (String) getKeyFromValue(mapSubCat, parent.getItemAtPosition(position).toString());
                selected_sub_cat_id_local = (String) getKeyFromValue(mapLocalSubCat, parent.getItemAtPosition(position).toString());

                // Same matching by local id for the subcategory list loaded for the current
                // category.
                for (int i = 0; i < SubCategoryList.size(); i++) {
                    if (SubCategoryList.get(i).getLocal_id() == Integer.parseInt(selected_sub_cat_id_local)) {
                        sub_cat_server_id = Integer.parseInt(SubCategoryList.get(i).getId());
                        sub_cat_local_id = SubCategoryList.get(i).getLocal_id();

                        // Only in add mode does the subcategory's reorder days fill the field, so
                        // editing keeps the product's own value.
                        if (!flag) {
                            edt_reorderdays.setText(SubCategoryList.get(i).getReOrderDays());
                        }
                    }
                }
                break;
        }
    }

    /**
     * The stored ids keep their last values when the selection clears.
     */
    @Override
    public void onNothingSelected
            (
                    AdapterView<?> parent
            ) {

    }

    /**
     * Plays the same exit animation as the home button and the finish after upload.
     */
    @Override
    public void onBackPressed
            (
            ) {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu
            (
                    Menu menu
            ) {
        // Reuses menu_categories with add and search hidden; the remaining handled items are in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu
            (
                    Menu menu
            ) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected
            (
                    MenuItem item
            ) {
        // Home finishes with the exit animation and still reaches the super call through break;
        // logout and profile return true directly.
        switch (item.getItemId()) {

            case R.id.action_logout:
                SmartShopUtil.logout(this);
                return true;

            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;

            case R.id.action_my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads categories, fills both category maps and the spinner, preselects the seeded category
     * and loads its subcategories; errors are only logged and the progress dialog is dismissed
     * either way.
     */
    private void get_category_data_for_sells_page
            (
            ) {
        pd.show();
        try {
            categotyDAO = new CategotyDAO(this);
            categoryList = categotyDAO.getCategories();

            // If the DAO returns nothing the spinner gets no adapter and cat_local_id stays 0, so
            // cat_status "1" or "2" stops submit with category_not_found.
            if (categoryList != null && categoryList.size() > 0) {
                for (int i = 0; i < categoryList.size(); i++) {
                    // Each category fills both maps: server id to name and local id to name.
                    mapCat.put(String.valueOf(categoryList.get(i).getId()), categoryList.get(i).getCategoryName());
                    mapLocalCat.put(String.valueOf(categoryList.get(i).getLocal_id()), categoryList.get(i).getCategoryName());
                }
                // Names are taken in mapLocalCat key order, the order setSpinText relies on.
                List<String> categoryNames = new ArrayList<String>();
                for (String key1 : mapLocalCat.keySet()) {
                    String value1 = mapLocalCat.get(key1);
                    categoryNames.add(value1);
                }
                ArrayAdapter<String> adpCat = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryNames);
                adpCat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_category.setAdapter(adpCat);

                Log.d(TAG, "========= Check this selected Category: " + mapLocalCat.get(selected_cat_id_local));
                // Preselects the edited product's category; subcategories are then loaded for that
                // same local id.
                setSpinText(sp_category, selected_cat_id_local, mapLocalCat);

                getSubCatArrayAndFillDataToSpinner(selected_cat_id_local);
            }
        } catch (Exception e1) {
            Log.d(TAG, "Exception Category Spinner : " + e1);
        }
        pd.dismiss();
    }

    /**
     * Rebuilds both subcategory maps and the spinner for one category local id; the maps are
     * cleared first so names from the previous category cannot be found by reverse lookup.
     */
    private void getSubCatArrayAndFillDataToSpinner
            (
                    String str_cat_id
            ) {
        mapSubCat.clear(); // remove previous data
        mapLocalSubCat.clear(); // remove previous data
        try {
            subCategotyDAO = new SubCategotyDAO(this);
            SubCategoryList = subCategotyDAO.getSubCategories(str_cat_id);
            for (int i = 0; i < SubCategoryList.size(); i++) {

                // Server and local id maps are filled with the same names, so one chosen name
                // resolves in both.
                mapSubCat.put(String.valueOf(SubCategoryList.get(i).getId()), SubCategoryList.get(i).getCategoryName());
                mapLocalSubCat.put(String.valueOf(SubCategoryList.get(i).getLocal_id()), SubCategoryList.get(i).getCategoryName());
            }
            List<String> subCategoryNames = new ArrayList<>();
            for (String key1 : mapLocalSubCat.keySet()) {
                String value1 = mapLocalSubCat.get(key1);
                subCategoryNames.add(value1);
            }
            ArrayAdapter<String> adpSubCat = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subCategoryNames);
            adpSubCat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_sub_category.setAdapter(adpSubCat);

            Log.d(TAG, "========= Check this selected Sub Category: " + mapLocalSubCat.get(selected_sub_cat_id_local));
            // Preselects the edited product's subcategory, counting through mapLocalSubCat the way
            // the adapter list was built.
            setSpinText(sp_sub_category, selected_sub_cat_id_local, mapLocalSubCat);


        } catch (Exception e2) {
            // A failed load is only logged, which can leave the spinner with the previous adapter.
            Log.d(TAG, "Exception to fetching sub category array : " + e2);
        }
    }


}
