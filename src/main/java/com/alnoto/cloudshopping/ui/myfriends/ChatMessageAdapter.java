/*
 * Backs the chat ListView with the activity's message list, shown in reverse order.
 * MessageReceiver inserts new messages at index 0, while screen position 0 maps to the last
 * element, so the newest message appears at the bottom. Each row picks one of two layouts by
 * whether the sender is the chat's friend and caches its widgets in a ChatViewHolder. Each bind
 * also attaches a new ChatItemClickListener for that row's message. The list reference passed in
 * is stored as is, so changes made through ChatActivity show after notifyDataSetChanged.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.List;

class ChatMessageAdapter extends BaseAdapter {
    final ChatActivity chatActivity;
    
    /**
     * MessageReceiver inserts new messages at index 0, so index 0 is the newest.
     */
    private List<PrivateMessage> messages;
    /**
     * getViewTypeCount returns 2, so these codes must stay 0 and 1 for ListView recycling to work.
     */
    private final static int VIEW_TYPE_SELF = 0;
    private final static int VIEW_TYPE_OTHER = 1;

    public ChatMessageAdapter(ChatActivity context, List messages) {
        this.chatActivity = context;
        this.messages = messages;
    }

    public int getCount() {
        return this.messages.size();
    }

    /**
     * Returns null for every position, so callers must read messages from the list itself.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int position) {
        // Mirrors the index: with 5 messages, position 0 reads element 4 and position 4 reads
        // element 0.
        int realIndex = messages.size() - 1 - position;
        // VIEW_TYPE_SELF is chosen when the sender ID equals the chat's friendId, and any other
        // sender gives VIEW_TYPE_OTHER.
        int viewType = messages.get(realIndex).getSenderUserID()==chatActivity.friendId? VIEW_TYPE_SELF : VIEW_TYPE_OTHER;
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder=null;
        int realIndex = messages.size() - 1 - position;
        PrivateMessage message = messages.get(realIndex);

        // Only a fresh row inflates a layout. A recycled row comes from a ListView that already
        // matched view types, so the cached holder fits this row's type.
        if (convertView == null) {
            holder = new ChatViewHolder(this);
            switch(this.getItemViewType(position)) {
            case VIEW_TYPE_SELF:
                convertView = LayoutInflater.from(this.chatActivity).inflate(2130903167, null);     
                break;
            case VIEW_TYPE_OTHER:
                convertView = LayoutInflater.from(chatActivity).inflate(2130903166, null);
                // Only the OTHER layout looks up the resend and progress widgets, so on SELF rows
                // these holder fields stay null; the later null check depends on this.
                holder.resendButton=(ImageView)convertView.findViewById(R.id.failed_button);
                holder.sendingProgress=(ProgressBar)convertView.findViewById(R.id.sending_progress);
            }

            holder.avatar=(RoundedImageView)convertView.findViewById(R.id.avatar);
            holder.content=(TextView)convertView.findViewById(R.id.content);

            convertView.setTag(holder);
            holder.warningLayout=(LinearLayout)convertView.findViewById(R.id.warning_layout);
            holder.warningText=(TextView)convertView.findViewById(R.id.warning_text);
            holder.timeText=(TextView)convertView.findViewById(R.id.time_text);
        }
        else {
            holder = (ChatViewHolder)convertView.getTag();
        }
        
        ImageLoaderHelper.displayImageStretched(holder.avatar, "http://mimg.shop.example/UserFace/"+message.getUserPhoto());
        holder.content.setText(message.getMsgContents());
       
        // A new listener is made on every bind, because the one it replaces holds the previous
        // message's values.
        ChatItemClickListener clickListener = new ChatItemClickListener(this, message.getUserWeb(), message.getMsgContents(), message.getSendTime());
        
        holder.avatar.setOnClickListener(clickListener);
        
        
        // showTimeState 0 hides the label. Any other value shows customTime, which MessageReceiver
        // fills when it sets state 2.
        if (message.getShowTimeState()==0) {
            holder.timeText.setVisibility(View.GONE);
        }
        else {
            holder.timeText.setText(message.getCustomTime());
            holder.timeText.setVisibility(View.VISIBLE);
        }
        switch(this.getItemViewType(position)) {
        case VIEW_TYPE_OTHER:
            if (holder.resendButton!=null) {
                holder.resendButton.setOnClickListener(clickListener);
            
                // sendState 1 shows the spinner, 3 shows the resend button, and any other value
                // hides both.
                switch (message.getSendState()) {
                case 1:
                    holder.resendButton.setVisibility(View.GONE);
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.resendButton.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.GONE);
                    break;
                default:
                    holder.resendButton.setVisibility(View.GONE);
                    holder.sendingProgress.setVisibility(View.GONE);
                }
            }
            break;
        case VIEW_TYPE_SELF:
            // warningState 1 shows the warning line. MessageReceiver sets 1 or 2 from
            // StringUtils.needsMessageWarning.
            switch (message.getWarningState()) {
            case 1:
                holder.warningLayout.setVisibility(View.VISIBLE);
                SpannableString warningString = new SpannableString(
                        this.chatActivity.getResources().getString(2131362505));
                TextAppearanceSpan span1 = new TextAppearanceSpan(this.chatActivity, 2131427346);
                // The first five characters get one text appearance and the rest get another. The
                // warning string must be at least five characters long, or setSpan throws.
                warningString.setSpan(span1,
                        0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan span2 = new TextAppearanceSpan(this.chatActivity, 2131427347);
                warningString.setSpan(span2,
                        5, warningString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.warningText.setText(warningString);
                break;
            default:
                holder.warningLayout.setVisibility(View.GONE);
                break;
            }
            break;
        default:
            break;
        }
        return convertView;
    }

    
}
