/*
 * Builds fixed sample data for object-cell previews. Text constants, avatar data, avatar
 * constructs, icons, an action and tags are combined into five FioriObjectCellData values, and
 * each is wrapped in a FioriObjectCellUiState by its own generator function. Top-level values
 * initialize in declaration order, so `ran` is drawn once and avatar1's image address is fixed
 * from then on. Several cells share the same avatarGroup, tags and iconAction instances.
 */
@file:JvmName("ObjectCellPreviewDataKt")

package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.AttributeIcons
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.IconStackElement
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellUiState
import com.sap.cloud.mobile.fiori.compose.tag.model.FioriTagData
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor

import kotlin.random.Random

const val headline = "Entire Cabin"
const val SUBheadline = "We need to allow cusomter to input very long subtilte to make a test ,input very long subtilte to make a test "
const val CONTENTDESC = "99.9$"
const val CAPTION ="Customer discussed the need to have a chair and a table to… acomodate a big family. This is really important so they can all eat dinner at the same time and depend time that goes further into detail about the schedules laid out yesterday."

/**
 * A random integer from 1 to 10 inclusive, drawn once at initialization. In this file only avatar1
 * reads it, and only while avatar1 is being built, so reassigning this var later does not change
 * avatar1's image.
 */
var ran = (1..10).random(Random.Default)

val avataText = FioriAvatarData(text = "M")
/**
 * The image number comes from `ran`, so this avatar can differ between runs. For example, if `ran`
 * is 4, image 4 is requested.
 */
val avatar1 = FioriAvatarData(FioriImage("https://robohash.org/" + ran + ".png" + "?set=set1"), shape = FioriAvatarShape.ROUNDEDCORNER)

/**
 * Avatars 2 to 5 use fixed image numbers 3, 5, 6 and 7, so they are the same on every run.
 */
val avatar2 = FioriAvatarData(FioriImage("https://robohash.org/${3}.png"+"?set=set1"))
val avatar3 = FioriAvatarData(FioriImage("https://robohash.org/${5}.png"+"?set=set1"))
val avatar4 = FioriAvatarData(FioriImage("https://robohash.org/${6}.png"+"?set=set1"))
val avatar5 = FioriAvatarData(FioriImage("https://robohash.org/${7}.png"+"?set=set1"))

val badgeData = FioriIcon(
    resId = R.drawable.avatar_badge
)
/**
 * A single-avatar construct at 40dp with a badge and a border. It is used by
 * objectCellheadlineIcons and objectCellAvatarGroup.
 */
val avatarBase = FioriAvatarConstruct(avatarList = listOf(avatar1),
    hasBadge = true, avatarBadge = badgeData, size = 40.dp, hasBorder = true,
    shape = FioriAvatarShape.CIRCLE)

val AvatarText = FioriAvatarConstruct(avatarList = listOf(avataText),
    hasBadge = true, avatarBadge = badgeData, size = 40.dp, hasBorder = true)
/**
 * Two avatars shown as a DOUBLE type without a badge. It is used by objectCellDoubleAvatar and
 * objectCellNoIcons.
 */
val AvatarDouble = FioriAvatarConstruct(
    type = FioriAvatarType.DOUBLE, avatarList = listOf(avatar2, avatar3),
    hasBadge = false, size = 40.dp
)

/**
 * The list holds exactly as many avatars as groupDisplayNumber, 4.
 */
val avatarGroup = FioriAvatarConstruct(
    type = FioriAvatarType.GROUP, avatarList = listOf(avatar2, avatar3, avatar4,avatar5),
    hasBadge = false, groupDisplayNumber = 4, size = 16.dp
)

val attribute =  AttributeIcons(listOf(
    FioriIcon(
        resId = R.drawable.ic_sap_icon_accept,
        contentDescription = "checked"
    ),
    FioriIcon(
        resId = R.drawable.ic_sap_icon_accept,
        contentDescription = "checked"
    )
))

val iconAction = Action(
    icon = FioriIcon(
        resId = R.drawable.ic_sap_icon_email,
        contentDescription = "email"
    )
)

/**
 * Three tags shared by the headline-icons, double-avatar and no-icons cells.
 */
val tags = listOf(FioriTagData(
    text = "DarkGray",
    color = TagColor.TEAL
),FioriTagData(
    text = "red",
    color = TagColor.RED
),
    FioriTagData(
        text = "orange",
        color = TagColor.RED
    ))
/**
 * The minimal cell has only a headline and a subheadline, and the subheadline holds the short
 * price text.
 */
val objectCellWithOutAvatar = FioriObjectCellData(headline = headline,
    subheadline = CONTENTDESC)

/**
 * This cell sets the most fields of any cell here, including both iconStack and attributeIcons
 * plus the long caption, but it has no subheadline.
 */
val objectCellheadlineIcons = FioriObjectCellData(
    headline = headline,
    avatar = avatarBase,
    iconStack = listOf(IconStackElement(
        icon = FioriIcon( resId = R.drawable.ic_sap_icon_locate_me,
            contentDescription = "checked")
    ), IconStackElement(
        icon = FioriIcon( resId = R.drawable.ic_sap_icon_locate_me,
            contentDescription = "checked")
    )),
    description = CAPTION,
    attributeIcons = attribute,
    tags = tags,
    action = iconAction,
    avatarStack = avatarGroup

)

 /**
  * Compared with objectCellheadlineIcons, this cell swaps in the double avatar and adds the long
  * subheadline. It uses a short caption and has no attribute icons.
  */
 val objectCellDoubleAvatar = FioriObjectCellData(
    headline = headline,
    avatar = AvatarDouble,
    iconStack = listOf(IconStackElement(
        icon = FioriIcon( resId = R.drawable.ic_sap_icon_locate_me,
            contentDescription = "checked")
    ), IconStackElement(
        icon = FioriIcon( resId = R.drawable.ic_sap_icon_locate_me,
            contentDescription = "checked")
    )),
    subheadline = SUBheadline,
    description = "caption display",
    tags = tags,
    action = iconAction,
    avatarStack = avatarGroup
)

/**
 * This cell has the same content as objectCellDoubleAvatar except that it has no iconStack.
 */
val objectCellNoIcons = FioriObjectCellData(
    headline = headline,
    avatar = AvatarDouble,
    subheadline = SUBheadline,
    description = "caption display",
    tags = tags,
    action = iconAction,
    avatarStack = avatarGroup
)
/**
 * This cell has no tags, icon stack or attribute icons. It pairs the single avatar with the avatar
 * group and the long caption.
 */
val objectCellAvatarGroup = FioriObjectCellData(
    headline = headline,
    avatar = avatarBase,
    subheadline = CONTENTDESC,
    description = CAPTION,
    avatarStack = avatarGroup,
    action = iconAction
)

/**
 * Each generator creates a new UI state on every call, but every state wraps the same shared data
 * value.
 */
fun generateObjectCellWithoutAvatar() = FioriObjectCellUiState(objectCellWithOutAvatar)
fun generateObjectCellNoIcons() = FioriObjectCellUiState(objectCellNoIcons )
fun generateObjectDoubleAvatar() = FioriObjectCellUiState(objectCellDoubleAvatar)
fun generateObjectCellheadlineIcons() = FioriObjectCellUiState(objectCellheadlineIcons)
fun generateObjectCellAvatarGroup() = FioriObjectCellUiState(objectCellAvatarGroup)
