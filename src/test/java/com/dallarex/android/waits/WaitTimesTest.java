/*
 * Runs ParkTimes and NearMe against a local WaitServer and checks the waits they show, the
 * submissions the server logs, the five-minute cache and the failure toasts. A test seeds and
 * starts the server before opening an activity, because setup starts a load at once. The server
 * prints each accepted submission into serverLog, which the assertions read whole. FontLoader's
 * static lastFetchTime is the shared cache state: expireCache zeroes it before each test and again
 * wherever a test needs a fresh fetch.
 */
package com.dallarex.android.waits;

import static com.dallarex.android.waits.Start.awaitProgress;
import static com.dallarex.android.waits.Start.rowTexts;
import static com.dallarex.android.waits.Start.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallarex.android.uowaits.R;
import com.dallarex.android.waits.server.WaitServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Loads and submissions through FontLoader and libfonts1 against the stand-in server */
@RunWith(RobolectricTestRunner.class)
public class WaitTimesTest {

	/**
	 * The PrintStream built on this flushes on each println, so each accepted submission is here
	 * as one line as soon as the server stores it.
	 */
	private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
	/**
	 * Stays null in a test that starts no server, and tearDown then skips stop.
	 */
	private WaitServer server;

	/** Starts the server on the port of the build's waits.url, seeded with "ride wait" lines */
	private void startServer(String seed) throws IOException {
		Path file = Files.createTempFile("waits", ".txt");
		Files.write(file, seed.getBytes());
		// The port comes from the waits.url system property, so that property must be set and must
		// name a port; the seed goes through a temp file because the server reads its seed from a
		// path.
		server = new WaitServer(URI.create(System.getProperty("waits.url")).getPort(), file, new PrintStream(serverLog, true));
	}

	/** Acts as if FontLoader's last fetch were more than five minutes ago */
	private static void expireCache() throws ReflectiveOperationException {
		Field lastFetchTime = FontLoader.class.getDeclaredField("lastFetchTime");
		lastFetchTime.setAccessible(true);
		// A null target works only because lastFetchTime is static; 0 stands for a fetch long
		// past.
		lastFetchTime.setLong(null, 0L);
	}

	@Before
	public void setUp() throws ReflectiveOperationException {
		// Zeroed before each test so that the first load in the test fetches instead of showing
		// times cached by an earlier load.
		expireCache();
	}

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	private static ActivityController<ParkTimes> openPark(int park) throws InterruptedException {
		// The parkid extra chooses the park; for park 0 the tests seed rides 1, 2 and 3.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkTimes.class).putExtra("parkid", park);
		ActivityController<ParkTimes> controller = Robolectric.buildActivity(ParkTimes.class, intent).setup();
		// Returns once the latest dialog is a dismissed ProgressDialog, that is, once the load
		// started by setup has ended, or fails after ten seconds.
		awaitProgress();
		return controller;
	}

