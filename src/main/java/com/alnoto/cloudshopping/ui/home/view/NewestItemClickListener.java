/*
 * Handles taps inside one newest-item row of LayoutViewNewest. The container opens the goods
 * detail screen for the stored code id, and the subtitle opens the personal page for the stored
 * userWeb. Any other view is ignored, and both screens are started from the owner's context.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class NewestItemClickListener implements View.OnClickListener {
  final LayoutViewNewest owner;
  private int codeID;
  private String userWeb;

  public NewestItemClickListener(LayoutViewNewest owner, int codeID, String userWeb) {
    this.owner = owner;
    this.codeID = codeID;
    this.userWeb = userWeb;
  }

  @Override
  public void onClick(View view) {
    Intent intent;
    switch (view.getId()) {
      default:
        return;

      // Only codeID carries a real value here; goodsID is sent as 0, the same pairing
      // GoCodeDetailRunnable uses.
      case R.id.container:
        intent = new Intent(this.owner.context, GoodsDetailActivity.class);
        intent.putExtra("goodsID", 0);
        intent.putExtra("codeID", this.codeID);
        this.owner.context.startActivity(intent);
        return;

      case R.id.subtitle:
        intent = new Intent(this.owner.context, PersonalPageActivity.class);
        intent.putExtra("userWeb", this.userWeb);
        this.owner.context.startActivity(intent);
        return;
    }
  }
}
