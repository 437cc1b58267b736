/*
 * Stacks eight FioriStandardIconButton variants in a horizontally centred column, with a 4 dp
 * spacer between each pair. The first four pass the accept drawable through the icon parameter.
 * The last four pass a content lambda instead. Each group covers the enabled and disabled states,
 * with and without a label.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.theme.fioriHorizonAttributes

@get:GeneratedOrTest
internal val fioriStandardIconButtonLambda5 : @Composable () -> Unit = {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the icon is set here, so every other parameter keeps its default and this button is
        // the baseline for the variants below.
        FioriStandardIconButton(icon = FioriIcon(id = R.drawable.ic_sap_icon_accept))
        Spacer(modifier = Modifier.height(4.dp))
        FioriStandardIconButton(icon = FioriIcon(id = R.drawable.ic_sap_icon_accept), enabled = false)
        Spacer(modifier = Modifier.height(4.dp))
        // Content and label are both given the theme's T4 color, so the icon and the text share
        // one color.
        FioriStandardIconButton(icon = FioriIcon(id = R.drawable.ic_sap_icon_accept), label = "Label", colors = FioriStandardIconButtonDefaults.colors(contentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4, labelColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4))
        Spacer(modifier = Modifier.height(4.dp))
        FioriStandardIconButton(icon = FioriIcon(id = R.drawable.ic_sap_icon_accept), label = "Label", enabled = false)
        Spacer(modifier = Modifier.height(4.dp))
        // From here on, the icon is drawn by a content lambda and not built from a FioriIcon.
        FioriStandardIconButton(content = fioriStandardIconButtonLambda1)
        Spacer(modifier = Modifier.height(4.dp))
        FioriStandardIconButton(enabled = false, content = fioriStandardIconButtonLambda2)
        Spacer(modifier = Modifier.height(4.dp))
        // fioriStandardIconButtonLambda3 uses the color it is handed as the tint for the accept
        // icon.
        FioriStandardIconButton(label = "Label", content = fioriStandardIconButtonLambda3)
        Spacer(modifier = Modifier.height(4.dp))
        // Both disabled colors are T4 at alpha 0.5. For example, a fully opaque T4 becomes half
        // transparent, giving content and label the same faded color.
        FioriStandardIconButton(enabled = false, label = "Label", colors = FioriStandardIconButtonDefaults.colors(disabledContentColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4.copy(alpha = 0.5f), disabledLabelColor = MaterialTheme.fioriHorizonAttributes.sapFioriColorT4.copy(alpha = 0.5f)), content = fioriStandardIconButtonLambda4)
      }
  }
