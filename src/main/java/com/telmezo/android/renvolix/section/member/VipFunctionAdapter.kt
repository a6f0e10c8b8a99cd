/*
 * Lists VIP function entries, each with an icon, a name and an optional "new" mark. setData reads
 * the set of already-seen ids from the "vip_member" preferences in a process-wide coroutine, then
 * swaps in the new list. Until that read completes, ids is null and no row shows the mark. A click
 * adds the entry's id to that same set, stores the set back, then calls the listener. Each cell's
 * width is a quarter of AppResourceCache.maxLines less 96dp.
 */
package com.telmezo.android.renvolix.section.member

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.VipFunIntro
import com.telmezo.android.renvolix.databinding.ItemVipmemberFunctionLayoutBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VipFunctionAdapter(
    val activity: Activity?,
    val items: MutableList<VipFunIntro>,
    val listener: FunctionClickListener
) : RecyclerView.Adapter<VipFunctionAdapter.FunctionViewHolder>() {

    // Ids of functions whose "new" mark has already been seen.
    private var ids: MutableSet<String>? = null

    override fun getItemCount(): Int = items.size

    fun setData(list: List<VipFunIntro>) {
        // The coroutine runs in the process lifecycle scope, so it is not cancelled when the
        // screen that owns this adapter goes away.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val idSet = StoragePrefs
                .getPrefs("vip_member")
                .getStringSet("mine_vip_intro_new", mutableSetOf())
            // The set returned by getStringSet must not be modified, so it is copied into a fresh
            // mutable set. The click handler later adds ids to this copy.
            ids = mutableSetOf<String>().also { mutableIdSet ->
                idSet?.let {
                    mutableIdSet.addAll(it)
                }
            }

            // 确保刷新在主线程
            withContext(Dispatchers.Main) {
                // The list is swapped only after ids has been assigned, so the first bind already
                // sees the loaded ids.
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FunctionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vipmember_function_layout, parent, false).apply {
                // Example: maxLines 1080 and 96dp as 288px at density 3 give (1080 − 288) / 4 =
                // 198px per cell.
                layoutParams.width =
                    ((AppResourceCache.maxLines - DisplayUtils.dpIntToPx(parent.context, 96)) / 4).toInt()
            }
        return FunctionViewHolder(ItemVipmemberFunctionLayoutBinding.bind(view))
    }

    inner class FunctionViewHolder(val mViewBinding: ItemVipmemberFunctionLayoutBinding) :
        KaraViewHolder<ItemVipmemberFunctionLayoutBinding>(mViewBinding) {

        fun bind(funIntro: VipFunIntro, position: Int) {
            mViewBinding.run {
                functionItemIv.loadStaticImageWithDefaults(funIntro.icon, placeHolder = 2131236979)
                functionItemName.text = funIntro.name
                val currentIds = ids
                // The mark shows only for an isNew entry whose id is unseen, and only when the
                // install is not new and the app was updated. All other cases set GONE, which also
                // clears the mark on a recycled view.
                if (funIntro.isNew && currentIds != null) {
                    if (!currentIds.contains(funIntro.id) &&
                        !AccountManager.isNewDeviceInstall() &&
                        AppResourceCache.isAppUpdated
                    ) {
                        functionItemNew.visibility = View.VISIBLE
                    } else {
                        functionItemNew.visibility = View.GONE
                    }
                } else {
                    functionItemNew.visibility = View.GONE
                }
            }
            mViewBinding.root.setOnClickListener {
                val currentIds = ids
                if (currentIds != null) {
                    // This mutates the same set that bind reads, but nothing is notified, so a
                    // visible mark stays until the row is bound again.
                    currentIds.add(funIntro.id)
                    ProcessLifecycleOwner.get().lifecycleScope.launch {
                        StoragePrefs.getPrefs("vip_member").edit {
                            // The whole set is written under the key that setData reads, so clicks
                            // persist across launches.
                            putStringSet("mine_vip_intro_new", currentIds)
                        }
                    }
                }
                // The position is the one captured at bind time. The listener fires even when ids
                // has not loaded yet and nothing was recorded.
                listener.onItemClick(position, funIntro)
            }
        }
    }

    /**
     * Receives the bound position and the clicked entry.
     */
    internal interface FunctionClickListener {
        fun onItemClick(position: Int, funIntro: VipFunIntro)
    }
}
