/*
 * Drives the app on a simulated device against the server to check the links between stockist,
 * distributor and retailer shops and the approvals that pass between them. Each test builds its
 * shops over the server with shop() and know(), and may link them with request() or link(). It
 * then signs one party in with start() and works that party's screens. Results are checked on
 * screen, in the device tables through SQL queries, and by reading the server back through api().
 * start() must run before inbox(), tree() or any drawer call, since they all use the dashboard it
 * sets, and start() also swaps the party's stored token for the device's.
 */
package com.dratatia.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratatia.AppTest;
import com.dratatia.common.SyncService;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.ApiServiceInterface;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.settings.UserType.DistrRetailerReportDataActivity;
import com.dratatia.settings.UserType.DistributorRetailerReportActivity;
import com.dratatia.settings.UserType.UserTypeSettingActivity;
import com.dratatia.settings.UserType.ViewUserRelationActivity;
import com.dratatia.supershop.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import model.NotificationMainData;
import model.SalesOrderData;
import model.UserTypeStockistData;
import pulltorefresh.PullToRefreshView;

/** Distribution roles, the approvals inbox, a partner's order and bill, distributor report. */
public class NetworkJobsTest extends AppTest {

    /**
     * Set by start() and used by inbox() and tree(); it stays null until a test signs a party in,
     * so those helpers need start() first.
     */
    private DashboardActivity dashboard;

    /** A shop set up from another device: phone verified, of a role (1 stockist, 2 distributor, 3 retailer), tax added to prices. */
    private static final class Party {
        /**
         * phone must be declared before name because name's initializer reads it; each Party gets
         * a fresh number from newPhone().
         */
        final String phone = newPhone(), name = "Shop " + phone;
        /**
         * Credentials from verifiedShop. Index 5 is the token sent with each call and is replaced
         * by start(); indexes 1 and 3 are passed as the first two arguments of every api() read.
         */
        String[] auth;
        /**
         * product is the id of the shop's own Rice product; customer and vendor are this shop's
         * records for its partner, filled by know().
         */
        String product, customer, vendor;
    }

    /**
     * Creates a shop of the given role over the server and gives it one product, Rice in Grocery ›
     * Grains. Rice sells at 50, is bought at 40 and has 10 in opening stock, and the tests' stock
     * figures start from these numbers.
     */
    private static Party shop(String role) throws Exception {
        Party p = new Party();
        p.auth = verifiedShop(p.phone, PASSWORD);
        // The points fields are sent along with user_type and vat_type on the same settings call.
        server(p, "settings/save_shop_settings", "user_type", role, "vat_type", "exclusive", "points_for_sale", "1", "rs_for_sale", "100",
                "points_for_redemption", "1", "rs_for_redemption", "1");
        // Each id() call fails the test unless the server reports status 1, so a setup error shows
        // the server's whole answer.
        String cat = id(server(p, "categories/add_update_category", "category_name", "Grocery"));
        String sub = id(server(p, "categories/add_update_sub_category", "parent_id", cat, "category_name", "Grains"));
        // The product answer carries its id under server_productId rather than id, so it is read
        // directly and not through id().
        p.product = server(p, "products/add_update_products", "category_id", cat, "sub_category_id", sub, "name", "Rice", "unique_code", "8901",
                "sales_price", "50", "purchase_price", "40", "opening_stock_quantity", "10", "opening_stock_date", "2024-04-01")
                .get("server_productId").getAsString();
        return p;
    }

    /** Each shop knows the other as a customer and as a vendor. */
    private static void know(Party a, Party b) throws Exception {
        // Runs once in each direction. After know(a, b), a.customer and a.vendor point at b, and
        // b's point at a. request() needs the distributor's vendor id from here, and link() needs
        // the stockist's customer id.
        for (Party[] x : new Party[][]{{a, b}, {b, a}}) {
            x[0].customer = id(server(x[0], "customers/add_update_customer", "name", x[1].name, "phone_number", x[1].phone));
            x[0].vendor = id(server(x[0], "vendors/add_update_vendor", "name", x[1].name, "phone_number", x[1].phone));
        }
    }

    /**
     * Posts to the path with the party's credentials combined with the fields by with(); fields
     * must alternate name and value.
     */
    private static JsonObject server(Party p, String path, String... fields) throws Exception {
        return post(path, with(p.auth, fields));
    }

