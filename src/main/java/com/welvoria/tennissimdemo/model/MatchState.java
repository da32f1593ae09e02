package com.welvoria.tennissimdemo.model;

/**
 * Holds the state of one set: the set winner, each player's game count, flags for a finished set
 * and a tie-break, and its own GameScore and Counter. Both flags start false, and only finishSet
 * and startTieBreak change them, each to true, so nothing in the class clears them.
 */
public final class MatchState
{
    private int setWinner;
    private int player0Games;
    private int player1Games;
    private boolean finished;
    private boolean tieBreak;

    private GameScore gameScore;
    private Counter tieBreakScore;

    public MatchState()
    {
        this.setWinner = 0;
        this.player0Games = 0;
        this.player1Games = 0;
        this.finished = false;
        this.tieBreak = false;

        // Each instance creates its own GameScore and Counter, and the getters hand back those
        // same objects for callers to update in place.
        this.gameScore = new GameScore();
        this.tieBreakScore = new Counter();
    }

    public final int getSetWinner()
    {
        return setWinner;
    }

    public final void setSetWinner(int setWinner)
    {
        this.setWinner = setWinner;
    }

    public final int getPlayer0Games()
    {
        return player0Games;
    }

    public final void setPlayer0Games(int player0Games)
    {
        this.player0Games = player0Games;
    }

    public final int getPlayer1Games()
    {
        return player1Games;
    }

    public final void setPlayer1Games(int player1Games)
    {
        this.player1Games = player1Games;
    }

    public final void finishSet()
    {
        this.finished = true;
    }

    public final Counter getTieBreakScore()
    {
        return tieBreakScore;
    }

    public final GameScore getGameScore()
    {
        return gameScore;
    }

    public final boolean isTieBreak()
    {
        return tieBreak;
    }

    public final void startTieBreak()
    {
        this.tieBreak = true;
    }
}
