/*
 * Builds a report picker screen. The user chooses one of five accounting reports and a date range,
 * plus extra filters for some reports, and the search button opens the matching report activity
 * with those values as intent extras. onCreate inflates the layout into the navigation drawer,
 * binds the views, fills the bank, account group and account master spinners from their DAOs
 * through init, and prefills the range with the last seven days. Spinner listeners share state
 * with the search handler through the fields bankid, accountGroupId and accountId, and they toggle
 * which filter rows are visible. The report-type position drives both which rows show and which
 * activity is launched.
 */
package com.dratatia.accounting;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.settings.cash_Bank.BankAccountDAO;
import com.dratatia.supershop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import model.AccountGroup;
import model.AccountMaster;
import model.BankAccountObject;

import util.ConnectionDetector;
import util.SmartShopUtil;

public class AccountReportActivity extends MainNavigationActivity {

    private String TAG = getClass().getSimpleName();
    private ConnectionDetector cd;
    private String shopId,userId;

    @BindView(R.id.rlBank)
    RelativeLayout rlBank;

    @BindView(R.id.sp_bank)
    Spinner sp_bank;

    @BindView(R.id.rlReportBy)
    RelativeLayout rlReportBy;

    @BindView(R.id.rlAccountMaster)
    RelativeLayout rlAccountMaster;

    @BindView(R.id.rlAccountGroup)
    RelativeLayout rlAccountGroup;

    @BindView(R.id.rlPaymentType)
    RelativeLayout rlPaymentType;

    @BindView(R.id.sp_payment_type)
    Spinner sp_payment_type;

    @BindView(R.id.edtStartDate)
    public EditText edtStartDate;

    @BindView(R.id.edtEndDate)
    public EditText edtEndDate;

    @BindView(R.id.search)
    public Button btnSearch;

    @BindView(R.id.reset)
    public Button btnReset;

    @BindView(R.id.spnReportType)
    public Spinner spnReportType;

    @BindView(R.id.txt_payment_type)
    TextView txt_payment_type;

    @BindView(R.id.txt_account_group)
    TextView txt_account_group;

    @BindView(R.id.txt_account_master)
    TextView txt_account_master;

    @BindView(R.id.txtBankHeading)
    TextView txtBankHeading;


    @BindView(R.id.sp_report_by)
    Spinner sp_report_by;

    @BindView(R.id.sp_account_group)
    Spinner sp_account_group;

    @BindView(R.id.sp_account_master)
    Spinner sp_account_master;

    @BindView(R.id.txt_report_by)
    TextView txt_report_by;



    /**
     * Parts of the last start (1) and end (2) dates picked in the dialogs; months are stored
     * 1-based, one more than the DatePicker's zero-based month.
     */
    private int m1, d1, y1, m2, d2, y2;
    /**
     * Ids sent with the search intent; each stays "0" until its spinner reports a selection from a
     * non-empty list, so a report launched while a list is empty gets "0".
     */
    String bankid="0", accountGroupId="0", accountId="0";;

    BankAccountDAO bankAccountDAO;
    /**
     * Built in the same order as the bank spinner's adapter, so a spinner position indexes
     * straight into this list; a null or empty result leaves the spinner without an adapter.
     */
    List<BankAccountObject> bankList;


