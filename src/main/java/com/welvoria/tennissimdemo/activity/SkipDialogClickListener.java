/*
 * Opens the confirmation dialog for skipping events from a calendar view. It makes the tapped view
 * unclickable and builds a non-cancelable dialog with a title. If the loaded slot differs from
 * slotIndex, or TournamentHandler reports enrollment in the week, only a warning is shown and OK
 * is hidden. Otherwise the message includes 40 and OK is wired to SkipConfirmListener. Cancel
 * always restores clickability through ViewEnableDismissListener.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.Settings;

final class SkipDialogClickListener implements View.OnClickListener {

    private CalendarTab calendarTab;

    private final int viewId;

    private final int slotIndex;

    SkipDialogClickListener(CalendarTab host, int viewId, int mySlotIndex) {
        calendarTab = host;
        this.viewId = viewId;
        slotIndex = mySlotIndex;
    }

    @Override
    public final void onClick(View v) {

        // The view stays unclickable until a dialog button restores it, so repeated taps cannot
        // stack confirmation dialogs.
        calendarTab.findViewById(viewId).setClickable(false);

        AlertDialog.Builder dialog = new AlertDialog.Builder(calendarTab);

        Context context = calendarTab.getApplicationContext();

        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.dialog_default,
                (ViewGroup) calendarTab.findViewById(R.id.dialog_default));

        TextView text = layout.findViewById(R.id.textdialog);
        TextView title = layout.findViewById(R.id.titledialog);
        title.setVisibility(View.VISIBLE);

        Settings settings = Settings.getInstance();
        text.setTypeface(settings.getFontNormal());
        title.setTypeface(settings.getFontNormal());

        title.setText(context.getString(R.string.salta_eventi));

        ImageView okBtn = layout.findViewById(R.id.dialog_ok);
        ImageView cancelBtn = layout.findViewById(R.id.dialog_no);

        dialog.setView(layout);
        dialog.setCancelable(false);
        AlertDialog customDialog = dialog.create();

        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(new ViewEnableDismissListener(calendarTab, viewId, customDialog));
        cancelBtn.setBackgroundResource(R.drawable.custom_selector_background);

        // mustEnabled decides whether OK is wired at all. It becomes false in both warning
        // branches.
        boolean mustEnabled = true;

        /* Warn if the requested slot is not the correct one */
        if (DatabaseAccess.loadSlot() != slotIndex) {

            mustEnabled = false;

            text.setText(context.getString(R.string.slot_sbagliato));
            okBtn.setVisibility(View.GONE);

            /* Warn if current slot has begun a bracket */
        } else if (TournamentHandler.isEnrolledInWeek(DatabaseAccess.loadSlot())) {

            mustEnabled = false;

            text.setText(context.getString(R.string.no_salta));
            okBtn.setVisibility(View.GONE);
        } else {
            // The number is concatenated with a space before it and none after, giving
            // "<salta_dettagli1> 40<salta_dettagli2>".
            text.setText(context.getString(R.string.salta_dettagli1) + " " + 40
                    + context.getString(R.string.salta_dettagli2));
        }

        // When mustEnabled is false, OK is gone and has no listener, so cancel is the only way to
        // close the non-cancelable dialog.
        if (mustEnabled) {
            okBtn.setOnClickListener(new SkipConfirmListener(calendarTab, viewId, customDialog, slotIndex));
            okBtn.setBackgroundResource(R.drawable.custom_selector_background);
        }
        customDialog.show();
    }
}
