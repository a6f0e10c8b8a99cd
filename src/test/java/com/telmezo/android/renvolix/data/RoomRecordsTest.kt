package com.telmezo.android.renvolix.data

import com.telmezo.android.renvolix.data.bean.CreateRoomInfo
import com.telmezo.android.renvolix.data.bean.FamilyRoomRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app starts; the room screens keep these records in its database through the DAOs (their view models need a
// signed-in user and a joined room, which the host doesn't give).
@RunWith(RobolectricTestRunner::class)
class RoomRecordsTest {

    @Test
    fun aCreatedRoomsSettingsAreKeptPerUserForTheNextCreation() = offMain {
        val dao = AppDatabase.getInstance().createRoomInfoDao()
        dao.insertInfo(CreateRoomInfo("u-ann", "Ann's room", "be nice", "https://img.example/c.jpg", "https://img.example/bg.jpg", 2))
        dao.insertInfo(CreateRoomInfo("u-bob", "Bob's room"))
        dao.insertInfo(CreateRoomInfo("u-ann", "Ann's new room", null, null, "https://img.example/bg2.jpg", 5)) // saved again: replaces
        assertEquals(CreateRoomInfo("u-ann", "Ann's new room", null, null, "https://img.example/bg2.jpg", 5), dao.get("u-ann"))
        assertEquals(CreateRoomInfo("u-bob", "Bob's room", null, null, null, 0), dao.get("u-bob"))
        assertNull(dao.get("u-nobody"))
    }

    @Test
    fun aFamilyRoomsStayAndSingCountAreKeptPerFamily() = offMain {
        val dao = AppDatabase.getInstance().familyRoomRecordDao()
        dao.insertRecord(FamilyRoomRecord(7L, 3_600_000L, 2, 0))
        dao.insertRecord(FamilyRoomRecord(8L, 5_000_000_000L, 9, 1)) // a stay longer than an Int holds
        dao.insertRecord(FamilyRoomRecord(7L, 3_700_000L, 3, 1))
        assertEquals(FamilyRoomRecord(7L, 3_700_000L, 3, 1), dao.findByFamilyId(7L))
        assertEquals(FamilyRoomRecord(8L, 5_000_000_000L, 9, 1), dao.findByFamilyId(8L))
        assertNull(dao.findByFamilyId(9L))
    }
}