	private static ActivityController<NearMe> openNearMe() throws InterruptedException {
		ActivityController<NearMe> controller = Robolectric.buildActivity(NearMe.class).setup();
		awaitProgress();
		return controller;
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	private static String waitShown(Activity activity, int row) {
		// In a ride row, text 0 is the name and text 2 is the wait.
		return rowTexts(list(activity), row).get(2);
	}

	/** Taps a ride; returns its submit dialog */
	private static Dialog tap(Activity activity, int row) {
		ListView rides = list(activity);
		// Clicks with a fresh adapter view, and passes row as both position and id.
		rides.performItemClick(rides.getAdapter().getView(row, null, rides), row, row);
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a ride, sets the spinner in its submit dialog and presses Submit; returns the confirm dialog */
	private static AlertDialog submitFrom(Activity activity, int row, int position) {
		Dialog dialog = tap(activity, row);
		((Spinner) dialog.findViewById(R.id.waitSpinner)).setSelection(position);
		// Submit does not send at once; it opens a confirm AlertDialog, which is returned for the
		// caller to press.
		dialog.findViewById(R.id.submitButton).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void assertToast(int text) throws InterruptedException {
		String expected = RuntimeEnvironment.getApplication().getString(text);
		// Polls the main looper for up to ten seconds until the latest toast has exactly this
		// text.
		runUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void parkTimesShowsEachRidesWaitWhenItOpens() throws Exception {
		// Ride 1 is closed and ride 2 waits 25, so the server answers a load with 1,2:AG, because
		// code(25) is 'B' + 25/5 = 'G'. Ride 3 is absent from that answer.
		startServer("1 -1\n2 25\n");
		ActivityController<ParkTimes> controller = openPark(0);
		ParkTimes park = controller.get();
		// Rows by sortname: Bumper Boats (3, no wait), The Kraken Coaster (1, closed), Lighthouse Drop (2)
		assertEquals("", waitShown(park, 0));
		// The closed code 'A' is drawn as the CL string, not as a number.
		assertEquals(park.getString(R.string.CL), waitShown(park, 1));
		assertEquals("25", waitShown(park, 2));
		controller.pause();
	}

	@Test
	public void everyLoadCodeDecodesToTheWaitTheServerHolds() throws Exception {
		// These eight waits reach each branch of WaitServer.code: 0 gives 'B', 5 gives 'C', 90 and
		// 95 both give 'T' because of min(wait, 90), and 100, 110 and 120 give 'U', 'V' and 'W'.
		// 130 gives 'X'. The expected list therefore reads 95 back as 90 and 130 as 120+.
		startServer("1 0\n2 5\n3 90\n4 95\n5 100\n6 110\n7 120\n8 130\n");
		ActivityController<NearMe> controller = openNearMe();
		NearMe nearMe = controller.get();
		List<String> expected = Arrays.asList("0", "5", "90", "90", "100", "110", "120", "120+");
		for (int row = 0; row < 12; row++) {
			Attraction ride = nearMe.attractions.attractions.get(row);
			// Rows are not in rideId order, so the expected wait is looked up by id; rides 9 to 12
			// are not seeded and show empty.
			String wait = ride.rideId <= 8 ? expected.get(ride.rideId - 1) : "";
			assertEquals(ride.name, wait, waitShown(nearMe, row));
		}
		controller.pause();
	}

	@Test
	public void submittingFromParkTimesStoresTheWaitAndCancelSendsNothing() throws Exception {
		startServer("2 25\n");
		ActivityController<ParkTimes> controller = openPark(0);
		ParkTimes park = controller.get();
		// Row 2 of park 0 is ride 2, and its dialog's spinner starts at that ride's current wait.
		Dialog dialog = tap(park, 2);
		assertEquals("Lighthouse Drop", ((TextView) dialog.findViewById(R.id.waitName)).getText().toString());
		// 25 minutes is spinner position 6
		assertEquals(6, ((Spinner) dialog.findViewById(R.id.waitSpinner)).getSelectedItemPosition());

		// Position 7 is 30 minutes
		submitFrom(park, 2, 7).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A submission also shows a progress dialog, so awaitProgress covers it.
		awaitProgress();
		assertToast(R.string.submission_successful);
		String vid = InstallationId.getInstallationId(park);
		// ParkTimes sends empty lat, lon and acc, and vid is the installation id.
		assertEquals("submit ride=2 wait=30 vid=" + vid + " lat= lon= acc=\n", serverLog.toString());

		// Within five minutes of the last load the cached times stand; after that the new wait shows
		park.loadTimes();
		awaitProgress();
		// The reload comes within five minutes of the first load, so the cached 25 stays on screen
		// although the server now holds 30.
		assertEquals("25", waitShown(park, 2));
		expireCache();
		park.loadTimes();
		awaitProgress();
		// With the cache expired, the load answer is 2:H, since 'B' + 30/5 = 'H', and the row
		// shows 30.
		assertEquals("30", waitShown(park, 2));

		AlertDialog confirm = submitFrom(park, 2, 0);
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Cancel opens no progress dialog and sends nothing: the log still holds only the first
		// submission, because split drops the trailing empty string and one line gives length 1.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(1, serverLog.toString().split("\n").length);
		controller.pause();
	}

	@Test
	public void nearMeSortsByDistanceInLocalUnitsAndSubmitsTheLocation() throws Exception {
		startServer("");
		// Fine location is granted first, or NearMe could not receive the simulated fixes.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ActivityController<NearMe> controller = openNearMe();
		NearMe nearMe = controller.get();
		LocationManager locations = (LocationManager) nearMe.getSystemService(LocationManager.class);
		Locale locale = Locale.getDefault();
		try {
			// At The Haunted Soundstage; in the US in yards, then whole miles past 8800 yards
			moveTo(locations, 40.1125, -75.1990);
			// At the ride's own coordinates the distance is 0, drawn in yards under the default US
			// locale.
			assertEquals(Arrays.asList("The Haunted Soundstage", "0 yards"), rowTexts(list(nearMe), 0).subList(0, 2));
			int previous = 0;
			for (Attraction ride : nearMe.attractions.attractions) {
				// Rides are sorted by distanceMeters, nearest first.
				assertTrue(ride.name, ride.distanceMeters >= previous);
				previous = ride.distanceMeters;
			}
			moveTo(locations, 40.2000, -75.2000);
			// 0.0875 degrees of latitude north is about 9.7 km, which is past 8800 yards, so the
			// distance is drawn as 6 whole miles.
			assertEquals(Arrays.asList("The Haunted Soundstage", "6 miles"), rowTexts(list(nearMe), 0).subList(0, 2));
			// Elsewhere in metres, then whole km past 5000 m
			Locale.setDefault(Locale.GERMANY);
			// Setting a German locale switches the units to metres.
			moveTo(locations, 40.1000, -75.1850);
			assertEquals(Arrays.asList("Tube Twister", "0 m"), rowTexts(list(nearMe), 0).subList(0, 2));
			moveTo(locations, 40.0000, -75.1850);
			// Wave Pool is the nearest ride here, and past 5000 m its distance is drawn in whole
			// km.
			assertEquals(Arrays.asList("Wave Pool", "10 km"), rowTexts(list(nearMe), 0).subList(0, 2));
		} finally {
			// The default locale is JVM-wide, so it is restored even when an assertion above
			// fails.
			Locale.setDefault(locale);
		}

		// Row 0 is still Wave Pool, ride 9. Spinner position 1 is 0 minutes, in the same
		// five-minute steps in which 6 is 25 and 7 is 30.
		submitFrom(nearMe, 0, 1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitProgress();
		assertToast(R.string.submission_successful);
		assertTrue(serverLog.toString(), serverLog.toString().startsWith("submit ride=9 wait=0 vid="));
		// The submission carries the last simulated fix and its 5 m accuracy.
		assertTrue(serverLog.toString(), serverLog.toString().endsWith(" lat=40.0 lon=-75.185 acc=5.0\n"));
		controller.pause();
	}

	@Test
	public void nearMeDrawsARideWithNoWaitEmptyInAViewThatShowedAnotherWait() throws Exception {
		startServer("4 35\n");
		ActivityController<NearMe> controller = openNearMe();
		NearMe nearMe = controller.get();
		ListView rides = list(nearMe);
		int row = 0;
		// Only ride 4 is seeded, so this stops at its row.
		while (nearMe.attractions.attractions.get(row).waitTime == null)
			row++;
		View view = rides.getAdapter().getView(row, null, rides);
		assertEquals("35", ((TextView) view.findViewById(R.id.waitTime)).getText().toString());
		// The view that showed 35 is reused for the next row, wrapping at 12; that ride has no
		// wait, so the adapter must clear the text rather than keep 35.
		view = rides.getAdapter().getView((row + 1) % 12, view, rides);
		assertEquals("", ((TextView) view.findViewById(R.id.waitTime)).getText().toString());
		controller.pause();
	}

	private static void moveTo(LocationManager locations, double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(5f);
		location.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(location);
		// Idling the main looper lets the location listener run before moveTo returns.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Starts a load while the one before is still out: the first one's dialog must not stay up */
	private static void loadTwice(Runnable load) throws Exception {
		// With the cache expired, both loads go to the network instead of returning cached times.
		expireCache();
		load.run();
		Dialog first = ShadowDialog.getLatestDialog();
		load.run();
		// The reset makes the awaited toast come from these loads and not from an earlier failure.
		ShadowToast.reset();
		assertToast(R.string.network_error);
		// Starting the second load must have dismissed the first load's dialog.
		assertFalse(first.isShowing());
	}

	@Test
	public void withNoServerLoadingAndSubmittingReportTheirFailure() throws Exception {
		// No server was started, so the load begun during setup fails with network_error.
		ActivityController<ParkTimes> controller = openPark(0);
		ParkTimes park = controller.get();
		assertToast(R.string.network_error);
		loadTwice(park::loadTimes);
		// With no listener, a load has no one to call back
		new FontLoader(park).fetchFonts();
		// Submitting with no server shows submission_failed once its progress dialog closes.
		submitFrom(park, 0, 1).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitProgress();
		assertToast(R.string.submission_failed);
		controller.pause();

		ActivityController<NearMe> nearMe = openNearMe();
		// NearMe is checked the same way with its own load method.
		loadTwice(nearMe.get()::loadWaitTimes);
		nearMe.pause();
	}
}
