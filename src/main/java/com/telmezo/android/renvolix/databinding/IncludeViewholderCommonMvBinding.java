/*
 * Binds the nineteen child views of the include_viewholder_common_mv layout, including three
 * ViewStub placeholders and two Space views, into final fields. inflate merges the layout into a
 * required parent and binds against that parent. Callers must therefore use an existing container,
 * not a detached view. bind looks the children up one by one in a fixed order and throws on the
 * first absent id. Otherwise it builds the binding through the private constructor, whose
 * parameter order mirrors that lookup order.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class IncludeViewholderCommonMvBinding implements ViewBinding {
  /**
   * After inflate this is the parent the layout's views were added to, not a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemDynamicMore;

  @NonNull
  public final TextView itemMicLabel;

  @NonNull
  public final AvatarView itemRecommendAvatar;

  @NonNull
  public final TextView itemRecommendContent;

  @NonNull
  public final TextView itemRecommendContentTopic;

  @NonNull
  public final ImageView itemRecommendFollow;

  @NonNull
  public final ImageView itemRecommendGender;

  @NonNull
  public final TextView itemRecommendMomentTime;

  /**
   * Typed as the project's UserMarkWidgetViewGroup. A view with this id of any other class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final UserMarkWidgetViewGroup itemRecommendName;

  @NonNull
  public final TextView itemRecommendNameTag;

  /**
   * A Space draws nothing and only reserves room in the layout.
   */
  @NonNull
  public final Space itemRecommendSetTopSpace;

  @NonNull
  public final TextView itemRecommendThirdPartInfo;

  @NonNull
  public final LinearLayout itemRecommendTopContainer;

  @NonNull
  public final TextView itemUserRecReason;

  @NonNull
  public final Space songRankSpace;

  /**
   * A ViewStub is a placeholder. Once it is inflated, the stub removes itself from its parent and
   * is replaced by the inflated layout, so this field keeps pointing at the detached stub, not at
   * the new content.
   */
  @NonNull
  public final ViewStub stubItemRecommendFlLock;

  @NonNull
  public final ViewStub stubItemRecommendSetTop;

  @NonNull
  public final ViewStub stubSongRank;

  @NonNull
  public final TextView tvRecommendTip;

  private IncludeViewholderCommonMvBinding(@NonNull View rootView,
      @NonNull ImageView itemDynamicMore, @NonNull TextView itemMicLabel,
      @NonNull AvatarView itemRecommendAvatar, @NonNull TextView itemRecommendContent,
      @NonNull TextView itemRecommendContentTopic, @NonNull ImageView itemRecommendFollow,
      @NonNull ImageView itemRecommendGender, @NonNull TextView itemRecommendMomentTime,
      @NonNull UserMarkWidgetViewGroup itemRecommendName, @NonNull TextView itemRecommendNameTag,
      @NonNull Space itemRecommendSetTopSpace, @NonNull TextView itemRecommendThirdPartInfo,
      @NonNull LinearLayout itemRecommendTopContainer, @NonNull TextView itemUserRecReason,
      @NonNull Space songRankSpace, @NonNull ViewStub stubItemRecommendFlLock,
      @NonNull ViewStub stubItemRecommendSetTop, @NonNull ViewStub stubSongRank,
      @NonNull TextView tvRecommendTip) {
    this.rootView = rootView;
    this.itemDynamicMore = itemDynamicMore;
    this.itemMicLabel = itemMicLabel;
    this.itemRecommendAvatar = itemRecommendAvatar;
    this.itemRecommendContent = itemRecommendContent;
    this.itemRecommendContentTopic = itemRecommendContentTopic;
    this.itemRecommendFollow = itemRecommendFollow;
    this.itemRecommendGender = itemRecommendGender;
    this.itemRecommendMomentTime = itemRecommendMomentTime;
    this.itemRecommendName = itemRecommendName;
    this.itemRecommendNameTag = itemRecommendNameTag;
    this.itemRecommendSetTopSpace = itemRecommendSetTopSpace;
    this.itemRecommendThirdPartInfo = itemRecommendThirdPartInfo;
    this.itemRecommendTopContainer = itemRecommendTopContainer;
    this.itemUserRecReason = itemUserRecReason;
    this.songRankSpace = songRankSpace;
    this.stubItemRecommendFlLock = stubItemRecommendFlLock;
    this.stubItemRecommendSetTop = stubItemRecommendSetTop;
    this.stubSongRank = stubSongRank;
    this.tvRecommendTip = tvRecommendTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeViewholderCommonMvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check happens before inflation, so a null parent leaves no half-added views behind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to it at once.
    // That is why bind receives parent rather than a returned view.
    inflater.inflate(R.layout.include_viewholder_common_mv, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeViewholderCommonMvBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Every lookup below either assigns a non-null view or breaks out. The only way past the block
    // is therefore the throw, with id set to the failed lookup.
    missingId: {
      id = R.id.item_dynamic_more;
      ImageView itemDynamicMore = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicMore == null) {
        break missingId;
      }

      id = R.id.item_mic_label;
      TextView itemMicLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemMicLabel == null) {
        break missingId;
      }

      id = R.id.item_recommend_avatar;
      // The target type comes from the variable: findChildViewById is generic, so a view with this
      // id but another class fails here as a ClassCastException.
      AvatarView itemRecommendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_content;
      TextView itemRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendContent == null) {
        break missingId;
      }

      id = R.id.item_recommend_content_topic;
      TextView itemRecommendContentTopic = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendContentTopic == null) {
        break missingId;
      }

      id = R.id.item_recommend_follow;
      ImageView itemRecommendFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendFollow == null) {
        break missingId;
      }

      id = R.id.item_recommend_gender;
      ImageView itemRecommendGender = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendGender == null) {
        break missingId;
      }

      id = R.id.item_recommend_moment_time;
      TextView itemRecommendMomentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMomentTime == null) {
        break missingId;
      }

      id = R.id.item_recommend_name;
      UserMarkWidgetViewGroup itemRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendName == null) {
        break missingId;
      }

      id = R.id.item_recommend_name_tag;
      TextView itemRecommendNameTag = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendNameTag == null) {
        break missingId;
      }

      id = R.id.item_recommend_set_top_space;
      Space itemRecommendSetTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendSetTopSpace == null) {
        break missingId;
      }

      id = R.id.item_recommend_third_part_info;
      TextView itemRecommendThirdPartInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendThirdPartInfo == null) {
        break missingId;
      }

      id = R.id.item_recommend_top_container;
      LinearLayout itemRecommendTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopContainer == null) {
        break missingId;
      }

      id = R.id.item_user_rec_reason;
      TextView itemUserRecReason = ViewBindings.findChildViewById(rootView, id);
      if (itemUserRecReason == null) {
        break missingId;
      }

      id = R.id.song_rank_space;
      Space songRankSpace = ViewBindings.findChildViewById(rootView, id);
      if (songRankSpace == null) {
        break missingId;
      }

      // Stubs are found only while still uninflated. A stub already inflated has left the tree, so
      // this lookup cannot return it.
      id = R.id.stub_item_recommend_fl_lock;
      ViewStub stubItemRecommendFlLock = ViewBindings.findChildViewById(rootView, id);
      if (stubItemRecommendFlLock == null) {
        break missingId;
      }

      id = R.id.stub_item_recommend_set_top;
      ViewStub stubItemRecommendSetTop = ViewBindings.findChildViewById(rootView, id);
      if (stubItemRecommendSetTop == null) {
        break missingId;
      }

      id = R.id.stub_song_rank;
      ViewStub stubSongRank = ViewBindings.findChildViewById(rootView, id);
      if (stubSongRank == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tip;
      TextView tvRecommendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTip == null) {
        break missingId;
      }

      // The nineteen arguments must stay in constructor order. Many neighbours share TextView,
      // ImageView, Space or ViewStub, so a swapped pair would compile and silently bind the wrong
      // view to a field.
      return new IncludeViewholderCommonMvBinding((View) rootView, itemDynamicMore, itemMicLabel,
          itemRecommendAvatar, itemRecommendContent, itemRecommendContentTopic, itemRecommendFollow,
          itemRecommendGender, itemRecommendMomentTime, itemRecommendName, itemRecommendNameTag,
          itemRecommendSetTopSpace, itemRecommendThirdPartInfo, itemRecommendTopContainer,
          itemUserRecReason, songRankSpace, stubItemRecommendFlLock, stubItemRecommendSetTop,
          stubSongRank, tvRecommendTip);
    }
    // For example, if stub_song_rank is absent, the lookups before it all succeed, id equals
    // R.id.stub_song_rank, and the message ends with its name, of the form
    // package:id/stub_song_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
