/*
 * Runs ShaidanActivity's loadPosts, so that reload can be posted or scheduled as a Runnable.
 */
package com.alnoto.cloudshopping.ui.goods;

class ShaidanUpdateRunnable implements Runnable {
    final ShaidanActivity shaidanActivity;

    ShaidanUpdateRunnable(ShaidanActivity activity) {
        shaidanActivity = activity;
    }

    public void run() {
        shaidanActivity.loadPosts();
    }
}
