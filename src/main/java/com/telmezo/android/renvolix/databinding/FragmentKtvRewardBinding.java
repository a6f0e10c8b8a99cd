/*
 * Holds typed references to the views of the fragment_ktv_reward layout so callers can reach them
 * without looking them up by id. Both inflate overloads create the view tree and hand its root to
 * bind. bind looks up each required child by id, casts the root to ConstraintLayout, and passes
 * everything to the private constructor; bind can also be called on a tree inflated elsewhere. An
 * instance is only built when every required child exists, so every public field is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;

public final class FragmentKtvRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ktvBoxRewardEmpty;

  @NonNull
  public final LinearLayout ktvBoxRewardEmptyView;

  @NonNull
  public final TextView ktvBoxRewardHasTitle;

  /**
   * Refers to the same object as rootView: bind fills it with the root cast to ConstraintLayout
   * rather than with a child lookup.
   */
  @NonNull
  public final ConstraintLayout ktvBoxRewardRoot;

  @NonNull
  public final RecyclerView ktvBoxRewardRv;

  @NonNull
  public final TextView ktvBoxRewardTitle;

  @NonNull
  public final LinearLayout ktvBoxRewardView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Only reachable through bind, which has already checked every view argument for null.
   */
  private FragmentKtvRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ktvBoxRewardEmpty, @NonNull LinearLayout ktvBoxRewardEmptyView,
      @NonNull TextView ktvBoxRewardHasTitle, @NonNull ConstraintLayout ktvBoxRewardRoot,
      @NonNull RecyclerView ktvBoxRewardRv, @NonNull TextView ktvBoxRewardTitle,
      @NonNull LinearLayout ktvBoxRewardView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ktvBoxRewardEmpty = ktvBoxRewardEmpty;
    this.ktvBoxRewardEmptyView = ktvBoxRewardEmptyView;
    this.ktvBoxRewardHasTitle = ktvBoxRewardHasTitle;
    this.ktvBoxRewardRoot = ktvBoxRewardRoot;
    this.ktvBoxRewardRv = ktvBoxRewardRv;
    this.ktvBoxRewardTitle = ktvBoxRewardTitle;
    this.ktvBoxRewardView = ktvBoxRewardView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtvRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout_ attributes get no parent to
    // produce layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is done by the addView call below, so the view returned here is always the layout
    // root.
    View root = inflater.inflate(com.telmezo.android.renvolix.R.layout.fragment_ktv_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the identifier that was not found; the first missing view ends the search, so later
    // ones are not reported.
    missingId: {
      id = com.telmezo.android.renvolix.R.id.ktv_box_reward_empty;
      ImageView ktvBoxRewardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardEmpty == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.ktv_box_reward_empty_view;
      LinearLayout ktvBoxRewardEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardEmptyView == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.ktv_box_reward_has_title;
      TextView ktvBoxRewardHasTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardHasTitle == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView, so the root itself is taken by a
      // cast; a root of any other type throws ClassCastException.
      ConstraintLayout ktvBoxRewardRoot = (ConstraintLayout) rootView;

      id = com.telmezo.android.renvolix.R.id.ktv_box_reward_rv;
      RecyclerView ktvBoxRewardRv = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardRv == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.ktv_box_reward_title;
      TextView ktvBoxRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardTitle == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.ktv_box_reward_view;
      LinearLayout ktvBoxRewardView = ViewBindings.findChildViewById(rootView, id);
      if (ktvBoxRewardView == null) {
        break missingId;
      }

      // This id is read from com.telmezo.basic.R, field id, not from the app's R class.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new FragmentKtvRewardBinding((ConstraintLayout) rootView, ktvBoxRewardEmpty,
          ktvBoxRewardEmptyView, ktvBoxRewardHasTitle, ktvBoxRewardRoot, ktvBoxRewardRv,
          ktvBoxRewardTitle, ktvBoxRewardView, tvConfirm);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
