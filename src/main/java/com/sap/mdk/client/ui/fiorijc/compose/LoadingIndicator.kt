/*
 * Draws a loading block: a 25dp circular spinner above a caption, both centred horizontally in a
 * column.
 */
package com.sap.mdk.client.ui.fiorijc.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator(text: String) {
    // The column gets the empty Modifier, so it only wraps its content and callers cannot size or
    // place it.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner's colour is a fixed RGB value rather than a theme colour, so it does not
        // follow theme changes.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 14.dp)
                .width(25.dp)
                .height(25.dp),
            color = Color(0, 112, 251),
        )
        Text(
            modifier = Modifier.padding(top = 5.dp, bottom = 15.dp),
            text = text,
        )
    }
}
