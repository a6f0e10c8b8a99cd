/*
 * Gives typed access to the views of the activity_online_debug layout under a ConstraintLayout
 * root. inflate creates that root and calls bind, which finds four children by id in order. The
 * binding is built only when each child exists; otherwise bind throws a NullPointerException
 * naming the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityOnlineDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnLang;

  /**
   * A plain View field, so the lookup accepts whatever class carries this id.
   */
  @NonNull
  public final View onlineDebugDivider;

  @NonNull
  public final RelativeLayout onlineDebugToolbar;

  /**
   * Private so that bind is the only caller, which guarantees non-null arguments.
   */
  private ActivityOnlineDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnLang, @NonNull View onlineDebugDivider,
      @NonNull RelativeLayout onlineDebugToolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLang = btnLang;
    this.onlineDebugDivider = onlineDebugDivider;
    this.onlineDebugToolbar = onlineDebugToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching, if
    // asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_online_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineDebugBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // For a root holding btn_back and btn_lang but not online_debug_divider, the third step breaks
    // and id stays R.id.online_debug_divider.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_lang;
      TextView btnLang = ViewBindings.findChildViewById(rootView, id);
      if (btnLang == null) {
        break missingId;
      }

      id = R.id.online_debug_divider;
      View onlineDebugDivider = ViewBindings.findChildViewById(rootView, id);
      if (onlineDebugDivider == null) {
        break missingId;
      }

      id = R.id.online_debug_toolbar;
      RelativeLayout onlineDebugToolbar = ViewBindings.findChildViewById(rootView, id);
      if (onlineDebugToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityOnlineDebugBinding((ConstraintLayout) rootView, btnBack, btnLang,
          onlineDebugDivider, onlineDebugToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
