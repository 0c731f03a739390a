/*
 * Lets the user pick a date range, a product and, for multi-location shops, a location, then
 * starts StockLedgerSearchResultActivity with those choices as intent extras. onCreate inflates
 * the layout into the navigation drawer, binds the views, and calls init to read the
 * multi-location flag and create the connection checker and DAOs. It then fills the date fields
 * with a default range covering the last seven days, wires the pickers and buttons, and fills the
 * spinners from the DAOs. Spinner position 0 is always an added "All ..." entry, so a selected
 * position p maps to list index p - 1, and position 0 maps to ID "0". The search handler requires
 * a connection and a start date not after the end date before it navigates.
 */
package com.dratatia.ledger;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.Products.ProductDAO;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import model.Locations;
import model.Product;

import util.ConnectionDetector;
import util.DateUtil;
import util.SmartShopUtil;

/**
 * StockLedgerActivity is the screen to search the stock ledger
 * by date range, product and location
 */

public class StockLedgerActivity extends MainNavigationActivity {
    /**
     * Log tag taken from the runtime class name, used by the search error log and the debug line
     * at the end of onCreate.
     */
    private String TAG = this.getClass().getSimpleName();

    @BindView(R.id.stockLedger_edtStartDate)
    public EditText edtStartDate;
    @BindView(R.id.stockLedger_edtEndDate)
    public EditText edtEndDate;
    @BindView(R.id.stockLedger_btnSearch)
    public Button btnSearch;
    @BindView(R.id.stockLedger_btnReset)
    public Button btnReset;
    @BindView(R.id.stockLedger_spnProduct)
    public Spinner spnProduct;
    @BindView(R.id.stockLedger_spnLocation)
    public Spinner spnLocation;
    @BindView(R.id.stockLedger_lblSearchByLoc)
    public TextView lblSearchByLoc;
    @BindView(R.id.stockLedger_relaSpnLoc)
    public RelativeLayout relaSpnLoc;

    /**
     * Products as loaded in onCreate; spinner position p (p of 1 or more) shows products.get(p -
     * 1), because position 0 is the "All Products" entry.
     */
    private ArrayList<Product> products;
    /**
     * Filled only when HAS_MULTI_LOCATION is "1"; otherwise it stays null and the location spinner
     * gets no adapter.
     */
    private ArrayList<Locations> locations;
    /**
     * HAS_MULTI_LOCATION holds the stored settings string, compared case-insensitively to "1" to
     * mean a multi-location shop; shopId and userId are read from the shop_keeper table in init.
     */
    private String HAS_MULTI_LOCATION, userId, shopId;
    private LocationDAO locationDAO;
    private ProductDAO productDAO;
    private ConnectionDetector cd;
    /**
     * Day, month (1-based) and year from the start (1) and end (2) date pickers, set in their
     * onDateSet listeners.
     */
    private int d1, m1, y1, d2, m2, y2;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added at index 0 of the inherited drawer, so it
        // becomes the drawer's first child.
        View rootView = inflater.inflate(R.layout.fragment_stock_ledger, null, false);
        drawer.addView(rootView, 0);
        // Binding must follow addView, because the views are looked up in the activity window and
        // exist there only once the layout is attached.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.stock_ledger), false);

        // init must run before the listeners and spinner setup below, which read
        // HAS_MULTI_LOCATION, cd, productDAO and locationDAO.
        init();

        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        final GregorianCalendar calendarTo = (GregorianCalendar) GregorianCalendar.getInstance();
        // Moves the start date back seven days. The default lenient calendar normalizes a day
        // below 1: on the 3rd the day becomes -4, which rolls back to the 27th of a 31-day
        // previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);

        // Both defaults are written zero-padded in yyyy-MM-dd, the same pattern the search handler
        // parses with.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String fromDate = sdf.format(calendar.getTime());
        String toDate = sdf.format(calendarTo.getTime());
        edtStartDate.setText(fromDate);
        edtEndDate.setText(toDate);

