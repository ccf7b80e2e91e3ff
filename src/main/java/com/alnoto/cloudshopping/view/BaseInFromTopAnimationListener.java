/*
 * Relays animation events to a BaseInFromTopLayout. The start reports the panel as hidden and the
 * end reports it as shown, while repeats are ignored.
 */
package com.alnoto.cloudshopping.view;

import android.view.animation.Animation;

class BaseInFromTopAnimationListener implements Animation.AnimationListener{
	
	final BaseInFromTopLayout layout;
	
	BaseInFromTopAnimationListener(BaseInFromTopLayout layout){
		this.layout = layout;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		layout.notifyPanelShown();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		layout.notifyPanelHidden();
	}
}
