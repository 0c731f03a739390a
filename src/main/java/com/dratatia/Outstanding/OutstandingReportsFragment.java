/*
 * A report launcher screen where the user picks a report type, optional start and end dates, and a
 * customer or vendor. It then either opens a report activity or asks the server to email a
 * statement. onCreateView inflates the layout, injects the widgets and calls init, which fills
 * both pickers from the local DAOs and wires every listener. Selections flow into the custId and
 * vendId fields, which the search button and both email calls read later. The email button opens a
 * dialog, and the isEmailClick flag keeps a second dialog from opening until the first is
 * cancelled or accepted. A network call runs asynchronously between showProgressDialog and
 * hideProgressDialog.
 */
package com.dratatia.Outstanding;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;

import java.util.ArrayList;

import model.Customer;
import model.SOAResult;
import model.Vendor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ConnectionDetector;
import util.SmartShopUtil;

public class OutstandingReportsFragment extends Fragment {

    /**
     * Rebuilt on each showProgressDialog call, so hideProgressDialog always acts on the most
     * recently created dialog.
     */
    private ProgressDialog pDialog;
    private String TAG = getClass().getSimpleName();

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
    @InjectView(R.id.txtSelectCustomer)
    TextView txtSelectCustomer;
    @InjectView(R.id.rlSelectCustomer)
    RelativeLayout rlSelectCustomer;
    @InjectView(R.id.spnCustomer)
    Spinner spnCustomer;
    /**
     * Id of the selected customer; "0" matches the "All Customers" entry that init puts at
     * position 0, so an untouched picker still sends a customer id of "0".
     */
    String custId = "0";

    /**
     * Replaced in init by the DAO's list with the "All Customers" entry prepended, so list
     * positions line up with spinner positions.
     */
    ArrayList<Customer> customerList = new ArrayList<>();
    @InjectView(R.id.btnEmailSOA)
    Button btnEmailSOA;
    @InjectView(R.id.txtSelectVendor)
    TextView txtSelectVendor;
    @InjectView(R.id.rlSelectVendor)
    RelativeLayout rlSelectVendor;
    @InjectView(R.id.spnVendor)
    Spinner spnVendor;
    /**
     * Vendor counterpart of custId; "0" matches the "All Vendors" entry at position 0.
     */
    String vendId = "0";

    /**
     * Read once in init; the email calls fetch the shop id and user id again at call time rather
     * than using these fields.
     */
    private String shopId, userId;
    private ConnectionDetector cd;
    CustomerDAO customerDAO;
    VendorDAO vendorDAO;

