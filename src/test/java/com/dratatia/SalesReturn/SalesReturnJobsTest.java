package com.dratatia.SalesReturn;

import static com.dratatia.reports.ReportJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dratatia.AppTest;
import com.dratatia.Customers.CustomerInvoicesActivity;
import com.dratatia.Customers.CustomerSellsDetailActivity;
import com.dratatia.reports.ReportJobsTest.Shop;
import com.dratatia.supershop.R;

import org.junit.Test;

import java.util.List;

import util.SmartShopUtil;

/** A customer brings back part of a bill. */
public class SalesReturnJobsTest extends AppTest {

    @Test
    public void aCustomersBillTakesBackTheReturnedItems() throws Exception {
        Shop shop = new Shop();
        String bill = shop.sale(4, 25);
        SalesReturnActivity screen = drawer(signIn(shop.phone, shop.password), "mainSalesReturn", SalesReturnActivity.class).get();
        row((ListView) screen.findViewById(R.id.lst_customers), 0).performClick();
        CustomerInvoicesActivity invoices = follow(CustomerInvoicesActivity.class);
        ListView bills = invoices.findViewById(R.id.lst_cust_sell);
        waitFor("the bills", () -> bills.getAdapter() != null);
        assertEquals(List.of(shop.invoice(bill) + "|" + today() + "|100.00", "Total||100.00"), lines(bills));
        row(bills, 0).findViewById(R.id.view_sale).performClick();
        CustomerSellsDetailActivity detail = follow(CustomerSellsDetailActivity.class);
        LinearLayout lines = detail.findViewById(R.id.list_cust_sell_products);
        waitFor("the bill's lines", () -> lines.getChildCount() == 1);
        ((EditText) lines.getChildAt(0).findViewById(R.id.etxt_prod_qty)).setText("2");
        click(detail, R.id.btn_submit);
        waitFor("the return", detail::isFinishing);
        assertEquals(List.of("2|50"), shop.returns(bill));
        assertEquals(List.of("48|50.0|960.0"), rows("SELECT closing_stock_quantity, total_sales_value, closing_stock_value FROM product"));
    }

    @Test
    public void aReturnNeedsAQuantityUpToWhatIsLeftAndIsRefusedOfflineAtAShopWithLocations() throws Exception {
        Shop shop = new Shop();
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
        assertEquals("Enter quantity", toast());
        EditText qty = lines.getChildAt(0).findViewById(R.id.etxt_prod_qty);
        qty.setText("9");
        assertEquals("4", qty.getText().toString()); // capped at what was sold less what came back

        // a shop with locations takes no return offline
        SmartShopUtil.WriteSharePrefrenceForSettings(screen, "str_has_multi_location", "1");
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        row((ListView) screen.findViewById(R.id.lst_customers), 0).performClick();
        assertEquals("Not allow sales return in offline", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
