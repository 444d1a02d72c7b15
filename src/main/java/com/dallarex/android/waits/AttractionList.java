/*
 * Builds the ride list by walking an XML pull parser over ride elements, turning each element's
 * attributes into an Attraction, then sorting by sortName. The park-filtered constructor keeps
 * only rides whose locationid equals the given park id. updateDistances later fills each ride's
 * distance and display text from a reference location and re-sorts the same list nearest first, so
 * anyone holding attractions sees the new order.
 */
package com.dallarex.android.waits;

import android.content.res.XmlResourceParser;
import android.location.Location;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

public class AttractionList {
	
	public ArrayList<Attraction> attractions;

	/**
	 * Reads every ride element; the parser is advanced with next() until END_DOCUMENT, and only
	 * START_TAG events named ride are used.
	 */
	public AttractionList(XmlResourceParser parser){
		attractions = new ArrayList<Attraction>();
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String elementName = null;
				Attraction attraction;
				switch (eventType) {
				case XmlPullParser.START_TAG:
					elementName = parser.getName();
					if ("ride".equals(elementName)) {
						// A missing or non-numeric id, lat or long throws here, which ends
						// parsing: rides already added stay, and the sort at the end is skipped.
						int id = Integer.valueOf(parser.getAttributeValue(null,
								"id"));
						attraction = new Attraction();
						attraction.rideId = id;
						attraction.name = parser.getAttributeValue(null, "name");
						attraction.sortName = parser.getAttributeValue(null, "sortname");
						attraction.latitude = Double.valueOf(parser.getAttributeValue(null, "lat"));
						attraction.longitude = Double.valueOf(parser.getAttributeValue(null, "long"));
						attraction.location = parser
								.getAttributeValue(null, "location");
						// -1 marks a distance not yet computed; updateDistances overwrites it.
						attraction.distanceMeters = -1;
						Location geoLocation = new Location("");
						geoLocation.setLatitude(attraction.latitude);
						geoLocation.setLongitude(attraction.longitude);
						attraction.geoLocation = geoLocation;
						attractions.add(attraction);
					}
					break;
				}
				eventType = parser.next();
			}			
			// Natural order from Attraction.compareTo, i.e. by sortName; a ride without a sortname
			// attribute makes this throw and leaves the list unsorted.
			Collections.sort(attractions);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same walk as the other constructor, restricted to one park; it sets no geoLocation or
	 * distance fields.
	 */
	public AttractionList(XmlResourceParser parser,int parkId){
		attractions = new ArrayList<Attraction>();
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String elementName = null;
				Attraction attraction;
				switch (eventType) {
				case XmlPullParser.START_TAG:
					elementName = parser.getName();
					if ("ride".equals(elementName)) {
                        String locationIdValue =  parser.getAttributeValue(null,"locationid");
                        int locationId = Integer.valueOf(locationIdValue);
						// This break leaves only the switch, so parser.next() still runs and the
						// ride is skipped; e.g. parkId 1 keeps only rides with locationid="1".
						if (locationId != parkId){
							break;
                        }
                        int id = Integer.valueOf(parser.getAttributeValue(null,"id"));
						attraction = new Attraction();
						attraction.rideId = id;
						attraction.name = parser.getAttributeValue(null, "name");
						attraction.sortName = parser.getAttributeValue(null, "sortname");
						attraction.latitude = Double.valueOf(parser.getAttributeValue(null, "lat"));
						attraction.longitude = Double.valueOf(parser.getAttributeValue(null, "long"));
						attraction.location = parser
								.getAttributeValue(null, "location");
						attractions.add(attraction);
					}
					break;
				}
				eventType = parser.next();
			}			
			Collections.sort(attractions);
		} catch (Exception e) {
		}
	}
	

	/**
	 * Rounds down to whole units. For en_US: 100 m gives 109 yards; 10000 m gives 10936 yards,
	 * above 8800 (5 miles), so 10936 × 0.000568 ≈ 6.2 gives "6 miles". Elsewhere: 4000 m stays
	 * "4000 m", while 7300 m becomes "7 km" because *= on an int truncates.
	 */
	private String formatDistance(int meters) {
		String sDist;
		String localeString = Locale.getDefault().toString();
		int dist = meters;
		String units;
		// Only the exact default locale string en_US gets imperial units; en_GB or plain en fall
		// to metric.
		if (localeString.equals("en_US")) {
			double metersToYards = 1.0936133;
			double yards = meters * metersToYards;
			dist = (int)yards;
			if (dist==1)
				units = "yard";
			else
				units = "yards";			
			if (dist>8800) {
				metersToYards = 0.000568181818;
				yards = dist * metersToYards;
				dist = (int)yards;
				units = "miles";
			}
		}
		else {
			if (meters>5000) {
				meters *= 0.001;
				dist = meters;
				units = "km";
			}
			else
				units = "m";
		}
		sDist = dist+" "+units;
		return sDist;
	}

	/**
	 * Sets each ride's straight-line distance to location in meters, truncated to int, then
	 * reorders the list nearest first, replacing the name order.
	 */
	public void updateDistances(Location location) {
		Iterator<Attraction> iterator = attractions.iterator();
		while(iterator.hasNext()){
			Attraction attraction = iterator.next();
			int dist = (int)attraction.geoLocation.distanceTo(location);
			attraction.distanceMeters = dist;
			attraction.distanceText = formatDistance(dist);
		}	
		Collections.sort(attractions,new DistanceComparator());
	}
	
	/**
	 * Ascending by distanceMeters; rides still at -1 sort before every measured one.
	 */
	class DistanceComparator implements Comparator<Attraction> {
		public int compare(Attraction a1, Attraction a2) {
			int dist1 = a1.distanceMeters;
			int dist2 = a2.distanceMeters;
			if (dist1>dist2)
				return 1;
			else if (dist1<dist2)
				return -1;
			return 0;
		}
	}
	
}
