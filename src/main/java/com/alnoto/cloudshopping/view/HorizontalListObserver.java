/*
 * Passes adapter notifications on to the list: a change sets dataChanged under the list's lock, an
 * invalidation calls reset, and both cases redraw and request a new layout.
 */
package com.alnoto.cloudshopping.view;

import android.database.DataSetObserver;

class HorizontalListObserver extends DataSetObserver {
    
    final HorizontialListView list;
    
    HorizontalListObserver(HorizontialListView main) {
        this.list = main;
    }
    
    @Override
    public void onChanged() {
        synchronized(this.list){
            this.list.dataChanged = true;
        }
        this.list.invalidate();
        this.list.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.list.reset();
        this.list.invalidate();
        this.list.requestLayout();
    }

}
