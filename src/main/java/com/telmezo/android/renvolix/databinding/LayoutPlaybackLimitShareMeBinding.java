/*
 * Declares the binding for layout_playback_limit_share_me, which is one TextView reference,
 * imageComment, plus the bindable vm and listener. The subclass passes the mapped TextView to the
 * constructor and implements setVm and setListener. Those setters must store into mVm and
 * mListener for getVm and getListener to return the values. The static inflate and bind methods
 * reach ViewDataBinding with this layout's resource id, using the default binding component unless
 * one is given.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.section.playback.PlaybackViewModel;

/**
 * Holds the view with an id in layout_playback_limit_share_me as a final field, plus the bindable
 * variables vm and listener. A subclass implements the setters and applies the values.
 */
public abstract class LayoutPlaybackLimitShareMeBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it refers to the same TextView for the binding's
     * whole life.
     */
    @NonNull
    public final TextView imageComment;
    @Bindable
    protected PlaybackViewModel mVm;
    @Bindable
    protected android.view.View.OnClickListener mListener;

    /**
     * The view arrives already looked up and cast by the subclass; this constructor only stores it
     * after handing the root and field count to ViewDataBinding.
     */
    protected LayoutPlaybackLimitShareMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView imageComment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageComment = imageComment;
    }
    /**
     * getVm returns mVm as it stands, so an implementation that does not assign mVm leaves getVm
     * returning the earlier value.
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
    public static LayoutPlaybackLimitShareMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPlaybackLimitShareMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPlaybackLimitShareMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates standalone, with no parent to take layout parameters from and nothing to attach
        // to.
        return (LayoutPlaybackLimitShareMeBinding)ViewDataBinding.inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.layout_playback_limit_share_me, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static LayoutPlaybackLimitShareMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LayoutPlaybackLimitShareMeBinding)ViewDataBinding.inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.layout_playback_limit_share_me, root, attachToRoot, bindingComponent);
    }
    /**
     * view must be a root inflated from layout_playback_limit_share_me for the cast to this type
     * to hold.
     */
    public static LayoutPlaybackLimitShareMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPlaybackLimitShareMeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutPlaybackLimitShareMeBinding)ViewDataBinding.bind(bindingComponent, view, com.telmezo.android.renvolix.R.layout.layout_playback_limit_share_me);
    }
}
