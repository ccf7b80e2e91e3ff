/*
 * Click handler for the ok button of the post prompt. It launches ReleasePostSingleActivity for
 * the goods' codeID with postFlag 14 under request code 10, then closes the dialog.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.account.ReleasePostSingleActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class PostReleaseClickListener implements View.OnClickListener {

	private final GlobalDialog dialog;
	final OrderPostCheckCallback outer;
	
	PostReleaseClickListener(OrderPostCheckCallback outer, GlobalDialog dialog){
	    this.outer = outer;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.fragmentRef.get().getActivity(), ReleasePostSingleActivity.class);
		intent.putExtra("postFlag", 14);
		intent.putExtra("codeID", outer.fragmentRef.get().goods.getCodeID());
		// Launched from the fragment, so the result comes back to the fragment's onActivityResult.
		outer.fragmentRef.get().startActivityForResult(intent, 10);
		dialog.dismiss();
	}

}
