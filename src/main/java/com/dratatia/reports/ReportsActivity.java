/*
 * Builds a report selection screen inside the navigation drawer where the user picks a report
 * type, a date range and, when multiple locations are enabled, a location. Search then opens the
 * matching report activity with those values as extras. onCreate inflates and binds the layout,
 * runs init, fills the dates with the last seven days, and wires the date pickers, reset, search
 * and location listeners. The date fields and locationId are the state that Search reads. The date
 * pickers write the text fields and the location spinner writes locationId.
 */
package com.dratatia.reports;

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

/**
 * <h>ReportsActivity</h>
 * <p>
 * This activity extends main MainNavigationActivity for showing fragments of various reports.
 * This class is fetch users input and goto selected items.
 */
public class ReportsActivity extends MainNavigationActivity {

    /**
     * Position 0 is treated as the unselected prompt, and positions 1 to 8 each open one report
     * activity in the Search handler.
     */
    @BindView(R.id.spnReportType)
    public Spinner spnReportType;

    @BindView(R.id.edtStartDate)
    public EditText edtStartDate;

    @BindView(R.id.edtEndDate)
    public EditText edtEndDate;

    @BindView(R.id.search)
    public Button btnSearch;

    @BindView(R.id.reset)
    public Button btnReset;

    /**
     * Its entries line up index for index with locationList, which is how the selection handler
     * turns a position into a location id.
     */
    @BindView(R.id.updateStock_spnLocation)
    Spinner sp_location;

    @BindView(R.id.updateStock_lblSelectLoc)
    TextView lblSelectLocation;

    /**
     * Shown or hidden together with lblSelectLocation, depending on the multi-location setting.
     */
    @BindView(R.id.updateStock_relativeLocation)
    RelativeLayout rlLocation;

    /**
     * Last start date picked in the dialog, with the month stored one-based; the dialog itself
     * still opens on the default start date held in the local calendar.
     */
    private int y1, m1, d1;
    /**
     * Last end date picked in the dialog, month one-based; the end dialog keeps opening on today
     * from calendarTo.
     */
    private int y2, m2, d2;

    private ConnectionDetector cd;
    private String userId, shopId;
    LocationDAO locationDAO;
    private String TAG = getClass().getSimpleName();
    /**
     * Location id sent with every report; "0" matches the id of the All Location entry, so it
     * stays "0" when the selector is hidden or untouched.
     */
    String locationId = "0";
    /**
     * Filled once by getLocationAndSetInSpinner, with the All Location entry placed first.
     */
    ArrayList<Locations> locationList = new ArrayList<>();

    /**
     * Keeps repeated taps from stacking a second date dialog; each flag is set when its dialog
     * opens and cleared when it is dismissed.
     */
    boolean isStartDateClicked = false, isEndDateClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //second parameter is necessary
        //this line load this layout in frame float layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root and attachToRoot false, inflate returns the inflated view itself, which
        // is then added to the inherited drawer at index 0 so it sits before the drawer's other
        // children.
        View contentView = inflater.inflate(R.layout.fragment_report_selection, null, false);
        drawer.addView(contentView, 0);
        // Binding must follow addView, since the generated binding looks views up from the
        // window's decor view and the report views are only there once added.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.report), false);
        // init runs after binding because it changes the visibility of bound location views.
        init();

        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        final GregorianCalendar calendarTo = (GregorianCalendar) GregorianCalendar.getInstance();
        // Subtracting seven from the day of month relies on the calendar's leniency: on the 3rd,
        // day -4 rolls back into the previous month, giving the date one week earlier.
        calendar.set(Calendar.DAY_OF_MONTH, (calendar.get(Calendar.DAY_OF_MONTH) - 7));
        // Dates are kept as yyyy-MM-dd text, the same shape the picker listeners write and the
        // report activities receive.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String startdate = sdf.format(calendar.getTime());
        String enddate = sdf.format(calendarTo.getTime());
        edtStartDate.setText(startdate);
        edtEndDate.setText(enddate);

        //region Adds pop up dialog box for data picker
        //created two type i mean from date and to date
        final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                y1 = selectedYear;
                d1 = selectedDay;
                m1 = selectedMonth + 1;

