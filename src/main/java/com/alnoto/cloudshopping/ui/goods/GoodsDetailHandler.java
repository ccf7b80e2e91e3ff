/*
 * Handler that turns message codes from the detail screen into activity calls: 0 and 1 set the
 * view state, 12 refreshes the cart badge, 18 reloads with loadData(true), and 6 and 9 drive a
 * countdown-then-reload sequence.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Handler;
import android.os.Message;

import com.alnoto.cloudshopping.service.RaffleService;

class GoodsDetailHandler extends Handler {
	final GoodsDetailActivity activity;
	
	GoodsDetailHandler(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 0:
    		activity.updateViewState(0);
    		break;
    	case 1:
    		activity.updateViewState(1);
    		break;
    	case 6:
    		// pendingCode moves from 0 to 1 here, to 2 on message 9, and back to 0 when
    		// GoodsDetailLoadTask finishes, so message 9 reloads at most once per load.
    		if (activity.pendingCode == 0) {
    			activity.pendingCode = 1;
    		}
    		activity.refreshCountdown();
    		break;
    	case 9:
    		if (activity.goodsDetail != null && RaffleService.raffledGoodsResults.containsKey(activity.goodsDetail.getCodeID())
    				&& 1 == activity.pendingCode) {
    			activity.pendingCode = 2;
    			activity.loadData(false);
    		}
    		break;
    	case 12:
            activity.refreshCartBadge();
    		break;
    	case 18:
    		activity.loadData(true);
    		break;
    	default:
    		break;
    	}

    	super.handleMessage(msg);
    }
}
