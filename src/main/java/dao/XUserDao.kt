package dao

import app.data.dao.PlatformInfoDao

/** The DAO of the xusers table (PlatformInfoDao) under the name that the database declares it by. */
typealias XUserDao = PlatformInfoDao