                // Month and day are zero-padded to two digits by hand; for example, month index 2
                // and day 5 give year-03-05, while month index 10 and day 20 give year-11-20 with
                // no padding.
                if (m1 < 10) {
                    if (d1 < 10) {
                        edtStartDate.setText(y1 + "-0" + m1 + "-0" + d1);
                    } else {
                        edtStartDate.setText(y1 + "-0" + m1 + "-" + d1);
                    }
                } else {
                    if (d1 < 10) {
                        edtStartDate.setText(y1 + "-" + m1 + "-0" + d1);
                    } else {
                        edtStartDate.setText(y1 + "-" + m1 + "-" + d1);
                    }
                }


            }
        };
        final DatePickerDialog.OnDateSetListener datepickerTo = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                y2 = selectedYear;
                d2 = selectedDay;
                m2 = selectedMonth + 1;


                // Same zero-padding as the start picker, written to the end date field.
                if (m2 < 10) {
                    if (d2 < 10) {
                        edtEndDate.setText(y2 + "-0" + m2 + "-0" + d2);
                    } else {
                        edtEndDate.setText(y2 + "-0" + m2 + "-" + d2);
                    }
                } else {
                    if (d2 < 10) {
                        edtEndDate.setText(y2 + "-" + m2 + "-0" + d2);
                    } else {
                        edtEndDate.setText(y2 + "-" + m2 + "-" + d2);
                    }
                }
            }
        };
        //this line adds listener when user clicks eddt Start Date control
        edtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the dialog is already showing is ignored until its dismiss listener
                // resets the flag.
                if (!isStartDateClicked) {
                    isStartDateClicked = true;
                    //this line ussed for open calender dialog
                    DatePickerDialog dialog = new DatePickerDialog(ReportsActivity.this, datepicker, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    // Dismiss fires whether a date is set or the dialog is cancelled, so the flag
                    // is released whichever way the dialog closes.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            isStartDateClicked = false;
                        }
                    });
                    dialog.show();
                }
            }
        });

        //this line adds listener when user clicks eddt End Date control
        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEndDateClicked) {
                    isEndDateClicked = true;
                    //this line used for open calender dialog
                    DatePickerDialog dialog = new DatePickerDialog(ReportsActivity.this, datepickerTo, calendarTo.get(Calendar.YEAR),
                            calendarTo.get(Calendar.MONTH),
                            calendarTo.get(Calendar.DAY_OF_MONTH));
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            isEndDateClicked = false;
                        }
                    });
                    dialog.show();
                }
            }
        });
        //endregion

        //region Adds event for Reset buttons
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A Search after Reset passes empty strings as StartDate and EndDate; the location
                // selection is left as it was.
                edtStartDate.setText("");
                edtEndDate.setText("");
                spnReportType.setSelection(0);
            }
        });
        //endregion

        //region Adds event for Search button
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch passes the same three extras, StartDate, EndDate and LocationID,
                // taken from the current date field text and locationId; a position above 8 opens
                // nothing.
                int position = spnReportType.getSelectedItemPosition();

                // Position 0 only shows a prompt toast and starts no activity.
                if (position == 0) {
                    //region if Condition on select report type
                    toast(getResources().getString(R.string.pls_select_report));
                    //endregion
                } else if (position == 1) {
                    //region if Condition on Select Sales Report
                    Intent intent = new Intent(ReportsActivity.this, SalesReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("LocationID", locationId);
                    startActivity(intent);

                    //endregion
                } else if (position == 2) {
                    //region if Condition on Select Purchase Report
                    Intent intent = new Intent(ReportsActivity.this, PurchaseReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("LocationID", locationId);
                    startActivity(intent);
                    //endregion
                } else if (position == 3) {
                    //region if Condition on Select Sales Return Report
                    Intent intent = new Intent(ReportsActivity.this, SalesReturnReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("LocationID", locationId);
                    startActivity(intent);
                    //endregion
                } else if (position == 4) {
                    //region if Condition on Select Purchase Return Report
                    Intent intent = new Intent(ReportsActivity.this, PurchaseReturnReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("LocationID", locationId);
                    startActivity(intent);
                    //endregion
                } else if (position == 5) {
                    //region if Condition on Select Consumption Report
                    Intent intent = new Intent(ReportsActivity.this, ConsumptionReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("LocationID", locationId);
                    startActivity(intent);
                    //endregion
                } else if (position == 6) {
                    //region if Condition on Select Product Stock Report
                    Intent intent = new Intent(ReportsActivity.this, ProductStockReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("LocationID", locationId);
                    startActivity(intent);
                    //endregion
                } else if (position == 7) {
                    //region if Condition on Select Sales Order Report
                    Intent intent = new Intent(ReportsActivity.this, SalesOrderReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("LocationID", locationId);
                    startActivity(intent);
                    //endregion
                } else if (position == 8) {
                    //region if Condition on Select Purchase Order Report
                    Intent intent = new Intent(ReportsActivity.this, PurchaseOrderReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("LocationID", locationId);
                    startActivity(intent);
                    //endregion
                }
            }
        });
        //endregion

        sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i maps straight into locationList because the adapter was built from that
                // list in the same order; the size check skips the case where no list was loaded.
                if (locationList != null && locationList.size() > 0) {
                    locationId = locationList.get(i).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * <h2>init</h2>
     * <p>
     * This method is used to initialize helpers, shop details and the location selector
     * </p>
     */
    private void init() {
        locationDAO = new LocationDAO(this);
        cd = new ConnectionDetector(this.getApplicationContext());
        // Both values are read from the shop_keeper table, from the id and user_id columns
        // respectively.
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper");

        // Only the preference value "1", in any case, turns on the location selector and loads
        // locations; otherwise both location views are hidden and locationId stays "0".
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(ReportsActivity.this, "str_has_multi_location").equalsIgnoreCase("1")) {
            lblSelectLocation.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            getLocationAndSetInSpinner();
        } else {
            lblSelectLocation.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
        }
    }

    private void getLocationAndSetInSpinner() {
        try {
            // A synthetic entry with id "0" is inserted first, so selecting it matches the default
            // locationId.
            Locations locations = new Locations();
            locations.setId("0");
            locations.setShopTitle("All Location");
            locationList.add(0, locations);
            locationList.addAll(locationDAO.getLocations());
            if (locationList != null && locationList.size() > 0) {
                // ArrayAdapter shows each Locations entry using its toString().
                ArrayAdapter<Locations> locationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, locationList);
                locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_location.setAdapter(locationAdapter);
            } else {
                lblSelectLocation.setVisibility(View.GONE);
                rlLocation.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure while loading locations is printed and swallowed, leaving the spinner
            // without an adapter and locationId at "0".
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The shared main menu is reused with its add and search items hidden.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.action_add:
                break;
            case R.id.action_home:
                // Home goes to the dashboard through the inherited three-argument startActivity
                // helper with the pair goto/salesplan.
                startActivity("goto", "salesplan", DashboardActivity.class);
                break;
            case R.id.action_search:
                return true;
            // The action bar up button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Items that break out of the switch, action_add and action_home, report the click as
        // consumed.
        return true;
    }
}
