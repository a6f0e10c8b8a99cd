/*
 * Connects the truth_or_dare_question_item layout to typed references. The inflate overloads build
 * the view tree, and bind walks it to find four required children by id, stopping at the first one
 * that is absent. The resulting object holds the FrameLayout root and the four children for its
 * whole life, so callers read fields instead of repeating findViewById calls. The root must be a
 * FrameLayout, or the cast at the end of bind throws ClassCastException.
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
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

/**
 * A view binding for {@code truth_or_dare_question_item.xml}
 */
public final class TruthOrDareQuestionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup result is cast to this widget type when it is assigned in bind, so a view of
   * another class under this id throws ClassCastException.
   */
  @NonNull
  public final CftConstraintLayout truthQuestionItemBgCl;

  @NonNull
  public final TextView truthQuestionItemContent;

  @NonNull
  public final ImageView truthQuestionItemDel;

  @NonNull
  public final ImageView truthQuestionItemSelectIv;

  private TruthOrDareQuestionItemBinding(@NonNull FrameLayout rootView, @NonNull CftConstraintLayout truthQuestionItemBgCl, @NonNull TextView truthQuestionItemContent, @NonNull ImageView truthQuestionItemDel, @NonNull ImageView truthQuestionItemSelectIv) {
    this.rootView = rootView;
    this.truthQuestionItemBgCl = truthQuestionItemBgCl;
    this.truthQuestionItemContent = truthQuestionItemContent;
    this.truthQuestionItemDel = truthQuestionItemDel;
    this.truthQuestionItemSelectIv = truthQuestionItemSelectIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build layout params, and
    // layout_* attributes on the layout's root are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, so the returned view
    // is the layout root rather than the parent, which bind needs. Parent still supplies layout
    // params, and attaching is done by hand below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.truth_or_dare_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareQuestionItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the labeled block the exception
    // can name the exact view that was absent.
    int id;
    missingId: {
      id = R.id.truth_question_item_bg_cl;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when rootView is not a ViewGroup, so a plain View root fails on this
      // first id.
      CftConstraintLayout truthQuestionItemBgCl = ViewBindings.findChildViewById(rootView, id);
      if (truthQuestionItemBgCl == null) {
        break missingId;
      }

      id = R.id.truth_question_item_content;
      TextView truthQuestionItemContent = ViewBindings.findChildViewById(rootView, id);
      if (truthQuestionItemContent == null) {
        break missingId;
      }

      id = R.id.truth_question_item_del;
      ImageView truthQuestionItemDel = ViewBindings.findChildViewById(rootView, id);
      if (truthQuestionItemDel == null) {
        break missingId;
      }

      id = R.id.truth_question_item_select_iv;
      ImageView truthQuestionItemSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (truthQuestionItemSelectIv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // FrameLayout.
      return new TruthOrDareQuestionItemBinding((FrameLayout) rootView, truthQuestionItemBgCl, truthQuestionItemContent, truthQuestionItemDel, truthQuestionItemSelectIv);
    }
    // Example: if truth_question_item_content and truth_question_item_del are both absent, the
    // first failing check breaks with id equal to the content id, so only that name, in
    // package:id/name form, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
