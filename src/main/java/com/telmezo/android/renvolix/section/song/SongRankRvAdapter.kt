/*
 * Feeds a RecyclerView of song rank entries from one shared mutable MV list, choosing each row's
 * layout from the rank type string, the item's ad id and play type, and a client config card
 * style. The list is filled by refresh, extended by onLoadMore and closed by notifyEnd, which
 * appends a sentinel footer row. refresh and onLoadMore give each unlabelled, non-ad item a
 * zero-based rank position, which rendRankLabel later shows as position plus one. recItem, set in
 * refresh, lets both loaders drop later copies of the labelled recommended item. Play progress
 * comes back through updateAdapterProgress and updateAdapterState, whose payloads redraw only the
 * static and dynamic card holders' ring and icon.
 */
package com.telmezo.android.renvolix.section.song

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.createMvListByMV
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemJoinChorusFeedBinding
import com.telmezo.android.renvolix.databinding.ItemMvDynamicBinding
import com.telmezo.android.renvolix.databinding.ItemMvGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.ItemMvStaticBinding
import com.telmezo.android.renvolix.databinding.ItemSongRankFooterBinding
import com.telmezo.android.renvolix.databinding.ItemSongRankV2Binding
import com.telmezo.android.renvolix.databinding.ItemViewholderCommonDynamicBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderCommonStaticBinding
import com.telmezo.android.renvolix.databinding.LayoutPlayControlBinding
import com.telmezo.android.renvolix.databinding.StubMvGiftLayout2Binding
import com.telmezo.android.renvolix.databinding.StubMvSingLayoutBinding
import com.telmezo.android.renvolix.databinding.StubViewholderCommonMvSongRankBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.chorus.adapter.JoinChorusFeedViewHolder
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.StaticMVViewHolder
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.song.AvatarNameTarget
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.DonutProgress
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraGradientTextView
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.ImageRecyclable
import image.GlideImageOptions
import image.PlaceholderOptions
import image.createPendantImageInfoWithDefaults

/**
 * data is held by reference and edited in place by refresh, onLoadMore, notifyEnd and clear, so
 * the caller's list changes along with the adapter. rankType is fixed at construction and decides
 * the view type of every non-footer, non-ad row. tab is written into log extras and auto-play
 * source strings.
 */
