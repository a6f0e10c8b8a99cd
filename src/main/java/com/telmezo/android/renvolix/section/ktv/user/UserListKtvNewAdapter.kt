/*
 * Feeds the KTV room user list to a RecyclerView. addData stores every item with a view type
 * (header, user row or match-invite row), and the create and bind methods dispatch on that type.
 * refreshData replaces the contents: it does a full redraw when the adapter was empty and applies
 * a DiffUtil result otherwise. updateUserStatus edits items in place and then goes through
 * refreshData. The other update methods change fields on matching RoomUser items and notify either
 * the affected positions or the whole list.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.ItemMatchInviteBinding
import com.telmezo.android.renvolix.databinding.ItemUserListKtvBinding
import com.telmezo.android.renvolix.databinding.ItemUserListKtvHeaderBinding
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.removeData
import kotlin.math.max

typealias OnUserClickView = ((clickView: View, user: RoomUser) -> Unit)

/**
 * userCount is the number the header shows when it has no group name. The three function
 * parameters are passed to each user row at bind time.
 */
class UserListKtvNewAdapter(var userCount:Int = 0,
                         val controller: RoomUserListener,
                         var isOwner: Boolean = false,
                         var meIsPresenter: Boolean = false,
                         private var roomId: String? = null,
                         var roomType: Int = 0,
                         val listType: Int = 0,
                         var isMatchInvite: Boolean = false,
                         val extras: HashMap<String, String>? = null,
                         val onClickView: OnUserClickView? = null,
                         val currentMicUser: () -> Current?, val playWayType: () -> Int,
                         val getRoomId: () -> String) : BaseRecyclerViewAdapter() {

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_USER = 2
        const val VIEW_TYPE_MATCH_INVITE = 3
    }

    // The type is read from typeList at the same index as the item. If the item is not a RoomUser,
    // or the holder is of another class, the as? casts turn the bind into a silent no-op.
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = typeList[position]
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                (itemList[position] as? RoomUser)?.let {
                    if (!it.groupHeaderName.isNullOrEmpty()) {
                        (holder as? UserListKtvHeaderViewHolder)?.bind(it.groupHeaderName)
                    } else {
                        (holder as? UserListKtvHeaderViewHolder)?.bind(userCount)
                    }
                }
            }
            VIEW_TYPE_MATCH_INVITE -> {
                (itemList[position] as? RoomUser)?.let {
                    (holder as? MatchInviteViewHolder)?.bind(data = it, position = position, roomId = roomId, controller = controller, extras = extras)
                }
            }
            else -> {
                (itemList[position] as? RoomUser)?.let {
                    // Clears the flag that updateUserStatus sets, so a row counts as changed only
                    // until it is next bound.
                    it.hasChange = false
                   (holder as? UserListKtvViewHolder)?.bind(it, isOwner, meIsPresenter, controller, roomType,extras,listType,onClickView,currentMicUser,playWayType,getRoomId)
                }
            }
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                UserListKtvHeaderViewHolder(ItemUserListKtvHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            VIEW_TYPE_MATCH_INVITE -> {
                MatchInviteViewHolder(ItemMatchInviteBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> UserListKtvViewHolder(ItemUserListKtvBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

   // isMatchInvite overrides everything, so in invite mode even users with a header name get
   // invite rows. Otherwise, a RoomUser with a groupHeaderName becomes a header, and any
   // non-RoomUser item is typed as a user row.
   private fun addData(list: List<Any>) {
       list.forEach {
           when(it) {
               is RoomUser -> {
                   val viewType = if (isMatchInvite) {
                       VIEW_TYPE_MATCH_INVITE
                   } else {
                       if (it.groupHeaderName.isNullOrEmpty()) {
                           VIEW_TYPE_USER
                       } else {
                           VIEW_TYPE_HEADER
                       }
                   }
                   addElement(it, viewType)
               }
               else -> {
                   addElement(it, if (isMatchInvite) VIEW_TYPE_MATCH_INVITE else VIEW_TYPE_USER)
               }
           }
       }
   }

   fun refreshData(list: List<Any>) {
      // An empty list is ignored rather than clearing the adapter, so the users already shown stay
      // visible.
      if (list.isEmpty()) return
      if (isEmpty()) {
          addData(list)
         notifyDataSetChanged()
         return
      }
      // copy first: the list may be the adapter's own item list, which clearData() empties
      val tmpList = ArrayList<Any>()
      tmpList.addAll(list)
      // The diff runs before clearData so the old items are still there to compare. The result is
      // dispatched only after the new items are added, so the bind calls it triggers read the new
      // list.
      val result = DiffUtil.calculateDiff(UserListKtvDiffCallback(itemList, tmpList))
      clearData()
      addData(tmpList)
      result.dispatchUpdatesTo(this)
   }

   // Matching uses the nested user's uid, so items without a user are skipped. When isResume is
   // true, each changed position is notified with relation as payload; otherwise the whole list
   // redraws.
   fun refreshFollowState(uid: String, relation: Int?, isResume: Boolean) {
      val changeIndexList = ArrayList<Int>()
       itemList.forEachIndexed { index, any ->
           (any as? RoomUser)?.user?.let {
               if (uid == it.uid) {
                   (any as RoomUser).relation = relation
                   changeIndexList.add(index)
               }
           }
       }
      if (isResume) {
          changeIndexList.forEach {
              notifyItemChanged(it, relation)
          }
      } else {
          notifyDataSetChanged()
      }
   }

   fun refreshRoomId(currentId:String?) {
      // Redraws only when the id really changes and rows exist, because match-invite rows are
      // bound with roomId.
      if (currentId != roomId) {
         roomId = currentId
         if (!isEmpty()) {
            notifyDataSetChanged()
         }
      }
   }
   @Synchronized fun removeUser(uid: String) {
       var index = -1
        // walks backwards, so the first matching position is the one removed
        for (ix in itemList.size - 1 downTo 0) {
           val user = itemList[ix]
           if (user is RoomUser) {
              if (user.uid == uid || (user.user?.uid == uid)) {
                 index = ix
              }
           }
        }
       if (index >= 0) {
           removeData(index)
           notifyItemRemoved(index)
       }
   }
   fun updatePersonCount(count:Int) {
      // The count never drops below the number of stored items: 12 items and count 10 give 12,
      // while 12 items and count 40 give 40. Only position 0 is re-bound, so the new number
      // appears only if the header sits there.
      userCount = max(itemList.size, count)
      notifyItemChanged(0)
   }

   fun updateUserInviteStatus(position: Int, status: Int) {
      // Positions at or past the end are ignored. A non-RoomUser item is still notified but left
      // unchanged.
      if (position >= itemList.size) return
      (itemList[position] as? RoomUser)?.let {
         it.chatStatus = status
      }
      notifyItemChanged(position)
   }
   fun updateUserOnlineStatus(uid: String, inRoom: Boolean) {
      var position = itemList.indexOfFirst {
         (it as? RoomUser)?.user?.uid == uid
      }
      (itemList.getOrNull(position) as? RoomUser)?.inRoom = inRoom
      notifyItemChanged(position)
   }
   fun updateUserStatus(uid: String, newStatus: Int) {
       // Only items whose status is null or differs are marked. The diff in refreshData then
       // compares the list against a copy that holds the same, already edited items.
       itemList.forEach {
           (it as? RoomUser)?.let { roomUser ->
               val userId = roomUser.user?.uid
               if (userId == uid) {
                   if ((roomUser.status==null)||(roomUser.status != newStatus)) {
                       roomUser.status = newStatus
                       roomUser.hasChange = true
                   }
               }
           }
       }
       refreshData(itemList)
   }

}
