/*
 * Shows the saved receipts in a list inside the navigation drawer layout and opens
 * AddAccountReceiptActivity from the add button. onCreate inflates the content into the drawer and
 * binds views. It then calls init, which needs those bound views and creates the DAO. onResume
 * reloads the list from AccountReceiptDAO each time the screen returns, so receipts saved on
 * another screen appear with no extra signalling.
 */
package com.dratatia.accounting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.util.List;

import model.AccountReceiptData;

public class AccountReceiptListActivity extends MainNavigationActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    AccountReceiptAdapter adapter;
    List<AccountReceiptData> receiptDataList;
    AccountReceiptDAO accountReceiptDAO;

    @BindView(R.id.lst_receipt)
    ListView lst_receipt;
    @BindView(R.id.emptyElement)
    TextView emptyElement;
    @BindView(R.id.img_add)
    ImageButton img_add;
    @BindView(R.id.txtAdjustOnAccount)
    TextView txtAdjustOnAccount;

    private void init() {
        img_add.setOnClickListener(this);
        txtAdjustOnAccount.setVisibility(View.GONE);

        accountReceiptDAO = new AccountReceiptDAO(AccountReceiptListActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is added to the drawer before ButterKnife.bind because the binding searches the
        // window's decor view, and views not yet attached there would not be found.
        View contentView = inflater.inflate(R.layout.fragment_receipt, null, false);
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.receipt), false);

        // init must follow bind, since it sets a listener on img_add and hides txtAdjustOnAccount.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();

        getReceipt();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The add and search items of the shared menu are hidden on this screen, and adding goes
        // through img_add instead.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.action_add:

                break;
            case R.id.action_home:
                // Goes to the dashboard, passing "goto" and "salesplan" to the inherited
                // startActivity helper.
                startActivity("goto", "salesplan", DashboardActivity.class);
                break;
            case R.id.action_search:


                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_add:

                startActivity(AddAccountReceiptActivity.class);
                // Plays the enter-from-left animation for the new screen while this one holds.
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }

    /**
     * Replaces receiptDataList with a fresh query result and rebuilds the adapter; any exception
     * is printed and swallowed, so the screen stays open.
     */
    private void getReceipt() {
        try {
            if (receiptDataList != null && receiptDataList.size() > 0) {
                // This empties the previous list object, which the previous adapter was built on,
                // before the reference is replaced.
                receiptDataList.clear();
            }

            receiptDataList = accountReceiptDAO.getReceiptList();
            // When no receipts come back, the old adapter is detached so the empty view shows.
            if (receiptDataList != null && receiptDataList.size() > 0) {
                adapter = new AccountReceiptAdapter(AccountReceiptListActivity.this, receiptDataList);
                lst_receipt.setAdapter(adapter);
            } else {
                lst_receipt.setAdapter(null);
            }
            // Registering the empty view after each reload lets the list show emptyElement
            // whenever no adapter is set.
            lst_receipt.setEmptyView(emptyElement);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
