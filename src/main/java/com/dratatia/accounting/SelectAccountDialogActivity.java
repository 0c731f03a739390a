/*
 * Lets the user pick one account from the locally stored account list, with a search box, and
 * returns the chosen account id. onCreate reads the "ids" extra, and updateView loads the
 * accounts, sorts them by name and checks the row whose id matches. Tapping a row stores that
 * account's id. Done returns it under "IDS" with result code 1. The field ids is the one piece of
 * state shared by the extra, the click listener, the search watcher and Done.
 */
package com.dratatia.accounting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.supershop.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.AccountMaster;

public class SelectAccountDialogActivity extends Activity {

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.edt_item_search)
    EditText edt_item_search;

    AccountMasterDAO accountMasterDAO;
    List<AccountMaster> accountMasterList;
    /**
     * The selected account id, compared case-insensitively against AccountMaster ids.
     */
    String ids;
    ArrayAdapter adapter;

    /**
     * Filters the shared adapter as the search text changes and re-sets it on the list.
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (adapter != null) {
                // Empty text clears the filter. The stored id is then re-checked by its index in
                // the sorted full list, which matches the adapter position only when the list is
                // unfiltered.
                if (s.toString().isEmpty()) {
                    Log.d(TAG, "======= : " + s.toString());
                    adapter.getFilter().filter("");
                    lst.setAdapter(adapter);

                    // When ids is null, equalsIgnoreCase returns false for every row, so nothing
                    // is checked.
                    if (accountMasterList.size() != 0) {
                        for (int i = 0; i < accountMasterList.size(); i++) {
                            if (accountMasterList.get(i).getId().equalsIgnoreCase(ids)) {
                                lst.setItemChecked(i, true);
                                break;
                            }
                        }
                    }

                } else {
                    Log.d(TAG, "======= : " + s.toString());
                    // ArrayAdapter's default filter matches each item's toString() against the
                    // typed text.
                    adapter.getFilter().filter(s.toString());
                    lst.setAdapter(adapter);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item_dailog);
        ButterKnife.bind(SelectAccountDialogActivity.this);
        accountMasterDAO = new AccountMasterDAO(SelectAccountDialogActivity.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ids = extras.getString("ids");
        }
        updateView();

        // Returns the current ids even when no row was tapped, which may be the original extra or
        // null. The result code is 1, not RESULT_OK, so callers must check for 1.
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("IDS", ids);
                setResult(1, intent);
                finish();
                overridePendingTransition(R.anim.hold_top, R.anim.exit_in_bottom);
            }
        });

        android.widget.AdapterView.OnItemClickListener onItemClickListener = new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the (possibly filtered) adapter, not the full list
                ids = "" + ((AccountMaster) parent.getItemAtPosition(position)).getId();
            }
        };

        edt_item_search.addTextChangedListener(searchWatcher);
        lst.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Loads the accounts from the DAO and sorts them by name, ignoring case; for example "bank",
     * "Cash", "apple" become apple, bank, Cash. The list is put in single-choice mode, and the
     * empty view is shown when there are no accounts. Runs once from onCreate.
     */
    public void updateView() {

        accountMasterList = accountMasterDAO.getAccountMasterList();
        Collections.sort(accountMasterList, new Comparator<AccountMaster>() {
            @Override
            public int compare(AccountMaster lhs, AccountMaster rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        adapter = new ArrayAdapter<AccountMaster>(SelectAccountDialogActivity.this, android.R.layout.simple_list_item_single_choice, accountMasterList);
        lst.setAdapter(adapter);
        lst.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        View emptyView = findViewById(R.id.emptyElement);
        lst.setEmptyView(emptyView);

        // The preset row is checked only when a non-empty id was passed in.
        if (ids != null && ids.length() > 0) {
            for (int i = 0; i < accountMasterList.size(); i++) {
                if (accountMasterList.get(i).getId().equalsIgnoreCase(ids)) {
                    lst.setItemChecked(i, true);
                    break;
                }
            }
        }
    }
}
