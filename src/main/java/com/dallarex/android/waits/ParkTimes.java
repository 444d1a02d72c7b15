/*
 * Shows one park's rides with live wait times and lets the user submit a wait for a ride. onCreate
 * reads the park index from the intent, loads that park's rides from the attractions XML and binds
 * them to a list whose adapter reads attractionList directly. While the activity is resumed a
 * timer triggers loadTimes about every two minutes; results come back through the WaitCallback
 * methods, which write waits into the rides and redraw the list. Tapping a row opens a dialog
 * whose confirmed choice goes to submitWaitTime, and the submit callbacks close the progress
 * dialog and show a toast.
 */
package com.dallarex.android.waits;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dallarex.android.uowaits.R;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

public class ParkTimes extends AppCompatActivity implements WaitCallback,
		AdapterView.OnItemClickListener {

	/**
	 * Position chosen on the park list; also the locationid used to pick this park's rides.
	 */
	public int parkId;
	/**
	 * Progress dialog shown while wait times load; null once dismissed.
	 */
	ProgressDialog loadingDialog;
	/**
	 * Non-null only between startRefresh and stopRefresh.
	 */
	Timer refreshTimer;
	AttractionAdapter adapter;
	AttractionList attractionList;
	private ProgressDialog submitDialog;
	private AdView adView;

	/**
	 * Runs on the timer's own thread, so it posts loadTimes to the UI thread rather than calling
	 * it directly.
	 */
	class RefreshTask extends TimerTask {
		@Override
		public void run() {
			runLoadTimesOnUiThread();
		}
	}

	/**
	 * A successful dismiss clears the field, so repeat calls do nothing; any exception from
	 * dismiss is swallowed.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			try {
				if (loadingDialog.isShowing())
					loadingDialog.dismiss();
				loadingDialog = null;
			} catch (Exception e) {
			}
		}
	}

	private void dismissSubmitDialog() {
		if (submitDialog != null) {
			try {
				if (submitDialog.isShowing())
					submitDialog.dismiss();
				submitDialog = null;
			} catch (Exception e) {
			}
		}
	}

	private void runLoadTimesOnUiThread() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadTimes();
			}
		});
	}

	/**
	 * Maps a wait string to its spinner position, the inverse of spinnerToWaitMinutes: "CL" and -1
	 * give 0, 0 gives 1, then one step per 5 minutes up to 90 at 19, then 100, 110 and 120 at 20,
	 * 21 and 22. E.g. "45" gives 10 and "120+" gives 22. Null, unparsable text or an unlisted
	 * value such as 95 fall back to 2, the 5-minute entry.
	 */
	private int waitTimeToIndex(String waitTime) {
		int waitIndex; // Spinner Item index
		int waitValue;
		if (waitTime == null)
			return 2;
		try {
			if (waitTime.equals("120+"))
				waitTime = "120";
			if (waitTime.equals("CL"))
				return 0;
			waitValue = Integer.parseInt(waitTime);
			switch (waitValue) {
			case (0):
				waitIndex = 1;
				break;
			case (5):
				waitIndex = 2;
				break;
			case (10):
				waitIndex = 3;
				break;
			case (15):
				waitIndex = 4;
				break;
			case (20):
				waitIndex = 5;
				break;
			case (25):
				waitIndex = 6;
				break;
			case (30):
				waitIndex = 7;
				break;
			case (35):
				waitIndex = 8;
				break;
			case (40):
				waitIndex = 9;
				break;
			case (45):
				waitIndex = 10;
				break;
			case (50):
				waitIndex = 11;
				break;
			case (55):
				waitIndex = 12;
				break;
			case (60):
				waitIndex = 13;
				break;
			case (65):
				waitIndex = 14;
				break;
			case (70):
				waitIndex = 15;
				break;
			case (75):
				waitIndex = 16;
				break;
			case (80):
				waitIndex = 17;
				break;
			case (85):
				waitIndex = 18;
				break;
			case (90):
				waitIndex = 19;
				break;
			case (100):
				waitIndex = 20;
				break;
			case (110):
				waitIndex = 21;
				break;
			case (120):
				waitIndex = 22;
				break;
			case (-1):
				waitIndex = 0;
				break;
			default:
				waitIndex = 2; // default to value 5
				break;
			}
			return waitIndex;
		} catch (Exception e) {
			return 2;
		}
	}

	/**
	 * Position 0, which "CL" also maps to, yields -1; position 1 yields 0, and so on, e.g. 10
	 * gives "45". Any other position, including -1 when nothing is selected, gives "-2". These
	 * positions must match the order of submits_array loaded in showSubmitDialog.
	 */
	final String spinnerToWaitMinutes(Spinner spinnerView) {
		int waitValue;
		int selection = spinnerView.getSelectedItemPosition();
		switch (selection) {
		case (0):
			waitValue = -1;
			break;
		case (1):
			waitValue = 0;
			break;
		case (2):
			waitValue = 5;
			break;
		case (3):
			waitValue = 10;
			break;
		case (4):
			waitValue = 15;
			break;
		case (5):
			waitValue = 20;
			break;
		case (6):
			waitValue = 25;
			break;
		case (7):
			waitValue = 30;
			break;
		case (8):
			waitValue = 35;
			break;
		case (9):
			waitValue = 40;
			break;
		case (10):
			waitValue = 45;
			break;
		case (11):
			waitValue = 50;
			break;
		case (12):
			waitValue = 55;
			break;
		case (13):
			waitValue = 60;
			break;
		case (14):
			waitValue = 65;
			break;
		case (15):
			waitValue = 70;
			break;
		case (16):
			waitValue = 75;
			break;
		case (17):
			waitValue = 80;
			break;
		case (18):
			waitValue = 85;
			break;
		case (19):
			waitValue = 90;
			break;
		case (20):
			waitValue = 100;
			break;
		case (21):
			waitValue = 110;
			break;
		case (22):
			waitValue = 120;
			break;
		default:
			waitValue = -2;
		}
		return Integer.toString(waitValue);
	}

	/**
	 * Rides missing from the table get a null wait, which getView draws as empty. Keys are ride
	 * ids as decimal strings.
	 */
	private void applyWaitTimes(Hashtable waitTimes) {
		Iterator<Attraction> iterator = attractionList.attractions.iterator();
		while (iterator.hasNext()) {
			Attraction attraction = iterator.next();
			String rideId = Integer.toString(attraction.rideId);
			attraction.waitTime = (String) waitTimes.get(rideId);
		}
		// Redraw and close the loading dialog only after every ride has its new wait.
		adapter.notifyDataSetChanged();
		dismissLoadingDialog();
	}

	private void showNetworkError() {
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.network_error),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds a new dialog per tap; the spinner is filled from submits_array and preset from the
	 * ride's current wait, and the submit button's listener keeps the spinner, ride id and dialog
	 * so the confirmation step can read them later.
	 */
	private void showSubmitDialog(Attraction attraction) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.submit_dialog);
		String title = getResources().getString(R.string.submit_wait_time);
		dialog.setTitle(title);
		TextView rideNameText = (TextView) dialog.findViewById(R.id.waitName);
		rideNameText.setText(attraction.name);
		Spinner spinnerView = (Spinner) dialog.findViewById(R.id.waitSpinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.submits_array,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerView.setAdapter(adapter);
		spinnerView.setSelection(waitTimeToIndex(attraction.waitTime));
		String rideId = Integer.toString(attraction.rideId);

		// submitButton click listener
		Button button = (Button) dialog.findViewById(R.id.submitButton);
		SubmitClickListener listener = new SubmitClickListener(this, this,
				spinnerView, rideId, dialog);
		button.setOnClickListener(listener);
		// cancelButton click listener
		Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.setOwnerActivity(this);
		dialog.show();
	}

	private void showSubmissionFailed() {
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.submission_failed),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Kept in submitDialog so the submit callbacks can close it.
	 */
	private void showSubmittingDialog() {
		submitDialog = ProgressDialog.show(this, "",
				getResources().getString(R.string.submitting_time), true);
	}

	private void showSubmissionSuccess() {
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.submission_successful),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Stops any running timer first so only one schedule exists. The first run is immediate, then
	 * every 2*60*1000+1000 = 121000 ms, i.e. 2 minutes 1 second.
	 */
	private void startRefresh() {
		stopRefresh();
		refreshTimer = new Timer();
		refreshTimer.scheduleAtFixedRate(new RefreshTask(), 0, 2 * 60 * 1000
				+ 1000);
	}

	private void stopRefresh() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}

	/**
	 * The submitting dialog is shown before the request starts; the loader gets this activity as
	 * listener, whose onSubmitSucceeded and onSubmitFailed close it. The last three arguments are
	 * passed as empty strings.
	 */
	final void submitWaitTime(String waitMinutesString, String rideIdString) {
		String installationId = InstallationId
				.getInstallationId(getApplicationContext());
		System.out.println("vID" + installationId);
		showSubmittingDialog();
		FontLoader fontLoader = new FontLoader(this);
		fontLoader.listener = this;
		fontLoader.url = Waits.loadDefaultFont();
		fontLoader.postData = Waits.loadFontsB();
		fontLoader.fetchFontsWithStyles(waitMinutesString, rideIdString,
				installationId, "", "", "");
	}

	/**
	 * The refresh timer reaches this through runOnUiThread; closing any open loading dialog first
	 * keeps overlapping refreshes from stacking dialogs. The loader gets this activity as
	 * listener, so results arrive in onTimesLoaded or onLoadFailed.
	 */
	public void loadTimes() {
		dismissLoadingDialog();
		loadingDialog = ProgressDialog.show(this, "",
				getResources().getString(R.string.loading_times), true);
		FontLoader fontLoader = new FontLoader(this);
		fontLoader.listener = this;
		int id;
		id = Integer.parseInt(getResources().getString(R.string.a), 10);
		fontLoader.postData = Waits.loadFontsA(this, id);
		fontLoader.url = Waits.loadDefaultFont();
		fontLoader.fetchFonts();
	}

	/**************************************************/
	/** WaitCallback interface implementation */
	@Override
	public void onSubmitFailed() {
		// Posted to the UI thread because the dialog and toast must be touched there, whatever
		// thread calls back.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissSubmitDialog();
				showSubmissionFailed();
			}
		});
	}

	@Override
	public void onSubmitSucceeded() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissSubmitDialog();
				showSubmissionSuccess();
			}
		});
	}
	
	/**
	 * Unlike the submit callbacks, this and onTimesLoaded touch views directly, so they must be
	 * called on the UI thread.
	 */
	@Override
	public void onLoadFailed() {
		dismissLoadingDialog();
		showNetworkError();
	}
	
	@Override
	public void onTimesLoaded(Hashtable times) {
		applyWaitTimes(times);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parktimes);
		Log.v("DEBUG", "onCreate");
		// Instantiate the AdView from the layout
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Show the ad view once it finishes loading
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdOpened() {
			}
		});
		// Start loading the ad
		adView.loadAd(adRequest);
		// end Ad

		Intent i = getIntent();
		// Defaults to 0 if the extra is missing; the value indexes park_names for the title and
		// selects rides by locationid.
		parkId = i.getIntExtra("parkid", 0);
		String[] parkNames = getResources().getStringArray(R.array.park_names);
		for (int ii = 0; ii < parkNames.length; ii++)
			parkNames[ii] = parkNames[ii] + " "
					+ getResources().getString(R.string.wait_times);
		setTitle(parkNames[parkId]);
		// The adapter holds no items of its own; its count and rows come from attractionList,
		// which must be built before lv.setAdapter lets the list draw.
		adapter = new AttractionAdapter(this, R.layout.attractionrow);
		XmlResourceParser attractionsParser = getResources().getXml(
				R.xml.attractions);
		attractionList = new AttractionList(attractionsParser, parkId);
		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		dismissLoadingDialog();
		dismissSubmitDialog();
		super.onDestroy();
	}

	/** On clicking a row open the wait time submission dialog */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemid) {
		// Row position indexes the same list the adapter draws, so the tapped ride is the one
		// shown; any exception while building the dialog is ignored.
		Attraction attraction = attractionList.attractions.get(position);
		try {
			showSubmitDialog(attraction);
		} catch (Exception e) {
		}
	}

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
		// No loads run while the activity is in the background; onResume restarts the timer, which
		// also loads at once.
		stopRefresh();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
		startRefresh();
        if (adView != null) {
            adView.resume();
        }
    }

	/**
	 * Extends ArrayAdapter<String> but never adds strings; getCount and getView read
	 * attractionList.attractions, so notifyDataSetChanged is enough after the rides change.
	 */
	private class AttractionAdapter extends ArrayAdapter<String> {

		public AttractionAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public int getCount() {
			return attractionList.attractions.size();
		}

		// this function is called by the system for each list item, for
		// each view it is asked to draw.
		public View getView(int index, View convertView, ViewGroup parent) {
			View view = convertView;
			// if convertView is null the system wants a new view
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.attractionrow, null);
			}
			Attraction attraction = attractionList.attractions.get(index);
			if (attraction != null) {
				TextView rideName = (TextView) view
						.findViewById(R.id.attractionName);
				if (rideName != null) {
					rideName.setText(attraction.name);
				}
				TextView attractionLocation = (TextView) view
						.findViewById(R.id.attractionLocation);
				if (attractionLocation != null) {
					attractionLocation.setText(attraction.location);
				}
				TextView waitTime = (TextView) view.findViewById(R.id.waitTime);
				// Rows with no wait get an empty text, whatever the recycled view last showed.
				if (waitTime != null) {
					String waitTimeValue;
					// "CL" is shown as the localized R.string.CL text; other values are shown as
					// received.
					if ("CL".equals(attraction.waitTime)) {
						waitTimeValue = getResources().getString(R.string.CL);
					} else {
						waitTimeValue = attraction.waitTime;
					}
					waitTime.setText(waitTimeValue);
				}
			}
			return view;
		}
	}

}
