package com.welvoria.tennissimdemo.model;

/**
 * Both scores are strings that start at "0". The server stays at the int default 0 until setGameWinner
 * is called, and deuce only ever changes from false to true.
 */
public final class GameScore
{
    private int server;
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

    public final void setGameWinner(int currentServer)
    {
        this.server = currentServer;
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
