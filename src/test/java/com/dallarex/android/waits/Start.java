package com.dallarex.android.waits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The program's start under Robolectric (README, start.sh): builds the launcher activity, Waits or
 * with -Dstart=NearMe the Near Me entry, lets the main looper run until its wait times are in, and
 * prints the screen's title and each row's texts. Surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws InterruptedException {
		// Any other value of start, or none, starts Waits.
		Class<? extends Activity> launcher = "NearMe".equals(System.getProperty("start")) ? NearMe.class : Waits.class;
		Activity activity = Robolectric.buildActivity(launcher).setup().get();
		// awaitProgress throws after ten seconds when no progress dialog appears, so only a
		// WaitCallback activity waits for one.
		if (activity instanceof WaitCallback)
			awaitProgress();
		System.out.println(activity.getActionBar().getTitle());
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		for (int row = 0; row < list.getCount(); row++)
			System.out.println(String.join(" | ", rowTexts(list, row)));
	}

	/** Runs the main looper until done holds, for ten seconds at most */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of a 50 ms sleep make the ten seconds.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			// The sleep gives other threads, such as a network request, time to work before the
			// next idle.
			Thread.sleep(50);
		}
		throw new AssertionError("the main looper did not get there in ten seconds");
	}

	/** Until the latest loading or submitting dialog has been dismissed: the server has answered */
	static void awaitProgress() throws InterruptedException {
		runUntil(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A progress dialog from an earlier load that was already dismissed ends the wait at
			// once.
			return dialog instanceof ProgressDialog && !dialog.isShowing();
		});
	}

	/** The texts of a list row as its adapter draws it */
	static List<String> rowTexts(ListView list, int row) {
		List<String> texts = new ArrayList<String>();
		// A null convertView makes the adapter draw a fresh row, whatever the list has on screen.
		addTexts(list.getAdapter().getView(row, null, list), texts);
		return texts;
	}

	private static void addTexts(View view, List<String> texts) {
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				addTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
