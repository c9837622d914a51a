package com.skymobi.pay.app;

import android.content.Context;

/** Stand-in for the pay SDK's application hook: the real SDK can't be had here. */
public class PayApplication {

	public void applicationOnCreat(Context context) {
	}
}
