/*
 * Holds special fee details as plain public fields: return-trip and waiting-fee display flags and
 * amounts, a waiting-fee time and price breakdown, and a list of named special charges.
 */
package com.beldevex.driver.bean;

import java.util.List;

public class SpecialBean {
	
	public boolean showReturnTripBill;
	public int returnTripBill;
	public boolean showAwaitBill;
	public String awaitFeeDesc;
	public AwaitFee awaitFee;
	public List<Special> specialList;
	
	public class Special {
		public String billType;
		public String cnName;
		public String desc;
		public double bill;
	}
	
	public class AwaitFee{
		public int awaitTime;
		public int fee;
		public int freeAwait;
		public long startDt;
		public long endDt;
	}
	
}
