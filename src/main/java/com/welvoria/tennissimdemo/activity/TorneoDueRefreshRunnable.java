/*
 * Rebuilds the bracket screen of TorneoDue from one stored CareerEntry record, found either
 * through the active save slot or through an id held in tournament.sourceMode. The record's four
 * player lists are matched to rounds only by their size. Each row they fill gets its label text
 * here and the rest of its setup from tournament.fillSlot, called with the same list, index and
 * view id. The winner is resolved separately through RankingManager by id, and the screen's
 * loadDialog is closed as the final step, after every view has been set.
 */
package com.welvoria.tennissimdemo.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;

import java.util.ArrayList;

/**
 * Fills the bracket screen of a TorneoDue from its stored bracket data, round by round, then the
 * winner. It sets view text, so it has to run on the UI thread.
 */
final class TorneoDueRefreshRunnable implements Runnable {

	/**
	 * Only the screen is kept. The bracket record is looked up again on every run, so posting this
	 * again redraws from the current stored state.
	 */
	TorneoDueRefreshRunnable(TorneoDue tournament) {
		this.tournament = tournament;
	}
	
	/**
	 * Each findViewById call expects the bracket ids to be in the screen's current layout. A
	 * missing id returns null, and the following setText throws, which skips the remaining blocks
	 * and the dialog dismiss.
	 */
	@Override
	public final void run() {

		// Both branches below overwrite this. If the chosen lookup returns null, the first getter
		// call throws NullPointerException.
		CareerEntry bracketWinners = null;

		// sourceMode 0 means the bracket comes from the active save slot; any other value is used
		// directly as the bracket id.
		if(tournament.sourceMode == 0) {
			// The slot number returned by DatabaseAccess.loadSlot is the key of this lookup.
			bracketWinners = TournamentHandler.findActiveBracket(DatabaseAccess.loadSlot());
		}
		else {
			// For example, sourceMode 12 looks up the bracket with id 12.
			bracketWinners = TournamentHandler.findBracketById(tournament.sourceMode);
		}

		// The lists are read by size as rounds: 8 names fill the quarter rows, 4 the semifinal
		// rows, 2 the final rows. Which list feeds which round is set by the blocks below, not by
		// the getter names.
		ArrayList<PlayerStats> allWinners = bracketWinners.getEvents();
		// getEvents fills only the quarter rows, at size 8. getAwards fills the quarter rows at
		// size 8 and the semifinal rows at size 4.
		ArrayList<PlayerStats> quarterFinal = bracketWinners.getAwards();
		// getSponsors fills the semifinal rows at size 4 and the finalist rows at size 2.
		ArrayList<PlayerStats> semi = bracketWinners.getSponsors();
		// getRivals fills only the finalist rows, at size 2.
		ArrayList<PlayerStats> semi2 = bracketWinners.getRivals();

		// Every label is this leading space, the first initial and the last name, e.g. " M.
		// Rossi". An empty first name makes charAt(0) throw.
		final String startDash = " ";

		// Only a size of exactly 8 fills the quarter rows; any other size leaves them as they are.
		if(allWinners.size() > 0 && allWinners.size() == 8) {

			// Quarter rows use the odd ids from quarti01 to quarti15, so list index i goes to row
			// 2i+1. For example, index 3 goes to quarti07 and index 7 to quarti15.
			TextView tView1 = (TextView)tournament.findViewById(R.id.quarti01);
			tView1.setText(startDash + allWinners.get(0).getName().charAt(0) + ". " + allWinners.get(0).getSurname());

			TextView tView3 = (TextView)tournament.findViewById(R.id.quarti03);
			tView3.setText(startDash + allWinners.get(1).getName().charAt(0) + ". " + allWinners.get(1).getSurname());

			TextView tView5 = (TextView)tournament.findViewById(R.id.quarti05);
			tView5.setText(startDash + allWinners.get(2).getName().charAt(0) + ". " + allWinners.get(2).getSurname());

			TextView tView7 = (TextView)tournament.findViewById(R.id.quarti07);
			tView7.setText(startDash + allWinners.get(3).getName().charAt(0) + ". " + allWinners.get(3).getSurname());

			TextView tView9 = (TextView)tournament.findViewById(R.id.quarti09);
			tView9.setText(startDash + allWinners.get(4).getName().charAt(0) + ". " + allWinners.get(4).getSurname());

			TextView tView11 = (TextView)tournament.findViewById(R.id.quarti11);
			tView11.setText(startDash + allWinners.get(5).getName().charAt(0) + ". " + allWinners.get(5).getSurname());

			TextView tView13 = (TextView)tournament.findViewById(R.id.quarti13);
			tView13.setText(startDash + allWinners.get(6).getName().charAt(0) + ". " + allWinners.get(6).getSurname());

			TextView tView15 = (TextView)tournament.findViewById(R.id.quarti15);
			tView15.setText(startDash + allWinners.get(7).getName().charAt(0) + ". " + allWinners.get(7).getSurname());

			// fillSlot is called only after all eight labels are written. Each call gets the same
			// index and view id its label got, so every list entry stays paired with its row.
			tournament.fillSlot(allWinners, 0, R.id.quarti01);
			tournament.fillSlot(allWinners, 1, R.id.quarti03);
			tournament.fillSlot(allWinners, 2, R.id.quarti05);
			tournament.fillSlot(allWinners, 3, R.id.quarti07);
			tournament.fillSlot(allWinners, 4, R.id.quarti09);
			tournament.fillSlot(allWinners, 5, R.id.quarti11);
			tournament.fillSlot(allWinners, 6, R.id.quarti13);
			tournament.fillSlot(allWinners, 7, R.id.quarti15);

		}

		// Writes the same eight quarti views as the block above, so when both lists hold 8 players
		// these names win. Keep the block order if both can be filled.
		if(quarterFinal.size() > 0 && quarterFinal.size() == 8) {

			// A second list of 8 replaces both the label text and the fillSlot setup of all eight
			// rows.
			TextView tView1 = (TextView)tournament.findViewById(R.id.quarti01);
			tView1.setText(startDash + quarterFinal.get(0).getName().charAt(0) + ". " + quarterFinal.get(0).getSurname());

			TextView tView3 = (TextView)tournament.findViewById(R.id.quarti03);
			tView3.setText(startDash + quarterFinal.get(1).getName().charAt(0) + ". " + quarterFinal.get(1).getSurname());

			TextView tView5 = (TextView)tournament.findViewById(R.id.quarti05);
			tView5.setText(startDash + quarterFinal.get(2).getName().charAt(0) + ". " + quarterFinal.get(2).getSurname());

			TextView tView7 = (TextView)tournament.findViewById(R.id.quarti07);
			tView7.setText(startDash + quarterFinal.get(3).getName().charAt(0) + ". " + quarterFinal.get(3).getSurname());

			TextView tView9 = (TextView)tournament.findViewById(R.id.quarti09);
			tView9.setText(startDash + quarterFinal.get(4).getName().charAt(0) + ". " + quarterFinal.get(4).getSurname());

			TextView tView11 = (TextView)tournament.findViewById(R.id.quarti11);
			tView11.setText(startDash + quarterFinal.get(5).getName().charAt(0) + ". " + quarterFinal.get(5).getSurname());

			TextView tView13 = (TextView)tournament.findViewById(R.id.quarti13);
			tView13.setText(startDash + quarterFinal.get(6).getName().charAt(0) + ". " + quarterFinal.get(6).getSurname());

			TextView tView15 = (TextView)tournament.findViewById(R.id.quarti15);
			tView15.setText(startDash + quarterFinal.get(7).getName().charAt(0) + ". " + quarterFinal.get(7).getSurname());

			tournament.fillSlot(quarterFinal, 0, R.id.quarti01);
			tournament.fillSlot(quarterFinal, 1, R.id.quarti03);
			tournament.fillSlot(quarterFinal, 2, R.id.quarti05);
			tournament.fillSlot(quarterFinal, 3, R.id.quarti07);
			tournament.fillSlot(quarterFinal, 4, R.id.quarti09);
			tournament.fillSlot(quarterFinal, 5, R.id.quarti11);
			tournament.fillSlot(quarterFinal, 6, R.id.quarti13);
			tournament.fillSlot(quarterFinal, 7, R.id.quarti15);

		}

		// With four entries the same list feeds the semifinal rows instead.
		if(quarterFinal.size() > 0 && quarterFinal.size() == 4) {

			// Semifinal rows sit on every fourth id from semifinali02, so index i goes to row
			// 2+4i. For example, index 2 goes to semifinali10.
			TextView tView1 = (TextView)tournament.findViewById(R.id.semifinali02);
			tView1.setText(startDash + quarterFinal.get(0).getName().charAt(0) + ". " + quarterFinal.get(0).getSurname());

			TextView tView2 = (TextView)tournament.findViewById(R.id.semifinali06);
			tView2.setText(startDash + quarterFinal.get(1).getName().charAt(0) + ". " + quarterFinal.get(1).getSurname());

			TextView tView3 = (TextView)tournament.findViewById(R.id.semifinali10);
			tView3.setText(startDash + quarterFinal.get(2).getName().charAt(0) + ". " + quarterFinal.get(2).getSurname());

			TextView tView4 = (TextView)tournament.findViewById(R.id.semifinali14);
			tView4.setText(startDash + quarterFinal.get(3).getName().charAt(0) + ". " + quarterFinal.get(3).getSurname());

			// Same index and view pairing as the labels above.
			tournament.fillSlot(quarterFinal, 0, R.id.semifinali02);
			tournament.fillSlot(quarterFinal, 1, R.id.semifinali06);
			tournament.fillSlot(quarterFinal, 2, R.id.semifinali10);
			tournament.fillSlot(quarterFinal, 3, R.id.semifinali14);

		}

		// Writes the same semifinal views as the block above, so this list wins when both hold
		// four.
		if(semi.size() > 0 && semi.size() == 4) {

			// Same four views and the same index-to-row pairing as the quarterFinal case of size
			// 4.
			TextView tView1 = (TextView)tournament.findViewById(R.id.semifinali02);
			tView1.setText(startDash + semi.get(0).getName().charAt(0) + ". " + semi.get(0).getSurname());

			TextView tView2 = (TextView)tournament.findViewById(R.id.semifinali06);
			tView2.setText(startDash + semi.get(1).getName().charAt(0) + ". " + semi.get(1).getSurname());

			TextView tView3 = (TextView)tournament.findViewById(R.id.semifinali10);
			tView3.setText(startDash + semi.get(2).getName().charAt(0) + ". " + semi.get(2).getSurname());

			TextView tView4 = (TextView)tournament.findViewById(R.id.semifinali14);
			tView4.setText(startDash + semi.get(3).getName().charAt(0) + ". " + semi.get(3).getSurname());

			tournament.fillSlot(semi, 0, R.id.semifinali02);
			tournament.fillSlot(semi, 1, R.id.semifinali06);
			tournament.fillSlot(semi, 2, R.id.semifinali10);
			tournament.fillSlot(semi, 3, R.id.semifinali14);
		}

		// Two entries fill the two finalist rows.
		if(semi.size() > 0 && semi.size() == 2) {

			// Index 0 goes to finale04 and index 1 to finale12.
			TextView tView1 = (TextView)tournament.findViewById(R.id.finale04);
			tView1.setText(startDash + semi.get(0).getName().charAt(0) + ". " + semi.get(0).getSurname());

			TextView tView2 = (TextView)tournament.findViewById(R.id.finale12);
			tView2.setText(startDash + semi.get(1).getName().charAt(0) + ". " + semi.get(1).getSurname());

			// If semi holds 2 and semi2 holds 0, only this block fills the finalist rows, and
			// these two names are the ones that stay shown.
			tournament.fillSlot(semi, 0, R.id.finale04);
			tournament.fillSlot(semi, 1, R.id.finale12);
		}

		// Runs after the semi block, so these finalists replace semi's when both lists hold two.
		if(semi2.size() > 0 && semi2.size() == 2) {

			// Uses the same two views and index pairing as the semi block.
			TextView tView1 = (TextView)tournament.findViewById(R.id.finale04);
			tView1.setText(startDash + semi2.get(0).getName().charAt(0) + ". " + semi2.get(0).getSurname());

			TextView tView2 = (TextView)tournament.findViewById(R.id.finale12);
			tView2.setText(startDash + semi2.get(1).getName().charAt(0) + ". " + semi2.get(1).getSurname());

			tournament.fillSlot(semi2, 0, R.id.finale04);
			tournament.fillSlot(semi2, 1, R.id.finale12);
		}

		// getTitles is used as the winner's player id; 0 or less means no winner yet and the
		// winner rows stay untouched.
		if(bracketWinners.getTitles() > 0) {

			// The id, for example 57, is looked up among the players RankingManager holds. The
			// label shows that player, not anyone taken from the lists above.
			int id = bracketWinners.getTitles();
			PlayerStats loadedPlayer = RankingManager.findPlayerById(id);

			// An id with no matching player also leaves the winner rows untouched.
			if(loadedPlayer != null) {
				// finale08 carries the winner heading from the vincitore string resource, and
				// finale09 below it carries the winner's name.
				TextView tView1 = (TextView)tournament.findViewById(R.id.finale08);
				tView1.setText(tournament.getApplicationContext().getString(R.string.vincitore));

				TextView tView = (TextView)tournament.findViewById(R.id.finale09);
				// Both colours are set on every run, so a redraw after the winner changes never
				// keeps the previous winner's colour.
				tView.setText(startDash + loadedPlayer.getName().charAt(0) + ". " + loadedPlayer.getSurname());
				// 193 is the id of the user's own player
				if(loadedPlayer.getPlayerId() == 193)
					tView.setTextColor(Color.RED);
				else
					tView.setTextColor(Color.BLACK);

				// Only the winner label is made clickable; it opens that player's tab.
				tView.setOnClickListener(new PlayerClickListener(TorneoDueRefreshRunnable.this, loadedPlayer));
				tView.setBackgroundResource(R.drawable.custom_selector_background);
			}

		}

		// The loading dialog closes only after every view is set; an exception above leaves it
		// showing.
		tournament.loadDialog.dismiss();

	}

	/**
	 * Final and package-visible, so a class given this runnable, as PlayerClickListener is above,
	 * can reach the screen through it.
	 */
	final TorneoDue tournament;

}
