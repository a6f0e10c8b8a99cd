/*
 * Wraps an inflated dialog_unget_medal layout, whose root is a FrameLayout, holding a nested
 * FrameLayout container, a plain view, two text views and a UngetMedalTitleView. Both inflate
 * overloads end in bind, which resolves each id in order and either returns an object with all
 * five fields set or throws naming the first absent one.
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
import com.telmezo.android.renvolix.widget.UngetMedalTitleView;

/**
 * A view binding for {@code dialog_unget_medal.xml}
 */
public final class DialogUngetMedalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The layout's view with this id must be a FrameLayout; a different class fails the cast in bind
   * with ClassCastException.
   */
  @NonNull
  public final FrameLayout llTitleContainer;

  /**
   * Kept as plain View, so no cast constraint applies to it.
   */
  @NonNull
  public final View titleScrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvWhetherGet;

  @NonNull
  public final UngetMedalTitleView unGetMedal;

  private DialogUngetMedalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llTitleContainer, @NonNull View titleScrollView, @NonNull TextView tvDesc, @NonNull TextView tvWhetherGet, @NonNull UngetMedalTitleView unGetMedal) {
    this.rootView = rootView;
    this.llTitleContainer = llTitleContainer;
    this.titleScrollView = titleScrollView;
    this.tvDesc = tvDesc;
    this.tvWhetherGet = tvWhetherGet;
    this.unGetMedal = unGetMedal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUngetMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUngetMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_unget_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUngetMedalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the first missing view's id,
    // which the lines after the block turn into the error message.
    missingId: {
      id = R.id.ll_title_container;
      FrameLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_scroll_view;
      View titleScrollView = ViewBindings.findChildViewById(rootView, id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_whether_get;
      TextView tvWhetherGet = ViewBindings.findChildViewById(rootView, id);
      if (tvWhetherGet == null) {
        break missingId;
      }

      id = R.id.un_get_medal;
      UngetMedalTitleView unGetMedal = ViewBindings.findChildViewById(rootView, id);
      if (unGetMedal == null) {
        break missingId;
      }

      // The root cast runs last, after all five children were found.
      return new DialogUngetMedalBinding((FrameLayout) rootView, llTitleContainer, titleScrollView, tvDesc, tvWhetherGet, unGetMedal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
