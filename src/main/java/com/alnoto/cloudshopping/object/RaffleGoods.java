/*
 * Holds one goods period shown with a countdown: ids, name, picture, price, sales and quantity,
 * plus a seconds value and a millisecond counter derived from it. Equality and hashing depend only
 * on codeID and codePeriod, so instances with the same pair collide as HashMap keys and match in
 * List lookups.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class RaffleGoods implements Serializable {
	private static final long serialVersionUID = 1L;

	private int codeID;
	private int codePeriod;
	private String goodsSName;
	private String goodsPic;
	private double codePrice;
	
	/**已参与人数*/
	private int codeSales;
	private int seconds;
	
	private int millisecond;
	
	/**一期份数*/
	private int codeQuantity;
	private boolean isGetRaffled;
	
	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public void setGetRaffled(boolean isGetRaffled) {
		this.isGetRaffled = isGetRaffled;
	}

	public int getCodeID() {
		return this.codeID;
	}

	public int getCodePeriod() {
		return this.codePeriod;
	}

	public void setCodePeriod(int period) {
		this.codePeriod = period;
	}

	public void setCodeID(int codeID) {
		this.codeID = codeID;
	}

	public String getGoodsSName() {
		return this.goodsSName;
	}

	public void setGoodsSName(String goodsSName) {
		this.goodsSName = goodsSName;
	}
	
	public String getGoodsPic() {
		return this.goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public double getCodePrice() {
		return this.codePrice;
	}

	public void setCodePrice(double codePrice) {
		this.codePrice = codePrice;
	}

	public int getSeconds() {
		return this.seconds;
	}

	public int getCodeQuantity() {
		return this.codeQuantity;
	}

	public void setCodeQuantity(int codeQuantity) {
		this.codeQuantity = codeQuantity;
	}

	public boolean isGetRaffled() {
		return this.isGetRaffled;
	}
	
	public int getCodeSales() {
		return codeSales;
	}

	public void setCodeSales(int codeSales) {
		this.codeSales = codeSales;
	}

	public int getMillisecond() {
		return millisecond;
	}

	/**
	 * Derives the counter as (seconds minus 2) times 1000, so seconds 10 gives 8000 and seconds 1
	 * gives -1000. Call setSeconds first, since this reads the current field.
	 */
	public void setMillisecond() {	
		this.millisecond = (this.seconds-2)*1000;
		
	}
	public void setMillisecond(int millisecond) {
		this.millisecond = millisecond;
	}
	/**
	 * Subtracts 10 per call with no lower bound. Starting from 8000, it reaches 0 after 800 calls
	 * and goes negative after that.
	 */
	public void reduceMillisecond(){
		this.millisecond = this.millisecond-10;
	}

	/**
	 * Returns true when codeID and codePeriod both match. Any other object, including a
	 * RaffleGoods with a different pair, falls through to identity comparison.
	 */
	public boolean equals(Object o) {
		if (o instanceof RaffleGoods) {
			if ((((RaffleGoods) o).codeID == this.codeID)
					&& (((RaffleGoods) o).codePeriod == this.codePeriod)) {
				return true;
			}
		}
		return super.equals(o);
	}

	/**
	 * Combines the same two fields, so codeID 5 and codePeriod 3 give 31*5+3 = 158, which keeps
	 * the hashes of equal objects equal.
	 */
	@Override
	public int hashCode() {
		return 31 * this.codeID + this.codePeriod;
	}
}
