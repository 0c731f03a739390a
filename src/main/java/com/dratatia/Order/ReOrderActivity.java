/*
 * Shows the product list with each product flagged for reorder or not, inside the inherited
 * navigation drawer. The list is rebuilt in onResume each time the screen comes back to the front:
 * products come from ProductDAO, each product's sold quantity comes from CustomerSaleProductDAO,
 * and the two feed a days-of-stock check against the product's reorder days before
 * ReOrderProductAdapter shows the result.
 */
package com.dratatia.Order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.Products.ProductDAO;
import com.dratatia.SalesBilling.CustomerSaleProductDAO;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.util.List;

import model.Product;

public class ReOrderActivity extends MainNavigationActivity
{
    private String TAG=this.getClass().getSimpleName();

    @BindView(R.id.lst_product)
    ListView lst_product;

    @BindView(R.id.emptyElement)
    TextView emptyElement;

    ProductDAO productDAO;
    List<Product> productList;
    ReOrderProductAdapter adapter;
    CustomerSaleProductDAO customerSaleProductDAO;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and added at index 0 of the inherited drawer, so
        // ButterKnife.bind must come after this step or the list and empty view are not found.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_reorder, null, false);
        drawer.addView(contentView, 0);

        ButterKnife.bind(this);

        setActionBarDetail(getString(R.string.reorder),false);
        init();
    }

    private void init() {
        productDAO=new ProductDAO(this);
        customerSaleProductDAO=new CustomerSaleProductDAO(this);
    }

    /**
     * Reloading here rather than in onCreate refreshes the flags after sales made on other
     * screens.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        getProducts();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Add and search are hidden on this screen, so their cases below only consume the click.
        menu.findItem(R.id.action_add).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_search :

                return true;
            case R.id.action_home:
                // Passes the pair "goto" and "salesplan" to the inherited startActivity helper to
                // open the dashboard.
                startActivity("goto", "salesplan", DashboardActivity.class);
                return true;
            case R.id.action_add:
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getProducts() {
        try
        {
            // The old list is emptied and the adapter told first, so stale rows disappear even
            // when the new query returns nothing.
            if (productList!=null && productList.size()>0)
            {
                productList.clear();
                if (adapter!=null)
                    adapter.notifyDataSetChanged();
            }
            productList=productDAO.getProducts();
            if (productList!=null && productList.size()>0)
            {
                for (int i=0;i<productList.size();i++)
                {
                    // This quantity is stored on the product as its last-90-days quantity before
                    // the reorder check uses it.
                    int qty=customerSaleProductDAO.getNumberOfProductQuantityFromProductId(productList.get(i).getId());
                    productList.get(i).setLast90DaysQty(qty+"");
                    // Only a positive quantity reaches the division below, so a product with no
                    // sales is never flagged and nothing divides by zero.
                    if(qty > 0)
                    {
                        try
                        {
                            // Closing stock times 90 over the 90-day quantity gives the days the
                            // stock lasts at that rate, in integer division: stock 30 with 90 sold
                            // gives 30 days, below 45 reorder days, so the product is flagged.
                            if((Integer.parseInt(productList.get(i).getClosingStockQuantity()) * 90)/qty < Integer.parseInt(productList.get(i).getReOrderDays()))
                                productList.get(i).setReorder(true);
                            else
                                productList.get(i).setReorder(false);
                        }
                        catch (NumberFormatException nfe)
                        {
                            productList.get(i).setReorder(false);
                        }
                    }
                    else
                        productList.get(i).setReorder(false);

                }
                adapter = new ReOrderProductAdapter(this, productList);
                lst_product.setAdapter(adapter);
                lst_product.setEmptyView(emptyElement);
            }
        }
        catch (Exception e)
        {
            // Any other failure stops the loop, and the adapter is not set for this load.
            e.printStackTrace();
        }
    }
}
