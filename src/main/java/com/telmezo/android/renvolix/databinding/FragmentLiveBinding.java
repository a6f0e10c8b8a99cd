/*
 * Binds the fragment_live layout, whose root is a DragMainContainer, to typed fields: fragment
 * containers, a loading overlay, a GLSurfaceView, several image views, text views and a ViewStub.
 * inflate creates the layout and passes its root to bind. bind casts the root, finds each
 * remaining child by id in order, and calls the private constructor only when all are present. A
 * missing child raises a NullPointerException naming the first absent id, and a root of another
 * type fails the cast before any lookup.
 */
package com.telmezo.android.renvolix.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DragMainContainer;
import com.telmezo.android.renvolix.widget.SafeImageView;

public final class FragmentLiveBinding implements ViewBinding {
  /**
   * getRoot returns this field, and anchorGameModeDragView holds the same object.
   */
  @NonNull
  private final DragMainContainer rootView;

  @NonNull
  public final DragMainContainer anchorGameModeDragView;

  @NonNull
  public final ImageView changeOrientation;

  @NonNull
  public final TextView debugPushStatus;

  /**
   * Field names are the camel-case form of the ids, which may be snake case; for example,
   * input_gift_container becomes inputGiftContainer. Search the layout by id, not by field name.
   */
  @NonNull
  public final FragmentContainerView inputGiftContainer;

  @NonNull
  public final FragmentContainerView interactEffectContainer;

  @NonNull
  public final FragmentContainerView liveFragmentContainer;

  @NonNull
  public final ConstraintLayout liveStreamLoadingBg;

  @NonNull
  public final SafeImageView liveStreamLoadingIv;

  @NonNull
  public final TextView liveStreamLoadingRetry;

  @NonNull
  public final TextView liveStreamLoadingTv;

  @NonNull
  public final FrameLayout sdkContainer;

  @NonNull
  public final ImageView showChat;

  /**
   * Its id constant comes from the com.applovin.sdk R class rather than the app's own R.
   */
  @NonNull
  public final GLSurfaceView surfaceView;

  @NonNull
  public final ImageView swipeCover;

  /**
   * This holds the ViewStub itself, not the view it inflates into.
   */
  @NonNull
  public final ViewStub viewStubPlayerVideoHint;

  private FragmentLiveBinding(@NonNull DragMainContainer rootView,
      @NonNull DragMainContainer anchorGameModeDragView, @NonNull ImageView changeOrientation,
      @NonNull TextView debugPushStatus, @NonNull FragmentContainerView inputGiftContainer,
      @NonNull FragmentContainerView interactEffectContainer,
      @NonNull FragmentContainerView liveFragmentContainer,
      @NonNull ConstraintLayout liveStreamLoadingBg, @NonNull SafeImageView liveStreamLoadingIv,
      @NonNull TextView liveStreamLoadingRetry, @NonNull TextView liveStreamLoadingTv,
      @NonNull FrameLayout sdkContainer, @NonNull ImageView showChat,
      @NonNull GLSurfaceView surfaceView, @NonNull ImageView swipeCover,
      @NonNull ViewStub viewStubPlayerVideoHint) {
    this.rootView = rootView;
    this.anchorGameModeDragView = anchorGameModeDragView;
    this.changeOrientation = changeOrientation;
    this.debugPushStatus = debugPushStatus;
    this.inputGiftContainer = inputGiftContainer;
    this.interactEffectContainer = interactEffectContainer;
    this.liveFragmentContainer = liveFragmentContainer;
    this.liveStreamLoadingBg = liveStreamLoadingBg;
    this.liveStreamLoadingIv = liveStreamLoadingIv;
    this.liveStreamLoadingRetry = liveStreamLoadingRetry;
    this.liveStreamLoadingTv = liveStreamLoadingTv;
    this.sdkContainer = sdkContainer;
    this.showChat = showChat;
    this.surfaceView = surfaceView;
    this.swipeCover = swipeCover;
    this.viewStubPlayerVideoHint = viewStubPlayerVideoHint;
  }

  @Override
  @NonNull
  public DragMainContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with attach false, and the root is added by hand when asked. parent
    // must then be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup after the root cast writes id first, so a break leaves id naming the first
    // child not found.
    missingId: {
      // The root view itself is the drag container.
      DragMainContainer anchorGameModeDragView = (DragMainContainer) rootView;

      id = R.id.changeOrientation;
      ImageView changeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (changeOrientation == null) {
        break missingId;
      }

      id = R.id.debugPushStatus;
      TextView debugPushStatus = ViewBindings.findChildViewById(rootView, id);
      if (debugPushStatus == null) {
        break missingId;
      }

      id = R.id.input_gift_container;
      FragmentContainerView inputGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputGiftContainer == null) {
        break missingId;
      }

      id = R.id.interactEffectContainer;
      FragmentContainerView interactEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactEffectContainer == null) {
        break missingId;
      }

      id = R.id.live_fragment_container;
      FragmentContainerView liveFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveFragmentContainer == null) {
        break missingId;
      }

      id = R.id.liveStreamLoadingBg;
      ConstraintLayout liveStreamLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamLoadingBg == null) {
        break missingId;
      }

      id = R.id.liveStreamLoadingIv;
      SafeImageView liveStreamLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamLoadingIv == null) {
        break missingId;
      }

      id = R.id.liveStreamLoadingRetry;
      TextView liveStreamLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamLoadingRetry == null) {
        break missingId;
      }

      id = R.id.liveStreamLoadingTv;
      TextView liveStreamLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamLoadingTv == null) {
        break missingId;
      }

      id = R.id.sdkContainer;
      FrameLayout sdkContainer = ViewBindings.findChildViewById(rootView, id);
      if (sdkContainer == null) {
        break missingId;
      }

      id = R.id.showChat;
      ImageView showChat = ViewBindings.findChildViewById(rootView, id);
      if (showChat == null) {
        break missingId;
      }

      // This is the only lookup whose id is taken from a library R class. The layout's
      // GLSurfaceView must carry that library's surface_view id, or this check fails.
      id = com.applovin.sdk.R.id.surface_view;
      GLSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.swipeCover;
      ImageView swipeCover = ViewBindings.findChildViewById(rootView, id);
      if (swipeCover == null) {
        break missingId;
      }

      // An inflated ViewStub removes itself from its parent, so this lookup succeeds only when
      // bind runs before the stub is inflated.
      id = R.id.viewStubPlayerVideoHint;
      ViewStub viewStubPlayerVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (viewStubPlayerVideoHint == null) {
        break missingId;
      }

      // The root is passed twice, as rootView for getRoot and as anchorGameModeDragView; both are
      // the same cast object.
      return new FragmentLiveBinding((DragMainContainer) rootView, anchorGameModeDragView,
          changeOrientation, debugPushStatus, inputGiftContainer, interactEffectContainer,
          liveFragmentContainer, liveStreamLoadingBg, liveStreamLoadingIv, liveStreamLoadingRetry,
          liveStreamLoadingTv, sdkContainer, showChat, surfaceView, swipeCover,
          viewStubPlayerVideoHint);
    }
    // This is reached only by a break. getResourceName gives the package:type/entry name of the
    // failed id, so a missing showChat yields a message ending in id/showChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
