/*
 * Plays the game's sound effects through one shared instance that owns four MediaPlayer channels:
 * net or out, racket hits, applause and looping crowd noise. Before a channel starts a new clip,
 * any clip already in it is stopped and released, so a channel never holds two players.
 * playPointSound picks an applause clip from a tournament index, a shot value and whether the last
 * point was served; setCrowdLevel restarts the crowd loop only when the level changes; stopAll
 * releases all four channels.
 */
package com.welvoria.tennissimdemo.gameplay;

import android.content.Context;
import android.media.MediaPlayer;

import com.welvoria.tennissimdemo.R;

public final class SoundPlayer {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SoundPlayer instance = null;

    private MediaPlayer playerNet = null;

    private MediaPlayer playerHit = null;

    private MediaPlayer playerApplause = null;

    private MediaPlayer playerCrowd = null;

    /**
     * Crowd level last applied: 0 selects the normal background loop and any other value selects
     * the louder one.
     */
    private int crowdType = 0;

    protected SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Types 1 to 4 map to the small, medium, loud and final applause clips; any other type,
     * including the 7 sent by playPointSound, plays the oww clip. Any exception, including one
     * caused by a null from MediaPlayer.create, is caught and ignored, leaving the channel silent.
     */
    private void playApplause(Context context, int applauseType) {
        try {
            if (playerApplause != null) {
                if (playerApplause.isPlaying()) {
                    playerApplause.stop();
                }
                playerApplause.release();
                playerApplause = null;
            }
            if (applauseType == 1) {
                playerApplause = MediaPlayer.create(context, R.raw.applauso_piccolo_1);
            } else if (applauseType == 2) {
                playerApplause = MediaPlayer.create(context, R.raw.applauso_medio_1);
            } else if (applauseType == 3) {
                playerApplause = MediaPlayer.create(context, R.raw.applauso_forte_1);
            } else if (applauseType == 4) {
                playerApplause = MediaPlayer.create(context, R.raw.applauso_fine);
            } else {
                playerApplause = MediaPlayer.create(context, R.raw.oww_1);
            }
            playerApplause.start();
        } catch (Exception e) {
        }
    }

    public final void playHit(Context context) {
        try {
            if (playerHit != null) {
                if (playerHit.isPlaying()) {
                    playerHit.stop();
                }
                playerHit.release();
                playerHit = null;
            }
            // Math.random returns values below 1, so value is 0 to 3 and each of the four hit
            // clips has the same chance.
            int value = (int) (Math.random() * 4.0d);
            if (value == 0) {
                playerHit = MediaPlayer.create(context, R.raw.colpo_1);
            } else if (value == 1) {
                playerHit = MediaPlayer.create(context, R.raw.colpo_2);
            } else if (value == 2) {
                playerHit = MediaPlayer.create(context, R.raw.colpo_3);
            } else {
                playerHit = MediaPlayer.create(context, R.raw.colpo_4);
            }
            playerHit.start();
        } catch (Exception e) {
        }
    }

    public final void setCrowdLevel(Context context, int crowdLevel) {
        // Comparing first keeps the crowd loop from restarting from its beginning when the same
        // level is set again.
        if (crowdLevel != this.crowdType) {
            crowdType = crowdLevel;
            playCrowd(context);
        }
    }

