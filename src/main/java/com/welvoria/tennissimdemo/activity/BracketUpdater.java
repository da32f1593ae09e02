/*
 * Fills the tennis bracket on a Torneo screen with abbreviated player names and then closes that
 * screen's loadDialog. When run, it gets a CareerEntry in one of two ways: from the bracket found
 * in the saved slot when tournament.from is 0, or by id otherwise. It then reads three PlayerStats
 * lists from that entry and checks each list's size to decide which column of TextViews it fills.
 * Blocks that share a column run in a fixed order, so a later list overwrites an earlier one on
 * the same views. Torneo supplies the view lookup, the changePlayerText step, the from selector
 * and the dialog; this class only reads them.
 */
package com.welvoria.tennissimdemo.activity;

import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;

import java.util.ArrayList;

/**
 * A one-shot job bound to a single Torneo. It carries no result back: all of its effect is the
 * text it writes into Torneo's views, the changePlayerText calls and the dialog dismissal. Because
 * run() reads and writes views directly and does no thread switching of its own, it must execute
 * on the thread that owns Torneo's view hierarchy.
 */
final class BracketUpdater implements Runnable {

    /**
     * The screen this job reads from and writes to. It is set once in the constructor and never
     * reassigned here, so every run() call works against the same Torneo and re-reads its current
     * from value each time.
     */
    private Torneo tournament;

    /**
     * Only stores the reference. Nothing is loaded or looked up until run() is called, so building
     * the object has no side effects and the Torneo's from value is read later, not now.
     */
    BracketUpdater(Torneo torneo) {
        tournament = torneo;
    }

