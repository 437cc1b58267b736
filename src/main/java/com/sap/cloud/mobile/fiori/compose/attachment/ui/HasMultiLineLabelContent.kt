/*
 * Composable body written as a function object over the box scope, composer and changed bits. It
 * lays out the file name as a Paragraph of at most two lines within the box width minus 40, then
 * stores whether it wraps into hasMultiLineState. The paragraph is wrapped in derivedStateOf and
 * kept in the composer's remembered slot, so it is built only on the first composition at this
 * position and reused after that. Writing the boolean flag is its only output.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

/**
 * A utility class that defines the content composable of the label for a single grid attachment item,
 * such that it can measure and update [hasMultiLineState] to indicate whether or not the label has more than one line.
 */
internal class HasMultiLineLabelContent(
    private val density: Density,
    private val fileName: String,
    private val fontFamilyResolver: FontFamily.Resolver,
    private val labelTextStyle: TextStyle,
    private val hasMultiLineState: MutableState<Boolean>
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // The lowest changed bits cover boxScope. If the caller left them unset, they become 4
        // when composer.changed reports a new scope and 2 when it is the same.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed
        // Skip when nothing relevant changed and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            // When skipped, the flag keeps whatever value the last full run wrote.
            composer.skipToGroupEnd()
        } else {
            // Tracing is only emitted while a trace is active, and this start is matched by the
            // end call after the flag is written.
            if (isTraceInProgress()) {
                traceEventStart(
                    1511750597,
                    changed,
                    -1,
                    "com.sap.cloud.mobile.fiori.compose.attachment.ui.GridLayoutAttachment.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FioriAttachment.kt:1098)"
                )
            }
            // On first composition this slot returns Composer.Empty, which makes the block below
            // build and store the state.
            var remembered = composer.rememberedValue()
            if (remembered == Composer.Empty) {
                // The lambda captures the boxScope and fileName of the composition that created
                // it. Later runs reuse this object, so they do not rebuild it with new
                // constraints.
                remembered = derivedStateOf {
                    // The width shrinks by 40 to match the width used when drawing the text. For
                    // example, a maxWidth of 200 lays out in 160.
                    Paragraph(
                        text = fileName,
                        fontFamilyResolver = fontFamilyResolver,
                        style = labelTextStyle,
                        constraints = Constraints(
                            maxWidth = boxScope.constraints.maxWidth - 40
                        ),
                        density = density,
                        maxLines = 2
                    )
                }
                // Storing the state makes later recompositions skip this creation branch.
                composer.updateRememberedValue(remembered)
            }
            // The cast relies on this slot holding only the derived state stored above.
            @Suppress("UNCHECKED_CAST")
            val paragraph by (remembered as State<Paragraph>)
            // With maxLines = 2, lineCount is 1 or 2, so the flag is true exactly when the name
            // wraps onto a second line.
            hasMultiLineState.value = paragraph.lineCount > 1
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
