/*
 * Wraps the dialog_monster_box layout, whose root is a LinearLayout, in an object exposing a
 * RecyclerView, three TextViews and the root again as contentContainer. The inflate overloads
 * produce the root and pass it to bind. bind looks up the child views, mixing ids from this app's
 * R and from com.telmezo.basic.R, and constructs the binding only when all are found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogMonsterBoxBinding implements ViewBinding {
  /**
   * The root that bind received. It is the same object later stored in contentContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView awardRecycler;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogMonsterBoxBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView awardRecycler, @NonNull LinearLayout contentContainer,
      @NonNull TextView tvConfirm, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.awardRecycler = awardRecycler;
    this.contentContainer = contentContainer;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so placing getRoot() is left to the caller.
   */
  @NonNull
  public static DialogMonsterBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonsterBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching is done next, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_monster_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonsterBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the current lookup, so breaking out leaves it pointing at the first view that was
    // not found.
    missingId: {
      id = R.id.award_recycler;
      RecyclerView awardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (awardRecycler == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused, so this step cannot fail with a missing-view
      // error. A root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout contentContainer = (LinearLayout) rootView;

      // This id comes from the com.telmezo.basic resources, not this app's R, so the layout has
      // to use that module's tv_confirm.
      id = com.telmezo.basic.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes rootView twice in effect, so binding.contentContainer and getRoot() are the same
      // LinearLayout.
      return new DialogMonsterBoxBinding((LinearLayout) rootView, awardRecycler, contentContainer,
          tvConfirm, tvSubTitle, tvTitle);
    }
    // Names the missing view by resource name. For tv_confirm that name comes from the
    // com.telmezo.basic entry the id refers to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
