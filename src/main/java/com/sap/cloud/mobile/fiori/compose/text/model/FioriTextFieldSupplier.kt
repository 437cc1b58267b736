package com.sap.cloud.mobile.fiori.compose.text.model

import androidx.compose.runtime.Composable

/**
 * What an app supplies to every text field in its scope: icons replacing the default error,
 * cancel and password-visibility icons, and a slot replacing the helper text and counter row.
 * A null member keeps the default.
 */
class FioriTextFieldSupplier(
    val errorTrailingIcon: FioriTextFieldIcon? = null,
    val cancelTrailingIcon: FioriTextFieldIcon? = null,
    val passwordVisibilityTrailingIcon: FioriTextFieldIcon? = null,
    val passwordVisibilityOffTrailingIcon: FioriTextFieldIcon? = null,
    val helperText: (@Composable () -> Unit)? = null
)
