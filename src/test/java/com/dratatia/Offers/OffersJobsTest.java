/*
 * Tests the three offer kinds (bonus, flat discount with a promo code, custom) on the offers
 * screens. Each test signs up a shop with verifiedShop(phone, ids, …), where each extra array is a
 * server path followed by its field pairs; ids.get(0) is later compared with the chosen category's
 * or customer's server id. The add/list/delete tests check the device tables with rows() and the
 * server's lists through CatalogJobsTest.server(), then delete from the list and check that both
 * sides are empty after upload(). Pickers are completed by building SelectItemDailogActivity from
 * the intent the form started and handing its result back with receiveResult.
 */
package com.dratatia.Offers;

import static com.dratatia.Category.CatalogJobsTest.DAIRY;
import static com.dratatia.Category.CatalogJobsTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dratatia.AppTest;
import com.dratatia.Offers.BonusOffer.AddBonusOffer;
import com.dratatia.Offers.CustomOffer.AddCustomeOffer;
import com.dratatia.Offers.FlatDiscountOffer.AddFlatDisocountOffer;
import com.dratatia.supershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import model.Amount;
import model.BonusOffer;
import model.CustomOffer;
import model.FlatDiscountOffer;

/** Bonus, flat discount (promo code) and custom offers: add, list, delete, against the stand-in. */
@Config(qualifiers = "h1280dp")
public class OffersJobsTest extends AppTest {

    /**
     * The first element is the server path and the rest are field pairs, the shape verifiedShop
     * takes for records it creates with the shop.
     */
    static final String[] ASHA = {"customers/add_update_customer", "name", "Asha Rao", "phone_number", "9800000001"};
    static final String[] RAVI = {"customers/add_update_customer", "name", "Ravi Kumar", "phone_number", "9800000002"};

    private final String phone = newPhone();
    /**
     * Filled by verifiedShop; a fresh list per test, since JUnit 4 makes a new instance for each
     * test method.
     */
    private final List<String> ids = new ArrayList<>();

    @Test
    public void addListAndDeleteABonusOffer() throws Exception {
        ActivityController<OffersListActivity> list = drawer(verifiedShop(phone, ids), "mainOffer", OffersListActivity.class);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddBonusOffer add = open(AddBonusOffer.class).get();
        type(add, R.id.edt_of_title, "Diwali");
        // Slab 0 covers 0 to 500 with kind 1 and value 50; the rows below show kind 1 stored as
        // "points" and kind 0 as "value".
        slab(add, 0, "0", "500", 1, "50");
        // The second slab's row exists only after this tap adds it to ll_main_add.
        click(add, R.id.imageViewAddNewOffer);
        slab(add, 1, "500", "1000", 0, "100");
        click(add, R.id.btn_submit);
        assertTrue(add.isFinishing());
        upload();
        // The year is read from the spinner's default choice, since the test never sets it.
        String id = rows("SELECT server_id FROM bonus_offer WHERE is_update=0").get(0),
                year = ((Spinner) add.findViewById(R.id.sp_year)).getSelectedItem().toString();
        // "monthly" and customer_selected 0 are what the form saves when those choices are left
        // alone.
        assertEquals(List.of(id + "|Diwali|monthly|" + year + "|0"), rows("SELECT server_id, offer_title, offer_type, offer_year,"
                + " customer_selected FROM bonus_offer"));
        // ORDER BY 1 sorts the slabs by start point, so the 0 slab comes before the 500 slab
        // whatever order they were stored in.
        assertEquals(List.of("0|500|points|50", "500|1000|value|100"), rows("SELECT start_point, end_point, offer_type, offer_value"
                + " FROM bonus_offer_points ORDER BY 1"));
        List<String> onServer = new ArrayList<>();
        // The server nests each offer's slabs under it; they are flattened here into the same
        // strings as the device rows.
        for (BonusOffer o : server().getBonusOfferObject().getData()) {
            onServer.add(o.getId() + "|" + o.getOfferTitle() + "|" + o.getOfferYear());
            for (Amount a : o.getAmountArray()) onServer.add(a.getStartPoint() + "|" + a.getEndPoint() + "|" + a.getOfferType() + "|" + a.getOfferValue());
        }
        assertEquals(List.of(id + "|Diwali|" + year, "0|500|points|50", "500|1000|value|100"), onServer);

        back(list, R.id.lst_offers);
        assertEquals(List.of("Diwali", year), texts(list.get().findViewById(R.id.lst_offers)));
        cell(list.get(), R.id.lst_offers, "Diwali").findViewById(R.id.img_btn_del).performClick();
        confirm();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM bonus_offer"));
        assertEquals(List.of(), server().getBonusOfferObject().getData());
    }

