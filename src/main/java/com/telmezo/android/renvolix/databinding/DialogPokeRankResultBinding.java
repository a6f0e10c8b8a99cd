/*
 * Exposes the dialog_poke_rank_result layout through ten typed child fields plus its root: three
 * RoundCornerImageView fields and seven TextView fields. Both inflate overloads end in bind, which
 * resolves the ids in the order they are written. bind stops at the first missing id and throws;
 * otherwise it hands all ten views to the private constructor.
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

public final class DialogPokeRankResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RoundCornerImageView is an app widget, so the layout must declare it, or a subclass, at this
   * id. Otherwise bind's typed assignment throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView bronzeUserAvatar;

  @NonNull
  public final TextView bronzeUserName;

  @NonNull
  public final RoundCornerImageView goldUserAvatar;

  @NonNull
  public final TextView goldUserName;

  /**
   * The field name follows the got_to_detail id. Renaming the field alone leaves bind's lookup
   * unchanged, so the id and the layout have to change together with it.
   */
  @NonNull
  public final TextView gotToDetail;

  @NonNull
  public final TextView rankDate;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final RoundCornerImageView silverUserAvatar;

  @NonNull
  public final TextView silverUserName;

  @NonNull
  public final TextView skip;

  /**
   * Private and called only from bind, with views already checked for null. It performs no checks
   * itself.
   */
  private DialogPokeRankResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView bronzeUserAvatar, @NonNull TextView bronzeUserName,
      @NonNull RoundCornerImageView goldUserAvatar, @NonNull TextView goldUserName,
      @NonNull TextView gotToDetail, @NonNull TextView rankDate, @NonNull TextView rankTitle,
      @NonNull RoundCornerImageView silverUserAvatar, @NonNull TextView silverUserName,
      @NonNull TextView skip) {
    this.rootView = rootView;
    this.bronzeUserAvatar = bronzeUserAvatar;
    this.bronzeUserName = bronzeUserName;
    this.goldUserAvatar = goldUserAvatar;
    this.goldUserName = goldUserName;
    this.gotToDetail = gotToDetail;
    this.rankDate = rankDate;
    this.rankTitle = rankTitle;
    this.silverUserAvatar = silverUserAvatar;
    this.silverUserName = silverUserName;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPokeRankResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only, and attaching is done here when attachToParent is true,
   * which then needs a non-null parent. bind always receives the inflated root.
   */
  @NonNull
  public static DialogPokeRankResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_poke_rank_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout only when building the binding, after all ten ids are
   * found. A wrong root type therefore surfaces as ClassCastException, not as the missing-id
   * message.
   */
  @NonNull
  public static DialogPokeRankResultBinding bind(@NonNull View rootView) {
    int id;
    // Example: if bronze_user_name and skip are both missing, the second check breaks first with
    // id set to bronze_user_name, so only that name appears in the message.
    missingId: {
      id = R.id.bronze_user_avatar;
      RoundCornerImageView bronzeUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bronzeUserAvatar == null) {
        break missingId;
      }

      id = R.id.bronze_user_name;
      TextView bronzeUserName = ViewBindings.findChildViewById(rootView, id);
      if (bronzeUserName == null) {
        break missingId;
      }

      id = R.id.gold_user_avatar;
      RoundCornerImageView goldUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (goldUserAvatar == null) {
        break missingId;
      }

      id = R.id.gold_user_name;
      TextView goldUserName = ViewBindings.findChildViewById(rootView, id);
      if (goldUserName == null) {
        break missingId;
      }

      id = R.id.got_to_detail;
      TextView gotToDetail = ViewBindings.findChildViewById(rootView, id);
      if (gotToDetail == null) {
        break missingId;
      }

      id = R.id.rank_date;
      TextView rankDate = ViewBindings.findChildViewById(rootView, id);
      if (rankDate == null) {
        break missingId;
      }

      id = R.id.rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.silver_user_avatar;
      RoundCornerImageView silverUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (silverUserAvatar == null) {
        break missingId;
      }

      id = R.id.silver_user_name;
      TextView silverUserName = ViewBindings.findChildViewById(rootView, id);
      if (silverUserName == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new DialogPokeRankResultBinding((ConstraintLayout) rootView, bronzeUserAvatar,
          bronzeUserName, goldUserAvatar, goldUserName, gotToDetail, rankDate, rankTitle,
          silverUserAvatar, silverUserName, skip);
    }
    // The id is converted to its resource name for the message. The exception is unchecked, so
    // callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
