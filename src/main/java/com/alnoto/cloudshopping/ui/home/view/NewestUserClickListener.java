package com.alnoto.cloudshopping.ui.home.view;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class NewestUserClickListener implements View.OnClickListener {
  final LayoutViewNewest owner;
  private String userWeb;

  public NewestUserClickListener(LayoutViewNewest paramOwner, String paramString) {
    this.owner = paramOwner;
    this.userWeb = paramString;
  }

  @Override
  public void onClick(View paramView) {
    Intent localIntent = new Intent(this.owner.context, PersonalPageActivity.class);
    localIntent.putExtra("userWeb", this.userWeb);
    this.owner.context.startActivity(localIntent);
  }
}
