@file:JvmName("FioriCalendarStateKt")

package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import com.sap.cloud.mobile.fiori.compose.calendar.model.FioriCalendarData

/**
 * Creates a FioriCalendarState that is remembered across compositions.
 *
 * @param data the FioriCalendarData to populate the state with, default is FioriCalendarData()
 * @return the created FioriCalendarState
 */
@Composable
fun rememberFioriCalendarState(
    data: FioriCalendarData = FioriCalendarData(),
): FioriCalendarState {
    // No keys are passed, so data is used only on first creation; later calls with different data
    // return the existing or restored state.
    return rememberSaveable(saver = FioriCalendarState.Saver()) {
        FioriCalendarState(data)
    }
}