    @Test
    public void addListAndDeleteAPromoCodeForChosenCategories() throws Exception {
        ActivityController<OffersListActivity> list = drawer(verifiedShop(phone, ids, DAIRY), "mainOffer", OffersListActivity.class);
        // The flat discount tab is selected first, after which action_add opens
        // AddFlatDisocountOffer.
        click(list.get(), R.id.rl_flat);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddFlatDisocountOffer add = open(AddFlatDisocountOffer.class).get();
        type(add, R.id.edt_coupon_code, "SAVE10");
        type(add, R.id.edt_discount, "10");
        // Months count from 0: (2030, 0, 1) is saved as 2030-01-01 and (2030, 1, 28) as
        // 2030-02-28.
        date(add, R.id.edt_search_start_date, 2030, 0, 1);
        date(add, R.id.edt_search_end_date, 2030, 1, 28);
        ((Spinner) add.findViewById(R.id.sp_category)).setSelection(1);
        // Index 1 of the category spinner shows the category picker; the row saves
        // category_selected as 4.
        waitFor("the category picker", () -> add.findViewById(R.id.imageViewCategory).isShown());
        click(add, R.id.imageViewCategory);
        pick(add, "Dairy");
        click(add, R.id.btn_submit);
        upload();
        String id = rows("SELECT server_id FROM flat_discount_offer WHERE is_update=0").get(0);
        assertEquals(List.of(id + "|SAVE10|10|2030-01-01|2030-02-28|4"), rows("SELECT server_id, coupon_code, discount, start_date,"
                + " end_date, category_selected FROM flat_discount_offer"));
        // The offer's category link holds the server id of Dairy, the record verifiedShop made
        // from DAIRY.
        assertEquals(List.of(ids.get(0)), rows("SELECT cat_server_id FROM discount_offer_category"));
        FlatDiscountOffer onServer = server().getFlatDiscountOfferObject().getData().get(0);
        assertEquals(id + "|SAVE10|2030-02-28|" + ids.get(0), onServer.getId() + "|" + onServer.getCouponCode() + "|"
                + onServer.getEndDate() + "|" + onServer.getCategoryIdsArray().get(0).getCategory_id());

        back(list, R.id.lst_offers);
        cell(list.get(), R.id.lst_offers, "SAVE10").findViewById(R.id.img_btn_del).performClick();
        confirm();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM flat_discount_offer"));
        assertEquals(List.of(), server().getFlatDiscountOfferObject().getData());
    }

    @Test
    public void addListAndDeleteACustomOfferForChosenCustomers() throws Exception {
        ActivityController<OffersListActivity> list = drawer(verifiedShop(phone, ids, ASHA), "mainOffer", OffersListActivity.class);
        click(list.get(), R.id.rl_custom);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        AddCustomeOffer add = open(AddCustomeOffer.class).get();
        type(add, R.id.edt_offer_title, "Welcome");
        type(add, R.id.edt_offer_message, "10% off this week");
        ((Spinner) add.findViewById(R.id.sp_customer)).setSelection(4);
        // Index 4 of the customer spinner shows the customer picker and is saved as
        // customer_selected 4.
        waitFor("the customer picker", () -> add.findViewById(R.id.txt_add_customer).isShown());
        click(add, R.id.txt_add_customer);
        pick(add, "Asha Rao");
        // The picker's result puts the chosen name into the same view that was tapped.
        assertEquals("Asha Rao", text(add, R.id.txt_add_customer));
        click(add, R.id.btn_submit);
        upload();
        String id = rows("SELECT server_id FROM custom_offers WHERE is_update=0").get(0);
        assertEquals(List.of(id + "|Welcome|10% off this week|4"), rows("SELECT server_id, offer_title, offer_message, customer_selected"
                + " FROM custom_offers"));
        assertEquals(List.of(ids.get(0)), rows("SELECT customer_server_id FROM custom_offer_customer"));
        CustomOffer onServer = server().getCustomOfferObject().getData().get(0);
        assertEquals(id + "|Welcome|" + ids.get(0), onServer.getId() + "|" + onServer.getOfferTitle() + "|"
                + onServer.getCustomerIdsArray().get(0).getCustomerId());

        back(list, R.id.lst_offers);
        cell(list.get(), R.id.lst_offers, "Welcome").findViewById(R.id.img_btn_del).performClick();
        confirm();
        upload();
        assertEquals(List.of(), rows("SELECT * FROM custom_offers"));
        assertEquals(List.of(), server().getCustomOfferObject().getData());
    }

    @Test
    public void theCustomerTickedInASearchIsTheOnePicked() throws Exception {
        // Two customers are added so the search has something to narrow.
        verifiedShop(phone, ids, ASHA, RAVI);
        AddCustomeOffer add = Robolectric.buildActivity(AddCustomeOffer.class).setup().get();
        ((Spinner) add.findViewById(R.id.sp_customer)).setSelection(4);
        waitFor("the customer picker", () -> add.findViewById(R.id.txt_add_customer).isShown());
        click(add, R.id.txt_add_customer);
        // started() gives the intent the form sent, and building the picker from it stands in for
        // Android's navigation.
        Intent request = started(SelectItemDailogActivity.class);
        SelectItemDailogActivity picker = Robolectric.buildActivity(SelectItemDailogActivity.class, request).setup().get();
        ListView items = picker.findViewById(R.id.lst);
        cell(picker, R.id.lst, "Ravi Kumar");
        type(picker, R.id.edt_item_search, "ravi");
        waitFor("the search", () -> texts(items).equals(List.of("Ravi Kumar")));
        // After the search only Ravi is shown, so position 0 now means Ravi; the test checks that
        // the pick follows the filtered list and not the full one, where Asha would be at position
        // 0.
        items.performItemClick(items.getChildAt(0), 0, 0);
        click(picker, R.id.btn_done);
        // The picker's result code and intent are passed to the form as if the picker had
        // returned.
        shadowOf(add).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Ravi Kumar", text(add, R.id.txt_add_customer));
    }

