/*
 * Holds one ride: fixed data read from the attractions XML plus its live wait text and computed
 * distance. compareTo and equals use only sortName, so rides sharing a sort name count as equal.
 */
package com.dallarex.android.waits;

import android.location.Location;

public class Attraction implements Comparable<Attraction> {
	public int    rideId;
	public String name;
	public String sortName;
	public double latitude;
	public double longitude;
	public String location;
	public String waitTime; 
	public int    distanceMeters;
	public String distanceText;
	public Location geoLocation;
	
	public int compareTo(Attraction other) {
		return sortName.compareTo(other.sortName);
	}
	
	public boolean equals(Object o){
		if(o instanceof Attraction) {
			return sortName.equals(((Attraction)o).sortName);
		}
		return false;
	}
	
	public String toString() {
		return "A id="+rideId+" name="+name;
	}
}
