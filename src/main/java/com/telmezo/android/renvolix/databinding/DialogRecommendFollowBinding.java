/*
 * Binds the recommend follow dialog layout: a RelativeLayout root with a close AppCompatImageView,
 * a RecyclerView, and four TextViews for title, description, submit and all. inflate builds the
 * layout and calls bind. bind looks up six children by ID and fills the parent field from the root
 * itself. A missing child ends binding with a NullPointerException naming the first absent ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogRecommendFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgRecClose;

  /**
   * Refers to the root view, the same object as rootView. It is unrelated to the parent argument
   * of inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RecyclerView rvRecFollow;

  @NonNull
  public final TextView txtRecAll;

  @NonNull
  public final TextView txtRecDesc;

  @NonNull
  public final TextView txtRecSubmit;

  @NonNull
  public final TextView txtRecTitle;

  private DialogRecommendFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgRecClose, @NonNull RelativeLayout parent,
      @NonNull RecyclerView rvRecFollow, @NonNull TextView txtRecAll, @NonNull TextView txtRecDesc,
      @NonNull TextView txtRecSubmit, @NonNull TextView txtRecTitle) {
    this.rootView = rootView;
    this.imgRecClose = imgRecClose;
    this.parent = parent;
    this.rvRecFollow = rvRecFollow;
    this.txtRecAll = txtRecAll;
    this.txtRecDesc = txtRecDesc;
    this.txtRecSubmit = txtRecSubmit;
    this.txtRecTitle = txtRecTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recommend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendFollowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the break path knows which ID failed. With imgRecClose
    // present but txtRecAll absent, the message names txtRecAll.
    missingId: {
      id = R.id.imgRecClose;
      AppCompatImageView imgRecClose = ViewBindings.findChildViewById(rootView, id);
      if (imgRecClose == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, because findChildViewById searches only the
      // root's children and their descendants and would never return the root itself.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.rvRecFollow;
      RecyclerView rvRecFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvRecFollow == null) {
        break missingId;
      }

      id = R.id.txtRecAll;
      TextView txtRecAll = ViewBindings.findChildViewById(rootView, id);
      if (txtRecAll == null) {
        break missingId;
      }

      id = R.id.txtRecDesc;
      TextView txtRecDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtRecDesc == null) {
        break missingId;
      }

      id = R.id.txtRecSubmit;
      TextView txtRecSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtRecSubmit == null) {
        break missingId;
      }

      id = R.id.txtRecTitle;
      TextView txtRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecTitle == null) {
        break missingId;
      }

      return new DialogRecommendFollowBinding((RelativeLayout) rootView, imgRecClose, parent,
          rvRecFollow, txtRecAll, txtRecDesc, txtRecSubmit, txtRecTitle);
    }
    // getResourceName expands the ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
