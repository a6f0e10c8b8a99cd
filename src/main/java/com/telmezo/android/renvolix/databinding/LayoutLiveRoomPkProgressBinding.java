/*
 * Binds the layout_live_room_pk_progress layout to typed public fields, so callers reach its
 * fourteen child views without doing their own lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only once all of them are found. Otherwise it throws before any instance exists. The
 * fields are final and set once, so a binding stays tied to the single view tree it was built
 * from.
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

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing which
 * layout it holds.
 */
public final class LayoutLiveRoomPkProgressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pkProgressLeftAvatar;

  /**
   * Declared as plain View, so only View methods are available without a cast; the right
   * background and both status guides are typed the same way.
   */
  @NonNull
  public final View pkProgressLeftBg;

  @NonNull
  public final TextView pkProgressLeftScore;

  @NonNull
  public final ImageView pkProgressLightning;

  @NonNull
  public final ImageView pkProgressRightAvatar;

  @NonNull
  public final View pkProgressRightBg;

  @NonNull
  public final TextView pkProgressRightScore;

  @NonNull
  public final ImageView pkProgressStatusArrow;

  @NonNull
  public final ImageView pkProgressStatusBg;

  @NonNull
  public final TextView pkProgressStatusCountdown;

  @NonNull
  public final ImageView pkProgressStatusIcon;

  @NonNull
  public final View pkProgressStatusLeftGuide;

  @NonNull
  public final View pkProgressStatusRightGuide;

  @NonNull
  public final TextView pkProgressWinStreak;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutLiveRoomPkProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pkProgressLeftAvatar, @NonNull View pkProgressLeftBg,
      @NonNull TextView pkProgressLeftScore, @NonNull ImageView pkProgressLightning,
      @NonNull ImageView pkProgressRightAvatar, @NonNull View pkProgressRightBg,
      @NonNull TextView pkProgressRightScore, @NonNull ImageView pkProgressStatusArrow,
      @NonNull ImageView pkProgressStatusBg, @NonNull TextView pkProgressStatusCountdown,
      @NonNull ImageView pkProgressStatusIcon, @NonNull View pkProgressStatusLeftGuide,
      @NonNull View pkProgressStatusRightGuide, @NonNull TextView pkProgressWinStreak) {
    this.rootView = rootView;
    this.pkProgressLeftAvatar = pkProgressLeftAvatar;
    this.pkProgressLeftBg = pkProgressLeftBg;
    this.pkProgressLeftScore = pkProgressLeftScore;
    this.pkProgressLightning = pkProgressLightning;
    this.pkProgressRightAvatar = pkProgressRightAvatar;
    this.pkProgressRightBg = pkProgressRightBg;
    this.pkProgressRightScore = pkProgressRightScore;
    this.pkProgressStatusArrow = pkProgressStatusArrow;
    this.pkProgressStatusBg = pkProgressStatusBg;
    this.pkProgressStatusCountdown = pkProgressStatusCountdown;
    this.pkProgressStatusIcon = pkProgressStatusIcon;
    this.pkProgressStatusLeftGuide = pkProgressStatusLeftGuide;
    this.pkProgressStatusRightGuide = pkProgressStatusRightGuide;
    this.pkProgressWinStreak = pkProgressWinStreak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as rootView, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomPkProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomPkProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so inflate returns the layout's own root
    // rather than the parent; a non-null parent still supplies the layout params generated for it.
    View root = inflater.inflate(R.layout.layout_live_room_pk_progress, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a child is missing the exception is thrown after
    // the root is already in parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view; rootView must itself be a ConstraintLayout, or the cast in
   * the return throws ClassCastException.
   */
  @NonNull
  public static LayoutLiveRoomPkProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so when several views are absent
      // the exception names only the earliest one in this sequence.
      id = R.id.pk_progress_left_avatar;
      ImageView pkProgressLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressLeftAvatar == null) {
        break missingId;
      }

      id = R.id.pk_progress_left_bg;
      View pkProgressLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressLeftBg == null) {
        break missingId;
      }

      id = R.id.pk_progress_left_score;
      TextView pkProgressLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressLeftScore == null) {
        break missingId;
      }

      id = R.id.pk_progress_lightning;
      ImageView pkProgressLightning = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressLightning == null) {
        break missingId;
      }

      id = R.id.pk_progress_right_avatar;
      ImageView pkProgressRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressRightAvatar == null) {
        break missingId;
      }

      id = R.id.pk_progress_right_bg;
      View pkProgressRightBg = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressRightBg == null) {
        break missingId;
      }

      id = R.id.pk_progress_right_score;
      TextView pkProgressRightScore = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressRightScore == null) {
        break missingId;
      }

      id = R.id.pk_progress_status_arrow;
      ImageView pkProgressStatusArrow = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressStatusArrow == null) {
        break missingId;
      }

      id = R.id.pk_progress_status_bg;
      ImageView pkProgressStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressStatusBg == null) {
        break missingId;
      }

      id = R.id.pk_progress_status_countdown;
      TextView pkProgressStatusCountdown = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressStatusCountdown == null) {
        break missingId;
      }

      id = R.id.pk_progress_status_icon;
      ImageView pkProgressStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressStatusIcon == null) {
        break missingId;
      }

      id = R.id.pk_progress_status_left_guide;
      View pkProgressStatusLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressStatusLeftGuide == null) {
        break missingId;
      }

      id = R.id.pk_progress_status_right_guide;
      View pkProgressStatusRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressStatusRightGuide == null) {
        break missingId;
      }

      id = R.id.pk_progress_win_streak;
      TextView pkProgressWinStreak = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressWinStreak == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutLiveRoomPkProgressBinding((ConstraintLayout) rootView, pkProgressLeftAvatar,
          pkProgressLeftBg, pkProgressLeftScore, pkProgressLightning, pkProgressRightAvatar,
          pkProgressRightBg, pkProgressRightScore, pkProgressStatusArrow, pkProgressStatusBg,
          pkProgressStatusCountdown, pkProgressStatusIcon, pkProgressStatusLeftGuide,
          pkProgressStatusRightGuide, pkProgressWinStreak);
    }
    // Callers get a NullPointerException whose message carries the full resource name, e.g.
    // "Missing required view with ID: com.telmezo.android.renvolix:id/pk_progress_win_streak"
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not forced
    // to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
