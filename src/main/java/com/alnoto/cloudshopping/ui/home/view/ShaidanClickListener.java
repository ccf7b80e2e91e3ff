package com.alnoto.cloudshopping.ui.home.view;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.object.HomeShaidan;
import com.alnoto.cloudshopping.ui.goods.ShaidanDetailActivity;

class ShaidanClickListener implements View.OnClickListener {
  final LayoutViewShaidan owner;
  private final HomeShaidan post;

  ShaidanClickListener(LayoutViewShaidan paramOwner, HomeShaidan paramHomeShaidan) {
    this.owner = paramOwner;
    this.post = paramHomeShaidan;
  }

  @Override
  public void onClick(View paramView) {
    Intent localIntent = new Intent(this.owner.getContext(), ShaidanDetailActivity.class);
    localIntent.putExtra("postID", this.post.getPostID());
    this.owner.getContext().startActivity(localIntent);
  }
}