    AccountGroupDAO accountGroupDAO;
    AccountMasterDAO accountMasterDAO;
    List<AccountGroup> accountGroupList;
    /**
     * Backing lists for the group and master spinners; positions in those spinners index into them
     * the same way as the bank list.
     */
    List<AccountMaster> accountMasterList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_account_report, null, false);
        // The content view is added at index 0 of the drawer before binding, so ButterKnife can
        // find every bound id in the activity's view hierarchy.
        drawer.addView(contentView, 0);

        // Must run before init and the listener setup below, since both dereference the bound
        // spinners, text views and buttons.
        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.report),false);


        // Fills the three data spinners before any of their listeners are attached further down.
        init();

        final GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar
                .getInstance();
        final GregorianCalendar calendar2 = (GregorianCalendar) GregorianCalendar
                .getInstance();
        // Subtracting from DAY_OF_MONTH relies on the calendar's lenient normalisation: on day 3
        // the field becomes -4, which rolls back into the previous month to the day seven days
        // earlier. This calendar also seeds the start-date dialog.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);

        // Uses the same yyyy-MM-dd shape that the picker callbacks build by hand, with Locale.US
        // so the digits stay ASCII whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // dateBefore7Days and today become the initial field text, so a search without touching
        // the pickers covers the last seven days through today.
        String dateBefore7Days = sdf.format(calendar.getTime());
        String today = sdf.format(calendar2.getTime());

        edtStartDate.setText(dateBefore7Days);
        edtEndDate.setText(today);

        // Builds the start date as year-MM-dd, zero-padding month and day to two digits; for
        // example monthOfYear 2 and dayOfMonth 5 give m1 3 and text ending "-03-05", while 11 and
        // 20 give "-12-20".
        final DatePickerDialog.OnDateSetListener datepicker = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                y1 = year;
                d1 = dayOfMonth;
                m1 = monthOfYear + 1;
                // The four branches cover each mix of one-digit and two-digit month and day,
                // adding "0" only where the value is below 10.
                if (m1 < 10) {
                    if (d1 < 10) {
                        edtStartDate.setText(y1 + "-0" + m1 + "-0"
                                + d1);
                    } else
                        edtStartDate.setText(y1 + "-0" + m1 + "-" + d1);
                } else {
                    if (d1 < 10) {
                        edtStartDate.setText(y1 + "-" + m1 + "-0"
                                + d1);
                    } else
                        edtStartDate.setText(y1 + "-" + m1 + "-" + d1);
                }

            }
        };

        // Same formatting as the start listener, but it writes to edtEndDate and the y2, m2, d2
        // fields.
        final DatePickerDialog.OnDateSetListener datepickerTo = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                y2 = year;
                d2 = dayOfMonth;
                m2 = monthOfYear + 1;
                if (m2 < 10) {
                    if (d2 < 10) {
                        edtEndDate.setText(y2 + "-0" + m2 + "-0" + d2);
                    } else {
                        edtEndDate.setText(y2 + "-0" + m2 + "-" + d2);
                    }
                } else {
                    if (d2 < 10) {
                        edtEndDate.setText(y2 + "-" + m2 + "-0" + d2);
                    } else {
                        edtEndDate.setText(y2 + "-" + m2 + "-" + d2);
                    }
                }

            }
        };


        // The dialog opens on calendar's fixed default of seven days back, not on the text in the
        // field; the listeners never update calendar, so reopening shows that same default.
        edtStartDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new DatePickerDialog(AccountReportActivity.this, datepicker,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Opens on today from calendar2, which, like calendar, is never changed by a pick.
        edtEndDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new DatePickerDialog(AccountReportActivity.this, datepickerTo,
                        calendar2.get(Calendar.YEAR),
                        calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Clears both dates to empty strings and moves the report type back to position 0; when
        // the position actually changes, the type listener then hides every filter row. A later
        // search sends empty StartDate and EndDate extras.
        btnReset.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                edtStartDate.setText("");
                edtEndDate.setText("");
                spnReportType.setSelection(0);
            }
        });

        // Every report gets the raw date text as StartDate and EndDate; only positions 1 and 2 add
        // filter extras, and any position above 5 launches nothing.
        btnSearch.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                int pos = spnReportType.getSelectedItemPosition();
                // Position 0 counts as no selection: a toast asks for a report and no activity is
                // started.
                if(pos==0){
                    toast(getResources().getString(R.string.pls_select_report));
                }else if(pos==1) {
                    Intent intent = new Intent(AccountReportActivity.this, CashOrBankReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    // Sends the payment spinner position as an int rather than an id; bankid is
                    // sent whatever the payment type, so it may hold a bank picked earlier while
                    // the bank row is hidden.
                    intent.putExtra("payment_mode",sp_payment_type.getSelectedItemPosition());
                    intent.putExtra("bank_account_id", bankid);
                    startActivity(intent);
                }else if(pos==2) {
                    Intent intent = new Intent(AccountReportActivity.this, AccountLedgerReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    // Report-by goes as its int position, together with both the group id and the
                    // account id, each holding its last value or "0" regardless of which row the
                    // report-by choice shows.
                    intent.putExtra("reporting_by",sp_report_by.getSelectedItemPosition());
                    intent.putExtra("account_group_id", accountGroupId);
                    intent.putExtra("account_id", accountId);
                    startActivity(intent);
                }else if(pos==3){
                    Intent intent = new Intent(AccountReportActivity.this, TrialBalanceReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    startActivity(intent);
                }else if(pos==4){
                    Intent intent = new Intent(AccountReportActivity.this, ProfitLossAndBalanceSheetReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    startActivity(intent);
                }else if(pos==5){
                    Intent intent = new Intent(AccountReportActivity.this, JournalEntryReportActivity.class);
                    intent.putExtra("StartDate", edtStartDate.getText().toString());
                    intent.putExtra("EndDate", edtEndDate.getText().toString());
                    startActivity(intent);
                }

            }
        });

        // Each branch sets all five label-and-row pairs explicitly, so switching report types
        // leaves no row from the previous type visible.
        spnReportType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 1 sets the bank row from the current payment type, and position 2 sets
                // the group and master rows from the current report-by choice.
                if(position==0){
                    txt_payment_type.setVisibility(View.GONE);
                    rlPaymentType.setVisibility(View.GONE);
                    txtBankHeading.setVisibility(View.GONE);
                    rlBank.setVisibility(View.GONE);
                    txt_account_group.setVisibility(View.GONE);
                    rlAccountGroup.setVisibility(View.GONE);

                    txt_account_master.setVisibility(View.GONE);
                    rlAccountMaster.setVisibility(View.GONE);

                    txt_report_by.setVisibility(View.GONE);
                    rlReportBy.setVisibility(View.GONE);
                }else if(position==1){
                    txt_payment_type.setVisibility(View.VISIBLE);
                    rlPaymentType.setVisibility(View.VISIBLE);
                    int bankVisibility = sp_payment_type.getSelectedItemPosition()==1 ? View.VISIBLE : View.GONE;
                    txtBankHeading.setVisibility(bankVisibility);
                    rlBank.setVisibility(bankVisibility);

                    txt_report_by.setVisibility(View.GONE);
                    rlReportBy.setVisibility(View.GONE);

                    txt_account_group.setVisibility(View.GONE);
                    rlAccountGroup.setVisibility(View.GONE);

                    txt_account_master.setVisibility(View.GONE);
                    rlAccountMaster.setVisibility(View.GONE);

                }else if(position==2){

                    txt_report_by.setVisibility(View.VISIBLE);
                    rlReportBy.setVisibility(View.VISIBLE);
                    // For report-by position 0 both rows hide, 1 shows only the group row and 2
                    // only the master row, matching what the report-by listener does on its own.
                    int groupVisibility = sp_report_by.getSelectedItemPosition()==1 ? View.VISIBLE : View.GONE;
                    int masterVisibility = sp_report_by.getSelectedItemPosition()==2 ? View.VISIBLE : View.GONE;
                    txt_account_group.setVisibility(groupVisibility);
                    rlAccountGroup.setVisibility(groupVisibility);
                    txt_account_master.setVisibility(masterVisibility);
                    rlAccountMaster.setVisibility(masterVisibility);

                    txt_payment_type.setVisibility(View.GONE);
                    rlPaymentType.setVisibility(View.GONE);
                    txtBankHeading.setVisibility(View.GONE);
                    rlBank.setVisibility(View.GONE);

                }else if(position==3){
                    // Positions 3, 4 and 5 hide the same rows as position 0, because those reports
                    // take only the date range.
                    txt_payment_type.setVisibility(View.GONE);
                    rlPaymentType.setVisibility(View.GONE);
                    txtBankHeading.setVisibility(View.GONE);
                    rlBank.setVisibility(View.GONE);
                    txt_account_group.setVisibility(View.GONE);
                    rlAccountGroup.setVisibility(View.GONE);

                    txt_account_master.setVisibility(View.GONE);
                    rlAccountMaster.setVisibility(View.GONE);

                    txt_report_by.setVisibility(View.GONE);
                    rlReportBy.setVisibility(View.GONE);
                }else if(position==4) {
                    txt_payment_type.setVisibility(View.GONE);
                    rlPaymentType.setVisibility(View.GONE);
                    txtBankHeading.setVisibility(View.GONE);
                    rlBank.setVisibility(View.GONE);
                    txt_account_group.setVisibility(View.GONE);
                    rlAccountGroup.setVisibility(View.GONE);

                    txt_account_master.setVisibility(View.GONE);
                    rlAccountMaster.setVisibility(View.GONE);

                    txt_report_by.setVisibility(View.GONE);
                    rlReportBy.setVisibility(View.GONE);

                }else if(position==5) {
                    txt_payment_type.setVisibility(View.GONE);
                    rlPaymentType.setVisibility(View.GONE);
                    txtBankHeading.setVisibility(View.GONE);
                    rlBank.setVisibility(View.GONE);
                    txt_account_group.setVisibility(View.GONE);
                    rlAccountGroup.setVisibility(View.GONE);

                    txt_account_master.setVisibility(View.GONE);
                    rlAccountMaster.setVisibility(View.GONE);

                    txt_report_by.setVisibility(View.GONE);
                    rlReportBy.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Only positions 0 and 1 change the bank row; any other position leaves its visibility as
        // it was.
        sp_payment_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener (){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if(i==0){
                    txtBankHeading.setVisibility(View.GONE);
                    rlBank.setVisibility(View.GONE);
                }else if(i==1){
                    txtBankHeading.setVisibility(View.VISIBLE);
                    rlBank.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Maps the chosen position back to the bank object's id; the guard keeps get(i) off a null
        // or empty list, and in that case bankid keeps its previous value.
        sp_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(bankList!=null && bankList.size()>0)
                    bankid = bankList.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Applies the same group and master rule as the report-type listener's position 2 branch;
        // positions above 2 change nothing.
        sp_report_by.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if(i==0){
                    txt_account_group.setVisibility(View.GONE);
                    rlAccountGroup.setVisibility(View.GONE);
                    txt_account_master.setVisibility(View.GONE);
                    rlAccountMaster.setVisibility(View.GONE);

                }else if(i==1){
                    txt_account_group.setVisibility(View.VISIBLE);
                    rlAccountGroup.setVisibility(View.VISIBLE);
                    txt_account_master.setVisibility(View.GONE);
                    rlAccountMaster.setVisibility(View.GONE);
                }else if(i==2){
                    txt_account_master.setVisibility(View.VISIBLE);
                    rlAccountMaster.setVisibility(View.VISIBLE);
                    txt_account_group.setVisibility(View.GONE);
                    rlAccountGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Same lookup as the bank spinner, storing the chosen group's id for the ledger report
        // extras.
        sp_account_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(accountGroupList!=null && accountGroupList.size()>0)
                    accountGroupId = accountGroupList.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same lookup for account masters, storing accountId for the ledger report extras.
        sp_account_master.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(accountMasterList!=null && accountMasterList.size()>0)
                    accountId = accountMasterList.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Must run after ButterKnife.bind, since each setter installs an adapter on a bound spinner;
     * each DAO is created just before the setter that reads from it.
     */
    private void init() {

        cd = new ConnectionDetector(getApplicationContext());
        shopId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("id","shop_keeper");
        userId = SmartShopUtil.getDB(this).getSingleColumnShopKeeper("user_id","shop_keeper");


        bankAccountDAO = new BankAccountDAO(this);
        setBankSpinner();


        accountGroupDAO = new AccountGroupDAO(this);
        setAccountGroupData();

        accountMasterDAO = new AccountMasterDAO(this);
        setAccountMasterData();


    }


    /**
     * Loads bank accounts and shows them through ArrayAdapter, which uses each object's toString
     * for the row text; with no banks the spinner gets no adapter and bankid stays "0".
     */
    private void setBankSpinner() {

        bankList = bankAccountDAO.getBankDetails();
        if(bankList!=null && bankList.size()>0){
            ArrayAdapter<BankAccountObject> adapter = new ArrayAdapter<BankAccountObject>(this, android.R.layout.simple_spinner_item,
                    bankList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_bank.setAdapter(adapter);
        }

    }


    /**
     * Same pattern for account groups: a null or empty list leaves sp_account_group without an
     * adapter and accountGroupId at its default.
     */
    public void setAccountGroupData(){

        accountGroupList = accountGroupDAO.getAccountGroupList();
        if(accountGroupList!=null && accountGroupList.size()>0){
            ArrayAdapter<AccountGroup> adapter = new ArrayAdapter<AccountGroup>(this, android.R.layout.simple_spinner_item,
                    accountGroupList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_account_group.setAdapter(adapter);

        }

    }


    /**
     * Same pattern for account masters, which back sp_account_master and accountId.
     */
    public void setAccountMasterData(){

        accountMasterList = accountMasterDAO.getAccountMasterList();
        if(accountMasterList!=null && accountMasterList.size()>0){
            ArrayAdapter<AccountMaster> adapter = new ArrayAdapter<AccountMaster>(this, android.R.layout.simple_spinner_item,
                    accountMasterList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_account_master.setAdapter(adapter);

        }

    }






    /**
     * Adds nothing beyond the superclass; the spinners are not reloaded here, so their lists
     * reflect the data as it was when onCreate ran.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Inflates the shared main menu and hides its add and search items, which do nothing on this
     * screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home finishes this activity and returns to the screen that started it. The home-action item
     * calls the inherited startActivity helper with "goto", "salesplan" and DashboardActivity.
     * Items not listed go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                return true;
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
            case R.id.action_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }






}
