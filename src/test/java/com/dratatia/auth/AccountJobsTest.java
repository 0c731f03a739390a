package com.dratatia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dratatia.AppTest;
import com.dratatia.Category.AddCategoryActivity;
import com.dratatia.Category.CategoryListActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.profile.MyProfileActivity;
import com.dratatia.supershop.LauncherActivity;
import com.dratatia.supershop.R;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Register a shop, reset a forgotten password, verify or change the shop phone, edit my profile. */
public class AccountJobsTest extends AppTest {

    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own fresh phone
     * number and an empty log.
     */
    private final String phone = newPhone(), password = "secret1";
    /** What the stand-in logs, where its [SMS] lines carry the codes a phone would receive. */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Holds the real standard output so the tee can still echo to it and stopReading can restore
     * it.
     */
    private PrintStream out;

    @Before
    public void readTheSmsLog() {
        // The original stream must be saved before it is replaced, or both the echo and the
        // restore would point at the tee itself.
        out = System.out;
        // Every byte goes to both the log and the real console. Auto-flush is on, so a printed
        // code reaches the log before sms() polls for it.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                log.write(b);
                out.write(b);
            }
        }, true));
    }

    @After
    public void stopReading() {
        // Without this, later tests would keep writing into this instance's log and console output
        // would pass through a discarded tee.
        System.setOut(out);
    }

    @Test
    public void registerAShopFromTheLoginScreenAndSignInWithIt() {
        // The register link on the login screen opens the form. follow takes the activity that was
        // just started and sets it up.
        login().findViewById(R.id.txt_register).performClick();
        RegisterActivity form = follow(RegisterActivity.class);
        type(form, R.id.edt_shop_name, "Asha Stores", R.id.edt_owner_name, "Asha Rao", R.id.edt_shop_prefix, "ASH", R.id.edt_email,
                "asha@shop.test", R.id.edt_phno, phone, R.id.edt_pass, password, R.id.edt_confirm_pass, password, R.id.edt_pincode, "400001");
        click(form, R.id.btn_submit);
        started(LoginActivity.class);
        assertEquals("Shop registered", toast());
        // Registering texts a four-digit code to the new number, even before it is verified.
        assertTrue(sms(phone).matches("\\d{4}"));
        signIn(phone, password);
        // Each expected row is its columns joined by "|". A sign-in after registration fills
        // shop_keeper and my_profile, and the prefix is saved to preferences.
        assertEquals(List.of("Asha Stores|" + phone + "|asha@shop.test"), rows("SELECT shop_name, shop_phone_number, email FROM shop_keeper"));
        assertEquals(List.of("Asha Rao"), rows("SELECT owner_name FROM my_profile"));
        assertEquals("ASH", pref("shop_prefix"));
    }

    @Test
    public void registrationRefusesMissingOrUnmatchedFieldsAndATakenPhone() throws Exception {
        // The number is taken first, so the second registration passes every local check and is
        // refused only by the server.
        registerShop(phone, password);
        login().findViewById(R.id.txt_register).performClick();
        RegisterActivity form = follow(RegisterActivity.class);
        // An empty form is refused at the first missing field, which is the shop name.
        assertRefused(form, R.id.btn_submit, form.getString(R.string.enter_shop_name));
        type(form, R.id.edt_shop_name, "Second Shop", R.id.edt_owner_name, "Ravi", R.id.edt_shop_prefix, "SEC", R.id.edt_phno, phone,
                R.id.edt_pass, password, R.id.edt_confirm_pass, "other1", R.id.edt_pincode, "400002");
        // Mismatched passwords are caught on the device, before any request is sent.
        assertRefused(form, R.id.btn_submit, form.getString(R.string.password_match));
        type(form, R.id.edt_confirm_pass, password);
        click(form, R.id.btn_submit);
        waitForToast("Phone number already registered");
        // No next activity means the form stays open after the server refuses the number.
        assertNull(shadowOf(form).getNextStartedActivity());
        // The first registration is untouched: its shop is still the one registerShop named "Shop
        // " plus the phone.
        assertEquals("Shop " + phone, serverLogin(phone, password).getAsJsonObject("shop_data").get("shop_name").getAsString());
    }

    @Test
    public void resetAForgottenPasswordWithTheOtpSentToThePhone() throws Exception {
        registerShop(phone, password);
        login().findViewById(R.id.txt_forget_pass).performClick();
        ForgetPasswordActivity forgot = follow(ForgetPasswordActivity.class);
        type(forgot, R.id.edt_phno, phone);
        click(forgot, R.id.btn_submit);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        assertEquals("OTP sent to " + phone, toast());
        type(change, R.id.edt_enter_otp, sms(phone), R.id.edt_edt_new_pass, "newpass1", R.id.edt_confirm_pass, "newpass1");
        click(change, R.id.btn_submit);
        started(LoginActivity.class);
        assertToast(R.string.password_reset);
        // A login with the old password now answers status "2".
        assertEquals("2", post("user/login", "phone", phone, "password", password).get("status").getAsString());
        signIn(phone, "newpass1");
    }

    @Test
    public void passwordResetRefusesAnUnknownPhoneAndAWrongOtp() throws Exception {
        registerShop(phone, password);
        login().findViewById(R.id.txt_forget_pass).performClick();
        ForgetPasswordActivity forgot = follow(ForgetPasswordActivity.class);
        // Five digits fail the mobile-number check on the device, so no request is made.
        type(forgot, R.id.edt_phno, "12345");
        assertRefused(forgot, R.id.btn_submit, forgot.getString(R.string.validate_mobile));
        // A fresh, well-formed number passes the local check, but the server does not know it.
        type(forgot, R.id.edt_phno, newPhone());
        click(forgot, R.id.btn_submit);
        waitForToast("Phone number not registered");
        assertNull(shadowOf(forgot).getNextStartedActivity());
        type(forgot, R.id.edt_phno, phone);
        click(forgot, R.id.btn_submit);
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        String otp = sms(phone);
        // The wrong code is "1000" unless the real one is "1000", in which case it is "1001", so
        // it always differs from the code sent. The unequal confirmation is refused locally first.
        type(change, R.id.edt_enter_otp, otp.equals("1000") ? "1001" : "1000", R.id.edt_edt_new_pass, "newpass1", R.id.edt_confirm_pass, "newpass2");
        assertRefused(change, R.id.btn_submit, change.getString(R.string.password_match));
        type(change, R.id.edt_confirm_pass, "newpass1");
        click(change, R.id.btn_submit);
        waitForToast("Invalid OTP");
        assertNull(shadowOf(change).getNextStartedActivity());
        // The old password still signs in, so the refused attempts changed nothing on the server.
        serverLogin(phone, password);
    }

    @Test
    public void verifyingThePhoneWithItsCodeOpensTheDrawersScreens() throws Exception {
        registerShop(phone, password);
        DashboardActivity dashboard = signIn(phone, password);
        // While the phone is unverified, the category entry in the drawer opens the verification
        // gate instead of the category list.
        DialogVerifyActivity gate = drawer(dashboard, "mainCategory", DialogVerifyActivity.class).get();
        assertEquals(gate.getString(R.string.mobile_no_is) + phone, text(gate, R.id.textViewPhoneNumber));
        click(gate, R.id.textViewClickHereToVerify);
        VerifyPhNumActivity verify = follow(VerifyPhNumActivity.class);
        waitForToast("Verification code sent");
        type(verify, R.id.edt_verification_code, sms(phone));
        click(verify, R.id.btn_submit);
        // The code check is asynchronous; the screen finishing marks that it succeeded.
        waitFor("the check", verify::isFinishing);
        assertEquals("Phone number verified", toast());
        assertEquals("1", pref("is_phone_activated"));
        assertEquals("1", serverLogin(phone, password).getAsJsonObject("shop_data").get("is_phone_activated").getAsString());
        // Once the phone is verified, the same drawer entry opens the category list.
        drawer(dashboard, "mainCategory", CategoryListActivity.class);
    }

    @Test
    public void changeThePhoneFromTheDrawersGate() throws Exception {
        registerShop(phone, password);
        DashboardActivity dashboard = signIn(phone, password);
        // The change-number link on the gate opens a dialog prefilled with the current number.
        drawer(dashboard, "mainCategory", DialogVerifyActivity.class).get().findViewById(R.id.textViewChangePhoneNumber).performClick();
        DialogChangePhoneNumberActivity change = follow(DialogChangePhoneNumberActivity.class);
        assertEquals(phone, text(change, R.id.editTextPhoneNumber));
        String next = newPhone();
        type(change, R.id.editTextPhoneNumber, next);
        click(change, R.id.buttonSubmit);
        waitFor("the change", change::isFinishing);
        assertEquals("Phone number changed, verification code sent to " + next, toast());
        // The new number gets a fresh four-digit code.
        assertTrue(sms(next).matches("\\d{4}"));
        JsonObject shop = serverLogin(next, password).getAsJsonObject("shop_data");
        assertEquals(next + "|0", shop.get("shop_phone_number").getAsString() + "|" + shop.get("is_phone_activated").getAsString());
        assertEquals(List.of(next), rows("SELECT shop_phone_number FROM shop_keeper"));
        DialogVerifyActivity gate = drawer(dashboard, "mainCategory", DialogVerifyActivity.class).get();
        assertEquals(gate.getString(R.string.mobile_no_is) + next, text(gate, R.id.textViewPhoneNumber));
    }

    @Test
    public void aWrongCodeOrATakenNumberIsRefused() throws Exception {
        String other = newPhone();
        // The other shop is registered first so that its number is already taken when the change
        // is tried.
        registerShop(other, password);
        registerShop(phone, password);
        DashboardActivity dashboard = signIn(phone, password);
        drawer(dashboard, "mainCategory", DialogVerifyActivity.class).get().findViewById(R.id.textViewClickHereToVerify).performClick();
        VerifyPhNumActivity verify = follow(VerifyPhNumActivity.class);
        waitForToast("Verification code sent");
        assertRefused(verify, R.id.btn_submit, verify.getString(R.string.pls_enter_otp));
        // Same trick as the password-reset test: a code guaranteed to differ from the one sent.
        type(verify, R.id.edt_verification_code, sms(phone).equals("1000") ? "1001" : "1000");
        click(verify, R.id.btn_submit);
        waitForToast("Invalid verification code");
        // A wrong code leaves the screen open and keeps the activation flag at "0".
        assertFalse(verify.isFinishing());
        assertEquals("0", pref("is_phone_activated"));

        drawer(dashboard, "mainCategory", DialogVerifyActivity.class).get().findViewById(R.id.textViewChangePhoneNumber).performClick();
        DialogChangePhoneNumberActivity change = follow(DialogChangePhoneNumberActivity.class);
        // The dialog is prefilled, so it is emptied to reach the empty-number check.
        type(change, R.id.editTextPhoneNumber, "");
        assertRefused(change, R.id.buttonSubmit, "Please enter phone number");
        type(change, R.id.editTextPhoneNumber, other);
        click(change, R.id.buttonSubmit);
        waitForToast("Phone number already registered");
        // The refused change leaves the number unchanged both on the server and locally.
        assertEquals(phone, serverLogin(phone, password).getAsJsonObject("shop_data").get("shop_phone_number").getAsString());
        assertEquals(List.of(phone), rows("SELECT shop_phone_number FROM shop_keeper"));
    }

    @Test
    public void editMyProfileFromTheDrawerHeader() throws Exception {
        registerShop(phone, password);
        DashboardActivity dashboard = signIn(phone, password);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        MyProfileActivity profile = follow(MyProfileActivity.class);
        assertEquals("Owner " + phone, text(profile, R.id.edt_owner_name));
        type(profile, R.id.edt_owner_name, "Asha Rao", R.id.edt_pass, "newpass1", R.id.edt_retype_pass, "newpass1");
        // Each pick hands the screen a content URI whose bytes are the given text, so the upload
        // can be recognised later.
        Uri logo = pick(profile, R.id.imgProfile, "logo"), signature = pick(profile, R.id.imgSignature, "sign");
        click(profile, R.id.btn_submit);
        waitFor("the save", profile::isFinishing);
        assertToast(R.string.profile_update_successfully);
        // Locally the profile keeps the picked URIs as strings, and the new password in plain
        // form.
        assertEquals(List.of("Asha Rao|newpass1|" + logo + "|" + signature), rows("SELECT owner_name, pwd, shop_logo, shop_signature FROM my_profile"));
        assertEquals(List.of(logo.toString()), rows("SELECT shop_logo FROM shop_keeper"));
        MyProfileActivity again = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        click(again, R.id.btn_submit); // the password fields left empty keep the password
        waitFor("the save", again::isFinishing);
        assertEquals(List.of("Asha Rao|newpass1"), rows("SELECT owner_name, pwd FROM my_profile"));
        // A fresh profile screen removes the signature on its own, separate from the save.
        click(Robolectric.buildActivity(MyProfileActivity.class).setup().get(), R.id.txt_remove_signature);
        waitForToast("Signature removed");
        JsonObject login = serverLogin(phone, "newpass1");
        assertEquals("Asha Rao", login.getAsJsonObject("user_data").get("user_name").getAsString());
        // The server stored the uploaded logo: fetching its URL returns the picked bytes "logo".
        assertEquals("logo", download(login.getAsJsonObject("shop_data").get("shop_logo").getAsString()));
        assertEquals("", login.getAsJsonObject("shop_data").get("shop_signature").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewWorkingLocationIsKeptAndTheUserSignsInAgain() throws Exception {
        registerShop(phone, password);
        // The server login gives the shop id, user id and token; the later posts need all three.
        JsonObject login = serverLogin(phone, password), user = login.getAsJsonObject("user_data");
        String[] auth = {"shop_id", login.getAsJsonObject("shop_data").get("id").getAsString(), "user_id",
                user.get("user_id").getAsString(), "token", user.get("token").getAsString()};
        // Enabling multiple locations on the shop comes before adding a branch, and the branch id
        // comes back from the add call.
        post("settings/save_shop_settings", with(auth, "has_multi_locations", "1", "points_for_sale", "1", "rs_for_sale", "100",
                "points_for_redemption", "1", "rs_for_redemption", "1"));
        String branch = post("locations/add_update_locations", with(auth, "shop_title", "Branch", "location_prefix", "BRN",
                "invoice_startno", "1")).get("id").getAsString();
        DashboardActivity dashboard = signIn(phone, password);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0).performClick();
        MyProfileActivity profile = follow(MyProfileActivity.class);
        Spinner locations = profile.findViewById(R.id.sp_location);
        // The spinner starts on the shop's own location, named "Shop " plus the phone.
        assertEquals("Shop " + phone, locations.getSelectedItem());
        locations.setSelection(((ArrayAdapter<String>) locations.getAdapter()).getPosition("Branch"));
        click(profile, R.id.btn_submit);
        // the progress dialog shows at once; the question only once the server has taken the change
        String question = profile.getString(R.string.required_logout_for_change_location);
        // Polls until the latest alert dialog carries the logout question, which shows only once
        // the server has taken the change.
        waitFor("the question", () -> question.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Both the profile and the shop row already point at the branch before the user answers.
        assertEquals(List.of(branch + "|" + branch), rows("SELECT (SELECT selected_location_server_id FROM my_profile), (SELECT location_id FROM shop_keeper)"));
        assertEquals(branch, pref("selected_location_id"));
        // Accepting the question signs the user out to the login screen. The server keeps the
        // branch as the user's location.
        confirm();
        started(LoginActivity.class);
        assertEquals(branch, serverLogin(phone, password).getAsJsonObject("user_data").get("location_id").getAsString());
    }

    @Test
    public void theProfileRefusesAnEmptyNameOrUnmatchedPasswordsAndRemovesTheLogo() throws Exception {
        registerShop(phone, password);
        signIn(phone, password);
        // The profile is also reachable from the options menu of another screen, here the
        // add-category screen.
        shadowOf(Robolectric.buildActivity(AddCategoryActivity.class).setup().get()).clickMenuItem(R.id.action_my_profile);
        MyProfileActivity profile = follow(MyProfileActivity.class);
        type(profile, R.id.edt_owner_name, "");
        assertRefused(profile, R.id.btn_submit, profile.getString(R.string.enter_owner_name));
        type(profile, R.id.edt_owner_name, "Asha Rao", R.id.edt_pass, "newpass1", R.id.edt_retype_pass, "newpass2");
        assertRefused(profile, R.id.btn_submit, profile.getString(R.string.password_match));
        // Clearing both password fields removes the mismatch, so the save goes ahead with only a
        // new logo.
        type(profile, R.id.edt_pass, "", R.id.edt_retype_pass, "");
        pick(profile, R.id.imgProfile, "logo");
        click(profile, R.id.btn_submit);
        waitFor("the save", profile::isFinishing);
        profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        click(profile, R.id.txt_remove_profile_pic);
        waitForToast("Logo removed");
        // "|" is two empty columns: the logo is gone from both tables.
        assertEquals(List.of("|"), rows("SELECT (SELECT shop_logo FROM my_profile), (SELECT shop_logo FROM shop_keeper)"));
        assertEquals("", serverLogin(phone, password).getAsJsonObject("shop_data").get("shop_logo").getAsString());
    }

    // ---- steps a user takes ----

    private static LoginActivity login() {
        // Launching with no session leads to the login screen, which follow picks up.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return follow(LoginActivity.class);
    }

    /** Taps an image, and the picker the screen opens returns a picture holding text. */
    private static Uri pick(Activity screen, int image, String text) {
        screen.findViewById(image).performClick();
        Uri uri = Uri.parse("content://pictures/" + text);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(text.getBytes()));
        // This must come after the click, since it answers the picker intent that the click
        // started. The URI is registered before the result arrives, so the screen can read it at
        // once.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    /** The last code the stand-in texted to this phone. */
    private String sms(String to) {
        // The one-element array lets the polling lambda hand its match back out.
        String[] code = new String[1];
        waitFor("an SMS to " + to, () -> {
            // The whole log is rescanned on each poll, and the loop keeps the last match, so the
            // newest code sent to this number wins over earlier ones.
            Matcher m = Pattern.compile("\\[SMS].*" + to + ": (\\d+)").matcher(log.toString());
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        });
        return code[0];
    }

    private static String download(String url) throws Exception {
        // A plain GET; the body of the response is returned as a string.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
