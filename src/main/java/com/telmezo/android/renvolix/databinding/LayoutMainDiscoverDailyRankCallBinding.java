/*
 * Binds the daily-rank call layout, whose root is a HintBubbleView holding one text view. The root
 * object is stored twice: as rootView, and again as the public discoverDailyRankCallHint. Both
 * inflate overloads end in bind, which casts the root first and then looks up the text view by ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutMainDiscoverDailyRankCallBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * This refers to the same object that getRoot returns, so changing one changes the other.
   */
  @NonNull
  public final HintBubbleView discoverDailyRankCallHint;

  @NonNull
  public final TextView discoverDailyRankCallTxt;

  private LayoutMainDiscoverDailyRankCallBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView discoverDailyRankCallHint,
      @NonNull TextView discoverDailyRankCallTxt) {
    this.rootView = rootView;
    this.discoverDailyRankCallHint = discoverDailyRankCallHint;
    this.discoverDailyRankCallTxt = discoverDailyRankCallTxt;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainDiscoverDailyRankCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainDiscoverDailyRankCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching and adds the view afterwards only when asked. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_main_discover_daily_rank_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainDiscoverDailyRankCallBinding bind(@NonNull View rootView) {
    // The root view itself is the hint bubble.
    HintBubbleView discoverDailyRankCallHint = (HintBubbleView) rootView;

    // The cast above runs before any lookup. A root of the wrong type therefore throws
    // ClassCastException rather than the missing-view NullPointerException.
    int id;
    missingId: {
      id = R.id.discover_daily_rank_call_txt;
      TextView discoverDailyRankCallTxt = ViewBindings.findChildViewById(rootView, id);
      if (discoverDailyRankCallTxt == null) {
        break missingId;
      }

      // The same HintBubbleView instance is passed as both the root and the hint field.
      return new LayoutMainDiscoverDailyRankCallBinding(discoverDailyRankCallHint,
          discoverDailyRankCallHint, discoverDailyRankCallTxt);
    }
    // Only discover_daily_rank_call_txt can be reported here, because the root itself needs no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
