/*
 * Binds the activity_chat layout, whose root is a DragMainContainer, and exposes its FrameLayout
 * containers, a LoveHeartGiftView, a status bar view and a ViewStub. inflate builds the tree and
 * delegates to bind, which resolves each child by id and throws on the first one missing. The root
 * can be reached through both getRoot and chatContainer, which hold the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.quickgift.LoveHeartGiftView;
import com.telmezo.android.renvolix.widget.DragMainContainer;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Same object as chatContainer; bind passes rootView for both constructor parameters.
   */
  @NonNull
  private final DragMainContainer rootView;

  @NonNull
  public final DragMainContainer chatContainer;

  @NonNull
  public final FrameLayout chatDetailImageContainer;

  @NonNull
  public final FrameLayout flGiftEffectContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentInput;

  @NonNull
  public final LoveHeartGiftView loveHeartGift;

  @NonNull
  public final FrameLayout mainNotificationContainer;

  @NonNull
  public final View statusBarView;

  /**
   * A ViewStub removes itself from its parent once inflated. After that, this field still points
   * at the detached stub, and the inflated content has to be taken from the stub's inflate()
   * result.
   */
  @NonNull
  public final ViewStub stubMiniLivePlayer;

  /**
   * Private; bind, the only caller, passes one DragMainContainer as both rootView and
   * chatContainer.
   */
  private ActivityChatBinding(@NonNull DragMainContainer rootView,
      @NonNull DragMainContainer chatContainer,
      @NonNull FrameLayout chatDetailImageContainer,
      @NonNull FrameLayout flGiftEffectContainer,
      @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout fragmentInput,
      @NonNull LoveHeartGiftView loveHeartGift,
      @NonNull FrameLayout mainNotificationContainer,
      @NonNull View statusBarView,
      @NonNull ViewStub stubMiniLivePlayer) {
    this.rootView = rootView;
    this.chatContainer = chatContainer;
    this.chatDetailImageContainer = chatDetailImageContainer;
    this.flGiftEffectContainer = flGiftEffectContainer;
    this.fragmentContainer = fragmentContainer;
    this.fragmentInput = fragmentInput;
    this.loveHeartGift = loveHeartGift;
    this.mainNotificationContainer = mainNotificationContainer;
    this.statusBarView = statusBarView;
    this.stubMiniLivePlayer = stubMiniLivePlayer;
  }

  @Override
  @NonNull
  public DragMainContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes layout parameters only; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Apart from the root cast, looks up eight children in order and stops at the first absent one.
   * For example, if fragment_input is missing, three lookups have succeeded, id holds
   * R.id.fragment_input, and love_heart_gift onward are never searched.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by cast, not lookup, since findChildViewById searches only below rootView; a root
      // that is not a DragMainContainer throws ClassCastException here, before any child lookup.
      DragMainContainer chatContainer = (DragMainContainer) rootView;

      id = R.id.chat_detail_image_container;
      FrameLayout chatDetailImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailImageContainer == null) {
        break missingId;
      }

      id = R.id.flGiftEffectContainer;
      FrameLayout flGiftEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGiftEffectContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_input;
      FrameLayout fragmentInput = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInput == null) {
        break missingId;
      }

      id = R.id.love_heart_gift;
      LoveHeartGiftView loveHeartGift = ViewBindings.findChildViewById(rootView, id);
      if (loveHeartGift == null) {
        break missingId;
      }

      id = R.id.main_notification_container;
      FrameLayout mainNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNotificationContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.stub_mini_live_player;
      // Binding a tree whose stub has already been inflated fails at this lookup, because the stub
      // is no longer among rootView's descendants.
      ViewStub stubMiniLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (stubMiniLivePlayer == null) {
        break missingId;
      }

      return new ActivityChatBinding((DragMainContainer) rootView, chatContainer,
          chatDetailImageContainer, flGiftEffectContainer, fragmentContainer, fragmentInput,
          loveHeartGift, mainNotificationContainer, statusBarView, stubMiniLivePlayer);
    }
    // Reached with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
