/*
 * Binds the activity_lounge_mine_list layout, whose root must be a LinearLayout. inflate builds
 * the tree and passes its root to bind, which looks up four required views by id in order and
 * either constructs the binding or throws, naming the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityLoungeMineListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout loungeMineListContainer;

  @NonNull
  public final RelativeLayout loungeMineListHeaderBar;

  /**
   * Held as a plain View, so a view of any class with this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Private; bind is its only caller and passes each view only after its null check.
   */
  private ActivityLoungeMineListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout loungeMineListContainer,
      @NonNull RelativeLayout loungeMineListHeaderBar, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.loungeMineListContainer = loungeMineListContainer;
    this.loungeMineListHeaderBar = loungeMineListHeaderBar;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoungeMineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoungeMineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the inflated root is returned and parent, when given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_lounge_mine_list, parent, false);
    // parent must be non-null when attachToParent is true, because the root is added to it by
    // hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoungeMineListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order affects only which id is reported: if both btn_back and status_bar_view are absent,
    // the message names btn_back, which is checked first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_container;
      FrameLayout loungeMineListContainer = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListContainer == null) {
        break missingId;
      }

      id = R.id.lounge_mine_list_header_bar;
      RelativeLayout loungeMineListHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (loungeMineListHeaderBar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new ActivityLoungeMineListBinding((LinearLayout) rootView, btnBack,
          loungeMineListContainer, loungeMineListHeaderBar, statusBarView);
    }
    // The id left by the failed check becomes a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
