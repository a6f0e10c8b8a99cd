/*
 * Gives typed access to the item_vip_member_new_song_sing layout: a TextView, a RecyclerView and a
 * LinearLayout under a LinearLayout root. The inflate overloads create the view tree and pass it
 * to bind. bind checks each required child and fails fast, naming the first missing ID. The fields
 * are public and final, so callers read the views directly and cannot replace them.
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

public final class ItemVipMemberNewSongSingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView earlySongMoreBtn;

  @NonNull
  public final RecyclerView earlySongRecyclerView;

  @NonNull
  public final LinearLayout earlySongTitleContainer;

  /**
   * Only bind calls this, and it does so only after every child was found, so each field is
   * non-null.
   */
  private ItemVipMemberNewSongSingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView earlySongMoreBtn, @NonNull RecyclerView earlySongRecyclerView,
      @NonNull LinearLayout earlySongTitleContainer) {
    this.rootView = rootView;
    this.earlySongMoreBtn = earlySongMoreBtn;
    this.earlySongRecyclerView = earlySongRecyclerView;
    this.earlySongTitleContainer = earlySongTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberNewSongSingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is responsible for adding
    // getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberNewSongSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to produce LayoutParams; attaching happens separately below so
    // that root stays the inflated view itself.
    View root = inflater.inflate(R.layout.item_vip_member_new_song_sing, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberNewSongSingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // The labelled block lets the three lookups share one error path: breaking out lands on the
    // throw with id set to the last ID tried.
    missingId: {
      id = R.id.earlySongMoreBtn;
      TextView earlySongMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (earlySongMoreBtn == null) {
        break missingId;
      }

      id = R.id.earlySongRecyclerView;
      RecyclerView earlySongRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (earlySongRecyclerView == null) {
        break missingId;
      }

      id = R.id.earlySongTitleContainer;
      // If only this view is missing, the first two lookups succeed and the exception names
      // earlySongTitleContainer.
      LinearLayout earlySongTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (earlySongTitleContainer == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout; a different root raises
      // ClassCastException before any object is built.
      return new ItemVipMemberNewSongSingBinding((LinearLayout) rootView, earlySongMoreBtn,
          earlySongRecyclerView, earlySongTitleContainer);
    }
    // The name comes from the view's own Resources, so it reads like
    // com.telmezo.android.renvolix:id/earlySongMoreBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
