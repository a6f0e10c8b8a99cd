/*
 * Glide bitmap Target whose lifecycle and placeholder callbacks do nothing; subclasses still
 * supply getSize, onResourceReady and onLoadFailed.
 */
package com.telmezo.android.renvolix.section.playback.mvcover;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

public abstract class NoOpBitmapTarget implements Target<Bitmap> {
    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
    }

    /**
     * Returns null, and setRequest drops its argument, so Glide finds no earlier request stored on
     * this target.
     */
    @Nullable
    @Override
    public Request getRequest() {
        return null;
    }

    @Override
    public void setRequest(@Nullable Request request) {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