    @Test
    public void theOfferFormsShowTheirMessagesForMissingOrRepeatedValues() throws Exception {
        // A bonus offer titled Diwali and a flat code SAVE10 exist before the forms open, so the
        // repeated-value checks have something to clash with.
        verifiedShop(phone, ids, new String[]{"offers/add_update_monthly_offer", "offer_title", "Diwali", "offer_type", "monthly",
                "customer_selected", "0", "category_selected", "0", "amount", "[]"}, new String[]{"offers/add_update_flat_discount_offer",
                "coupon_code", "SAVE10", "discount", "10", "start_date", "2030-01-01", "end_date", "2030-01-31", "customer_selected", "0",
                "category_selected", "0"});
        AddBonusOffer bonus = Robolectric.buildActivity(AddBonusOffer.class).setup().get();
        click(bonus, R.id.btn_submit);
        assertToast(R.string.s2_enter_offer_title);
        // The lower-case "diwali" is still refused, so the title check ignores case; "save10"
        // below shows the same for coupon codes.
        type(bonus, R.id.edt_of_title, "diwali");
        click(bonus, R.id.btn_submit);
        assertToast(R.string.s2_offer_title_used);
        type(bonus, R.id.edt_of_title, "Holi");
        click(bonus, R.id.btn_submit);
        // A new title alone is refused while no slab has a value.
        assertToast(R.string.pls_enter_value);

        AddFlatDisocountOffer flat = Robolectric.buildActivity(AddFlatDisocountOffer.class).setup().get();
        type(flat, R.id.edt_coupon_code, "save10");
        click(flat, R.id.btn_submit);
        assertToast(R.string.s2_coupon_code_used);
        type(flat, R.id.edt_coupon_code, "NEW5");
        type(flat, R.id.edt_discount, "5");
        // Month 5 is June, so the start of 2 June is after the end of 1 June.
        date(flat, R.id.edt_search_start_date, 2030, 5, 2);
        date(flat, R.id.edt_search_end_date, 2030, 5, 1);
        click(flat, R.id.btn_submit);
        assertToast(R.string.s2_start_after_end);

        AddCustomeOffer custom = Robolectric.buildActivity(AddCustomeOffer.class).setup().get();
        type(custom, R.id.edt_offer_title, "Welcome");
        type(custom, R.id.edt_offer_message, "Hello");
        ((Spinner) custom.findViewById(R.id.sp_customer)).setSelection(4);
        // Custom customers were chosen in the spinner but none were picked.
        click(custom, R.id.btn_submit);
        assertToast(R.string.s2_select_customers);
        // One query reads all three tables: only the two offers made with the shop exist and no
        // custom offer, so no refused submit saved anything.
        assertEquals(List.of("Diwali|SAVE10|0"), rows("SELECT (SELECT group_concat(offer_title) FROM bonus_offer),"
                + " (SELECT group_concat(coupon_code) FROM flat_discount_offer), (SELECT count(*) FROM custom_offers)"));
    }

    /** Fills a bonus slab: from, to, kind (0 value, 1 points, 2 others) and its value. */
    private static void slab(Activity add, int row, String from, String to, int kind, String value) {
        // Slab rows are the children of ll_main_add in the order they were added; row 1 exists
        // only after imageViewAddNewOffer is tapped.
        View slab = ((ViewGroup) add.findViewById(R.id.ll_main_add)).getChildAt(row);
        ((EditText) slab.findViewById(R.id.edt_start_point)).setText(from);
        ((EditText) slab.findViewById(R.id.edt_end_point)).setText(to);
        ((Spinner) slab.findViewById(R.id.sp_offer_type)).setSelection(kind);
        ((EditText) slab.findViewById(R.id.edt_offer_value)).setText(value);
    }

    /** In the picker (SelectItemDailogActivity) the screen opened, ticks these names, taps done and hands the result back. */
    private static void pick(Activity from, String... names) {
        Intent request = started(SelectItemDailogActivity.class);
        SelectItemDailogActivity picker = Robolectric.buildActivity(SelectItemDailogActivity.class, request).setup().get();
        ListView items = picker.findViewById(R.id.lst);
        for (String name : names) {
            View row = cell(picker, R.id.lst, name);
            // The position comes from getPositionForView, so each name is ticked at its real place
            // in the list.
            items.performItemClick(row, items.getPositionForView(row), 0);
        }
        click(picker, R.id.btn_done);
        // The result is handed to the screen that opened the picker, which is where the form shows
        // the choice.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
