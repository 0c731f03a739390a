/*
 * Shows one list screen with two tabs, account masters and account groups, that share a single
 * ListView. The static position field selects the tab: 0 loads rows from AccountMasterDAO and 1
 * loads rows from AccountGroupDAO, and updateView rebuilds the adapter for whichever tab is
 * selected. A tab click changes position, swaps the highlight colours and reloads. onResume also
 * reloads, so changes made on the add or edit screens appear on return, and the add button opens
 * the add screen matching the current tab.
 */
package com.dratatia.accounting;

import DB.DatabaseHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.util.List;

import model.AccountGroup;
import model.AccountMaster;

public class AccountMasterListActivity extends MainNavigationActivity implements View.OnClickListener {
    @BindView(R.id.lst_offers)
    ListView lst_offers;
   @BindView(R.id.progressBar)
    ProgressBar progressBar;
   @BindView(R.id.img_add)
    ImageButton img_add;
    @BindView(R.id.emptyElement)
    TextView emptyElement;
    @BindView(R.id.rl_master)
    RelativeLayout rl_master;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.txt_master)
    TextView txt_master;
    @BindView(R.id.txt_group)
    TextView txt_group;


    List<AccountMaster> accMasterList;
    List<AccountGroup> accGroupList;
    DatabaseHelper db;
    private ProgressDialog pDialog;
    private String TAG=getClass().getSimpleName();
    AccountMasterDAO accountMasterDAO;
    AccountGroupDAO accountGroupDAO;
     /**
      * Selected tab: 0 for masters and 1 for groups. Because it is static, it is shared by every
      * instance of this activity and outlives each one; init resets it to 0 on every create.
      */
     static int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_account_master, null, false);
        // The content must be in the window before ButterKnife.bind runs. The binding looks views
        // up from the window's decor view and leaves a field null when its view is absent.
        drawer.addView(contentView, 0); // 0 = position where the content layout will be added.
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.account_master),false);

        init();
    }
    /**
     * Creates both DAOs before onResume calls updateView, which needs them, and starts on the
     * master tab with its label highlighted.
     */
    private void init() {
        img_add.setOnClickListener(this);
        accountGroupDAO =new AccountGroupDAO(this);
        accountMasterDAO = new AccountMasterDAO(this);
        rl_master.setOnClickListener(this);
        rl_group.setOnClickListener(this);
        position=0;
         txt_master.setTextColor(Color.parseColor("#B22020"));
        txt_group.setTextColor(Color.parseColor("#000000"));
    }
    /**
     * Reloading here refreshes the list after returning from an add or edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The add and search menu items are hidden; adding goes through the img_add button
        // instead.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Consumed with no action.
            case R.id.action_add:
                return true;

            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;

            case android.R.id.home:
                finish();
                return true;

            case R.id.action_search:

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // Opens the add screen for the current tab. Any other position value opens nothing
                // but still applies the transition below.
                if(position== 0)
                {
                    startActivity(AddAccountMasterActivity.class);
                }
                else if(position==1)
                {
                    startActivity(AddAccountGroupActivity.class);
                }

                overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                break;

            case R.id.rl_master:
                position=0;
                txt_master.setTextColor(Color.parseColor("#B22020"));
                txt_group.setTextColor(Color.parseColor("#000000"));
                updateView();
                break;
            case R.id.rl_group:
                position=1;
                txt_master.setTextColor(Color.parseColor("#000000"));
                txt_group.setTextColor(Color.parseColor("#B22020"));
                updateView();
                break;

        }
    }
    /**
     * Reloads the list for the current tab. An empty result removes the adapter and shows the
     * empty view.
     */
    public void updateView() {
       try {
           if(position==0)
           {
               // Empties the previous list before replacing it; the old adapter still holds that
               // same list object.
               if (accMasterList != null) {
                   if (accMasterList.size() > 0)
                       accMasterList.clear();
               }
               accMasterList = accountMasterDAO.getAccountMasterList();
               if (accMasterList != null && accMasterList.size() > 0) {

                   AccountMasterListAdapter adapter = new AccountMasterListAdapter(AccountMasterListActivity.this, accMasterList);
                   lst_offers.setAdapter(adapter);
                   lst_offers.setEmptyView(emptyElement);
               } else {
                   lst_offers.setAdapter(null);
                   lst_offers.setEmptyView(emptyElement);
               }
           }
           else     if(position==1)
           {
               if (accGroupList != null) {
                   if (accGroupList.size() > 0)
                       accGroupList.clear();
               }
               accGroupList = accountGroupDAO.getAccountGroupList();
               if (accGroupList != null && accGroupList.size() > 0) {

                   AccountGroupListAdapter adapter = new AccountGroupListAdapter(AccountMasterListActivity.this, accGroupList);
                   lst_offers.setAdapter(adapter);
                   lst_offers.setEmptyView(emptyElement);
               } else {
                   lst_offers.setAdapter(null);
                   lst_offers.setEmptyView(emptyElement);
               }
           }
       }
       catch (Exception e){
           // The exception is printed and not rethrown, so a failed load does not propagate to the
           // caller.
           e.printStackTrace();
       }
    }
}
