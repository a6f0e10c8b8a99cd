/*
 * Binds the two TextViews, btnMore and tvTitle, of a ConstraintLayout inflated from
 * R.layout.item_live_feed_title; inflate creates the tree, and bind finds both children by id and
 * throws NullPointerException with the resource name of the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLiveFeedTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ItemLiveFeedTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFeedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFeedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this method returns the item root; parent, when given,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.item_live_feed_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnMore is checked first, so if both children are absent the message names btn_more. The cast
   * to ConstraintLayout comes last and throws ClassCastException for any other root type.
   */
  @NonNull
  public static ItemLiveFeedTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveFeedTitleBinding((ConstraintLayout) rootView, btnMore, tvTitle);
    }
    // id still holds the id of the failed lookup, because the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