    private static String id(JsonObject answer) {
        // The whole answer is the failure message, so a refused call shows the reason the server
        // gave.
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer.get("id").getAsString();
    }

    /** Signs the party in on the device; later calls to the stand-in for it use the device's token. */
    private void start(Party p) {
        dashboard = signIn(p.phone, PASSWORD);
        // Later server() and api() calls for this party carry the token the device got at sign-in
        // instead of the one from verifiedShop.
        p.auth[5] = pref("token_id");
    }

    @Test
    public void aDistributorLinksItsStockistByPhoneAndSeesTheLinkInItsTree() throws Exception {
        // The stockist is role 1 and the distributor role 2; know() gives each a customer and a
        // vendor record for the other.
        Party stockist = shop("1"), distributor = shop("2");
        know(stockist, distributor);
        start(distributor);
        UserTypeSettingActivity settings = drawer(dashboard, "mainSettingUserType", UserTypeSettingActivity.class).get();
        ViewGroup rows = settings.findViewById(R.id.llUserDetail);
        // The partner rows load asynchronously; the first row is the stockist slot the test fills.
        waitFor("the stockist row", () -> rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        ((EditText) row.findViewById(R.id.edt_phno)).setText(stockist.phone);
        TextView verify = row.findViewById(R.id.btnVerifyUser);
        verify.performClick();
        // Verification asks the server; the wait ends when the button's text becomes Verified.
        waitFor("the phone to be verified", () -> verify.getText().toString().equals("Verified"));
        // Picks the first entry of the customer picker, and the next line checks that it is the
        // distributor's customer record for the stockist made by know().
        pick(settings, row.findViewById(R.id.txt_customer), 0);
        assertEquals(stockist.name, text(row, R.id.txt_customer));
        click(settings, R.id.btn_submit);
        waitFor("the links to be saved", settings::isFinishing);
        assertEquals("Settings saved", toast());
        // Saving sends a link request. The stockist's first approval on the server is that
        // request, with type 1, the same approval_type sent when it is approved below.
        NotificationMainData request = api().getApprovals(stockist.auth[1], stockist.auth[3], stockist.auth[5]).execute().body().getData().get(0);
        assertEquals(1, request.getType());

        // Before the stockist answers, the relation tree shows the link as Pending, with role,
        // phone-name and name.
        assertEquals(List.of("Pending", "Stockist", stockist.phone + "-" + stockist.name, stockist.name), tree());
        // Approves from the stockist's side directly over the server with status 1 and the
        // stockist's customer record for the distributor, with no second device.
        server(stockist, "stockist/approveReject", "approval_type", "1", "approval_status", "1", "transactionID", request.getTransactionID(),
                "customer_vendor_id", stockist.customer);
        // tree() reopens the settings screen, so the reloaded tree shows the same row, now
        // Approved.
        assertEquals(List.of("Approved", "Stockist", stockist.phone + "-" + stockist.name, stockist.name), tree());
    }

    @Test
    public void aStockistAcceptsADistributorFromItsApprovalsInbox() throws Exception {
        Party stockist = shop("1"), distributor = shop("2");
        know(stockist, distributor);
        // Only the request is made here; the answer is given through the stockist's inbox screens.
        request(distributor, stockist);
        start(stockist);
        // Opening the inbox also runs the sync service it starts, so the device holds the server's
        // notices before any row is read.
        ActivityController<ServerNotificationActivity> inbox = inbox();
        String asks = distributor.name + " (distributor) asks to add you as stockist";
        // Tab 0 holds the notices; the first two texts of its first row are the title and the
        // request message.
        assertEquals(List.of("Approval from Distributor", asks), texts(row(inbox.get(), 0)).subList(0, 2));
        // Tab 1 holds the approvals; tapping its first row opens the detail screen.
        row(inbox.get(), 1).performClick();
        ApprovalDetailActivity detail = follow(ApprovalDetailActivity.class);
        assertEquals(asks, text(detail, R.id.txt_approval_message));
        // Accepting here takes a customer and a category; the first of each is picked, so the
        // category is Grocery, which the tree shows at the end.
        pick(detail, detail.findViewById(R.id.txt_customer), 0);
        pick(detail, detail.findViewById(R.id.txt_category), 0);
        click(detail, R.id.btn_approve);
        waitFor("the answer", detail::isFinishing);
        assertEquals("Accepted", toast());
        // On the server, the distributor's tree now holds the stockist with status 1.
        assertEquals(1, stockists(distributor).get(0).getStatus());
        NotificationMainData told = notices(distributor).get(0);
        // The requester is told by a notice of type 8 whose message puts the accepter's name and "
        // accepted: " before the request text.
        assertEquals(8 + "|" + stockist.name + " accepted: " + asks, told.getType() + "|" + told.getMessage());
        assertEquals(1, told.getStatus());
        // Pausing and resuming makes the inbox reload, after which the answered request is gone
        // from the approvals tab.
        inbox.pause().resume();
        ListView approvals = list(inbox.get(), 1);
        waitFor("the approvals to empty", () -> approvals.getAdapter().isEmpty());
        // The stockist's tree lists the distributor as Approved, followed by the chosen
        // categories, each ended by a comma.
        assertEquals(List.of("Approved", "Distributor", distributor.phone + "-" + distributor.name, distributor.name, "Grocery,"), tree());
    }

    @Test
    public void aStockistApprovesADistributorsOrderAtItsOwnPrice() throws Exception {
        Party stockist = shop("1"), distributor = shop("2");
        know(stockist, distributor);
        // link() both requests and approves over the server, so the two shops are linked before
        // any screen opens.
        link(distributor, stockist);
        // An order from the distributor to its vendor record for the stockist: 3 Rice at 40, 120
        // in all; the id is kept to read the order's status later.
        String order = id(server(distributor, "order/createPurchaseOrder", "order_id", "0", "vendor_id", distributor.vendor, "order_date", LocalDate.now().toString(),
                "total_product_amount", "120", "total_discount", "0", "total_amount_after_discount", "120", "total_final_amount", "120", "igst_or_sgst", "S",
                "items", "[{\"product_id\":\"" + distributor.product + "\",\"qty\":\"3\",\"price\":\"40\",\"product_gross_amount\":\"120\","
                        + "\"total_product_amount_afterdiscount\":\"120\",\"final_product_amount\":\"120\"}]"));
        start(stockist);
        // The device has no sales order until the approval creates one.
        assertEquals(List.of(), rows("SELECT server_id FROM sales_order"));
        row(inbox().get(), 1).performClick();
        SalesPurchaseOrderApprovalDetailActivity detail = follow(SalesPurchaseOrderApprovalDetailActivity.class);
        ViewGroup lines = detail.findViewById(R.id.llOrderProducts);
        waitFor("the order", () -> lines.getChildCount() > 0);
        assertEquals(distributor.name, text(detail, R.id.txt_customer_vendor));
        assertEquals(List.of("Rice", "3", "40"), texts(lines).subList(0, 3));
        ((EditText) lines.findViewById(R.id.edt_price)).setText("45");
        click(detail, R.id.btn_approve);
        waitFor("the answer", detail::isFinishing);
        assertEquals("Accepted", toast());
        String id = notices(stockist).get(0).getTransactionID(), sql = "SELECT o.server_id, o.name, o.final_amount, p.name, p.quantity, p.price"
                + " FROM sales_order o JOIN sales_order_product p ON p.sales_order_id = o.server_id";
        // The stockist's first notice carries the new sales order's id. The join checks header and
        // line together: id, distributor, 135, Rice, 3, 45.
        waitFor("the order on the device", () -> rows(sql).equals(List.of(id + "|" + distributor.name + "|135|Rice|3|45")));
        SalesOrderData mine = api().getSalesOrderData(id, stockist.auth[1], stockist.auth[3], stockist.auth[5]).execute().body().getData().get(0);
        // The stockist's sales order ends with status 1 and the total 135; the next assertion
        // checks status 1 on the distributor's purchase order.
        assertEquals("1|135", mine.getStatus() + "|" + mine.getTotal_final_amount());
        assertEquals("1", api().getPurchaseOrderData(order, distributor.auth[1], distributor.auth[3], distributor.auth[5])
                .execute().body().getData().get(0).getStatus());
        // The distributor is told by a notice of type 13.
        assertEquals(13, notices(distributor).get(0).getType());
    }

    @Test
    public void aDistributorApprovesTheBillOfWhatItsStockistSoldIt() throws Exception {
        Party stockist = shop("1"), distributor = shop("2");
        know(stockist, distributor);
        link(distributor, stockist);
        // The stockist bills its customer record for the distributor: 2 Rice at 50, 100, paid in
        // full.
        JsonObject sold = server(stockist, "sales/createSales", "customer_id", stockist.customer, "total_amount", "100", "payable_amount", "100",
                "paymentType", "1", "billing_from", "1", "igst_or_sgst", "S", "items", "[{\"product_id\":\"" + stockist.product + "\",\"quantity\":\"2\","
                        + "\"amount\":\"50\",\"total_amount\":\"100\",\"final_amount\":\"100\",\"paid_amount\":\"100\"}]");
        // custSalesID is the stockist's sale id, used to read the sale's status and to return
        // goods from it later.
        String sale = sold.get("custSalesID").getAsString();
        start(distributor);
        row(inbox().get(), 1).performClick();
        SalesPurchaseBillingApprovalDetailActivity detail = follow(SalesPurchaseBillingApprovalDetailActivity.class);
        ViewGroup lines = detail.findViewById(R.id.llOrderProducts);
        waitFor("the bill", () -> lines.getChildCount() > 0);
        assertEquals(stockist.name, text(detail, R.id.txt_customer_vendor));
        assertEquals(List.of("Rice", "2", "50"), texts(lines).subList(0, 3));
        click(detail, R.id.btn_approve);
        waitFor("the answer", detail::isFinishing);
        assertEquals("Accepted", toast());
        // Approving turns the sale into a purchase bill on the distributor's device, found by the
        // id in the distributor's first notice.
        String id = notices(distributor).get(0).getTransactionID(), sql = "SELECT b.server_id, b.payable_amount, b.status, p.name, l.quantity, l.amount"
                + " FROM vendor_purchase b JOIN vendor_purchase_product l ON l.server_purchase_id = b.server_id JOIN product p ON p.server_id = l.server_product_id";
        // Expected row: that id, payable 100, status 1, Rice, 2 at 50.
        waitFor("the bill on the device", () -> rows(sql).equals(List.of(id + "|100|1|Rice|2|50")));
        assertEquals("1", api().get_purchase_data_by_id(id, distributor.auth[1], distributor.auth[3], distributor.auth[5])
                .execute().body().getData().get(0).getStatus());
        assertEquals("1", api().get_sales_data_by_id(sale, stockist.auth[1], stockist.auth[3], stockist.auth[5])
                .execute().body().getData().get(0).status);
        // The stockist is told by a notice of type 21.
        assertEquals(21, notices(stockist).get(0).getType());
        // the stockist takes one back; the return waits in the distributor's inbox, which approves it
        server(stockist, "sales/salesReturn", "sales_id", sale, "paymentType", "1", "returned_quantity", "[{\"key\":\""
                + sold.getAsJsonArray("custSalesProductID").get(0).getAsJsonObject().get("id").getAsString() + "\",\"val\":\"1\"}]");
        // inbox() is opened again so that its sync brings in the return the stockist just sent.
        View back = row(inbox().get(), 1);
        // The row's title marks it as a return, not a sale.
        assertEquals("Purchase Return Approval", texts(back).get(0));
        // Accepting from the row's own button needs only a confirmation, with no detail screen.
        back.findViewById(R.id.txt_accept).performClick();
        confirm();
        waitForToast("Accepted");
        // The stockist learns of the accepted return through a notice of type 27.
        assertEquals(27, notices(stockist).get(0).getType());
    }

    @Test
    public void aStockistSeesItsDistributorsStockAndSales() throws Exception {
        Party stockist = shop("1"), distributor = shop("2");
        know(stockist, distributor);
        link(distributor, stockist);
        // The sale is sent with customer_id 0 and three Rice, taking the distributor's stock from
        // 10 to 7.
        server(distributor, "sales/createSales", "customer_id", "0", "total_amount", "150", "payable_amount", "150", "paymentType", "1",
                "billing_from", "1", "items", "[{\"product_id\":\"" + distributor.product + "\",\"quantity\":\"3\"}]");
        start(stockist);
        DistributorRetailerReportActivity report = drawer(dashboard, "mainUserTypeReport", DistributorRetailerReportActivity.class).get();
        // opening stock 10, 3 sold this week
        assertEquals(List.of("Product: Rice", "Distributor", "Current Stock", "Sale for Period", distributor.name, "7", "3", "SubTotal", "7", "3"),
                report(report, "Product"));
        // Sorted by distributor, the same figures are grouped under the distributor's name with
        // one row per product.
        assertEquals(List.of("Distributor: " + distributor.name, "Product", "Current Stock", "Sale for Period", "Rice", "7", "3", "SubTotal", "7", "3"),
                report(report, "Distributor"));
    }

    @Test
    public void theUserTypeScreenSavesNoPartnerUnlessVerifiedInItsRole() throws Exception {
        // A distributor with no partners; its own phone is typed later as the stockist's, though
        // it belongs to a role 2 shop.
        Party distributor = shop("2");
        start(distributor);
        UserTypeSettingActivity settings = drawer(dashboard, "mainSettingUserType", UserTypeSettingActivity.class).get();
        ViewGroup rows = settings.findViewById(R.id.llUserDetail);
        waitFor("the stockist row", () -> rows.getChildCount() > 0);
        EditText phone = rows.getChildAt(0).findViewById(R.id.edt_phno);
        TextView verify = rows.getChildAt(0).findViewById(R.id.btnVerifyUser);
        // Verifying with an empty phone sets the enter_phno error on the field and sends nothing.
        verify.performClick();
        assertEquals(settings.getString(R.string.enter_phno), phone.getError().toString());
        phone.setText(distributor.phone);
        // Saving an unverified phone is refused with an error on the field.
        click(settings, R.id.btn_submit);
        assertEquals("Please verify the Stockist", phone.getError().toString());
        verify.performClick();
        // The phone belongs to a distributor, not a stockist, so the server answers Not Verified.
        waitForToast("Not Verified");
        click(settings, R.id.btn_submit);
        // After a failed check the save is still refused, with a different message.
        assertEquals("Stockist is not verified", phone.getError().toString());
        // Nothing reached the server: the distributor's tree lists no stockists.
        assertEquals(List.of(), stockists(distributor));
    }

    @Test
    public void aRequestIsRejectedWithAReasonAndTheRequesterIsTold() throws Exception {
        Party stockist = shop("1"), distributor = shop("2");
        know(stockist, distributor);
        request(distributor, stockist);
        start(stockist);
        row(inbox().get(), 1).performClick();
        ApprovalDetailActivity detail = follow(ApprovalDetailActivity.class);
        // Approving with no customer chosen only shows the select_customer toast and leaves the
        // screen open.
        click(detail, R.id.btn_approve);
        assertToast(R.string.select_customer);
        click(detail, R.id.btn_reject);
        // Reject opens a dialog for a reason; pressing OK while it is empty sets an error on the
        // reason field and sends nothing.
        Dialog why = ShadowDialog.getLatestDialog();
        why.findViewById(R.id.btn_ok).performClick();
        EditText reason = why.findViewById(R.id.et_reason);
        assertEquals(detail.getString(R.string.s2_enter_reason), reason.getError().toString());
        reason.setText("No credit");
        why.findViewById(R.id.btn_ok).performClick();
        waitFor("the answer", detail::isFinishing);
        assertEquals("Rejected", toast());
        // Status 2 marks the link rejected; the requester's notice ends with the request text and
        // then the reason in parentheses.
        assertEquals(2, stockists(distributor).get(0).getStatus());
        assertTrue(notices(distributor).get(0).getMessage().endsWith(" rejected: " + distributor.name + " (distributor) asks to add you as stockist (No credit)"));
    }

    @Test
    public void aRejectionTheServerFailsLeavesTheRequestOpen() throws Exception {
        Party stockist = shop("1"), distributor = shop("2");
        know(stockist, distributor);
        request(distributor, stockist);
        start(stockist);
        row(inbox().get(), 1).performClick();
        ApprovalDetailActivity detail = follow(ApprovalDetailActivity.class);
        // Arranges for the approveReject call to fail with an HTTP error.
        answerWithHttpError("stockist/approveReject");
        click(detail, R.id.btn_reject);
        Dialog why = ShadowDialog.getLatestDialog();
        ((EditText) why.findViewById(R.id.et_reason)).setText("No credit");
        why.findViewById(R.id.btn_ok).performClick();
        // The progress dialog closing shows that the failed call has come back.
        waitFor("the answer", () -> !detail.pDialog.isShowing());
        // The screen does not finish, so the request stays open on the device.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aBillRejectedFromTheInboxRowIsDroppedForOneAndMarkedRejectedForTheOther() throws Exception {
        Party stockist = shop("1"), distributor = shop("2");
        know(stockist, distributor);
        link(distributor, stockist);
        // The distributor records a purchase bill from its vendor record for the stockist: 2 Rice
        // at 40, 80 in all; vendPurchaseID is that bill's id.
        String bill = server(distributor, "purchase/createPurchase", "vendor_id", distributor.vendor, "vendor_bill_no", "B-7", "total_amount", "80",
                "payable_amount", "80", "amount_to_pay", "80", "igst_or_sgst", "S", "paymentType", "1", "billing_from", "1", "items",
                "[{\"product_id\":\"" + distributor.product + "\",\"quantity\":\"2\",\"amount\":\"40\",\"payable_amount\":\"80\"}]").get("vendPurchaseID").getAsString();
        start(stockist);
        ServerNotificationActivity inbox = inbox().get();
        View row = row(inbox, 1);
        // The bill reaches the stockist as a request to create the matching sale.
        assertEquals("Create Sales Approval", texts(row).get(0));
        // The transaction id of the first notice is the sale the approval would create, read now
        // to check later that it is gone.
        String sale = notices(stockist).get(0).getTransactionID();
        // The reject flow runs twice, first with a blank reason and then with Not sent; only the
        // second reason appears in the partner's notice, as checked at the end.
        for (String reason : new String[]{" ", "Not sent"}) {
            row.findViewById(R.id.txt_reject).performClick();
            confirm();
            Dialog why = ShadowDialog.getLatestDialog();
            ((EditText) why.findViewById(R.id.et_reason)).setText(reason);
            why.findViewById(R.id.btn_ok).performClick();
        }
        waitForToast("Rejected");
        // The first approval item now carries status 2.
        assertEquals(2, ((NotificationMainData) list(inbox, 1).getItemAtPosition(0)).getStatus());
        // The sale is dropped on the stockist's side: none on the device and none on the server.
        assertEquals(List.of(), rows("SELECT server_id FROM customer_sale"));
        assertEquals(List.of(), api().get_sales_data_by_id(sale, stockist.auth[1], stockist.auth[3], stockist.auth[5])
                .execute().body().getData());
        // The distributor's bill remains, marked with status 2.
        assertEquals("2", api().get_purchase_data_by_id(bill, distributor.auth[1], distributor.auth[3], distributor.auth[5])
                .execute().body().getData().get(0).getStatus());
        NotificationMainData told = notices(distributor).get(0);
        // The distributor is told by a notice of type 19.
        assertEquals(19, told.getType());
        assertTrue(told.getMessage().endsWith("(Not sent)"));
    }

    /** The report's rows after a search sorted by the choice with this label. */
    private static List<String> report(DistributorRetailerReportActivity report, String sortBy) {
        Spinner sort = report.findViewById(R.id.spnReportType);
        // Finds the label's index in the spinner, so the label has to be one of its items.
        int at = 0;
        while (!sortBy.equals(sort.getItemAtPosition(at))) at++;
        sort.setSelection(at);
        click(report, R.id.search);
        // Search opens the result screen, whose rows load asynchronously.
        ViewGroup rows = follow(DistrRetailerReportDataActivity.class).findViewById(R.id.llUserDetail);
        waitFor("the report", () -> rows.getChildCount() > 0);
        return texts(rows);
    }

    /** The distributor asks the stockist, from its own device, to be linked (the stockist as its vendor). */
    private static void request(Party distributor, Party stockist) throws Exception {
        // from_id and stockist_id take credential indexes 3 and 1 of the two shops. vendor_id is
        // the distributor's vendor record for the stockist, so know() must already have run.
        server(distributor, "distributor/saveDistributorSetting", "from_id", distributor.auth[3], "from_type", "2", "retailer_data", "[]",
                "stockist_data", "[{\"stockist_id\":\"" + stockist.auth[1] + "\",\"stockist_name\":\"" + stockist.name + "\",\"stockist_mobileno\":\""
                        + stockist.phone + "\",\"vendor_id\":\"" + distributor.vendor + "\",\"vendor_name\":\"" + stockist.name + "\"}]");
    }

    /** The distributor asks and the stockist accepts (the distributor as its customer), each from its own device. */
    private static void link(Party distributor, Party stockist) throws Exception {
        request(distributor, stockist);
        // Approves the first approval in the stockist's list, so the request just made has to come
        // first there. The stockist's customer record for the distributor is sent as the linked
        // party.
        server(stockist, "stockist/approveReject", "approval_type", "1", "approval_status", "1", "customer_vendor_id", stockist.customer,
                "transactionID", api().getApprovals(stockist.auth[1], stockist.auth[3], stockist.auth[5]).execute().body()
                        .getData().get(0).getTransactionID());
    }

    private static ApiServiceInterface api() {
        return RetrofitClient.getInterface();
    }

    /** The stockists in the distributor's relation tree on the stand-in. */
    private static List<UserTypeStockistData> stockists(Party distributor) throws Exception {
        // The tree is read with the argument 2, and the stockist list comes from its first data
        // item.
        return api().get_tree_data(distributor.auth[1], distributor.auth[3], distributor.auth[5], "2").execute().body().getData().get(0).getStockist_data();
    }

    private static List<NotificationMainData> notices(Party p) throws Exception {
        return api().getNotifications(p.auth[1], p.auth[3], p.auth[5]).execute().body().getData();
    }

    /** The dashboard's notification icon: the inbox, with the sync service it starts run as the host runs it. */
    private ActivityController<ServerNotificationActivity> inbox() {
        // Clears the record of started services first, so the next one read is the one this menu
        // click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(dashboard).clickMenuItem(R.id.action_notification);
        // Robolectric records activity starts without launching them, so the recorded intent is
        // used to build the inbox here.
        ActivityController<ServerNotificationActivity> inbox = Robolectric.buildActivity(ServerNotificationActivity.class,
                started(ServerNotificationActivity.class)).setup();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        // Runs one start of the service (flags 0, start id 1) so its sync happens inside the test.
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        return inbox;
    }

    /** The list of the inbox's tab (0 notifications, 1 approvals), the tab tapped. */
    private static ListView list(ServerNotificationActivity inbox, int tab) {
        // Selecting the tab brings its fragment in. The fragment is then found by class:
        // NotificationFragment for tab 0 and ApprovalFragment for any other tab.
        inbox.getSupportActionBar().getTabAt(tab).select();
        for (Fragment f : inbox.getSupportFragmentManager().getFragments())
            if (f.getClass() == (tab == 0 ? NotificationFragment.class : ApprovalFragment.class))
                return ((PullToRefreshView) f.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Fails the test when no fragment of the expected class is attached.
        throw new AssertionError("no tab " + tab);
    }

    /** The first row of the inbox's tab, once shown. */
    private static View row(ServerNotificationActivity inbox, int tab) {
        ListView rows = list(inbox, tab);
        // Rows appear only after the list's data has loaded; just the first row is returned.
        waitFor("the rows", () -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    /** The relation rows that the user type screen's "view relation" shows: status, phone-name and party of each. */
    private List<String> tree() {
        // Reopens the settings screen on each call, so the relation screen loads fresh data.
        UserTypeSettingActivity settings = drawer(dashboard, "mainSettingUserType", UserTypeSettingActivity.class).get();
        click(settings, R.id.txt_view_relation);
        ViewUserRelationActivity tree = follow(ViewUserRelationActivity.class);
        ViewGroup rows = tree.findViewById(R.id.llUserDetail);
        waitFor("the relations", () -> rows.getChildCount() > 0);
        return texts(rows);
    }

    /** Taps the field that opens a picker, picks its row at index and hands the result back. */
    private static void pick(Activity screen, View field, int index) throws Exception {
        field.performClick();
        // The field starts the picker for a result; the picker class is read from that intent and
        // built directly.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The class named in the intent must be an Activity, or asSubclass throws.
        Activity picker = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ListView lst = picker.findViewById(R.id.lst);
        waitFor("the choices", () -> lst.getChildCount() > index);
        // Clicking through the list fires its item-click listener for that position; the row has
        // to exist, which is why the wait above comes first.
        lst.performItemClick(lst.getChildAt(index), index, 0);
        picker.findViewById(R.id.btn_done).performClick();
        // Hands the picker's result code and data back to the screen, as a real return to it
        // would.
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
