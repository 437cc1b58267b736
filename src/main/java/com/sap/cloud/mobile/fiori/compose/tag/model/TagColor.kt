/*
 * Binds each tag color choice to an internal ITagColorName that supplies its colors; MANGO through
 * GRAY map in order to accents 1 to 9.
 */
package com.sap.cloud.mobile.fiori.compose.tag.model

@Suppress("EnumEntryName")
enum class TagColor(internal val tagColorName: ITagColorName?) {
    MANGO(TagColorAccent1),
    RED(TagColorAccent2),
    RASPBERRY(TagColorAccent3),
    PINK(TagColorAccent4),
    INDIGO(TagColorAccent5),
    BLUE(TagColorAccent6),
    TEAL(TagColorAccent7),
    GREEN(TagColorAccent8),
    GRAY(TagColorAccent9),
    OUTLINE(TagColorOutline)
}
