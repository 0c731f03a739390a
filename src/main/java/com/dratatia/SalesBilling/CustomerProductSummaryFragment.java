/*
 * Shows one customer's per-product sale quantities in a list. After inflating its layout, it binds
 * the widgets, opens the product and customer-sale data sources, and loads every product. Each
 * product is annotated with two quantity counts for this customer before the list goes to an
 * adapter. The loading runs once, synchronously, from onCreateView.
 */
package com.dratatia.SalesBilling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.Products.ProductDAO;
import com.dratatia.supershop.R;

import java.util.List;

import model.Product;

public class CustomerProductSummaryFragment extends BaseFragment {
    /**
     * The default "0" is the customer id passed to the sale queries when the no-argument
     * constructor is used.
     */
    private String custId = "0", custLocalId = "0", custName = "";
    private String TAG = getClass().getSimpleName();
    List<Product> productList;

    @BindView(R.id.lst_product) ListView lst_product;
    @BindView(R.id.emptyElement) TextView emptyElement;
    ProductSummaryAdapter adapter;
    ProductDAO productDAO;
    CustomerSaleProductDAO customerSaleProductDAO;

    private boolean isFromSalesReturnScreen = false;

    public CustomerProductSummaryFragment() {
    }

    public CustomerProductSummaryFragment(String custId, String custLocalId, String custName, boolean isFromSalesReturnScreen) {
        this.custId = custId;
        this.custLocalId = custLocalId;
        this.custName = custName;
        this.isFromSalesReturnScreen = isFromSalesReturnScreen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_product_summary, container, false);

        // Binding must come before getProducts, which writes to lst_product and emptyElement.
        ButterKnife.bind(this,view);

        // Both data sources are built from the activity and must exist before getProducts queries
        // them.
        productDAO = new ProductDAO(getActivity());
        customerSaleProductDAO = new CustomerSaleProductDAO(getActivity());

        getProducts();

        return view;
    }

    private void getProducts(){
        try {
            if (productList != null && productList.size() > 0) productList.clear();
            productList = productDAO.getProducts();

            // The adapter and the empty view are attached only when the data source returns at
            // least one product; otherwise the list is left without an adapter.
            if (productList != null && productList.size() > 0) {
                for (int i = 0; i < productList.size(); i++) {
                    // Each product costs two queries keyed by its id and custId, so the work grows
                    // with the product count.
                    int last30DaysQty = customerSaleProductDAO.getNumberOfProductQuantityFromProductIdBefore30Days(
                            productList.get(i).getId(), custId);

                    // The count is stored as text, so a quantity of 7 becomes "7".
                    productList.get(i).setLast30DaysQty(""+last30DaysQty);

                    int last1YearSaleQty = customerSaleProductDAO.getNumberOfProductQuantityFromProductIdBefore1Year(
                            productList.get(i).getId(), custId);

                    productList.get(i).setLast1YearQty(""+last1YearSaleQty);
                }

                adapter = new ProductSummaryAdapter(getActivity(), productList);
                lst_product.setAdapter(adapter);
                lst_product.setEmptyView(emptyElement);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
