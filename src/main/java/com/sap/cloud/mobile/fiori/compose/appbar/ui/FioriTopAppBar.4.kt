package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarColors
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarDefaults
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarStyles
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarSystem
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatarTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

// Avatar that shows a border in the focused border colour while it has focus.
@Composable
fun LocalFioriAvatarSystem(
    modifier: Modifier,
    content: FioriAvatarConstruct,
    focusedBorderColor: Color = MaterialTheme.fioriHorizonAttributes.sapFioriColorS2,
    innerModifier: Modifier = modifier,
    colors: FioriAvatarColors = FioriAvatarDefaults.colors(),
    textStyles: FioriAvatarTextStyles = FioriAvatarDefaults.textStyles(),
    styles: FioriAvatarStyles = FioriAvatarDefaults.styles()
) {
    // Starts transparent, so no border shows until focus arrives. Keeping it as state makes a
    // focus change redraw the border.
    var borderColor by remember { mutableStateOf(Color.Transparent) }
    val def = LocalRippleTheme.current
    // Takes the current theme's default colour and ripple alpha so the ripple matches its
    // surroundings.
    val rippleTheme = StatedRippleTheme(def.defaultColor(), def.rippleAlpha())
    CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
        FioriAvatarSystem(
            content = content,
            modifier = modifier
                .drawWithContent {
                    drawContent()
                    // The stroke is drawn after drawContent so it sits on top of the avatar. The
                    // 2.dp width is converted to pixels for the current density, and the stroke is
                    // centred on the bounds, so half of it falls outside.
                    drawRect(color = borderColor, style = Stroke(width = 2.dp.toPx()))
                }
                .onFocusChanged {
                    // Losing focus goes back to transparent rather than removing the stroke.
                    borderColor = if (it.isFocused) focusedBorderColor else Color.Transparent
                },
            innerModifier = innerModifier,
            colors = colors,
            textStyles = textStyles,
            styles = styles
        )
    }
}
