/*
 * Lets the user record stock consumed from a product and applies it to the product's totals.
 * onCreateView inflates the layout, injects the views and calls init, which creates the DAOs and
 * reads the multi-location setting. It then calls initSpinners, which needs both. addconsumption
 * checks the quantity against closing stock, saves a ConsuptionModel, rewrites the product's
 * consumption and stock figures, then reopens the dashboard and starts UploadDataService. The
 * spinner positions index productsList and locations directly, so both lists and their adapters
 * must be built in the same order.
 */
package com.dratatia.Consuption;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dratatia.Consuption.Model.ConsuptionModel;
import com.dratatia.Products.ProductDAO;
import com.dratatia.common.UploadDataService;
import com.dratatia.profile.MyProfileDAO;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.CustomDashBordActivity;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Locations;
import model.Product;

import util.SmartShopUtil;

public class ConsumptionFragment extends Fragment {
	private ProductDAO productDAO;
	private ConsumptionDAO consupmtionDAO;
	private MyProfileDAO myProfileDAO;
	private LocationDAO locationDAO;
	private ArrayList<Locations> locations;

	/**
	 * Replaced in initSpinners by the DAO's products. Its order matches productNameList, so a
	 * product spinner position is also an index into this list.
	 */
	private ArrayList<Product> productsList = new ArrayList<Product>();
	// Views are bound by ConsumptionFragment$$ViewInjector
	public Spinner spnconsumptions;
	public Spinner spnLocation;
	public TextView lblSearchByLoc;
	public RelativeLayout relaSpnLoc;
	public Spinner spnProduct;
	public EditText edtQty;
	public EditText edtRemarks;
	public EditText edtOthers;
	public TextView lblOther;

	private List<String> consumptionList = new ArrayList<>();
	private ArrayList<String> productNameList = new ArrayList<>();

	private String TAG = getClass().getSimpleName();

