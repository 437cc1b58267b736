/*
 * Renders Fiori avatars in Compose. FioriAvatarSystem takes a FioriAvatarConstruct and wraps its
 * avatars in a shaped, filled Surface. Depending on how many entries avatarList holds, it
 * delegates to FioriAvatar, FioriAvatarGroup or FioriAvatarGroupCircle. It can then overlay a
 * badge icon, placed with ConstraintLayout margins. FioriAvatar draws one FioriAvatarData as text
 * on a shaped background, an image, or an icon, checked in that order. Colors, text styles and
 * dimensions fall back to FioriAvatarDefaults, and the private functions at the end lay out fixed
 * sample avatars and badges.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.PainterBuilder
import com.sap.cloud.mobile.fiori.compose.objectcell.util.avatar1
import com.sap.cloud.mobile.fiori.compose.objectcell.util.avatarBase
import com.sap.cloud.mobile.fiori.compose.objectcell.util.avatarGroup

/**
 * Fiori Avatar System
 */
@Composable
fun FioriAvatarSystem(
    content: FioriAvatarConstruct,
    modifier: Modifier = Modifier,
    innerModifier: Modifier = modifier,
    colors: FioriAvatarColors = FioriAvatarDefaults.colors(),
    textStyles: FioriAvatarTextStyles = FioriAvatarDefaults.textStyles(),
    styles: FioriAvatarStyles = FioriAvatarDefaults.styles()
) {

    // The outer layout gets a bare Modifier, while the caller's modifier goes on the Surface. The
    // badge is therefore linked to the Surface's reference rather than to this layout's bounds.
    ConstraintLayout(modifier = Modifier) {
        // avatarContainer is bound to the Surface and avatarBadge to the optional badge Box, so
        // the badge margins can be measured from the Surface.
        val (avatarContainer, avatarBadge) = createRefs()

        //Default behaviour
        var updatedModifier = modifier

        //when only one avatar passed
        if ((content.hasBorder) && (content.avatarList.size <= 1)) {
            // A border is added only for a single avatar (or an empty list), and its shape matches
            // the Surface shape below. Assigning a new object here is what the identity check in
            // the Surface modifier later detects.
            updatedModifier = Modifier.border(
                styles.avatarBorder(),
                colors.borderColor(),
                if (content.shape == FioriAvatarShape.ROUNDEDCORNER) RoundedCornerShape(
                    styles.avatarRoundedCornerShape()
                )
                else CircleShape
            )
        }

        // A fixed size applies only to at most two avatars whose type is not GROUP, and
        // content.size overrides the style's area size. For example, three avatars, or a GROUP
        // construct with two, give Dp.Unspecified, so the Surface takes its size from its content.
        val avatarSize : Dp =
            if ((content.avatarList.size <= 2) && (content.type != FioriAvatarType.GROUP)) {
                content.size ?: styles.avatarAreaSize()
            } else {
                Dp.Unspecified
            }

        // The reference check appends updatedModifier only when the border branch replaced it.
        // Otherwise it is the same object as modifier, which is already at the head of the chain
        // and would be applied twice. The fill is content.backgroundColor, or
        // colors.backgroundColor() when that is null.
        Surface(
            modifier = modifier.then(
                Modifier
                    .size(avatarSize)
                    .then(if (updatedModifier !== modifier) updatedModifier else Modifier)
                    .constrainAs(avatarContainer) {

                    }
            ),
            shape = if (content.shape == FioriAvatarShape.ROUNDEDCORNER) RoundedCornerShape(
                styles.avatarRoundedCornerShape()
            ) else CircleShape,
            color = content.backgroundColor ?: colors.backgroundColor()
        ) {
            // Branches are checked top to bottom, so the size <= 1 case also catches an empty
            // list.
            when {
                // Index 0 is read directly, so avatarList must hold at least one entry. hasBorder
                // is false because any border was already placed on the Surface.
                content.avatarList.size <= 1 -> {
                    FioriAvatar(
                        avatarData = content.avatarList[0],
                        size = styles.avatarSize(),
                        modifier = innerModifier,
                        hasBorder = false,
                        colors = colors,
                        textStyles = textStyles,
                        styles = styles
                    )
                }

                content.avatarList.size == 2 -> {
                    // The first item always gets the text-avatar background. The second gets the
                    // stack background only when both entries carry equal backgroundColor values,
                    // which includes both being null.
                    val itemColor1: Color = colors.textAvatarBackgroundColor()
                    val itemColor2: Color =
                        if (content.avatarList[0].backgroundColor == content.avatarList[1].backgroundColor) {
                            colors.displayNumberAvatarStackBackgroundColor()
                        } else {
                            colors.textAvatarBackgroundColor()
                        }
                    FioriAvatarGroup(
                        avatarList = content.avatarList,
                        hasBorder = content.hasBorder,
                        backgroundColor = content.backgroundColor,
                        size = styles.avatarSize(),
                        itemSpace = FioriAvatarDefaults.SPACE_S,
                        modifier = innerModifier,
                        colors = colors,
                        textStyles = textStyles,
                        styles = styles,
                        primaryTextBgClr = itemColor1,
                        secondaryTextBgClr = itemColor2

                    )
                }

                // The border branch runs only for one avatar, so for three avatars updatedModifier
                // is still the caller's modifier when passed as groupLayoutModifier. This case
                // uses avatarGroupSize instead of avatarSize.
                content.avatarList.size == 3 -> {
                    FioriAvatarGroup(
                        avatarList = content.avatarList,
                        hasBorder = content.hasBorder,
                        backgroundColor = content.backgroundColor,
                        size = styles.avatarGroupSize(),
                        itemSpace = FioriAvatarDefaults.SPACE_S,
                        modifier = innerModifier,
                        colors = colors,
                        textStyles = textStyles,
                        styles = styles,
                        primaryTextBgClr = colors.textAvatarBackgroundColor(),
                        secondaryTextBgClr = colors.displayNumberAvatarStackBackgroundColor(),
                        groupLayoutModifier = updatedModifier
                    )
                }

                else -> {
                    // Four or more avatars reach this branch, which takes no hasBorder argument.
                    // It receives the same group size and colors as the three-avatar case.
                    FioriAvatarGroupCircle(
                        avatarList = content.avatarList,
                        backgroundColor = content.backgroundColor,
                        size = styles.avatarGroupSize(),
                        itemSpace = FioriAvatarDefaults.SPACE_S,
                        modifier = innerModifier,
                        colors = colors,
                        textStyles = textStyles,
                        styles = styles,
                        primaryTextBgClr = colors.textAvatarBackgroundColor(),
                        secondaryTextBgClr = colors.displayNumberAvatarStackBackgroundColor(),
                        groupLayoutModifier = updatedModifier
                    )
                }
            }

        }

        // The badge needs all three conditions, so a GROUP construct never shows one. The null
        // check on avatarBadge lets its tint be read below without a non-null assertion.
        if (content.hasBadge && (content.type == FioriAvatarType.SINGLE) && (content.avatarBadge != null)) {
            val avatarBadgeIcon = PainterBuilder.build(content.avatarBadge)
            val avatarBadgeSize = styles.avatarBadgeSize()

            // The box size repeats the avatarSize rule, except that the type is not checked, so a
            // single entry always resolves to a concrete size here.
            val avatarBadgeBoxSize: Dp =
                if (content.avatarList.size <= 2) {
                    content.size ?: styles.avatarAreaSize()
                } else {
                    Dp.Unspecified
                }

            // The badge Box gets a circular border in badgeBorderColor and is sized to
            // avatarBadgeSize, the same size given to the icon inside it.
            val groupLayoutModifier = Modifier
                .border(styles.avatarBorder(), colors.badgeBorderColor(), CircleShape)
                .size(styles.avatarBadgeSize())


            Box(
                modifier = groupLayoutModifier.constrainAs(avatarBadge) {
                    // place the badge at the bottom end corner of the avatar
                    val badgeOffset = avatarBadgeBoxSize - avatarBadgeSize
                    // Top and start margins both equal boxSize minus badgeSize, so the badge's
                    // bottom-end corner lands on the avatar's bottom-end corner. For example, a
                    // 40dp area with a 12dp badge gives 28dp margins.
                    top.linkTo(avatarContainer.top, margin = badgeOffset)
                    start.linkTo(avatarContainer.start, margin = badgeOffset)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                // The badge icon has an empty content description. Its tint comes from the badge
                // data, falling back to colors.badgeColor().
                Icon(
                    painter = avatarBadgeIcon,
                    modifier = Modifier
                        .size(styles.avatarBadgeSize())
                        .clip(CircleShape),
                    contentDescription = "",
                    tint = content.avatarBadge.tint ?: colors.badgeColor()
                )
            }
        }
    }
}

/**
 * Draws a single avatar, choosing text when avatarData.text is set, otherwise an image, and
 * otherwise an icon. The icon branch asserts that icon is non-null, so data without text, image or
 * icon fails there. When hasBorder is true, a border shaped like the avatar is prepended to the
 * caller's modifier.
 */
@Composable
fun FioriAvatar(
    avatarData: FioriAvatarData,
    modifier: Modifier,
    size: Dp? = null,
    hasBorder: Boolean,
    colors: FioriAvatarColors = FioriAvatarDefaults.colors(),
    textStyles: FioriAvatarTextStyles = FioriAvatarDefaults.textStyles(),
    styles: FioriAvatarStyles = FioriAvatarDefaults.styles(),
) {
    // The border comes before the caller's modifier in the chain, and its shape follows
    // avatarData.shape rather than any container shape.
    val avatarModifier = if (hasBorder) {
        Modifier.border(
            styles.avatarBorder(),
            colors.borderColor(),
            if (avatarData.shape == FioriAvatarShape.ROUNDEDCORNER) RoundedCornerShape(
                styles.avatarRoundedCornerShape()
            )
            else CircleShape
        ).then(modifier)
    } else {
        modifier
    }
    when {
        avatarData.text != null -> {
            // For text, a clipped, filled Box and the Text are separate children of this layout.
            // The Box uses only the size parameter; avatarData.size is not consulted in this
            // branch.
            ConstraintLayout(modifier = Modifier) {
                val (avatarContainer, text) = createRefs()
                val shape = if (avatarData.shape == FioriAvatarShape.ROUNDEDCORNER) RoundedCornerShape(
                    styles.avatarRoundedCornerShape()
                ) else CircleShape
                // avatarData.backgroundColor takes precedence, falling back to
                // colors.textAvatarBackgroundColor().
                val backgroundColor =
                    avatarData.backgroundColor ?: colors.textAvatarBackgroundColor()
                Box(
                    modifier = Modifier
                        .size(size ?: Dp.Unspecified)
                        .clip(shape)
                        .background(backgroundColor)
                        .constrainAs(avatarContainer) {
                        }
                        .then(avatarModifier)
                )
                // The if/else binds the whole chain after else. When talkBackEnable() is false,
                // the text's semantics are cleared and replaced with an empty set, hiding it from
                // accessibility services. When it is true, the text keeps its default semantics.
                val topTextModifier =
                    if (styles.talkBackEnable()) Modifier.constrainAs(text) { } else Modifier
                        .constrainAs(text) {}
                        .clearAndSetSemantics { }
                // A per-avatar textFontSize overrides the font size of textTextStyle, while the
                // rest of that style still applies.
                Text(
                    text = avatarData.text,
                    color = avatarData.textColor
                        ?: colors.textColor(),
                    fontSize = avatarData.textFontSize ?: textStyles.textTextStyle().fontSize,
                    style = textStyles.textTextStyle(),
                    modifier = topTextModifier
                )
            }
        }

        // The image's painter, description and content scale all come from avatarData.image. A
        // tint filter is applied only when avatarData.color is set.
        avatarData.image != null -> {
            val theImagePainter = PainterBuilder.build(avatarData.image)
            val theImageDescription = avatarData.image!!.contentDescription

            // The when has no else branch, so it compiles only while it covers every
            // FioriAvatarShape value.
            val shape = when (avatarData.shape) {
                FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(
                    styles.avatarRoundedCornerShape()
                )

                FioriAvatarShape.CIRCLE -> CircleShape
            }
            // Size is resolved as avatarData.size, then the size parameter, then
            // styles.avatarSize(). For example, a null data size with a size argument of 32dp
            // gives 32dp. Clipping is applied before the optional border.
            val theImageModifier = Modifier
                .clip(shape)
                .size(
                    avatarData.size ?: size ?: styles.avatarSize()
                )
                .then(avatarModifier)
            val contentScale = avatarData.image!!.contentScale
            Image(
                painter = theImagePainter,
                contentDescription = theImageDescription,
                modifier = theImageModifier,
                contentScale = contentScale,
                colorFilter = if (avatarData.color != null) ColorFilter.tint(avatarData.color!!) else null
            )
        }

        else -> {
            //show icon
            val theImagePainter = PainterBuilder.build(avatarData.icon!!)
            val theImageDescription = avatarData.icon!!.contentDescription
            // Without an icon tint, the icon takes the surrounding LocalContentColor.
            val theImageTint = avatarData.icon!!.tint ?: LocalContentColor.current
            val shape = when (avatarData.shape) {
                FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(
                    styles.avatarRoundedCornerShape()
                )

                FioriAvatarShape.CIRCLE -> CircleShape
            }

            // This uses the same size fallback order and clip-then-border ordering as the image
            // branch, so icon and image avatars line up at equal sizes.
            val theIconModifier =
                Modifier
                    .clip(shape)
                    .size(
                        avatarData.size
                            ?: size ?: styles.avatarSize()
                    )
                    .then(avatarModifier)

            Icon(
                painter = theImagePainter,
                contentDescription = theImageDescription,
                modifier = theIconModifier,
                tint = theImageTint
            )
        }
    }
}

/**
 * Renders FioriAvatarSystem with the avatarBase sample and a plain Modifier.
 */
@Suppress("unused")
@GeneratedOrTest
@Composable
private fun BaseObjectCellTest() {
    FioriAvatarSystem(
        avatarBase,
        Modifier
    )
}

/**
 * Renders FioriAvatarSystem with the avatarGroup sample.
 */
@Suppress("unused")
@GeneratedOrTest
@Composable
private fun GroupObjectCellTest() {
    FioriAvatarSystem(
        avatarGroup,
        Modifier
    )

}

@Suppress("unused")
@GeneratedOrTest
@Composable
private fun BadgeObjectCellTest() {
    // Sample layout that places a badge with bottom and end links on a fixed 64dp box.
    // FioriAvatarSystem instead uses top and start margins.
    ConstraintLayout(modifier = Modifier) {
        val (avatarContainer, avatarBadge) = createRefs()
        Box(
            modifier = Modifier
                .size(64.dp, 64.dp)
                .border(1.dp, Color.Blue)
                .background(Color.Magenta, shape = RoundedCornerShape(8.dp))
                .constrainAs(avatarContainer) {

                },
            contentAlignment = Alignment.TopStart
        ) {
            FioriAvatar(
                avatar1,
                Modifier,
                hasBorder = false
            )
        }
        Box(
            modifier = Modifier
                .border(1.dp, Color.Black, CircleShape)
                .size(10.dp)
                .constrainAs(avatarBadge) {
                    // Linking bottom to bottom and end to end aligns the 10dp badge's bottom-end
                    // corner with the box corner, with no margin arithmetic.
                    bottom.linkTo(avatarContainer.bottom)
                    end.linkTo(avatarContainer.end)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier
                    .size(8.dp)
                    .clip(
                        shape = CircleShape
                    ),
                painter = painterResource(R.drawable.avatar_badge),
                contentDescription = "",
                tint = Color.Blue  //pass color here
            )
        }
    }
}


@Suppress("unused")
@GeneratedOrTest
@Composable
private fun TestText() {
    // Sample layout of a 50dp box with a 10dp badge, positioned with the same margin arithmetic as
    // FioriAvatarSystem.
    ConstraintLayout(modifier = Modifier) {
        val (avatarContainer, avatarBadge) = createRefs()
        val avatarSize = 50
        val badgeSize = 10
        Box(
            modifier = Modifier
                .size(50.dp, 50.dp)
                .border(1.dp, Color.Blue)
                .background(Color.Magenta, shape = CircleShape)
                .constrainAs(avatarContainer) {

                },
            contentAlignment = Alignment.TopStart
        ) {
            FioriAvatar(
                avatar1,
                Modifier,
                hasBorder = false
            )
        }
        Box(
            modifier = Modifier
                .border(1.dp, Color.Black, CircleShape)
                .size(10.dp)
                .constrainAs(avatarBadge) {
                    // (50 - 10).dp gives 40dp on start and top, so the 10dp badge ends exactly at
                    // the 50dp box's bottom-end corner.
                    start.linkTo(avatarContainer.start, margin = (avatarSize - badgeSize).dp)
                    top.linkTo(avatarContainer.top, margin = (avatarSize - badgeSize).dp)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier = Modifier
                    .size(8.dp)
                    .clip(
                        shape = CircleShape
                    ),
                painter = painterResource(R.drawable.avatar_badge),
                contentDescription = "",
                tint = Color.Blue  //pass color here
            )
        }
    }

}
