/*
 * Lets the user add a vendor, or edit one passed in the launching intent, and saves it through
 * VendorDAO after the form passes validation. onCreate builds the DAO. If an "editVendor" extra is
 * present, it sets flag, keeps that Vendor and fills the form from it, remembering its phone
 * number in existing_num. Submit runs isValidate and, only if it passes, addUpdateVendor. That
 * method either copies the form into the kept Vendor (updateVendor) or builds a new one
 * (newVendor), stores it, starts UploadDataService and closes the screen. Reset scrolls to the top
 * and empties the form.
 */
package com.dratatia.vendors;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dratatia.common.BaseActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import model.Vendor;

import util.SmartShopUtil;

public class AddVendorActivity extends BaseActivity
{

    @BindView(R.id.scrollViewCustomer)
    ScrollView scrollViewCustomer;

    @BindView(R.id.edt_name)
    EditText edt_name;

    @BindView(R.id.edt_phno)
    EditText edt_phno;

    @BindView(R.id.edt_email)
    EditText edt_email;

    @BindView(R.id.edt_addres)
    EditText edt_addres;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.btn_reset)
    Button btn_reset;

    @BindView(R.id.txt_add_vendor)
    TextView txt_add_vendor;

    @BindView(R.id.edt_gstin_number)
    EditText edt_gstin_number;

    @BindView(R.id.sp_tax_type)
    Spinner sp_tax_type;

    private VendorDAO vendorDAO;
    /**
     * True only in edit mode; addUpdateVendor uses it to choose update over save.
     */
    private boolean flag;
    /**
     * In edit mode this is the object taken from the intent and changed in place by updateVendor;
     * in add mode newVendor creates it just before saving.
     */
    private Vendor vendor;
    private long result;
    private String TAG = getClass().getSimpleName();

    /**
     * The phone number the edited vendor had when the screen opened, empty in add mode;
     * addUpdateVendor compares it with the field to decide whether the duplicate-number check is
     * needed.
     */
    private String shopId,existing_num = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vendor);
        setActionBarDetail(getString(R.string.title_activity_add_vendor));
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        vendorDAO = new VendorDAO(getApplicationContext());
        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            if (extras.containsKey("editVendor"))
            {
                flag = true;
                txt_add_vendor.setText("Edit Vendor");
                // The extra is read with getSerializable and cast, so the caller must have put a
                // Vendor under this key.
                vendor = (Vendor) extras.getSerializable("editVendor");
                Log.d(TAG, "onCreate: "+ vendor.getLocal_id());
                edt_name.setText("" + vendor.getName());
                edt_phno.setText("" + vendor.getPhoneNumber());
                existing_num = ""+ vendor.getPhoneNumber();
                edt_email.setText("" + vendor.getEmail());
                edt_gstin_number.setText(""+vendor.getGst_tin_number());
                edt_addres.setText("" + vendor.getAddress());
                // A stored "S" selects spinner position 0 and any other value selects position 1,
                // which matches the 0 to "S" and 1 to "I" mapping used when saving.
                if (vendor.getV_tax_applicable().equalsIgnoreCase("S")){
                    sp_tax_type.setSelection(0);
                }else {
                    sp_tax_type.setSelection(1);
                }
                 // Puts the cursor after the prefilled name; a name of "Ravi" gives a selection at
                 // 4.
                 int textEnd = edt_name.getText().length();
                edt_name.setSelection(textEnd);
                // In edit mode the action bar title set above is replaced by the vendor's name.
                setActionBarDetail(vendor.getName());

                hideKeyboard();
            }
        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                hideKeyboard();
                // isValidate shows its own toast on failure, so nothing more is needed when it
                // returns false.
                if (isValidate())
                {
                    addUpdateVendor();
                }
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                SmartShopUtil.scrollToTop(scrollViewCustomer);
                allClear();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);

        MenuItem menuItem = menu.findItem(R.id.action_add);
        menuItem.setVisible(false);

        MenuItem menu_search_view = menu.findItem(R.id.action_search);
        menu_search_view.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home/Up closes the screen.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the checks in order and stops at the first failure, showing a toast. The name must be
     * non-empty. The phone must be non-empty, at least 10 characters and accepted by
     * checkPhoneNumber. The email is optional but must be valid if given. The GSTIN is mandatory
     * only under a shop setting, and any GSTIN entered must be exactly 15 characters with digits
     * in its first two places; "27ABCDE1234F1Z5" passes, while "ABCDE..." fails at the first
     * character.
     */
    public boolean isValidate(){

        if (getText(edt_name).isEmpty()) {
            toast(getResources().getString(R.string.enter_name));
            edt_name.requestFocus();
            return false;
        }

        if (getText(edt_phno).isEmpty()) {
            toast(getResources().getString(R.string.enter_phno));
            edt_phno.requestFocus();
            return false;
        }
        // Only a length under 10 is rejected here; "9876543210" passes, and longer input is left
        // to checkPhoneNumber. This check and the next one do not move focus.
        if (getText(edt_phno).toString().length() < 10) {
            toast(getResources().getString(R.string.phone_number_contains_ten_digit));
            return false;
        }
        if (!SmartShopUtil.checkPhoneNumber(getApplicationContext(),edt_phno.getText().toString())) {
            toast(getResources().getString(R.string.phone_number_not_valid));
            return false;
        }
        // An empty email is allowed; only a non-empty one is checked for format.
        if (!getText(edt_email).isEmpty() && !SmartShopUtil.isValidEmail(getText(edt_email)))
        {
            toast(getResources().getString(R.string.valid_email));
            edt_email.requestFocus();
            return false;
        }
        // Vendor GSTIN number: required when the shop keeper setting asks for it
        String vendorGstRequired = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("vendor_gst_required",
                "shop_keeper");

        // The shop keeper column must equal "1", ignoring case, for an empty GSTIN to be rejected;
        // any other value lets the field stay empty.
        if (vendorGstRequired.equalsIgnoreCase("1"))
        {
            if (getText(edt_gstin_number).length() == 0)
            {

                    toast(getResources().getString(R.string.enter_gstin_no));
                    edt_gstin_number.requestFocus();
                    return false;

            }
        }
        // This block runs whenever a GSTIN was typed, whether or not the setting requires one.
        if ( getText(edt_gstin_number).length() > 0 )
        {
            // Exactly 15 characters are accepted, so 14 or 16 are rejected before the character
            // checks, which also guarantees that the substring calls below stay in range.
            if (getText(edt_gstin_number).length() != 15){
                toast(getResources().getString(R.string.valid_gstin_no));
                edt_gstin_number.requestFocus();
                return false;
            }

            // Each flag below is true when the character is not that digit, so isNotDigit ends
            // up true only for a non-digit, which is the case that is rejected.
            String gstStartFirstDigit = edt_gstin_number.getText().toString().substring(0,1);

            boolean isNotZero = ! (gstStartFirstDigit.equals("0"));
            boolean isNotOne = ! (gstStartFirstDigit.equals("1"));
            boolean isNotTwo = ! (gstStartFirstDigit.equals("2"));
            boolean isNotThree = ! (gstStartFirstDigit.equals("3"));
            boolean isNotFour = ! (gstStartFirstDigit.equals("4"));
            boolean isNotFive = ! (gstStartFirstDigit.equals("5"));
            boolean isNotSix = ! (gstStartFirstDigit.equals("6"));
            boolean isNotSeven = ! (gstStartFirstDigit.equals("7"));
            boolean isNotEight = ! (gstStartFirstDigit.equals("8"));
            boolean isNotNine = ! (gstStartFirstDigit.equals("9"));

            boolean isNotDigit = isNotZero && isNotOne && isNotTwo && isNotThree &&
                                     isNotFour && isNotFive && isNotSix && isNotSeven  &&
                                     isNotEight && isNotNine;

            // Unlike the earlier checks, the two character checks show the toast without moving
            // focus to the field.
            if (isNotDigit == true){
                Toast.makeText(this,getResources().getString(R.string.validate_gstin_no_start),Toast.LENGTH_SHORT).show();
                return false;
            }

            // Applies the same ten-way test to the second character.
            String gstStartSecondDigit = edt_gstin_number.getText().toString().substring(1,2);

             isNotZero = ! (gstStartSecondDigit.equals("0"));
             isNotOne = ! (gstStartSecondDigit.equals("1"));
             isNotTwo = ! (gstStartSecondDigit.equals("2"));
             isNotThree = ! (gstStartSecondDigit.equals("3"));
             isNotFour = ! (gstStartSecondDigit.equals("4"));
             isNotFive = ! (gstStartSecondDigit.equals("5"));
             isNotSix = ! (gstStartSecondDigit.equals("6"));
             isNotSeven = ! (gstStartSecondDigit.equals("7"));
             isNotEight = ! (gstStartSecondDigit.equals("8"));
             isNotNine = ! (gstStartSecondDigit.equals("9"));

            isNotDigit = isNotZero && isNotOne && isNotTwo && isNotThree &&
                    isNotFour && isNotFive && isNotSix && isNotSeven  &&
                    isNotEight && isNotNine;
            if (isNotDigit){
                Toast.makeText(this,getResources().getString(R.string.validate_gstin_no_start),Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Resets the spinner to position 0, which saves as "S". flag and vendor are left as they are,
     * so in edit mode a later submit still updates the same vendor.
     */
    public void allClear(){
        edt_name.setText("");
        edt_phno.setText("");
        edt_email.setText("");
        edt_gstin_number.setText("");
        edt_addres.setText("");
        sp_tax_type.setSelection(0);
    }

    /**
     * There are three paths. In the first, edit mode with the phone unchanged (for example opened
     * with "9876543210" and still "9876543210"), the duplicate check is skipped because the number
     * already belongs to this vendor. In the second and third, edit mode with a new number or add
     * mode, checkIfPhoneNumberAllreadyUsed runs first; if it reports the number taken, a toast is
     * shown, the dialog is hidden and the screen stays open with nothing stored. Otherwise each
     * path stores the vendor, starts UploadDataService and finishes.
     */
    private void addUpdateVendor()
    {

        showProgressDialog();
        if (flag)
        {
            if (existing_num.equals(getText(edt_phno)))
            {
                updateVendor();
                result = vendorDAO.update(vendor);

                Intent i = new Intent(this, UploadDataService.class);
                // The service is started only after the local update call has returned.
                startService(i);

                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            }
            else
            {
                if (vendorDAO.checkIfPhoneNumberAllreadyUsed(edt_phno.getText().toString()))
                {
                    toast(getResources().getString(R.string.phone_number_already_registered));
                    hideProgressDialog();
                    return ;
                }
                updateVendor();
                result = vendorDAO.update(vendor);

                Intent i = new Intent(this, UploadDataService.class);
                startService(i);

                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            }


        }
        else
        {
            if (vendorDAO.checkIfPhoneNumberAllreadyUsed(edt_phno.getText().toString()))
            {
                toast(getResources().getString(R.string.phone_number_already_registered));
                hideProgressDialog();
                return ;
            }
            newVendor();
            result = vendorDAO.save(vendor);

            Intent i = new Intent(this, UploadDataService.class);
            startService(i);

            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        }
        // Also reached on the success paths after finish(), so the dialog shown at the start is
        // dismissed in every case except the early returns, which hide it themselves.
        hideProgressDialog();
    }

    /**
     * Overwrites the kept vendor's fields with the trimmed form values and sets is_updated to 1;
     * its id and created date are not touched.
     */
    private void updateVendor()
    {
        vendor.setLocal_id(vendor.getLocal_id());
        vendor.setName(getText(edt_name).trim());
        vendor.setPhoneNumber(getText(edt_phno).trim());
        vendor.setEmail(getText(edt_email).trim());
        vendor.setAddress(getText(edt_addres).trim());
        vendor.setGst_tin_number(getText(edt_gstin_number).trim());
        vendor.setIs_updated(1);
        // Position 0 maps to "S" and 1 to "I"; any other position leaves the previous value in
        // place.
        if ((sp_tax_type.getSelectedItemPosition() == 0)){
            vendor.setV_tax_applicable("S");
        }else if ((sp_tax_type.getSelectedItemPosition() == 1)){
            vendor.setV_tax_applicable("I");
        }
    }

    /**
     * Builds a fresh Vendor with id "0" and is_updated 1, filled from the trimmed form values.
     */
    private void newVendor()
    {
        vendor = new Vendor();
        vendor.setId("0");
        vendor.setName(getText(edt_name).trim());
        vendor.setPhoneNumber(getText(edt_phno).trim());
        vendor.setEmail(getText(edt_email).trim());
        vendor.setAddress(getText(edt_addres).trim());
        vendor.setGst_tin_number(getText(edt_gstin_number).trim());
        vendor.setIs_updated(1);
        // SimpleDateFormat without a locale formats the current time with the device's default
        // locale and time zone.
        vendor.setCreatedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // If neither position is selected, v_tax_applicable stays unset on the new vendor.
        if ((sp_tax_type.getSelectedItemPosition() == 0)){
            vendor.setV_tax_applicable("S");
        }else if ((sp_tax_type.getSelectedItemPosition() == 1)){
            vendor.setV_tax_applicable("I");
        }
    }
}
