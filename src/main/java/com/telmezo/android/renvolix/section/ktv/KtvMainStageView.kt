/*
 * A FrameLayout that shows up to six mic seats of a KTV room stage in a RecyclerView grid.
 * initUsers compares a new mic list with the adapter's rows and either notifies the changed rows
 * or rebuilds the grid in a two-column or three-column layout. The update methods find rows by
 * uid, change a field and notify with a string payload; the adapter's payload bind turns each
 * payload into one call on the item's ktvMicOnView. The adapter exists only after the first full
 * rebuild, so until then getDatas is null and the update methods do nothing.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemKtvMicOnBinding
import com.telmezo.android.renvolix.databinding.KtvTopMicOnViewLayoutBinding
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.isTypeOne
import com.telmezo.android.renvolix.widget.KaraViewHolder
import kotlinx.coroutines.CoroutineScope

class KtvMainStageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Half of what remains of maxLines after two of one dimension and one of another are
     * subtracted; the debug flag picks the pair. It becomes the outer left offset of the first
     * item and the outer right offset of the second in the two-column layout.
     */
    private val twoSplit = if (AppResourceCache.isDebugEnabled)
        (AppResourceCache.maxLines - AppResourceCache.dimenDivider * 2 - AppResourceCache.dimenMinor).toInt() /
                2
    else (AppResourceCache.maxLines - AppResourceCache.dimenTiny * 2 - AppResourceCache.dimenMiddle).toInt() /
            2
    /**
     * Half of what remains of maxLines after three of each of two dimensions are subtracted. It is
     * applied as left and right padding of the RecyclerView in the three-column layout.
     */
    private val moreThanTwoSplit = if (AppResourceCache.isDebugEnabled)
        (AppResourceCache.maxLines - AppResourceCache.dimenBigger * 3 - AppResourceCache.dimenOffset * 3).toInt() /
                2 else
        (AppResourceCache.maxLines - AppResourceCache.dimenNote * 3 - AppResourceCache.dimenSubtitle * 3).toInt() /
                2


    private lateinit var mViewBinding: KtvTopMicOnViewLayoutBinding

    private var model: LiveRoomViewModel? = null
    private var lifeScope: CoroutineScope? = null
    /**
     * The list applied in the last full rebuild. requestRelation looks up cached relations in it,
     * and the three-column decoration reads its size at layout time; a one-mic update sets it to
     * null.
     */
    private var list: List<RoomChatMic>? = ArrayList()
    private var clickOption: ((String, RoomChatMic, Int) -> Unit)? = null
    private var manager: GridLayoutManager? = null
    private var decor: RecyclerView.ItemDecoration? = null
    private var mAdapter: KtvTopMicAdapter? = null
    private var styleChangeListener: ((Int) -> Unit)? = null
    /**
     * 0 means the two-column layout is set, 1 the three-column layout, and -1 that neither has
     * been set yet.
     */
    var originStyle = -1

    init {
        mViewBinding = KtvTopMicOnViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Lets item views draw beyond this view's bounds.
        clipChildren = false
    }

    fun getClickOption(): ((String, RoomChatMic, Int) -> Unit)? = clickOption

    fun setLifeScope(lifeScope: CoroutineScope?) {
        this.lifeScope = lifeScope
    }

    fun setClickOption(clickOption: ((String, RoomChatMic, Int) -> Unit)?) {
        this.clickOption = clickOption
    }

    fun getLifeScope(): CoroutineScope? = lifeScope

    fun getModel(): LiveRoomViewModel? = model

    fun setModel(model: LiveRoomViewModel?) {
        this.model = model
    }

    /**
     * Supplies the three values that every bound item receives through initSet, so it should run
     * before the first list arrives.
     */
    fun setUpContext(
        model: LiveRoomViewModel,
        lifeScope: CoroutineScope,
        clickOption: (String, RoomChatMic, Int) -> Unit
    ) {
        this.model = model
        this.lifeScope = lifeScope
        this.clickOption = clickOption
    }

    /**
     * Null until setTwoStyle or setMoreThanTwoStyle has created the adapter.
     */
    fun getDatas(): MutableList<RoomChatMic>? = mAdapter?.getDatas()
    private fun micSize(): Int = getDatas()?.size ?: 0

    // Reuses relations already known from the previous list; the remaining uids are requested joined by "|".
    private fun requestRelation(list: List<RoomChatMic>) {
        // Reads the previous list, so it must run before initUsers replaces the list. Only mics
        // that isOtherUser accepts are counted. Example: self, B with a cached relation and C
        // without one produce "C|", so checkListRelation gets "C|" with the trailing separator
        // kept.
        val builder = StringBuilder()
        list.forEach {
            if (AccountManager.instance.isOtherUser(it.user)) {
                val temp = this.list?.find { temp ->
                    temp.relation != null && temp.user?.uid == it.user?.uid
                }
                if (temp != null) {
                    it.relation = temp.relation
                } else {
                    builder.append(it.user?.uid).append("|")
                }
            }
        }
        // Nothing is requested when every other user's relation was found in the previous list.
        if (builder.isNotBlank())
            model?.checkListRelation(builder.toString())
    }

    fun initUsers(new: List<RoomChatMic>) {
        // A single mic empties the stage and returns before the style listener runs; originStyle
        // is kept, so a later two-mic list may simply refresh.
        if (new.size == 1) {
            list = null
            mAdapter?.clearData()
            return
        }
        // At most six mics are shown on the stage.
        var targetList = if (new.size > 6) new.subList(0, 6) else new

        // This runs before the list field is overwritten, so the previous relations can still be
        // found.
        requestRelation(targetList)
        var listUpdate = ArrayList<Int>()
        // A count mismatch forces a full rebuild. When the adapter is null, null never equals the
        // size, so the first call always rebuilds.
        var needRefreshAll: Boolean = !(getDatas()?.size == targetList.size)
        if (!needRefreshAll) {
            for (i in 0 until targetList.size) {
                val newOne = targetList[i]
                val dOne = getDatas()?.getOrNull(i)
                // Rows are compared by position. The first uid mismatch stores the new entry in
                // that slot and stops the loop, which then leads to a full rebuild.
                val shouldChange = (newOne.user?.uid == dOne?.user?.uid)
                if (!shouldChange) {
                    getDatas()?.set(i, newOne)
                    listUpdate.add(i)
                    needRefreshAll = true
                    break
                }
                // Same uid but changed state: setLocalData is called on the old entry with the new
                // one, the new entry takes the slot, and only that index is notified later.
                if (newOne.stateChange(dOne)) {
                    dOne?.setLocalData(newOne)
                    getDatas()?.set(i, newOne)
                    listUpdate.add(i)
                }
            }
        }
        if (targetList.isNotEmpty()) {
            // Runs on every non-empty list, even when no row changed.
            styleChangeListener?.invoke(targetList.size)
        }
        if (needRefreshAll) {
            list = targetList
            // The layout changes only when the count group differs from originStyle. Example: four
            // mics with originStyle 1 just refresh, while two mics with originStyle 1 switch to
            // two columns. An empty list reaches refreshData.
            if (list?.size == 2 && originStyle != 0) {
                setTwoStyle()
            } else if (list?.size!! > 2 && originStyle != 1) {
                setMoreThanTwoStyle()
            } else {
                mAdapter?.refreshData(list)
            }
        } else {
            listUpdate.forEach {
                // No payload is given, so each of these rows gets a full bind.
                mAdapter?.notifyItemChanged(it)
            }
        }
    }

    fun setOnStyleChangeListener(listener: (Int) -> Unit) {
        this.styleChangeListener = listener
    }

    private fun setTwoStyle() {
        originStyle = 0
        val rvMics = mViewBinding.rvMics
        mAdapter?.clearData()
        rvMics.setPadding(0, 0, 0, 0)
        // The old decoration must be removed before setTwoStyleDecor replaces the field; otherwise
        // it would stay attached and its offsets would add up.
        if (decor != null) {
            rvMics.removeItemDecoration(decor!!)
        }
        if (mAdapter == null) {
            mAdapter = KtvTopMicAdapter()
            rvMics.adapter = mAdapter
        }
        // A new layout manager is created on every style switch, and the adapter is kept.
        manager = GridLayoutManager(rvMics.context, 2)
        rvMics.layoutManager = manager
        setTwoStyleDecor()
        rvMics.addItemDecoration(decor!!)
        mAdapter?.refreshData(list)
    }

    private fun setTwoStyleDecor() {
        decor = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                outRect.top = AppResourceCache.dimenMax.toInt()
                outRect.bottom = AppResourceCache.dimenMax.toInt()

                // Outer offsets twoSplit on the far sides and a small inner gap between the two
                // items; every item also gets dimenMax above and below.
                if (position == 0) {
                    outRect.left = twoSplit
                    outRect.right = if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenMedium.toInt() else AppResourceCache.dimenStart.toInt()
                } else {
                    outRect.left = if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenMedium.toInt() else AppResourceCache.dimenStart.toInt()
                    outRect.right = twoSplit
                }
            }
        }
    }

    private fun setMoreThanTwoStyle() {
        originStyle = 1
        val rvMics = mViewBinding.rvMics
        mAdapter?.clearData()
        // The side padding centres the three columns; item offsets are added on top of it.
        rvMics.setPadding(moreThanTwoSplit, 0, moreThanTwoSplit, 0)
        if (decor != null) {
            rvMics.removeItemDecoration(decor!!)
        }
        if (mAdapter == null) {
            mAdapter = KtvTopMicAdapter()
            rvMics.adapter = mAdapter
        }
        manager = GridLayoutManager(rvMics.context, 3)
        rvMics.layoutManager = manager
        setMoreThanTwoStyleDecor()
        rvMics.addItemDecoration(decor!!)
        mAdapter?.refreshData(list)
    }

    private fun setMoreThanTwoStyleDecor() {
        decor = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenLine.toInt() else AppResourceCache.dimenLarge.toInt()
                outRect.right = if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenLine.toInt() else AppResourceCache.dimenLarge.toInt()

                // The list is read when items are laid out, so the offsets follow the current
                // count. More than three mics means two rows; otherwise the single row gets
                // dimenMiddle above and below.
                if ((list?.size ?: 0) > 3) {
                    // Only the first row gets a bottom gap.
                    if (parent.getChildAdapterPosition(view) <= 2) {
                        outRect.bottom = if (AppResourceCache.isDebugEnabled) AppResourceCache.dimenSecondary.toInt() else AppResourceCache.dimenRow.toInt()
                    }
                } else {
                    outRect.top = AppResourceCache.dimenMiddle.toInt()
                    outRect.bottom = AppResourceCache.dimenMiddle.toInt()
                }
            }
        }
    }

    /**
     * Marks every row whose uid matches the new presenter and clears the flag on rows that had it,
     * so the previous presenter is notified too.
     */
    fun updatePresenter(newPresenter: User?) {
        getDatas()?.forEachIndexed { index, roomChatMic ->
            if (roomChatMic.user?.uid == newPresenter?.uid) {
                roomChatMic.isPresenter = true
                mAdapter?.notifyItemChanged(index, "presenter_changed")
            } else if (roomChatMic.isPresenter) {
                roomChatMic.isPresenter = false
                mAdapter?.notifyItemChanged(index, "presenter_changed")
            }
        }
    }

    /**
     * Notified without a payload, so each matching row gets a full bind.
     */
    fun updateBigImage(uid: String, bigImage: RoomChatMicImage) {
        getDatas()?.forEachIndexed { index, roomChatMic ->
            if (roomChatMic.user?.uid == uid) {
                roomChatMic.bigImage = bigImage
                mAdapter?.notifyItemChanged(index)
            }
        }
    }

    fun updateByIndex(index: Int, option: String) {
        // Indexes at or past the count are ignored. The option becomes the payload, so a string
        // the adapter does not know falls through to the base adapter's bind.
        if (index >= micSize()) return
        mAdapter?.notifyItemChanged(index, option)
    }

    fun updateFollowState(relations: ArrayMap<String, Int>?) {
        // Stops early when the adapter is empty or relations is null or empty.
        if (micSize() == 0 || relations.isNullOrEmpty()) return
        relations.keys.forEach { uid ->
            getDatas()?.forEachIndexed { index, roomChatMic ->
                if (roomChatMic.user?.uid == uid) {
                    // Only a relation that differs triggers a notify.
                    if (roomChatMic.relation != relations[uid]) {
                        roomChatMic.relation = relations[uid]
                        mAdapter?.notifyItemChanged(index, "click_follow")
                    }
                    // Returns from the outer lambda, so only the first row matching this uid is
                    // updated before the next uid is taken.
                    return@forEach
                }
            }
        }
    }

    fun updateMicDynamicStyle(pair: Pair<String, Boolean>) {
        if (micSize() == 0) return
        getDatas()?.forEachIndexed() { index, roomChatMic ->
            if (roomChatMic.user?.uid == pair.first && pair.second) {
                roomChatMic.micDynamicStyleState = 1
                mAdapter?.notifyItemChanged(index, "click_mic_dynamic_style")
            }
        }
    }

    /**
     * Only rows that isSameUser accepts are touched.
     */
    fun updateMicState(state: Int) {
        getDatas()?.forEachIndexed { index, chatMic ->
            if (AccountManager.instance.isSameUser(chatMic.user)) {
                // Stored and notified only when the isTypeOne result changes. Example: if both the
                // old and the new value are type one, the new value is not saved.
                if (isTypeOne(chatMic.singState) != isTypeOne(state)) {
                    chatMic.singState = state
                    mAdapter?.notifyItemChanged(index, "start_sing")
                }
            }
        }
    }

    /**
     * Inner, so item binds can read the outer view's model, lifeScope and clickOption.
     */
    inner class KtvTopMicAdapter() :
        BaseRecyclerAdapter<RecyclerView.ViewHolder, RoomChatMic>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is KtvTopMicHolder) {
                // The whole list is passed so the item knows the total mic count along with its
                // own position.
                holder.bind(getDatas(), position)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemView = ItemKtvMicOnBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return KtvTopMicHolder(itemView)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (holder !is KtvTopMicHolder) {
                super.onBindViewHolder(holder, position, payloads)
                return
            }
            when {
                payloads.contains("click_follow") -> {
                    holder.view.ktvMicOnView.setUpRelation(
                        getDatas()[position]
                    )
                }
                payloads.contains("start_sing") -> holder.view.ktvMicOnView.setUpSingState(
                    getDatas()[position]
                )
                payloads.contains("click_mic_dynamic_style") -> {
                    holder.view.ktvMicOnView.showAvatarAnimate(getDatas()[position])
                }
                // A presenter change also redraws the sing state, since both are shown by the same
                // item.
                payloads.contains("presenter_changed") -> {
                    holder.view.ktvMicOnView.updateMicRole(getDatas()[position])
                    holder.view.ktvMicOnView.setUpSingState(
                        getDatas()[position]
                    )
                }
                else -> {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }

        inner class KtvTopMicHolder(val view: ItemKtvMicOnBinding) :
            KaraViewHolder<ItemKtvMicOnBinding>(view) {

            fun bind(data: List<RoomChatMic>, pos: Int) {
                view.apply {
                    val viewSize = data.size
                    // initSet runs on every bind, so a reused holder always gets the current
                    // context before setData.
                    ktvMicOnView.initSet(model, lifeScope, clickOption)
                    ktvMicOnView.setData(data[pos], viewSize, pos)
                }
            }
        }
    }
}
