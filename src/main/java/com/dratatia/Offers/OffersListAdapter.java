/*
 * Backs a list of offers of one kind: bonus, flat-discount or custom, chosen by the type given to
 * the constructor. getCount, getItem, getView and both button handlers branch on that same
 * offType, so only the list for that kind is ever read. Each row shows the offer's name. Its edit
 * button opens the matching editor screen with the offer attached. Its delete button asks for
 * confirmation, then marks the offer deleted through its DAO, drops it from the list, redraws and
 * starts the upload service.
 */
package com.dratatia.Offers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.Offers.BonusOffer.AddBonusOffer;
import com.dratatia.Offers.BonusOffer.BonusOfferDAO;
import com.dratatia.Offers.CustomOffer.AddCustomeOffer;
import com.dratatia.Offers.CustomOffer.CustomOfferDAO;
import com.dratatia.Offers.FlatDiscountOffer.AddFlatDisocountOffer;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.common.UploadDataService;
import com.dratatia.interfaces.AlertDialogCallback;
import com.dratatia.supershop.R;

import java.util.List;

import model.BonusOffer;
import model.CustomOffer;
import model.FlatDiscountOffer;

import util.SmartShopUtil;

public class OffersListAdapter extends BaseAdapter {

    private static final String TAG = "OffersListAdapter";
    private LayoutInflater inflater = null;
    ProgressDialog pd;

    private Activity mContext;
    private List<BonusOffer> bonusOfferList;
    private List<FlatDiscountOffer> flatDiscountOfferList;
    private List<CustomOffer> customOffersList;
    BonusOfferDAO bonusOfferDAO;
    FlatDiscountOfferDAO flatDiscountOfferDAO;
    CustomOfferDAO customOfferDAO;
    // 0==> BonusOffer || 1==>FlatDiscountOffer || 2==>Custom Offer
    int offType;

    /**
     * Row backgrounds, picked by position parity in getView.
     */
    private int[] colors = new int[]{0x307D7D7D, 0x30FFFFFF};

    /**
     * Only the list matching type is kept and the other two stay null. All three DAOs are built
     * whatever the type.
     */
    public OffersListAdapter(Activity ctx, List<BonusOffer> offerArrayList, List<FlatDiscountOffer> flatDiscountOfferArrayList, List<CustomOffer> customOfferArrayList, int type) {
        this.mContext = ctx;
        if (type == 0) {
            bonusOfferList = offerArrayList;
        } else if (type == 1) {
            flatDiscountOfferList = flatDiscountOfferArrayList;
        } else if (type == 2) {
            customOffersList = customOfferArrayList;
        }
        bonusOfferDAO = new BonusOfferDAO(mContext);
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(mContext);
        customOfferDAO = new CustomOfferDAO(ctx);
        // Each adapter keeps its own inflater, taken from its own activity.
        inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        offType = type;

        pd = new ProgressDialog(ctx);
        pd.setMessage("Deleting...");
    }


    @Override
    public int getCount() {
        // A type outside 0 to 2 gives a count of 0, so the list shows no rows.
        if (offType == 0) {
            return bonusOfferList.size();
        } else if (offType == 1) {
            return flatDiscountOfferList.size();
        } else if (offType == 2) {
            return customOffersList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (offType == 0) {
            return bonusOfferList.get(position);
        } else if (offType == 1) {
            return flatDiscountOfferList.get(position);
        } else if (offType == 2) {
            return customOffersList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when a row above is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its holder as a tag, so inflating and binding happen only
        // for new rows.
        if (view == null) {
            view = inflater.inflate(R.layout.listraw_offers, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (offType == 0) {
            holder.txt_offer_name.setText(bonusOfferList.get(position).getOfferTitle());
            holder.txt_offer_month.setText(bonusOfferList.get(position).getOfferYear());
        } else if (offType == 1) {
            holder.txt_offer_name.setText(flatDiscountOfferList.get(position).getCouponCode());
            // Flat-discount and custom offers have no month line, so it is blanked.
            holder.txt_offer_month.setText("");
        } else if (offType == 2) {
            holder.txt_offer_name.setText(customOffersList.get(position).getOfferTitle());
            holder.txt_offer_month.setText("");
        }

        // Listeners are set again on every bind, so a recycled row's buttons act on the position
        // it now shows.
        holder.img_btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offType == 0) {
                    BonusOffer selectedOffer = (BonusOffer) getItem(position);
                    // The chosen offer travels to the editor as the "selectedOff" extra, the same
                    // key for all three kinds.
                    Intent addOffer = new Intent(mContext, AddBonusOffer.class).putExtra("selectedOff", selectedOffer);
                    mContext.startActivity(addOffer);
                } else if (offType == 2) {
                    CustomOffer selectedOffer = (CustomOffer) getItem(position);
                    Intent addOffer = new Intent(mContext, AddCustomeOffer.class).putExtra("selectedOff", selectedOffer);
                    mContext.startActivity(addOffer);
                } else if (offType == 1) {
                    FlatDiscountOffer selectedOffer = (FlatDiscountOffer) getItem(position);
                    Intent addOffer = new Intent(mContext, AddFlatDisocountOffer.class).putExtra("selectedOff", selectedOffer);
                    mContext.startActivity(addOffer);
                }
                // The transition applies to whichever editor was just started.
                mContext.overridePendingTransition(R.anim.enter_from_left, R.anim.hold_bottom);
            }
        });

        holder.img_btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt shows the delete_offer string, and nothing is deleted unless the
                // callback receives "ok".
                SmartShopUtil.askForInput(mContext, new AlertDialogCallback<String>() {
                    @Override
                    public void alertDialogCallback(String param) {
                        try {
                            if (param.equals("ok")) {
                                if (offType == 0) {
                                    // The DAO call reads the offer through getItem(position)
                                    // before remove shortens the list. Reversing the two lines
                                    // would mark the next offer instead.
                                    bonusOfferDAO.update_delete_status((BonusOffer) getItem(position));
                                    bonusOfferList.remove(position);
                                    notifyDataSetChanged();
                                } else if (offType == 2) {
                                    customOfferDAO.update_delete_status((CustomOffer) getItem(position));
                                    customOffersList.remove(position);
                                    notifyDataSetChanged();
                                } else if (offType == 1) {
                                    flatDiscountOfferDAO.update_delete_status((FlatDiscountOffer) getItem(position));
                                    flatDiscountOfferList.remove(position);
                                    notifyDataSetChanged();
                                }
                                // Started after any confirmed delete so the changed delete status
                                // is sent on.
                                mContext.startService(new Intent(mContext, UploadDataService.class));
                            }
                        } catch (Exception e) {
                            // Any exception is logged and swallowed. If the DAO call throws, the
                            // remove after it never runs and the row stays.
                            Log.v("", "Exception: " + e);
                        }
                    }
                }, mContext.getResources().getString(R.string.delete_offer));
            }
        });

        // For position 5, 5 % 2 = 1, so the row gets colors[1]. Even positions get colors[0].
        int colorPos = position % colors.length;
        view.setBackgroundColor(colors[colorPos]);

        return view;
    }

    /**
     * ButterKnife.bind fills these four fields through OffersListAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(R.id.txt_offer_name)
        TextView txt_offer_name;
        @BindView(R.id.txt_offer_month)
        TextView txt_offer_month;
        @BindView(R.id.img_btn_edit)
        ImageButton img_btn_edit;
        @BindView(R.id.img_btn_del)
        ImageButton img_btn_del;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
