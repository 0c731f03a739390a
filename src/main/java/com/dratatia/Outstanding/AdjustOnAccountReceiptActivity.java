/*
 * Lets the user choose one stored customer, or an "All Customers" entry, from a spinner and then
 * loads that choice's on-account receipts from the server into a list. init fills the spinner and
 * keeps the chosen id in custId. The button checks for internet, uses isReceiptClick to block a
 * second request while one is running, and calls getReceiptsFromAPI. Each completed callback
 * clears that flag and hides the progress dialog. Receipts that arrive go to setReceiptData, which
 * hands them to AdjustmentOnReceiptAdapter, and that adapter's Adjust button opens the next
 * screen. The menu offers back, logout and profile.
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

import com.dratatia.Customers.CustomerDAO;
import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.Customer;
import model.ReceiptData;
import model.ReceiptResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class AdjustOnAccountReceiptActivity extends BaseActivity {

    @BindView(R.id.btnGetReceipt)
    public Button btnGetReceipt;

    @BindView(R.id.spnCustomer)
    public Spinner spnCustomer;

    @BindView(R.id.llReceiptList)
    LinearLayout llReceiptList;

    @BindView(R.id.lst_receipt)
    ListView lst_receipt;

    AdjustmentOnReceiptAdapter adapter;

    CustomerDAO customerDAO;
    /**
     * Replaced in init by the stored customers plus a placeholder at index 0. Spinner positions
     * index straight into this list.
     */
    ArrayList<Customer> customerList = new ArrayList<>();

    private String TAG = getClass().getSimpleName();
    /**
     * True while a receipt request is in flight. Both callbacks reset it, so a tap during a
     * request is ignored and the next tap after a reply or failure works again.
     */
    boolean isReceiptClick = false;
    /**
     * Id of the spinner entry selected last. "0" is the All Customers placeholder.
     */
    String custId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_on_receipt);
        // Must run before init, which uses spnCustomer and btnGetReceipt as soon as it starts.
        ButterKnife.bind(AdjustOnAccountReceiptActivity.this);
        setActionBarDetail(getString(R.string.adjust_on_account_receipt));
    init();
    }

    private void init() {

        //get customer
        customerDAO = new CustomerDAO(this);
        customerList = customerDAO.getCustomers();

        // The placeholder gets id "0", which getReceiptsFromAPI turns into a null customer filter.
        // Putting it at index 0 makes it the spinner's first and default entry.
        Customer AllCustomerModel = new Customer();
        AllCustomerModel.setId("0");
        AllCustomerModel.setName("All Customers");
        customerList.add(0, AllCustomerModel);
        if (customerList != null && customerList.size() > 0) {
            // The adapter wraps customerList itself, so position n in the spinner is
            // customerList.get(n).
            ArrayAdapter<Customer> arrayAdapter = new ArrayAdapter<Customer>(AdjustOnAccountReceiptActivity.this, android.R.layout.simple_list_item_1, customerList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnCustomer.setAdapter(arrayAdapter);
        }
        btnGetReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SmartShopUtil.checkInternet(AdjustOnAccountReceiptActivity.this)) {

                    // With no reply or failure yet, isReceiptClick is still true and this tap
                    // starts nothing.
                    if (!isReceiptClick) {
                        isReceiptClick=true;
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
                if (customerList != null && customerList.size() > 0) {
                    // Example: position 0 gives "0" (all customers), and position 1 gives the id
                    // of the first customer from CustomerDAO, because the placeholder shifted
                    // every stored customer down by one.
                    custId = customerList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Sends the shop keeper id from the local database and the user_id and token_id from shared
     * preferences. The last argument filters by customer: null for "0", otherwise custId. The two
     * branches differ only in that argument and in the empty-result message.
     */
    private void getReceiptsFromAPI() {

        showProgressDialog();
        if (custId.equalsIgnoreCase("0")) {
            RetrofitClient.getInterface().getOnAccountReceipts(SmartShopUtil.getDB(AdjustOnAccountReceiptActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), null).enqueue(new Callback<ReceiptResult>() {
                @Override
                public void onResponse(Call<ReceiptResult> call, Response<ReceiptResult> response) {
                    // Retrofit gives a null body for a response it could not turn into a
                    // ReceiptResult, such as a non-2xx reply. In that case only the dialog is
                    // hidden and the list is left as it was.
                    ReceiptResult result = response.body();
                    isReceiptClick=false;
                    if (result == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Status "1" with data fills the list. "4" shows the server message and logs
                    // out. Any other status hides the list and shows the message.
                    if (result.getStatus().equals("1")) {
                        if (result.getData()!=null&&result.getData().size()>0) {
                            setReceiptData(result.getData());
                        }else{
                            // Hides receipts left over from an earlier search, so an empty reply
                            // does not show the old ones.
                            llReceiptList.setVisibility(View.GONE);
                            toast("There is no receipt found for all customer");
                        }
                    } else if (result.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        llReceiptList.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ReceiptResult> call, Throwable t) {
                    // A network or parsing failure is only logged. The user sees the dialog close
                    // with no message.
                    Log.e(TAG, "onFailure: ", t);
                    isReceiptClick=false;
                hideProgressDialog();
                }
            });
        } else {

            RetrofitClient.getInterface().getOnAccountReceipts(SmartShopUtil.getDB(AdjustOnAccountReceiptActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"), custId).enqueue(new Callback<ReceiptResult>() {
                @Override
                public void onResponse(Call<ReceiptResult> call, Response<ReceiptResult> response) {
                    ReceiptResult result = response.body();
                    isReceiptClick=false;
                    if (result == null) {
                        hideProgressDialog();
                        return;
                    }
                    // Same status handling as the all-customers branch. Only the empty-result text
                    // differs.
                    if (result.getStatus().equals("1")) {
                        if (result.getData()!=null&&result.getData().size()>0) {
                            setReceiptData(result.getData());
                        }else{
                            llReceiptList.setVisibility(View.GONE);
                            toast("There is no receipt found for selected customer");
                        }
                    } else if (result.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        llReceiptList.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<ReceiptResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    isReceiptClick=false;
                    hideProgressDialog();
                }
            });
        }

    }

    /**
     * Builds a fresh adapter on each call, so the new data replaces the old list. Exceptions are
     * caught here because the adapter constructor declares throws Exception.
     */
    private void setReceiptData(ArrayList<ReceiptData> data) {
        try {
            llReceiptList.setVisibility(View.VISIBLE);
            if (data != null && data.size() > 0) {
                adapter = new AdjustmentOnReceiptAdapter(AdjustOnAccountReceiptActivity.this, data);
                lst_receipt.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit animation. The home button below uses the same one.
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Finishes with the back animation, then breaks to the superclass call instead of
                // returning true.
                this.finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                break;
            case R.id.action_logout:
                // Returns true so the event goes no further once the logout has started.
                SmartShopUtil.logout(this);
                return true;
            case R.id.action_my_profile:
                startActivity(new Intent(this, MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }


}
