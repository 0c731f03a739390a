package com.dratatia.interfaces;

/***
 * INTERFACE TO CALL ANY FUNCTION & PASS VALUE TO CALLING ACTIVITY
 */
public interface AlertDialogCallback<T> {
    /**
     * Called with the value the dialog hands back to the calling activity.
     */
    void alertDialogCallback(T item);
}
