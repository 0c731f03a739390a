/*
 * Shows and edits the shop owner's profile: name and password, plus the selected location for
 * shops flagged as having multiple locations. onCreateView binds the views, reads the
 * multi-location flag, loads the stored profile through MyProfileDAO and fills the form. The
 * spinner shows shop titles and maps the chosen title back to a location local id through
 * locationMap. Submit validates the form, resolves the location to its server id and stores it,
 * saves the profile marked is_update 1, starts UploadDataService, then logs out after the user
 * answers a prompt.
 */
package com.dratatia.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Locations;
import model.MyProfile;

import util.SmartShopUtil;

public class MyProfileFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.edt_owner_name)
    EditText edt_owner_name;
    @BindView(R.id.edt_owner_mobile)
    EditText edt_owner_mobile;
    @BindView(R.id.edt_pass)
    EditText edt_pass;
    @BindView(R.id.edt_retype_pass)
    EditText edt_retype_pass;
    @BindView(R.id.sp_location)
    Spinner sp_location;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.relative_location)
    RelativeLayout relative_location;
    @BindView(R.id.scrollViewProfile)
    ScrollView scrollViewProfile;
    private ProgressDialog pDialog;
    /**
     * This raw list is shared with the spinner adapter; getShopLocationFromLocal appends titles in
     * the order LocationDAO returns them.
     */
    List locationTitles = new ArrayList();
    LocationDAO locationDAO;
    MyProfileDAO myProfileDAO;
    MyProfile myProfile;
    /**
     * Maps a location's local id, written as a decimal string, to its shop title. For example, key
     * "5" holds the title of local location 5.
     */
    HashMap<String, String> locationMap;
    /**
     * The local id is set by the spinner listener; the server id is derived from it on submit.
     */
    String selected_location_local_id, selected_location_server_id;

    /**
     * Stays empty until init reads has_multi_locations. Only the exact string "1" turns on the
     * location picker and the location step of submit.
     */
    String SHOP_HAS_MULTI_LOCATIONS = "";

    /**
     * Scans linearly and returns the first key whose value equals the given one, or null when none
     * does. With duplicate titles, the key returned depends on HashMap iteration order.
     */
    public static Object getKeyFromValue(Map hm, Object value) {
        for (Object o : hm.keySet()) {
            if (hm.get(o).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private String TAG = this.getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.activity_my_profile,
                container, false);

        // Binding must come before init and the setText calls below, because they use the bound
        // views.
        ButterKnife.bind(this, rootView);
        hideKeyboard();
        init();


        if (!SmartShopUtil.checkInternet(getActivity()))
            toast(getResources().getString(R.string.need_internet));

        // The profile and locationDAO must exist before getShopLocationFromLocal runs, since it
        // reads myProfile.selected_location_server to preselect the spinner.
        myProfileDAO = new MyProfileDAO(getActivity());
        locationDAO = new LocationDAO(getActivity());
        myProfile = myProfileDAO.getMyProfile();

        // Any failure while filling the form is only logged, leaving the remaining fields unset;
        // the listener setup below still runs.
        try {
            if (SHOP_HAS_MULTI_LOCATIONS.equals("1")) {
                getShopLocationFromLocal();
            } else {
                sp_location.setVisibility(View.GONE);
                relative_location.setVisibility(View.GONE);
            }

            edt_owner_name.setText(myProfile.owner_name);
            // Admins see the value getSingleColumnShopKeeper returns for shop_phone_number and
            // shop_keeper; other users see the value for phone_number and user.
            String user_type = SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "user_type");
            if (user_type.equalsIgnoreCase("admin")) {
                edt_owner_mobile.setText(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("shop_phone_number", "shop_keeper"));

            } else {
                edt_owner_mobile.setText(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("phone_number", "user"));
            }

            // Puts the cursor after the last character of the loaded name.
            int myPosition = edt_owner_name.getText().length();
            edt_owner_name.setSelection(myPosition);
        }
        catch(Exception e){
            Log.d(TAG, "Exception: " + e);
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!SmartShopUtil.checkInternet(getActivity())) {
                        toast(getResources().getString(R.string.need_internet));
                        return;
                    }

                    // A failed check has already shown a toast and focused the field, so submit
                    // just stops.
                    if (!isValidate())
                        return;

                    if (SHOP_HAS_MULTI_LOCATIONS.equals("1")) {

                        // Turns the spinner's local id into the location's server id through
                        // LocationDAO. If no item was ever selected, the id is null, parseInt
                        // throws, and the outer catch logs it without saving anything.
                        int selected_local_id = Integer.parseInt(selected_location_local_id);
                        int selected_server_Id = locationDAO.getLiveIDFromLocalId(selected_local_id);
                        selected_location_server_id = selected_server_Id + "";

                        myProfile.selected_location_local = selected_local_id;
                        myProfile.selected_location_server = selected_server_Id;

                        // The server id goes to settings under selected_location_id and to the
                        // shop keeper's location_id column, before the profile row itself is
                        // updated.
                        write("selected_location_id", selected_location_server_id);

                        SmartShopUtil.getDB(getActivity()).
                                UpdateSingleColumnShopKeeper(
                                        "shop_keeper"
                                        , selected_location_server_id
                                        , "location_id");

                    }

                    if (myProfile != null)
                        myProfile.local_id = myProfile.local_id;
                    else
                        myProfile.local_id = 1;


                    // is_update 1 marks the row as waiting to sync. The password is replaced only
                    // when the trimmed field has text, so an empty field keeps the stored
                    // password.
                    myProfile.owner_name = edt_owner_name.getText().toString();
                    myProfile.is_update = 1;
                    if (!getText(edt_pass).isEmpty())
                        myProfile.pwd = edt_pass.getText().toString();


                    myProfileDAO.update(myProfile);

                    // The service is started only after the row has been saved, so the changes are
                    // already in the database when it starts.
                    getActivity().startService(new Intent(getActivity(), UploadDataService.class));
                    toast(getResources().getString(R.string.profile_update_successfully));

                    // After the user answers the non-cancelable prompt, the callback waits 3000 ms
                    // and then logs out. If the wait is interrupted, this is logged and the logout
                    // is skipped.
                    SmartShopUtil.askForInputNonCancelable(getActivity(), new AlertDialogCallback<String>() {
                                @Override
                                public void alertDialogCallback(String result) {
                                    try {
                                        Log.d(TAG, "alertDialogCallback: thread sleep before");
                                        Thread.sleep(3000);
                                        Log.d(TAG, "alertDialogCallback: thread sleep after");
                                        Log.d(TAG, "alertDialogCallback: logout call");
                                        SmartShopUtil.logout(getActivity());

                                    } catch (InterruptedException e) {
                                        Log.e(TAG, "alertDialogCallback: " + e.getMessage(), e.getCause());
                                    }


                }
            }, getResources().getString(R.string.required_logout_for_change_location));

        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage(), e.getCause());

                }
            }

        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartShopUtil.scrollToTop(scrollViewProfile);
                allClear();
            }
        });

        sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks the shown title up in locationMap to get back the local id as a string.
                selected_location_local_id = (String) getKeyFromValue(locationMap, parent.getItemAtPosition(position).toString());
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        return rootView;

    }


    /**
     * Clears the name and both password fields and moves the spinner to its first entry. The
     * mobile field is left as is, and nothing is saved.
     */
    private void allClear() {
        edt_owner_name.setText("");
        sp_location.setSelection(0);
        edt_pass.setText("");
        edt_retype_pass.setText("");
    }


    /**
     * The name is required, and the password pair is checked only if either field has text. For
     * example, pass "abc12" fails the length check (5 < 6); an empty pass with retype "x" asks for
     * the password; both empty passes, and the stored password is kept.
     */
    public boolean isValidate() {
        if (getText(edt_owner_name).isEmpty()) {
            toast(getResources().getString(R.string.enter_owner_name));
            edt_owner_name.requestFocus();
            return false;
        }
        if (!(getText(edt_pass).isEmpty()) || !(getText(edt_retype_pass).isEmpty())) {
            if (getText(edt_pass).isEmpty() && !(getText(edt_retype_pass).isEmpty())) {
                toast(getResources().getString(R.string.enter_password));
                edt_pass.requestFocus();
                return false;
            } else if (getText(edt_pass).length() < 6) {
                toast(getResources().getString(R.string.valid_password));
                edt_pass.requestFocus();
                return false;
            } else if (getText(edt_retype_pass).isEmpty()) {
                toast(getResources().getString(R.string.enter_retype_password));
                edt_retype_pass.requestFocus();
                return false;
            } else if (getText(edt_retype_pass).length() < 6) {
                toast(getResources().getString(R.string.retype) + getResources().getString(R.string.valid_password));
                edt_retype_pass.requestFocus();
                return false;
            } else if (!(getText(edt_pass).equals(getText(edt_retype_pass)))) {
                toast(getResources().getString(R.string.password_match));
                edt_pass.requestFocus();
                return false;
            }
        }
        return true;
    }


    /**
     * This runs before the profile is loaded; the flag read here decides, right after, whether the
     * location spinner is filled or hidden.
     */
    private void init() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        SHOP_HAS_MULTI_LOCATIONS = SmartShopUtil.getDB(getActivity())
                .getSingleColumnShopKeeper("has_multi_locations"
                        , "shop_keeper");

        locationMap = new HashMap<String, String>();
    }


    private void getShopLocationFromLocal() {

        ArrayList locations = locationDAO.getLocations();
        for (int i = 0; i < locations.size(); i++) {
            locationTitles.add(((Locations) locations.get(i)).getShopTitle());
            locationMap.put(((Locations) locations.get(i)).getLocal_id() + "", ((Locations) locations.get(i)).getShopTitle());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, locationTitles);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_location.setAdapter(dataAdapter);
        // Preselects the stored location: the profile's server id is turned into a local id, then
        // setSpinText selects that id's title.
        int selected_local_id = locationDAO.getLocalIdFromServerIDForProfile(myProfile.selected_location_server);
        setSpinText(sp_location, selected_local_id, locationMap, dataAdapter);
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Parses each key as an int and selects the adapter position of the first key equal to
     * SelectedID. If none matches, the spinner keeps its current selection.
     */
    public void setSpinText(Spinner spin, int SelectedID, HashMap<String, String> map, ArrayAdapter adapter) {
        for (String key : map.keySet()) {
            if (Integer.parseInt(key) == SelectedID) {
                spin.setSelection(adapter.getPosition(locationMap.get(key)));
                break;
            }
        }
    }

    protected void toast(CharSequence text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected void write(String key, String value) {
        SmartShopUtil.WriteSharePrefrenceForSettings(getActivity(), key, value);
    }

    @Override
    protected String getText(EditText edt) {
        // Returns trimmed text, or an empty string for a null field, so callers can use isEmpty
        // and length directly.
        return edt == null ? "" : edt.getText().toString().trim();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the add and search actions while this screen is shown.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


}
