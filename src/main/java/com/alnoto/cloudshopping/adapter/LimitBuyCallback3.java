/*
 * Receives the per-user limit-buy result for a goods code and copies the limit, the user's
 * purchase count and the remaining stock into the matching goods, marking it checked. Code 0 then
 * runs addToCart again, -5 shows the sold-out toast and -6 the reach-limit toast. Any other code,
 * or a null result, changes nothing.
 */
package com.alnoto.cloudshopping.adapter;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class LimitBuyCallback3 implements LimitBuyCheckCallback {
	final GoodsClickListener5 clickListener; 

	LimitBuyCallback3(GoodsClickListener5 clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onResult(CheckLimitBuyForUserBean result, int codeID) {
		if (result != null ) {
			Goods good = null;
			switch (result.getCode()) {
			case 0:
			case -5:
			case -6:
				// Linear search by code ID. If nothing matches, good is left holding the last list
				// item, and the code-ID test below rejects it.
				for (int i = 0; i < clickListener.adapter.goods.size(); i++) {
					good = clickListener.adapter.goods.get(i);
					if (good != null && good.getCodeID() == codeID) {
						good.setCodeLimitBuy(result.getCodeLimitBuy());
						good.setCodeUserSum(result.getBuyNum());
						// Sales are rebuilt from the remaining stock: quantity 100 with 30
						// remaining gives 70 sold.
						int sold = good.getCodeQuantity() - result.getCodeRemainNum();
						good.setCodeSales(sold);
						good.setCheck(true);
						break;
					}
				}
				break;
			default:
				break;
			}
			
			if (result.getCode() == 0 && good != null && good.getCodeID() == codeID) {
				clickListener.addToCart(good);
			} else if (result.getCode() == -5) {
				AppUtils.showLongToast(clickListener.adapter.context, (CharSequence) clickListener.adapter.context.getString(R.string.sell_out));
			} else if (result.getCode() == -6) {
				AppUtils.showLongToast(clickListener.adapter.context, (CharSequence) clickListener.adapter.context.getString(R.string.reach_limit_by_goods));
			}
		}
	}
	
	@Override
	public void onCancel() {
	}
	
	@Override
	public void onFinish() {
		// When the task finishes, this hides the loading indicator and drops the task reference.
		if (clickListener.adapter.context instanceof AllGoodsActivity) {
			((AllGoodsActivity) clickListener.adapter.context).hideLoading();
		}
		clickListener.adapter.limitBuyTask = null;
	}

	@Override
	public void onFailure() {
	}
}
