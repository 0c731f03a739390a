/*
 * Lists offers of one of three kinds (bonus, flat discount, custom), switched by three tab-like
 * layouts. A tap sets offer_type and position, colours the chosen label red and the others black,
 * then updateView starts a background task that loads that kind from its DAO. Back on the UI
 * thread, the task sorts the result and binds a fresh OffersListAdapter. The static position also
 * decides which add screen the add menu item opens. onResume reloads the current kind, so the list
 * is refreshed each time the screen comes back into view.
 */
package com.dratatia.Offers;

import DB.DatabaseHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.MainNavigationActivity;
import com.dratatia.Offers.BonusOffer.AddBonusOffer;
import com.dratatia.Offers.BonusOffer.BonusOfferDAO;
import com.dratatia.Offers.CustomOffer.AddCustomeOffer;
import com.dratatia.Offers.CustomOffer.CustomOfferDAO;
import com.dratatia.Offers.FlatDiscountOffer.AddFlatDisocountOffer;
import com.dratatia.Offers.FlatDiscountOffer.FlatDiscountOfferDAO;
import com.dratatia.dashboard.DashboardActivity;
import com.dratatia.supershop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.BonusOffer;
import model.CustomOffer;
import model.FlatDiscountOffer;

public class OffersListActivity extends MainNavigationActivity implements View.OnClickListener
{
    /**
     * Replaced by a new adapter on every completed load.
     */
    OffersListAdapter adapter;
    /**
     * The three DAOs are created in onCreate and read by the background tasks.
     */
    BonusOfferDAO bonusOfferDAO;
    CustomOfferDAO customOfferDAO;
    FlatDiscountOfferDAO flatDiscountOfferDAO;
    /**
     * Filled by ButterKnife.bind in onCreate, so the view fields are null before then.
     */
    @BindView(R.id.lst_offers)
    ListView       lst_offers;
    int            preLast;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @BindView(R.id.rl_bonus)
    RelativeLayout rl_bonus;

    @BindView(R.id.rl_flat)
    RelativeLayout rl_flat;

    @BindView(R.id.rl_custom)
    RelativeLayout rl_custom;
    @BindView(R.id.txt_bonus)
    TextView       txt_bonus;

    @BindView(R.id.txt_flat)
    TextView txt_flat;

    @BindView(R.id.txt_custom)
    TextView txt_custom;
    /**
     * Tracks the selected kind by name, alongside position.
     */
    String           offer_type = "bonus_offer";
    int              current_page = 1;
    /**
     * Static, so one value is shared by every instance of this activity in the process. onCreate
     * resets it to 0, and the tab taps set it to 0, 1 or 2.
     */
    static int       position = 0;
    int              total_pages = 0;
    DatabaseHelper   db;
    /**
     * Each list is replaced, not appended to, by the last finished load of its kind.
     */
    List<BonusOffer> bonusOfferList = new ArrayList<BonusOffer>();
    List<FlatDiscountOffer> flatDiscountOfferList = new ArrayList<FlatDiscountOffer>();
    List<CustomOffer>customOfferList = new ArrayList<CustomOffer>();

