/*
 * Holds an order's delivery details: address, buyer, mobile, ship time and zip as strings, plus a
 * list of Expressage entries, and is Serializable.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;
import java.util.List;

public class OrderAddress implements Serializable {
	private static final long serialVersionUID = 1L;

	String orderAddress;
	String orderBuyer;
	/**
	 * Serializing an instance also serializes this list and its elements, so it fails if either is
	 * not serializable.
	 */
	List<Expressage> orderDelivery;
	String orderMobile;
	String orderShipTime;
	String orderZip;

	public String getOrderAddress() {
		return orderAddress;
	}

	public String getOrderBuyer() {
		return orderBuyer;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes through it show up in
	 * this object; it is null until setOrderDelivery runs.
	 */
	public List<Expressage> getOrderDelivery() {
		return orderDelivery;
	}

	public String getOrderMobile() {
		return orderMobile;
	}

	public String getOrderShipTime() {
		return orderShipTime;
	}

	public String getOrderZip() {
		return orderZip;
	}

	public void setOrderAddress(String orderAddress) {
		this.orderAddress = orderAddress;
	}

	public void setOrderBuyer(String orderBuyer) {
		this.orderBuyer = orderBuyer;
	}

	public void setOrderDelivery(List<Expressage> orderDelivery) {
		this.orderDelivery = orderDelivery;
	}

	public void setOrderMobile(String orderMobile) {
		this.orderMobile = orderMobile;
	}

	public void setOrderShipTime(String orderShipTime) {
		this.orderShipTime = orderShipTime;
	}

	public void setOrderZip(String orderZip) {
		this.orderZip = orderZip;
	}

}
