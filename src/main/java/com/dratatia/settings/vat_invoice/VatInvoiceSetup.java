/*
 * Shows and saves a shop's GST and invoice settings: tax on or off, printing with a chosen layout,
 * tax inclusion type, default CGST and SGST rates, GSTIN, whether customer and vendor GST numbers
 * are required, and invoice SMS. onCreateView binds views, wires radio listeners that keep boolean
 * flags and section visibility in step, then loads stored shop_keeper values and checks radios so
 * the listeners set the flags. Submit checks connectivity, runs isValidate and posts every value
 * through RetrofitClient; on status "1" the same values go into ShopKeeperDAO. Tapping the print
 * section opens CarouselActivity, whose result sets the layout label and layoutID.
 */
package com.dratatia.settings.vat_invoice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.SalesBilling.CarouselActivity;
import com.dratatia.interfaces.DoSomething;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.supershop.ShopKeeperDAO;

import java.util.Arrays;
import java.util.List;

import model.SuccessResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

@SuppressWarnings("ALL")
public class VatInvoiceSetup extends Fragment implements View.OnClickListener {

    //bind views
    @InjectView(R.id.radioPGroup)
    RadioGroup radioPGroup;
    @InjectView(R.id.radioVGroup)
    RadioGroup radioVGroup;
    @InjectView(R.id.ll_vat1)
    LinearLayout ll_vat1;
    @InjectView(R.id.ll_vat2)
    LinearLayout ll_vat2;
    @InjectView(R.id.ll_vat3)
    LinearLayout ll_vat3;
    @InjectView(R.id.ll_pint)
    RelativeLayout ll_pint;
    @InjectView(R.id.sp_vat_type)
    Spinner sp_vat_type;
    @InjectView(R.id.ll_vat_nums)
    LinearLayout ll_vat_nums;
    @InjectView(R.id.edt_sgst)
    EditText edt_sgst;
    @InjectView(R.id.edt_cgst)
    EditText edt_cgst;
    @InjectView(R.id.edt_vat_num)
    EditText edt_vat_num;
    @InjectView(R.id.vline)
    View vline;
    @InjectView(R.id.btn_submit)
    Button btn_submit;
    @InjectView(R.id.btn_reset)
    Button btn_reset;
    @InjectView(R.id.rad_vyes)
    RadioButton rad_vyes;
    @InjectView(R.id.rad_vno)
    RadioButton rad_vno;
    @InjectView(R.id.rad_pyes)
    RadioButton rad_pyes;
    @InjectView(R.id.rad_pno)
    RadioButton rad_pno;
    @InjectView(R.id.rad_GSTCustomerYes)
    RadioButton rad_GSTCustomerYes;
    @InjectView(R.id.rad_GSTCustomerNo)
    RadioButton rad_GSTCustomerNo;
    @InjectView(R.id.rad_GSTVendorYes)
    RadioButton rad_GSTVendorYes;
    @InjectView(R.id.rad_GSTVendorNo)
    RadioButton rad_GSTVendorNo;
    @InjectView(R.id.llGstMandatoryForCustomer)
    LinearLayout llGstMandatoryForCustomer;
    @InjectView(R.id.llGstMandatoryForVendor)
    LinearLayout llGstMandatoryForVendor;
    @InjectView(R.id.radioGSTCustomerGroup)
    RadioGroup radioGSTCustomerGroup;
    @InjectView(R.id.radioGSTVendorGroup)
    RadioGroup radioGSTVendorGroup;
    @InjectView(R.id.txt_selected_layout)
    TextView txt_selected_layout;
    @InjectView(R.id.radioSMSGroup)
    RadioGroup radioSMSGroup;
    @InjectView(R.id.rad_sms_yes)
    RadioButton rad_sms_yes;
    @InjectView(R.id.rad_sms_no)
    RadioButton rad_sms_no;


    /**
     * Flags that mirror the Yes/No radio groups for tax, print, customer GST required, vendor GST
     * required and invoice SMS. They are set by the group listeners and, for isVat and isPrint,
     * also directly by the load code in onCreateView; save_shop_vat_settings encodes each as "1"
     * or "0".
     */
    private boolean isVat;
    private boolean isPrint;
    private boolean isCustGSTMan;
    private boolean isVenGSTMan;
    private boolean isSMSInvoice;

    /**
     * Working copies of the values sent to the server: vat_type holds the spinner position plus
     * one, and the three strings are overwritten from the edit texts before each save and reused
     * when the local table is updated after success.
     */
    int layout_id = 0;
    int vat_type = 0;
    String default_cgst = "0";
    String default_sgst = "0";
    String vat_no = "0";

