/*
 * Holds fixed sizes, paddings and top spaces for a privacy notice layout and hands each one to
 * composable callers as a Compose State. Each getter wraps its constructor value in
 * rememberUpdatedState, so it must be called during composition, and it returns a State that is
 * remembered at that call site and refreshed to this instance's value on every recomposition.
 * equals and hashCode both cover all fifteen constructor values, so two instances built from equal
 * values compare equal and hash alike.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/**
 * All values are set at construction and held in private vals, so an instance never changes and a
 * different set of sizes needs a new instance.
 */
internal class DefaultFioriPrivacyNoticeStyles (
    private val logoHeight: Dp,
    private val logoWidth: Dp,
    private val imageHeight: Dp,
    private val imageWidth: Dp,
    private val titleHeight: Dp,
    private val titlePaddings: PaddingValues,
    private val descriptionHeight: Dp,
    private val descriptionPaddings: PaddingValues,
    private val buttonHeight: Dp,
    private val buttonPaddings: PaddingValues,
    private val logoTopSpace: Dp,
    private val imageTopSpace: Dp,
    private val titleTopSpace: Dp,
    private val descriptionTopSpace: Dp,
    private val buttonTopSpace: Dp
) : FioriPrivacyNoticeStyles {
    /**
     * Every getter below follows this pattern: rememberUpdatedState keeps one State per call site
     * across recompositions and writes the current field into it, so a reader holding that State
     * sees the newest value, not the one captured on first composition.
     */
    @Composable
    override fun logoHeight(): State<Dp> = rememberUpdatedState(logoHeight)

    @Composable
    override fun logoWidth(): State<Dp> = rememberUpdatedState(logoWidth)

    @Composable
    override fun imageHeight(): State<Dp> = rememberUpdatedState(imageHeight)

    @Composable
    override fun imageWidth(): State<Dp> = rememberUpdatedState(imageWidth)

    @Composable
    override fun titleHeight(): State<Dp> = rememberUpdatedState(titleHeight)

    @Composable
    override fun titlePaddings(): State<PaddingValues> = rememberUpdatedState(titlePaddings)

    @Composable
    override fun descriptionHeight(): State<Dp> = rememberUpdatedState(descriptionHeight)

    @Composable
    override fun descriptionPaddings(): State<PaddingValues> = rememberUpdatedState(descriptionPaddings)

    @Composable
    override fun buttonHeight(): State<Dp> = rememberUpdatedState(buttonHeight)

    @Composable
    override fun buttonPaddings(): State<PaddingValues> = rememberUpdatedState(buttonPaddings)

    @Composable
    override fun logoTopSpace(): State<Dp> = rememberUpdatedState(logoTopSpace)

    @Composable
    override fun titleTopSpace(): State<Dp> = rememberUpdatedState(titleTopSpace)

    @Composable
    override fun descriptionTopSpace(): State<Dp> = rememberUpdatedState(descriptionTopSpace)

    @Composable
    override fun imageTopSpace(): State<Dp> = rememberUpdatedState(imageTopSpace)

    @Composable
    override fun buttonTopSpace(): State<Dp> = rememberUpdatedState(buttonTopSpace)

    /**
     * Value equality over every constructor value; the checks are split between this method and
     * innerEquals, and both halves must pass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // The as? cast yields null for any other type, including other FioriPrivacyNoticeStyles
        // implementations, so equality only holds between instances of this class.
        val otherObj = other as? DefaultFioriPrivacyNoticeStyles ?: return false

        if (titleHeight != otherObj.titleHeight) return false
        if (imageHeight != otherObj.imageHeight) return false
        if (imageWidth != otherObj.imageWidth) return false
        if (logoHeight != otherObj.logoHeight) return false
        if (logoWidth != otherObj.logoWidth) return false
        if (descriptionHeight != otherObj.descriptionHeight) return false
        if (buttonHeight != otherObj.buttonHeight) return false
        if (titlePaddings != otherObj.titlePaddings) return false
        // The remaining paddings and top spaces are compared here; a constructor value added later
        // must be compared in one of the two methods and also hashed below, or equals and hashCode
        // disagree.
        if (!innerEquals(otherObj)) return false

        return true
    }

    private fun innerEquals(other: DefaultFioriPrivacyNoticeStyles): Boolean {
        if (descriptionPaddings != other.descriptionPaddings) return false
        if (buttonPaddings != other.buttonPaddings) return false
        if (logoTopSpace != other.logoTopSpace) return false
        if (imageTopSpace != other.imageTopSpace) return false
        if (titleTopSpace != other.titleTopSpace) return false
        if (descriptionTopSpace != other.descriptionTopSpace) return false
        if (buttonTopSpace != other.buttonTopSpace) return false
        return true
    }

    /**
     * Folds all fifteen values in the same field order as equals, multiplying the running result
     * by 31 before adding the next hash; with only two hashes 1 and 2 this would give 31*1+2 = 33,
     * and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = titleHeight.hashCode()
        result = 31 * result + imageHeight.hashCode()
        result = 31 * result + imageWidth.hashCode()
        result = 31 * result + logoHeight.hashCode()
        result = 31 * result + logoWidth.hashCode()
        result = 31 * result + descriptionHeight.hashCode()
        result = 31 * result + buttonHeight.hashCode()
        result = 31 * result + titlePaddings.hashCode()
        result = 31 * result + descriptionPaddings.hashCode()
        result = 31 * result + buttonPaddings.hashCode()
        result = 31 * result + logoTopSpace.hashCode()
        result = 31 * result + imageTopSpace.hashCode()
        result = 31 * result + titleTopSpace.hashCode()
        result = 31 * result + descriptionTopSpace.hashCode()
        result = 31 * result + buttonTopSpace.hashCode()
        return result
    }
}
