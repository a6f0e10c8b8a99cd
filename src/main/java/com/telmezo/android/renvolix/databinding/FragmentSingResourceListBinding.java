/*
 * Wraps the fragment_sing_resource_list layout, a ConstraintLayout root holding one RecyclerView,
 * and fails in bind with NullPointerException if that child is absent.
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

public final class FragmentSingResourceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView singResourceList;

  private FragmentSingResourceListBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSingResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters only; it is attached afterwards and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sing_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingResourceListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set, so the exception below can name the resource.
    missingId: {
      // singResourceList
      id = 2131371400;
      RecyclerView singResourceList = ViewBindings.findChildViewById(rootView, id);
      if (singResourceList == null) {
        break missingId;
      }

      return new FragmentSingResourceListBinding((ConstraintLayout) rootView, singResourceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
