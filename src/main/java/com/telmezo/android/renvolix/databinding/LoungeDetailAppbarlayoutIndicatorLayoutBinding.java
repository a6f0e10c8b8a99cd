/*
 * Binds the lounge_detail_appbarlayout_indicator_layout resource, whose single named child is a
 * MagicIndicator under a ConstraintLayout root. inflate creates the tree and passes it to bind.
 * bind either returns an object holding both views or throws, naming the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LoungeDetailAppbarlayoutIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator tabIndicator;

  private LoungeDetailAppbarlayoutIndicatorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator tabIndicator) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeDetailAppbarlayoutIndicatorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not in any hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailAppbarlayoutIndicatorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view. When attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.lounge_detail_appbarlayout_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeDetailAppbarlayoutIndicatorLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tabIndicator;
      // The only required child: if tabIndicator is absent, control goes straight to the throw
      // with id still set to R.id.tabIndicator.
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind fails on a root of any other type even when
      // tabIndicator is found.
      return new LoungeDetailAppbarlayoutIndicatorLayoutBinding((ConstraintLayout) rootView,
          tabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
