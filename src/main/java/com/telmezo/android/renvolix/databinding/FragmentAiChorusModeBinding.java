/*
 * Binds the fragment_ai_chorus_mode layout, a ConstraintLayout root holding a container, a close
 * button, an empty-state view and a top view. inflate produces the root and always delegates to
 * bind. bind resolves the four children in order and either returns a fully populated instance or
 * throws with the name of the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class FragmentAiChorusModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiChorusContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EmptyView emptyContainer;

  /**
   * Typed only as View, so whatever class sits under top_container passes the lookup.
   */
  @NonNull
  public final View topContainer;

  private FragmentAiChorusModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiChorusContainer, @NonNull ImageView closeBtn,
      @NonNull EmptyView emptyContainer, @NonNull View topContainer) {
    this.rootView = rootView;
    this.aiChorusContainer = aiChorusContainer;
    this.closeBtn = closeBtn;
    this.emptyContainer = emptyContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChorusModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChorusModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only supplies layout parameters, and
    // attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_chorus_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChorusModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order fixes which id is named in the error when several are absent.
      id = R.id.ai_chorus_container;
      LinearLayout aiChorusContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.empty_container;
      EmptyView emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      View topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // All four locals are non-null here, and the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentAiChorusModeBinding((ConstraintLayout) rootView, aiChorusContainer,
          closeBtn, emptyContainer, topContainer);
    }
    // For example, if ai_chorus_container and close_btn are found but empty_container is not, id
    // is R.id.empty_container. The message ends in a name of the form package:id/empty_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
