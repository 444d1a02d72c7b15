/*
 * Runs when the user confirms: converts the spinner's current selection to minutes, submits it for
 * the stored ride, then closes the wait dialog.
 */
package com.dallarex.android.waits;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final SubmitClickListener submitListener;

	ConfirmClickListener(SubmitClickListener listener){
		submitListener = listener;
	}

	public void onClick(DialogInterface dialog, final int id) {
		String waitMinutesString = submitListener.parkTimes.spinnerToWaitMinutes(submitListener.spinner);	
		submitListener.parkTimes.submitWaitTime(waitMinutesString,submitListener.rideId);
		submitListener.dialog.cancel();
	}
}
