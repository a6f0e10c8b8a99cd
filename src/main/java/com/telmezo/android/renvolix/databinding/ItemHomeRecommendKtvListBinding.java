/*
 * Binds the views of the item_home_recommend_ktv_list layout to typed fields, so callers can reach
 * each child without their own findViewById calls. inflate builds the view tree from the layout
 * and hands its root to bind. bind looks up every required child in a fixed order, binds the
 * included carriage layout through that layout's own binding class, and passes everything to the
 * private constructor. If any lookup returns null, bind stops there and throws with the resource
 * name of the missing id. Every field is final, so one instance stays tied to the single view tree
 * it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundConstraintLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.RoundRelativeLayout;

/**
 * Instances come only from bind, since the constructor is private, and every field refers into the
 * tree under rootView.
 */
public final class ItemHomeRecommendKtvListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the given view to RoundRelativeLayout
   * before building this object, so a root of another type fails with ClassCastException and no
   * instance is created.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final View feedPetCover;

  @NonNull
  public final ImageView feedPetCoverCover;

  @NonNull
  public final View feedPetCoverLine;

  @NonNull
  public final RoundCornerImageView feedPetCoverPet;

  /**
   * Holds a binding object for the included carriage layout rather than a plain view. bind builds
   * it from the view found under include_ktv_christmas_carriage_layout, so its own fields reach
   * that layout's children.
   */
  @NonNull
  public final IncludeKtvChristmasCarriageLayoutBinding includeKtvChristmasCarriageLayout;

  @NonNull
  public final LinearLayout itemRecommendLabelContainer;

  @NonNull
  public final ImageView itemRecommendLiveLeftIcon;

  @NonNull
  public final LinearLayout recommendCurrentSing;

  @NonNull
  public final ImageView recommendCurrentSingAnimate;

  @NonNull
  public final TextView recommendCurrentSingText;

  @NonNull
  public final TextView recommendKtvActive;

  @NonNull
  public final LinearLayout recommendKtvBankLl;

  @NonNull
  public final TextView recommendKtvBankTv;

  @NonNull
  public final TextView recommendKtvBankTvContent;

  @NonNull
  public final RoundCornerImageView recommendKtvBg;

  @NonNull
  public final TextView recommendKtvCurrentPeopleCount;

  @NonNull
  public final ImageView recommendKtvKtvLevel;

  @NonNull
  public final LinearLayout recommendKtvLabelText;

  @NonNull
  public final TextView recommendKtvLabelTextBottom;

  @NonNull
  public final TextView recommendKtvLabelTextTop;

  @NonNull
  public final TextView recommendKtvName;

  @NonNull
  public final TextView recommendKtvOwnerName;

  @NonNull
  public final RelativeLayout recommendKtvOwnerNameContainer;

  @NonNull
  public final TextView recommendKtvTag;

  @NonNull
  public final RoundCornerImageView recommendKtvTop;

  @NonNull
  public final RoundConstraintLayout recommendNameContainer;

  @NonNull
  public final ImageView recommendRoomAnimate;

  @NonNull
  public final TextView recommendRoomAvatarTag;

  @NonNull
  public final FlexboxLayout recommendRoomFlex;

  @NonNull
  public final GradientTextView recommendRoomMatchTag;

  @NonNull
  public final TextView recommendRoomRadioLabel;

  @NonNull
  public final TextView recommendRoomRadioRank;

  /**
   * Same object as rootView. bind fills it with the root itself, cast to RoundRelativeLayout,
   * because ViewBindings.findChildViewById searches only below the root and could not find an id
   * set on the root.
   */
  @NonNull
  public final RoundRelativeLayout recommendRoomRoot;

  @NonNull
  public final TextView recommendRoomSignedTag;

  @NonNull
  public final TextView recommendRoomUnlogin;

  /**
   * Held as a ViewStub and never inflated in this class. bind only requires that a view with this
   * id is present in the tree when it runs.
   */
  @NonNull
  public final ViewStub stubFeedPetCover;

  /**
   * Only stores references. bind has already checked that each one is non-null, so the constructor
   * does no checks of its own.
   */
  private ItemHomeRecommendKtvListBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull View feedPetCover, @NonNull ImageView feedPetCoverCover,
      @NonNull View feedPetCoverLine, @NonNull RoundCornerImageView feedPetCoverPet,
      @NonNull IncludeKtvChristmasCarriageLayoutBinding includeKtvChristmasCarriageLayout,
      @NonNull LinearLayout itemRecommendLabelContainer, @NonNull ImageView itemRecommendLiveLeftIcon,
      @NonNull LinearLayout recommendCurrentSing, @NonNull ImageView recommendCurrentSingAnimate,
      @NonNull TextView recommendCurrentSingText, @NonNull TextView recommendKtvActive,
      @NonNull LinearLayout recommendKtvBankLl, @NonNull TextView recommendKtvBankTv,
      @NonNull TextView recommendKtvBankTvContent, @NonNull RoundCornerImageView recommendKtvBg,
      @NonNull TextView recommendKtvCurrentPeopleCount, @NonNull ImageView recommendKtvKtvLevel,
      @NonNull LinearLayout recommendKtvLabelText, @NonNull TextView recommendKtvLabelTextBottom,
      @NonNull TextView recommendKtvLabelTextTop, @NonNull TextView recommendKtvName,
      @NonNull TextView recommendKtvOwnerName, @NonNull RelativeLayout recommendKtvOwnerNameContainer,
      @NonNull TextView recommendKtvTag, @NonNull RoundCornerImageView recommendKtvTop,
      @NonNull RoundConstraintLayout recommendNameContainer, @NonNull ImageView recommendRoomAnimate,
      @NonNull TextView recommendRoomAvatarTag, @NonNull FlexboxLayout recommendRoomFlex,
      @NonNull GradientTextView recommendRoomMatchTag, @NonNull TextView recommendRoomRadioLabel,
      @NonNull TextView recommendRoomRadioRank, @NonNull RoundRelativeLayout recommendRoomRoot,
      @NonNull TextView recommendRoomSignedTag, @NonNull TextView recommendRoomUnlogin,
      @NonNull ViewStub stubFeedPetCover) {
    this.rootView = rootView;
    this.feedPetCover = feedPetCover;
    this.feedPetCoverCover = feedPetCoverCover;
    this.feedPetCoverLine = feedPetCoverLine;
    this.feedPetCoverPet = feedPetCoverPet;
    this.includeKtvChristmasCarriageLayout = includeKtvChristmasCarriageLayout;
    this.itemRecommendLabelContainer = itemRecommendLabelContainer;
    this.itemRecommendLiveLeftIcon = itemRecommendLiveLeftIcon;
    this.recommendCurrentSing = recommendCurrentSing;
    this.recommendCurrentSingAnimate = recommendCurrentSingAnimate;
    this.recommendCurrentSingText = recommendCurrentSingText;
    this.recommendKtvActive = recommendKtvActive;
    this.recommendKtvBankLl = recommendKtvBankLl;
    this.recommendKtvBankTv = recommendKtvBankTv;
    this.recommendKtvBankTvContent = recommendKtvBankTvContent;
    this.recommendKtvBg = recommendKtvBg;
    this.recommendKtvCurrentPeopleCount = recommendKtvCurrentPeopleCount;
    this.recommendKtvKtvLevel = recommendKtvKtvLevel;
    this.recommendKtvLabelText = recommendKtvLabelText;
    this.recommendKtvLabelTextBottom = recommendKtvLabelTextBottom;
    this.recommendKtvLabelTextTop = recommendKtvLabelTextTop;
    this.recommendKtvName = recommendKtvName;
    this.recommendKtvOwnerName = recommendKtvOwnerName;
    this.recommendKtvOwnerNameContainer = recommendKtvOwnerNameContainer;
    this.recommendKtvTag = recommendKtvTag;
    this.recommendKtvTop = recommendKtvTop;
    this.recommendNameContainer = recommendNameContainer;
    this.recommendRoomAnimate = recommendRoomAnimate;
    this.recommendRoomAvatarTag = recommendRoomAvatarTag;
    this.recommendRoomFlex = recommendRoomFlex;
    this.recommendRoomMatchTag = recommendRoomMatchTag;
    this.recommendRoomRadioLabel = recommendRoomRadioLabel;
    this.recommendRoomRadioRank = recommendRoomRadioRank;
    this.recommendRoomRoot = recommendRoomRoot;
    this.recommendRoomSignedTag = recommendRoomSignedTag;
    this.recommendRoomUnlogin = recommendRoomUnlogin;
    this.stubFeedPetCover = stubFeedPetCover;
  }

  /**
   * Returns the same RoundRelativeLayout that bind received, which recommendRoomRoot also holds.
   */
  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static ItemHomeRecommendKtvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemHomeRecommendKtvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but attachToRoot false, so LayoutInflater builds the root's layout
    // params from the parent without adding it. The explicit addView below then attaches the root
    // only when asked. With a null parent, the root gets no parent-generated params.
    View root = inflater.inflate(R.layout.item_home_recommend_ktv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so freshly inflated trees and existing views go through the
    // same checks.
    return bind(root);
  }

  /**
   * Works on an already inflated tree. The view must be a RoundRelativeLayout whose descendants
   * carry every required id, and the returned binding keeps those children, so no lookup is
   * repeated later.
   */
  @NonNull
  public static ItemHomeRecommendKtvListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below while id still
    // holds the failing resource id. Only a pass with every lookup succeeding reaches the return
    // inside it.
    missingId: {
      id = R.id.feedPetCover;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup; otherwise it
      // searches the subtrees of its children, not the root itself. The generic result is cast to
      // the declared type, so a view of the wrong class with this id ends in ClassCastException
      // rather than the missing-view error.
      View feedPetCover = ViewBindings.findChildViewById(rootView, id);
      if (feedPetCover == null) {
        break missingId;
      }

      id = R.id.feedPetCoverCover;
      ImageView feedPetCoverCover = ViewBindings.findChildViewById(rootView, id);
      if (feedPetCoverCover == null) {
        break missingId;
      }

      id = R.id.feedPetCoverLine;
      View feedPetCoverLine = ViewBindings.findChildViewById(rootView, id);
      if (feedPetCoverLine == null) {
        break missingId;
      }

      id = R.id.feedPetCoverPet;
      RoundCornerImageView feedPetCoverPet = ViewBindings.findChildViewById(rootView, id);
      if (feedPetCoverPet == null) {
        break missingId;
      }

      // Finding the include's root here only shows that the included view is present. Its inner
      // views are checked by IncludeKtvChristmasCarriageLayoutBinding.bind in the next step.
      id = R.id.include_ktv_christmas_carriage_layout;
      View includeKtvChristmasCarriageLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeKtvChristmasCarriageLayout == null) {
        break missingId;
      }
      // Nothing here catches what this bind throws, so a failure inside the include stops this
      // bind before the later lookups run.
      IncludeKtvChristmasCarriageLayoutBinding binding_includeKtvChristmasCarriageLayout = IncludeKtvChristmasCarriageLayoutBinding.bind(includeKtvChristmasCarriageLayout);

      id = R.id.itemRecommendLabelContainer;
      LinearLayout itemRecommendLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLabelContainer == null) {
        break missingId;
      }

      id = R.id.itemRecommendLiveLeftIcon;
      ImageView itemRecommendLiveLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveLeftIcon == null) {
        break missingId;
      }

      id = R.id.recommend_current_sing;
      LinearLayout recommendCurrentSing = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSing == null) {
        break missingId;
      }

      id = R.id.recommend_current_sing_animate;
      ImageView recommendCurrentSingAnimate = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSingAnimate == null) {
        break missingId;
      }

      id = R.id.recommend_current_sing_text;
      TextView recommendCurrentSingText = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSingText == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_active;
      TextView recommendKtvActive = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvActive == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_ll;
      LinearLayout recommendKtvBankLl = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankLl == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_tv;
      TextView recommendKtvBankTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankTv == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_tv_content;
      TextView recommendKtvBankTvContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankTvContent == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bg;
      RoundCornerImageView recommendKtvBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBg == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_current_people_count;
      TextView recommendKtvCurrentPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvCurrentPeopleCount == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_ktv_level;
      ImageView recommendKtvKtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvKtvLevel == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_label_text;
      LinearLayout recommendKtvLabelText = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvLabelText == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_label_text_bottom;
      TextView recommendKtvLabelTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvLabelTextBottom == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_label_text_top;
      TextView recommendKtvLabelTextTop = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvLabelTextTop == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_name;
      TextView recommendKtvName = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvName == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_owner_name;
      TextView recommendKtvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvOwnerName == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_owner_name_container;
      RelativeLayout recommendKtvOwnerNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvOwnerNameContainer == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_tag;
      TextView recommendKtvTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvTag == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_top;
      RoundCornerImageView recommendKtvTop = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvTop == null) {
        break missingId;
      }

      id = R.id.recommend_name_container;
      RoundConstraintLayout recommendNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendNameContainer == null) {
        break missingId;
      }

      id = R.id.recommend_room_animate;
      ImageView recommendRoomAnimate = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomAnimate == null) {
        break missingId;
      }

      id = R.id.recommend_room_avatar_tag;
      TextView recommendRoomAvatarTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomAvatarTag == null) {
        break missingId;
      }

      id = R.id.recommend_room_flex;
      FlexboxLayout recommendRoomFlex = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomFlex == null) {
        break missingId;
      }

      id = R.id.recommend_room_match_tag;
      GradientTextView recommendRoomMatchTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomMatchTag == null) {
        break missingId;
      }

      id = R.id.recommend_room_radio_label;
      TextView recommendRoomRadioLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomRadioLabel == null) {
        break missingId;
      }

      id = R.id.recommend_room_radio_rank;
      TextView recommendRoomRadioRank = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomRadioRank == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this cast comes before the remaining lookups. For
      // example, binding a plain RelativeLayout whose earlier ids are all present throws
      // ClassCastException here, not the NullPointerException below.
      RoundRelativeLayout recommendRoomRoot = (RoundRelativeLayout) rootView;

      id = R.id.recommend_room_signed_tag;
      TextView recommendRoomSignedTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomSignedTag == null) {
        break missingId;
      }

      id = R.id.recommend_room_unlogin;
      TextView recommendRoomUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomUnlogin == null) {
        break missingId;
      }

      // Last required lookup. The order of these lookups decides which id is reported when several
      // are missing, since only the first failure is named.
      id = R.id.stubFeedPetCover;
      ViewStub stubFeedPetCover = ViewBindings.findChildViewById(rootView, id);
      if (stubFeedPetCover == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so any change to the parameters has to
      // be matched here. rootView is cast again for the root field, giving the same object as
      // recommendRoomRoot.
      return new ItemHomeRecommendKtvListBinding((RoundRelativeLayout) rootView, feedPetCover,
          feedPetCoverCover, feedPetCoverLine, feedPetCoverPet,
          binding_includeKtvChristmasCarriageLayout, itemRecommendLabelContainer,
          itemRecommendLiveLeftIcon, recommendCurrentSing, recommendCurrentSingAnimate,
          recommendCurrentSingText, recommendKtvActive, recommendKtvBankLl, recommendKtvBankTv,
          recommendKtvBankTvContent, recommendKtvBg, recommendKtvCurrentPeopleCount,
          recommendKtvKtvLevel, recommendKtvLabelText, recommendKtvLabelTextBottom,
          recommendKtvLabelTextTop, recommendKtvName, recommendKtvOwnerName,
          recommendKtvOwnerNameContainer, recommendKtvTag, recommendKtvTop, recommendNameContainer,
          recommendRoomAnimate, recommendRoomAvatarTag, recommendRoomFlex, recommendRoomMatchTag,
          recommendRoomRadioLabel, recommendRoomRadioRank, recommendRoomRoot, recommendRoomSignedTag,
          recommendRoomUnlogin, stubFeedPetCover);
    }
    // This is reached only through a break above. getResourceName gives the package:type/entry
    // form, for example "com.telmezo.android.renvolix:id/recommend_ktv_name" when that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause. The
    // message joins the fixed prefix to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
