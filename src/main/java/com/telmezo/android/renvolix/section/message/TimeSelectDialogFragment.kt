/*
 * Shows a bottom-anchored dialog with a year wheel and a month wheel, and passes the chosen filter
 * to the parent fragment's GiftHistoryViewModel. onStart styles the window and calls initView,
 * which fills the year wheel and builds the month list through setupMonths. Both wheel listeners
 * and setupMonths read and write the shared year, month and thisYear fields. Confirming writes
 * year and month back through setTime.
 */
package com.telmezo.android.renvolix.section.message

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.contrarywind.adapter.WheelAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogFilterTimesBinding
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class TimeSelectDialogFragment : DialogFragment() {

	companion object {
		const val MIN_YEAR = 2020
	}

	/**
	 * Scoped to the parent fragment, so this dialog and the parent share one view model instance.
	 */
	private val vm by viewModels<GiftHistoryViewModel>({ requireParentFragment() })
	private var thisYear = 0
	private var year = 0
	private var month = 0
	private val years = ArrayList<String>()
	private val monthAdapter by lazy { MonthAdapter() }
	private val dialogFilterTimesBinding by lazy { DialogFilterTimesBinding.inflate(layoutInflater) }

	private fun initView() {
		// A null or zero year from the view model both become 0, meaning no year filter.
		year = vm.filterYear.value.takeIf { (it ?: 0) > 0 } ?: 0

		thisYear = Calendar.getInstance(Locale.JAPAN).apply {
			timeInMillis = System.currentTimeMillis()
		}[Calendar.YEAR]

		years.clear()
		// When the current year is at least MIN_YEAR, each year's index is that year minus
		// MIN_YEAR.
		for (y in min(thisYear, MIN_YEAR)..max(thisYear, MIN_YEAR)) {
			years.add("$y")
		}
		// The last entry stands for "no year filter" (year 0)
		years.add(getString(R.string.history_none))

		dialogFilterTimesBinding.dialogYearPicker.setCyclic(false)
		// With years 2020 to 2024, year 2022 selects index 2, and year 0 selects the no-filter
		// entry at index 5.
		dialogFilterTimesBinding.dialogYearPicker.setCurrentItem(if (year == 0) years.size - 1 else year - MIN_YEAR)
		dialogFilterTimesBinding.dialogYearPicker.setAdapter(object : WheelAdapter<String> {
			override fun getItemsCount(): Int {
				return years.size
			}

			override fun getItem(index: Int): String {
				return years[index]
			}
		})
		dialogFilterTimesBinding.dialogYearPicker.setOnItemSelectedListener { index ->
			val y: Int
			if (index == years.size - 1) {
				y = 0
				if (year != 0) {
					setupMonths(0)
				}

			} else {
				y = index + MIN_YEAR
				// The month list only changes when leaving no-filter or entering or leaving the
				// current year, since all other years share the full 12-month list.
				if (year == 0 || year == thisYear || y == thisYear) {
					setupMonths(y)
				}
			}
			year = y
		}

		setupMonths(year)

		dialogFilterTimesBinding.dialogMonthPicker.setCyclic(false)
		dialogFilterTimesBinding.dialogMonthPicker.setAdapter(monthAdapter)
		dialogFilterTimesBinding.dialogMonthPicker.setCurrentItem(if (year == 0) 0 else month - 1)
		dialogFilterTimesBinding.dialogMonthPicker.setOnItemSelectedListener { index ->
			month = if (year == 0) {
				0
			} else {
				index + 1
			}
		}

		dialogFilterTimesBinding.dialogAgeConfirm.setOnClickListener {
			vm.setTime(year, month)
			dismiss()
		}
	}

	// For the current year only the months up to now are offered
	private fun setupMonths(y: Int) {
		if (y == 0) {
			monthAdapter.updateMonths(listOf(getString(R.string.history_all)))
			month = 0
		} else {
			val months = ArrayList<String>()

			// Calendar.MONTH is zero-based, so in May m is 4 and the list runs from 1 to 5.
			val array = if (y == thisYear) {
				val cal = Calendar.getInstance(Locale.JAPAN)
				val m = cal[Calendar.MONTH]
				m + 1
			} else {
				12
			}.let { max ->
				(1..max).toList().toIntArray()
			}

			for (m in array) {
				months.add("$m")
			}

			monthAdapter.updateMonths(months)

			// Restores the view model's month, defaulting to 1; in that May example a saved month
			// of 8 becomes 5.
			month = (vm.filterMonth.value.takeIf { (it ?: 0) > 0 } ?: 1).coerceAtMost(array.size)
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		if (activity == null) {
			throw IllegalStateException("Activity cannot be null")
		}

		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.apply {
			// Must come before setContentView, because Android rejects window feature requests
			// once content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			setContentView(dialogFilterTimesBinding.root)
		}
		return dialog
	}

	override fun onStart() {
		super.onStart()

		dialog?.window?.apply {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			decorView.setPadding(0, 0, 0, 0)
			setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
			setGravity(Gravity.BOTTOM)

			// Runs on every start, which is why initView clears years before refilling it.
			initView()
		}
	}

	inner class MonthAdapter : WheelAdapter<String> {

		private val months = ArrayList<String>()

		override fun getItemsCount(): Int {
			return months.size
		}

		override fun getItem(index: Int): String {
			return months[index]
		}

		fun updateMonths(months: List<String>) {
			this.months.clear()
			this.months.addAll(months)
			// Redraws the month wheel so it shows the new list.
			dialogFilterTimesBinding.dialogMonthPicker.invalidate()
		}
	}
}
