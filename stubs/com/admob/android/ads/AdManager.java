/*
 * Stand-in for the old AdMob SDK's ad manager; the ad service is not rebuilt.
 */
package com.admob.android.ads;

public class AdManager {

	public static void setTestDevices(String[] devices) {
	}
}
