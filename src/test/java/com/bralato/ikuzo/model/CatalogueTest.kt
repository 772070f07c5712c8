/*
 * Checks that lookups by an unknown identifier fall back to a default ("place" for IkType,
 * "default" for IkStatus) while a known one maps to itself. It also checks that every season icon,
 * avatar resource and status colour id resolves in the app's resources.
 */
package com.bralato.ikuzo.model

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun unknownIdentifiersFallBackAndEveryIconAndColourResolves() {
        assertEquals("place", IkType.getFor("no-such-type").identifier)
        assertEquals("cafe", IkType.getFor("cafe").identifier)
        assertEquals("default", IkStatus.getFor("zz").identifier)
        // The entry's name is the assertion message, so a failure names the entry whose drawable
        // is missing.
        IkSeason.getOrderedAll().forEach { assertNotNull(it.name, context.getDrawable(it.icon)) }
        AvatarList.INSTANCE.avatarList.forEach { assertNotNull(it.name, context.getDrawable(it.resource)) }
        // No assertion is needed, because getColor throws Resources.NotFoundException for an id
        // that does not resolve.
        IkStatus.getOrderedAll().forEach { context.getColor(it.color) }
    }
}
