/*
 * A home-screen "latest announced" entry: one goods period with its state, the goods short name
 * and picture, and the winning user's name and avatar. Identity rests only on codeID, because
 * equals and hashCode both use it. Two entries for the same period therefore match in sets and
 * list lookups even when their other fields differ. The three constants are the codeState values.
 */
package com.alnoto.cloudshopping.object;

/**
 * 首页 最新揭晓
 * 
 * 
 */
public class HomeAnnounce {

	private int codeID; // 期次ID
	private int codeState; // 状态
	private int codePeriod; // 期次
	private int codeGoodsID; // 商品ID
	private String codeGoodsSName; // 商品简称
	private String codeGoodsPic; // 商品图片
	private String userName; // 中奖用户名称
	private String userWeb; // 中奖用户头像

	/**
	 * 期次状态
	 */
	// 进程中
	public static final int CODE_STATE_IN_PROGREES = 1;
	// 揭晓中
	public static final int CODE_STATE_RAFFLING = 2;
	// 已揭晓
	public static final int CODE_STATE_RAFFLED = 3;

	/**
	 * For another HomeAnnounce, only codeID is compared, so two entries with codeID 42 but
	 * different userName are equal. Any other type, or null, falls to Object.equals, which is
	 * false here.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof HomeAnnounce) {
			return ((HomeAnnounce) o).codeID == codeID;
		}
		return super.equals(o);
	}

	/**
	 * Returning codeID keeps hashCode consistent with equals. Calling setCodeID on an entry
	 * already stored in a hash-based collection would make later lookups miss it.
	 */
	@Override
	public int hashCode() {
		return codeID;
	}

	public int getCodeGoodsID() {
		return codeGoodsID;
	}

	public String getCodeGoodsPic() {
		return codeGoodsPic;
	}

	public String getCodeGoodsSName() {
		return codeGoodsSName;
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

	public String getUserName() {
		return userName;
	}

	public String getUserWeb() {
		return userWeb;
	}

	public void setCodeGoodsID(int codeGoodsID) {
		this.codeGoodsID = codeGoodsID;
	}

	public void setCodeGoodsPic(String codeGoodsPic) {
		this.codeGoodsPic = codeGoodsPic;
	}

	public void setCodeGoodsSName(String codeGoodsSName) {
		this.codeGoodsSName = codeGoodsSName;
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

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserWeb(String userWeb) {
		this.userWeb = userWeb;
	}

	/**
	 * Debug text listing all eight fields.
	 */
	@Override
	public String toString() {
		return "HomeAnnounced [codeID=" + codeID + ", codeState=" + codeState
				+ ", codePeriod=" + codePeriod + ", codeGoodsID=" + codeGoodsID
				+ ", codeGoodsSName=" + codeGoodsSName + ", codeGoodsPic="
				+ codeGoodsPic + ", userName=" + userName + ", userWeb="
				+ userWeb + "]";
	}
}
