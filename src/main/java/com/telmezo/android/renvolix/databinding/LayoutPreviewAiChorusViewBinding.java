/*
 * View binding for a layout whose root view is itself a PlaybackAIChorus. bind checks for null and
 * exposes the same view both as the root and as aiChorusView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.section.playback.opt.PlaybackAIChorus;

public final class LayoutPreviewAiChorusViewBinding implements ViewBinding {

    @NonNull
    private final PlaybackAIChorus rootView;

    @NonNull
    public final PlaybackAIChorus aiChorusView;

    private LayoutPreviewAiChorusViewBinding(
        @NonNull PlaybackAIChorus rootView,
        @NonNull PlaybackAIChorus aiChorusView
    ) {
        this.rootView = rootView;
        this.aiChorusView = aiChorusView;
    }

    @Override
    @NonNull
    public PlaybackAIChorus getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPreviewAiChorusViewBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPreviewAiChorusViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attach is false so the parent only supplies layout params; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(2131560221, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPreviewAiChorusViewBinding bind(@NonNull View rootView) {
        // The null check runs before the cast, so a missing view is reported as "rootView" rather
        // than failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is done: the root is the chorus view, so both fields point to one
        // object.
        PlaybackAIChorus aiChorusView = (PlaybackAIChorus) rootView;
        return new LayoutPreviewAiChorusViewBinding((PlaybackAIChorus) rootView, aiChorusView);
    }
}
