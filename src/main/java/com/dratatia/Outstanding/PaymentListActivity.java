/*
 * Screen listing locally stored payments, placed inside the MainNavigationActivity drawer. Each
 * time the activity resumes it reloads all rows through PaymentDAO and attaches a new
 * PaymentAdapter, so payments added or edited on other screens appear on return. The add button
 * opens AddPaymentActivity and the adjust text opens AdjustOnAccountPaymentActivity. The toolbar
 * home entry finishes the screen and the home action goes to DashboardActivity.
 */
package com.dratatia.Outstanding;

import android.app.ProgressDialog;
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

import model.PaymentData;

public class PaymentListActivity extends MainNavigationActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private ProgressDialog pDialog;
    PaymentDAO paymentDAO;
    PaymentAdapter adapter;
    List<PaymentData> paymentList;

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
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is added to the inherited drawer at index 0 before ButterKnife.bind runs, so
        // its ids are present when the lookup searches the window's decor view.
        View contentView = inflater.inflate(R.layout.fragment_receipt, null, false);
        drawer.addView(contentView, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.payment), false);
        init();
    }

    /**
     * paymentDAO must be set before getReceipt, which queries through it.
     */
    private void init() {
        img_add.setOnClickListener(this);
        txtAdjustOnAccount.setOnClickListener(this);
        txtAdjustOnAccount.setText(getResources().getString(R.string.adjust_on_account_payment));
        paymentDAO = new PaymentDAO(this);

        getReceipt();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first launch onResume follows onCreate, so the list is loaded twice; after that, this
        // call alone refreshes it.
        getReceipt();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Add and search are hidden on this screen; their cases below only consume the event.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_add: {
                break;
            }
            case android.R.id.home:
                finish();
                break;

            case R.id.action_search:
                break;

            case R.id.action_home:
                // Passes the pair "goto", "salesplan" to the inherited startActivity helper along
                // with the dashboard class.
                startActivity("goto","salesplan", DashboardActivity.class);
                break;

            default:
                // Unhandled ids go to the parent; the handled ones reach return true.
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_add:
                startActivity(AddPaymentActivity.class);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
            case R.id.txtAdjustOnAccount:
                startActivity(AdjustOnAccountPaymentActivity.class);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }

    private void getReceipt() {
        try {
            if (paymentList != null && paymentList.size() > 0) {
                // Clears the old list, which the current adapter still holds, before the new query
                // result replaces it.
                paymentList.clear();
            }
            paymentList = paymentDAO.getPaymentList();
            // An adapter and the empty view are attached whenever the query returns a list; with
            // zero rows the empty view is shown.
            if (paymentList != null) {
                adapter = new PaymentAdapter(this, paymentList);
                lst_receipt.setAdapter(adapter);
                lst_receipt.setEmptyView(emptyElement);
            }

        } catch (Exception e) {
            // The adapter constructor declares throws Exception; any failure here is only printed.
            e.printStackTrace();
        }
    }
}
