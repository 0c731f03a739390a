/*
 * Shows a list of notifications. Each row gets a heading chosen from the item's numeric type, its
 * message and creation time, and a colour scheme chosen from its status; accept and reject buttons
 * appear only while status is 0. Tapping approval types opens a detail screen, accepting types 23
 * or 24 calls the server directly, and reject asks for a reason before calling it. Click handlers,
 * dialogs and network callbacks share the position, type and statusId fields instead of passing
 * arguments, so each handler sets them before anything reads them. A successful reply writes
 * statusId into the item and redraws the list.
 */
package com.dratatia.notification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratatia.customView.CustomTextView;
import com.dratatia.rest.RetrofitClient;
import com.dratatia.supershop.R;

import java.util.ArrayList;

import model.CommonAPIResult;
import model.NotificationData;
import model.NotificationMainData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.SmartShopUtil;

/**
 * Rows come from the list given to the constructor, so a status changed through getItem appears
 * after the next notifyDataSetChanged. That is the only way a server result reaches the screen.
 */
public class NotificationAdapter extends ArrayAdapter<NotificationMainData> {

    /**
     * Used to inflate rows, read resources and preferences, build dialogs and toasts, and start
     * the detail activities.
     */
    private Context context;

    private ArrayList<NotificationMainData> list;

    private LayoutInflater inflater;

    /**
     * The progress dialog of the most recent request. Each request method replaces it, and each
     * callback dismisses whichever instance the field holds when the reply arrives.
     */
    private ProgressDialog pDialog;
    /**
     * Index of the row whose body, accept or reject button was last tapped. Dialog buttons and
     * network callbacks call getItem(position) rather than receiving the item, so a handler must
     * set this before any of them runs.
     */
    private int position = 0;
    /**
     * Status written into the row after a successful request: 1 for approve, 2 for reject, set by
     * the row's accept and reject confirmations (and the buttons in showApprovalDialog).
     */
    private int statusId = 1;
    /**
     * Notification type that showDialog and openDetailPage branch on. getView writes it for every
     * row it draws, so between clicks it holds the last drawn row's type; the click handlers
     * reload it from the tapped item before use.
     */
    private int type = 0;
    private NotificationData notificationData;
    private String manualType = "";

