package com.welvoria.tennissimdemo.model;

/**
 * Mutable progress of one match. Counters start at zero and both flags at false. Setters store
 * values unchanged, with no range check.
 */
public final class MatchState
{
    private int currentSet;
    private int currentGame;
    private int currentPoint;
    private boolean finished;
    private boolean started;

    private GameScore gameScore;
    private Counter stats;

    public MatchState()
    {
        this.currentSet = 0;
        this.currentGame = 0;
        this.currentPoint = 0;
        this.finished = false;
        this.started = false;

        // Each state owns a new GameScore and Counter. The getters return these same objects, so
        // callers change them in place.
        this.gameScore = new GameScore();
        this.stats = new Counter();
    }

    public final int getSetWinner()
    {
        return currentSet;
    }

    public final void setSetWinner(int currentSet)
    {
        this.currentSet = currentSet;
    }

    public final int getPlayer0Games()
    {
        return currentGame;
    }

    public final void setPlayer0Games(int currentGame)
    {
        this.currentGame = currentGame;
    }

    public final int getPlayer1Games()
    {
        return currentPoint;
    }

    public final void setPlayer1Games(int currentPoint)
    {
        this.currentPoint = currentPoint;
    }

    public final void finishSet()
    {
        this.finished = true;
    }

    public final Counter getTieBreakScore()
    {
        return stats;
    }

    public final GameScore getGameScore()
    {
        return gameScore;
    }

    public final boolean isTieBreak()
    {
        return started;
    }

    public final void startTieBreak()
    {
        this.started = true;
    }
}