    ArrayList<Vendor> vendorList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_outstanding_reports, container, false);
        // Must run before init, because init calls methods on the injected widgets, which are
        // still null until this call.
        ButterKnife.inject(this, view);
        Log.d(TAG, "=========== USER FRAGMENT onCreateView===========");
        init();
        return view;
    }

    /**
     * The order matters: the customer and vendor lists must be built before their item listeners
     * run, because those listeners index into the lists by spinner position.
     */
    private void init() {
        cd = new ConnectionDetector(getActivity().getApplicationContext());
        shopId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("user_id", "shop_keeper");
        customerDAO = new CustomerDAO(getActivity());
        customerList = customerDAO.getCustomers();
        Customer model = new Customer();
        model.setId("0");
        model.setName("All Customers");
        // Inserting at index 0 shifts every stored customer down by one. For example, with two
        // stored customers, position 0 is "All Customers" with id "0" and positions 1 and 2 are
        // the stored ones. The ArrayAdapter displays each entry through its toString.
        customerList.add(0, model);
        if (customerList != null && customerList.size() > 0) {
            ArrayAdapter<Customer> dataAdapter = new ArrayAdapter<Customer>(getActivity(), android.R.layout.simple_list_item_1, customerList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnCustomer.setAdapter(dataAdapter);
        }
        spnCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (customerList != null && customerList.size() > 0) {
                    // Position maps directly into customerList because the adapter was built on
                    // this same list. Picking position 2 in the example above stores the second
                    // stored customer's id.
                    custId = customerList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        vendorDAO = new VendorDAO(getActivity());
        vendorList = vendorDAO.getVendors();
        Vendor v = new Vendor();
        v.setId("0");
        v.setName("All Vendors");
        // Same layout as the customer list: "All Vendors" with id "0" comes first, so spinner
        // position equals list index.
        vendorList.add(0, v);
        if (vendorList != null && vendorList.size() > 0) {
            ArrayAdapter<Vendor> dataAdapter = new ArrayAdapter<Vendor>(getActivity(), android.R.layout.simple_list_item_1, vendorList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnVendor.setAdapter(dataAdapter);
        }
        spnVendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (vendorList != null && vendorList.size() > 0) {
                    vendId = vendorList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Clears both date fields and moves the report type back to position 0. When the type was
        // something else, the report-type listener then hides the customer and vendor panels.
        // custId and vendId are left as they were.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtStartDate.setText("");
                edtEndDate.setText("");
                spnReportType.setSelection(0);
            }
        });

        // The meaning of each position is fixed here and in the search handler: 0 means no report
        // chosen, 1 is the customer statement, 2 is customer outstanding, 3 is the vendor
        // statement and 4 is vendor outstanding. Only 1 and 3 expose a picker and the email
        // button.
        spnReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selected = spnReportType.getSelectedItemPosition();
                // Position 2 and position 4 fall through to the else branch below, so the customer
                // and vendor pickers are hidden for the outstanding reports. Search still sends
                // the last custId or vendId for them.
                if (selected == 1) {
                    txtSelectCustomer.setVisibility(View.VISIBLE);
                    rlSelectCustomer.setVisibility(View.VISIBLE);
                    btnEmailSOA.setVisibility(View.VISIBLE);
                    txtSelectVendor.setVisibility(View.GONE);
                    rlSelectVendor.setVisibility(View.GONE);
                } else if (selected == 3) {
                    txtSelectVendor.setVisibility(View.VISIBLE);
                    rlSelectVendor.setVisibility(View.VISIBLE);
                    btnEmailSOA.setVisibility(View.VISIBLE);
                    txtSelectCustomer.setVisibility(View.GONE);
                    rlSelectCustomer.setVisibility(View.GONE);
                } else {
                    txtSelectCustomer.setVisibility(View.GONE);
                    rlSelectCustomer.setVisibility(View.GONE);
                    btnEmailSOA.setVisibility(View.GONE);
                    txtSelectVendor.setVisibility(View.GONE);
                    rlSelectVendor.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch starts a report activity with the raw date text, which may be empty.
                // The id of the chosen party goes under the "CustomerID" extra, and "from" is 0
                // for customer reports and 1 for vendor reports. Position 0 only shows a prompt.
                int selected = spnReportType.getSelectedItemPosition();
                if (selected == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.pls_select_report), Toast.LENGTH_SHORT).show();
                } else if (selected == 1) {
                    Intent intent = new Intent(getActivity(), StatementOfAccountReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("CustomerID", custId);
                    intent.putExtra("from", 0);
                    startActivity(intent);
                } else if (selected == 2) {
                    Intent intent = new Intent(getActivity(), OustandingStatementReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("CustomerID", custId);
                    intent.putExtra("from", 0);
                    startActivity(intent);

                } else if (selected == 3) {
                    Intent intent = new Intent(getActivity(), StatementOfAccountReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    // The vendor id travels under the same "CustomerID" key as customer ids. The
                    // receiving activity tells the two apart by the "from" extra, which is 1 here.
                    intent.putExtra("CustomerID", vendId);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                } else if (selected == 4) {
                    Intent intent = new Intent(getActivity(), OustandingStatementReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    intent.putExtra("CustomerID", vendId);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                }
            }
        });

        // isEmailClick is set before the dialog opens, so rapid repeated taps open only one
        // dialog. It is cleared again only by the dialog's Cancel button or by an accepted OK.
        btnEmailSOA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEmailClick) {
                    isEmailClick = true;
                    showEmailDialog();
                }

            }
        });
    }

    /**
     * Shared between the email button and the dialog's buttons. If the dialog closes any other
     * way, the flag stays true and the email button does nothing.
     */
    boolean isEmailClick = false;

    public void showEmailDialog() {
        final Dialog dialog = new android.app.Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email);
        // Not cancelable, so Back or an outside tap cannot close the dialog. Cancel and OK are the
        // only exits, and both reset isEmailClick.
        dialog.setCancelable(false);

        final EditText edt_email = (EditText) dialog.findViewById(R.id.edt_email);

        Button btn_OK = (Button) dialog.findViewById(R.id.btnOK);
        Button btn_Cancel = (Button) dialog.findViewById(R.id.btnCancel);
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmailClick = false;
                dialog.dismiss();
            }
        });

        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_email.getText() != null && edt_email.getText().toString().length() > 4) {
                    // Re-reads the report type when OK is pressed. Position 1 emails the customer
                    // statement and position 3 the vendor statement. Any other position sends
                    // nothing, but the dialog still closes.
                    if (spnReportType.getSelectedItemPosition() == 1) {
                        callSendEmailAPICall(edt_email.getText().toString());
                    }
                    if (spnReportType.getSelectedItemPosition() == 3) {
                        callVendorSendEmailAPICall(edt_email.getText().toString());
                    }

                    isEmailClick = false;
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Please enter proper Email ID", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows the progress dialog, then queues an asynchronous request with the shop id from the
     * local database, user_id and token_id from shared preferences, the current custId, the
     * literal "email" and the address. The callback runs later and is the only place the progress
     * dialog is hidden, except when building the call throws.
     */
    private void callSendEmailAPICall(String email) {
        try {
            showProgressDialog();
            Call<SOAResult> call = RetrofitClient.getInterface().soa(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(
                    getActivity().getApplicationContext(),
                    "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(
                    getActivity().getApplicationContext(),
                    "token_id"), custId, "email", email);
            call.enqueue(new Callback<SOAResult>() {
                @Override
                public void onResponse(Call<SOAResult> call, Response<SOAResult> response) {
                    // A missing body or status gives no message to the user; the progress dialog
                    // is simply closed.
                    if (response.body() == null || response.body().getStatus() == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" means success. Status "4" shows the server message and then logs
                    // the user out through SmartShopUtil.logout. Any other status just shows the
                    // server message.
                    if (response.body().getStatus().equals("1")) {
                        Toast.makeText(getActivity(), "Email sent successfully !", Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getActivity());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<SOAResult> call, Throwable t) {
                    // Network or parsing failures are only logged, with no message to the user.
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as callSendEmailAPICall, but it uses the vendor_soa endpoint and sends vendId
     * instead of custId.
     */
    private void callVendorSendEmailAPICall(String email) {
        try {
            showProgressDialog();
            Call<SOAResult> call = RetrofitClient.getInterface().vendor_soa(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(
                    getActivity().getApplicationContext(),
                    "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(
                    getActivity().getApplicationContext(),
                    "token_id"), vendId, "email", email);
            call.enqueue(new Callback<SOAResult>() {
                @Override
                public void onResponse(Call<SOAResult> call, Response<SOAResult> response) {
                    if (response.body() == null || response.body().getStatus() == null) {
                        hideProgressDialog();
                        return;
                    }
                    // The status codes are handled exactly as in the customer call: "1" is
                    // success, "4" shows the message and logs out, and anything else shows the
                    // message.
                    if (response.body().getStatus().equals("1")) {
                        Toast.makeText(getActivity(), "Email sent successfully !", Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getActivity());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<SOAResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new ProgressDialog that shows an indeterminate "Loading..." and cannot be
     * cancelled, and it replaces the previous pDialog.
     */
    private void progressDialogInit() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
    }

    /**
     * Because progressDialogInit has just built a new dialog, the isShowing check always finds it
     * hidden, so each call shows a fresh dialog.
     */
    protected void showProgressDialog() {
        progressDialogInit();
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Requires an earlier showProgressDialog, since pDialog starts as null. dismiss then releases
     * the dialog whether or not it was showing.
     */
    protected void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.hide();
        }
        pDialog.dismiss();
    }

}
