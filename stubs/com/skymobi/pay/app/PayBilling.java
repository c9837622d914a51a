package com.skymobi.pay.app;

/** Stand-in for the pay SDK's billing, which can't be had here: answers unpaid unless a test sets it paid. */
public class PayBilling {

	private static boolean paid;

	/** Tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Charges price for the named item; true when paid. */
	public static boolean charge(int price, String name) {
		System.out.println("billing: " + name + " " + price + (paid ? " paid" : " unpaid"));
		return paid;
	}
}
