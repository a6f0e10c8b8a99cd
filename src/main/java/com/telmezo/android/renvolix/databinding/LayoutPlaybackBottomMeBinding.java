/*
 * Abstract data-binding base for layout_playback_bottom_me, holding a PlaybackViewModel and a
 * click listener as bindable variables. The getters return the protected fields, and a subclass
 * implements the setters. In the shown subclass, the listener is applied to the panel view on the
 * next rebind. The static factories inflate or bind through ViewDataBinding using this layout's
 * id, with the default component when none is passed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;

/**
 * The bindable variables vm and listener of layout_playback_bottom_me. A
 * subclass implements the setters and applies the values.
 */
public abstract class LayoutPlaybackBottomMeBinding extends ViewDataBinding {
    /**
     * Set through setVm in the subclass, which marks it dirty and requests a rebind.
     */
    @Bindable
    protected PlaybackViewModel mVm;
    /**
     * The shown subclass passes this listener to the panel's setOnClickListener when the listener
     * or full-invalidate bit is dirty, so a null here clears the click handler.
     */
    @Bindable
    protected android.view.View.OnClickListener mListener;

    protected LayoutPlaybackBottomMeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable PlaybackViewModel vm);
    @Nullable
    public PlaybackViewModel getVm() {
        return mVm;
    }
    /**
     * Setting a new listener alone does not change the panel at once; it is applied when the
     * scheduled rebind runs.
     */
    public abstract void setListener(@Nullable android.view.View.OnClickListener listener);
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static LayoutPlaybackBottomMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, so this behaves like the four-argument overload
        // with no custom component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPlaybackBottomMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPlaybackBottomMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached with no parent, then casts to this type, which relies on the layout id
        // mapping to this binding.
        return (LayoutPlaybackBottomMeBinding)ViewDataBinding.inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_me, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutPlaybackBottomMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutPlaybackBottomMeBinding)ViewDataBinding.inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_me, root, attachToRoot, bindingComponent);
    }
    /**
     * view must be the root of a layout_playback_bottom_me layout.
     */
    public static LayoutPlaybackBottomMeBinding bind(@NonNull View view) {
        // The view must be the layout's root, or the cast below can fail.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPlaybackBottomMeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reuses or creates the binding through the library for this layout id and casts it to
        // this type.
        return (LayoutPlaybackBottomMeBinding)ViewDataBinding.bind(bindingComponent, view, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_me);
    }
}
