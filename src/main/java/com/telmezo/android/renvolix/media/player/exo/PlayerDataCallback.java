/*
 * Receives float arrays computed from played audio, singly or as left/right pairs.
 */
package com.telmezo.android.renvolix.media.player.exo;

public interface PlayerDataCallback {

    void onData(float[] pitchArray);

    void onDropVocalData(float[] leftArray,  float[] rightArray);
}
