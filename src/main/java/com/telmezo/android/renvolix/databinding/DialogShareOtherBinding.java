/*
 * Gives typed access to the views of the dialog_share_other layout, so callers never look them up
 * by id themselves. An instance comes from inflate, which builds the layout and passes its root on
 * to bind, or from bind directly on a view tree that was inflated elsewhere. bind resolves
 * thirteen children by id and throws NullPointerException naming the first one it cannot find. So
 * any binding that does exist has every field set, and none of them changes after construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSimpleSwitch;

public final class DialogShareOtherBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the layout root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogShareRv;

  @NonNull
  public final TextView shareAllFriend;

  @NonNull
  public final View shareDivider;

  @NonNull
  public final TextView shareEmptyUserTip;

  @NonNull
  public final TextView shareGiftReward;

  @NonNull
  public final TextView shareGiftReward2;

  @NonNull
  public final TextView shareGiftTitle;

  @NonNull
  public final TextView shareLimitTitle;

  @NonNull
  public final RecyclerView sharePlatform;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final KaraSimpleSwitch swAnonymous;

  @NonNull
  public final TextView txtAnonymous;

  @NonNull
  public final TextView txtAnonymousTips;

  /**
   * Private, so the only path to an instance is bind, which has already checked that every
   * argument is non-null.
   */
  private DialogShareOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogShareRv, @NonNull TextView shareAllFriend,
      @NonNull View shareDivider, @NonNull TextView shareEmptyUserTip,
      @NonNull TextView shareGiftReward, @NonNull TextView shareGiftReward2,
      @NonNull TextView shareGiftTitle, @NonNull TextView shareLimitTitle,
      @NonNull RecyclerView sharePlatform, @NonNull TextView shareTitle,
      @NonNull KaraSimpleSwitch swAnonymous, @NonNull TextView txtAnonymous,
      @NonNull TextView txtAnonymousTips) {
    this.rootView = rootView;
    this.dialogShareRv = dialogShareRv;
    this.shareAllFriend = shareAllFriend;
    this.shareDivider = shareDivider;
    this.shareEmptyUserTip = shareEmptyUserTip;
    this.shareGiftReward = shareGiftReward;
    this.shareGiftReward2 = shareGiftReward2;
    this.shareGiftTitle = shareGiftTitle;
    this.shareLimitTitle = shareLimitTitle;
    this.sharePlatform = sharePlatform;
    this.shareTitle = shareTitle;
    this.swAnonymous = swAnonymous;
    this.txtAnonymous = txtAnonymous;
    this.txtAnonymousTips = txtAnonymousTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it can supply the root's layout params,
    // while attaching is left to the step below; bind then works the same whether or not the root
    // was attached.
    View root = inflater.inflate(R.layout.dialog_share_other, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareOtherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A full pass returns from inside this block; any break skips that return and falls through to
    // the exception below, with id still holding the id that failed.
    missingId: {
      id = R.id.dialog_share_rv;
      RecyclerView dialogShareRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareRv == null) {
        break missingId;
      }

      id = R.id.share_all_friend;
      TextView shareAllFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareAllFriend == null) {
        break missingId;
      }

      id = R.id.share_divider;
      View shareDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareDivider == null) {
        break missingId;
      }

      id = R.id.share_empty_user_tip;
      TextView shareEmptyUserTip = ViewBindings.findChildViewById(rootView, id);
      if (shareEmptyUserTip == null) {
        break missingId;
      }

      id = R.id.share_gift_reward;
      TextView shareGiftReward = ViewBindings.findChildViewById(rootView, id);
      if (shareGiftReward == null) {
        break missingId;
      }

      id = R.id.share_gift_reward2;
      TextView shareGiftReward2 = ViewBindings.findChildViewById(rootView, id);
      if (shareGiftReward2 == null) {
        break missingId;
      }

      id = R.id.share_gift_title;
      TextView shareGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareGiftTitle == null) {
        break missingId;
      }

      id = R.id.share_limit_title;
      TextView shareLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareLimitTitle == null) {
        break missingId;
      }

      id = R.id.share_platform;
      RecyclerView sharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (sharePlatform == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.sw_anonymous;
      KaraSimpleSwitch swAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (swAnonymous == null) {
        break missingId;
      }

      id = R.id.txt_anonymous;
      TextView txtAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (txtAnonymous == null) {
        break missingId;
      }

      id = R.id.txt_anonymous_tips;
      TextView txtAnonymousTips = ViewBindings.findChildViewById(rootView, id);
      if (txtAnonymousTips == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameters exactly, since several
      // neighbours share the TextView type and a swap would still compile.
      return new DialogShareOtherBinding((RelativeLayout) rootView, dialogShareRv, shareAllFriend,
          shareDivider, shareEmptyUserTip, shareGiftReward, shareGiftReward2, shareGiftTitle,
          shareLimitTitle, sharePlatform, shareTitle, swAnonymous, txtAnonymous, txtAnonymousTips);
    }
    // Example: if share_title is absent, id equals R.id.share_title when the break fires,
    // getResourceName gives a name of the form package:id/share_title, and the message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
