/*
 * Lets the user pick a report type, a date range and, when multi-location is enabled, a shop
 * location, then opens the matching report activity with those values as extras. onCreateView
 * inflates the layout, binds the views through ButterKnife, runs init to load shop data and the
 * location list, fills the date fields with the last seven days and wires the listeners. The date
 * fields, the spinners and locationId are shared state that the search button reads when it builds
 * the Intent. The options menu hides its add and search items.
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

public class ReportsFragment extends Fragment {

	private String TAG = getClass().getSimpleName();

	public EditText edtStartDate;

	public EditText edtEndDate;

	public Button btnSearch;

	public Button btnReset;

	public Spinner spnReportType;
	
	Spinner sp_location;
	/**
	 * Sent as the LocationID extra; it starts as "0", the id given to the "All Location" entry,
	 * and stays "0" when the location spinner has no adapter.
	 */
	String locationId = "0";
	LocationDAO locationDAO;
	TextView lblSelectLocation;
	
	RelativeLayout rlLocation;
	/**
	 * Backs the location spinner: index 0 is the "All Location" entry and the rest follow in the
	 * order locationDAO returns them, so spinner positions index this list directly.
	 */
	ArrayList<Locations> locationList = new ArrayList<Locations>();

	/**
	 * Last year, one-based month and day chosen for the start (1) and end (2) dates.
	 */
	private int y1, m1, d1, y2, m2, d2;

	private ConnectionDetector cd;
	private String shopId;
	private String userId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		
		final View v = inflater.inflate(R.layout.fragment_report_selection, container, false);
		// Binding must come before init, which sets visibility on the bound location views.
		ButterKnife.inject(this, v);
		init();
		
		// default range: the last seven days
		final GregorianCalendar ca = (GregorianCalendar) GregorianCalendar.getInstance();
		final GregorianCalendar ca2 = (GregorianCalendar) GregorianCalendar.getInstance();
		// Subtracting from the day field relies on the lenient calendar rolling back across month
		// or year ends, so a day of 3 yields a date in the previous month.
		ca.set(Calendar.DATE, ca.get(Calendar.DATE) - 7);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			
		String date1 = sdf.format(ca.getTime());
		String date2  = sdf.format(ca2.getTime());
		
		edtStartDate.setText(date1);
		edtEndDate.setText(date2);
		
		final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				y1 = year; // get selected year
				d1 = dayOfMonth; // get selected day
				// DatePicker months are zero-based, hence the +1. The branches pad month and day
				// to two digits, so month 2 and day 5 give y1 + "-03-05", matching the yyyy-MM-dd
				// format of the defaults.
				m1 = month + 1; // get selected month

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


		// Same formatting as the start listener, writing to the end-date field.
		final DatePickerDialog.OnDateSetListener datepickerTo = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				y2 = year; // get selected year
				d2 = dayOfMonth; // get selected day
				m2 = month + 1; // get selected month
				if(m2<10){
					if (d2 < 10) {
						edtEndDate.setText(y2 + "-0" + m2 + "-0" + d2);
					} else {
						edtEndDate.setText(y2 + "-0" + m2 + "-" + d2);
					}
				}else{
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
			public void onClick(View v) {

				// The dialog opens on the calendar fields of ca, the default start date, rather
				// than on the text currently in the field.
				DatePickerDialog dp = new DatePickerDialog(getActivity(), datepicker, (int) ca.get(Calendar.YEAR), (int) ca.get(Calendar.MONTH), (int) ca.get(Calendar.DAY_OF_MONTH));
				dp.show();

			}
		});
		edtEndDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DatePickerDialog dp = new DatePickerDialog(getActivity(), datepickerTo, (int) ca2.get(Calendar.YEAR), (int) ca2.get(Calendar.MONTH), (int) ca2.get(Calendar.DAY_OF_MONTH));
				dp.show();

			}
		});

		btnReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Clears both dates to empty strings, so a search after reset sends empty
				// StartDate and EndDate extras. The location spinner and locationId are left as
				// they are.
				edtStartDate.setText("");
				edtEndDate.setText("");
				spnReportType.setSelection(0);
			}

		});

		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position 0 counts as no report chosen and only shows a toast. Positions 1 to 6
				// each open a different report activity with the same three extras, and any other
				// position does nothing.
				int position = spnReportType.getSelectedItemPosition();
				Intent intent = null;
				if (position == 0) {
					Toast.makeText(getActivity(), getResources().getString(R.string.pls_select_report), Toast.LENGTH_SHORT).show();
				} else if(position == 1){
					intent = new Intent(getActivity(), SalesReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				} else if(position==2){
					intent = new Intent(getActivity(), PurchaseReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				} else if(position==3){
					intent = new Intent(getActivity(), SalesReturnReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				}   else if(position==4){
					intent = new Intent(getActivity(), PurchaseReturnReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				} else if(position==5){
					intent = new Intent(getActivity(), ConsumptionReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				}	else if(position==6){
					intent = new Intent(getActivity(), ProductStockReportActivity.class);
					intent.putExtra("StartDate", edtStartDate.getText().toString());
					intent.putExtra("EndDate", edtEndDate.getText().toString());
					intent.putExtra("LocationID", locationId);
					startActivity(intent);
				}

			}

		});

		sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				if (locationList != null && locationList.size() > 0) {
					// A spinner position maps to the same index in locationList because the
					// adapter was built over that list; the guard skips the lookup when the list
					// is empty.
					locationId = locationList.get(position).getId();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		return v;

	}

	private void init() {
		locationDAO = new LocationDAO(getActivity());
		cd = new ConnectionDetector(getActivity().getApplicationContext());
		// Both ids are read from the shop_keeper table through SmartShopUtil's database helper.
		shopId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper");
		userId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("user_id", "shop_keeper");
		String mulShop = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "str_has_multi_location");
		// equalsIgnoreCase is called on mulShop, so the preference read must return a non-null
		// string.
		if(mulShop.equalsIgnoreCase("1")){ // show the location selection only when multiple locations are enabled
			lblSelectLocation.setVisibility(View.VISIBLE);
			rlLocation.setVisibility(View.VISIBLE);
			getLocationAndSetInSpinner();
		}else{
			lblSelectLocation.setVisibility(View.GONE);
			rlLocation.setVisibility(View.GONE);
		}
	}
	
	private void getLocationAndSetInSpinner() {
		try {
			
			Locations locations = new Locations();
			locations.setId("0");
			locations.setShopTitle("All Location");
			// Clearing first keeps repeated calls from duplicating entries; the "All Location"
			// entry goes in before the stored locations.
			locationList.clear();
			locationList.add(0, locations);
			locationList.addAll(locationDAO.getLocations());
			
			if (locationList != null && locationList.size() > 0) {
				// ArrayAdapter labels each row with the item's toString() value.
				ArrayAdapter<Locations> locAdapter = new ArrayAdapter<Locations>(getActivity(), android.R.layout.simple_spinner_item, locationList);
				locAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
				sp_location.setAdapter(locAdapter);

			} else {
				lblSelectLocation.setVisibility(View.GONE);
				rlLocation.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			// Any failure while loading locations is printed and swallowed, which can leave the
			// spinner without an adapter and locationId at "0".
			e.printStackTrace();
		}
		
		
	}

	
	
	 @Override
     public void onCreateOptionsMenu(Menu menu , MenuInflater inflater) {
          super.onCreateOptionsMenu(menu,inflater);
     }
     @Override
     public void onPrepareOptionsMenu(Menu menu){
          // findItem results are used without a null check, so the menu built for this fragment's
          // host must define action_add and action_search.
          menu.findItem(R.id.action_add).setVisible(false);
          menu.findItem(R.id.action_search).setVisible(false);
     }
     
     
     
     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
          int id = item.getItemId();
          
          // Logout and profile selections return true, marking the event as handled here so it is
          // not passed to the superclass.
          if(id == R.id.action_logout){
        	  return true;
        	  
          }else if(id == R.id.action_my_profile){
        	  return true;
          }
          
          
          return super.onOptionsItemSelected(item);
     }
}
