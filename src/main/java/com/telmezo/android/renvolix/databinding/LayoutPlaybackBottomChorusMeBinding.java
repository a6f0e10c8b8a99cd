/*
 * Abstract data-binding base for layout_playback_bottom_chorus_me, holding two bindable variables:
 * a PlaybackViewModel and a click listener. The getters read the protected fields, and the
 * abstract setters leave storing and rebinding to a subclass. Every static factory goes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id and casts the
 * result. When no component is given, DataBindingUtil's default component is used.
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
 * The bindable variables vm and listener of layout_playback_bottom_chorus_me (the layout holds no view with an id). A
 * subclass implements the setters and applies the values.
 */
public abstract class LayoutPlaybackBottomChorusMeBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setter. getVm returns whatever was last set, including null.
     */
    @Bindable
    protected PlaybackViewModel mVm;
    @Bindable
    protected android.view.View.OnClickListener mListener;

    protected LayoutPlaybackBottomChorusMeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The shown subclass stores the value, marks the vm dirty bit and schedules a rebind, so
     * calling this is what refreshes the views.
     */
    public abstract void setVm(@Nullable PlaybackViewModel vm);
    @Nullable
    public PlaybackViewModel getVm() {
        return mVm;
    }
    public abstract void setListener(@Nullable android.view.View.OnClickListener listener);
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static LayoutPlaybackBottomChorusMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPlaybackBottomChorusMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPlaybackBottomChorusMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach. The cast assumes the library maps this layout id to a subclass
        // of this type.
        return (LayoutPlaybackBottomChorusMeBinding)ViewDataBinding.inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_chorus_me, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutPlaybackBottomChorusMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutPlaybackBottomChorusMeBinding)ViewDataBinding.inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_chorus_me, root, attachToRoot, bindingComponent);
    }
    /**
     * view must be the root of a layout_playback_bottom_chorus_me layout.
     */
    public static LayoutPlaybackBottomChorusMeBinding bind(@NonNull View view) {
        // Delegates with the default component. The view must be this layout's root, as the doc
        // comment states.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPlaybackBottomChorusMeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast fails if the library returns a binding for a different layout.
        return (LayoutPlaybackBottomChorusMeBinding)ViewDataBinding.bind(bindingComponent, view, com.telmezo.android.renvolix.R.layout.layout_playback_bottom_chorus_me);
    }
}
