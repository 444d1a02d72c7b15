/*
 * Handles the Submit button of the wait dialog by asking for confirmation first. The message
 * quotes the spinner's current item text between two string resources; choosing Submit hands
 * control to ConfirmClickListener, which reads the spinner, submits and closes the wait dialog,
 * while Cancel closes only the confirmation and leaves the wait dialog open.
 */
package com.dallarex.android.waits;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;

import com.dallarex.android.uowaits.R;

class SubmitClickListener implements View.OnClickListener {
	final ParkTimes parkTimes;
	
	final AppCompatActivity activity;
	
	final Spinner spinner;
	
	final String rideId;
	
	final Dialog dialog;
	
	SubmitClickListener(ParkTimes times,AppCompatActivity activity,Spinner spinner,String rideId,Dialog dialog){
		this.parkTimes = times;
		this.activity = activity;
		this.spinner = spinner;
        this.rideId = rideId;
        this.dialog = dialog;
	}

	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Not cancelable, so only one of the two buttons closes it.
		builder.setMessage(parkTimes.getResources().
				getString(R.string.are_you_sure_submit)+
				" "+spinner.getSelectedItem()+
				" "+parkTimes.getResources().
				getString(R.string.are_you_sure_submit_end)+"?")
		       .setCancelable(false)
		       .setPositiveButton(parkTimes.getResources().
		    		    getString(R.string.submit), new ConfirmClickListener(this))
		       .setNegativeButton(parkTimes.getResources().
		    		   getString(R.string.cancel), new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, final int id) {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
}
