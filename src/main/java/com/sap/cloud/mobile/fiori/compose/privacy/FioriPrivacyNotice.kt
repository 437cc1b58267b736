package com.sap.cloud.mobile.fiori.compose.privacy

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.LayoutDirection
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialog
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogColors
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogDefaults
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogStyles
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.LocalFioriLogo
import com.sap.cloud.mobile.permission.request.tracker.PermissionRequestTracker

/**
 * UI tests find the dialog, image and logo nodes by these tags.
 */
const val PRIVACY_NOTICE_DIALOG_TEST_TAG = "Test_Privacy_Dialog"
const val PRIVACY_NOTICE_IMAGE_TEST_TAG = "Test_Privacy_Image"
const val PRIVACY_NOTICE_LOGO_TEST_TAG = "Test_Privacy_Logo"

/**
 * Platform supports the following types:
 *   - [FioriPrivacyNoticeType.CUSTOM] - Custom privacy type, allows user to provide permission, title and description strings
 *   - [FioriPrivacyNoticeType.CAMERA] - Access Camera - Photos cannot be taken without permission
 *   - [FioriPrivacyNoticeType.LOCATION] - Access Location - Your location cannot be accessed without permission
 *   - [FioriPrivacyNoticeType.CALENDAR] - Access Calendar - Your calendar cannot be read without permission
 *   - [FioriPrivacyNoticeType.STORAGE] - Access Photos - Photos cannot be accessed without permission
 *   - [FioriPrivacyNoticeType.NOTIFICATIONS] - Push Notifications - Notifications cannot be pushed to you without permission
 *
 * onResult will be invoked after user responds to permissions request
 * If [FioriPrivacyNoticeType.NOTIFICATIONS] is specified, onResult is not invoked; instead an Intent to open
 * the app's settings page will be launched when user clicks "Next"
 *
 * @param modifier Modifier for the [FioriPrivacyNotice]
 * @param type The type of privacy notice, platform supports custom type as well as common permissions - Camera, location,
 *             calendar, storage and notifications
 * @param onResult Callback to handle completion of permissions request, does not apply to [FioriPrivacyNoticeType.NOTIFICATIONS]
 *                 as this is not a user action.
 * @param colors Optional theme provided colors
 * @param textStyles Optional theme provided textStyles
 * @param styles Optional theme provided styles
 */
@Composable
fun FioriPrivacyNotice(
    modifier: Modifier = Modifier,
    type: FioriPrivacyNoticeType,
    onResult: (Boolean) -> Unit = {},
    colors: FioriPrivacyNoticeColors = FioriPrivacyNoticeDefaults.colors(),
    textStyles: FioriPrivacyNoticeTextStyles = FioriPrivacyNoticeDefaults.textStyles(),
    styles: FioriPrivacyNoticeStyles = FioriPrivacyNoticeDefaults.styles()
) {
    // This is null for any type without a branch in getPrivacyNoticeSettings, including CUSTOM,
    // and then nothing is drawn. CUSTOM needs the overload that takes settings.
    val settings = getPrivacyNoticeSettings(type)
    if (settings != null) {
        FioriPrivacyNotice(
            modifier = modifier,
            settings = settings,
            onResult = onResult,
            colors = colors,
            textStyles = textStyles,
            styles = styles
        )
    }
}

/**
 * It is recommended to not show this screen for permissions your app already has.
 * Use FioriPrivacyNoticeDialog if need be
 *
 * Note that the behavior of the dialog is different from this Composable when it comes to handling permissions
 * FioriPrivacyNotice displays composable screen to request permissions
 * Permission request dialog system will be invoked from this screen when user clicks "Next"
 * onResult will be invoked after user responds to permissions request
 *
 * Platform supports the following types:
 *   - [FioriPrivacyNoticeType.CUSTOM] - Custom privacy type, allows user to provide permission, title and description strings
 *   - [FioriPrivacyNoticeType.CAMERA] - Access Camera - Photos cannot be taken without permission
 *   - [FioriPrivacyNoticeType.LOCATION] - Access Location - Your location cannot be accessed without permission
 *   - [FioriPrivacyNoticeType.CALENDAR] - Access Calendar - Your calendar cannot be read without permission
 *   - [FioriPrivacyNoticeType.STORAGE] - Access Photos - Photos cannot be accessed without permission
 *   - [FioriPrivacyNoticeType.NOTIFICATIONS] - Push Notifications - Notifications cannot be pushed to you without permission
 *
 * onResult callback will be called after user responds to OS alert
 * If [FioriPrivacyNoticeType.NOTIFICATIONS] is specified, onResult is not called; the app's settings page is opened
 *    when user clicks "Next" since this is not a permission that is requested directly from the user
 *
 * @param modifier Modifier for the [FioriPrivacyNotice]
 * @param settings Privacy notice settings
 * @param onResult Callback to handle completion of permissions request, does not apply to [FioriPrivacyNoticeType.NOTIFICATIONS]
 * @param colors Optional theme provided colors
 * @param textStyles Optional theme provided textStyles
 * @param styles Optional theme provided styles
 */
