/*
 * Shows a user's gift list in a refreshable RecyclerView under a toolbar, loading it over the
 * network with RxJava. On view creation, initViews reads the optional uid argument and wires the
 * list and both refresh listeners, then refresh shows a loading state and calls requestGifts.
 * requestGifts checks connectivity, starts the request and, on the reply, either replaces or
 * appends adapter items and switches the empty view between empty, failed and hidden. The retry
 * listener re-enters the same path, and onDestroyView disposes any pending request.
 */
package com.telmezo.android.renvolix.section.me.list

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.CommonRefreshListBinding
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.data.bean.GiftListResponse
import com.telmezo.android.renvolix.utils.NetworkUtils2
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.c.b_2
import com.scwang.smartrefresh.layout.c.d

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.common_refresh_list.*

class UserGiftsFragment : KaraBindFragment<CommonRefreshListBinding>() {

  companion object Factory {
    fun create(): UserGiftsFragment {
      return UserGiftsFragment()
    }

    /**
     * Stores uid under the key "UID", which initViews reads back; a fragment made with create()
     * alone has no arguments, so uid stays null and null is passed to getUserGifts.
     */
    fun createWithUid(uid: String): UserGiftsFragment {
      val fragment = create()
      val bundle = Bundle()
      bundle.putString("UID", uid)
      fragment.arguments = bundle
      return fragment
    }
  }

  private lateinit var adapter: UserGiftsRvAdapter
  private var disposable: Disposable? = null
  private var page = 0
  private var uid: String? = null

  override fun getLayoutId(): Int {
    return R.layout.common_refresh_list
  }

  override fun bindBinding(vb: CommonRefreshListBinding) {

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()

    refresh()
  }

  private fun initViews() {
    // Without an activity this skips all setup, including reading uid and creating the adapter.
    if (activity == null) return
    uid = arguments?.getString("UID")

    toolbar.visibility = View.VISIBLE

    toolbar_back.setOnClickListener { activity?.finish() }

    toolbar_title.text = getText(R.string.Minisite_Gift)

    val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
    divider.setDrawable(resources.getDrawable(R.drawable.inset_common_divider))

    adapter = UserGiftsRvAdapter(ArrayList())

    common_rv.layoutManager = LinearLayoutManager(activity)
    common_rv.adapter = adapter
    common_rv.addItemDecoration(divider)

    // Pull-down reloads the list, pull-up loads more.
    refresh_layout.a(object : d {
      override fun a_(it: j) {
        requestGifts(true)
      }

    })
    refresh_layout.a(object : b_2 {
      override fun a(it: j) {
        requestGifts(false)
      }

    })
  }

  private fun refresh() {
    empty_view.loading()
    requestGifts(true)
  }

  // isRefresh is true for the first load, pull-down and retry, and false for pull-up; it decides
  // whether items are replaced or appended and which empty-view state follows.
  private fun requestGifts(isRefresh: Boolean) {
    if (!checkNetwork(isRefresh)) return

    common_rv.visibility = View.VISIBLE
    if (isRefresh) {
      page = 0
    }
    // Only the newest request stays subscribed, so a late reply to an older request cannot change
    // the list.
    disposable?.dispose()
    disposable =
        RxUtils.applySchedulers(ApiProvider.httpApi().getUserGifts(uid))
            .subscribeWith(object : DisposableObserver<GiftListResponse>() {
              override fun onNext(response: GiftListResponse) {
                // A null or empty gifts list leaves the adapter untouched, so a pull-up that
                // returns nothing keeps the current items.
                if (response.gifts != null && response.gifts!!.isNotEmpty()) {
                  if (isRefresh) {
                    adapter.replaceGifts(response.gifts!!)
                  } else if(!isRefresh){
                    adapter.appendGifts(response.gifts!!)

                  }

                }
                if (response.gifts != null && response.gifts!!.isNotEmpty()) {
                  refresh_layout.h()
                } else {
                  refresh_layout.i()
                }
                if (isRefresh) {
                  refresh_layout.g()
                }

                // A refresh that returns an empty list shows the empty view with a retry action,
                // while a pull-up that returns nothing hides the empty view and keeps the list.
                if (isRefresh
                    && (response.gifts == null || response.gifts!!.isEmpty())) {
                  empty_view.loadEmpty(retryListener)
                } else {
                  empty_view.hide()
                }

              }

              override fun onError(e: Throwable) {
                ToastUtils.showError(this@UserGiftsFragment, e)

                // A failed refresh shows the failure view with retry; a failed pull-up keeps the
                // list visible, and the toast is its only sign of the error.
                if (isRefresh) {
                  refresh_layout.g()
                  empty_view.loadFail(retryListener)
                } else {
                  refresh_layout.h()
                  empty_view.hide()
                }
              }

              override fun onComplete() {}

            })
  }

  // Returns true when there is no context, so the request still goes ahead. When offline it shows
  // the no-network view and hides the list, which requestGifts makes visible again on the next
  // attempt.
  private fun checkNetwork(isRefresh: Boolean): Boolean {
    val context = context
    if (context != null) {
      if (!NetworkUtils2.isNetworkConnected(context)) {
        empty_view.noNetwork(retryListener);
        common_rv.visibility = View.GONE
        if (isRefresh) {
          refresh_layout.g()
        } else {
          refresh_layout.i()
        }
        return false
      }
    }
    return true
  }

  // Retries only while attached; refresh puts the empty view back into loading and requests a full
  // reload.
  private val retryListener = View.OnClickListener {
    if (context != null) {
      refresh()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Disposing here keeps the observer from touching views after they are destroyed.
    disposable?.dispose()
  }

}
