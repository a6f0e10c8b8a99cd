/*
 * Binds the truth_or_dare_view layout: inflate builds the view tree and passes its root to bind,
 * which checks five children by id in a fixed order before creating the binding.
 * truthOrDareViewRoot is not searched for but taken from the root itself by a cast, so it and
 * rootView refer to the same object. A missing child stops the lookups and throws
 * NullPointerException naming that id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class TruthOrDareViewBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView truthOrDareDefaultBg;

  @NonNull
  public final ImageView truthOrDareQuestion;

  @NonNull
  public final ImageView truthOrDareTitle;

  @NonNull
  public final ShapeableImageView truthOrDareViewContentBg;

  @NonNull
  public final ConstraintLayout truthOrDareViewContentCl;

  /**
   * The same object as rootView, so the root is reachable both through getRoot and through this
   * public field.
   */
  @NonNull
  public final CftConstraintLayout truthOrDareViewRoot;

  private TruthOrDareViewBinding(@NonNull CftConstraintLayout rootView,
      @NonNull ShapeableImageView truthOrDareDefaultBg, @NonNull ImageView truthOrDareQuestion,
      @NonNull ImageView truthOrDareTitle, @NonNull ShapeableImageView truthOrDareViewContentBg,
      @NonNull ConstraintLayout truthOrDareViewContentCl, @NonNull CftConstraintLayout truthOrDareViewRoot) {
    this.rootView = rootView;
    this.truthOrDareDefaultBg = truthOrDareDefaultBg;
    this.truthOrDareQuestion = truthOrDareQuestion;
    this.truthOrDareTitle = truthOrDareTitle;
    this.truthOrDareViewContentBg = truthOrDareViewContentBg;
    this.truthOrDareViewContentCl = truthOrDareViewContentCl;
    this.truthOrDareViewRoot = truthOrDareViewRoot;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView when requested,
    // and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.truth_or_dare_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.truth_or_dare_default_bg;
      ShapeableImageView truthOrDareDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareDefaultBg == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_question;
      ImageView truthOrDareQuestion = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareQuestion == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_title;
      ImageView truthOrDareTitle = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareTitle == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_view_content_bg;
      ShapeableImageView truthOrDareViewContentBg = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareViewContentBg == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_view_content_cl;
      // A plain ConstraintLayout, unlike the root, so it is typed differently from
      // truthOrDareViewRoot.
      ConstraintLayout truthOrDareViewContentCl = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDareViewContentCl == null) {
        break missingId;
      }

      // The root's own id is not looked up, because findChildViewById searches only below
      // rootView. The cast throws ClassCastException for any other root type.
      CftConstraintLayout truthOrDareViewRoot = (CftConstraintLayout) rootView;

      return new TruthOrDareViewBinding((CftConstraintLayout) rootView, truthOrDareDefaultBg,
          truthOrDareQuestion, truthOrDareTitle, truthOrDareViewContentBg, truthOrDareViewContentCl,
          truthOrDareViewRoot);
    }
    // For example, if truth_or_dare_question is absent, id is still R.id.truth_or_dare_question,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
