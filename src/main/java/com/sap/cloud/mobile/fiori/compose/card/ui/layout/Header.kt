package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.card.model.HeaderActionType
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ContentFocusedModifier
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

@Composable
fun MobileCardMainHeader(
  data: MobileCardMainHeaderData,
  uiState: MobileCardMainHeaderUiState,
  colors: MobileCardColors,
  textStyles: MobileCardTextStyles,
) {
  // Title plus a space, or a lone space when the title is null or empty, then the subtitle only
  // when it is enabled. For example, "Orders" and "Open" give "Orders Open".
  val sharedSemantics =
    "${if (data.title.isNullOrEmpty().not()) "${data.title} " else " "}${if(uiState.hasSubtitleInMainHeader) data.subtitle else ""}"
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        start = 16.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = 4.dp
      ),
  ) {
    ContentFocusedModifier()
    // The weight gives this row all width left after the action or counter column or the trailing
    // spacer.
    Row(
      modifier = Modifier
        .padding(
          top = 12.dp
        )
        .weight(1f),
    ) {
      // The column and its 8dp end padding are laid out whenever the flag is set, even if the
      // thumbnail itself is null.
      if (uiState.hasThumbnailInMainHeader) {
        Column(
          modifier = Modifier
            .wrapContentWidth()
            .padding(
              end = 8.dp
            )
            // thumbnail is hidden from accessibility services
            .clearAndSetSemantics {},
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          data.thumbnail?.let { MainHeaderThumbnail(data = it) }
        }
      }
      if (uiState.hasTitleInMainHeader || uiState.hasSubtitleInMainHeader) {
        // Merges title and subtitle into one node that reads sharedSemantics. Each Text clears its
        // own semantics so the words are not announced twice.
        Column(
          modifier = Modifier
            .padding(
              end = 12.dp
            )
            .semantics(mergeDescendants = true) {
              focused = true
              this.contentDescription = sharedSemantics
            }
        ) {
          // Starts at 0 and is set after each title layout, so the subtitle gets 3 minus the
          // title's line count. For example, a title wrapping to 2 lines leaves the subtitle 1
          // line. Before the first layout, or with no title, the subtitle may use all 3 lines.
          var titleLineCount by remember { mutableIntStateOf(0) }
          // Capping the title at 2 when a subtitle follows keeps at least one line for it, since
          // both share three lines. The value 1 only applies when no title is drawn.
          val titleMaxLines = if (uiState.hasTitleInMainHeader) if (uiState.hasSubtitleInMainHeader) 2 else 3 else 1
          if (uiState.hasTitleInMainHeader) {
            data.title?.let {
              Text(
                text = it,
                color = colors.titleColor().value,
                maxLines = titleMaxLines,
                overflow = TextOverflow.Ellipsis,
                style = textStyles.titleStyle().value,
                modifier = Modifier.clearAndSetSemantics {},
                onTextLayout = { result -> titleLineCount = result.lineCount }
              )
            }
          }
          if (uiState.hasSubtitleInMainHeader) {
            data.subtitle?.let {
              Text(
                text = it,
                color = colors.subtitleColor().value,
                maxLines = 3 - titleLineCount,
                overflow = TextOverflow.Ellipsis,
                style = textStyles.subtitleStyle().value,
                modifier = Modifier.clearAndSetSemantics {}
              )
            }
          }
        }
      }
    }
    // Capped at 78dp wide and 94dp high. SpaceBetween keeps the action at the top and the counter
    // at the bottom.
    if (uiState.hasActionOrCounterInMainHeader) {
      Column(
        modifier = Modifier
          .widthIn(
            min = 0.dp,
            max = 78.dp
          )
          .heightIn(
            min = 0.dp,
            max = 94.dp
          )
          .semantics { },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.End
      ) {
        // menu
        if (data.action != null && data.action.actionType != HeaderActionType.NONE) {
          Row(modifier = Modifier.semantics(mergeDescendants = true) {}) {
            when (data.action.actionType) {
              HeaderActionType.OVERFLOW -> {
                // For OVERFLOW, overflowMenuItems must be non-null, or this throws.
                MainHeaderOverflowAction(
                  menuItems = data.action.overflowMenuItems!!,
                  modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 4.dp,
                    bottom = 0.dp
                  )
                )
              }

              HeaderActionType.ICON -> {
                data.action.iconActionButton?.let {
                  IconButton(
                    onClick = it.action,
                    modifier = MobileCardIconButtonFocusedModifier(),
                    enabled = true
                  ) {
                    Icon(
                      painter = when (it.icon.iconType) {
                        IconType.RESOURCE -> {
                          // RESOURCE needs resId and BITMAP needs bitmap. Either being null
                          // throws.
                          painterResource(id = it.icon.resId!!)
                        }

                        IconType.URL -> {
                          rememberAsyncImagePainter(it.icon.url)
                        }

                        IconType.DRAWABLE -> {
                          rememberDrawablePainter(drawable = it.icon.drawable)
                        }

                        IconType.BITMAP -> {
                          BitmapPainter(it.icon.bitmap!!.asImageBitmap())
                        }
                      },
                      contentDescription = it.icon.contentDescription ?: "Action Icon",
                      tint = it.icon.tint
                        ?: MaterialTheme.fioriHorizonAttributes.sapFioriColorT4
                    )
                  }
                }
              }

              else -> {}
            }
          }
        }
        // counter
        if (data.counter.isNullOrEmpty().not()) {
          Row(
            modifier = Modifier
              .wrapContentSize()
              .semantics(mergeDescendants = true) {}
              .then(
                if (data.action != null &&
                  data.action.actionType != HeaderActionType.NONE
                ) {
                  Modifier.padding(
                    end = 16.dp
                  )
                } else {
                  // With no action above it, the counter is shifted down an extra 14dp.
                  Modifier.padding(
                    top = 14.dp,
                    end = 16.dp
                  )
                }
              ),
          ) {
            Text(
              text = data.counter!!,
              color = colors.counterColor().value,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
              style = textStyles.counterStyle().value
            )
          }
        }
      }
    } else {
      // empty space if the above elements are not present
      Spacer(Modifier.width(4.dp))
    }
  }
}
