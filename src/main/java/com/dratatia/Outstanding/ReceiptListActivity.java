/*
 * Displays every stored receipt in a list placed inside the navigation screen, with buttons to add
 * a receipt or open the on-account adjustment screen. onCreate inflates fragment_receipt into the
 * drawer, binds the views, then init wires the clicks, creates the DAO and loads the list.
 * onResume loads it again, so returning from the add or edit screens shows their changes. Each
 * load reads the whole table and installs a new adapter.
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

import model.ReceiptData;

public class ReceiptListActivity extends MainNavigationActivity implements View.OnClickListener {

    ReceiptAdapter adapter;
    @BindView(R.id.lst_receipt)
    ListView lst_receipt;
    @BindView(R.id.emptyElement)
    TextView emptyElement;
    @BindView(R.id.img_add)
    ImageButton img_add;
    @BindView(R.id.txtAdjustOnAccount)
    TextView txtAdjustOnAccount;
    ReceiptDAO receiptDAO;
    List<ReceiptData> receiptList;
    private String TAG = this.getClass().getSimpleName();
    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_receipt, null, false);
        // Index 0 places the content first among the drawer's children.
        drawer.addView(contentView, 0);

        // Binding must follow addView because ButterKnife.bind(this) searches the window's decor
        // view, which only holds the receipt views once the content is attached.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.receipt), false);

        // init uses img_add and txtAdjustOnAccount, so it must run after the binding has filled
        // them.
        init();
    }

    private void init() {

        img_add.setOnClickListener(this);
        txtAdjustOnAccount.setOnClickListener(this);

        // The DAO has to exist before the first load; since onResume follows onCreate, the list is
        // loaded twice when the screen first opens.
        receiptDAO = new ReceiptDAO(this);
        getReceipt();
    }

    @Override
    public void onResume() {
        super.onResume();
        getReceipt();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Add and search are hidden here, so their cases in onOptionsItemSelected only consume the
        // event.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem itemAdd = menu.findItem(R.id.action_add);
        itemAdd.setVisible(false);
        MenuItem itemSearch = menu.findItem(R.id.action_search);
        itemSearch.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                return true;

            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            case R.id.action_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons open their screen with the same slide animation as the row edit button in
        // ReceiptAdapter.
        switch (view.getId()) {
            case R.id.img_add:
                startActivity(AddReceiptActivity.class);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
            case R.id.txtAdjustOnAccount:
                startActivity(AdjustOnAccountReceiptActivity.class);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }

    /**
     * Reloads from the table and builds a fresh adapter. With no rows, the empty view is shown.
     */
    private void getReceipt() {
        try {

            // This empties the list the current adapter still shows before a fresh list replaces
            // it.
            if (receiptList != null && receiptList.size() > 0) {
                receiptList.clear();
            }
            receiptList = receiptDAO.getReceiptList();

            // getReceiptList never returns null, so this check always passes and a new adapter is
            // always built.
            if (receiptList != null) {
                adapter = new ReceiptAdapter(ReceiptListActivity.this, receiptList);
                lst_receipt.setAdapter(adapter);
                // ListView shows emptyElement whenever the adapter's count is 0, for example after
                // the table is emptied.
                lst_receipt.setEmptyView(emptyElement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
