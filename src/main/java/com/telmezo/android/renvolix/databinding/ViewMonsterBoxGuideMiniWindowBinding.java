/*
 * Wraps the views of R.layout.view_monster_box_guide_mini_window in typed final fields. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up the four child
 * views by id and casts the root to FrameLayout. A binding object is created only when every
 * lookup succeeds, so the caller gets either fully populated fields or an exception.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewMonsterBoxGuideMiniWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMonsterBox;

  @NonNull
  public final TextView tvMonsterBoxName;

  /**
   * The constructor is private, so bind is the only way to create a binding. It stores the
   * references and does no checks of its own.
   */
  private ViewMonsterBoxGuideMiniWindowBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivMonsterBox, @NonNull TextView tvMonsterBoxName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivMonsterBox = ivMonsterBox;
    this.tvMonsterBoxName = tvMonsterBoxName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonsterBoxGuideMiniWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates detached and with no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonsterBoxGuideMiniWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here and the root is added by hand afterwards. The parent
    // is still passed so the inflater builds layout params for the root from that parent. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_monster_box_guide_mini_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonsterBoxGuideMiniWindowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reports the first missing view in this
    // order: cl_content, iv_close, iv_monster_box, tv_monster_box_name.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_monster_box;
      AppCompatImageView ivMonsterBox = ViewBindings.findChildViewById(rootView, id);
      if (ivMonsterBox == null) {
        break missingId;
      }

      id = R.id.tv_monster_box_name;
      TextView tvMonsterBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonsterBoxName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. This is checked only
      // after all four child lookups have succeeded.
      return new ViewMonsterBoxGuideMiniWindowBinding((FrameLayout) rootView, clContent, ivClose,
          ivMonsterBox, tvMonsterBoxName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
