/*
 * Keeps a live room view model and repository together with an observable carriage value for the
 * room's event session.
 */
package app.liveroom

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

class LiveRoomEventSession(private val model: LiveRoomViewModel, private val roomRepository: LiveRoomRepository) {
    private val sessionName = "EventSession"

    /**
     * Created with no value, so observers receive nothing until a carriage is set or posted.
     */
    val carriage: MutableLiveData<ChristmasCarriage> = MutableLiveData()

    companion object
}
