package com.sap.cloud.mobile.fiori.compose.navigation.util

import com.sap.cloud.mobile.fiori.compose.navigation.model.DrawerItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The drawer sample generator keeps the first destinations, marks the selected one and wires the clicks to positions. */
class FioriNavigationDataGeneratorTest {
    @Test
    fun cutsSelectsAndWiresDestinations() {
        val clicked = mutableListOf<Int>()
        val data = generateNavigationDrawerData(
            navigationDrawerSample, showProfileHeader = false, showHeadLineText = true,
            numOfNavItems = 3, selectedItem = 2, onCLick = { clicked += it }
        )
        // the section header and three destinations
        assertEquals(4, data.navigationItems.size)
        assertEquals(DrawerItemType.SectionHeader, data.navigationItems[0].type)
        assertEquals("Headline", data.headline)
        assertNull(data.profileHeaderData)
        assertFalse(data.navigationItems[1].destination!!.selected)
        assertTrue(data.navigationItems[2].destination!!.selected)
        data.navigationItems[3].destination!!.onClick()
        assertEquals(listOf(3), clicked)
    }
}
