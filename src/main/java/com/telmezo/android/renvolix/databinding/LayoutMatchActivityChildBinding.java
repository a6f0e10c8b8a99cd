/*
 * Binds the match-activity child layout, whose root is a ConstraintLayout, to three
 * RoundCornerImageView fields and one text view. The inflate overloads inflate without attaching,
 * add the root to the parent if asked, and delegate to bind. bind looks up each child in turn and
 * stops at the first missing ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutMatchActivityChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three avatar fields are filled by separate lookups of avatar1, avatar2 and avatar3. Each
   * must be present, or bind throws.
   */
  @NonNull
  public final RoundCornerImageView matchActivityChildAvatar1;

  @NonNull
  public final RoundCornerImageView matchActivityChildAvatar2;

  @NonNull
  public final RoundCornerImageView matchActivityChildAvatar3;

  @NonNull
  public final TextView matchActivityChildContent;

  /**
   * This private constructor is reached only from bind, after all four lookups have succeeded.
   */
  private LayoutMatchActivityChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView matchActivityChildAvatar1,
      @NonNull RoundCornerImageView matchActivityChildAvatar2,
      @NonNull RoundCornerImageView matchActivityChildAvatar3,
      @NonNull TextView matchActivityChildContent) {
    this.rootView = rootView;
    this.matchActivityChildAvatar1 = matchActivityChildAvatar1;
    this.matchActivityChildAvatar2 = matchActivityChildAvatar2;
    this.matchActivityChildAvatar3 = matchActivityChildAvatar3;
    this.matchActivityChildContent = matchActivityChildContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchActivityChildBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attach, so the caller must place the returned root
    // in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchActivityChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while inflating unattached lets the root's layout params be built for
    // that parent. addView then needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_match_activity_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchActivityChildBinding bind(@NonNull View rootView) {
    int id;
    // The order is avatar1, avatar2, avatar3, content. For example, if avatar2 is missing, id
    // still holds its ID when the block is left, and the message names it even if later views are
    // also missing.
    missingId: {
      id = R.id.match_activity_child_avatar1;
      // findChildViewById returns a generic type. If the view with this ID is not a
      // RoundCornerImageView, the assignment throws ClassCastException rather than falling through
      // to the missing-ID path.
      RoundCornerImageView matchActivityChildAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (matchActivityChildAvatar1 == null) {
        break missingId;
      }

      id = R.id.match_activity_child_avatar2;
      RoundCornerImageView matchActivityChildAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (matchActivityChildAvatar2 == null) {
        break missingId;
      }

      id = R.id.match_activity_child_avatar3;
      RoundCornerImageView matchActivityChildAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (matchActivityChildAvatar3 == null) {
        break missingId;
      }

      id = R.id.match_activity_child_content;
      TextView matchActivityChildContent = ViewBindings.findChildViewById(rootView, id);
      if (matchActivityChildContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new LayoutMatchActivityChildBinding((ConstraintLayout) rootView,
          matchActivityChildAvatar1, matchActivityChildAvatar2, matchActivityChildAvatar3,
          matchActivityChildContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
