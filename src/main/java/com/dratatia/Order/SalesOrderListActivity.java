package com.dratatia.Order;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

/**
 * Drawer screen listing the sales orders stored on the device; "add" starts a new order with the
 * customer pick of AddSalesOrderActivity.
 */
public class SalesOrderListActivity extends MainNavigationActivity {

    @BindView(R.id.lst_order)
    ListView lst_order;
    @BindView(R.id.emptyElement)
    TextView emptyElement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_order_list, null, false);
        drawer.addView(contentView, 0);
        // After addView: the binding looks the views up through the window's decor view.
        ButterKnife.bind(this);
        setActionBarDetail(getString(title()), false);
        lst_order.setEmptyView(emptyElement);
    }

    protected int title() {
        return R.string.sales_order;
    }

    protected Class addScreen() {
        return AddSalesOrderActivity.class;
    }

    /**
     * Reloads on every resume, so an order saved or edited on another screen shows up.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            lst_order.setAdapter(adapter());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "onResume: " + e.getMessage(), e);
        }
    }

    protected ListAdapter adapter() throws Exception {
        return new SalesOrderAdapter(this, new SalesOrderDAO(this).getOrderList());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                startActivity(addScreen());
                return true;
            case R.id.action_home:
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            case R.id.action_search:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
