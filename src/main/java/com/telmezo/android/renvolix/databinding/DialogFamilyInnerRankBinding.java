/*
 * Binds R.layout.dialog_family_inner_rank, rooted in a LinearLayout, to three required text views.
 * The inflate overloads build the tree and delegate to bind. bind finds each view by id and
 * returns a binding with all three set, or throws naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * The private constructor is called only from bind after all lookups succeed, so no field is null.
 */
public final class DialogFamilyInnerRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFamilyInnerRankDesc;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  private DialogFamilyInnerRankBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFamilyInnerRankDesc, @NonNull TextView tvKnow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvFamilyInnerRankDesc = tvFamilyInnerRankDesc;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyInnerRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyInnerRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the inflated root for bind. Attaching is done below and
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_family_inner_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyInnerRankBinding bind(@NonNull View rootView) {
    // The id is stored before each lookup so a missing view can be named in the exception.
    int id;
    // Lookups run tv_family_inner_rank_desc, tv_know, tv_title; with the first present and tv_know
    // absent, id is R.id.tv_know at the throw.
    missingId: {
      id = R.id.tv_family_inner_rank_desc;
      TextView tvFamilyInnerRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyInnerRankDesc == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when rootView is another type.
      return new DialogFamilyInnerRankBinding((LinearLayout) rootView, tvFamilyInnerRankDesc,
          tvKnow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
