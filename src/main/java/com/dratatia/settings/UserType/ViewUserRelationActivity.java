/*
 * Builds a read-only screen listing the business relations of the signed-in user, fetched from the
 * REST service. init reads the numeric user type, then starts the request if a connection is
 * available and otherwise shows a toast. The Retrofit callback uses that type to choose which
 * levels are shown and which lists from the response are read. It then calls
 * addViewForDistributor, addViewForStockist or addViewForRetailer once per entry, and each appends
 * one inflated row to the first-level or second-level container. A status of "4" logs the user
 * out, and the menu handles back navigation, opening the profile and logout.
 */
package com.dratatia.settings.UserType;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.UserTypeDistributorData;
import model.UserTypeRetailerData;
import model.UserTypeStockistData;
import model.UserTypeTreeResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class ViewUserRelationActivity extends BaseActivity {
    /**
     * Injected by ButterKnife.bind in onCreate; the callback and row builders write into these
     * views, so they must be bound before any response arrives.
     */
    @BindView(R.id.llFirstLevel)
    LinearLayout llFirstLevel;
    @BindView(R.id.txt_select_user_text)
    TextView txt_select_user_text;
    @BindView(R.id.llUserDetail)
    LinearLayout llUserDetail;
    @BindView(R.id.llSecondLevel)
    LinearLayout llSecondLevel;
    @BindView(R.id.txt_select_user_text_second)
    TextView txt_select_user_text_second;
    @BindView(R.id.llUserDetailSecond)
    LinearLayout llUserDetailSecond;
    /**
     * Tag used only when logging a failed request in onFailure.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Holds 0 until init parses the stored preference; the callback shows data only for 1, 2 or 3,
     * and any other value leaves every view as the layout defined it.
     */
    int userType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_user_relation);
        // Must follow setContentView, because binding looks the ids up in the inflated content;
        // bound earlier, the fields would stay null.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.view_relation));
        init();
    }

    private void init() {
        // Parsed before the request is enqueued, so the callback always sees the final value; a
        // stored value that is not a number makes parseInt throw NumberFormatException.
        userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_type"));
        if (SmartShopUtil.checkInternet(ViewUserRelationActivity.this)) {
            getUserRelationFromAPI();
        } else {
            toast(getResources().getString(R.string.internet_not_found));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the exit animation replaces the default transition for the activity
        // being closed.
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true lets the menu be shown; this method adds no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The home case breaks instead of returning, so after finishing it still reaches the
            // super call at the end and returns that result.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);

                break;
            case R.id.action_my_profile:
                startActivity(new Intent(ViewUserRelationActivity.this, MyProfileActivity.class));
                overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
                return true;

            case R.id.action_logout:

                SmartShopUtil.logout(this);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void getUserRelationFromAPI() {
        showProgressDialog();
        // The shop keeper id comes from the local database, while user id, token and user type
        // come from preferences; enqueue runs the call off the main thread and Retrofit delivers
        // the callback on the main thread, so the views can be changed there.
        RetrofitClient.getInterface().get_tree_data(SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_type")
        ).enqueue(new Callback<UserTypeTreeResult>() {
            @Override
            public void onResponse(Call<UserTypeTreeResult> call, Response<UserTypeTreeResult> response) {
                // A null body, as for a non-2xx reply, only hides the progress dialog and returns
                // without telling the user anything.
                UserTypeTreeResult ur = response.body();
                if (ur == null) {
                    hideProgressDialog();
                    return;
                }
                // "1" means success and the rows are drawn, "4" shows the server message and logs
                // out, and any other status only shows the message.
                if (ur.getStatus().equals("1")) {
                    if (ur.getData() != null) {
                        if (ur.getData().size() > 0) {
                            // Type 1 shows a single level, headed as distributors and filled from
                            // the distributor list of the first data element.
                            if (userType == 1) {
                                txt_select_user_text.setText(getResources().getString(R.string.distributor));
                                llFirstLevel.setVisibility(View.VISIBLE);
                                llSecondLevel.setVisibility(View.GONE);
                                if (ur.getData().get(0).getDistributor_data() != null) {
                                    ArrayList<UserTypeDistributorData> userTypeDistributorDataArrayList = ur.getData().get(0).getDistributor_data();
                                    boolean isUserDistributorDataExist = userTypeDistributorDataArrayList != null & (userTypeDistributorDataArrayList.size() > 0);
                                    if (isUserDistributorDataExist) {
                                        for (int d = 0; d < userTypeDistributorDataArrayList.size(); d++) {
                                            UserTypeDistributorData userTypeDistributorData = userTypeDistributorDataArrayList.get(d);
                                            addViewForDistributor(userTypeDistributorData);
                                        }
                                    }
                                }

                            } else if (userType == 2) {
                                // Type 2 shows two levels: stockists from the first data element
                                // in the upper list, and retailers in the lower list.
                                llFirstLevel.setVisibility(View.VISIBLE);
                                txt_select_user_text.setText(getResources().getString(R.string.stockist));
                                llSecondLevel.setVisibility(View.VISIBLE);
                                txt_select_user_text_second.setText(getResources().getString(R.string.retailer));
                                if (ur.getData().get(0).getStockist_data() != null) {
                                    ArrayList<UserTypeStockistData> userTypeStockistDataArrayList = ur.getData().get(0).getStockist_data();
                                    boolean isStockistDataExist = userTypeStockistDataArrayList != null & userTypeStockistDataArrayList.size() > 0;
                                    if (isStockistDataExist) {
                                        for (int d = 0; d < userTypeStockistDataArrayList.size(); d++) {
                                            UserTypeStockistData userTypeStockistData = userTypeStockistDataArrayList.get(d);
                                            addViewForStockist(userTypeStockistData);
                                        }
                                    }
                                }
                                // Retailers are read from the second data element when one exists,
                                // and from the first otherwise; with two elements index 1 is used,
                                // and with one element index 0 is used.
                                if (ur.getData().size() > 1) {
                                    if (ur.getData().get(1).getRetailer_data() != null) {
                                        ArrayList<UserTypeRetailerData> userTypeRetailerDataArrayList = ur.getData().get(1).getRetailer_data();
                                        boolean isRetailerDataExist = userTypeRetailerDataArrayList != null & (userTypeRetailerDataArrayList.size() > 0);
                                        if (isRetailerDataExist) {
                                            for (int d = 0; d < userTypeRetailerDataArrayList.size(); d++) {
                                                UserTypeRetailerData userTypeRetailerData = userTypeRetailerDataArrayList.get(d);
                                                addViewForRetailer(userTypeRetailerData);
                                            }
                                        }
                                    }
                                } else {
                                    if (ur.getData().get(0).getRetailer_data() != null) {
                                        ArrayList<UserTypeRetailerData> userTypeRetailerDataArrayList = ur.getData().get(0).getRetailer_data();
                                        boolean isRetailerDataExist = userTypeRetailerDataArrayList != null & (userTypeRetailerDataArrayList.size() > 0);
                                        if (isRetailerDataExist) {
                                            for (int d = 0; d < userTypeRetailerDataArrayList.size(); d++) {
                                                UserTypeRetailerData userTypeRetailerData = userTypeRetailerDataArrayList.get(d);
                                                addViewForRetailer(userTypeRetailerData);
                                            }
                                        }
                                    }
                                }
                            } else if (userType == 3) {
                                // Type 3 draws the same single distributor level as type 1.
                                llFirstLevel.setVisibility(View.VISIBLE);
                                llSecondLevel.setVisibility(View.GONE);
                                txt_select_user_text.setText(getResources().getString(R.string.distributor));
                                if (ur.getData().get(0).getDistributor_data() != null) {
                                    ArrayList<UserTypeDistributorData> userTypeDistributorDataArrayList = ur.getData().get(0).getDistributor_data();
                                    boolean isUserDistributorDataExist = userTypeDistributorDataArrayList != null & (userTypeDistributorDataArrayList.size() > 0);
                                    if (isUserDistributorDataExist) {
                                        for (int d = 0; d < userTypeDistributorDataArrayList.size(); d++) {
                                            UserTypeDistributorData userTypeDistributorData = userTypeDistributorDataArrayList.get(d);
                                            addViewForDistributor(userTypeDistributorData);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (ur.getStatus().equalsIgnoreCase("4")) {
                    // The message is shown before logout, with the application context so it stays
                    // on screen after this activity goes away.
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(getApplicationContext());
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
                // Reached on every path past the null-body check, including a success with an
                // empty or null data list, so the dialog is always dismissed here.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<UserTypeTreeResult> call, Throwable t) {
                // A network or parsing failure is only logged; the screen stays empty with no
                // message to the user.
                Log.e(TAG, "onFailure: ", t);
                hideProgressDialog();
            }
        });
    }

    /**
     * Adds one distributor row to the first-level list. Inflating with a null parent means layout
     * params set on the row's root in XML are not applied. The heading view is left as the layout
     * defines it.
     */
    private void addViewForDistributor(UserTypeDistributorData userTypeDistributorData) {
        View view=LayoutInflater.from(ViewUserRelationActivity.this).inflate(R.layout.raw_view_user_relation,null);
        TextView txtStatus=(TextView)view.findViewById(R.id.txtStatus);
        TextView txtUserTypeHeading=(TextView)view.findViewById(R.id.txtUserTypeHeading);
        TextView txtUserType=(TextView)view.findViewById(R.id.txtUserType);
        TextView txt_customer=(TextView)view.findViewById(R.id.txt_customer);
        TextView txt_vendor=(TextView)view.findViewById(R.id.txt_vendor);
        TextView txt_category=(TextView)view.findViewById(R.id.txt_category);
        // Codes 0, 1 and 2 become Pending, Approved and Rejected; any other code leaves the
        // layout's own text.
        if (userTypeDistributorData.getStatus() == 0){
            txtStatus.setText("Pending");
        } else if (userTypeDistributorData.getStatus() == 1){
            txtStatus.setText("Approved");
        } else if (userTypeDistributorData.getStatus() == 2){
            txtStatus.setText("Rejected");
        }
        // Joins mobile number and name with a hyphen, e.g. 555 and Shop give "555-Shop"; a null
        // field is printed as "null".
        txtUserType.setText(userTypeDistributorData.getDistributor_mobileno() + "-" + userTypeDistributorData.getDistributor_name());
        // The customer and vendor names are set only when both the nested object and its name are
        // non-null; otherwise the layout default stays.
        if (userTypeDistributorData.getCustomer_data() != null && userTypeDistributorData.getCustomer_data().getCustomer_name() != null){
            txt_customer.setText(userTypeDistributorData.getCustomer_data().getCustomer_name());
        }
        if (userTypeDistributorData.getVendor_data() != null && userTypeDistributorData.getVendor_data().getVendor_name() != null){
            txt_vendor.setText(userTypeDistributorData.getVendor_data().getVendor_name());
        }
        // Category names are joined with a comma after each one, so [Tea, Rice] becomes
        // "Tea,Rice,"; a null or empty list gives an empty string.
        String strCategory = "";
        if (userTypeDistributorData.getCategory_data() != null){
            for (int j = 0; j < userTypeDistributorData.getCategory_data().size(); j++){
                strCategory = strCategory + userTypeDistributorData.getCategory_data().get(j).getCategory_name() + ",";
            }
        }
        txt_category.setText(strCategory);
        llUserDetail.addView(view);
    }

    /**
     * Builds the same row as for a distributor, but sets the heading to the stockist label. It
     * also appends to the first-level list.
     */
    private void addViewForStockist(UserTypeStockistData userTypeStockistData) {
        View view=LayoutInflater.from(ViewUserRelationActivity.this).inflate(R.layout.raw_view_user_relation,null);
        TextView txtStatus=(TextView)view.findViewById(R.id.txtStatus);
        TextView txtUserTypeHeading=(TextView)view.findViewById(R.id.txtUserTypeHeading);
        TextView txtUserType=(TextView)view.findViewById(R.id.txtUserType);
        TextView txt_customer=(TextView)view.findViewById(R.id.txt_customer);
        TextView txt_vendor=(TextView)view.findViewById(R.id.txt_vendor);
        TextView txt_category=(TextView)view.findViewById(R.id.txt_category);
        if (userTypeStockistData.getStatus() == 0){
            txtStatus.setText("Pending");
        } else if (userTypeStockistData.getStatus() == 1){
            txtStatus.setText("Approved");
        } else if (userTypeStockistData.getStatus() == 2){
            txtStatus.setText("Rejected");
        }
        // Stockist and retailer rows set their heading in code, which the distributor row does
        // not.
        txtUserTypeHeading.setText(getResources().getString(R.string.stockist));
        txtUserType.setText(userTypeStockistData.getStockist_mobileno() + "-" + userTypeStockistData.getStockist_name());
        if (userTypeStockistData.getCustomer_data() != null && userTypeStockistData.getCustomer_data().getCustomer_name() != null){
            txt_customer.setText(userTypeStockistData.getCustomer_data().getCustomer_name());
        }
        if (userTypeStockistData.getVendor_data() != null && userTypeStockistData.getVendor_data().getVendor_name() != null){
            txt_vendor.setText(userTypeStockistData.getVendor_data().getVendor_name());
        }
        String strCategory = "";
        if (userTypeStockistData.getCategory_data() != null){
            for (int j = 0; j < userTypeStockistData.getCategory_data().size(); j++){
                strCategory = strCategory + userTypeStockistData.getCategory_data().get(j).getCategory_name() + ",";
            }
        }
        txt_category.setText(strCategory);
        llUserDetail.addView(view);
    }

    /**
     * Builds the same row with the retailer label. It is the only builder that appends to the
     * second-level list and so feeds the lower section of type 2.
     */
    private void addViewForRetailer(UserTypeRetailerData userTypeRetailerData) {
        View view=LayoutInflater.from(ViewUserRelationActivity.this).inflate(R.layout.raw_view_user_relation,null);
        TextView txtStatus=(TextView)view.findViewById(R.id.txtStatus);
        TextView txtUserTypeHeading=(TextView)view.findViewById(R.id.txtUserTypeHeading);
        TextView txtUserType=(TextView)view.findViewById(R.id.txtUserType);
        TextView txt_customer=(TextView)view.findViewById(R.id.txt_customer);
        TextView txt_vendor=(TextView)view.findViewById(R.id.txt_vendor);
        TextView txt_category=(TextView)view.findViewById(R.id.txt_category);
        txtUserTypeHeading.setText(getResources().getString(R.string.retailer));
        txtUserType.setText(userTypeRetailerData.getRetailer_mobileno() + "-" + userTypeRetailerData.getRetailer_name());
        if (userTypeRetailerData.getCustomer_data() != null && userTypeRetailerData.getCustomer_data().getCustomer_name() != null){
            txt_customer.setText(userTypeRetailerData.getCustomer_data().getCustomer_name());
        }
        if (userTypeRetailerData.getVendor_data() != null && userTypeRetailerData.getVendor_data().getVendor_name() != null){
            txt_vendor.setText(userTypeRetailerData.getVendor_data().getVendor_name());
        }
        // Retailer status uses the same 0, 1 and 2 mapping, applied after the customer and vendor
        // fields here; the order does not change the result.
        if (userTypeRetailerData.getStatus() == 0){
            txtStatus.setText("Pending");
        } else if (userTypeRetailerData.getStatus() == 1){
            txtStatus.setText("Approved");
        } else if (userTypeRetailerData.getStatus() == 2){
            txtStatus.setText("Rejected");
        }
        String strCategory = "";
        if (userTypeRetailerData.getCategory_data() != null){
            for (int j = 0; j < userTypeRetailerData.getCategory_data().size(); j++){
                strCategory = strCategory + userTypeRetailerData.getCategory_data().get(j).getCategory_name() + ",";
            }
        }
        txt_category.setText(strCategory);
        // Rows are only ever added, so each call to getUserRelationFromAPI appends to whatever
        // rows are already in these lists.
        llUserDetailSecond.addView(view);
    }
}
