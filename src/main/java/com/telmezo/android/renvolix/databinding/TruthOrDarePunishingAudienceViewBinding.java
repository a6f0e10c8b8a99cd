/*
 * Wraps the inflated punishing audience layout, a FrameLayout root with an avatar ImageView and
 * two TextViews, and exposes them as non-null fields filled by bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_punishing_audience_view.xml}
 */
public final class TruthOrDarePunishingAudienceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView truthPunishingViewAvatar;

  @NonNull
  public final TextView truthPunishingViewContent;

  /**
   * Uses the id truth_punish_countdown_tv, the same id name as in
   * TruthOrDarePunishDialogFragmentBinding; each lookup searches only below its own root, so the
   * two do not clash.
   */
  @NonNull
  public final TextView truthPunishCountdownTv;

  private TruthOrDarePunishingAudienceViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView truthPunishingViewAvatar, @NonNull TextView truthPunishingViewContent, @NonNull TextView truthPunishCountdownTv) {
    this.rootView = rootView;
    this.truthPunishingViewAvatar = truthPunishingViewAvatar;
    this.truthPunishingViewContent = truthPunishingViewContent;
    this.truthPunishCountdownTv = truthPunishCountdownTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDarePunishingAudienceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere, and the root's layout_ attributes are ignored since
    // there is no parent to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDarePunishingAudienceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; passing true would make inflate
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.truth_or_dare_punishing_audience_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDarePunishingAudienceViewBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups stop at the first null; for example, an absent content TextView gives a
    // message ending in :id/truth_punishing_view_content.
    missingId: {
      id = R.id.truth_punishing_view_avatar;
      ImageView truthPunishingViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishingViewAvatar == null) {
        break missingId;
      }

      id = R.id.truth_punishing_view_content;
      TextView truthPunishingViewContent = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishingViewContent == null) {
        break missingId;
      }

      id = R.id.truth_punish_countdown_tv;
      TextView truthPunishCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (truthPunishCountdownTv == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's root to be a FrameLayout.
      return new TruthOrDarePunishingAudienceViewBinding((FrameLayout) rootView, truthPunishingViewAvatar, truthPunishingViewContent, truthPunishCountdownTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
