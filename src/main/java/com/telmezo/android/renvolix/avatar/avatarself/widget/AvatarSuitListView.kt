/*
 * Shows a horizontal two-row grid of avatar outfit entries: an optional suit header (type 1003)
 * that fills a whole column, followed by style items (type 1004). setData builds the item list
 * from a second-menu bean and gives the shared selection config to the nested adapter. The
 * adapter's full bind draws unlock progress, ownership lock, chip count and selection stroke for
 * each cell. Its payload bind updates only download progress and selection. Child clicks go to an
 * OnAvatarSuitClickListener, and binding keeps AvatarFaceHomeFragment.notHasClothList in step with
 * which style items are owned.
 */
package com.telmezo.android.renvolix.avatar.avatarself.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.avatarself.fragment.AvatarFaceHomeFragment
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarSecondMenuBean
import com.telmezo.android.renvolix.avatar.bean.AvatarSuitBean
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.avatar.manager.AvatarManager.PackageDownloadCoroutine
import com.telmezo.android.renvolix.databinding.ViewAvatarSuitListBinding
import com.telmezo.android.renvolix.utils.dpFloatToPx
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.DonutProgress
import com.telmezo.basic.R as BasicR
import com.telmezo.comfortwidget.widget.CftFrameLayout
import image.loadStaticImageWithDefaults
import logging.Logger2
import menu.AvatarMenuItem

class AvatarSuitListView : ConstraintLayout {

    /**
     * Registers two view types in init and binds them by itemType; the selection state it draws is
     * read from avatarSelectConfig during each full bind.
     */
    class AvatarSuitRvAdapter : BaseMultiItemQuickAdapter<AvatarMenuItem, BaseViewHolder>(null) {


        /**
         * The same object the outer view keeps, so removals made on a click are seen here on the
         * next bind; when null, guideName is null and an item counts as selected only if its
         * privId is also null.
         */
        private var avatarSelectConfig: AvatarCurrentSelectObject? = null

        init {
            addItemType(1003, R.layout.item_avatar_suit_scrollable_layout)
            addItemType(1004, R.layout.item_avatar_style_res_layout)
        }

        /**
         * Must run before setList so the rows bound from the new list read the new config; setData
         * keeps that order.
         */
        fun setAvatarSelectConfig(avatarSelectConfig: AvatarCurrentSelectObject?) {
            this.avatarSelectConfig = avatarSelectConfig
        }

