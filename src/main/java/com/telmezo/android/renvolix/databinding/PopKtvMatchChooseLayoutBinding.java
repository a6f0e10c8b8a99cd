/*
 * Binds the pop_ktv_match_choose_layout layout: a ConstraintLayout holding an image, a plain View
 * and two text views. inflate creates the tree, and bind resolves the four children by id in the
 * order they are declared. The holder is built only when all four are present; otherwise the first
 * absent one is named in a NullPointerException.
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

import com.telmezo.android.renvolix.R;

public final class PopKtvMatchChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ktvMatchChooseBg;

  /**
   * Typed as plain View, so any view class may carry this id in the layout, and callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View ktvMatchChooseSplit;

  @NonNull
  public final TextView ktvMatchChooseTv1;

  @NonNull
  public final TextView ktvMatchChooseTv2;

  private PopKtvMatchChooseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ktvMatchChooseBg, @NonNull View ktvMatchChooseSplit,
      @NonNull TextView ktvMatchChooseTv1, @NonNull TextView ktvMatchChooseTv2) {
    this.rootView = rootView;
    this.ktvMatchChooseBg = ktvMatchChooseBg;
    this.ktvMatchChooseSplit = ktvMatchChooseSplit;
    this.ktvMatchChooseTv1 = ktvMatchChooseTv1;
    this.ktvMatchChooseTv2 = ktvMatchChooseTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopKtvMatchChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopKtvMatchChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sets layout params on the new root, and addView
    // below reuses them when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_ktv_match_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopKtvMatchChooseLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Control reaches the code after this block only through a break, with id still holding the
    // lookup that returned null.
    missingId: {
      id = R.id.ktv_match_choose_bg;
      ImageView ktvMatchChooseBg = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchChooseBg == null) {
        break missingId;
      }

      id = R.id.ktv_match_choose_split;
      // No narrower type is required here, so this lookup fails only when the id is absent, never
      // because of the view's class.
      View ktvMatchChooseSplit = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchChooseSplit == null) {
        break missingId;
      }

      id = R.id.ktv_match_choose_tv1;
      TextView ktvMatchChooseTv1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchChooseTv1 == null) {
        break missingId;
      }

      id = R.id.ktv_match_choose_tv2;
      TextView ktvMatchChooseTv2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchChooseTv2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check. A different root type throws
      // ClassCastException even when every child was found.
      return new PopKtvMatchChooseLayoutBinding((ConstraintLayout) rootView, ktvMatchChooseBg,
          ktvMatchChooseSplit, ktvMatchChooseTv1, ktvMatchChooseTv2);
    }
    // For example, if only ktv_match_choose_tv2 is missing, the first three lookups succeed and
    // the message names ktv_match_choose_tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
