/*
 * Binds a title row layout that holds only its root and one title text view. bind finds that view
 * by id or throws, and both inflate overloads go through bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLoungeMineListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loungeMineListTitle;

  private ItemLoungeMineListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loungeMineListTitle) {
    this.rootView = rootView;
    this.loungeMineListTitle = loungeMineListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeMineListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeMineListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays manual so bind gets the row's root and not the parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lounge_mine_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeMineListTitleBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed. The failure branch reports the id inline,
    // for example with a name of the form package:id/lounge_mine_list_title.
    int id = R.id.lounge_mine_list_title;
    TextView loungeMineListTitle = ViewBindings.findChildViewById(rootView, id);
    if (loungeMineListTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast directly and must be a ConstraintLayout, or this throws ClassCastException.
    return new ItemLoungeMineListTitleBinding((ConstraintLayout) rootView, loungeMineListTitle);
  }
}
