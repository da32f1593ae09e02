package com.welvoria.tennissimdemo.model;

/**
 * Both scores are strings that start at "0". The winner stays at the int default 0 until setGameWinner
 * is called, and deuce only ever changes from false to true.
 */
public final class GameScore
{
    private int winner;
    private String scoreOne;
    private String scoreTwo;
    private boolean deuce;

    public GameScore()
    {
        this.deuce = false;
        this.scoreOne = "0";
        this.scoreTwo = "0";
    }

    public final String getPlayer0Score()
    {
        return this.scoreOne;
    }

    public final void setGameWinner(int winner)
    {
        this.winner = winner;
    }

    public final void setPlayer0Score(String msg)
    {
        this.scoreOne = msg;
    }

    public final String getPlayer1Score()
    {
        return this.scoreTwo;
    }

    public final void setPlayer1Score(String msg)
    {
        this.scoreTwo = msg;
    }

    public final void resetGame()
    {
        this.deuce = true;
    }
}
