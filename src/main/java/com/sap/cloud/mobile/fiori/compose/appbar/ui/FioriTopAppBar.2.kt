package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.isUnderFioriDarkTheme

@Composable
internal fun FioriToolbar(modifier: Modifier = Modifier, toolbarState: FioriToolbarState, content: @Composable () -> Unit) {
    // Under the Fiori dark theme the elevation is zero, so there is neither a shadow nor the
    // bottom padding reserved for it.
    val elevation = if (MaterialTheme.isUnderFioriDarkTheme) 0.dp else 3.dp
    // The shadow only appears while the body is scrolling; the bottom padding stays reserved
    // either way.
    Surface(modifier = Modifier
        .background(toolbarState.backgroundColor)
        .padding(bottom = elevation)
        .wrapContentSize(),
        shadowElevation = if (toolbarState.isBodyScrolling) elevation else 0.dp
    ) {
        // Keyed on the state instance, so the measure policy is rebuilt only when a different
        // state object is passed.
        val measurePolicy = remember(toolbarState) {
            ToolbarMeasurePolicy(toolbarState)
        }
        // Title size is interpolated between its min and max using fadingProgress mapped as 0.5 *
        // (p + 1). So p = -1 gives the minimum, 0 the midpoint and 1 the maximum; font size, width
        // and height all follow the same factor.
        Layout(modifier = modifier.padding(bottom = elevation), measurePolicy = measurePolicy, content = {
            content()
            val fadingProgress = 0.5f * (toolbarState.fadingProgress + 1f)
            val fontSize = (toolbarState.titleMinFontSize.value + (toolbarState.titleMaxFontSize.value - toolbarState.titleMinFontSize.value) * fadingProgress).sp
            val width = toolbarState.titleMinWidth + (toolbarState.titleMaxWidth - toolbarState.titleMinWidth) * fadingProgress
            val height = toolbarState.titleMinHeight + (toolbarState.titleMaxHeight - toolbarState.titleMinHeight) * fadingProgress
            // The title is limited to the interpolated width and height while its font size is animated.
            Text(text = toolbarState.titleContent, modifier = Modifier.width(width).height(height),
                color = toolbarState.titleColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = toolbarState.titleStyle.copy(fontSize = fontSize) // title style with the interpolated fontSize
            )

        })
    }
}
