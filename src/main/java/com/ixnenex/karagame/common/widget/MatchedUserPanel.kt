/*
 * Arranges matched-user items in one or two rows of square cells with fixed dp gaps. setUsers
 * stores a copy of the list and clears the children. onMeasure then sizes the panel from the user
 * count alone. The first onLayout after that inflates one item per slot, places each by hand from
 * the measured width and height, and binds its avatar and gender badge. onMeasure has to run
 * before onLayout, because itemWidth and itemHeight are only set there.
 */
package com.ixnenex.karagame.common.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixnenex.android.lib_karagame.R
import com.ixnenex.karagame.business.entity.UserInfo
import com.ixnenex.karagame.common.image.loadImage
import com.ixnenex.karagame.common.util.ResourceHelper
import org.jetbrains.anko.dip

class MatchedUserPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Cell size in pixels. Both stay zero until the first onMeasure copies itemSize into them, and
     * onLayout reads them for every placement.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * Child i is bound to users[i], because removeAllViews clears the old items and the new ones
     * are added in list order.
     */
    private val users: ArrayList<UserInfo> = ArrayList<UserInfo>()
    private val itemLayoutId = R.layout.kg_item_matched_users_pannel

    /**
     * dip converts dp to pixels for the current display density, so the gaps and the cell size
     * scale with the screen.
     */
    private val horizontalGap = getContext().dip(35)
    private val verticalGap = getContext().dip(30)
    private val itemSize = getContext().dip(60)


    /**
     * Copies the list, so later changes to the caller's list don't show until the next call; the
     * old items are dropped and requestLayout runs measure and layout again, which builds new ones.
     */
    fun setUsers(users: List<UserInfo>) {
        this.users.clear();
        this.users.addAll(users);
        removeAllViews()
        requestLayout();
    }

    /**
     * Inflating with a null root drops the layout_* attributes of the item's root. addView then
     * gives the item FrameLayout's default params, which the binding loop replaces with the cell
     * size.
     */
    private fun getUserView(): View {
        return LayoutInflater.from(getContext()).inflate(itemLayoutId, null)
    }


    /**
     * The parent's measure specs do not limit the result: setMeasuredDimension overrides whatever
     * super.onMeasure chose, so the panel always takes the exact size of its grid.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var finalWidth = 0;
        var finalHeight = 0;
        itemHeight= itemSize
        itemWidth=itemSize;
        // Up to three users fit in one row; four or more take two rows.
        if (users.size == 0) {
            finalWidth = 0
            finalHeight = 0
        } else if (users.size == 1) {
            finalWidth = itemWidth * users.size;
            finalHeight = itemHeight;
        } else if (2 <= users.size && users.size <= 3) {
            // Three users give 3×60 + 2×35 = 250dp by 60dp, and two users give 2×60 + 35 = 155dp
            // by 60dp.
            finalWidth = itemWidth * users.size + horizontalGap * (users.size - 1)
            finalHeight = itemHeight
        } else if (users.size == 4) {
            // Four users form a 2×2 grid: 2×60 + 35 = 155dp wide and 2×60 + 30 = 150dp high.
            finalWidth = itemWidth * 2 + horizontalGap
            finalHeight = itemHeight * 2 + verticalGap
        } else {
            // Five or more users all get the full 3×2 frame of 250dp by 150dp, whatever the count.
            finalWidth = itemWidth * 3 + horizontalGap * 2
            finalHeight = itemHeight * 2 + verticalGap
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The items are built once per setUsers; later passes, once the items are measured, lay
        // them out again where they are.
        if (childCount > 0) {
            for (i in 0 until childCount) getChildAt(i).let { it.layout(it.left, it.top, it.right, it.bottom) }
            return
        }
        // Each case places items against the panel's edges and centre instead of stepping by the
        // gap. The gaps come out right only because the measured size already includes them.
        when (users.size) {
            0 -> {
            }
            1 -> {
                val view = getUserView()
                addView(view)
                view.layout(0, 0, itemWidth, itemHeight)
            }
            2 -> {
                val view1 = getUserView()
                val view2 = getUserView()
                addView(view1)
                addView(view2)
                view1.layout(0, 0, itemWidth, itemHeight)
                // The second item is pinned to the right edge, so with the 155dp width the space
                // between the two items is exactly horizontalGap.
                view2.layout(getWidth() - itemWidth, 0, getWidth(), itemHeight)
            }
            3 -> {
                val view1 = getUserView()
                val view2 = getUserView()
                val view3 = getUserView()
                addView(view1)
                addView(view2)
                addView(view3)

                // The middle item is centred. With a 250dp width it starts at (250 - 60) / 2 =
                // 95dp, which leaves 35dp on each side of it.
                val left2 = (getWidth() - itemWidth) / 2;
                view1.layout(0, 0, itemWidth, itemHeight)
                view2.layout(left2, 0, (getWidth() + itemWidth) / 2, itemHeight)
                view3.layout(getWidth() - itemWidth, 0, getWidth(), itemHeight)
            }
            4 -> {
                val view1 = getUserView()
                val view2 = getUserView()
                val view3 = getUserView()
                val view4 = getUserView()
                addView(view1)
                addView(view2)
                addView(view3)
                addView(view4)
                view1.layout(0, 0, itemWidth, itemHeight)
                view2.layout(getWidth() - itemWidth, 0, getWidth(), itemHeight)
                view3.layout(0, getHeight() - itemHeight, itemWidth, getHeight())
                view4.layout(getWidth() - itemWidth, getHeight() - itemHeight, getWidth(), getHeight())
            }
            5 -> {
                val view1 = getUserView()
                val view2 = getUserView()
                val view3 = getUserView()
                val view4 = getUserView()
                val view5 = getUserView()
                addView(view1)
                addView(view2)
                addView(view3)
                addView(view4)
                addView(view5)
                view1.layout(0, 0, itemWidth, itemHeight)
                view2.layout((getWidth() - itemWidth) / 2, 0, (getWidth() + itemWidth) / 2, itemHeight)
                view3.layout(getWidth() - itemWidth, 0, getWidth(), itemHeight)
                // The bottom pair is centred as a unit with horizontalGap between the two items.
                // At 250dp wide, view4 spans 47.5 to 107.5dp and view5 spans 142.5 to 202.5dp;
                // integer division in pixels can shift these by one.
                view4.layout(
                        (getWidth() - horizontalGap) / 2 - itemWidth,
                        getHeight() - itemHeight, (getWidth() - horizontalGap) / 2, getHeight()
                )
                view5.layout(
                        (getWidth() + horizontalGap) / 2, getHeight() - itemHeight,
                        (getWidth() + horizontalGap) / 2 + itemWidth, getHeight()
                )
            }
            else -> {
                val view1 = getUserView()
                val view2 = getUserView()
                val view3 = getUserView()
                val view4 = getUserView()
                val view5 = getUserView()
                val view6 = getUserView()
                addView(view1)
                addView(view2)
                addView(view3)
                addView(view4)
                addView(view5)
                addView(view6)
                view1.layout(0, 0, itemWidth, itemHeight)
                view2.layout((getWidth() - itemWidth) / 2, 0, (getWidth() + itemWidth) / 2, itemHeight)
                view3.layout(getWidth() - itemWidth, 0, getWidth(), itemHeight)
                view4.layout(0, getHeight() - itemHeight, itemWidth, getHeight())
                view5.layout((getWidth() - itemWidth) / 2, getHeight() - itemHeight,
                        (getWidth() + itemWidth) / 2, getHeight())
                view6.layout(getWidth() - itemWidth, getHeight() - itemHeight, getWidth(), getHeight())
            }
        }

        // Bind avatar and gender badge of each user to its item view.
        for (i in 0 until users.size) {
            val item = getChildAt(i) as ViewGroup
            var layoutParams = item.layoutParams
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth

            item.layoutParams = layoutParams
            val avatar: SimpleDraweeView = item.findViewById(R.id.item_user_avatar)
            loadImage(avatar, Uri.parse(users[i].avatar?.uri), itemWidth, itemHeight)


            layoutParams = avatar.layoutParams
            layoutParams.height = itemHeight
            layoutParams.width = itemWidth

            avatar.layoutParams = layoutParams


            val gender = item.findViewById<ImageView>(R.id.item_user_gender)

            // A gender of 1 picks the boy drawable, and any other value picks the girl drawable.
            gender.background = if (users[i].gender == 1) ResourceHelper.getDrawable(R.drawable.kg_me_boy)
            else ResourceHelper.getDrawable(R.drawable.kg_me_girl)

            val genderParams = gender.layoutParams
            genderParams.height = itemHeight
            genderParams.width = itemWidth

            gender.layoutParams = genderParams


        }
    }


}
