/*
 * Results of loading and submitting wait times, delivered to ParkTimes as the loader's listener.
 */
package com.dallarex.android.waits;

import java.util.Hashtable;

public interface WaitCallback {

	public void         onSubmitFailed();
	
	public void         onSubmitSucceeded();
	
	public void         onLoadFailed();
	
	public void         onTimesLoaded(Hashtable waitTimes);
}
