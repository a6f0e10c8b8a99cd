/*
 * Wraps the fragment_sing_avatar_list layout, whose only required child is a RecyclerView, in a
 * typed binding over a ConstraintLayout root. inflate builds the layout and calls bind. bind
 * returns an instance only after it finds the list.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentSingAvatarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView singResourceList;

  private FragmentSingAvatarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView singResourceList) {
    this.rootView = rootView;
    this.singResourceList = singResourceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attachment is done by addView below, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sing_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingAvatarListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.singResourceList;
      // A null result means no view with this id exists under rootView. The break skips
      // construction and goes to the exception below.
      RecyclerView singResourceList = ViewBindings.findChildViewById(rootView, id);
      if (singResourceList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSingAvatarListBinding((ConstraintLayout) rootView, singResourceList);
    }
    // The recorded id can only be singResourceList here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
