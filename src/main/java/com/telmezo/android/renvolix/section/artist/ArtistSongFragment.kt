/*
 * Shows one artist's songs in a paged list. newInstance packs the title, the artist id and
 * optional extras into the arguments. onViewCreated reads them back, sets up the toolbar and the
 * list, and starts the first load. loadSongs is the single path for both a fresh load and an
 * appended page: it keeps the page counter, feeds the adapter, and drives refresh_layout and
 * empty_view from each response. Rows report an exposure as they attach, and a tap opens
 * SingActivity for that song with the artist id attached.
 */
package com.telmezo.android.renvolix.section.artist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.SongExposureTracker
import com.telmezo.android.renvolix.section.sing.SingActivity
import com.telmezo.android.renvolix.section.song.SongListRecyclerAdapter
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.toast
import com.telmezo.android.renvolix.widget.recyclerview.ItemClickListener
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.c.d
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_artist_song.*

class ArtistSongFragment : KaraBaseFragment(), ItemClickListener {

    private var artistId: Long = 0
    // Index of the next page to request. It is reset to 0 on reload and advanced only after a
    // response that carries a songs list.
    private var page: Int = 0
    // Passed unchanged to every exposure report; it is null when newInstance got no extras.
    private var extras: HashMap<String, String>? = null
    private val disposables = CompositeDisposable()
    // Starts empty and is kept across loads, so an appended page extends whatever the last reload
    // put in it.
    private val adapter = SongListRecyclerAdapter(ArrayList(), this@ArtistSongFragment, "artist")
    // Retrying from the failure view reloads from page 0, but only while the fragment still has a
    // context.
    private val retryListener = View.OnClickListener {
        context?.let { loadInitial() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_artist_song, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(ARG_STRING)
        artistId = arguments?.getLong(ARG_UID) ?: 0L
        // The safe cast yields null instead of throwing when no map was stored.
        extras = arguments?.getSerializable(ARG_EXTRA) as? HashMap<String, String>
        setupToolbar(title)
        initViews()
        loadInitial()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposables)
    }

    private fun initViews() {
        artist_song_rv.run {
            adapter = this@ArtistSongFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Reports every song row that becomes visible.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View?) {
                }

                override fun onChildViewAttachedToWindow(view: View?) {
                    view?.let {
                        // An index outside the adapter's items, such as -1 for a view without an
                        // adapter position, is skipped before items is indexed.
                        val idx = getChildAdapterPosition(it)
                        if (idx < 0 || idx >= this@ArtistSongFragment.adapter.items.size) {
                            return
                        }
                        // Every item is treated as a Song. The tracker gets the song id, the
                        // artist id, the row index and the fixed source tag.
                        val songAt = this@ArtistSongFragment.adapter.items[idx] as Song
                        SongExposureTracker.trackExposure(
                            songAt.id.toString(), artistId.toString(),
                            idx, "song_artist_songs", extras
                        )
                    }
                }
            })
        }
        // The handler registered through a with a d object reloads from page 0, and the one
        // registered with a b_2 object asks for the next page.
        refresh_layout.a(object : d {
            override fun a_(it: j) {
                loadSongs(true)
            }
        })
        refresh_layout.a(object : com.scwang.smartrefresh.layout.c.b_2 {
            override fun a(it: j) {
                loadSongs(false)
            }
        })
    }

    private fun setupToolbar(title: String?) {
        toolbar_back.setOnClickListener {
            activity?.onBackPressed()
        }
        toolbar_title.text = title
        toolbar.setBackgroundColor(resources.getColor(R.color.theme_main))
    }


    private fun loadInitial() {
        empty_view.showLoading()
        loadSongs(reload = true)
    }

    private fun loadSongs(reload: Boolean) {
        // The counter only moves forward in the success path, so a failed request leaves it on the
        // same page for the next try. For example, the first load requests page 0 and sets page to
        // 1, so the next append requests page 1.
        if (reload) page = 0
        disposables.add(
            RxUtils.applySchedulers(ApiProvider.get().getSongOfArtist(artistId, page))
                .subscribe(Consumer {
                    it?.songs?.let { list ->
                        if (reload) {
                            adapter.replaceItems(list)
                        } else {
                            adapter.addItems(list)
                        }
                        page++
                    }
                    // A hasMore of 0 calls i(), while a null response or any other hasMore value
                    // calls h().
                    if (it != null && it.hasMore == 0) {
                        refresh_layout.i()
                    } else {
                        refresh_layout.h()
                    }
                    // g() is called only after a reload.
                    if (reload) {
                        refresh_layout.g()
                    }
                    if (reload) {
                        // On reload, a missing or empty list shows the empty state. An append
                        // always hides empty_view, even when the page comes back empty, since the
                        // rows already in the adapter stay in the list.
                        if (it == null || it.songs == null || it.songs!!.isEmpty()) {
                            empty_view.showEmpty()
                        } else {
                            empty_view.hide()
                        }
                    } else {
                        empty_view.hide()
                    }
                }, Consumer {
                    toast(this, it)
                    // A failed reload shows the failure state with retryListener. A failed append
                    // only hides empty_view and keeps the current rows.
                    if (reload) {
                        empty_view.loadFail(retryListener)
                    } else {
                        empty_view.hide()
                    }
                })
        )
    }

    companion object {
        private const val ARG_STRING = "STRING"
        private const val ARG_UID = "UID"
        private const val ARG_EXTRA = "EXTRA"

        /**
         * extra may be null; it is stored as is and read back as null in onViewCreated.
         */
        fun newInstance(title: String, uid: Long, extra: HashMap<String, String>? = null) =
            ArtistSongFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_STRING, title)
                    putLong(ARG_UID, uid)
                    putSerializable(ARG_EXTRA, extra)
                }
            }
    }

    override fun onItemClick(view: View, position: Int, data: Any?) {
        activity?.let {
            // A fresh map is built on each click with the referrer tag and the artist id. data is
            // cast to Song, so the adapter has to pass the clicked Song.
            val extra = hashMapOf("refer" to "song_artist_songs")
            extra["artist_id"] = artistId.toString()
            SingActivity.startSingChecked(it, data as Song, extra)
        }
    }
}
