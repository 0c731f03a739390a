/*
 * Lists offers of one kind, bonus, flat discount or custom, picked by tapping one of the tab rows.
 * The static field position holds the picked tab as 0, 1 or 2. onClick sets position together with
 * offer_type, recolors the labels and calls updateView, which starts the matching background task.
 * Each task reads its offers through its own DAO off the UI thread and sorts them. Back on the UI
 * thread it builds an OffersListAdapter with only its own list slot filled, but only if its tab is
 * still selected. The add action opens the add screen for the same position.
 */
package com.dratatia.Offers;

import DB.DatabaseHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.Offers.BonusOffer.AddBonusOffer;
import com.dratatia.Offers.BonusOffer.BonusOfferDAO;
import com.dratatia.Offers.CustomOffer.AddCustomeOffer;
import com.dratatia.Offers.CustomOffer.CustomOfferDAO;
import com.dratatia.Offers.FlatDiscountOffer.AddFlatDisocountOffer;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.BonusOffer;
import model.CustomOffer;
import model.FlatDiscountOffer;

public class OffersFragment extends Fragment implements View.OnClickListener {

    /**
     * These are filled by ButterKnife.inject in onCreateView and stay null until then.
     */
    ListView lst_offers;
    ProgressBar progressBar;
    RelativeLayout rl_bonus;
    RelativeLayout rl_flat;
    RelativeLayout rl_custom;
    TextView txt_bonus;
    TextView txt_flat;
    TextView txt_custom;



    /**
     * Names the selected offer type; onCreateView and onClick keep it in step with position.
     */
    String offer_type="bonus_offer";
    /**
     * These are created in onCreateView, and each task reads through one of them on its worker
     * thread.
     */
    BonusOfferDAO bonusOfferDAO;
    FlatDiscountOfferDAO flatDiscountOfferDAO;
    CustomOfferDAO customOfferDAO;
    /**
     * Replaced by each task that finishes while its tab is selected. It holds one kind of offer at
     * a time.
     */
    OffersListAdapter adapter;
    int preLast,current_page=1,total_pages=0;
    /**
     * Each list holds the offers its task last showed, and it is assigned only when that tab was
     * still selected.
     */
    List<BonusOffer> bonusOfferList = new ArrayList<>();
    List<FlatDiscountOffer> flatDiscountOfferList = new ArrayList<>();
    List<CustomOffer> customOfferList = new ArrayList<>();
    DatabaseHelper db;

    /**
     * Because this is static, one value is shared by every OffersFragment instance and outlives
     * any one of them. onCreateView resets it to 0 each time the view is built.
     */
    static int position;

    @Override
    public void onResume() {
        super.onResume();
        // Runs before updateView on each resume. updateView then reloads the list for whatever tab
        // position names.
        addItemsOnSpinners();
        updateView();
    }

    public OffersFragment() {

    }
//Offers are listed under three tabs: bonus, flat discount and custom
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
        View v = inflater.inflate(R.layout.fragment_offers_d, container, false);

        db = new DatabaseHelper(getActivity());
        // This must run before the listeners and label colors below, which use the injected views.
        ButterKnife.inject(this, v);
        bonusOfferDAO = new BonusOfferDAO(getActivity());
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(getActivity());
        customOfferDAO = new CustomOfferDAO(getActivity());

        rl_bonus.setOnClickListener(this);
        rl_flat.setOnClickListener(this);
        rl_custom.setOnClickListener(this);

