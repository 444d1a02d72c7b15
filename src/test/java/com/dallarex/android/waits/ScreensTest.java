/*
 * Robolectric tests of the two list screens as they are first drawn. The first test covers the
 * park list and the ride list that one of its rows opens; the second covers the Near Me screen
 * before any location is known. Rows are read through Start.rowTexts, which asks the adapter for a
 * fresh view and collects the text of each TextView in layout order. Each test ends with
 * awaitProgress and then pauses, so the load started during setup has ended and its progress
 * dialog is dismissed before the activity stops.
 */
package com.dallarex.android.waits;

import static com.dallarex.android.waits.Start.awaitProgress;
import static com.dallarex.android.waits.Start.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;
import android.widget.ListView;

import com.dallarex.android.uowaits.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void waitsListsTheParksAndTheSecondOpensParkOnesRidesBySortname() throws InterruptedException {
		Waits waits = Robolectric.buildActivity(Waits.class).setup().get();
		ListView parks = (ListView) waits.findViewById(android.R.id.list);
		String[] names = waits.getResources().getStringArray(R.array.park_names);
		// There are four rows, one per park_names entry in the same order; a row's only text is
		// the park's name, and its icon must have a drawable.
		assertEquals(4, parks.getCount());
		for (int row = 0; row < 4; row++) {
			assertEquals(Arrays.asList(names[row]), rowTexts(parks, row));
			assertNotNull(((ImageView) parks.getChildAt(row).findViewById(R.id.icon)).getDrawable());
		}

		parks.performItemClick(parks.getChildAt(1), 1, 1);
		// The click must start ParkTimes, and that same intent builds the next activity, so the
		// extras Waits put in it are what ParkTimes receives.
		Intent opened = shadowOf(waits).getNextStartedActivity();
		assertEquals(ParkTimes.class.getName(), opened.getComponent().getClassName());
		ActivityController<ParkTimes> controller = Robolectric.buildActivity(ParkTimes.class, opened).setup();
		ListView rides = (ListView) controller.get().findViewById(android.R.id.list);
		assertEquals(names[1] + " Wait Times", controller.get().getTitle());
		assertEquals(3, rides.getCount());
		// Rows come in sortname order, each reading name, area and then an empty wait text.
		assertEquals(Arrays.asList("Camera Car Chase", "Backlot", ""), rowTexts(rides, 0));
		assertEquals(Arrays.asList("The Haunted Soundstage", "Studio Row", ""), rowTexts(rides, 1));
		assertEquals(Arrays.asList("Stunt Show Spin", "Backlot", ""), rowTexts(rides, 2));
		awaitProgress();
		controller.pause();
	}

	@Test
	public void nearMeIsALauncherEntryListingEveryRideWhileFindingTheLocation() throws InterruptedException {
		ActivityController<NearMe> controller = Robolectric.buildActivity(NearMe.class).setup();
		NearMe nearMe = controller.get();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(nearMe.getPackageName());
		List<String> entries = new ArrayList<String>();
		for (ResolveInfo entry : nearMe.getPackageManager().queryIntentActivities(launch, 0))
			entries.add(entry.activityInfo.name);
		// Exactly two activities in this package answer the launcher intent, and NearMe is one of
		// them.
		assertEquals(2, entries.size());
		assertTrue(entries.contains(NearMe.class.getName()));
		ListView rides = (ListView) nearMe.findViewById(android.R.id.list);
		assertEquals(nearMe.getString(R.string.near_me), nearMe.getTitle());
		assertEquals(12, rides.getCount());
		for (int row = 0; row < 12; row++)
			assertEquals(nearMe.getString(R.string.acquiring_gps), rowTexts(rides, row).get(1));
		awaitProgress();
		controller.pause();
	}
}
