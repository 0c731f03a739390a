/*
 * Drives a shop settings form: loads shop types and stored settings from a server, shows them in
 * spinners, checkboxes and text fields, and sends edited values back. onCreateView binds views,
 * registers this object as listener, then requests shop types; that response fills the spinner
 * adapters and only then requests the settings, so saved positions land on filled spinners.
 * Selection callbacks copy each choice into string fields, which submit validates, posts and, on
 * success, writes to shared preferences and the local ShopKeeperDAO record. Loading settings
 * writes the same preference keys.
 */
package com.dratatia.settings.SettingPreferences;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dratatia.interfaces.DoSomething;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import model.ShopData;
import model.ShopSettingsResult;
import model.ShopType;
import model.ShopTypeResult;
import model.SyncResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.DecimalDigitsInputFilter;
import util.SmartShopUtil;

/**
 * Handles both button clicks and every spinner selection itself; each callback switches on the id
 * of the view that fired it.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	DoSomething doSomething;

	public SettingsFragment(DoSomething ds) {
		this.doSomething = ds;
	}

	/**
	 * Android recreates fragments through this no-argument constructor, in which case doSomething
	 * stays null.
	 */
	public SettingsFragment(){
	}

	// Views are bound by SettingsFragment$$ViewInjector
	Spinner sp_shop_type;
	Spinner sp_like_product_cat;
	Spinner sp_display_products;
	Spinner sp_display_product_qty;
	Spinner sp_display_product_manage_inventory;

	Spinner sp_give_point_to_cust;

	Spinner sp_point_for_sale_points;
	Spinner sp_point_for_sale_rs;
	Spinner sp_vl_for_redem_rs;
	Spinner sp_vl_for_redem_points;

	CheckBox checkBoxMultiLocation;

	CheckBox checkBoxMultiUsers;

	EditText edt_email;
	EditText edt_phno;
	EditText edt_shop_name;
	EditText edt_vip_amount;
	Spinner sp_vip_time;
	EditText edt_prem_amount;
	Spinner sp_prem_time;
	EditText edt_min_point_for_redem;
	EditText edt_pincode;
	EditText edt_shop_address;

	EditText edt_give_point_to_cust;

	EditText edt_manager_nm;

	EditText edt_manager_ph;

	EditText edtShopPrefix;

	Button btn_submit;
	Button btn_reset;

	RelativeLayout relative_product;

	ImageView imageViewProductCategory;

	TextView txt_sp_display_product;

	Spinner sp_use_outstanding;

	TextView txt_sp_like_product_cat;

	ScrollView scrollView;

	List<String> list_shop_type = new ArrayList<String>();
	/**
	 * Mirror the current spinner and checkbox choices; flags hold "1" or "0". Each stays null
	 * until its spinner's first selection callback, and these are the values posted on submit and
	 * written to preferences afterwards.
	 */
	String str_shop_type;
	String str_like_to_disp_pro_cat;
	String str_like_to_disp_products;
	String str_like_to_manage_inventory;
	String str_like_to_product_qty;
	String points_for_sale_points;
	String points_for_sale_rs;
	String val_for_redem_point;
	String val_for_redem_rs;
	String str_has_multi_location;
	String has_multi_users;
	String str_give_points_dur_registration;
	String str_shop_type_loc;
	String str_sp_vip_time, str_sp_pre_time, str_use_outstanding;

	ShopKeeperDAO shopKeeperDAO;
	/**
	 * Maps each shop type id, as a string, to its label; created in initAndSetListeners, filled
	 * from the server, and searched in reverse when a label is selected.
	 */
	HashMap<String, String> shopTypeMap;

	/**
	 * Saved shop type id from preferences, used to preselect the matching label once the type list
	 * arrives.
	 */
	String shop_slected_default;

	/**
	 * Yes/no spinners list Yes at position 0 and No at 1.
	 */
	static private int SP_YES_INDEX = 0;
	static private int SP_NO_INDEX = 1;
	/**
	 * Category spinner positions 0, 1 and 2 equal the category codes "0", "1" and "2" stored and
	 * sent for it, so a code can serve as a position and back.
	 */
	static private int SP_NO_I_DONT_WANT = 0;
	static private int SP_YES_ONLY_WITH_CAT = 1;
	static private int SP_YES_WITH_SUBCAT = 2;
	/**
	 * Created lazily by showProgressDialog and reused until set back to null.
	 */
	ProgressDialog pDialog;
	private String TAG = this.getClass().getSimpleName();
	/**
	 * False until the category spinner's first selection callback completes, so the initial
	 * selection of the no-category option is accepted without the inventory check.
	 */
	private boolean ONCE_FALSE_FLAG = false;

	/**
	 * Views must be bound before initAndSetListeners touches them; the server request is only
	 * enqueued here, and its callback runs after this method has returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Needed for onPrepareOptionsMenu to be called, which hides two host actions.
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_setting_new, container,
				false);
		ButterKnife.inject(this, view);

		// A dialog made for an earlier view is dropped so the next show builds one for the current
		// activity.
		pDialog = null;
		shopKeeperDAO = new ShopKeeperDAO(getActivity());

		// Also creates shopTypeMap, which the shop type response fills, so it must run before
		// getShopType.
		initAndSetListeners();

		// Offline, nothing is requested, so the spinners get no adapters and hold no selection on
		// this screen.
		if (SmartShopUtil.checkInternet(getActivity()))
			getShopType();
		else
			Toast.makeText(getActivity(),
					getResources().getString(R.string.internet_not_found),
					Toast.LENGTH_SHORT).show();

		// Start from the saved flags; the checkbox listeners below replace them on each user
		// click. The multi-user flag lives under the key str_has_multi_shop.
		str_has_multi_location = SmartShopUtil
				.ReadSharePrefrenceSettingsString(getActivity(),
						"str_has_multi_location");
		has_multi_users = SmartShopUtil.ReadSharePrefrenceSettingsString(
				getActivity(), "str_has_multi_shop");
		// Read before the shop type response can arrive, so addItemsOnSpinners sees it.
		shop_slected_default = read("shop_type");
		str_like_to_manage_inventory = read("str_like_to_manage_inventory");

		str_like_to_product_qty = read("str_like_to_check_product_quantity");

		// OnClickListener fires only on user taps, not on setChecked, so code that checks a box
		// itself must also set the flag, as allClear does.
		checkBoxMultiLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox mCheckBox = (CheckBox) v;
				if (mCheckBox.isChecked())
					str_has_multi_location = "1";
				else
					str_has_multi_location = "0";
			}
		});

		checkBoxMultiUsers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				CheckBox mCheckBox = (CheckBox) v;
				if (mCheckBox.isChecked())
					has_multi_users = "1";
				else
					has_multi_users = "0";

			}
		});

		return view;

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		// Hides the add and search actions while this fragment's menu is shown.
		menu.findItem(R.id.action_add).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(false);

	}

	private void progressDialogInit() {
		// When detached no dialog is made, and showProgressDialog then skips showing.
		if (getActivity() != null) {
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
		}
	}

	protected void showProgressDialog() {

		// Builds the dialog on first use and never stacks a second show on one already visible.
		if (pDialog == null) {
			progressDialogInit();
		}

		if (pDialog != null && !pDialog.isShowing())
			pDialog.show();
	}

	protected void hideProgressDialog() {
		if (pDialog != null) {
			if (pDialog.isShowing())
				pDialog.hide();
			// Dismisses even when not showing; pDialog keeps the reference, so a later show reuses
			// the same object unless a caller nulls it first, as submit does.
			pDialog.dismiss();
		}
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, shown as a toast with focus
	 * moved to the field where possible. Email is optional but must be valid when given; texts are
	 * trimmed, so blank input counts as empty.
	 */
	public boolean isValidate() {

		if (!getText(edt_email).isEmpty()) {
			if (!SmartShopUtil.isValidEmail(getText(edt_email))) {
				toast(getResources().getString(R.string.valid_email));
				edt_email.requestFocus();
				return false;
			}

		}

		if (getText(edt_phno).isEmpty()) {
			toast(getResources().getString(R.string.valid_phone));
			edt_phno.requestFocus();
			return false;
		} else if (getText(edt_shop_name).isEmpty()) {
			toast(getResources().getString(R.string.enter_shop_name));
			edt_shop_name.requestFocus();
			return false;
		}else if (getText(edtShopPrefix).isEmpty()) {
			toast(getResources().getString(R.string.enter_shop_prefix));
			edtShopPrefix.requestFocus();
			return false;
		}else if (getText(edtShopPrefix).length() < 3) {
			toast(getResources().getString(R.string.prefix_contains_three_character));
			edtShopPrefix.requestFocus();
			return false;
		}
		else if (((Double.parseDouble(points_for_sale_rs) / Double
				.parseDouble(points_for_sale_points)) < (Double
				.parseDouble(val_for_redem_rs) / Double
				.parseDouble(val_for_redem_point)))) {
			// Rupees per point earned on sale must be at least rupees per point on redemption.
			// Example: 1 point per 10 Rs gives 10/1 = 10; redeeming 1 point for 5 Rs gives 5, and
			// 10 < 5 is false, so it passes; redeeming for 20 Rs gives 10 < 20 and fails. The four
			// values come from spinner callbacks and are null before those fire, in which case
			// parseDouble throws and onClick's catch handles it.
			toast(getResources().getString(
					R.string.select_value_according_to_other));

			sp_point_for_sale_points.setFocusable(true);
			return false;
		} else if (getText(edt_vip_amount).isEmpty()) {
			toast(getResources().getString(R.string.enter_amount_month_vip));

			edt_vip_amount.requestFocus();
			return false;
		} else if (edt_vip_amount.getText().toString().equals(".")
				|| Double.parseDouble(getText(edt_vip_amount)) <= 0) {
			// A lone "." passes the empty check but parseDouble would throw on it, so it is
			// rejected first; zero and negative amounts also fail.
			toast(getResources().getString(R.string.amount_month_vip_greater));

			edt_vip_amount.requestFocus();
			return false;
		} else if (getText(edt_prem_amount).isEmpty()) {
			toast(getResources()
					.getString(R.string.enter_amount_month_premium));

			edt_prem_amount.requestFocus();
			return false;
		} else if (edt_prem_amount.getText().toString().equals(".")
				|| Double.parseDouble(getText(edt_prem_amount)) <= 0) {
			toast(getResources().getString(
					R.string.amount_month_prem_greater));

			edt_prem_amount.requestFocus();
			return false;
		} else if (getText(edt_min_point_for_redem).isEmpty()) {
			toast(getResources().getString(R.string.enter_minimum_points));

			edt_min_point_for_redem.requestFocus();
			return false;
		}
		else if (getText(edt_pincode).isEmpty()) {
			toast(getResources().getString(R.string.enter_pincode));

			edt_pincode.requestFocus();
			return false;
		} else if (getText(edt_pincode).length() < 6) {
			// Only a length of at least six is checked.
			toast(getResources().getString(R.string.valid_pincode));

			edt_pincode.requestFocus();
			return false;
		} else if (getText(edt_shop_address).isEmpty()) {
			toast(getResources().getString(R.string.enter_shop_address));

			edt_shop_address.requestFocus();
			return false;
		} else if (str_give_points_dur_registration.equals("1")) {

			// Only when points are given at registration must the default amount be present and
			// nonzero; "." and "" are caught before parsing. When this passes, the chain ends and
			// the check below still runs.
			if (edt_give_point_to_cust.getText().toString().equals(".") || edt_give_point_to_cust.getText().toString().equals("") || Double.parseDouble(edt_give_point_to_cust.getText().toString().trim()) == 0) {
				toast(getResources().getString(R.string.enter_customer_default_point));

				edt_give_point_to_cust.requestFocus();
				return false;
			}

		}

		// Reached only after the chain above passed, so the text is non-empty; it must not be "."
		// or zero.
		if(edt_min_point_for_redem.getText().toString().equals(".") || Double.parseDouble(edt_min_point_for_redem.getText().toString()) == 0){
			toast(getResources().getString(R.string.point_greater_than_zero));
			edt_min_point_for_redem.requestFocus();
			return false;
		}

		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Skipped when the fragment is detached, which can happen since it runs from a network
	 * callback. Builds one adapter per option list and shares the yes/no adapter across five
	 * spinners.
	 */
	public void addItemsOnSpinners(List<ShopType> shopTypes) {

		if (getActivity() != null) {
			List<String> list_yes_no = Arrays.asList(getResources()
					.getStringArray(R.array.array_yes_no));
			List<String> list_cat_disp_option = Arrays.asList(getResources()
					.getStringArray(R.array.array_cat_disp_option));
			List<String> list_point_for_sale = new ArrayList<String>();
			List<String> list_vip = Arrays.asList(getResources()
					.getStringArray(R.array.array_six_month));

			// Values 1 to 100 in order, so a value v sits at position v - 1;
			// getSettingsDataFromServer relies on this, e.g. 10 points selects position 9.
			for (int i = 1; i <= 100; i++) {
				list_point_for_sale.add("" + i);
			}

			List<String> shopTypeList = new ArrayList<String>();

			// Keyed by id, so a repeated id keeps the last label, and entries from earlier calls
			// are not removed.
			for(int i = 0; i < shopTypes.size(); i++) {
				shopTypeMap.put(String.valueOf(shopTypes.get(i).id), shopTypes.get(i).shop_type);
			}


			// HashMap order is arbitrary, so the labels are sorted below; spinner positions follow
			// the labels, not the server order, and selection must go by label.
			for(String key : shopTypeMap.keySet()) {
				shopTypeList.add(shopTypeMap.get(key));
			}

			// Sorting shop type alphabetically
			Collections.sort(shopTypeList, new Comparator<String>() {
				@Override
				public int compare(String s1, String s2) {
					return s1.compareToIgnoreCase(s2);
				}
			});

			ArrayAdapter<String> dataAdapterLikeToDisp = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, list_yes_no);

			ArrayAdapter<String> dataAdapterCatOption = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, list_cat_disp_option);

			ArrayAdapter<String> dataAdapterShopType = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, shopTypeList);

			ArrayAdapter<String> dataAdapterPointsForSale = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, list_point_for_sale);

			ArrayAdapter<String> dataAdapterVip = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item, list_vip);

			dataAdapterLikeToDisp
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			dataAdapterCatOption
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			dataAdapterShopType
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			dataAdapterPointsForSale
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			dataAdapterVip
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			sp_shop_type.setAdapter(dataAdapterShopType);

			sp_like_product_cat.setAdapter(dataAdapterCatOption);

			sp_display_products.setAdapter(dataAdapterLikeToDisp);

			sp_display_product_qty.setAdapter(dataAdapterLikeToDisp);

			sp_display_product_manage_inventory.setAdapter(dataAdapterLikeToDisp);

			sp_give_point_to_cust.setAdapter(dataAdapterLikeToDisp);

			sp_use_outstanding.setAdapter(dataAdapterLikeToDisp);

			sp_point_for_sale_points.setAdapter(dataAdapterPointsForSale);
			sp_point_for_sale_rs.setAdapter(dataAdapterPointsForSale);
			sp_vl_for_redem_rs.setAdapter(dataAdapterPointsForSale);
			sp_vl_for_redem_points.setAdapter(dataAdapterPointsForSale);

			sp_vip_time.setAdapter(dataAdapterVip);
			sp_prem_time.setAdapter(dataAdapterVip);

			Log.d(TAG, "addItemsOnSpinners: " + shop_slected_default);

			// Preselects only when the saved id is among the received ids; otherwise position 0,
			// the first label alphabetically, stays selected.
			if (shopTypeMap.containsKey(shop_slected_default)) {
				setSpinText(sp_shop_type, shopTypeMap.get(shop_slected_default));
			}

		}
	}

	/**
	 * Selects the item whose label contains text. The loop stops at an item equal to text;
	 * otherwise, when several items match, the last one wins.
	 */
	@SuppressWarnings("unchecked")
	public void setSpinText(final Spinner mSpinPincode, final String text) {

		Log.d(TAG, "setSpinText: " + text);

		for (int i = 0; i < mSpinPincode.getAdapter().getCount(); i++) {

			// Example: for text "Food" with items "Fast Food" then "Food", the first is selected,
			// then the second, and the exact match stops the loop. Empty text matches every item.
			if (mSpinPincode.getAdapter().getItem(i).toString().contains(text)) {
				mSpinPincode.setSelection(i);
				if (mSpinPincode.getAdapter().getItem(i).toString().equals(text))
					break;
			}
		}
	}

	/**
	 * Fetches all the types for the shop.
	 */
	private List<String> getShopType() {

		// Sends the local shopkeeper id plus the stored user id and token. Returns at once, before
		// the response; the returned list is not filled by this method.
		RetrofitClient
				.getInterface()
				.getShopType(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id","shop_keeper"),
						SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(),
								"user_id"),
						SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(),
								"token_id")).enqueue(new Callback<ShopTypeResult>() {

					@Override
					public void onResponse(Call<ShopTypeResult> call, Response<ShopTypeResult> response) {
						Log.d(TAG, "onResponse: " + String.valueOf(response.body()));
						// A null body, such as from an error response, ends here without loading
						// settings or telling the user.
						if (response.body() == null)
							return;
						// Adapters must exist before the settings request, whose response selects
						// positions on these spinners.
						addItemsOnSpinners(response.body().getData());

						getSettingsDataFromServer();
					}

					@Override
					public void onFailure(Call<ShopTypeResult> call, Throwable t) {
						// Only logs; the spinners stay empty and settings are not requested.
						Log.e(TAG, "onFailure: " + t.getMessage(), t.getCause());
					}
				});

		return list_shop_type;

	}

	private void getSettingsDataFromServer() {

		// Shows the dialog and hides it on the offline, success, error-status and network-failure
		// paths.
		if (getActivity() != null) {
			showProgressDialog();

			if (SmartShopUtil.checkInternet(getActivity().getApplicationContext())) {
				RetrofitClient
						.getInterface()
						.getShopSettings(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"),
								SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(),
										"user_id"),
								SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity().getApplicationContext(),
										"token_id")).enqueue(new Callback<ShopSettingsResult>() {

							@Override
							public void onResponse(	Call<ShopSettingsResult> call, Response<ShopSettingsResult> response) {
								// Status "1" marks success; anything else, or a null body, goes to
								// the error branch.
								if (response.body() != null && response.body().getStatus().equals("1")) {

									ShopData shopData = response.body().getData();

									// Preferences take the server copy before the form is filled,
									// so other readers of these keys see the loaded values.
									write("id", shopData.getId());
									write("shop_id", shopData.getShopId());
									write("shop_type", shopData.getShopType());
									write("str_like_to_disp_pro_cat", shopData.getProductCategory());
									write("str_like_to_disp_products", shopData.getIsProductDisplayed());
									write("str_like_to_manage_inventory", shopData.getIsManageInventory());
									write("str_like_to_check_product_quantity", shopData.getIsQtyAvailable());
									write("str_has_multi_location", shopData.getHasMultiLocations());
									write("str_has_multi_shop", shopData.getHasMultiUsers());
									write("shop_location_id", shopData.getLocationId());
									write("email", shopData.getEmail());
									write("str_give_points_dur_registration", shopData.getCustomerDefaultPointsFlag());
									write("default_point", shopData.getCustomerDefaultPoints());
									write("is_using_outstanding", shopData.getIs_using_outstanding());
									write("shop_prefix", shopData.getShopPrefix());

									int len;


									Double pformRE, pformRC;

									// pformRE is rupees per redeemed point and pformRC is sale
									// points per rupee; e.g. 5 Rs for 1 point gives 5.0, and 1
									// point per 10 Rs gives 0.1. Submit computes the same two
									// ratios, so both paths store matching values.
									pformRE = Double.parseDouble(shopData.getRsForRedemption()) /Double.parseDouble( shopData.getPointsForRedemption());
									pformRC = Double.parseDouble(shopData.getPointsForSale()) / Double.parseDouble(shopData.getRsForSale());

									Log.v("","===========LOGIN pointsForSaleVal"+pformRC);

									write("pointsForSaleVal",String.valueOf(pformRC));

									write("redemPointCalVal",String.valueOf(pformRE));

									write("min_points_for_redem",shopData.getMinPointsForRed());

									write("country_id",shopData.getCountryId());
									write("is_default_category_loaded", shopData.getIsDefaultCategoryLoaded());
									write("is_phone_activated", shopData.getIsPhoneActivated());

									// The cursor is moved to the end of the loaded email.
									edt_email.setText(""+shopData.getEmail());
									len = shopData.getEmail().length();
									edt_email.setSelection(len);

									edt_phno.setText(""+shopData.getShopPhoneNumber());
									edt_shop_name.setText(""+shopData.getShopName());
									edtShopPrefix.setText(shopData.getShopPrefix());

									// Codes outside 0 to 2 leave the category spinner where it
									// was.
									if (shopData.getProductCategory().equals("0")) {
										sp_like_product_cat.setSelection(
												SP_NO_I_DONT_WANT);

									} else if (shopData.getProductCategory().equals("1")) {
										sp_like_product_cat.setSelection(
												SP_YES_ONLY_WITH_CAT);
									} else if (shopData.getProductCategory().equals("2")) {
										sp_like_product_cat
												.setSelection(SP_YES_WITH_SUBCAT);
									}

									// These four blocks run in order and later ones override
									// earlier enabled states. With inventory "1" and quantity "0":
									// inventory is Yes and locked, display products Yes and
									// locked, quantity No but left editable. With inventory "0",
									// quantity is forced to No and locked. Selection callbacks
									// fired by these setSelection calls can change enabled states
									// again afterwards.
									if (shopData.getIsManageInventory().equals("1")) {
										sp_display_product_manage_inventory.setSelection(SP_YES_INDEX);
										sp_display_product_manage_inventory.setEnabled(false);

									} else {
										sp_display_product_manage_inventory.setSelection(SP_NO_INDEX);
									}

									if (shopData.getIsQtyAvailable().equals("1")) {
										sp_display_product_qty.setSelection(SP_YES_INDEX);
										sp_display_product_qty.setEnabled(false);

									} else {
										sp_display_product_qty.setSelection(SP_NO_INDEX);
									}

									if (shopData.getIsProductDisplayed().equals("1")) {
										sp_display_products.setSelection(SP_YES_INDEX);
									} else {
										sp_display_products.setSelection(SP_NO_INDEX);
										sp_display_product_manage_inventory.setEnabled(false);
										sp_display_product_qty.setEnabled(false);
									}

									if (shopData.getIsManageInventory().equals("1")) {
										sp_display_products.setSelection(SP_YES_INDEX);
										sp_display_products.setEnabled(false);

										if (shopData.getIsQtyAvailable().equals("0")) {
											sp_display_product_qty.setEnabled(true);
										}

									} else {
										sp_display_product_qty.setSelection(SP_NO_INDEX);
										sp_display_product_qty.setEnabled(false);
									}

									// A flag already on at the server is shown checked and locked,
									// so it cannot be turned off here.
									if (shopData.getHasMultiUsers().equalsIgnoreCase("1")) {
										checkBoxMultiUsers.setChecked(true);
										checkBoxMultiUsers.setEnabled(false);
									} else {
										checkBoxMultiUsers.setChecked(false);
									}

									if (shopData.getHasMultiLocations().equalsIgnoreCase("1")) {
										checkBoxMultiLocation.setChecked(true);
										checkBoxMultiLocation.setEnabled(false);
									} else {
										checkBoxMultiLocation.setChecked(false);
									}
									if (shopData.getCustomerDefaultPointsFlag().equals("1")) {
										sp_give_point_to_cust.setSelection(SP_YES_INDEX);
									} else {
										sp_give_point_to_cust.setSelection(SP_NO_INDEX);
									}
									// Shown with two decimals, e.g. "5" becomes "5.00"; an empty
									// value leaves the field as it was.
									if (!shopData.getCustomerDefaultPoints().equals("")) {

										edt_give_point_to_cust.setText(String.format("%.2f", Double.parseDouble(shopData.getCustomerDefaultPoints())));
									}
									if (shopData.getIs_using_outstanding().equals("1")) {
										sp_use_outstanding.setSelection(SP_YES_INDEX);
									} else {
										sp_use_outstanding.setSelection(SP_NO_INDEX);
									}


									// Each stored value v selects position v - 1 of the 1 to 100
									// list, e.g. "10" selects 9.
									sp_point_for_sale_points.setSelection(Integer.parseInt(shopData.getPointsForSale()) - 1);
									sp_point_for_sale_rs.setSelection(Integer.parseInt(shopData.getRsForSale()) - 1);
									sp_vl_for_redem_rs.setSelection(Integer.parseInt(shopData.getRsForRedemption()) - 1);
									sp_vl_for_redem_points.setSelection(Integer.parseInt(shopData.getPointsForRedemption()) - 1);

									// Parsed to double before display, so "100" is shown as
									// "100.0".
									if (!shopData.getVipRsPerMonth().equals("") || !shopData.getVipRsPerMonth().isEmpty()) {
										Double d_vipAmount = Double.parseDouble(shopData.getVipRsPerMonth());
										edt_vip_amount.setText(""+d_vipAmount);
									}


									// A period n selects item n - 1 of the period array.
									sp_vip_time.setSelection(Integer.parseInt(shopData.getVipTimePeriod()) - 1);

									if (!shopData.getPremiumRsPerMonth().equals("") || !shopData.getPremiumRsPerMonth().isEmpty()) {
										Double d_premAmount = Double.parseDouble(shopData.getPremiumRsPerMonth());
										edt_prem_amount.setText(""+d_premAmount);
									}

									sp_prem_time.setSelection(Integer.parseInt(shopData.getPremiumTimePeriod()) - 1);


									edt_min_point_for_redem.setText(""+shopData.getMinPointsForRed());
									edt_pincode.setText(""+shopData.getPincode());
									edt_shop_address.setText(shopData.getShopAddress());

									edt_manager_nm.setText(""+shopData.getManagerName());
									edt_manager_ph.setText(""+shopData.getManagerMobileNumber());

									// Stores the full server record in the local shopkeeper table
									// after the form is filled.
									shopKeeperDAO.update(shopData);

									hideProgressDialog();
								} else {
									hideProgressDialog();
									// Shows the first message from the errors map; any exception
									// here, including a null body or null errors, falls back to a
									// generic message.
									try {
										Log.d(TAG, "onResponse: " + response.body().getErrors().toString());
										Set<String> keys = response.body().getErrors().keySet();
										if (keys.iterator().hasNext())
											toast(response.body().getErrors().get(keys.iterator().next()));

									} catch (Exception e) {
										Log.e(TAG, "register : onResponse() " + e.getMessage(), e.getCause());
										toast(getResources().getString(R.string.error_displaying_message));
									}

								}
							}

							@Override
							public void onFailure(Call<ShopSettingsResult> call, Throwable t) {

									// Shows the failure text directly and closes the dialog;
									// nothing is retried.
									Toast.makeText(getActivity(), "Failure: " + t.getMessage(), Toast.LENGTH_LONG).show();
									hideProgressDialog();


							}
						});
			} else {
				hideProgressDialog();
				Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_found), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Does nothing when detached, so late callbacks write no preferences.
	 */
	protected void write(String key, String value) {
		if (getActivity() != null)
			SmartShopUtil.WriteSharePrefrenceForSettings(getActivity()
					.getApplicationContext(), key, value);
	}

	/**
	 * Unlike write, has no detached check, so it must be called while attached.
	 */
	protected String read(String key) {
		return SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity()
				.getApplicationContext(), key);
	}

	/**
	 * Clears inputs and moves spinners to position 0, which is yes on the yes/no spinners. The
	 * string fields change only when the spinner callbacks fire, except the two checkbox flags,
	 * which are cleared here.
	 */
	private void allClear() {
		edt_email.setText("");
		edt_shop_address.setText("");
		edt_vip_amount.setText("");
		edt_prem_amount.setText("");
		edt_pincode.setText("");
		edt_shop_name.setText("");
		edt_min_point_for_redem.setText("");
		edt_manager_nm.setText("");
		edt_manager_ph.setText("");
		edt_give_point_to_cust.setText("");
		edtShopPrefix.setText("");

		// Position 0 is the first shop type label, and value 1 on each point spinner. The
		// quantity, inventory, give-points and outstanding spinners keep their selections.
		sp_shop_type.setSelection(0);
		sp_display_products.setSelection(0);
		sp_like_product_cat.setSelection(0);
		checkBoxMultiLocation.setChecked(false);
		checkBoxMultiUsers.setChecked(false);
		// Set directly because setChecked does not fire the checkbox click listeners.
		str_has_multi_location = "0";
		has_multi_users = "0";

		sp_display_products.setSelection(0);
		sp_point_for_sale_points.setSelection(0);
		sp_point_for_sale_rs.setSelection(0);
		sp_vl_for_redem_rs.setSelection(0);
		sp_vl_for_redem_points.setSelection(0);
		sp_vip_time.setSelection(0);
		sp_prem_time.setSelection(0);

	}

	/**
	 * Fires for user choices and for every programmatic or initial selection, so loading settings
	 * also updates these fields.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

		switch (parent.getId()) {

			case R.id.sp_shop_type:
				// Looks up the id for the selected label; the brackets of the result's string form
				// are removed, so a form like [3] becomes 3.
				str_shop_type = SmartShopUtil
						.getKeysFromValue(shopTypeMap,
								parent.getItemAtPosition(pos).toString())
						.toString().replaceAll("\\[", "").replaceAll("\\]", "");
				break;

			case R.id.sp_like_product_cat:
				// When the user doesn't want product categories
				if (pos == SP_NO_I_DONT_WANT) {

					// Inventory management needs categories; refuse once the
					// initial selection has been made
					if (sp_display_product_manage_inventory
							.getSelectedItemPosition() == SP_YES_INDEX
							&& sp_like_product_cat.getSelectedItemPosition() == SP_NO_I_DONT_WANT
							&& ONCE_FALSE_FLAG) {
						toast(getResources().getString(
								R.string.cannot_sale_without_catsubcat));
						// Returns before storing the code, so str_like_to_disp_pro_cat keeps its
						// previous value while the spinner shows the no-category option.
						return;
					}
					// Without categories the product display row is hidden and display products is
					// sent as "0".
					str_like_to_disp_pro_cat = "" + SP_NO_I_DONT_WANT;
					sp_display_products.setVisibility(View.GONE);
					txt_sp_display_product.setVisibility(View.GONE);
					relative_product.setVisibility(View.GONE);
					imageViewProductCategory.setVisibility(View.GONE);
					str_like_to_disp_products = "0";

				}
				// when i want to check product catogory only
				else if (pos == SP_YES_ONLY_WITH_CAT) {

					str_like_to_disp_pro_cat = "" + SP_YES_ONLY_WITH_CAT;
					sp_display_products.setVisibility(View.VISIBLE);
					txt_sp_display_product.setVisibility(View.VISIBLE);
					relative_product.setVisibility(View.VISIBLE);
					imageViewProductCategory.setVisibility(View.VISIBLE);
				}
				// when i want to check product catogory with sub
				// product category
				else if (pos == SP_YES_WITH_SUBCAT) {

					str_like_to_disp_pro_cat = "" + SP_YES_WITH_SUBCAT;
					sp_display_products.setVisibility(View.VISIBLE);
					txt_sp_display_product.setVisibility(View.VISIBLE);
					relative_product.setVisibility(View.VISIBLE);
					imageViewProductCategory.setVisibility(View.VISIBLE);
				}

				// Set on every path except the refusal above, so later no-category picks are
				// checked.
				ONCE_FALSE_FLAG = true;
				break;

			case R.id.sp_display_products:

				// Compares with the literal label "Yes", so a yes/no array with another label
				// would read as "0".
				if (parent.getSelectedItem().toString().equals("Yes")) {
					str_like_to_disp_products = "1";
					sp_display_product_manage_inventory.setEnabled(true);
				}

				else {
					str_like_to_disp_products = "0";
					sp_display_product_manage_inventory.setEnabled(false);
				}
				break;

			case R.id.sp_display_manage_inventory:
				if (parent.getSelectedItem().toString().equals("Yes")) {
					str_like_to_manage_inventory = "1";
				} else {
					str_like_to_manage_inventory = "0";
				}

				// Position 0 is Yes, so quantity can be edited only while inventory is managed.
				if (pos == 0){
					sp_display_product_qty.setEnabled(true);
				} else {
					sp_display_product_qty.setEnabled(false);
				}
				break;

			case R.id.sp_display_product_qty:
				if (parent.getSelectedItem().toString().equals("Yes")) {
					str_like_to_product_qty = "1";

				} else {
					str_like_to_product_qty = "0";
				}

				break;

			case R.id.sp_point_for_sale_points:

				points_for_sale_points = parent.getSelectedItem().toString();
				break;

			case R.id.sp_point_for_sale_rs:
				points_for_sale_rs = parent.getSelectedItem().toString();
				break;

			case R.id.sp_vl_for_redem_rs:
				val_for_redem_rs = parent.getSelectedItem().toString();
				break;

			case R.id.sp_vl_for_redem_points:
				val_for_redem_point = parent.getSelectedItem().toString();
				break;

			case R.id.sp_vip_time:
				str_sp_vip_time = parent.getSelectedItem().toString();
				// Drops the word Month, e.g. "3 Month" becomes "3  ", which submit trims to "3".
				str_sp_vip_time = str_sp_vip_time.replaceAll("Month", " ");
				break;

			case R.id.sp_prem_time:
				str_sp_pre_time = parent.getSelectedItem().toString();
				str_sp_pre_time = str_sp_pre_time.replaceAll("Month", " ");
				break;

			case R.id.sp_give_point_to_cust:
				if (parent.getSelectedItem().toString().equals("Yes")) {
					str_give_points_dur_registration = "1";
				} else {
					str_give_points_dur_registration = "0";
					edt_give_point_to_cust.setText("");
				}

				// Yes shows the amount field; No hides and clears it, matching the "0" flag for
				// which isValidate skips the amount check.
				if (pos == 0){
					edt_give_point_to_cust.setVisibility(View.VISIBLE);
				} else if (pos == 1){
					edt_give_point_to_cust.setVisibility(View.GONE);
					edt_give_point_to_cust.setText("");
				}

				break;

			case R.id.sp_use_outstanding:
				if (parent.getSelectedItem().toString().equals("Yes")) {
					str_use_outstanding = "1";
				} else {
					str_use_outstanding = "0";
				}
				break;

		}
	}

	/**
	 * Leaves all fields as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes any dialog left by a pending request when the screen pauses.
		hideProgressDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reset scrolls up and clears the form; submit checks the connection, validates, then posts
	 * every field.
	 */
	@Override
	public void onClick(View v) {

		switch(v.getId()) {
			case R.id.btn_reset:
				scroolToTop();
				allClear();
				break;
			case R.id.btn_submit:
				try {
					if (SmartShopUtil.checkInternet(getActivity())) {
						if (isValidate()) {
							// Forces a fresh dialog rather than reusing one already dismissed.
							pDialog = null;
							showProgressDialog();
							// Computed before the request and captured as finals, so the success
							// branch stores the ratios for the values actually sent; same formulas
							// as in the settings load.
							final Double redemPointCalVal = Double.parseDouble(val_for_redem_rs) /Double.parseDouble(val_for_redem_point);
							final Double pointsForSaleVal = Double.parseDouble(points_for_sale_points)/ Double.parseDouble(points_for_sale_rs);

							// Arguments are positional and must match the order of the interface
							// method's parameters.
							RetrofitClient.getInterface()
									.save_shop_settings(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"),
											read("user_id"),
											read("token_id"),
											edt_email.getText().toString(),
											edt_shop_name.getText().toString(),
											str_shop_type,
											str_like_to_disp_pro_cat,
											str_like_to_disp_products,
											str_like_to_manage_inventory,
											str_like_to_product_qty, has_multi_users,
											str_has_multi_location,
											str_give_points_dur_registration,
											edt_give_point_to_cust.getText().toString().trim(),
											str_use_outstanding,
											points_for_sale_points,
											points_for_sale_rs,
											val_for_redem_point,
											val_for_redem_rs,
											edt_vip_amount.getText().toString(),
											str_sp_vip_time.trim(),
											edt_prem_amount.getText().toString(),
											str_sp_pre_time.trim(),
											edt_min_point_for_redem.getText().toString(),
											edt_manager_nm.getText().toString(),
											edt_manager_ph.getText().toString(),
											edt_shop_address.getText().toString(),
											edtShopPrefix.getText().toString(),
											edt_pincode.getText().toString()).enqueue(
													new Callback<SyncResult>() {

														@Override
														public void onResponse(
																Call<SyncResult> call,
																Response<SyncResult> response) {
															hideProgressDialog();
															// The dialog is hidden first so it closes on every
															// response, including a null body, which ends
															// silently.
															if (response.body() == null)
																return;
															if (response.body().getStatus().equals("1")) {
																// Written only on success, under the same keys the
																// settings load uses.
																write("pointsForSaleVal", String .valueOf(pointsForSaleVal));
																write("redemPointCalVal",	String.valueOf(redemPointCalVal));
																write("min_points_for_redem",edt_min_point_for_redem.getText().toString());
																write("shop_type",str_shop_type);
																write("str_like_to_disp_pro_cat",str_like_to_disp_pro_cat);
																write("str_like_to_disp_products",str_like_to_disp_products);
																write("str_like_to_manage_inventory",str_like_to_manage_inventory);
																write("str_like_to_check_product_quantity",str_like_to_product_qty);
																write("str_has_multi_location",str_has_multi_location);
																write("str_has_multi_shop",has_multi_users);
																write("email", edt_email.getText().toString());
																write("str_give_points_dur_registration",str_give_points_dur_registration);
																write("default_point",edt_give_point_to_cust.getText().toString());
																write("is_using_outstanding", str_use_outstanding);
																write("shop_prefix", edtShopPrefix.getText().toString());

																// Reads the form again at response time, so edits
																// made while the request was pending are what gets
																// stored locally.
																shopKeeperDAO
																		 .update(edt_shop_name.getText().toString().trim(),
																				 edt_shop_address.getText().toString().trim(),
																				 edt_phno.getText().toString().trim(),
																				 edt_pincode.getText().toString().trim(),
																				 edt_email.getText().toString().trim(),
																				 points_for_sale_points,
																				 points_for_sale_rs,
																				 val_for_redem_point,
																				 val_for_redem_rs,
																				 edt_vip_amount.getText().toString().trim(),
																				 str_sp_vip_time.trim(),
																				 edt_prem_amount.getText().toString().trim(),
																				 str_sp_pre_time.trim(),
																				 edt_min_point_for_redem.getText().toString().trim(),
																				 str_shop_type,
																				 has_multi_users,
																				 str_has_multi_location,
																				 str_like_to_disp_pro_cat,
																				 str_like_to_disp_products,
																				 str_give_points_dur_registration,
																				 edt_give_point_to_cust.getText().toString().trim(),
																				 "1",
																				 edt_manager_nm.getText().toString().trim(),
																				 edt_manager_ph.getText().toString().trim(),
																				 edtShopPrefix.getText().toString(),
																				 str_use_outstanding);

																// The toast is skipped when detached, as getActivity
																// would then be null.
																if (getActivity() != null)
																Toast.makeText(getActivity().getApplicationContext(),
																		 getResources().getString(R.string.setting_stored_successfully),
																		 Toast.LENGTH_LONG).show();
															} else {
																if (getActivity() != null)
																Toast.makeText(
																		getActivity().getApplicationContext(),
																		response.body()
																				.getMessage(),
																		Toast.LENGTH_LONG)
																		.show();
															}
														}

														@Override
														public void onFailure(Call<SyncResult> call, Throwable t) {
															// Only logs the failure; the user sees the dialog
															// close without a message.
															hideProgressDialog();
															Log.e(TAG, "onFailure: " + t.getMessage(), t);
														}
													});
						}
					} else {
						Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_found),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// Any exception thrown while validating or building the request, such as from
					// parsing a null spinner value, closes the dialog and is only logged.
					hideProgressDialog();
					Log.d(TAG, "***Exception: " + e);
				}

				break;
		}
	}

	private void toast(String text) {
		// Concatenation turns a null text into "null" instead of throwing.
		Toast.makeText(getActivity(), "" + text, Toast.LENGTH_LONG).show();

	}

	private String getText(EditText et) {
		// Trimmed, so whitespace-only input counts as empty; a null field reads as empty.
		return et == null ? "" : et.getText().toString().trim();
	}

	/**
	 * Animates both scroll offsets to 0 together over 1000 ms; the listener methods are empty.
	 */
	public void scroolToTop() {
		ObjectAnimator anim1 = ObjectAnimator.ofInt(scrollView, "scrollX", 0);
		ObjectAnimator anim2 = ObjectAnimator.ofInt(scrollView, "scrollY", 0);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(1000);
		set.playTogether(anim1, anim2);
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		set.start();
	}

	/**
	 * Must run after view binding and before any shop type response, because it creates
	 * shopTypeMap.
	 */
	private void initAndSetListeners() {

		shopTypeMap = new HashMap<String, String>();

		btn_reset.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		sp_shop_type.setOnItemSelectedListener(this);
		sp_like_product_cat.setOnItemSelectedListener(this);
		sp_display_products.setOnItemSelectedListener(this);
		sp_display_product_manage_inventory.setOnItemSelectedListener(this);
		sp_display_product_qty.setOnItemSelectedListener(this);
		sp_give_point_to_cust.setOnItemSelectedListener(this);
		sp_use_outstanding.setOnItemSelectedListener(this);

		sp_point_for_sale_points.setOnItemSelectedListener(this);
		sp_point_for_sale_rs.setOnItemSelectedListener(this);
		sp_vl_for_redem_rs.setOnItemSelectedListener(this);
		sp_vl_for_redem_points.setOnItemSelectedListener(this);
		sp_prem_time.setOnItemSelectedListener(this);
		sp_vip_time.setOnItemSelectedListener(this);

		// Each numeric field gets a DecimalDigitsInputFilter with the same arguments.
		edt_give_point_to_cust.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(11, 2) });

		// Starting value, replaced when saved settings load.
		edt_give_point_to_cust.setText("0.00");
		edt_min_point_for_redem.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(11, 2)});
		edt_vip_amount.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(11, 2)});
		edt_prem_amount.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(11, 2)});

	}
}
