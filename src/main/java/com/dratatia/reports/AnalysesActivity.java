/*
 * Lets the user pick a report type, a date range and, when the shop has several locations, a
 * location, then opens the matching report screen. onCreate inflates the layout into the
 * navigation drawer, binds the views, calls init to read shop data and maybe fill the location
 * spinner, pre-fills the range with the last seven days, and wires the listeners. The date pickers
 * write zero-padded yyyy-MM-dd text into the two date fields, and the location spinner keeps
 * locationId in step with locationList. The search button reads those fields and locationId to
 * build the Intent for the chosen report.
 */
package com.dratatia.reports;

import android.app.DatePickerDialog;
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

public class AnalysesActivity extends MainNavigationActivity {

    private String TAG = getClass().getSimpleName();

    // date picker
    private int y1, y2, m1, m2, d1, d2;
    @BindView(R.id.edtStartDate)
    public EditText edtStartDate;
    @BindView(R.id.edtEndDate)
    public EditText edtEndDate;

    @BindView(R.id.spnReportType)
    public Spinner spnReportType;

    @BindView(R.id.txtCustReportBy)
    TextView txtCustReportBy;

    @BindView(R.id.rlCustReportBy)
    RelativeLayout rlCustReportBy;

    @BindView(R.id.spnCustReportBy)
    Spinner spnCustReportBy;

    @BindView(R.id.updateStock_spnLocation)
    Spinner sp_location;

    @BindView(R.id.updateStock_lblSelectLoc)
    TextView lblSelectLocation;

    @BindView(R.id.updateStock_relativeLocation)
    RelativeLayout rlLocation;

    @BindView(R.id.search)
    public Button btnSearch;

    @BindView(R.id.reset)
    public Button btnReset;

    /**
     * Both are set in init from the shop_keeper table through SmartShopUtil's database helper.
     */
    private String shopId;
    private String userId;

    private ConnectionDetector cd;
    LocationDAO locationDAO;
    /**
     * Sent as the LocationID extra; "0" matches the All Location entry placed at index 0 of
     * locationList, and it stays "0" when the multi-location setting is off.
     */
    String locationId = "0";
    /**
     * Backs the location spinner's adapter, so a spinner position pos maps straight to
     * locationList.get(pos).
     */
    ArrayList<Locations> locationList = new ArrayList<>();

