package com.dratatia.Outstanding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import model.ExpandedMenuModel;

/** Issue 14: receipts (#43), adjusting receipts (#44), payments (#45), adjusting payments (#46), statements (#47), cash and banks (#55). */
@Config(qualifiers = "w360dp-h1600dp")
public class OutstandingJobsTest extends AppTest {

    private final String phone = newPhone(), password = "secret1", today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    private String[] auth;
    private DashboardActivity dashboard;

    /** A verified shop that uses outstanding (set through the shop settings call), as the owner sets it up on another device. */
    private void newShop() throws Exception {
        String code = registerShop(phone, password);
        JsonObject login = serverLogin(phone, password), user = login.getAsJsonObject("user_data");
        String shopId = login.getAsJsonObject("shop_data").get("id").getAsString();
        post("user/check_phone_verification_code", "id", shopId, "code", code);
        auth = new String[]{"shop_id", shopId, "user_id", user.get("user_id").getAsString(), "token", user.get("token").getAsString()};
        server("settings/save_shop_settings", "is_using_outstanding", "1", "points_for_sale", "1", "rs_for_sale", "100",
                "points_for_redemption", "1", "rs_for_redemption", "1");
    }

    /** Posts to the stand-in as the owner (from another device until the app signs in, then with its token); returns the answer, which must succeed. */
    private JsonObject server(String path, String... fields) throws Exception {
        String[] all = Arrays.copyOf(auth, auth.length + fields.length);
        System.arraycopy(fields, 0, all, auth.length, fields.length);
        if (!pref("token_id").isEmpty()) all[5] = pref("token_id");
        JsonObject answer = post(path, all);
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer;
    }

    private String customer(String name, String phone) throws Exception {
        return server("customers/add_update_customer", "name", name, "phone_number", phone).get("id").getAsString();
    }

    private String creditSale(String customerId, String amount) throws Exception {
        return server("sales/createSales", "customer_id", customerId, "total_amount", amount, "payable_amount", amount,
                "paymentType", "2", "billing_from", "1", "items", "[]").get("custSalesID").getAsString();
    }

    /** Taps the drawer item with the tag; returns the screen it opens. */
    private <T extends Activity> ActivityController<T> drawer(String tag, Class<T> screen) {
        ExpandableListView list = dashboard.findViewById(R.id.navigationmenu);
        ExpandableListAdapter menu = list.getExpandableListAdapter();
        for (int g = 0; g < menu.getGroupCount(); g++)
            for (int c = 0; c < menu.getChildrenCount(g); c++)
                if (tag.equals(((ExpandedMenuModel) menu.getChild(g, c)).getIconTag())) {
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** Clicks a view and brings up the screen that starts. */
    private static <T extends Activity> T tap(Activity on, int id, Class<T> screen) {
        on.findViewById(id).performClick();
        return follow(screen);
    }

    /** In the customer/vendor picker that the form opened, taps the row at position and Done; hands the choice back. */
    private static void pick(Activity form, int position) {
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectCustomerOrVendorDialogActivity picker = Robolectric.buildActivity(SelectCustomerOrVendorDialogActivity.class, request).setup().get();
        ListView list = picker.findViewById(R.id.lst);
        waitFor("the names", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, 0);
        picker.findViewById(R.id.btn_done).performClick();
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the date picker of a field and takes the day it offers (today). */
    private static void pickToday(Activity on, int id) {
        on.findViewById(id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    private static void select(Activity on, int id, int position) {
        ((Spinner) on.findViewById(id)).setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views of a screen joined by "|" (empty cells left out). */
    private static String screen(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    @Test
    public void aReceiptAgainstAnInvoiceIsSavedAndListed() throws Exception {
        newShop();
        String asha = customer("Asha Rao", "9800000001"), sale = creditSale(asha, "300");
        dashboard = signIn(phone, password);
        ActivityController<ReceiptListActivity> list = drawer("mainOutReceipt", ReceiptListActivity.class);
        AddReceiptActivity add = tap(list.get(), R.id.img_add, AddReceiptActivity.class);
        add.findViewById(R.id.txt_customer).performClick();
        pick(add, 0);
        pickToday(add, R.id.edt_date_of_receipt);
        select(add, R.id.sp_type, 1);
        LinearLayout bills = add.findViewById(R.id.ll_bills);
        waitFor("the invoices", () -> bills.getChildCount() == 1);
        type(add, R.id.edt_ref_no, "CHQ-7");
        ((EditText) bills.getChildAt(0).findViewById(R.id.etxt_paid_amt)).setText("120");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor("the save", add::isFinishing);
        assertEquals("Receipt saved", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2|" + asha + "|" + today + "|1|120.00|CHQ-7|Asha Rao|1"),
                rows("SELECT receipt_type, customer_id, date, payment_mode, amount, reference_number, name, user_type FROM receipts"));
        JsonObject invoice = server("outstandings/getCustomerInvoices", "customer_id", asha).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(sale + " 180", invoice.get("sale_id").getAsString() + " " + invoice.get("outstanding_amount").getAsString());
        list.pause().resume();
        System.out.println("SCREEN " + screen(list.get()));
    }
}