class SongRankRvAdapter(
   val data: MutableList<MV>,
   private val rankType: String,
   val listener: RankItemListener,
   val screenWidth: Int,
   val refer: String,
   private val extrasForData: HashMap<String, String>?,
   val whichRequest: PageRequest?,
   val tab: String,
   val songType: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    const val VIEW_TYPE_NORMAL = 1
    const val VIEW_TYPE_FOOTER = 2
    /**
     * Sentinel mvId for the footer row that notifyEnd appends. getItemViewType and createMvList
     * recognise the footer by this id alone.
     */
    const val INVALID_MV_ID = -1001L
    const val VIEW_TYPE_JOIN_CHORUS = 5
    const val VIEW_TYPE_GIFT = 7
    const val VIEW_TYPE_CHALLENGE = 9

    const val VIEW_TYPE_POPULARITY = 8
    const val VIEW_TYPE_POPULARITY_STATIC = 81
    const val VIEW_TYPE_POPULARITY_DYNAMIC = 82
    const val VIEW_TYPE_AD = 1911

    /**
     * Payload sent by updateAdapterProgress. The payload overload of onBindViewHolder matches it
     * to redraw only the progress ring and play icon instead of rebinding the whole row.
     */
    const val UPDATE_PROGRESS = "progress"
    const val VIEW_TYPE_NEW_POP_STATIC = 61
    const val VIEW_TYPE_NEW_POP_DYNAMIC = 62
    const val VIEW_TYPE_NEW_POP = 6
  }


  /**
   * Last item in the latest refresh input, after index 0, whose labelRec is non-empty. Later
   * unlabelled items with the same mvId are skipped, both in that refresh and in every onLoadMore,
   * until the next refresh resets it.
   */
  var recItem: MV? = null

  /**
   * The checks run in order: footer sentinel, then a non-blank adId, then rankType. Only "new_pop"
   * and "popularity" split by playType, where 1 or 3 means dynamic. For example, rankType
   * "popularity" with playType 3 gives VIEW_TYPE_POPULARITY_DYNAMIC (82), and playType 2 gives
   * VIEW_TYPE_POPULARITY_STATIC (81).
   */
  override fun getItemViewType(position: Int): Int {
    return if (position in data.indices && data[position].mvId == INVALID_MV_ID) {
      VIEW_TYPE_FOOTER
    } else if (data[position].adId?.isNotBlank() == true) {
      VIEW_TYPE_AD
    } else if (rankType == "vocal") {
      VIEW_TYPE_JOIN_CHORUS
    } else if (rankType == "new_pop") {
      if (data[position] is MV) {
        val mv: MV = data[position] as MV
        if (mv.playType == 1 || mv.playType == 3) {
          VIEW_TYPE_NEW_POP_DYNAMIC
        } else {
          VIEW_TYPE_NEW_POP_STATIC
        }
      } else {
        VIEW_TYPE_NEW_POP_STATIC
      }
    } else if (rankType == "gift") {
      VIEW_TYPE_GIFT
    } else if (rankType == "popularity") {
      if (data[position] is MV) {
        val mv: MV = data[position] as MV
        if (mv.playType == 1 || mv.playType == 3) {
          VIEW_TYPE_POPULARITY_DYNAMIC
        } else {
          VIEW_TYPE_POPULARITY_STATIC
        }
      } else {
        VIEW_TYPE_POPULARITY_STATIC
      }
    } else if (rankType == "challenge") {
      VIEW_TYPE_CHALLENGE
    } else {
      // Any rankType not listed here ends up as an empty Space holder in onCreateViewHolder, and
      // onBindViewHolder has no branch for it.
      VIEW_TYPE_NORMAL
    }
  }

  override fun getItemCount(): Int = data.size


  /**
   * Shared binder for the compact ItemSongRankV2Binding row. The subclasses call bind first and
   * then reveal their own metric: gift and comment counts, score, or coins.
   */
  open inner class BaseRankViewHolder<V : ViewBinding>(val rootView: V) :
      KaraViewHolder<V>(rootView) {
    /**
     * No-op by default. ChallengeHolder and GiftHolder override it to clear the avatar, while
     * NewTopHolder keeps this empty version.
     */
    override fun clearImage(visitSource: String?) {
    }

    open fun bind(
      mViewBinding: ItemSongRankV2Binding,
      mv: MV,
      rankType: String,
      listener: RankItemListener,
      screenWidth: Int
    ) {
      // A tap anywhere on the row opens playback through the listener passed in by the adapter.
      rootView.root.setOnClickListener { v ->
        listener.gotoPlayback(v, mv)
      }
      // An empty listener makes the description container clickable, so taps on it are consumed
      // there and never reach the root's playback listener.
      mViewBinding.songRankDescriptionContainer.setOnClickListener { }
      // mv.position is zero-based and was assigned by refresh or onLoadMore. rendRankLabel adds
      // one before showing it.
      mViewBinding.songRankNumber.rendRankLabel(mv.position)
      mViewBinding.songRankAvatar?.loadStaticImage(
          mv.user?.avatarUrl.createPendantImageInfoWithDefaults(mv.user?.avatarModifiers))
      mViewBinding.songRankGender.setGenderIcon(mv.user?.gender)
      // Only mixType 1 shows the HQ label.
      val hqVisible = mv.mixType == 1
      mViewBinding.songRankHqMusicLabel.setVisibleOrGone(hqVisible)
      mViewBinding.songRankTitle.setData(mv.user, 17f)
      mViewBinding.songRankVideoLabel.setVisibleOrGone(mv.isPlayTypeNewVideo)
      // Holds a drawable id, not a flag. playType 1 takes the music icon, playType 3 combined with
      // isPlayTypeNewVideo takes a literal resource id, and everything else takes the video icon.
      val isNewVideoLabelVisible = when {
        mv.playType == 1 -> {
          R.drawable.ic_new_mv_music
        }
        mv.playType == 3 && mv.isPlayTypeNewVideo -> {
          2131233316
        }
        else -> {
          R.drawable.ic_new_mv_video
        }

      }
      mViewBinding.songRankPlayLabel.setImageResource(isNewVideoLabelVisible)
      // The view count is set through post, so it is applied from the view's message queue after
      // this bind call returns.
      mViewBinding.songRankPlayCountNum.post {
        mViewBinding.songRankPlayCountNum?.text = "${mv.viewCount}"
      }
      // The description block appears when there is text or the item is a chorus. A chorus with an
      // empty desc still shows the container, holding an empty main description.
      if (!mv.desc.isNullOrEmpty() || mv.isChorus) {
        mViewBinding.songRankGuideArrow.setVisible()
        mViewBinding.songRankDescriptionContainer.setVisible()
        mViewBinding.songRankDescription.text = mv.desc
        // The partner line is drawn only when getVocalSourceUser finds the other singer; otherwise
        // it is hidden so a recycled view does not keep an old partner.
        if (mv.isChorus && getVocalSourceUser(mv) != null) {
          processDescription(mViewBinding.songRankChorusDescription, mv)
        } else {
          mViewBinding.songRankChorusDescription.setGone()
        }

      } else {
        mViewBinding.songRankGuideArrow.setGone()
        mViewBinding.songRankDescriptionContainer.setGone()
      }
    }

    /**
     * Returns the other half of a chorus. If the uploader's uid equals vocalSourceHeadUid, the
     * tail user is returned. If it equals vocalSourceTailUid, the head user is returned. Otherwise
     * the result is null. So uploader "7" with head "7" and tail "9" yields the user for "9".
     */
    private fun getVocalSourceUser(mv: MV): User? {
      val user = when {
        mv.user?.uid == mv.vocalSourceHeadUid -> {
          mv.vocalSourceTailUser
        }
        mv.user?.uid == mv.vocalSourceTailUid -> {
          mv.vocalSourceHeadUser
        }
        else -> {
          null
        }
      }
      return user
    }

    /**
     * Loads the partner's avatar as a bitmap into AvatarNameTarget, which receives the TextView
     * together with the partner's screen name. A missing name is passed as an empty string.
     */
    private fun processDescription(view: TextView, mv: MV) {
      val vocalSourceUser = getVocalSourceUser(mv)
      var imageUrl: String? = null
      var name: String? = null
      if (vocalSourceUser != null) {
        // Only the first avatar URL is used. It is null when the user has no avatar or the list is
        // empty.
        imageUrl = vocalSourceUser.avatarUrl?.urls?.firstOrNull()

        name = vocalSourceUser.screenName
      }
      try {
        // The memory cache is skipped for this request. onStart is then called on the target
        // returned by into. Any exception thrown while building the request is printed, and the
        // row is left as is.
        Glide.with(view.context)
            .asBitmap()
            .load(imageUrl)
            .centerCrop()
            .skipMemoryCache(true)
            .apply(
                GlideImageOptions.Builder()
                    .applyPokeMode(
                        PlaceholderOptions()
                    )
                    .build()
                    .requestOptions)
            .into(
                AvatarNameTarget(
                    view,
                    name ?: ""
                )
            ).onStart()

      } catch (e: Exception) {
        e.printStackTrace()
      }

    }

    /**
     * Called by the ChallengeHolder and GiftHolder overrides to release the avatar image.
     */
    fun clearImage(mViewBinding: ItemSongRankV2Binding) {
      mViewBinding.songRankAvatar?.clearImage()
    }

  }

  /**
   * Compact card used for the new_pop and popularity rank types when songDetailCardStyle is 0. It
   * adds gift and comment counts to the shared row.
   */
  inner class NewTopHolder(val mViewBinding: ItemSongRankV2Binding) :
      BaseRankViewHolder<ItemSongRankV2Binding>(mViewBinding) {
    fun bind(
      mv: MV,
      rankType: String,
      listener: RankItemListener,
      screenWidth: Int
    ) {
      super.bind(mViewBinding, mv, rankType, listener, screenWidth)
      mViewBinding.songRankGift.setVisible()
      mViewBinding.songRankGift.text = "${mv.giftCount}"
      mViewBinding.songRankComment.setVisible()
      mViewBinding.songRankComment.text = "${mv.commentCount}"
    }
  }

  /**
   * Row for the challenge rank type. It adds the score to the shared row.
   */
  @SuppressLint("SetTextI18n")
  inner class ChallengeHolder(val mViewBinding: ItemSongRankV2Binding) :
      BaseRankViewHolder<ItemSongRankV2Binding>(mViewBinding) {
    fun bind(
      mv: MV,
      rankType: String,
      listener: RankItemListener,
      screenWidth: Int
    ) {
      super.bind(mViewBinding, mv, rankType, listener, screenWidth)
      mViewBinding.songRankScore.setVisible()
      // Always shows three decimals, so a score of 12.5 reads "12.500". String.format without a
      // locale uses the device default, so the decimal separator follows that locale.
      mViewBinding.songRankScore.text = "${String.format("%.3f", mv.score)}"
    }

    override fun clearImage(visitSource: String?) {
      clearImage(mViewBinding)
    }
  }

  /**
   * Row for the gift rank type. It adds the coin total to the shared row.
   */
  @SuppressLint("SetTextI18n")
  inner class GiftHolder(val mViewBinding: ItemSongRankV2Binding) :
      BaseRankViewHolder<ItemSongRankV2Binding>(mViewBinding) {
    fun bind(
      mv: MV,
      rankType: String,
      listener: RankItemListener,
      screenWidth: Int
    ) {
      super.bind(mViewBinding, mv, rankType, listener, screenWidth)
      mViewBinding.songRankCoinsNum.setVisible()
      // Shows 0 when extras or giftCoins is null.
      mViewBinding.songRankCoinsNum.text = "${mv.extras?.giftCoins ?: 0}"
    }

    override fun clearImage(visitSource: String?) {
      clearImage(mViewBinding)
    }
  }

  /**
   * Closing row added by notifyEnd. Its tip text depends on login state and on whether the
   * signed-in user appears in the list.
   */
  @SuppressLint("SetTextI18n")
  inner class FooterViewHolder(val mViewBinding: ItemSongRankFooterBinding) :
      KaraViewHolder<ItemSongRankFooterBinding>(mViewBinding) {
    fun bind() {
      // Logged out, or logged in and at least one item's user isSelf, shows rank_tip_default.
      // Logged in with no own item in data shows rank_tip_ranked.
      val labelTip = if (AccountManager.isLoggedIn()) {
        if (data.any { it.user?.isSelf == true }) {
          mViewBinding.rankTip.context.getString(R.string.rank_tip_default)
        } else {
          mViewBinding.rankTip.context.getString(R.string.rank_tip_ranked)
        }
      } else {
        mViewBinding.rankTip.context.getString(R.string.rank_tip_default)
      }
      mViewBinding.rankTip.text = labelTip
    }

  }

  /**
   * Draws the rank number. position is zero-based, so position 0 prints "1".
   */
  fun KaraGradientTextView.rendRankLabel(position: Int) {
    val startColor: Int
    val endColor: Int
    var textSize = 14f
    val pos = position + 1
    // Ranks 1 to 3 use 27 sp text, and each gets its own gradient pair. From rank 4 on, the text
    // is 14 sp, with color_1 at both ends, so no visible gradient.
    if (pos <= 3) {
      textSize = 27f
      when (position) {
        0 -> {
          startColor = Color.parseColor("#FFFCDE85")
          endColor = Color.parseColor("#FFF1B86E")
        }
        1 -> {
          startColor = Color.parseColor("#FFB7CAD6")
          endColor = Color.parseColor("#FF637581")
        }
        2 -> {
          startColor = Color.parseColor("#FFC58B5D")
          endColor = Color.parseColor("#FF7D573C")
        }
        else -> {
          startColor = ContextCompat.getColor(this.context, com.telmezo.basic.R.color.color_1)
          endColor = ContextCompat.getColor(this.context, com.telmezo.basic.R.color.color_1)
        }
      }
    } else {
      startColor = ContextCompat.getColor(this.context, com.telmezo.basic.R.color.color_1)
      endColor = ContextCompat.getColor(this.context, com.telmezo.basic.R.color.color_1)
    }
    // The colour, text and size are all set on every call, so a recycled view never keeps a
    // previous rank's styling.
    setGradientColor(startColor, endColor)
    text = "$pos"
    setTextSize(textSize)
  }

  /**
   * action defaults to null, and the base holder calls it without one.
   */
  interface RankItemListener {
    fun gotoPlayback(v: View, mv: MV, action: PlaybackActivity.PlaybackAction? = null)
  }

  /**
   * Builds the playlist handed to PlaybackActivity. It excludes the footer sentinel and ads,
   * keeping the order of data.
   */
  fun createMvList(): List<MV>? {
    if (data == null) return null
    return data.filter {
      it is MV && it.mvId != INVALID_MV_ID && !it.isAd
    }.map {
      // Changes the list's own MV objects: each kept item gets sub_tab_id set to tab in its
      // logExtra before it is returned.
      it.logExtra["sub_tab_id"] = tab
      it
    }
  }

  /**
   * Linear scan that returns the first index whose mvId matches, or -1 when targetMvId is null or
   * nothing matches.
   */
  private fun getPositionByMvId(targetMvId: Long?): Int {
    data.forEachIndexed { index, currentMv ->
      val currentMvId = currentMv.mvId
      if (targetMvId != null && targetMvId == currentMvId) {
        return index
      }
    }
    return -1
  }

  /**
   * Empties the shared list, the footer included, and redraws everything.
   */
  fun clear() {
    data.clear()
    notifyDataSetChanged()
  }

  fun getExtrasForData(): HashMap<String, String>? {
    return this.extrasForData
  }

  /**
   * Counts rows whose isAd is false.
   */
  fun getNonAdCount(): Int {
    return data.count {
      !it.isAd
    }
  }

  /**
   * Keeps progress only on items equal to curMV and resets every other item to 0, so at most the
   * playing item shows a ring. A null curMV leaves everything unchanged. A full redraw follows.
   */
  fun updateAllProgress(curMV: MV?) {
    if (curMV == null) return
    data.forEach {
      if (it.equals(curMV)) {
        it.progress = curMV.progress
      } else {
        it.progress = 0f
      }
    }
    notifyDataSetChanged()
  }

  /**
   * songDetailCardStyle is read each time a holder is created. So holders made before and after a
   * config change may differ, which is why onBindViewHolder checks the holder's class.
   */
  private fun createStaticViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return when (ClientConfigManager.songDetailCardStyle) {
      0 -> {
        NewTopHolder(
            ItemSongRankV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
      }
      else -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewholder_common_static, null)
        // The holder receives the adapter's own data list, plus refer, extrasForData and
        // whichRequest, with the follow control turned on.
        StaticSongMVViewHolder(view, data, refer, extrasForData, whichRequest, showFollow = true)
      }
    }
  }


  /**
   * Dynamic-card counterpart of createStaticViewHolder, following the same config switch.
   */
  private fun createDynamicViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return when (ClientConfigManager.songDetailCardStyle) {
      0 -> {
        NewTopHolder(
            ItemSongRankV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
      }
      else -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewholder_common_dynamic, null)
        DynamicSongMVViewHolder(view, data, refer, extrasForData, whichRequest, showFollow = true)

      }
    }

  }

  /**
   * Each view type gets its own layout. The ad holder also receives parent. Static and dynamic
   * types for new_pop and popularity share the two config-driven factories.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_FOOTER -> FooterViewHolder(
          ItemSongRankFooterBinding.inflate(
              LayoutInflater.from(parent.context),
              parent, false
          )
      )
      VIEW_TYPE_JOIN_CHORUS -> JoinChorusFeedViewHolder(
          ItemJoinChorusFeedBinding.inflate(
              LayoutInflater.from(parent.context),
              parent, false
          ), refer, extrasForData, whichRequest, songType
      )
      VIEW_TYPE_GIFT -> GiftHolder(
          ItemSongRankV2Binding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          )
      )
      VIEW_TYPE_CHALLENGE -> ChallengeHolder(
          ItemSongRankV2Binding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          )
      )
      VIEW_TYPE_AD -> AdCommonViewHolder(
          ItemAdCommonBinding.inflate(
              LayoutInflater.from(parent.context),
              parent, false
          ), parent
      )
      VIEW_TYPE_NEW_POP_STATIC,
      VIEW_TYPE_POPULARITY_STATIC
      -> createStaticViewHolder(parent)
      VIEW_TYPE_POPULARITY_DYNAMIC,
      VIEW_TYPE_NEW_POP_DYNAMIC
      -> createDynamicViewHolder(parent)

      else -> {
        // Zero-content placeholder for VIEW_TYPE_NORMAL and any other unmatched type.
        val emptyValue = Space(parent.context)
        return KaraBaseViewHolder(emptyValue)
      }
    }
  }

  /**
   * Full bind. The view type is recomputed for the position, so it must agree with the holder made
   * for it. The static and dynamic branches test the holder's class because either factory may
   * have returned a NewTopHolder.
   */
  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      VIEW_TYPE_FOOTER -> (holder as FooterViewHolder).bind()
      // Join-chorus rows get the current item plus a list built from all of data with tab.
      VIEW_TYPE_JOIN_CHORUS -> {
        (holder as JoinChorusFeedViewHolder).bind(
            data[position],
            createMvListByMV(data, tab)
        )
      }
      VIEW_TYPE_GIFT -> (holder as GiftHolder).bind(data[position], rankType, listener, screenWidth)
      VIEW_TYPE_CHALLENGE -> (holder as ChallengeHolder).bind(
          data[position],
          rankType,
          listener,
          screenWidth
      )
      // The ad placement string is "song_detail:" followed by the rank type. For example, a gift
      // rank gives "song_detail:gift".
      VIEW_TYPE_AD -> (holder as AdCommonViewHolder).bind(
          data[position],
          "song_detail:${rankType}"
      )
      VIEW_TYPE_NEW_POP_STATIC,
      VIEW_TYPE_POPULARITY_STATIC
      -> {
        if (holder is NewTopHolder) {
          holder.bind(data[position], rankType, listener, screenWidth)
        } else if (holder is StaticSongMVViewHolder) {
          val mv = data[position]
          // isLastItem is true only for the final adapter row. After notifyEnd, that row is the
          // footer, so no card is marked last. rankShow and position are passed as null and site
          // as "".
          holder.bind(mv, mv.badges, position == itemCount - 1, null, "", null)
        }
      }
      VIEW_TYPE_NEW_POP_DYNAMIC,
      VIEW_TYPE_POPULARITY_DYNAMIC
      -> {
        if (holder is NewTopHolder) {
          holder.bind(data[position], rankType, listener, screenWidth)
        } else if (holder is DynamicSongMVViewHolder) {
          val mv = data[position]
          holder.bind(mv, mv.badges, position == itemCount - 1, null, "", null)
        }
      }

    }
  }

  /**
   * Ad holders are destroyed when they leave the screen. Any holder implementing ImageRecyclable
   * then releases its images.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    if (holder is AdCommonViewHolder) {
      holder.destroy()
    }
    (holder as? ImageRecyclable)?.recycle()
  }

  /**
   * Appends the footer sentinel and notifies a single insertion at the new last index. Each call
   * adds another footer, since nothing checks for an existing one.
   */
  fun notifyEnd() {
    data.add(MV(INVALID_MV_ID))
    notifyItemRangeInserted(data.size - 1, 1)
  }

  /**
   * Replaces the whole list. Item 0 is always kept. A labelled item is kept unless its mvId equals
   * item 0's. An unlabelled item is kept unless it matches recItem's mvId. For example, [A,
   * B(labelled), C] keeps all three and numbers A as 0 and C as 1.
   */
  fun refresh(newData: List<MV>, curMV: MV?) {
    data.clear()
    var mv: MV? = null
    val mvList: MutableList<MV> = mutableListOf()
    // recItem is reset first, so duplicates are judged only against labelled items in this new
    // input.
    recItem = null
    var index = 0
    newData.forEachIndexed { i, itemMV ->
      if (i == 0) {
        mvList.add(itemMV)
        mv = itemMV
      } else {
        if (itemMV.labelRec.isNotEmpty()) {
          recItem = itemMV
        }
        // The comparison is with item 0's mvId, which stops the recommended item from appearing
        // twice when it is also first.
        if ((itemMV.labelRec.isNotEmpty() && itemMV.mvId != mv?.mvId)) {
          mvList.add(itemMV)
        } else if (itemMV.labelRec.isEmpty()) {
          if (recItem == null) {
            mvList.add(itemMV)
          } else if (recItem?.mvId != itemMV.mvId) {
            mvList.add(itemMV)
          }
        }
      }
      // Numbering runs over every unlabelled, non-ad item in newData, whether or not it was kept,
      // and labelled items keep whatever position they already had. onLoadMore continues from the
      // last number assigned here.
      if (itemMV.labelRec.isEmpty() && !itemMV.isAd) {
        itemMV.position = index//不需要处理推荐条数
        index += 1
      }
      // Carries the progress of the currently playing item across the reload by matching mvId.
      if (curMV != null && curMV.mvId == itemMV.mvId) {
        itemMV.progress = curMV.progress
      }

    }
    data.addAll(mvList)
    notifyDataSetChanged()
  }

  /**
   * Updates the follow relation on every row whose uploader uid matches, but only for
   * VIEW_TYPE_NORMAL and VIEW_TYPE_JOIN_CHORUS rows. The affected positions are collected first
   * and notified afterwards.
   */
  fun refreshFollowState(uid: String, relation: Int?) {
    val positionList: MutableList<Int> = mutableListOf()

    data.forEachIndexed { index, mv ->
      if (uid == mv.user?.uid) {
        if (this.getItemViewType(index) == VIEW_TYPE_NORMAL
            || this.getItemViewType(index) == VIEW_TYPE_JOIN_CHORUS
        ) {
          mv.extra?.relation = relation
          mv.user?.relation = relation
          positionList.add(index)
        }

      }
    }
    positionList.forEach {
      if (this.getItemViewType(it) == VIEW_TYPE_JOIN_CHORUS) {
        // Join-chorus rows get a full rebind.
        notifyItemChanged(it)
      } else {
        // The other rows get relation as a payload. When relation is null, RecyclerView receives
        // no payload and performs a full rebind.
        notifyItemChanged(it, relation)
      }
    }
  }

  /**
   * Appends a page. Labelled items are never added here. Numbering goes on from the last numbered
   * item's `position` plus one, so if that item has 19, the new items get 20, 21 and so on. Ads take
   * no number.
   */
  fun onLoadMore(new: List<MV>) {
    // Starts from 0 for an empty list. Otherwise it continues from the last unlabelled non-ad
    // item; if there is none, the -1 fallback also gives 0.
    var itemPosition = 0
    if (data.isEmpty()) {
      itemPosition = 0
    } else {
      itemPosition = (data.lastOrNull { it.labelRec.isEmpty() && !it.isAd }?.position ?: -1) + 1
    }
    val mvList: MutableList<MV> = mutableListOf()

    // Size before appending, so the notified range starts right after the existing rows. That
    // includes after a footer if notifyEnd has already run.
    val lastPosition = data.size //计算 insert开始的位置


    new.forEachIndexed { _, mv ->

      //不需要处理推荐条数
      if (mv.labelRec.isEmpty()) {
        if (!mv.isAd) {
          mv.position = itemPosition
          itemPosition += 1
        }
        // While recItem is set, a later copy of it is still numbered but not added.
        if (recItem == null) {
          mvList.add(mv)
        } else if (recItem?.mvId != mv.mvId) {
          mvList.add(mv)

        }
      }

    }
    data.addAll(mvList)
    notifyItemRangeInserted(lastPosition, mvList.size)
  }

  /**
   * Stores the new progress on the matching item and sends the UPDATE_PROGRESS payload. Only the
   * static and dynamic card holders react, by redrawing their ring and icon.
   */
  fun updateAdapterProgress(
    targetMvId: Long,
    progress: Float
  ) {
    val targetPosition = getPositionByMvId(targetMvId)
    if ((targetPosition) in 0 until data.size) {
      data[targetPosition].progress = progress
    }
    notifyItemChanged(targetPosition, UPDATE_PROGRESS)
  }

  /**
   * Membership changed: the rows are redrawn so member-only marks and actions follow the new
   * state. An empty list triggers nothing.
   */
  fun memberStatusChange() {
    if (data.isNotEmpty()) notifyDataSetChanged()
  }


  /**
   * A Boolean payload is used so the holders switch their icon through updateHolderPlayState.
   * Start stores 0.1, which updateHolderProgress treats as playing. Stop stores 100, which it
   * treats as not started, showing a full ring.
   */
  fun updateAdapterState(targetMvId: Long?, isStart: Boolean) {
    val targetPosition = getPositionByMvId(targetMvId)
    val progress: Float = if (isStart) {
      0.1f
    } else {
      100f
    }
    if ((targetPosition) in 0 until data.size) {
      data[targetPosition].progress = progress
    }
    notifyItemChanged(targetPosition, isStart)
  }

  /**
   * Static card for the new_pop and popularity rank types when songDetailCardStyle is not 0. It
   * adds a rank number or recommendation tip, a progress ring and a play button that can toggle
   * GlobalPlayer.
   */
  inner class StaticSongMVViewHolder(
    override var view: View,
    override var datas: MutableList<MV>,
    override var refer: String? = null,
    override var extra: HashMap<String, String>? = null,
    override var requestBean: PageRequest? = null,
    isOther: Boolean = true,
    override val lockListener: MomentFeedRvAdapter.MvActionListener? = null,
    override val showFollow: Boolean = false
  ) : StaticMVViewHolder<MV>(view, datas, refer, extra, requestBean, isOther, lockListener, showFollow) {
    override val labelContainer: LinearLayout
      get() = mViewBinding.itemMvStatic.itemMvStaticLabelContainer

    override val itemMvStaticBinding: ItemMvStaticBinding
      get() = mViewBinding.itemMvStatic

    /**
     * Assigned in initViewBinding. The two stub bindings stay null until their ViewStub is
     * inflated during bind.
     */
    private lateinit var mViewBinding: ItemViewholderCommonStaticBinding
    private var mViewStubPlayControlBinding: LayoutPlayControlBinding? = null
    private var mViewStubSongRankBinding: StubViewholderCommonMvSongRankBinding? = null

    override val stubFeedMvLevelBorder: ViewStub
      get() = mViewBinding.stubFeedMvLevelBorder

    /**
     * Binds the root layout and its included gift and common-MV parts. The gift-2 and sing stubs
     * are inflated right away.
     */
    override fun initViewBinding() {
      mViewBinding = ItemViewholderCommonStaticBinding.bind(view)
      mItemMvGiftLayoutBinding = ItemMvGiftLayoutBinding.bind(mViewBinding.itemRecommendMvCardContainer)
      mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
      // A ViewStub loses its parent once it is inflated, so this check inflates each stub only
      // once per view.
      if (mViewBinding.stubMvGift2.parent != null) {
        mViewStubMvGiftLayout2Binding = StubMvGiftLayout2Binding.bind(mViewBinding.stubMvGift2.inflate())
      }
      if (mViewBinding.stubMvSing.parent != null) {
        mViewStubMvSingLayoutBinding = StubMvSingLayoutBinding.bind(mViewBinding.stubMvSing.inflate())
      }
    }

    /**
     * When refer is "search", the row gets 12 dp horizontal and 15 dp vertical padding. The card
     * background and divider visibility are set before the base content is filled.
     */
    override fun setMVContentByType(
      data: MV,
      badges: List<RecommendBadge>?,
      rankShow: String?,
      dataType: Int,
      pos: Int?
    ) {
      if (refer == "search") {
        view.apply {
          mViewBinding.recommendMvRootStatic.setPadding(
              DisplayUtils.dpIntToPxWithContext(context, 12).toInt(),
              DisplayUtils.dpIntToPxWithContext(context, 15).toInt(),
              DisplayUtils.dpIntToPxWithContext(context, 12).toInt(),
              DisplayUtils.dpIntToPxWithContext(context, 15).toInt()
          )
        }
      }
      mViewBinding.itemRecommendMvLayout.setBackgroundRes(R.drawable.bg)
      mViewBinding.itemMvStaticBottomDivider.setVisibleOrInvisible(divider)
      setBaseMVContentByType(data, badges, rankShow, dataType, pos)
    }

    /**
     * Rebinds on every reuse, so each visibility and margin change below is set explicitly in both
     * directions where it varies by item.
     */
    override fun bind(
      data: MV,
      badges: List<RecommendBadge>?,
      isLastItem: Boolean,
      rankShow: String?,
      site: String,
      position: Int?
    ) {
      view.setPadding(
          0, DpUtils.dpIntToPxWithContext(view.context, 12), 0,
          DpUtils.dpIntToPxWithContext(view.context, 12)
      )

      // site is always passed as "" here, whatever the caller gave.
      super.bind(data, badges, isLastItem, rankShow, site = "", position)
      // The play-control stub is inflated on first bind only. The ring and button are then looked
      // up by id in the whole row.
      if (mViewBinding.itemMvStatic.stubRightStaticBoxPlay.parent != null) {
        mViewStubPlayControlBinding =
            LayoutPlayControlBinding.bind(mViewBinding.itemMvStatic.stubRightStaticBoxPlay.inflate())
      }
      val mvPlay: ImageView = view.findViewById(R.id.iv_recommend_mv_play)
      val progressBtn: DonutProgress = view.findViewById(2131366681)
      // A labelled recommendation shows its labelRec text and hides the rank number. An unlabelled
      // item inflates the rank stub if needed and shows position plus one.
      if (data.labelRec.isNotEmpty()) {
        mViewStubSongRankBinding?.itemRecommendRankNumber?.setGone()
        mCommonMvBinding.songRankSpace?.setGone()
        mCommonMvBinding.tvRecommendTip.setVisible()
        mCommonMvBinding.tvRecommendTip.text = data.labelRec
      } else {
        mCommonMvBinding.tvRecommendTip.setGone()
        if (mCommonMvBinding.stubSongRank.parent != null) {
          mViewStubSongRankBinding =
              StubViewholderCommonMvSongRankBinding.bind(mCommonMvBinding.stubSongRank.inflate())
        }
        mCommonMvBinding.songRankSpace?.setVisible()
        mViewStubSongRankBinding?.itemRecommendRankNumber?.apply {
          setVisible()
          typeface = TypefaceManager.getNumberTypeface(2)
          rendRankLabel(data.position)
        }
      }
      // Progress is drawn from the stored item value, so a recycled row shows the right ring
      // straight away.
      updateHolderProgress(data.progress)
      // Writes tab-specific keys into the holder's extra map before any playback is started from
      // this row.
      extra?.put("sub_tab_id", tab)
      extra?.put("auto_play_source", "song_detail:${tab}")

      //隐藏
      mViewBinding.itemMvStatic.itemRecommendMvPlay.setGone()
      //展示
      progressBtn.setVisible()
      // The card's own play button is hidden, and the ring and separate play icon are shown in its
      // place.
      mvPlay.setVisible()
      mvPlay.setOnClickListener {
        clickPlayBack(data, view.context)
      }

      // The bottom divider is always shown, moved 12 dp down to sit inside the row's bottom
      // padding.
      mViewBinding.itemMvStaticBottomDivider.setVisible()
      mViewBinding.itemMvStaticBottomDivider.translationY =
          DisplayUtils.dpIntToPxWithContext(view.context, 12).toFloat()

      mItemMvGiftLayoutBinding?.itemRecommendMvLayoutPadding?.setVisible()

      (mCommonMvBinding.itemRecommendAvatar.layoutParams as RelativeLayout.LayoutParams).topMargin =
          DisplayUtils.dpIntToPxWithContext(view.context, 9).toInt()
      // Popularity ranks hide the time and push the top container down 12 dp.
      if (rankType == "popularity") {
        mCommonMvBinding.itemRecommendMomentTime.setGone()

        ((mCommonMvBinding.itemRecommendTopContainer?.layoutParams
            ?: null) as? RelativeLayout.LayoutParams)?.topMargin =
            DisplayUtils.dpIntToPx(12).toInt()
      }

    }

    /**
     * songDetailCardPlayAction 1 plays in place via toSimplePlayBack. Any other value goes through
     * toPlayback.
     */
    private fun clickPlayBack(data: MV, ctx: Context) {
      when (ClientConfigManager.songDetailCardPlayAction) {
        1 ->
        {
          toSimplePlayBack(data)
        }
        else ->
        {
          toPlayback(data, ctx)
        }
      }
    }

    /**
     * Launches PlaybackActivity with the filtered list from createMvList and refer, using
     * "song_detail" when refer is null or empty. It then changes the global player and updates the
     * icon.
     */
    fun toSimplePlayBack(data: MV) {
      val mvPlay: ImageView = view.findViewById(R.id.iv_recommend_mv_play)
      val progressBtn: DonutProgress = view.findViewById(2131366681)
      val mvList = createMvList()
      PlaybackActivity.launchPlayback(
          data, mvList, if (TextUtils.isEmpty(refer)) "song_detail" else (refer
          ?: ""), extra, requestBean, true
      )
      var imageId = R.drawable.ic_pause
      // A different item with a video URL becomes the player's item and shows pause. Otherwise, a
      // running player is stopped and shows the start icon, and a stopped one is started and shows
      // pause.
      if (!TextUtils.isEmpty(data.videoUrl) && data != GlobalPlayer.instance.mv) {
        GlobalPlayer.instance.setMvChanged(data)
      } else if (GlobalPlayer.instance.isStart) {
        GlobalPlayer.instance.stop()
        imageId = R.drawable.ic_start_playing
      } else {
        GlobalPlayer.instance.start()
      }
      // The ring and icon are touched only while the ring is visible.
      if (progressBtn.isVisible()) {
        progressBtn.progress = data.progress
        mvPlay.setImageResource(imageId)
      }
    }

    //根据状态更新对应播放按钮状态,以及进度
    fun updateHolderPlayState(position: Int, playState: Boolean) {
      // position indexes the adapter's list, so the ring shows that item's stored progress while
      // the icon follows playState.
      val mvPlay: ImageView = view.findViewById(R.id.iv_recommend_mv_play)
      val progressBtn: DonutProgress = view.findViewById(2131366681)
      val imageId = if (!playState) {//未开始
        R.drawable.ic_start_playing
      } else {//已开始
        R.drawable.ic_pause
      }
      if (progressBtn.isVisible()) {
        progressBtn.progress = this@SongRankRvAdapter.data[position].progress
        mvPlay.setImageResource(imageId)
      }
    }

    /**
     * Both 0 and 100 mean not playing, and the ring is drawn full. For example, 0 gives ring 100
     * with the start icon, while 42.5 gives ring 42.5 with pause.
     */
    fun updateHolderProgress(progress: Float) {
      val mvPlay: ImageView = view.findViewById(R.id.iv_recommend_mv_play)
      val progressBtn: DonutProgress = view.findViewById(2131366681)
      var tmpProgress = progress
      val imageId = if (progress == 0f || progress == 100f) {//未开始
        tmpProgress = 100f
        R.drawable.ic_start_playing
      } else {//已开始
        R.drawable.ic_pause
      }
      if (progressBtn.isVisible()) {
        progressBtn.progress = tmpProgress
        //图标变化时才重新设置
        if (mvPlay.tag !is Int || imageId != mvPlay.tag) {
          // The tag stores the last drawable id, so repeated progress ticks do not reload the same
          // icon.
          mvPlay.setImageResource(imageId)
          mvPlay.tag = imageId
        }
      }
    }
  }

  /**
   * Dynamic-card counterpart of StaticSongMVViewHolder, with the same rank, tip, progress and play
   * logic on the dynamic layout.
   */
  inner class DynamicSongMVViewHolder(
    override var view: View,
    override var datas: List<MV>,
    override var refer: String? = null,
    override var extra: HashMap<String, String>? = null,
    override var requestBean: PageRequest? = null,
    isOther: Boolean = true,
    override val lockListener: MomentFeedRvAdapter.MvActionListener? = null,
    override val showFollow: Boolean = false
  ) : DynamicMVViewHolder<MV>(view, datas, refer, extra, requestBean, isOther, lockListener, showFollow) {
    override val labelContainer: LinearLayout
      get() = mViewBinding.itemMvDynamic.itemMvDynamicLabelContainer

    override val itemMvDynamicBinding: ItemMvDynamicBinding
      get() = mViewBinding.itemMvDynamic

    private lateinit var mViewBinding: ItemViewholderCommonDynamicBinding
    private var mViewStubPlayControlBinding: LayoutPlayControlBinding? = null
    private var mViewStubSongRankBinding: StubViewholderCommonMvSongRankBinding? = null

    /**
     * Same binding and one-time stub inflation as the static holder, applied to the dynamic
     * layout.
     */
    override fun initViewBinding() {
      mViewBinding = ItemViewholderCommonDynamicBinding.bind(view)
      mItemMvGiftLayoutBinding = ItemMvGiftLayoutBinding.bind(mViewBinding.itemRecommendMvCardContainer)
      mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
      if (mViewBinding.stubMvGift2.parent != null) {
        mViewStubMvGiftLayout2Binding = StubMvGiftLayout2Binding.bind(mViewBinding.stubMvGift2.inflate())
      }
      if (mViewBinding.stubMvSing.parent != null) {
        mViewStubMvSingLayoutBinding = StubMvSingLayoutBinding.bind(mViewBinding.stubMvSing.inflate())
      }
    }

    /**
     * For search, the padding comes from the cached card and cell dimensions. The card background
     * is removed.
     */
    override fun setMVContentByType(
      data: MV,
      badges: List<RecommendBadge>?,
      rankShow: String?,
      dateType: Int,
      pos: Int?
    ) {
      if (refer == "search") {
        view.apply {
          mViewBinding.recommendMvRootDynamic.setPadding(
              AppResourceCache.getDimenCard().toInt(),
              AppResourceCache.getDimenCell().toInt(),
              AppResourceCache.getDimenCard().toInt(),
              AppResourceCache.getDimenCell().toInt()
          )
        }
      }
      // The background is cleared on every bind, unlike the static card, which sets a drawable.
      mViewBinding.itemRecommendMvLayout.background = null
      mViewBinding.itemMvDynamicBottomDivider.setVisibleOrInvisible(divider)
      setBaseMVContentByType(data, badges, rankShow, dateType, pos)
    }

    override fun bind(
      data: MV,
      badges: List<RecommendBadge>?,
      isLastItem: Boolean,
      rankShow: String?,
      site: String,
      position: Int?
    ) {
      view.setPadding(
          0, DpUtils.dpIntToPxWithContext(view.context, 12), 0,
          DpUtils.dpIntToPxWithContext(view.context, 12)
      )
      // site is forwarded as given. The adapter always passes "".
      super.bind(data, badges, isLastItem, rankShow, site, position)
      if (mViewBinding.itemMvDynamic.stubRightDynamicBoxPlay.parent != null) {
        mViewStubPlayControlBinding =
            LayoutPlayControlBinding.bind(mViewBinding.itemMvDynamic.stubRightDynamicBoxPlay.inflate())
      }
      // The click target is the play-control stub's image. It stays null until that stub has been
      // inflated.
      val mvPlay: View? = mViewStubPlayControlBinding?.itemRecommendMvImageControl
      mViewBinding.itemMvDynamic.itemRecommendDynamicMvPlaybtn.setGone()

      // Same label-or-rank switch as the static holder. The rank stub is inflated on first use.
      if (data.labelRec.isNotEmpty()) {
        mViewStubSongRankBinding?.itemRecommendRankNumber?.setGone()
        mCommonMvBinding.songRankSpace?.setGone()
        mCommonMvBinding.tvRecommendTip.setVisible()
        mCommonMvBinding.tvRecommendTip.text = data.labelRec
      } else {
        mCommonMvBinding.tvRecommendTip.setGone()
        if (mCommonMvBinding.stubSongRank.parent != null) {
          mViewStubSongRankBinding =
              StubViewholderCommonMvSongRankBinding.bind(mCommonMvBinding.stubSongRank.inflate())
        }
        mCommonMvBinding.songRankSpace?.setVisible()
        mViewStubSongRankBinding?.itemRecommendRankNumber?.apply {
          setVisible()
          typeface = TypefaceManager.getNumberTypeface(2)
          rendRankLabel(data.position)
        }
      }
      // Progress is drawn from the stored item value before the click handler is attached.
      updateHolderProgress(data.progress)
      extra?.put("sub_tab_id", tab)
      extra?.put("auto_play_source", "song_detail:${tab}")
      // When the play-control binding is null, no click handler is attached.
      mvPlay?.setOnClickListener {
        clickPlayBack(data, view.context)
      }
      mViewBinding.itemMvDynamicBottomDivider.setVisible()
      mViewBinding.itemMvDynamicBottomDivider.translationY =
          DisplayUtils.dpIntToPxWithContext(view.context, 12).toFloat()

      mItemMvGiftLayoutBinding?.itemRecommendMvLayoutPadding?.setVisible()

      (mCommonMvBinding.itemRecommendAvatar.layoutParams as RelativeLayout.LayoutParams).topMargin =
          DisplayUtils.dpIntToPxWithContext(view.context, 9).toInt()

      if (rankType == "popularity") {
        mCommonMvBinding.itemRecommendMomentTime.setGone()
        ((mCommonMvBinding.itemRecommendTopContainer?.layoutParams
            ?: null) as? RelativeLayout.LayoutParams)?.topMargin =
            DisplayUtils.dpIntToPx(12).toInt()
      }
    }

    /**
     * Chooses in-place playback or toPlayback from songDetailCardPlayAction, as in the static
     * holder.
     */
    private fun clickPlayBack(data: MV, ctx: Context) {
      when (ClientConfigManager.songDetailCardPlayAction) {
        1 ->
        {
          toSimplePlayBack(data)
        }
        else ->
        {
          toPlayback(data, ctx)
        }
      }
    }


    /**
     * Launches playback, then changes GlobalPlayer, in the same order as the static holder.
     */
    fun toSimplePlayBack(data: MV) {
      val mvPlay: ImageView = view.findViewById(R.id.iv_recommend_mv_play)
      val progressBtn: DonutProgress = view.findViewById(2131366681)
      val mvList = createMvList()
      PlaybackActivity.launchPlayback(
          data, mvList, if (TextUtils.isEmpty(refer)) "song_detail" else (refer
          ?: ""), extra, requestBean, true
      )
      var imageId = R.drawable.ic_pause
      // Switches item, stops or starts the player using the same three cases as the static holder.
      if (!TextUtils.isEmpty(data.videoUrl) && data != GlobalPlayer.instance.mv) {
        GlobalPlayer.instance.setMvChanged(data)
      } else if (GlobalPlayer.instance.isStart) {
        GlobalPlayer.instance.stop()
        imageId = R.drawable.ic_start_playing
      } else {
        GlobalPlayer.instance.start()
      }
      if (progressBtn.isVisible()) {
        progressBtn.progress = data.progress
        mvPlay.setImageResource(imageId)
      }
    }

    //根据状态更新对应播放按钮状态,以及进度
    fun updateHolderPlayState(position: Int, playState: Boolean) {
      // Reads the stored progress from the adapter's list at position and sets the icon from
      // playState.
      val mvPlay: ImageView = view.findViewById(R.id.iv_recommend_mv_play)
      val progressBtn: DonutProgress = view.findViewById(2131366681)
      val imageId = if (!playState) {//未开始
        R.drawable.ic_start_playing
      } else {//已开始
        R.drawable.ic_pause
      }
      if (progressBtn.isVisible()) {
        progressBtn.progress = this@SongRankRvAdapter.data[position].progress
        mvPlay.setImageResource(imageId)
      }
    }

    /**
     * Same rule as the static holder: 0 and 100 show a full ring with the start icon.
     */
    fun updateHolderProgress(progress: Float) {
      val mvPlay: ImageView = view.findViewById(R.id.iv_recommend_mv_play)
      val progressBtn: DonutProgress = view.findViewById(2131366681)
      var tmpProgress = progress
      val imageId = if (progress == 0f || progress == 100f) {//未开始
        tmpProgress = 100f
        R.drawable.ic_start_playing
      } else {//已开始
        R.drawable.ic_pause
      }
      if (progressBtn.isVisible()) {
        progressBtn.progress = tmpProgress
        //图标变化时才重新设置
        if (mvPlay.tag !is Int || imageId != mvPlay.tag) {
          mvPlay.setImageResource(imageId)
          mvPlay.tag = imageId
        }
      }
    }
  }

  /**
   * Payload bind, used for cheap updates from updateAdapterProgress and updateAdapterState.
   */
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {

    // With no payload, the full bind runs instead.
    if (payloads.isNullOrEmpty()) {
      onBindViewHolder(holder, position)
    } else {
      // Only the first payload is read, and only static and dynamic card holders handle it. Other
      // holders and payload types, such as a relation Int, are ignored.
      when (holder) {
        is DynamicSongMVViewHolder -> {
          when {
            payloads[0] == UPDATE_PROGRESS -> {
              holder.updateHolderProgress(data[position].progress)
            }
            // true shows the pause icon and false shows the start icon. The ring takes the item's
            // stored progress.
            payloads[0] is Boolean -> holder.updateHolderPlayState(position, payloads[0] as Boolean)
          }
        }
        is StaticSongMVViewHolder -> {
          when {
            payloads[0] == UPDATE_PROGRESS -> {
              holder.updateHolderProgress(data[position].progress)
            }
            payloads[0] is Boolean -> holder.updateHolderPlayState(position, payloads[0] as Boolean)
          }
        }
      }
    }
  }
}
