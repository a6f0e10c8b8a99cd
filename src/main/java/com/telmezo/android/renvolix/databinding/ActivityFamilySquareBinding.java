/*
 * Gives typed access to the four views of the family square layout: a back ImageView, a title
 * TextView, a FrameLayout with id fragmentContainer and a status-bar view, all under a
 * LinearLayout root. inflate builds R.layout.activity_family_square and delegates to bind. bind
 * resolves every id before the constructor runs, so a returned instance never holds a null view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityFamilySquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView familySquareTitle;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View statusBarView;

  private ActivityFamilySquareBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView familySquareTitle, @NonNull FrameLayout fragmentContainer,
      @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.familySquareTitle = familySquareTitle;
    this.fragmentContainer = fragmentContainer;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilySquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attachToParent is false, so the root comes back detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards keeps the value handed to bind as
    // the layout root itself. Inflating with attachToRoot true would return the parent instead. A
    // true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_family_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_back, family_square_title, fragmentContainer, then statusBarView, and the
   * exception names only the first one that is absent. A root that is not a LinearLayout fails the
   * cast with ClassCastException instead.
   */
  @NonNull
  public static ActivityFamilySquareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.family_square_title;
      TextView familySquareTitle = ViewBindings.findChildViewById(rootView, id);
      if (familySquareTitle == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityFamilySquareBinding((LinearLayout) rootView, btnBack, familySquareTitle,
          fragmentContainer, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
