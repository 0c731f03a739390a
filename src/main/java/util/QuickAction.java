/*
 * Shows its items in a vertical LinearLayout inside a focusable PopupWindow with a white
 * background. addActionItem turns each ActionItem into a TextView row appended to that layout. A
 * row tap reports the row's position and the item's action id to the single registered listener,
 * then closes the popup unless the item is sticky. show drops the popup below its anchor view.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup with a vertical list of action items, shown below the view it is anchored to.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final Context context;
    private final PopupWindow mWindow;
    private final LinearLayout mTrack;
    private final List<ActionItem> actionItems = new ArrayList<>();
    private OnActionItemClickListener mItemClickListener;

    public QuickAction(Context context) {
        this.context = context;
        mTrack = new LinearLayout(context);
        mTrack.setOrientation(LinearLayout.VERTICAL);
        // The final true makes the window focusable, so it takes key and touch focus while open;
        // WRAP_CONTENT sizes it to its rows.
        mWindow = new PopupWindow(mTrack, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background set and outside touches allowed, a tap outside the popup closes it.
        mWindow.setOutsideTouchable(true);
    }

    public void addActionItem(final ActionItem action) {
        // pos is read before the add, so the first item gets 0 and the second 1, matching the
        // index that getActionItem takes.
        final int pos = actionItems.size();
        actionItems.add(action);
        // This converts 12 dp to pixels; at density 2.0 it gives 24, so a row gets 24 px of
        // padding on the left, top and bottom and 48 px on the right.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView row = new TextView(context);
        row.setText(action.title);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, 2 * pad, pad);
        row.setCompoundDrawablePadding(pad);
        row.setCompoundDrawablesWithIntrinsicBounds(action.icon, null, null, null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the items are added still
                // receives taps; with no listener set, a tap only closes the popup.
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(QuickAction.this, pos, action.actionId);
                if (!action.sticky)
                    dismiss();
            }
        });
        mTrack.addView(row);
    }

    public ActionItem getActionItem(int index) {
        return actionItems.get(index);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void show(View anchor) {
        mWindow.showAsDropDown(anchor);
    }

    // The popup keeps the platform's own animation; the style number is not used.
    public void setAnimStyle(int animStyle) {
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
