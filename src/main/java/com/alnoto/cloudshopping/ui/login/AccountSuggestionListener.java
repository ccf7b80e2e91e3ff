/*
 * Fills the find-password account box with a tapped history suggestion and moves the cursor after
 * the text so typing continues at the end.
 */
package com.alnoto.cloudshopping.ui.login;

import com.alnoto.cloudshopping.adapter.OnHistoryItemClickListener;

class AccountSuggestionListener implements OnHistoryItemClickListener {
    final FindPwdFragment fragment;
    AccountSuggestionListener(FindPwdFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(int position, String text) {
        fragment.accountInput.setText(text);
        fragment.accountInput.setSelection(fragment.accountInput.getText().length());
    }

}
