/*
 * Holds typed references to the nine child views of the live-feed-rec layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind, which
 * looks up each child by id in declaration order and builds a binding only once all nine are
 * found. The first id that cannot be found ends the lookup and names the view in a
 * NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveFeedRecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveFeedRecBg;

  @NonNull
  public final TextView liveFeedRecCancel;

  @NonNull
  public final TextView liveFeedRecDesc;

  @NonNull
  public final TextView liveFeedRecDialogName;

  @NonNull
  public final ImageView liveFeedRecEmpty;

  @NonNull
  public final TextView liveFeedRecEmptyTv;

  @NonNull
  public final ProgressBar liveFeedRecLoading;

  @NonNull
  public final TextView liveFeedRecQuit;

  @NonNull
  public final RecyclerView liveFeedRecRv;

  /**
   * Private so instances come only from bind, after every argument has been found non-null.
   */
  private LayoutLiveFeedRecBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView liveFeedRecBg,
      @NonNull TextView liveFeedRecCancel, @NonNull TextView liveFeedRecDesc,
      @NonNull TextView liveFeedRecDialogName, @NonNull ImageView liveFeedRecEmpty,
      @NonNull TextView liveFeedRecEmptyTv, @NonNull ProgressBar liveFeedRecLoading,
      @NonNull TextView liveFeedRecQuit, @NonNull RecyclerView liveFeedRecRv) {
    this.rootView = rootView;
    this.liveFeedRecBg = liveFeedRecBg;
    this.liveFeedRecCancel = liveFeedRecCancel;
    this.liveFeedRecDesc = liveFeedRecDesc;
    this.liveFeedRecDialogName = liveFeedRecDialogName;
    this.liveFeedRecEmpty = liveFeedRecEmpty;
    this.liveFeedRecEmptyTv = liveFeedRecEmptyTv;
    this.liveFeedRecLoading = liveFeedRecLoading;
    this.liveFeedRecQuit = liveFeedRecQuit;
    this.liveFeedRecRv = liveFeedRecRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the returned root carries no parent
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutLiveFeedRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveFeedRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent only supplies layout params and inflate
    // returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.layout_live_feed_rec, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveFeedRecBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // For example, if liveFeedRecBg and liveFeedRecCancel are found but liveFeedRecDesc is not,
    // the break leaves id equal to R.id.liveFeedRecDesc and the later lookups never run.
    missingId: {
      id = R.id.liveFeedRecBg;
      ImageView liveFeedRecBg = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecBg == null) {
        break missingId;
      }

      id = R.id.liveFeedRecCancel;
      TextView liveFeedRecCancel = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecCancel == null) {
        break missingId;
      }

      id = R.id.liveFeedRecDesc;
      TextView liveFeedRecDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecDesc == null) {
        break missingId;
      }

      id = R.id.liveFeedRecDialogName;
      TextView liveFeedRecDialogName = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecDialogName == null) {
        break missingId;
      }

      id = R.id.liveFeedRecEmpty;
      ImageView liveFeedRecEmpty = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecEmpty == null) {
        break missingId;
      }

      id = R.id.liveFeedRecEmptyTv;
      TextView liveFeedRecEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecEmptyTv == null) {
        break missingId;
      }

      id = R.id.liveFeedRecLoading;
      ProgressBar liveFeedRecLoading = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecLoading == null) {
        break missingId;
      }

      id = R.id.liveFeedRecQuit;
      TextView liveFeedRecQuit = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecQuit == null) {
        break missingId;
      }

      id = R.id.liveFeedRecRv;
      RecyclerView liveFeedRecRv = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // nine children exist.
      return new LayoutLiveFeedRecBinding((ConstraintLayout) rootView, liveFeedRecBg,
          liveFeedRecCancel, liveFeedRecDesc, liveFeedRecDialogName, liveFeedRecEmpty,
          liveFeedRecEmptyTv, liveFeedRecLoading, liveFeedRecQuit, liveFeedRecRv);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies exactly
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
