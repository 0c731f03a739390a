/*
 * Shows the payment vouchers in a list placed inside the drawer inherited from
 * MainNavigationActivity. onCreate inflates fragment_receipt, binds its views, and through init
 * wires the add button and creates the DAO. onResume then reloads the list from AccountPaymentDAO
 * each time the screen comes back, so payments saved in AddAccountPaymentActivity appear on
 * return. The add button opens AddAccountPaymentActivity with no payment, while a row's edit
 * button in AccountPaymentAdapter opens it with that row's payment.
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

import model.AccountPaymentData;

public class AccountPaymentListActivity extends MainNavigationActivity implements View.OnClickListener {

    private String TAG=getClass().getSimpleName();
    AccountPaymentAdapter adapter;
    AccountPaymentDAO accountPaymentDAO;

    /**
     * Current rows; replaced on every reload and shared with the adapter built from it.
     */
    List<AccountPaymentData> paymentList;
    @BindView(R.id.lst_receipt)
    ListView lst_receipt;

    @BindView(R.id.emptyElement)
    TextView emptyElement;

    @BindView(R.id.img_add)
    ImageButton img_add;

    @BindView(R.id.txtAdjustOnAccount)
    TextView txtAdjustOnAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then inserted at index 0 of the inherited drawer, ahead of
        // its existing children.
        View contentView = inflater.inflate(R.layout.fragment_receipt, null, false);
        drawer.addView(contentView, 0);

        // Binding must come after addView, because ButterKnife searches the window's views and the
        // inflated content is only there once added.
        ButterKnife.bind(this);

        this.setActionBarDetail(getString(R.string.payment), false);

        init();

    }

    private void init(){
        img_add.setOnClickListener(this);
        // The on-account adjustment label from the shared layout is hidden on this screen.
        txtAdjustOnAccount.setVisibility(View.GONE);

        // Created in onCreate because onResume runs afterwards and getPayment needs it.
        accountPaymentDAO = new AccountPaymentDAO(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        getPayment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Add and search are hidden from the shared menu; adding goes through the img_add button
        // instead.
        MenuItem menuItem = menu.findItem(R.id.action_add);
        menuItem.setVisible(false);

        MenuItem menuItemSearch = menu.findItem(R.id.action_search);
        menuItemSearch.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_home:
                // Passes "goto" and "salesplan" to the inherited startActivity helper along with
                // DashboardActivity, then falls through to return true.
                startActivity("goto", "salesplan", DashboardActivity.class);
                break;

            case R.id.action_add:
                break;

            case R.id.action_search:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Only img_add is handled; any other click does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.img_add:
                startActivity(AddAccountPaymentActivity.class);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }

    private void getPayment() {
        try {
            // Empties the old list before it is replaced. The attached adapter holds that same
            // list, so it shows no rows until the new adapter is set.
            if (paymentList != null && paymentList.size() > 0) {
                paymentList.clear();
            }

            paymentList = accountPaymentDAO.getPaymentList();

            // The adapter and empty view are set whenever the query returns a list; with no
            // payments the empty view is shown.
            if (paymentList != null) {

                adapter = new AccountPaymentAdapter(this, paymentList);
                lst_receipt.setAdapter(adapter);
                lst_receipt.setEmptyView(emptyElement);
            }

        } catch (Exception e) {
            // Any failure, including one from the adapter constructor, which declares throws
            // Exception, is only printed.
            e.printStackTrace();
        }
    }
}
