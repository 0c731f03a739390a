package com.dratatia.interfaces;

/**
 *  INTERFACE TO CALL API METHOD CALLING ACTIVITY
 */
public interface OnTaskCompleted {
    /**
     * Receives the raw result string of the finished API call.
     */
    void onTaskCompleted(String result);
}
