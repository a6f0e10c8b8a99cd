/*
 * Wraps the inflated preview layout: a FrameLayout root and fifteen child views, among them plain
 * Views, two CftTextButton widgets, ImageViews and TextViews, each held in a public final field.
 * bind looks up the fifteen ids one by one in a fixed order. It builds the binding only when every
 * one is found, and otherwise throws a NullPointerException naming the first id that was not
 * found. The inflate overloads inflate the layout and pass its root to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_preview_view.xml}
 */
public final class TruthOrDarePreviewViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind fills it by casting the passed root to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View typed fields such as this one, truthOrDarePreviewLocalGroup and
   * truthOrDarePreviewOwnerGroup expose only View methods without a cast.
   */
  @NonNull
  public final View truthOrDarePreviewAudienceJoin;

  /**
   * Typed as the CftTextButton widget class; truthOrDarePreviewLocalChange uses the same type.
   */
  @NonNull
  public final com.telmezo.comfortwidget.widget.CftTextButton truthOrDarePreviewCancelGame;

  @NonNull
  public final ImageView truthOrDarePreviewCardCount;

  @NonNull
  public final ImageView truthOrDarePreviewJoin;

  @NonNull
  public final TextView truthOrDarePreviewJoinContentTv;

  @NonNull
  public final ImageView truthOrDarePreviewJoinIv;

  /**
   * Like truthOrDarePreviewJoinContentTv, a TextView this binding only holds; it sets no text on
   * it.
   */
  @NonNull
  public final TextView truthOrDarePreviewJoinProgressTv;

  @NonNull
  public final com.telmezo.comfortwidget.widget.CftTextButton truthOrDarePreviewLocalChange;

  @NonNull
  public final ImageView truthOrDarePreviewLocalCreate;

  @NonNull
  public final View truthOrDarePreviewLocalGroup;

  @NonNull
  public final View truthOrDarePreviewOwnerGroup;

  @NonNull
  public final ImageView truthOrDarePreviewPunishCount;

  @NonNull
  public final ImageView truthOrDarePreviewStartGame;

  @NonNull
  public final ImageView truthOrDarePreviewStartGameIv;

  @NonNull
  public final ImageView truthOrDarePreviewType;

  /**
   * Private, so every instance comes from bind, which passes the views in the same order as these
   * parameters; swapping two arguments of the same type would bind the wrong view to a field
   * without any error.
   */
  private TruthOrDarePreviewViewBinding(@NonNull FrameLayout rootView, @NonNull View truthOrDarePreviewAudienceJoin, @NonNull com.telmezo.comfortwidget.widget.CftTextButton truthOrDarePreviewCancelGame, @NonNull ImageView truthOrDarePreviewCardCount, @NonNull ImageView truthOrDarePreviewJoin, @NonNull TextView truthOrDarePreviewJoinContentTv, @NonNull ImageView truthOrDarePreviewJoinIv, @NonNull TextView truthOrDarePreviewJoinProgressTv, @NonNull com.telmezo.comfortwidget.widget.CftTextButton truthOrDarePreviewLocalChange, @NonNull ImageView truthOrDarePreviewLocalCreate, @NonNull View truthOrDarePreviewLocalGroup, @NonNull View truthOrDarePreviewOwnerGroup, @NonNull ImageView truthOrDarePreviewPunishCount, @NonNull ImageView truthOrDarePreviewStartGame, @NonNull ImageView truthOrDarePreviewStartGameIv, @NonNull ImageView truthOrDarePreviewType) {
    this.rootView = rootView;
    this.truthOrDarePreviewAudienceJoin = truthOrDarePreviewAudienceJoin;
    this.truthOrDarePreviewCancelGame = truthOrDarePreviewCancelGame;
    this.truthOrDarePreviewCardCount = truthOrDarePreviewCardCount;
    this.truthOrDarePreviewJoin = truthOrDarePreviewJoin;
    this.truthOrDarePreviewJoinContentTv = truthOrDarePreviewJoinContentTv;
    this.truthOrDarePreviewJoinIv = truthOrDarePreviewJoinIv;
    this.truthOrDarePreviewJoinProgressTv = truthOrDarePreviewJoinProgressTv;
    this.truthOrDarePreviewLocalChange = truthOrDarePreviewLocalChange;
    this.truthOrDarePreviewLocalCreate = truthOrDarePreviewLocalCreate;
    this.truthOrDarePreviewLocalGroup = truthOrDarePreviewLocalGroup;
    this.truthOrDarePreviewOwnerGroup = truthOrDarePreviewOwnerGroup;
    this.truthOrDarePreviewPunishCount = truthOrDarePreviewPunishCount;
    this.truthOrDarePreviewStartGame = truthOrDarePreviewStartGame;
    this.truthOrDarePreviewStartGameIv = truthOrDarePreviewStartGameIv;
    this.truthOrDarePreviewType = truthOrDarePreviewType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDarePreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself, and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDarePreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the returned view is the layout root and not parent;
    // the requested attach is done on the next line.
    View root = inflater.inflate(R.layout.truth_or_dare_preview_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDarePreviewViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the view that was not
    // found.
    int id;
    missingId: {
      // Lookups follow the order of the fields, each overwriting id before it searches, so the
      // first absent view decides the message: if truthOrDarePreviewCardCount and
      // truthOrDarePreviewType are both absent, the error names truth_or_dare_preview_card_count.
      id = R.id.truth_or_dare_preview_audience_join;
      View truthOrDarePreviewAudienceJoin = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewAudienceJoin == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_cancel_game;
      // findChildViewById is generic in its return type, so the cast happens at this assignment; a
      // view of another class under this id throws ClassCastException here instead of yielding
      // null.
      com.telmezo.comfortwidget.widget.CftTextButton truthOrDarePreviewCancelGame = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewCancelGame == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_card_count;
      ImageView truthOrDarePreviewCardCount = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewCardCount == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_join;
      ImageView truthOrDarePreviewJoin = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewJoin == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_join_content_tv;
      TextView truthOrDarePreviewJoinContentTv = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewJoinContentTv == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_join_iv;
      ImageView truthOrDarePreviewJoinIv = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewJoinIv == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_join_progress_tv;
      TextView truthOrDarePreviewJoinProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewJoinProgressTv == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_local_change;
      com.telmezo.comfortwidget.widget.CftTextButton truthOrDarePreviewLocalChange = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewLocalChange == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_local_create;
      ImageView truthOrDarePreviewLocalCreate = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewLocalCreate == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_local_group;
      View truthOrDarePreviewLocalGroup = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewLocalGroup == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_owner_group;
      View truthOrDarePreviewOwnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewOwnerGroup == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_punish_count;
      ImageView truthOrDarePreviewPunishCount = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewPunishCount == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_start_game;
      ImageView truthOrDarePreviewStartGame = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewStartGame == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_start_game_iv;
      ImageView truthOrDarePreviewStartGameIv = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewStartGameIv == null) {
        break missingId;
      }

      id = R.id.truth_or_dare_preview_type;
      ImageView truthOrDarePreviewType = ViewBindings.findChildViewById(rootView, id);
      if (truthOrDarePreviewType == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the argument order must match the
      // constructor's parameter list.
      return new TruthOrDarePreviewViewBinding((FrameLayout) rootView, truthOrDarePreviewAudienceJoin, truthOrDarePreviewCancelGame, truthOrDarePreviewCardCount, truthOrDarePreviewJoin, truthOrDarePreviewJoinContentTv, truthOrDarePreviewJoinIv, truthOrDarePreviewJoinProgressTv, truthOrDarePreviewLocalChange, truthOrDarePreviewLocalCreate, truthOrDarePreviewLocalGroup, truthOrDarePreviewOwnerGroup, truthOrDarePreviewPunishCount, truthOrDarePreviewStartGame, truthOrDarePreviewStartGameIv, truthOrDarePreviewType);
    }
    // Turns the failing id into its full resource name, for example one ending in
    // :id/truth_or_dare_preview_start_game_iv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
