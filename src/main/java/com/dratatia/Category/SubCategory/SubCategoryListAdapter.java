/*
 * Shows sub categories in a list view, one row per item with its name, colored by whether
 * parent_shopid is "0", and a button that opens an Edit/Delete pop-up. Two lists are kept:
 * subCategories is what the rows show, and filter rebuilds it from subCategories_temp, a copy
 * taken at construction that remove keeps in step. Edit opens AddSubCategoryActivity with the
 * chosen item. Delete asks for confirmation, then marks the sub category deleted in SubCategotyDAO
 * and passes its local id to ProductDAO. Only after those writes does it drop the row and start
 * UploadDataService.
 */
package com.dratatia.Category.SubCategory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Products.ProductDAO;
import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.SubCategory;

import util.ActionItem;
import util.QuickAction;
import util.SmartShopUtil;

/**
 * Sub category list adapter
 */
public class SubCategoryListAdapter extends ArrayAdapter<SubCategory> {
    private String TAG = this.getClass().getSimpleName();
    private final static int ID_EDIT = 2;
    private final static int ID_DEL = 3;
    /**
     * The displayed list; it is the same list object handed to ArrayAdapter, and filter clears and
     * refills it in place.
     */
    List<SubCategory> subCategories;
    /**
     * Unfiltered copy that filter restores from; remove also drops items here so a deleted item
     * does not come back on the next filter.
     */
    List<SubCategory> subCategories_temp;
    SubCategotyDAO subCategotyDAO;
    ProductDAO productDAO;

    private Context context;

    /**
     * context must be an Activity, because the edit action casts it to set a transition.
     */
    public SubCategoryListAdapter(Context context, List<SubCategory> objects) {
        super(context, R.layout.listraw_sub_category_d, objects);
        this.context = context;
        this.subCategories = objects;
        subCategories_temp = new ArrayList<>();
        subCategories_temp.addAll(subCategories);
        subCategotyDAO = new SubCategotyDAO(context);
        productDAO = new ProductDAO(context);
    }

    @Override
    public int getCount() {
        return subCategories.size();
    }

    @Override
    public SubCategory getItem(int position) {
        return subCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they shift whenever filter or remove changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row
        // When convertView is not null, we can reuse it directly, there is no need to reinflate it.
        // We only inflate a new View when the convertView supplied by ListView is null.
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.listraw_sub_category_d, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txt_sub_category_name.setText(subCategories.get(position).getCategoryName());
        // parent_shopid "0" gives dark gray text and any other value the app color; parent_shopid
        // must be non-null here.
        if (subCategories.get(position).getParent_shopid().equalsIgnoreCase("0")) {
            viewHolder.txt_sub_category_name.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            viewHolder.txt_sub_category_name.setTextColor(context.getResources().getColor(R.color.app_color));
        }
        // A fresh listener is set on every bind, so a recycled row's button acts on the position
        // that row now shows.
        viewHolder.btn_menu_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeDilog(v, position);
            }
        });

        return convertView;
    }

    /**
     * Builds a pop-up with Edit and Delete items anchored to the tapped button; the chosen action
     * id decides the branch, and position indexes the current displayed list.
     */
    private void makeDilog(View v, final int position) {
        ActionItem editAction = new ActionItem(ID_EDIT, "Edit",
                context.getResources().getDrawable(R.drawable.pop_edit));
        ActionItem delAction = new ActionItem(ID_DEL, "Delete",
                context.getResources().getDrawable(R.drawable.pop_delete));

        editAction.setSticky(true);
        final QuickAction mQuickAction = new QuickAction(context);

        mQuickAction.addActionItem(editAction);
        mQuickAction.addActionItem(delAction);

        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, final int actionId) {
                source.getActionItem(pos);

                //here we can filter which action item was clicked with pos or actionId parameter
                if (actionId == ID_EDIT) {
                    // The item is passed whole in the intent, and opt 1 is sent with it.
                    SubCategory selectedCat = getItem(position);
                    Intent editIntent = new Intent(context, AddSubCategoryActivity.class);
                    editIntent.putExtra("selectedCat", selectedCat);
                    editIntent.putExtra("opt", 1);
                    context.startActivity(editIntent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
                    mQuickAction.dismiss();
                } else {
                    // The callback runs after the confirmation prompt; only the reply "ok" goes on
                    // to delete.
                    SmartShopUtil.askForInput(context, new AlertDialogCallback<String>() {
                        @Override
                        public void alertDialogCallback(String data) {
                            try {
                                if (data.equals("ok")) {
                                    SubCategory subCategory = getItem(position);
                                    // update_delete_status returns the sub category's local id,
                                    // which is then given to ProductDAO for its products.
                                    long id = subCategotyDAO.update_delete_status(subCategory);
                                    productDAO.update_delete_status_from_category((int) id);
                                    // Reached only when both database calls finished without an
                                    // exception, so the row stays visible if either throws.
                                    remove(subCategory);
                                    context.startService(new Intent(context,
                                            UploadDataService.class));
                                }

                            } catch (Exception ex) {
                                // Any failure in the delete path is only logged, and the list
                                // stays unchanged.
                                Log.d(TAG, "Exception: " + ex);
                            }
                        }


                    }, context.getResources().getString(R.string.delete_category));
                }
            }
        });
        editAction.setSticky(true);
        mQuickAction.show(v);
        mQuickAction.setAnimStyle(3);

    }

    /**
     * Removes the item from the displayed list and the unfiltered copy, refreshes, then lets
     * ArrayAdapter remove it from its own list, which is the same object as subCategories.
     */
    @Override
    public void remove(SubCategory object) {
        subCategories.remove(object);
        subCategories_temp.remove(object);
        notifyDataSetChanged();
        super.remove(object);
    }

    // Filters the list by category name
    public void filter(String charText) {
        // Matching is case-insensitive by lowering both sides: "FRU" becomes "fru" and keeps
        // "Fruits" and "Grapefruit". Empty text restores every item in subCategories_temp. A null
        // charText throws here.
        charText = charText.toLowerCase(Locale.getDefault());
        subCategories.clear();
        if (charText.length() == 0) {
            subCategories.addAll(subCategories_temp);
        } else {
            for (SubCategory st : subCategories_temp) {
                if (st.getCategoryName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    subCategories.add(st);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Row widget holder, filled by ButterKnife and stored in the row view's tag so that recycled
     * rows skip the lookups.
     */
    public class ViewHolder {
        @BindView(R.id.txt_sub_category_name)
        TextView txt_sub_category_name;
        @BindView(R.id.btn_menu_detail)
        ImageButton btn_menu_detail;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
