/*
 * Searches users by the keyword held in the shared view model and feeds the paged results into the
 * selection list inherited from FriendsSelectFragment. Submitting from the keyboard posts a new
 * keyword, and the keyword observer resets page to 0 and calls loadUsers, so every search starts
 * from the first page. loadUsers drives the refresh layout and loadView states, and it rolls page
 * back when a load-more is skipped or fails. The lounge id and role are written into arguments by
 * newInstance, read back in onViewCreated and passed through to the search API.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.util.KeyboardUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import android.text.Editable
import android.text.TextWatcher

class FriendsSelectSearchFragment : FriendsSelectFragment() {

    var loungeId: Long? = null
    var paramRole: Int? = null

    override fun getLayout() = R.layout.fragment_search_user

    @SuppressLint("CheckResult")
    override fun loadUsers(page: Int) {
        // With no keyword, no request is made, but both the refresh and load-more indicators are
        // stopped so neither spinner hangs.
        if (viewModel.searchKeyWord.value.isNullOrBlank()) {
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            // The qualifier targets the inherited page field, which the parameter shadows; rolling
            // back, for example, page 3 to 2 makes the next load-more ask for 3 again.
            if (page > 0) this@FriendsSelectSearchFragment.page = page - 1
            return
        }
        loadView.loading()
        HttpManager.api.getSearchedUsers(viewModel.searchKeyWord.value!!, page, loungeId, paramRole)
            .unwrapOnMainThread()
            .subscribe({
                // showUsers is told whether this is the first page.
                showUsers(it.users?.toMutableList(), page == 0)
                // Only an empty first page counts as empty; an empty later page falls to the else
                // branch and finishes load-more according to hasMore.
                if (page == 0 && it.users.isNullOrEmpty()) {
                    loadView.loadEmpty()
                    refresh_layout.finishRefresh()
                } else {
                    loadView.loadComplete()
                    if (page == 0) {
                        refresh_layout.finishRefresh()
                        // hasMore == 0 means there are no further pages, so a refresh sets the
                        // no-more flag directly instead of finishing a load-more.
                        refresh_layout.setNoMoreData(it.hasMore == 0)
                    } else {
                        if (it.hasMore == 0) {
                            refresh_layout.finishLoadMoreWithNoMoreData()
                        } else {
                            refresh_layout.finishLoadMore()
                        }
                    }
                }
            }, {
                // A failed first page keeps page at 0, while a failed load-more moves page back by
                // one so a retry fetches the same page.
                loadView.loadFail()
                if (page == 0) {
                    refresh_layout.finishRefresh()
                } else {
                    refresh_layout.finishLoadMore()
                    this@FriendsSelectSearchFragment.page = page - 1
                }
            })
    }

    companion object {
        fun newInstance(loungeId: Long?, role: Int?): FriendsSelectSearchFragment {
            val fragment = FriendsSelectSearchFragment()
            val b = Bundle()
            // Absent values are left out of the bundle rather than stored, so the containsKey
            // checks in onViewCreated restore them as null.
            loungeId?.let { b.putLong("lid", it) }
            role?.let { b.putInt("lounge_role", it) }
            fragment.arguments = b
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // containsKey is needed because Bundle.getLong and getInt return 0 for a missing key,
            // which would look like a real id or role.
            loungeId = if (it.containsKey("lid")) it.getLong("lid") else null
            paramRole = if (it.containsKey("lounge_role")) it.getInt("lounge_role") else null
        }
        val searchInput = view.findViewById<EditText>(R.id.search_input)
        val imageClear = view.findViewById<ImageView>(R.id.clear_button)
        val backView = view.findViewById<TextView>(R.id.back)
        // LiveData replays a value that is already set to a new observer, so an existing keyword
        // loads at once; without one, loadUsers returns early.
        viewModel.searchKeyWord.observe(viewLifecycleOwner) {
            page = 0
            loadUsers(page)
        }
        searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank input returns false, so the action is left unhandled and the keyword does
                // not change.
                if (v.text.isBlank()) {
                    return@setOnEditorActionListener false
                }
                // postValue delivers the keyword later on the main thread, and the observer above
                // then reloads from page 0.
                viewModel.searchKeyWord.postValue(v.text.toString())
                v.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }
        searchInput.addTextChangedListener(ClearIconWatcher(imageClear))
        imageClear.setOnClickListener {
            // Clearing the text makes ClearIconWatcher hide this button, but the keyword in the
            // view model stays the same, so the current results remain.
            searchInput.setText(null)
        }
        backView.setOnClickListener {
            searchInput.hideKeyboard()
            activity?.onBackPressed()
        }
        searchInput.requestFocus()
        context?.let { KeyboardUtils.g(searchInput) }
    }

    override fun fromLabel(): String {
        return "search"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared keyword so the view model keeps no search after this fragment is
        // destroyed.
        viewModel.searchKeyWord.value = null
    }

    /**
     * Only afterTextChanged acts: the clear button is shown only while the text has non-blank
     * content.
     */
    class ClearIconWatcher(private val imageClear: ImageView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrBlank()) {
                imageClear.setGone()
            } else {
                imageClear.setVisible()
            }
        }

    }
}
