/*
 * Opens the detail screen of one shared post when its view is tapped, passing the post's id as the
 * "postID" extra and starting from the owning LayoutViewShaidan's context; the view's id is never
 * checked.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.object.HomeShaidan;
import com.alnoto.cloudshopping.ui.goods.ShaidanDetailActivity;

class ShaidanClickListener implements View.OnClickListener {
  final LayoutViewShaidan owner;
  private final HomeShaidan post;

  ShaidanClickListener(LayoutViewShaidan owner, HomeShaidan post) {
    this.owner = owner;
    this.post = post;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.owner.getContext(), ShaidanDetailActivity.class);
    intent.putExtra("postID", this.post.getPostID());
    this.owner.getContext().startActivity(intent);
  }
}
