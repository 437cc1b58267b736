/*
 * Holds shared composable lambdas: three with empty bodies, one empty RowScope lambda, and three
 * that each show a FioriCalendar built from FioriCalendarData with a fixed view type (week, month
 * or expandable). Each is wrapped once by composableLambdaInstance with event tracking off when
 * the object first initializes, so every caller reuses the same instance.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.sap.cloud.mobile.fiori.compose.calendar.model.FioriCalendarData
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType

object `ComposableSingletons$FioriCalendarKt` {

  // Empty content slot
  internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(552768393, /* isEventTracked = */ false) @Composable {
  } as @Composable () -> Unit

  // Empty row content slot
  internal val lambda_2: @Composable RowScope.() -> Unit = composableLambdaInstance(14695891, /* isEventTracked = */ false) @Composable { _: RowScope ->
  } as @Composable RowScope.() -> Unit

  /**
   * Same empty body as lambda_1, but it is a separate instance with its own key.
   */
  internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(125305124, /* isEventTracked = */ false) @Composable {
  } as @Composable () -> Unit

  /**
   * Another empty slot, kept distinct from lambda_1 and lambda_3 by its key.
   */
  internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(395032187, /* isEventTracked = */ false) @Composable {
  } as @Composable () -> Unit

  /**
   * Passes only viewType to FioriCalendarData, so every other field takes its default.
   */
  internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(839637418, /* isEventTracked = */ false) @Composable {
    FioriCalendar(calendarState = rememberFioriCalendarState(calendarData = FioriCalendarData(viewType = ViewType.WEEK)))
  } as @Composable () -> Unit

  /**
   * Same as lambda_5 except that the calendar uses the month view.
   */
  internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(-5334010, /* isEventTracked = */ false) @Composable {
    FioriCalendar(calendarState = rememberFioriCalendarState(calendarData = FioriCalendarData(viewType = ViewType.MONTH)))
  } as @Composable () -> Unit

  /**
   * Same as lambda_5 except that the calendar uses the expandable view.
   */
  internal val lambda_7: @Composable () -> Unit = composableLambdaInstance(-1668456790, /* isEventTracked = */ false) @Composable {
    FioriCalendar(calendarState = rememberFioriCalendarState(calendarData = FioriCalendarData(viewType = ViewType.EXPANDABLE)))
  } as @Composable () -> Unit
}
