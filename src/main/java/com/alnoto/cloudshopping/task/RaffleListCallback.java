/*
 * RaffleListTask calls onSuccess or onError, each with a what code and the bean, then onComplete.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;

public interface RaffleListCallback {

    public void onStart();

    public void onSuccess(int what, MyObtainedGoodsBean result);

    public void onError(int what, MyObtainedGoodsBean result);

    public void onComplete();

}
