package com.welvoria.tennissimdemo.eula;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.welvoria.tennissimdemo.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * A helper class to show the EULA until the user has accepted it.
 */
public final class Eula {

    /**
     * Displays the EULA if necessary.
     *
     * @param activity The Activity to finish if the user declines the EULA.
     * @return Whether the user has agreed to the EULA.
     */
    public static boolean requireEula(final Activity activity) {
        // Acceptance lives in the private "eula" preferences file under "eula.accepted". A missing
        // key counts as not accepted, so the dialog appears on every call until accepted.
        final SharedPreferences preferences = activity.getSharedPreferences("eula", Activity.MODE_PRIVATE);
        if (!preferences.getBoolean("eula.accepted", false)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.eula_title);
            // Cancelable, so Back dismisses the dialog; CancelListener then finishes the activity
            // just as a refusal does.
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.eula_accept, new AcceptListener(preferences, activity));
            builder.setNegativeButton(R.string.eula_refuse, new DeclineListener(activity));
            builder.setOnCancelListener(new CancelListener(activity));
            builder.setMessage(Eula.readEulaText(activity));
            // show() does not block. The method returns false before the user answers, and the
            // listeners act later.
            builder.create().show();

            return false;
        }

        return true;
    }

    private static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                //nothing
            }
        }
    }

    private static CharSequence readEulaText(final Activity activity) {
        CharSequence text = null;
        BufferedReader reader = null;
        try {
            // Reads the "EULA" asset with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("EULA")));

            // Go through the file, line by line
            String line;
            final StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, gets a trailing newline.
                builder.append(line).append('\n');
            }

            text = builder;
        } catch (final IOException ignored) {
            // A missing or unreadable asset gives an empty message instead of an exception.
            text = "";
        } finally {
            // The reader is still null if opening the asset failed, which closeQuietly tolerates.
            closeQuietly(reader);
        }
        return text;
    }

}
