/*
 * Screen that lists on-account payments for one vendor or for all vendors. init() loads vendors
 * from the local VendorDAO and puts an "All Vendors" entry with id "0" first. Choosing a spinner
 * entry stores that vendor's id in vendId. Tapping the button sends a Retrofit request with the
 * shopkeeper id, user_id, token_id and the vendor filter, and setPaymentData() shows the results.
 * The isReceiptClick flag keeps a tap from starting a second request while one is pending, and
 * both callbacks reset it.
 */
package com.dratatia.Outstanding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.dratatia.vendors.VendorDAO;

import java.util.ArrayList;

import model.PaymentData;
import model.PaymentResult;
import model.Vendor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class AdjustOnAccountPaymentActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be private, because the
     * binding class assigns them directly.
     */
    @BindView(R.id.llReceiptList)
    LinearLayout llReceiptList;
    @BindView(R.id.btnGetReceipt)
    public Button btnGetReceipt;
    @BindView(R.id.spnCustomer)
    public Spinner spnCustomer;

    @BindView(R.id.lst_receipt)
    ListView lst_receipt;

    /**
     * Position i in this list is spinner position i, because the spinner's adapter is built from
     * this same list.
     */
    ArrayList<Vendor> vendorList = new ArrayList<>();
    /**
     * Set only by the spinner listener; "0" selects the no-filter request branch in
     * getReceiptsFromAPI().
     */
    String vendId;

    VendorDAO vendorDAO;

    AdjustmentOnPaymentAdapter adapter;
    private String TAG = this.getClass().getSimpleName();

    boolean isReceiptClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_on_receipt);
        // Must come after setContentView, or the lookups find no views.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.adjust_on_account_payment));

        init();

    }

    private void init() {

        vendorDAO = new VendorDAO(this);

        btnGetReceipt.setText("Get Payment");

        vendorList = vendorDAO.getVendors();

        // Placeholder entry whose id "0" makes getReceiptsFromAPI() send null in place of a vendor
        // id.
        Vendor vendor = new Vendor();
        vendor.setId("0");
        vendor.setName("All Vendors");

        vendorList.add(0, vendor);
        if (vendorList != null && vendorList.size() > 0) {
            // ArrayAdapter shows each Vendor through its toString() in both the closed spinner and
            // the dropdown.
            ArrayAdapter<Vendor> vendorAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, vendorList);
            vendorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnCustomer.setAdapter(vendorAdapter);
        }
        btnGetReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SmartShopUtil.checkInternet(AdjustOnAccountPaymentActivity.this)) {
                    // Ignores taps while a request is in flight, so one tap yields one request.
                    // The flag is cleared in onResponse() and onFailure().
                    if (!isReceiptClick) {
                        isReceiptClick = true;
                        getReceiptsFromAPI();
                    }
                } else {
                    toast(getResources().getString(R.string.internet_not_found));
                }

            }
        });

        spnCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (vendorList != null && vendorList.size() > 0) {
                    // Example: with vendors A and B loaded, the list is [All Vendors, A, B], so
                    // position 2 stores B's id.
                    vendId = vendorList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the progress dialog, then picks a branch on vendId. vendId must already be set by the
     * spinner listener, because it is read with equalsIgnoreCase.
     */
    private void getReceiptsFromAPI() {
        showProgressDialog();

        if (vendId.equalsIgnoreCase("0")) {
            // The all-vendors branch passes null as the last argument where the other branch
            // passes vendId.
            RetrofitClient.getInterface().getOnAccountPayments(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), null).enqueue(new Callback<PaymentResult>() {
                @Override
                public void onResponse(Call<PaymentResult> call, Response<PaymentResult> response) {

                    // Retrofit returns a null body for a non-2xx response or an empty body; that
                    // case only hides the dialog and shows no message.
                    PaymentResult paymentResult = response.body();
                    // The flag is cleared before the null check, so the early return still lets
                    // the button start a new request.
                    isReceiptClick = false;
                    if (paymentResult == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" with data fills the list. Status "1" with no data hides it and
                    // shows a toast. Status "4" shows the server message and logs out. Any other
                    // status hides the list and shows the server message.
                    if (paymentResult.getStatus().equals("1")) {

                        if (paymentResult.getData() != null && paymentResult.getData().size() > 0) {
                            setPaymentData(paymentResult.getData());
                        } else {
                            llReceiptList.setVisibility(View.GONE);
                            // Hiding the container leaves the previous adapter attached, so an
                            // earlier result reappears only when setPaymentData runs again.
                            toast("There is no payment found for all vendor");
                        }
                    } else {
                        if (paymentResult.getStatus().equalsIgnoreCase("4")) {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(),
                                    Toast.LENGTH_LONG).show();
                            SmartShopUtil.logout(getApplicationContext());

                        } else {
                            llReceiptList.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), response.body().getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }


                    // Reached by every non-null response, whichever status branch ran.
                    hideProgressDialog();


                }

                @Override
                public void onFailure(Call<PaymentResult> call, Throwable t) {

                    // Failure is logged, the flag cleared and the dialog dismissed; the user sees no message.
                    Log.e(TAG, "onFailure: ", t);
                    isReceiptClick = false;
                    hideProgressDialog();
                }
            });
        } else {
            // Same handling as the all-vendors branch, apart from sending vendId and the text of
            // the empty-result toast.
            RetrofitClient.getInterface().getOnAccountPayments(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), vendId).enqueue(new Callback<PaymentResult>() {
                @Override
                public void onResponse(Call<PaymentResult> call, Response<PaymentResult> response) {

                    PaymentResult paymentResult = response.body();
                    isReceiptClick = false;
                    if (paymentResult == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (paymentResult.getStatus().equals("1")) {

                        if (paymentResult.getData() != null && paymentResult.getData().size() > 0) {
                            setPaymentData(paymentResult.getData());
                        } else {
                            llReceiptList.setVisibility(View.GONE);
                            toast("There is no payment found for selected vendor");
                        }
                    } else {
                        if (paymentResult.getStatus().equalsIgnoreCase("4")) {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(),
                                    Toast.LENGTH_LONG).show();
                            SmartShopUtil.logout(getApplicationContext());

                        } else {
                            llReceiptList.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), response.body().getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }


                    hideProgressDialog();


                }

                @Override
                public void onFailure(Call<PaymentResult> call, Throwable t) {

                    Log.e(TAG, "onFailure: ", t);
                    isReceiptClick = false;
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Makes the container visible, then attaches a new adapter on each call, replacing any earlier
     * one. Exceptions are only printed, so a failure leaves the container visible with whatever
     * adapter was there before.
     */
    private void setPaymentData(ArrayList<PaymentData> paymentData) {

        try {
            llReceiptList.setVisibility(View.VISIBLE);

            if (paymentData != null && paymentData.size() > 0) {
                adapter = new AdjustmentOnPaymentAdapter(AdjustOnAccountPaymentActivity.this, paymentData);
                lst_receipt.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same exit animation as the toolbar home action.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_bonus_offer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes with the back animation, logout ends the session, and My Profile opens
        // over this screen. Any other item goes to the superclass.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_logout) {

            SmartShopUtil.logout(this);
            return true;
        } else if (id == R.id.action_my_profile) {

            startActivity(new Intent(this, MyProfileActivity.class));
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
