/*
 * Draws the avatar area for a FioriAvatarContentLambda receiver by branching on content.type. A
 * single avatar is centred in a full-size column, a pair is laid out in a fixed-size
 * ConstraintLayout by doubleAvatarContent, and a group becomes a spaced row of avatars with an
 * optional counter after them. The receiver's styles, colors, textStyles and modifiers are handed
 * down unchanged to FioriAvatar and to the layout helpers.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType

@Composable
internal fun FioriAvatarContentLambda.Content() {
  when (content.type) {
    FioriAvatarType.SINGLE -> {
      // Only index 0 is read, so avatarList must hold at least one entry or this throws
      // IndexOutOfBoundsException.
      val avatarData = content.avatarList[0]

      Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
      ) {
        Column(
          modifier = Modifier.fillMaxHeight().fillMaxWidth(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // The size is chosen in this order: the avatar's own size, then styles.avatarSize() if
          // it is specified, then content.size, which may still be null. For example, with no
          // avatar size, an unspecified style size and content.size of 40.dp, the result is 40.dp.
          val avatarSize = avatarData.size ?: if (styles.avatarSize() == Dp.Unspecified) {
            content.size
          } else {
            styles.avatarSize()
          }
          // content.backgroundColor replaces both background colors only when the resolved size is
          // non-null and equals content.size. With avatarData.size 32.dp and content.size 40.dp,
          // the style colors are used instead.
          FioriAvatar(
            avatarData = avatarData,
            modifier = innerModifier,
            size = avatarSize,
            false,
            textStyles = textStyles,
            styles = styles,
            colors = FioriAvatarDefaults.colors(
              borderColor = colors.borderColor(),
              textColor = colors.textColor(),
              backgroundColor = if (avatarSize != null && avatarSize == content.size && content.backgroundColor != null) {
                content.backgroundColor!!
              } else {
                colors.backgroundColor()
              },
              textAvatarBackgroundColor = if (avatarSize != null && avatarSize == content.size && content.backgroundColor != null) {
                content.backgroundColor!!
              } else {
                colors.textAvatarBackgroundColor()
              }
            )
          )
        }
      }
    }

    FioriAvatarType.DOUBLE -> {
      val avatarData1 = content.avatarList[0]
      // DOUBLE needs at least two entries; anything past index 1 is ignored.
      val avatarData2 = content.avatarList[1]
      // Each of the two avatars keeps its own shape, and a rounded corner takes its radius from
      // styles.
      val shape1 = when (avatarData1.shape) {
        FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(styles.avatarRoundedCornerShape())
        FioriAvatarShape.CIRCLE -> CircleShape
      }
      val shape2 = when (avatarData2.shape) {
        FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(styles.avatarRoundedCornerShape())
        FioriAvatarShape.CIRCLE -> CircleShape
      }
      // The ConstraintLayout gets a fixed size so the helper's constraints have bounds to position
      // against.
      val size = content.size ?: styles.avatarAreaSize()

      ConstraintLayout(
        modifier = Modifier.size(size)
      ) {
        doubleAvatarContent(
          avatarData1 = avatarData1,
          avatarData2 = avatarData2,
          shape1 = shape1,
          shape2 = shape2,
          textStyle = textStyles,
          content = content,
          styles = styles,
          colors = colors,
          modifierAvatar = modifierAvatar,
          innerModifier = innerModifier
        )
      }
    }

    FioriAvatarType.GROUP -> {
      // The same counter background is passed to every group avatar and to the counter.
      val counterBackground = content.backgroundColor ?: colors.backgroundColor()
      Row(
        horizontalArrangement = Arrangement.spacedBy(styles.avatarStackBetweenPadding()),
        verticalAlignment = Alignment.Top
      ) {
        // Every avatar in the group is clipped to the first entry's shape, whatever its own shape
        // is.
        val shape = when (content.avatarList[0].shape) {
          FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(styles.avatarRoundedCornerShape())
          FioriAvatarShape.CIRCLE -> CircleShape
        }

        // Each avatar gets its own ConstraintLayout, and the Row spaces them by
        // avatarStackBetweenPadding.
        for (avatarData in content.avatarList) {
          ConstraintLayout(
            modifier = Modifier
          ) {
            groupAvatarContent(
              avatarData = avatarData,
              shape = shape,
              styles = styles,
              textStyle = textStyles,
              content = content,
              colors = colors,
              counterBackground = counterBackground
            )
          }
        }

        // The counter appears for any non-zero groupDisplayNumber, so negative values show it as
        // well.
        if (content.groupDisplayNumber != 0) {
          val shape = when (content.avatarList[0].shape) {
            FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(styles.avatarRoundedCornerShape())
            FioriAvatarShape.CIRCLE -> CircleShape
          }
          // The border is added only when hasBorder is set, and it follows the first avatar's
          // shape so it matches the group.
          var borderModifier: Modifier = Modifier
          if (content.hasBorder) {
            borderModifier = Modifier.border(styles.avatarBorder(), colors.borderColor(), shape)
          }
          ConstraintLayout(
            modifier = Modifier
          ) {
            // Group counter
            groupCountContent(
              styles = styles,
              textStyle = textStyles,
              content = content,
              counterBackground = counterBackground,
              borderModifier = borderModifier,
              colors = colors
            )
          }
        }
      }
    }

    else -> {}
  }
}
