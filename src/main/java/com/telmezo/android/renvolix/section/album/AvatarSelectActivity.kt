/*
 * Shows the current user's avatar album in a four-column grid and lets them pick one image. The
 * pick is either posted to the server as the new avatar or handed back to the calling activity as
 * a picture path. onCreate reads the request action and GIF flag from the intent before initView,
 * because the adapter is built with both. initData then fetches the album and fills the adapter.
 * The adapter calls back into onSelect and isSelect, which keep the single choice in
 * selectCoverImage and update the set button. Pending requests are held in disposables until
 * onDestroy.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivityAvatarSelectBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.initRecyclerView
import com.telmezo.android.renvolix.utils.toastErrorDefault

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

/**
 * 选择头像相册activity，从中选择图片作为头像。
 */
class AvatarSelectActivity : KaraActivity<ActivityAvatarSelectBinding>(), AlbumActionListener {
  private val list = arrayListOf<ImageInfo>()
  private val disposables = CompositeDisposable()

  /**
   * Set from the request_action extra; REQUEST_FOR_AVATAR posts the selection to the server, and
   * any other value returns a path as the activity result.
   */
  private var mRequestAction: Int = REQUEST_FOR_AVATAR
  private lateinit var adapter: AvatarSelectAdapter

  /**
   * The only selected image, or null; isSelect compares against it when rows are bound.
   */
  private var selectCoverImage: ImageInfo? = null

  /**
   * Raw gif_supported extra, passed unchanged to the adapter, which uses it to decide whether GIFs
   * can be selected.
   */
  private var gifSupported: String? = null


  /**
   * Loads only when a current user uid exists; otherwise the grid stays empty.
   */
  private fun initData() {
    AccountManager.currentUser?.uid?.let {
      LoadingDialog.showSafely(this)
      disposables.add(RxUtils.applySchedulers(HttpManager.api.getAvatarAlbum(it))
        .subscribe({
          LoadingDialog.dismissDialog()
          val cover = it.avatarCoverUrl
          val list = it.avatarAlbumUrls
          // Both cover and album list must be non-null or nothing is shown. The cover is removed
          // and reinserted at index 0 so it comes first, e.g. album [B, A, C] with cover A becomes
          // [A, B, C]. The local list shadows the field, hence this.list.
          cover?.let {
            list?.let {
              this.list.addAll(list)
              this.list.remove(cover)
              this.list.add(0, cover)
              adapter.refreshData(this.list)
            }
          }
        }, {
          this.toastErrorDefault(it)
          LoadingDialog.dismissDialog()
        })
      )
    }
  }

  private fun initView() {
    mViewBinding.btnBack.setOnClickListener {
      finish()
    }

    mViewBinding.btnSet.setOnClickListener {
      // A logged-out user is sent to login instead of having the selection applied.
      if (!AccountManager.isLoggedIn()) {
        val map = HashMap<String, String>()
        map["trigger"] = "my_pictures"
        LoginActivity.start(it.context, trigger = "album", viewExtra = map, showSkip = false)
      } else {
        if (isAvatarRequest()) {
          postAvatarSelect()
        } else {
          postPathForResult()
        }
      }
    }

    // Starts empty and is filled by refreshData once the album arrives.
    adapter = AvatarSelectAdapter(
      arrayListOf(),
      this, this, isAvatarRequest(), gifSupported
    )
    mViewBinding.rvAvatar.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
    // The span count of 4 here should match the GridLayoutManager's.
    mViewBinding.rvAvatar.addItemDecoration(AlbumMvInset(4, this.resources.getDimensionPixelSize(R.dimen.clip_size_y), false))
    mViewBinding.rvAvatar.initRecyclerView()
    mViewBinding.rvAvatar.adapter = adapter


  }

  private fun isAvatarRequest() = mRequestAction == REQUEST_FOR_AVATAR


  private fun updateButtonStatus() {
    if (selectCoverImage == null) {
      mViewBinding.btnSet.alpha = 0.4f
      mViewBinding.btnSet.isEnabled = false
    } else {
      mViewBinding.btnSet.alpha = 1.0f
      mViewBinding.btnSet.isEnabled = true
    }
  }

  // 单选模式
  private fun setSelectCoverImage(value: ImageInfo?) {
    selectCoverImage = value
    updateButtonStatus()
  }

  override fun bindingView(): ActivityAvatarSelectBinding = ActivityAvatarSelectBinding.inflate(layoutInflater)

  override fun getStatusBarView(): View = mViewBinding.statusBarView

  override fun canEdit(): Boolean = true

  override fun canSelect(): Boolean = true

  // 单选
  override fun onSelect(info: ImageInfo): Boolean {
    val lastSelected = selectCoverImage

    // 1. 首次选中eg now==A last==null
    if (lastSelected == null) {
      setSelectCoverImage(info)
      // 1A. 如果选中已选图片eg now==A last==A
    } else if (selectCoverImage == info) {
      setSelectCoverImage(null)
      // 1B. 如果上次选中图片和本次点击选中图片不一样eg now==B last==A
    } else {
      // With A selected and B tapped, A's row is rebound after selectCoverImage becomes B, so A's
      // check mark is cleared.
      selectCoverImage?.let {
        // 取消选中上次选中item
        adapter.updateItemStatus(it)
        // 选中本次点击图片
        setSelectCoverImage(info)
      }
    }
    return selectCoverImage != null
  }

  override fun onDelete(info: ImageInfo) {

  }

  override fun isSelect(info: ImageInfo): Boolean {
    return info == selectCoverImage
  }

  override fun startAlbum() {
  }

  override fun startBigBrowse(pos: Int) {
  }

  private fun postAvatarSelect() {
    // Does nothing without a uri. Finishes only on success; on failure the screen stays open with
    // the selection kept.
    selectCoverImage?.uri?.let {
      LoadingDialog.showSafely(this)
      disposables.add(RxUtils.applySchedulers(HttpManager.api.setAvatarAlbum(it, null, 1))
        .subscribe({
          LoadingDialog.dismissDialog()
          AccountManager.currentUser?.uid?.let {
            EventBusHelper.post(ProfileUpdateEvent(it, 3))
          }
          finish()
        }, {
          LoadingDialog.dismissDialog()
          this.toastErrorDefault(it)
        })
      )
    }
  }

  private fun postPathForResult() {
    // If there is no selection or urls is null, nothing happens and the activity stays open.
    selectCoverImage?.urls?.get(0)?.let {
      val data = Intent().apply {
        putExtra("picture_path", it)
      }
      setResult(Activity.RESULT_OK, data)
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before initView, since the adapter is built from these values.
    mRequestAction = intent.getIntExtra("request_action", REQUEST_FOR_AVATAR)
    gifSupported = intent.getStringExtra("gif_supported")

    initView()
    initData()
  }

  override fun onDestroy() {
    // Cancels in-flight requests so their callbacks don't touch the dialog or a finished activity.
    RxUtils.disposeIfActive(disposables)
    super.onDestroy()
  }

  companion object {
    const val REQUEST_CODE = 10003
    const val REQUEST_FOR_AVATAR = 0
    const val REQUEST_FOR_PICTURE = 1

    /**
     * Launches for result with REQUEST_CODE; in picture mode the caller reads picture_path from
     * the result intent.
     */
    fun start(
      activity: Activity,
      action: Int,
      gifSupport: String? = null
    ) {
      val intent = Intent(activity, AvatarSelectActivity::class.java)
      intent.putExtra("request_action", action)
      intent.putExtra("gif_supported", gifSupport)
      activity.startActivityForResult(intent, REQUEST_CODE)
    }
  }
}
