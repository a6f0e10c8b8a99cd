/*
 * Binds R.layout.item_personal_mine_moment_drafts, six child views under a ConstraintLayout root,
 * and exposes them as public final fields. inflate creates the tree and calls bind. bind looks up
 * each id in order and returns an instance only when all six resolve; otherwise it throws a
 * NullPointerException naming the first absent id.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPersonalMineMomentDraftsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView mineMomentDraftsBg;

  @NonNull
  public final TextView mineMomentDraftsRecordCount;

  @NonNull
  public final TextView mineMomentDraftsRecordInfo;

  @NonNull
  public final ImageView mineMomentDraftsScoreBadge;

  @NonNull
  public final TextView mineMomentDraftsSongName;

  /**
   * Plain View type, so whatever view class sits under mine_moment_drafts_top_bg is accepted.
   */
  @NonNull
  public final View mineMomentDraftsTopBg;

  /**
   * Private: bind is the only path, and it passes only non-null views.
   */
  private ItemPersonalMineMomentDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView mineMomentDraftsBg,
      @NonNull TextView mineMomentDraftsRecordCount,
      @NonNull TextView mineMomentDraftsRecordInfo, @NonNull ImageView mineMomentDraftsScoreBadge,
      @NonNull TextView mineMomentDraftsSongName, @NonNull View mineMomentDraftsTopBg) {
    this.rootView = rootView;
    this.mineMomentDraftsBg = mineMomentDraftsBg;
    this.mineMomentDraftsRecordCount = mineMomentDraftsRecordCount;
    this.mineMomentDraftsRecordInfo = mineMomentDraftsRecordInfo;
    this.mineMomentDraftsScoreBadge = mineMomentDraftsScoreBadge;
    this.mineMomentDraftsSongName = mineMomentDraftsSongName;
    this.mineMomentDraftsTopBg = mineMomentDraftsTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalMineMomentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalMineMomentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_personal_mine_moment_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalMineMomentDraftsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures one exit: each break jumps past the return to the error
    // code, with id left at the last id tried. For example, if mine_moment_drafts_score_badge is
    // absent, the three lookups before it succeed and the message names that id.
    missingId: {
      id = R.id.mine_moment_drafts_bg;
      // Each typed assignment casts the found view, so a view of another class under the id throws
      // ClassCastException instead of reaching the null check.
      RoundCornerImageView mineMomentDraftsBg = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentDraftsBg == null) {
        break missingId;
      }

      id = R.id.mine_moment_drafts_record_count;
      TextView mineMomentDraftsRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentDraftsRecordCount == null) {
        break missingId;
      }

      id = R.id.mine_moment_drafts_record_info;
      TextView mineMomentDraftsRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentDraftsRecordInfo == null) {
        break missingId;
      }

      id = R.id.mine_moment_drafts_score_badge;
      ImageView mineMomentDraftsScoreBadge = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentDraftsScoreBadge == null) {
        break missingId;
      }

      id = R.id.mine_moment_drafts_song_name;
      TextView mineMomentDraftsSongName = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentDraftsSongName == null) {
        break missingId;
      }

      id = R.id.mine_moment_drafts_top_bg;
      View mineMomentDraftsTopBg = ViewBindings.findChildViewById(rootView, id);
      if (mineMomentDraftsTopBg == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPersonalMineMomentDraftsBinding((ConstraintLayout) rootView,
          mineMomentDraftsBg, mineMomentDraftsRecordCount, mineMomentDraftsRecordInfo,
          mineMomentDraftsScoreBadge, mineMomentDraftsSongName, mineMomentDraftsTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
