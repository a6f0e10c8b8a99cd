/*
 * Saves and observes the user, platform info and member data through three DAOs. The user and
 * platform write calls start their own RxJava work on the io scheduler and subscribe at once, so
 * callers get no completion or error signal. The observe methods return streams for the caller to
 * subscribe to. Member calls are suspend functions that run their DAO calls in order in the
 * caller's coroutine.
 */
package com.telmezo.android.renvolix.data.repository

import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.Member
import com.telmezo.android.renvolix.data.bean.MemberState
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.data.bean.User
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserRepository {

    companion object {
        private var current: UserRepository? = null

        val instance: UserRepository
            @JvmName("requireInstance") get() = getInstance()

        fun getInstance(): UserRepository {
            return peekInstance() ?: run {
                synchronized(UserRepository::class.java) {
                    peekInstance() ?: UserRepository().also { setInstance(it) }
                }
            }
        }

        private fun peekInstance(): UserRepository? {
            return current
        }

        private fun setInstance(instance: UserRepository) {
            current = instance
        }
    }

    private val dao = AppDatabase.database.userDao()
    private val xUserDao = AppDatabase.database.xUserDao()
    private val memberDao = AppDatabase.database.memberDao()

    fun observeUser(uid: String): Flowable<User> = dao.getByUid(uid)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun saveUser(user: User) {
        // Every stored user is deleted before the insert, so saving replaces the table's contents
        // rather than adding to them.
        Observable.create<Any> {
            dao.deleteAll()
            dao.insertUser(user)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    fun deleteUser(user: User) {
        Completable.fromAction { dao.deleteByUid(user.uid) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    fun savePlatformInfo(xUsers: List<PlatformInfo>) {
        Observable.create<Any> {
            xUserDao.insertAll(xUsers)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    fun observePlatformInfo() = xUserDao.observeAll()
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun clearPlatformInfo() {
        Observable.create<Any> {
            xUserDao.deleteAll()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    // Member
    suspend fun saveMember(member: Member) {
        // Deletion runs before insertion, so the new member is written after the old rows have
        // been cleared.
        memberDao.deleteMember()
        memberDao.insertMember(member)
    }
    suspend fun deleteMember() = memberDao.deleteMember()

    suspend fun saveMemberState(memberState: MemberState) {
        memberDao.deleteMemberState()
        memberDao.insertMemberState(memberState)
    }
    /**
     * Clears only member rows and leaves member state in place; it returns Unit, while
     * deleteMember returns the DAO result.
     */
    suspend fun clearMembers() {
        memberDao.deleteMember()
    }

}
