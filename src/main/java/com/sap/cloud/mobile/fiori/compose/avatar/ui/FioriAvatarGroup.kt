package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData

/**
 * Two or three avatars of a group. Two avatars overlap, the first at the top start and the second
 * at the bottom end of [modifier]'s area; three stand in a row [itemSpace] apart. Text avatars
 * without their own background take [primaryTextBgClr] (first) and [secondaryTextBgClr] (the
 * others).
 */
@Composable
fun FioriAvatarGroup(
    avatarList: List<FioriAvatarData>,
    hasBorder: Boolean,
    backgroundColor: Color?,
    size: Dp,
    itemSpace: Dp,
    modifier: Modifier,
    colors: FioriAvatarColors,
    textStyles: FioriAvatarTextStyles,
    styles: FioriAvatarStyles,
    primaryTextBgClr: Color,
    secondaryTextBgClr: Color,
    groupLayoutModifier: Modifier = Modifier,
) {
    val items = avatarList.mapIndexed { index, avatar ->
        if (avatar.text != null && avatar.backgroundColor == null) {
            avatar.copy(backgroundColor = if (index == 0) primaryTextBgClr else secondaryTextBgClr)
        } else {
            avatar
        }
    }
    val background = backgroundColor ?: colors.backgroundColor()
    if (items.size == 2) {
        Box(modifier = modifier.background(background)) {
            FioriAvatar(items[0], Modifier.align(Alignment.TopStart), size, hasBorder, colors, textStyles, styles)
            FioriAvatar(items[1], Modifier.align(Alignment.BottomEnd), size, hasBorder, colors, textStyles, styles)
        }
    } else {
        Row(
            modifier = modifier.then(groupLayoutModifier).background(background),
            horizontalArrangement = Arrangement.spacedBy(itemSpace),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items.forEach { FioriAvatar(it, Modifier, size, hasBorder, colors, textStyles, styles) }
        }
    }
}

/**
 * Four or more avatars of a group, two by two: the first three avatars and, in the fourth place,
 * the fourth avatar or, when there are more, the number of the avatars not shown.
 */
@Composable
fun FioriAvatarGroupCircle(
    avatarList: List<FioriAvatarData>,
    backgroundColor: Color?,
    size: Dp,
    itemSpace: Dp,
    modifier: Modifier,
    colors: FioriAvatarColors,
    textStyles: FioriAvatarTextStyles,
    styles: FioriAvatarStyles,
    primaryTextBgClr: Color,
    secondaryTextBgClr: Color,
    groupLayoutModifier: Modifier = Modifier,
) {
    val items = avatarList.mapIndexed { index, avatar ->
        if (avatar.text != null && avatar.backgroundColor == null) {
            avatar.copy(backgroundColor = if (index % 2 == 0) primaryTextBgClr else secondaryTextBgClr)
        } else {
            avatar
        }
    }
    Column(
        modifier = modifier.then(groupLayoutModifier).background(backgroundColor ?: colors.backgroundColor()),
        verticalArrangement = Arrangement.spacedBy(itemSpace)
    ) {
        for (row in 0..1) {
            Row(horizontalArrangement = Arrangement.spacedBy(itemSpace)) {
                for (column in 0..1) {
                    val index = row * 2 + column
                    if (index == 3 && items.size > 4) {
                        Box(
                            modifier = Modifier
                                .size(size)
                                .background(colors.displayNumberAvatarStackBackgroundColor(), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "+${items.size - 3}",
                                color = colors.displayNumberAvatarStackTextColor(),
                                style = textStyles.displayNumberAvatarStackStyle()
                            )
                        }
                    } else {
                        FioriAvatar(items[index], Modifier, size, false, colors, textStyles, styles)
                    }
                }
            }
        }
    }
}
