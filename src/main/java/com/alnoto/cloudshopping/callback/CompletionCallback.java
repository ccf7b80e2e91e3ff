/*
 * Single no-argument callback signalling that some operation has finished.
 */
package com.alnoto.cloudshopping.callback;

public interface CompletionCallback {
    void onCompleted();
}
