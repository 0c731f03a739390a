/*
 * Lets the user pick a date range and, for multi-location shops, a location, and then opens the
 * sales return report with those choices. onCreate attaches the form to the navigation drawer,
 * binds the views, and fills both dates with a default range running from a week ago to today. Two
 * date pickers write padded yyyy-MM-dd text back into the fields, and the spinner updates
 * locationId. Search passes the field text and locationId to SalesReturnReportActivity as intent
 * extras. init decides from a stored setting whether the location spinner is filled and shown.
 */
package com.dratatia.SalesBilling;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.reports.SalesReturnReportActivity;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import model.Locations;

import util.ConnectionDetector;
import util.SmartShopUtil;

public class OuterSalesReturnReportActivity  extends MainNavigationActivity  {

    private String TAG = getClass().getSimpleName();
    private int y1, m1, d1, y2, m2, d2;                  //date variable

    /**
     * Location id sent with the search; "0" is both the default and the id of the "All Location"
     * spinner entry, so a hidden or unchanged spinner sends "0".
     */
    String locationId = "0";
    @BindView(R.id.edtStartDate)
    public EditText edtStartDate;
    @BindView(R.id.edtEndDate)
    public EditText edtEndDate;
    @BindView(R.id.search)
    public Button btnSearch;
    @BindView(R.id.reset)
    public Button btnReset;
    @BindView(R.id.updateStock_lblSelectLoc)
    TextView lblSelectLocation;

    @BindView(R.id.updateStock_spnLocation)
    Spinner sp_location;

    @BindView(R.id.updateStock_relativeLocation)
    RelativeLayout rlLocation;


