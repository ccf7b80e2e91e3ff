/*
 * Opens the personal page for one user from the newest list whichever view was tapped, passing the
 * stored userWeb string as the "userWeb" extra and starting from the owner's context.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class NewestUserClickListener implements View.OnClickListener {
  final LayoutViewNewest owner;
  private String userWeb;

  public NewestUserClickListener(LayoutViewNewest owner, String userWeb) {
    this.owner = owner;
    this.userWeb = userWeb;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.owner.context, PersonalPageActivity.class);
    intent.putExtra("userWeb", this.userWeb);
    this.owner.context.startActivity(intent);
  }
}
