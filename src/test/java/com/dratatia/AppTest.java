package com.dratatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dratatia.auth.LoginActivity;
import com.dratatia.common.SyncActivity;
import com.dratatia.common.UploadDataService;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.LauncherActivity;
import com.dratatia.supershop.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import DB.DatabaseHelper;
import model.ExpandedMenuModel;
import model.RegisterResult;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import shopserver.ShopServer;
import util.SmartShopUtil;

/**
 * Base of the app's tests: one stand-in shop server per JVM (stubs/server, unless shop.server.url already names one),
 * app statics reset before each test, and the steps a user takes to get a shop and sign in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The stand-in this JVM started. */
    protected static ShopServer server;

    @Before
    public void startServerAndResetApp() throws IOException {
        if (System.getProperty("shop.server.url") == null)
            System.setProperty("shop.server.url", "http://127.0.0.1:" + (server = new ShopServer().start(0)).port() + "/");
        // the helper outlives Robolectric's application and database of the last test
        DatabaseHelper.instance = null;
        // a device starts Firebase from its project's settings (FirebaseInitProvider); Robolectric runs no provider
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder().setProjectId("stand-in")
                .setApplicationId("1:000000000000:android:0000000000000000").setApiKey("AIza" + "0".repeat(35)).build());
    }

    /**
     * Lets the app's server calls and background tasks still under way end in this test: an answer arriving later lands
     * in the next test's start-up (on views of a torn-down application, with this test's DB helper).
     */
    @After
    public void letBackgroundWorkEnd() throws Exception {
        if (!unrouted.isEmpty()) routes().putAll(unrouted);
        unrouted.clear();
        Object api = Proxy.getInvocationHandler(RetrofitClient.getInterface());
        Field retrofit = api.getClass().getDeclaredField("this$0"); // the Retrofit that made the app's interface
        retrofit.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(api)).callFactory()).dispatcher();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor("the app's background work", () -> calls.runningCallsCount() + calls.queuedCallsCount() + tasks.getActiveCount()
                + tasks.getQueue().size() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The stand-in's endpoints that this test took away, to be put back after it. */
    private static final Map<String, ShopServer.Handler> unrouted = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static Map<String, ShopServer.Handler> routes() throws ReflectiveOperationException {
        Field routes = ShopServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return (Map<String, ShopServer.Handler>) routes.get(server);
    }

    /** Until this test ends, the stand-in answers path with an HTTP error (404, its unknown-path answer). */
    protected static void answerWithHttpError(String path) throws ReflectiveOperationException {
        unrouted.put(path, routes().remove(path));
    }

    /** Runs the main looper until done holds, for up to 30 s: server answers and background work arrive meanwhile. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Waits until some screen starts another one, checks that it is screen, and returns its intent. */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName() + " to start",
                () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for screen to be started and brings it up. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The intents screens start, marshalled as the system hands them over (Robolectric passes the sender's objects). */
    private final List<Intent> delivered = new ArrayList<>();

    /** From now on keeps a Parcel copy, made as it is started, of each intent a screen starts (for arrive). */
    protected void marshalStartedIntents() {
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Parcel p = Parcel.obtain();
                intent.writeToParcel(p, 0);
                p.setDataPosition(0);
                delivered.add(Intent.CREATOR.createFromParcel(p));
                p.recycle();
                return null;
            }
        });
    }

    /** Waits for screen to be started and brings it up with the intent as delivered (after marshalStartedIntents). */
    protected <T extends Activity> T arrive(Class<T> screen) {
        started(screen);
        return Robolectric.buildActivity(screen, delivered.get(delivered.size() - 1)).setup().get();
    }

    /** A new 10-digit phone number for a shop of its own. */
    protected static String newPhone() {
        return String.valueOf(9_000_000_000L + new Random().nextInt(999_999_999));
    }

    /** Registers a shop and its owner on the stand-in through the app's own API; returns the phone verification code it logs. */
    protected static String registerShop(String phone, String password) throws IOException {
        RegisterResult[] r = new RegisterResult[1];
        String code = smsTo(phone, () -> r[0] = RetrofitClient.getInterface().register("Shop " + phone, "Owner " + phone, "SH",
                phone + "@shop.test", phone, password, password, "400001").execute().body());
        assertEquals(r[0].getMessage(), "1", r[0].getStatus());
        return code;
    }

    protected interface Step { void run() throws IOException; }

    /** Runs the step; returns the code the stand-in logged meanwhile as its SMS to this phone, or null. */
    protected static String smsTo(String phone, Step step) throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            step.run();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile(phone + ": (\\d+)").matcher(log.toString());
        return code.find() ? code.group(1) : null;
    }

    /** Posts a form to the stand-in as another device would; returns its answer. */
    protected static JsonObject post(String path, String... fieldsAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) form.add(fieldsAndValues[i], fieldsAndValues[i + 1]);
        String body = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("shop.server.url") + path)
                .post(form.build()).build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The user_data and shop_data of a login from another device (its token lasts until the next login). */
    protected static JsonObject serverLogin(String phone, String password) throws IOException {
        JsonObject answer = post("user/login", "phone", phone, "password", password);
        assertEquals(answer.toString(), "1", answer.get("status").getAsString());
        return answer.getAsJsonObject("data");
    }

    /** Starts the app and, on the login screen it opens, signs in with phone and password; returns the login screen. */
    protected static LoginActivity typeLogin(String phone, String password) {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_phone_no)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** What a user does: starts the app, signs in, waits for the first download; returns the dashboard. */
    protected static DashboardActivity signIn(String phone, String password) {
        typeLogin(phone, password);
        follow(SyncActivity.class);
        return follow(DashboardActivity.class);
    }

    protected static String pref(String key) {
        return SmartShopUtil.ReadSharePrefrenceSettingsString(RuntimeEnvironment.getApplication(), key);
    }

    /** The rows of a query on the device database, each row's columns joined with "|". */
    protected static List<String> rows(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = SmartShopUtil.getDB(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder(String.valueOf(c.getString(0)));
                for (int i = 1; i < c.getColumnCount(); i++) row.append('|').append(c.getString(i));
                out.add(row.toString());
            }
        }
        return out;
    }

    /** The texts (or, when empty, the hints) of the shown text views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root instanceof TextView) {
            TextView t = (TextView) root;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.add(s.toString());
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    // ---- steps the job tests share ----

    protected static final String PASSWORD = "secret1";

    /** A registered shop, verified on the stand-in; returns the fields (shop_id, user_id, token) another device posts with. */
    protected static String[] verifiedShop(String phone, String password) throws Exception {
        String code = registerShop(phone, password);
        JsonObject login = serverLogin(phone, password);
        String shopId = login.getAsJsonObject("shop_data").get("id").getAsString();
        post("user/check_phone_verification_code", "id", shopId, "code", code);
        JsonObject user = login.getAsJsonObject("user_data");
        return new String[]{"shop_id", shopId, "user_id", user.get("user_id").getAsString(), "token", user.get("token").getAsString()};
    }

    /**
     * A verified shop (PASSWORD) where another device posts each form (path, then fields; "#n" is the id the n-th post
     * got, kept in ids), then signed in; returns the dashboard.
     */
    protected static DashboardActivity verifiedShop(String phone, List<String> ids, String[]... posts) throws Exception {
        String[] auth = verifiedShop(phone, PASSWORD);
        for (String[] p : posts) {
            List<String> form = new ArrayList<>(List.of(auth));
            for (int i = 1; i < p.length; i++) form.add(p[i].startsWith("#") ? ids.get(Integer.parseInt(p[i].substring(1)) - 1) : p[i]);
            JsonObject answer = post(p[0], form.toArray(new String[0]));
            assertEquals(answer.toString(), "1", answer.get("status").getAsString());
            ids.add(answer.has("id") ? answer.get("id").getAsString() : answer.has("server_productId")
                    ? answer.get("server_productId").getAsString() : "");
        }
        // the sign-in's sync time (in whole seconds) falls after these posts, so the first poll leaves them out
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        return signIn(phone, PASSWORD);
    }

    protected static String[] with(String[] auth, String... fields) {
        String[] all = Arrays.copyOf(auth, auth.length + fields.length);
        System.arraycopy(fields, 0, all, auth.length, fields.length);
        return all;
    }

    /** Taps the drawer item with this tag. */
    protected static void drawer(Activity screen, String tag) {
        ExpandableListView menu = screen.findViewById(R.id.navigationmenu);
        ExpandableListAdapter items = menu.getExpandableListAdapter();
        for (int g = 0; g < items.getGroupCount(); g++)
            for (int c = 0; c < items.getChildrenCount(g); c++)
                if (tag.equals(((ExpandedMenuModel) items.getChild(g, c)).getIconTag())) {
                    menu.expandGroup(g);
                    menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                    return;
                }
        throw new AssertionError("no drawer item " + tag);
    }

    /** Taps the drawer item with this tag and brings up the screen it opens. */
    protected static <T extends Activity> ActivityController<T> drawer(Activity screen, String tag, Class<T> target) {
        drawer(screen, tag);
        return open(target);
    }

    /** Brings up the screen just started, as the host does; its controller resumes it when the user comes back. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** The user comes back to a list screen: it resumes and reloads its list. */
    protected static void back(ActivityController<?> screen, int list) {
        Object before = ((AdapterView<?>) screen.get().findViewById(list)).getAdapter();
        screen.pause().resume();
        waitFor("the list to reload", () -> ((AdapterView<?>) screen.get().findViewById(list)).getAdapter() != before);
    }

    /** Types each text into the field whose id comes before it. */
    protected static void type(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2)
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The text of the view with this id on a screen (an Activity) or under a view. */
    protected static String text(Object on, int id) {
        return ((TextView) (on instanceof Activity ? ((Activity) on).findViewById(id) : ((View) on).findViewById(id))).getText().toString();
    }

    /** Taps a date field and sets the date in the picker it opens. */
    protected static void date(Activity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps OK in the dialog the app shows. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void assertToast(int message) {
        assertEquals(RuntimeEnvironment.getApplication().getString(message), toast());
    }

    protected static void waitForToast(String text) {
        waitFor("the message " + text, () -> text.equals(toast()));
    }

    /** Taps the button: the screen shows message and starts nothing. */
    protected static void assertRefused(Activity screen, int button, String message) {
        screen.findViewById(button).performClick();
        assertEquals(message, toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The texts of a list or grid once it shows this many. */
    protected static List<String> cells(Activity screen, int id, int count) {
        waitFor(count + " texts", () -> texts(screen.findViewById(id)).size() == count);
        return texts(screen.findViewById(id));
    }

    /** The shown row of a list or grid that holds this text. */
    protected static View cell(Activity screen, int id, String text) {
        AdapterView<?> list = screen.findViewById(id);
        View[] found = new View[1];
        waitFor(text + " in the list", () -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** The shown views with this id under root, in layout order. */
    protected static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** Runs the upload a save started, as the host runs a started service, until it broadcasts its end. */
    protected static void upload() {
        Intent[] next = new Intent[1];
        waitFor("the upload to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(UploadDataService.class.getName(), next[0].getComponent().getClassName());
        boolean[] done = {false};
        BroadcastReceiver end = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        };
        RuntimeEnvironment.getApplication().registerReceiver(end, new IntentFilter("broadcastdata"), Context.RECEIVER_EXPORTED);
        Robolectric.buildService(UploadDataService.class, next[0]).create().startCommand(0, 1);
        waitFor("the upload", () -> done[0]);
        RuntimeEnvironment.getApplication().unregisterReceiver(end);
    }
}