        override fun convert(holder: BaseViewHolder, item: AvatarMenuItem) {

            when (item.itemType) {
                1003 -> {
                    // Unchecked cast: a 1003 item whose data is not an AvatarSuitBean throws here.
                    val bean = item.data as AvatarSuitBean
                    bean.let {
                        // The lottery button, progress bar, title, counter and unlock group are
                        // shown only while current differs from total, so they all disappear
                        // together once the suit is complete.
                        holder.getView<View>(R.id.btn_lottery).setVisibleOrGone(it.current != it.total)
                        holder.getView<ImageView>(R.id.iv_avatar_level_icon).loadStaticImageWithDefaults(it.gradeIcon)
                        holder.getView<ImageView>(R.id.iv_avatar_total_clothes).loadStaticImageWithDefaults(it
                            .suitImage)
                        val progressBar = holder.getView<ProgressBar>(R.id.pb_avatar_unlock)
                        val tvUnlockTitle = holder.getView<TextView>(R.id.tv_avatar_unlock_title)
                        val tvProgress = holder.getView<TextView>(R.id.tv_avatar_unlock_progress)
                        // Float division keeps the fraction before truncation: current 3 of total
                        // 8 gives 3f / 8 * 100 = 37.5, shown as 37.
                        progressBar.progress = (it.current.toFloat() / it.total * 100).toInt()
                        progressBar.setVisibleOrGone(it.current != it.total)
                        tvUnlockTitle.setVisibleOrGone(it.current != it.total)
                        tvProgress.setVisibleOrGone(it.current != it.total)
                        holder.getView<View>(R.id.gp_unlock_avatar).setVisibleOrGone(it.current != it.total)
                        tvProgress.text = "${it.current}/${it.total}"
                    }
                }
                1004 -> {
                    val bean = item.data as AvatarThirdMenuBean

                    bean.let {

                        // A null privKey is looked up as an empty string; the item is selected
                        // when the value stored under its key equals its privId.
                        val guideName = avatarSelectConfig?.getValueByKey(it.privKey ?: "")

                        it.isSelected = guideName == it.privId

                        // Stores the row this bean was last bound at on the bean itself.
                        it.downloadPos = holder.layoutPosition

                        val pb = holder.getView<ImageView>(R.id.iv_avatar_level_icon)
                        // The icon's extra supplies an optional dp size; each positive dimension
                        // is converted to pixels, while a missing or non-positive one falls back
                        // to WRAP_CONTENT.
                        val extra = it.gradeIcon?.extra


                        val height = extra?.dpHeight
                        val width = extra?.dpWidth

                        pb.setVisibleOrGone(it.gradeIcon != null)

                        val mLayoutParams = pb.layoutParams
                        // Only ConstraintLayout params are resized; with any other params type the
                        // icon keeps its previous size.
                        val mParams = if (mLayoutParams is ConstraintLayout.LayoutParams) mLayoutParams else null

                        mParams?.let{ params ->

                            if (null != height && height > 0) {
                                params.height = dpIntToPxWithContext(pb.context, height).toInt()
                            } else {
                                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            }

                            if (null != width && width > 0) {
                                params.width = dpIntToPxWithContext(pb.context, width).toInt()
                            } else {
                                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            }
                        }


                        pb.loadStaticImageWithDefaults(it.gradeIcon)

                        pb.setVisibleOrGone(it.gradeIcon != null)

                        holder.getView<ImageView>(R.id.iv_avatar_style_unlock_img).loadStaticImageWithDefaults(
                            it.image)

                        holder.getView<ImageView>(R.id.iv_avatar_style_unlock_left_tv).loadStaticImageWithDefaults(
                            it.leftIcon)

                        // The lock overlay is visible exactly when the item is not owned.
                        holder.getView<View>(R.id.ll_avatar_style_lock).setVisibleOrGone(!it.isHas)
                        // notHasClothList is a shared static list: each bind adds an unowned
                        // privId once and removes an owned one, so it reflects the items bound so
                        // far; the !! throws if privId is null.
                        if (!it.isHas) {
                            // 不在表中的话需要加入表中
                            if (!AvatarFaceHomeFragment.notHasClothList.contains(it.privId)) {
                                AvatarFaceHomeFragment.notHasClothList.add(it.privId!!)
                            }
                        } else {
                            // 拥有的话直接从表中移除
                            if (AvatarFaceHomeFragment.notHasClothList.contains(it.privId)) {
                                AvatarFaceHomeFragment.notHasClothList.remove(it.privId!!)
                            }
                        }

                        val avatarClipLayout = holder.getView<CftFrameLayout>(R.id.fl_avatar_style_unlock_clip)
                        val avatarChip = holder.getView<TextView>(R.id.tv_avatar_style_res_chip)
                        // The chip area shows while chips are incomplete, and the unlock button
                        // only when chips are complete and the item is not owned; for example, 5/5
                        // with isHas false hides the chip area and shows the button.
                        avatarClipLayout.setVisibleOrGone(it.chipCurrent != it.chipTotal)
                        avatarChip.text = "${it.chipCurrent}/${it.chipTotal}"
                        holder.getView<View>(R.id.btn_style_avatar_unlock)
                            .setVisibleOrGone(it.chipCurrent == it.chipTotal && !it.isHas)

                        val ivAvatarSelectAnim = holder.getView<CftFrameLayout>(R.id.ll_avatar_style_download_container)
                        // Selected cells get a 2dp stroke in color_5A56EA and others a 1dp stroke
                        // in text_white_color; the payload branch below applies the same styling.
                        ivAvatarSelectAnim.setStrokeWidth(dpFloatToPx(if (it.isSelected) 2f else 1f).toInt())
                        ivAvatarSelectAnim.setNormalStrokeColor(context.getColor(if (it.isSelected) BasicR.color
                            .color_5A56EA else R.color.text_white_color))

                        // Only ever sets alreadyDownload to true; a bean that was marked
                        // downloaded stays marked even if this check later fails.
                        if (PackageDownloadCoroutine.getInstance().isDownloaded(it.privId)) {
                            it.alreadyDownload = true
                        }
                        // A full bind always hides the download animation and resets the donut to
                        // 0, so visible progress comes only from progress payloads.
                        val animContainer = holder.getView<CftFrameLayout>(R.id.fl_avatar_style_download_anim_container)
                        animContainer.setGone()
                        holder.getView<DonutProgress>(R.id.dp_avatar_download_progress).progress = 0f
                    }
                }

                else -> {

                }
            }

        }

