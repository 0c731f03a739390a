/*
 * Shows a form that either adds a user or edits the one passed in the launching intent under
 * "selectedUser", stores it through UserDAO and then starts UploadDataService. onCreate binds the
 * views and reads the shop keeper's has_multi_locations flag. When that flag is "1" it fills the
 * location spinner from LocationDAO; otherwise it hides the location row, and the location ids
 * keep "0" or the edited user's values. Submit requires both fields, a ten-digit number that
 * SmartShopUtil.checkPhoneNumber accepts and that no other non-deleted user holds, then saves or
 * updates. flag_service records that an upload was started, and broadcastMethod closes the screen
 * only once it is set.
 */
package com.dratatia.settings.Users;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.settings.Locations.LocationDAO;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.Locations;
import model.User;

import util.SmartShopUtil;

public class AddUserActivity extends BaseActivity {
    @BindView(R.id.edt_shop_name)
    EditText edt_user_name;
    @BindView(R.id.edt_phno)
    EditText edt_phone_num;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.txt_add_user)
    TextView txt_add_user;
    @BindView(R.id.sp_location)
    Spinner sp_location;


    /**
     * Holds the shop_keeper row's has_multi_locations value; only the exact string "1" turns on
     * the location picker.
     */
    String SHOP_HAS_MULTI_LOCATIONS = "";

    UserDAO userDAO;
    LocationDAO locationDAO;
    /**
     * Spinner titles in the order LocationDAO returned the locations, so adapter position i is the
     * i-th location.
     */
    List locationTitles = new ArrayList();

    /**
     * For an edit this is the deserialized user and is updated in place; for an add, setUser
     * replaces it with a new object just before saving.
     */
    User user;
    int local_id = 0;
    String server_id = "0";

    /**
     * Phone number the edited user had when the screen opened; submit compares against it to
     * decide whether the duplicate check is needed.
     */
    String exist_user_num = "";
    /**
     * Becomes true only after a save or update has started UploadDataService; broadcastMethod
     * ignores broadcasts until then.
     */
    boolean flag_service = false;

    @BindView(R.id.relative_location)
    RelativeLayout relative_location;

    /**
     * Maps a location's local id, as a string, to its shop title; the spinner shows titles, so the
     * id is recovered by reverse lookup.
     */
    HashMap<String, String> locationMap;
    OfflineMasterDAO offlineMasterDAO;
    /**
     * Location ids are kept as strings and parsed with Integer.parseInt in setUser and updateUser,
     * so they must hold digits when submit runs.
     */
    String selected_location_local_id = "0";
    String selected_location_server_id = "0";
    /**
     * True only when a user came in the intent extras; it chooses update over save on submit.
     */
    boolean flag;
    private String TAG = getClass().getSimpleName();

    /**
     * Linear scan over all keys that returns the first key whose value equals the given value, or
     * null when no value matches.
     */
    public static Object getKeyFromValue(Map hm, Object value) {
        for (Object o : hm.keySet()) {
            if (hm.get(o).equals(value)) {
                return o;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        offlineMasterDAO = new OfflineMasterDAO(AddUserActivity.this);
        userDAO = new UserDAO(this);
        locationDAO = new LocationDAO(this);
        user = new User();
        locationMap = new HashMap<String, String>();
        ButterKnife.bind(this);
        edt_phone_num.setHint(getResources().getString(R.string.phone_number));
        edt_phone_num.setInputType(InputType.TYPE_CLASS_NUMBER);
        setActionBarDetail(getString(R.string.title_activity_add_user));
        // Read before the location branch below, because that branch decides whether the spinner
        // is filled or hidden.
        SHOP_HAS_MULTI_LOCATIONS = SmartShopUtil.getDB(AddUserActivity.this).getSingleColumnShopKeeper("has_multi_locations", "shop_keeper");

        try {
            // Any extras at all are taken as edit mode; the User is expected under the
            // "selectedUser" key.
            Bundle data = getIntent().getExtras();
            if (data != null) {
                user = (User) data.getSerializable("selectedUser");
                edt_user_name.setText(user.getOwnerName());
                edt_phone_num.setText(user.getPhoneNumber());
                exist_user_num = user.getPhoneNumber();
                local_id = user.getLocal_id();
                server_id = user.getId();
                selected_location_local_id = user.getLocation_local_id() + "";
                selected_location_server_id = user.getLocation_id() + "";
                // Set only after every field has been copied, so an exception earlier in this
                // block is logged and leaves the screen in add mode.
                flag = true;
                setActionBarDetail(user.getOwnerName());
                txt_add_user.setText(getResources().getString(R.string.edit_user));
                // Puts the cursor after the prefilled name instead of at its start.
                int pos = edt_user_name.getText().length();
                edt_user_name.setSelection(pos);
            }
        } catch (Exception e) {
            Log.v("", "Exception in update : " + e);
        }
        // Runs after the edit block so user.getLocation_local_id() already holds the edited user's
        // location when setSpinText preselects it.
        if (SHOP_HAS_MULTI_LOCATIONS.equals("1")) {
            getShopLocationFromLocal();
        } else {
            sp_location.setVisibility(View.GONE);
            relative_location.setVisibility(View.GONE);
        }
        // An input connection on the phone field, created with fullEditor true, so the watcher
        // below can delete text by sending key events.
        final BaseInputConnection tfInputMobileNo = new BaseInputConnection(edt_phone_num, true);
        edt_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A phone number may not start with 0, so delete it right away
                if (edt_phone_num.getText().toString().length() == 1
                        && edt_phone_num.getText().toString()
                        .equalsIgnoreCase("0")) {
                    // Example: typing "0" into the empty field gives text "0" of length 1, so a
                    // DEL key-down is sent and the field empties; "10" stays because only
                    // one-character text is checked.
                    tfInputMobileNo.sendKeyEvent(new KeyEvent(
                            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Checks run in this order: non-empty fields, then length exactly 10, then
                    // checkPhoneNumber's result; a 9-digit number gets the ten-digit message even
                    // if fl is false.
                    if (isValidate()) {
                        boolean fl = SmartShopUtil.checkPhoneNumber(getApplicationContext(), edt_phone_num.getText().toString());
                        if (edt_phone_num.getText().toString().length() == 10) {
                            if (fl) {
                                if (flag) {
                                    // An unchanged number skips the lookup, which would otherwise
                                    // find this user's own row and reject the edit.
                                    if (!exist_user_num.equals(getText(edt_phone_num))) {
                                        if (userDAO.checkIfPhoneNumberAllreadyUsed(edt_phone_num.getText().toString())) {
                                            toast(getResources().getString(R.string.phone_number_already_registered));
                                            return;
                                        }
                                    }

                                    // updateUser changes the existing object, so its local_id and
                                    // server id remain and userDAO.update can find the row by
                                    // local_id.
                                    updateUser();

                                    userDAO.update(user);
                                    // The dialog stays up until broadcastMethod dismisses it after
                                    // the upload service reports back.
                                    showProgressDialog();
                                    flag_service = true;
                                    startService(new Intent(AddUserActivity.this, UploadDataService.class));
                                } else {

                                    if (userDAO.checkIfPhoneNumberAllreadyUsed(edt_phone_num.getText().toString())) {
                                        toast(getResources().getString(R.string.phone_number_already_registered));
                                        return;
                                    }

                                    // setUser builds a fresh User from the form, so nothing from a
                                    // previous object carries into the inserted row.
                                    setUser();

                                    userDAO.save(user);
                                    showProgressDialog();
                                    flag_service = true;
                                    startService(new Intent(AddUserActivity.this, UploadDataService.class));

                                }

                            } else {
                                toast(getResources().getString(R.string.phone_number_not_valid));
                            }
                        } else {
                            toast(getResources().getString(R.string.phone_number_contains_ten_digit));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the checks or the save, such as a NumberFormatException
                    // from parsing the location ids, are logged here, and the screen stays open
                    // without a dialog.
                    Log.e(TAG, "onClick: " + e.getMessage(), e.getCause());
                    e.printStackTrace();

                }
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allClear();
            }
        });
        sp_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the chosen title back into its local id by a reverse lookup in locationMap.
                // If two locations share a title, which id is returned depends on HashMap
                // iteration order. The spinner also reports its initial selection, so the "0"
                // defaults get overwritten from the first or preselected location.
                selected_location_local_id = (String) getKeyFromValue(locationMap, parent.getItemAtPosition(position).toString());
                selected_location_server_id = "" + locationDAO.getLiveIDFromLocalId(Integer.parseInt(selected_location_local_id));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void broadcastMethod() {
        // Broadcasts that arrive before a save or update started the service are ignored; after
        // that, the first one closes the dialog and the screen.
        if (flag_service == true) {
            if (pDialog != null)
                pDialog.dismiss();
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
    }
    /**
     * Clears only the two text fields; the location choice, flag and ids stay, so submitting after
     * a reset in edit mode still updates the same user.
     */
    private void allClear() {
        edt_phone_num.setText("");
        edt_user_name.setText("");
    }

    /**
     * Stops at the first empty field, showing a toast and moving focus there; phone format and
     * length are left to the submit handler.
     */
    public boolean isValidate() {
        if (getText(edt_user_name).isEmpty()) {
            toast(getResources().getString(R.string.enter_name));
            edt_user_name.requestFocus();
            return false;
        }
        if (getText(edt_phone_num).isEmpty()) {
            toast(getResources().getString(R.string.enter_phno));
            edt_phone_num.requestFocus();
            return false;
        }

        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a new User stamped with the current local time as yyyy-MM-dd HH:mm:ss and is_update
     * 1; UserDAO.updateLiveID later resets is_update to 0.
     */
    private void setUser() {
        user = new User();
        user.setOwnerName(edt_user_name.getText().toString().trim());
        user.setPhoneNumber(edt_phone_num.getText().toString().trim());
        user.setIs_update(1);
        user.setCreatedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.setLocation_id(Integer.parseInt(selected_location_server_id));
        user.setLocation_local_id(Integer.parseInt(selected_location_local_id));
    }

    /**
     * Leaves created date and server id as loaded and overwrites name, phone and location ids,
     * setting is_update back to 1 so the change is uploaded again.
     */
    private void updateUser() {
        user.setLocal_id(local_id);
        user.setOwnerName(edt_user_name.getText().toString().trim());
        user.setPhoneNumber(edt_phone_num.getText().toString().trim());
        user.setIs_update(1);
        user.setLocation_id(Integer.parseInt(selected_location_server_id));
        user.setLocation_local_id(Integer.parseInt(selected_location_local_id));
    }

    /**
     * Fills locationTitles and locationMap from the same list in one pass, so both describe the
     * same locations; then binds the adapter, preselects the edited user's location and dismisses
     * any dialog that is showing.
     */
    private void getShopLocationFromLocal() {
        List locations = new ArrayList();
        locations = locationDAO.getLocations();
        for (int i = 0; i < locations.size(); i++) {
            locationTitles.add(((Locations) locations.get(i)).getShopTitle());
            locationMap.put("" + ((Locations) locations.get(i)).getLocal_id(), ((Locations) locations.get(i)).getShopTitle());
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, locationTitles);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_location.setAdapter(dataAdapter);
        setSpinText(sp_location, user.getLocation_local_id(), locationMap, dataAdapter);
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Finds the map key whose integer value equals data and selects the first adapter position
     * holding its title; e.g. data 3 with "3" mapped to "Main" selects "Main"; with no matching
     * key the selection stays unchanged.
     */
    public void setSpinText(Spinner sp, int data, HashMap<String, String> _map, ArrayAdapter adapter) {
        Set<String> map_set = _map.keySet();
        for (String key : map_set) {
            if (Integer.parseInt(key) == data) {
                sp.setSelection(adapter.getPosition(locationMap.get(key)));
                break;
            }
        }
    }
}
