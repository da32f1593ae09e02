/*
 * Immutable value object: the constructor stores three display values as given, with no checks,
 * and the getters return them unchanged; points is kept as a String ready to show.
 */
package com.welvoria.tennissimdemo.scoring;

/**
 * What the player screen shows for one tournament slot: the stage reached, the star image and the
 * event points.
 */
public final class RoundInfo {
    private final String roundText;
    private final int iconId;
    private final String points;

    public RoundInfo(String roundText, int iconId, String points) {
        this.roundText = roundText;
        this.iconId = iconId;
        this.points = points;
    }

    public final String getRoundText() {
        return roundText;
    }

    public final int getIconId() {
        return iconId;
    }

    public final String getPoints() {
        return points;
    }
}
