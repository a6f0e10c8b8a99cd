/*
 * Gives typed access to the ConstraintLayout root of the fragment_sing_media_router_control_effect
 * layout and its two child views. inflate creates the hierarchy and passes it to bind, which looks
 * up both children and throws naming the first one absent. The class only stores references and
 * configures nothing on the views.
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

public final class FragmentSingMediaRouterControlEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView singControlEffectDesc;

  @NonNull
  public final RecyclerView singControlEffectRv;

  private FragmentSingMediaRouterControlEffectBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSingMediaRouterControlEffectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingMediaRouterControlEffectBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_sing_media_router_control_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingMediaRouterControlEffectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The description is looked up before the RecyclerView, so if both are absent the message
    // names singControlEffectDesc.
    missingId: {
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

      // The cast assumes a ConstraintLayout root. No adapter or layout manager is set on the
      // RecyclerView here.
      return new FragmentSingMediaRouterControlEffectBinding((ConstraintLayout) rootView,
          singControlEffectDesc, singControlEffectRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
