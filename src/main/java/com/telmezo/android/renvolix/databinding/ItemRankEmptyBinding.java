/*
 * Binds a FrameLayout-rooted layout that must contain a TextView with id txt_footer_empty. inflate
 * creates the tree from R.layout.item_rank_empty and passes it to bind. bind looks up that single
 * child and returns the binding, or throws a NullPointerException naming the id when the child is
 * absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemRankEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtFooterEmpty;

  private ItemRankEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView txtFooterEmpty) {
    this.rootView = rootView;
    this.txtFooterEmpty = txtFooterEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and adding to it is done below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_rank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always leaves id at R.id.txt_footer_empty, so that is the only
    // id the error message can name.
    missingId: {
      id = R.id.txt_footer_empty;
      TextView txtFooterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtFooterEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemRankEmptyBinding((FrameLayout) rootView, txtFooterEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
