package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Attributes an app sets to customize the Fiori theme (LocalCustomizedFioriHorizonAttributes). A
 * null baseAttributes keeps the Fiori palettes as they are.
 */
data class CustomizedFioriHorizonAttributes(val baseAttributes: BaseAttributes? = null)

// The values of the theme's CompositionLocals outside any FioriHorizonTheme.

/** The light palette's attributes. */
fun defaultFioriHorizonAttributes(): BaseAttributes =
    BaseAttributes(fioriHorizonMorningColors.duplicate()).apply { applyTheme() }

fun defaultIsDarkTheme(): Boolean = false

fun defaultCustomizedFioriHorizonAttributes(): CustomizedFioriHorizonAttributes = CustomizedFioriHorizonAttributes()

/** Only FioriHorizonTheme has a controller (it remembers one for its window). */
fun defaultSystemUiController(): SystemUiController =
    error("No SystemUiController outside FioriHorizonTheme")

/** The Fiori UI specs of the current theme, as a function of MaterialTheme (see fioriHorizonAttributes). */
@Composable
@ReadOnlyComposable
@JvmName("fioriHorizonAttributesOf")
fun getFioriHorizonAttributes(theme: MaterialTheme): BaseAttributes = theme.fioriHorizonAttributes

/** The Fiori UI specs of the current theme (see fioriHorizonAttributes). */
@Composable
@ReadOnlyComposable
@JvmName("fioriHorizonAttributesOfTheme")
fun MaterialTheme.getFioriHorizonAttributes(): BaseAttributes = fioriHorizonAttributes

/** The theme's values, read as FioriTheme.colors. */
object FioriTheme {
    val colors: BaseAttributes
        @Composable
        @ReadOnlyComposable
        get() = LocalFioriHorizonAttributes.current
}
