/*
 * Shows a list of attractions parsed from an XML resource, with distances kept current by location
 * updates and wait times fetched from a server through FontLoader, and lets the user submit a wait
 * time for a tapped row. onResume starts location updates and a timer that fires at once and then
 * every 121 seconds, each tick posting loadWaitTimes to the UI thread; onPause stops both. The
 * WaitCallback methods it implements take the results: loaded times are copied into the shared
 * AttractionList and the adapter refreshed, and submit outcomes close the progress dialog and show
 * a toast. The adapter reads that same list directly.
 */
package com.dallarex.android.waits;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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

/*
 * The activity that lists nearby attractions with their wait times.
 */
public class NearMe extends AppCompatActivity implements WaitCallback, AdapterView.OnItemClickListener {

	/**
	 * Runs on the Timer's own thread, so it only hands off to reloadOnTimer, which moves the work
	 * to the UI thread.
	 */
	class RefreshTask extends TimerTask 
	{
		@Override
		public void run()
		{
			reloadOnTimer();
		}
	}
	
	/**
	 * No items are ever added to the ArrayAdapter's own storage; rows come from the shared
	 * attractions list, so changes to that list appear only after notifyDataSetChanged.
	 */
	private class WaitTimeAdapter extends ArrayAdapter<String> 
	{
		public WaitTimeAdapter(Context context, int rowid) {
			super(context, rowid);
		}
		
