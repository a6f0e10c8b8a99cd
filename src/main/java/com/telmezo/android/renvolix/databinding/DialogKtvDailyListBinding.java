/*
 * Exposes two plain Views and two TextViews of the dialog_ktv_daily_list layout as fields that are
 * never null. A caller uses an inflate overload to build the tree or calls bind on an existing
 * one; both routes end in bind, which resolves the ids in a fixed order and throws a
 * NullPointerException naming the first one not found. The FrameLayout root is kept privately and
 * returned by getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_ktv_daily_list.xml}
 */
public final class DialogKtvDailyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dialogKtvDailyListContentView;

  /**
   * Distinct from rootView: this view is looked up by the id dialog_ktv_daily_list_root_view under
   * the root, while getRoot returns the FrameLayout that was passed to bind.
   */
  @NonNull
  public final View dialogKtvDailyListRootView;

  @NonNull
  public final TextView dialogKtvDailyListSubTitle;

  @NonNull
  public final TextView dialogKtvDailyListTitle;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been checked
   * non-null before it reaches here.
   */
  private DialogKtvDailyListBinding(@NonNull FrameLayout rootView, @NonNull View dialogKtvDailyListContentView, @NonNull View dialogKtvDailyListRootView, @NonNull TextView dialogKtvDailyListSubTitle, @NonNull TextView dialogKtvDailyListTitle) {
    this.rootView = rootView;
    this.dialogKtvDailyListContentView = dialogKtvDailyListContentView;
    this.dialogKtvDailyListRootView = dialogKtvDailyListRootView;
    this.dialogKtvDailyListSubTitle = dialogKtvDailyListSubTitle;
    this.dialogKtvDailyListTitle = dialogKtvDailyListTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvDailyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's top view keeps no container-supplied layout
    // parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvDailyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so that the inflater returns the layout's own root; attaching
    // is then done separately only when asked.
    View root = inflater.inflate(R.layout.dialog_ktv_daily_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvDailyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; if this view is missing, the remaining three are not searched at all.
      id = R.id.dialog_ktv_daily_list_content_view;
      View dialogKtvDailyListContentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvDailyListContentView == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_daily_list_root_view;
      View dialogKtvDailyListRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvDailyListRootView == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_daily_list_sub_title;
      TextView dialogKtvDailyListSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvDailyListSubTitle == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_daily_list_title;
      TextView dialogKtvDailyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvDailyListTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; otherwise this throws
      // ClassCastException after all four lookups succeed.
      return new DialogKtvDailyListBinding((FrameLayout) rootView, dialogKtvDailyListContentView, dialogKtvDailyListRootView, dialogKtvDailyListSubTitle, dialogKtvDailyListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only dialog_ktv_daily_list_sub_title is missing, the first two lookups pass,
    // id is left at that sub-title id, and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
