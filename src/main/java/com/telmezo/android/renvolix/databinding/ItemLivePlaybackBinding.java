/*
 * Binds one playback item layout with a ConstraintLayout root and four required children:
 * btnPreview, ivCover, tvName and tvPublishTime. inflate builds the tree from a literal layout id
 * and hands the root to bind. bind looks up each child, mostly by literal ids, and constructs the
 * binding only when all four exist. The imported R class comes from a different package than the R
 * the other bindings here use, and only the tvName lookup reads from it.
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

import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.R;

public final class ItemLivePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ItemLivePlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPreview,
      @NonNull RoundCornerImageView ivCover, @NonNull TextView tvName,
      @NonNull TextView tvPublishTime) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvPublishTime = tvPublishTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A literal resource id is used where the other bindings use an R.layout field. inflate throws
    // Resources.NotFoundException if no layout has this id.
    View root = inflater.inflate(2131559669, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePlaybackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order is btnPreview, ivCover, tvName, then tvPublishTime. If both ivCover and
      // tvPublishTime are absent, the exception names ivCover's id.
      id = 2131363242;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = 2131367092;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // This id is read from R.id of com.telmezo.basic.R. The inflated layout must give the
      // view that same id, or bind fails here.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131373408;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all four lookups have passed.
      return new ItemLivePlaybackBinding((ConstraintLayout) rootView, btnPreview, ivCover, tvName,
          tvPublishTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
