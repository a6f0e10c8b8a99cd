/*
 * Wraps the stub_item_song_select_challenge_avatar layout: a RelativeLayout root that holds one
 * RoundCornerImageView. inflate builds the tree and passes it to bind. bind finds the image by ID,
 * reuses the root as challengeAvatarContainer, and throws naming the ID if the image is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class StubItemSongSelectChallengeAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView challengeAvatar;

  /**
   * Same object as rootView, since bind passes the cast root twice.
   */
  @NonNull
  public final RelativeLayout challengeAvatarContainer;

  private StubItemSongSelectChallengeAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView challengeAvatar,
      @NonNull RelativeLayout challengeAvatarContainer) {
    this.rootView = rootView;
    this.challengeAvatar = challengeAvatar;
    this.challengeAvatarContainer = challengeAvatarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectChallengeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout params during inflation. Attaching is a separate addView call,
   * so it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static StubItemSongSelectChallengeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_challenge_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectChallengeAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before the lookup so the code after the block can report which view was
    // missing.
    missingId: {
      id = R.id.challenge_avatar;
      RoundCornerImageView challengeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (challengeAvatar == null) {
        break missingId;
      }

      // The cast happens only after the image is found. A wrong root type therefore surfaces as
      // ClassCastException only when the image exists.
      RelativeLayout challengeAvatarContainer = (RelativeLayout) rootView;

      return new StubItemSongSelectChallengeAvatarBinding((RelativeLayout) rootView, challengeAvatar,
          challengeAvatarContainer);
    }
    // Turns the failed ID into its "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