    private String shopId,userId;
    LocationDAO locationDAO;
    private ConnectionDetector cd;
    /**
     * Backs the spinner adapter directly, so a spinner position is also an index into this list;
     * once loaded, entry 0 is the "All Location" placeholder.
     */
    ArrayList<Locations> locationList = new ArrayList<>();
    // guards against opening the date picker more than once
    boolean isStartDateClicked = false;
    boolean isEndDateClicked = false;


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_outer_sales_report, null, false);
        // Index 0 puts the report form ahead of the drawer's other children; binding must come
        // after this because the binder searches this window's decor view for the ids.
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.sales_return_report),false);
        // init uses the bound label and layout, so it has to run after ButterKnife.bind.
        init();
        //start date a week back, end date today
        final GregorianCalendar calendarFrom = (GregorianCalendar) GregorianCalendar.getInstance();
        final GregorianCalendar calendarTo = (GregorianCalendar) GregorianCalendar.getInstance();
        // The calendar is lenient here, so a negative day rolls back into the previous month: on
        // the 3rd, 3 - 7 = -4 becomes four days before the last day of the prior month, e.g. the
        // 24th of a 28-day February.
        calendarFrom.set(Calendar.DAY_OF_MONTH, calendarFrom.get(Calendar.DAY_OF_MONTH) - 7);
        // This is the same yyyy-MM-dd shape the pickers write below, so the report screen gets one
        // format either way; Locale.US keeps the digits ASCII.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String strDateFrom = formatter.format(calendarFrom.getTime());
        String strDateTo = formatter.format(calendarTo.getTime());
        edtStartDate.setText(strDateFrom);
        edtEndDate.setText(strDateTo);
        //date picker dialog
        final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                y1 = year;
                d1 = dayOfMonth;
                // DatePicker months are zero-based, and each part below 10 gets a literal 0
                // prefix; month 0 with day 5 gives m1 = 1 and the text -01-05 after the year.
                m1 = (month + 1);
                if (m1 < 10) {
                    if (d1 < 10)
                        edtStartDate.setText(y1 + "-" + 0 + m1 + "-" + 0 + d1);
                    else
                        edtStartDate.setText(y1 + "-" + 0 + m1 + "-" + d1);
                } else {
                    if (d1 < 10)
                        edtStartDate.setText(y1 + "-" + m1 + "-" + 0 + d1);
                    else
                        edtStartDate.setText(y1 + "-" + m1 + "-" + d1);
                }
            }

        };
        final DatePickerDialog.OnDateSetListener datepickerTo = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                y2 = year;
                d2 = dayOfMonth;
                // Same zero-based month shift and padding as the start picker, but it writes to
                // the end field.
                m2 = (month + 1);
                if (m2 < 10) {
                    if (d2 < 10)
                        edtEndDate.setText(y2 + "-" + 0 + m2 + "-" + 0 + d2);
                    else
                        edtEndDate.setText(y2 + "-" + 0 + m2 + "-" + d2);
                } else {
                    if (d2 < 10)
                        edtEndDate.setText(y2 + "-" + m2 + "-" + 0 + d2);
                    else
                        edtEndDate.setText(y2 + "-" + m2 + "-" + d2);
                }
            }

        };
        edtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isStartDateClicked){
                    isStartDateClicked = true;
                    // The dialog always opens on the default week-back date, not on what the field
                    // currently shows.
                    DatePickerDialog startDialog = new DatePickerDialog(OuterSalesReturnReportActivity.this, datepicker, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));
                    // Cancelling the dialog does not call onDateSet, so dismissal is what
                    // re-enables the field.
                    startDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            isStartDateClicked = false;
                        }
                    });
                    startDialog.show();
                }
            }
        });
        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isEndDateClicked) {
                    isEndDateClicked = true;
                    // Opens on today's date whatever the end field holds.
                    DatePickerDialog endDialog = new DatePickerDialog(OuterSalesReturnReportActivity.this, datepickerTo, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH));
                    endDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            isEndDateClicked = false;
                        }
                    });
                    endDialog.show();
                }
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dates are cleared; the location choice is kept, and a search after
                // reset sends empty date strings.
                edtStartDate.setText("");
                edtEndDate.setText("");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw field text and the selected location id under the keys StartDate,
                // EndDate and LocationID; no date is checked here.
                Intent iSalesReport = new Intent(OuterSalesReturnReportActivity.this, SalesReturnReportActivity.class);
                iSalesReport.putExtra("StartDate",edtStartDate.getText().toString());
                iSalesReport.putExtra("EndDate",edtEndDate.getText().toString());
                iSalesReport.putExtra("LocationID",locationId);
                startActivity(iSalesReport);
            }
        });

        sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {

                // Guards against a selection event before the list is filled; pos maps straight
                // into locationList because the adapter wraps that same list.
                if (locationList!=null && locationList.size()>0) {
                    locationId = locationList.get(pos).getId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }
    /**
     * Sets up the DAO and connection helper, reads the shop and user ids from the shop_keeper
     * table, and shows the location picker only when str_has_multi_location equals "1" (case
     * ignored).
     */
    private void init() {
        locationDAO = new LocationDAO(this);
        cd = new ConnectionDetector(getApplicationContext());
        shopId = SmartShopUtil.getDB(OuterSalesReturnReportActivity.this).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.getDB(OuterSalesReturnReportActivity.this).getSingleColumnShopKeeper("user_id", "shop_keeper");


        String hasLoc = SmartShopUtil.ReadSharePrefrenceSettingsString(this,"str_has_multi_location");
        if (hasLoc.equalsIgnoreCase("1")){
            lblSelectLocation.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            getLocationAndSetInSpinner();
        }
        else {
            lblSelectLocation.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the spinner list as the "All Location" entry followed by the stored locations, then
     * attaches an ArrayAdapter, which labels each row with its Locations object's toString.
     */
    private void getLocationAndSetInSpinner() {

        try {


            Locations locations = new Locations();
            locations.setId("0");
            locations.setShopTitle("All Location");
            // Inserted first so spinner position 0, the initial selection, means all locations and
            // matches the default id "0".
            locationList.add(0,locations);

            ArrayList<Locations> locationList1 = locationDAO.getLocations();
            locationList.addAll(locationList1);


            if (locationList!=null && locationList.size()>0) {


                ArrayAdapter<Locations> dataAdapter = new ArrayAdapter<Locations>(this,
                        android.R.layout.simple_spinner_item, locationList);
                // Drop down layout style
                dataAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                sp_location.setAdapter(dataAdapter);

            }
            else {
                lblSelectLocation.setVisibility(View.GONE);
                rlLocation.setVisibility(View.GONE);
            }

        }

        catch (Exception e){
            // Any failure, such as one from getLocations, is only logged; the placeholder is
            // already in the list, but no adapter is attached.
            e.printStackTrace();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared main menu but hides add and search, which this screen has no handling
        // for.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen and add or search are consumed; action_home breaks out to the
        // final return true, and any other item goes to the parent.
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                return true;
            case R.id.action_home:
                // Passes the "goto" and "salesplan" pair to the inherited startActivity helper to
                // open the dashboard.
                startActivity("goto", "salesplan", DashboardActivity.class);
                break;

            case R.id.action_search:
                return true;

            default:
                return super.onOptionsItemSelected(item);


        }
        return true;
    }


}
