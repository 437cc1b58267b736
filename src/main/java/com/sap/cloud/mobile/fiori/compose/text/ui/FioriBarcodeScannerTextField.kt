package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.mlkit.vision.barcode.common.Barcode
import com.sap.cloud.mobile.fiori.compose.barcode.processor.AssociatedHyperlink
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeConfig
import com.sap.cloud.mobile.fiori.compose.barcode.processor.BarcodeValidator
import com.sap.cloud.mobile.fiori.compose.barcode.processor.OnMultiBarCodeDetectorListener
import com.sap.cloud.mobile.fiori.compose.barcode.ui.FioriBarcodeScannerDialog
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.GeneratedOrTest
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.text.model.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.text.util.getAlternativeBarcodeTrailingIcon
import com.sap.cloud.mobile.fiori.compose.text.util.getDefaultBarcodeTrailingIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.vision.ui.OverlayConfig
import kotlin.random.Random

/** Fiori barcode scanner text field default local. */
public var LocalFioriBarcodeScannerManager: ProvidableCompositionLocal<FioriBarcodeScannerManager> =
  compositionLocalOf {
    // Used when no manager is provided higher in the composition.
    defaultLocalFioriBarcodeScannerManager()
  }

/**
 * Barcode scanner text field.
 *
 * @param value field value. The value of the object of [TextFieldValue] type
 * @param modifier apply it to the whole component
 * @param enabled whether input can be directly modified
 * @param readOnly whether to show as composed but without leading and trailing icons and to disable
 *   focusing
 * @param readOnlyMaxLines maximum line count if the readOnly flag is set
 * @param textSelectable whether readOnly text field is to be selectable (read-only) or not
 * @param isError whether to show error state
 * @param interactionState highlight state in non-interactive mode
 * @param leadingIcon Use it to specify leading icon in the beginning of the text field. The value
 *   of the object of [FioriTextFieldIcon] type. E.g.,
 *
 * FioriTextFieldIcon(FioriIcon(FioriSymbols.IconName, contentDescription = null)) { action to handle
 * on click }
 *
 * Or use Image Bitmap:
 *
 * An ImageBitmap image =
 * ImageBitmap.imageResource(id = R.mipmap.photo)
 *
 * FioriTextFieldIcon(FioriIcon(image, contentDescription = "photo")) { action to handle on click }
 *
 * @param colors an instance of [FioriTextFieldColors] that allows to configure field colors for
 *   different states. By default default color values are used
 * @param textStyles an instance of [FioriTextFieldTextStyles] that allows to configure text styles
 *   for placeholder, input text, and semantics. By default default text styles are used
 * @param styles an instance of [FioriTextFieldStyles] that allows to configure shape of the text
 *   field
 * @param keyboardOptions Use it to specify keyboard flags (capitalization, auto-correction) for the
 *   keyboard, and defining type of the [ImeAction][androidx.compose.ui.text.input.ImeAction]
 *   trigger displayed in the keyboard.
 * @param keyboardActions defining callbacks for [ImeAction][androidx.compose.ui.text.input.ImeAction]
 *   events.
 * @param visualTransformation Use the [visualTransformation] parameter to specify the type of
 *   [androidx.compose.ui.text.input.VisualTransformation] and whether to use the default constructor
 *   of the text field, with text editing capabilities, or to use read-only constructor.
 * @param interactionSource Optional [MutableInteractionSource] that will be passed on to the
 *   internal [Modifier.clickable][androidx.compose.foundation.clickable].
 * @param hyperlink the associated event with items detected by [BarcodeScanner].
 * @param barcodeConfig the options of [BarcodeScanner].
 * @param overlayConfig the configuration of [ScannerOverlay].
 * @param useAlternativeIcon controls whether multi-color alternative icons will be used.
 * @param barcodeValidator the validator that validates the value of a barcode.
 */
