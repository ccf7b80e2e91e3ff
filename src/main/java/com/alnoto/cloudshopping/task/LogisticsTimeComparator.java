/*
 * Orders OrderLogisticsInfo entries by spanTime, newest first, so OrderLogisticsTask can sort its
 * merged timeline.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.object.OrderLogisticsInfo;

import java.util.Comparator;

class LogisticsTimeComparator implements Comparator{
	final OrderLogisticsTask task;
	
	LogisticsTimeComparator(OrderLogisticsTask task) {
        this.task = task;
    }
    
    // 按时间倒序排列
    public int compareSpanTime(OrderLogisticsInfo info1, OrderLogisticsInfo info2){
    	// Returns 1 when info1 is older, -1 when newer and 0 when equal; for spanTimes 100 and 200
    	// it returns 1, placing 200 first.
    	return info1.getSpanTime() < info2.getSpanTime() ? 1 : info1.getSpanTime() != info2.getSpanTime() ? -1 : 0;
    }

    @Override
	public int compare(Object obj1, Object obj2) {
		OrderLogisticsInfo info1 = (OrderLogisticsInfo)obj1;
        OrderLogisticsInfo info2 = (OrderLogisticsInfo)obj2;
		return compareSpanTime(info1, info2);
	}
}
