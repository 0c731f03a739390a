/*
 * Runs the accounting screens end to end under Robolectric on a tall screen. Most tests first
 * build the shop on the server as its owner through server(), which posts a request and insists on
 * a successful status. They then sign the app in, so the first download brings those records to
 * the device. Next they work the list and form screens through the drawer, choosing accounts in
 * the picker screen and dates in the date dialog. Each test checks the toasts, what the server
 * holds as read back by stored(), and the device's own tables read through SQL; screen() lays a
 * view out and reads its texts, which is how list rows and report lines are compared.
 */
package com.dratatia.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.dratatia.AppTest;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import model.ExpandedMenuModel;

/** Account groups and accounts, payments, receipts, journal entries, accounting reports. */
@Config(qualifiers = "w360dp-h1600dp")
public class AccountingJobsTest extends AppTest {

    /**
     * The helpers of every test share these values; today is written as day/month/year, the form
     * that payment, receipt and account dates are saved in, while journal dates are compared as
     * ISO dates from LocalDate.
     */
    private final String phone = newPhone(), password = "secret1", today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    /**
     * The owner's credentials for posting to the server, filled in by newShop(); server() merges
     * them with each request's own fields.
     */
    private String[] auth;
    private DashboardActivity dashboard;

    /** A verified shop that uses financial accounting, with 1000 cash in hand and a bank, set up by the owner on another device. */
    private void newShop() throws Exception {
        // The shop must exist and be verified before any settings can be saved for it.
        auth = verifiedShop(phone, password);
        // Turns on financial accounting; the last test shows that a shop without this setting gets
        // no accounting entries in the drawer. The point settings travel in the same request.
        server("settings/save_shop_settings", "is_using_financial_accounting", "1", "points_for_sale", "1", "rs_for_sale", "100",
                "points_for_redemption", "1", "rs_for_redemption", "1");
        // Cash opens at 1000 and one bank at 5000, both with entry type 1; the reports test below
        // starts from these balances.
        server("outstandings/saveSettings", "cash_opening_balance", "1000", "cash_opening_balance_date", "01/04/2024", "cash_opening_entry_type", "1",
                "bank_name0", "State Bank", "bank_opening_balance0", "5000", "bank_opening_balance_date0", "01/04/2024", "bank_opening_entry_type0", "1");
    }

    /** Posts to the stand-in as the owner (from another device until the app signs in, then with its token); the answer must succeed. */
    private JsonObject server(String path, String... fields) throws Exception {
        // While the app's saved token is empty, the owner's merged fields are posted as they are.
        // Once the app has saved a token, that token replaces slot 5 of the merged fields.
        String[] all = with(auth, fields);
        if (!pref("token_id").isEmpty()) all[5] = pref("token_id");
        JsonObject answer = post(path, all);
        // The whole answer is used as the failure message, so a refused request shows the server's
        // reason.
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer;
    }

    /** An account group and, in it, accounts without opening balances; returns the accounts' ids. */
    private String[] accounts(String group, String type, String... names) throws Exception {
        // An id of 0 asks the server for a new group, and the answer carries the new group's id.
        String g = server("accountings/account_groups/saveUpdate", "name", group, "type", type, "account_group_id", "0").get("id").getAsString();
        String[] ids = new String[names.length];
        // Each account is new (id 0), with entry type 1 and a zero opening balance; the ids come
        // back in the same order as the names.
        for (int i = 0; i < ids.length; i++)
            ids[i] = server("accountings/accounts/saveUpdate", "name", names[i], "entry_type", "1", "account_group_id", g, "opening_balance", "0",
                    "opening_balance_date", "01/04/2024", "account_id", "0").get("id").getAsString();
        return ids;
    }

    /** What the stand-in holds for the shop, as the first download carries it. */
    private JsonObject stored() throws Exception {
        // The data object of the sign-in download, with arrays such as accounts_object and
        // accounting_payments_object; the tests read it to check what the server saved.
        return server("user/getUserDataAfterLogin").getAsJsonObject("data");
    }

    /**
     * Clicks a view and returns the activity of the given class that the click started, so a test
     * can carry on in the new screen.
     */
    private static <T extends Activity> T tap(View view, Class<T> screen) {
        view.performClick();
        return follow(screen);
    }

