/*
 * Shows a list of MV items in two row layouts chosen by play type, lets the host mark one item as
 * selected, and reports taps on a row's image area through MvClickListener. refreshData appends a
 * batch: the first batch triggers a full refresh, and later ones are diffed against the current
 * rows before typeList and itemList are rebuilt. setSelectedMV remembers the current and previous
 * ids and posts string payloads, so only those rows repaint their highlight and check mark. The
 * payload bind routes these to the holders' background methods and sends any other payload to the
 * full bind. Both holders extend the shared discover-feed holders, then hide unneeded views and
 * clear their children's click listeners.
 */
package com.telmezo.android.renvolix.section.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendBadge
import com.telmezo.android.renvolix.databinding.IncludeViewholderCommonMvBinding
import com.telmezo.android.renvolix.databinding.ItemMvDynamicBinding
import com.telmezo.android.renvolix.databinding.ItemMvStaticBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderSelectedMineMvRecDynamicBinding
import com.telmezo.android.renvolix.databinding.ItemViewholderSelectedMineMvRecStaticBinding
import com.telmezo.android.renvolix.section.discover.moment.MomentFeedRvAdapter
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.StaticMVViewHolder
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.visibleOrInvisible
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class MineMvRecommendSelectAdapter(private val clickListener: MvClickListener) : BaseRecyclerViewAdapter() {

    /**
     * Id of the highlighted MV, or null for none. The full bind reads it, so a recycled or newly
     * added row is painted correctly without waiting for a payload.
     */
    private var selectedMvId: Long? = null
    /**
     * Only meaningful inside setSelectedMV, where it holds the id that was selected before the
     * current call.
     */
    private var oldSelectedMvId: Long? = null

    /**
     * Entries that are not MV are skipped. Each kept item is added with its view type, and the
     * bind methods rely on typeList and itemList staying index-aligned.
     */
    private fun addData(list: List<Any>) {
        list.forEach { any ->
            (any as? MV)?.let {
                it.run {
                    when (this.playType) {
                        // For example, playType 1 or 3 gives the dynamic row, while playType 2, 0
                        // or any other value gives the static row.
                        1, 3 -> addElement(this, TYPE_DYNAMIC)
                        else -> addElement(this, TYPE_STATIC)
                    }
                }
            }
        }
    }

    /**
     * Full bind: it passes no badges and no rank, passes an empty site, and flags the row as last
     * only when position equals itemCount - 1.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = typeList[position]

        when (type) {
            TYPE_DYNAMIC -> {
                (itemList[position] as? MV)?.let {
                    (holder as? DynamicViewHolder)?.bind(it, null, position == itemCount - 1, null, "", position)
                }
            }
            TYPE_STATIC -> {
                (itemList[position] as? MV)?.let {
                    (holder as? StaticViewHolder)?.bind(it, null, position == itemCount - 1, null, "", position)
                }
            }
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_DYNAMIC -> {
                    // The row is inflated without a parent, so the root's layout_* attributes are
                    // not applied against the RecyclerView. Each holder also gets its own empty
                    // datas list.
                    DynamicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_viewholder_selected_mine_mv_rec_dynamic, null), arrayListOf())
                }
                TYPE_STATIC -> {
                    StaticViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_viewholder_selected_mine_mv_rec_static, null), arrayListOf())
                }
                else -> {
                    // An unknown view type gets a bare, empty View so that creation never fails.
                    // Neither typed branch of the bind matches it, so it stays blank.
                    KaraBaseViewHolder(View(parent.context))
                }
            }

    /**
     * An empty batch returns at once without any notify call. There is no de-duplication, so an MV
     * already in the list is appended again.
     */
    fun refreshData(list: List<MV>) {
        if (list.isEmpty()) {
            return
        }

        if (isEmpty()) {
            addData(list)
            notifyDataSetChanged()

        } else {
            // newList copies the current entries before clearData runs, so the diff still compares
            // old against new. Example: 10 rows plus a 5-item batch gives a 15-entry newList.
            val newList: MutableList<Any> = mutableListOf()
            newList.addAll(itemList)
            newList.addAll(list)
            // The diff must be computed before clearData, because the callback is handed the live
            // itemList.
            val diffResult = DiffUtil.calculateDiff(MineMvRecommendDiffCallback(itemList, newList))
            // The rows are rebuilt from scratch so addData re-derives every view type. The updates
            // are dispatched only after the lists match newList.
            clearData()
            addData(newList)
            diffResult.dispatchUpdatesTo(this@MineMvRecommendSelectAdapter)

        }
    }

    /**
     * Passing null clears the selection, so only the previously selected row gets the unselected
     * payload. Example: with id 7 selected, calling with id 9 sends UNSELECTED to the row holding
     * 7 and SELECTED to the row holding 9.
     */
    fun setSelectedMV(mv: MV?) {
        oldSelectedMvId = selectedMvId
        selectedMvId = mv?.mvId

        var oldSelectedIndex = -1
        var newSelectedIndex = -1

        // The scan covers every row, so if an id appears twice, the last matching index is the one
        // notified.
        for (i in 0 until itemList.size) {
            (itemList[i] as? MV)?.let {
                // A row that matches the new id is never also treated as the previous one. When
                // both ids are equal, only the selected payload is sent.
                if (selectedMvId == it.mvId) {
                    newSelectedIndex = i
                } else if (oldSelectedMvId == it.mvId) {
                    oldSelectedIndex = i
                }
            }
        }

        // When an id is not present, its index stays -1 and nothing is notified. The new id is
        // still stored, so a later bind will paint it.
        if (oldSelectedIndex >= 0) {
            notifyItemChanged(oldSelectedIndex, PAYLOAD_UNSELECTED)
        }

        if (newSelectedIndex >= 0) {
            notifyItemChanged(newSelectedIndex, PAYLOAD_SELECTED)
        }
    }

    /**
     * Only the first payload is inspected. If RecyclerView merges several, the others are not
     * acted on here.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.extensionOnBindViewHolder(holder, position, payloads)

        val payload = payloads[0]

        if (payload == PAYLOAD_SELECTED) {
            when (typeList[position]) {
                TYPE_DYNAMIC -> {
                    (holder as? DynamicViewHolder)?.processSelectedBg()
                }
                // Unlike the dynamic branch, the static branch repaints only if the item at this
                // position is an MV.
                TYPE_STATIC -> {
                    (itemList[position] as? MV)?.let {
                        (holder as? StaticViewHolder)?.processSelectedBg()
                    }
                }
            }
        } else if (payload == PAYLOAD_UNSELECTED) {
            when (typeList[position]) {
                TYPE_DYNAMIC -> {
                    (holder as? DynamicViewHolder)?.processUnselectBg()
                }
                TYPE_STATIC -> {
                    (itemList[position] as? MV)?.let {
                        (holder as? StaticViewHolder)?.processUnselectBg()
                    }
                }
            }
        } else {
            // Any payload other than the two selection strings leads to a complete rebind of the
            // row.
            extensionOnBindViewHolder(holder, position)
        }
    }

    /**
     * Reuses the feed's dynamic holder with defaults for this screen: isOther true, no lock
     * listener, and no follow button.
     */
    inner class DynamicViewHolder(
        override var view: View,
        override var datas: List<MV>,
        override var refer: String? = null,
        override var extra: HashMap<String, String>? = null,
        override var requestBean: PageRequest? = null,
        override val isOther: Boolean = true,
        override val lockListener: MomentFeedRvAdapter.MvActionListener? = null,
        override val showFollow: Boolean = false
    ) : DynamicMVViewHolder<MV>(view, datas, refer, extra, requestBean, isOther, lockListener, showFollow) {

        /**
         * This must be assigned by initViewBinding before itemMvDynamicBinding or labelContainer
         * is read, otherwise the lateinit access throws.
         */
        private lateinit var mViewBinding: ItemViewholderSelectedMineMvRecDynamicBinding

        override fun initViewBinding() {
            mViewBinding = ItemViewholderSelectedMineMvRecDynamicBinding.bind(view)
            // The common binding is bound on the same root, so code shared with the parent holder
            // finds the common views inside this layout.
            mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
        }

        override val itemMvDynamicBinding: ItemMvDynamicBinding get() = mViewBinding.recommendMvRootDynamic.itemMvDynamic

        override val labelContainer: LinearLayout get() = mViewBinding.recommendMvRootDynamic.itemMvDynamic.itemMvDynamicLabelContainer

        override fun setMVContentByType(data: MV, badges: List<RecommendBadge>?, rankShow: String?, dateType: Int, pos: Int?) {
            // Only refer equal to "search" adds the card and cell padding, and other values leave
            // the existing padding alone.
            val isSearch = refer == "search"

            if (isSearch) {
                mViewBinding.recommendMvRootDynamic.root.setPadding(AppResourceCache.getDimenCard().toInt(), AppResourceCache.getDimenCell().toInt(), AppResourceCache.getDimenCard().toInt(), AppResourceCache.getDimenCell().toInt())
            }

            // The row's own background is cleared, so any highlight shown comes from
            // ps_static_mv_bg.
            mViewBinding.recommendMvRootDynamic.itemRecommendMvLayout.background = null

            mViewBinding.recommendMvRootDynamic.itemMvDynamicBottomDivider.visibleOrInvisible(divider)

            setBaseMVContentByType(data, badges, rankShow, dateType, pos)
        }

        /**
         * The padding is set before super.bind, and everything after super.bind overrides what the
         * parent set: hidden live and guest views, the selection state, and the click target.
         */
        override fun bind(data: MV, badges: List<RecommendBadge>?, isLastItem: Boolean, rankShow: String?, site: String, position: Int?) {
            view.findViewById<RelativeLayout>(R.id.item_root_rel)?.setPadding(0, DisplayUtils.dpIntToPx(12).toInt(), 0, DisplayUtils.dpIntToPx(12).toInt())

            super.bind(data, badges, isLastItem, rankShow, site, position)

            (view as? ViewGroup)?.run {
                // Only direct children lose their listeners. Deeper views keep whatever super.bind
                // gave them.
                for (i in 0 until childCount) {
                    getChildAt(i)?.setOnClickListener(null)
                }
            }

            view.findViewById<View>(R.id.ps_item_dynamic_real_live)?.gone()
            view.findViewById<View>(R.id.ps_item_dynamic_real_live_label)?.gone()
            view.findViewById<View>(R.id.ps_item_dynamic_invite_guest)?.gone()

            if (selectedMvId == data.mvId) {
                view.findViewById<View>(R.id.ps_static_mv_bg)?.setBackgroundRes(R.drawable.shape_selected_mine_mv_bg)
                view.findViewById<ImageView>(R.id.ps_static_mv_check_img)?.visible()
            } else {
                view.findViewById<View>(R.id.ps_static_mv_bg)?.background = null
                view.findViewById<ImageView>(R.id.ps_static_mv_check_img)?.gone()
            }

            val imgLayout = view.findViewById<View>(R.id.item_mv_dynamic_img_layout)
            // This listener is attached after the clearing loop, so it survives even when this
            // layout is a direct child.
            imgLayout?.setOnClickListener {
                clickListener.onMvClicked(data)
            }

            // The container of the score logo loses its background and padding, but only when the
            // logo is present and its parent is a ViewGroup.
            view.findViewById<View>(R.id.ps_mv_dynamic_score_logo)?.parent?.let {
                it as? ViewGroup
            }?.run {
                background = null
                setPadding(0, 0, 0, 0)
            }
        }

        /**
         * This must paint the same state as the selected branch in bind, otherwise payload updates
         * and full binds would disagree.
         */
        fun processSelectedBg() {
            view.findViewById<View>(R.id.ps_static_mv_bg)?.setBackgroundRes(R.drawable.shape_selected_mine_mv_bg)
            view.findViewById<ImageView>(R.id.ps_static_mv_check_img)?.visible()
        }

        fun processUnselectBg() {
            view.findViewById<View>(R.id.ps_static_mv_bg)?.background = null
            view.findViewById<ImageView>(R.id.ps_static_mv_check_img)?.gone()
        }
    }

    /**
     * This holder is the static counterpart of the dynamic one, with the same defaults and the
     * same selection handling.
     */
    inner class StaticViewHolder(
        override var view: View,
        override var datas: MutableList<MV>,
        override var refer: String? = null,
        override var extra: HashMap<String, String>? = null,
        override var requestBean: PageRequest? = null,
        override val isOther: Boolean = true,
        override val lockListener: MomentFeedRvAdapter.MvActionListener? = null,
        override val showFollow: Boolean = false
    ) : StaticMVViewHolder<MV>(view, datas, refer, extra, requestBean, isOther, lockListener, showFollow) {

        /**
         * Like the dynamic holder's binding, it is assigned in initViewBinding and must be set
         * before the binding properties below are read.
         */
        private lateinit var mViewBinding: ItemViewholderSelectedMineMvRecStaticBinding

        override fun initViewBinding() {
            mViewBinding = ItemViewholderSelectedMineMvRecStaticBinding.bind(view)
            mCommonMvBinding = IncludeViewholderCommonMvBinding.bind(mViewBinding.root)
        }

        /**
         * Returning null supplies no level-border stub to the parent holder for these rows.
         */
        override val stubFeedMvLevelBorder: ViewStub? get() = null

        override val itemMvStaticBinding: ItemMvStaticBinding get() = mViewBinding.recommendMvRootStatic.itemMvStatic

        override val labelContainer: LinearLayout? get() = mViewBinding.recommendMvRootStatic.itemMvStatic.itemMvStaticLabelContainer

        override fun setMVContentByType(data: MV, badges: List<RecommendBadge>?, rankShow: String?, dataType: Int, pos: Int?) {
            val isSearch = refer == "search"

            if (isSearch) {
                // In search, the padding is 12 dp horizontally and 15 dp vertically, converted
                // with this view's context.
                mViewBinding.recommendMvRootStatic.recommendMvRootStatic.setPadding(
                        DisplayUtils.dpIntToPxWithContext(view.context, 12).toInt(),
                        DisplayUtils.dpIntToPxWithContext(view.context, 15).toInt(),
                        DisplayUtils.dpIntToPxWithContext(view.context, 12).toInt(),
                        DisplayUtils.dpIntToPxWithContext(view.context, 15).toInt()
                )
            }

            // Unlike the dynamic row, which clears its background, this row keeps a selector
            // background.
            mViewBinding.recommendMvRootStatic.itemRecommendMvLayout.setBackgroundRes(R.drawable.selector_bg_white_mine_mv_fav)

            mViewBinding.recommendMvRootStatic.itemMvStaticBottomDivider.visibleOrInvisible(divider)

            setBaseMVContentByType(data, badges, rankShow, dataType, pos)
        }

        override fun bind(data: MV, badges: List<RecommendBadge>?, isLastItem: Boolean, rankShow: String?, site: String, position: Int?) {
            view.findViewById<RelativeLayout>(R.id.item_root_ll_no_bg)?.setPadding(0, DisplayUtils.dpIntToPx(12).toInt(), 0, DisplayUtils.dpIntToPx(12).toInt())

            // The site argument is ignored, and an empty string is always passed to the parent.
            super.bind(data, badges, isLastItem, rankShow, "", position)

            (view as? ViewGroup)?.run {
                for (i in 0 until childCount) {
                    getChildAt(i)?.setOnClickListener(null)
                }
            }

            view.findViewById<View>(R.id.ps_item_dynamic_real_live)?.gone()
            view.findViewById<View>(R.id.ps_item_dynamic_real_live_label)?.gone()
            // The static row hides its icon container instead of the guest-invite view that the
            // dynamic row hides.
            view.findViewById<View>(R.id.ps_mv_static_icon_container)?.gone()

            if (selectedMvId == data.mvId) {
                view.findViewById<View>(R.id.ps_static_mv_bg)?.setBackgroundRes(R.drawable.shape_selected_mine_mv_bg)
                view.findViewById<ImageView>(R.id.ps_static_mv_check_img)?.visible()
            } else {
                view.findViewById<View>(R.id.ps_static_mv_bg)?.background = null
                view.findViewById<ImageView>(R.id.ps_static_mv_check_img)?.gone()
            }

            // The same image-layout id as the dynamic row serves as the only click target. The
            // listener reports the MV bound at this moment.
            view.findViewById<View>(R.id.item_mv_dynamic_img_layout)?.setOnClickListener {
                clickListener.onMvClicked(data)
            }
        }

        fun processSelectedBg() {
            view.findViewById<View>(R.id.ps_static_mv_bg)?.setBackgroundRes(R.drawable.shape_selected_mine_mv_bg)
            view.findViewById<ImageView>(R.id.ps_static_mv_check_img)?.visible()
        }

        fun processUnselectBg() {
            view.findViewById<View>(R.id.ps_static_mv_bg)?.background = null
            view.findViewById<ImageView>(R.id.ps_static_mv_check_img)?.gone()
        }
    }

    companion object {
        // Each view type takes the next free value from the shared counter
        private var TYPE_DYNAMIC = BaseRecyclerViewAdapter.viewTypeIndex.apply {
            BaseRecyclerViewAdapter.viewTypeIndex = this + 1
        }
        private var TYPE_STATIC = BaseRecyclerViewAdapter.viewTypeIndex.apply {
            BaseRecyclerViewAdapter.viewTypeIndex = this + 1
        }

        /**
         * The payload bind compares against these with ==, so any other payload object falls
         * through to the full rebind.
         */
        private const val PAYLOAD_SELECTED = "payload_selected"
        private const val PAYLOAD_UNSELECTED = "payload_unselected"
    }

    /**
     * The adapter's sole callback, fired from the image area of either row type with that row's
     * MV.
     */
    interface MvClickListener {
        fun onMvClicked(mv: MV)
    }
}
