/*
 * Binds the dialog_playback_family_choose_layout tree to typed fields: a RecyclerView, a
 * SmartRefreshLayout, two TextViews, a plain View and the root. inflate creates the tree and
 * passes it to bind. bind checks five ids in order and then builds the binding, or throws naming
 * the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogPlaybackFamilyChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView familyChooseDialogRecyclerview;

  /**
   * Typed with the library's SmartRefreshLayout class, so the layout must use that class, or a
   * subclass, at this id. Otherwise bind's assignment throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout familyChooseDialogRefreshLayout;

  @NonNull
  public final TextView familyChooseDialogSubTitle;

  @NonNull
  public final TextView familyChooseDialogTitle;

  /**
   * Plain View type, so bind accepts any widget class at interest_choose_content.
   */
  @NonNull
  public final View interestChooseContent;

  /**
   * Not looked up by id. bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout interestChooseRootView;

  private DialogPlaybackFamilyChooseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView familyChooseDialogRecyclerview,
      @NonNull SmartRefreshLayout familyChooseDialogRefreshLayout,
      @NonNull TextView familyChooseDialogSubTitle, @NonNull TextView familyChooseDialogTitle,
      @NonNull View interestChooseContent, @NonNull ConstraintLayout interestChooseRootView) {
    this.rootView = rootView;
    this.familyChooseDialogRecyclerview = familyChooseDialogRecyclerview;
    this.familyChooseDialogRefreshLayout = familyChooseDialogRefreshLayout;
    this.familyChooseDialogSubTitle = familyChooseDialogSubTitle;
    this.familyChooseDialogTitle = familyChooseDialogTitle;
    this.interestChooseContent = interestChooseContent;
    this.interestChooseRootView = interestChooseRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaybackFamilyChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so layout params can be built, then attaches by hand when asked, so bind
   * sees the inflated root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogPlaybackFamilyChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_playback_family_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five ids in the listed order. If several are missing, only the first one is reported.
   */
  @NonNull
  public static DialogPlaybackFamilyChooseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.family_choose_dialog_recyclerview;
      RecyclerView familyChooseDialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (familyChooseDialogRecyclerview == null) {
        break missingId;
      }

      id = R.id.family_choose_dialog_refresh_layout;
      SmartRefreshLayout familyChooseDialogRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyChooseDialogRefreshLayout == null) {
        break missingId;
      }

      id = R.id.family_choose_dialog_sub_title;
      TextView familyChooseDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyChooseDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.family_choose_dialog_title;
      TextView familyChooseDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyChooseDialogTitle == null) {
        break missingId;
      }

      id = R.id.interest_choose_content;
      View interestChooseContent = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseContent == null) {
        break missingId;
      }

      // This cast comes after the id checks, so a root of the wrong type throws ClassCastException
      // only once all five children have been found.
      ConstraintLayout interestChooseRootView = (ConstraintLayout) rootView;

      return new DialogPlaybackFamilyChooseLayoutBinding((ConstraintLayout) rootView,
          familyChooseDialogRecyclerview, familyChooseDialogRefreshLayout,
          familyChooseDialogSubTitle, familyChooseDialogTitle, interestChooseContent,
          interestChooseRootView);
    }
    // id still holds the id of the failed lookup, because each assignment comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
