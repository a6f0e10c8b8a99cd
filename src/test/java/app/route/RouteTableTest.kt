/*
 * Checks that RouteTable builds its map on the first getRoutes() after clear(), builds it again
 * after a second clear(), resolves a known activity class to its id and NodeType, and resolves an
 * unknown class to null.
 */
package app.route

import node.NodeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class RouteTableTest {

    @Test
    fun tableFillsOnFirstReadAndRefillsAfterClear() {
        RouteTable.clear()
        val node = RouteTable.getRoutes()["com.telmezo.android.renvolix.section.billing.SharedBillingActivity"]!!
        assertEquals("vip_public", node.id)
        assertEquals(NodeType.IActivity, node.type)
        assertNull(RouteTable.getRoutes()["com.telmezo.android.renvolix.NoSuchActivity"])
        RouteTable.clear()
        assertFalse(RouteTable.getRoutes().isEmpty())
    }
}
