package com.telmezo.android.renvolix.media.player;

/**
 * The error callback of AudioPlayer.Listener. It is declared in Java so that listeners may take the
 * exception as nullable or not, as the players pass a non-null one.
 */
public interface AudioPlayerErrorListener {
    void onError(Exception e);
}
