/*
 * Reads the chosen spinner position through the shared SubmitListener, turns it into a wait-time
 * string and submits it for that ride.
 */
package com.dallarex.android.waits;

import android.content.DialogInterface;

/*
 * Positive button of the confirmation dialog: submits the selected wait time.
 */
class ConfirmListener implements android.content.DialogInterface.OnClickListener {

	final SubmitListener submitListener;
	
	ConfirmListener(SubmitListener submitListener) {
		this.submitListener = submitListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		String waitTime = submitListener.nearMe.positionToWaitTime(submitListener.spinner);
		submitListener.nearMe.submitWaitTime(waitTime, submitListener.rideId);
	    // Cancels the wait-time selection dialog held by SubmitListener, not the confirmation
	    // alert passed in as the dialog argument.
	    submitListener.dialog.cancel();
	}
}
