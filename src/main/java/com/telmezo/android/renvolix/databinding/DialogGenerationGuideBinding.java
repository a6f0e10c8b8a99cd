/*
 * Holds typed references to the root and seven children of the dialog_generation_guide layout.
 * Both inflate overloads end in bind, which finds every child before the private constructor runs,
 * so a returned binding never holds a missing view. If a child is absent, bind throws
 * NullPointerException that names that child's ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.telmezo.android.renvolix.R;

public final class DialogGenerationGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the layout root to ConstraintLayout
   * to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView generationBg;

  @NonNull
  public final TextView generationConfirm;

  @NonNull
  public final TextView generationContent;

  @NonNull
  public final ImageView generationSelectAreaCover;

  @NonNull
  public final TextView generationSelectTitle;

  /**
   * Typed as the library WheelView, so if the view with this ID has another class, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView generationSelectWheel;

  @NonNull
  public final TextView generationTitle;

  private DialogGenerationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView generationBg, @NonNull TextView generationConfirm,
      @NonNull TextView generationContent, @NonNull ImageView generationSelectAreaCover,
      @NonNull TextView generationSelectTitle, @NonNull WheelView generationSelectWheel,
      @NonNull TextView generationTitle) {
    this.rootView = rootView;
    this.generationBg = generationBg;
    this.generationConfirm = generationConfirm;
    this.generationContent = generationContent;
    this.generationSelectAreaCover = generationSelectAreaCover;
    this.generationSelectTitle = generationSelectTitle;
    this.generationSelectWheel = generationSelectWheel;
    this.generationTitle = generationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the XML root have no container to resolve
    // against, and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout root that bind expects. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_generation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerationGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup leaves this block with id still holding the ID just tried. For example, if
    // generation_confirm is absent, id equals R.id.generation_confirm, and the message names a
    // resource ending in id/generation_confirm.
    missingId: {
      id = R.id.generation_bg;
      ImageView generationBg = ViewBindings.findChildViewById(rootView, id);
      if (generationBg == null) {
        break missingId;
      }

      id = R.id.generation_confirm;
      TextView generationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (generationConfirm == null) {
        break missingId;
      }

      id = R.id.generation_content;
      TextView generationContent = ViewBindings.findChildViewById(rootView, id);
      if (generationContent == null) {
        break missingId;
      }

      id = R.id.generation_select_area_cover;
      ImageView generationSelectAreaCover = ViewBindings.findChildViewById(rootView, id);
      if (generationSelectAreaCover == null) {
        break missingId;
      }

      id = R.id.generation_select_title;
      TextView generationSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (generationSelectTitle == null) {
        break missingId;
      }

      id = R.id.generation_select_wheel;
      WheelView generationSelectWheel = ViewBindings.findChildViewById(rootView, id);
      if (generationSelectWheel == null) {
        break missingId;
      }

      id = R.id.generation_title;
      TextView generationTitle = ViewBindings.findChildViewById(rootView, id);
      if (generationTitle == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, and throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogGenerationGuideBinding((ConstraintLayout) rootView, generationBg,
          generationConfirm, generationContent, generationSelectAreaCover, generationSelectTitle,
          generationSelectWheel, generationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
