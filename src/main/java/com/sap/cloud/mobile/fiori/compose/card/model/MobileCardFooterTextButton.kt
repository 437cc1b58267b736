package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType

/**
 * For passing semantic type and other necessary information toward the rendering of the footer
 * text buttons.
 */
data class MobileCardFooterTextButton(
    val buttonContent: FioriButtonContent,
    val semanticType: FioriButtonSemanticType? = null,
)
