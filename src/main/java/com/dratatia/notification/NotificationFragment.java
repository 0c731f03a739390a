/*
 * Shows the server's notifications in a pull-to-refresh list. onCreateView binds the views and
 * wires the refresh listener through init. It then calls reload, which resets the paging state and
 * calls getNotifications. getNotifications sends an asynchronous Retrofit request, appends the
 * returned items to notificationDetails, and either builds the adapter (first page) or refreshes
 * it (later pages). pageNO, loadingMore and totalPage are shared by the scroll listener and the
 * response callback to decide whether another request may start, and a status of 4 logs the user
 * out.
 */
package com.dratatia.notification;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.BaseFragment;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.NotificationMainData;
import model.NotificationResult;

import pulltorefresh.PullToRefreshBase;
import pulltorefresh.PullToRefreshView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

public class NotificationFragment extends BaseFragment {
    /**
     * Backing list handed to the adapter; reload replaces it with a new empty list, so the first
     * response after a reload has to build a new adapter over it.
     */
    private ArrayList<NotificationMainData> notificationDetails;
    private NotificationAdapter notificationAdapter=null;
    /**
     * pageNO counts pages received since the last reload and restarts at 1; while totalPage is 1
     * the scroll listener returns at once and never asks for more.
     */
    private int pageNO = 1, pageSize = 20, totalPage = 1;
    /**
     * True once paging is over; the scroll listener only starts a fetch while it is false.
     */
    private boolean loadingMore;
    private ListView listNotification;
    /**
     * Footer inflated by reload and removed from the list whenever paging stops.
     */
    View loadMoreView;
    private String TAG=getClass().getSimpleName();

    @BindView(R.id.pull_refresh_list)
    PullToRefreshView mPullRefreshListView;
    @BindView(R.id.progressBar_notification)
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_notifications, container, false);
        ButterKnife.bind(this, view);
        // Loads the Roboto font from the activity's assets and passes it with the root of the
        // inflated view to setAppFont.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.otf");
        setAppFont((ViewGroup) view.getRootView(), font);
        // init must run before reload, because reload, the callbacks and the scroll listener all
        // use listNotification, which init takes from the pull-to-refresh view.
        init();
        reload(true);

        listNotification.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Here we don't care about the event state.
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // Index just past the last visible row; it equals totalItemCount at the bottom of
                // the list. Example: first 15, visible 5, total 20 gives 20, so a fetch starts if
                // loadingMore is still false.
                final int lastScreen = firstVisibleItem + visibleItemCount;
                if (totalPage == 1) {
                    return;
                } else {
                    // visibleItemCount > 0 skips scroll callbacks made before any row is laid out.
                    if (lastScreen == totalItemCount && !loadingMore && visibleItemCount > 0) {

                        Log.e("NotificationAct", "lastScreen==" + lastScreen);
                        Log.e("NotificationAct", "firstVisibleItem==" + firstVisibleItem);
                        Log.e("NotificationAct", "visibleItemCount==" + visibleItemCount);
                        Log.e("NotificationAct", "totalItemCount==" + totalItemCount);
                        getNotifications();
                    }
                }
            }
        });
        return view;
    }

    private void init() {
        listNotification = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is closed at once, before the request; the progress dialog in
                // getNotifications shows the loading instead.
                mPullRefreshListView.onRefreshComplete();
                reload(false);
            }
        });
    }

    private void reload(boolean isLoadFirst) {
        // Without a connection nothing is reset, so the current list stays on screen and only the
        // dialog appears.
        if (SmartShopUtil.checkInternet(getActivity())) {
            notificationDetails = new ArrayList<>();
            pageNO = 1;
            loadingMore = false;
            Log.e("Notification","reload called.");
            getNotifications();
            // Drops the previous footer before a fresh one is inflated for this reload.
            listNotification.removeFooterView(loadMoreView);
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            loadMoreView = layoutInflater.inflate(R.layout.loadmore, null, false);
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("No Internet Connection")
                    .setMessage("You don't have internet connection.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).show();
        }
    }

    private void getNotifications() {
        try {

            // Every exit path below, including the catch, hides this dialog again.
            showProgressDialog();
            // The request carries the shop keeper id read from the local database and the user and
            // token ids read from shared preferences.
            Call notificationCall= RetrofitClient.getInterface().getNotifications(
                    SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id","shop_keeper"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "token_id"));
            notificationCall.enqueue(new Callback<NotificationResult>() {
                @Override
                public void onResponse(Call<NotificationResult> call, Response<NotificationResult> response) {
                    // Retrofit gives a null body for an unsuccessful response; that case only
                    // hides the dialog and leaves the list as it was.
                    NotificationResult result=response.body();
                    if (result == null) {
                        hideProgressDialog();
                        return;
                    }
                    if(result.getStatus().equals("1")){
                        // With a single page, loadingMore is set here, so the scroll listener
                        // stops requesting.
                        if (totalPage == 1) {
                            loadingMore = true;
                            listNotification.removeFooterView(loadMoreView);
                        }
                        if (result.getData() != null && result.getData().size() > 0) {
                            notificationDetails.addAll(result.getData());
                            // pageNO is still 1 only for the first non-empty success after a
                            // reload, so that response creates the adapter over the new list;
                            // later pages append to the same list and just notify.
                            if (pageNO == 1) {
                                notificationAdapter = new NotificationAdapter(getActivity(), notificationDetails);
                                listNotification.setAdapter(notificationAdapter);
                            } else {
                                notificationAdapter.notifyDataSetChanged();
                            }
                            pageNO = pageNO + 1;
                        } else {
                            // An empty page ends paging and removes the footer.
                            loadingMore = true;
                            listNotification.removeFooterView(loadMoreView);
                        }
                    } else if (result.getStatus().equalsIgnoreCase("4")) {
                        // Status 4 shows the server's message, then logs out through
                        // SmartShopUtil.
                        toast(response.body().getMessage());
                        SmartShopUtil.logout(getActivity());
                    } else {
                        toast(response.body().getMessage());
                        // Only this message, case ignored, empties a list that already has items;
                        // any other message leaves the list unchanged.
                        if (response.body().getMessage().equalsIgnoreCase("No Notification Data Found")) {
                            if (notificationDetails != null && notificationDetails.size() > 0) {
                                notificationDetails.clear();
                                notificationAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<NotificationResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    // A network failure leaves the list and paging state untouched, so pulling to
                    // refresh retries from page 1.
                    hideProgressDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

}
