/*
 * Bundles an order's code and state with a list of OrderStep items, one OrderAddress, a list of
 * ExpressLogistics rows and a span list of OrderLogisticsInfo, each stored as given and read back
 * through plain accessors.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.ExpressLogistics;
import com.alnoto.cloudshopping.object.OrderAddress;
import com.alnoto.cloudshopping.object.OrderLogisticsInfo;
import com.alnoto.cloudshopping.object.OrderStep;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization follows every referenced object, so OrderAddress and each element type in
 * these lists must also be Serializable, or writing throws NotSerializableException.
 */
public class OrderInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	int code;
	int state;
	List<OrderStep> Rows1;
	OrderAddress Rows2;
	List<ExpressLogistics> Rows3;
	List<OrderLogisticsInfo> SpanList;
	public int getCode() {
		return code;
	}
	public List<OrderStep> getRows1() {
		return Rows1;
	}
	public OrderAddress getRows2() {
		return Rows2;
	}
	public List<ExpressLogistics> getRows3() {
		return Rows3;
	}
	public List<OrderLogisticsInfo> getSpanList() {
		return SpanList;
	}
	public int getState() {
		return state;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows1(List<OrderStep> rows1) {
		Rows1 = rows1;
	}
	public void setRows2(OrderAddress rows2) {
		Rows2 = rows2;
	}
	public void setRows3(List<ExpressLogistics> rows3) {
		Rows3 = rows3;
	}
	public void setSpanList(List<OrderLogisticsInfo> spanList) {
		SpanList = spanList;
	}
	public void setState(int state) {
		this.state = state;
	}

}