@Composable
public fun FioriBarcodeScannerTextField(
  value: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  readOnlyMaxLines: Int = Int.MAX_VALUE,
  textSelectable: Boolean = true,
  isError: Boolean = false,
  interactionState: FioriTextFieldInteractionState = FioriTextFieldInteractionState.INTERACTIVE,
  content: FioriTextFieldContent? = FioriTextFieldContent(),
  leadingIcon: FioriTextFieldIcon? = null,
  trailingIcon: FioriTextFieldIcon? = null,
  colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
  textStyles: FioriTextFieldTextStyles = FioriTextFieldDefaults.textStyles(),
  styles: FioriTextFieldStyles = FioriTextFieldDefaults.styles(),
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  useAlternativeIcon: Boolean = false,
  barcodeValidator: BarcodeValidator? = null,
  hyperlink: AssociatedHyperlink = AssociatedHyperlink.Builder().build(),
  overlayConfig: OverlayConfig = OverlayConfig.Builder().build(),
  barcodeConfig: BarcodeConfig = BarcodeConfig.Builder().build()
) {
  // Remembered so that selection and composition survive recomposition. The text is still replaced
  // on every pass by the caller's `value`, so the String stays the single source of the text.
  val textFieldValueState = remember { mutableStateOf(TextFieldValue(value)) }
  val textFieldValue = textFieldValueState.value.copy(text = value)

  FioriBarcodeScannerTextField(
    value = textFieldValue,
    onValueChange = {
      textFieldValueState.value = it
      onValueChange(it.text)
    },
    modifier = modifier,
    enabled = enabled,
    readOnly = readOnly,
    readOnlyMaxLines = readOnlyMaxLines,
    textSelectable = textSelectable,
    isError = isError,
    interactionState = interactionState,
    content = content,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    colors = colors,
    textStyles = textStyles,
    styles = styles,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    visualTransformation = visualTransformation,
    interactionSource = interactionSource,
    useAlternativeIcon = useAlternativeIcon,
    barcodeValidator = barcodeValidator,
    hyperlink = hyperlink,
    overlayConfig = overlayConfig,
    barcodeConfig = barcodeConfig
  )
}

/**
 * Barcode scanner text field.
 *
 * @param value field value. The value of the object of [TextFieldValue] type
 * @param modifier apply it to the whole component
 * @param enabled whether input can be directly modified
 * @param readOnly whether to show as composed but without leading and trailing icons and to disable
 *   focusing
 * @param readOnlyMaxLines maximum line count if the readOnly flag is set
 * @param textSelectable whether readOnly text field is to be selectable (read-only) or not
 * @param isError whether to show error state
 * @param interactionState highlight state in non-interactive mode
 * @param leadingIcon Use it to specify leading icon in the beginning of the text field. The value
 *   of the object of [FioriTextFieldIcon] type. E.g.,
 *
 * FioriTextFieldIcon(FioriIcon(FioriSymbols.IconName, contentDescription = null)) { action to handle
 * on click }
 *
 * Or use Image Bitmap:
 *
 * An ImageBitmap image =
 * ImageBitmap.imageResource(id = R.mipmap.photo)
 *
 * FioriTextFieldIcon(FioriIcon(image, contentDescription = "photo")) { action to handle on click }
 *
 * @param colors an instance of [FioriTextFieldColors] that allows to configure field colors for
 *   different states. By default default color values are used
 * @param textStyles an instance of [FioriTextFieldTextStyles] that allows to configure text styles
 *   for placeholder, input text, and semantics. By default default text styles are used
 * @param styles an instance of [FioriTextFieldStyles] that allows to configure shape of the text
 *   field
 * @param keyboardOptions Use it to specify keyboard flags (capitalization, auto-correction) for the
 *   keyboard, and defining type of the [ImeAction][androidx.compose.ui.text.input.ImeAction]
 *   trigger displayed in the keyboard.
 * @param keyboardActions defining callbacks for [ImeAction][androidx.compose.ui.text.input.ImeAction]
 *   events.
 * @param visualTransformation Use the [visualTransformation] parameter to specify the type of
 *   [androidx.compose.ui.text.input.VisualTransformation] and whether to use the default constructor
 *   of the text field, with text editing capabilities, or to use read-only constructor.
 * @param interactionSource Optional [MutableInteractionSource] that will be passed on to the
 *   internal [Modifier.clickable][androidx.compose.foundation.clickable].
 * @param hyperlink the associated event with items detected by [BarcodeScanner].
 * @param barcodeConfig the options of [BarcodeScanner].
 * @param overlayConfig the configuration of [ScannerOverlay].
 * @param useAlternativeIcon controls whether multi-color alternative icons will be used.
 * @param barcodeValidator the validator that validates the value of a barcode.
 */
