/*
 * Shows medal themes that the user does not own yet, using a view model scoped to the activity and
 * so shared with other screens of that activity. The outer vertical list keeps no copy of its
 * data: it reads notOwnedMedalThemes from the view model each time it binds, and an observer
 * redraws the whole list whenever that value changes. Each theme row holds a nested horizontal
 * list of medals. That list's adapter is made once per row holder and reused through updateMedals
 * when the holder is recycled. Loading more pages is driven by the refresh layout, and
 * hasNotOwnedMore decides the footer state.
 */
package com.telmezo.android.renvolix.section.medal

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.FragmentMedalListNotOwnedBinding
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import image.loadStaticImageWithDefaults

class MedalListNotOwnedFragment : KaraFragment<FragmentMedalListNotOwnedBinding>() {

    /**
     * Scoped to the activity, so the flags cleared here, such as notOwnedHasNew, are the same
     * instances that other fragments of this activity see.
     */
    val viewModel by activityViewModels<MedalListViewModel>()

    companion object {
        fun newInstance(): Fragment {
            return MedalListNotOwnedFragment()
        }
    }

    override fun bindingView(): FragmentMedalListNotOwnedBinding {
        return FragmentMedalListNotOwnedBinding.inflate(layoutInflater)
    }

    private fun initViews() {
        mViewBinding.rvNotOwnedMedalThemes.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter reads the view model's current list directly, so each change must be
        // followed by a notify call, which the observer in initObservers does.
        mViewBinding.rvNotOwnedMedalThemes.adapter = MedalThemeAdapter()

        // This only starts the request; the loading footer is stopped later when hasNotOwnedMore
        // emits.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.getMoreNotOwnedMedalList()
        }
    }

    private fun initObservers() {
        viewModel.notOwnedMedalThemes.observe(viewLifecycleOwner) {
            // A full redraw is used because the adapter has no old list to compare with the new
            // one.
            mViewBinding.rvNotOwnedMedalThemes.adapter?.notifyDataSetChanged()
        }
        // True ends the current load and allows loading more again, which also undoes an earlier
        // no-more state. False ends the load and locks the footer in its no-more state.
        viewModel.hasNotOwnedMore.observe(viewLifecycleOwner) { hasMore ->
            if (hasMore) {
                mViewBinding.refreshLayout.finishLoadMore()
                mViewBinding.refreshLayout.setNoMoreData(false)
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The observers are registered before the refresh is requested, so the first result is
        // delivered to them.
        initObservers()
        viewModel.refreshNotOwnedMedalList()

        // postValue sets the flag later on the main thread, not at once.
        viewModel.notOwnedHasNew.postValue(false)
    }

    inner class MedalThemeAdapter : RecyclerView.Adapter<MedalThemeViewHolder>() {
        /**
         * A null list gives zero rows.
         */
        override fun getItemCount() = viewModel.notOwnedMedalThemes.value?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalThemeViewHolder {
            return MedalThemeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_medal_list_theme, parent, false))
        }

        override fun onBindViewHolder(holder: MedalThemeViewHolder, position: Int) {
            // getOrNull returns null when the position is past the end of the current list. A null
            // theme blanks the texts, sets progress to 0 and takes the star style below.
            val theme = viewModel.notOwnedMedalThemes.value?.getOrNull(position)
            holder.name.text = theme?.title
            if (theme?.copyWriter != null) {
                holder.date.text = theme?.copyWriter?.day
                holder.progress_current.text = theme?.copyWriter?.gain
                holder.progress_all.text = theme?.copyWriter?.all
                holder.progressBar.progress = theme?.copyWriter?.rate ?: 0
            } else {
                // These fields are cleared so that a recycled row does not keep the previous
                // theme's values.
                holder.date.text = null
                holder.progress_current.text = null
                holder.progress_all.text = null
                holder.progressBar.progress = 0
            }
            // Type 1 gets the rainbow bar and a pink count. Every other type, and a null theme,
            // gets the star bar and a blue count.
            if (theme?.type == 1) {
                holder.progressBar.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.shape_rainbow_score_progress_bar, null)
                holder.progress_current.textColor = Color.parseColor("#E479FF")
            } else {
                holder.progressBar.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.shape_star_score_progress_bar, null)
                holder.progress_current.textColor = Color.parseColor("#44BFFF")
            }

            // The nested adapter is created only the first time a holder is bound. Later binds
            // hand it the new theme's medals, and a null type is passed on as 1.
            if (holder.medals.adapter == null) {
                holder.medals.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                holder.medals.adapter = NotOwnedMedalAdapter(theme?.medals, theme?.type ?: 1)
            } else {
                (holder.medals.adapter as? NotOwnedMedalAdapter)?.updateMedals(theme?.medals, theme?.type ?: 1)
            }
        }
    }

    /**
     * themeType 2 is a level mode, where a row's state comes from its position relative to
     * currentLevelPosition. Any other type judges each medal by its own isGet.
     */
    inner class NotOwnedMedalAdapter(private var medals: List<MedalData>?, private var themeType: Int = 1) : RecyclerView.Adapter<NotOwnedMedalViewHolder>() {

        /**
         * -1 means no level has been found. In type 2 that makes every row locked, and position 0
         * shows the upgrade text.
         */
        var currentLevelPosition = -1

        init {
            // 寻找当前等级位置
            if (themeType == 2 && medals != null) {
                // This takes the first medal with isGet set. For flags [false, true, true] it
                // gives 1, so positions 0 and 1 count as gained and position 2 shows upgrade.
                currentLevelPosition = medals?.indexOfFirst { it.isGet } ?: -1
            }
        }

        override fun getItemCount() = medals?.size ?: 0

        /**
         * It resets both fields and works out the level position by the same rule as init, then
         * redraws all rows.
         */
        fun updateMedals(newMedals: List<MedalData>?, newThemeType: Int = 1) {
            medals = newMedals
            themeType = newThemeType
            // 更新当前等级位置
            currentLevelPosition = if (newThemeType == 2 && newMedals != null) {
                newMedals.indexOfFirst { it.isGet }
            } else {
                -1
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotOwnedMedalViewHolder {
            return NotOwnedMedalViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_medal_list_not_owned, parent, false))
        }

        override fun onBindViewHolder(holder: NotOwnedMedalViewHolder, position: Int) {
            val medal = medals?.getOrNull(position)
            if (medal != null) {
                holder.icon.loadStaticImageWithDefaults(medal.largeImageUri)
                holder.text.text = medal.copyWriter
                holder.name.text = medal.title
                
                // 根据模式设置不同的状态显示
                if (themeType == 2) {
                    // 当前等级之后的item显示锁
                    holder.lock.visibility = if (position > currentLevelPosition) View.VISIBLE else View.GONE
                    // In level mode the lock, the dimming and the status all follow the position
                    // alone, not the medal's own isGet.
                    holder.icon.alpha = if (position <= currentLevelPosition) 1f else 0.5f
                    holder.text.alpha = if (position > currentLevelPosition) 0.5f else 1f
                    // With currentLevelPosition 1, positions 0 and 1 show gained, position 2 shows
                    // upgrade and positions 3 and up show not owned.
                    holder.status.text = if (position <= currentLevelPosition) {
                        getString(R.string.gained)
                    } else {
                        if (position == currentLevelPosition + 1) {
                            getString(R.string.upgrade)
                        } else {
                            getString(R.string.not_own)
                        }
                    }
                } else {
                    // 已获取的徽章高亮显示，没有获取的显示锁
                    holder.lock.visibility = if (!medal.isGet) View.VISIBLE else View.GONE
                    // Here each medal's own isGet flag decides its lock, its dimming and its
                    // status.
                    holder.icon.alpha = if (medal.isGet) 1f else 0.5f
                    holder.text.alpha = if (!medal.isGet) 0.5f else 1f
                    holder.status.text = if (medal.isGet) {
                        getString(R.string.gained)
                    } else {
                        getString(R.string.not_own)
                    }
                }

                // 点击时，传递当前item的下标
                holder.itemView.setOnClickListener { view ->
                    view.context.findFragmentActivity()?.let {
                        // The dialog gets the whole list and the tapped index. If the view's
                        // context has no FragmentActivity, no dialog is shown.
                        UngetMedalDialog(it, medals, position).show()
                    }
                    // This event is logged on every tap, whether or not the dialog opened.
                    UmengLogger.logEvent("badge", "click_badge_not_collected")
                }

                // 根据treasure字段控制宝物icon的显示
                if (medal.treasure != null) {
                    // The icon is hidden explicitly in the else branch, so a recycled row does not
                    // keep the previous medal's treasure icon.
                    holder.treasure.setVisible()
                } else {
                    holder.treasure.setGone()
                }
            }
        }
    }

    /**
     * The views are looked up once when the holder is created, so binding does not repeat the
     * findViewById calls.
     */
    class MedalThemeViewHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_medal_theme_name)
        val date: TextView = itemView.findViewById(R.id.tv_medal_theme_date)
        val progress_current: TextView = itemView.findViewById(R.id.tv_medal_theme_progress_current)
        val progress_all: TextView = itemView.findViewById(R.id.tv_medal_theme_progress_all)
        val medals: RecyclerView = itemView.findViewById(R.id.rv_medals)
        val progressBar: ProgressBar = itemView.findViewById(R.id.pb_theme_progress)
    }

    class NotOwnedMedalViewHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_medal_icon)
        val text: TextView = itemView.findViewById(R.id.tv_medal_text)
        val name: TextView = itemView.findViewById(R.id.tv_medal_name)
        val status: TextView = itemView.findViewById(R.id.tv_medal_status)
        val lock: ImageView = itemView.findViewById(R.id.iv_medal_lock)
        val treasure: ImageView = itemView.findViewById(R.id.iv_medal_treasure)
    }
}
