/*
 * Binds SystemMessagesActivity's SystemMsg list to list rows, choosing the layout and title by
 * each message's type. Each row gets a click listener carrying that message's URL. Views are
 * recycled through a MessageViewHolder kept as the view's tag.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.object.SystemMsg;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.TimeUtils;

import java.util.List;

class SystemMessageAdapter extends BaseAdapter
{
	final SystemMessagesActivity activity;
	/**
	 * The list is held, not copied, so rows the caller appends show up after notifyDataSetChanged.
	 */
	List<SystemMsg> messages;

	public SystemMessageAdapter(SystemMessagesActivity systemmessagesactivity, List list)
	{
		activity = systemmessagesactivity;
		messages = list;
	}

	@Override
	public int getCount()
	{
		return messages.size();
	}

	@Override
	public Object getItem(int i)
	{
		return null;
	}

	@Override
	public long getItemId(int i)
	{
		return (long)i;
	}

	@Override
	public int getItemViewType(int i)
	{
		// Message types must lie in 0..2 to fit getViewTypeCount; type 2 has its own layout, and
		// every other type uses the default one.
		return ((SystemMsg)messages.get(i)).getMessageType();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		MessageViewHolder holder;
		// A recycled view is reused as it is, because the list hands back only views of the same
		// type, so the holder's fields match that layout.
		if (view == null)
		{
			View view1;
			switch (getItemViewType(i))
			{
			default:
				view1 = LayoutInflater.from(activity).inflate(0x7f03009e, viewgroup, false);
				break;

			case 2: // '\002'
				view1 = LayoutInflater.from(activity).inflate(0x7f03009d, viewgroup, false);
				break;
			}
			holder = new MessageViewHolder(this);
			holder.layout = (LinearLayout)view1.findViewById(0x7f09037a);
			holder.image = (ImageView)view1.findViewById(0x7f09037d);
			holder.timeText = (TextView)view1.findViewById(0x7f090312);
			holder.titleText = (TextView)view1.findViewById(0x7f09037b);
			holder.summaryText = (TextView)view1.findViewById(0x7f09037c);
			holder.contentText = (TextView)view1.findViewById(0x7f09037e);
			view1.setTag(holder);
			view = view1;
		} else
		{
			holder = (MessageViewHolder)view.getTag();
		}
		SystemMsg msg = (SystemMsg)messages.get(i);
		// Type 2 also loads the image and fills the summary; type 1 differs from the default only
		// in its title string.
		switch (getItemViewType(i))
		{
		default:
			holder.titleText.setText(activity.getString(0x7f0a02cd));
			holder.contentText.setText(msg.getMsgContent());
			break;

		case 2: // '\002'
			ImageLoaderHelper.displayImagePlain(holder.image, msg.getImage());
			holder.titleText.setText(activity.getString(0x7f0a02cd));
			holder.contentText.setText(msg.getMsgContent());
			holder.summaryText.setText(msg.getMsgContent());
			break;

		case 1: // '\001'
			holder.titleText.setText(activity.getString(0x7f0a02ce));
			holder.contentText.setText(msg.getMsgContent());
			break;
		}
		// The time text is parsed from msgTime and then reformatted, and the click listener
		// receives both the type and the message URL.
		holder.timeText.setText(TimeUtils.formatChineseDate(TimeUtils.parseDateTime(msg.getMsgTime()).getTime()));
		holder.layout.setOnClickListener(new HdLinkClickListener(this, getItemViewType(i), msg.getUrl()));
		return view;
	}

	@Override
	public int getViewTypeCount()
	{
		return 3;
	}
}
