/*
 * Binds the four required child views of the dialog_jank_reducer layout, namely a plain View, a
 * KaraSwitch, a RecyclerView and a TextView, to public final fields. inflate creates the tree from
 * the layout and hands its root to bind, which can also be used on a tree that already exists.
 * Lookups run in a fixed order and stop at the first id with no matching view, and that id is
 * reported through a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

/**
 * A view binding for {@code dialog_jank_reducer.xml}
 */
public final class DialogJankReducerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View rankReducerBack;

  /**
   * Typed as KaraSwitch, so the view found under rank_reducer_switch must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final KaraSwitch rankReducerSwitch;

  @NonNull
  public final RecyclerView rvJankItems;

  @NonNull
  public final TextView tvSwitchState;

  private DialogJankReducerBinding(@NonNull FrameLayout rootView, @NonNull View rankReducerBack, @NonNull KaraSwitch rankReducerSwitch, @NonNull RecyclerView rvJankItems, @NonNull TextView tvSwitchState) {
    this.rootView = rootView;
    this.rankReducerBack = rankReducerBack;
    this.rankReducerSwitch = rankReducerSwitch;
    this.rvJankItems = rvJankItems;
    this.tvSwitchState = tvSwitchState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJankReducerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJankReducerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_jank_reducer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJankReducerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rank_reducer_back;
      View rankReducerBack = ViewBindings.findChildViewById(rootView, id);
      if (rankReducerBack == null) {
        break missingId;
      }

      id = R.id.rank_reducer_switch;
      KaraSwitch rankReducerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rankReducerSwitch == null) {
        break missingId;
      }

      id = R.id.rv_jank_items;
      RecyclerView rvJankItems = ViewBindings.findChildViewById(rootView, id);
      if (rvJankItems == null) {
        break missingId;
      }

      id = R.id.tv_switch_state;
      TextView tvSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchState == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type makes
      // bind throw ClassCastException even when every child id is present.
      return new DialogJankReducerBinding((FrameLayout) rootView, rankReducerBack, rankReducerSwitch, rvJankItems, tvSwitchState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
