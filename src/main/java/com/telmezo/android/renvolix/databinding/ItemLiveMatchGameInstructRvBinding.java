/*
 * Binds a layout whose root is a single KGAlignTextView from
 * R.layout.item_live_match_game_instruct_rv. There are no children to look up, so bind only checks
 * for null and casts the root. The private rootView and the public instructItemTv are the same
 * object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.ixnenex.karagame.common.widget.KGAlignTextView;

public final class ItemLiveMatchGameInstructRvBinding implements ViewBinding {
  @NonNull
  private final KGAlignTextView rootView;

  @NonNull
  public final KGAlignTextView instructItemTv;

  private ItemLiveMatchGameInstructRvBinding(@NonNull KGAlignTextView rootView,
      @NonNull KGAlignTextView instructItemTv) {
    this.rootView = rootView;
    this.instructItemTv = instructItemTv;
  }

  @Override
  @NonNull
  public KGAlignTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMatchGameInstructRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMatchGameInstructRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the text view itself; parent supplies layout params only.
    View root = inflater.inflate(R.layout.item_live_match_game_instruct_rv, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMatchGameInstructRvBinding bind(@NonNull View rootView) {
    // There is no child lookup, so apart from the cast below this check is the only failure path;
    // a root that is not a KGAlignTextView throws ClassCastException at that cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both references come from this one cast, so the binding adds no check beyond the root's
    // type.
    KGAlignTextView instructItemTv = (KGAlignTextView) rootView;

    return new ItemLiveMatchGameInstructRvBinding((KGAlignTextView) rootView, instructItemTv);
  }
}
