/*
 * Binds the debug_activity_memory_sponge layout, a ConstraintLayout holding five buttons, into one
 * holder. Both inflate overloads create the tree from the layout resource and pass its root to
 * bind. bind looks up every button by id and builds the holder only when all five are present;
 * otherwise it throws, naming the first missing id. Callers then wire the buttons through the
 * public final fields, which never change after construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DebugActivityMemorySpongeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button msponge;

  @NonNull
  public final Button oomAddBitmap;

  @NonNull
  public final Button oomAlloc;

  @NonNull
  public final Button oomAllocSmall;

  @NonNull
  public final Button oomGcBigObject;

  private DebugActivityMemorySpongeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button msponge, @NonNull Button oomAddBitmap, @NonNull Button oomAlloc,
      @NonNull Button oomAllocSmall, @NonNull Button oomGcBigObject) {
    this.rootView = rootView;
    this.msponge = msponge;
    this.oomAddBitmap = oomAddBitmap;
    this.oomAlloc = oomAlloc;
    this.oomAllocSmall = oomAllocSmall;
    this.oomGcBigObject = oomGcBigObject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityMemorySpongeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is left to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityMemorySpongeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, because the explicit addView below does
    // the attaching; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.debug_activity_memory_sponge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityMemorySpongeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order msponge, oomAddBitmap, oomAlloc, oomAllocSmall, oomGcBigObject, so
    // when two buttons are absent only the earlier one is reported.
    missingId: {
      id = R.id.msponge;
      Button msponge = ViewBindings.findChildViewById(rootView, id);
      if (msponge == null) {
        break missingId;
      }

      id = R.id.oom_add_bitmap;
      Button oomAddBitmap = ViewBindings.findChildViewById(rootView, id);
      if (oomAddBitmap == null) {
        break missingId;
      }

      id = R.id.oom_alloc;
      Button oomAlloc = ViewBindings.findChildViewById(rootView, id);
      if (oomAlloc == null) {
        break missingId;
      }

      id = R.id.oom_alloc_small;
      Button oomAllocSmall = ViewBindings.findChildViewById(rootView, id);
      if (oomAllocSmall == null) {
        break missingId;
      }

      id = R.id.oom_gc_big_object;
      Button oomGcBigObject = ViewBindings.findChildViewById(rootView, id);
      if (oomGcBigObject == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DebugActivityMemorySpongeBinding((ConstraintLayout) rootView, msponge,
          oomAddBitmap, oomAlloc, oomAllocSmall, oomGcBigObject);
    }
    // The full resource name is reported, e.g. "com.telmezo.android.renvolix:id/oom_alloc" when
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
