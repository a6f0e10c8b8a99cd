/*
 * View binding for a layout whose root view is a PlaybackAIDuet. bind checks for null and stores
 * that single view both as the root and as aiDuetView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.section.playback.opt.PlaybackAIDuet;

public final class LayoutPreviewAiDuetViewBinding implements ViewBinding {

    @NonNull
    private final PlaybackAIDuet rootView;

    @NonNull
    public final PlaybackAIDuet aiDuetView;

    private LayoutPreviewAiDuetViewBinding(
        @NonNull PlaybackAIDuet rootView,
        @NonNull PlaybackAIDuet aiDuetView
    ) {
        this.rootView = rootView;
        this.aiDuetView = aiDuetView;
    }

    @Override
    @NonNull
    public PlaybackAIDuet getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPreviewAiDuetViewBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreviewAiDuetViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent shapes layout params only; attaching happens below, and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(2131560222, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreviewAiDuetViewBinding bind(@NonNull View rootView) {
        // A null root is rejected here before the cast and constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The duet view is the root itself, so no child search is needed and both fields hold the
        // same object.
        PlaybackAIDuet aiDuetView = (PlaybackAIDuet) rootView;
        return new LayoutPreviewAiDuetViewBinding((PlaybackAIDuet) rootView, aiDuetView);
    }
}
