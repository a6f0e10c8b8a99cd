/*
 * Binds a layout whose LinearLayout root holds one TextView found by ID, and exposes the root
 * through getRoot and again as momentLockLayout. inflate creates the tree and passes its root to
 * bind. bind throws a NullPointerException naming item_moment_lock if that child is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewStubMomentLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMomentLock;

  /**
   * This field aliases rootView.
   */
  @NonNull
  public final LinearLayout momentLockLayout;

  private ViewStubMomentLockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemMomentLock, @NonNull LinearLayout momentLockLayout) {
    this.rootView = rootView;
    this.itemMomentLock = itemMomentLock;
    this.momentLockLayout = momentLockLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubMomentLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubMomentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the LinearLayout root; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_stub_moment_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubMomentLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_moment_lock;
      TextView itemMomentLock = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentLock == null) {
        break missingId;
      }

      // This is reached only once the TextView is found, so a missing item_moment_lock is reported
      // before a wrong root type raises ClassCastException.
      LinearLayout momentLockLayout = (LinearLayout) rootView;

      return new ViewStubMomentLockBinding((LinearLayout) rootView, itemMomentLock,
          momentLockLayout);
    }
    // This is reached only by the break above, so id is always R.id.item_moment_lock here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
