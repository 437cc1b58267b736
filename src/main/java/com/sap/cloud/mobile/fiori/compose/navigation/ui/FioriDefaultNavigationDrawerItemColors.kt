package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Represents the color configuration used for all the drawer items in the navigation drawer.
 *
 * @property selectedIconColor The color used to draw icons in the selected item's leading icon slot.
 * @property unselectedIconColor The color used to draw icons in unselected item's leading icon slot.
 * @property selectedTextColor The color used to draw text in the selected item's label slot.
 * @property unselectedTextColor The color used to draw text in unselected item's label slot.
 * @property selectedContainerColor The background color that will be applied to the drawer item container when the
 * item is selected.
 * @property unselectedContainerColor The background color that will be applied to the drawer item container when the
 * item is unselected.
 * @property selectedBadgeColor The background color that will be applied to the badge container when the item is selected.
 * @property unselectedBadgeColor The background color that will be applied to the badge container when the item is
 * unselected.
 * @property selectedRippleColor The ripple color that will be applied on the item's container when the item is
 * selected.
 * @property unselectedRippleColor The ripple color that will be applied on the item's container when the item is
 * unselected.
 */
@Immutable
public class FioriDefaultNavigationDrawerItemColors(
    public val selectedIconColor: Color,
    public val unselectedIconColor: Color,
    public val selectedTextColor: Color,
    public val unselectedTextColor: Color,
    public val selectedContainerColor: Color,
    public val unselectedContainerColor: Color,
    public val selectedBadgeColor: Color,
    public val unselectedBadgeColor: Color,
    public val selectedRippleColor: Color,
    public val unselectedRippleColor: Color
) : NavigationDrawerItemColors {

    /**
     * Represents the color used for the icon of the navigation drawer item content.
     *
     * @param selected whether the item is currently selected or not
     */
    @Composable
    override fun iconColor(selected: Boolean): State<Color> =
        rememberUpdatedState(if (selected) selectedIconColor else unselectedIconColor)

    /**
     * Represents the color used for the label of the navigation drawer item content.
     *
     * @param selected whether the item is currently selected or not
     */
    @Composable
    override fun textColor(selected: Boolean): State<Color> =
        rememberUpdatedState(if (selected) selectedTextColor else unselectedTextColor)

    /**
     * Represents the container color used in the navigation drawer item content.
     *
     * @param selected whether the item is currently selected or not
     */
    @Composable
    override fun containerColor(selected: Boolean): State<Color> =
        rememberUpdatedState(if (selected) selectedContainerColor else unselectedContainerColor)

    /**
     * Represents the badge color in the navigation drawer item content.
     *
     * @param selected whether the item is currently selected or not
     */
    @Composable
    override fun badgeColor(selected: Boolean): State<Color> =
        rememberUpdatedState(if (selected) selectedBadgeColor else unselectedBadgeColor)

    /**
     * The ripple color used for drawer item interactions.
     *
     * @param selected Whether the item is selected or not.
     */
    @Composable
    public fun rippleColor(selected: Boolean): State<Color> =
        rememberUpdatedState(if (selected) selectedRippleColor else unselectedRippleColor)

    /**
     * Compares the values of the given [Color] attributes.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check returns early and skips the ten field comparisons when both
        // references are the same object.
        if (this === other) return true
        // A null argument also fails this check, so equals returns false for null without a
        // separate test.
        if (other !is FioriDefaultNavigationDrawerItemColors) return false
        // Fields are compared in declaration order, and the first mismatch ends the comparison.
        if (selectedIconColor != other.selectedIconColor) return false
        if (unselectedIconColor != other.unselectedIconColor) return false
        if (selectedTextColor != other.selectedTextColor) return false
        if (unselectedTextColor != other.unselectedTextColor) return false
        if (selectedContainerColor != other.selectedContainerColor) return false
        if (unselectedContainerColor != other.unselectedContainerColor) return false
        if (selectedBadgeColor != other.selectedBadgeColor) return false
        if (unselectedBadgeColor != other.unselectedBadgeColor) return false
        if (selectedRippleColor != other.selectedRippleColor) return false
        if (unselectedRippleColor != other.unselectedRippleColor) return false

        // True only when all ten compared colors match. Any field added to this chain must also
        // be added to hashCode, so that equal instances keep equal hashes.
        return true
    }

    /**
     * This uses the same ten fields as equals. Hashing a field that equals does not compare
     * would let equal instances produce different hashes.
     */
    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding the next hash, so field
        // order matters. With two fields the result is 31 * a + b, which changes when the values
        // of a and b are swapped.
        var result = selectedIconColor.hashCode()
        result = 31 * result + unselectedIconColor.hashCode()
        result = 31 * result + selectedTextColor.hashCode()
        result = 31 * result + unselectedTextColor.hashCode()
        result = 31 * result + selectedContainerColor.hashCode()
        result = 31 * result + unselectedContainerColor.hashCode()
        result = 31 * result + selectedBadgeColor.hashCode()
        result = 31 * result + unselectedBadgeColor.hashCode()
        result = 31 * result + selectedRippleColor.hashCode()
        result = 31 * result + unselectedRippleColor.hashCode()
        // Int overflow wraps silently here, which is acceptable for a hash value.
        return result
    }
}
