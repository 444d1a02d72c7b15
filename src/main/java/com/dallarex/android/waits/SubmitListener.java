/*
 * Handles the Submit button of the selection dialog by opening a confirmation alert whose message
 * embeds the spinner's visible label. Its package-visible fields hold the activity, spinner, ride
 * id and selection dialog so that ConfirmListener can convert the selection, submit it and close
 * the dialog once confirmed.
 */
package com.dallarex.android.waits;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;

import com.dallarex.android.uowaits.R;

/*
 * Asks the user to confirm the selected wait time before submitting it.
 */
class SubmitListener implements android.view.View.OnClickListener {

	final NearMe nearMe;
	final String rideId;
	final android.widget.Spinner spinner;
	final Dialog dialog;
	final AppCompatActivity activity;
	
	SubmitListener(NearMe nearMe, AppCompatActivity activity, Spinner spinner, String rideId, Dialog dialog) {
		this.nearMe = nearMe;
		this.activity = activity;
		this.spinner = spinner;
		this.rideId = rideId;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    // setCancelable(false) makes the Back key unable to dismiss the alert, so only Submit or
	    // Cancel closes it; the message shows the spinner's display text rather than the converted
	    // value.
	    builder.setMessage(nearMe.getResources().getString(R.string.are_you_sure_submit) + " " + spinner.getSelectedItem() + " " + nearMe.getResources().getString(R.string.are_you_sure_submit_end) + "?")
	           .setCancelable(false)
	           .setPositiveButton(nearMe.getResources().getString(R.string.submit), new ConfirmListener(this))
	           .setNegativeButton(nearMe.getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
	               public void onClick(android.content.DialogInterface dialog, int id) {
	                    // Closes only the confirmation alert, leaving the selection dialog open so
	                    // another time can be chosen.
	                    dialog.cancel();
	               }
	           });
	    builder.create().show();
	}

}
