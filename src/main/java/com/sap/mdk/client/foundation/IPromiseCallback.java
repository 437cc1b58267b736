package com.sap.mdk.client.foundation;

/**
 * The promise a bridge call settles: resolve and reject are each handed in as one of these, and the
 * bridge calls onResolve on the first or onRejected on the second.
 */
public interface IPromiseCallback {

    void onResolve(Object result);

    /**
     * @param code    an error code, may be empty or null
     * @param message the message for the caller
     * @param e       the cause, or null
     */
    void onRejected(String code, String message, Exception e);
}
