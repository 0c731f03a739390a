/*
 * A screen that records a product's opening stock once and adds it to the product's closing stock.
 * onCreate fills a product spinner and a location spinner from their DAOs, keeping name-by-id
 * maps. Each spinner's selection listener maps the chosen name back to ids and stores them in
 * fields. On submit, prod_local_id, the quantity field and the date field together drive the
 * database update, and then UploadDataService is started. broadcastMethod closes the screen only
 * after that submit has set flag_service.
 */
package com.dratatia.Products;

import DB.DatabaseHelper;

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

import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.Locations;
import model.Product;

import org.joda.time.DateTime;

import util.Const;
import util.DecimalDigitsInputFilter;
import util.SmartShopUtil;

public class UpdateProductOpeningStockActivity extends BaseActivity implements View.OnClickListener {

    int prod_server_id;
    int prod_local_id;
    int location_server_id;
    int location_local_id;

    @BindView(R.id.sp_category)
    Spinner sp_product;
    @BindView(R.id.updateStock_spnLocation)
    Spinner sp_location;
    @BindView(R.id.btn_submit_add_pro)
    Button btn_submit_add_cat;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.edt_stock_qty)
    EditText edt_stock_qty;
    @BindView(R.id.et_stock_date)
    EditText et_stock_date;
    @BindView(R.id.ib_stock_date)
    ImageButton ibStockDate;
    @BindView(R.id.updateStock_lblSelectLoc)
    TextView lblSelectLocation;
    @BindView(R.id. updateStock_relativeLocation)
    RelativeLayout relativeLayoutSelectLoc;


    /**
     * Linear search for the first key whose value equals the given one, or null if none matches.
     * Every value must be non-null, because get(o).equals is called on it. With duplicate names,
     * which key is returned depends on HashMap iteration order.
     */
    public static Object getKeyFromValue(Map hm, Object value) {
        for (Object o : hm.keySet()) {
            if (hm.get(o).equals(value)) {
                return o;
            }
        }
        return null;
    }

    String shopId;
    String selected_prod_id = "0";
    String selected_prod_id_local = "0";
    String selected_location_id = "0";
    String selected_location_id_local = "0";
    /**
     * Set only after a successful submit; broadcastMethod uses it to decide whether to close the
     * screen.
     */
    boolean flag_service = false;
    String location_status = "0";

    Product selectedProduct ;
    /**
     * Both product maps are keyed by id, server id or local id, with the product name as value.
     * Names are turned back into ids through getKeyFromValue.
     */
    HashMap<String, String> mapProd = new HashMap<>();
    HashMap<String, String> mapLocation = new HashMap<>();

    HashMap<String, String> mapLocalProd = new HashMap<>();
    HashMap<String, String> mapLocalLocation = new HashMap<>();

    OfflineMasterDAO offlineMasterDAO;
    ArrayList<Product> productList;
    ArrayList<Locations> locationList;

    private ProductDAO productDAO;
    private LocationDAO locationDAO;

    private SimpleDateFormat dateFormatter;

    private DateTime stockDate;
    private DatePickerDialog sdPickerDialog;

    private String TAG = getClass().getSimpleName();

    ProgressDialog pd;

    /**
     * Views are bound before the listeners are attached. The default date is set before
     * setStockDate, which reads stockDate. The spinners are filled last. The listeners read
     * productList and locationList, which only those two fill calls populate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_product_opening_stock);
        ButterKnife.bind(this);
        pd = new ProgressDialog(this);
        setActionBarDetail(getString(R.string.update_product_opening_stock));
        productDAO = new ProductDAO(this);

        offlineMasterDAO = new OfflineMasterDAO(this);
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        btn_submit_add_cat.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        sp_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "onItemSelected: " + i);
                // The spinner shows only names, so the selected name is turned back into ids
                // through the maps. The local id then finds the matching Product, whose local and
                // server ids are stored for submit.
                selected_prod_id = (String) getKeyFromValue(mapProd, adapterView.getItemAtPosition(i).toString());
                selected_prod_id_local = (String) getKeyFromValue(mapLocalProd, adapterView.getItemAtPosition(i).toString());

                for (int a = 0; a < productList.size(); a++) {
                    if (productList.get(a).getLocal_id() == Integer.parseInt(selected_prod_id_local)) {
                        prod_server_id = Integer.parseInt(productList.get(a).getId());
                        prod_local_id = productList.get(a).getLocal_id();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "onItemSelected: " + i);
                // Same name-to-id lookup as the product spinner. If no locations exist, this
                // spinner gets no adapter and is hidden, so this listener never runs.
                selected_location_id = (String) getKeyFromValue(mapLocation, adapterView.getItemAtPosition(i).toString());
                selected_location_id_local = (String) getKeyFromValue(mapLocalLocation, adapterView.getItemAtPosition(i).toString());
                for (int a = 0; a < locationList.size(); a++) {
                    if (locationList.get(a).getLocal_id() == Integer.parseInt(selected_location_id_local)) {
                        location_server_id = Integer.parseInt(locationList.get(a).getId());
                        location_local_id = locationList.get(a).getLocal_id();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        edt_stock_qty.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(11, 2)});
        location_status = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_has_multi_location");
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // TYPE_NULL keeps the soft keyboard from editing the date, so the date is changed through
        // the picker.
        et_stock_date.setInputType(InputType.TYPE_NULL);
        et_stock_date.requestFocus();
        Calendar newCalendar = Calendar.getInstance();
        String formateDate = dateFormatter.format(newCalendar.getTime());
        et_stock_date.setText(formateDate);

        // The day is pinned to 11:59 PM. stockDate then gives the picker its starting year, month
        // and day.
        String datetime = et_stock_date.getText().toString() + " 11:59 PM";
        stockDate = SmartShopUtil.parseLocalDate(datetime);
        setStockDate();

        get_product_data_for_sells_page();
        getLocationArrayAndFillDataToSpinner();
    }




    /**
     * Selects the position of the key equal to text, ignoring case. This works because the adapter
     * list was built by iterating the same map's keys. For example, with keys iterated as "7",
     * "3", "9", the text "3" selects position 1. If no key matches, the selection is unchanged.
     */
    public void setSpinText(Spinner sp, String text, HashMap<String, String> map) {
        int index = 0;
        for (String s : map.keySet()) {
            if (s.equalsIgnoreCase(text)) {
                sp.setSelection(index);
                break;
            }
            index++;
        }

    }

    /**
     * Rejects a lone ".", an empty field, or a value that parses to zero or less. The field's
     * DecimalDigitsInputFilter limits what else can be typed.
     */
    public boolean isValidate() {

        if (getText(edt_stock_qty).equalsIgnoreCase(".") || getText(edt_stock_qty).isEmpty() || Double.parseDouble(getText(edt_stock_qty)) <= 0) {
            toast(getResources().getString(R.string.pls_enter_stock_qty));
            edt_stock_qty.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_submit_add_pro:
                if (isValidate()) {
                    try {
                        showProgressDialog();

                        DatabaseHelper dH = new DatabaseHelper(getApplicationContext());
                        // The product's current opening quantity is read straight from the product
                        // table. Any value above zero means it was already recorded, so submit
                        // stops after a toast and hiding the dialog. This makes the update a
                        // one-time action per product.
                        String openingQty = dH.getSingleColumn("opening_stock_quantity", "product", "local_id", prod_local_id+"");
                        if(Integer.parseInt(openingQty) > 0) {
                            toast(getResources().getString(R.string.prod_opening_stock_already_updated));
                            hideProgressDialog();
                            return;
                        }

                        // The same 11:59 PM suffix as onCreate is parsed with
                        // Const.DATETIME_FORMAT. It is reformatted below as yyyy-MM-dd HH:mm:ss
                        // for storage.
                        String stockDateTime = et_stock_date.getText().toString() + " 11:59 PM";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                Const.DATETIME_FORMAT, Locale.US);
                        Date openingStockDate = simpleDateFormat.parse(stockDateTime);

                        // Opening cost is the purchase price, parsed as a long, times the
                        // quantity, parsed as an int. For example, price "12" and quantity "5"
                        // give "60". A quantity with a fraction makes parseInt throw, which lands
                        // in the catch below.
                        String openingStockCost = (Long.parseLong(productDAO.getProductPurchasePrice(prod_local_id).getPurchasePrice()) * (Integer.parseInt(edt_stock_qty.getText().toString().trim()))) + "";

                        /*Update its closing Stock quantity and closing Stock cost */
                        Product thisProduct = productDAO.getProductById(prod_local_id+"");

                        // The new closing stock is the existing closing quantity plus the entered
                        // quantity, and the existing closing value plus quantity times purchase
                        // price. For example, closing 10 with value 100.0, plus 5 at price 12,
                        // gives 15 and 160.0.
                        int newClosingStock = Integer.parseInt(thisProduct.getClosingStockQuantity()) + Integer.parseInt(edt_stock_qty.getText().toString().trim());
                        double newClosingStockCost = (Double.parseDouble(thisProduct.getClosingStockValue()) + (Double.parseDouble(edt_stock_qty.getText().toString()) * (Double.parseDouble(thisProduct.getPurchasePrice()))));

                        /*Update Opening stock quanitiy and cost log and closing stock quantity log n cost*/
                        productDAO.updateOpenningAndClosingStock(prod_local_id + "", edt_stock_qty.getText().toString().trim(), openingStockCost,newClosingStock +"",newClosingStockCost+"", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(openingStockDate));

                        // Set before the service starts, so a broadcast received afterwards closes
                        // the screen.
                        flag_service = true;

                        // call service
                        Intent intent = new Intent(UpdateProductOpeningStockActivity.this, UploadDataService.class);
                        startService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or database failure only hides the dialog. The screen stays
                        // open and flag_service stays false.
                        hideProgressDialog();
                    }
                }
                break;
            case R.id.btn_reset:
                allClear();
                break;
            case R.id.ib_stock_date:
                // sdPickerDialog is created in setStockDate during onCreate, which also registers
                // this button's click listener.
                sdPickerDialog.show();
                break;
        }
    }

    @Override
    protected void broadcastMethod() {
        // Broadcasts are ignored until a submit has started the upload. pDialog is the base
        // activity's dialog, which showProgressDialog uses, not the local pd.
        if (flag_service) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
    }

    /**
     * Moves both spinners back to their first entries, which fires the selection listeners, and
     * empties both text fields.
     */
    private void allClear() {
        sp_product.setSelection(0);
        sp_location.setSelection(0);
        edt_stock_qty.setText("");
        et_stock_date.setText("");

    }


    private void setProduct() {
        try {
            // Builds a Product from the selected product and location ids, the quantity and the
            // date. The date is stored as yyyy/MM/dd, with the creation time set to now. A
            // ParseException leaves the object partly filled.
            selectedProduct = new Product();
            selectedProduct.setLocal_id(prod_local_id);
            selectedProduct.setCat_local_id(prod_local_id);
            selectedProduct.setCategoryId(prod_server_id + "");
            selectedProduct.setSub_cat_local_id(location_local_id);
            selectedProduct.setSubCategoryId(location_server_id + "");
            selectedProduct.setOpeningStockQuantity(edt_stock_qty.getText().toString().trim());

            String stockDateTime = et_stock_date.getText().toString() + " 11:59 PM";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    Const.DATETIME_FORMAT, Locale.US);
            Date openingStockDate = null;

            openingStockDate = simpleDateFormat.parse(stockDateTime);
            simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            selectedProduct.setDateOfOpeningStock(simpleDateFormat.format(openingStockDate));
            selectedProduct.setIsUpdated(1);
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            selectedProduct.setCreatedAt(simpleDateFormat.format(new Date()));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        // Shares the categories menu but hides its add and search items.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes with the exit animation and then falls through to the superclass,
                // while logout and profile return true directly.
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
            case R.id.action_logout:
                SmartShopUtil.logout(UpdateProductOpeningStockActivity.this);
                return true;
            case R.id.action_my_profile:
                startActivity(new Intent(UpdateProductOpeningStockActivity.this, MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom,
                        R.anim.hold_bottom);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // :start: fill product spinner data and make its map
    private void get_product_data_for_sells_page() {
        // pd wraps the whole synchronous load and is dismissed even after a caught exception.
        pd.show();
        try {
            productDAO = new ProductDAO(UpdateProductOpeningStockActivity.this);
            productList = productDAO.getProducts();
            if (productList != null && productList.size() > 0) {

                // Map to find id by product name
                for (int i = 0; i < productList.size(); i++) {
                    // Ids become map keys, so products sharing an id keep only the last name read.
                    mapProd.put(String.valueOf(productList.get(i).getId()), productList.get(i).getName());
                    mapLocalProd.put(String.valueOf(productList.get(i).getLocal_id()), productList.get(i).getName());
                }
                // set spinner data
                List<String> listProd = new ArrayList<String>();
                // The spinner order follows HashMap key iteration, not the DAO's list order.
                // setSpinText depends on this same order.
                for (String localId : mapLocalProd.keySet()) {
                    listProd.add(mapLocalProd.get(localId));
                }
                ArrayAdapter<String> da = new ArrayAdapter<String>(UpdateProductOpeningStockActivity.this, android.R.layout.simple_spinner_item, listProd);
                da.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_product.setAdapter(da);
                Log.d(TAG, "========= Check this selected Category: " + mapLocalProd.get(selected_prod_id_local));
                // With the starting value "0", a product is preselected only if one has local id
                // "0". Otherwise the spinner keeps its first entry.
                setSpinText(sp_product, selected_prod_id_local, mapLocalProd);
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception to fetching products : " + e);
        }
        pd.dismiss();

    }

    // :end: fill product spinner data and make its map


    private void getLocationArrayAndFillDataToSpinner() {

        try {
            int i;
            locationDAO = new LocationDAO(UpdateProductOpeningStockActivity.this);
            locationList = locationDAO.getLocations();
            if (locationList != null && locationList.size() > 0) {

                // Map to find id by location name
                for (i = 0; i < locationList.size(); i++) {
                    // Built like the product maps: ids map to the shop title, which is what the
                    // spinner shows.
                    mapLocation.put(String.valueOf(locationList.get(i).getId()), locationList.get(i).getShopTitle());
                    mapLocalLocation.put(String.valueOf(locationList.get(i).getLocal_id()), locationList.get(i).getShopTitle());
                }

                // set spinner data
                List<String> listLocation = new ArrayList<String>();
                Iterator sitr = mapLocalLocation.keySet().iterator();
                while (sitr.hasNext()) {
                    String name = mapLocalLocation.get(sitr.next());
                    listLocation.add(name);
                }
                ArrayAdapter<String> da = new ArrayAdapter<String>(UpdateProductOpeningStockActivity.this, android.R.layout.simple_spinner_item, listLocation);
                da.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_location.setAdapter(da);
                Log.d(TAG, "========= Check this selected Sub Category: " + mapLocalLocation.get(selected_location_id_local));
                setSpinText(sp_location, selected_location_id_local, mapLocalLocation);
            }else {
                // With no locations, the selector and its label are hidden, so location ids stay
                // at their defaults.
                relativeLayoutSelectLoc.setVisibility(View.GONE);
                lblSelectLocation.setVisibility(View.GONE);
            }
        }catch (Exception e){
            Log.e(TAG, "getLocationArrayAndFillDataToSpinner: "+e.getMessage(),e.getCause() );
        }
    }




    /**
     * Wires the date button and builds the picker once. Since onCreate fills the date field first,
     * the branch seeded from stockDate is taken there. The empty-field branch starts from today
     * instead.
     */
    private void setStockDate() {
        ibStockDate.setOnClickListener(this);
        // calendar class to get current date
        Calendar newCalendar = Calendar.getInstance();
        if (et_stock_date.getText().toString().length() > 0) {
            sdPickerDialog = new DatePickerDialog(UpdateProductOpeningStockActivity.this,
                    new DatePickerDialog.OnDateSetListener() {

                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            // A picked date is written back as dd-MM-yyyy only if
                            // SmartShopUtil.compareCurrentDate accepts it. Otherwise the field is
                            // left as it was and a toast is shown.
                            if (SmartShopUtil.compareCurrentDate(dateFormatter
                                    .format(newDate.getTime()))) {
                                et_stock_date.setText(dateFormatter.format(newDate
                                        .getTime()));
                            } else {

                                toast(getResources().getString(R.string.enter_valid_stock_date));
                            }
                        }
                    }, stockDate.getYear(), stockDate.getMonthOfYear() - 1, stockDate.getDayOfMonth());


        } else {
            sdPickerDialog = new DatePickerDialog(UpdateProductOpeningStockActivity.this,
                    new DatePickerDialog.OnDateSetListener() {

                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar newDate = Calendar.getInstance();
                            newDate.set(year, monthOfYear, dayOfMonth);
                            if (SmartShopUtil.compareCurrentDate(dateFormatter.format(newDate
                                    .getTime()))) {
                                et_stock_date.setText(dateFormatter.format(newDate.getTime()));
                            } else {
                                toast(getResources().getString(R.string.enter_valid_stock_date));
                            }
                        }
                    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                    newCalendar.get(Calendar.DAY_OF_MONTH));
        }
    }
}