    @Override
    public void onResume()
    {
        // Runs after onCreate and again on each return to this screen, so the list always reloads
        // here.
        super.onResume();
        addItemsOnSpinners();
        updateView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is added to the inherited drawer before binding, because binding looks views
        // up in the window's decor view and would find nothing otherwise.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View           view     = inflater.inflate(R.layout.fragment_offers_d, null, false);
        drawer.addView(view, 0);
        ButterKnife.bind(this);
        setActionBarDetail(getString(R.string.offer), false);



        // Each DAO gets this activity as its Context.
        bonusOfferDAO = new BonusOfferDAO(this);
        flatDiscountOfferDAO = new FlatDiscountOfferDAO(this);
        customOfferDAO = new CustomOfferDAO(this);

        rl_bonus.setOnClickListener(this);
        rl_flat.setOnClickListener(this);
        rl_custom.setOnClickListener(this);

        // Starts on the bonus kind: #B22020 marks the selected label and black marks the others,
        // the same scheme onClick uses.
        offer_type = "bonus_offer";
        position = 0;
        txt_bonus.setTextColor(Color.parseColor("#B22020"));
        txt_flat.setTextColor(Color.parseColor("#000000"));
        txt_custom.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Only the add action is offered; search is hidden here.
        menu.findItem(R.id.action_add).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The home/up button just closes this screen.
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_home:
                // Opens DashboardActivity through the inherited startActivity helper, passing
                // "goto" and "salesplan".
                this.startActivity("goto", "salesplan", DashboardActivity.class);
                return true;

            case R.id.action_add:
                // position picks the add screen: 0 for bonus, 1 for flat discount, 2 for custom.
                // Any other value starts nothing, but the transition below is still applied.
                if (position == 0)
                {this.startActivity(AddBonusOffer.class);}
                else if (position == 1)
                {
                    this.startActivity(AddFlatDisocountOffer.class);
                }
                else if (position == 2)
                {
                    this.startActivity(AddCustomeOffer.class);
                }
                // Sets a custom enter animation for the screen just started.
                OffersListActivity.this.overridePendingTransition(R.anim.enter_from_left,
                                                                  R.anim.hold_bottom);
                return true;

            // The search item is consumed without any action.
            case R.id.action_search:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void addItemsOnSpinners()
    {
        // The three entries follow the same order as position 0, 1 and 2.
        List<String> list = new ArrayList<String>();
        list.add(getResources().getString(R.string.bonus_off));
        list.add(getResources().getString(R.string.flat_dis_off));
        list.add(getResources().getString(R.string.custom_off));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                                                                    android.R.layout.simple_spinner_item,
                                                                    list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public void onClick(View view)
    {
        // Each case sets offer_type and position together, recolours all three labels and then
        // reloads. A view id outside these three leaves the state as it is.
        switch(view.getId())
        {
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
                position=2;
                txt_bonus.setTextColor(Color.parseColor("#000000"));
                txt_flat.setTextColor(Color.parseColor("#000000"));
                txt_custom.setTextColor(Color.parseColor("#B22020"));
                updateView();
                break;
        }
    }
    public void updateView()
    {
        // Each call starts a new task and none is cancelled. If several run, the one that finishes
        // last sets the adapter the list shows; a position outside 0 to 2 starts no task.
        if(position == 0)
        {
            new GetBonusOfferTask(this).execute((Void) null);
        }
        else if(position ==1)
        {
            new FlatDiscountOfferTask(this).execute((Void) null);
        }
        else if(position==2)
        {
            new GetCustomOfferTask(this).execute((Void) null);
        }
    }

    /***************************************
     * Asynchronous Task for Loading Bonus Offers   *
     ****************************************/
    public class GetBonusOfferTask extends AsyncTask<Void, Void, ArrayList<BonusOffer>>
    {
        /**
         * The task holds the activity weakly, and onPostExecute checks that it is still there and
         * not finishing before touching any views.
         */
        private final WeakReference<Activity> activityWeakRef;

        public GetBonusOfferTask(Activity context)
        {
            this.activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<BonusOffer> doInBackground(Void... params)
        {
            // Runs off the main thread and reads every bonus offer from the DAO.
            return bonusOfferDAO.getBonusOffers();
        }

        @Override
        protected void onPostExecute(ArrayList<BonusOffer> bonusOffers)
        {
            // Skips all view work if the activity is gone or closing.
            if (activityWeakRef.get() != null &&
                !activityWeakRef.get().isFinishing())
            {
                // The stored list and the sorted list are the same object, so bonusOfferList ends
                // up sorted too.
                bonusOfferList = bonusOffers;
                // Sorts by title in ascending order, ignoring case; for example, "apple" comes
                // before "Banana".
                java.util.Collections.sort(bonusOffers, new Comparator<BonusOffer>()
                {
                    public int compare(BonusOffer obj1, BonusOffer obj2)
                    {
                        // ## Ascending order
                        return obj1.getOfferTitle().compareToIgnoreCase(obj2.getOfferTitle()); // To compare string values
                    }
                });
                try
                {
                    // Only the bonus list is given; the other two lists are null, and position
                    // identifies the kind shown.
                    adapter = new OffersListAdapter(OffersListActivity.this,
                                                      bonusOffers,
                                                      null,
                                                    null,
                                                    position);
                }
                catch (Exception e)
                {
                    // If the constructor throws, adapter keeps its previous value, so the list
                    // shows the earlier adapter, or null on the first load.
                    e.printStackTrace();
                }
                lst_offers.setAdapter(adapter);
                // The emptyElement view is shown in place of the list when the adapter has no
                // rows.
                lst_offers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }

    /***************************************
     * Asynchronous Task for Loading Flat Discount Offers   *
     ****************************************/
    public class FlatDiscountOfferTask extends AsyncTask<Void, Void, ArrayList<FlatDiscountOffer>>
    {
        private final WeakReference<Activity> activityWeakRef;

        public FlatDiscountOfferTask(Activity context)
        {
            this.activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<FlatDiscountOffer> doInBackground(Void... params)
        {
            // Reads all flat discount offers on the background thread.
            return flatDiscountOfferDAO.getFlatDiscountOffers();
        }

        @Override
        protected void onPostExecute(ArrayList<FlatDiscountOffer> flatDiscountOffers)
        {
            // Applies the same liveness check as the bonus task.
            if (activityWeakRef.get() != null &&
                !activityWeakRef.get().isFinishing())
            {
                flatDiscountOfferList = flatDiscountOffers;
                // Sorts flat discount offers by coupon code in ascending order, ignoring case,
                // rather than by title.
                java.util.Collections.sort(flatDiscountOffers, new Comparator<FlatDiscountOffer>()
                {
                    public int compare(FlatDiscountOffer obj1, FlatDiscountOffer obj2)
                    {
                        // ## Ascending order
                        return obj1.getCouponCode().compareToIgnoreCase(obj2.getCouponCode()); // To compare string values
                    }
                });
                try
                {
                    // Passes only the flat discount list, in the middle slot.
                    adapter = new OffersListAdapter(OffersListActivity.this,
                                                    null,
                                                    flatDiscountOffers,
                                                    null,
                                                    position);
                }
                catch (Exception e)
                {
                    // On failure, the earlier adapter stays in use.
                    e.printStackTrace();
                }
                lst_offers.setAdapter(adapter);
                lst_offers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }

    /***************************************
     * Asynchronous Task for Loading Custom Offers   *
     ****************************************/
    public class GetCustomOfferTask extends AsyncTask<Void, Void, ArrayList<CustomOffer>>
    {
        private final WeakReference<Activity> activityWeakRef;

        public GetCustomOfferTask(Activity context)
        {
            this.activityWeakRef = new WeakReference<>(context);
        }

        @Override
        protected ArrayList<CustomOffer> doInBackground(Void... params)
        {
            // Loads every custom offer from its DAO on the background thread.
            return customOfferDAO.getCustomOffers();
        }

        @Override
        protected void onPostExecute(ArrayList<CustomOffer> customOffers)
        {
            // Views are only updated while the activity is alive and not finishing.
            if (activityWeakRef.get() != null &&
                !activityWeakRef.get().isFinishing())
            {
                customOfferList = customOffers;
                // Sorts custom offers by title in ascending order, ignoring case, like the bonus
                // list.
                java.util.Collections.sort(customOffers, new Comparator<CustomOffer>()
                {
                    public int compare(CustomOffer obj1, CustomOffer obj2)
                    {
                        // ## Ascending order
                        return obj1.getOfferTitle().compareToIgnoreCase(obj2.getOfferTitle()); // To compare string values
                    }
                });
                try
                {
                    // The custom list goes in the third slot, and the other two are null.
                    adapter = new OffersListAdapter(OffersListActivity.this,
                                                    null,
                                                    null,
                                                    customOffers,
                                                    position);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                lst_offers.setAdapter(adapter);
                // The empty view covers the case where no custom offers exist.
                lst_offers.setEmptyView(findViewById(R.id.emptyElement));
            }
        }
    }
}
