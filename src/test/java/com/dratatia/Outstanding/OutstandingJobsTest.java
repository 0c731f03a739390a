/*
 * Drives the outstanding-accounts screens end to end under Robolectric. Each test starts with
 * newShop, seeds customers, vendors, sales, purchases or receipts through server(), then signs in.
 * It walks the drawer and forms with the view helpers, then checks toasts, shown texts, local
 * database rows and the server's later answers. server() puts the owner's auth before every
 * request and swaps in the app's token once one is stored, so seeding before signIn and checking
 * after it share one helper. Screen helpers rely on order: a click first, then follow() or the
 * next started intent; rows exist only after laidOut has measured and laid out the list.
 */
package com.dratatia.Outstanding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.widget.TextView;

import com.dratatia.AppTest;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.settings.cash_Bank.CashOrBankActivity;
import com.dratatia.supershop.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import model.ExpandedMenuModel;

/** Receipts, adjusting receipts, payments, adjusting payments, statements, cash and banks. */
@Config(qualifiers = "w360dp-h1600dp")
public class OutstandingJobsTest extends AppTest {

    /**
     * today is formatted dd/MM/yyyy, the form the app stores in date columns and shows on list
     * rows, as the receipt and payment assertions expect; it is taken once, when the test object
     * is built.
     */
    private final String phone = newPhone(), password = "secret1", today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    /**
     * Request prefix from verifiedShop; server() sends it before each call's own fields and
     * replaces its sixth entry with the stored token once there is one.
     */
    private String[] auth;
    /**
     * Set by signIn in each test; drawer() searches this screen's navigation menu, so it must be
     * assigned before any drawer call.
     */
    private DashboardActivity dashboard;

    /** A verified shop that uses outstanding (set through the shop settings call), as the owner sets it up on another device. */
    private void newShop() throws Exception {
        // verifiedShop must run first: server() copies auth into every request, and auth is null
        // until here.
        auth = verifiedShop(phone, password);
        server("settings/save_shop_settings", "is_using_outstanding", "1", "points_for_sale", "1", "rs_for_sale", "100",
                "points_for_redemption", "1", "rs_for_redemption", "1");
    }

    /** Posts to the stand-in as the owner (from another device until the app signs in, then with its token); returns the answer, which must succeed. */
    private JsonObject server(String path, String... fields) throws Exception {
        // Copies auth into a longer array and fills the tail with fields. For example, an auth of
        // 6 entries plus fields name and x gives 8 entries, with name at index 6.
        String[] all = Arrays.copyOf(auth, auth.length + fields.length);
        System.arraycopy(fields, 0, all, auth.length, fields.length);
        // pref("token_id") is empty until the app signs in; afterwards the app's token replaces
        // entry 5, so later calls act with the app's own session. This needs auth to hold at least
        // six entries.
        if (!pref("token_id").isEmpty()) all[5] = pref("token_id");
        JsonObject answer = post(path, all);
        // Fails on any status other than "1", with the whole answer as the message, so a seeding
        // mistake surfaces at the call that made it.
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer;
    }

    /**
     * Returns the new customer's server id; tests compare it with customer_id in the local
     * receipts table.
     */
    private String customer(String name, String phone) throws Exception {
        return server("customers/add_update_customer", "name", name, "phone_number", phone).get("id").getAsString();
    }

    /**
     * Records a credit sale with no items, so the whole amount stays outstanding; returns
     * custSalesID, which the invoice list later reports as sale_id.
     */
    private String creditSale(String customerId, String amount) throws Exception {
        return server("sales/createSales", "customer_id", customerId, "total_amount", amount, "payable_amount", amount,
                "paymentType", "2", "billing_from", "1", "sale_type", "0", "items", "[]").get("custSalesID").getAsString();
    }

    /**
     * Returns the vendor's server id, which tests compare with vendor_id in the local payment
     * table.
     */
    private String vendor(String name, String phone) throws Exception {
        return server("vendors/add_update_vendor", "name", name, "phone_number", phone).get("id").getAsString();
    }

    /**
     * The bill then appears on the payment adjustment screen and in the vendor statements under
     * billNo, with its full amount due.
     */
    private void creditPurchase(String vendorId, String billNo, String amount) throws Exception {
        server("purchase/createPurchase", "vendor_id", vendorId, "vendor_bill_no", billNo, "total_amount", amount,
                "amount_to_pay", amount, "paymentType", "2", "billing_from", "1", "items", "[]");
    }

