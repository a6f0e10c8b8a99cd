/*
 * Binds the interest-choose dialog layout. Its ConstraintLayout root contains a close ImageView, a
 * nested content ConstraintLayout, a done TextView, a FrameLayout, a RecyclerView, title and
 * subtitle TextViews, and a FlexboxLayout. inflate creates the layout and calls bind. bind
 * resolves eight children by ID and takes the ninth field, interestChooseRootView, from the root
 * itself. Any missing child aborts binding with a NullPointerException naming its ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.telmezo.android.renvolix.R;

public final class DialogRecommendFeedInterestChooseLayoutBinding implements ViewBinding {
  /**
   * Same object as interestChooseRootView; both come from the one rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView interestChooseClose;

  @NonNull
  public final ConstraintLayout interestChooseContent;

  @NonNull
  public final TextView interestChooseDone;

  @NonNull
  public final FrameLayout interestChooseDoneFl;

  @NonNull
  public final RecyclerView interestChooseRecyclerview;

  /**
   * Not looked up by ID, because findChildViewById searches only the root's children and their
   * descendants, never the root itself. This field is therefore the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout interestChooseRootView;

  @NonNull
  public final TextView interestChooseSubTitle;

  @NonNull
  public final TextView interestChooseTitle;

  @NonNull
  public final FlexboxLayout interestChooseTitleFlex;

  private DialogRecommendFeedInterestChooseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView interestChooseClose, @NonNull ConstraintLayout interestChooseContent,
      @NonNull TextView interestChooseDone, @NonNull FrameLayout interestChooseDoneFl,
      @NonNull RecyclerView interestChooseRecyclerview, @NonNull ConstraintLayout interestChooseRootView,
      @NonNull TextView interestChooseSubTitle, @NonNull TextView interestChooseTitle,
      @NonNull FlexboxLayout interestChooseTitleFlex) {
    this.rootView = rootView;
    this.interestChooseClose = interestChooseClose;
    this.interestChooseContent = interestChooseContent;
    this.interestChooseDone = interestChooseDone;
    this.interestChooseDoneFl = interestChooseDoneFl;
    this.interestChooseRecyclerview = interestChooseRecyclerview;
    this.interestChooseRootView = interestChooseRootView;
    this.interestChooseSubTitle = interestChooseSubTitle;
    this.interestChooseTitle = interestChooseTitle;
    this.interestChooseTitleFlex = interestChooseTitleFlex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendFeedInterestChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendFeedInterestChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it is used only for layout params. Attaching happens in the next step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recommend_feed_interest_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendFeedInterestChooseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id naming the view that failed. For
    // example, if interest_choose_recyclerview is missing, the close, content, done and done_fl
    // lookups succeed, the rest are skipped, and the message names interest_choose_recyclerview.
    missingId: {
      id = R.id.interest_choose_close;
      ImageView interestChooseClose = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseClose == null) {
        break missingId;
      }

      id = R.id.interest_choose_content;
      // Retrieved as a ConstraintLayout. findChildViewById casts its result to the target type, so
      // a view of another type under this ID throws ClassCastException at this assignment.
      ConstraintLayout interestChooseContent = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseContent == null) {
        break missingId;
      }

      id = R.id.interest_choose_done;
      TextView interestChooseDone = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseDone == null) {
        break missingId;
      }

      id = R.id.interest_choose_done_fl;
      FrameLayout interestChooseDoneFl = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseDoneFl == null) {
        break missingId;
      }

      id = R.id.interest_choose_recyclerview;
      RecyclerView interestChooseRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseRecyclerview == null) {
        break missingId;
      }

      // Needs no null check because the root cannot be missing. It can only be of the wrong type,
      // which throws ClassCastException instead of reaching the error path.
      ConstraintLayout interestChooseRootView = (ConstraintLayout) rootView;

      id = R.id.interest_choose_sub_title;
      TextView interestChooseSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseSubTitle == null) {
        break missingId;
      }

      id = R.id.interest_choose_title;
      TextView interestChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseTitle == null) {
        break missingId;
      }

      id = R.id.interest_choose_title_flex;
      FlexboxLayout interestChooseTitleFlex = ViewBindings.findChildViewById(rootView, id);
      if (interestChooseTitleFlex == null) {
        break missingId;
      }

      return new DialogRecommendFeedInterestChooseLayoutBinding((ConstraintLayout) rootView,
          interestChooseClose, interestChooseContent, interestChooseDone, interestChooseDoneFl,
          interestChooseRecyclerview, interestChooseRootView, interestChooseSubTitle,
          interestChooseTitle, interestChooseTitleFlex);
    }
    // Reached only through a break; the numeric ID is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
