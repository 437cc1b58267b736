package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Strategies for how the toolbar reacts to nested scrolling. */
enum class FioriScrollStrategy {

    /** The toolbar is fixed and not moved by the scrolling. */
    Fix {
        // Fix leaves actionSource on the toolbar state unchanged, unlike the other strategies.
        override fun create(
            offsetY: MutableState<Int>,
            toolbarState: FioriToolbarState,
            flingBehavior: FlingBehavior,
            onScrolling: ((Boolean) -> Unit)?,
        ): NestedScrollConnection {
            return FixedNestedScrollConnection()
        }

        override suspend fun recover(toolbarState: FioriToolbarState) {}
    },

    /** The toolbar floats with the scrolling. */
    Floating {
        // Enum constants are singletons, so this field holds the connection from the latest create
        // call, shared by every bar using Floating.
        private var scrollConnection: FloatingNestedScrollConnection? = null
        // Connections by the toolbar state they were created for, both held weakly (a connection holds
        // its state, so a strong value would keep the key alive).
        private val connections = WeakHashMap<FioriToolbarState, WeakReference<FloatingNestedScrollConnection>>()
        override fun create(
            offsetY: MutableState<Int>,
            toolbarState: FioriToolbarState,
            flingBehavior: FlingBehavior,
            onScrolling: ((Boolean) -> Unit)?,
        ): NestedScrollConnection {
            // The strategy is recorded on the toolbar state so that preserveToolbarState saves it
            // with the rest of the state.
            toolbarState.actionSource = ActionSource.FLOATING
            scrollConnection = FloatingNestedScrollConnection(offsetY, toolbarState, flingBehavior, onScrolling)
            connections[toolbarState] = WeakReference(scrollConnection!!)
            return scrollConnection!!
        }

        // Does nothing if create has not run yet.
        override suspend fun recover(toolbarState: FioriToolbarState) {
            val connection = connections[toolbarState]?.get() ?: scrollConnection
            connection?.recover(toolbarState.height)
        }
    },

    /** The toolbar is pinned on the top and not moved by the scrolling. */
    Pinned {
        // lateinit means recover throws UninitializedPropertyAccessException if called before
        // create.
        private lateinit var scrollConnection: PinnedScrollConnection
        override fun create(
            offsetY: MutableState<Int>,
            toolbarState: FioriToolbarState,
            flingBehavior: FlingBehavior,
            onScrolling: ((Boolean) -> Unit)?,
        ): NestedScrollConnection {
            toolbarState.actionSource = ActionSource.PINNED
            scrollConnection = PinnedScrollConnection(offsetY, toolbarState, flingBehavior, onScrolling)
            return scrollConnection
        }

        override suspend fun recover(toolbarState: FioriToolbarState) {
            scrollConnection.recover(toolbarState)
        }
    },

    /** The toolbar is collapsed by the scrolling then back when the scrolling-up. */
    Collapsing {
        // Like Floating, this single enum instance keeps only the most recently created
        // connection.
        private var scrollConnection: CasacadingScrollConnection? = null
        override fun create(
            offsetY: MutableState<Int>,
            toolbarState: FioriToolbarState,
            flingBehavior: FlingBehavior,
            onScrolling: ((Boolean) -> Unit)?,
        ): NestedScrollConnection {
            toolbarState.actionSource = ActionSource.COLLAPSING
            scrollConnection = CasacadingScrollConnection(offsetY, toolbarState, flingBehavior, onScrolling)
            return scrollConnection!!
        }

        // Does nothing if create has not run yet.
        override suspend fun recover(toolbarState: FioriToolbarState) {
            scrollConnection?.recover(toolbarState)
        }
    };

    internal abstract fun create(
        offsetY: MutableState<Int>,
        toolbarState: FioriToolbarState,
        flingBehavior: FlingBehavior,
        onScrolling: ((Boolean) -> Unit)? = null,
    ): NestedScrollConnection

    internal abstract suspend fun recover(toolbarState: FioriToolbarState)
}
