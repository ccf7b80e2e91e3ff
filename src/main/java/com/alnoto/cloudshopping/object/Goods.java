/*
 * Goods item in a purchase activity, passed between Android components as a Parcelable and also
 * usable with Java serialization. writeToParcel flattens all 22 fields in one fixed order, and the
 * CREATOR field hands parcels to GoodsCreator, which reads them back in that same order into the
 * package-private fields. The two sides share no schema beyond that order, so any field change
 * must be made in both places. isCheck marks the item as chosen in the shopping cart; it travels
 * in the parcel but is left out of toString.
 */
package com.alnoto.cloudshopping.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 商品实体类
 */
public class Goods implements Parcelable, Serializable {

    /**
     * Java serialization compares this value when reading a stream, and a mismatch makes
     * deserialization fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Android looks up a public static CREATOR on Parcelable classes to rebuild instances; here
     * that work is done by GoodsCreator.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new GoodsCreator();

    String codeGoodsPic;    // 商品状态小图
    int    codeID;          // 活动ID
    int    codeLimitBuy;    // 限购次数
    int    codePeriod;      // 期号
    double codePrice;       // 价格
    /**
     * Total count the activity needs; codeSales holds how many are done, and nothing here keeps
     * codeSales at or below it.
     */
    int    codeQuantity;    // 总需次数
    int    codeRNO;         // 中奖号码
    String codeRTime;       // 揭晓时间
    int    codeSales;       // 已完成
    int    codeState;
    int    codeType;
    int    codeUserSum;     // 参与次数
    int    goodsID;         // 商品ID
    String goodsName;       // 完整标题
    String goodsPic;        // 商品图片
    String goodsSName;      // 部分标题
    int    goodsTag;        // 商品标签

    /**
     * Plain cart state with no other link to the activity fields; it defaults to false.
     */
    boolean isCheck;//购物车是否选中

    String userName;        // 中奖用户名
    String userPhoto;       // 中奖用户头像
    String userWeb;
    int    isSale;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getCodeGoodsPic() {
        return codeGoodsPic;
    }

    public int getCodeID() {
        return codeID;
    }

    public int getCodeLimitBuy() {
        return codeLimitBuy;
    }

    public int getCodePeriod() {
        return codePeriod;
    }

    public double getCodePrice() {
        return codePrice;
    }

    public int getCodeQuantity() {
        return codeQuantity;
    }

    public int getCodeRNO() {
        return codeRNO;
    }

    public String getCodeRTime() {
        return codeRTime;
    }

    public int getCodeSales() {
        return codeSales;
    }

    public int getCodeState() {
        return codeState;
    }

    public int getCodeType() {
        return codeType;
    }

    public int getCodeUserSum() {
        return codeUserSum;
    }

    public int getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsSName() {
        return goodsSName;
    }

    public int getGoodsTag() {
        return goodsTag;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserWeb() {
        return userWeb;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setCodeGoodsPic(String codeGoodsPic) {
        this.codeGoodsPic = codeGoodsPic;
    }

    public void setCodeID(int codeID) {
        this.codeID = codeID;
    }

    public void setCodeLimitBuy(int codeLimitBuy) {
        this.codeLimitBuy = codeLimitBuy;
    }

    public void setCodePeriod(int codePeriod) {
        this.codePeriod = codePeriod;
    }

    public void setCodePrice(double codePrice) {
        this.codePrice = codePrice;
    }

    public void setCodeQuantity(int codeQuantity) {
        this.codeQuantity = codeQuantity;
    }

    public void setCodeRNO(int codeRNO) {
        this.codeRNO = codeRNO;
    }

    public void setCodeRTime(String codeRTime) {
        this.codeRTime = codeRTime;
    }

    public void setCodeSales(int codeSales) {
        this.codeSales = codeSales;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setCodeUserSum(int codeUserSum) {
        this.codeUserSum = codeUserSum;
    }

    public void setGoodsID(int goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setGoodsSName(String goodsSName) {
        this.goodsSName = goodsSName;
    }

    public void setGoodsTag(int goodsTag) {
        this.goodsTag = goodsTag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserWeb(String userWeb) {
        this.userWeb = userWeb;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    /**
     * Lists 21 fields, all but isCheck, in the same order writeToParcel uses.
     */
    @Override
    public String toString() {
        return "Goods [goodsID=" + goodsID + ", codeID="
                + codeID + ", goodsName=" + goodsName + ", goodsSName="
                + goodsSName + ", goodsPic=" + goodsPic
                + ", codeGoodsPic=" + codeGoodsPic
                + ", codePrice=" + codePrice + ", codeSales=" + codeSales
                + ", codeQuantity=" + codeQuantity + ", codePeriod="
                + codePeriod + ", codeState=" + codeState + ", codeType="
                + codeType + ", goodsTag=" + goodsTag + ", codeUserSum="
                + codeUserSum + ", codeRTime=" + codeRTime + ", codeRNO="
                + codeRNO + ", userName=" + userName + ", userPhoto="
                + userPhoto + ", userWeb=" + userWeb + ", isSale=" + isSale
                + ", codeLimitBuy=" + codeLimitBuy + "]";
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position with no names, so GoodsCreator must read the same types
     * in this exact sequence; adding, dropping or moving one write without its read shifts every
     * later value. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.goodsID);
        dest.writeInt(this.codeID);

        // writeString accepts null and readString returns it as null, so unset text fields survive
        // the round trip.
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSName);
        dest.writeString(this.goodsPic);
        dest.writeString(this.codeGoodsPic);

        // The only double; writing it with another type would misalign every int that follows.
        dest.writeDouble(this.codePrice);
        dest.writeInt(this.codeSales);
        dest.writeInt(this.codeQuantity);
        dest.writeInt(this.codePeriod);
        dest.writeInt(this.codeState);
        dest.writeInt(this.codeType);
        dest.writeInt(this.goodsTag);
        dest.writeInt(this.codeUserSum);

        dest.writeString(this.codeRTime);
        dest.writeInt(this.codeRNO);
        dest.writeString(this.userName);
        dest.writeString(this.userPhoto);
        dest.writeString(this.userWeb);
        dest.writeInt(this.isSale);
        dest.writeInt(this.codeLimitBuy);
        // isCheck is encoded as a byte: true gives 1 and false 0, and the reader maps any nonzero
        // byte back to true.
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

}
