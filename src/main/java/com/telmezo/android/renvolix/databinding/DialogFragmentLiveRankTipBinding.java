/*
 * Holds typed, non-null references to the seven child views of the dialog_fragment_live_rank_tip
 * layout, among them a CftConstraintLayout, a Space and a SimpleGradientTextView. inflate builds
 * the layout and forwards its root to bind, and bind can also be called alone on a root inflated
 * elsewhere. bind finds each child by id and returns a binding only when all seven exist,
 * otherwise it throws, so callers can use every field without null checks.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SimpleGradientTextView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class DialogFragmentLiveRankTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CftConstraintLayout liveRankTipCl;

  @NonNull
  public final ImageView liveRankTipClose;

  @NonNull
  public final TextView liveRankTipContent;

  @NonNull
  public final Space liveRankTipSpace;

  @NonNull
  public final TextView liveRankTipTitle;

  @NonNull
  public final SimpleGradientTextView liveRankTipTop;

  @NonNull
  public final ImageView liveRankTipTopIv;

  /**
   * Only bind calls this, after all seven views were found.
   */
  private DialogFragmentLiveRankTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftConstraintLayout liveRankTipCl, @NonNull ImageView liveRankTipClose,
      @NonNull TextView liveRankTipContent, @NonNull Space liveRankTipSpace,
      @NonNull TextView liveRankTipTitle, @NonNull SimpleGradientTextView liveRankTipTop,
      @NonNull ImageView liveRankTipTopIv) {
    this.rootView = rootView;
    this.liveRankTipCl = liveRankTipCl;
    this.liveRankTipClose = liveRankTipClose;
    this.liveRankTipContent = liveRankTipContent;
    this.liveRankTipSpace = liveRankTipSpace;
    this.liveRankTipTitle = liveRankTipTitle;
    this.liveRankTipTop = liveRankTipTop;
    this.liveRankTipTopIv = liveRankTipTopIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLiveRankTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLiveRankTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root unattached until the addView below, while
    // parent, when given, still decides its layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_live_rank_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLiveRankTipBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so it names the view that was missing when a break
    // exits this block.
    missingId: {
      id = R.id.live_rank_tip_cl;
      // findChildViewById has a generic return type, so a view of another class under
      // live_rank_tip_cl would fail here with ClassCastException rather than at first use.
      CftConstraintLayout liveRankTipCl = ViewBindings.findChildViewById(rootView, id);
      if (liveRankTipCl == null) {
        break missingId;
      }

      id = R.id.live_rank_tip_close;
      ImageView liveRankTipClose = ViewBindings.findChildViewById(rootView, id);
      if (liveRankTipClose == null) {
        break missingId;
      }

      id = R.id.live_rank_tip_content;
      TextView liveRankTipContent = ViewBindings.findChildViewById(rootView, id);
      if (liveRankTipContent == null) {
        break missingId;
      }

      id = R.id.live_rank_tip_space;
      Space liveRankTipSpace = ViewBindings.findChildViewById(rootView, id);
      if (liveRankTipSpace == null) {
        break missingId;
      }

      id = R.id.live_rank_tip_title;
      TextView liveRankTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveRankTipTitle == null) {
        break missingId;
      }

      id = R.id.live_rank_tip_top;
      SimpleGradientTextView liveRankTipTop = ViewBindings.findChildViewById(rootView, id);
      if (liveRankTipTop == null) {
        break missingId;
      }

      id = R.id.live_rank_tip_top_iv;
      ImageView liveRankTipTopIv = ViewBindings.findChildViewById(rootView, id);
      if (liveRankTipTopIv == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root of another type throws ClassCastException
      // here.
      return new DialogFragmentLiveRankTipBinding((ConstraintLayout) rootView, liveRankTipCl,
          liveRankTipClose, liveRankTipContent, liveRankTipSpace, liveRankTipTitle, liveRankTipTop,
          liveRankTipTopIv);
    }
    // Turns the failing id into its full resource name, e.g. package:id/live_rank_tip_close if
    // that view is absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
