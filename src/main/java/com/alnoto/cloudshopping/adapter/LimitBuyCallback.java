/*
 * Receives the limit-buy check result started by GoodsClickListener. For result codes -5, 0 and
 * -6, it copies the user's buy count and remaining stock into each goods with the checked code ID,
 * marks it checked, then replays the pending click. onFinish hides loading and clears the
 * listener's pending state. The casts need the context to be a LimitedGoodsActivity.
 */
package com.alnoto.cloudshopping.adapter;

import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.ui.limit.LimitedGoodsActivity;

class LimitBuyCallback implements LimitBuyCheckCallback {

	final GoodsClickListener outer;
	
	LimitBuyCallback(GoodsClickListener outer) {
		super();
		this.outer = outer;
	}

	@Override
	public void onCancel() {
		((LimitedGoodsActivity) outer.adapter.context).showToast(outer.adapter.context.getString(2131361876));
	}

	@Override
	public void onResult(CheckLimitBuyForUserBean result,int codeId) {
		if (result != null) {
			switch (result.getCode()) {
			case -5:
			case 0:
			case -6:
				Goods goods = null;
				for (int i = 0; i < outer.adapter.goods.size(); i++) {
					goods =  outer.adapter.goods.get(i);
					if (goods != null && goods.getCodeID()==codeId) {
						goods.setCodeUserSum(result.getBuyNum());
						//总需要次数－剩余数量 
						goods.setCodeSales(goods.getCodeQuantity() - result.getCodeRemainNum());
						goods.setCheck(true);
					}
				}
			default:
				break;
				
			}
			// 点击事件
			if (outer.pendingView != null) {
				outer.onClick(outer.pendingView);
			}
		}
	}

	@Override
	public void onFinish() {
		((LimitedGoodsActivity) outer.adapter.context).hideLoading();
		outer.pendingView = null;
		outer.checkCallbackTask = null;
	}

	@Override
	public void onFailure() {
		// nothing
	}
}
