/*
 * Maps a numeric score to one of eleven half-star rating levels and tells renderers how many full
 * and half stars each level shows. rating() clamps the score and picks the nearest half step,
 * starCount and halfCount unpack the level's packed value, and description looks up its localized
 * text during composition.
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R

/**
 * Rating levels in half-star steps: the high byte of the value holds the number of full stars,
 * the low byte the number of half stars. Each level has a string resource describing it.
 */
enum class Rating(private val value:Int, private val descId: Int) {
    ZERO(0x0000, R.string.rating_zero_star),
    HALF(0x0001, R.string.rating_half_star),
    ONE(0x0100, R.string.rating_one_star),
    ONE_HALF(0x0101, R.string.rating_one_half_star),
    TWO(0x0200, R.string.rating_two_star),
    TWO_HALF(0x0201, R.string.rating_two_half_star),
    THREE(0x0300, R.string.rating_three_star),
    THREE_HALF(0x0301, R.string.rating_three_half_star),
    FOUR(0x0400, R.string.rating_four_star),
    FOUR_HALF(0x0401, R.string.rating_four_half_star),
    FIVE(0x0500, R.string.rating_five_star);

    /**
     * Masks the high byte and shifts it down, so FOUR_HALF (0x0401) gives 4 full stars.
     */
    internal fun starCount():Int = (value and 0xff00) shr 8
    internal fun halfCount():Int = value and 0x00ff

    @Composable
    fun description():String = stringResource(descId)
    companion object {
        fun rating(score:Float):Rating {
            // Clamping sends negative scores to ZERO and scores above 5 to FIVE.
            val d = score.coerceIn(0.0f, 5.0f).toDouble()
            return when {
                d < 0.25 -> ZERO
                // Each band is 0.5 wide around a half step and includes its lower bound, so 2.3
                // falls in [2.25, 2.75) and gives TWO_HALF.
                d >= 0.25 && d < 0.75 -> HALF
                d >= 0.75 && d < 1.25 -> ONE
                d >= 1.25 && d < 1.75 -> ONE_HALF
                d >= 1.75 && d < 2.25 -> TWO
                d >= 2.25 && d < 2.75 -> TWO_HALF
                d >= 2.75 && d < 3.25 -> THREE
                d >= 3.25 && d < 3.75 -> THREE_HALF
                d >= 3.75 && d < 4.25 -> FOUR
                d >= 4.25 && d < 4.75 -> FOUR_HALF
                d >= 4.75 -> FIVE
                else -> ZERO
            }
        }
    }
}