        // A fresh view starts on the bonus tab: position is 0, its label is #B22020 and the other
        // two labels are black.
        offer_type = "bonus_offer";
        position = 0;
        txt_bonus.setTextColor(Color.parseColor("#B22020"));
        txt_flat.setTextColor(Color.parseColor("#000000"));
        txt_custom.setTextColor(Color.parseColor("#000000"));


        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // This screen shows add but hides search. If the menu lacks either id, findItem returns
        // null and setVisible throws.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_add).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // position picks the add screen: 0 opens bonus, 1 opens flat discount and 2 opens
            // custom. The transition then applies to whichever screen started.
            case R.id.action_add:
                // Open the add screen for the selected offer tab
                if (position == 0) {                    startActivity(new Intent(getActivity(), AddBonusOffer.class));
                } else if (position == 1) {
                    startActivity(new Intent(getActivity(),
                            AddFlatDisocountOffer.class));
                } else if(position == 2){
                    startActivity(new Intent(getActivity(),
                            AddCustomeOffer.class));
                }
                getActivity().overridePendingTransition(
                        R.anim.enter_from_left, R.anim.hold_bottom);
                break;
        }

        // This is reached for every item, including add, so the result is whatever the superclass
        // returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);



    }

    public void addItemsOnSpinners() {

        // The three offer-type names are built from string resources in tab order: bonus, flat
        // discount, custom.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.bonus_off));
        list.add(getResources().getString(R.string.flat_dis_off));
        list.add(getResources().getString(R.string.custom_off));


        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public void onClick(View v) {
        // Each tab row sets offer_type and position together, turns its own label #B22020 and the
        // other two black, then reloads. For example, tapping rl_flat gives position 1 and starts
        // FlatDiscountOfferTask.
        switch (v.getId()){
            case R.id.rl_bonus:
                offer_type = "bonus_offer";
                position = 0;
                txt_bonus.setTextColor(Color.parseColor("#B22020"));
                txt_flat.setTextColor(Color.parseColor("#000000"));
                txt_custom.setTextColor(Color.parseColor("#000000"));
                updateView();
                break;

            case R.id.rl_flat:
                offer_type = "flat_discount_offer";
                position = 1;
                txt_bonus.setTextColor(Color.parseColor("#000000"));
                txt_flat.setTextColor(Color.parseColor("#B22020"));
                txt_custom.setTextColor(Color.parseColor("#000000"));
                updateView();
                break;

            case R.id.rl_custom:
                offer_type = "custom_offer";
                position = 2;
                txt_bonus.setTextColor(Color.parseColor("#000000"));
                txt_flat.setTextColor(Color.parseColor("#000000"));
                txt_custom.setTextColor(Color.parseColor("#B22020"));
                updateView();
                break;
        }
    }

    /**
     * Starts a new load for the current tab. Tasks from earlier taps are not cancelled; one whose
     * tab is no longer selected when it finishes shows nothing, and of the rest the last one to
     * finish sets the adapter.
     */
    public void updateView() {
        // A position outside 0 to 2 starts no task.
        if (position == 0) {
            new GetBonusOfferTask(getActivity()).execute((Void) null);
        } else if (position == 1) {
            new FlatDiscountOfferTask(getActivity()).execute((Void) null);
        }else if (position == 2) {
            new GetCustomOfferTask(getActivity()).execute((Void) null);
        }
    }

    /**
     * Loads flat discount offers and shows them sorted by coupon code, ignoring case.
     */
    public class FlatDiscountOfferTask extends AsyncTask<Void, Void, ArrayList<FlatDiscountOffer>> {

        private final WeakReference<Activity> activityWeakRef;

        public FlatDiscountOfferTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<FlatDiscountOffer> doInBackground(Void... voids) {
            // This runs on a worker thread, so only the DAO is read here.
            return flatDiscountOfferDAO.getFlatDiscountOffers();
        }

        @Override
        protected void onPostExecute(final ArrayList<FlatDiscountOffer> list) {

            // get a reference to the activity if it is still there
            final Activity activity = activityWeakRef.get();
            // Skip when the activity is gone or finishing, the fragment is detached, or another
            // tab was chosen meanwhile, since this list is no longer the one shown.
            if (activity == null || activity.isFinishing() || getActivity() == null || position != 1) {
                return;
            }

            // This is the same object as list, so the sort below reorders it too.
            flatDiscountOfferList = list;

            Collections.sort(list, new Comparator<FlatDiscountOffer>() {
                @Override
                public int compare(FlatDiscountOffer offer, FlatDiscountOffer other) {
                    // For example, the codes "b10" and "A5" end up in the order A5, b10.
                    return offer.getCouponCode().compareToIgnoreCase(other.getCouponCode());
                }
            });

            try {
                // Only the slot for this offer type gets a list and the others get null. position
                // still names this task's tab, since a task whose tab was left returns above.
                adapter = new OffersListAdapter(getActivity(), null, list, null, position);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            // If the constructor threw, adapter still holds the earlier adapter, which is set on
            // the list again.
            lst_offers.setAdapter(adapter);
            // emptyElement comes from the activity's layout, and the list shows it when the
            // adapter has no rows.
            lst_offers.setEmptyView(getActivity().findViewById(R.id.emptyElement));

        }
    }

    /**
     * Loads bonus offers and shows them sorted by offer title, ignoring case.
     */
    public class GetBonusOfferTask extends AsyncTask<Void, Void, ArrayList<BonusOffer>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetBonusOfferTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<BonusOffer> doInBackground(Void... voids) {
            return bonusOfferDAO.getBonusOffers();
        }

        @Override
        protected void onPostExecute(final ArrayList<BonusOffer> list) {

            // get a reference to the activity if it is still there
            final Activity activity = activityWeakRef.get();
            // These are the same checks as in the flat discount task, here for tab 0.
            if (activity == null || activity.isFinishing() || getActivity() == null || position != 0) {
                return;
            }

            // This is the same object that is sorted below.
            bonusOfferList = list;

            Collections.sort(list, new Comparator<BonusOffer>() {
                @Override
                public int compare(BonusOffer offer, BonusOffer other) {
                    return offer.getOfferTitle().compareToIgnoreCase(other.getOfferTitle());
                }
            });

            try {
                // Bonus offers go in the first slot, and the other two slots are null.
                adapter = new OffersListAdapter(getActivity(), list, null, null, position);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            lst_offers.setAdapter(adapter);
            lst_offers.setEmptyView(getActivity().findViewById(R.id.emptyElement));

        }
    }

    /**
     * Loads custom offers and shows them sorted by offer title, ignoring case.
     */
    public class GetCustomOfferTask extends AsyncTask<Void, Void, ArrayList<CustomOffer>> {

        private final WeakReference<Activity> activityWeakRef;

        public GetCustomOfferTask(Activity context) {
            this.activityWeakRef = new WeakReference<Activity>(context);
        }

        @Override
        protected ArrayList<CustomOffer> doInBackground(Void... voids) {
            return customOfferDAO.getCustomOffers();
        }

        @Override
        protected void onPostExecute(final ArrayList<CustomOffer> list) {

            // get a reference to the activity if it is still there
            final Activity activity = activityWeakRef.get();
            // The task shows nothing unless tab 2 is still selected.
            if (activity == null || activity.isFinishing() || getActivity() == null || position != 2) {
                return;
            }

            customOfferList = list;

            Collections.sort(list, new Comparator<CustomOffer>() {
                @Override
                public int compare(CustomOffer offer, CustomOffer other) {
                    return offer.getOfferTitle().compareToIgnoreCase(other.getOfferTitle());
                }
            });

            try {
                // Custom offers take the third slot, and position is 2 here because of the check
                // above.
                adapter = new OffersListAdapter(getActivity(), null, null, list, position);
            }catch (Exception e){
                e.printStackTrace();
            }


            // Empty-view handling is the same as in the other two tasks.
            lst_offers.setAdapter(adapter);
            lst_offers.setEmptyView(getActivity().findViewById(R.id.emptyElement));

        }
    }

}