@Composable
fun FioriPrivacyNotice(
    modifier: Modifier = Modifier,
    settings: FioriPrivacyNoticeSettings,
    onResult: (Boolean) -> Unit = {},
    colors: FioriPrivacyNoticeColors = FioriPrivacyNoticeDefaults.colors(),
    textStyles: FioriPrivacyNoticeTextStyles = FioriPrivacyNoticeDefaults.textStyles(),
    styles: FioriPrivacyNoticeStyles = FioriPrivacyNoticeDefaults.styles()
) {
    // Only CUSTOM must carry its own permission; the predefined types get a default from
    // getPrivacyNoticeSettings. This throws during composition, not on click.
    if (settings.type == FioriPrivacyNoticeType.CUSTOM && settings.permission.isEmpty()) {
        throw IllegalArgumentException("Settings:Permissions cannot be empty for custom type")
    }

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Logo
        Spacer(modifier = Modifier.height(styles.logoTopSpace().value))
        Box(modifier = Modifier
            .height(styles.logoHeight().value)
            .width(styles.logoWidth().value)
        ) {
            Image(
                painter = if (settings.logoImgId != null) painterResource(id = settings.logoImgId!!) else LocalFioriLogo.current.painter, //default logo
                contentDescription = settings.logoImgDesc ?: stringResource(R.string.privacy_notice_sap_logo_content_description),
                modifier = Modifier
                    .fillMaxSize()
                    .testTag(PRIVACY_NOTICE_LOGO_TEST_TAG)
            )
        }

        //Optional icon/image
        if (settings.imgId != null) {
            Spacer(modifier = Modifier.height(styles.imageTopSpace().value))
            // Drawn only when imgId is set; a missing imgDesc becomes an empty content
            // description.
            Image(
                painter = painterResource(id = settings.imgId!!),
                contentDescription = settings.imgDesc ?: "",
                modifier = Modifier
                    .testTag(PRIVACY_NOTICE_IMAGE_TEST_TAG)
                    .width(styles.imageWidth().value)
                    .height(styles.imageHeight().value)
            )
        }

        //Title
        Spacer(modifier = Modifier.height(styles.titleTopSpace().value))
        // The title uses a minimum height so long titles can grow. The description below uses a
        // fixed height instead.
        Text(text = settings.title,
            modifier = Modifier
                .heightIn(min = styles.titleHeight().value)
                .padding(
                    start = styles.titlePaddings().value.calculateStartPadding(LayoutDirection.Ltr),
                    end = styles.titlePaddings().value.calculateEndPadding(LayoutDirection.Ltr)
                ),
            color = colors.titleColor().value,
            style = textStyles.titleTextStyle().value)

        //Description
        if (settings.description != null) {
            Spacer(modifier = Modifier.height(styles.descriptionTopSpace().value))
            Text(text = settings.description!!,
                modifier = Modifier
                    .height(styles.descriptionHeight().value)
                    .padding(
                        start = styles.descriptionPaddings().value.calculateStartPadding(LayoutDirection.Ltr),
                        end = styles.descriptionPaddings().value.calculateEndPadding(LayoutDirection.Ltr)
                    ),
                color = colors.descriptionColor().value,
                style = textStyles.descriptionTextStyle().value)
        }

        //Next button
        Spacer(modifier = Modifier.height(styles.buttonTopSpace().value))

        // The launcher is registered during composition, before the button, because it cannot be
        // created inside onClick. remember(onResult) keeps the result lambda stable until a
        // different onResult is passed.
        val requestPermissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = remember(onResult) {
                { result: Map<String, @JvmSuppressWildcards Boolean> ->
                    if (result.values.isNotEmpty()) {
                        // reduce throws on an empty collection, so the isNotEmpty check comes
                        // first. The result is true only when every returned permission was
                        // granted; launch passes one permission, so the map normally holds one
                        // entry. If the request returns no entries, onResult is never called.
                        onResult(result.values.reduce { acc, b -> acc && b })
                    }
                }
            }
        )

        val context = LocalContext.current
        // The key-less remember is enough because the package name does not change while the app
        // runs.
        val intent = remember { // For notifications the user is sent to the app's settings page to enable them
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)
            )
        }

        FioriFilledButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(styles.buttonHeight().value)
                .padding(
                    start = styles.buttonPaddings().value.calculateStartPadding(LayoutDirection.Ltr),
                    end = styles.buttonPaddings().value.calculateEndPadding(LayoutDirection.Ltr)
                ),
            content = FioriButtonContent(settings.buttonText ?: stringResource(R.string.privacy_notice_next_button)),
            colors = colors.buttonColors(),
            textStyles = textStyles.buttonTextStyles(),
            onClick = {
                if (settings.type == FioriPrivacyNoticeType.NOTIFICATIONS) {
                    // NOTIFICATIONS opens the app's settings page instead. It neither touches the
                    // request tracker nor calls onResult.
                    context.startActivity(intent)
                } else {
                    // The count is recorded on every click, before the system dialog appears,
                    // whether the user later grants or denies.
                    PermissionRequestTracker.incrementPermissionRequestCount(context, settings.permission)
                    requestPermissionLauncher.launch(arrayOf(settings.permission))
                }
            })
    }
}

