/*
 * List adapter for the message-center screen that renders each MessageNotify as a swipeable row.
 * Each row is a SlideView wrapping an inflated message item, with its views cached in a holder
 * kept as the view's tag. The entry's type picks the icon, title and click behaviour. One
 * MessageItemClickListener per bind carries the position and entry to the delete and profile
 * actions.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.TimeUtils;
import com.alnoto.cloudshopping.object.MessageNotify;
import com.alnoto.cloudshopping.view.CountView;
import com.alnoto.cloudshopping.view.SlideView;

import java.util.List;

class MessageNotifyAdapter extends BaseAdapter {
    final MessageCenterActivity activity;
    List<MessageNotify> items;

    public MessageNotifyAdapter(MessageCenterActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every type value returned below: types run 0 to 3, and a type of 4 or more
        // would break the ListView's view recycling.
        return 4;
    }

    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Entries are read from items directly in getView rather than through this method.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MessageItemViewHolder viewHolder;
        // A new row is built only when nothing is recycled; otherwise the cached holder is read
        // back from the tag.
        if (convertView == null) {
            view = new SlideView(activity);
            viewHolder = new MessageItemViewHolder(this);
            viewHolder.itemView = LayoutInflater.from(activity).inflate(R.layout.message_item, null);
            viewHolder.avatarView = (RoundedImageView) viewHolder.itemView.findViewById(R.id.mi_avatar);
            viewHolder.nameView = (TextView) viewHolder.itemView.findViewById(R.id.mi_name);
            viewHolder.timeView = (TextView) viewHolder.itemView.findViewById(R.id.mi_time);
            viewHolder.lastMsgView = (TextView) viewHolder.itemView.findViewById(R.id.mi_lastmsg);
            viewHolder.countView = (CountView) viewHolder.itemView.findViewById(R.id.mi_count);
            viewHolder.divider = view.findViewById(R.id.msg_divider);
            ((SlideView) view).addContent(viewHolder.itemView);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (MessageItemViewHolder) view.getTag();
        }
        // reset
        ((SlideView) view).scrollTo(0, 0);
        final MessageNotify item = items.get(position);
        MessageItemClickListener listener = new MessageItemClickListener(this, position, item);
        switch (getItemViewType(position)) {
            case 0:
                // pendingRequestCount ends up holding the type of the last row bound, since each
                // case overwrites it.
                activity.pendingRequestCount = 0;
                viewHolder.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.msg_friend));
                viewHolder.nameView.setText(activity.getString(R.string.system_messages));
                viewHolder.lastMsgView.setText(item.getLastMsg());
                // Summary rows clear the avatar listener so a recycled conversation row does not
                // keep opening a profile.
                viewHolder.avatarView.setOnClickListener(null);
                break;
            case 1:
                activity.pendingRequestCount = 1;
                viewHolder.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.msg_new_friend));
                viewHolder.nameView.setText(activity.getString(R.string.new_friends));
                viewHolder.lastMsgView.setText(item.getLastMsg());
                viewHolder.avatarView.setOnClickListener(null);
                break;
            case 2:
                activity.pendingRequestCount = 2;
                viewHolder.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.msg_192));
                viewHolder.nameView.setText(activity.getString(R.string.unclaimed_raffle_prize));
                viewHolder.lastMsgView.setText(activity.getString(R.string.latest_activity) + "( " + item.getLastMsg() + " )");
                viewHolder.avatarView.setOnClickListener(null);
                break;
            case 3:
                activity.pendingRequestCount = 3;
                // The placeholder drawable is set first, then the user photo is loaded over it
                // from the image server path plus the entry's image name.
                viewHolder.avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.msg_personal_conversation_bg));
                ImageLoaderHelper.displayImageStretched(viewHolder.avatarView, "http://img.shop.example/UserFace/" + item.getImage());
                viewHolder.nameView.setText(item.getTitle());
                viewHolder.lastMsgView.setText(item.getLastMsg());
                viewHolder.avatarView.setOnClickListener(listener);
                break;
        }
        // A null time or one without a space is shown as normalized. Otherwise only the part
        // before the first space is formatted, so a value of the form day, space, clock shows just
        // the day.
        if (item.getLastTime() == null || item.getLastTime().indexOf(" ") < 0) {
            viewHolder.timeView.setText(TimeUtils.normalizeDateString(item.getLastTime()));
        } else {
            String[] tmp = TimeUtils.normalizeDateString(item.getLastTime()).split(" ");
            viewHolder.timeView.setText(TimeUtils.formatDayPart(tmp[0]));
        }
        viewHolder.countView.setRange(0, 10);
        viewHolder.countView.setCount(item.getUnRead());
        // The divider listener is set for every type, which is how any row opens the delete
        // dialog.
        viewHolder.divider.setOnClickListener(listener);
        return view;
    }
}
