package com.dratatia.Customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dratatia.AppTest;
import com.dratatia.common.UploadDataService;
import com.dratatia.supershop.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ExpandedMenuModel;

/** Issue 10, customers: list and search (#24), add/edit/delete (#25), opening balance (#26), invoices (#27, #28). */
@Config(qualifiers = "w360dp-h1600dp")
public class CustomerJobsTest extends AppTest {

    private final String phone = newPhone(), password = "secret1";

    /** A registered shop, verified on the stand-in; returns the fields (shop_id, user_id, token) another device posts with. */
    public static String[] verifiedShop(String phone, String password) throws Exception {
        String code = registerShop(phone, password);
        JsonObject login = serverLogin(phone, password);
        String shopId = login.getAsJsonObject("shop_data").get("id").getAsString();
        post("user/check_phone_verification_code", "id", shopId, "code", code);
        JsonObject user = login.getAsJsonObject("user_data");
        return new String[]{"shop_id", shopId, "user_id", user.get("user_id").getAsString(), "token", user.get("token").getAsString()};
    }

    public static String[] with(String[] auth, String... fields) {
        String[] all = Arrays.copyOf(auth, auth.length + fields.length);
        System.arraycopy(fields, 0, all, auth.length, fields.length);
        return all;
    }

    /** Posts fields to the stand-in as the other device signed in with auth; returns the id it gives. */
    public static String add(String[] auth, String path, String... fields) throws Exception {
        JsonObject answer = post(path, with(auth, fields));
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer.has("id") ? answer.get("id").getAsString() : answer.toString();
    }

    /** Taps the drawer item with this tag. */
    public static void drawer(Activity screen, String tag) {
        ExpandableListView drawer = screen.findViewById(R.id.navigationmenu);
        for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++)
            for (int c = 0; c < drawer.getExpandableListAdapter().getChildrenCount(g); c++)
                if (((ExpandedMenuModel) drawer.getExpandableListAdapter().getChild(g, c)).getIconTag().equals(tag)) {
                    drawer.expandGroup(g);
                    drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
        throw new AssertionError("no drawer item " + tag);
    }

