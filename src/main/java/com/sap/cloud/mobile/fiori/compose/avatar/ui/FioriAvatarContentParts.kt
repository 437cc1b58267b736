package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import kotlin.jvm.internal.Ref

/**
 * What [Content] (FioriAvatarContentLambda.kt) draws an avatar construct with: a single, a double
 * or a group avatar by [FioriAvatarConstruct.type]. [modifierAvatar] is put on the back box of a
 * double avatar.
 */
internal class FioriAvatarContentLambda(
    val content: FioriAvatarConstruct,
    val innerModifier: Modifier = Modifier,
    val modifierAvatar: Ref.ObjectRef<Modifier> = Ref.ObjectRef<Modifier>().apply { element = Modifier },
    val colors: FioriAvatarColors,
    val textStyles: FioriAvatarTextStyles,
    val styles: FioriAvatarStyles,
)

/**
 * A double avatar: the first avatar at the bottom end, the second in front of it at the top start
 * on a box of the second's shape (FioriAvatarConstraintContent, called from its ConstraintLayout's
 * content lambda).
 */
@Suppress("LongParameterList")
@Composable
internal fun ConstraintLayoutScope.doubleAvatarContent(
    avatarData1: FioriAvatarData,
    avatarData2: FioriAvatarData,
    shape1: RoundedCornerShape,
    shape2: RoundedCornerShape,
    textStyle: FioriAvatarTextStyles,
    content: FioriAvatarConstruct,
    styles: FioriAvatarStyles,
    colors: FioriAvatarColors,
    modifierAvatar: Ref.ObjectRef<Modifier>,
    innerModifier: Modifier,
) {
    val (back, front) = createRefs()
    FioriAvatar(
        avatarData = avatarData1,
        modifier = innerModifier.clip(shape1).constrainAs(back) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        },
        size = avatarData1.size ?: ((content.size ?: styles.avatarAreaSize()) * styles.avatarCutoff1()),
        hasBorder = content.hasBorder,
        colors = colors,
        textStyles = textStyle,
        styles = styles
    )
    ConstraintLayout(modifier = Modifier.constrainAs(front) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }) {
        FioriAvatarConstraintContent(
            this, avatarData2, content, styles, shape2, colors, modifierAvatar, textStyle
        )()
    }
}

/** One avatar of a group avatar, in the group's [shape], on [counterBackground]. */
@Composable
internal fun ConstraintLayoutScope.groupAvatarContent(
    avatarData: FioriAvatarData,
    shape: Shape,
    styles: FioriAvatarStyles,
    textStyle: FioriAvatarTextStyles,
    content: FioriAvatarConstruct,
    colors: FioriAvatarColors,
    counterBackground: Color,
) {
    val avatar = createRef()
    FioriAvatar(
        avatarData = avatarData,
        modifier = Modifier.clip(shape).background(counterBackground).constrainAs(avatar) {},
        size = avatarData.size ?: content.size ?: styles.avatarGroupSize(),
        hasBorder = content.hasBorder,
        colors = colors,
        textStyles = textStyle,
        styles = styles
    )
}

/** The counter after a group avatar: "+N" for [FioriAvatarConstruct.groupDisplayNumber]. */
@Composable
internal fun ConstraintLayoutScope.groupCountContent(
    styles: FioriAvatarStyles,
    textStyle: FioriAvatarTextStyles,
    content: FioriAvatarConstruct,
    counterBackground: Color,
    borderModifier: Modifier,
    colors: FioriAvatarColors,
) {
    val counter = createRef()
    Box(
        modifier = Modifier
            .size(content.size ?: styles.avatarGroupSize())
            .then(borderModifier)
            .background(counterBackground)
            .constrainAs(counter) {},
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "+${content.groupDisplayNumber}",
            color = colors.displayNumberAvatarStackTextColor(),
            style = textStyle.displayNumberAvatarStackStyle()
        )
    }
}
