/*
 * Package-private Parcelable.Creator behind Goods.CREATOR: createFromParcel builds a Goods and
 * fills its fields in exactly the order Goods.writeToParcel wrote them.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

class GoodsCreator implements
		Parcelable.Creator<Goods> {

	@Override
	public Goods createFromParcel(Parcel source) {
		// Fields are assigned directly, skipping the setters, which the shared package allows
		// since they are package-private.
		Goods goods = new Goods();
		goods.goodsID = source.readInt();
		goods.codeID = source.readInt();

		goods.goodsName = source.readString();
		goods.goodsSName = source.readString();
		goods.goodsPic = source.readString();
		goods.codeGoodsPic = source.readString();

		goods.codePrice = source.readDouble();
		goods.codeSales = source.readInt();
		goods.codeQuantity = source.readInt();
		goods.codePeriod = source.readInt();
		goods.codeState = source.readInt();
		goods.codeType = source.readInt();
		goods.goodsTag = source.readInt();
		goods.codeUserSum = source.readInt();

		goods.codeRTime = source.readString();
		goods.codeRNO = source.readInt();
		goods.userName = source.readString();
		goods.userPhoto = source.readString();
		goods.userWeb = source.readString();
		goods.isSale = source.readInt();
		goods.codeLimitBuy = source.readInt();
		// Any nonzero byte reads as true, matching the 1 or 0 written for isCheck.
		goods.isCheck = source.readByte() != 0;
		return goods;
	}

	@Override
	public Goods[] newArray(int size) {
		return new Goods[size];
	}
}
