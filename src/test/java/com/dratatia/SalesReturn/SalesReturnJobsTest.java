/*
 * Drives the sales return screens end to end under Robolectric, for a shop whose sales are made
 * through the Shop helper before the app signs in. Each test moves through the screens as a user
 * would: the drawer entry opens the customer list, a customer row opens that customer's bills, and
 * a bill's view button opens its lines, where a return quantity is typed and submitted. Results
 * are checked in toasts, in the rows the lists show, in the returns the shop records for a bill,
 * and in the device's own tables read through SQL.
 */
package com.dratatia.SalesReturn;

import static com.dratatia.reports.ReportJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dratatia.AppTest;
import com.dratatia.Customers.CustomerInvoicesActivity;
import com.dratatia.Customers.CustomerSellsDetailActivity;
import com.dratatia.reports.ReportJobsTest.Shop;
import com.dratatia.supershop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import util.SmartShopUtil;

/** A customer brings back part of a bill. */
public class SalesReturnJobsTest extends AppTest {

    @Test
    public void aCustomersBillTakesBackTheReturnedItems() throws Exception {
        // One sale of 4 units at 25 makes a bill of 4 × 25 = 100, the amount the bills list shows
        // below.
        Shop shop = new Shop();
        String bill = shop.sale(4, 25);
        SalesReturnActivity screen = drawer(signIn(shop.phone, shop.password), "mainSalesReturn", SalesReturnActivity.class).get();
        row((ListView) screen.findViewById(R.id.lst_customers), 0).performClick();
        CustomerInvoicesActivity invoices = follow(CustomerInvoicesActivity.class);
        ListView bills = invoices.findViewById(R.id.lst_cust_sell);
        // The bills list gets its adapter only after the customer's bills have loaded, so rows are
        // read only after this wait.
        waitFor("the bills", () -> bills.getAdapter() != null);
        // One row for the bill and a total row; with a single bill, the total equals that bill's
        // 100.00.
        assertEquals(List.of(shop.invoice(bill) + "|" + today() + "|100.00", "Total||100.00"), lines(bills));
        row(bills, 0).findViewById(R.id.view_sale).performClick();
        CustomerSellsDetailActivity detail = follow(CustomerSellsDetailActivity.class);
        LinearLayout lines = detail.findViewById(R.id.list_cust_sell_products);
        // The bill has one product line, so the return form holds one quantity field.
        waitFor("the bill's lines", () -> lines.getChildCount() == 1);
        ((EditText) lines.getChildAt(0).findViewById(R.id.etxt_prod_qty)).setText("2");
        click(detail, R.id.btn_submit);
        // The detail screen finishes once the return is saved, and that is the signal to check the
        // results.
        waitFor("the return", detail::isFinishing);
        // Returning 2 of the 4 units at 25 records quantity 2 and value 2 × 25 = 50.
        assertEquals(List.of("2|50"), shop.returns(bill));
        // The product's sales value of 50 matches the 100 sold less the 50 returned.
        assertEquals(List.of("48|50.0|960.0"), rows("SELECT closing_stock_quantity, total_sales_value, closing_stock_value FROM product"));
    }

    @Test
    public void aShopWithOneLocationListsACustomersBillsFromTheDevice() throws Exception {
        Shop shop = new Shop();
        // Two bills for the same customer, so the list must show both.
        String first = shop.sale(4, 25), second = shop.sale(2, 25);
        signIn(shop.phone, shop.password);
        // The screen is opened directly with the customer's server id and with the local id the
        // device gave that customer at sign-in.
        String local = rows("SELECT local_id FROM customer WHERE server_id=?", shop.customer).get(0);
        ListView bills = Robolectric.buildActivity(InvoiceListActivity.class, new Intent().putExtra("custID", shop.customer)
                .putExtra("custLocalID", local)).setup().get().findViewById(R.id.lst_sales_his);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < bills.getAdapter().getCount(); i++) shown.add(text(row(bills, i), R.id.txtInvoiceIDText));
        // Rows are compared after sorting, so the test does not depend on the order the list shows
        // them in.
        shown.sort(null);
        assertEquals(Stream.of(shop.invoice(first), shop.invoice(second)).sorted().toList(), shown);
    }

    @Test
    public void aShopWithLocationsAsksAgainForANextPageOfBillsThatFailed() throws Exception {
        Shop shop = new Shop();
        // 21 bills is one more than the first page of 20, so there is a next page to ask for.
        for (int i = 0; i < 21; i++) shop.sale(1, 25);
        signIn(shop.phone, shop.password);
        // Turns on the multi-location setting, under which the screen loads the bills in pages.
        SmartShopUtil.WriteSharePrefrenceForSettings(RuntimeEnvironment.getApplication(), "str_has_multi_location", "1");
        InvoiceListActivity screen = Robolectric.buildActivity(InvoiceListActivity.class, new Intent().putExtra("custID", shop.customer))
                .setup().get();
        ListView bills = screen.findViewById(R.id.lst_sales_his);
        View progress = screen.findViewById(R.id.progressBar);
        waitFor("the first page", () -> bills.getCount() == 20);
        // From here on, the request for the next page gets an HTTP error.
        answerWithHttpError("sales/get_customers_sales_data");
        // Selecting row 19, the last of the first 20, and letting the main looper settle puts the
        // list at its end before the scroll stop is reported.
        bills.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        screen.onScrollStateChanged(bills, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The progress bar shows while the next page is being fetched.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The progress bar is hidden again once the request fails.
        waitFor("the failed page", () -> progress.getVisibility() == View.GONE);
        // the next stop at the end asks for that page again
        screen.onScrollStateChanged(bills, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The progress bar showing again proves the failed page is requested anew rather than
        // given up.
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void aReturnNeedsAQuantityUpToWhatIsLeftAndIsRefusedOfflineAtAShopWithLocations() throws Exception {
        Shop shop = new Shop();
        // One sale of 4 units, so at most 4 can come back.
        shop.sale(4, 25);
        SalesReturnActivity screen = drawer(signIn(shop.phone, shop.password), "mainSalesReturn", SalesReturnActivity.class).get();
        row((ListView) screen.findViewById(R.id.lst_customers), 0).performClick();
        ListView bills = follow(CustomerInvoicesActivity.class).findViewById(R.id.lst_cust_sell);
        waitFor("the bills", () -> bills.getAdapter() != null);
        row(bills, 0).findViewById(R.id.view_sale).performClick();
        CustomerSellsDetailActivity detail = follow(CustomerSellsDetailActivity.class);
        LinearLayout lines = detail.findViewById(R.id.list_cust_sell_products);
        waitFor("the bill's lines", () -> lines.getChildCount() == 1);
        // nothing typed: refused
        click(detail, R.id.btn_submit);
        // Without a quantity, the form stays open and reports what is missing.
        assertEquals("Enter quantity", toast());
        EditText qty = lines.getChildAt(0).findViewById(R.id.etxt_prod_qty);
        qty.setText("9");
        assertEquals("4", qty.getText().toString()); // capped at what was sold less what came back

        // a shop with locations takes no return offline
        SmartShopUtil.WriteSharePrefrenceForSettings(screen, "str_has_multi_location", "1");
        // With the default network switched off, the device counts as offline.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        // The tap on the customer is refused at once: the toast appears and no bills screen is
        // started.
        row((ListView) screen.findViewById(R.id.lst_customers), 0).performClick();
        assertEquals("Not allow sales return in offline", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