    /** Taps the drawer item with the tag; returns the screen it opens. */
    private <T extends Activity> ActivityController<T> drawer(String tag, Class<T> screen) {
        // The drawer is an expandable list; children are found through the adapter rather than
        // views, so collapsed groups are searched too.
        ExpandableListView list = dashboard.findViewById(R.id.navigationmenu);
        ExpandableListAdapter menu = list.getExpandableListAdapter();
        // Every group and child is scanned, and each child whose icon tag matches is clicked; the
        // loops do not stop after a match.
        for (int g = 0; g < menu.getGroupCount(); g++)
            for (int c = 0; c < menu.getChildrenCount(g); c++)
                if (tag.equals(((ExpandedMenuModel) menu.getChild(g, c)).getIconTag())) {
                    // Expanding the group first gives the child a flat position;
                    // getFlatListPosition maps the packed group/child pair to the index that
                    // performItemClick needs.
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
        // The click only records a started intent; the target screen is built from it and taken
        // through create, start and resume by setup().
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** Clicks a view and brings up the screen that starts. */
    private static <T extends Activity> T tap(Activity on, int id, Class<T> screen) {
        // The click must come first so that follow() finds the activity it started.
        on.findViewById(id).performClick();
        return follow(screen);
    }

    /** Clicks a view; returns the intent of what it starts outside the app (a link). */
    private static Intent tap(Activity on, int id) {
        on.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next start, not this one.
        return shadowOf(on).getNextStartedActivity();
    }

    /** In the customer/vendor picker that the form opened, taps the row at position and Done; hands the choice back. */
    private static void pick(Activity form, int position) {
        // Takes the pending for-result request; the picker is built from that intent so it sees
        // the same extras the form sent.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectCustomerOrVendorDialogActivity picker = Robolectric.buildActivity(SelectCustomerOrVendorDialogActivity.class, request).setup().get();
        ListView list = picker.findViewById(R.id.lst);
        // Names load after setup, so the helper waits until the adapter has a row at position
        // before clicking it.
        waitFor("the names", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, 0);
        picker.findViewById(R.id.btn_done).performClick();
        // receiveResult hands the picker's result code and data to the form as onActivityResult
        // would on a device; without it the form never learns the chosen name.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the date picker of a field and takes the day it offers (today). */
    private static void pickToday(Activity on, int id) {
        // The click opens a DatePickerDialog; the latest dialog is taken to be that one, and its
        // positive button accepts the preset day.
        on.findViewById(id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the date set by the dialog's callback reaches the field
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly; no key events or focus changes are sent, so only text watchers see
     * the change.
     */
    private static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    /** Picks a spinner entry; as on a device, the spinner reports it once, at its next layout. */
    private static void select(Activity on, int id, int position) {
        ((Spinner) on.findViewById(id)).setSelection(position, false);
        // Spinner selection listeners fire from layout, so the spinner is measured and laid out
        // here before the looper runs.
        laidOut(on.findViewById(id));
        // Idling runs the posted selection callback, which is when the forms load bills or switch
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views of a screen, or of its list with this id, joined by "|"; lists are laid out first. */
    private static String screen(Activity a, int... list) {
        // Only the first id in list is used; with none, the whole decor view is read. Laying out
        // first matters because ListView rows exist only after layout.
        return String.join("|", texts(laidOut(list.length > 0 ? a.findViewById(list[0]) : a.getWindow().getDecorView())));
    }

    private static View laidOut(View root) {
        // The root is exactly 1080 px wide and up to 20000 px high, leaving room for many list
        // rows at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // Layout uses the measured height, so the root is as tall as its content, up to that cap.
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    /** The row at position of a list on a screen, laid out. */
    private static View row(Activity a, int list, int position) {
        // Called for its layout side effect; the returned text is dropped.
        screen(a, list);
        // getChildAt indexes laid-out child views, not adapter items, and gives null if layout
        // made no row at position.
        return ((ListView) a.findViewById(list)).getChildAt(position);
    }

    @Test
    public void aReceiptAgainstAnInvoiceIsSavedAndListed() throws Exception {
        newShop();
        // Sale of 300 on credit; the receipt below pays 120 against it, leaving 300 - 120 = 180
        // outstanding, which the server check confirms.
        String asha = customer("Asha Rao", "9800000001"), sale = creditSale(asha, "300");
        dashboard = signIn(phone, password);
        ActivityController<ReceiptListActivity> list = drawer("mainOutReceipt", ReceiptListActivity.class);
        AddReceiptActivity add = tap(list.get(), R.id.img_add, AddReceiptActivity.class);
        add.findViewById(R.id.txt_customer).performClick();
        pick(add, 0);
        pickToday(add, R.id.edt_date_of_receipt);
        // Type position 1 fills ll_bills with the customer's open invoices and saves the receipt
        // with receipt_type 2, shown as Against Bill.
        select(add, R.id.sp_type, 1);
        LinearLayout bills = add.findViewById(R.id.ll_bills);
        waitFor("the invoices", () -> bills.getChildCount() == 1);
        type(add, R.id.edt_ref_no, "CHQ-7");
        ((EditText) bills.getChildAt(0).findViewById(R.id.etxt_paid_amt)).setText("120");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor("the save", add::isFinishing);
        assertEquals("Receipt saved", ShadowToast.getTextOfLatestToast());
        // The typed 120 is stored as 120.00; payment_mode 1 and user_type 1 go with a cash receipt
        // from a customer.
        assertEquals(List.of("2|" + asha + "|" + today + "|1|120.00|CHQ-7|Asha Rao|1"),
                rows("SELECT receipt_type, customer_id, date, payment_mode, amount, reference_number, name, user_type FROM receipts"));
        JsonObject invoice = server("outstandings/getCustomerInvoices", "customer_id", asha).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(sale + " 180", invoice.get("sale_id").getAsString() + " " + invoice.get("outstanding_amount").getAsString());
        // Pausing and resuming makes the list show the new receipt; payment mode 1 appears as
        // Cash.
        list.pause().resume();
        assertEquals("Asha Rao|Receipt Date: " + today + "|Amount: 120.00|Receipt Mode: Cash|Against Bill", screen(list.get(), R.id.lst_receipt));
    }

    @Test
    public void anOnAccountReceiptIsSetAgainstAnInvoice() throws Exception {
        newShop();
        String asha = customer("Asha Rao", "9800000001"), sale = creditSale(asha, "300");
        // Receipt type 1 is on account: it belongs to the customer but to no invoice, and it is
        // the kind the adjust screen offers.
        String receipt = server("outstandings/saveUpdateReceipt", "receipt_type", "1", "customer_id", asha, "receipt_date", "01/04/2024",
                "receipt_mode", "1", "paid_amount", "100", "user_type", "1").get("id").getAsString();
        dashboard = signIn(phone, password);
        AdjustOnAccountReceiptActivity pickReceipt = tap(drawer("mainOutReceipt", ReceiptListActivity.class).get(), R.id.txtAdjustOnAccount,
                AdjustOnAccountReceiptActivity.class);
        // Picks Asha at position 1 of the customer spinner before fetching her receipts.
        select(pickReceipt, R.id.spnCustomer, 1);
        pickReceipt.findViewById(R.id.btnGetReceipt).performClick();
        ListView receipts = pickReceipt.findViewById(R.id.lst_receipt);
        waitFor("the receipts", () -> receipts.getAdapter() != null);
        // Only the start is compared because the row continues with a created date the test does
        // not set.
        assertTrue(screen(pickReceipt, R.id.lst_receipt).startsWith("Asha Rao|Receipt Date: 01/04/2024|Amount: 100|Receipt Mode: Cash|Created Date: "));
        // The Adjust button on the first receipt row opens the invoice list for that receipt.
        row(pickReceipt, R.id.lst_receipt, 0).findViewById(R.id.btnAdjust).performClick();
        AdjustmentReceiptInvoiceListActivity adjust = follow(AdjustmentReceiptInvoiceListActivity.class);
        LinearLayout bills = adjust.findViewById(R.id.ll_bills);
        waitFor("the invoices", () -> bills.getChildCount() == 1);
        ((EditText) bills.getChildAt(0).findViewById(R.id.etxt_paid_amt)).setText("100");
        adjust.findViewById(R.id.btn_submit).performClick();
        waitFor("the adjustment", adjust::isFinishing);
        // Adjusting keeps the server id but turns receipt_type from 1 to 2; the server then lists
        // no on-account receipt, and the invoice falls from 300 to 200.
        assertEquals(List.of(receipt + "|2"), rows("SELECT server_id, receipt_type FROM receipts"));
        assertEquals(0, server("outstandings/getOnAccountReceipts", "customer_id", asha).getAsJsonArray("data").size());
        JsonObject invoice = server("outstandings/getCustomerInvoices", "customer_id", asha).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(sale + " 200", invoice.get("sale_id").getAsString() + " " + invoice.get("outstanding_amount").getAsString());
    }

    @Test
    public void anOnAccountPaymentByBankIsSavedAndListed() throws Exception {
        newShop();
        String ravi = vendor("Ravi Traders", "9700000001");
        // Bank settings are sent as indexed fields, bank 0 here; after sign-in the app holds the
        // bank in bank_account under the server's id.
        server("outstandings/saveSettings", "bank_name0", "State Bank", "bank_opening_balance0", "0", "bank_opening_balance_date0", "01/04/2024",
                "bank_opening_entry_type0", "1");
        dashboard = signIn(phone, password);
        String bank = rows("SELECT server_id FROM bank_account").get(0);
        ActivityController<PaymentListActivity> list = drawer("mainOutPayment", PaymentListActivity.class);
        AddPaymentActivity add = tap(list.get(), R.id.img_add, AddPaymentActivity.class);
        add.findViewById(R.id.txt_customer).performClick();
        pick(add, 0);
        pickToday(add, R.id.edt_date_of_receipt);
        // Mode position 1 is stored as payment_mode 2, shown as Bank, and links the payment to the
        // bank's server id.
        select(add, R.id.sp_mode_of_receipt, 1);
        type(add, R.id.edt_paid_amt, "150");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor("the save", add::isFinishing);
        assertEquals("Payment saved", ShadowToast.getTextOfLatestToast());
        // payment_type 1 is on account; user_type 2 marks a vendor, against 1 for customers in the
        // receipt tests.
        assertEquals(List.of("1|" + ravi + "|" + today + "|2|" + bank + "|150|Ravi Traders|2"),
                rows("SELECT payment_type, vendor_id, date, payment_mode, bank_account_id, amount, name, user_type FROM payment"));
        JsonObject payment = server("outstandings/getOnAccountPayments", "vendor_id", ravi).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("150 " + bank, payment.get("amount").getAsString() + " " + payment.get("bank_account_id").getAsString());
        list.pause().resume();
        assertEquals("Ravi Traders|Payment Date: " + today + "|Amount: 150|Payment Mode: Bank|On Account", screen(list.get(), R.id.lst_receipt));
    }

    @Test
    public void anOnAccountPaymentIsSetAgainstABill() throws Exception {
        newShop();
        String ravi = vendor("Ravi Traders", "9700000001");
        creditPurchase(ravi, "RT-9", "500");
        // On-account payment of 150 against the 500 bill RT-9; adjusting it in full leaves 500 -
        // 150 = 350 due.
        String payment = server("outstandings/saveUpdatePayment", "payment_type", "1", "vendor_id", ravi, "payment_date", "01/04/2024",
                "payment_mode", "1", "paid_amount", "150", "user_type", "2").get("id").getAsString();
        dashboard = signIn(phone, password);
        AdjustOnAccountPaymentActivity pickPayment = tap(drawer("mainOutPayment", PaymentListActivity.class).get(), R.id.txtAdjustOnAccount,
                AdjustOnAccountPaymentActivity.class);
        // No vendor is chosen before fetching, yet with one vendor the list still holds this
        // payment.
        pickPayment.findViewById(R.id.btnGetReceipt).performClick();
        ListView payments = pickPayment.findViewById(R.id.lst_receipt);
        waitFor("the payments", () -> payments.getAdapter() != null);
        row(pickPayment, R.id.lst_receipt, 0).findViewById(R.id.btnAdjust).performClick();
        AdjustmentPaymentBillListActivity adjust = follow(AdjustmentPaymentBillListActivity.class);
        LinearLayout bills = adjust.findViewById(R.id.ll_bills);
        waitFor("the bills", () -> bills.getChildCount() == 1);
        // The bill row shows LocalDate.now() in yyyy-MM-dd, not the dd/MM/yyyy of today.
        assertEquals("Purchase|RT-9|" + LocalDate.now() + "|500.00|500.00|Paid amount", screen(adjust, R.id.ll_bills));
        ((EditText) bills.getChildAt(0).findViewById(R.id.etxt_paid_amt)).setText("150");
        adjust.findViewById(R.id.btn_submit).performClick();
        waitFor("the adjustment", adjust::isFinishing);
        // As with receipts, the local row keeps its server id and switches payment_type to 2.
        assertEquals(List.of(payment + "|2"), rows("SELECT server_id, payment_type FROM payment"));
        JsonObject due = server("outstandings/getVendorInvoices", "vendor_id", ravi).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("350", due.get("outstanding_amount").getAsString());
    }

    @Test
    public void theReceiptAndPaymentFormsStayOpenWhenTheServerAnswersWithAnError() throws Exception {
        newShop();
        customer("Asha Rao", "9800000001");
        vendor("Ravi Traders", "9700000001");
        // Errors on both invoice lists and on the receipt save, so neither form can load bills and
        // the receipt cannot be stored.
        for (String path : new String[]{"outstandings/getCustomerInvoices", "outstandings/getVendorInvoices", "outstandings/saveUpdateReceipt"})
            answerWithHttpError(path);
        dashboard = signIn(phone, password);
        AddReceiptActivity receipt = tap(drawer("mainOutReceipt", ReceiptListActivity.class).get(), R.id.img_add, AddReceiptActivity.class);
        // Both forms come from the same dashboard; the second drawer call is made after the first
        // screen is built.
        AddPaymentActivity payment = tap(drawer("mainOutPayment", PaymentListActivity.class).get(), R.id.img_add, AddPaymentActivity.class);
        // The loop variable is an AddReceiptActivity, which compiles only because
        // AddPaymentActivity is one too; both share txt_customer, sp_type, ll_bills and pDialog.
        for (AddReceiptActivity form : List.of(receipt, payment)) {
            form.findViewById(R.id.txt_customer).performClick();
            pick(form, 0);
            select(form, R.id.sp_type, 1);
            // The test waits on the progress dialog rather than on rows, since a failed load adds
            // none.
            waitFor("the bills", () -> !form.pDialog.isShowing());
            assertEquals(0, ((LinearLayout) form.findViewById(R.id.ll_bills)).getChildCount());
        }
        pickToday(receipt, R.id.edt_date_of_receipt);
        // Back to type 0, so the form takes one amount in edt_paid_amt rather than amounts per
        // bill.
        select(receipt, R.id.sp_type, 0);
        type(receipt, R.id.edt_paid_amt, "100");
        receipt.findViewById(R.id.btn_submit).performClick();
        waitFor("the save", () -> !receipt.pDialog.isShowing());
        // On a failed save the form must not finish, and nothing is written to receipts.
        assertFalse(receipt.isFinishing());
        assertEquals(List.of(), rows("SELECT amount FROM receipts"));
    }

    @Test
    public void theCustomerStatementsShowWhatIsDueAndAreSharedOnWhatsapp() throws Exception {
        newShop();
        String asha = customer("Asha Rao", "9800000001");
        creditSale(asha, "300");
        // A sale of 300 and an on-account receipt of 100 with reference R-1 give a net due of 200
        // on every report below.
        server("outstandings/saveUpdateReceipt", "receipt_type", "1", "customer_id", asha, "receipt_date", "01/04/2024",
                "receipt_mode", "1", "paid_amount", "100", "reference_number", "R-1", "user_type", "1");
        dashboard = signIn(phone, password);
        OutstandingReportsActivity reports = drawer("mainOutReport", OutstandingReportsActivity.class).get();
        // Report type 1 with customer position 1 opens the customer statement of account; type 2
        // later opens the customer dues list.
        select(reports, R.id.spnReportType, 1);
        select(reports, R.id.spnCustomer, 1);
        StatementOfAccountReportActivity soa = tap(reports, R.id.search, StatementOfAccountReportActivity.class);
        LinearLayout statement = soa.findViewById(R.id.lst_soa);
        waitFor("the statement", () -> statement.getChildCount() == 2);
        // day is yyyy-MM-dd; the sale carries the day the test runs, while the receipt keeps its
        // seeded 01/04/2024.
        String day = LocalDate.now().toString();
        // Statement dates use the dd.MM.yy form of onStatement, so the receipt on 2024-04-01 shows
        // as 01.04.24.
        assertEquals("Statement Of Account As On " + today + "|Customer : Asha Rao|Mobile : 9800000001|Address : |100.00|300.00|Opening Balance|0.00"
                + "|01.04.24|Receipt|R-1|100.00|" + onStatement(day) + "|Sales|SH1|300.00|200.00|0.00|Share on whatsapp|Customer statement of account", screen(soa));
        // The share button starts an outside intent whose query carries phone and text.
        Intent share = tap(soa, R.id.btnShareOnWhatsapp);
        // The phone parameter is the customer's number with 91 in front.
        assertEquals("919800000001", share.getData().getQueryParameter("phone"));
        // The shared text writes dates with dashes, hence replace('.', '-'), and ends with a Total
        // line of 300.00 billed and 100.00 received.
        assertTrue(share.getData().getQueryParameter("text").endsWith("\nSales    SH1   " + onStatement(day).replace('.', '-') + "   300.00   0.00\n"
                + "Total                          300.00   100.00\n"));
        select(reports, R.id.spnReportType, 2);
        // The dues list shows each customer with what is still payable, here 300 - 100 = 200.00.
        OustandingStatementReportActivity dues = tap(reports, R.id.search, OustandingStatementReportActivity.class);
        waitFor("the dues", () -> ((ListView) dues.findViewById(R.id.lst_sales_his)).getAdapter() != null);
        assertEquals("Asha Rao|Date|9800000001|Payable amount|200.00", screen(dues, R.id.lst_sales_his));
        row(dues, R.id.lst_sales_his, 0).findViewById(R.id.view_sale).performClick();
        CustomerOutstandingReportActivity detail = follow(CustomerOutstandingReportActivity.class);
        waitFor("the bills", () -> ((LinearLayout) detail.findViewById(R.id.lst_soa)).getChildCount() > 0);
        // The detail view uses yyyy-MM-dd dates and lists the on-account receipt under its own
        // heading before Net Due 200.00.
        assertEquals("Opening Balance|0.00|0.00|" + day + "|Sales|SH1|300.00|300.00|Total|300.00|2024-04-01|Receipt|R-1|100.00|100.00"
                + "|On Account Receipt|100.00|Net Due|200.00", screen(detail, R.id.lst_soa));
        // The detail's shared text ends with the Net Due line.
        assertTrue(tap(detail, R.id.btnShareOnWhatsapp).getData().getQueryParameter("text").endsWith("Net Due                200.00\n \n"));
    }

    /** A yyyy-MM-dd day as the statement shows it (dd.MM.yy). */
    private static String onStatement(String day) {
        // Example: "2024-04-01" gives "01" + "." + "04" + "." + "24" = "01.04.24". The input must
        // be in yyyy-MM-dd form; a shorter string throws StringIndexOutOfBoundsException.
        return day.substring(8) + "." + day.substring(5, 7) + "." + day.substring(2, 4);
    }

    @Test
    public void theVendorStatementsCountPurchasesAsOwedAndPaymentsAsPaid() throws Exception {
        newShop();
        String ravi = vendor("Ravi Traders", "9700000001");
        creditPurchase(ravi, "RT-9", "500");
        // A purchase of 500 and a payment of 150 (P-1) leave 500 - 150 = 350 owed to the vendor.
        server("outstandings/saveUpdatePayment", "payment_type", "1", "vendor_id", ravi, "payment_date", "01/04/2024",
                "payment_mode", "1", "paid_amount", "150", "reference_number", "P-1", "user_type", "2");
        dashboard = signIn(phone, password);
        OutstandingReportsActivity reports = drawer("mainOutReport", OutstandingReportsActivity.class).get();
        // Types 3 and 4 open the vendor statement and the vendor dues, mirroring types 1 and 2 for
        // customers.
        select(reports, R.id.spnReportType, 3);
        select(reports, R.id.spnVendor, 1);
        StatementOfAccountReportActivity soa = tap(reports, R.id.search, StatementOfAccountReportActivity.class);
        waitFor("the statement", () -> ((LinearLayout) soa.findViewById(R.id.lst_soa)).getChildCount() == 2);
        String day = LocalDate.now().toString();
        assertEquals("Vendor : Ravi Traders|Mobile : 9700000001|Address : |500.00|150.00|Opening Balance|0.00|01.04.24|Payment|P-1|150.00|"
                + onStatement(day) + "|Purchase|RT-9|500.00|0.00|350.00", screen(soa, R.id.lst_soa));
        select(reports, R.id.spnReportType, 4);
        OustandingStatementReportActivity dues = tap(reports, R.id.search, OustandingStatementReportActivity.class);
        waitFor("the dues", () -> ((ListView) dues.findViewById(R.id.lst_sales_his)).getAdapter() != null);
        row(dues, R.id.lst_sales_his, 0).findViewById(R.id.view_sale).performClick();
        CustomerOutstandingReportActivity detail = follow(CustomerOutstandingReportActivity.class);
        waitFor("the bills", () -> ((LinearLayout) detail.findViewById(R.id.lst_soa)).getChildCount() > 0);
        // The detail labels the payment On Account Payment, mirroring On Account Receipt, and ends
        // at Net Due 350.00.
        assertEquals("Opening Balance|0.00|0.00|" + day + "|Purchase|RT-9|500.00|500.00|Total|500.00|2024-04-01|Payment|P-1|150.00|150.00"
                + "|On Account Payment|150.00|Net Due|350.00", screen(detail, R.id.lst_soa));
    }

    @Test
    public void theReceiptFormChecksItsFieldsAndReturnsSettleTheirInvoice() throws Exception {
        newShop();
        String asha = customer("Asha Rao", "9800000001"), sale = creditSale(asha, "250");
        // Returns 50 of the 250 sale on credit; the return then appears as its own bill row with a
        // negative amount.
        server("sales/salesReturn", "sales_id", sale, "returned_quantity", "[{\"key\":\"0\",\"val\":\"50\"}]", "paymentType", "2");
        dashboard = signIn(phone, password);
        AddReceiptActivity add = tap(drawer("mainOutReceipt", ReceiptListActivity.class).get(), R.id.img_add, AddReceiptActivity.class);
        // An empty form reports only the first missing field; each fill-in moves the toast to the
        // next: customer, then date, then amount.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Select customer", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.txt_customer).performClick();
        pick(add, 0);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter date", ShadowToast.getTextOfLatestToast());
        pickToday(add, R.id.edt_date_of_receipt);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());
        select(add, R.id.sp_type, 1);
        LinearLayout bills = add.findViewById(R.id.ll_bills);
        // Two rows are awaited: the 250 invoice and its -50 return, both under SH1.
        waitFor("the invoice and its return", () -> bills.getChildCount() == 2);
        assertEquals("Sales|SH1|" + LocalDate.now() + "|250.00|250.00|Paid amount|Sales Return|SH1|" + LocalDate.now()
                + "|-50.00|-50.00|Paid amount", screen(add, R.id.ll_bills));
        EditText invoice = bills.getChildAt(0).findViewById(R.id.etxt_paid_amt), ret = bills.getChildAt(1).findViewById(R.id.etxt_paid_amt);
        // 260 exceeds the 250 due, so the field gets an error rather than a toast and the form
        // stays open.
        invoice.setText("260");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter an amount between 0 and the due amount", String.valueOf(invoice.getError()));
        invoice.setText("200");
        // Paying 200 on the invoice and -50 on the return leaves 250 - 200 = 50 due, offset by the
        // 50 returned, so no invoice stays open; the stored amount is 200.00.
        ret.setText("-50");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor("the save", add::isFinishing);
        assertEquals(List.of("2|200.00"), rows("SELECT receipt_type, amount FROM receipts"));
        assertEquals(0, server("outstandings/getCustomerInvoices", "customer_id", asha).getAsJsonArray("data").size());
    }

    @Test
    public void adjustingAReceiptMustSplitExactlyItsAmountWithinTheDues() throws Exception {
        newShop();
        String asha = customer("Asha Rao", "9800000001"), sale = creditSale(asha, "300");
        server("sales/salesReturn", "sales_id", sale, "returned_quantity", "[{\"key\":\"0\",\"val\":\"50\"}]", "paymentType", "2");
        server("outstandings/saveUpdateReceipt", "receipt_type", "1", "customer_id", asha, "receipt_date", "01/04/2024",
                "receipt_mode", "1", "paid_amount", "100", "user_type", "1");
        AdjustmentReceiptInvoiceListActivity adjust = adjustTheOnAccountReceipt();
        LinearLayout bills = adjust.findViewById(R.id.ll_bills);
        EditText invoice = bills.getChildAt(0).findViewById(R.id.etxt_paid_amt), ret = bills.getChildAt(1).findViewById(R.id.etxt_paid_amt);
        // Each case gives the invoice amount, the return amount and the expected toast, against a
        // 100 receipt, a 300 invoice and a -50 return. 80 does not total 100, 400 exceeds 300, a
        // positive 20 is refused on a return, and -60 is below -50.
        for (String[] amounts : new String[][]{{"80", "-", "Total Paid Amount should be equal to Receipt amount"},
                {"400", "-", "The Paid Amount should be less than or equal to 300.00"}, {"100", "20", "The Paid Amount should be less than 0"},
                {"100", "-60", "The Paid Amount should be greater than or equal to -50.00"}}) {
            invoice.setText(amounts[0]);
            ret.setText(amounts[1]);
            adjust.findViewById(R.id.btn_submit).performClick();
            assertEquals(amounts[2], ShadowToast.getTextOfLatestToast());
        }
        // After all four refusals the receipt is still type 1 locally and still listed on account
        // by the server.
        assertEquals(List.of("1"), rows("SELECT receipt_type FROM receipts"));
        assertEquals(1, server("outstandings/getOnAccountReceipts", "customer_id", asha).getAsJsonArray("data").size());
    }

    @Test
    public void aReceiptIsAdjustedOverInvoicesWhosePaiseAddUpToIt() throws Exception {
        newShop();
        String asha = customer("Asha Rao", "9800000001");
        // 60.10 + 40.20 = 100.30, the receipt's amount, so paying each invoice its shown due must
        // match the receipt exactly.
        creditSale(asha, "60.10");
        creditSale(asha, "40.20");
        String receipt = server("outstandings/saveUpdateReceipt", "receipt_type", "1", "customer_id", asha, "receipt_date", "01/04/2024",
                "receipt_mode", "1", "paid_amount", "100.30", "user_type", "1").get("id").getAsString();
        AdjustmentReceiptInvoiceListActivity adjust = adjustTheOnAccountReceipt();
        LinearLayout bills = adjust.findViewById(R.id.ll_bills);
        for (int i = 0; i < 2; i++)
            ((EditText) bills.getChildAt(i).findViewById(R.id.etxt_paid_amt)).setText(((TextView) bills.getChildAt(i).findViewById(R.id.txt_due_amt)).getText());
        adjust.findViewById(R.id.btn_submit).performClick();
        waitFor("the adjustment", adjust::isFinishing);
        assertEquals(List.of(receipt + "|2"), rows("SELECT server_id, receipt_type FROM receipts"));
        // Both invoices are then settled, so the server lists none.
        assertEquals(0, server("outstandings/getCustomerInvoices", "customer_id", asha).getAsJsonArray("data").size());
    }

    /** Signs in and opens the adjustment of the customer's one on-account receipt over its two bills. */
    private AdjustmentReceiptInvoiceListActivity adjustTheOnAccountReceipt() throws Exception {
        dashboard = signIn(phone, password);
        AdjustOnAccountReceiptActivity pickReceipt = tap(drawer("mainOutReceipt", ReceiptListActivity.class).get(), R.id.txtAdjustOnAccount,
                AdjustOnAccountReceiptActivity.class);
        // No customer is picked before fetching; with one customer, the first row is that receipt.
        pickReceipt.findViewById(R.id.btnGetReceipt).performClick();
        waitFor("the receipts", () -> ((ListView) pickReceipt.findViewById(R.id.lst_receipt)).getAdapter() != null);
        row(pickReceipt, R.id.lst_receipt, 0).findViewById(R.id.btnAdjust).performClick();
        AdjustmentReceiptInvoiceListActivity adjust = follow(AdjustmentReceiptInvoiceListActivity.class);
        LinearLayout bills = adjust.findViewById(R.id.ll_bills);
        // Exactly two bill rows are awaited, so callers must seed two open bills, such as an
        // invoice and its return or two invoices.
        waitFor("the bills", () -> bills.getChildCount() == 2);
        return adjust;
    }

    @Test
    public void editingAReceiptFromTheListChangesItOnTheServerAndTheDevice() throws Exception {
        newShop();
        String asha = customer("Asha Rao", "9800000001");
        String receipt = server("outstandings/saveUpdateReceipt", "receipt_type", "1", "customer_id", asha, "receipt_date", "01/04/2024",
                "receipt_mode", "1", "paid_amount", "100", "user_type", "1").get("id").getAsString();
        dashboard = signIn(phone, password);
        ActivityController<ReceiptListActivity> list = drawer("mainOutReceipt", ReceiptListActivity.class);
        // The edit button on the first row opens the form filled from that receipt.
        row(list.get(), R.id.lst_receipt, 0).findViewById(R.id.img_btn_edit).performClick();
        AddReceiptActivity edit = follow(AddReceiptActivity.class);
        // Customer, date and amount come back as they were saved.
        assertEquals("Asha Rao|01/04/2024|100", String.join("|", ((TextView) edit.findViewById(R.id.txt_customer)).getText(),
                ((EditText) edit.findViewById(R.id.edt_date_of_receipt)).getText(), ((EditText) edit.findViewById(R.id.edt_paid_amt)).getText()));
        type(edit, R.id.edt_paid_amt, "90");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor("the save", edit::isFinishing);
        // The server id and type 1 stay the same; only the amount changes from 100 to 90, on the
        // device and on the server.
        assertEquals(List.of(receipt + "|1|90"), rows("SELECT server_id, receipt_type, amount FROM receipts"));
        assertEquals("90", server("outstandings/getOnAccountReceipts", "customer_id", asha).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void theCashAndBankOpeningBalancesAreSaved() throws Exception {
        newShop();
        dashboard = signIn(phone, password);
        // The cash and bank form is reached through the drawer tag mainSettingOutstanding.
        CashOrBankActivity form = drawer("mainSettingOutstanding", CashOrBankActivity.class).get();
        type(form, R.id.edt_cash_amount, "5000");
        pickToday(form, R.id.edt_cash_date);
        type(form, R.id.edt_bank1_name, "State Bank");
        type(form, R.id.edt_bank1_balance, "20000");
        pickToday(form, R.id.edt_bank1_date);
        // Debit/credit position 1 is stored as opening_entry_type 2; the cash entry, whose spinner
        // is left alone, is stored with 1.
        select(form, R.id.spnr_bank1_debit_credit, 1);
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting starts the dashboard; started takes that intent before the toast is checked.
        started(DashboardActivity.class);
        assertEquals("Settings has been stored successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("5000|" + today + "|1"), rows("SELECT cash_opening_balance, cash_opening_balance_date, cash_opening_entry_type FROM shop_keeper"));
        assertEquals(List.of("State Bank|20000|" + today + "|2"), rows("SELECT name, opening_balance, opening_balance_date, opening_entry_type FROM bank_account"));
        // The server's login data carries the same cash and bank values the device stored, so the
        // form saved them in both places.
        JsonObject data = server("user/getUserDataAfterLogin").getAsJsonObject("data"), bank = data.getAsJsonArray("bank_accounts_object").get(0).getAsJsonObject();
        assertEquals("5000", data.getAsJsonObject("setting_object").get("cash_opening_balance").getAsString());
        assertEquals("State Bank 20000 2", bank.get("name").getAsString() + " " + bank.get("opening_balance").getAsString() + " "
                + bank.get("opening_entry_type").getAsString());
    }

    @Test
    public void theCashAndBankFormAsksForWhatIsMissing() throws Exception {
        newShop();
        dashboard = signIn(phone, password);
        CashOrBankActivity form = drawer("mainSettingOutstanding", CashOrBankActivity.class).get();
        // Reset empties the form so that the first check fires on the cash date.
        form.findViewById(R.id.btn_reset).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter cash opening balance date", ShadowToast.getTextOfLatestToast());
        pickToday(form, R.id.edt_cash_date);
        type(form, R.id.edt_bank1_name, "State Bank");
        // With a bank name but no balance, the form asks for bank1's opening balance.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter bank1 opening balance", ShadowToast.getTextOfLatestToast());
        // No bank row is written while a check fails.
        assertEquals(List.of(), rows("SELECT name FROM bank_account"));
    }
}
