/*
 * Bottom-sheet dialog with a horizontal strip of medal titles and, below it, one medal's badge,
 * got/not-got label and HTML description. onCreate stops early on a null or empty list. Otherwise
 * setData builds one title view per medal, starts with the medal at position selected, and records
 * the last got index. Each tap on a title reselects it and redraws the content through
 * setContentData. Descriptions pass through getClickableHtml, so their first link opens in
 * WebViewLauncher.
 */
package com.telmezo.android.renvolix.section.medal

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogUngetMedalBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.widget.UngetMedalTitleView

/**
 * 未获取的勋章弹窗样式
 */
class UngetMedalDialog(var mContext: Activity, val medals: List<MedalData>?, val position: Int) : BottomSheetDialog(mContext, R.style.BottomSheetDialog) {

    /**
     * Inflated during construction, and the init block installs it as content, so the views exist
     * before onCreate runs.
     */
    val binding = DialogUngetMedalBinding.inflate(layoutInflater)

    //已获取勋章所在的位置
    var gettedPosition = -1

    init {
        setContentView(binding.root)
    }

    /**
     * Replaces only the first URLSpan with a ClickableSpan over the same range, drawn in #54E1FF,
     * that opens span.url through WebViewLauncher; any later links stay ordinary URLSpans. On an
     * exception it returns the plain string, which drops all styling.
     */
    private fun getClickableHtml(html: String): CharSequence {
        val spannedHtml: Spanned = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        try {
            val urls: Array<out URLSpan>? = clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
            if (!urls.isNullOrEmpty()) {
                // 只处理第一个链接
                val span = urls[0]
                val start = clickableHtmlBuilder.getSpanStart(span)
                val end = clickableHtmlBuilder.getSpanEnd(span)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewLauncher.openUrl(mContext, span.url)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#54E1FF")
                    }
                }
                // The URLSpan is removed so only the custom span covers that range and handles
                // taps on it.
                clickableHtmlBuilder.removeSpan(span)
                clickableHtmlBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return clickableHtmlBuilder
        } catch (e: Exception) {
            return clickableHtmlBuilder.toString()
        }
    }

    private fun initView() {
        window?.setDimAmount(0.2f)
        // Without LinkMovementMethod, taps on ClickableSpans in tvDesc never reach onClick.
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 设置内容窗体的数据和样式
     * @param medalData 当前勋章的所有信息
     * @param position 当前点击的勋章所在位置
     */
    private fun setContentData(medalData: MedalData, position: Int) {
        binding.unGetMedal.setData(medalData, false)
        // The label comes from isGet, but any index below gettedPosition is forced to "got". For
        // example, if the last got medal is at index 3, opening index 1 shows "got" even when its
        // isGet is false.
        binding.tvWhetherGet.text = if (medalData.isGet) binding.tvWhetherGet.resources.getString(R.string.got_medal) else binding.tvWhetherGet.resources.getString(R.string.un_get_medal)
        //如果当前勋章在已获得的前面，说明一定已获取当前勋章
        if (position < gettedPosition) {
            binding.tvWhetherGet.text = binding.tvWhetherGet.resources.getString(R.string.got_medal)
        }
        // A null detail or content becomes an empty description.
        binding.tvDesc.text = getClickableHtml(medalData.detail?.content ?: "")
    }

    /**
     * 设置标题列表
     */
    private fun setData() {
        // The !! holds because onCreate returns on a null list. After the loop, gettedPosition is
        // the highest index whose isGet is true, or -1.
        medals!!.forEachIndexed { index, medalData ->
            if (medalData.isGet) {
                gettedPosition = index
            }
            val medalTitleView = UngetMedalTitleView(mContext)
            medalTitleView.setData(medalData, index == position)
            // The tag stores the index, so the click handler can look up its medal and position.
            medalTitleView.tag = index
            if (index == position) {
                // Posted so the scroll runs after layout, once medalTitleView.left is known.
                binding.titleScrollView.post {
                    binding.titleScrollView.scrollTo(medalTitleView.left, 0)
                }

            }
            binding.llTitleContainer.addView(medalTitleView)
            medalTitleView.setOnClickListener {
                // Clears every child before selecting the tapped one. The cast assumes the
                // container holds only UngetMedalTitleView children.
                for (i in 0 until binding.llTitleContainer.childCount) {
                    val childAt = binding.llTitleContainer.getChildAt(i) as UngetMedalTitleView
                    childAt.setIsSelected(false)
                }
                medalTitleView.setIsSelected(true)
                val selectedMedalData = medals[it.tag as Int]
                setContentData(selectedMedalData, it.tag as Int)
            }
        }
        // Runs after the loop, so gettedPosition is already final. position must be a valid index
        // of medals, or this lookup throws.
        setContentData(medals[position], position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a null or empty list the sheet still shows, but its views are never filled.
        if (medals.isNullOrEmpty()) {
            return
        }
        initView()
        setData()
    }
}
