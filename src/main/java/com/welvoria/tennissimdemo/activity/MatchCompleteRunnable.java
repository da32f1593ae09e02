/*
 * Runs when a match ends. It resets the point result and score detail, loads the current slot,
 * then closes or advances that slot's active bracket. If the bracket concluded, it plays all
 * stages, reranks players, records the hall of fame and saves slot + 1. On every path it then
 * locks brackets and saves players and the hall of fame. match.progressRunnable is posted to the
 * UI thread after each major step. Finally it dismisses infoDialog, records the concluded flag and
 * last tournament id, and finishes Match with RESULT_OK.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;

import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * Updates the tournaments at the end of the match
 */
final class MatchCompleteRunnable implements Runnable {

    private Match match;

    MatchCompleteRunnable(Match matchActivity) {
        match = matchActivity;
    }

    @Override
    public final void run() {

        Settings settings = Settings.getInstance();

        settings.getPointResult().reset();
        settings.getScoreDetail().reset();

        int selectedSlot = DatabaseAccess.loadSlot();
        int winner = settings.getMatch().getStats().getWinner();
        boolean retired = false;
        boolean concluded = false;

        // retired is set when the winner, 0 for player A or 1 for player B, is not
        // computer-controlled.
        if ((winner == 0 && !settings.getMatch().getPlayerA().isComputer())
                || (winner == 1 && !settings.getMatch().getPlayerB().isComputer())) {

            retired = true;
        }

        CareerEntry currentBracket = TournamentHandler.findActiveBracket(selectedSlot);
        // The bracket is on its last step when tournaments >= rounds - 1. For example, with rounds
        // 5 and tournaments 4 it is closed and concluded. With tournaments 2, it is closed without
        // concluding if retired is true, and advanced and concluded otherwise.
        if (currentBracket.getTournaments() >= currentBracket.getRounds() - 1) {

            TournamentHandler.closeBracket(currentBracket);
            match.runOnUiThread(match.progressRunnable);
            concluded = true;

        } else if (retired) {
            TournamentHandler.closeBracket(currentBracket);
            match.runOnUiThread(match.progressRunnable);

        } else {
            TournamentHandler.advanceBracket(currentBracket);
            match.runOnUiThread(match.progressRunnable);
            concluded = true;
        }

        if (concluded) {

            TournamentHandler.playAllStages(selectedSlot);

            settings.setStandingTabReload(true);

            RankingManager.rankPlayers();
            RankingManager.recordHallOfFame();
            // The stored slot moves one forward, for example from 3 to 4, and only on concluded
            // paths.
            DatabaseAccess.saveSlot(selectedSlot+1);
        }

        settings.setCalendarTabReload(true);
        settings.setPlayerTabReload(true);
        // Every path posts progressRunnable four times, the same as the max of 4 set on infoDialog's
        // progress bar.
        match.runOnUiThread(match.progressRunnable);

        TournamentHandler.lockBrackets(selectedSlot);
        match.runOnUiThread(match.progressRunnable);

        RankingManager.savePlayers();
        RankingManager.saveHallOfFame();

        match.runOnUiThread(match.progressRunnable);

        match.infoDialog.dismiss();

        // The tournament-concluded flag mirrors whether the run concluded.
        settings.setTournamentConcluded(concluded);

        settings.setLastTournamentId(currentBracket.getId());

        // The result is set before finish() so the calling activity receives RESULT_OK.
        match.setResult(Activity.RESULT_OK);
        match.finish();
    }
}
