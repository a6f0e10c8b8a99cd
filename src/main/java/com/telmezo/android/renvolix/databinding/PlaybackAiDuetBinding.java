/*
 * Gives typed references to the eight views of the playback_duet layout. There is a left and a
 * right set, each with a Lottie avatar animation, an avatar image and a name text, plus two
 * rounded background images. inflate adds the layout's children into the given parent and binds
 * against it, so that parent is what getRoot returns. bind resolves each view in a fixed order and
 * stops at the first missing one, reporting it by resource name rather than returning a partly
 * filled binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class PlaybackAiDuetBinding implements ViewBinding {
  /**
   * The view the lookups were made under; with inflate this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView playbackAiDuetAvatarAnimLeft;

  @NonNull
  public final LottieAnimationView playbackAiDuetAvatarAnimRight;

  @NonNull
  public final ImageView playbackAiDuetAvatarLeft;

  @NonNull
  public final ImageView playbackAiDuetAvatarRight;

  @NonNull
  public final RoundCornerImageView playbackAiDuetBg1;

  @NonNull
  public final RoundCornerImageView playbackAiDuetBg2;

  @NonNull
  public final TextView playbackAiDuetNameLeft;

  @NonNull
  public final TextView playbackAiDuetNameRight;

  private PlaybackAiDuetBinding(@NonNull View rootView,
      @NonNull LottieAnimationView playbackAiDuetAvatarAnimLeft,
      @NonNull LottieAnimationView playbackAiDuetAvatarAnimRight,
      @NonNull ImageView playbackAiDuetAvatarLeft, @NonNull ImageView playbackAiDuetAvatarRight,
      @NonNull RoundCornerImageView playbackAiDuetBg1,
      @NonNull RoundCornerImageView playbackAiDuetBg2, @NonNull TextView playbackAiDuetNameLeft,
      @NonNull TextView playbackAiDuetNameRight) {
    this.rootView = rootView;
    this.playbackAiDuetAvatarAnimLeft = playbackAiDuetAvatarAnimLeft;
    this.playbackAiDuetAvatarAnimRight = playbackAiDuetAvatarAnimRight;
    this.playbackAiDuetAvatarLeft = playbackAiDuetAvatarLeft;
    this.playbackAiDuetAvatarRight = playbackAiDuetAvatarRight;
    this.playbackAiDuetBg1 = playbackAiDuetBg1;
    this.playbackAiDuetBg2 = playbackAiDuetBg2;
    this.playbackAiDuetNameLeft = playbackAiDuetNameLeft;
    this.playbackAiDuetNameRight = playbackAiDuetNameRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackAiDuetBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches rootView's children and their descendants and
      // returns the first match, so a root that is not a ViewGroup fails this first lookup.
      id = R.id.playback_ai_duet_avatar_anim_left;
      LottieAnimationView playbackAiDuetAvatarAnimLeft = ViewBindings.findChildViewById(rootView, id);
      if (playbackAiDuetAvatarAnimLeft == null) {
        break missingId;
      }

      id = R.id.playback_ai_duet_avatar_anim_right;
      LottieAnimationView playbackAiDuetAvatarAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (playbackAiDuetAvatarAnimRight == null) {
        break missingId;
      }

      id = R.id.playback_ai_duet_avatar_left;
      ImageView playbackAiDuetAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (playbackAiDuetAvatarLeft == null) {
        break missingId;
      }

      id = R.id.playback_ai_duet_avatar_right;
      ImageView playbackAiDuetAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (playbackAiDuetAvatarRight == null) {
        break missingId;
      }

      id = R.id.playback_ai_duet_bg_1;
      RoundCornerImageView playbackAiDuetBg1 = ViewBindings.findChildViewById(rootView, id);
      if (playbackAiDuetBg1 == null) {
        break missingId;
      }

      id = R.id.playback_ai_duet_bg_2;
      RoundCornerImageView playbackAiDuetBg2 = ViewBindings.findChildViewById(rootView, id);
      if (playbackAiDuetBg2 == null) {
        break missingId;
      }

      id = R.id.playback_ai_duet_name_left;
      TextView playbackAiDuetNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (playbackAiDuetNameLeft == null) {
        break missingId;
      }

      id = R.id.playback_ai_duet_name_right;
      TextView playbackAiDuetNameRight = ViewBindings.findChildViewById(rootView, id);
      if (playbackAiDuetNameRight == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so no field of the binding is null.
      return new PlaybackAiDuetBinding(rootView, playbackAiDuetAvatarAnimLeft,
          playbackAiDuetAvatarAnimRight, playbackAiDuetAvatarLeft, playbackAiDuetAvatarRight,
          playbackAiDuetBg1, playbackAiDuetBg2, playbackAiDuetNameLeft, playbackAiDuetNameRight);
    }
    // Example: if both avatar animations are found but playback_ai_duet_avatar_left is not, id
    // still holds R.id.playback_ai_duet_avatar_left, and getResourceName turns it into a name of
    // the form <package>:id/playback_ai_duet_avatar_left for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackAiDuetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout's views are added into it and it becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.playback_ai_duet, parent);
    // Binding against parent means a view already in parent with one of these IDs, added before
    // this call, is matched before the newly inflated one.
    return bind(parent);
  }
}