	/**
	 * Holds "1" when the shop has several locations. It is read in init and then checked in
	 * initSpinners and addconsumption; any other value hides the location picker.
	 */
	private String HAS_MULTI_LOCATION;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without this call onPrepareOptionsMenu is never invoked, so the add and search items
		// would stay visible.
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_consumption,container,false);
		ButterKnife.inject(this, view);
		// init must run before initSpinners, because initSpinners uses productDAO and
		// HAS_MULTI_LOCATION.
		init();
		initSpinners();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate: ");
		super.onCreate(savedInstanceState);
	}

	private void init() {
		 productDAO = new ProductDAO(getActivity());
		 consupmtionDAO = new ConsumptionDAO(getActivity());
		 myProfileDAO = new MyProfileDAO(getActivity());
		locationDAO = new LocationDAO(getActivity());
		HAS_MULTI_LOCATION = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(),
		"str_has_multi_location");
	}

	public void addconsumption() {
		Log.d(TAG, "addconsumption: product" + spnProduct.getSelectedItem());
		Log.d(TAG, "addconsumption: consumption" + spnconsumptions.getSelectedItem());
		Log.d(TAG, "addconsumption: Qty" + edtQty.getText().toString());
		Log.d(TAG, "addconsumption: Remark" + edtRemarks.getText().toString());

		// The position is -1 when no product is selected, for example when the product list is
		// empty. Returning here avoids an index error.
		if (spnProduct.getSelectedItemPosition() < 0) {
			return;
		}
		int local_id = productsList.get(spnProduct.getSelectedItemPosition()).getLocal_id();
		Product product = productDAO.getProductById(local_id + "");

		// An empty field is checked before parsing, and a quantity of 0 is rejected. Both cases
		// fall through to the "please add quantity" toast.
		if (!edtQty.getText().toString().equalsIgnoreCase("") && Integer.parseInt(edtQty.getText().toString()) != 0) {
			// The quantity may not exceed closing stock. For example, 5 in stock and 6 requested
			// shows the not-enough toast and saves nothing.
			if (Double.parseDouble(product.getClosingStockQuantity()) < Double.parseDouble(edtQty.getText().toString())) {
				Toast.makeText(getActivity().getApplicationContext(),
						getResources().getString(R.string.not_enough_qty_to_add_consumption), Toast.LENGTH_LONG).show();
				return;
			}
			ConsuptionModel model = new ConsuptionModel();

			model.setQty(edtQty.getText().toString());
			model.setRemarks(edtRemarks.getText().toString());
			// The type id is the 1-based spinner position, so the third consumption item is stored
			// as "3".
			model.setConsuptionTypeId("" + (spnconsumptions.getSelectedItemPosition() + 1));
			if (spnconsumptions.getSelectedItem().toString().equalsIgnoreCase("Others") || spnconsumptions.getSelectedItem().toString().equalsIgnoreCase("Other")) {
				model.setOtherConsuptionType(edtOthers.getText().toString());
			}

			model.setShopId(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"));

			if (HAS_MULTI_LOCATION.equalsIgnoreCase("1")) {
				// The locations list was built in initSpinners in the same order as the location
				// spinner, so the spinner position indexes it.
				model.setLocationId(locations.get(spnLocation.getSelectedItemPosition()).getId());

			} else {
				model.setLocationId(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("location_id",
				"shop_keeper"));
			}

			model.setLocalLocationId(myProfileDAO.getSelectedLocationLocalID() + "");
			model.setLocalProductId(local_id + "");
			model.setConsuptionValue(product.getPurchasePrice());

			long save = consupmtionDAO.save(model);
			Log.d(TAG, "addconsumption: Save:" + save);

			// Worked example, with qty 3, purchase price 5, total consumption 2 and value 10,
			// closing stock 10 and stock value 50. The new consumption quantity is 5, the
			// consumption value is 10 + 15 = 25, the stock quantity is 7 and the stock value is 50
			// − 15 = 35.
			double consumptionQuantity = Double.parseDouble(product.getTotalConsumptionQuantity()) + Double.parseDouble(edtQty.getText().toString());
			double consumptionValue = Double.parseDouble(product.getTotalConsumptionValue()) + (Double.parseDouble(product.getPurchasePrice()) * Double.parseDouble(edtQty.getText().toString()));
			double stockQuantity = Double.parseDouble(product.getClosingStockQuantity()) - Double.parseDouble(edtQty.getText().toString());
			double stockValue = Double.parseDouble(product.getClosingStockValue()) - Double.parseDouble(product.getPurchasePrice()) * Integer.parseInt(edtQty.getText().toString());
			productDAO.updateConsuptionQtyAndValue(consumptionQuantity + "", consumptionValue + "", stockQuantity + "", stockValue + "", local_id);

			Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.added_consumtion_successfully), Toast.LENGTH_LONG).show();

			Intent intent = new Intent(getActivity(), CustomDashBordActivity.class);
			// NEW_TASK together with CLEAR_TASK clears the existing task, so the dashboard becomes
			// its only activity and Back does not return to this form.
			intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
			reset();
			getActivity().startService(new Intent(getActivity(), UploadDataService.class));
		} else {
			Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.pls_add_consumption_qty), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns both spinners to their first item and empties the quantity and remarks. The "other"
	 * text is left as typed, and the location is also left unchanged.
	 */
	public void reset() {
		spnconsumptions.setSelection(0);
		spnProduct.setSelection(0);
		edtQty.setText("");
		edtRemarks.setText("");
	}

	/**
	 * Uses the spinner's own position rather than i, looks up the current stock and warns when it
	 * is zero or below. The selection is still allowed; addconsumption's quantity check is what
	 * blocks the save.
	 */
	public void productChange(Spinner spnProduct, int i) {
		int local_id = productsList.get(spnProduct.getSelectedItemPosition()).getLocal_id();
		Product product = productDAO.getProductById("" + local_id);
		if (Double.parseDouble(product.getClosingStockQuantity()) <= 0) {
			Toast.makeText(getActivity().getApplicationContext(), product.getName() + getResources().getString(R.string.isnt_available), Toast.LENGTH_LONG).show();
		}

	}

	public void consumptionChange(Spinner spinner, int i) {
		Log.d(TAG, "consumptionChange: " + i);
		Log.d(TAG, "consumptionChange: " + spinner.getSelectedItem());
		// Matching is case-insensitive on "other" and "others", the same labels for which
		// addconsumption reads edtOthers.
		if (spinner.getSelectedItem().toString().equalsIgnoreCase("other") || spinner.getSelectedItem().toString().equalsIgnoreCase("others")) {
			lblOther.setVisibility(View.VISIBLE);
			edtOthers.setVisibility(View.VISIBLE);
		} else {
			lblOther.setVisibility(View.GONE);
			edtOthers.setVisibility(View.GONE);
		}
	}


	private void initSpinners() {
		// The consumption items come from a string array resource. Their order fixes the type ids
		// computed in addconsumption.
		consumptionList = Arrays.asList(getResources().getStringArray(R.array.array_consuption_items));
		productsList = productDAO.getProducts();
		productNameList.clear();
		for (Product product : productsList) {
			productNameList.add(product.getName());
		}

		ArrayAdapter<String> cAdapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, consumptionList);
		cAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter<String> pAdapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, productNameList);
		pAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		spnconsumptions.setAdapter(cAdapter);
		spnProduct.setAdapter(pAdapter);

		if (HAS_MULTI_LOCATION.equalsIgnoreCase("1")) {
			locations = locationDAO.getLocations();
			ArrayList<String> locationNames = new ArrayList<>();
			for (Locations location : locations) {
				locationNames.add(location.getShopTitle());
			}

			ArrayAdapter<String> lAdapter = new ArrayAdapter<>(getActivity(),
					android.R.layout.simple_spinner_item, locationNames);
			lAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


			spnLocation.setAdapter(lAdapter);
			// With a single location, that location is selected and the spinner is disabled, so
			// the user has nothing to choose.
			if(locations.size()==1){
				spnLocation.setSelection(0);
				spnLocation.setEnabled(false);

			}
		} else {
			// In single-location mode the location label and spinner are hidden. addconsumption
			// then takes the location from the shop keeper record instead.
			lblSearchByLoc.setVisibility(View.GONE);
			relaSpnLoc.setVisibility(View.GONE);
		}

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Only hides these two items, so this screen shows no add or search action.
		menu.findItem(R.id.action_add).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(false);
	}
}
