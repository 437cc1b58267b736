package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.os.Bundle
import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.text.TextStyle

/** Which scroll strategy moves the bar: the floating, collapsing or pinned one. */
enum class ActionSource(val value: Int) {
    FLOATING(0),
    COLLAPSING(1),
    PINNED(2)
}

/** How the title goes from the large to the small title: by fading, or by moving linearly. */
enum class AnimationType(val value: Int) {
    FADING(0),
    LINEAR_MOVING(1)
}

/** The text styles of the bar's small title, large title and subtitle. */
interface FioriTopAppBarTypography {
    @Composable
    fun smallTitleStyle(): State<TextStyle>

    @Composable
    fun largeTitleStyle(): State<TextStyle>

    @Composable
    fun subtitleStyle(): State<TextStyle>
}

/** The state of a [FioriScaffold]: its toolbar's state and the body's vertical offset. */
class FioriScaffoldState(val toolbarState: FioriToolbarState) {
    val offsetYState: MutableState<Int> = mutableStateOf(0)

    /** The body's offset, following the toolbar's primary offset. */
    val offsetY: Int
        get() = offsetYState.value
}

/** Saves a [FioriScaffoldState] as its toolbar state's Bundle. */
internal fun FioriToolbarScaffoldStateSaver(): Saver<MutableState<FioriScaffoldState>, Bundle> =
    object : Saver<MutableState<FioriScaffoldState>, Bundle> {
        override fun SaverScope.save(value: MutableState<FioriScaffoldState>): Bundle =
            preserveToolbarState(value.value.toolbarState)

        override fun restore(value: Bundle): MutableState<FioriScaffoldState> =
            mutableStateOf(FioriScaffoldState(recoverToToolbarState(value)))
    }

/** Where a body child of a [FioriScaffold] is aligned instead of below the toolbar. */
internal class ScaffoldParentData(val alignment: Alignment?)

/** The connection of [FioriScrollStrategy.Fix]: the toolbar takes no part in the scrolling. */
internal class FixedNestedScrollConnection : NestedScrollConnection

/** The time the velocity tracker stamps its positions with, in milliseconds. */
internal interface CurrentTimeProvider {
    fun now(): Long
}

internal class CurrentTimeProviderImpl : CurrentTimeProvider {
    override fun now(): Long = SystemClock.uptimeMillis()
}
