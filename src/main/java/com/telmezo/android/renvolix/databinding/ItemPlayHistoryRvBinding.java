/*
 * Maps the item_play_history_rv layout to typed references to its views. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up five children by id and throws for
 * the first one that is absent. Otherwise it hands all of them to the private constructor. The
 * root, cast to RelativeLayout, is kept both as the private root and as itemMessage.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPlayHistoryRvBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as itemMessage, since bind passes the cast root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemMessage;

  @NonNull
  public final RoundCornerImageView playHistoryAvatar;

  @NonNull
  public final TextView playHistoryDesc;

  @NonNull
  public final TextView playHistoryHighquality;

  @NonNull
  public final TextView playHistoryName;

  @NonNull
  public final TextView playHistoryTime;

  /**
   * Private, so bind is the only way to create an instance, and by then every argument has passed
   * its null check.
   */
  private ItemPlayHistoryRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemMessage, @NonNull RoundCornerImageView playHistoryAvatar,
      @NonNull TextView playHistoryDesc, @NonNull TextView playHistoryHighquality,
      @NonNull TextView playHistoryName, @NonNull TextView playHistoryTime) {
    this.rootView = rootView;
    this.itemMessage = itemMessage;
    this.playHistoryAvatar = playHistoryAvatar;
    this.playHistoryDesc = playHistoryDesc;
    this.playHistoryHighquality = playHistoryHighquality;
    this.playHistoryName = playHistoryName;
    this.playHistoryTime = playHistoryTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayHistoryRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the root by hand when asked; a true flag therefore needs a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static ItemPlayHistoryRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_history_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayHistoryRvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.play_history_avatar;
      RoundCornerImageView playHistoryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryAvatar == null) {
        break missingId;
      }

      id = R.id.play_history_desc;
      TextView playHistoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryDesc == null) {
        break missingId;
      }

      id = R.id.play_history_highquality;
      TextView playHistoryHighquality = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryHighquality == null) {
        break missingId;
      }

      id = R.id.play_history_name;
      TextView playHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryName == null) {
        break missingId;
      }

      id = R.id.play_history_time;
      TextView playHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (playHistoryTime == null) {
        break missingId;
      }

      // There is no lookup for itemMessage because it is the root itself, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than the missing-view error.
      RelativeLayout itemMessage = (RelativeLayout) rootView;

      return new ItemPlayHistoryRvBinding((RelativeLayout) rootView, itemMessage, playHistoryAvatar,
          playHistoryDesc, playHistoryHighquality, playHistoryName, playHistoryTime);
    }
    // Reached only by a break, with id still holding the lookup that failed; if desc and time were
    // both absent, the message names desc because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
