/*
 * Binds the eight child views of R.layout.item_personal_mine_moment, whose root is a
 * ConstraintLayout, to public final fields. The inflate overloads create the tree and delegate to
 * bind. bind resolves the ids in declaration order and builds the instance only if all of them are
 * found. The first missing id aborts with a NullPointerException carrying its resource name, and
 * the field references are set once in the private constructor and not reassigned.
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
import com.telmezo.android.renvolix.widget.KaraFloatLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPersonalMineMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView mineMomentBg;

  /**
   * Found by id mine_moment_flex_container and cast to KaraFloatLayout on assignment; a view of
   * another class under that id throws ClassCastException.
   */
  @NonNull
  public final KaraFloatLayout mineMomentFlexContainer;

  /**
   * Typed as plain View, so bind accepts any view class under mine_moment_mv_level_border without
   * a cast failure.
   */
  @NonNull
  public final View mineMomentMvLevelBorder;

  @NonNull
  public final ImageView mineMomentMvLevelNameplate;

  @NonNull
  public final TextView mineMomentPlaybackCount;

  @NonNull
  public final TextView mineMomentPublishTime;

  @NonNull
  public final ImageView mineMomentScoreBadge;

  @NonNull
  public final TextView mineMomentSongName;

  /**
   * Private; only bind supplies the arguments, after its null checks.
   */
  private ItemPersonalMineMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView mineMomentBg,
      @NonNull KaraFloatLayout mineMomentFlexContainer, @NonNull View mineMomentMvLevelBorder,
      @NonNull ImageView mineMomentMvLevelNameplate, @NonNull TextView mineMomentPlaybackCount,
      @NonNull TextView mineMomentPublishTime, @NonNull ImageView mineMomentScoreBadge,
      @NonNull TextView mineMomentSongName) {
    this.rootView = rootView;
    this.mineMomentBg = mineMomentBg;
    this.mineMomentFlexContainer = mineMomentFlexContainer;
    this.mineMomentMvLevelBorder = mineMomentMvLevelBorder;
    this.mineMomentMvLevelNameplate = mineMomentMvLevelNameplate;
    this.mineMomentPlaybackCount = mineMomentPlaybackCount;
    this.mineMomentPublishTime = mineMomentPublishTime;
    this.mineMomentScoreBadge = mineMomentScoreBadge;
    this.mineMomentSongName = mineMomentSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalMineMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalMineMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching under the attachToParent check below, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_personal_mine_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalMineMomentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so when one returns null the break leaves that id for the
    // message. If several views are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.mine_moment_bg;
      RoundCornerImageView mineMomentBg = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentBg == null) {
        break missingId;
      }

      id = R.id.mine_moment_flex_container;
      KaraFloatLayout mineMomentFlexContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentFlexContainer == null) {
        break missingId;
      }

      id = R.id.mine_moment_mv_level_border;
      View mineMomentMvLevelBorder = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentMvLevelBorder == null) {
        break missingId;
      }

      id = R.id.mine_moment_mv_level_nameplate;
      ImageView mineMomentMvLevelNameplate = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentMvLevelNameplate == null) {
        break missingId;
      }

      id = R.id.mine_moment_playback_count;
      TextView mineMomentPlaybackCount = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentPlaybackCount == null) {
        break missingId;
      }

      id = R.id.mine_moment_publish_time;
      TextView mineMomentPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentPublishTime == null) {
        break missingId;
      }

      id = R.id.mine_moment_score_badge;
      ImageView mineMomentScoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentScoreBadge == null) {
        break missingId;
      }

      id = R.id.mine_moment_song_name;
      TextView mineMomentSongName = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentSongName == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a ConstraintLayout.
      return new ItemPersonalMineMomentBinding((ConstraintLayout) rootView, mineMomentBg,
          mineMomentFlexContainer, mineMomentMvLevelBorder, mineMomentMvLevelNameplate,
          mineMomentPlaybackCount, mineMomentPublishTime, mineMomentScoreBadge, mineMomentSongName);
    }
    // getResourceName gives the id in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
