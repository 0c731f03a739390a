/*
 * Shows the saved account journal entries as a list inside the navigation drawer screen, with a
 * button that opens the add-entry screen. Entries are read from AccountJournalEntryDAO on every
 * onResume, so the list is rebuilt whenever the screen comes back into view, including after the
 * add screen closes. ButterKnife fills the view fields in onCreate, and this must happen before
 * init uses them.
 */
package com.dratatia.accounting;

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

import model.AccountJournalData;

/**
 * Implements OnClickListener so that clicks on the add button are routed to onClick below.
 */
public class AccountJournalEntryListActivity extends MainNavigationActivity implements View.OnClickListener {
    @BindView(R.id.lst_receipt)
    ListView lst_receipt;
    @BindView(R.id.emptyElement)
    TextView emptyElement;
    @BindView(R.id.img_add)
    ImageButton img_add;
    @BindView(R.id.txtAdjustOnAccount)
    TextView txtAdjustOnAccount;
    private String TAG = this.getClass().getSimpleName();
    AccountJournalEntryDAO accountJournalEntryDAO;
    private ProgressDialog pDialog;

    /**
     * Adapter object.
     */
    AccountJournalAdapter adapter;

    List<AccountJournalData> accJournalList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_journal_entry, null, false);
        // The inflated layout is added to the drawer at index 0 before binding. The binder
        // searches the window's views, so binding earlier would leave the fields null.
        drawer.addView(view, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.journal_entry), false);
        init();
    }

    /**
     * This method use for init componant.
     */
    private void init() {
        img_add.setOnClickListener(this);
        // This screen does not show the adjust-on-account label, so it is hidden.
        txtAdjustOnAccount.setVisibility(View.GONE);
        accountJournalEntryDAO = new AccountJournalEntryDAO(AccountJournalEntryListActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate picks up entries that were added while another
        // screen was on top.
        getJournalEntry();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Add and search are hidden, so their empty cases in onOptionsItemSelected only consume
        // the event.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handled items fall through to return true; only unknown ids reach the parent class.
            case R.id.action_add:
                break;
            case R.id.action_search:
                break;
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                break;
            case android.R.id.home:
                this.finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the add screen with a custom enter animation; the list is refreshed through
            // onResume when the user comes back.
            case R.id.img_add:
                startActivity(AddAccountJournalActivity.class);
                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }
    }

    private void getJournalEntry() {
        try {
            // Empties the previous list before the DAO result replaces the reference.
            if (accJournalList != null && accJournalList.size() > 0) {
                accJournalList.clear();
            }
            accJournalList = accountJournalEntryDAO.getJournalEntryList();
            // On a null result, the adapter and the empty view are left unchanged; with no entries
            // the empty view is shown.
            if (accJournalList != null) {
                // A new adapter is built for each load instead of updating the old one.
                adapter = new AccountJournalAdapter(AccountJournalEntryListActivity.this, accJournalList);
                lst_receipt.setAdapter(adapter);
                lst_receipt.setEmptyView(emptyElement);
            }
        } catch (Exception e) {
            // Any failure while loading only prints the stack trace and leaves the screen as it
            // was.
            e.printStackTrace();
        }
    }
}
