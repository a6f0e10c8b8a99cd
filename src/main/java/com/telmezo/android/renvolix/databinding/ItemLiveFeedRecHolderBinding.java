/*
 * Binds a RelativeLayout item inflated from R.layout.item_live_feed_rec_holder, exposing its
 * image, name text, top background view and Lottie animation view. bind looks up four children by
 * id and uses rootView itself as liveFeedRecHolderRoot. The first missing child makes bind throw
 * NullPointerException naming that id. inflate only creates the tree and, on request, attaches it
 * to a parent before delegating to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveFeedRecHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView liveFeedRecHolderIv;

  /**
   * The same object as the private rootView and as getRoot(); bind sets it by a cast, not a
   * lookup.
   */
  @NonNull
  public final RelativeLayout liveFeedRecHolderRoot;

  @NonNull
  public final TextView liveFeedRecName;

  @NonNull
  public final View liveFeedRecTopBg;

  @NonNull
  public final LottieAnimationView liveFeedRecTopLottie;

  /**
   * Private: every instance comes from bind, with all references non-null.
   */
  private ItemLiveFeedRecHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView liveFeedRecHolderIv,
      @NonNull RelativeLayout liveFeedRecHolderRoot, @NonNull TextView liveFeedRecName,
      @NonNull View liveFeedRecTopBg, @NonNull LottieAnimationView liveFeedRecTopLottie) {
    this.rootView = rootView;
    this.liveFeedRecHolderIv = liveFeedRecHolderIv;
    this.liveFeedRecHolderRoot = liveFeedRecHolderRoot;
    this.liveFeedRecName = liveFeedRecName;
    this.liveFeedRecTopBg = liveFeedRecTopBg;
    this.liveFeedRecTopLottie = liveFeedRecTopLottie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFeedRecHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFeedRecHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the RelativeLayout root.
    View root = inflater.inflate(R.layout.item_live_feed_rec_holder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order image, name, top background, Lottie view, so only the first missing
   * one is reported, even when several are absent.
   */
  @NonNull
  public static ItemLiveFeedRecHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.live_feed_rec_holder_iv;
      RoundCornerImageView liveFeedRecHolderIv = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecHolderIv == null) {
        break missingId;
      }

      // The cast happens here, after the first lookup. With the image present but a root that is
      // not a RelativeLayout, it throws ClassCastException before the later children are checked.
      RelativeLayout liveFeedRecHolderRoot = (RelativeLayout) rootView;

      id = R.id.live_feed_rec_name;
      TextView liveFeedRecName = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecName == null) {
        break missingId;
      }

      id = R.id.live_feed_rec_top_bg;
      View liveFeedRecTopBg = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecTopBg == null) {
        break missingId;
      }

      id = R.id.live_feed_rec_top_lottie;
      LottieAnimationView liveFeedRecTopLottie = ViewBindings.findChildViewById(rootView, id);
      if (liveFeedRecTopLottie == null) {
        break missingId;
      }

      return new ItemLiveFeedRecHolderBinding((RelativeLayout) rootView, liveFeedRecHolderIv,
          liveFeedRecHolderRoot, liveFeedRecName, liveFeedRecTopBg, liveFeedRecTopLottie);
    }
    // Turns the id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
