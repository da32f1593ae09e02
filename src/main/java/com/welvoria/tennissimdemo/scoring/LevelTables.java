package com.welvoria.tennissimdemo.scoring;

/**
 * Fixed tables of the career. Tournament categories 0 to 4 are the one to five star events; the
 * second index of the points tables is the number of rounds won, so the winner of a 5-round event
 * reads column 5 and the winner of a 6-round event column 6.
 */
public final class LevelTables {
    // Experience needed for each level: level L spans EXPERIENCE[L - 1] up to EXPERIENCE[L].
    // Experience never exceeds 20000.
    public static final int[] EXPERIENCE = {0, 100, 250, 450, 700, 1000, 1400, 1900, 2500, 3200,
            4000, 5000, 6200, 7600, 9200, 11000, 13000, 15000, 17000, 18500, 20000};

    // Ranking points of one event, by category and rounds won
    public static final int[][] eventPoints = {
            {1, 5, 10, 20, 35, 50, 0},
            {2, 10, 20, 40, 70, 100, 0},
            {5, 20, 40, 80, 140, 200, 0},
            {10, 25, 50, 90, 180, 300, 500},
            {20, 50, 100, 200, 400, 700, 1000}};

    // Experience points of one event, by category and rounds won
    public static final int[][] experiencePoints = {
            {5, 10, 20, 35, 55, 80, 0},
            {10, 20, 35, 60, 90, 130, 0},
            {15, 30, 55, 90, 140, 200, 0},
            {20, 40, 70, 110, 170, 250, 350},
            {30, 60, 100, 160, 240, 350, 500}};

    // Minimum level needed to enter an event of each category
    public static final int[] minimumLevels = {1, 3, 6, 10, 14};
}
