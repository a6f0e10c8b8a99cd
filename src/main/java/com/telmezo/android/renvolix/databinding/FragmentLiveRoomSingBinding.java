/*
 * Declares the binding type for the live-room singing layout: it holds one final reference per
 * view with an id, two bindable variables (a click listener and a LiveRoomViewModel), and static
 * factories that create instances. The short inflate and bind overloads pass DataBindingUtil's
 * default binding component to the longer overloads, which hand the layout resource to
 * ViewDataBinding for inflating or for binding to an existing view. Setters are abstract, so the
 * concrete binding returned by those factories supplies the update logic.
 */
package com.telmezo.android.renvolix.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Base class for inflated Android data binding. Do not create this class directly.
 */
public abstract class FragmentLiveRoomSingBinding extends ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener mListener;
    @Bindable
    protected com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel mVm;

    // public fields
    @NonNull
    public final ImageView liveroomMidiClose;
    @NonNull
    public final ImageView liveroomMidiOpen;
    @NonNull
    public final com.telmezo.android.renvolix.widget.KaraMidiGLTextureView midiView;
    @NonNull
    public final ProgressBar progressBarSing;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final FrameLayout rootView;
    /**
     * A ViewStubProxy rather than a View: the stub's layout is inflated only on demand, so its
     * view may not exist yet.
     */
    @NonNull
    public final ViewStubProxy singCloseGuide;
    @NonNull
    public final com.telmezo.android.renvolix.widget.DragView singDragContainer;
    @NonNull
    public final TextView textState;
    @NonNull
    public final TextView txtProgress;
    @NonNull
    public final TextView ugcLyric;
    @NonNull
    public final com.telmezo.basic.view.lyric.LyricView viewLyric;
    @NonNull
    public final com.telmezo.basic.view.EdgeTransparentView viewLyricEdge;

    // getters
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    // setters
    public abstract void setListener(@Nullable android.view.View.OnClickListener listener);

    // getters
    @Nullable
    public com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel getVm() {
        return mVm;
    }

    // setters
    public abstract void setVm(@Nullable com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel vm);

    /**
     * Called only from subclasses with views already found in the layout; _localFieldCount tells
     * the base class how many observed fields to track.
     */
    protected FragmentLiveRoomSingBinding(java.lang.Object _bindingComponent, android.view.View _root,
        int _localFieldCount, ImageView liveroomMidiClose, ImageView liveroomMidiOpen,
        com.telmezo.android.renvolix.widget.KaraMidiGLTextureView midiView,
        ProgressBar progressBarSing, FrameLayout progressContainer, FrameLayout progressLayout,
        FrameLayout rootView,
        ViewStubProxy singCloseGuide,   com.telmezo.android.renvolix.widget.DragView singDragContainer,
        TextView textState, TextView txtProgress, TextView ugcLyric,
        com.telmezo.basic.view.lyric.LyricView viewLyric, com.telmezo.basic.view.EdgeTransparentView viewLyricEdge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveroomMidiClose = liveroomMidiClose;
        this.liveroomMidiOpen = liveroomMidiOpen;
        this.midiView = midiView;
        this.progressBarSing = progressBarSing;
        this.progressContainer = progressContainer;
        this.progressLayout = progressLayout;
        this.rootView = rootView;
        this.singCloseGuide = singCloseGuide;
        this.singDragContainer = singDragContainer;
        this.textState = textState;
        this.txtProgress = txtProgress;
        this.ugcLyric = ugcLyric;
        this.viewLyric = viewLyric;
        this.viewLyricEdge = viewLyricEdge;
    }

    @NonNull
    public static FragmentLiveRoomSingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveRoomSingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so the view is inflated unattached and without layout params from a
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveRoomSingBinding bind(@NonNull android.view.View view) {
        // The view must come from the fragment_live_room_sing layout for the returned binding to
        // match it.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLiveRoomSingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Marked deprecated, but every non-deprecated inflate overload ends up here.
        return androidx.databinding.ViewDataBinding.<FragmentLiveRoomSingBinding>inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.fragment_live_room_sing, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLiveRoomSingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentLiveRoomSingBinding>inflateInternal(inflater, com.telmezo.android.renvolix.R.layout.fragment_live_room_sing, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLiveRoomSingBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The base bind uses the layout resource id to pick the binding class, so the cast holds
        // only for views from this layout.
        return (FragmentLiveRoomSingBinding)bind(component, view, com.telmezo.android.renvolix.R.layout.fragment_live_room_sing);
    }
}
