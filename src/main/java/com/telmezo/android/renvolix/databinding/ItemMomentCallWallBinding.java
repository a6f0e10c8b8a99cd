/*
 * Binds the item_moment_call_wall layout, whose LinearLayout root holds an arrow image, a plain
 * click-area view, a count text, a RecyclerView list and a ConstraintLayout summary. The inflate
 * overloads delegate to bind. bind finds all five children by ID and throws with the name of the
 * first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemMomentCallWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView callWallArrow;

  /**
   * Typed as plain View, so a view of any class under this ID passes the lookup.
   */
  @NonNull
  public final View callWallClickArea;

  @NonNull
  public final TextView callWallCount;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView callWallList;

  @NonNull
  public final ConstraintLayout callWallSummary;

  private ItemMomentCallWallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView callWallArrow, @NonNull View callWallClickArea,
      @NonNull TextView callWallCount, @NonNull RecyclerView callWallList,
      @NonNull ConstraintLayout callWallSummary) {
    this.rootView = rootView;
    this.callWallArrow = callWallArrow;
    this.callWallClickArea = callWallClickArea;
    this.callWallCount = callWallCount;
    this.callWallList = callWallList;
    this.callWallSummary = callWallSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentCallWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentCallWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_call_wall, parent, false);
    // With attachToParent false the parent may be null. With true, a null parent fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentCallWallBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If the count text is missing but the arrow and click area
    // exist, the block exits there and the message names callWallCount.
    missingId: {
      id = R.id.callWallArrow;
      ImageView callWallArrow = ViewBindings.findChildViewById(rootView, id);
      if (callWallArrow == null) {
        break missingId;
      }

      id = R.id.callWallClickArea;
      View callWallClickArea = ViewBindings.findChildViewById(rootView, id);
      if (callWallClickArea == null) {
        break missingId;
      }

      id = R.id.callWallCount;
      TextView callWallCount = ViewBindings.findChildViewById(rootView, id);
      if (callWallCount == null) {
        break missingId;
      }

      id = R.id.callWallList;
      RecyclerView callWallList = ViewBindings.findChildViewById(rootView, id);
      if (callWallList == null) {
        break missingId;
      }

      id = R.id.callWallSummary;
      ConstraintLayout callWallSummary = ViewBindings.findChildViewById(rootView, id);
      if (callWallSummary == null) {
        break missingId;
      }

      // All five references are non-null at this point, which the private constructor relies on.
      return new ItemMomentCallWallBinding((LinearLayout) rootView, callWallArrow,
          callWallClickArea, callWallCount, callWallList, callWallSummary);
    }
    // getResourceName converts the int ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
