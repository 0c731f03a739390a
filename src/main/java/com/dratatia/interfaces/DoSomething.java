package com.dratatia.interfaces;

/**
 * INTERFACE TO CALL ANY FUNCTION FROM CALLING ACTIVITY
 */

public interface DoSomething {
    /**
     * Run by the caller once the work finishes; no result is passed.
     */
    void doPostExecute();
}
