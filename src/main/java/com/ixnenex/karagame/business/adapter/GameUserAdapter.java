/*
 * Shows room players in a RecyclerView, one row per RoomUser. Each bind restyles the row from the
 * user's reward, crown count, rank and UserStatus. Views are looked up by id on every bind, and
 * visibility and backgrounds are set in both branches because recycled rows keep what the previous
 * user left. The total user count is passed down because the crown rule changes above four users.
 * Avatar clicks reach the given listener through GameUserAdapter$UserHolder$AvatarClickListener.
 */
package com.ixnenex.karagame.business.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnenex.android.lib_karagame.R;
import com.ixnenex.karagame.business.entity.LifeInfo;
import com.ixnenex.karagame.business.entity.RoomUser;
import com.ixnenex.karagame.business.entity.UserInfo;
import com.ixnenex.karagame.business.entity.UserStatus;
import com.ixnenex.karagame.common.image.ImageLoader;
import com.ixnenex.karagame.common.util.StatusBarUtils;

import java.util.List;

public final class GameUserAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private ItemClickListener listener;
  /**
   * Read live by getItemCount and binding, so callers must notify the adapter after changing this
   * list.
   */
  private List<RoomUser> users;
  
  public GameUserAdapter(List<RoomUser> users, ItemClickListener listener)
  {
    this.users = users;
    this.listener = listener;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kg_item_game_user_rv, parent, false);
    return (RecyclerView.ViewHolder)new UserHolder(view);
  }
  
  @Override
  public int getItemCount()
  {
    return this.users.size();
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    if ((holder instanceof UserHolder)) {
      ((UserHolder)holder).bindUser((RoomUser)this.users.get(position), position, this.users.size(), this.listener);
    }
  }
  
  public static final class UserHolder
    extends RecyclerView.ViewHolder
  {
    /**
     * Null when kg_avatar_rotate_bg is not an AnimationDrawable; the Sing branch checks for null
     * before starting it.
     */
    private final AnimationDrawable ringAnimation;
    
    public UserHolder(View itemView)
    {
      super(itemView);
      Context context = itemView.getContext();
      Drawable ringDrawable = context.getResources().getDrawable(R.drawable.kg_avatar_rotate_bg);
      this.ringAnimation = (AnimationDrawable)(!(ringDrawable instanceof AnimationDrawable) ? null : ringDrawable);
    }
    
    public final void bindUser(RoomUser roomUser, int position, int userCount, ItemClickListener listener)
    {
      View itemView = this.itemView;
      UserInfo userInfo = roomUser.getUserInfo();
      // A RoomUser without UserInfo returns at once, so the recycled row keeps whatever it last
      // showed.
      if (userInfo == null) {
        return;
      }
      LifeInfo lifeInfo = roomUser.getLifeInfo();
      Integer userIReward;
      if (lifeInfo != null) {
        userIReward = lifeInfo.getReward();
      } else {
        userIReward = null;
      }
      // With more than four users, rewards 0, 1 and 2 get gold, silver and copper crown
      // backgrounds; with four or fewer, only reward 0 gets one. For example, reward 1 gets
      // kg_match_silvercrown with 5 users and no background with 4. A missing LifeInfo gives a
      // null reward, which counts as no crown.
      if (userCount > 4)
      {
        if ((userIReward != null) && (userIReward.intValue() == 0))
        {
          itemView.findViewById(R.id.game_user_crown).setVisibility(View.VISIBLE);
          itemView.findViewById(R.id.game_user_crown).setBackgroundResource(R.drawable.kg_match_crown);
        }
        else if ((userIReward != null) && (userIReward.intValue() == 1))
        {
          itemView.findViewById(R.id.game_user_crown).setVisibility(View.VISIBLE);
          itemView.findViewById(R.id.game_user_crown).setBackgroundResource(R.drawable.kg_match_silvercrown);
        }
        else if ((userIReward != null) && (userIReward.intValue() == 2))
        {
          itemView.findViewById(R.id.game_user_crown).setVisibility(View.VISIBLE);
          itemView.findViewById(R.id.game_user_crown).setBackgroundResource(R.drawable.kg_match_coppercrown);
        }
        else
        {
          itemView.findViewById(R.id.game_user_crown).setVisibility(View.GONE);
          itemView.findViewById(R.id.game_user_crown).setBackground((Drawable)null);
        }
      }
      else if ((userIReward != null) && (userIReward.intValue() == 0))
      {
        itemView.findViewById(R.id.game_user_crown).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.game_user_crown).setBackgroundResource(R.drawable.kg_match_crown);
      }
      else
      {
        itemView.findViewById(R.id.game_user_crown).setVisibility(View.GONE);
        itemView.findViewById(R.id.game_user_crown).setBackground((Drawable)null);
      }
      // Visibility is decided here, overriding the block above, which in effect only picks the
      // background. For example, reward 0 with crownCount 0 ends hidden with no background, and
      // reward 5 with crownCount 2 ends visible with the null background set above.
      if ((roomUser.getLifeInfo() != null) && (roomUser.getLifeInfo().getCrownCount() > 0))
      {
        itemView.findViewById(R.id.game_user_crown).setVisibility(View.VISIBLE);
      }
      else
      {
        itemView.findViewById(R.id.game_user_crown).setVisibility(View.GONE);
        itemView.findViewById(R.id.game_user_crown).setBackground((Drawable)null);
      }
      // The null check covers only a missing view; if game_user_avatar is not a SimpleDraweeView,
      // the cast throws ClassCastException.
      SimpleDraweeView avatarView = (SimpleDraweeView)itemView.findViewById(R.id.game_user_avatar);
      if (avatarView != null) {
        ImageLoader.loadImage((DraweeView)avatarView, userInfo.getAvatar(), 0, 0, null, 14, null);
      }
      LifeInfo rankInfo = roomUser.getLifeInfo();
      // The rank is displayed one-based: a stored rank of 0, or a missing LifeInfo, shows 1, and
      // rank 2 shows 3.
      int rank = (rankInfo != null ? rankInfo.getRank() : 0) + 1;
      ((TextView)itemView.findViewById(R.id.game_user_rank)).setText((CharSequence)String.valueOf(rank));
      ((SimpleDraweeView)itemView.findViewById(R.id.game_user_avatar)).setOnClickListener((View.OnClickListener)new GameUserAdapter$UserHolder$AvatarClickListener(userInfo, this, roomUser, userCount, listener));
      // Each bind changes roomUser by recording its current status as the last status.
      roomUser.setLastStatus(roomUser.getStatus());
      UserStatus status = roomUser.getStatus();
      // Any status except Crown clears the scale animations left by a Sing bind; those use
      // fillAfter and would otherwise keep the views enlarged.
      if (status != UserStatus.Crown) {
        itemView.findViewById(R.id.game_user_avatar).clearAnimation();
        itemView.findViewById(R.id.game_user_rank).clearAnimation();
      }
      // A null status throws NullPointerException here, because a switch on an enum reads its
      // ordinal.
      switch (status)
      {
      case Normal: 
      {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        Context context = itemView.getContext();
        // Normal, Grab and Evict rows are 53 dp wide and Sing rows 80 dp. Crown keeps whatever
        // width the recycled row had.
        layoutParams.width = ((int)StatusBarUtils.dp2px(context, 53));
        itemView.findViewById(R.id.game_user_avatar_ring).setBackground((Drawable)null);
        itemView.findViewById(R.id.game_user_rank).setBackgroundResource(R.drawable.kg_shape_circle_purple);
        itemView.findViewById(R.id.game_user_avatar_mask).setVisibility(View.INVISIBLE);
        break;
      }
      case Crown: 
      {
        // Crown only forces the crown visible; the width, ring, rank background and mask stay as
        // before.
        itemView.findViewById(R.id.game_user_crown).setVisibility(View.VISIBLE);
        break;
      }
      case Sing: 
      {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        Context context = itemView.getContext();
        layoutParams.width = ((int)StatusBarUtils.dp2px(context, 80));
        itemView.findViewById(R.id.game_user_avatar_ring).setBackground((Drawable)this.ringAnimation);
        AnimationDrawable animation = this.ringAnimation;
        if (animation != null) {
          animation.start();
        }
        itemView.findViewById(R.id.game_user_rank).setBackgroundResource(R.drawable.kg_shape_circle_pink);
        itemView.findViewById(R.id.game_user_avatar_mask).setVisibility(View.INVISIBLE);
        View avatar = (View)itemView.findViewById(R.id.game_user_avatar);
        View rankView = (View)itemView.findViewById(R.id.game_user_rank);
        View crownView = (View)itemView.findViewById(R.id.game_user_crown);
        // Enlarges the avatar and rank badge, then hides the crown after the scaling starts.
        scaleViews(avatar, rankView, crownView);
        itemView.findViewById(R.id.game_user_crown).setVisibility(View.GONE);
        break;
      }
      case Grab: 
      {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        Context context = itemView.getContext();
        layoutParams.width = ((int)StatusBarUtils.dp2px(context, 53));
        itemView.findViewById(R.id.game_user_avatar_ring).setBackground((Drawable)null);
        itemView.findViewById(R.id.game_user_rank).setBackgroundResource(R.drawable.kg_shape_circle_purple);
        // Grab and Evict differ only in the mask image drawn over the avatar. Normal and Sing make
        // the mask INVISIBLE, which keeps its space in the layout.
        itemView.findViewById(R.id.game_user_avatar_mask).setVisibility(View.VISIBLE);
        ((ImageView)itemView.findViewById(R.id.game_user_avatar_mask)).setImageResource(R.drawable.layerlist_avatar_mask_grab);
        break;
      }
      case Evict: 
      {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        Context context = itemView.getContext();
        layoutParams.width = ((int)StatusBarUtils.dp2px(context, 53));
        itemView.findViewById(R.id.game_user_avatar_ring).setBackground((Drawable)null);
        itemView.findViewById(R.id.game_user_rank).setBackgroundResource(R.drawable.kg_shape_circle_purple);
        itemView.findViewById(R.id.game_user_avatar_mask).setVisibility(View.VISIBLE);
        ((ImageView)itemView.findViewById(R.id.game_user_avatar_mask)).setImageResource(R.drawable.layerlist_avatar_mask_out);
        break;
      }
      // Any other status leaves the row's width, ring, rank background and mask as the recycled
      // view had them.
      default: 
        break;
      }
    }
    
    private final void scaleViews(View avatarView, View rankView, View crownView)
    {
      // Both scale from 1.0 to 1.3 on each axis with pivot type 1, Animation.RELATIVE_TO_SELF. The
      // avatar grows around its center (0.5, 0.5), and the rank badge around a point 10 percent in
      // from its top-left corner.
      ScaleAnimation avatarScale = new ScaleAnimation(1.0F, 1.3F, 1.0F, 1.3F, 1, 0.5F, 1, 0.5F);
      ScaleAnimation rankScale = new ScaleAnimation(1.0F, 1.3F, 1.0F, 1.3F, 1, 0.1F, 1, 0.1F);
      // A 10 ms duration with fillAfter makes the jump to 1.3x nearly instant, and it lasts until
      // a later non-Crown bind calls clearAnimation.
      avatarScale.setDuration(10L);
      avatarScale.setFillAfter(true);
      rankScale.setDuration(10L);
      rankScale.setFillAfter(true);
      avatarView.startAnimation((Animation)avatarScale);
      rankView.startAnimation((Animation)rankScale);
    }
  }
}
