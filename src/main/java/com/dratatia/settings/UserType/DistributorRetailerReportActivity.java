/*
 * Shows a report filter screen where the user picks a start date, an end date and a sort option,
 * then opens DistrRetailerReportDataActivity with those choices. onCreate inflates the layout into
 * the inherited navigation drawer, binds the views and calls init. init reads the stored user type
 * to choose the title and spinner options, fills both date fields with defaults and wires the date
 * pickers and the two buttons. The picker listeners write their results straight into the
 * EditTexts, and the search button reads those texts back, so the fields are the only place the
 * chosen dates live.
 */
package com.dratatia.settings.UserType;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import util.SmartShopUtil;

public class DistributorRetailerReportActivity extends MainNavigationActivity {

    private String TAG = getClass().getSimpleName();
    @BindView(R.id.edtStartDate)
    public EditText edtStartDate;
    @BindView(R.id.edtEndDate)
    public EditText edtEndDate;
    @BindView(R.id.search)
    public Button btnSearch;
    @BindView(R.id.reset)
    public Button btnReset;
    @BindView(R.id.spnReportType)
    public Spinner spnReportType;
    /**
     * Each flag is true while its date dialog is showing and is reset by that dialog's dismiss
     * listener.
     */
    boolean isStartDateClicked = false;
    boolean isEndDateClicked = false;
    /**
     * Only 1 and 2 give the spinner an adapter and a specific title; any other value keeps the
     * generic report title set in onCreate.
     */
    int userType = 0;
    /**
     * The last date picked in each dialog, with the month stored 1-based; they are only used to
     * build the field text.
     */
    private int y1, m1, d1, y2, m2, d2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is added to the drawer at index 0 before ButterKnife.bind runs, because the
        // binding searches the window's views; binding earlier would leave the fields null and
        // init would fail on them.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_distributor_retailer_report, null, false);
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);

        // This generic title stays only when init finds a user type other than 1 or 2.
        setActionBarDetail(getString(R.string.report), false);
        init();
    }


    private void init() {
        // Integer.parseInt throws NumberFormatException if the stored user_type string is not a
        // decimal integer, which would stop the screen during onCreate.
        userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_type"));
        if (userType == 1) {
            setActionBarDetail(getResources().getString(R.string.distributor_report), false);

            ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(DistributorRetailerReportActivity.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.array_sort_by_distributor));
            myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnReportType.setAdapter(myAdapter);
            spnReportType.setAdapter(myAdapter);

        } else if (userType == 2) {
            setActionBarDetail(getResources().getString(R.string.retailer_report), false);

            ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(DistributorRetailerReportActivity.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.array_sort_by_retailer));
            myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnReportType.setAdapter(myAdapter);
            spnReportType.setAdapter(myAdapter);
        }
        // Both calendars start at now; calendar is moved back seven days and later also seeds the
        // start dialog, while calendarTo stays at today for the end dialog.
        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        final GregorianCalendar calendarTo = (GregorianCalendar) GregorianCalendar.getInstance();

        // Start date defaults to seven days before today
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);
        // Calendar is lenient, so a day below 1 rolls into the previous month: on 3 March of a
        // non-leap year the day becomes -4, which resolves to 24 February. Locale.US keeps the
        // digits ASCII, and the pattern gives the same yyyy-MM-dd shape as the picker listeners.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateBefore7Days = dateFormat.format(calendar.getTime());
        String currentDate = dateFormat.format(calendarTo.getTime());
        edtStartDate.setText(dateBefore7Days);
        edtEndDate.setText(currentDate);
        // DatePicker months are 0-based, so one is added; for example picking the fifth of March
        // gives monthOfYear 2, m1 3 and the text year-03-05.
        final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                y1 = year;
                d1 = dayOfMonth;
                m1 = monthOfYear + 1;
                // The four branches add a leading zero to whichever of month and day is a single
                // digit, so the text always keeps two-digit month and day.
                if (m1 < 10) {
                    if (d1 < 10) {
                        edtStartDate.setText(y1 + "-0" + m1
                                + "-0" + d1);
                    } else {
                        edtStartDate.setText(y1 + "-0" + m1
                                + "-" + d1);
                    }
                } else {
                    if (d1 < 10) {
                        edtStartDate.setText(y1 + "-" + m1
                                + "-0" + d1);
                    } else {
                        edtStartDate.setText(y1 + "-" + m1
                                + "-" + d1);
                    }
                }
            }
        };
        // Same formatting as the start listener, but writing into the end field and the y2, m2 and
        // d2 fields.
        final DatePickerDialog.OnDateSetListener datepickerTo = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                y2 = year;
                d2 = dayOfMonth;
                m2 = monthOfYear + 1;
                if (m2 < 10) {
                    if (d2 < 10) {
                        edtEndDate.setText(y2 + "-0" + m2
                                + "-0" + d2);
                    } else {
                        edtEndDate.setText(y2 + "-0" + m2
                                + "-" + d2);
                    }
                } else {
                    if (d2 < 10) {
                        edtEndDate.setText(y2 + "-" + m2
                                + "-0" + d2);
                    } else {
                        edtEndDate.setText(y2 + "-" + m2
                                + "-" + d2);
                    }
                }
            }
        };

        edtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard stops repeated taps from stacking dialogs. Dismissing the dialog
                // clears it.
                if (!isStartDateClicked) {
                    isStartDateClicked = true;
                    // The dialog always opens at the default start date held in calendar, not at
                    // whatever date the field currently shows.
                    DatePickerDialog dialog = new DatePickerDialog(DistributorRetailerReportActivity.this, datepicker, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH),
                            calendar.get(java.util.Calendar.DAY_OF_MONTH));
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            isStartDateClicked = false;
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Same guard as the start field, opening at today's date.
        edtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEndDateClicked) {
                    isEndDateClicked = true;
                    // Opens at calendarTo, which is never changed, so it always starts on today's
                    // date.
                    DatePickerDialog dialog = new DatePickerDialog(DistributorRetailerReportActivity.this, datepickerTo, calendarTo.get(java.util.Calendar.YEAR), calendarTo.get(java.util.Calendar.MONTH),
                            calendarTo.get(java.util.Calendar.DAY_OF_MONTH));
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            isEndDateClicked = false;
                        }
                    });
                    dialog.show();
                }
            }
        });


        // Reset empties both date fields instead of restoring the seven-day default, so a search
        // right after it sends empty StartDate and EndDate strings.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtStartDate.setText("");
                edtEndDate.setText("");
                spnReportType.setSelection(0);
            }
        });

        // The dates are passed exactly as the field text, with no check that the start comes
        // before the end.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DistributorRetailerReportActivity.this, DistrRetailerReportDataActivity.class);
                intent.putExtra("StartDate", edtStartDate.getText().toString());
                intent.putExtra("EndDate", edtEndDate.getText().toString());
                // Only the first spinner entry maps to SortBy "0"; every other position maps to
                // "1".
                if (spnReportType.getSelectedItemPosition() == 0) {
                    intent.putExtra("SortBy", "0");
                } else {
                    intent.putExtra("SortBy", "1");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this exit animation replaces the default one for the finishing
        // activity.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        // The shared main menu is inflated and its add and search items are hidden on this screen.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Add and search are hidden on this screen, so these cases just consume the event.
            case R.id.action_add: { //Menu Add

                return true;
            }
            case R.id.action_search: {  //Menu Search
                return true;
            }
            case R.id.action_home: {
                // Uses the inherited three-argument startActivity with the goto and salesplan pair
                // to open the dashboard.
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            }
            // The action bar's up arrow closes this screen, returning to whatever activity started
            // it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