    /**
     * playerIndex 2 first plays a random out or net clip. Applause then depends on tournamentIndex
     * 5 down to 1, and only when it is none of these do playerIndex 1 or 2 choose the clip. Each
     * return means no applause for that combination.
     */
    public final void playPointSound(Context context, int playerIndex, int tournamentIndex, int shot3, boolean lastServed) {
        int applauseType;
        if (playerIndex == 2) {
            try {
                if (playerNet != null) {
                    if (playerNet.isPlaying()) {
                        playerNet.stop();
                    }
                    playerNet.release();
                    playerNet = null;
                }
                if (((int) (Math.random() * 2.0d)) == 0) {
                    playerNet = MediaPlayer.create(context, R.raw.out_1);
                } else {
                    playerNet = MediaPlayer.create(context, R.raw.net_1);
                }
                playerNet.start();
            } catch (Exception e) {
            }
        }
        // Index 5 always plays the final applause, whatever the shot value and serve flag.
        if (tournamentIndex == 5) {
            if (lastServed) {
                if (shot3 == 1 || shot3 == 0) {
                    applauseType = 4;
                } else {
                    applauseType = 4;
                }
            } else {
                applauseType = 4;
            }
            playApplause(context, applauseType);
        } else if (tournamentIndex == 4) {
            if (lastServed) {
                if (shot3 == 1 || shot3 == 0) {
                    applauseType = 3;
                } else {
                    applauseType = 2;
                }
            } else if (shot3 == 1 || shot3 != 0) {
                applauseType = 3;
            } else {
                applauseType = 2;
            }
            playApplause(context, applauseType);
        } else if (tournamentIndex == 3) {
            if (lastServed) {
                if (shot3 == 1 || shot3 == 0) {
                    applauseType = 3;
                } else {
                    applauseType = 2;
                }
            } else if (shot3 == 1 || shot3 != 0) {
                applauseType = 3;
            } else {
                applauseType = 2;
            }
            playApplause(context, applauseType);
        } else if (tournamentIndex == 2) {
            // For this index a served point with shot3 0 gets the loud clip, while an unserved one
            // with shot3 0 gets the small clip.
            if (lastServed) {
                if (shot3 == 1) {
                    applauseType = 2;
                } else if (shot3 == 0) {
                    applauseType = 3;
                } else {
                    applauseType = 1;
                }
            } else if (shot3 == 1) {
                applauseType = 2;
            } else if (shot3 == 0) {
                applauseType = 1;
            } else {
                applauseType = 3;
            }
            playApplause(context, applauseType);
        } else if (tournamentIndex == 1) {
            if (lastServed) {
                if (shot3 == 1) {
                    applauseType = 2;
                } else if (shot3 == 0) {
                    applauseType = 2;
                } else {
                    return;
                }
            } else if (shot3 == 1) {
                applauseType = 2;
            } else if (shot3 == 0) {
                return;
            } else {
                applauseType = 2;
            }
            playApplause(context, applauseType);
        } else if (playerIndex == 1) {
            if (lastServed) {
                if (shot3 == 1) {
                    applauseType = 1;
                } else if (shot3 == 0) {
                    applauseType = 2;
                } else {
                    return;
                }
            } else if (shot3 == 1) {
                applauseType = 1;
            } else if (shot3 == 0) {
                return;
            } else {
                applauseType = 2;
            }
            playApplause(context, applauseType);
        } else if (playerIndex == 2) {
            if (lastServed) {
                if (shot3 == 1) {
                    applauseType = 7;
                } else if (shot3 == 0) {
                    return;
                } else {
                    applauseType = 7;
                }
            } else if (shot3 == 1) {
                applauseType = 7;
            } else if (shot3 == 0) {
                applauseType = 7;
            } else {
                return;
            }
            playApplause(context, applauseType);
        }
    }

    /**
     * Unlike the play methods this has no try block, so an exception from stop or release reaches
     * the caller. crowdType is left unchanged, so a later setCrowdLevel with the same level does
     * not restart the crowd loop; playCrowd has to be called directly.
     */
    public final void stopAll() {
        if (playerNet != null) {
            if (playerNet.isPlaying()) {
                playerNet.stop();
            }
            playerNet.release();
            playerNet = null;
        }
        if (playerHit != null) {
            if (playerHit.isPlaying()) {
                playerHit.stop();
            }
            playerHit.release();
            playerHit = null;
        }
        if (playerApplause != null) {
            if (playerApplause.isPlaying()) {
                playerApplause.stop();
            }
            playerApplause.release();
            playerApplause = null;
        }
        if (playerCrowd != null) {
            if (playerCrowd.isPlaying()) {
                playerCrowd.stop();
            }
            playerCrowd.release();
            playerCrowd = null;
        }
    }

    /**
     * Uses the stored crowdType and loops the clip until stopAll or the next playCrowd call
     * releases it.
     */
    public final void playCrowd(Context context) {
        try {
            if (playerCrowd != null) {
                if (playerCrowd.isPlaying()) {
                    playerCrowd.stop();
                }
                playerCrowd.release();
                playerCrowd = null;
            }
            if (crowdType == 0) {
                playerCrowd = MediaPlayer.create(context, R.raw.folla_sottofondo);
            } else {
                playerCrowd = MediaPlayer.create(context, R.raw.folla_sottofondo_alta);
            }
            playerCrowd.setLooping(true);
            playerCrowd.start();
        } catch (Exception e) {
        }
    }
}
