package util;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup. A sticky item leaves the popup open after a tap.
 */
public class ActionItem {

    final int actionId;
    final String title;
    final Drawable icon;
    boolean sticky;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
