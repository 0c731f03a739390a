package com.dratatia.Category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dratatia.AppTest;
import com.dratatia.common.UploadDataService;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.ExpandedMenuModel;
import model.SyncData;

/** Issue 9: categories (#18, #19), sub-categories (#20), products (#21, #22) and opening stock (#23). */
public class CatalogJobsTest extends AppTest {

    private final String phone = newPhone(), password = "secret1";

    @Test
    public void addEditAndDeleteACategory() throws Exception {
        CategoryListActivity list = drawer(verifiedShop(), "mainCategory", CategoryListActivity.class);
        list.findViewById(R.id.button_no).performClick();
        waitFor("the empty grid", () -> list.findViewById(R.id.emptyElement).isShown());
        shadowOf(list).clickMenuItem(R.id.action_add);
        AddCategoryActivity add = follow(AddCategoryActivity.class);
        type(add, R.id.edt_category_name, "Dairy");
        type(add, R.id.edt_category_point, "2");
        add.findViewById(R.id.btn_submit_add_cat).performClick();
        upload();
        assertTrue(add.isFinishing());
        String id = rows("SELECT server_id FROM shop_category WHERE category_name='Dairy' AND is_update=0").get(0);
        assertEquals(List.of(id + "|Dairy|2"), serverCategories());
        cell(drawer(list, "mainCategory", CategoryListActivity.class), R.id.grid_view, "Dairy").findViewById(R.id.btn_menu_detail).performClick();
        action("Edit");
        AddCategoryActivity edit = follow(AddCategoryActivity.class);
        assertEquals("2.00", text(edit, R.id.edt_category_point));
        type(edit, R.id.edt_category_name, "Milk");
        edit.findViewById(R.id.btn_submit_add_cat).performClick();
        upload();
        assertEquals(List.of(id + "|Milk|0"), rows("SELECT server_id, category_name, is_update FROM shop_category"));
        assertEquals(List.of(id + "|Milk|2"), serverCategories());

        CategoryListActivity after = drawer(list, "mainCategory", CategoryListActivity.class);
        cell(after, R.id.grid_view, "Milk").findViewById(R.id.btn_menu_detail).performClick();
        action("Delete");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM shop_category"));
        assertEquals(List.of(), serverCategories());
        assertTrue(after.findViewById(R.id.emptyElement).isShown());
    }

    // ---- steps a user takes ----

    /** A new shop whose phone the stand-in has verified (the drawer's gate), signed in; returns its dashboard. */
    private DashboardActivity verifiedShop(String... settings) throws IOException {
        String code = registerShop(phone, password);
        JsonObject login = serverLogin(phone, password), user = login.getAsJsonObject("user_data");
        String shop = login.getAsJsonObject("shop_data").get("id").getAsString();
        post("user/check_phone_verification_code", "id", shop, "code", code);
        if (settings.length > 0) {
            List<String> form = new ArrayList<>(List.of("shop_id", shop, "user_id", user.get("user_id").getAsString(),
                    "token", user.get("token").getAsString(), "points_for_sale", "1", "rs_for_sale", "100",
                    "points_for_redemption", "1", "rs_for_redemption", "1"));
            form.addAll(List.of(settings));
            post("settings/save_shop_settings", form.toArray(new String[0]));
        }
        return signIn(phone, password);
    }

    /** Taps the drawer item with this tag and brings up the screen it opens. */
    private static <T extends Activity> T drawer(Activity screen, String tag, Class<T> target) {
        ExpandableListView menu = screen.findViewById(R.id.navigationmenu);
        ExpandableListAdapter items = menu.getExpandableListAdapter();
        for (int g = 0; g < items.getGroupCount(); g++)
            for (int c = 0; c < items.getChildrenCount(g); c++)
                if (tag.equals(((ExpandedMenuModel) items.getChild(g, c)).getIconTag())) {
                    menu.expandGroup(g);
                    menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return follow(target);
                }
        throw new AssertionError("no drawer item " + tag);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown row of a list or grid that holds this text. */
    private static View cell(Activity screen, int id, String text) {
        AdapterView<?> list = screen.findViewById(id);
        View[] found = new View[1];
        waitFor(text + " in the list", () -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the item with this title in the row menu (QuickAction) that is showing. */
    private static void action(String title) {
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++)
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(title)) menu.getChildAt(i).performClick();
    }

    /** Runs the upload a save started, as the host runs a started service, until it broadcasts its end. */
    private static void upload() {
        Intent[] next = new Intent[1];
        waitFor("the upload to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Intent started = next[0];
        assertEquals(UploadDataService.class.getName(), started.getComponent().getClassName());
        boolean[] done = {false};
        BroadcastReceiver end = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        };
        RuntimeEnvironment.getApplication().registerReceiver(end, new IntentFilter("broadcastdata"), Context.RECEIVER_EXPORTED);
        Robolectric.buildService(UploadDataService.class, started).create().startCommand(0, 1);
        waitFor("the upload", () -> done[0]);
        RuntimeEnvironment.getApplication().unregisterReceiver(end);
    }

    /** What the stand-in sends in a download now (the app's own call). */
    private static SyncData server() throws IOException {
        return RetrofitClient.getInterface().getUserDataAfterLogin(rows("SELECT id FROM shop_keeper").get(0), pref("user_id"),
                pref("selected_location_id"), pref("token_id")).execute().body().getData();
    }

    private static List<String> serverCategories() throws IOException {
        List<String> out = new ArrayList<>();
        for (Category c : server().getCategoryList()) out.add(c.getId() + "|" + c.getCategoryName() + "|" + c.getCatPoints());
        return out;
    }
}
