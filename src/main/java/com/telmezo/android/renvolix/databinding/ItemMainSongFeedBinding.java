/*
 * Holds final references to the views of the item_main_song_feed layout, a song feed row with text
 * labels, two RoundCornerImageView images, a RelativeLayout, nested LinearLayouts and a divider.
 * bind checks seventeen child ids one after another and reuses the root itself as an eighteenth
 * field, rootSongSelect. Either inflate overload builds the tree and passes its root to bind. Any
 * missing id ends bind with a NullPointerException that names the first one missing, so a returned
 * instance has no null fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMainSongFeedBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the ConstraintLayout roots of the other item bindings,
   * and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  /**
   * canScore, isPriority and hasHqmusic are TextView references, not flags; state is shown by
   * setting their text or visibility.
   */
  @NonNull
  public final TextView canScore;

  @NonNull
  public final RoundCornerImageView challengeAvatar;

  /**
   * challengeAvatarContainer is a RelativeLayout, so it must be declared with that class in the
   * layout or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout challengeAvatarContainer;

  @NonNull
  public final TextView challengeSingCount;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView earlyRemainTime;

  @NonNull
  public final TextView hasHqmusic;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final TextView isPriority;

  @NonNull
  public final LinearLayout llSongSelectContainer;

  @NonNull
  public final TextView memberDay;

  @NonNull
  public final TextView recommendReason;

  /**
   * Not a child: bind assigns the root view itself here, so rootSongSelect and getRoot() are the
   * same object.
   */
  @NonNull
  public final LinearLayout rootSongSelect;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final TextView textLyric;

  @NonNull
  public final TextView textUse;

  @NonNull
  public final TextView title;

  private ItemMainSongFeedBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull RoundCornerImageView challengeAvatar,
      @NonNull RelativeLayout challengeAvatarContainer, @NonNull TextView challengeSingCount,
      @NonNull View divider, @NonNull TextView earlyRemainTime, @NonNull TextView hasHqmusic,
      @NonNull RoundCornerImageView image, @NonNull TextView isPriority,
      @NonNull LinearLayout llSongSelectContainer, @NonNull TextView memberDay,
      @NonNull TextView recommendReason, @NonNull LinearLayout rootSongSelect,
      @NonNull LinearLayout songNamePart, @NonNull TextView textLyric, @NonNull TextView textUse,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.canScore = canScore;
    this.challengeAvatar = challengeAvatar;
    this.challengeAvatarContainer = challengeAvatarContainer;
    this.challengeSingCount = challengeSingCount;
    this.divider = divider;
    this.earlyRemainTime = earlyRemainTime;
    this.hasHqmusic = hasHqmusic;
    this.image = image;
    this.isPriority = isPriority;
    this.llSongSelectContainer = llSongSelectContainer;
    this.memberDay = memberDay;
    this.recommendReason = recommendReason;
    this.rootSongSelect = rootSongSelect;
    this.songNamePart = songNamePart;
    this.textLyric = textLyric;
    this.textUse = textUse;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSongFeedBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the code after the labeled block can report which view
    // was missing.
    int id;
    // Seventeen lookups run in order and stop at the first miss. For example, if both image and
    // title are absent, image comes earlier, so only its id is named and title is never looked up.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.canScore;
      TextView canScore = ViewBindings.findChildViewById(rootView, id);
      if (canScore == null) {
        break missingId;
      }

      id = R.id.challengeAvatar;
      RoundCornerImageView challengeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (challengeAvatar == null) {
        break missingId;
      }

      id = R.id.challengeAvatarContainer;
      RelativeLayout challengeAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeAvatarContainer == null) {
        break missingId;
      }

      id = R.id.challengeSingCount;
      TextView challengeSingCount = ViewBindings.findChildViewById(rootView, id);
      if (challengeSingCount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.earlyRemainTime;
      TextView earlyRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (earlyRemainTime == null) {
        break missingId;
      }

      // This lookup uses R.id.has_hqmusic, so the field name hasHqmusic differs in spelling from
      // the id; search the layout by the id's form.
      id = R.id.has_hqmusic;
      TextView hasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusic == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.isPriority;
      TextView isPriority = ViewBindings.findChildViewById(rootView, id);
      if (isPriority == null) {
        break missingId;
      }

      id = R.id.llSongSelectContainer;
      LinearLayout llSongSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSongSelectContainer == null) {
        break missingId;
      }

      id = R.id.memberDay;
      TextView memberDay = ViewBindings.findChildViewById(rootView, id);
      if (memberDay == null) {
        break missingId;
      }

      id = R.id.recommendReason;
      TextView recommendReason = ViewBindings.findChildViewById(rootView, id);
      if (recommendReason == null) {
        break missingId;
      }

      // No lookup and no null check because this is the root; the cast runs only after the
      // thirteen earlier lookups succeed and throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootSongSelect = (LinearLayout) rootView;

      id = R.id.songNamePart;
      LinearLayout songNamePart = ViewBindings.findChildViewById(rootView, id);
      if (songNamePart == null) {
        break missingId;
      }

      id = R.id.textLyric;
      TextView textLyric = ViewBindings.findChildViewById(rootView, id);
      if (textLyric == null) {
        break missingId;
      }

      id = R.id.textUse;
      TextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and rootSongSelect share one object.
      return new ItemMainSongFeedBinding((LinearLayout) rootView, artist, canScore, challengeAvatar,
          challengeAvatarContainer, challengeSingCount, divider, earlyRemainTime, hasHqmusic, image,
          isPriority, llSongSelectContainer, memberDay, recommendReason, rootSongSelect,
          songNamePart, textLyric, textUse, title);
    }
    // Runs only after a break; getResourceName turns the last id tried into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMainSongFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSongFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate's return value the row root and still lets the parent supply
    // layout params; attaching is done by hand. attachToParent true requires a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.item_main_song_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
