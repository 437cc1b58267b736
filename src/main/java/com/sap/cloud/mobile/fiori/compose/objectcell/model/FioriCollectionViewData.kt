/*
 * Holds display data for one collection-view item whose avatar is exactly one of text, icon or
 * image. The private primary constructor takes all three avatar kinds. Each public constructor
 * fills one kind and passes null for the other two, so outside callers cannot set more than one
 * avatar.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model

import androidx.compose.ui.graphics.Color

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage

/**
 * cellType is a var, so it can be changed after construction; every other property is fixed once
 * the object is built.
 */
public class FioriCollectionViewData private constructor(
  public val avatarText: String?,
  public val avatarIcon: FioriIcon?,
  public val avatarImage: FioriImage?,
  public val headline: String? = null,
  public val subheadline: String? = null,
  public val attribute: String? = null,
  public val attributeType: AttributeType = AttributeType.Neutral,
  var cellType: CellType = CellType.OBJECT,
  public val backgroundColor: Color? = null
) {
    /**
     * This is the text-avatar form, and it is the only one whose cellType defaults to CONTACT; the
     * icon and image forms default to OBJECT.
     */
    public constructor(
        avatarText: String,
        headline: String? = null,
        subheadline: String? = null,
        attribute: String? = null,
        attributeType: AttributeType = AttributeType.Neutral,
        backgroundColor: Color? = null,
        cellType: CellType = CellType.CONTACT
    ) : this(avatarText, null, null, headline, subheadline, attribute, attributeType, cellType, backgroundColor)


    public constructor(
        avatarIcon: FioriIcon,
        headline: String? = null,
        subheadline: String? = null,
        attribute: String? = null,
        attributeType: AttributeType = AttributeType.Neutral,
        backgroundColor: Color? = null,
        cellType: CellType = CellType.OBJECT
    ) : this(null, avatarIcon, null, headline, subheadline, attribute, attributeType, cellType, backgroundColor)

    /**
     * This is the image-avatar form; it has no backgroundColor parameter and always passes null
     * for it.
     */
    public constructor(
        avatarImage: FioriImage,
        headline: String? = null,
        subheadline: String? = null,
        attribute: String? = null,
        attributeType: AttributeType = AttributeType.Neutral,
        cellType: CellType = CellType.OBJECT
    ) : this(null, null, avatarImage, headline, subheadline, attribute, attributeType, cellType, null)
}