@Composable
internal fun getPrivacyNoticeSettings(type: FioriPrivacyNoticeType): FioriPrivacyNoticeSettings? {
    // A permission already set on the type wins over the Manifest default below.
    return when (type) {
        FioriPrivacyNoticeType.CAMERA -> FioriPrivacyNoticeSettings(
            type = type,
            permission = type.permission ?: Manifest.permission.CAMERA,
            title = stringResource(R.string.privacy_notice_camera_title),
            description = stringResource(R.string.privacy_notice_camera_description),
            imgId = com.sap.cloud.mobile.fiori.compose.R.drawable.ic_privacy_camera,
            imgDesc = stringResource(R.string.privacy_notice_icon_content_description))
        // Defaults to coarse location, not fine location.
        FioriPrivacyNoticeType.LOCATION -> FioriPrivacyNoticeSettings(
            type = type,
            permission = type.permission ?: Manifest.permission.ACCESS_COARSE_LOCATION,
            title = stringResource(R.string.privacy_notice_location_title),
            description = stringResource(R.string.privacy_notice_location_description),
            imgId = R.drawable.ic_privacy_location,
            imgDesc = stringResource(R.string.privacy_notice_icon_content_description))
        FioriPrivacyNoticeType.CALENDAR -> FioriPrivacyNoticeSettings(
            type = type,
            permission = type.permission ?: Manifest.permission.READ_CALENDAR,
            title = stringResource(R.string.privacy_notice_calendar_title),
            description = stringResource(R.string.privacy_notice_calendar_description),
            imgId = R.drawable.ic_privacy_calendar,
            imgDesc = stringResource(R.string.privacy_notice_icon_content_description))
        FioriPrivacyNoticeType.STORAGE -> FioriPrivacyNoticeSettings(
            type = type,
            permission = type.permission ?: Manifest.permission.READ_EXTERNAL_STORAGE,
            title = stringResource(R.string.privacy_notice_photos_title),
            description = stringResource(R.string.privacy_notice_photos_description),
            imgId = R.drawable.ic_privacy_photos,
            imgDesc = stringResource(R.string.privacy_notice_icon_content_description))
        // NOTIFICATIONS falls back to an empty permission because the click handler sends the user
        // to app settings and never requests it.
        FioriPrivacyNoticeType.NOTIFICATIONS -> FioriPrivacyNoticeSettings(
            type = type,
            permission = type.permission ?: "",
            title = stringResource(R.string.privacy_notice_notifications_title),
            description = stringResource(R.string.privacy_notice_notifications_description),
            imgId = R.drawable.ic_privacy_notifications,
            imgDesc = stringResource(R.string.privacy_notice_icon_content_description))
        else -> null
    }
}

/**
 * It is recommended to not show this dialog for permissions your app already has.
 * Use FioriPrivacyNotice Composable instead if need be.
 *
 * Note that the behavior of the dialog is different from FioriPrivacyNotice Composable when it comes to handling permissions
 * FioriPrivacyNoticeDialog displays custom dialog as opposed to system dialog for permissions-requests and therefore there is
 * no onResult callback for the user's choice.  Instead active permissions for the app must be verified at runtime
 * after showing dialog.  FioriPrivacyNotice Composable allows you to set up a callback to handle user request.
 *
 * When user confirms dialog, an Intent is launched to the system settings page for the app. User may then
 * choose to enable permissions or leave them disabled.
 *
 * @param modifier Modifier for the [FioriPrivacyNoticeDialog]
 * @param settings Privacy notice dialog settings
 * @param onDismiss Optional callback for when the dialog is dismissed
 * @param onPositiveClick Optional callback to notify if user confirms
 * @param onNegativeClick Optional callback to notify if user declines
 */
