/*
 * Wraps a view tree inflated from R.layout.layout_song_effect, whose root must be a
 * RelativeLayout. It exposes an introduction TextView, a RecyclerView and the root itself. Both
 * inflate overloads end in bind, which looks up the two children by ID and throws a
 * NullPointerException naming the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutSongEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView introductionView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object that getRoot returns; bind casts the root into this field instead of finding it by
   * lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private LayoutSongEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView introductionView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.introductionView = introductionView;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_song_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing ID. For example, with no
    // recycler_view in the layout, the introduction lookup passes and the message names
    // recycler_view.
    missingId: {
      id = R.id.introduction_view;
      TextView introductionView = ViewBindings.findChildViewById(rootView, id);
      if (introductionView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This step needs no lookup and cannot reach the missing-ID path. A root that is not a
      // RelativeLayout throws ClassCastException here instead.
      RelativeLayout root = (RelativeLayout) rootView;

      return new LayoutSongEffectBinding((RelativeLayout) rootView, introductionView, recyclerView,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
