package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * ScrollDelegator to handle scrolls from [FioriToolbarConnection]
 *
 * The class is used for recovering [FioriToolbar]'s offset & scrollToBeConsumed autonomously
 */
internal class ScrollDelegate(
    private val offsetY: MutableState<Int>,
    private val toolbarState: FioriToolbarState
) {
  private var scrollToBeConsumed: Float = 0f
  private var runAnimation: Boolean = true

  /**
   * Delegate scroll of toolbar
   *
   * @param delta : A delta from [FioriToolbarConnection]
   */
  fun doScroll(delta: Float) {
    // Fractions are carried between calls and only whole pixels are applied. For example, 0.6 then
    // 0.6 applies 0 then 1 px and keeps 0.2. toInt truncates toward zero, so -1.5 applies -1 and
    // keeps -0.5.
    scrollToBeConsumed += delta
    val scrolledPx = scrollToBeConsumed.toInt()
    scrollToBeConsumed -= scrolledPx

    offsetY.value += scrolledPx
  }

  /**
   * The entry point of recovering offset of toolbar.
   *
   * [recover] function uses toolbarState's max primary height as its offset boundary
   */
  suspend fun recover(
      height: Float,
      animationCreator: AnimationCreator = internalAnimationBuilder,
      animationSpecDuration: Int = 200
  ) {
    // Nothing to recover when the primary bar is fully shown (0) or fully hidden
    // (-maxPrimaryHeight).
    if (toolbarState.primaryOffsetY != 0f &&
        toolbarState.primaryOffsetY != -toolbarState.maxPrimaryHeight) {
      // Halfway snap point. With maxPrimaryHeight 100 the threshold is -50, so offsetY -60 snaps
      // to -height and -40 snaps to 0.
      val threshold = (-toolbarState.maxPrimaryHeight * 0.5f)
      val targetOffset =
          if (offsetY.value < threshold) {
            -height
          } else {
            0f
          }
      animationCreator.createAnimationState(
          toolbarState.primaryOffsetY,
          targetOffset,
          duration = animationSpecDuration) {
            toolbarState.primaryOffsetY = value
            offsetY.value = value.toInt()
          }
    }
  }

  /**
   * The entry point of recovering offset of toolbar for Cascade mode.
   *
   * [recoverCasacade] function uses toolbarState's max primary & extended heights as its offset
   * boundaries
   */
  suspend fun recoverCasacade(
      toolbarState: FioriToolbarState,
      animationCreator: AnimationCreator = internalAnimationBuilder,
      animationSpecDuration: Int = 200
  ) {
    // A toolbar that has not been measured yet (height 0) is left alone.
    if (toolbarState.height != 0) {
      if ((toolbarState.primaryOffsetY != 0f ||
          toolbarState.extendedOffsetY != -toolbarState.maxExtendedHeight) &&
          toolbarState.extendedOffsetY != 0f) {
        val targetOffset: Float
        val from: Float
        val animationTarget: AnimationTarget
        // The primary bar is checked first, so the extended bar only animates when the primary one
        // is not between 0 and its hidden end.
        if (toolbarState.primaryOffsetY < 0f &&
            toolbarState.primaryOffsetY > -toolbarState.maxPrimaryHeight * 0.5f) {
          // first quadrant
          from = toolbarState.primaryOffsetY
          targetOffset = 0f
          animationTarget = AnimationTarget.PRIMARY
        } else if (toolbarState.primaryOffsetY < -toolbarState.maxPrimaryHeight * 0.5f) {
          // second quadrant
          from = toolbarState.primaryOffsetY
          targetOffset = -toolbarState.maxPrimaryHeight
          animationTarget = AnimationTarget.PRIMARY
        } else if (toolbarState.extendedOffsetY < 0f &&
            toolbarState.extendedOffsetY > -toolbarState.maxExtendedHeight * 0.5f) {
          // third quadrant
          from = toolbarState.extendedOffsetY
          targetOffset = 0f
          animationTarget = AnimationTarget.EXTENDED
        } else {
          // fourth quadrant
          from = toolbarState.extendedOffsetY
          targetOffset = -toolbarState.maxExtendedHeight
          animationTarget = AnimationTarget.EXTENDED
        }
        animationCreator.createAnimationState(
            from, targetOffset, duration = animationSpecDuration) {
              // Cancelling ends the animation after this frame, and this frame's value is still
              // written below.
              if (!runAnimation) {
                cancelAnimation()
              }
              if (animationTarget == AnimationTarget.PRIMARY) {
                toolbarState.primaryOffsetY = value
                offsetY.value = value.toInt()
              } else if (animationTarget == AnimationTarget.EXTENDED) {
                toolbarState.extendedOffsetY = value
                offsetY.value = 0 // Toolbar's offsetY will be equal to 0
              }
            }
      }
    }
  }

  /**
   * Only recoverCasacade reads this flag. recover and recoverPinned run to the end regardless.
   */
  fun stopRecovering() {
    runAnimation = false
  }

  fun startRecovering() {
    runAnimation = true
  }

  /**
   * The entry point of recovering offset of toolbar for Pinned mode.
   *
   * [recoverPinned] function uses toolbarState's max extended height as its offset boundary
   */
  suspend fun recoverPinned(
      toolbarState: FioriToolbarState,
      animationBuilder: AnimationCreator = internalAnimationBuilder,
      animationSpecDuration: Int = 200
  ) {
    if (toolbarState.extendedOffsetY != 0f &&
        toolbarState.extendedOffsetY != -toolbarState.maxExtendedHeight) {
      val targetOffset: Float
      val from: Float
      // At exactly half the extended height, the bar collapses.
      if (toolbarState.extendedOffsetY < 0f &&
          toolbarState.extendedOffsetY > -toolbarState.maxExtendedHeight * 0.5f) {
        // first quadrant
        from = toolbarState.extendedOffsetY
        targetOffset = 0f
      } else {
        // second quadrant
        from = toolbarState.extendedOffsetY
        targetOffset = -toolbarState.maxExtendedHeight
      }
      animationBuilder.createAnimationState(
          from,
          targetOffset,
          duration = animationSpecDuration) {
            toolbarState.extendedOffsetY = value
          }
    }
  }

  /**
   * Creates and runs the recovering animation
   */
  internal interface AnimationCreator {
    /**
     * Suspends while the animation runs. block is called on every frame with the current value.
     */
    suspend fun createAnimationState(
        from: Float,
        to: Float,
        duration: Int = 200,
        block: AnimationScope<Float, AnimationVector1D>.() -> Unit
    )
  }

  internal object internalAnimationBuilder : AnimationCreator {
    override suspend fun createAnimationState(
        from: Float,
        to: Float,
        duration: Int,
        block: AnimationScope<Float, AnimationVector1D>.() -> Unit
    ) {
      // animateTo returns only when the tween finishes or is cancelled.
      AnimationState(from).animateTo(to, tween(durationMillis = duration), block = block)
    }
  }

  private enum class AnimationTarget {
    PRIMARY,
    EXTENDED
  }
}
