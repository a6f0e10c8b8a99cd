/*
 * Gives typed access to the five required views of the dialog_ktv_weekly_list layout: two plain
 * Views, one ImageView and two TextViews under a FrameLayout root. Each inflate overload builds
 * the tree and hands it to bind, which also serves callers that inflated the layout themselves.
 * bind checks every id in turn and throws a NullPointerException for the first one that is
 * missing, so the private constructor only ever receives non-null views.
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
 * A view binding for {@code dialog_ktv_weekly_list.xml}
 */
public final class DialogKtvWeeklyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dialogKtvWeeklyListContentView;

  @NonNull
  public final ImageView dialogKtvWeeklyListIvContent;

  /**
   * Found by the id dialog_ktv_weekly_list_root_view under the root; it is separate from the
   * private rootView that getRoot returns.
   */
  @NonNull
  public final View dialogKtvWeeklyListRootView;

  @NonNull
  public final TextView dialogKtvWeeklyListSubTitle;

  @NonNull
  public final TextView dialogKtvWeeklyListTitle;

  /**
   * Private, so bind is the only way to get an instance, and its arguments arrive in the same
   * order as the lookups.
   */
  private DialogKtvWeeklyListBinding(@NonNull FrameLayout rootView, @NonNull View dialogKtvWeeklyListContentView, @NonNull ImageView dialogKtvWeeklyListIvContent, @NonNull View dialogKtvWeeklyListRootView, @NonNull TextView dialogKtvWeeklyListSubTitle, @NonNull TextView dialogKtvWeeklyListTitle) {
    this.rootView = rootView;
    this.dialogKtvWeeklyListContentView = dialogKtvWeeklyListContentView;
    this.dialogKtvWeeklyListIvContent = dialogKtvWeeklyListIvContent;
    this.dialogKtvWeeklyListRootView = dialogKtvWeeklyListRootView;
    this.dialogKtvWeeklyListSubTitle = dialogKtvWeeklyListSubTitle;
    this.dialogKtvWeeklyListTitle = dialogKtvWeeklyListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvWeeklyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvWeeklyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the layout's own view; with attach true the inflater
    // would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_ktv_weekly_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvWeeklyListBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after an early exit it names the view that was
    // not found.
    int id;
    missingId: {
      // The order here sets which id is reported when several views are missing: content view,
      // image, root view, sub-title, then title.
      id = R.id.dialog_ktv_weekly_list_content_view;
      View dialogKtvWeeklyListContentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvWeeklyListContentView == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_weekly_list_iv_content;
      ImageView dialogKtvWeeklyListIvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvWeeklyListIvContent == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_weekly_list_root_view;
      View dialogKtvWeeklyListRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvWeeklyListRootView == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_weekly_list_sub_title;
      TextView dialogKtvWeeklyListSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvWeeklyListSubTitle == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_weekly_list_title;
      TextView dialogKtvWeeklyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvWeeklyListTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new DialogKtvWeeklyListBinding((FrameLayout) rootView, dialogKtvWeeklyListContentView, dialogKtvWeeklyListIvContent, dialogKtvWeeklyListRootView, dialogKtvWeeklyListSubTitle, dialogKtvWeeklyListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the content view and image are found but dialog_ktv_weekly_list_root_view is
    // not, the last two lookups never run and the message names the root view id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
