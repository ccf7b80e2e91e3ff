/*
 * Carries the four ints that name one period of a goods item: goods id, period id, state and
 * period number. It can travel both as a Parcelable and through Java serialization. There is no
 * Parcel constructor; CREATOR builds an empty instance and assigns the fields directly, in the
 * order writeToParcel writes them.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一元购期次ID
 * 
 *
 */
public class GoodsPeriod implements Parcelable, Serializable {

	/**
	 * A fixed serialization id keeps stored or passed streams readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	int goodsID; // 商品ID
	int codeID; // 期次ID
	int codeState; // 期次状态
	int codePeriod; // 期次号

	public GoodsPeriod() {
	}

	public static final Parcelable.Creator<GoodsPeriod> CREATOR = new Parcelable.Creator<GoodsPeriod>() {

		@Override
		public GoodsPeriod createFromParcel(Parcel source) {
			// Reads goodsID, codeID, codeState, codePeriod, matching the write order.
			GoodsPeriod myId = new GoodsPeriod();
			myId.goodsID = source.readInt();
			myId.codeID = source.readInt();
			myId.codeState = source.readInt();
			myId.codePeriod = source.readInt();
			return myId;
		}

		@Override
		public GoodsPeriod[] newArray(int size) {
			return new GoodsPeriod[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCodeID() {
		return codeID;
	}

	public int getCodePeriod() {
		return codePeriod;
	}

	public int getCodeState() {
		return codeState;
	}

	public int getGoodsID() {
		return goodsID;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}

	public void setCodeState(int codeState) {
		this.codeState = codeState;
	}

	public void setGoodsID(int goodsID) {
		this.goodsID = goodsID;
	}

	/**
	 * The order here must stay in step with createFromParcel above.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(goodsID);
		dest.writeInt(codeID);
		dest.writeInt(codeState);
		dest.writeInt(codePeriod);
	}

}
