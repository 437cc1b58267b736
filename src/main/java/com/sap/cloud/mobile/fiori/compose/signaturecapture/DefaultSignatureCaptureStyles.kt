/*
 * Holds one fixed set of signature-capture layout values and hands each one out through the
 * SignatureCaptureStyles interface as a Compose State. Every value comes in through the
 * constructor and is stored in a read-only property. A composable method of the same name returns
 * that value wrapped with rememberUpdatedState, so these methods can only be called during
 * composition. Equality and hashing use all 36 properties, so two instances built from the same
 * arguments compare equal. Instances share no state, and no call order is needed beyond calling
 * from inside a composable.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * This holds the default dimensions, fractions, alpha, weight and shapes for signature capture,
 * and it is visible only inside this module. All properties are read-only vals, so an instance never
 * changes after construction, and a different look needs a new instance.
 */
internal class DefaultSignatureCaptureStyles(
    val signingAreaPadding: Dp,
    val penMinWidth: Dp,
    val penMaxWidth: Dp,
    val velocityFilterWeight: Float,
    val minimumHeight: Dp,
    val minimumWidth: Dp,
    val inlineSigningAreaHeightNarrow: Dp,
    val inlineSigningAreaHeightWide: Dp,
    val scrimAlpha: Float,
    val sectionHeaderHeight: Dp,
    val sectionHeaderStartPadding: Dp,
    val sectionHeaderStartPaddingMedium: Dp,
    val sectionHeaderEndPadding: Dp,
    val sectionHeaderEndPaddingMedium: Dp,
    val sectionHeaderVerticalPadding: Dp,
    val xMarkAndUnderlineHorizontalPaddingPortraitCompact: Dp,
    val xMarkAndUnderlineHorizontalPaddingPortraitMedium: Dp,
    val xMarkAndUnderlineHorizontalPaddingLandscapeCompact: Dp,
    val xMarkAndUnderlineHorizontalPaddingLandscapeMedium: Dp,
    val paddingBetweenXMarkAndUnderline: Dp,
    val underlineHeight: Dp,
    val underlineBottomPadding: Dp,
    val dateTextBottomPadding: Dp,
    val watermarkPadding: Dp,
    val topActionPaddingEnd: Dp,
    val dialogWidthFractionCompact: Float,
    val dialogWidthFractionMedium: Float,
    val dialogWidthFractionExpanded: Float,
    val dialogHeightFractionCompact: Float,
    val dialogHeightFractionMedium: Float,
    val dialogHeightFractionExpanded: Float,
    val dialogShapeSmall: Shape,
    val dialogShapeMedium: Shape,
    val dialogShapeLarge: Shape,
    val topAppBarStartPadding: Dp,
    val topAppBarEndPadding: Dp
) : SignatureCaptureStyles {
    /**
     * rememberUpdatedState remembers one State object per call site and writes the passed value
     * into it on every recomposition. From a single instance that State always holds the same Dp,
     * because the property never changes. If a different styles instance reaches the same call
     * site later, its value is written into the existing State object rather than creating a new
     * one. Every getter below works the same way.
     */
    @Composable
    override fun signingAreaPadding() = rememberUpdatedState(signingAreaPadding)

    /**
     * No relation between penMinWidth and penMaxWidth is enforced in this class. Each getter
     * returns exactly what the constructor received, so the order of the two values is up to
     * whoever builds the instance.
     */
    @Composable
    override fun penMinWidth() = rememberUpdatedState(penMinWidth)

    @Composable
    override fun penMaxWidth() = rememberUpdatedState(penMaxWidth)

    /**
     * velocityFilterWeight is a plain Float rather than a Dp, so its State carries a unitless
     * number, passed through without any range check.
     */
    @Composable
    override fun velocityFilterWeight() = rememberUpdatedState(velocityFilterWeight)

    @Composable
    override fun minimumHeight() = rememberUpdatedState(minimumHeight)

    @Composable
    override fun minimumWidth() = rememberUpdatedState(minimumWidth)

    /**
     * The Narrow and Wide heights are both exposed side by side. This class never picks between
     * them, so choosing one is left to the caller.
     */
    @Composable
    override fun inlineSigningAreaHeightNarrow() =
        rememberUpdatedState(inlineSigningAreaHeightNarrow)

    @Composable
    override fun inlineSigningAreaHeightWide() =
        rememberUpdatedState(inlineSigningAreaHeightWide)

    /**
     * scrimAlpha is returned as received and is not clamped here, so any limit on its range
     * belongs to the code that creates the instance.
     */
    @Composable
    override fun scrimAlpha() = rememberUpdatedState(scrimAlpha)

    @Composable
    override fun sectionHeaderHeight() = rememberUpdatedState(sectionHeaderHeight)

    @Composable
    override fun sectionHeaderStartPadding() =
        rememberUpdatedState(sectionHeaderStartPadding)

    /**
     * Start and end section header paddings each come in a base and a Medium form. As with the
     * other paired values, this class exposes both and selects neither.
     */
    @Composable
    override fun sectionHeaderStartPaddingMedium() =
        rememberUpdatedState(sectionHeaderStartPaddingMedium)

    @Composable
    override fun sectionHeaderEndPadding() =
        rememberUpdatedState(sectionHeaderEndPadding)

    @Composable
    override fun sectionHeaderEndPaddingMedium() =
        rememberUpdatedState(sectionHeaderEndPaddingMedium)

    @Composable
    override fun sectionHeaderVerticalPadding() =
        rememberUpdatedState(sectionHeaderVerticalPadding)

    /**
     * The four x-mark and underline paddings cover each pairing of portrait or landscape with
     * compact or medium. All four are stored and returned independently, with no fallback from one
     * to another.
     */
    @Composable
    override fun xMarkAndUnderlineHorizontalPaddingPortraitCompact() =
        rememberUpdatedState(xMarkAndUnderlineHorizontalPaddingPortraitCompact)

    @Composable
    override fun xMarkAndUnderlineHorizontalPaddingPortraitMedium() =
        rememberUpdatedState(xMarkAndUnderlineHorizontalPaddingPortraitMedium)

    @Composable
    override fun xMarkAndUnderlineHorizontalPaddingLandscapeCompact() =
        rememberUpdatedState(xMarkAndUnderlineHorizontalPaddingLandscapeCompact)

    @Composable
    override fun xMarkAndUnderlineHorizontalPaddingLandscapeMedium() =
        rememberUpdatedState(xMarkAndUnderlineHorizontalPaddingLandscapeMedium)

    @Composable
    override fun paddingBetweenXMarkAndUnderline() =
        rememberUpdatedState(paddingBetweenXMarkAndUnderline)

    @Composable
    override fun underlineHeight() = rememberUpdatedState(underlineHeight)

    @Composable
    override fun underlineBottomPadding() = rememberUpdatedState(underlineBottomPadding)

    @Composable
    override fun dateTextBottomPadding() = rememberUpdatedState(dateTextBottomPadding)

    @Composable
    override fun watermarkPadding() = rememberUpdatedState(watermarkPadding)

    @Composable
    override fun topActionPaddingEnd() = rememberUpdatedState(topActionPaddingEnd)

    /**
     * The three width fractions, like the three height fractions below, are Floats passed out
     * unchanged, with no check that they lie between 0 and 1.
     */
    @Composable
    override fun dialogWidthFractionCompact() =
        rememberUpdatedState(dialogWidthFractionCompact)

    @Composable
    override fun dialogWidthFractionMedium() =
        rememberUpdatedState(dialogWidthFractionMedium)

    @Composable
    override fun dialogWidthFractionExpanded() =
        rememberUpdatedState(dialogWidthFractionExpanded)

    @Composable
    override fun dialogHeightFractionCompact() =
        rememberUpdatedState(dialogHeightFractionCompact)

    @Composable
    override fun dialogHeightFractionMedium() =
        rememberUpdatedState(dialogHeightFractionMedium)

    @Composable
    override fun dialogHeightFractionExpanded() =
        rememberUpdatedState(dialogHeightFractionExpanded)

    /**
     * rememberUpdatedState stores the Shape reference it receives, so callers get the same shape
     * object that was given to the constructor.
     */
    @Composable
    override fun dialogShapeSmall() = rememberUpdatedState(dialogShapeSmall)

    @Composable
    override fun dialogShapeMedium() = rememberUpdatedState(dialogShapeMedium)

    @Composable
    override fun dialogShapeLarge() = rememberUpdatedState(dialogShapeLarge)

    @Composable
    override fun topAppBarStartPadding() = rememberUpdatedState(topAppBarStartPadding)

    @Composable
    override fun topAppBarEndPadding() = rememberUpdatedState(topAppBarEndPadding)

    /**
     * Compares javaClass instead of using an is-check, so an object of any other runtime class is
     * unequal even if it implements SignatureCaptureStyles with identical values. A null argument
     * also fails here, because null?.javaClass is null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        // The cast cannot fail after the class check above, and it lets the comparisons below read
        // the other object's properties directly.
        other as DefaultSignatureCaptureStyles

        // Checks every property in constructor order and returns false at the first mismatch. Dp
        // and Float properties are compared with ==.
        if (this.signingAreaPadding != other.signingAreaPadding) return false
        if (this.penMinWidth != other.penMinWidth) return false
        if (this.penMaxWidth != other.penMaxWidth) return false
        if (this.velocityFilterWeight != other.velocityFilterWeight) return false
        if (this.minimumHeight != other.minimumHeight) return false
        if (this.minimumWidth != other.minimumWidth) return false
        if (this.inlineSigningAreaHeightNarrow != other.inlineSigningAreaHeightNarrow) return false
        if (this.inlineSigningAreaHeightWide != other.inlineSigningAreaHeightWide) return false
        if (this.scrimAlpha != other.scrimAlpha) return false
        if (this.sectionHeaderHeight != other.sectionHeaderHeight) return false
        if (this.sectionHeaderStartPadding != other.sectionHeaderStartPadding) return false
        if (this.sectionHeaderStartPaddingMedium != other.sectionHeaderStartPaddingMedium) {
            return false
        }
        if (this.sectionHeaderEndPadding != other.sectionHeaderEndPadding) return false
        if (this.sectionHeaderEndPaddingMedium != other.sectionHeaderEndPaddingMedium) return false
        if (this.sectionHeaderVerticalPadding != other.sectionHeaderVerticalPadding) return false
        if (
            this.xMarkAndUnderlineHorizontalPaddingPortraitCompact !=
                other.xMarkAndUnderlineHorizontalPaddingPortraitCompact
        ) {
            return false
        }
        if (
            this.xMarkAndUnderlineHorizontalPaddingPortraitMedium !=
                other.xMarkAndUnderlineHorizontalPaddingPortraitMedium
        ) {
            return false
        }
        if (
            this.xMarkAndUnderlineHorizontalPaddingLandscapeCompact !=
                other.xMarkAndUnderlineHorizontalPaddingLandscapeCompact
        ) {
            return false
        }
        if (
            this.xMarkAndUnderlineHorizontalPaddingLandscapeMedium !=
                other.xMarkAndUnderlineHorizontalPaddingLandscapeMedium
        ) {
            return false
        }
        if (this.paddingBetweenXMarkAndUnderline != other.paddingBetweenXMarkAndUnderline) {
            return false
        }
        if (this.underlineHeight != other.underlineHeight) return false
        if (this.underlineBottomPadding != other.underlineBottomPadding) return false
        if (this.dateTextBottomPadding != other.dateTextBottomPadding) return false
        if (this.watermarkPadding != other.watermarkPadding) return false
        if (this.topActionPaddingEnd != other.topActionPaddingEnd) return false
        if (this.dialogWidthFractionCompact != other.dialogWidthFractionCompact) return false
        if (this.dialogWidthFractionMedium != other.dialogWidthFractionMedium) return false
        if (this.dialogWidthFractionExpanded != other.dialogWidthFractionExpanded) return false
        if (this.dialogHeightFractionCompact != other.dialogHeightFractionCompact) return false
        if (this.dialogHeightFractionMedium != other.dialogHeightFractionMedium) return false
        if (this.dialogHeightFractionExpanded != other.dialogHeightFractionExpanded) return false
        // Each Shape is compared with its own equals. Two separately created shape objects match
        // only if their class defines value equality; otherwise only the same instance matches.
        if (this.dialogShapeSmall != other.dialogShapeSmall) return false
        if (this.dialogShapeMedium != other.dialogShapeMedium) return false
        if (this.dialogShapeLarge != other.dialogShapeLarge) return false
        if (this.topAppBarStartPadding != other.topAppBarStartPadding) return false
        // Adding a constructor property needs a matching check here and a matching term in
        // hashCode. Otherwise two instances that differ only in that property would still compare
        // equal.
        if (this.topAppBarEndPadding != other.topAppBarEndPadding) return false

        return true
    }
    /**
     * Uses the same 36 properties as equals, in the same order. Each step multiplies the running
     * total by 31 and adds the next property's hash. For example, if signingAreaPadding hashed to
     * 2 and penMinWidth to 5, result would be 31 * 2 + 5 = 67 after the second step. Int
     * arithmetic wraps silently on overflow, which changes the number but not the fact that the
     * same inputs always give the same hash.
     */
    override fun hashCode(): Int {
        var result = signingAreaPadding.hashCode()
        result = 31 * result + penMinWidth.hashCode()
        result = 31 * result + penMaxWidth.hashCode()
        result = 31 * result + velocityFilterWeight.hashCode()
        result = 31 * result + minimumHeight.hashCode()
        result = 31 * result + minimumWidth.hashCode()
        result = 31 * result + inlineSigningAreaHeightNarrow.hashCode()
        result = 31 * result + inlineSigningAreaHeightWide.hashCode()
        result = 31 * result + scrimAlpha.hashCode()
        result = 31 * result + sectionHeaderHeight.hashCode()
        result = 31 * result + sectionHeaderStartPadding.hashCode()
        result = 31 * result + sectionHeaderStartPaddingMedium.hashCode()
        result = 31 * result + sectionHeaderEndPadding.hashCode()
        result = 31 * result + sectionHeaderEndPaddingMedium.hashCode()
        result = 31 * result + sectionHeaderVerticalPadding.hashCode()
        result = 31 * result + xMarkAndUnderlineHorizontalPaddingPortraitCompact.hashCode()
        result = 31 * result + xMarkAndUnderlineHorizontalPaddingPortraitMedium.hashCode()
        result = 31 * result + xMarkAndUnderlineHorizontalPaddingLandscapeCompact.hashCode()
        result = 31 * result + xMarkAndUnderlineHorizontalPaddingLandscapeMedium.hashCode()
        result = 31 * result + paddingBetweenXMarkAndUnderline.hashCode()
        result = 31 * result + underlineHeight.hashCode()
        result = 31 * result + underlineBottomPadding.hashCode()
        result = 31 * result + dateTextBottomPadding.hashCode()
        result = 31 * result + watermarkPadding.hashCode()
        result = 31 * result + topActionPaddingEnd.hashCode()
        result = 31 * result + dialogWidthFractionCompact.hashCode()
        result = 31 * result + dialogWidthFractionMedium.hashCode()
        result = 31 * result + dialogWidthFractionExpanded.hashCode()
        result = 31 * result + dialogHeightFractionCompact.hashCode()
        result = 31 * result + dialogHeightFractionMedium.hashCode()
        result = 31 * result + dialogHeightFractionExpanded.hashCode()
        result = 31 * result + dialogShapeSmall.hashCode()
        result = 31 * result + dialogShapeMedium.hashCode()
        result = 31 * result + dialogShapeLarge.hashCode()
        result = 31 * result + topAppBarStartPadding.hashCode()
        result = 31 * result + topAppBarEndPadding.hashCode()
        // The position of each term affects the result: swapping two properties in this sequence
        // changes the hash for most inputs, even though equals would be unaffected.
        return result
    }
}