@Composable
fun FioriPrivacyNoticeDialog(
    modifier: Modifier = Modifier,
    settings: FioriPrivacyNoticeDialogSettings,
    onDismiss: () -> Unit = {},
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    colors: FioriAlertDialogColors = FioriAlertDialogDefaults.colors(),
    textStyles: FioriAlertDialogTextStyles = FioriAlertDialogDefaults.textStyles(),
    styles: FioriAlertDialogStyles = FioriAlertDialogDefaults.styles()
) {
    if (settings.showDialog) {
        // Same rule as FioriPrivacyNotice, checked only while the dialog is shown.
        if (settings.type == FioriPrivacyNoticeType.CUSTOM && settings.permission.isEmpty()) {
            throw IllegalArgumentException("Settings:Permissions cannot be empty for custom type")
        }
        // An explicit title always wins. CUSTOM with no title gets an empty string; other types
        // build one from the enum name, e.g. CAMERA gives "Camera".
        val title = settings.title ?:
        if (settings.type == FioriPrivacyNoticeType.CUSTOM) {
            ""
        } else {
            stringResource(R.string.privacy_notice_dialog_title, formatName(settings.type.name, true))
        }
        // The name is lowercased for use inside a sentence, e.g. LOCATION gives "location".
        val common = stringResource(R.string.privacy_notice_dialog_message, formatName(settings.type.name, false))
        // For NOTIFICATIONS the shared sentence in common is left out. CUSTOM and any other type
        // without a branch show only common.
        val message = settings.message ?: when (settings.type) {
            FioriPrivacyNoticeType.CAMERA -> stringResource(R.string.privacy_notice_dialog_camera_message) + " " + common
            FioriPrivacyNoticeType.LOCATION -> stringResource(R.string.privacy_notice_dialog_location_message) + " " + common
            FioriPrivacyNoticeType.CALENDAR -> stringResource(R.string.privacy_notice_dialog_calendar_message) + " " + common
            FioriPrivacyNoticeType.STORAGE -> stringResource(R.string.privacy_notice_dialog_photos_message) + " " + common
            FioriPrivacyNoticeType.NOTIFICATIONS -> stringResource(R.string.privacy_notice_dialog_notifications_message)
            else -> common
        }
        if (settings.permission.isNotEmpty()) {
            // This is recorded once each time the dialog is shown for a permission, not on every
            // recomposition and not on a click. An empty permission is skipped, so nothing is
            // recorded under an empty string.
            val trackerContext = LocalContext.current
            val requestCounted = rememberSaveable(settings.permission) { mutableStateOf(false) }
            LaunchedEffect(settings.permission) {
                if (!requestCounted.value) {
                    requestCounted.value = true
                    PermissionRequestTracker.incrementPermissionRequestCount(trackerContext, settings.permission)
                }
            }
        }
        val context = LocalContext.current
        val intent = remember {
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)
            )
        }
        // Confirm opens settings, then clears showDialog, then calls onPositiveClick. Decline
        // calls onNegativeClick before clearing showDialog. onDismissRequest only calls onDismiss
        // and leaves showDialog as it was. Once showDialog is false, the check above skips the
        // dialog the next time this composes.
        FioriAlertDialog(
            modifier = modifier.testTag(PRIVACY_NOTICE_DIALOG_TEST_TAG),
            title = title,
            text = message,
            confirmButtonText = settings.positiveButtonText ?: stringResource(R.string.privacy_notice_dialog_positive_button),
            dismissButtonText = settings.negativeButtonText ?: stringResource(R.string.privacy_notice_dialog_negative_button),
            onConfirmButtonClick = {
                context.startActivity(intent)
                settings.showDialog = false
                onPositiveClick()},
            onDismissButtonClick = {
                onNegativeClick()
                settings.showDialog = false},
            onDismissRequest = remember(onDismiss) { { onDismiss() } },
            colors = colors,
            textStyles = textStyles,
            styles = styles)
    }
}

/**
 * The title form uppercases the first character and lowercases the rest, e.g. "STORAGE" gives
 * "Storage"; otherwise the whole name is lowercased. An empty name makes substring(0, 1) throw in
 * the title form. Casing follows the current locale, so results can differ by language.
 */
fun formatName(name: String, isTitle: Boolean): String {
    return if (isTitle) {
        name.substring(0, 1).toUpperCase(Locale.current) + name.substring(1).toLowerCase(Locale.current)
    } else {
        name.toLowerCase(Locale.current)
    }
}
