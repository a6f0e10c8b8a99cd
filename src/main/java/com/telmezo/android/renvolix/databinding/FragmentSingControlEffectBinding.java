/*
 * Wraps the fragment_sing_control_effect layout, a ConstraintLayout root holding a description
 * TextView and a RecyclerView, in a typed binding. inflate builds the layout and passes the root
 * to bind. bind finds both children in order and constructs the binding, or throws with the name
 * of the first view it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentSingControlEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView singControlEffectDesc;

  @NonNull
  public final RecyclerView singControlEffectRv;

  private FragmentSingControlEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView singControlEffectDesc, @NonNull RecyclerView singControlEffectRv) {
    this.rootView = rootView;
    this.singControlEffectDesc = singControlEffectDesc;
    this.singControlEffectRv = singControlEffectRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingControlEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingControlEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only influences the root's layout params. Attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sing_control_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingControlEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // singControlEffectDesc is checked first. If both children are missing, the exception names
      // this one.
      id = R.id.singControlEffectDesc;
      TextView singControlEffectDesc = ViewBindings.findChildViewById(rootView, id);
      if (singControlEffectDesc == null) {
        break missingId;
      }

      id = R.id.singControlEffectRv;
      RecyclerView singControlEffectRv = ViewBindings.findChildViewById(rootView, id);
      if (singControlEffectRv == null) {
        break missingId;
      }

      // The root cast is reached only after both lookups succeed. A non-ConstraintLayout root then
      // throws ClassCastException.
      return new FragmentSingControlEffectBinding((ConstraintLayout) rootView, singControlEffectDesc,
          singControlEffectRv);
    }
    // Resolves whichever id was last assigned before the break into its resource name, for example
    // a name ending in id/singControlEffectRv when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
