/*
 * Selector item that renders a gift option from XML attributes. onObtainAttrs copies the styled
 * attributes into fields. onCreateView inflates the item layout, looks up its four views and binds
 * those fields, and onSwitchSelected shows or hides the state view with selection. onBindView
 * reads only the fields, so the views get attribute values only if the attributes were obtained
 * before the view is created.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import tech.renlefen.mgp.wrapper.R

class GiftItemSelector : Selector {


    /**
     * -1 marks a resource that was not supplied, and onBindView then leaves that view's image or
     * background as inflated.
     */
    private var stateRes = -1
    private var titleStr = ""
    private var iconRes = -1
    private var badgeRes = -1
    private var textSize = -1
    private var textColor = -1
    private var tag = -1

    private lateinit var stateIv: View
    private lateinit var titleTv: TextView
    private lateinit var iconIv: ImageView
    private lateinit var badgeIv: ImageView
    private var listener: SelectionListener? = null

    /**
     * Text size and colour are always applied, unlike the resource fields, which are skipped when
     * they are -1.
     */
    private fun onBindView() {
        titleTv.text = titleStr
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        titleTv.setTextColor(textColor)
        if (stateRes != -1) {
            stateIv.setBackgroundResource(stateRes)
        }
        if (iconRes != -1) {
            iconIv.setImageResource(iconRes)
        }
        if (badgeRes != -1) {
            badgeIv.setImageResource(badgeRes)
        }
    }

    override fun onSwitchSelected(isSelected: Boolean) {
        // INVISIBLE keeps the state view's space, so the item does not resize when selection
        // changes. Calling this before onCreateView throws, because stateIv is lateinit.
        if (isSelected) {
            stateIv.visibility = View.VISIBLE
        } else {
            stateIv.visibility = View.INVISIBLE
        }
    }

    override fun onObtainAttrs(typedArray: TypedArray) {
        // styleable indices: 10 title, 2 state, 1 icon, 0 badge, 11 text color, 12 text size, 9 tag
        typedArray.apply {
            titleStr = getString(10) ?: ""
            stateRes = getResourceId(2, -1)
            iconRes = getResourceId(1, -1)
            badgeRes = getResourceId(0, -1)
            textColor = getColor(11,
                Color.parseColor("#FFFFFF")
            )
            // Text size comes in as a plain integer used as sp, with a default of 14; the colour
            // defaults to white.
            textSize = getInteger(12, 14)
            tag = getResourceId(9, -1)
        }

    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflated with no parent, so layout attributes on the layout root yield no layout params
        // here.
        val parent = LayoutInflater.from(context).inflate(2131560700, null)
        stateIv = parent.findViewById(R.id.iv_state)
        titleTv = parent.findViewById(R.id.tv_title)
        iconIv = parent.findViewById(R.id.iv_icon)
        badgeIv = parent.findViewById(R.id.iv_badge)
        onBindView()
        return parent
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface SelectionListener

}
