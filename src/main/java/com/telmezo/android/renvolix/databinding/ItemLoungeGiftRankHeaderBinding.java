/*
 * Holds the root and two title text views of the gift rank header row layout. Both inflate
 * overloads end in bind. You can also pass an already inflated root to bind directly. bind finds
 * each child by id and throws a NullPointerException that names the first id it cannot find.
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

public final class ItemLoungeGiftRankHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvRightTitle;

  private ItemLoungeGiftRankHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeGiftRankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout attributes on the root element are not turned into
    // LayoutParams until something adds the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeGiftRankHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because inflating with attach set returns
    // the parent and bind needs the row's own root. Attaching is done by hand below, so a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_lounge_gift_rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeGiftRankHeaderBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with the id that was missing.
    int id;
    missingId: {
      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a ConstraintLayout or
      // this throws ClassCastException.
      return new ItemLoungeGiftRankHeaderBinding((ConstraintLayout) rootView, tvLeftTitle,
          tvRightTitle);
    }
    // For example, if tv_right_title is absent, the left lookup passes and id still holds
    // R.id.tv_right_title, so the message ends with a name of the form package:id/tv_right_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
