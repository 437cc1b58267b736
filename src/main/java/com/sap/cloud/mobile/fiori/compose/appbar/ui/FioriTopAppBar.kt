package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction

/**
 * Bar heights are in density-independent pixels, so their physical size scales with screen
 * density. At a density of 2.0, 64.dp is 128 px.
 */
private val BAR_HEIGHT_SMALL = 64.dp
/**
 * The large height is 24.dp taller than the small one. At a density of 2.0 that is 176 px, against
 * 128 px for the small height.
 */
private val BAR_HEIGHT_LARGE = 88.dp

/**
 * Represents Fiori top app bar.
 *
 * @param modifier Modifier to be applied to top app bar.
 * @param toolbarState The state object that can be hoisted to control and observe scrolling.
 * @param configuration The configuration of top app bar.
 * @param leadingAction The leading action of top app bar.
 * @param content Domain data of top app bar.
 * @param extendedBar Extended bar to be placed at bottom of top app bar implemented as a custom composable function.
 * It will display above top app bar.
 */
@Composable
public fun FioriTopAppBar(
    modifier: Modifier = Modifier,
    toolbarState: FioriToolbarState,
    configuration: FioriTopAppBarConfiguration = FioriTopAppBarConfiguration(),
    leadingAction: LeadingAction,
    content: FioriTopAppBarModel = FioriTopAppBarModel(),
    colors: FioriTopAppBarColor = FioriTopAppBarDefaults.color(),
    typography: FioriTopAppBarTypography = FioriTopAppBarDefaults.typography(),
    actions: List<TopAppBarAction>,
    extendedBar: @Composable (() -> Unit)? = null,
) {
    // Delegates to the vararg overload
    FioriTopAppBar(
        modifier,
        toolbarState,
        configuration,
        leadingAction,
        content,
        colors,
        typography,
        *actions.toTypedArray(),
        extendedBar = extendedBar
    )
}
