/*
 * Shows the shop keeper's approvals in a pull-to-refresh list fetched from the server. Each resume
 * and each pull calls reload, which resets the list and page counter and then calls getApprovals.
 * getApprovals sends an asynchronous request, and its callback appends the returned items to the
 * shared notificationDetails list, creating the adapter on the first page and notifying it on
 * later ones. A scroll listener can call getApprovals again when the list reaches its end. The
 * loadingMore flag, pageNO and totalPage are shared between the scroll listener, reload and the
 * callback.
 */
package com.dratatia.notification;

import android.content.BroadcastReceiver;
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

public class ApprovalFragment extends BaseFragment {
    ListView listNotification;
    View loadMoreView;
    NotificationAdapter notificationAdapter = null;
    /**
     * Backing list shared with the adapter: reload replaces it and the response callback appends
     * to it, so the adapter built for page one sees later items through notifyDataSetChanged.
     */
    private ArrayList<NotificationMainData> notificationDetails;
    private int pageNO = 1;
    private int pageSize = 20;
    private int totalPage = 1;
    /**
     * Set true once the server returns no items or totalPage is 1, which stops the scroll listener
     * from requesting more until reload sets it back to false.
     */
    private boolean loadingMore = false;
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.pull_refresh_list) PullToRefreshView mPullRefreshListView;
    @BindView(R.id.progressBar_notification) ProgressBar progressBar;
    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_notifications, container, false);

        // Binding must run before init, because init reads the bound pull-to-refresh view to get
        // its inner ListView.
        ButterKnife.bind(this, view);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.otf");
        setAppFont((ViewGroup) view.getRootView(), typeface);
        init();
        listNotification.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: a first visible row of 15 with 5 rows visible gives 20, which equals a
                // total of 20 items, so the bottom has been reached.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if (totalPage != 1 && (lastInScreen == totalItemCount) && !(loadingMore)) {
                    // The count is checked because onScroll can fire before any row is laid out,
                    // when 0 + 0 equals an empty total of 0.
                    if (visibleItemCount > 0) {
                        Log.e("NotificationAct", "lastScreen==" + lastInScreen);
                        Log.e("NotificationAct", "firstVisibleItem==" + firstVisibleItem);
                        Log.e("NotificationAct", "visibleItemCount==" + visibleItemCount);
                        Log.e("NotificationAct", "totalItemCount==" + totalItemCount);
                        getApprovals();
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
                // The pull indicator is ended at once, and reload's request shows progress through
                // showProgressDialog instead.
                mPullRefreshListView.onRefreshComplete();
                reload(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches from page one each time the fragment becomes visible again.
        reload(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.getContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Without a connection only an alert is shown, and the list keeps its current contents.
     */
    private void reload(boolean isRecReload) {
        if (SmartShopUtil.checkInternet(getActivity())) {
            // A fresh list and pageNO = 1 make the callback build a new adapter instead of
            // appending to the old one.
            notificationDetails = new ArrayList<>();
            pageNO = 1;
            loadingMore = false;
            Log.e("Approvals", "reload called.");
            getApprovals();

            // The old footer is removed before loadMoreView is replaced, so the list never keeps a
            // footer whose reference has been lost.
            listNotification.removeFooterView(loadMoreView);
            loadMoreView = ((LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loadmore,
                    null, false);

        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("No Internet Connection")
                    .setMessage("You don't have internet connection.")
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            }).show();
        }
    }


    private void getApprovals() {
        Log.e("Approvals", "Call API, page No.==> " + pageNO);
        try {
            showProgressDialog();
            // The request carries the shop keeper id read from the local shop_keeper table and the
            // user_id and token_id stored in shared preferences.
            Call<NotificationResult> mCall = RetrofitClient.getInterface().getApprovals(SmartShopUtil.getDB(getActivity()).getSingleColumnShopKeeper("id","shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "user_id"), SmartShopUtil.ReadSharePrefrenceSettingsString(getActivity(), "token_id"));
            mCall.enqueue(new Callback<NotificationResult>() {
                @Override
                public void onResponse(Call<NotificationResult> call, Response<NotificationResult> response) {
                    NotificationResult result = response.body();
                    // A null body, as Retrofit gives for an unsuccessful response, only hides the
                    // progress indicator.
                    if (result == null) {
                        hideProgressDialog();
                        return;
                    }
                    if (result.getStatus().equals("1")) {
                        // With a single page there is nothing more to load, so further
                        // scroll-triggered requests are blocked and the footer is removed.
                        if (totalPage == 1) {
                            loadingMore = true;
                            listNotification.removeFooterView(loadMoreView);
                        }

                        if (result.getData() != null && result.getData().size() > 0) {
                            notificationDetails.addAll(result.getData());
                            // Only page one creates and attaches the adapter. Later pages reuse
                            // it, since it wraps the same list that addAll just grew. pageNO then
                            // advances, so a later response notifies the existing adapter instead
                            // of creating one.
                            if (pageNO == 1) {
                                notificationAdapter = new NotificationAdapter(getActivity(), notificationDetails);
                                listNotification.setAdapter(notificationAdapter);
                            } else {
                                notificationAdapter.notifyDataSetChanged();
                            }
                            ++pageNO;
                        } else {
                            // An empty or missing data list marks the end: loading stops and the
                            // footer is removed.
                            loadingMore = true;
                            listNotification.removeFooterView(loadMoreView);
                        }
                    } else if (result.getStatus().equalsIgnoreCase("4")) {
                        toast(response.body().getMessage());
                        SmartShopUtil.logout(getActivity());
                    } else {
                        // Any other status shows the server message. If that message is exactly
                        // "No Approval Data Found" (case ignored), rows already shown are cleared.
                        if ((response.body().getMessage().equalsIgnoreCase("No Approval Data Found")) && notificationAdapter != null) {
                            notificationAdapter.clear();
                        }
                        toast(response.body().getMessage());
                    }
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<NotificationResult> call, Throwable t) {
                    Log.e(TAG, "onFailure: ", t);
                    hideProgressDialog();
                }
            });
        } catch (Exception e) {
            // Errors thrown while building or enqueuing the request are printed, and the progress
            // indicator is hidden so it does not stay on screen.
            e.printStackTrace();
            hideProgressDialog();
        }

    }
}
