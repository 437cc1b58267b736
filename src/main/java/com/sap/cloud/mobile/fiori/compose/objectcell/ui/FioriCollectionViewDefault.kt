/*
 * Builds the default implementations of the collection-view style, color and typography contracts.
 * styles() uses fixed dp values and line counts that do not depend on the theme; for example, it
 * allows two headline lines and one each for subheadline and attribute. colors() and typography()
 * read MaterialTheme.fioriHorizonAttributes, so they follow the current Fiori theme and must run
 * in composition under it. Phone and tablet values are both supplied, matching the isTablet
 * parameter of the avatar accessors.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

/** The default styles, colors and typography of the collection views. */
object FioriCollectionViewDefault {
    /** Default sizes and spacings of a collection view and its items. */
    @Composable
    fun styles(): FioriCollectionViewStyles = DefaultCollectionViewStyles(
        marginLineLayout = 16.dp,
        marginGridLayout = 16.dp,
        belowPaddingGridLayout = 24.dp,
        minWidth = 80.dp,
        maxWidth = 120.dp,
        headerLabelHeight = 48.dp,
        headerToAvatar = 8.dp,
        avatarAreaSizeContactPhone = 80.dp,
        avatarAreaSizeContactTablet = 96.dp,
        avatarToHeadlineInContact = 8.dp,
        avatarToHeadlineInObject = 8.dp,
        iconSize = 16.dp,
        headlineHeight = 20.dp,
        subheadlineHeight = 20.dp,
        attributeHeight = 16.dp,
        collectionViewWidth = 96.dp,
        paddingBetween = 8.dp,
        paddingAboveFooterButton = 8.dp,
        avatarRoundedCornerShape = 8.dp,
        footHeight = 48.dp,
        footButtonHeight = 40.dp,
        headlineLines = 2,
        subheadlineLines = 1,
        attributeLine = 1,
    )

    /** Default colors of a collection view's items, from the current Fiori theme. */
    @Composable
    fun colors(): FioriCollectionViewColors {
        // The theme attributes are read once per call, and each color below is taken from them.
        val attributes = MaterialTheme.fioriHorizonAttributes
        // Avatar text and icon share the same foreground and background here, but they are
        // separate parameters, so a custom colors object can set them apart. There is one
        // attribute color per AttributeType value.
        return DefaultCollectionViewColors(
            avatarTextColor = attributes.sapFioriColorT5,
            avatarIconColor = attributes.sapFioriColorT5,
            avatarTextBackGroundDefaultColor = attributes.sapFioriColorT4,
            avatarIconBackGroundDefaultColor = attributes.sapFioriColorT4,
            headlineColor = attributes.sapFioriColorT1,
            subheadlineColor = attributes.sapFioriColorT2,
            attributeNeutralColor = attributes.sapFioriColorSemanticNeutral,
            attributePositiveColor = attributes.sapFioriColorSemanticPositive,
            attributeCriticalColor = attributes.sapFioriColorSemanticCritical,
            attributeNegativeColor = attributes.sapFioriColorSemanticNegative,
        )
    }

    /** Default text styles of a collection view and its items, from the current Fiori theme. */
    @Composable
    fun typography(): FioriCollectionViewTypography {
        val attributes = MaterialTheme.fioriHorizonAttributes
        // Only the avatar style has phone and tablet variants, titleMedium and titleLarge; the
        // other styles are single values.
        return DefaultCollectionViewTypography(
            avatarTextStylePhone = attributes.textAppearanceTitleMedium,
            avatarTextStyleTablet = attributes.textAppearanceTitleLarge,
            headerLabel = attributes.textAppearanceSubtitle1,
            headlineTypography = attributes.textAppearanceSubtitle2,
            subheadlineTypography = attributes.textAppearanceBody2,
            attributeTypography = attributes.textAppearanceCaption,
        )
    }
}