        /**************************
         * Date Picker for FROM DATE
         ************************/
        final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                y1 = year;
                // DatePicker months are zero-based, so March arrives as 2 and is stored as 3. The
                // text is built without zero padding, giving year-3-5 rather than year-03-05.
                m1 = monthOfYear + 1;
                d1 = dayOfMonth;
                edtStartDate.setText(y1 + "-" + m1 + "-" + d1);
            }
        };

        /**************************
         * Date Picker for TO DATE
         ************************/
        final DatePickerDialog.OnDateSetListener datepickerTo = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                y2 = year;
                m2 = monthOfYear + 1;
                d2 = dayOfMonth;
                edtEndDate.setText(y2 + "-" + m2 + "-" + d2);
            }
        };

        /**************************
         * FROM DATE CLICK LISTENER
         ************************/
        edtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the default start date each time, because the picker
                // listener updates only the text and the int fields, not calendar.
                new DatePickerDialog(StockLedgerActivity.this, datepicker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        /**************************
         * TO DATE CLICK LISTENER
         ************************/
        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at today's date each time, since calendarTo is not changed after creation.
                new DatePickerDialog(StockLedgerActivity.this, datepickerTo, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH),
                        calendarTo.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        /**************************
         * RESET BUTTON CLICK
         ************************/
        btnReset.setOnClickListener(new View.OnClickListener() {
            // Clears both dates and sets the spinners back to their default entries. The location
            // spinner gets an adapter only for multi-location shops, hence the check.
            @Override
            public void onClick(View v) {

                // REMOVE START DATE
                edtStartDate.setText("");
                // REMOVE END DATE
                edtEndDate.setText("");
                // SET  SELECTED TO `ALL PRODUCTS`
                spnProduct.setSelection(0);

                // SET  SELECTED TO `ALL LOCATION`, OR THE LOCKED ONLY LOCATION
                if (HAS_MULTI_LOCATION.equalsIgnoreCase("1"))
                    spnLocation.setSelection(locations.size() == 1 ? 1 : 0);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked first, and the handler returns early with a toast, so no
                // navigation happens offline.
                if (!cd.isConnectingToInternet()) {
                    toast(getString(R.string.no_internet));
                    return;
                }
                try {
                    // Both fields are parsed with the yyyy-MM-dd pattern; a ParseException skips
                    // navigation and shows the invalid-date toast in the catch below.
                    Date startDate = DateUtil.getDateFromString(edtStartDate.getText().toString(), "yyyy-MM-dd");
                    Date endDate = DateUtil.getDateFromString(edtEndDate.getText().toString(), "yyyy-MM-dd");

                    // START DATE MUST BE EQUAL TO OR BEFORE END DATE
                    if (startDate.equals(endDate) || startDate.before(endDate)) {

                        // ID "0" is sent for the "All Products" entry; otherwise the position is
                        // shifted by one, so position 3 maps to products.get(2).
                        String product_id = "0";
                        // DEFALT SELECTED IS `ALL PRODUCTS`
                        if (spnProduct.getSelectedItemPosition() != 0)
                            product_id = products.get((spnProduct.getSelectedItemPosition() - 1)).getId();

                        // The location ID also defaults to "0" for the "All Location" entry; this
                        // value is used only in the multi-location branch.
                        String location_id = "0";
                        Intent intentNext = new Intent(StockLedgerActivity.this, StockLedgerSearchResultActivity.class);

                        // IF HAS MULTI LOCATION
                        if (HAS_MULTI_LOCATION.equalsIgnoreCase("1")) {
                            // Same offset as products: position p picks locations.get(p - 1).
                            if (spnLocation.getSelectedItemPosition() != 0)
                                location_id = locations.get((spnLocation.getSelectedItemPosition() - 1)).getId();

                            // For single-location shops the else branch instead sends the
                            // location_id column of the shop_keeper table, so the location extra
                            // is set in both cases.
                            intentNext.putExtra(StockLedgerSearchResultActivity.KEY_LOCATION_ID, location_id);
                        } else {
                            // IF IT HAS SINGLE LOCATION
                            intentNext.putExtra(StockLedgerSearchResultActivity.KEY_LOCATION_ID, SmartShopUtil.getDB(StockLedgerActivity.this).getSingleColumnShopKeeper("location_id", "shop_keeper"));
                        }


                        // The dates are sent as the raw field text, not the parsed Date objects,
                        // so a picked date goes on in its unpadded form.
                        intentNext.putExtra(StockLedgerSearchResultActivity.KEY_START_DATE, edtStartDate.getText().toString());
                        intentNext.putExtra(StockLedgerSearchResultActivity.KEY_END_DATE, edtEndDate.getText().toString());
                        intentNext.putExtra(StockLedgerSearchResultActivity.KEY_PRODUCT_ID, product_id);
                        startActivity(intentNext);
                        // Replaces the default transition with enter_from_left for the new screen
                        // and hold_bottom for this one.
                        overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);

                    } else {
                        // Reached only when the parsed start date falls after the end date; equal
                        // dates pass the check above.
                        toast(getResources().getString(R.string.st_is_before_ed));
                    }
                } catch (ParseException e) {
                    Log.e(TAG, "onClick: " + e.getMessage(), e.getCause());
                    toast(getResources().getString(R.string.pls_select_valid_date));
                }
            }
        });


        // GET ALL PRODUCTS FROM DATABASE
        products = productDAO.getProducts();
        // ADDING FIRST ONE (ALL PRODUCT) IN PRODUCT LIST AS FAKE
        ArrayList<String> productNames = new ArrayList<String>();
        // Placeholder at position 0, which the search handler maps to product ID "0".
        productNames.add("All Products");
        // ADDING REST OF PRODUCT IN LIST
        for (Product p : products)
            productNames.add(p.getName());

        // CREATING ADAPTER FOR `ALL PRODUCTS` SPINNER
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnProduct.setAdapter(adapter);

        // IF THIS SHOP HAVE MULTIPLE LOCATION
        if (HAS_MULTI_LOCATION.equalsIgnoreCase("1")) {

            // GET LOCATION FROM DATABASE
            locations = locationDAO.getLocations();

            // ADDING FIRST ONE (ALL LOCATION) IN LOCATION LIST AS FAKE
            ArrayList<String> locationName = new ArrayList<String>();
            // Placeholder at position 0, which the search handler maps to location ID "0".
            locationName.add("All Location");

            // ADDING REST OF LOCATION IN LIST
            for (Locations l : locations)
                locationName.add(l.getShopTitle());

            // CREATING ADAPTER FOR `ALL Location` SPINNER
            ArrayAdapter<String> adapterLocation = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, locationName);
            adapterLocation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnLocation.setAdapter(adapterLocation);

            // With exactly one location, position 1 is selected and the spinner is locked, so the
            // search sends that location's ID; the reset handler restores the same selection.
            if (locations.size() == 1) {
                spnLocation.setSelection(1);
                spnLocation.setEnabled(false);
            }
        } else {
            // Single-location shops hide both the label and the spinner container; the search
            // handler then takes the location from the shop_keeper table.
            lblSearchByLoc.setVisibility(View.GONE);
            relaSpnLoc.setVisibility(View.GONE);

        }

        Log.d(TAG, "onCreate: " + shopId + " " + userId);
    }

    private void init() {
        // Created here and checked on every search click.
        cd = new ConnectionDetector(getApplicationContext());
        // IS SHOP HAVE MULTI LOCATION? `1` FOR TRUE
        HAS_MULTI_LOCATION = SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_has_multi_location");
        // shopId and userId come from single columns of the shop_keeper table and appear only in
        // the debug log at the end of onCreate.
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper");

        productDAO = new ProductDAO(getApplicationContext());
        locationDAO = new LocationDAO(this);
    }

     
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared main menu is inflated, and its add and search items are hidden on this
        // screen.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Add breaks out and returns true without acting. Home opens DashboardActivity through the
        // inherited three-argument startActivity, passing "goto" and "salesplan". The up button
        // closes this screen, and other items go to the superclass.
        switch (item.getItemId()) {
            case R.id.action_add:
                break;
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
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

}
