/*
 * Defines the status callbacks that PokePlayerJni fans out; each method has an empty default body,
 * so implementers override only what they need. The PokePlayerJni code here calls onError,
 * onCompleted, onStopped, onPrepared and onHeadSetChangeError.
 */
package com.telmezo.android.renvolix.media;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface PokePlayerStatusListener {

    /**
     * errorInfo is the map Gson parsed from the native message, and it is null when that message
     * was null.
     */
    default void onError( int errorCode, HashMap<String, String> errorInfo) {

    }

    default void onCompleted() {
    }

    default void onStarted() {

    }

    default void onStopped() {

    }

    default void onPrepared(boolean success, String tune) {

    }

    default void onEvent(@NotNull String type, @NotNull String output, @NotNull HashMap<String, String> errorInfo) {

    }

    default void onHeadSetChangeError() {
    }

    default void onProgressChanged( long progress, long duration) {
    }
}
