/*
 * Wraps a view inflated from the item_widget_recommend_live layout and exposes twenty-two required
 * children as typed final fields, several of them LottieAnimationView or TextView pairs grouped
 * under LinearLayout containers. The two inflate overloads inflate the layout without attaching
 * it, add it to the parent only on request, and then hand the root to bind. bind checks each id in
 * a fixed alphabetical order and throws on the first missing one, naming it by resource name. When
 * every id resolves, it casts the root to LiveRecommendWidget and passes it with all children to
 * the private constructor. The binding holds only these references and never reassigns them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.discover.LiveRecommendWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemWidgetRecommendLiveBinding implements ViewBinding {
  @NonNull
  private final LiveRecommendWidget rootView_;

  @NonNull
  public final AvatarView itemRecommendAvatar;

  @NonNull
  public final RelativeLayout itemRecommendAvatarFl;

  @NonNull
  public final TextView itemRecommendContent;

  @NonNull
  public final RelativeLayout itemRecommendFlAvatar;

  @NonNull
  public final ImageView itemRecommendFollow;

  @NonNull
  public final LottieAnimationView itemRecommendKtvRoomEnter;

  @NonNull
  public final RelativeLayout itemRecommendLiveContainer;

  @NonNull
  public final RoundCornerImageView itemRecommendLiveCover;

  @NonNull
  public final LinearLayout itemRecommendLiveLayout;

  @NonNull
  public final UserMarkWidgetViewGroup itemRecommendName;

  @NonNull
  public final RelativeLayout itemRecommendNameContainer;

  @NonNull
  public final TextView itemRecommendNameTag;

  @NonNull
  public final TextView itemRecommendRoomAvatarTag;

  @NonNull
  public final TextView itemRecommendThirdPartInfo;

  @NonNull
  public final TextView itemRecommendUserRecReason;

  @NonNull
  public final LinearLayout recommendCurrentSing;

  @NonNull
  public final LottieAnimationView recommendCurrentSingAnimate;

  @NonNull
  public final TextView recommendCurrentSingText;

  @NonNull
  public final LinearLayout recommendLiveEnter;

  @NonNull
  public final LottieAnimationView recommendLiveEnterAnimate;

  @NonNull
  public final TextView recommendLiveEnterText;

  @NonNull
  public final TextView recommendLiveName;

  /**
   * Field alias of the root, identical to rootView_, for callers that read the root as a field
   * instead of through getRoot.
   */
  @NonNull
  public final LiveRecommendWidget rootView;

  /**
   * Only bind calls this, after confirming all twenty-two children exist; the argument order must
   * match the call in bind exactly, since many parameters share a type and a swap would still
   * compile.
   */
  private ItemWidgetRecommendLiveBinding(@NonNull LiveRecommendWidget rootView_,
      @NonNull AvatarView itemRecommendAvatar, @NonNull RelativeLayout itemRecommendAvatarFl,
      @NonNull TextView itemRecommendContent, @NonNull RelativeLayout itemRecommendFlAvatar,
      @NonNull ImageView itemRecommendFollow,
      @NonNull LottieAnimationView itemRecommendKtvRoomEnter,
      @NonNull RelativeLayout itemRecommendLiveContainer,
      @NonNull RoundCornerImageView itemRecommendLiveCover,
      @NonNull LinearLayout itemRecommendLiveLayout,
      @NonNull UserMarkWidgetViewGroup itemRecommendName,
      @NonNull RelativeLayout itemRecommendNameContainer, @NonNull TextView itemRecommendNameTag,
      @NonNull TextView itemRecommendRoomAvatarTag, @NonNull TextView itemRecommendThirdPartInfo,
      @NonNull TextView itemRecommendUserRecReason, @NonNull LinearLayout recommendCurrentSing,
      @NonNull LottieAnimationView recommendCurrentSingAnimate,
      @NonNull TextView recommendCurrentSingText, @NonNull LinearLayout recommendLiveEnter,
      @NonNull LottieAnimationView recommendLiveEnterAnimate,
      @NonNull TextView recommendLiveEnterText, @NonNull TextView recommendLiveName,
      @NonNull LiveRecommendWidget rootView) {
    this.rootView_ = rootView_;
    this.itemRecommendAvatar = itemRecommendAvatar;
    this.itemRecommendAvatarFl = itemRecommendAvatarFl;
    this.itemRecommendContent = itemRecommendContent;
    this.itemRecommendFlAvatar = itemRecommendFlAvatar;
    this.itemRecommendFollow = itemRecommendFollow;
    this.itemRecommendKtvRoomEnter = itemRecommendKtvRoomEnter;
    this.itemRecommendLiveContainer = itemRecommendLiveContainer;
    this.itemRecommendLiveCover = itemRecommendLiveCover;
    this.itemRecommendLiveLayout = itemRecommendLiveLayout;
    this.itemRecommendName = itemRecommendName;
    this.itemRecommendNameContainer = itemRecommendNameContainer;
    this.itemRecommendNameTag = itemRecommendNameTag;
    this.itemRecommendRoomAvatarTag = itemRecommendRoomAvatarTag;
    this.itemRecommendThirdPartInfo = itemRecommendThirdPartInfo;
    this.itemRecommendUserRecReason = itemRecommendUserRecReason;
    this.recommendCurrentSing = recommendCurrentSing;
    this.recommendCurrentSingAnimate = recommendCurrentSingAnimate;
    this.recommendCurrentSingText = recommendCurrentSingText;
    this.recommendLiveEnter = recommendLiveEnter;
    this.recommendLiveEnterAnimate = recommendLiveEnterAnimate;
    this.recommendLiveEnterText = recommendLiveEnterText;
    this.recommendLiveName = recommendLiveName;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveRecommendWidget getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemWidgetRecommendLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root has no parent
    // layout params and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetRecommendLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; a non-null parent only supplies layout params for the
    // root, which keeps the inflated root, not the parent, as the value bound below.
    View root = inflater.inflate(R.layout.item_widget_recommend_live, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null; callers asking
      // to attach must supply a parent.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws while the root is already in the
    // parent's hierarchy.
    return bind(root);
  }

  /**
   * rootView must be the root of item_widget_recommend_live; after all children resolve it is cast
   * to LiveRecommendWidget, and a different type throws ClassCastException.
   */
  @NonNull
  public static ItemWidgetRecommendLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, skipping
    // the constructor call and landing on the throw below. Example: if both
    // recommend_current_sing_text and recommend_live_name are absent, lookups run in order until
    // recommend_current_sing_text returns null, so only that id is reported and the later one is
    // never tried.
    missingId: {
      id = R.id.item_recommend_avatar;
      // findChildViewById searches the views under rootView, not rootView itself; its generic
      // result is cast to AvatarView here, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id path.
      AvatarView itemRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_avatar_fl;
      RelativeLayout itemRecommendAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendAvatarFl == null) {
        break missingId;
      }

      id = R.id.item_recommend_content;
      TextView itemRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendContent == null) {
        break missingId;
      }

      id = R.id.item_recommend_fl_avatar;
      RelativeLayout itemRecommendFlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendFlAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_follow;
      ImageView itemRecommendFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendFollow == null) {
        break missingId;
      }

      id = R.id.item_recommend_ktv_room_enter;
      // Three LottieAnimationView children are required in this layout (this one,
      // recommendCurrentSingAnimate and recommendLiveEnterAnimate), and each must be found like
      // the plain views or bind fails.
      LottieAnimationView itemRecommendKtvRoomEnter = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendKtvRoomEnter == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_container;
      RelativeLayout itemRecommendLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_cover;
      RoundCornerImageView itemRecommendLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveCover == null) {
        break missingId;
      }

      id = R.id.item_recommend_live_layout;
      LinearLayout itemRecommendLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveLayout == null) {
        break missingId;
      }

      id = R.id.item_recommend_name;
      UserMarkWidgetViewGroup itemRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendName == null) {
        break missingId;
      }

      id = R.id.item_recommend_name_container;
      RelativeLayout itemRecommendNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendNameContainer == null) {
        break missingId;
      }

      id = R.id.item_recommend_name_tag;
      TextView itemRecommendNameTag = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendNameTag == null) {
        break missingId;
      }

      id = R.id.item_recommend_room_avatar_tag;
      TextView itemRecommendRoomAvatarTag = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendRoomAvatarTag == null) {
        break missingId;
      }

      id = R.id.item_recommend_third_part_info;
      TextView itemRecommendThirdPartInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendThirdPartInfo == null) {
        break missingId;
      }

      id = R.id.item_recommend_user_rec_reason;
      TextView itemRecommendUserRecReason = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendUserRecReason == null) {
        break missingId;
      }

      // The recommend_ ids come after all item_recommend_ ids because lookups follow alphabetical
      // order of the id names.
      id = R.id.recommend_current_sing;
      LinearLayout recommendCurrentSing = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSing == null) {
        break missingId;
      }

      id = R.id.recommend_current_sing_animate;
      LottieAnimationView recommendCurrentSingAnimate = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSingAnimate == null) {
        break missingId;
      }

      id = R.id.recommend_current_sing_text;
      TextView recommendCurrentSingText = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSingText == null) {
        break missingId;
      }

      id = R.id.recommend_live_enter;
      LinearLayout recommendLiveEnter = ViewBindings.findChildViewById(rootView, id);
      if (recommendLiveEnter == null) {
        break missingId;
      }

      id = R.id.recommend_live_enter_animate;
      LottieAnimationView recommendLiveEnterAnimate = ViewBindings.findChildViewById(rootView, id);
      if (recommendLiveEnterAnimate == null) {
        break missingId;
      }

      id = R.id.recommend_live_enter_text;
      TextView recommendLiveEnterText = ViewBindings.findChildViewById(rootView, id);
      if (recommendLiveEnterText == null) {
        break missingId;
      }

      id = R.id.recommend_live_name;
      TextView recommendLiveName = ViewBindings.findChildViewById(rootView, id);
      if (recommendLiveName == null) {
        break missingId;
      }

      // The cast runs only once every lookup has succeeded, so a missing child is always reported
      // before a wrong root type.
      LiveRecommendWidget rootView_ = (LiveRecommendWidget) rootView;

      // rootView_ appears first and last in this call, filling both the private backing field and
      // the public rootView field.
      return new ItemWidgetRecommendLiveBinding(rootView_, itemRecommendAvatar, itemRecommendAvatarFl,
          itemRecommendContent, itemRecommendFlAvatar, itemRecommendFollow,
          itemRecommendKtvRoomEnter, itemRecommendLiveContainer, itemRecommendLiveCover,
          itemRecommendLiveLayout, itemRecommendName, itemRecommendNameContainer,
          itemRecommendNameTag, itemRecommendRoomAvatarTag, itemRecommendThirdPartInfo,
          itemRecommendUserRecReason, recommendCurrentSing, recommendCurrentSingAnimate,
          recommendCurrentSingText, recommendLiveEnter, recommendLiveEnterAnimate,
          recommendLiveEnterText, recommendLiveName, rootView_);
    }
    // Reached only through a break; id then holds the one id whose lookup returned null, and
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means bind never returns a binding with any null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