    /** Taps a view that opens the account picker, taps the account with this name and Done; hands the choice back. */
    private static void pickAccount(Activity form, View view, String name) {
        view.performClick();
        // The form starts the picker for a result; the same intent is used to build the picker and
        // later to deliver its answer.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectAccountDialogActivity picker = Robolectric.buildActivity(SelectAccountDialogActivity.class, request).setup().get();
        ListView list = picker.findViewById(R.id.lst);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).toString().equals(name)) list.performItemClick(null, i, 0);
        picker.findViewById(R.id.btn_done).performClick();
        // The picker was built apart from the form, so its result code and intent reach the form
        // only through receiveResult.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the date picker of a field and takes the day it offers (today). */
    private static void pickToday(Activity on, int id) {
        on.findViewById(id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date's handlers run before the test reads or submits the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects a spinner position, then runs the main looper for 100 ms so the posted selection
     * listener fires before the next step.
     */
    private static void select(View spinner, int position) {
        ((Spinner) spinner).setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void submit(Activity form) {
        form.findViewById(R.id.btn_submit).performClick();
        // A form finishes only after its save succeeds, so this waits for the save.
        waitFor("the save", form::isFinishing);
    }

    /** The texts of the shown views of a screen, or of its view with this id, joined by "|"; laid out first. */
    private static String screen(Activity a, int... id) {
        View root = id.length > 0 ? a.findViewById(id[0]) : a.getWindow().getDecorView();
        // A list creates its row views only when it is laid out, so the view is measured at 1080
        // wide and up to 20000 tall, then laid out at its measured height. Without this step a
        // list would yield no row texts.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return String.join("|", texts(root));
    }

    /** Taps the edit button of the first row of a list screen; returns the form it opens. */
    private static <T extends Activity> T edit(Activity list, int listId, int button, Class<T> form) {
        // Lays the list out first, because its first row's view does not exist until then.
        screen(list, listId);
        return tap(((ListView) list.findViewById(listId)).getChildAt(0).findViewById(button), form);
    }

    /** The row of a report that starts with this text: it and the six amounts after it. */
    private static String row(String screen, String start) {
        // The first match wins, and the slice is the label plus the six values after it, seven
        // texts in all. A missing label gives index -1, and subList then throws, which fails the
        // test.
        List<String> texts = Arrays.asList(screen.split("\\|"));
        return String.join("|", texts.subList(texts.indexOf(start), texts.indexOf(start) + 7));
    }

    @Test
    public void anAccountGroupAndAnAccountInItAreSavedAndListed() throws Exception {
        newShop();
        // Signing in downloads the shop's settings and records to the device.
        dashboard = signIn(phone, password);
        ActivityController<AccountMasterListActivity> list = drawer(dashboard, "mainAccMaster", AccountMasterListActivity.class);
        // Switches the list to account groups, so the add button opens the group form.
        list.get().findViewById(R.id.rl_group).performClick();
        AddAccountGroupActivity group = tap(list.get().findViewById(R.id.img_add), AddAccountGroupActivity.class);
        assertEquals("Add account group", text(group, R.id.txt_add_customer));
        type(group, R.id.edt_name, "Office expenses");
        // Position 3 of the type spinner is stored as type 4 and shown as Expense, as the checks
        // below confirm.
        select(group.findViewById(R.id.sp_type), 3);
        submit(group);
        assertEquals("Account group saved", toast());
        // The server id of the new group, taken from the download, must equal the server_id of the
        // device's only group row.
        String groupId = stored().getAsJsonArray("account_groups_object").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(List.of(groupId + "|Office expenses|4"), rows("SELECT server_id, name, type FROM account_group"));
        // Pausing and resuming the list makes it show its rows again, now with the saved group.
        list.pause().resume();
        assertEquals("Office expenses|Expense", screen(list.get(), R.id.lst_offers));

        // Back to the accounts tab, for the account form.
        list.get().findViewById(R.id.rl_master).performClick();
        AddAccountMasterActivity account = tap(list.get().findViewById(R.id.img_add), AddAccountMasterActivity.class);
        // Only a name and an opening balance are typed; the account's type label appears once the
        // main looper has run.
        type(account, R.id.edt_name, "Rent", R.id.edt_opening_balance, "250");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Account type: Expense", screen(account, R.id.txtAccountType));
        submit(account);
        // The server keeps the opening balance of 250 as the current balance, with entry type 1
        // and the group's name.
        JsonObject saved = stored().getAsJsonArray("accounts_object").get(0).getAsJsonObject();
        assertEquals("Rent|" + groupId + "|250|1|Office expenses", String.join("|", saved.get("name").getAsString(),
                saved.get("account_group_id").getAsString(), saved.get("current_balance").getAsString(), saved.get("entry_type").getAsString(),
                saved.get("account_group_name").getAsString()));
        // On the device, the opening balance date is today's date.
        assertEquals(List.of(saved.get("id").getAsString() + "|Rent|" + groupId + "|1|250|" + today),
                rows("SELECT server_id, name, account_group_id, entry_type, opening_balance, opening_balance_date FROM account_master"));
        list.pause().resume();
        assertEquals("Rent|OB Date: " + today + "|OB: 250|Account Type: Expense|Group: Office expenses", screen(list.get(), R.id.lst_offers));
    }

    @Test
    public void aPaymentByBankIsSavedAndListed() throws Exception {
        newShop();
        // The account is made on the server before sign-in, so the download brings it to the
        // device.
        String rent = accounts("Office expenses", "4", "Rent")[0];
        dashboard = signIn(phone, password);
        // The bank set up in newShop() arrives with the download; a bank payment must carry its
        // server id.
        String bank = rows("SELECT server_id FROM bank_account").get(0);
        ActivityController<AccountPaymentListActivity> list = drawer(dashboard, "mainAccPayment", AccountPaymentListActivity.class);
        AddAccountPaymentActivity add = tap(list.get().findViewById(R.id.img_add), AddAccountPaymentActivity.class);
        pickToday(add, R.id.edt_date);
        // Position 1 of the payment type means Bank: the row stores mode 2 with the bank's id, and
        // the list shows Bank.
        select(add.findViewById(R.id.sp_payment_type), 1);
        pickAccount(add, add.findViewById(R.id.txt_acc_name), "Rent");
        type(add, R.id.edt_description, "December rent", R.id.edt_amount, "400", R.id.edt_ref_no, "CHQ-11");
        submit(add);
        assertEquals("Voucher saved", toast());
        JsonObject saved = stored().getAsJsonArray("accounting_payments_object").get(0).getAsJsonObject();
        // The first payment gets voucher number P000001; account_group_name holds the account's
        // name, Rent, here.
        assertEquals(List.of(saved.get("id").getAsString() + "|P000001|" + rent + "|Rent|" + today + "|2|" + bank + "|400|CHQ-11|December rent"),
                rows("SELECT server_id, voucher_number, account_id, account_group_name, date, payment_mode, bank_account_id, amount, reference_number, description FROM account_payment"));
        assertEquals("P000001 " + bank + " 400", saved.get("voucher_number").getAsString() + " " + saved.get("bank_account_id").getAsString() + " " + saved.get("amount").getAsString());
        list.pause().resume();
        assertEquals("Account Name: Rent|Payment Date: " + today + "|Amount: 400|Payment Mode: Bank|Voucher No: P000001", screen(list.get(), R.id.lst_receipt));
    }

    @Test
    public void aReceiptInCashIsSavedAndListed() throws Exception {
        newShop();
        String commission = accounts("Other income", "3", "Commission")[0];
        dashboard = signIn(phone, password);
        ActivityController<AccountReceiptListActivity> list = drawer(dashboard, "mainAccReceipt", AccountReceiptListActivity.class);
        AddAccountReceiptActivity add = tap(list.get().findViewById(R.id.img_add), AddAccountReceiptActivity.class);
        // The payment type is left as the form opens it, which saves a cash receipt: mode 1 and
        // bank 0.
        pickToday(add, R.id.edt_date);
        pickAccount(add, add.findViewById(R.id.txt_acc_name), "Commission");
        type(add, R.id.edt_description, "Agency commission", R.id.edt_amount, "150", R.id.edt_ref_no, "R-5");
        submit(add);
        assertEquals("Voucher saved", toast());
        JsonObject saved = stored().getAsJsonArray("accounting_receipts_object").get(0).getAsJsonObject();
        assertEquals(List.of(saved.get("id").getAsString() + "|" + commission + "|Commission|" + today + "|1|0|150|R-5|Agency commission"),
                rows("SELECT server_id, account_id, account_group_name, date, receipt_mode, bank_account_id, amount, reference_number, description FROM account_receipt"));
        list.pause().resume();
        // The voucher number is not among the columns read above, but the list shows the first
        // receipt as R000001.
        assertEquals("Account Name: Commission|Receipt Date: " + today + "|Amount: 150|Receipt Mode: Cash|Voucher No: R000001", screen(list.get(), R.id.lst_receipt));
    }

    @Test
    public void aBalancedJournalEntryIsSavedAndListed() throws Exception {
        newShop();
        String[] ids = accounts("Office expenses", "4", "Rent", "Repairs");
        dashboard = signIn(phone, password);
        ActivityController<AccountJournalEntryListActivity> list = drawer(dashboard, "mainAccJournal", AccountJournalEntryListActivity.class);
        AddAccountJournalActivity add = tap(list.get().findViewById(R.id.img_add), AddAccountJournalActivity.class);
        pickToday(add, R.id.edt_date);
        type(add, R.id.edt_description, "Rent booked as repairs");
        LinearLayout lines = add.findViewById(R.id.ll_accounts);
        // The form opens with two account lines: the first is set to Repairs and the second to
        // Rent, with equal amounts of 75, so debits match credits.
        pickAccount(add, lines.getChildAt(0).findViewById(R.id.txt_acc_name), "Repairs");
        ((EditText) lines.getChildAt(0).findViewById(R.id.edt_amount)).setText("75");
        pickAccount(add, lines.getChildAt(1).findViewById(R.id.txt_acc_name), "Rent");
        ((EditText) lines.getChildAt(1).findViewById(R.id.edt_amount)).setText("75");
        // submit() waits until the form closes after saving.
        submit(add);
        assertEquals("Journal saved", toast());
        JsonObject saved = stored().getAsJsonArray("journals").get(0).getAsJsonObject();
        // The device keeps the journal's voucher number as 1 and its date as an ISO date, unlike
        // the day/month/year dates of payments and receipts.
        assertEquals(List.of(saved.get("id").getAsString() + "|1|" + LocalDate.now()), rows("SELECT server_id, voucher_number, date FROM account_journal_entry"));
        // The first line is saved as a debit (entry type 1) and the second as a credit (entry type
        // 2); the server's account data is the failure message.
        assertEquals(saved.get("accountdata").toString(), List.of(ids[1] + "|Repairs|1|75", ids[0] + "|Rent|2|75"),
                rows("SELECT account_id, account_group_name, entry_type, amount FROM account_journal_account_data WHERE voucher_number = 1 AND description = ?", "Rent booked as repairs"));
        list.pause().resume();
        screen(list.get(), R.id.lst_receipt);
        ((ListView) list.get().findViewById(R.id.lst_receipt)).getChildAt(0).findViewById(R.id.imgViewAll).performClick();
        assertEquals(LocalDate.now() + "|J000001|Repairs|Debit|75.00|Rent|Credit|75.00", screen(list.get(), R.id.lst_receipt));
    }

    @Test
    public void theReportsShowTheBooksFromOpeningBalancesAndVouchers() throws Exception {
        newShop();
        String rent = accounts("Office expenses", "4", "Rent")[0];
        // Capital is a type 2 group, which the trial balance counts under Liability; its account
        // opens at 6000 with entry type 2, on the credit side.
        String capital = server("accountings/account_groups/saveUpdate", "name", "Capital", "type", "2", "account_group_id", "0").get("id").getAsString();
        capital = server("accountings/accounts/saveUpdate", "name", "Owner capital", "entry_type", "2", "account_group_id", capital,
                "opening_balance", "6000", "opening_balance_date", "01/04/2024", "account_id", "0").get("id").getAsString();
        // The bank's server id is needed for the bank receipt below.
        String bank = stored().getAsJsonArray("bank_accounts_object").get(0).getAsJsonObject().get("id").getAsString();
        // before the report's dates: raises the capital and the bank's opening balances
        server("accountings/receipts/saveUpdate", "voucher_number", "R000001", "account_id", capital, "date", "01/05/2024", "receipt_mode", "2",
                "bank_account_id", bank, "amount", "200", "reference_number", "NEFT-1", "description", "More capital");
        // A 400 cash payment for rent, dated today, so it falls inside the reports' period.
        server("accountings/payments/saveUpdate", "voucher_number", "P000001", "account_id", rent, "date", today, "payment_mode", "1",
                "bank_account_id", "0", "amount", "400", "reference_number", "C-1", "description", "December rent");
        // A journal dated today that moves 100: Rent is debited and Owner capital is credited.
        server("accountings/Journal/saveUpdate", "date", LocalDate.now().toString(), "accountdata", "[{\"account_id\":\"" + rent
                + "\",\"entry_type\":\"1\",\"amount\":\"100\",\"description\":\"Rent paid by the owner\"},{\"account_id\":\"" + capital
                + "\",\"entry_type\":\"2\",\"amount\":\"100\",\"description\":\"Rent paid by the owner\"}]");
        dashboard = signIn(phone, password);
        AccountReportActivity reports = drawer(dashboard, "mainAccReport", AccountReportActivity.class).get();
        // The reports print dates with dashes, as dd-MM-yyyy.
        String day = today.replace('/', '-');

        // Report types are chosen by spinner position: 1 cash book, 2 ledger, 3 trial balance, 4
        // profit and loss with balance sheet, 5 journal.
        select(reports.findViewById(R.id.spnReportType), 1);
        CashOrBankReportActivity cash = tap(reports.findViewById(R.id.search), CashOrBankReportActivity.class);
        waitFor("the cash book", () -> screen(cash).contains("Total"));
        // Cash opens at 1000, and the 400 payment leaves 1000 − 400 = 600. The total row counts
        // only the period's vouchers, so its receipts are 0.00.
        assertEquals("Date : |Voucher No. : null|Recd from/Paid to : Opening Balance|Description : null|Invoice No. : null|Ref No. : null|Receipt : 1000.00"
                + "|Payment : 0.00|Balance : null|Date : " + day + "|Voucher No. : P000001|Recd from/Paid to : Rent|Description : December rent"
                + "|Invoice No. : P000001|Ref No. : C-1|Receipt : 0.00|Payment : 400.00|Balance : 600.00|Total|Receipt : 0.00|Payment : 400.00",
                screen(cash, R.id.lst_sales_his));

        select(reports.findViewById(R.id.spnReportType), 2);
        // Position 2 of the report-by spinner gives the ledger for Rent, the account checked
        // below.
        select(reports.findViewById(R.id.sp_report_by), 2);
        AccountLedgerReportActivity ledger = tap(reports.findViewById(R.id.search), AccountLedgerReportActivity.class);
        waitFor("the ledger", () -> screen(ledger).contains("Total"));
        // The Rent ledger holds the 400 cash payment and the 100 journal debit, closing at 400 +
        // 100 = 500 debit. The journal line shows voucher 1 and an empty reference.
        assertEquals("Account Ledger for Rent|Opening Balance|Debit : 0.00|Credit : 0.00|Date : " + day + "|Voucher No. : P000001|Other Acc. : Cash"
                + "|Description : December rent|Ref No. : C-1|Debit : 400.00|Credit : 0.00|Date : " + day + "|Voucher No. : 1|Other Acc. : Owner capital"
                + "|Description : Rent paid by the owner|Ref No. : |Debit : 100.00|Credit : 0.00|Closing Balance|Debit : 500.00|Credit : 0.00"
                + "|Rent Total|Debit : 500.00|Credit : 0.00", screen(ledger, R.id.lst_soa));

        select(reports.findViewById(R.id.spnReportType), 3);
        // Each report opens in its own screen, waited on until a Total line appears.
        TrialBalanceReportActivity trial = tap(reports.findViewById(R.id.search), TrialBalanceReportActivity.class);
        waitFor("the trial balance", () -> screen(trial).contains("Total"));
        // 200 received into the bank before the period counts in its opening balance; debits and credits agree
        String tb = screen(trial, R.id.lst_soa);
        // The bank's 5000 opening plus the 200 received before the period gives 5200.
        assertEquals("Acc Name : State Bank|OB Debit : 5200.00|OB Credit : 0.00|OB Total Debit : 0.00|OB Total Credit : 0.00|CB Debit : 5200.00|CB Credit : 0.00",
                row(tb, "Acc Name : State Bank"));
        // Assets open at bank 5200 plus cash 1000 = 6200, and close at 6200 − 400 for the cash
        // payment = 5800.
        assertEquals("Asset Total|OB Debit : 6200.00|OB Credit : 0.00|OB Total Debit : 0.00|OB Total Credit : 400.00|CB Debit : 5800.00|CB Credit : 0.00",
                row(tb, "Asset Total"));
        // Liabilities open at capital 6000 plus the 200 receipt = 6200, and close at 6200 + 100
        // for the journal credit = 6300. Closing debits of 5800 + 500 equal credits of 6300.
        assertEquals("Liability Total|OB Debit : 0.00|OB Credit : 6200.00|OB Total Debit : 0.00|OB Total Credit : 100.00|CB Debit : 0.00|CB Credit : 6300.00",
                row(tb, "Liability Total"));
        // Expenses are the 400 payment and the 100 journal debit, both within the period.
        assertEquals("Expense Total|OB Debit : 0.00|OB Credit : 0.00|OB Total Debit : 500.00|OB Total Credit : 0.00|CB Debit : 500.00|CB Credit : 0.00",
                row(tb, "Expense Total"));

        select(reports.findViewById(R.id.spnReportType), 4);
        ProfitLossAndBalanceSheetReportActivity balance = tap(reports.findViewById(R.id.search), ProfitLossAndBalanceSheetReportActivity.class);
        waitFor("the balance sheet", () -> screen(balance).contains("Total"));
        // income and expenses first, then assets and liabilities
        String pl = screen(balance, R.id.lst_soa);
        assertEquals(List.of("Group Type : Expense", "Group Type : Asset", "Group Type : Liability"),
                Arrays.stream(pl.split("\\|")).filter(t -> t.startsWith("Group Type")).toList());
        // The expense total row must read the same in both reports.
        assertEquals(row(tb, "Expense Total"), row(pl, "Expense Total"));

        select(reports.findViewById(R.id.spnReportType), 5);
        JournalEntryReportActivity journal = tap(reports.findViewById(R.id.search), JournalEntryReportActivity.class);
        screen(journal, R.id.lst_receipt);
        ((ListView) journal.findViewById(R.id.lst_receipt)).getChildAt(0).findViewById(R.id.imgViewAll).performClick();
        // The journal report's default period runs from seven days ago to today.
        assertEquals("Journal Entry from " + LocalDate.now().minusDays(7) + " to " + LocalDate.now() + "|" + LocalDate.now()
                + "|J000001|Rent|Debit|100.00|Owner capital|Credit|100.00", screen(journal, R.id.txtAdjustOnAccount) + "|" + screen(journal, R.id.lst_receipt));
    }

    @Test
    public void editsChangeTheSameRowsOnTheDeviceAndTheServer() throws Exception {
        newShop();
        String[] ids = accounts("Office expenses", "4", "Rent", "Repairs");
        // These vouchers are made on the server before sign-in: a 400 cash payment for Rent, a 50
        // cash receipt to Repairs, and a 75 journal that debits Repairs and credits Rent.
        server("accountings/payments/saveUpdate", "voucher_number", "P000001", "account_id", ids[0], "date", today, "payment_mode", "1",
                "bank_account_id", "0", "amount", "400", "reference_number", "C-1", "description", "December rent");
        server("accountings/receipts/saveUpdate", "voucher_number", "R000001", "account_id", ids[1], "date", today, "receipt_mode", "1",
                "bank_account_id", "0", "amount", "50", "reference_number", "C-2", "description", "Refund");
        server("accountings/Journal/saveUpdate", "date", LocalDate.now().toString(), "accountdata", "[{\"account_id\":\"" + ids[1]
                + "\",\"entry_type\":\"1\",\"amount\":\"75\"},{\"account_id\":\"" + ids[0] + "\",\"entry_type\":\"2\",\"amount\":\"75\"}]");
        dashboard = signIn(phone, password);

        AccountMasterListActivity masters = drawer(dashboard, "mainAccMaster", AccountMasterListActivity.class).get();
        masters.findViewById(R.id.rl_group).performClick();
        // The first row of the groups list is the only group, Office expenses, which is renamed
        // here.
        AddAccountGroupActivity group = edit(masters, R.id.lst_offers, R.id.img_btn_edit, AddAccountGroupActivity.class);
        type(group, R.id.edt_name, "Premises");
        submit(group);
        AddAccountPaymentActivity payment = edit(drawer(dashboard, "mainAccPayment", AccountPaymentListActivity.class).get(), R.id.lst_receipt, R.id.img_btn_edit,
                AddAccountPaymentActivity.class);
        type(payment, R.id.edt_amount, "450");
        submit(payment);
        AddAccountReceiptActivity receipt = edit(drawer(dashboard, "mainAccReceipt", AccountReceiptListActivity.class).get(), R.id.lst_receipt, R.id.img_btn_edit,
                AddAccountReceiptActivity.class);
        type(receipt, R.id.edt_amount, "60");
        submit(receipt);
        // A journal entry opens for editing from its view button rather than from an edit button.
        AddAccountJournalActivity journal = edit(drawer(dashboard, "mainAccJournal", AccountJournalEntryListActivity.class).get(), R.id.lst_receipt, R.id.view_journal,
                AddAccountJournalActivity.class);
        LinearLayout lines = journal.findViewById(R.id.ll_accounts);
        // The form shows the saved entry: voucher J000001, Repairs debit 75 and Rent credit 75.
        assertEquals("J000001|Repairs|Debit|75|Rent|Credit|75", screen(journal, R.id.edt_voucher_no) + "|" + screen(journal, R.id.ll_accounts));
        ((EditText) lines.getChildAt(0).findViewById(R.id.edt_amount)).setText("90");
        ((EditText) lines.getChildAt(1).findViewById(R.id.edt_amount)).setText("90");
        submit(journal);

        // The current balances follow from the edited vouchers: Rent 450 − 90 = 360 and Repairs 90
        // − 60 = 30.
        JsonObject stored = stored();
        // Rent: paid 450, credited 90; Repairs: received 60, debited 90
        assertEquals("Premises 450 60 360 30", String.join(" ", stored.getAsJsonArray("account_groups_object").get(0).getAsJsonObject().get("name").getAsString(),
                stored.getAsJsonArray("accounting_payments_object").get(0).getAsJsonObject().get("amount").getAsString(),
                stored.getAsJsonArray("accounting_receipts_object").get(0).getAsJsonObject().get("amount").getAsString(),
                stored.getAsJsonArray("accounts_object").get(0).getAsJsonObject().get("current_balance").getAsString(),
                stored.getAsJsonArray("accounts_object").get(1).getAsJsonObject().get("current_balance").getAsString()));
        // One group, one payment, one receipt, and one journal entry with two lines that are both
        // 90: the edits changed the existing rows instead of adding new ones.
        assertEquals(List.of("Premises|450|60|1|2|90|90"), rows("SELECT (SELECT group_concat(name) FROM account_group), (SELECT group_concat(amount) FROM account_payment),"
                + " (SELECT group_concat(amount) FROM account_receipt), (SELECT count(*) FROM account_journal_entry), (SELECT count(*) FROM account_journal_account_data),"
                + " (SELECT min(amount) FROM account_journal_account_data), (SELECT max(amount) FROM account_journal_account_data)"));
    }

    @Test
    public void aCashPaymentResetWhileEditingIsSavedAgainWithoutABank() throws Exception {
        newShop();
        String rent = accounts("Office expenses", "4", "Rent")[0];
        server("accountings/payments/saveUpdate", "voucher_number", "P000001", "account_id", rent, "date", today, "payment_mode", "1",
                "bank_account_id", "0", "amount", "400", "reference_number", "C-1", "description", "December rent");
        dashboard = signIn(phone, password);
        AddAccountPaymentActivity payment = edit(drawer(dashboard, "mainAccPayment", AccountPaymentListActivity.class).get(), R.id.lst_receipt, R.id.img_btn_edit,
                AddAccountPaymentActivity.class);
        // After the reset, the date, description, amount and reference are entered again; the
        // saved row still carries Rent, cash mode 1 and bank 0.
        payment.findViewById(R.id.btn_reset).performClick();
        pickToday(payment, R.id.edt_date);
        type(payment, R.id.edt_description, "January rent", R.id.edt_amount, "450", R.id.edt_ref_no, "C-2");
        submit(payment);
        JsonObject saved = stored().getAsJsonArray("accounting_payments_object").get(0).getAsJsonObject();
        assertEquals(rent + "|1|0|450", String.join("|", saved.get("account_id").getAsString(), saved.get("payment_mode").getAsString(),
                saved.get("bank_account_id").getAsString(), saved.get("amount").getAsString()));
        assertEquals(List.of(rent + "|Rent|1|0|450"), rows("SELECT account_id, account_group_name, payment_mode, bank_account_id, amount FROM account_payment"));
    }

    @Test
    public void theFormsSayWhatIsMissingAndWhatTheServerRefuses() throws Exception {
        newShop();
        accounts("Office expenses", "4", "Rent", "Repairs");
        dashboard = signIn(phone, password);
        AccountMasterListActivity masters = drawer(dashboard, "mainAccMaster", AccountMasterListActivity.class).get();
        masters.findViewById(R.id.rl_group).performClick();
        AddAccountGroupActivity group = tap(masters.findViewById(R.id.img_add), AddAccountGroupActivity.class);
        // An empty group form is refused before anything is sent.
        group.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter name", toast());

        AddAccountReceiptActivity receipt = tap(drawer(dashboard, "mainAccReceipt", AccountReceiptListActivity.class).get().findViewById(R.id.img_add),
                AddAccountReceiptActivity.class);
        // With no account picked, the receipt is refused first.
        receipt.findViewById(R.id.btn_submit).performClick();
        assertEquals("Select account", toast());
        // an HTTP error from the server leaves the form open, with nothing saved
        pickToday(receipt, R.id.edt_date);
        pickAccount(receipt, receipt.findViewById(R.id.txt_acc_name), "Repairs");
        type(receipt, R.id.edt_description, "Refund", R.id.edt_amount, "50", R.id.edt_ref_no, "C-2");
        // The server answers the receipt with an HTTP error; the waiting dialog closes and the
        // form stays open.
        answerWithHttpError("accountings/receipts/saveUpdate");
        receipt.findViewById(R.id.btn_submit).performClick();
        waitFor("the refused receipt", () -> !ShadowDialog.getLatestDialog().isShowing());

        AddAccountPaymentActivity payment = tap(drawer(dashboard, "mainAccPayment", AccountPaymentListActivity.class).get().findViewById(R.id.img_add),
                AddAccountPaymentActivity.class);
        pickAccount(payment, payment.findViewById(R.id.txt_acc_name), "Rent");
        // With an account but no date, the payment is refused.
        payment.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter date", toast());
        pickToday(payment, R.id.edt_date);
        type(payment, R.id.edt_description, "Nothing", R.id.edt_amount, "0", R.id.edt_ref_no, "C-0");
        payment.findViewById(R.id.btn_submit).performClick();
        // The toast for a zero amount is waited for rather than read at once.
        waitForToast("Amount must be more than 0");

        AddAccountJournalActivity journal = tap(drawer(dashboard, "mainAccJournal", AccountJournalEntryListActivity.class).get().findViewById(R.id.img_add),
                AddAccountJournalActivity.class);
        LinearLayout lines = journal.findViewById(R.id.ll_accounts);
        pickToday(journal, R.id.edt_date);
        pickAccount(journal, lines.getChildAt(0).findViewById(R.id.txt_acc_name), "Repairs");
        ((EditText) lines.getChildAt(0).findViewById(R.id.edt_amount)).setText("75");
        // One filled line is not enough, because the second account is still missing.
        journal.findViewById(R.id.btn_submit).performClick();
        assertEquals("Select account", toast());
        pickAccount(journal, lines.getChildAt(1).findViewById(R.id.txt_acc_name), "Rent");
        ((EditText) lines.getChildAt(1).findViewById(R.id.edt_amount)).setText("70");
        journal.findViewById(R.id.btn_submit).performClick();
        // A 75 debit against a 70 credit is refused.
        assertEquals("Debits and credits of at least two accounts must be equal", toast());
        ((EditText) lines.getChildAt(1).findViewById(R.id.edt_amount)).setText("75");
        answerWithHttpError("accountings/Journal/saveUpdate");
        journal.findViewById(R.id.btn_submit).performClick();
        waitFor("the refused journal entry", () -> !ShadowDialog.getLatestDialog().isShowing());
        // the shop allows five accounts in an entry
        for (int i = 0; i < 4; i++) journal.findViewById(R.id.btn_add_account).performClick();
        // The two lines plus four taps would make six, but the count stops at five and the last
        // tap gets the limit toast.
        assertEquals("5 At most 5 accounts in a journal entry", lines.getChildCount() + " " + toast());

        // Only the group made through accounts() exists; none of the refused forms saved a
        // payment, receipt or journal entry.
        assertEquals(List.of("Office expenses|0|0|0"), rows("SELECT (SELECT group_concat(name) FROM account_group), (SELECT count(*) FROM account_payment),"
                + " (SELECT count(*) FROM account_receipt), (SELECT count(*) FROM account_journal_entry)"));
        // Every refused form is still open.
        assertEquals(List.of(false, false, false, false), List.of(group.isFinishing(), receipt.isFinishing(), payment.isFinishing(), journal.isFinishing()));
    }

    @Test
    public void theDrawerOffersAccountingOnlyToShopsThatUseIt() throws Exception {
        // The shop is registered without the accounting setting that newShop() saves.
        registerShop(phone, password);
        dashboard = signIn(phone, password);
        ExpandableListAdapter menu = ((ExpandableListView) dashboard.findViewById(R.id.navigationmenu)).getExpandableListAdapter();
        // Walks every child of every drawer group; none may have an icon tag starting with
        // mainAcc, the prefix of the accounting entries the other tests open.
        for (int g = 0; g < menu.getGroupCount(); g++)
            for (int c = 0; c < menu.getChildrenCount(g); c++)
                assertFalse(((ExpandedMenuModel) menu.getChild(g, c)).getIconTag().startsWith("mainAcc"));
    }
}