    /**
     * Layout id as text, read from the layout_id column in fillData or replaced from the picker
     * result in onActivityResult; save_shop_vat_settings parses it into layout_id.
     */
    private String layoutID = "0";

    private String TAG = getClass().getSimpleName();

    /**
     * Set when the layout picker is launched and cleared in onActivityResult for request code 2,
     * so repeated taps on ll_pint start only one picker at a time.
     */
    boolean isClick = false;
    ProgressDialog pDialog;
    /**
     * Created in onCreateView and used to write the settings into local storage after a successful
     * save or a reset.
     */
    ShopKeeperDAO shopKeeperDAO;

    public VatInvoiceSetup() {

    }

    DoSomething ds;
    public VatInvoiceSetup(DoSomething ds) {
        this.ds = ds;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_vat_invoice,
                container, false);
        // Binding must come first, since every later line in this method uses the injected view
        // fields.
        ButterKnife.inject(this, rootView);
        // The spinner adapter is set here so that fillData, called at the end, has items to
        // select.
        addItemsOnSpinners();
        btn_submit.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        shopKeeperDAO = new ShopKeeperDAO(getActivity());

        radioPGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each group listener looks up the newly checked button and decides by its visible
                // text: exactly "Yes" sets the flag to true and any other text to false. The null
                // and -1 checks skip the callback a group sends when its check is cleared.
                RadioButton checkRadioBtn = (RadioButton) group.findViewById(checkedId);
                if (checkRadioBtn != null) {
                    if (checkedId > -1) {
                        if (checkRadioBtn.getText().toString().equals("Yes")) {
                            ll_pint.setVisibility(View.VISIBLE);
                            isPrint = true;
                        } else {
                            ll_pint.setVisibility(View.GONE);
                            isPrint = false;
                        }
                    }
                }
            }
        });

        radioGSTCustomerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkRadioBtn = (RadioButton) group.findViewById(checkedId);
                if (checkRadioBtn != null) {
                    if (checkedId > -1) {
                        if (checkRadioBtn.getText().toString().equals("Yes")) {
                            isCustGSTMan = true;
                        } else {
                            isCustGSTMan = false;
                        }
                    }
                }
            }
        });

        radioGSTVendorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkRadioBtn = (RadioButton) group.findViewById(checkedId);
                if (checkRadioBtn != null) {
                    if (checkedId > -1) {
                        if (checkRadioBtn.getText().toString().equals("Yes")) {
                            isVenGSTMan = true;
                        } else {
                            isVenGSTMan = false;
                        }
                    }
                }
            }
        });

        // Choosing Yes for tax shows the tax rows, the divider, the GSTIN row and both
        // GST-required sections; No hides them, leaving the values in their fields untouched.
        radioVGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkRadioBtn = (RadioButton) group.findViewById(checkedId);
                if (checkRadioBtn != null) {
                    if (checkedId > -1) {
                        if (checkRadioBtn.getText().toString().equals("Yes")) {
                            ll_vat1.setVisibility(View.VISIBLE);
                            ll_vat2.setVisibility(View.VISIBLE);
                            ll_vat3.setVisibility(View.VISIBLE);
                            vline.setVisibility(View.VISIBLE);
                            ll_vat_nums.setVisibility(View.VISIBLE);
                            llGstMandatoryForCustomer.setVisibility(View.VISIBLE);
                            llGstMandatoryForVendor.setVisibility(View.VISIBLE);
                            isVat = true;
                        } else {
                            ll_vat1.setVisibility(View.GONE);
                            ll_vat2.setVisibility(View.GONE);
                            ll_vat3.setVisibility(View.GONE);
                            vline.setVisibility(View.GONE);
                            ll_vat_nums.setVisibility(View.GONE);
                            llGstMandatoryForCustomer.setVisibility(View.GONE);
                            llGstMandatoryForVendor.setVisibility(View.GONE);
                            isVat = false;
                        }
                    }
                }
            }
        });

        radioSMSGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkRadioBtn = (RadioButton) group.findViewById(checkedId);
                if (checkRadioBtn != null) {
                    if (checkedId > -1) {
                        if (checkRadioBtn.getText().toString().equals("Yes")) {
                            isSMSInvoice = true;
                        } else {
                            isSMSInvoice = false;
                        }
                    }
                }
            }
        });

        // The loading below must come after the listeners: setChecked fires the group's listener
        // when the check changes, which keeps flags and visibility consistent with the stored
        // values. A stored "1" in any case means Yes; any other value means No.
        String value = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("has_print", "shop_keeper");
        if (value.equalsIgnoreCase("1")) {
            ll_pint.setVisibility(View.VISIBLE);
            isPrint = true;
            rad_pyes.setChecked(true);
        } else {
            ll_pint.setVisibility(View.GONE);
            isPrint = false;
            rad_pno.setChecked(true);
        }

        // For has_gst only the three tax rows and the divider are set directly; ll_vat_nums and
        // the two GST-required sections are left to the radioVGroup listener that rad_vyes or
        // rad_vno triggers.
        value = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
        if (value.equalsIgnoreCase("1")) {
            ll_vat1.setVisibility(View.VISIBLE);
            ll_vat2.setVisibility(View.VISIBLE);
            ll_vat3.setVisibility(View.VISIBLE);
            vline.setVisibility(View.VISIBLE);
            isVat = true;
            rad_vyes.setChecked(true);
        } else {
            ll_vat1.setVisibility(View.GONE);
            ll_vat2.setVisibility(View.GONE);
            ll_vat3.setVisibility(View.GONE);
            vline.setVisibility(View.GONE);
            isVat = false;
            rad_vno.setChecked(true);
        }

        value = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("has_gst", "shop_keeper");
        if (value.equalsIgnoreCase("1")) {
            rad_vyes.setChecked(true);
        } else {
            rad_vno.setChecked(true);
        }

        // The customer, vendor and SMS flags have no direct assignment here; they get their values
        // only through the listeners fired by these setChecked calls.
        value = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("customer_gst_required", "shop_keeper");
        if (value.equalsIgnoreCase("1")) {
            rad_GSTCustomerYes.setChecked(true);
        } else {
            rad_GSTCustomerNo.setChecked(true);
        }

        value = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("vendor_gst_required", "shop_keeper");
        if (value.equalsIgnoreCase("1")) {
            rad_GSTVendorYes.setChecked(true);
        } else {
            rad_GSTVendorNo.setChecked(true);
        }

        value = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("enable_invoice_sms_from_app", "shop_keeper");
        if (value.equalsIgnoreCase("1")) {
            rad_sms_yes.setChecked(true);
        } else {
            rad_sms_no.setChecked(true);
        }

        // Opens CarouselActivity with request code 2 to pick a print layout; onActivityResult
        // matches that same code.
        ll_pint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isClick) {
                    isClick = true;
                    Intent startGSTPreviewIntent = new Intent(getActivity(), CarouselActivity.class);
                    startActivityForResult(startGSTPreviewIntent, 2);
                    getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                }
            }
        });

        fillData();
        return rootView;
    }

    /**
     * Fills the spinner and text fields from the shop_keeper columns. vat_type maps "inclusive" to
     * position 0, "exclusive" to 1 and any other value to 2, the reverse of the position-plus-one
     * mapping used on save. layoutID is kept so that a later save sends it unchanged unless the
     * picker replaces it, and the label shows it, for example "Layout 3" for a stored "3".
     */
    private void fillData() {
        String vat_type = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("vat_type", "shop_keeper");
        if (vat_type != "" && vat_type.length() > 0) {
            if (vat_type.equalsIgnoreCase("inclusive")) {
                sp_vat_type.setSelection(0);
            } else if (vat_type.equalsIgnoreCase("exclusive")) {
                sp_vat_type.setSelection(1);
            } else {
                sp_vat_type.setSelection(2);
            }
        }
        default_cgst = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("default_CGST", "shop_keeper");
        edt_cgst.setText(default_cgst);

        default_sgst = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("default_SGST", "shop_keeper");
        edt_sgst.setText(default_sgst);

        vat_no = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("vat_tin_number", "shop_keeper");
        edt_vat_num.setText(vat_no);

        layoutID = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("layout_id", "shop_keeper");
        txt_selected_layout.setText("Layout " + layoutID);
    }

    /**
     * Hides the host's add and search menu items while this screen is shown; setHasOptionsMenu in
     * onCreateView makes this callback run.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    /**
     * Fills sp_vat_type from array_vat_type, whose order fixes the meaning of each position used
     * by fillData and save_shop_vat_settings, so reordering that array changes which type is
     * saved.
     */
    public void addItemsOnSpinners() {

        List<String> vat_type = Arrays.asList(getResources().getStringArray(R.array.array_vat_type));
        List<String> layout_type = Arrays.asList(getResources().getStringArray(R.array.array_print_layout_type));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                vat_type);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                layout_type);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_vat_type.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Submit needs a network connection and a passing isValidate before saving; without a
        // connection it only shows a toast. Reset clears the form and the local settings without
        // any network call.
        switch (v.getId()) {
            case R.id.btn_submit:

                    if (SmartShopUtil.checkInternet(getActivity())) {
                        if (isValidate()) {
                            save_shop_vat_settings();
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.internet_not_found), Toast.LENGTH_SHORT).show();
                    }

                break;
            case R.id.btn_reset:
                reset();
                break;
        }
    }

    /**
     * Validates only when tax is set to Yes; otherwise it returns true at once. Checks stop at the
     * first failure, which is reported with a toast.
     */
    private boolean isValidate() {

        if (rad_vyes.isChecked()) {
            if (edt_sgst.getText().toString().length() <= 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_default_sgst), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                // A rate above 28 is rejected: "28" passes and "28.5" fails. Text that is not a
                // number makes parseDouble throw rather than return false.
                if (Double.parseDouble(edt_sgst.getText().toString()) > 28) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.validate_sgst), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (edt_cgst.getText().toString().length() <= 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_default_cgst), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (Double.parseDouble(edt_cgst.getText().toString()) > 28) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.validate_cgst), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (edt_vat_num.getText().toString().length() <= 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_gstin_no), Toast.LENGTH_SHORT).show();
                return false;
            } else {

                // Only a minimum length is enforced here: 14 characters fail, while 15 or more
                // pass.
                if (edt_vat_num.getText().toString().length() < 15) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.validate_gstin_no), Toast.LENGTH_SHORT).show();
                    return false;
                } else {

                    // the first two characters of a GSTIN must be digits
                    String gstnStartNumber = edt_vat_num.getText().toString();
                    String substring = gstnStartNumber.substring(0, 1);
                    boolean bool;

                    // Each flag is true when the character differs from that digit, so the AND of
                    // all ten is true only when the first character is not 0 to 9; for example
                    // "A…" gives true and fails, while "2…" gives false and passes.
                    boolean zero = !substring.equals("0");
                    boolean one = !substring.equals("1");
                    boolean two = !substring.equals("2");
                    boolean three = !substring.equals("3");
                    boolean four = !substring.equals("4");
                    boolean five = !substring.equals("5");
                    boolean six = !substring.equals("6");
                    boolean seven = !substring.equals("7");
                    boolean eight = !substring.equals("8");
                    boolean nine = !substring.equals("9");

                    bool = zero && one && two && three && four && five && six && seven && eight && nine;

                    if (bool) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.validate_gstin_no_start), Toast.LENGTH_SHORT).show();
                        return false;
                    } else {

                        // The same ten-way test runs on the second character; the length check
                        // above guarantees that it exists.
                        String state = edt_vat_num.getText().toString().substring(1, 2);
                        boolean bool1;

                        boolean zero1 = !state.equals("0");
                        boolean one1 = !state.equals("1");
                        boolean two1 = !state.equals("2");
                        boolean three1 = !state.equals("3");
                        boolean four1 = !state.equals("4");
                        boolean five1 = !state.equals("5");
                        boolean six1 = !state.equals("6");
                        boolean seven1 = !state.equals("7");
                        boolean eight1 = !state.equals("8");
                        boolean nine1 = !state.equals("9");

                        bool1 = zero1 && one1 && two1 && three1 && four1 && five1 && six1 && seven1 && eight1 && nine1;

                        if (bool1) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.validate_gstin_no_start), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds a fresh, non-cancelable, indeterminate dialog; showProgressDialog calls this before
     * every show, so pDialog refers to the one most recently built.
     */
    private void progressDialogInit() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
    }

    protected void showProgressDialog() {
        progressDialogInit();
        if (pDialog.isShowing())
            return;
        pDialog.show();
    }

    /**
     * Closes the dialog from the latest showProgressDialog, so it relies on pDialog having been
     * set, which happens at the start of each save.
     */
    protected void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.hide();
        }
        pDialog.dismiss();
    }

    private void save_shop_vat_settings() {

        showProgressDialog();

        vat_no = edt_vat_num.getText().toString();
        default_cgst = edt_cgst.getText().toString();
        default_sgst = edt_sgst.getText().toString();

        // The spinner position is shifted by one: position 0 gives 1 and "inclusive", 1 gives 2
        // and "exclusive", 2 gives 3 and "not-applicable".
        vat_type = sp_vat_type.getSelectedItemPosition() + 1;

        String vat = isVat ? "1" : "0";
        String print = isPrint ? "1" : "0";
        String vat_TYPE = vat_type == 1 ? "inclusive" : vat_type == 2 ? "exclusive" : "not-applicable";
        String customerGSTMan = isCustGSTMan ? "1" : "0";
        String vendorGSTMan = isVenGSTMan ? "1" : "0";
        String smsInvoice = isSMSInvoice ? "1" : "0";

        // A null layoutID keeps the previous layout_id. Otherwise layoutID is sent as it is.
        if (layoutID != null)
            layout_id = Integer.parseInt(layoutID);

        // The request runs asynchronously and its result arrives in the callback below.
        // Concatenating with "" turns layout_id into text and leaves strings as they are, except
        // that a null would become "null". The shop id comes from the local table, while user_id
        // and token_id come from the settings preferences.
        RetrofitClient.getInterface().saveGSTSettings("" + print, "" + layout_id, "" + vat, "" + vat_TYPE, "" + customerGSTMan,
                "" + vendorGSTMan, "" + default_sgst, "" + default_cgst, "" + vat_no, "" + smsInvoice,
                SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"), read("user_id"), read("token_id")).enqueue(new Callback<SuccessResult>() {
            @Override
            public void onResponse(Call<SuccessResult> call, Response<SuccessResult> response) {
                try {

                    SuccessResult result = response.body();
                    // Status "1" means stored: the flags are encoded again from the current fields
                    // and written to ShopKeeperDAO with the same layout_id and texts sent to the
                    // server. Status "4" logs the user out, while "2" and any other status show
                    // the server message.
                    if (result.getStatus().equalsIgnoreCase("1")) {

                        Toast.makeText(getActivity(), "Settings has been stored successfully.", Toast.LENGTH_SHORT).show();

                        String vat = isVat ? "1" : "0";
                        String print = isPrint ? "1" : "0";
                        String vat_TYPE = vat_type == 1 ? "inclusive" : vat_type == 2 ? "exclusive" : "not-applicable";
                        String customerGSTMan = isCustGSTMan ? "1" : "0";
                        String vendorGSTMan = isVenGSTMan ? "1" : "0";
                        String smsInvoice = isSMSInvoice ? "1" : "0";

                        shopKeeperDAO.update(vat, print, vat_TYPE,
                                default_cgst, default_sgst, vat_no, "" + layout_id, "1",
                                "" + customerGSTMan, "" + vendorGSTMan,
                                "" + smsInvoice);

                        hideProgressDialog();
                    } else if (result.getStatus().equalsIgnoreCase("4")) {
                        SmartShopUtil.logout(getActivity());
                    } else if (result.getStatus().equalsIgnoreCase("2")) {
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "Error: " + result.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "Error: " + result.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response is printed and reported.
                    e.printStackTrace();
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "Error: settings could not be stored.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessResult> call, Throwable t) {
                // A network or conversion failure is only logged and the dialog closed; no toast
                // is shown to the user.
                Log.e(TAG, "onFailure : " + t.getMessage(), t);
                hideProgressDialog();
            }
        });
    }

    /**
     * Sets the print and tax radios to No, which through their listeners hides those sections and
     * clears isPrint and isVat, then empties the fields and overwrites the local settings. The
     * customer, vendor and SMS radios keep their checks even though their stored values are set to
     * "0".
     */
    private void reset() {

        rad_pno.setChecked(true);
        rad_vno.setChecked(true);

        sp_vat_type.setSelection(0);
        edt_cgst.setText("");
        edt_sgst.setText("");
        edt_vat_num.setText("");
        clearVATPreferences();
    }

    /**
     * Uses the same argument order as the success path in save_shop_vat_settings: "0" for tax,
     * print, type, both rates, layout and the three GST and SMS flags, an empty GSTIN, and the
     * same fixed "1" in the eighth position.
     */
    private void clearVATPreferences() {
        shopKeeperDAO.update("0",
                "0",
                "0", "0", "0", "", "0", "1", "0", "0", "0");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the layout picker's result. isClick is cleared even when data is null, so a
        // cancelled picker can still be opened again from ll_pint, while the label and layoutID
        // change only when data arrives.
        if (requestCode == 2) {
            isClick = false;
            if (data != null) {
                String message = data.getStringExtra("MESSAGE");
                layoutID = data.getStringExtra("LAYOUTPOSITION");
                // The picker returns a position, which is one less than the stored layout id.
                if (layoutID != null)
                    layoutID = String.valueOf(Integer.parseInt(layoutID) + 1);
                txt_selected_layout.setText(message);
            }
        }
    }

    /**
     * write and read go through SmartShopUtil to the settings shared preferences;
     * save_shop_vat_settings reads user_id and token_id through read.
     */
    protected void write(String key, String value) {
        SmartShopUtil.WriteSharePrefrenceForSettings(getActivity(), key, value);
    }

    protected String read(String key) {
        return SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), key);
    }
}
