/*
 * Gives typed access to a view tree whose root is a FrameLayout containing a RecyclerView. Both
 * inflate overloads build the tree and pass it to bind, which resolves the RecyclerView and
 * returns a holder whose fields never change. bind can also be called on its own for a tree
 * inflated elsewhere.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class KtvTopMicOnViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMics;

  /**
   * This is the same object as rootView, because bind passes the cast root into both constructor
   * slots.
   */
  @NonNull
  public final FrameLayout topMicOnRoot;

  private KtvTopMicOnViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvMics, @NonNull FrameLayout topMicOnRoot) {
    this.rootView = rootView;
    this.rvMics = rvMics;
    this.topMicOnRoot = topMicOnRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvTopMicOnViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root gets its layout params. The root is
   * added to parent afterwards, and only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static KtvTopMicOnViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131560068, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvTopMicOnViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id set to the view that
    // was not found, and the code after this block reports that id's resource name.
    missingId: {
      id = R.id.rv_mics;
      RecyclerView rvMics = ViewBindings.findChildViewById(rootView, id);
      if (rvMics == null) {
        break missingId;
      }

      // The root doubles as topMicOnRoot, so no lookup is made for it.
      FrameLayout topMicOnRoot = (FrameLayout) rootView;

      return new KtvTopMicOnViewLayoutBinding((FrameLayout) rootView, rvMics, topMicOnRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