@Composable
public fun FioriBarcodeScannerTextField(
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  readOnlyMaxLines: Int = Int.MAX_VALUE,
  textSelectable: Boolean = true,
  isError: Boolean = false,
  interactionState: FioriTextFieldInteractionState = FioriTextFieldInteractionState.INTERACTIVE,
  content: FioriTextFieldContent? = FioriTextFieldContent(),
  leadingIcon: FioriTextFieldIcon? = null,
  trailingIcon: FioriTextFieldIcon? = null,
  colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
  textStyles: FioriTextFieldTextStyles = FioriTextFieldDefaults.textStyles(),
  styles: FioriTextFieldStyles = FioriTextFieldDefaults.styles(),
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  useAlternativeIcon: Boolean = false,
  barcodeValidator: BarcodeValidator? = null,
  hyperlink: AssociatedHyperlink = AssociatedHyperlink.Builder().build(),
  overlayConfig: OverlayConfig = OverlayConfig.Builder().build(),
  barcodeConfig: BarcodeConfig = BarcodeConfig.Builder().build()
) {
  val fioriBarcodeScannerManager = LocalFioriBarcodeScannerManager.current
  val context = LocalContext.current

  // Left null until the laser or camera branch below assigns it.
  var onTrailingClick: (() -> Unit)? = null

  // Seeded from the manager. On the laser path it is overwritten on every composition from the
  // laser state.
  val useCamera = remember { mutableStateOf(fioriBarcodeScannerManager.alwaysUseCamera) }
  var showBarcodeScanner = remember { mutableStateOf(false) }
  var delayLaserEnabled = remember { mutableStateOf(false) }
  var laserEnabled = remember { mutableStateOf(false) }
  if (!fioriBarcodeScannerManager.alwaysUseCamera) {
    // Remembered so the same key, from 0 until Int.MAX_VALUE, is passed to startService on every
    // resume of this field.
    val random = remember { Random.nextInt(0, Int.MAX_VALUE) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old one is
    // removed in onDispose.
    DisposableEffect(lifecycleOwner) {
      val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && enabled) {
          FioriLaserScannerServiceManager.getInstance()
            .registerService(
              context,
              { result ->
                fioriBarcodeScannerManager.resultListener?.invoke(result)
                // Laser results go to both manager listeners. They do not go through the validator
                // or onValueChange here, and no barcode object exists for them, hence the null.
                fioriBarcodeScannerManager.scanResultListener?.onResult(result, null)
              },
              fioriBarcodeScannerManager.intentOutputAction
            )
          FioriLaserScannerServiceManager.getInstance()
            .startService(context, random.toString() to
              onStateChangedListener {
                // While the camera dialog is open, the reported state is not applied, so the field
                // does not switch scanners mid-scan. Only a flag is recorded. Closing the dialog
                // then turns the laser on if it was last reported enabled.
                if (showBarcodeScanner.value) {
                  delayLaserEnabled.value = it
                } else {
                  laserEnabled.value = it
                }
              })
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
          FioriLaserScannerServiceManager.getInstance().unregisterService(context)
        }
      }
      lifecycleOwner.lifecycle.addObserver(observer)
      onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The camera is used exactly when the laser is not enabled.
    useCamera.value = !laserEnabled.value

    if (laserEnabled.value) {
      // With the laser active, the caller's own trailing click runs first, then a laser scan is
      // requested. Its result passes through the validator before reaching onValueChange.
      onTrailingClick = {
        trailingIcon?.onClick?.invoke()
        FioriLaserScannerServiceManager.getInstance().requestScan(
          context = context,
          barcodeScanCallback(barcodeValidator, onValueChange)
        )
      }
    }
  }

  if (useCamera.value) {
    // This sets the flag on the caller's config object, so one detection is enough to fill the
    // field.
    barcodeConfig.supportMultiMode = false
    // This replaces any laser click set above, so the trailing icon opens the camera dialog.
    onTrailingClick = { trailingIcon?.onClick?.invoke(); showBarcodeScanner.value = true }
    if (showBarcodeScanner.value) {
      FioriBarcodeScannerDialog(
        displayDialog = showBarcodeScanner.value,
        onDismissRequest = {
          showBarcodeScanner.value = false
          if (delayLaserEnabled.value) {
            laserEnabled.value = true
            delayLaserEnabled.value = false
          }
        },
        barcodeValidator = barcodeValidator,
        dialogConfig = overlayConfig,
        hyperlink = hyperlink,
        barcodeConfig = barcodeConfig,
        detectorListener = object : OnMultiBarCodeDetectorListener {
          override fun onBarcodeDetected(barcode: Barcode) {
            // A barcode without a raw value is ignored.
            val rawValue = barcode.rawValue ?: return
            // Closing on the first detection mirrors onDismiss, including applying a laser state
            // change deferred while the dialog was open.
            showBarcodeScanner.value = false
            if (delayLaserEnabled.value) {
              laserEnabled.value = true
              delayLaserEnabled.value = false
            }
            // The cursor is put at the end, e.g. "12345" gives TextRange(5, 5).
            onValueChange(TextFieldValue(rawValue,
              TextRange(rawValue.length, rawValue.length)
            ))
          }
        }
      )
    }
  }

  // The caller's trailing icon only supplies the image. Its click is replaced by onTrailingClick,
  // and the caller's own onClick is invoked from the scan paths instead.
  val icon = trailingIcon?.let {
    // Only resource and bitmap icons are rebuilt. Any other type, or a missing resId or bitmap,
    // yields null and falls through to the default barcode icon below, as does a null
    // trailingIcon.
    return@let when (it.data.iconType) {
      IconType.RESOURCE -> {
        if (it.data.resId != null) {
          FioriTextFieldIcon(
            icon = FioriIcon(
              resId = it.data.resId, contentDescription = it.data.contentDescription),
            onClick = onTrailingClick
          )
        } else {
          null
        }
      }
      IconType.BITMAP -> {
        if (it.data.bitmap != null) {
          FioriTextFieldIcon(
            icon = FioriIcon(
              bitmap = it.data.bitmap!!, contentDescription = it.data.contentDescription),
            onClick = onTrailingClick
          )
        } else {
          null
        }
      }
      else -> {
        null
      }
    }
  } ?: if (!useAlternativeIcon) {
    // The built-in icons get the same scanner click as a custom icon would.
    getDefaultBarcodeTrailingIcon(onTrailingClick)
  } else {
    getAlternativeBarcodeTrailingIcon(onTrailingClick)
  }

  // The computed icon is passed instead of the caller's trailingIcon, so the scanner click is what
  // the field uses.
  FioriSimpleTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    enabled = enabled,
    readOnly = readOnly,
    readOnlyMaxLines = readOnlyMaxLines,
    textSelectable = textSelectable,
    isError = isError,
    interactionState = interactionState,
    content = content ?: FioriTextFieldContent(),
    leadingIcon = leadingIcon,
    trailingIcon = icon,
    colors = colors,
    textStyles = textStyles,
    styles = styles,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    visualTransformation = visualTransformation,
    interactionSource = interactionSource
  )
}

@GeneratedOrTest
@Composable
private fun PreviewBarcodeScanner() {
  FioriHorizonTheme {
    FioriBarcodeScannerTextField(
      value = "",
      onValueChange = {},
      content = FioriTextFieldContent(placeholder = "Barcode Text")
    )
  }
}

@GeneratedOrTest
@Composable
private fun PreviewAlternativeIconBarcodeScanner() {
  FioriHorizonTheme {
    FioriBarcodeScannerTextField(
      value = "",
      onValueChange = {},
      content = FioriTextFieldContent(placeholder = "Barcode Text"),
      useAlternativeIcon = true
    )
  }
}