		@Override
		public int getCount()
		{
			// The row count is the size of attractions.attractions, so attractions must be built
			// before the ListView queries the adapter, as onCreate does before setAdapter.
			return attractions.attractions.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A recycled row from the ListView is reused, so a new row is inflated only when none
			// is offered.
			View v = convertView;
			if (v == null) 
			{
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.attractionrow, null);
			}
			Attraction a = attractions.attractions.get(position);
			if (a != null)
			{
				TextView t = (TextView) v.findViewById(R.id.attractionName);
				if (t != null)
				{
					t.setText(a.name);
				}
				t = (TextView) v.findViewById(R.id.attractionLocation);
				if (t != null)
				{
					// A negative distanceMeters is taken as having no fix yet, so the
					// acquiring-GPS text is shown in place of distanceText.
					if (a.distanceMeters < 0)
						t.setText(getResources().getString(R.string.acquiring_gps));
					else
						t.setText(a.distanceText);
				}
				t = (TextView) v.findViewById(R.id.waitTime);
				if (t != null)
				{
					String waitTimeText = a.waitTime;
					// With no wait time for this ride, the text is set empty, so a recycled row
					// shows no old value.
					if (a.waitTime != null)
					{
						// Only the code "CL" is swapped for the localized R.string.CL text; any
						// other value, such as "45" or "120+", is shown exactly as stored.
						if (a.waitTime.equals("CL"))
						{
							waitTimeText = getResources().getString(R.string.CL);
						}
					}
					t.setText(waitTimeText);
				}
			}
			return v;
		}
     }
	
	/**
	 * Dismisses only a dialog that is still showing and then clears the reference, so repeated
	 * calls do nothing; exceptions from dismissing are swallowed.
	 */
	private void dismissLoadingDialog()
	{
		if (loadingDialog != null)
		{
			try
			{
				if (loadingDialog.isShowing())
					loadingDialog.dismiss();
				loadingDialog = null;
			}
			
			catch (Exception e)
			{
			}
		}
	}
	
	/**
	 * Same pattern as dismissLoadingDialog, for the progress dialog shown while a submission is
	 * running.
	 */
	private void dismissSubmitDialog()
	{
		if (submitDialog != null)
		{
			try
			{
				if (submitDialog.isShowing())
					submitDialog.dismiss();
				submitDialog = null;
			}
			
			catch (Exception e)
			{
			}
		}
	}
	
    /*
     * reload wait times on timer
     */
    private void reloadOnTimer() {
		// Views may only be touched on the UI thread, so the load is posted there from the timer
		// thread.
		this.runOnUiThread(new Runnable() {
		    public void run() {
		    	loadWaitTimes();
		    }
		});
     }

    /*
     * Convert a wait time to a position in the wait time spinner.
     */
	private int waitTimeToPosition(String waitTime)
	{
		// Position 2, which positionToWaitTime maps to 5 minutes, is the fallback for null,
		// unparsable or unlisted values; the empty catch keeps a NumberFormatException from
		// parseInt from escaping, so "abc" also yields 2.
		int result = 2;
		
		try {
			if (waitTime == null)
				return result;
			// "120+" is rewritten so it selects position 22, the same entry as "120".
			if (waitTime.equals("120+"))
				waitTime = "120";
			if (waitTime.equals("CL"))
				result= 0;
			else
			{
				int waitMinutes = Integer.parseInt(waitTime);
				// Both -1 and "CL" select position 0, which positionToWaitTime turns back into
				// "-1"; 0 minutes selects position 1.
				if (waitMinutes == -1)
					result = 0;
				else if (waitMinutes == 0)
					result = 1;
				else
				{
					// Values step by 5 up to 90, then by 10 up to 120; for example 45 gives
					// position 10, while 95 is not listed and falls to the default 2. This table
					// must stay in step with positionToWaitTime and with the order of
					// R.array.submits_array.
					switch (waitMinutes) {
					case 5:
						result = 2;
						break;
					case 10:
						result = 3;
						break;
					case 15:
						result = 4;
						break;
					case 20:
						result = 5;
						break;
					case 25:
						result = 6;
						break;
					case 30:
						result = 7;
						break;
					case 35:
						result = 8;
						break;
					case 40:
						result = 9;
						break;
					case 45:
						result = 10;
						break;
					case 50:
						result = 11;
						break;
					case 55:
						result = 12;
						break;
					case 60:
						result = 13;
						break;
					case 65:
						result = 14;
						break;
					case 70:
						result = 15;
						break;
					case 75:
						result = 16;
						break;
					case 80:
						result = 17;
						break;
					case 85:
						result = 18;
						break;
					case 90:
						result = 19;
						break;
					case 100:
						result = 20;
						break;
					case 110:
						result = 21;
						break;
					case 120:
						result = 22;
						break;
					default:
						result = 2;
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		return result;
	}

	/*
	 * Convert the selected position of a wait time spinner to a wait time.
	 */
	final String positionToWaitTime(Spinner waitSpinner) {
		// Inverse of waitTimeToPosition: position 0 gives "-1", position 10 gives "45", position
		// 22 gives "120". A position past 22, or -1 when nothing is selected, falls through to
		// "-2".
		int result = waitSpinner.getSelectedItemPosition();
		String waitTime;
		if (result == 0)
			waitTime = "-1";
		else {
			int time = 0;
			if (result == 1)
				time = 0;
			else if (result == 2)
				time = 5;
			else if (result == 3)
				time = 10;
			else if (result == 4)
				time = 15;
			else if (result == 5)
				time = 20;
			else if (result == 6)
				time = 25;
			else if (result == 7)
				time = 30;
			else if (result == 8)
				time = 35;
			else if (result == 9)
				time = 40;
			else if (result == 10)
				time = 45;
			else if (result == 11)
				time = 50;
			else if (result == 12)
				time = 55;
			else if (result == 13)
				time = 60;
			else if (result == 14)
				time = 65;
			else if (result == 15)
				time = 70;
			else if (result == 16)
				time = 75;
			else if (result == 17)
				time = 80;
			else if (result == 18)
				time = 85;
			else if (result == 19)
				time = 90;
			else if (result == 20)
				time = 100;
			else if (result == 21)
				time = 110;
			else if (result == 22)
				time = 120;
			else 
				time = -2;
			waitTime = Integer.toString(time);
		}
		return waitTime;
	}
	
	/*
	 * Update all the wait times when a response is received from the server, then dismiss the loading dialog
	 */
	private void applyWaitTimes(Hashtable waitTimes) {
		// Every attraction's time is replaced, with the decimal rideId as the key; a ride missing
		// from the table gets null, which its row shows as empty text.
		for (Iterator<Attraction> i = attractions.attractions.iterator(); i.hasNext();)
		{
			Attraction a = i.next();
			a.waitTime = (String)waitTimes.get(Integer.toString(a.rideId));
		}
		// Rows are redrawn before the loading dialog is closed, so the dialog stays up until the
		// new times are in place.
		adapter.notifyDataSetChanged();
		dismissLoadingDialog();
	}

	/*
	 * Show a network error pop-up
	 */
	private void showNetworkError() {
		Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG);
		toast.show();
	}
	
	/*
	 * The dialog to select a wait time and submit it
	 */
	private void showSubmitDialog(Attraction attraction)	{
		// Declared final so the anonymous cancel handler below can close this same dialog.
		final Dialog dialog = new Dialog(this);

		dialog.setContentView(R.layout.submit_dialog);
		dialog.setTitle(getResources().getString(R.string.submit_wait_time));
		
		TextView waitName = (TextView)dialog.findViewById(R.id.waitName);
		waitName.setText(attraction.name);
				
		Spinner waitSpinner = (Spinner)dialog.findViewById(R.id.waitSpinner);
		
		ArrayAdapter adapter = ArrayAdapter.createFromResource(
		        this,
		        R.array.submits_array,
				android.R.layout.simple_spinner_item);
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		waitSpinner.setAdapter(adapter);
		// Preselects the entry matching the ride's current wait time, so an unknown time starts on
		// the 5-minute entry.
		waitSpinner.setSelection(waitTimeToPosition(attraction.waitTime));
		String rideId = Integer.toString(attraction.rideId);
	
		Button submitButton = (Button)dialog.findViewById(R.id.submitButton);
		// SubmitListener gets this spinner, ride id and dialog so the confirmation step can read
		// the selection and close this dialog after submitting.
		submitButton.setOnClickListener(new SubmitListener(this, this, waitSpinner, rideId, dialog));
		Button cancelButton = (Button)dialog.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				}
			});
		
		dialog.setOwnerActivity(this);
		dialog.show();
	}
	
	/*
	 * Show a submit failed pop-up
	 */
	private void showSubmitFailed() {
		Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.submission_failed), Toast.LENGTH_LONG);
		toast.show();
	}
	
	/*
	 * Show the submitting wait time dialog
	 */
	private void showSubmittingDialog() {
		// Kept in a field so dismissSubmitDialog can close it when a submit callback arrives.
		submitDialog = ProgressDialog.show(this, "", getResources().getString(R.string.submitting_time), true);
	}
	
	/*
	 * Show a submission succeeded pop-up
	 */
	private void showSubmitSucceeded() {
		Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.submission_successful), Toast.LENGTH_SHORT);
		toast.show();
	}

	private void startLocationUpdates() {
		// Stopping first means calling this again, as each onResume does, never leaves a second
		// registration behind.
		stopLocationUpdates();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The listener is built once and reused, so removeUpdates in stopLocationUpdates always
		// receives the same instance that was registered.
		if (locationListener == null)
			locationListener = new LocationListener()
			{
				public void onLocationChanged(Location loc) {
					// Each fix is kept for submitWaitTime and used to recompute every distance
					// before the rows are redrawn.
					location = loc;
					attractions.updateDistances(location);
					adapter.notifyDataSetChanged();
				}
				
				public void onProviderDisabled(String x) {
					
				}
				
				public void onProviderEnabled(String x) {
					
				}
				
				public void onStatusChanged(String provider, int status, Bundle extras) {
					
				}
			};
		try {
			// Minimum interval 0 ms and minimum distance 7 m; each provider has its own try, so a
			// SecurityException or a missing provider on one does not stop registration with the
			// other.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 7, locationListener);
		} catch (Exception e) {
		}
		try {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 7, locationListener);
		} catch (Exception e) {
		}
	}

	private void startRefreshTimer() {
		stopRefreshTimer();
		timer = new Timer();
		// Zero initial delay makes a load start at once on resume, then repeat every 121,000 ms.
		timer.scheduleAtFixedRate(new RefreshTask(), 0, 121 * 1000);
	}

	private void stopLocationUpdates() {
		if (locationManager != null)
		{
			// locationManager is only set inside startLocationUpdates, which creates the listener
			// in the same call, so the listener removed here is the one that was registered.
			locationManager.removeUpdates(locationListener);
			locationManager = null;
		}
	}

	private void stopRefreshTimer() {
		if (timer != null)
		{
			// A cancelled Timer cannot be scheduled again, so startRefreshTimer always creates a
			// new one.
			timer.cancel();
			timer = null;
		}
	}

	/*
	 * Submit a wait time for a ride, along with the current location if known
	 */
	final void submitWaitTime(String waitTime, String rideId) {
		String vid = InstallationId.getInstallationId(getApplicationContext());
		System.out.println("vID" + vid);
		String lat = "";
		String lon = "";
		String acc = "";
		// Before the first fix, latitude, longitude and accuracy are all sent as empty strings.
		if (location != null)
		{
			lat = Double.toString(location.getLatitude());
			lon = Double.toString(location.getLongitude());
			acc = Double.toString(location.getAccuracy());
		}
		// The progress dialog opens before the request starts and is closed by onSubmitSucceeded
		// or onSubmitFailed.
		showSubmittingDialog();
		// The loader takes its URL and post data from Waits, and the submission fields are passed
		// to fetchFontsWithStyles.
		FontLoader loader = new FontLoader(this);
		loader.listener = this;
		loader.url = Waits.loadDefaultFont();
		loader.postData = Waits.loadFontsB();
		loader.fetchFontsWithStyles(waitTime, rideId, vid, lat, lon, acc);
	}
	
    public void checkLocationPermission() {
        // A request is made only when the permission is not yet granted; location registration in
        // onResume is attempted either way, and failures there are absorbed by its try blocks.
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (check != PackageManager.PERMISSION_GRANTED)
        	requestLocationPermission();
    }

    /*
     * Load wait times from the server
     */
    public void loadWaitTimes() {
    	// An earlier load's dialog is dismissed before its reference is replaced.
    	dismissLoadingDialog();
    	loadingDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading_times), true);
		FontLoader loader = new FontLoader(this);
		loader.listener = this;
		// R.string.a must hold a base-10 integer; any other text makes parseInt throw here.
		loader.postData = Waits.loadFontsA(this, Integer.parseInt(getResources().getString(R.string.a), 10));
		loader.url = Waits.loadDefaultFont();
		loader.fetchFonts();
	}

    public void requestLocationPermission() {
        int PermissionCode = 123;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PermissionCode);
	}

	/**
	 * Shared by the adapter, the location listener, applyWaitTimes and onItemClick.
	 */
	AttractionList attractions;
	/**
	 * Latest fix from either provider; null until the first update arrives.
	 */
	Location location;
	WaitTimeAdapter adapter;
	/**
	 * Null whenever no load is in progress or after it has been dismissed.
	 */
	ProgressDialog loadingDialog;
	private ProgressDialog submitDialog;
	private LocationManager locationManager;
	private LocationListener locationListener;
	private AdView adView;
	Timer timer;
	
	@Override
	public void onSubmitFailed() {
		// Posts to the UI thread so the dialog and toast are handled there, whichever thread calls
		// this.
		this.runOnUiThread(new Runnable() {
		    public void run() {
		    	dismissSubmitDialog();
		    	showSubmitFailed();
		      }
		});
	}
	
	@Override
	public void onSubmitSucceeded() {
		this.runOnUiThread(new Runnable() {
		    public void run() {
		    	dismissSubmitDialog();
		    	showSubmitSucceeded();
		      }
		});
	}

	@Override
	public void onLoadFailed() {
    	// Unlike the submit callbacks, onLoadFailed and onTimesLoaded touch views directly, so
    	// they must be called on the UI thread.
    	dismissLoadingDialog();
		showNetworkError();
	}

	@Override
	public void onTimesLoaded(Hashtable waitTimes) {
		applyWaitTimes(waitTimes);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearme);
		
		// BEGIN AD
	    // Create an ad.
	    adView = (AdView)findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.setAdListener(new AdListener() {
	 
	      @Override
	      public void onAdOpened() {
	      }
	 
	      @Override
	      public void onAdLoaded() {
	        // The ad view is made visible only once an ad has actually loaded.
	        adView.setVisibility(View.VISIBLE);
	      }
	    });
	    adView.loadAd(adRequest);
	    // END AD
	    
	    setTitle(getResources().getString(R.string.near_me));
		adapter = new WaitTimeAdapter(this, R.layout.attractionrow);
		XmlResourceParser xml = getResources().getXml(R.xml.attractions);
		// The attraction list is parsed once from the bundled XML resource; only its wait times
		// and distances change afterwards.
		attractions = new AttractionList(xml);
		ListView listView = (ListView) findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();	
   		// Only permission is checked here; location updates and the refresh timer are started in
   		// onResume.
   		checkLocationPermission();
	}
	
	@Override
	public void onDestroy() {
	    if (adView != null) {
	        adView.destroy();
	    }
	    // Any dialog still open is closed before the activity goes away, so none outlives its
	    // window.
	    dismissLoadingDialog();
	    dismissSubmitDialog();
	    super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position indexes the same list getView draws from, so row and attraction
		// always match.
		Attraction a = attractions.attractions.get(position);
		// Any exception while building the dialog is swallowed, so the click then simply does
		// nothing.
		try {
			showSubmitDialog(a);
		} catch (Exception e) {}
	}
	
	@Override
	public void onPause() {
		if (adView != null) {
        	adView.pause();
		}
		super.onPause();
		// Refreshing and location updates run only between onResume and onPause, so nothing polls
		// while the screen is in the background.
		stopRefreshTimer();
		stopLocationUpdates();
	}

	@Override
	public void onResume() {
		super.onResume();
  	    if (adView != null) {
            adView.resume();
        }
 		startLocationUpdates();
		startRefreshTimer();
	}
}
