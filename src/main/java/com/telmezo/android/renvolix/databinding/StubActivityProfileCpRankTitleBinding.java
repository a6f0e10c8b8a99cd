/*
 * Binds stub_activity_profile_cp_rank_title: a ConstraintLayout root holding three
 * RoundCornerImageView children numbered 1 to 3. The inflate overloads create the tree and hand it
 * to bind. bind looks up the three images in order and throws with the resource name of the first
 * missing one. The root itself is also exposed as profileCpRankTitleContainer.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class StubActivityProfileCpRankTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView profileCpRankTitle1;

  @NonNull
  public final RoundCornerImageView profileCpRankTitle2;

  @NonNull
  public final RoundCornerImageView profileCpRankTitle3;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout profileCpRankTitleContainer;

  private StubActivityProfileCpRankTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView profileCpRankTitle1,
      @NonNull RoundCornerImageView profileCpRankTitle2,
      @NonNull RoundCornerImageView profileCpRankTitle3,
      @NonNull ConstraintLayout profileCpRankTitleContainer) {
    this.rootView = rootView;
    this.profileCpRankTitle1 = profileCpRankTitle1;
    this.profileCpRankTitle2 = profileCpRankTitle2;
    this.profileCpRankTitle3 = profileCpRankTitle3;
    this.profileCpRankTitleContainer = profileCpRankTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubActivityProfileCpRankTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubActivityProfileCpRankTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent below when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.stub_activity_profile_cp_rank_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubActivityProfileCpRankTitleBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view before failing.
    int id;
    // Any failed lookup stores its id and breaks out of this block, skipping the return and
    // reaching the throw. For example, if titles 2 and 3 are both missing, the message names
    // profile_cp_rank_title_2.
    missingId: {
      RoundCornerImageView profileCpRankTitle1 = ViewBindings.findChildViewById(rootView, R.id.profile_cp_rank_title_1);
      if (profileCpRankTitle1 == null) {
        id = R.id.profile_cp_rank_title_1;
        break missingId;
      }

      RoundCornerImageView profileCpRankTitle2 = ViewBindings.findChildViewById(rootView, R.id.profile_cp_rank_title_2);
      if (profileCpRankTitle2 == null) {
        id = R.id.profile_cp_rank_title_2;
        break missingId;
      }

      RoundCornerImageView profileCpRankTitle3 = ViewBindings.findChildViewById(rootView, R.id.profile_cp_rank_title_3);
      if (profileCpRankTitle3 == null) {
        id = R.id.profile_cp_rank_title_3;
        break missingId;
      }

      // This cast comes only after all three lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here rather than a missing-view
      // error.
      ConstraintLayout profileCpRankTitleContainer = (ConstraintLayout) rootView;

      return new StubActivityProfileCpRankTitleBinding((ConstraintLayout) rootView,
          profileCpRankTitle1, profileCpRankTitle2, profileCpRankTitle3,
          profileCpRankTitleContainer);
    }
    // The numeric id is turned into its "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
