/*
 * Form screen that either adds a new shop location or edits one passed in under the "selectedLoca"
 * extra. onCreate binds the views, and when the extra is present it fills the form and switches to
 * edit mode. Submit validates the inputs, then updates or inserts the row through LocationDAO,
 * shows a progress dialog and starts UploadDataService. broadcastMethod closes the screen, but
 * only after a submit has set flag_service. Reset empties the inputs without leaving edit mode.
 */
package com.dratatia.settings.Locations;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.OfflineMaster.OfflineMasterDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import model.Locations;

public class AddLocationActivity extends BaseActivity {

    @BindView(R.id.edt_shop_name)
    EditText edt_shop_name;

    @BindView(R.id.edt_addres)
    EditText edt_addres;

    @BindView(R.id.edt_loc_prefix)
    EditText edtLocPrefix;

    @BindView(R.id.edt_invoice_series)
    EditText edtInvoiceSeries;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.btn_reset)
    Button btn_reset;

    @BindView(R.id.txt_add_location)
    TextView txt_add_location;

    /**
     * Writes the location rows to the local database; it is created in onCreate before any click
     * can use it.
     */
    LocationDAO locationDAO;
    OfflineMasterDAO offlineMasterDAO;

    String server_id = "0";
    /**
     * Row key of the location being edited; updateLocation copies it back so the update hits the
     * same row.
     */
    int local_id = 0;

    /**
     * Stays false until a submit starts the upload, so broadcastMethod ignores any broadcast that
     * arrives earlier.
     */
    boolean flag_service = false;

    /**
     * In edit mode this is the object taken from the extras; in add mode setLocations replaces it
     * with a new one.
     */
    Locations locations;
    /**
     * True only when a location was loaded from the extras; it selects update over insert on
     * submit.
     */
    boolean flag;

    private String TAG = this.getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        // Binding must come before any view field is used, or those fields are still null.
        ButterKnife.bind(AddLocationActivity.this);
        setActionBarDetail(getString(R.string.title_activity_add_location));

        locationDAO = new LocationDAO(AddLocationActivity.this);
        offlineMasterDAO=new OfflineMasterDAO(AddLocationActivity.this);

        try {

            // Extras without "selectedLoca" give a null location. Its first getter then throws,
            // the catch logs it, and flag stays false, so the screen acts as an add form.
            Bundle b = getIntent().getExtras();

            if (b != null) {
                locations = (Locations) b.getSerializable("selectedLoca");
                edt_shop_name.setText(locations.getShopTitle());
                edt_addres.setText(locations.getShopAddress());
                edtLocPrefix.setText(locations.getLocationPrefix());
                // String concatenation turns the stored value into text before it is passed to
                // setText.
                edtInvoiceSeries.setText(locations.getInvoiceStartno() +"");
                server_id = locations.getId();
                local_id = locations.getLocal_id();
                flag = true;
                setActionBarDetail(locations.getShopTitle());
                txt_add_location.setText(getResources().getString(R.string.edit_location));

                // Puts the cursor at the end of the pre-filled title.
                int pos = edt_shop_name.getText().length();
                edt_shop_name.setSelection(pos);

            }

        } catch (Exception e) {
            Log.e(TAG, "Exception in update : " + e.getMessage(), e.getCause());
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // A failed check has already shown a toast and focused the field, and nothing
                    // is saved or uploaded.
                    if (isValidate()) {

                        if (flag) {
                            // The form values are copied onto the loaded object first, so update
                            // writes the edited text under its local_id.
                            updateLocation();

                            locationDAO.update(locations);

                            toast(getResources().getString(R.string.location_updated_successfully));

                        } else {

                            // A new object is built from the form, and save inserts it as a new
                            // row.
                            setLocations();

                            locationDAO.save(locations);

                            toast(getResources().getString(R.string.location_added_successfully));

                        }

                        // The dialog stays up until broadcastMethod dismisses it after the upload
                        // service reports back.
                        showProgressDialog();
                        flag_service = true;
                        startService(new Intent(AddLocationActivity.this, UploadDataService.class));

                    }

                } catch (Exception e) {
                    // Failures are only logged; the user sees no message, and the screen stays
                    // open.
                    Log.e(TAG, "onClick: " + e.getMessage(), e.getCause());
                }

            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                allClear();

            }
        });
    }


    /**
     * Runs when the base class receives its broadcast. It leaves the screen with the back
     * animation, but only once a submit has started the upload.
     */
    @Override
    protected void broadcastMethod() {
        if(flag_service){
            if (pDialog != null) {
                pDialog.dismiss();
            }
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
    }

    /**
     * is_update 1 marks the row as changed locally, which is what
     * getLocationsPendingToSync("is_update") selects. created_at uses the "yyyy-MM-dd HH:mm:ss"
     * text form, which sorts in time order.
     */
    private void setLocations() {
        locations = new Locations();

        locations.setShopTitle(edt_shop_name.getText().toString().trim());
        locations.setShopAddress(edt_addres.getText().toString().trim());
        locations.setLocationPrefix(edtLocPrefix.getText().toString().trim());
        locations.setInvoiceStartno(edtInvoiceSeries.getText().toString().trim());
        locations.setIsUpdated(1);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());

        locations.setCreatedAt(currentDateandTime);
    }

    /**
     * Unlike setLocations, this keeps the loaded object's id and created date and only overwrites
     * the editable fields.
     */
    private void updateLocation() {
        locations.setLocal_id(local_id);
        locations.setShopTitle(edt_shop_name.getText().toString().trim());
        locations.setShopAddress(edt_addres.getText().toString().trim());
        locations.setLocationPrefix(edtLocPrefix.getText().toString().trim());
        locations.setInvoiceStartno(edtInvoiceSeries.getText().toString().trim());
        locations.setIsUpdated(1);
    }

    /**
     * Checks run in order and stop at the first failure. The prefix must be at least three
     * characters, so "AB" fails and "ABC" passes. The invoice series is only checked for being
     * non-empty.
     */
    public boolean isValidate() {

        if (getText(edt_shop_name).isEmpty()) {
            toast(getResources().getString(R.string.enter_location_title));
            edt_shop_name.requestFocus();
            return false;
        } else if (getText(edtLocPrefix).isEmpty()) {
            toast(getResources().getString(R.string.enter_location_prefix));
            edtLocPrefix.requestFocus();
            return false;
        } else if (getText(edtLocPrefix).length() < 3) {
            toast(getResources().getString(R.string.validate_location_preference));
            edtLocPrefix.requestFocus();
            return false;
        } else if (getText(edtInvoiceSeries).isEmpty()) {
            toast(getResources().getString(R.string.enter_invoice_start_series));
            edtInvoiceSeries.requestFocus();
            return false;
        } else if (getText(edt_addres).isEmpty()) {
            toast(getResources().getString(R.string.enter_location_address));
            edt_addres.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // The custom exit animation is applied after the screen is finished.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The action bar home button leaves the screen the same way as back.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the inputs are emptied. flag and locations stay as they were, so submitting after a
     * reset in edit mode still updates the same row.
     */
    public void allClear() {
        edt_shop_name.setText("");
        edt_addres.setText("");
        edtInvoiceSeries.setText("");
        edtLocPrefix.setText("");
    }

    /**
     * Reuses the categories menu with its add and search items hidden, so only the menu's
     * remaining items show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);

        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);

        return true;
    }
}