    /**
     * Builds the bracket text in three steps: pick the CareerEntry, take its three lists, then
     * fill columns by list size. Each name is written as a space, the first character of getName,
     * a period and space, then getSurname, so a name "Xy" with surname "Zed" shows as " X. Zed".
     * Every name used must therefore be non-null and at least one character long, because
     * charAt(0) throws StringIndexOutOfBoundsException on an empty string. Every view id used must
     * also resolve to a TextView in the current layout for the cast and setText to succeed.
     */
    @Override
    public final void run() {

        // Holds the single entry that all three lists below come from, so every column filled in
        // one run reflects the same bracket.
        CareerEntry carriera;
        // Zero is the selector for "use the saved slot": the slot is loaded fresh from
        // DatabaseAccess on every run, and findActiveBracket picks the bracket from it. Any other
        // value is treated as a bracket id, so from = 3 leads to findBracketById(3).
        if (tournament.from == 0) {
            // loadSlot() is called inline, so its result is used only for this lookup and not kept
            // by this class.
            carriera = TournamentHandler.findActiveBracket(DatabaseAccess.loadSlot());
        } else {
            // The id is passed through unchanged. Negative or unknown values are left to
            // findBracketById.
            carriera = TournamentHandler.findBracketById(tournament.from);
        }
        // The list read by getResults. Only its size decides what happens to it: 64 fills the
        // trentaduesimi column, 32 fills the odd sedicesimi views, and any other size, including
        // empty, leaves those views as they were.
        ArrayList<PlayerStats> eligibili = carriera.getResults();
        // The list read by getMatches. A size of 32 fills the odd sedicesimi views and a size of
        // 16 fills the ottavi views. Since one size excludes the other, at most one of its two
        // blocks runs.
        ArrayList<PlayerStats> qualificati = carriera.getMatches();
        // The list read by getEvents. It is only used when it holds exactly 16 players, in which
        // case it fills the same ottavi views as the 16-player getMatches list.
        ArrayList<PlayerStats> vincitori = carriera.getEvents();

        // Each list fills the bracket column that matches its size
        if (eligibili.size() > 0 && eligibili.size() == 64) {
            ((TextView) tournament.findViewById(R.id.trentaduesimi01)).setText(" " + eligibili.get(0).getName().charAt(0) + ". " + eligibili.get(0).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi02)).setText(" " + eligibili.get(1).getName().charAt(0) + ". " + eligibili.get(1).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi03)).setText(" " + eligibili.get(2).getName().charAt(0) + ". " + eligibili.get(2).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi04)).setText(" " + eligibili.get(3).getName().charAt(0) + ". " + eligibili.get(3).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi05)).setText(" " + eligibili.get(4).getName().charAt(0) + ". " + eligibili.get(4).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi06)).setText(" " + eligibili.get(5).getName().charAt(0) + ". " + eligibili.get(5).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi07)).setText(" " + eligibili.get(6).getName().charAt(0) + ". " + eligibili.get(6).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi08)).setText(" " + eligibili.get(7).getName().charAt(0) + ". " + eligibili.get(7).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi09)).setText(" " + eligibili.get(8).getName().charAt(0) + ". " + eligibili.get(8).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi10)).setText(" " + eligibili.get(9).getName().charAt(0) + ". " + eligibili.get(9).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi11)).setText(" " + eligibili.get(10).getName().charAt(0) + ". " + eligibili.get(10).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi12)).setText(" " + eligibili.get(11).getName().charAt(0) + ". " + eligibili.get(11).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi13)).setText(" " + eligibili.get(12).getName().charAt(0) + ". " + eligibili.get(12).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi14)).setText(" " + eligibili.get(13).getName().charAt(0) + ". " + eligibili.get(13).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi15)).setText(" " + eligibili.get(14).getName().charAt(0) + ". " + eligibili.get(14).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi16)).setText(" " + eligibili.get(15).getName().charAt(0) + ". " + eligibili.get(15).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi17)).setText(" " + eligibili.get(16).getName().charAt(0) + ". " + eligibili.get(16).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi18)).setText(" " + eligibili.get(17).getName().charAt(0) + ". " + eligibili.get(17).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi19)).setText(" " + eligibili.get(18).getName().charAt(0) + ". " + eligibili.get(18).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi20)).setText(" " + eligibili.get(19).getName().charAt(0) + ". " + eligibili.get(19).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi21)).setText(" " + eligibili.get(20).getName().charAt(0) + ". " + eligibili.get(20).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi22)).setText(" " + eligibili.get(21).getName().charAt(0) + ". " + eligibili.get(21).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi23)).setText(" " + eligibili.get(22).getName().charAt(0) + ". " + eligibili.get(22).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi24)).setText(" " + eligibili.get(23).getName().charAt(0) + ". " + eligibili.get(23).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi25)).setText(" " + eligibili.get(24).getName().charAt(0) + ". " + eligibili.get(24).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi26)).setText(" " + eligibili.get(25).getName().charAt(0) + ". " + eligibili.get(25).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi27)).setText(" " + eligibili.get(26).getName().charAt(0) + ". " + eligibili.get(26).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi28)).setText(" " + eligibili.get(27).getName().charAt(0) + ". " + eligibili.get(27).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi29)).setText(" " + eligibili.get(28).getName().charAt(0) + ". " + eligibili.get(28).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi30)).setText(" " + eligibili.get(29).getName().charAt(0) + ". " + eligibili.get(29).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi31)).setText(" " + eligibili.get(30).getName().charAt(0) + ". " + eligibili.get(30).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi32)).setText(" " + eligibili.get(31).getName().charAt(0) + ". " + eligibili.get(31).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi33)).setText(" " + eligibili.get(32).getName().charAt(0) + ". " + eligibili.get(32).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi34)).setText(" " + eligibili.get(33).getName().charAt(0) + ". " + eligibili.get(33).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi35)).setText(" " + eligibili.get(34).getName().charAt(0) + ". " + eligibili.get(34).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi36)).setText(" " + eligibili.get(35).getName().charAt(0) + ". " + eligibili.get(35).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi37)).setText(" " + eligibili.get(36).getName().charAt(0) + ". " + eligibili.get(36).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi38)).setText(" " + eligibili.get(37).getName().charAt(0) + ". " + eligibili.get(37).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi39)).setText(" " + eligibili.get(38).getName().charAt(0) + ". " + eligibili.get(38).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi40)).setText(" " + eligibili.get(39).getName().charAt(0) + ". " + eligibili.get(39).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi41)).setText(" " + eligibili.get(40).getName().charAt(0) + ". " + eligibili.get(40).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi42)).setText(" " + eligibili.get(41).getName().charAt(0) + ". " + eligibili.get(41).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi43)).setText(" " + eligibili.get(42).getName().charAt(0) + ". " + eligibili.get(42).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi44)).setText(" " + eligibili.get(43).getName().charAt(0) + ". " + eligibili.get(43).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi45)).setText(" " + eligibili.get(44).getName().charAt(0) + ". " + eligibili.get(44).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi46)).setText(" " + eligibili.get(45).getName().charAt(0) + ". " + eligibili.get(45).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi47)).setText(" " + eligibili.get(46).getName().charAt(0) + ". " + eligibili.get(46).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi48)).setText(" " + eligibili.get(47).getName().charAt(0) + ". " + eligibili.get(47).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi49)).setText(" " + eligibili.get(48).getName().charAt(0) + ". " + eligibili.get(48).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi50)).setText(" " + eligibili.get(49).getName().charAt(0) + ". " + eligibili.get(49).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi51)).setText(" " + eligibili.get(50).getName().charAt(0) + ". " + eligibili.get(50).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi52)).setText(" " + eligibili.get(51).getName().charAt(0) + ". " + eligibili.get(51).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi53)).setText(" " + eligibili.get(52).getName().charAt(0) + ". " + eligibili.get(52).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi54)).setText(" " + eligibili.get(53).getName().charAt(0) + ". " + eligibili.get(53).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi55)).setText(" " + eligibili.get(54).getName().charAt(0) + ". " + eligibili.get(54).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi56)).setText(" " + eligibili.get(55).getName().charAt(0) + ". " + eligibili.get(55).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi57)).setText(" " + eligibili.get(56).getName().charAt(0) + ". " + eligibili.get(56).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi58)).setText(" " + eligibili.get(57).getName().charAt(0) + ". " + eligibili.get(57).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi59)).setText(" " + eligibili.get(58).getName().charAt(0) + ". " + eligibili.get(58).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi60)).setText(" " + eligibili.get(59).getName().charAt(0) + ". " + eligibili.get(59).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi61)).setText(" " + eligibili.get(60).getName().charAt(0) + ". " + eligibili.get(60).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi62)).setText(" " + eligibili.get(61).getName().charAt(0) + ". " + eligibili.get(61).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi63)).setText(" " + eligibili.get(62).getName().charAt(0) + ". " + eligibili.get(62).getSurname());
            ((TextView) tournament.findViewById(R.id.trentaduesimi64)).setText(" " + eligibili.get(63).getName().charAt(0) + ". " + eligibili.get(63).getSurname());

            // After all 64 texts are set, each slot is passed again to changePlayerText with the
            // same list, the same index and the same view id as its setText line above. Both runs
            // use the mapping view number = index + 1, so index 0 goes to trentaduesimi01 and
            // index 63 to trentaduesimi64. If one run is edited or reordered without the other,
            // the two calls for an index point at different views.
            tournament.changePlayerText(eligibili, 0, R.id.trentaduesimi01);
            tournament.changePlayerText(eligibili, 1, R.id.trentaduesimi02);
            tournament.changePlayerText(eligibili, 2, R.id.trentaduesimi03);
            tournament.changePlayerText(eligibili, 3, R.id.trentaduesimi04);
            tournament.changePlayerText(eligibili, 4, R.id.trentaduesimi05);
            tournament.changePlayerText(eligibili, 5, R.id.trentaduesimi06);
            tournament.changePlayerText(eligibili, 6, R.id.trentaduesimi07);
            tournament.changePlayerText(eligibili, 7, R.id.trentaduesimi08);
            tournament.changePlayerText(eligibili, 8, R.id.trentaduesimi09);
            tournament.changePlayerText(eligibili, 9, R.id.trentaduesimi10);
            tournament.changePlayerText(eligibili, 10, R.id.trentaduesimi11);
            tournament.changePlayerText(eligibili, 11, R.id.trentaduesimi12);
            tournament.changePlayerText(eligibili, 12, R.id.trentaduesimi13);
            tournament.changePlayerText(eligibili, 13, R.id.trentaduesimi14);
            tournament.changePlayerText(eligibili, 14, R.id.trentaduesimi15);
            tournament.changePlayerText(eligibili, 15, R.id.trentaduesimi16);
            // Index 16 pairs with trentaduesimi17, keeping the index + 1 rule halfway through the
            // first half of the column.
            tournament.changePlayerText(eligibili, 16, R.id.trentaduesimi17);
            tournament.changePlayerText(eligibili, 17, R.id.trentaduesimi18);
            tournament.changePlayerText(eligibili, 18, R.id.trentaduesimi19);
            tournament.changePlayerText(eligibili, 19, R.id.trentaduesimi20);
            tournament.changePlayerText(eligibili, 20, R.id.trentaduesimi21);
            tournament.changePlayerText(eligibili, 21, R.id.trentaduesimi22);
            tournament.changePlayerText(eligibili, 22, R.id.trentaduesimi23);
            tournament.changePlayerText(eligibili, 23, R.id.trentaduesimi24);
            tournament.changePlayerText(eligibili, 24, R.id.trentaduesimi25);
            tournament.changePlayerText(eligibili, 25, R.id.trentaduesimi26);
            tournament.changePlayerText(eligibili, 26, R.id.trentaduesimi27);
            tournament.changePlayerText(eligibili, 27, R.id.trentaduesimi28);
            tournament.changePlayerText(eligibili, 28, R.id.trentaduesimi29);
            tournament.changePlayerText(eligibili, 29, R.id.trentaduesimi30);
            tournament.changePlayerText(eligibili, 30, R.id.trentaduesimi31);
            tournament.changePlayerText(eligibili, 31, R.id.trentaduesimi32);
            // Index 32 pairs with trentaduesimi33. This starts the second half of the 64 slots,
            // and the rule is unchanged.
            tournament.changePlayerText(eligibili, 32, R.id.trentaduesimi33);
            tournament.changePlayerText(eligibili, 33, R.id.trentaduesimi34);
            tournament.changePlayerText(eligibili, 34, R.id.trentaduesimi35);
            tournament.changePlayerText(eligibili, 35, R.id.trentaduesimi36);
            tournament.changePlayerText(eligibili, 36, R.id.trentaduesimi37);
            tournament.changePlayerText(eligibili, 37, R.id.trentaduesimi38);
            tournament.changePlayerText(eligibili, 38, R.id.trentaduesimi39);
            tournament.changePlayerText(eligibili, 39, R.id.trentaduesimi40);
            tournament.changePlayerText(eligibili, 40, R.id.trentaduesimi41);
            tournament.changePlayerText(eligibili, 41, R.id.trentaduesimi42);
            tournament.changePlayerText(eligibili, 42, R.id.trentaduesimi43);
            tournament.changePlayerText(eligibili, 43, R.id.trentaduesimi44);
            tournament.changePlayerText(eligibili, 44, R.id.trentaduesimi45);
            tournament.changePlayerText(eligibili, 45, R.id.trentaduesimi46);
            tournament.changePlayerText(eligibili, 46, R.id.trentaduesimi47);
            tournament.changePlayerText(eligibili, 47, R.id.trentaduesimi48);
            // Index 48 pairs with trentaduesimi49, still following view number = index + 1.
            tournament.changePlayerText(eligibili, 48, R.id.trentaduesimi49);
            tournament.changePlayerText(eligibili, 49, R.id.trentaduesimi50);
            tournament.changePlayerText(eligibili, 50, R.id.trentaduesimi51);
            tournament.changePlayerText(eligibili, 51, R.id.trentaduesimi52);
            tournament.changePlayerText(eligibili, 52, R.id.trentaduesimi53);
            tournament.changePlayerText(eligibili, 53, R.id.trentaduesimi54);
            tournament.changePlayerText(eligibili, 54, R.id.trentaduesimi55);
            tournament.changePlayerText(eligibili, 55, R.id.trentaduesimi56);
            tournament.changePlayerText(eligibili, 56, R.id.trentaduesimi57);
            tournament.changePlayerText(eligibili, 57, R.id.trentaduesimi58);
            tournament.changePlayerText(eligibili, 58, R.id.trentaduesimi59);
            tournament.changePlayerText(eligibili, 59, R.id.trentaduesimi60);
            tournament.changePlayerText(eligibili, 60, R.id.trentaduesimi61);
            tournament.changePlayerText(eligibili, 61, R.id.trentaduesimi62);
            tournament.changePlayerText(eligibili, 62, R.id.trentaduesimi63);
            // The last call uses index 63, the highest valid index for a 64-element list. A list
            // of any other size never reaches this block, so no index here can be out of range.
            tournament.changePlayerText(eligibili, 63, R.id.trentaduesimi64);
        }

        // A 32-player getResults list fills only the odd-numbered sedicesimi views: index i goes
        // to sedicesimi number 2i + 1, so index 10 lands on sedicesimi21 and index 31 on
        // sedicesimi63. The even-numbered sedicesimi views are never written by this method.
        // Because 32 and 64 exclude each other, this block and the trentaduesimi block never both
        // run for the same list.
        if (eligibili.size() > 0 && eligibili.size() == 32) {
            ((TextView) tournament.findViewById(R.id.sedicesimi01)).setText(" " + eligibili.get(0).getName().charAt(0) + ". " + eligibili.get(0).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi03)).setText(" " + eligibili.get(1).getName().charAt(0) + ". " + eligibili.get(1).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi05)).setText(" " + eligibili.get(2).getName().charAt(0) + ". " + eligibili.get(2).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi07)).setText(" " + eligibili.get(3).getName().charAt(0) + ". " + eligibili.get(3).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi09)).setText(" " + eligibili.get(4).getName().charAt(0) + ". " + eligibili.get(4).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi11)).setText(" " + eligibili.get(5).getName().charAt(0) + ". " + eligibili.get(5).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi13)).setText(" " + eligibili.get(6).getName().charAt(0) + ". " + eligibili.get(6).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi15)).setText(" " + eligibili.get(7).getName().charAt(0) + ". " + eligibili.get(7).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi17)).setText(" " + eligibili.get(8).getName().charAt(0) + ". " + eligibili.get(8).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi19)).setText(" " + eligibili.get(9).getName().charAt(0) + ". " + eligibili.get(9).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi21)).setText(" " + eligibili.get(10).getName().charAt(0) + ". " + eligibili.get(10).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi23)).setText(" " + eligibili.get(11).getName().charAt(0) + ". " + eligibili.get(11).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi25)).setText(" " + eligibili.get(12).getName().charAt(0) + ". " + eligibili.get(12).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi27)).setText(" " + eligibili.get(13).getName().charAt(0) + ". " + eligibili.get(13).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi29)).setText(" " + eligibili.get(14).getName().charAt(0) + ". " + eligibili.get(14).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi31)).setText(" " + eligibili.get(15).getName().charAt(0) + ". " + eligibili.get(15).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi33)).setText(" " + eligibili.get(16).getName().charAt(0) + ". " + eligibili.get(16).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi35)).setText(" " + eligibili.get(17).getName().charAt(0) + ". " + eligibili.get(17).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi37)).setText(" " + eligibili.get(18).getName().charAt(0) + ". " + eligibili.get(18).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi39)).setText(" " + eligibili.get(19).getName().charAt(0) + ". " + eligibili.get(19).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi41)).setText(" " + eligibili.get(20).getName().charAt(0) + ". " + eligibili.get(20).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi43)).setText(" " + eligibili.get(21).getName().charAt(0) + ". " + eligibili.get(21).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi45)).setText(" " + eligibili.get(22).getName().charAt(0) + ". " + eligibili.get(22).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi47)).setText(" " + eligibili.get(23).getName().charAt(0) + ". " + eligibili.get(23).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi49)).setText(" " + eligibili.get(24).getName().charAt(0) + ". " + eligibili.get(24).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi51)).setText(" " + eligibili.get(25).getName().charAt(0) + ". " + eligibili.get(25).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi53)).setText(" " + eligibili.get(26).getName().charAt(0) + ". " + eligibili.get(26).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi55)).setText(" " + eligibili.get(27).getName().charAt(0) + ". " + eligibili.get(27).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi57)).setText(" " + eligibili.get(28).getName().charAt(0) + ". " + eligibili.get(28).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi59)).setText(" " + eligibili.get(29).getName().charAt(0) + ". " + eligibili.get(29).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi61)).setText(" " + eligibili.get(30).getName().charAt(0) + ". " + eligibili.get(30).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi63)).setText(" " + eligibili.get(31).getName().charAt(0) + ". " + eligibili.get(31).getSurname());

            // The changePlayerText run repeats the 2i + 1 mapping of the setText lines above, from
            // index 0 with sedicesimi01 to index 31 with sedicesimi63. The two runs must stay in
            // step index by index.
            tournament.changePlayerText(eligibili, 0, R.id.sedicesimi01);
            tournament.changePlayerText(eligibili, 1, R.id.sedicesimi03);
            tournament.changePlayerText(eligibili, 2, R.id.sedicesimi05);
            tournament.changePlayerText(eligibili, 3, R.id.sedicesimi07);
            tournament.changePlayerText(eligibili, 4, R.id.sedicesimi09);
            tournament.changePlayerText(eligibili, 5, R.id.sedicesimi11);
            tournament.changePlayerText(eligibili, 6, R.id.sedicesimi13);
            tournament.changePlayerText(eligibili, 7, R.id.sedicesimi15);
            tournament.changePlayerText(eligibili, 8, R.id.sedicesimi17);
            tournament.changePlayerText(eligibili, 9, R.id.sedicesimi19);
            tournament.changePlayerText(eligibili, 10, R.id.sedicesimi21);
            tournament.changePlayerText(eligibili, 11, R.id.sedicesimi23);
            tournament.changePlayerText(eligibili, 12, R.id.sedicesimi25);
            tournament.changePlayerText(eligibili, 13, R.id.sedicesimi27);
            tournament.changePlayerText(eligibili, 14, R.id.sedicesimi29);
            // Index 15 pairs with sedicesimi31, the last slot of the first half: 2 × 15 + 1 = 31.
            tournament.changePlayerText(eligibili, 15, R.id.sedicesimi31);
            tournament.changePlayerText(eligibili, 16, R.id.sedicesimi33);
            tournament.changePlayerText(eligibili, 17, R.id.sedicesimi35);
            tournament.changePlayerText(eligibili, 18, R.id.sedicesimi37);
            tournament.changePlayerText(eligibili, 19, R.id.sedicesimi39);
            tournament.changePlayerText(eligibili, 20, R.id.sedicesimi41);
            tournament.changePlayerText(eligibili, 21, R.id.sedicesimi43);
            tournament.changePlayerText(eligibili, 22, R.id.sedicesimi45);
            tournament.changePlayerText(eligibili, 23, R.id.sedicesimi47);
            tournament.changePlayerText(eligibili, 24, R.id.sedicesimi49);
            tournament.changePlayerText(eligibili, 25, R.id.sedicesimi51);
            tournament.changePlayerText(eligibili, 26, R.id.sedicesimi53);
            tournament.changePlayerText(eligibili, 27, R.id.sedicesimi55);
            tournament.changePlayerText(eligibili, 28, R.id.sedicesimi57);
            tournament.changePlayerText(eligibili, 29, R.id.sedicesimi59);
            tournament.changePlayerText(eligibili, 30, R.id.sedicesimi61);
            // Index 31 pairs with sedicesimi63, which closes the 32-player getResults block.
            tournament.changePlayerText(eligibili, 31, R.id.sedicesimi63);
        }

        // A 32-player getMatches list writes to exactly the same sedicesimi views as the block
        // above, with the same 2i + 1 mapping. If both getResults and getMatches hold 32 players,
        // this block runs second, so its setText calls decide the final text on those views. The
        // getResults texts written moments earlier are replaced.
        if (qualificati.size() > 0 && qualificati.size() == 32) {
            ((TextView) tournament.findViewById(R.id.sedicesimi01)).setText(" " + qualificati.get(0).getName().charAt(0) + ". " + qualificati.get(0).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi03)).setText(" " + qualificati.get(1).getName().charAt(0) + ". " + qualificati.get(1).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi05)).setText(" " + qualificati.get(2).getName().charAt(0) + ". " + qualificati.get(2).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi07)).setText(" " + qualificati.get(3).getName().charAt(0) + ". " + qualificati.get(3).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi09)).setText(" " + qualificati.get(4).getName().charAt(0) + ". " + qualificati.get(4).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi11)).setText(" " + qualificati.get(5).getName().charAt(0) + ". " + qualificati.get(5).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi13)).setText(" " + qualificati.get(6).getName().charAt(0) + ". " + qualificati.get(6).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi15)).setText(" " + qualificati.get(7).getName().charAt(0) + ". " + qualificati.get(7).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi17)).setText(" " + qualificati.get(8).getName().charAt(0) + ". " + qualificati.get(8).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi19)).setText(" " + qualificati.get(9).getName().charAt(0) + ". " + qualificati.get(9).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi21)).setText(" " + qualificati.get(10).getName().charAt(0) + ". " + qualificati.get(10).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi23)).setText(" " + qualificati.get(11).getName().charAt(0) + ". " + qualificati.get(11).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi25)).setText(" " + qualificati.get(12).getName().charAt(0) + ". " + qualificati.get(12).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi27)).setText(" " + qualificati.get(13).getName().charAt(0) + ". " + qualificati.get(13).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi29)).setText(" " + qualificati.get(14).getName().charAt(0) + ". " + qualificati.get(14).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi31)).setText(" " + qualificati.get(15).getName().charAt(0) + ". " + qualificati.get(15).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi33)).setText(" " + qualificati.get(16).getName().charAt(0) + ". " + qualificati.get(16).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi35)).setText(" " + qualificati.get(17).getName().charAt(0) + ". " + qualificati.get(17).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi37)).setText(" " + qualificati.get(18).getName().charAt(0) + ". " + qualificati.get(18).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi39)).setText(" " + qualificati.get(19).getName().charAt(0) + ". " + qualificati.get(19).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi41)).setText(" " + qualificati.get(20).getName().charAt(0) + ". " + qualificati.get(20).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi43)).setText(" " + qualificati.get(21).getName().charAt(0) + ". " + qualificati.get(21).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi45)).setText(" " + qualificati.get(22).getName().charAt(0) + ". " + qualificati.get(22).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi47)).setText(" " + qualificati.get(23).getName().charAt(0) + ". " + qualificati.get(23).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi49)).setText(" " + qualificati.get(24).getName().charAt(0) + ". " + qualificati.get(24).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi51)).setText(" " + qualificati.get(25).getName().charAt(0) + ". " + qualificati.get(25).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi53)).setText(" " + qualificati.get(26).getName().charAt(0) + ". " + qualificati.get(26).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi55)).setText(" " + qualificati.get(27).getName().charAt(0) + ". " + qualificati.get(27).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi57)).setText(" " + qualificati.get(28).getName().charAt(0) + ". " + qualificati.get(28).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi59)).setText(" " + qualificati.get(29).getName().charAt(0) + ". " + qualificati.get(29).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi61)).setText(" " + qualificati.get(30).getName().charAt(0) + ". " + qualificati.get(30).getSurname());
            ((TextView) tournament.findViewById(R.id.sedicesimi63)).setText(" " + qualificati.get(31).getName().charAt(0) + ". " + qualificati.get(31).getSurname());

            // As in the other blocks, each index is handed to changePlayerText with the same view
            // id its setText line used, for example index 0 with sedicesimi01. Here the source is
            // the getMatches list.
            tournament.changePlayerText(qualificati, 0, R.id.sedicesimi01);
            tournament.changePlayerText(qualificati, 1, R.id.sedicesimi03);
            tournament.changePlayerText(qualificati, 2, R.id.sedicesimi05);
            tournament.changePlayerText(qualificati, 3, R.id.sedicesimi07);
            tournament.changePlayerText(qualificati, 4, R.id.sedicesimi09);
            tournament.changePlayerText(qualificati, 5, R.id.sedicesimi11);
            tournament.changePlayerText(qualificati, 6, R.id.sedicesimi13);
            tournament.changePlayerText(qualificati, 7, R.id.sedicesimi15);
            tournament.changePlayerText(qualificati, 8, R.id.sedicesimi17);
            tournament.changePlayerText(qualificati, 9, R.id.sedicesimi19);
            tournament.changePlayerText(qualificati, 10, R.id.sedicesimi21);
            tournament.changePlayerText(qualificati, 11, R.id.sedicesimi23);
            tournament.changePlayerText(qualificati, 12, R.id.sedicesimi25);
            tournament.changePlayerText(qualificati, 13, R.id.sedicesimi27);
            tournament.changePlayerText(qualificati, 14, R.id.sedicesimi29);
            // Index 15 pairs with sedicesimi31, matching the setText mapping for this list.
            tournament.changePlayerText(qualificati, 15, R.id.sedicesimi31);
            tournament.changePlayerText(qualificati, 16, R.id.sedicesimi33);
            tournament.changePlayerText(qualificati, 17, R.id.sedicesimi35);
            tournament.changePlayerText(qualificati, 18, R.id.sedicesimi37);
            tournament.changePlayerText(qualificati, 19, R.id.sedicesimi39);
            tournament.changePlayerText(qualificati, 20, R.id.sedicesimi41);
            tournament.changePlayerText(qualificati, 21, R.id.sedicesimi43);
            tournament.changePlayerText(qualificati, 22, R.id.sedicesimi45);
            tournament.changePlayerText(qualificati, 23, R.id.sedicesimi47);
            tournament.changePlayerText(qualificati, 24, R.id.sedicesimi49);
            tournament.changePlayerText(qualificati, 25, R.id.sedicesimi51);
            tournament.changePlayerText(qualificati, 26, R.id.sedicesimi53);
            tournament.changePlayerText(qualificati, 27, R.id.sedicesimi55);
            tournament.changePlayerText(qualificati, 28, R.id.sedicesimi57);
            tournament.changePlayerText(qualificati, 29, R.id.sedicesimi59);
            tournament.changePlayerText(qualificati, 30, R.id.sedicesimi61);
            // Index 31 with sedicesimi63 ends the 32-player getMatches block. The 16-player block
            // below cannot also run for this same list.
            tournament.changePlayerText(qualificati, 31, R.id.sedicesimi63);
        }

        // A 16-player getMatches list fills the ottavi views spaced four apart: index i goes to
        // ottavi number 4i + 2. So index 0 lands on ottavi02, index 7 on ottavi30 and index 15 on
        // ottavi62. All other ottavi numbers are not written by this method.
        if (qualificati.size() > 0 && qualificati.size() == 16) {
            ((TextView) tournament.findViewById(R.id.ottavi02)).setText(" " + qualificati.get(0).getName().charAt(0) + ". " + qualificati.get(0).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi06)).setText(" " + qualificati.get(1).getName().charAt(0) + ". " + qualificati.get(1).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi10)).setText(" " + qualificati.get(2).getName().charAt(0) + ". " + qualificati.get(2).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi14)).setText(" " + qualificati.get(3).getName().charAt(0) + ". " + qualificati.get(3).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi18)).setText(" " + qualificati.get(4).getName().charAt(0) + ". " + qualificati.get(4).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi22)).setText(" " + qualificati.get(5).getName().charAt(0) + ". " + qualificati.get(5).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi26)).setText(" " + qualificati.get(6).getName().charAt(0) + ". " + qualificati.get(6).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi30)).setText(" " + qualificati.get(7).getName().charAt(0) + ". " + qualificati.get(7).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi34)).setText(" " + qualificati.get(8).getName().charAt(0) + ". " + qualificati.get(8).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi38)).setText(" " + qualificati.get(9).getName().charAt(0) + ". " + qualificati.get(9).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi42)).setText(" " + qualificati.get(10).getName().charAt(0) + ". " + qualificati.get(10).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi46)).setText(" " + qualificati.get(11).getName().charAt(0) + ". " + qualificati.get(11).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi50)).setText(" " + qualificati.get(12).getName().charAt(0) + ". " + qualificati.get(12).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi54)).setText(" " + qualificati.get(13).getName().charAt(0) + ". " + qualificati.get(13).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi58)).setText(" " + qualificati.get(14).getName().charAt(0) + ". " + qualificati.get(14).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi62)).setText(" " + qualificati.get(15).getName().charAt(0) + ". " + qualificati.get(15).getSurname());

            // The changePlayerText run follows the same 4i + 2 spacing as the setText lines above,
            // starting with index 0 and ottavi02.
            tournament.changePlayerText(qualificati, 0, R.id.ottavi02);
            tournament.changePlayerText(qualificati, 1, R.id.ottavi06);
            tournament.changePlayerText(qualificati, 2, R.id.ottavi10);
            tournament.changePlayerText(qualificati, 3, R.id.ottavi14);
            tournament.changePlayerText(qualificati, 4, R.id.ottavi18);
            tournament.changePlayerText(qualificati, 5, R.id.ottavi22);
            tournament.changePlayerText(qualificati, 6, R.id.ottavi26);
            // Index 7 pairs with ottavi30, because 4 × 7 + 2 = 30.
            tournament.changePlayerText(qualificati, 7, R.id.ottavi30);
            tournament.changePlayerText(qualificati, 8, R.id.ottavi34);
            tournament.changePlayerText(qualificati, 9, R.id.ottavi38);
            tournament.changePlayerText(qualificati, 10, R.id.ottavi42);
            tournament.changePlayerText(qualificati, 11, R.id.ottavi46);
            tournament.changePlayerText(qualificati, 12, R.id.ottavi50);
            tournament.changePlayerText(qualificati, 13, R.id.ottavi54);
            tournament.changePlayerText(qualificati, 14, R.id.ottavi58);
            // Index 15 pairs with ottavi62, the highest slot a 16-element list can reach under the
            // 4i + 2 rule.
            tournament.changePlayerText(qualificati, 15, R.id.ottavi62);
        }

        // A 16-player getEvents list targets the same ottavi views as the getMatches block above.
        // It runs last of all the blocks, so when both lists hold 16 players, the getEvents names
        // are what the ottavi views finally show.
        if (vincitori.size() > 0 && vincitori.size() == 16) {
            ((TextView) tournament.findViewById(R.id.ottavi02)).setText(" " + vincitori.get(0).getName().charAt(0) + ". " + vincitori.get(0).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi06)).setText(" " + vincitori.get(1).getName().charAt(0) + ". " + vincitori.get(1).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi10)).setText(" " + vincitori.get(2).getName().charAt(0) + ". " + vincitori.get(2).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi14)).setText(" " + vincitori.get(3).getName().charAt(0) + ". " + vincitori.get(3).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi18)).setText(" " + vincitori.get(4).getName().charAt(0) + ". " + vincitori.get(4).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi22)).setText(" " + vincitori.get(5).getName().charAt(0) + ". " + vincitori.get(5).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi26)).setText(" " + vincitori.get(6).getName().charAt(0) + ". " + vincitori.get(6).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi30)).setText(" " + vincitori.get(7).getName().charAt(0) + ". " + vincitori.get(7).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi34)).setText(" " + vincitori.get(8).getName().charAt(0) + ". " + vincitori.get(8).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi38)).setText(" " + vincitori.get(9).getName().charAt(0) + ". " + vincitori.get(9).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi42)).setText(" " + vincitori.get(10).getName().charAt(0) + ". " + vincitori.get(10).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi46)).setText(" " + vincitori.get(11).getName().charAt(0) + ". " + vincitori.get(11).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi50)).setText(" " + vincitori.get(12).getName().charAt(0) + ". " + vincitori.get(12).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi54)).setText(" " + vincitori.get(13).getName().charAt(0) + ". " + vincitori.get(13).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi58)).setText(" " + vincitori.get(14).getName().charAt(0) + ". " + vincitori.get(14).getSurname());
            ((TextView) tournament.findViewById(R.id.ottavi62)).setText(" " + vincitori.get(15).getName().charAt(0) + ". " + vincitori.get(15).getSurname());

            // Each getEvents index is passed to changePlayerText with its matching ottavi id,
            // starting with index 0 and ottavi02, in the same order as the setText lines.
            tournament.changePlayerText(vincitori, 0, R.id.ottavi02);
            tournament.changePlayerText(vincitori, 1, R.id.ottavi06);
            tournament.changePlayerText(vincitori, 2, R.id.ottavi10);
            tournament.changePlayerText(vincitori, 3, R.id.ottavi14);
            tournament.changePlayerText(vincitori, 4, R.id.ottavi18);
            tournament.changePlayerText(vincitori, 5, R.id.ottavi22);
            tournament.changePlayerText(vincitori, 6, R.id.ottavi26);
            // Index 7 pairs with ottavi30, the same slot the getMatches list used for index 7.
            tournament.changePlayerText(vincitori, 7, R.id.ottavi30);
            tournament.changePlayerText(vincitori, 8, R.id.ottavi34);
            tournament.changePlayerText(vincitori, 9, R.id.ottavi38);
            tournament.changePlayerText(vincitori, 10, R.id.ottavi42);
            tournament.changePlayerText(vincitori, 11, R.id.ottavi46);
            tournament.changePlayerText(vincitori, 12, R.id.ottavi50);
            tournament.changePlayerText(vincitori, 13, R.id.ottavi54);
            tournament.changePlayerText(vincitori, 14, R.id.ottavi58);
            // Index 15 pairs with ottavi62. This is the last view update before the dialog is
            // closed.
            tournament.changePlayerText(vincitori, 15, R.id.ottavi62);
        }

        // This is reached only when every earlier step returns normally, so the dialog closes
        // after all the column text for this run has been written. It is dismissed even when no
        // list matched any size and no view changed.
        tournament.loadDialog.dismiss();

    }

}
