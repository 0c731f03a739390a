/*
 * Shows a report filter screen with a start and end date, a report type, an optional customer
 * grouping and, on multi-location shops, a location, and launches the matching report activity.
 * onCreateView inflates the layout, binds the views, runs init and then wires the listeners, so
 * init can already use the bound views. The date pickers, the report-type spinner and the location
 * spinner write into the two date fields, the visibility of the grouping row and locationId. The
 * search button reads these back when it builds the Intent, and the menu callbacks hide the add
 * and search actions.
 */
package com.dratatia.reports;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

import model.Locations;

import util.ConnectionDetector;
import util.SmartShopUtil;

public class AnalysesFragment extends Fragment {

	/**
	 * Day, 1-based month and year last picked for the start (1) and end (2) dates; only the date
	 * listeners write them.
	 */
	private int d1, m1, y1, y2, d2, m2;

	private String TAG = this.getClass().getSimpleName();

	@InjectView(R.id.edtStartDate)
	public EditText edtStartDate;

	@InjectView(R.id.edtEndDate)
	public EditText edtEndDate;

	@InjectView(R.id.search)
	public Button btnSearch;

	@InjectView(R.id.reset)
	public Button btnReset;

	@InjectView(R.id.spnReportType)
	public Spinner spnReportType;
	
	@InjectView(R.id.txtCustReportBy)
	TextView txtCustReportBy;
	
	@InjectView(R.id.rlCustReportBy)
	RelativeLayout rlCustReportBy;
	
	@InjectView(R.id.spnCustReportBy)
	Spinner spnCustReportBy;
	
	/************* Location *************/
	@InjectView(R.id.updateStock_spnLocation)
	Spinner sp_location;

	@InjectView(R.id.updateStock_lblSelectLoc)
	TextView lblSelectLocation;
	
	@InjectView(R.id.updateStock_relativeLocation)
	RelativeLayout rlLocation;
	
	LocationDAO locationDAO;
	/**
	 * Sent as the LocationID extra; it stays "0" until the location spinner reports a selection,
	 * the same id the "All Location" placeholder carries.
	 */
	String locationId = "0";
	/**
	 * Holds the spinner's rows in adapter order, so a spinner position indexes straight into it.
	 */
	ArrayList<Locations> locationList = new ArrayList<Locations>();
	
	
	private ConnectionDetector cd;
	private String shopId;
	private String userId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		View view = inflater.inflate(R.layout.fragment_analyses, container,
				false);
		// Injection has to come before init, because init sets the visibility of the bound
		// location label and row.
		ButterKnife.inject(this, view);
		
		init();

		final GregorianCalendar c = (GregorianCalendar) GregorianCalendar
				.getInstance();
		final GregorianCalendar c2 = (GregorianCalendar) GregorianCalendar
				.getInstance();
		// Calendar is lenient by default, so a day below 1 rolls back into the previous month: on
		// the 3rd of March in a non-leap year the day becomes -4, which resolves to the 24th of
		// February.
		c.set(GregorianCalendar.DAY_OF_MONTH,
				c.get(GregorianCalendar.DAY_OF_MONTH) - 7);
		// The start date defaults to one week before today

		SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);
		// Both defaults use yyyy-MM-dd with Locale.US, giving ASCII digits in the same layout the
		// pickers build by hand.
		String strDate = mdformat.format(c.getTime());
		String strEndDate = mdformat.format(c2.getTime());
		edtStartDate.setText(strDate);
		edtEndDate.setText(strEndDate);

		final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				y1 = year;
				d1 = dayOfMonth;
				// The picker's month is zero-based; adding one and padding month and day below 10
				// with a zero keeps the text in yyyy-MM-dd, e.g. monthOfYear 0 and day 5 give the
				// year followed by "-01-05".
				m1 = monthOfYear + 1;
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
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				y2 = year;
				d2 = dayOfMonth;
				// Same conversion as the start picker, with month and day padded independently:
				// monthOfYear 10 and day 7 give the year followed by "-11-07".
				m2 = monthOfYear + 1;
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
			public void onClick(View v) {

				// The dialog opens on c, which is never changed after the default is set; a pick
				// only updates the text and d1/m1/y1, so reopening still starts one week back.
				new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) datepicker,
						c.get(GregorianCalendar.YEAR), c.get(GregorianCalendar.MONTH),
						c.get(GregorianCalendar.DAY_OF_MONTH)).show();

			}
		});

		edtEndDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Opens on c2, which stays at the day the view was created whatever was picked
				// before.
				new DatePickerDialog(getActivity(), datepickerTo,
						c2.get(GregorianCalendar.YEAR), c2.get(GregorianCalendar.MONTH),
						c2.get(GregorianCalendar.DAY_OF_MONTH)).show();

			}
		});

		btnReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clears both dates instead of restoring the defaults, so until new dates are
				// picked any launched report receives empty StartDate and EndDate strings; the
				// location choice is kept.
				edtStartDate.setText("");
				edtEndDate.setText("");
				// When this changes the selection, the report-type listener fires and hides the
				// customer grouping row.
				spnReportType.setSelection(0);
			}
		});

		spnReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Only the customer report at position 1 uses the grouping spinner, so its label
				// and row are shown for that position and hidden for every other.
				if(spnReportType.getSelectedItemPosition() == 1)
				{
					txtCustReportBy.setVisibility(View.VISIBLE);
					rlCustReportBy.setVisibility(View.VISIBLE);
				}
				else
				{
					txtCustReportBy.setVisibility(View.GONE);
					rlCustReportBy.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Position 0 is the prompt and only shows a toast, positions 1 to 7 each open one
				// report, and a higher position does nothing. Each launched report gets both date
				// strings as shown and locationId; only the customer report also gets reportBy,
				// the grouping spinner's position as an int.
				int spinnerSelecedPos = spnReportType.getSelectedItemPosition();
				if (spinnerSelecedPos == 0) {
					Toast.makeText(getActivity(),getResources().getString(R.string.pls_select_report), Toast.LENGTH_SHORT).show();
				} else if (spinnerSelecedPos == 1) {
					Intent intent = new Intent(getActivity(), CustomerReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("reportBy", spnCustReportBy.getSelectedItemPosition());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				} else if (spinnerSelecedPos == 2) {
					Intent intent = new Intent(getActivity(), CategoryReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				} else if (spinnerSelecedPos == 3) {
					Intent intent = new Intent(getActivity(),SubCategoryReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				} else if (spinnerSelecedPos == 4) {
					Intent intent = new Intent(getActivity(), ProductReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				}
				else if (spinnerSelecedPos == 5) {
					Intent intent = new Intent(getActivity(), CustomerProductReportactivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				}
				else if (spinnerSelecedPos == 6) {
					Intent intent = new Intent(getActivity(), CustomerCategoryReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				}
				else if (spinnerSelecedPos == 7) {
					Intent intent = new Intent(getActivity(), CustomerSubCategoryReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				}
			}
		});
		
		sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The adapter is built from locationList, so position picks the matching entry,
				// and position 0, the placeholder, sets locationId back to "0"; the size check
				// keeps get from running on an empty list.
				if (locationList != null && locationList.size() > 0) {
					locationId = locationList.get(position).getId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		return view;
	}
	
	private void init()
	{   
		// Reads the shop id and user id from the shop_keeper table, then shows the location filter
		// only when the str_has_multi_location setting equals "1" ignoring case; otherwise the row
		// is hidden and locationId stays "0".
		locationDAO = new LocationDAO(getActivity());
		cd = new ConnectionDetector(getActivity().getApplicationContext());
		shopId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper");
		userId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("user_id", "shop_keeper");
		
		if (SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_has_multi_location").equalsIgnoreCase(
				"1")) {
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
			
			// Clearing first and putting the placeholder at index 0 means repeated calls do not
			// stack rows, and index 0 stands for every location with id "0".
			Locations loc = new Locations();
			loc.setId("0");
			loc.setShopTitle("All Location");
			locationList.clear();
			locationList.add(0, loc);
			
			// Appends the stored locations after the placeholder; ArrayAdapter shows each
			// Locations row by its toString().
			locationList.addAll(locationDAO.getLocations());
			if(locationList != null && locationList.size() > 0)
			{
				ArrayAdapter<Locations> spinnerAdapter = new ArrayAdapter<Locations>(
						getActivity(), android.R.layout.simple_spinner_item,
						locationList);
	
				spinnerAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_location.setAdapter(spinnerAdapter);
			}
			else
			{
				lblSelectLocation.setVisibility(View.GONE);
				rlLocation.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			// Any failure, including one from the DAO, is printed and swallowed, leaving the
			// spinner without an adapter while the location row stays visible.
			e.printStackTrace();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is prepared, which happens for this fragment because
		// onCreateView called setHasOptionsMenu(true).
		menu.findItem(R.id.action_add).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Logout and my profile are reported as handled by returning true without any action here;
		// every other item goes to the superclass.
		switch (item.getItemId()) {
		case R.id.action_logout:
			return true;

		case R.id.action_my_profile:
			return true;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
