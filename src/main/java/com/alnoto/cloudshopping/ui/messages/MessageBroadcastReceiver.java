/*
 * Merges the summaries carried by a broadcast Intent into MessageCenterActivity's notify list,
 * with one MessageNotify per kind. Type 0 comes from systemMsgBean, type 1 from friendBean, type 2
 * from obtainBean together with obtainedGoodsBean, and type 3 is one entry per sender from
 * priMsgBean. Each section whose extra is present puts its entry at the front when it is new or
 * has more unread items, and adds to changeCount. At the end the receiver shows the list and may
 * raise one alert.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.object.MessageNotify;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.object.SystemMsg;
import com.alnoto.cloudshopping.util.NotificationHelper;

class MessageBroadcastReceiver extends BroadcastReceiver
{
	final MessageCenterActivity activity;

	MessageBroadcastReceiver(MessageCenterActivity messagecenteractivity)
	{
		activity = messagecenteractivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent != null)
		{
			// changes that should raise an alert, and changes to the notify list
			int alertCount = 0;
			int changeCount = 0;
			// A missing extra gives null and skips its section; senders must put the system,
			// friend and private beans as Parcelable and the two goods beans as Serializable to
			// match these getters.
			SystemMsgBean systemmsgbean = (SystemMsgBean)intent.getParcelableExtra("systemMsgBean");
			ConsumeBean consumebean = (ConsumeBean)intent.getSerializableExtra("obtainBean");
			MyObtainedGoodsBean myobtainedgoodsbean = (MyObtainedGoodsBean)intent.getSerializableExtra("obtainedGoodsBean");
			FriendsBean friendsbean = (FriendsBean)intent.getParcelableExtra("friendBean");
			PrivateMessageBean privatemessagebean = (PrivateMessageBean)intent.getParcelableExtra("priMsgBean");
			if (systemmsgbean != null)
			{
				activity.systemMsgBean = systemmsgbean;
				// A positive count is taken to mean getRows() is non-empty, because row 0 supplies
				// the preview text and time.
				if (systemmsgbean.getCount() > 0)
				{
					MessageNotify notify = new MessageNotify();
					notify.setType(0);
					notify.setUnRead(0);
					notify.setLastMsg(((SystemMsg)systemmsgbean.getRows().get(0)).getMsgContent());
					notify.setLastTime(((SystemMsg)systemmsgbean.getRows().get(0)).getMsgTime());
					boolean found = false;
					// Rows whose msgRead is 0 count as unread, and each one also adds to
					// changeCount; rows flagged 0, 1, 0 give unRead 2 and changeCount +2.
					for (int row = 0; row < systemmsgbean.getRows().size(); row++)
					{
						if (((SystemMsg)systemmsgbean.getRows().get(row)).getMsgRead() != 0)
							continue;
						notify.setUnRead(1 + notify.getUnRead());
						changeCount++;
					}

					// An existing type 0 entry is replaced and moved to the front only when the
					// new unread count is larger; found is set either way, so no second entry is
					// added.
					for (int pos = 0; pos < activity.notifies.size(); pos++)
					{
						if (((MessageNotify)activity.notifies.get(pos)).getType() == 0)
						{
							if (((MessageNotify)activity.notifies.get(pos)).getUnRead() < notify.getUnRead())
							{
								activity.notifies.remove(pos);
								activity.notifies.add(0, notify);
								changeCount++;
							}
							found = true;
						}
					}

					if (!found)
					{
						activity.notifies.add(0, notify);
						changeCount++;
					}
					activity.adapter.notifyDataSetChanged();
				}
				// changeCount accumulates across sections, so each check adds everything counted
				// so far unless pendingRequestCount matches this section's index. Example: 2
				// system changes with pendingRequestCount 0 leave alertCount 0; one friend change
				// then gives changeCount 3, and since 0 is not 1, alertCount becomes 3.
				if (activity.pendingRequestCount != 0)
					alertCount += changeCount;
			}
			if (friendsbean != null)
			{
				activity.friendsBean = friendsbean;
				if (friendsbean.getCount() > 0)
				{
					MessageNotify notify = new MessageNotify();
					notify.setType(1);
					// The friend entry's unread number is the bean's count, not a count of rows;
					// row 0 gives the shown name and apply time.
					notify.setUnRead(friendsbean.getCount());
					notify.setLastMsg(((Friend)friendsbean.getRows().get(0)).getUserName());
					notify.setLastTime(((Friend)friendsbean.getRows().get(0)).getApplyTime());
					boolean found = false;
					for (int pos = 0; pos < activity.notifies.size(); pos++)
					{
						if (((MessageNotify)activity.notifies.get(pos)).getType() == 1)
						{
							if (((MessageNotify)activity.notifies.get(pos)).getUnRead() < notify.getUnRead())
							{
								activity.notifies.remove(pos);
								activity.notifies.add(0, notify);
								activity.notifyUpdateCount = activity.notifyUpdateCount + 1;
								changeCount++;
							}
							found = true;
						}
					}

					if (!found)
					{
						activity.notifies.add(0, notify);
						changeCount++;
					}
					activity.adapter.notifyDataSetChanged();
				}
				else
				{
					// With no friend requests, type 1 entries are removed and each removal lowers
					// changeCount. A removal alone leaves it negative, so the final block
					// refreshes the list but skips the alert.
					for (int pos = 0; pos < activity.notifies.size(); pos++)
					{
						if (((MessageNotify)activity.notifies.get(pos)).getType() == 1)
						{
							activity.notifies.remove(pos);
							changeCount--;
						}
					}

					activity.adapter.notifyDataSetChanged();
				}
				if (activity.pendingRequestCount != 1)
					alertCount += changeCount;
			}
			if (consumebean != null)
			{
				// Only a positive count with goods rows builds a type 2 entry; otherwise a count
				// of exactly 0 clears type 2 entries, and any other case leaves the list alone.
				if (consumebean.getCount() <= 0 || myobtainedgoodsbean == null || myobtainedgoodsbean.getRows() == null)
				{
					if (consumebean.getCount() == 0)
					{
						for (int pos = 0; pos < activity.notifies.size(); pos++)
							if (((MessageNotify)activity.notifies.get(pos)).getType() == 2)
								activity.notifies.remove(pos);

						activity.adapter.notifyDataSetChanged();
					}
				}
				else
				{
					// Goods names are joined with commas in row order, but only the last row's
					// time is kept; rows A, B, C give "A,B,C" and C's codeRTime.
					String goodsNames = "";
					String lastTime = "";
					for (int row = 0; row < myobtainedgoodsbean.getRows().size(); row++)
					{
						if (row != 0)
							goodsNames = (new StringBuilder(String.valueOf(goodsNames))).append(",").toString();
						goodsNames = (new StringBuilder(String.valueOf(goodsNames))).append(((MyObtainedGoods)myobtainedgoodsbean.getRows().get(row)).getGoodsSName()).toString();
						String time;
						if (row == -1 + myobtainedgoodsbean.getRows().size())
							time = ((MyObtainedGoods)myobtainedgoodsbean.getRows().get(row)).getCodeRTime();
						else
							time = lastTime;
						lastTime = time;
					}

					MessageNotify notify = new MessageNotify();
					notify.setType(2);
					notify.setUnRead(consumebean.getCount());
					notify.setLastMsg(goodsNames);
					notify.setLastTime(lastTime);
					boolean found = false;
					for (int pos = 0; pos < activity.notifies.size(); pos++)
					{
						if (((MessageNotify)activity.notifies.get(pos)).getType() == 2)
						{
							if (((MessageNotify)activity.notifies.get(pos)).getUnRead() < notify.getUnRead())
							{
								activity.notifies.remove(pos);
								activity.notifies.add(0, notify);
								activity.notifyUpdateCount = activity.notifyUpdateCount + 1;
								changeCount++;
							}
							found = true;
						}
					}

					if (!found)
					{
						activity.notifies.add(0, notify);
						changeCount++;
					}
					activity.adapter.notifyDataSetChanged();
				}
				int total;
				// Same rule as before: the changes so far add to alertCount unless
				// pendingRequestCount is 2.
				if (activity.pendingRequestCount != 2)
					total = alertCount + changeCount;
				else
					total = alertCount;
				alertCount = total;
			}
			if (privatemessagebean != null)
			{
				activity.totalCount = privatemessagebean.getCount();
				if (privatemessagebean.getCount() > 0 && privatemessagebean.getRows().size() > 0)
				{
					// Each row is matched to an existing type 3 entry by senderUserID, so each
					// sender keeps a single entry.
					for (int row = 0; row < privatemessagebean.getRows().size(); row++)
					{
						MessageNotify notify = new MessageNotify();
						notify.setType(3);
						notify.setUnRead(((PrivateMessage)privatemessagebean.getRows().get(row)).getUnReadNum());
						notify.setTitle(((PrivateMessage)privatemessagebean.getRows().get(row)).getUserName());
						notify.setImage(((PrivateMessage)privatemessagebean.getRows().get(row)).getUserPhoto());
						notify.setLastMsg(((PrivateMessage)privatemessagebean.getRows().get(row)).getMsgContents());
						notify.setLastTime(((PrivateMessage)privatemessagebean.getRows().get(row)).getSendTime());
						notify.setUserWeb(((PrivateMessage)privatemessagebean.getRows().get(row)).getUserWeb());
						notify.setUserID(((PrivateMessage)privatemessagebean.getRows().get(row)).getSenderUserID());
						boolean found = false;
						for (int pos = 0; pos < activity.notifies.size(); pos++)
						{
							if (((MessageNotify)activity.notifies.get(pos)).getType() == 3 && ((MessageNotify)activity.notifies.get(pos)).getUserID() == ((PrivateMessage)privatemessagebean.getRows().get(row)).getSenderUserID())
							{
								// A larger unread count replaces the entry and moves it to the
								// front, alerting only when the sender is not chatUserId;
								// otherwise the entry stays where it is and only its preview text
								// is updated.
								if (((MessageNotify)activity.notifies.get(pos)).getUnRead() < notify.getUnRead())
								{
									activity.notifies.remove(pos);
									activity.notifies.add(0, notify);
									changeCount++;
									if (notify.getUserID() != activity.chatUserId)
										alertCount++;
								} else
								if (!((MessageNotify)activity.notifies.get(pos)).getLastMsg().equals(notify.getLastMsg()))
									((MessageNotify)activity.notifies.get(pos)).setLastMsg(notify.getLastMsg());
								found = true;
							}
							activity.adapter.notifyDataSetChanged();
						}

						if (!found)
						{
							// A new sender with unread messages goes first, and one with none goes
							// last; either way it counts as a change, but it alerts only when it
							// has unread messages and is not chatUserId.
							if (notify.getUnRead() > 0)
								activity.notifies.add(0, notify);
							else
								activity.notifies.add(notify);
							activity.adapter.notifyDataSetChanged();
							activity.notifyUpdateCount = activity.notifyUpdateCount + 1;
							changeCount++;
							if (notify.getUserID() != activity.chatUserId && notify.getUnRead() > 0)
								alertCount++;
						}
					}
				}
			}
			if (changeCount != 0)
			{
				activity.adapter.notifyDataSetChanged();
				// Visibility 0 is View.VISIBLE and 8 is View.GONE; the empty view is hidden and
				// the list shown whenever either is not already in that state.
				if (activity.emptyView.getVisibility() == 0 || activity.listView.getVisibility() != 0)
				{
					activity.emptyView.setVisibility(8);
					activity.listView.setVisibility(0);
				}
				// At most one alert is raised per broadcast, and only when changeCount is net
				// positive and some section added to alertCount.
				if (changeCount > 0 && alertCount > 0)
					NotificationHelper.notifyAlert(activity);
			}
		}
	}
}
