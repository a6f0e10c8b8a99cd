/*
 * Gives typed access to the views of the dialog_wish_user layout: three images, a
 * SmartRefreshLayout and a RecyclerView under a RelativeLayout root. Both inflate overloads build
 * the tree and hand it to bind, which looks up the five children by id in a fixed order and
 * returns a binding only if all are found; otherwise a NullPointerException names the first id
 * that was missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogWishUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogWishUserBg;

  @NonNull
  public final ImageView dialogWishUserClose;

  @NonNull
  public final ImageView dialogWishUserTitle;

  /**
   * Typed to the SmartRefresh library's SmartRefreshLayout, so the view with id load_view must be
   * one, or bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final SmartRefreshLayout loadView;

  @NonNull
  public final RecyclerView userRv;

  private DialogWishUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogWishUserBg,
      @NonNull ImageView dialogWishUserClose, @NonNull ImageView dialogWishUserTitle,
      @NonNull SmartRefreshLayout loadView, @NonNull RecyclerView userRv) {
    this.rootView = rootView;
    this.dialogWishUserBg = dialogWishUserBg;
    this.dialogWishUserClose = dialogWishUserClose;
    this.dialogWishUserTitle = dialogWishUserTitle;
    this.loadView = loadView;
    this.userRv = userRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; with attachToParent true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_wish_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishUserBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so the last tried id can be reported.
    int id;
    missingId: {
      id = R.id.dialog_wish_user_bg;
      ImageView dialogWishUserBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogWishUserBg == null) {
        break missingId;
      }

      id = R.id.dialog_wish_user_close;
      ImageView dialogWishUserClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogWishUserClose == null) {
        break missingId;
      }

      id = R.id.dialog_wish_user_title;
      ImageView dialogWishUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogWishUserTitle == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under the root, so user_rv is found whether or not the
      // layout nests it inside load_view.
      id = R.id.load_view;
      SmartRefreshLayout loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.user_rv;
      RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; it runs only after all five lookups pass, so a
      // missing child is reported before a wrong root type.
      return new DialogWishUserBinding((RelativeLayout) rootView, dialogWishUserBg,
          dialogWishUserClose, dialogWishUserTitle, loadView, userRv);
    }
    // Example: if dialog_wish_user_title is missing, the first two lookups pass, id is
    // R.id.dialog_wish_user_title, and load_view and user_rv are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
