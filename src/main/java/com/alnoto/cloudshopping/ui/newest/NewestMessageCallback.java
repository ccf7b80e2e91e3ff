/*
 * Turns handler messages into screen updates for NewestActivity. Codes 0, 1 and 4 come from
 * RefreshGoodsTask's result, and 3 redraws the countdown header while the screen is resumed. Code
 * 9 carries a RaffledGoodsBean for a good that has just been revealed: its countdown view is
 * removed and, if the good is not already listed, a RaffledGoods copy goes to the top of the list.
 * Returning false lets the Handler's own handleMessage run as well.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.RaffledGoodsBean;
import com.alnoto.cloudshopping.object.RaffledGoods;
import com.alnoto.cloudshopping.view.RaffleView;

class NewestMessageCallback implements Handler.Callback {

	final NewestActivity activity;

	NewestMessageCallback(NewestActivity newestActivity) {
		this.activity = newestActivity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 加载失败
			// Failure shows the retry icon with the title and hides the subtitle, the reverse of
			// code 4.
			activity.emptyView.setIconResource(R.drawable.ic_retry);
			activity.emptyView.setTitleVisibility(View.VISIBLE);
			activity.emptyView.setSubtitleVisibility(View.GONE);
			activity.setViewState(0);
			break;
		case 1: // 加载成功
			activity.setViewState(1);
			activity.refreshRaffleViews();
			break;
		case 3:
			// 有新的商品加入
			if (activity.isResumed()) {
				activity.refreshRaffleViews();
			}
			break;
		// Code 4 means the server reported no records for this sort.
		case 4: // 该分类无记录
			activity.emptyView.setIconResource(R.drawable.ic_empty_view);
			activity.emptyView.setTitleVisibility(View.GONE);
			activity.emptyView.setSubtitleVisibility(View.VISIBLE);
			activity.emptyView.setSubtitle("该分类暂无记录");
			activity.setViewState(0);
			break;
		case 9:
			// 收到已揭晓的商品

			if (msg.obj != null && msg.obj instanceof RaffledGoodsBean) {
				RaffledGoodsBean goods = (RaffledGoodsBean) msg.obj;

				if (goods != null) {

					// 删除相同的
					if (activity.raffleContainer != null && activity.raffleContainer.getChildCount() > 0) {
						for (int i = 0; i < activity.raffleContainer.getChildCount(); i++) {

							RaffleView raffle = (RaffleView) activity.raffleContainer.getChildAt(i);
							if (raffle.codeId == goods.getCodeID()) {
								activity.raffleContainer.removeViewAt(i);
								// Stepping i back after a removal keeps the next child, which has
								// shifted into slot i, from being skipped.
								i--;
							}

						}
					}

					// 向当前列表增加已揭晓的商品
					if (!activity.containsGoods(goods.getCodeID())) {
						// Copies the bean's fields one by one; price, buy count and goods picture
						// go to the code-prefixed setters.
						RaffledGoods newGoods = new RaffledGoods();

						newGoods.setCodeGoodsPic(goods.getGoodsPic());
						newGoods.setCodeID(goods.getCodeID());
						newGoods.setCodePeriod(goods.getCodePeriod());
						newGoods.setCodePrice(goods.getPrice());
						newGoods.setCodeRNO(goods.getCodeRNO());
						newGoods.setCodeRTime(goods.getCodeRTime());
						newGoods.setCodeRUserBuyCount(goods.getBuyCount());
						newGoods.setCodeType(goods.getCodeType());
						newGoods.setGoodsName(goods.getGoodsName());
						newGoods.setUserName(goods.getUserName());
						newGoods.setUserPhoto(goods.getUserPhoto());
						newGoods.setUserWeb(goods.getUserWeb());

						activity.addGoods(newGoods);
					}
				}
			}
			break;
		}

		return false;
	}

}