        /**
         * Partial bind for notifyItemChanged calls with payloads: each payload that is a Map is
         * scanned for the two keys, other payload types are ignored, and both keys affect only
         * 1004 rows.
         */
        override fun convert(holder: BaseViewHolder, item: AvatarMenuItem, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            if (payloads.isNotEmpty()) {
                payloads.forEach {
                    if (it is Map<*, *>) {
                        if (it.containsKey(PAYLOADS_KEY_PROGRESS) && item.itemType == 1004) {

                            val layoutAnim = holder.getView<CftFrameLayout>(R.id.fl_avatar_style_download_anim_container)
                            val progressBar = holder.getView<DonutProgress>(R.id.dp_avatar_download_progress)
                            // The value must be a Float or the cast throws; the animation shows
                            // only strictly between 0 and 100, so 42.5 shows it while 0 and 100
                            // hide it.
                            val progress = it[PAYLOADS_KEY_PROGRESS] as Float

                            progressBar.progress = progress
                            if (progress == 100f || progress == 0f) layoutAnim.setGone() else layoutAnim.setVisible()
                        }

                        // Restyles the selection stroke without reloading images; the Boolean cast
                        // throws on any other value type.
                        if (it.containsKey(PAYLOADS_KEY_SELECTED) && item.itemType == 1004) {
                            val selected = it[PAYLOADS_KEY_SELECTED] as Boolean
                            val ivAvatarSelectAnim =
                                holder.getView<CftFrameLayout>(R.id.ll_avatar_style_download_container)
                            ivAvatarSelectAnim.setStrokeWidth(dpFloatToPx(if (selected) 2f else 1f).toInt())
                            ivAvatarSelectAnim.setNormalStrokeColor(context.getColor(if (selected) BasicR.color
                                .color_5A56EA else R.color.text_white_color))
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys of the payload maps that the partial bind looks for.
     */
    companion object {
        const val PAYLOADS_KEY_PROGRESS = "progress"
        const val PAYLOADS_KEY_SELECTED = "selected"
    }

    private val mViewBinding: ViewAvatarSuitListBinding

    /**
     * Created on first use, which happens in initView during construction.
     */
    val adapter: AvatarSuitRvAdapter by lazy {
        AvatarSuitRvAdapter()
    }

    /**
     * 当前 selected 的场景
     */
    private var secondMenu: AvatarSecondMenuBean? = null

    /**
     * 当前选中配置信息
     */
    private var avatarSelectConfig: AvatarCurrentSelectObject? = null

    /**
     * 套装点击监听
     */
    private var mSuitClickListener: OnAvatarSuitClickListener? = null

    /**
     * Compared with an item's sexType before a tap may toggle selection.
     */
    private var gender = 1

    fun setGender(gender: Int) {
        this.gender = gender
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The binding is inflated and attached to this layout before initView, which reads
     * mViewBinding.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, 0) {
        mViewBinding = ViewAvatarSuitListBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        // Lets child views draw outside this layout's bounds.
        clipChildren = false
        with(mViewBinding.rvAvatarStyle) {
            // With two spans in horizontal orientation each column holds two cells, and the list
            // scrolls sideways.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            adapter = this@AvatarSuitListView.adapter
            // With no item animator, notifyItemChanged redraws rows in place without a change
            // animation.
            itemAnimator = null
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Offsets are chosen by adapter position: position 0 gets only an 8dp right gap,
                // even positions get 4dp top and bottom, odd positions get 6dp top and 8dp bottom,
                // and all but position 0 get 7dp right; position 0 gets the header spacing even
                // when the list has no suit.
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    // 给上面和下面设置 间距

                    when {
                        itemPosition == 0 -> {
                            outRect.apply {
                                left = 0
                                top = 0
                                right = dpFloatToPx(8f).toInt()
                                bottom = 0
                            }
                        }
                        itemPosition % 2 == 0 -> {
                            outRect.apply {
                                left = 0
                                top = dpFloatToPx(4f).toInt()
                                right = dpFloatToPx(7f).toInt()
                                bottom = dpFloatToPx(4f).toInt()
                            }
                        }
                        else -> {
                            outRect.apply {
                                left = 0
                                top = dpFloatToPx(6f).toInt()
                                right = dpFloatToPx(7f).toInt()
                                bottom = dpFloatToPx(8f).toInt()
                            }
                        }
                    }
                }
            })

            layoutManager.apply {
                if (this is GridLayoutManager) {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // The suit header takes both spans so it fills a whole column; every style
                        // item takes one.
                        override fun getSpanSize(position: Int): Int {
                            return if (this@AvatarSuitListView.adapter.getItemViewType(position) == 1003) {
                                // 最上面的占满
                                2
                            } else {
                                1
                            }
                        }
                    }
                }
            }

            // Only these child ids are delivered to the listener below; clicks on other child
            // views are not.
            this@AvatarSuitListView.adapter.addChildClickViewIds(R.id.btn_lottery, R.id.iv_avatar_style_unlock_img,
                R.id.iv_avatar_total_clothes, R.id.fl_avatar_style_unlock_clip, R.id.btn_style_avatar_unlock)
            this@AvatarSuitListView.adapter.setOnItemChildClickListener { adapter, view, position ->

                when (view.id) {
                    R.id.btn_style_avatar_unlock -> {
                        // Each branch casts the clicked row's data to AvatarMenuItem and passes it
                        // with the adapter position.
                        mSuitClickListener?.onUnlockClick(position, adapter.data[position] as AvatarMenuItem)
                    }
                    R.id.btn_lottery -> {
                        // 一键抽取
                        mSuitClickListener?.onLotteryClick(position, adapter.data[position] as AvatarMenuItem)
                        Logger2.tag("AvatarSuitListView").debug("btnLottery")
                    }
                    R.id.fl_avatar_style_unlock_clip -> {
                        mSuitClickListener?.onChipClick(position, adapter.data[position] as AvatarMenuItem)
                    }
                    R.id.iv_avatar_total_clothes -> {
                        // 查看大图
                        mSuitClickListener?.onSuitImageClick(position, adapter.data[position] as AvatarMenuItem)
                    }
                    R.id.iv_avatar_style_unlock_img -> {
                        val item = adapter.data[position] as AvatarMenuItem
                        val data = item.data as AvatarThirdMenuBean

                        // The tap toggles selection only if the item needs no download or is
                        // already downloaded, and its sexType is 0 or equals gender.
                        if (!data.needDownload || data.alreadyDownload) {
                            // sexType 为 0 或与当前性别一致时才切换选中
                            if (data.sexType == 0 || data.sexType == gender) {
                                // Deselecting removes this item's key from the shared config,
                                // while selecting writes nothing to it here. The full rebind
                                // recomputes isSelected from that config, so a new selection shows
                                // only if the config holds this privId when the row is rebound.
                                data.isSelected = !data.isSelected
                                if (!data.isSelected) {
                                    // 从表中移除 旧数据
                                    avatarSelectConfig?.remove(data.privKey)
                                }
                                this@AvatarSuitListView.adapter.notifyItemChanged(position)
                            }
                        }
                        // Called on every tap of the image, even when the toggle was skipped, with
                        // the item's current isSelected.
                        mSuitClickListener?.onItemSelected(position, item, data.isSelected)
                    }
                }
            }
        }

    }

    /**
     * Builds the list with the suit header first when suit is non-null and then one style item per
     * thirdMenu entry; the list is empty when both are null.
     */
    fun setData(secondMenu: AvatarSecondMenuBean, avatarSelectConfig: AvatarCurrentSelectObject?) {
        this.secondMenu = secondMenu
        this.avatarSelectConfig = avatarSelectConfig

        val mMenuList: MutableList<AvatarMenuItem> = mutableListOf()

        secondMenu.suit?.let {
            mMenuList.add(AvatarMenuItem(1003, it))
        }
        secondMenu.thirdMenu?.forEach {
            mMenuList.add(AvatarMenuItem(1004, it))
        }
        // The config is set before setList so the first bind of the new rows reads it.
        adapter.setAvatarSelectConfig(avatarSelectConfig)
        adapter.setList(mMenuList)

        // Despite its name this holds the list's layout params; assigning them back after setting
        // MATCH_PARENT height makes the list lay out again.
        val layoutManager = mViewBinding.rvAvatarStyle.layoutParams
        layoutManager.height = ConstraintLayout.LayoutParams.MATCH_PARENT

        val rv = mViewBinding.rvAvatarStyle
        rv.layoutParams = layoutManager

    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnAvatarSuitClickListener(avatarSuitClickListener: OnAvatarSuitClickListener) {
        this.mSuitClickListener = avatarSuitClickListener
    }


    /**
     * pos is always the clicked row's adapter position, and data is the item at that position.
     */
    interface OnAvatarSuitClickListener {

        /**
         * 监听选中变化，UI -> 数据
         */
        fun onItemSelected(pos: Int , data : AvatarMenuItem , select: Boolean)

        /**
         * 查看大图
         */
        fun onSuitImageClick(pos: Int , data : AvatarMenuItem)


        /**
         * Fired by the unlock button, which is shown only when chips are complete and the item is
         * not owned.
         */
        fun onUnlockClick(pos: Int , data : AvatarMenuItem)

        /**
         * 一键抽取
         */
        fun onLotteryClick(pos: Int , data : AvatarMenuItem)

        /**
         * Fired by a tap on the chip counter area, which is shown only while chips are incomplete.
         */
        fun onChipClick(pos: Int , data : AvatarMenuItem)

    }


}
