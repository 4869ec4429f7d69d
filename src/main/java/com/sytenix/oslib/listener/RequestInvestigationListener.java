/*
 * Result of a satisfaction-survey request: a result string, or the exception.
 */
package com.sytenix.oslib.listener;

public interface RequestInvestigationListener {
    void onError(Exception e);

    void onSuccess(String result);
}
