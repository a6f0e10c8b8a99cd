/*
 * Gives typed access to the views of the dialog_live_feed_enter_guide layout: an avatar image, an
 * animation view, a close image, a confirm text, an inner container, and intro and name texts.
 * Both inflate overloads create the view tree and pass its top view to bind. bind resolves every
 * child by id in a fixed order and builds the object only when all seven exist. The root must be a
 * ConstraintLayout because bind casts it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.tencent.qgame.animplayer.AnimView;

public final class DialogLiveFeedEnterGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedEnterGuideAvatar;

  /**
   * Typed as AnimView, so bind throws ClassCastException if the layout holds another view class
   * under this id.
   */
  @NonNull
  public final AnimView feedEnterGuideAvatarWaveAnimate;

  @NonNull
  public final ImageView feedEnterGuideClose;

  @NonNull
  public final TextView feedEnterGuideConfirm;

  @NonNull
  public final ConstraintLayout feedEnterGuideContainer;

  @NonNull
  public final TextView feedEnterGuideIntro;

  @NonNull
  public final TextView feedEnterGuideName;

  private DialogLiveFeedEnterGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedEnterGuideAvatar, @NonNull AnimView feedEnterGuideAvatarWaveAnimate,
      @NonNull ImageView feedEnterGuideClose, @NonNull TextView feedEnterGuideConfirm,
      @NonNull ConstraintLayout feedEnterGuideContainer, @NonNull TextView feedEnterGuideIntro,
      @NonNull TextView feedEnterGuideName) {
    this.rootView = rootView;
    this.feedEnterGuideAvatar = feedEnterGuideAvatar;
    this.feedEnterGuideAvatarWaveAnimate = feedEnterGuideAvatarWaveAnimate;
    this.feedEnterGuideClose = feedEnterGuideClose;
    this.feedEnterGuideConfirm = feedEnterGuideConfirm;
    this.feedEnterGuideContainer = feedEnterGuideContainer;
    this.feedEnterGuideIntro = feedEnterGuideIntro;
    this.feedEnterGuideName = feedEnterGuideName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFeedEnterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the top view's layout_ attributes for its params and
    // attaches nothing, so the caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFeedEnterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view rather than
    // the parent; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_live_feed_enter_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFeedEnterGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the lines after it, which report whatever id was
    // stored last; reaching the return means all seven views were found.
    missingId: {
      id = R.id.feed_enter_guide_avatar;
      ImageView feedEnterGuideAvatar = ViewBindings.findChildViewById(rootView, id);
      if (feedEnterGuideAvatar == null) {
        break missingId;
      }

      id = R.id.feed_enter_guide_avatar_wave_animate;
      // Example: with the avatar found and this view missing, id still holds
      // feed_enter_guide_avatar_wave_animate, the remaining five lookups are skipped and the
      // exception names this id.
      AnimView feedEnterGuideAvatarWaveAnimate = ViewBindings.findChildViewById(rootView, id);
      if (feedEnterGuideAvatarWaveAnimate == null) {
        break missingId;
      }

      id = R.id.feed_enter_guide_close;
      ImageView feedEnterGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (feedEnterGuideClose == null) {
        break missingId;
      }

      id = R.id.feed_enter_guide_confirm;
      TextView feedEnterGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (feedEnterGuideConfirm == null) {
        break missingId;
      }

      id = R.id.feed_enter_guide_container;
      ConstraintLayout feedEnterGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedEnterGuideContainer == null) {
        break missingId;
      }

      id = R.id.feed_enter_guide_intro;
      TextView feedEnterGuideIntro = ViewBindings.findChildViewById(rootView, id);
      if (feedEnterGuideIntro == null) {
        break missingId;
      }

      id = R.id.feed_enter_guide_name;
      TextView feedEnterGuideName = ViewBindings.findChildViewById(rootView, id);
      if (feedEnterGuideName == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new DialogLiveFeedEnterGuideBinding((ConstraintLayout) rootView, feedEnterGuideAvatar,
          feedEnterGuideAvatarWaveAnimate, feedEnterGuideClose, feedEnterGuideConfirm,
          feedEnterGuideContainer, feedEnterGuideIntro, feedEnterGuideName);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