    /**
     * Set while the matching date dialog is showing, so repeated taps on a date field do not stack
     * a second dialog; the dialog's dismiss listener clears it.
     */
    boolean isStartDateClicked = false;
    boolean isEndDateClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is added as the drawer's first child before ButterKnife.bind, because binding
        // looks the @BindView ids up in the window and they exist only once this layout is
        // attached.
        View listViewWithItems = inflater.inflate(R.layout.fragment_analyses, null, false);
        drawer.addView(listViewWithItems, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.report), false);

        // init must run after binding, since it changes the visibility of the bound location views
        // and fills sp_location.
        init();
        GregorianCalendar cal = (GregorianCalendar) GregorianCalendar.getInstance();
        GregorianCalendar calTo = (GregorianCalendar) GregorianCalendar.getInstance();
        // Relies on lenient calendar arithmetic: on the 3rd of a month DATE becomes -4, which
        // GregorianCalendar rolls back into the previous month, giving the date seven days
        // earlier.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 7);

        // Locale.US keeps the digits ASCII whatever the device locale, so the default text has the
        // same shape as the text the pickers write.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateStart = sdf.format(cal.getTime());
        String dateEnd = sdf.format(calTo.getTime());
        edtStartDate.setText(dateStart);
        edtEndDate.setText(dateEnd);

        DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {


                y1 = selectedYear;
                d1 = selectedDay;
                // DatePicker months are 0-based, so a selectedMonth of 2 becomes m1 = 3.
                m1 = selectedMonth + 1;
                // Pads month and day to two digits by hand: month index 2 with day 7 gives
                // Y-03-07, while month index 10 with day 15 gives Y-11-15.
                if (m1 < 10) {
                    if (d1 < 10) {

                        edtStartDate.setText(y1 + "-0" + (m1) + "-0" + d1);
                    } else {
                        edtStartDate.setText(y1 + "-0" + (m1) + "-" + d1);
                    }
                } else {
                    if (d1 < 10) {
                        edtStartDate.setText(y1 + "-" + (m1) + "-0" + d1);
                    } else {
                        edtStartDate.setText(y1 + "-" + (m1) + "-" + d1);
                    }
                }

            }
        };

        DatePickerDialog.OnDateSetListener datepickerTo = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {
                // Same month conversion and padding as the start picker, but written into
                // edtEndDate.
                y2 = selectedYear;
                d2 = selectedDay;
                m2 = selectedMonth + 1;
                if (m2 < 10) {
                    if (d2 < 10) {

                        edtEndDate.setText(y2 + "-0" + (m2) + "-0" + d2);
                    } else {
                        edtEndDate.setText(y2 + "-0" + (m2) + "-" + d2);
                    }
                } else {
                    if (d2 < 10) {
                        edtEndDate.setText(y2 + "-" + (m2) + "-0" + d2);
                    } else {
                        edtEndDate.setText(y2 + "-" + (m2) + "-" + d2);
                    }
                }

            }
        };
        // Start Date
        edtStartDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clckedView) {
                // Enable DatePicker
                if (!isStartDateClicked) {
                    isStartDateClicked = true;
                    // The dialog opens at cal, the default start date set above, because cal is
                    // not changed when a date is picked.
                    DatePickerDialog startDialog = new DatePickerDialog(AnalysesActivity.this, datepicker,
                            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH));
                    // The flag is cleared whenever the dialog closes, whether a date was set or
                    // it was cancelled.
                    startDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isStartDateClicked = false;
                        }
                    });
                    startDialog.show();
                }
            }
        });
        // End Date
        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clckedView) {
                // Enable DatePicker
                if (!isEndDateClicked) {
                    isEndDateClicked = true;
                    // Opens at calTo, which holds the moment onCreate ran, for the same reason.
                    DatePickerDialog endDialog = new DatePickerDialog(AnalysesActivity.this, datepickerTo,
                            calTo.get(Calendar.YEAR), calTo.get(Calendar.MONTH),
                            calTo.get(Calendar.DAY_OF_MONTH));
                    endDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isEndDateClicked = false;
                        }
                    });
                    endDialog.show();
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A search after reset sends empty StartDate and EndDate strings; the location
                // spinner and locationId are left as they are.
                edtStartDate.setText("");
                edtEndDate.setText("");
                // Position 0 is the entry that search rejects; if the selection changes, the
                // report type listener fires and hides the customer report-by row.
                spnReportType.setSelection(0);
            }
        });

        spnReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the customer report at position 1 uses the report-by choice, so its label
                // and spinner are shown only then.
                if (spnReportType.getSelectedItemPosition() == 1) {
                    txtCustReportBy.setVisibility(View.VISIBLE);
                    rlCustReportBy.setVisibility(View.VISIBLE);
                } else {
                    txtCustReportBy.setVisibility(View.GONE);
                    rlCustReportBy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 only shows a toast, 1 to 7 each open a different report activity, and
                // any other position does nothing. Each report gets the date texts as typed plus
                // locationId; only the customer report also gets reportBy, the raw position of
                // spnCustReportBy.
                int selectedPosition = spnReportType.getSelectedItemPosition();
                if (selectedPosition == 0) {
                    toast(getResources().getString(R.string.pls_select_report));
                } else if (selectedPosition == 1) {
                    startActivity(new Intent(AnalysesActivity.this,
                            CustomerReportActivity.class)
                            .putExtra("StartDate",
                                    edtStartDate.getText().toString())
                            .putExtra("EndDate",
                                    edtEndDate.getText().toString()).
                                    putExtra("reportBy", spnCustReportBy.getSelectedItemPosition())
                            .putExtra("LocationID", locationId));
                } else if (selectedPosition == 2) {
                    startActivity(new Intent(AnalysesActivity.this,
                            CategoryReportActivity.class)
                            .putExtra("StartDate",
                                    edtStartDate.getText().toString())
                            .putExtra("EndDate",
                                    edtEndDate.getText().toString())
                            .putExtra("LocationID", locationId));
                } else if (selectedPosition == 3) {
                    startActivity(new Intent(AnalysesActivity.this,
                            SubCategoryReportActivity.class)
                            .putExtra("StartDate",
                                    edtStartDate.getText().toString())
                            .putExtra("EndDate",
                                    edtEndDate.getText().toString())
                            .putExtra("LocationID", locationId));
                } else if (selectedPosition == 4) {
                    startActivity(new Intent(AnalysesActivity.this,
                            ProductReportActivity.class)
                            .putExtra("StartDate",
                                    edtStartDate.getText().toString())
                            .putExtra("EndDate",
                                    edtEndDate.getText().toString())
                            .putExtra("LocationID", locationId));
                } else if (selectedPosition == 5) {
                    startActivity(new Intent(AnalysesActivity.this,
                            CustomerProductReportactivity.class)
                            .putExtra("StartDate",
                                    edtStartDate.getText().toString())
                            .putExtra("EndDate",
                                    edtEndDate.getText().toString())
                            .putExtra("LocationID", locationId));
                } else if (selectedPosition == 6) {
                    startActivity(new Intent(AnalysesActivity.this,
                            CustomerCategoryReportActivity.class)
                            .putExtra("StartDate",
                                    edtStartDate.getText().toString())
                            .putExtra("EndDate",
                                    edtEndDate.getText().toString())
                            .putExtra("LocationID", locationId));
                } else if (selectedPosition == 7) {
                    startActivity(new Intent(AnalysesActivity.this,
                            CustomerSubCategoryReportActivity.class)
                            .putExtra("StartDate",
                                    edtStartDate.getText().toString())
                            .putExtra("EndDate",
                                    edtEndDate.getText().toString())
                            .putExtra("LocationID", locationId));
                }

            }
        });

        sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // Positions line up with locationList because that same list backs the adapter;
                // the size check skips the lookup when the list is empty.
                if (locationList != null && locationList.size() > 0) {
                    locationId = locationList.get(pos).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Reads per-shop data and decides whether location filtering applies: a str_has_multi_location
     * value of "1", in any case, shows the location controls and fills the spinner; otherwise they
     * are hidden and locationId stays "0".
     */
    private void init() {
        locationDAO = new LocationDAO(this);
        cd = new ConnectionDetector(getApplicationContext());
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper");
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
     * Builds locationList as an All Location entry with id "0" at index 0 followed by the stored
     * locations, then attaches it to sp_location. If an exception is thrown, it is printed and the
     * spinner is left without an adapter.
     */
    private void getLocationAndSetInSpinner() {
        try {
            Locations model = new Locations();
            model.setId("0");
            model.setShopTitle("All Location");
            locationList.add(0, model);
            locationList.addAll(locationDAO.getLocations());
            if (locationList != null && locationList.size() > 0) {
                ArrayAdapter<Locations> locationArrayAdapter =
                        new ArrayAdapter<Locations>(this, android.R.layout.simple_spinner_item, locationList);
                locationArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_location.setAdapter(locationArrayAdapter);
            } else {
                lblSelectLocation.setVisibility(View.GONE);
                rlLocation.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Hides the add and search actions from menu_main on this screen.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes the activity, add and search are consumed with no action, and action_home
        // calls the inherited startActivity helper with "goto", "salesplan" and DashboardActivity,
        // then breaks out to return true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                return true;
            case R.id.action_add:

                return true;

            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