    /** The shown views with this id under root, in layout order. */
    public static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The stand-in's customers of the signed-in shop, each as "name|phone|tier|points" (read with the app's token). */
    public static List<String> serverCustomers() throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement e : post("customers/get_customer_data", "user_id", pref("user_id"), "token", pref("token_id")).getAsJsonArray("data")) {
            JsonObject c = e.getAsJsonObject();
            out.add(c.get("name").getAsString() + "|" + c.get("phone_number").getAsString() + "|" + c.get("customer_selected").getAsString()
                    + "|" + c.get("current_points").getAsString());
        }
        return out;
    }

    /** Runs the upload a screen started, as the host runs a started service, and waits for its broadcast. */
    public static void upload() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadDataService.class.getName(), started.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        Robolectric.buildService(UploadDataService.class, started).create().startCommand(0, 1);
        waitFor("the upload", () -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    /** Types a query into the screen's search box. */
    public static void search(Activity screen, String query) {
        Toolbar bar = screen.findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /** Taps a button of the dialog on screen. */
    public static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (View v : shown(list, R.id.txt_customer_name)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Adds customers (name, phone, tier) on the stand-in, signs in and opens the customer list from the drawer. */
    private ActivityController<CustomerListActivity> customers(String[] auth, String... customers) throws Exception {
        for (int i = 0; i + 2 < customers.length; i += 3)
            add(auth, "customers/add_update_customer", "name", customers[i], "phone_number", customers[i + 1], "customer_selected",
                    customers[i + 2], "created_date", "2024-05-0" + (i / 3 + 1) + " 10:00:00");
        drawer(signIn(phone, password), "mainCustomer");
        ActivityController<CustomerListActivity> list = Robolectric.buildActivity(CustomerListActivity.class, started(CustomerListActivity.class)).setup();
        waitFor("the customers", () -> ((ListView) list.get().findViewById(R.id.lst_customers)).getChildCount() == customers.length / 3);
        return list;
    }

    @Test
    public void theCustomerListShowsSearchesFiltersAndSortsTheShopsCustomers() throws Exception {
        CustomerListActivity list = customers(verifiedShop(phone, password), "Bina Shah", "9800000002", "vip", "Asha Rao", "9800000001", "regular").get();
        ListView rows = list.findViewById(R.id.lst_customers);
        assertEquals(List.of("Asha Rao", "9800000001", "Points:0.00", "Ecash0.00", "Bina Shah", "9800000002", "Points:0.00", "Ecash0.00"), texts(rows));
        search(list, "bin");
        waitFor("the search", () -> names(rows).equals(List.of("Bina Shah")));
        search(list, "9800000001");
        waitFor("the search by phone", () -> names(rows).equals(List.of("Asha Rao")));
        search(list, "");
        list.findViewById(R.id.rl_name).performClick();
        waitFor("name order", () -> names(rows).equals(List.of("Asha Rao", "Bina Shah")));
        ((RadioButton) list.findViewById(R.id.rbVIP)).setChecked(true);
        waitFor("the VIP customers", () -> names(rows).equals(List.of("Bina Shah")));
    }

    @Test
    public void aCustomerIsAddedEditedAndDeletedOnTheDeviceAndTheServer() throws Exception {
        String[] auth = verifiedShop(phone, password);
        post("settings/save_shop_settings", with(auth, "points_for_sale", "1", "rs_for_sale", "100", "points_for_redemption", "1",
                "rs_for_redemption", "1", "customer_default_points_flag", "1", "customer_default_points", "50"));
        ActivityController<CustomerListActivity> screen = customers(auth);
        CustomerListActivity list = screen.get();
        shadowOf(list).clickMenuItem(R.id.action_add);
        AddCustomerActivity add = follow(AddCustomerActivity.class);
        ((EditText) add.findViewById(R.id.edt_name)).setText("Chitra Iyer");
        ((EditText) add.findViewById(R.id.edt_phno)).setText("9811111111");
        ((Spinner) add.findViewById(R.id.sp_type)).setSelection(2);
        add.findViewById(R.id.btn_submit).performClick();
        upload();
        assertTrue(add.isFinishing());
        assertEquals(List.of("Chitra Iyer|9811111111|premium|50"), serverCustomers());
        String serverId = rows("SELECT server_id FROM customer").get(0);
        assertEquals(List.of(serverId + "|Chitra Iyer|premium|50|0"), rows("SELECT server_id, name, customer_selected, current_points, offer_amount_balance FROM customer"));

        screen.pause().resume();
        ListView rows = list.findViewById(R.id.lst_customers);
        waitFor("the new customer", () -> texts(rows).equals(List.of("Chitra Iyer", "9811111111", "Points:50.00", "Ecash0.00")));
        shown(rows, R.id.img_btn_edit).get(0).performClick();
        AddCustomerActivity edit = follow(AddCustomerActivity.class);
        assertEquals("Chitra Iyer", ((EditText) edit.findViewById(R.id.edt_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_name)).setText("Chitra Menon");
        ((Spinner) edit.findViewById(R.id.sp_type)).setSelection(1);
        edit.findViewById(R.id.btn_submit).performClick();
        upload();
        assertEquals(List.of("Chitra Menon|9811111111|vip|50"), serverCustomers());
        assertEquals(List.of(serverId + "|Chitra Menon|vip"), rows("SELECT server_id, name, customer_selected FROM customer"));

        screen.pause().resume();
        waitFor("the edit", () -> names(rows).equals(List.of("Chitra Menon")));
        shown(rows, R.id.img_btn_del).get(0).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the row to go", () -> names(rows).isEmpty());
        upload();
        assertEquals(List.of(), serverCustomers());
        assertEquals(List.of(), rows("SELECT * FROM customer"));
    }
}
