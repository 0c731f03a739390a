/*
 * Shows products as list rows with a name, a price formatted to two decimals and alternating
 * background tints, and supports in-place name filtering and deletion. The list passed in is shown
 * and filtered directly, while copies taken in the constructor keep the unfiltered set that filter
 * rebuilds from. Each row's buttons either open AddProductActivity with the product or, after a
 * confirmation dialog, delete it. Deletion is skipped when the product has sales orders; otherwise
 * the product is marked deleted through ProductDAO, dropped from the lists, and an upload service
 * is started.
 */
package com.dratatia.Products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Product;

import util.SmartShopUtil;

public class ProductListAdapter extends ArrayAdapter<Product> implements
        Filterable {

    /**
     * products is the list on screen and changes with every filter; products_temp is the
     * unfiltered source that filter copies from; products_temp_full is a second copy filled once
     * in the constructor.
     */
    List<Product> products, products_temp, products_temp_full;
    private Context context;
    ProductDAO productDAO;
    /**
     * ARGB row tints with 0x30 alpha: even rows get the grey value, odd rows the white one.
     */
    private int[] colors = new int[] { 0x307D7D7D, 0x30FFFFFF };

    public class ViewHolder {

        @BindView(R.id.txt_category_name)
        TextView txt_category_name;
        @BindView(R.id.txt_category_point)
        TextView txt_category_point;
        @BindView(R.id.txt_category_amount)
        TextView txt_category_amount;
        @BindView(R.id.txt_manage_categories)
        TextView txt_manage_categories;
        @BindView(R.id.img_btn_edit)
        ImageButton img_btn_edit;
        @BindView(R.id.img_btn_del)
        ImageButton img_btn_del;
        @BindView(R.id.rlMain)
        LinearLayout rlMain;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public ProductListAdapter(Context context, List<Product> products) {
        super(context, R.layout.listraw_category, products);
        this.context = context;
        this.products = products;
        products_temp = new ArrayList<Product>();
        products_temp_full = new ArrayList<Product>();
        // Both copies are taken while products is still complete, so later filtering of products
        // does not shrink them.
        products_temp.addAll(products);
        products_temp_full.addAll(products);
        productDAO = new ProductDAO(context);
    }

    @Override
    public int getCount() {
        // The count follows products, so it reflects the current filter.
        return products.size();
    }

    @Override
    public Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever filtering or removal moves rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; recycled rows carry their
        // ViewHolder as tag, which the cast below relies on.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listraw_products, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_category_name.setText(products.get(position).getName());
        // The sales price is stored as a string and parsed here, so "12.5" shows as "Rs. 12.50"; a
        // non-numeric value throws NumberFormatException out of getView.
        holder.txt_category_point.setText("Rs. " + String.format("%.2f", Double.parseDouble(products.get(position).getSalesPrice())));

        // Only a parent shop id of "0" gives a dark grey name; any other value gives the app
        // colour.
        if (products.get(position).getParent_shopid().equalsIgnoreCase("0")) {
            holder.txt_category_name.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.txt_category_name.setTextColor(context.getResources().getColor(R.color.app_color));
        }

        // Listeners are set again on every bind, so a recycled row acts on the position it shows
        // now, not the one it was built for.
        holder.img_btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartShopUtil.askForInput(context, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String data) {
                        // position is the row's index when it was bound, read against products at
                        // the moment the dialog answers.
                        Product product = getItem(position);
                        try {
                            // Only the answer "ok" deletes; any other string leaves the product as
                            // it is.
                            if (data.equals("ok")) {
                                // products already referenced by sales orders are kept
                                if (productDAO.isProductUsed(product.getId())) {
                                    Toast.makeText(context, "Product cannot be deleted. Sales order exist for this product",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    // The store is updated before the row is removed and before
                                    // UploadDataService starts, so the service starts only after
                                    // the delete status has been written.
                                    productDAO.update_delete_status(product);
                                    remove(product);
                                    context.startService(new Intent(
                                            context, UploadDataService.class));
                                }

                            }
                        } catch (Exception e) {
                            // Failures from the DAO or the removal are only printed, and the
                            // dialog closes without further notice.
                            e.printStackTrace();
                        }
                    }
                }, "Delete this product?");
            }
        });

        // The edit button and the whole-row tap below do the same thing, sending the product as
        // the "selectedProduct" extra; context must be an Activity, or the transition cast throws
        // ClassCastException.
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Product product = getItem(position);

                Intent intent = new Intent(context, AddProductActivity.class);
                intent.putExtra("selectedProduct", product);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Product product = getItem(position);

                Intent intent = new Intent(context, AddProductActivity.class);
                intent.putExtra("selectedProduct", product);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        // Example: position 3 gives 3 % 2 = 1, the white tint; position 4 gives 0, the grey one.
        int colorPos = position % colors.length;
        convertView.setBackgroundColor(colors[colorPos]);
        return convertView;
    }

    @Override
    public void remove(Product product) {
        products.remove(product);
        products_temp.remove(product);
        notifyDataSetChanged();
        super.remove(product);
    }

    /**
     * Case-insensitive substring match on the name using the default locale: "mil" keeps "Milk"
     * and "Almil", and an empty string restores every product in products_temp.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // products is cleared first because it is the list the adapter reads, so it must end up
        // holding only the matches.
        products.clear();
        if (charText.length() == 0) {
            products.addAll(products_temp);
        } else {
            for (Product product : products_temp) {
                if (product.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    products.add(product);
                }
            }
        }
        notifyDataSetChanged();
    }
}