    /**
     * row_notification_list is both the layout passed to ArrayAdapter and the one getView inflates
     * itself, so both agree on the row's view ids.
     */
    public NotificationAdapter(Context context, ArrayList<NotificationMainData> list) {
        super(context, R.layout.row_notification_list, list	);
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reuses the holder kept as the recycled view's tag, so views are looked up once per inflated
     * row rather than once per draw. Every text, colour, visibility and listener is set again
     * below because a recycled view still carries the previous item's values.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();

        } else {
            // attachToRoot is false because the ListView adds the row itself; storing the holder
            // as the tag lets a later recycle skip the lookups.
            convertView = inflater.inflate(R.layout.row_notification_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Picks the heading from the item type. Types 5 to 30 get their own texts, and any other
        // value, such as 0 or 31, gets the plain "Notification" heading.
        switch (getItem(pos).getType()) {
            case 1:     //Types 1 to 4 are approval requests
                type = 1;
                viewHolder.txtActionType.setText("Approval from Distributor");
                break;
            case 2:
                type = 2;
                viewHolder.txtActionType.setText("Approval from Distributor");
                break;
            case 3:
                type = 3;
                viewHolder.txtActionType.setText("Approval from Stockist");
                break;
            case 4:
                type = 4;
                viewHolder.txtActionType.setText("Approval from Retailer");
                break;
            case 5:
                type = 5;
                viewHolder.txtActionType.setText("Notification for Update Category");
                break;
            case 6:
                type = 6;
                viewHolder.txtActionType.setText("Notification for Update Sub Category");
                break;
            case 7:
                type = 7;
                viewHolder.txtActionType.setText("Notification for Update Product");
                break;
            case 8:
                type = 8;
                viewHolder.txtActionType.setText("Notification for Stockist");
                break;
            case 9:
                type = 9;
                viewHolder.txtActionType.setText("Notification for Distributor");
                break;
            case 10:
                type = 10;
                viewHolder.txtActionType.setText("Notification for Retailer");
                break;
            case 11:
                type = 11;      // Above case 11 Sales, Purchase, Purchase Return, Sales Return Order or Billing
                viewHolder.txtActionType.setText("Sales Order Approval");
                break;
            case 12:
                type = 12;
                viewHolder.txtActionType.setText("Purchase Order Approval");
                break;
            case 13:
                type = 13;
                viewHolder.txtActionType.setText("Notification for Sales order approval from Stockist");
                break;
            case 14:
                type = 14;
                viewHolder.txtActionType.setText("Notification for Purchase order approval from Retailer");
                break;
            case 15:
                type = 15;
                viewHolder.txtActionType.setText("Notification for Sales order approval from Distributor");
                break;
            case 16:
                type = 16;
                viewHolder.txtActionType.setText("Notification for Purchase order approval from Distributor");
                break;
            case 17:
                type = 17;
                viewHolder.txtActionType.setText("Create Purchase Approval");
                break;
            case 18:
                type = 18;
                viewHolder.txtActionType.setText("Create Sales Approval");
                break;
            case 19:
                type = 19;
                viewHolder.txtActionType.setText("Notification for Create Sales approval from Stockist");
                break;
            case 20:
                type = 20;
                viewHolder.txtActionType.setText("Notification for Create Purchase approval from Retailer");
                break;
            case 21:
                type = 21;
                viewHolder.txtActionType.setText("Notification for Create Purchase approval from Distributor");
                break;
            case 22:
                type = 22;
                viewHolder.txtActionType.setText("Notification for Create Sales approval from Distributor");
                break;
            case 23:
                type = 23;
                viewHolder.txtActionType.setText("Purchase Return Approval");
                break;
            case 24:
                type = 24;
                viewHolder.txtActionType.setText("Sales Return Approval");
                break;
            case 25:
                type = 25;
                viewHolder.txtActionType.setText("Notification for Sales Return approval from Stockist");
                break;
            case 26:
                type = 26;
                viewHolder.txtActionType.setText("Notification for Purchase Return approval from Retailer");
                break;
            case 27:
                type = 27;
                viewHolder.txtActionType.setText("Notification for Purchase Return approval from Distributor");
                break;
            case 28:
                type = 28;
                viewHolder.txtActionType.setText("Notification for Sales Return approval from Distributor");
                break;
            case 29:
                type = 29;
                viewHolder.txtActionType.setText("Notification for Create Sales Order");
                break;
            case 30:
                type = 30;
                viewHolder.txtActionType.setText("Notification for Create Purchase Order");
                break;
            // The default branch does not write the type field, so an unknown type leaves the
            // value set by the previously drawn row.
            default:
                viewHolder.txtActionType.setText("Notification");
                break;
        }

        //Change colour according to status
        if (getItem(pos).getStatus() == 0) {
            // Status 0 means pending. Only this branch shows the accept and reject strip, and both
            // button handlers check for 0 again, so a finished item cannot be acted on twice.
            viewHolder.llApproval.setVisibility(View.VISIBLE);
            viewHolder.llNotification.setBackground(context.getResources().getDrawable(R.drawable.btn_light_grey));
            viewHolder.txtActionType.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.txtDescription.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else if (getItem(pos).getStatus() == 1) {
            // Status 1 is the value statusId holds after an approval, drawn in blue with white
            // text.
            viewHolder.llApproval.setVisibility(View.GONE);
            viewHolder.llNotification.setBackground(context.getResources().getDrawable(R.drawable.blue_btn_bg));
            viewHolder.txtActionType.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.txtDescription.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.white));
        } else if (getItem(pos).getStatus() == 2) {
            // Status 2 is the value statusId holds after a rejection, drawn in red with white
            // text.
            viewHolder.llApproval.setVisibility(View.GONE);
            viewHolder.llNotification.setBackground(context.getResources().getDrawable(R.drawable.red_btn_bg));
            viewHolder.txtActionType.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.txtDescription.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.white));
        } else if (getItem(pos).getStatus() == 3) {
            // Status 3 keeps the grey background of a pending row but switches to white text and
            // hides the buttons.
            viewHolder.llApproval.setVisibility(View.GONE);
            viewHolder.llNotification.setBackground(context.getResources().getDrawable(R.drawable.btn_light_grey));
            viewHolder.txtActionType.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.txtDescription.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Any other status, including negative values, uses the alert background with dark
            // text and no buttons.
            viewHolder.llApproval.setVisibility(View.GONE);
            viewHolder.llNotification.setBackground(context.getResources().getDrawable(R.drawable.notification_alert_bg));
            viewHolder.txtActionType.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.txtDescription.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }

        viewHolder.txtDate.setText(SmartShopUtil.getconvertedDateTime(getItem(pos).getCreatedAt()));
        viewHolder.txtDescription.setText(getItem(pos).getMessage());

        // A tap on the row body opens a detail screen only for types 1 to 4, 11, 12, 17 and 18,
        // whatever the status; every other type ignores the tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are stored before dispatch because openDetailPage branches on the
                // shared type field, not on the item it is given.
                position = pos;
                type = getItem(pos).getType();
                //Click not applicable on normal notification
                switch (getItem(pos).getType()) {
                    case 1:
                        openDetailPage(getItem(pos));
                        break;
                    case 2:
                        openDetailPage(getItem(pos));
                        break;
                    case 3:
                        openDetailPage(getItem(pos));
                        break;
                    case 4:
                        openDetailPage(getItem(pos));
                        break;
                    case 11:
                        openDetailPage(getItem(pos));
                        break;
                    case 12:
                        openDetailPage(getItem(pos));
                        break;
                    case 17:
                        openDetailPage(getItem(pos));
                        break;
                    case 18:
                        openDetailPage(getItem(pos));
                        break;
                }
            }
        });

        // Accept reacts only while the item is pending. For example, an item already marked 1 or 2
        // gets no dialog even if a stale view still shows the button.
        viewHolder.txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = pos;
                if (getItem(pos).getStatus() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.app_name));
                    builder.setMessage("Are you sure you want to accept this request?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Type is read again inside the dialog callback because rows drawn
                            // while the dialog was open may have overwritten the shared field.
                            type = getItem(pos).getType();
                            // Set before the request so its success callback marks the row with
                            // status 1.
                            statusId = 1;
                            if (type == 23 || type == 24) {     //Check Approve Api if Purchae Return or Sales Return
                                approveAPICallForSalesPurchaseReturn();
                            } else {
                                // Other types approve through the detail screen. openDetailPage
                                // starts nothing for types above 4 other than 11, 12, 17 and 18,
                                // so accepting, for example, a type 5 item only closes the dialog.
                                openDetailPage(getItem(pos));
                            }
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

        // Reject uses the same pending check. It then collects a reason in showDialog, which picks
        // the request from the shared type.
        viewHolder.txtReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = pos;
                if (getItem(pos).getStatus() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.app_name));
                    builder.setMessage("Are you sure you want to reject this request?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Refreshed for the same reason as in the accept handler. Setting
                            // statusId to 2 first lets the eventual success callback mark the row
                            // red.
                            type = getItem(pos).getType();
                            statusId = 2;
                            showDialog();
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
        // The returned view now carries the current item's texts, colours and listeners, whether
        // it was freshly inflated or recycled.
        return convertView;
    }

    /**
     * Offers approve, view and reject for the row at position. Approve only records statusId 1,
     * View closes the dialog, and Reject records 2 and opens the same reason dialog as the row
     * button, so position and type must already describe the row.
     */
    private void showApprovalDialog() {
        // No dialog appears when the item's data is null.
        if (getItem(position).getData() != null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle("Approval");
            builder.setMessage(getItem(position).getMessage());
            builder.setPositiveButton("APPROVE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    statusId = 1;
                }
            });
            builder.setNeutralButton("View", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNegativeButton("REJECT", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    statusId = 2;
                    showDialog();
                }
            });

            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }



    /**
     * Approves the sales or purchase return at position. user_type 1, 2 and 3 select the Stockist,
     * Distributor and Retailer variant of approveRejectSalesPurchaseReturn. Each request sends the
     * type as a string (23 becomes "23"), action code "1", the transaction id, an empty reason,
     * the shop keeper id read from the local shop_keeper table, and the stored user id and token.
     */
    private void approveAPICallForSalesPurchaseReturn() {
        // Not cancelable, so back and outside touches cannot close it; only the reply and failure
        // callbacks below dismiss it.
        pDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pDialog.setTitle("SuperSales");
        pDialog.setMessage(Html.fromHtml("<b>Connecting-To-Server</b>"));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        // user_type must hold a decimal integer string, since parseInt throws
        // NumberFormatException otherwise. Values other than 1, 2 and 3 match no branch and send
        // no request.
        int userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_type"));
        if (userType == 1) {
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseReturnStockist(getItem(position).getType() + "", "1", getItem(position).getTransactionID(),
                    "", SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            // On Android, Retrofit runs the call in the background and delivers onResponse or
            // onFailure on the main thread, which lets these callbacks show toasts and refresh the
            // list directly.
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    // Reply status "1" is success, "4" ends the session through
                    // SmartShopUtil.logout, and any other code only shows the server message. On
                    // success the item takes statusId, 1 here, and notifyDataSetChanged redraws it
                    // in blue without buttons.
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    // Reached on every reply branch, so the progress dialog closes whatever code
                    // came back.
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                // A network or conversion failure only closes the progress dialog. The item keeps
                // status 0, so its buttons stay available for another attempt.
                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        } else if (userType == 2) {
            // Same arguments and reply handling as the user_type 1 branch, sent to the Distributor
            // variant.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseReturnDistributor(getItem(position).getType() + "", "1", getItem(position).getTransactionID(),
                    "", SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();

                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        } else if (userType == 3) {
            // Same arguments and reply handling again, sent to the Retailer variant.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseReturnRetailer(getItem(position).getType() + "", "1", getItem(position).getTransactionID(),
                    "", SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        }
    }

    /**
     * Rejects an approval request of type 3 or 4 through approveRejectDistributor. It sends action
     * code "2", the transaction id, nulls in the slots a reject leaves empty, and the typed reason
     * as the sixth argument. Unlike the order, billing and return methods, it ignores user_type.
     */
    private void rejectAPICallForDistributor(String message) {
        pDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pDialog.setTitle("SuperSales");
        pDialog.setMessage(Html.fromHtml("<b>Connecting-To-Server</b>"));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        // Ten arguments in order: type string, "2", transaction id, null, null, reason, null, shop
        // keeper id, user id, token.
        Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectDistributor(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                null, null, message, null, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
        objCall.enqueue(new Callback<CommonAPIResult>() {
            @Override
            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                CommonAPIResult resultData = response.body();
                // On "1" the item takes statusId, which the reject handler set to 2, so the row
                // redraws in red and its buttons disappear.
                if (resultData.getStatus().equals("1")) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    getItem(position).setStatus(statusId);
                    notifyDataSetChanged();
                } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(context);
                } else {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }

                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        });
    }

    /**
     * Rejects a type 1 approval request. It has the same argument layout and reply handling as
     * rejectAPICallForDistributor, but is sent to approveRejectStockist.
     */
    private void rejectAPICallForStockist(String message) {
        pDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pDialog.setTitle("SuperSales");
        pDialog.setMessage(Html.fromHtml("<b>Connecting-To-Server</b>"));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();


        Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectStockist(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                null, null, message, null, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
        objCall.enqueue(new Callback<CommonAPIResult>() {
            @Override
            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                CommonAPIResult resultData = response.body();
                // Success writes statusId 2 into the item; "4" logs out; any other code only shows
                // the message.
                if (resultData.getStatus().equals("1")) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    getItem(position).setStatus(statusId);
                    notifyDataSetChanged();
                } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(context);
                } else {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }

                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        });
    }

    /**
     * Rejects a type 2 approval request, sent to approveRejectRetailer with the same ten-argument
     * layout.
     */
    private void rejectAPICallForRetailer(String message) {
        pDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pDialog.setTitle("SuperSales");
        pDialog.setMessage(Html.fromHtml("<b>Connecting-To-Server</b>"));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectRetailer(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                null, null, message, null, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
        objCall.enqueue(new Callback<CommonAPIResult>() {
            @Override
            public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                CommonAPIResult resultData = response.body();
                // Success writes statusId 2 into the item; "4" logs out; any other code only shows
                // the message.
                if (resultData.getStatus().equals("1")) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    getItem(position).setStatus(statusId);
                    notifyDataSetChanged();
                } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    SmartShopUtil.logout(context);
                } else {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }

                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        });
    }

    /**
     * Rejects a sales or purchase order approval (types 11 and 12). user_type picks the Stockist,
     * Distributor or Retailer variant of approveRejectOrder, as in the return approval.
     */
    private void rejectAPICallForSalesPurchase(String message) {
        pDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pDialog.setTitle("SuperSales");
        pDialog.setMessage(Html.fromHtml("<b>Connecting-To-Server</b>"));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        int userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_type"));
        if (userType == 1) {
            // Nine arguments: type string, "2", transaction id, "0", null, reason, shop keeper id,
            // user id, token. That is one fewer than the approval-request rejects, which carry an
            // extra null slot.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectOrderStockist(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    "0", null, message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    // Success marks the order row with statusId 2; "4" logs out; any other code
                    // only shows the message.
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        } else if (userType == 2) {
            // Same arguments and reply handling as the user_type 1 branch, sent to the Distributor
            // order endpoint.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectOrderDistributor(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    "0", null, message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        } else if (userType == 3) {
            // Same arguments and reply handling again, sent to the Retailer order endpoint.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectOrderRetailer(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    "0", null, message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        }
    }

    /**
     * Rejects a billing approval (types 17 and 18). It uses the same nine-argument layout as the
     * order rejects, sent to the approveRejectSalesPurchase variant chosen by user_type.
     */
    private void rejectAPICallForSalesPurchaseBilling(String message) {
        pDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pDialog.setTitle("SuperSales");
        pDialog.setMessage(Html.fromHtml("<b>Connecting-To-Server</b>"));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        int userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_type"));
        if (userType == 1) {
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseStockist(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    "0", null, message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    // Success marks the billing row with statusId 2; "4" logs out; any other code
                    // only shows the message.
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        } else if (userType == 2) {
            // Distributor variant of the billing reject, otherwise identical.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseDistributor(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    "0", null, message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        } else if (userType == 3) {
            // Retailer variant of the billing reject, otherwise identical.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseRetailer(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    "0", null, message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        }
    }

    /**
     * Rejects a sales or purchase return (types 23 and 24). It calls the same three endpoints as
     * approveAPICallForSalesPurchaseReturn with code "2", and the typed reason takes the place of
     * the empty string sent on approval.
     */
    private void rejectAPICallForSalesPurchaseReturn(String message) {
        pDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pDialog.setTitle("SuperSales");
        pDialog.setMessage(Html.fromHtml("<b>Connecting-To-Server</b>"));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        int userType = Integer.parseInt(SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_type"));
        if (userType == 1) {
            // Seven arguments: type string, "2", transaction id, reason, shop keeper id, user id,
            // token.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseReturnStockist(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    // Success marks the return row with statusId 2; "4" logs out; any other code
                    // only shows the message.
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        } else if (userType == 2) {
            // Distributor variant of the return reject, otherwise identical.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseReturnDistributor(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        } else if (userType == 3) {
            // Retailer variant of the return reject, otherwise identical.
            Call<CommonAPIResult> objCall = RetrofitClient.getInterface().approveRejectSalesPurchaseReturnRetailer(getItem(position).getType() + "", "2", getItem(position).getTransactionID(),
                    message, SmartShopUtil.getDB(context).getSingleColumnShopKeeper("id", "shop_keeper"), SmartShopUtil.ReadSharePrefrenceSettingsString(context, "user_id"),
                    SmartShopUtil.ReadSharePrefrenceSettingsString(context, "token_id"));
            objCall.enqueue(new Callback<CommonAPIResult>() {
                @Override
                public void onResponse(Call<CommonAPIResult> call, Response<CommonAPIResult> response) {
                    CommonAPIResult resultData = response.body();
                    if (resultData.getStatus().equals("1")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        getItem(position).setStatus(statusId);
                        notifyDataSetChanged();
                    } else if (resultData.getStatus().equalsIgnoreCase("4")) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        SmartShopUtil.logout(context);
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CommonAPIResult> call, Throwable t) {
                    if (pDialog != null && pDialog.isShowing())
                        pDialog.dismiss();
                }
            });
        }
    }

    /**
     * Collects a rejection reason, then dispatches on the shared type: 1 goes to the stockist
     * reject, 2 to the retailer reject, 3 or 4 to the distributor reject, 11 or 12 to the order
     * reject, 17 or 18 to the billing reject, and 23 or 24 to the return reject. Callers set type
     * and statusId to 2 before calling, and position must still name the row.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reject_msg);
        // Not cancelable, so only the Cancel and OK buttons below close it.
        dialog.setCancelable(false);


        final EditText eTxtMsg = (EditText) dialog.findViewById(R.id.et_reason);
        // Clears any error shown on the field as soon as it holds non-blank text; only
        // onTextChanged does work, and the other two callbacks are empty.
        eTxtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (eTxtMsg.getText().toString().trim().length() > 0) {
                    eTxtMsg.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed both for this check and when sent, so "  late  " is sent
                // as "late" and an all-space entry counts as empty.
                if (eTxtMsg.getText().toString().trim().length() > 0) {
                    if (type == 1) {
                        rejectAPICallForStockist(eTxtMsg.getText().toString().trim());
                    } else if (type == 2) {
                        rejectAPICallForRetailer(eTxtMsg.getText().toString().trim());
                    } else if (type == 3 || type == 4) {
                        rejectAPICallForDistributor(eTxtMsg.getText().toString().trim());
                    } else if (type == 11 || type == 12) {
                        rejectAPICallForSalesPurchase(eTxtMsg.getText().toString().trim());
                    } else if (type == 17 || type == 18) {
                        rejectAPICallForSalesPurchaseBilling(eTxtMsg.getText().toString().trim());
                    } else if (type == 23 || type == 24) {
                        rejectAPICallForSalesPurchaseReturn(eTxtMsg.getText().toString().trim());
                    }
                }
                // Closes in every case. A blank reason, or a type outside the listed pairs such as
                // 5, ends the reject with no request and no message.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts a detail screen for the given item. The screen is chosen by the shared type field,
     * not by the item: 4 or less opens ApprovalDetailActivity, 11 or 12 the order screen, 17 or 18
     * the billing screen, and any other value starts nothing. The item travels as a Serializable
     * extra under the key "value", which the detail activities read back.
     */
    private void openDetailPage(NotificationMainData notificationMainData) {
        Bundle bundle;
        if (type <= 4) {     //APPROVAL
            Intent intent = new Intent(context, ApprovalDetailActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("value", notificationMainData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (type == 11 || type == 12) {      //Sales Order or Purchase Order Approve
            Intent intent = new Intent(context, SalesPurchaseOrderApprovalDetailActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("value", notificationMainData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (type == 17 || type == 18) {      //Sales Billing or Purchase Billing Approve
            Intent intent = new Intent(context, SalesPurchaseBillingApprovalDetailActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("value", notificationMainData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    /**
     * Holds one row's views so getView finds them only once per inflated row. ButterKnife.bind
     * fills the annotated fields through NotificationAdapter$ViewHolder_ViewBinding, which fails
     * if any of these ids is missing from the row layout.
     */
    class ViewHolder {
        /**
         * The fields are package-visible because the binding class assigns them directly.
         */
        @BindView(R.id.txt_action_type)
        CustomTextView txtActionType;
        @BindView(R.id.txt_description)
        CustomTextView txtDescription;
        @BindView(R.id.ll_notification)
        LinearLayout llNotification;
        @BindView(R.id.txt_date)
        CustomTextView txtDate;
        @BindView(R.id.txt_accept)
        CustomTextView txtAccept;
        @BindView(R.id.txt_reject)
        CustomTextView txtReject;
        @BindView(R.id.ll_approval)
        LinearLayout llApproval;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
