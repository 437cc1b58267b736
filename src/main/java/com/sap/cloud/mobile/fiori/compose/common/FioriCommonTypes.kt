package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString

/** The semantic colour of a label, value or trend: the theme's sapFioriColorSemantic* colours. */
enum class FioriSemanticColors {
    NEGATIVE,
    CRITICAL,
    INFORMATIVE,
    NEUTRAL,
    POSITIVE,
}

/** Whether items are laid out in a row or in a column. */
enum class FioriLayoutOrientation {
    Horizontal,
    Vertical,
}

/** An image given as a ready painter, e.g. painterResource(...). */
data class FioriResourceIcon(
    val resourceIcon: Painter,
    val contentDescription: String? = null,
) : FioriImageResource() {
    @Composable
    override fun toPainter(): Painter = resourceIcon
}

/** A text meant for accessibility services (a content description). */
fun AccessilityDescription(description: String): String = description

/** A plain text as a String. */
fun getString(string: String): String = string

/** A plain text as an [AnnotatedString]. */
fun getAnnotatedString(string: String): AnnotatedString = AnnotatedString(string)
