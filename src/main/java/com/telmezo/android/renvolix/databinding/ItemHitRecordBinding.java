/*
 * Holds typed references to the four children of a list item layout with a ConstraintLayout root:
 * one RoundCornerImageView and three TextViews. Inflating and binding both end in bind, which
 * checks each child by ID in order and throws a NullPointerException naming the first one that is
 * absent.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemHitRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A different view class under this ID fails with ClassCastException during bind, not with the
   * missing-ID error.
   */
  @NonNull
  public final RoundCornerImageView itemHitMedal;

  @NonNull
  public final TextView itemHitName;

  @NonNull
  public final TextView itemHitRanking;

  @NonNull
  public final TextView itemHitTime;

  private ItemHitRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemHitMedal, @NonNull TextView itemHitName,
      @NonNull TextView itemHitRanking, @NonNull TextView itemHitTime) {
    this.rootView = rootView;
    this.itemHitMedal = itemHitMedal;
    this.itemHitName = itemHitName;
    this.itemHitRanking = itemHitRanking;
    this.itemHitTime = itemHitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the item root is returned rather than the parent; adding to the parent
    // happens before bind, and attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_hit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHitRecordBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup; when all four children are found, the block
    // returns and the throw below is never reached.
    missingId: {
      id = R.id.item_hit_medal;
      RoundCornerImageView itemHitMedal = ViewBindings.findChildViewById(rootView, id);
      if (itemHitMedal == null) {
        break missingId;
      }

      id = R.id.item_hit_name;
      TextView itemHitName = ViewBindings.findChildViewById(rootView, id);
      if (itemHitName == null) {
        break missingId;
      }

      id = R.id.item_hit_ranking;
      TextView itemHitRanking = ViewBindings.findChildViewById(rootView, id);
      if (itemHitRanking == null) {
        break missingId;
      }

      id = R.id.item_hit_time;
      TextView itemHitTime = ViewBindings.findChildViewById(rootView, id);
      if (itemHitTime == null) {
        break missingId;
      }

      return new ItemHitRecordBinding((ConstraintLayout) rootView, itemHitMedal, itemHitName,
          itemHitRanking, itemHitTime);
    }
    // getResourceName yields the package-qualified name, so the message points to the exact layout
    // ID that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
