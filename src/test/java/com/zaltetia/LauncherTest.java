/*
 * Boots the app the way the launcher does: it resolves the package's launch intent to an activity
 * class, builds that activity with the intent, and walks its view tree into text. The single test
 * prints that text, then checks the application class, the activity that was chosen and that a
 * "Log in" label is on screen.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetia.activity.LoginActivity;
import com.zaltetia.utils.CustomApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (its Application, then the manifest's MAIN/LAUNCHER activity)
 * and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void theLauncherOpensTheSignInScreen() throws Exception {
		AppTestCase.resetAppState();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent names its activity only by class name, so the class is loaded by
		// reflection and narrowed to Activity; a class that is not an Activity fails here with
		// ClassCastException.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, resume and visible, so the layout is inflated before the
		// view tree is read.
		Activity first = Robolectric.buildActivity(type, launch).setup().get();
		StringBuilder screen = new StringBuilder();
		print(first.getWindow().getDecorView(), screen);
		System.out.println("First screen, " + type.getSimpleName() + ":\n" + screen);

		assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApplication);
		assertEquals(LoginActivity.class, type);
		assertTrue(screen.toString().contains("Log in"));
	}

	/**
	 * Depth-first walk that appends one line for each visible TextView, including subclasses such
	 * as buttons and edit fields; a view that is not VISIBLE stops the walk of its whole subtree.
	 */
	private static void print(View view, StringBuilder screen) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field shows its hint in brackets instead, so blank inputs still name
			// themselves; a null hint prints as [null].
			String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
			screen.append("  ").append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}
}
