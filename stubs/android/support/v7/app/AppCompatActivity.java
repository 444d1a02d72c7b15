package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity (appcompat-v7 needs android.arch.lifecycle,
 * which no registry here serves): a plain Activity whose support action bar is the framework's.
 */
public class AppCompatActivity extends Activity {

	/**
	 * Returns android.app.ActionBar, unlike appcompat, whose getSupportActionBar returns
	 * android.support.v7.app.ActionBar.
	 */
	public ActionBar getSupportActionBar() {
		return getActionBar();
	}
}
