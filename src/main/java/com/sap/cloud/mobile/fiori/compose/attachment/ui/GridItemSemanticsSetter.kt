/*
 * Semantics setter that gives a grid item its content description and its row and column in a
 * collection, read from shared refs each time it runs.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Ref

internal class GridItemSemanticsSetter(
    private val gridItemContentDesc: Ref.ObjectRef<String>,
    private val rowIndex: Ref.IntRef,
    private val colIndex: Ref.IntRef,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = gridItemContentDesc.element
        // The column is read without being changed, so every evaluation reports the same
        // position.
        semantics.collectionItemInfo = CollectionItemInfo(rowIndex.element, 0, colIndex.element, 0)
    }
}
