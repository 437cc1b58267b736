/*
 * Shows FioriHorizonTheme under Robolectric and, from inside its content, captures the Material
 * colour scheme, the theme's attribute set and its dark flag, then compares them with the expected
 * palette values. show must run before any assertion, because the lateinit fields are set only
 * during composition. Custom attributes reach the theme through a composition local, and the last
 * test also parses colour overrides from JSON.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.activity.ComponentActivity
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.sap.cloud.mobile.fiori.compose.customization.parseCustomColor
import com.sap.cloud.mobile.fiori.compose.customization.parseCustomColorsFromJson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The theme gives its content the light or dark palette, or the customized attributes an app provides. */
@RunWith(RobolectricTestRunner::class)
class FioriHorizonThemeTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var scheme: ColorScheme
    private lateinit var attributes: BaseAttributes
    /**
     * Stays null until the theme's content has composed.
     */
    private var dark: Boolean? = null

    private fun show(darkTheme: Boolean, custom: BaseAttributes? = null) {
        rule.setContent {
            // When custom is left null, the built-in palettes apply, as the first two tests show.
            CompositionLocalProvider(LocalCustomizedFioriHorizonAttributes provides CustomizedFioriHorizonAttributes(custom)) {
                FioriHorizonTheme(darkTheme = darkTheme) {
                    scheme = MaterialTheme.colorScheme
                    attributes = MaterialTheme.fioriHorizonAttributes
                    dark = MaterialTheme.isUnderFioriDarkTheme
                }
            }
        }
        // Waiting for idle lets the first composition run, so the captured fields are set when
        // show returns.
        rule.waitForIdle()
    }

    @Test
    fun lightPalette() {
        show(darkTheme = false)
        assertEquals(false, dark)
        assertEquals(Color(0xFFFFFFFF), scheme.surface)      // S1: white cells and bars
        assertEquals(Color(0xFFF5F6F7), scheme.background)   // S0: light grey screen
        assertEquals(Color(0xFF223548), scheme.onBackground) // T1: dark text
        assertEquals(Color(0xFF0070F2), scheme.secondary)    // S2: blue call-to-action
        assertEquals(Color(0xFFF5F6F7), attributes.statusBarColor)
    }

    @Test
    fun darkPalette() {
        show(darkTheme = true)
        assertEquals(true, dark)
        assertEquals(Color(0xFF14171A), scheme.surface)
        assertEquals(Color(0xFF12171C), scheme.background)
        assertEquals(Color(0xFFF5F6F7), scheme.onBackground)
        assertEquals(Color(0xFF4DB1FF), scheme.secondary)
        assertEquals(Color(0xFF4DB1FF), attributes.sapFioriColorS2)
    }

    @Test
    fun customColorsFromJsonReplaceThePalette() {
        val colors = parseCustomColorsFromJson("""{"mapping": {"sapFioriColorS2": "#8E2DB5", "sapFioriColorT1": "#F0A"}}""").colorList
        // The keys of the mapping object come back as colour names in their JSON order.
        assertEquals(listOf("sapFioriColorS2", "sapFioriColorT1"), colors.map { it.color })
        // Three-digit hex is widened digit by digit with full alpha: #F0A gives FF, 00 and AA, so
        // 0xFFFF00AA.
        assertEquals(Color(0xFFFF00AA), parseCustomColor(colors[1]))
        val brand = parseCustomColor(colors[0])
        assertEquals(Color(0xFF8E2DB5), brand)
        // The custom set starts from a duplicate of the light palette with only S2 replaced, so
        // the shared palette is not changed, as the last line checks.
        val custom = BaseAttributes(fioriHorizonMorningColors.duplicate()).apply { sapFioriColorS2 = brand }
        show(darkTheme = false, custom = custom)
        // The custom S2 feeds both secondary and inverseSurface of the Material scheme.
        assertEquals(brand, scheme.secondary)
        assertEquals(brand, scheme.inverseSurface)
        assertEquals(brand, attributes.sapFioriColorS2)
        // Surface still comes from the light palette.
        assertEquals(Color(0xFFFFFFFF), scheme.surface)
        // the shared light palette stays untouched
        assertEquals(Color(0xFF0070F2), fioriHorizonMorningColors.sapFioriColorS2)
    }
}
