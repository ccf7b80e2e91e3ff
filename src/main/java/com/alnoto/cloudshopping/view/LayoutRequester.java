/*
 * Runnable that requests a new layout pass on its CustomListView each time it is run.
 */
package com.alnoto.cloudshopping.view;

class LayoutRequester implements Runnable {

    final CustomListView view;
    
    LayoutRequester(CustomListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
