/*
 * Shows journal entries between two dates, read from local storage through a DAO, with an
 * empty-view message when there are none. onCreate reads the date range from intent extras, hides
 * the add button, writes the period heading and loads the list once, without any network call.
 * Menu handling covers home, logout and profile. Home and the back key both leave with the same
 * exit animation.
 */
package com.dratatia.accounting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.BaseActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.supershop.R;

import java.util.List;

import model.AccountJournalData;

import util.SmartShopUtil;

public class JournalEntryReportActivity extends BaseActivity {

    private String TAG = this.getClass().getSimpleName();
    @BindView(R.id.lst_receipt)
    ListView lst_receipt;
    @BindView(R.id.emptyElement)
    TextView emptyElement;
    AccountJournalAdapter adapter;
    String startDate, endDate;
    @BindView(R.id.img_add)
    ImageButton img_add;
    @BindView(R.id.txtAdjustOnAccount)
    TextView txtAdjustOnAccount;
    List<AccountJournalData> accJournalList;
    AccountJournalEntryDAO accountJournalEntryDAO;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_entry_report);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.journal_entry));

        // Created before getJournalEntry, which queries through it.
        accountJournalEntryDAO = new AccountJournalEntryDAO(this);

        Bundle extras = getIntent().getExtras();
        // Missing extras leave both dates null; they go to the query as null, and the heading
        // prints them as "null".
        if (extras != null) {
            startDate = extras.getString("StartDate");
            endDate = extras.getString("EndDate");
        }
        img_add.setVisibility(View.GONE);
        txtAdjustOnAccount.setText("Journal Entry from "+startDate+" to "+endDate);
        getJournalEntry();
    }

    /**
     * Loads entries for startDate to endDate. The adapter and empty view are set whenever the query
     * returns a list, so with no entries the empty view is shown. Exceptions are only printed.
     */
    private void getJournalEntry() {
        try {
            // Matters only on a repeat call: the old list, still held by the previous adapter, is
            // emptied before it is replaced.
            if (accJournalList != null && accJournalList.size() > 0){
                accJournalList.clear();
            }
            accJournalList = accountJournalEntryDAO.getJournalEntryListFromDates(startDate,endDate);
            // A null result on the first load leaves the list view with no adapter and no empty
            // view.
            if (accJournalList != null) {
                adapter = new AccountJournalAdapter(this, accJournalList);
                lst_receipt.setAdapter(adapter);
                lst_receipt.setEmptyView(emptyElement);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
        int id = item.getItemId();
        if (id == android.R.id.home){
            // Home closes the screen, then falls through to the superclass call at the end.
            finish();
            overridePendingTransition(R.anim.hold_top, R.anim.exit_in_left);
        } else if (id == R.id.action_logout) {
            SmartShopUtil.logout(this);
            return true;
        } else if (id == R.id.action_my_profile){
            // The profile opens above this screen, which is not finished and stays in the back
            // stack.
            Intent intent = new Intent(this, MyProfileActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.hold_bottom);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
