package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType

/**
 * The calendar title header using [TopAppBar].
 *
 * @param state The calendarState object to be used to control or observe the calendar's state. The calendarState is responsible
 * for storing the calendar's state.
 * @param title The title to be displayed at the top of the calendar header
 * @param subtitle The subtitle to be displayed below the calendar title
 * @param navigationIcon A navigation icon displayed at the start of the calendar header
 * @param actions Actions to be associated with Calendar Title Bar
 * @param headerType The type of header. Supported types include start-aligned, large, and center-aligned.
 * @param colors [FioriCalendarColors] that will be applied to the calendar header container, title and subtitle.
 * @param textStyles [FioriCalendarTextStyles] for the calendar title and subtitle
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FioriCalendarHeader(
    state: FioriCalendarState,
    title: String? = null,
    subtitle: String? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The default actions read the same state passed to this header, so they control this
            // calendar's state.
            FioriCalendarHeaderDefaultActions(
                state = state
            )
        }
    },
    headerType: HeaderType = HeaderType.START,
    colors: FioriCalendarColors = FioriCalendarDefaults.colors(),
    textStyles: FioriCalendarTextStyles = FioriCalendarDefaults.textStyles(),
) {
    // All three branches pass zero WindowInsets, so the bar adds no padding for status or
    // navigation bars. The hosting layout has to apply any system insets itself.
    when (headerType) {
        HeaderType.CENTER -> {
            // The title Column is flagged as a heading. With mergeDescendants = false, the title
            // and subtitle Text nodes keep their own semantics instead of being merged into one
            // node.
            CenterAlignedTopAppBar(
                title = {
                    Column(
                        modifier = Modifier.semantics(mergeDescendants = false) { heading() },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null or empty title emits no Text at all, so it takes up no space. The
                        // same applies to the subtitle, and an empty header leaves only the icon
                        // and actions.
                        if (!title.isNullOrEmpty()) {
                            Text(
                                text = title,
                                color = colors.titleTextColor(),
                                textAlign = TextAlign.Center,
                                style = textStyles.titleTextStyle()
                            )
                        }
                        if (!subtitle.isNullOrEmpty()) {
                            Text(
                                text = subtitle,
                                color = colors.subtitleTextColor(),
                                textAlign = TextAlign.Center,
                                style = textStyles.subtitleTextStyle()
                            )
                        }
                    }
                },
                navigationIcon = navigationIcon,
                actions = actions,
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = colors.headerContainerColor(),
                )
            )
        }

        HeaderType.LARGE -> {
            // LARGE uses a MediumTopAppBar and shows only the title, in largeTitleTextStyle. The
            // subtitle is never rendered for this header type, even when it is non-empty.
            MediumTopAppBar(
                title = { if (!title.isNullOrEmpty()) Text(
                    text = title,
                    color = colors.titleTextColor(),
                    textAlign = TextAlign.Start,
                    style = textStyles.largeTitleTextStyle()
                ) },
                navigationIcon = navigationIcon,
                actions = actions,
                windowInsets = WindowInsets(0, 0, 0, 0),
                scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
                colors = TopAppBarDefaults.mediumTopAppBarColors(
                    containerColor = colors.headerContainerColor(),
                )
            )
        }

        else -> {
            // START and any other HeaderType value fall through to a standard start-aligned
            // TopAppBar.
            TopAppBar(
                title = { Column(
                    modifier = Modifier.semantics(mergeDescendants = false) { heading() }
                ) {
                    if (!title.isNullOrEmpty()) {
                        Text(
                            text = title,
                            color = colors.titleTextColor(),
                            textAlign = TextAlign.Start,
                            style = textStyles.titleTextStyle()
                        )
                    }
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            text = subtitle,
                            color = colors.subtitleTextColor(),
                            textAlign = TextAlign.Start,
                            style = textStyles.subtitleTextStyle(),
                        )
                    }
                } },
                navigationIcon = navigationIcon,
                actions = actions,
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.headerContainerColor(),
                )
            )
        }
    }
}
