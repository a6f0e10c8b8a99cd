/*
 * Binds the two required Views of the dialog_ktv_pet_guide layout under a FrameLayout root.
 * inflate builds the tree and passes it to bind, which looks up both ids and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_ktv_pet_guide.xml}
 */
public final class DialogKtvPetGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View ktvPetGuideClose;

  @NonNull
  public final View ktvPetGuideConfirm;

  private DialogKtvPetGuideBinding(@NonNull FrameLayout rootView, @NonNull View ktvPetGuideClose, @NonNull View ktvPetGuideConfirm) {
    this.rootView = rootView;
    this.ktvPetGuideClose = ktvPetGuideClose;
    this.ktvPetGuideConfirm = ktvPetGuideConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvPetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root must be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvPetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ktv_pet_guide, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvPetGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so if both views are missing, the error names ktvPetGuideClose.
      id = R.id.ktvPetGuideClose;
      View ktvPetGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetGuideClose == null) {
        break missingId;
      }

      id = R.id.ktvPetGuideConfirm;
      View ktvPetGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetGuideConfirm == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs the layout root to be a
      // FrameLayout.
      return new DialogKtvPetGuideBinding((FrameLayout) rootView, ktvPetGuideClose, ktvPetGuideConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is built from id, which at this point holds whichever of the two ids
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
