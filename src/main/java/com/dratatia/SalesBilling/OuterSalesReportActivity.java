/*
 * Lets the user choose a start date, an end date and, when the shop has several locations, a
 * location, then opens SalesReportActivity with these as the extras StartDate, EndDate and
 * LocationID. onCreate adds the layout to the navigation drawer, binds the views and runs init to
 * decide whether the location row shows. It then fills both date fields with defaults and wires up
 * the pickers and buttons. The two date fields and locationId are shared state: the pickers, the
 * reset button and the spinner write to them, and the search button reads them.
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
import com.dratatia.reports.SalesReportActivity;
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

public class OuterSalesReportActivity extends MainNavigationActivity {
    private String TAG = getClass().getSimpleName();
    /**
     * Last dates picked, with the month stored one-based. Only the picker callbacks write these;
     * the text fields, not these ints, hold the values that are sent.
     */
    private int y1, m1, d1, y2, m2, d2;
    private ConnectionDetector cd;
    /**
     * Sent as LocationID. "0" matches the All Location entry placed first in the spinner, so it is
     * also what gets sent when the location row is hidden.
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
    @BindView(R.id.updateStock_spnLocation)
    Spinner sp_location;
    @BindView(R.id.updateStock_lblSelectLoc)
    TextView lblSelectLocation;
    @BindView(R.id.updateStock_relativeLocation)
    RelativeLayout rlLocation;
    private String shopId;
    private String userId;
    /**
     * A position in this list equals the spinner position, which onItemSelected relies on to turn
     * a selection into an id.
     */
    ArrayList<Locations> locationList = new ArrayList<Locations>();
    LocationDAO locationDAO;
    /**
     * These flags stop a quick double tap from opening two pickers. They clear when the picker
     * closes.
     */
    boolean isStartDateClicked = false;
    boolean isEndDateClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_outer_sales_report, null, false);
        // The screen's content goes in as the first child of the inherited drawer view.
        drawer.addView(contentView, 0);
        // Binding must come after addView, because views are looked up from the window's decor
        // view and must already be attached there.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.sales_report), false);
        // init runs after binding because it changes the visibility of bound views.
        init();
        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        final GregorianCalendar calendarTo = (GregorianCalendar) GregorianCalendar.getInstance();
        // The default range is the last seven days up to today. Calendar is lenient, so a negative
        // day rolls back: on the 3rd of a month the day becomes -4 and resolves to a date seven
        // days earlier in the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);

        // This is the same yyyy-MM-dd shape the picker callbacks build by hand; Locale.US keeps
        // the digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String fromDate = sdf.format(calendar.getTime());
        String toDate = sdf.format(calendarTo.getTime());
        edtStartDate.setText(fromDate);
        edtEndDate.setText(toDate);

        final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                y1 = year;
                d1 = day;
                // DatePicker months are zero-based, so adding one gives the calendar month. The
                // branches zero-pad month and day to two digits: month index 2 and day 5 give the
                // suffix -03-05.
                m1 = month + 1;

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
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                y2 = year;
                d2 = day;
                // Uses the same one-based month and zero padding as the start picker, but writes
                // the end date field.
                m2 = month + 1;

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

        edtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isStartDateClicked) {
                    isStartDateClicked = true;
                    // The dialog opens on the default start date in calendar, which onDateSet
                    // never changes, so it does not reopen on the last date picked.
                    DatePickerDialog dialog = new DatePickerDialog(OuterSalesReportActivity.this, datepicker, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    // Dismiss fires on both confirm and cancel, so the guard flag is cleared
                    // either way and the field can open a picker again.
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

        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEndDateClicked) {
                    isEndDateClicked = true;
                    // Opens on today's date held in calendarTo, independent of any earlier pick.
                    DatePickerDialog dialog = new DatePickerDialog(OuterSalesReportActivity.this, datepickerTo, calendarTo.get(Calendar.YEAR),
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

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this, a search sends empty StartDate and EndDate strings unless new dates
                // are picked first.
                edtStartDate.setText("");
                edtEndDate.setText("");
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OuterSalesReportActivity.this, SalesReportActivity.class);
                // The extras carry the field text as it stands, whether it came from the defaults
                // or from a picker.
                intent.putExtra("StartDate", edtStartDate.getText().toString());
                intent.putExtra("EndDate", edtEndDate.getText().toString());
                intent.putExtra("LocationID", locationId);
                startActivity(intent);
            }
        });

        sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The guard skips the lookup when the list is empty; otherwise the position
                // indexes locationList directly, and position 0 gives the All Location id "0".
                if (locationList != null && locationList.size() > 0)
                    locationId = locationList.get(position).getId();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Reads the shop keeper id and user id from the local database. The location row shows only
     * when the str_has_multi_location preference equals "1", ignoring case; otherwise the row is
     * hidden and locationId stays "0".
     */
    private void init() {
        locationDAO = new LocationDAO(this);
        cd = new ConnectionDetector(this.getApplicationContext());
        shopId = SmartShopUtil.getDB(OuterSalesReportActivity.this).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.getDB(OuterSalesReportActivity.this).getSingleColumnShopKeeper("user_id", "shop_keeper");
        if (SmartShopUtil.ReadSharePrefrenceSettingsString(this, "str_has_multi_location").equalsIgnoreCase("1")) {
            lblSelectLocation.setVisibility(View.VISIBLE);
            rlLocation.setVisibility(View.VISIBLE);
            getLocationAndSetInSpinner();
        } else {
            lblSelectLocation.setVisibility(View.GONE);
            rlLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the spinner list with an All Location entry of id "0" at the head, followed by the
     * locations from LocationDAO. Each call appends without clearing, so it must run once per
     * activity. Any exception is printed and swallowed, which leaves the spinner without an
     * adapter while the row stays visible.
     */
    private void getLocationAndSetInSpinner() {
        try {
            Locations obj = new Locations();
            obj.setId("0");
            obj.setShopTitle("All Location");
            locationList.add(0, obj);
            locationList.addAll(locationDAO.getLocations());
            if (locationList != null && locationList.size() > 0) {
                // ArrayAdapter shows each entry through its toString, so Locations decides the
                // text the user sees.
                ArrayAdapter<Locations> adapter = new ArrayAdapter<Locations>(
                        this, android.R.layout.simple_spinner_item, locationList);
                adapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_location.setAdapter(adapter);
            } else {
                lblSelectLocation.setVisibility(View.GONE);
                rlLocation.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The add and search actions from the shared main menu are hidden here; their cases below
        // consume the event and do nothing.
        MenuItem item = menu.findItem(R.id.action_add);
        item.setVisible(false);
        item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this activity, returning to the one below it on the back
            // stack.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_home:
                // Goes to the dashboard through the inherited startActivity helper with the pair
                // goto and salesplan, then returns true after the switch.
                startActivity("goto", "salesplan", DashboardActivity.class);
                break;
            case R.id.action_search:
                return true;
            case R.id.action_add:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
