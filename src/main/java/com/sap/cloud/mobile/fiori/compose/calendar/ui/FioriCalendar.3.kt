package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledIconButtonDefaults
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledIconButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Emits the "Today" button followed by the previous/next buttons, in that order, all styled with
 * the same colors.
 */
@Composable
public fun FioriCalendarHeaderDefaultActions(state: FioriCalendarState, colors: FioriCalendarColors = FioriCalendarDefaults.colors()) {
    // Only colors is forwarded, so the icon, description, scope and click handler keep their
    // defaults.
    FioriCalendarNavigateToTodayButton(state, colors = colors)
    FioriCalendarPreviousNextNavigationButtons(state, colors = colors)
}

/**
 * Navigates to "Today", i.e. the current day.
 *
 * Provided [colors] will be used to style the button.
 *
 * @param state State to which navigation happens once the button is clicked.
 * @param colors [FioriCalendarColors] to style the button.
 */
@Composable
public fun FioriCalendarNavigateToTodayButton(
    state: FioriCalendarState,
    scope: CoroutineScope = rememberCoroutineScope(),
    @DrawableRes iconResId: Int = R.drawable.ic_sap_icon_card,
    contentDescription :String = stringResource(R.string.calendar_back_to_today_content_desc),
    onNavigationToTodayClick: (() -> Unit) = { scope.launch { state.navigateToTodayAction() } },
    colors: FioriCalendarColors = FioriCalendarDefaults.colors()
) {
    // Passing a custom onNavigationToTodayClick replaces the default handler, so
    // state.navigateToTodayAction() is then not called unless the caller does it. The default
    // handler launches it in scope, which is remembered for this composition.
    FioriFilledIconButton(
        icon = FioriIcon(iconId = iconResId, contentDescription = contentDescription),
        onClick = onNavigationToTodayClick,
        colors = FioriFilledIconButtonDefaults.colors(
            containerColor = colors.buttonContainerColor(),
            buttonContentColor = colors.buttonContentColor(),
            rippleColor = colors.defaultRippleColor()
        )
    )
}
