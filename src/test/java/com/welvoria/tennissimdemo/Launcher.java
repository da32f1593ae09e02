/*
 * Boots the app under Robolectric as a launcher tap would, then dumps what the first screen shows.
 * The launch intent comes from the package manager, so whichever activity the manifest marks as
 * launcher is started. Its decor view and any dialogs still showing are drawn onto one bitmap, and
 * their visible texts are printed by the recursive print helper.
 */
package com.welvoria.tennissimdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: Robolectric plays the phone. It starts the Application and the launcher
 * activity that the manifest names, prints the texts the screen shows and saves a picture of it
 * as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the activity through create, start and resume and makes it visible;
		// idling the looper afterwards runs anything it posted to the main thread.
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so the decor view must already be laid out,
		// which the visible window from setup() provides.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		System.out.println("== " + activity.getTitle());
		screen.draw(canvas);
		print(screen);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// getShownDialogs keeps dialogs that have since been dismissed, hence this filter.
			if (!dialog.isShowing())
				continue;
			View window = dialog.getWindow().getDecorView();
			System.out.println("== dialog");
			canvas.save();
			// Centres the dialog on the screen picture: a 400-pixel-wide dialog on a 480-pixel
			// screen shifts 40 pixels right. save and restore bring the next dialog back to the
			// origin.
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
			canvas.restore();
			print(window);
		}
		File file = new File("target/start.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file.getAbsolutePath());
	}

	private static void print(View view) {
		// A hidden view ends the walk for its whole subtree, because the return comes before its
		// children are visited.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
