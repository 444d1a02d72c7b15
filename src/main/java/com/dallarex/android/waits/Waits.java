/*
 * Start screen listing the parks; tapping a row opens ParkTimes with the row position as the park
 * id. A static block loads the native library fonts1, which must succeed before any native method
 * declared here is called; ParkTimes uses their string results as the loader's url and post data.
 * On create the screen also asks for fine location permission if it is not already granted.
 */
package com.dallarex.android.waits;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallarex.android.uowaits.R;

public class Waits extends AppCompatActivity implements
	AdapterView.OnItemClickListener {

	static {
		// Runs once when the class is first initialized; if the library cannot be found it throws
		// UnsatisfiedLinkError and the class fails to load.
		System.loadLibrary("fonts1");
	}
	
	/**
	 * The native methods below are implemented in fonts1; of them ParkTimes calls loadDefaultFont,
	 * loadFontsA and loadFontsB.
	 */
	public static native String loadDefaultFont();
	
	public static native String loadFontsA(Object context, int id);
	
	public static native String loadFontsB();

	public static native String loadFontStyles(String waitTime,String rideId,
			String vid,String lat,String lon,String acc);
	
	public static native String unloadFont(String response);
	
	public static native String fontNameWithSize(int code);

	/**
	 * Requests the permission only when it is not granted; the request is asynchronous and its
	 * result comes back to the activity with request code 123.
	 */
	public void ensureLocationPermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestLocationPermission();
		}
	}

	public void requestLocationPermission() {
		ActivityCompat.requestPermissions(this,
				new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 123);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.app_full_name);
		setContentView(R.layout.main);
		ParkListAdapter parkList = new ParkListAdapter(this,
				R.layout.basicrow);
		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setAdapter(parkList);
		lv.setOnItemClickListener(this);
		parkList.notifyDataSetChanged();
		ensureLocationPermission();
	}
	
	/** open activity for selected park */
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemid) {
		// The list position becomes parkid, so the park_names order must match the locationid
		// values in the attractions XML.
		int park = position;
		Intent parkTimes = new Intent(this, ParkTimes.class);
		parkTimes.putExtra("parkid",park);
		startActivity(parkTimes);
	}

	/**************************************************/
	/* implement the park list adapter */
	/**************************************************/
	private class ParkListAdapter extends ArrayAdapter<String> {

	    /**
	     * Both arrays are read when the adapter is constructed; getCount follows parkNames, so
	     * parkIds must be at least as long or getView throws.
	     */
	    String[] parkIds = getResources().getStringArray(R.array.park_ids);    
		String[] parkNames = getResources().getStringArray(R.array.park_names);
		
		public ParkListAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public int getCount() {
			return parkNames.length;
		}

		public View getView(int index, View convertView, ViewGroup parent) {
			View view = convertView;
			// if convertView is null the system wants a new view
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.basicrow, null);
			}
			
			TextView text = (TextView) view.findViewById(R.id.text);
			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			String parkName = parkNames[index];
			String parkId = parkIds[index];
			if (parkName!= null && text!=null)
				text.setText(parkName);
			// A null entry in park_ids skips the icon update for that row.
			if(parkId!=null && icon!=null) {
				Drawable iconDrawable;
				// Only the first four parks have icons; later rows show none.
				if (index==0)
					iconDrawable = getResources().getDrawable(R.drawable.park0);
				else if (index==1)
					iconDrawable = getResources().getDrawable(R.drawable.park1);
				else if (index==2)
					iconDrawable = getResources().getDrawable(R.drawable.park2);
				else if (index==3)
					iconDrawable = getResources().getDrawable(R.drawable.park3);
				else
					iconDrawable = null;
				
				icon.setImageDrawable(iconDrawable);
			}
			return view;
		}
	}

}
