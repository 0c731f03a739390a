/*
 * Lets the user choose a report type, a date range and a customer or vendor, then opens the
 * matching report screen or asks the server to email a statement. onCreate inflates the layout
 * into the navigation drawer, binds the views and calls init. init loads customers and vendors
 * from local DAOs, fills both pickers and attaches every listener. The report-type spinner shows
 * or hides the pickers and the email button; Search turns the selected position into an Intent,
 * and the email button opens a dialog whose OK fires one of two Retrofit calls. Listeners write
 * custId, vendId and isEmailClick, and later clicks read them.
 */
package com.dratatia.Outstanding;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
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

public class OutstandingReportsActivity extends MainNavigationActivity {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.edtStartDate)
    public EditText edtStartDate;
    @BindView(R.id.edtEndDate)
    public EditText edtEndDate;
    @BindView(R.id.search)
    public Button btnSearch;
    @BindView(R.id.reset)
    public Button btnReset;
    @BindView(R.id.spnReportType)
    public Spinner spnReportType;
    @BindView(R.id.txtSelectCustomer)
    TextView txtSelectCustomer;
    @BindView(R.id.rlSelectCustomer)
    RelativeLayout rlSelectCustomer;
    @BindView(R.id.spnCustomer)
    Spinner spnCustomer;
    @BindView(R.id.btnEmailSOA)
    Button btnEmailSOA;
    @BindView(R.id.txtSelectVendor)
    TextView txtSelectVendor;
    @BindView(R.id.rlSelectVendor)
    RelativeLayout rlSelectVendor;
    @BindView(R.id.spnVendor)
    Spinner spnVendor;

    private ConnectionDetector cd;
    private ProgressDialog pDialog;
    private String shopId, userId;
    CustomerDAO customerDAO;

    /**
     * Id of the chosen customer. "0" matches the "All Customers" entry placed first in the list,
     * so it is the value before any choice is made.
     */
    String custId = "0";
    ArrayList<Customer> customerList = new ArrayList<>();
    VendorDAO vendorDAO;

    /**
     * Vendor counterpart of custId; "0" matches the "All Vendors" entry.
     */
    String vendId = "0";
    ArrayList<Vendor> vendorList = new ArrayList<>();

    /**
     * Stops a second email dialog from opening. It is set when the dialog opens and cleared only
     * by Cancel or by a valid OK, so taps on the email button in between do nothing.
     */
    boolean isEmailClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to the drawer from MainNavigationActivity as its
        // first child.
        View allView = inflater.inflate(R.layout.fragment_outstanding_reports, null, false);
        drawer.addView(allView, 0);
        // Must come after addView: binding searches the window's views, and before the layout is
        // attached the @BindView fields would not be found.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.report), false);
        init();
    }

    private void init() {
        cd = new ConnectionDetector(getApplicationContext());
        // The shop id comes from the local shop_keeper table.
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper");
        userId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id", "shop_keeper");

        customerDAO = new CustomerDAO(this);
        customerList = customerDAO.getCustomers();
        Customer objCustomer = new Customer();
        objCustomer.setId("0");
        objCustomer.setName("All Customers");
        // Inserted at position 0 so that spinner positions equal list indices and position 0 means
        // all customers. For example, choosing the third row sets custId to the id of the second
        // stored customer.
        customerList.add(0, objCustomer);

        if (customerList != null && customerList.size() > 0) {
            ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, customerList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnCustomer.setAdapter(dataAdapter);
        }
        spnCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (customerList != null && customerList.size() > 0) {
                    // Looks the id up by spinner position, which relies on the adapter and the
                    // list being in the same order.
                    custId = customerList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        vendorDAO = new VendorDAO(this);
        vendorList = vendorDAO.getVendors();
        Vendor objVendor = new Vendor();
        objVendor.setId("0");
        objVendor.setName("All Vendors");
        // Same placement as the customer list, so vendor position 0 means all vendors and gives
        // vendId "0".
        vendorList.add(0, objVendor);

        if (vendorList != null && vendorList.size() > 0) {
            ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, vendorList);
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

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the dates and the report type only; custId and vendId keep their
                // last values.
                edtStartDate.setText("");
                edtEndDate.setText("");
                // When the position changes, the report-type listener below then hides the pickers
                // and the email button.
                spnReportType.setSelection(0);
            }
        });

        spnReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the customer statement and 3 the vendor statement. Only these two
                // show a picker and the email button; 2, 4 and the placeholder 0 hide all of them.
                int pos = spnReportType.getSelectedItemPosition();
                if (pos == 1) {//Customer Wise
                    txtSelectCustomer.setVisibility(View.VISIBLE);
                    rlSelectCustomer.setVisibility(View.VISIBLE);
                    btnEmailSOA.setVisibility(View.VISIBLE);

                    txtSelectVendor.setVisibility(View.GONE);
                    rlSelectVendor.setVisibility(View.GONE);
                } else if (pos == 3) {//Vendor Wise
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

                // Positions map to screens: 0 only prompts, 1 and 3 open
                // StatementOfAccountReportActivity, and 2 and 4 open
                // OustandingStatementReportActivity. Dates are passed as typed, even when empty.
                int pos = spnReportType.getSelectedItemPosition();
                if (pos == 0) {
                    toast(getResources().getString(R.string.pls_select_report));
                } else if (pos == 1) {//Statement of Account
                    Intent i = new Intent(OutstandingReportsActivity.this, StatementOfAccountReportActivity.class);
                    i.putExtra("StartDate", edtStartDate.getText().toString());
                    i.putExtra("EndDate", edtEndDate.getText().toString());
                    i.putExtra("CustomerID", custId);
                    i.putExtra("from", 0);
                    startActivity(i);
                } else if (pos == 2) {//Outstanding Statement
                    Intent i = new Intent(OutstandingReportsActivity.this, OustandingStatementReportActivity.class);
                    i.putExtra("StartDate", edtStartDate.getText().toString());
                    i.putExtra("EndDate", edtEndDate.getText().toString());
                    // The customer picker is hidden for this report, so the id sent is whichever
                    // customer was last chosen while position 1 was shown, or "0" if none was.
                    i.putExtra("CustomerID", custId);
                    i.putExtra("from", 0);
                    startActivity(i);
                } else if (pos == 3) {//Vendor Wise
                    Intent i = new Intent(OutstandingReportsActivity.this, StatementOfAccountReportActivity.class);
                    i.putExtra("StartDate", edtStartDate.getText().toString());
                    i.putExtra("EndDate", edtEndDate.getText().toString());
                    // Vendor reports reuse the CustomerID extra key, so from (1 here, 0 for
                    // customers) is the only extra that tells the two cases apart.
                    i.putExtra("CustomerID", vendId);
                    i.putExtra("from", 1);
                    startActivity(i);
                } else if (pos == 4) {//Vendor Outstanding Statement
                    Intent i = new Intent(OutstandingReportsActivity.this, OustandingStatementReportActivity.class);
                    i.putExtra("StartDate", edtStartDate.getText().toString());
                    i.putExtra("EndDate", edtEndDate.getText().toString());
                    i.putExtra("CustomerID", vendId);
                    i.putExtra("from", 1);
                    startActivity(i);
                }
            }
        });

        btnEmailSOA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEmailClick) {
                    isEmailClick = true;
                    showEmailDialog();
                }
            }
        });

    }

    public void showEmailDialog() {
        final Dialog dialog = new Dialog(OutstandingReportsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_email);
        // Not cancelable, so the dialog closes only through Cancel or a valid OK, which are also
        // the only places that reset isEmailClick.
        dialog.setCancelable(false);
        final EditText edt_email = (EditText) dialog.findViewById(R.id.edt_email);
        Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmailClick = false;
                dialog.dismiss();
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_email.getText() != null && edt_email.getText().toString().length() > 4) {
                    // Chooses the customer or vendor request from the report type selected when OK
                    // is pressed.
                    if (spnReportType.getSelectedItemPosition() == 1) {//Customer
                        callSendEmailAPICall(edt_email.getText().toString());
                    }
                    if (spnReportType.getSelectedItemPosition() == 3) {//Vendor
                        callVendorSendEmailAPICall(edt_email.getText().toString());
                    }
                    isEmailClick = false;
                    dialog.dismiss();
                } else {
                    toast("Please enter proper Email ID");
                }
            }
        });
        dialog.show();
    }

    /**
     * "email" carries the address typed in the dialog. The request uses the shop id from the local
     * database, user_id and token_id from preferences, the current custId, and the action "email".
     */
    private void callSendEmailAPICall(String email) {
        try {
            // Every branch of the callback below hides this progress dialog again.
            showProgressDialog();

            // custId is read when the request is built, so the customer selected at that moment is
            // the one emailed.
            Call<SOAResult> call = RetrofitClient.getInterface().soa(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), custId, "email", email);
            call.enqueue(new Callback<SOAResult>() {
                @Override
                public void onResponse(Call<SOAResult> call, Response<SOAResult> response) {
                    // Retrofit gives a null body for unsuccessful responses; here that only hides
                    // the progress dialog and shows no message.
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" counts as sent; "4" shows the server message and then logs the
                    // user out; any other status only shows the message.
                    if (response.body().getStatus().equals("1")) {
                        toast("Email sent successfully !");
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        toast(response.body().getMessage());
                        SmartShopUtil.logout(OutstandingReportsActivity.this);
                    } else {
                        toast(response.body().getMessage());
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<SOAResult> call, Throwable t) {
                    // Network or conversion failures are only logged, and the user sees no
                    // message.
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Exceptions while building or queuing the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as callSendEmailAPICall, but it calls vendor_soa with vendId and handles the
     * response in the same way.
     */
    private void callVendorSendEmailAPICall(String email) {
        try {
            showProgressDialog();

            Call<SOAResult> call = RetrofitClient.getInterface().vendor_soa(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), vendId, "email", email);
            call.enqueue(new Callback<SOAResult>() {
                @Override
                public void onResponse(Call<SOAResult> call, Response<SOAResult> response) {
                    if (response.body() == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (response.body().getStatus().equals("1")) {
                        toast("Email sent successfully !");
                    } else if (response.body().getStatus().equalsIgnoreCase("4")) {
                        toast(response.body().getMessage());
                        SmartShopUtil.logout(OutstandingReportsActivity.this);
                    } else {
                        toast(response.body().getMessage());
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Add and search are hidden on this screen; their cases below still consume the event if
        // it arrives.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_home:
                // Goes to DashboardActivity through the base-class helper, passing the pair "goto"
                // and "salesplan".
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            case R.id.action_add:
                return true;
            case R.id.action_search:
                return true;
            // The action bar's up arrow only closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
