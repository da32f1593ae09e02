/*
 * Reaches the menu, the slot chooser and the CreatePlayer form by clicking their real views, so
 * tests get a saved career through the same listeners a user triggers. The app's worker threads
 * run for real, which is why join waits on them by name before idling the main looper. Each step
 * that expects an activity calls forget first, so next returns that step's intent.
 */
package com.welvoria.tennissimdemo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welvoria.tennissimdemo.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: reaches the main menu and a new career through the app's own screens and listeners. */
public final class Career {

	private Career() {
	}

	/** Marks the EULA accepted in the "eula" preferences, as Eula.requireEula reads them. */
	public static void acceptEula() {
		// commit() writes synchronously, so the flag is in place before the menu activity is
		// built.
		RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE).edit().putBoolean("eula.accepted", true).commit();
	}

	/** Starts the main menu as the launcher does, with the EULA already accepted. */
	public static TennisManager menu() {
		acceptEula();
		TennisManager menu = Robolectric.buildActivity(TennisManager.class).setup().get();
		idle();
		return menu;
	}

	/** Runs what is posted to the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's worker thread of that name (LOADTABLES, RESUMEGAME, ...) to end, then idles. */
	public static void join(String name) throws InterruptedException {
		// Only threads alive when the list is taken are seen, so a thread that already ended or
		// never started is skipped; join gives up after 20 seconds even if the thread is still
		// running.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (name.equals(thread.getName()))
				thread.join(20000);
		// Idling afterwards runs whatever the finished thread posted back to the main thread.
		idle();
	}

	/** Forgets the activities started so far (Robolectric keeps one list for the whole app), so next sees only later ones. */
	public static void forget(Activity any) {
		while (shadowOf(any).getNextStartedActivity() != null)
			;
	}

	/** Starts, set up, the activity the given one started last (null if none). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		// getNextStartedActivity consumes the most recent intent, so calling it again returns the
		// one started before it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			return null;
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Taps newgame; when the slot dialog shows, ticks the slot (1..3) and taps its OK; returns the CreatePlayer started. */
	public static CreatePlayer newGame(TennisManager menu, int slot) throws Exception {
		forget(menu);
		menu.findViewById(R.id.newgame).performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		// The check lets newGame work whether or not the slot dialog appears; a slot other than 1
		// or 2 ticks option3.
		if (chooser != null && chooser.isShowing() && chooser.findViewById(R.id.option1) != null) {
			chooser.findViewById(slot == 1 ? R.id.option1 : slot == 2 ? R.id.option2 : R.id.option3).performClick();
			chooser.findViewById(R.id.dialog_ok).performClick();
		}
		return next(menu);
	}

	/** Fills CreatePlayer (best and worst: surface 0..3) and taps create; returns the dialog shown if it refused, else null. */
	public static Dialog fill(CreatePlayer form, String name, String surname, int best, int worst) throws Exception {
		((EditText) form.findViewById(R.id.editnome)).setText(name);
		((EditText) form.findViewById(R.id.editcognome)).setText(surname);
		// best and worst index these arrays, so values outside 0 to 3 throw
		// ArrayIndexOutOfBoundsException.
		form.findViewById(new int[]{R.id.option1_1, R.id.option1_2, R.id.option1_3, R.id.option1_4}[best]).performClick();
		form.findViewById(new int[]{R.id.option2_1, R.id.option2_2, R.id.option2_3, R.id.option2_4}[worst]).performClick();
		Dialog before = ShadowDialog.getLatestDialog();
		form.findViewById(R.id.create).performClick();
		Dialog shown = ShadowDialog.getLatestDialog();
		// A new dialog with no textwait view counts as a refusal. The wait dialog, or no new
		// dialog at all, means creation went ahead and LOADTABLES is awaited.
		if (shown != before && shown.findViewById(R.id.textwait) == null)
			return shown;
		join("LOADTABLES");
		return null;
	}

	/** Saves a career in the slot through menu, newgame and CreatePlayer (surface 0 best, 1 worst); returns the form, which started ParentTab. */
	public static CreatePlayer save(TennisManager menu, int slot, String name, String surname) throws Exception {
		CreatePlayer form = newGame(menu, slot);
		// fill's refusal dialog is ignored here, so the form comes back even when creation was
		// refused.
		fill(form, name, surname, 0, 1);
		return form;
	}

	/** As save, then starts the ParentTab the form opened and returns it. */
	public static ParentTab create(TennisManager menu, int slot, String name, String surname) throws Exception {
		return next(save(menu, slot, name, surname));
	}

	/** Starts the main menu and creates a career in slot 1; returns the ParentTab it opens. */
	public static ParentTab start() throws Exception {
		return create(menu(), 1, "Ada", "Rossi");
	}
}
