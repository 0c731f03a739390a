/*
 * Collects a date range, a product and, when the shop has several locations, a location, then
 * opens StockLedgerSearchResultActivity with those filters as intent extras. onCreateView inflates
 * and binds the layout, then calls init to load the multi-location flag, the shop keeper ids and
 * the DAOs. It then fills the date fields with a default range running from seven days ago to
 * today, wires the date pickers and the buttons, and loads the product and location spinners. Each
 * spinner has an "All" entry at position 0, so a spinner position maps to list index position - 1.
 * HAS_MULTI_LOCATION is read by the reset handler, the search handler and the spinner setup, so
 * init must set it before any of them run.
 */
package com.dratatia.ledger;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.Products.ProductDAO;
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

public class StockLedgerFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private String TAG = this.getClass().getSimpleName();

    @InjectView(R.id.stockLedger_edtStartDate)
    public EditText edtStartDate;

    @InjectView(R.id.stockLedger_edtEndDate)
    public EditText edtEndDate;

    @InjectView(R.id.stockLedger_btnSearch)
    public Button btnSearch;

    @InjectView(R.id.stockLedger_btnReset)
    public Button btnReset;

    @InjectView(R.id.stockLedger_spnProduct)
    public Spinner spnProduct;

    @InjectView(R.id.stockLedger_spnLocation)
    public Spinner spnLocation;

    @InjectView(R.id.stockLedger_lblSearchByLoc)
    public TextView lblSearchByLoc;

    @InjectView(R.id.stockLedger_relaSpnLoc)
    public RelativeLayout relaSpnLoc;

    /**
     * These hold the date parts last picked in each dialog, with the month stored 1-based; only
     * the two date listeners write them.
     */
    private int y1, m1, d1, y2, m2, d2;

    /**
     * Kept in the same order as the product spinner entries after "All Products", so that spinner
     * position p refers to products.get(p - 1).
     */
    private ArrayList<Product> products;
    private ProductDAO productDAO;
    private LocationDAO locationDAO;

    private ConnectionDetector cd;
    private String shopId, userId;
    /**
     * Compared case-insensitively with "1"; any other value hides the location filter and sends
     * the shop keeper's own location_id instead.
     */
    private String HAS_MULTI_LOCATION;
    private ArrayList<Locations> locations;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Turning on the options menu is what makes onPrepareOptionsMenu run for this fragment.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_stock_ledger, container, false);
        // Binding must come first: init and every step below it read the injected view fields.
        ButterKnife.inject(this, view);

        // init must run before the listeners are built and before the spinner setup, because both
        // read HAS_MULTI_LOCATION, the DAOs and the connection detector.
        init();
        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        final GregorianCalendar calendarTo = (GregorianCalendar) GregorianCalendar.getInstance();
        // The default calendar is lenient, so a day below 1 rolls back into the previous month;
        // for example, day 3 minus 7 gives day -4, which lands near the end of the month before.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
        // Locale.US keeps the digits ASCII, and the pattern zero-pads the month and the day,
        // matching the "yyyy-MM-dd" format the search handler parses.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String startDate = dateFormat.format(calendar.getTime());
        String endDate = dateFormat.format(calendarTo.getTime());
        edtStartDate.setText(startDate);
        edtEndDate.setText(endDate);
        // DatePicker reports a 0-based month, hence the + 1. The text is built without zero
        // padding, so month 3 and day 5 end in "-3-5", unlike the padded default value.
        final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                y1 = year;
                m1 = month + 1;
                d1 = day;
                edtStartDate.setText(y1 + "-" + m1 + "-" + d1);


            }
        };

        final DatePickerDialog.OnDateSetListener datepickerTo = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                y2 = year;
                m2 = month + 1;
                d2 = day;
                edtEndDate.setText(y2 + "-" + m2 + "-" + d2);


            }
        };

        edtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog dialog;
                // The dialog always opens on the default start date a week back, not on the last
                // pick, because the listener updates only y1, m1, d1 and the text field, never
                // calendar.
                dialog = new DatePickerDialog(getActivity(), datepicker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog dialog;
                // The end-date dialog likewise always opens on today, because calendarTo is never
                // changed after it is created.
                dialog = new DatePickerDialog(getActivity(), datepickerTo, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });


        // Reset empties both date fields and moves the spinners back to their "All" entries.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtStartDate.setText("");
                edtEndDate.setText("");
                spnProduct.setSelection(0);
                // The location spinner has an adapter only in multi-location mode, so it is reset
                // only then.
                if (HAS_MULTI_LOCATION.equalsIgnoreCase("1"))
                {
                    spnLocation.setSelection(0);
                }
            }
        });


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without connectivity the search stops here and only shows a toast; no dates are
                // parsed.
                if (!cd.isConnectingToInternet()) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                } else {
                    try {
                        Date startDate = DateUtil.getDateFromString(edtStartDate.getText().toString(), "yyyy-MM-dd");
                        Date endDate = DateUtil.getDateFromString(edtEndDate.getText().toString(), "yyyy-MM-dd");
                        // A range whose start and end are the same day is accepted; only an end
                        // date before the start date is rejected with a toast.
                        if (startDate.equals(endDate)||startDate.before(endDate)) {
                            // "0" is what gets sent when the "All" entry is selected in a spinner.
                            String product_id = "0";
                            String location_id = "0";

                            if (spnProduct.getSelectedItemPosition() != 0) {
                                // Subtract one to skip the "All Products" entry; for example,
                                // position 2 selects products.get(1).
                                product_id = products.get(spnProduct.getSelectedItemPosition() - 1).getId();
                            }

                            Intent in = new Intent(getActivity().getApplicationContext(), StockLedgerSearchResultActivity.class);
                            if (HAS_MULTI_LOCATION.equalsIgnoreCase("1")) {
                                if (spnLocation.getSelectedItemPosition() != 0) {
                                    location_id = locations.get(spnLocation.getSelectedItemPosition() - 1).getId();
                                }
                                in.putExtra(StockLedgerSearchResultActivity.KEY_LOCATION_ID, location_id);
                            } else {
                                // In single-location mode the location id comes from the
                                // location_id column of the shop_keeper table, instead of from the
                                // hidden spinner.
                                in.putExtra(StockLedgerSearchResultActivity.KEY_LOCATION_ID, SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("location_id", "shop_keeper"));

                            }
                            // The dates are passed as the raw field text; the parsed Date values
                            // are used only for the ordering check above.
                            in.putExtra(StockLedgerSearchResultActivity.KEY_START_DATE, edtStartDate.getText().toString());
                            in.putExtra(StockLedgerSearchResultActivity.KEY_END_DATE, edtEndDate.getText().toString());
                            in.putExtra(StockLedgerSearchResultActivity.KEY_PRODUCT_ID, product_id);
                            startActivity(in);
                            // This must follow startActivity, so that the enter and hold
                            // animations apply to the transition into the results screen.
                            getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.st_is_before_ed), Toast.LENGTH_LONG).show();

                        }
                    } catch (ParseException e) {

                        // Parse failures, including empty fields after a reset, are logged and
                        // reported with a toast; no search is started.
                        Log.e(TAG, "onClick: " + e.getMessage(), e.getCause());
                        Toast.makeText(getActivity(), getResources().getString(R.string.pls_select_valid_date), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        // The product list is loaded only once, when the view is created, so products added later
        // do not appear until the view is built again.
        products = productDAO.getProducts();
        ArrayList<String> productTitle = new ArrayList<>();
        productTitle.add("All Products");
        for (Product product : products) {
            productTitle.add(product.getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, productTitle);
        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spnProduct.setAdapter(adapter);
        if (HAS_MULTI_LOCATION.equalsIgnoreCase("1")) {


            locations = locationDAO.getLocations();
            ArrayList<String> locationTitles = new ArrayList<>();

            // Position 0 stands for every location, so search sends "0" when it is selected.
            locationTitles.add("All Location");
            // Inside this loop the name locations refers to the loop element, not to the field
            // that holds the list.
            for (Locations locations : locations) {
                locationTitles.add(locations.getShopTitle());
            }
            ArrayAdapter<String> location_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, locationTitles);
            // Drop down layout style - list view with radio button
            location_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnLocation.setAdapter(location_adapter);

            // With exactly one location, that location is preselected at position 1 and the
            // spinner is locked, so search sends its id instead of "0".
            if (locations.size() == 1) {
                spnLocation.setSelection(1);
                spnLocation.setEnabled(false);
            }
        } else {
            // Both the label and its container are hidden, so the unused location spinner takes no
            // space in the layout.
            lblSearchByLoc.setVisibility(View.GONE);
            relaSpnLoc.setVisibility(View.GONE);
        }

        Log.d(TAG, "onCreate: " + shopId + " " + userId);


        return view;
    }

    /**
     * Must run after the fragment is attached, since every step needs getActivity(); it reads the
     * multi-location setting and the shop keeper's id and user_id, and creates the product and
     * location DAOs.
     */
    private void init() {
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        HAS_MULTI_LOCATION = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_has_multi_shop");
        shopId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("user_id", "shop_keeper");
        productDAO = new ProductDAO(getActivity().getApplicationContext());
        locationDAO = new LocationDAO(getActivity());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the add and search actions while this screen is shown; findItem expects both items
        // in the host's menu.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
