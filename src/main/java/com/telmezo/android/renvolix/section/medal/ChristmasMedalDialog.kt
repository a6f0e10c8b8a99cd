/*
 * Shows a dialog for one medal: its image, title, subtitle, source, date, a two-column grid of
 * band entries, an optional treasure name and, when the medal has a label, a button to wear or
 * take off the medal. onCreate inflates the binding, then initView fills every view and
 * setListener wires closing and dismissal. A tap on the wear button sends a JSON request to the
 * server. Only on success does it flip medal.isSelect, change the button text and, when the host
 * is MedalListActivity, update that screen's view model and post a profile update event. Every
 * helper reads the binding, so none of them may run before onCreate.
 */
package com.telmezo.android.renvolix.section.medal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogHitRecordChristmasBinding
import com.telmezo.android.renvolix.section.rank.ChristmasMedalAdapter
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.formatDay
import com.telmezo.android.renvolix.utils.safeUnWrapOnMainThread
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import image.loadStaticImageWithDefaults
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The tab value only decides which analytics event the close button logs. The user value supplies
 * a fallback avatar and name, and it decides whether the wear button is hidden because the medal
 * belongs to someone else.
 */
class ChristmasMedalDialog(var ctx: Activity, var medal: MedalData,
                           var tab: String? = "profile",
                           var shareEvent: String? = "share",
                           var user: User? = AccountManager.currentUser,
                           var dismissListener: DialogInterface.OnDismissListener? = null) : AppCompatDialog(
        ctx, R.style.popup_dialog_center) {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogHitRecordChristmasBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogHitRecordChristmasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        setListener()
    }

    /**
     * Subclassing TypeToken keeps the generic List<ChristmasBand> type at runtime, so Gson builds
     * ChristmasBand elements instead of plain maps.
     */
    private class BandListType : TypeToken<List<ChristmasBand>>()

    private fun initRecyclerView() {
        binding.recyclerView?.let {
            // If the detail, its copyWriter or the christmas_band array is missing, the grid never
            // gets a layout manager or an adapter and shows nothing.
            medal.detail?.copyWriter?.getAsJsonArray("christmas_band")?.let { it2 ->
                val articleList: ArrayList<ChristmasBand> =
                        GsonUtils.getInstance().gson.fromJson(it2, BandListType().type)
                val lm = GridLayoutManager(ctx, 2)
                val adapter = ChristmasMedalAdapter(articleList)
                lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The last cell spans both columns only when the item count is odd. For
                        // example, 3 items put index 2 on its own full-width row, and 7 items put
                        // index 6 on its own row. With 2 items, both share one row.
                        return if (position == adapter.itemCount - 1 && adapter.itemCount % 2 == 1) {
                            2
                        } else {
                            1
                        }
                    }
                }

                it.layoutManager = lm

                it.adapter = adapter
            }
        }
    }

    private fun initView() {
        binding.ivIcon?.let { it ->
            val url = medal.detail?.imgUrl ?: user?.avatarUrl
            loadStaticImageWithDefaults(it, url)
        }

        binding.tvTitle?.let { it ->
            val title = medal.detail?.title?: user?.screenName ?: ""
            it.text = title
        }

        binding.tvSubTitle?.let { it ->
            val subTitle = medal.detail?.subTitle ?: ""
            it.text = subTitle
        }

        binding.tvRank?.let { it ->
            it.text = medal.detail?.source?.name
        }

        setTime()
        initRecyclerView()
        setTreasureButton()
        // setMedalLabel runs last because it sets the wear button text and the visibility of the
        // rank and detail views from the label.
        setMedalLabel()
    }

    @SuppressLint("CheckResult")
    private fun requestSelectMedal():Disposable? {
        if(medal.isSelect) {
            UmengLogger.logEvent(event = "badge", label = "click_cancel_wear")
        } else {
            UmengLogger.logEvent(event = "badge", label = "click_wear")
        }
        // 2 takes the medal off, 1 wears it
        val isSelect = if (medal.isSelect) 2 else 1
        val JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonObject = JSONObject()
        // The click handler returns early when the id is null or blank, so this non-null assertion
        // holds on that path.
        jsonObject.put("id", medal.id!!)
        jsonObject.put("is_select", isSelect)

        // The body is the JSON text holding id and is_select, sent with a UTF-8 JSON media type.
        return HttpManager.api.selectMedal(jsonObject.toString().toRequestBody(JSON))
                .safeUnWrapOnMainThread()
                .subscribe({
                    // The flag takes the requested value only after the server accepts the change,
                    // so the button text always matches the last confirmed state. A failure leaves
                    // everything unchanged and only shows the error message.
                    medal.isSelect = isSelect == 1
                    if (medal.isSelect) {
                        binding.tvAdorn?.text = binding.tvAdorn?.resources?.getString(R.string.higo_cancel_adorn)
                    } else {
                        binding.tvAdorn?.text = binding.tvAdorn?.resources?.getString(R.string.higo_adorn)
                    }
                    notifyMedalListForSelection(medal.isSelect)
                }, { t: Throwable ->
                    t.message?.let { it -> toastMessageDefault(ctx, it) }
                })
    }

    /**
     * Dismisses first, then logs. The profile tab logs a profile event. The minisite tab logs a
     * chorus event when the detail's vocalType is 1 and a minisite event otherwise. Any other tab
     * logs nothing.
     */
    private fun setListener() {
        binding.ivClose?.setOnClickListener {
            dismiss()
            if (tab == "profile") {
                UmengLogger.logEvent(event = "profile", label = "click_list_picture_close")
            } else if (tab == "minisite") {
                if(medal.detail?.mv?.vocalType == 1) {
                    UmengLogger.logEvent(event = "minisite_chorus", label = "click_close_hot_rank_window")
                } else{
                    UmengLogger.logEvent(event = "minisite", label = "click_close_hot_rank_window")
                }
            }
        }

        // A listener is installed only when one was passed in, so a null dismissListener leaves
        // dismissal without a callback.
        dismissListener?.let {
            try {
                setOnDismissListener(it)
            } catch (e: Exception) {
            }
        }
    }

    private fun setMedalLabel() {
        // The label decides the whole detail row. Without one, the detail row and rank text are
        // hidden and the wear button gets no click handler.
        if (medal.detail?.label != null) {
            binding.llMedalDetail?.visibility = View.VISIBLE
            binding.tvRank?.visibility = View.VISIBLE
            binding.tvAdorn?.text = binding.tvAdorn?.resources?.getString(if (medal.isSelect) R.string.higo_cancel_adorn else R.string.higo_adorn)
            binding.wmView?.setData(medal.detail?.label?.labelInfo, true)
            binding.tvAdorn?.setOnClickListener {
                if (medal.id.isNullOrBlank()) {
                    return@setOnClickListener
                }
                requestSelectMedal()
            }

            // For another user's medal the wear button and centre view are hidden, the label
            // content allows up to 8 characters, and it gets 17dp margins on both sides. For the
            // user's own medal the button shows, content is capped at 5 characters, and only a
            // 14dp left margin is set.
            if (AccountManager.isDifferentUser(user)) {
                binding.tvAdorn?.visibility = View.GONE
                binding.centerView?.visibility = View.GONE
                binding.wmView?.setContentMaxLength(8)
                //设置左右间距
                (binding.wmView?.layoutParams as LinearLayout.LayoutParams).leftMargin = ScreenUtils.dip2px(context, 17f)
                (binding.wmView?.layoutParams as LinearLayout.LayoutParams).rightMargin = ScreenUtils.dip2px(context, 17f)
            } else {
                binding.tvAdorn?.visibility = View.VISIBLE
                binding.tvAdorn?.visibility = View.VISIBLE
                (binding.wmView?.layoutParams as LinearLayout.LayoutParams).leftMargin = ScreenUtils.dip2px(context, 14f)
                binding.wmView?.setContentMaxLength(5)
            }
        } else {
            binding.llMedalDetail?.visibility = View.GONE
            binding.tvRank?.visibility = View.GONE
        }
    }

    /**
     * Only a MedalListActivity host is told. It gets an (id, selected) pair through postValue,
     * which is safe to call from any thread. A profile update event with the current user's uid
     * follows. Nothing is sent when the medal id is null.
     */
    private fun notifyMedalListForSelection(selected: Boolean) {
        if (ctx is MedalListActivity) {
            medal.id?.let {
                // The provider is scoped to the activity, so this returns the same view model
                // instance the list screen uses.
                ViewModelProvider(ctx as MedalListActivity).get(MedalListViewModel::class.java).changedMedalSelection.postValue(Pair(it, selected))
                AccountManager.currentUser?.uid?.let {
                    EventBusHelper.post(ProfileUpdateEvent(it, 3))
                }
            }
        }
    }

    /**
     * The formatted day is split on slashes. A value shorter than 6 characters, such as a two-part
     * MM/DD, is read as month and day, and the year and first slash are hidden. Longer values are
     * read as year, month and day from three parts.
     */
    private fun setTime() {
        val time = formatDay(medal.day)
        val timeSplit = time.split("/")
        if (time.length < 6) {
            binding.tvTimeYear?.visibility = View.GONE
            binding.tvTimeSlash1?.visibility = View.GONE
            binding.tvTimeMonth?.text = (timeSplit[0])
            binding.tvTimeDay?.text = (timeSplit[1])
        } else {
            binding.tvTimeYear?.visibility = View.VISIBLE
            binding.tvTimeSlash1?.visibility = View.VISIBLE
            binding.tvTimeYear?.text = (timeSplit[0])
            binding.tvTimeMonth?.text = (timeSplit[1])
            binding.tvTimeDay?.text = (timeSplit[2])
        }
    }

    /**
     * A blank or missing treasure name uses INVISIBLE rather than GONE, so the view still takes
     * its space in the layout.
     */
    private fun setTreasureButton() {
        if (!medal.treasure?.name.isNullOrBlank()) {
            binding.tvTreasure?.visibility = View.VISIBLE
            binding.tvTreasure?.text = medal.treasure?.name
        } else {
            binding.tvTreasure?.visibility = View.INVISIBLE
        }
    }
}
