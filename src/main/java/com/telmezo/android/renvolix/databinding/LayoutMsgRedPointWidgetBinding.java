/*
 * Binds a layout whose LinearLayout root holds two AppCompatTextView children. The inflate
 * overloads create the tree and pass its root to bind. bind finds both children by id, reuses the
 * root for a third field, and builds the binding or throws naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMsgRedPointWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView moreIcon;

  /**
   * Same object as rootView; the root itself carries this id.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private LayoutMsgRedPointWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView moreIcon,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.countText = countText;
    this.moreIcon = moreIcon;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgRedPointWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgRedPointWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the new root, not parent, is returned; the attach step
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131560198, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgRedPointWidgetBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that child is missing.
    int id;
    // A null from either lookup breaks here to the error lines, with id naming that child.
    missingId: {
      id = 2131363896;
      AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131368934;
      AppCompatTextView moreIcon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a search, after both child lookups, so a
      // missing child is reported before a root of the wrong type raises ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new LayoutMsgRedPointWidgetBinding((LinearLayout) rootView, countText, moreIcon,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
