/*
 * Holds typed references to the views of the activity_login_history layout, so callers use final
 * fields instead of id lookups. An inflate overload inflates the layout and passes its top view to
 * bind, or a caller binds an existing tree directly. bind checks each required id in a fixed order
 * and throws on the first one it cannot find, so a returned instance has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityLoginHistoryBinding implements ViewBinding {
  /**
   * The top view given to bind, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loginHistoryClose;

  @NonNull
  public final ImageView loginHistoryEdit;

  @NonNull
  public final RelativeLayout loginHistoryOther;

  @NonNull
  public final RecyclerView loginHistoryRecycler;

  @NonNull
  public final TextView loginHistorySubtitle;

  @NonNull
  public final TextView loginHistoryTitle;

  @NonNull
  public final RelativeLayout loginHistoryTopContainer;

  /**
   * Refers to the same object as rootView; bind assigns it by casting rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvOther;

  /**
   * Private; bind calls it only after every lookup has returned a non-null view.
   */
  private ActivityLoginHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loginHistoryClose, @NonNull ImageView loginHistoryEdit,
      @NonNull RelativeLayout loginHistoryOther, @NonNull RecyclerView loginHistoryRecycler,
      @NonNull TextView loginHistorySubtitle, @NonNull TextView loginHistoryTitle,
      @NonNull RelativeLayout loginHistoryTopContainer, @NonNull ConstraintLayout root,
      @NonNull View statusBarView, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.loginHistoryClose = loginHistoryClose;
    this.loginHistoryEdit = loginHistoryEdit;
    this.loginHistoryOther = loginHistoryOther;
    this.loginHistoryRecycler = loginHistoryRecycler;
    this.loginHistorySubtitle = loginHistorySubtitle;
    this.loginHistoryTitle = loginHistoryTitle;
    this.loginHistoryTopContainer = loginHistoryTopContainer;
    this.root = root;
    this.statusBarView = statusBarView;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own top view while still using parent
    // to build its layout params.
    View root = inflater.inflate(R.layout.activity_login_history, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Breaking out leaves id on the lookup that failed, and only that path reaches the code below
    // the block. Because lookups run in order, if login_history_close and tv_other are both
    // absent, login_history_close is reported.
    missingId: {
      id = R.id.login_history_close;
      ImageView loginHistoryClose = ViewBindings.findChildViewById(rootView, id);
      if (loginHistoryClose == null) {
        break missingId;
      }

      id = R.id.login_history_edit;
      ImageView loginHistoryEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginHistoryEdit == null) {
        break missingId;
      }

      id = R.id.login_history_other;
      RelativeLayout loginHistoryOther = ViewBindings.findChildViewById(rootView, id);
      if (loginHistoryOther == null) {
        break missingId;
      }

      id = R.id.login_history_recycler;
      RecyclerView loginHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (loginHistoryRecycler == null) {
        break missingId;
      }

      id = R.id.login_history_subtitle;
      TextView loginHistorySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginHistorySubtitle == null) {
        break missingId;
      }

      id = R.id.login_history_title;
      TextView loginHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginHistoryTitle == null) {
        break missingId;
      }

      id = R.id.login_history_top_container;
      RelativeLayout loginHistoryTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginHistoryTopContainer == null) {
        break missingId;
      }

      // Casting here, after login_history_top_container and before status_bar_view, means a top
      // view of the wrong class throws ClassCastException before the last two ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      return new ActivityLoginHistoryBinding((ConstraintLayout) rootView, loginHistoryClose,
          loginHistoryEdit, loginHistoryOther, loginHistoryRecycler, loginHistorySubtitle,
          loginHistoryTitle, loginHistoryTopContainer, root, statusBarView, tvOther);
    }
    // getResourceName gives the id's full package:type/entry name for the message instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
