/*
 * Serializable holder for a result code and three independent lists of TimeRecord, Rows1, Rows2
 * and Rows3. Each list is accessed only through plain getters and setters and stays null until
 * assigned. Callers pick a list by its number; the class gives the three lists no other meaning.
 */
package com.alnoto.cloudshopping.bean;

import com.alnoto.cloudshopping.object.TimeRecord;

import java.io.Serializable;
import java.util.List;

public class TimeRecordBean implements Serializable {
	private static final long serialVersionUID = 1L;
	int code;
	List<TimeRecord> Rows1;
	List<TimeRecord> Rows2;
	List<TimeRecord> Rows3;
	public int getCode() {
		return code;
	}
	public List<TimeRecord> getRows1() {
		return Rows1;
	}
	public List<TimeRecord> getRows2() {
		return Rows2;
	}
	public List<TimeRecord> getRows3() {
		return Rows3;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setRows1(List<TimeRecord> rows1) {
		Rows1 = rows1;
	}
	public void setRows2(List<TimeRecord> rows2) {
		Rows2 = rows2;
	}
	public void setRows3(List<TimeRecord> rows3) {
		Rows3 = rows3;
	}
	
	
}
