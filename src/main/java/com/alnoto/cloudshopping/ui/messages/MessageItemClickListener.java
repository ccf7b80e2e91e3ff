/*
 * Click handler for one message-center row, built by the adapter on each bind with the row's
 * position and entry. A click on the content or divider asks for confirmation before deleting the
 * conversation. A click on the avatar opens that user's personal page.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MessageNotify;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class MessageItemClickListener implements View.OnClickListener {
    MessageNotify notify;
    int position;
    final MessageNotifyAdapter adapter;

    public MessageItemClickListener(MessageNotifyAdapter adapter, int position, MessageNotify notify) {
        this.adapter = adapter;
        this.position = position;
        this.notify = notify;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.msg_divider:
            case R.id.mi_content:
                final GlobalDialog dialog = new GlobalDialog(adapter.activity);
                dialog.show();
                dialog.setTitleTextSize(15);
                dialog.setTitleText(adapter.activity.getString(R.string.confirm_to_delete_conversation));
                // The positive button carries the Cancel label and only dismisses, while the
                // negative button carries Delete and runs the type-specific deletion.
                dialog.setPositiveButton(adapter.activity.getString(R.string.cancel), new DismissDialogListener2(this, dialog));
                dialog.setNegativeButton(adapter.activity.getString(R.string.delete), new MessageDeleteClickListener(this, dialog));
                break;
            case R.id.mi_avatar:
                intent = new Intent(adapter.activity, PersonalPageActivity.class);
                // The adapter attaches the avatar listener only to type 3 rows, so userWeb comes
                // from a private conversation.
                intent.putExtra("userWeb", notify.getUserWeb());
                adapter.activity.startActivity(intent);
                break;
        }
    }
}
