/*
 * Holds ten padding, height and symbol-size values, and a sealed hierarchy of subclasses fills
 * them in through the constructor. The values stay private. Each one is read only through an
 * internal composable getter that returns it as State, so reads happen inside composition and stay
 * within this module.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/**
 * Default styling/sizes for Fiori buttons.
 */
sealed class FioriButtonStyles(
  private val symbolStartPadding: Dp,
  private val symbolEndPadding: Dp,
  private val labelStartPadding: Dp,
  private val labelEndPadding: Dp,
  private val labelStartPaddingWithIcon: Dp,
  private val labelEndPaddingWithIcon: Dp,
  private val innerHorizontalPadding: Dp,
  private val minHeight: Dp,
  private val symbolWidth: Dp,
  private val symbolHeight: Dp
) {

  /**
   * Like every getter below, this one returns the private constructor value of the same name,
   * wrapped with rememberUpdatedState.
   */
  @Composable
  internal fun symbolStartPadding(): State<Dp> = rememberUpdatedState(symbolStartPadding)

  @Composable
  internal fun symbolEndPadding(): State<Dp> = rememberUpdatedState(symbolEndPadding)

  @Composable
  internal fun labelStartPadding(): State<Dp> = rememberUpdatedState(labelStartPadding)

  @Composable
  internal fun labelEndPadding(): State<Dp> = rememberUpdatedState(labelEndPadding)

  @Composable
  internal fun labelStartPaddingWithIcon(): State<Dp> = rememberUpdatedState(labelStartPaddingWithIcon)

  @Composable
  internal fun labelEndPaddingWithIcon(): State<Dp> = rememberUpdatedState(labelEndPaddingWithIcon)

  @Composable
  internal fun innerHorizontalPadding(): State<Dp> = rememberUpdatedState(innerHorizontalPadding)

  @Composable
  internal fun minHeight(): State<Dp> = rememberUpdatedState(minHeight)

  @Composable
  internal fun symbolWidth(): State<Dp> = rememberUpdatedState(symbolWidth)

  /**
   * This is the last of ten getters, one for each constructor parameter. None of them transforms
   * or checks its value.
   */
  @Composable
  internal fun symbolHeight(): State<Dp> = rememberUpdatedState(symbolHeight)
}
