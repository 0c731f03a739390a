/*
 * Screen that creates or edits an account group with a name and a type, saves it through a
 * Retrofit call, and mirrors the saved group into the local AccountGroupDAO. onCreate fills the
 * type spinner and, when an AccountGroup arrives in the intent extras, switches into edit mode by
 * setting flag, accountGroupId and the form fields. The submit button runs isValidate and then
 * apiCall. The server's status decides what happens next: "1" stores the group locally and closes
 * the screen, "4" logs the user out, and any other status only shows the message.
 */
package com.dratatia.accounting;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.Arrays;
import java.util.List;

import model.AccountGroup;
import model.CommonAPIResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class AddAccountGroupActivity extends BaseActivity {
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.scrollViewCustomer)
    ScrollView scrollViewCustomer;
    @BindView(R.id.txt_add_customer)
    TextView txt_add_customer;
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.sp_type)
    Spinner sp_type;
    /**
     * Type labels from a string array; the order of this list defines the numeric type codes
     * (position + 1).
     */
    List<String> list1;

    /**
     * Copied from the edited group but not read anywhere else in this class.
     */
    int local_id = 0;
    /**
     * True only in edit mode; it picks between the DAO update and the DAO save after a successful
     * response.
     */
    boolean flag;
    AccountGroup accGroup;
    /**
     * Stays "0" unless an existing group is passed in; this value is sent as the group id on every
     * save.
     */
    String accountGroupId = "0";

    AccountGroupDAO accountGroupDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account_group);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.add_account_group));
        accountGroupDAO = new AccountGroupDAO(this);
        list1 = Arrays.asList(getResources().getStringArray(R.array.array_account_group_type));
        // The adapter must be set before the edit-mode prefill below, because setSelection on
        // sp_type needs the items to be present.
        addItemsOnSpinners();
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                accGroup = (AccountGroup) extras.getSerializable("selectedAccGroup");
                flag = true;
                accountGroupId = accGroup.getId();
                edt_name.setText(accGroup.getName());
                // Puts the cursor at the end of the prefilled name.
                int pos = edt_name.getText().length();
                edt_name.setSelection(pos);
                local_id = accGroup.getLocal_id();
                setActionBarDetail(accGroup.getName());
                txt_add_customer.setText(getResources().getString(R.string.edit_account_group));
                btn_submit.setText(getResources().getString(R.string.update));

                // Turns the stored 1-based type code back into a spinner position. For example,
                // type "3" selects position 2, the third label.
                sp_type.setSelection(Integer.parseInt(accGroup.getType()) - 1);

            }
        } catch (Exception e) {
            // An exception here, such as a non-numeric type, is logged and skips the rest of the
            // prefill; the screen still opens.
            Log.v("", "Exception in update : " + e);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isValidate()) {
                    try {
                        apiCall();
                    } catch (Exception e) {
                        Log.d(TAG, "Exception : "+e);
                    }

                }
            }
        });

        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the form back to the top before clearing it, so the name field is
                // visible again.
                SmartShopUtil.scrollToTop(scrollViewCustomer);
                allClear();
            }
        });

    }


    public void addItemsOnSpinners(){
        ArrayAdapter<String> stringArrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list1);
        stringArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_type.setAdapter(stringArrayAdapter2);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        // The menu resource is shared, so the add and search actions are hidden on this screen.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (item.getItemId()) {

            // The toolbar's up arrow closes the screen with the same exit animation as the back
            // button.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isValidate() {

        // The name is the only required field; the spinner always has a selection.
        if (getText(edt_name).isEmpty()) {
            toast(getResources().getString(R.string.enter_name));
            edt_name.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    public void allClear() {
        edt_name.setText("");
        // Resets the type to the first label, which is code "1".
        sp_type.setSelection(0);
    }

    private void apiCall() {
        try {
            showProgressDialog();
            // Sends the name, the 1-based type code, the group id ("0" when creating), the shop
            // keeper id read from the local database, and the stored user_id and token_id.
            Call<CommonAPIResult> call = RetrofitClient.getInterface().saveUpdateAccountGroup(getText(edt_name),
                    ""+(sp_type.getSelectedItemPosition()+1),
                    accountGroupId,
                    SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id", "shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getApplicationContext(), "token_id"));
            call.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult data = response.body();
                    // Retrofit gives a null body for non-2xx responses or an empty body; the
                    // dialog is dismissed and the form stays open.
                    if (data == null) {
                        Log.e(TAG, "onResponse: empty body, HTTP " + response.code());
                        hideProgressDialog();
                        return;
                    }

                    if (data.getStatus().equals("1")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        AccountGroup accountGroup = new AccountGroup();
                        // The new group takes the id the server returns. In edit mode this is
                        // replaced below by the existing accountGroupId.
                        accountGroup.setId("" + data.getId());
                        accountGroup.setShopId(SmartShopUtil.getDB(AddAccountGroupActivity.this).getSingleColumnShopKeeper("id", "shop_keeper"));
                        // Name and type are read again from the form at response time, so the
                        // local copy matches what is on screen when the reply arrives.
                        accountGroup.setName(getText(edt_name));
                        accountGroup.setType(""+ (sp_type.getSelectedItemPosition() + 1));
                        if (flag) {
                            accountGroup.setId(accountGroupId);
                            accountGroupDAO.update(accountGroup);

                        } else {
                            accountGroupDAO.save(accountGroup);

                        }

                        finish();

                    } else if (data.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        // Status "4" shows the server message and then calls SmartShopUtil.logout.
                        SmartShopUtil.logout(getApplicationContext());
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // Runs after every branch except the success branch, which has already called
                    // finish but still reaches this line.
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    // A network or parsing failure is only logged; no message is shown to the
                    // user.
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised while building or enqueuing the call, so the progress
            // dialog never stays on screen.
            e.printStackTrace();
            hideProgressDialog();
        }
    }
}
