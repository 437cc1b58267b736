/*
 * Holds the observable progress, message and status of a progress indicator, plus the colors it
 * draws with. RememberFioriProgressIndicatorState must run inside a composition before any
 * property is read or written, because it creates the three lateinit Compose states the properties
 * wrap. errorState, successState and state all share one Int status code, so they are different
 * views of the same value. The color getters pick successColor or errorColor in the success and
 * error states and return their own stored color otherwise. The color fields are plain vars rather
 * than Compose state, so changing only a color does not by itself trigger recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * State of [FioriProgressIndicatorCircular] and [FioriProgressIndicatorBar].
 */
class FioriProgressIndicatorState{

    /**
     * Holds a ProgressState code, not the enum itself, and is written by three setters, so the
     * last write wins.
     */
    private lateinit var progressStateChange: MutableState<Int>

    private lateinit var progressIndicatorMessage: MutableState<String>

    private lateinit var progressValue: MutableState<Float>

    private var successColorValue = Color.Transparent
    private var errorColorValue = Color.Transparent
    private var trackColorValue = Color.Transparent
    private var progressIndicatorColorValue = Color.Transparent
    private var bottomTextColorValue = Color.Transparent

    var errorState: Boolean
        get() = progressStateChange.value == ProgressState.STATE_ERROR.value
        /**
         * Passing false always resets the code to STATE_DEFAULT, even when the current status is
         * STATE_SUCCESS or STATE_INDETERMINATE.
         */
        private set(value) {
            if (value) {
                progressStateChange.value = ProgressState.STATE_ERROR.value
            } else {
                progressStateChange.value = ProgressState.STATE_DEFAULT.value
            }
        }

    var messageText: String
        get() = progressIndicatorMessage.value
        set(messageText) {
            progressIndicatorMessage.value = messageText
        }

    var progress: Float
        get() = progressValue.value
        set(value) {
            progressValue.value = value
        }

    var successState: Boolean
        get() = progressStateChange.value == ProgressState.STATE_SUCCESS.value
        private set(value) {
            if (value) {
                progressStateChange.value = ProgressState.STATE_SUCCESS.value
            } else {
                progressStateChange.value = ProgressState.STATE_DEFAULT.value
            }
        }

    /**
     * Returns the value of the current state, [ProgressState] enum class is defined for states
     */
    var state: ProgressState
    get() {
        // Maps the stored code back to its enum, and throws IllegalStateException for any code
        // outside 0 to 3.
        return when (progressStateChange.value) {
            ProgressState.STATE_ERROR.value -> ProgressState.STATE_ERROR
            ProgressState.STATE_SUCCESS.value -> ProgressState.STATE_SUCCESS
            ProgressState.STATE_INDETERMINATE.value -> ProgressState.STATE_INDETERMINATE
            ProgressState.STATE_DEFAULT.value -> ProgressState.STATE_DEFAULT
            else -> error("Invalid State")
        }
    }
    set(value) {
        progressStateChange.value = value.value
    }

    var successColor: Color
        get() = successColorValue
        set(value) {
            successColorValue = value
        }

    var errorColor: Color
        get() = errorColorValue
        set(value) {
            errorColorValue = value
        }

    /**
     * For example, with trackColor set to Gray and state set to STATE_ERROR, this returns
     * errorColor; after state returns to STATE_DEFAULT, it returns Gray again.
     */
    var trackColor: Color
        get() = when (state) {
            ProgressState.STATE_SUCCESS -> successColor
            ProgressState.STATE_ERROR -> errorColor
            else -> trackColorValue
        }
        set(value) {
            trackColorValue = value
        }

    /**
     * In the indeterminate and default states this returns the stored color, and in the success
     * and error states it returns the shared status colors.
     */
    var progressIndicatorColor: Color
        get() = when (state) {
            ProgressState.STATE_SUCCESS -> successColor
            ProgressState.STATE_ERROR -> errorColor
            else -> progressIndicatorColorValue
        }
        set(value) {
            progressIndicatorColorValue = value
        }

    var bottomTextColor: Color
        get() = when (state) {
            ProgressState.STATE_SUCCESS -> successColor
            ProgressState.STATE_ERROR -> errorColor
            else -> bottomTextColorValue
        }
        set(value) {
            bottomTextColorValue = value
        }

    @Composable
    internal fun RememberFioriProgressIndicatorState(){
        // remember keeps the same MutableState objects across recompositions, which starts them at
        // the default state, 0f progress and an empty message.
        progressStateChange = remember { mutableStateOf(ProgressState.STATE_DEFAULT.value) }
        progressValue = remember { mutableStateOf(0.0f) }
        progressIndicatorMessage = remember { mutableStateOf("") }
    }

    /**
     * [ProgressState] holds the state to different visual representation of the progress in [FioriProgressIndicatorCircular] and [FioriProgressIndicatorBar].
     * Different values for the states exist:
     *  1. STATE_DEFAULT -> default color,
     *  2. STATE_SUCCESS -> success color,
     *  3. STATE_ERROR -> error color,
     *  4. STATE_INDETERMINATE -> indeterminate progress.
     */
    enum class ProgressState(val value: Int) {
        /**
         * These numbers are what progressStateChange stores and compares, so each code must stay
         * unique.
         */
        STATE_DEFAULT(0),
        STATE_ERROR(1),
        STATE_SUCCESS(2),
        STATE_INDETERMINATE(3)
    }
}
