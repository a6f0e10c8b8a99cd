/*
 * Lets a logged-in user submit a student verification made of a birthday, school name and school
 * email. On creation it loads any earlier verification from the server and pre-fills the form. A
 * bottom-sheet dialog with year, month and day wheels edits the birthday, which is kept both in
 * the year/month/day fields and as a timestamp in birthdayTs. Submitting builds a request, checks
 * that a birthday exists, posts it, and on success broadcasts a StudentVerifyEvent and closes.
 * Both network calls share one CompositeDisposable, so starting either request cancels the one
 * still in flight.
 */
package com.telmezo.android.renvolix.section.me.studentauth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.util.KeyboardUtils
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.StudentAuthRequest
import com.telmezo.android.renvolix.data.bean.StudentAuthResponse
import com.telmezo.android.renvolix.databinding.ActivityStudentAuthBinding
import com.telmezo.android.renvolix.databinding.DialogAgeChooseBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.EasyLoginGuideBindActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.StudentVerifyEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class StudentAuthActivity : KaraActivity<ActivityStudentAuthBinding>() {

    companion object {

        const val REFER: String = "student_verify"

        /**
         * Picks one of three entry paths. A logged-out user is sent to login with student-identify
         * tracking extras. A user for whom quick login is available goes to the bind guide, tagged
         * with REFER. Only the remaining case opens this screen directly.
         */
        fun start(context: Context) {
            when {
                !AccountManager.isLoggedIn() -> {

                    LoginActivity.start(
                        context,
                        "setting_root",
                        hashMapOf(
                            "action" to "student_identify",
                            "trigger" to "student_identify"
                        ),
                        null,
                        null,
                        false
                    )
                }

                LoginManager2.isQuickLoginAvailable() -> {
                    UmengLogger.logEvent("vip", "click_student_trigger_bind")
                    EasyLoginGuideBindActivity.start(
                        context,
                        refer = "login",
                        type = REFER
                    )
                }

                else -> context.startActivity(Intent(context, StudentAuthActivity::class.java))
            }
        }
    }


    /**
     * Birthday in epoch milliseconds, or null while none is known; valid() blocks submission while
     * it is null.
     */
    private var birthdayTs: Long? = null

    /**
     * Picker state used to position the wheels. The default is 2000 until history or the dialog
     * sets it.
     */
    private var year: Int = 2000

    /**
     * Zero-based month as used by Calendar, so 0 is January and 1 is February.
     */
    private var month: Int = 0

    /**
     * One-based day of month; the day wheel index is day - 1.
     */
    private var day: Int = 1

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivityStudentAuthBinding =
        ActivityStudentAuthBinding.inflate(layoutInflater)

    /**
     * Caps the school name at 20 characters. The toast shows the limit only when no room is left
     * at all.
     */
    private val nameInputFilter = LengthInputFilter(20) {
        toastMessageDefault(resources.getString(R.string.YAVERIFYNAME_4, "$it"))
    }

    private val emailInputFilter = LengthInputFilter(30) {
        toastMessageDefault(resources.getString(R.string.YAVERIFYNAME_4, "$it"))
    }

    /**
     * Length cap that trims pasted or typed text to the room left. It calls overflow only when
     * nothing at all fits.
     */
    private class LengthInputFilter(
        private val maxLength: Int,
        private val overflow: (maxLength: Int) -> Unit

    ) : InputFilter {
        override fun filter(
            source: CharSequence,
            sourceStart: Int,
            sourceEnd: Int,
            dest: Spanned,
            destStart: Int,
            destEnd: Int
        ): CharSequence? {
            // Room left once the replaced span is removed. For example, maxLength 20, dest length
            // 18 and an empty replaced span give keep = 20 - 18 = 2.
            val keep = maxLength - (dest.length - (destEnd - destStart))

            return when {
                // No room: the callback fires and returning an empty string discards the whole
                // insertion.
                keep <= 0 -> {
                    overflow(maxLength)
                    ""
                }

                keep >= sourceEnd - sourceStart -> {
                    // Returning null tells the framework to accept the source unchanged.
                    null /* keep original */
                }

                else -> {
                    // Partial fit: keep 2 with source "abc" at 0..3 gives cut = 2, so "ab" is
                    // inserted.
                    var cut = keep + sourceStart

                    // If the last kept char starts a surrogate pair, dropping it avoids splitting
                    // an emoji. When that leaves nothing, the insertion is rejected.
                    if (Character.isHighSurrogate(source[cut - 1])) {
                        if (--cut == sourceStart) return ""
                    }

                    source.subSequence(sourceStart, cut)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

        // The form stays hidden behind the loading view until the history request finishes.
        loadVerifyHistory()

        UmengLogger.logEvent("vip", "enter_student_identity")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any pending request, so no callback touches views after destruction.
        disposables.dispose()
    }

    private fun initView() {
        mViewBinding.apply {

            toolbarBack.setOnClickListener {
                onBackPressed()
            }

            studentSelectBirthday.setOnClickListener {
                // Hides the keyboard before the bottom sheet opens.
                KeyboardUtils.c(studentSchoolName)
                showAgeDialog()
            }

            studentSubmit.setOnClickListener {
                submit()
            }

            // The new filter is appended rather than replacing the filters from the layout.
            studentSchoolName.filters = studentSchoolName.filters + nameInputFilter
            studentSchoolEmail.filters = studentSchoolEmail.filters + emailInputFilter


            emptyView.setRetryListener(retryListener)

            verifyContent.setOnClickListener {
                KeyboardUtils.c(verifyContent)
            }
        }
    }

    private val retryListener = View.OnClickListener { loadVerifyHistory() }

    private fun loadVerifyHistory() {
        mViewBinding.emptyView.loading()
        mViewBinding.verifyContent.setGone()


        // Clearing cancels whatever request is still running, including a pending submission.
        disposables.clear()
        disposables.add(
            HttpManager
                .api
                .getStudentVerifyHistory()
                .unwrapOnMainThread()
                .subscribe(::getHistorySucc, ::getHistoryFail)
        )
    }

    private fun getHistorySucc(history: StudentAuthResponse) {
        mViewBinding.apply {
            emptyView.loadComplete()
            verifyContent.setVisible()

            with(history) {
                // An absent server birthday resets birthdayTs to null. tsToymd also loads
                // year/month/day, so the dialog later opens on the stored date.
                birthdayTs = birthday
                birthday?.let {
                    studentSelectBirthday.setText(tsToymd(it))
                } ?: kotlin.run {
                    studentSelectBirthday.hint = getString(R.string.YADOB_01)
                }

                if (!schoolName.isNullOrBlank()) {
                    studentSchoolName.setText(schoolName)
                }

                if (!schoolEmail.isNullOrBlank()) {
                    studentSchoolEmail.setText(schoolEmail)
                }
            }
        }

    }

    /**
     * On failure, the empty view shows its retry state, and retryListener reruns
     * loadVerifyHistory.
     */
    private fun getHistoryFail(t: Throwable) {
        mViewBinding.apply {
            emptyView.loadFail()
            verifyContent.setGone()
        }
    }

    private fun showAgeDialog() {
        val dialog = BottomSheetDialog(this)

        val dialogBinding = DialogAgeChooseBinding.inflate(layoutInflater)

        dialogBinding.dialogYearPicker.setVisible()
        dialogBinding.dialogMonthPicker.setVisible()
        dialogBinding.dialogDayPicker.setVisible()

        // Calendar.getInstance(Locale) uses the device's default time zone; the locale only
        // affects calendar conventions.
        val calendar = Calendar.getInstance(Locale.JAPAN)
        calendar.timeInMillis = System.currentTimeMillis()
        val todayYear = calendar.get(Calendar.YEAR)
        // The wheel lists every year from 1900 through the current year. For example, a current
        // year of 2024 gives 125 entries, and index 0 is 1900.
        val minYear = min(todayYear, 1900)
        val maxYear = max(todayYear, 1900)
        val yearWheelArray = ArrayList<String>().apply {
            for (i in minYear..maxYear) {
                this.add(i.toString())
            }
        }
        // Year index is year - 1900, matching the list above that starts at 1900.
        dialogBinding.dialogYearPicker.currentItem = year - 1900
        dialogBinding.dialogYearPicker.adapter = YearWheelAdapter(yearWheelArray)


        // 31-day months
        val day31WheelArray = ArrayList<String>().apply {
            for (i in (1 until 32)) {
                this.add(i.toString())
            }
        }
        val day31Adapter = Day31WheelAdapter(day31WheelArray)


        // 30-day months
        val day30WheelArray = ArrayList<String>().apply {
            for (i in (1 until 31)) {
                this.add(i.toString())
            }
        }
        val day30Adapter = Day30WheelAdapter(day30WheelArray)

        // February in leap years
        val day29WheelArray = ArrayList<String>().apply {
            for (i in (1 until 30)) {
                this.add(i.toString())
            }
        }
        val day29Adapter = Day29WheelAdapter(day29WheelArray)

        // February in common years
        val day28WheelArray = ArrayList<String>().apply {
            for (i in (1 until 29)) {
                this.add(i.toString())
            }
        }
        val day28Adapter = Day28WheelAdapter(day28WheelArray)

        dialogBinding.dialogDayPicker.currentItem = day - 1
        // month + 1 is the calendar month. February depends on the year, April, June, September
        // and November get 30 days, and all others get 31.
        dialogBinding.dialogDayPicker.adapter =
            when (month + 1) {

                2 -> {
                    if (isLeapYear(year)) {
                        day29Adapter
                    } else {
                        day28Adapter
                    }
                }

                4, 6, 9, 11 -> {
                    day30Adapter
                }

                else -> {
                    day31Adapter
                }
            }
        dialogBinding.dialogDayPicker.setOnItemSelectedListener {
            day = it + 1
        }
        // A year change only matters in February. For example, Feb 29 with 2024 changed to 2023
        // swaps to 28 days, 29 > 28, so day resets to 1.
        dialogBinding.dialogYearPicker.setOnItemSelectedListener {
            year = it + 1900
            if (month == 1) {
                dialogBinding.dialogDayPicker.adapter =
                    if (isLeapYear(year)) day29Adapter else day28Adapter
                if (day > dialogBinding.dialogDayPicker.adapter.itemsCount) {
                    day = 1
                    dialogBinding.dialogDayPicker.currentItem = day - 1
                }
            }
        }


        val monthWheelArray = arrayListOf<String>().apply {
            for (i in (1 until 13)) {
                this.add(i.toString())
            }
        }

        dialogBinding.dialogMonthPicker.currentItem = month
        dialogBinding.dialogMonthPicker.adapter = MonthWheelAdapter(monthWheelArray)
        // Any day that no longer exists in the new month falls back to 1. For example, the 31st
        // with June selected leaves day 1.
        dialogBinding.dialogMonthPicker.setOnItemSelectedListener { index ->
            month = index

            dialogBinding.dialogDayPicker.adapter = when (index + 1) {
                2 -> {
                    if (isLeapYear(year)) {
                        day29Adapter
                    } else {
                        day28Adapter
                    }
                }

                4, 6, 9, 11 -> {
                    day30Adapter
                }

                else -> {
                    day31Adapter
                }
            }

            // getItemsCount() is the adapter's item count, as the day adapters define it.
            if (day > dialogBinding.dialogDayPicker.adapter.itemsCount) {
                day = 1
                dialogBinding.dialogDayPicker.currentItem = day - 1
            }
        }


        // Only the confirm button writes birthdayTs. Closing the sheet otherwise leaves the
        // earlier birthday and text unchanged.
        dialogBinding.dialogAgeConfirm.setOnClickListener {

            val monthStr = if (month >= 9) {
                (month + 1).toString()
            } else {
                "0${(month + 1)}"
            }

            val dayStr = if (day >= 10) {
                day.toString()
            } else {
                "0$day"
            }

            birthdayTs = ymdToTimestamp(year, month, day)

            mViewBinding.studentSelectBirthday.setTextColorRes(com.telmezo.basic.R.color.color_1)
            // dealTsOverflow clamps a future date to now and, through tsToymd, rewrites the
            // year/month/day fields to match the shown text.
            mViewBinding.studentSelectBirthday.text = dealTsOverflow()


            dialog.dismiss()
        }

        dialog.setContentView(dialogBinding.root)


        // Show the sheet fully expanded and not hideable
        try {


            // The framework's bottom-sheet container is looked up so its behavior can be adjusted.
            // If the lookup fails, the dialog still opens with default behavior.
            val parent = dialog.findViewById<View>(com.appsflyer.R.id.design_bottom_sheet)
            parent?.let {

                val behavior = BottomSheetBehavior.from(it)

                // Skipping the collapsed state and disabling hide keep the full picker visible, so
                // swipes cannot dismiss it.
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                behavior.isHideable = false


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        dialog.show()
    }


    private fun isLeapYear(year: Int): Boolean {

        // Gregorian rule: 2024 and 2000 are leap years, while 1900 is not because it is divisible
        // by 100 but not by 400.
        return (((year % 100) != 0) && (year % 4) == 0) || (year % 400) == 0
    }

    private fun ymdToTimestamp(year: Int, month: Int, day: Int): Long {

        val calendar = Calendar.getInstance(Locale.JAPAN)

        // month is zero-based; hour and minute are set to 0, in the device's default time zone.
        calendar.set(year, month, day, 0, 0)


        val timeInMillis = calendar.timeInMillis

        logDebug("ymdToTimestamp -> year: $year month: $month day: $day ts: $timeInMillis")

        return timeInMillis
    }

    /**
     * Side effect: overwrites the year, month and day fields with the decoded date. Output is
     * zero-padded, such as 2003年04月07日.
     */
    private fun tsToymd(ts: Long): String {

        val cNow = Calendar.getInstance(Locale.JAPAN)

        cNow.timeInMillis = ts


        year = cNow.get(Calendar.YEAR)
        month = cNow.get(Calendar.MONTH)
        day = cNow.get(Calendar.DAY_OF_MONTH)

        val monthStr = if (month < 9) {
            "0${month + 1}"
        } else {
            "${month + 1}"
        }
        val dayStr = if (day < 10) {
            "0$day"
        } else {
            "$day"
        }

        return "${year}年${monthStr}月${dayStr}日"

    }

    /**
     * Returns null only when birthdayTs is null. Otherwise a timestamp later than the current time
     * is replaced by the current time before formatting.
     */
    private fun dealTsOverflow(): String? {

        val now = System.currentTimeMillis()

        var result: String? = null
        birthdayTs?.let {
            if (it > now) {
                birthdayTs = now
                result = tsToymd(birthdayTs!!)

            } else {
                result = tsToymd(it)
            }
        }
        return result
    }

    /**
     * Disabling the button prevents a second submission while the request runs. Each exit path
     * turns it back on, and success also finishes the screen.
     */
    private fun submit() {

        mViewBinding.apply {
            KeyboardUtils.c(mViewBinding.studentSchoolName)
            studentSubmit.isEnabled = false

            val stuAuth = assembleParam()

            if (valid(stuAuth)) {

                submitServer(stuAuth)

            } else {
                studentSubmit.isEnabled = true
            }
        }
    }

    /**
     * Fields are trimmed, and blank school name or email are sent as empty strings.
     */
    private fun assembleParam(): StudentAuthRequest {
        return StudentAuthRequest(
            birthday = birthdayTs,
            schoolName = mViewBinding.studentSchoolName.text.toString().trim(),
            schoolEmail = mViewBinding.studentSchoolEmail.text.toString().trim()
        )
    }

    /**
     * Only the birthday is required; school name and email are not checked here.
     */
    private fun valid(authRequest: StudentAuthRequest): Boolean {
        if (birthdayTs == null) {
            toastResourceDefault(R.string.YAVERIFYDATA_1)
            return false
        }

        return true

    }

    private fun submitServer(stuAuth: StudentAuthRequest) {
        disposables.clear()
        disposables.add(
            HttpManager
                .api
                .postStudentAuth(stuAuth)
                .unwrapOnMainThread()
                .subscribe(
                    { submitSucc() },
                    { submitFail(it) }
                )
        )
    }

    private fun submitFail(e: Throwable) {
        toastErrorDefault(e)
        mViewBinding.studentSubmit.isEnabled = true
    }

    private fun submitSucc() {
        UmengLogger.logEvent("vip", "student_identity_success")
        toastResourceDefault(R.string.YAVERIFYNAME_6)
        mViewBinding.studentSubmit.isEnabled = true
        // The event tells other screens that verification succeeded before this one closes.
        EventBusHelper.post(StudentVerifyEvent(true))
        finish()
    }
}
