/*
 * Asks the list for a new layout each time it runs.
 */
package com.alnoto.cloudshopping.view;

class LayoutRunnable implements Runnable {
    
    final HorizontialListView list;
    
    LayoutRunnable(HorizontialListView main) {
        this.list = main;
    }

    @Override
    public void run() {
        this.list.requestLayout();
    }
    
}
