/*
 * Shows a screen of hot artists in a four-column grid above a list of artist categories, both
 * filled from one summary request. onViewCreated must set up the toolbar and both recycler views
 * before loadList runs, so that the response has adapters to refresh. The fragment is the click
 * listener for both adapters and routes each click by the clicked view's id, either to an artist's
 * page or to a category's artist list. The request's subscription lives in a CompositeDisposable
 * that is cleared when the view is destroyed.
 */
package com.telmezo.android.renvolix.section.artist

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ArtistCategory
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.databinding.FragmentArtistMainBinding
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.utils.UIUtils

import io.reactivex.disposables.CompositeDisposable

class ArtistMainFragment : KaraFragment<FragmentArtistMainBinding>(), OnItemClickListener {

    companion object {
        fun newInstance() = ArtistMainFragment()
    }

    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable and loadList can add a new
     * subscription when the view is created again.
     */
    private val disposable = CompositeDisposable()

    /** 热门歌手列表 **/
    private val hotAdapter: HotArtistAdapter = HotArtistAdapter(mutableListOf(), this)

    /** 歌手分类列表 **/
    private val categoryAdapter: ArtistCategoryAdapter = ArtistCategoryAdapter(mutableListOf(), this)


    private fun initToolbar() {
        mViewBinding.artistMainToolbar.apply {
            toolbarBack.setOnClickListener {
                activity?.onBackPressed()
            }
            toolbarEnd.apply {
                setImageResource(R.drawable.common_ic_search)
                setOnClickListener { startSearch() }
            }
            toolbarTitle.text = getString(R.string.pk_singer_recommend)
            toolbar.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    private fun initViews() {
        mViewBinding.recyclerHot.apply {
            setHasFixedSize(true)
            adapter = hotAdapter
            // Four artists per row.
            layoutManager = GridLayoutManager(context, 4)
            // The four spacing values are converted from dp to pixels and truncated by toInt; at
            // density 2.5, for example, 16dp becomes 40px and 2dp becomes 5px.
            addItemDecoration(SpaceItemDecoration(UIUtils.dp2px(16f,context).toInt(), UIUtils.dp2px(16f,context).toInt(), UIUtils.dp2px(20f,context).toInt(), UIUtils.dp2px(2f,context).toInt()))
        }
        mViewBinding.recyclerCategory.apply {
            setHasFixedSize(true)
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(context)
            // Replaces the default divider drawable with the inset one between category rows.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                it.setDrawable(resources.getDrawable(R.drawable.divider_inset))
            })
        }
    }


    /**
     * Issues one request whose response carries both lists; failures are reported through a toast
     * instead of being thrown.
     */
    private fun loadList() {
        val apiObservable =
            HttpManager.instance.getApi().getArtistSummary().unwrapOnMainThread()
        disposable.add(
            apiObservable
                .subscribe({ res ->
                    val artists = res.artists
                    val categories = res.categories
                    // Each list is applied on its own, so a null field leaves that adapter's
                    // earlier contents unchanged, which is empty on the first load.
                    if (categories != null) {
                        categoryAdapter.refresh(categories)
                    }
                    if (artists != null) {
                        hotAdapter.refresh(artists)
                    }

                }, { e ->
                    toastErrorFragmentDefault(e)
                })
        )
    }

    private fun startArtistCategory(position: Int) {
        // The position indexes the adapter's data directly, and the cast throws if the item there
        // is not an ArtistCategory.
        val artistCategory = categoryAdapter.data[position] as ArtistCategory
        // Nothing is added when the fragment is no longer attached to an activity.
        activity?.addFragment(
            fragment = ArtistListFragment.create(artistCategory.name, artistCategory.id.toInt()),
            2131365106
        )
    }

    private fun startArtistSong(position: Int) {
        val artistInfo = hotAdapter.data[position] as ArtistInfo
        // The artist page starts only while an activity is attached.
        activity?.let {
            ArtistPersonalActivity.start(
                it,
                artistInfo.id,
                artistInfo.name,
                artistInfo.image
            )
        }
    }

    private fun startSearch() {
        context?.let {
            SearchActivity.startSearch(it)
        }
        // The event is logged even when no context was available to start the search.
        UmengLogger.logEvent("search", "enter_bar")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        loadList()
    }

    override fun onClickItem(view: View, position: Int, data: Any?) {
        // Clicks on any other view id are ignored.
        when (view.id) {
            R.id.frame_hot_artist -> {
                startArtistSong(position)

            }
            R.id.frame_artist_category -> {
                startArtistCategory(position)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the pending request so its callbacks cannot touch adapters after the view is
        // gone.
        disposable.clear()
    }

    override fun bindingView(): FragmentArtistMainBinding {
        // Inflated without a parent view.
        return FragmentArtistMainBinding.inflate(layoutInflater)
    }

    override fun getPathId(): String {
        return "singer_category"
    }

}
