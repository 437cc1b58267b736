/*
 * Builds the Fiori Horizon Material 3 theme for Jetpack Compose from two base palettes: a light
 * "morning" one and a dark "evening" one. Both public FioriHorizonTheme entry points delegate to
 * FioriHorizonThemeInternal. It picks a palette by the dark flag and overlays any customized
 * attributes found in LocalCustomizedFioriHorizonAttributes. From the result it derives a
 * ColorScheme and a Typography, sets the status bar color and wraps the content in MaterialTheme.
 * The dark flag, system UI controller, attributes and logo are provided through composition
 * locals, and the extension properties on MaterialTheme at the end read those locals back.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sap.cloud.mobile.fiori.compose.theme.R

/**
 * Light palette: each named argument binds one BaseColors slot to a Horizon color constant. It is
 * a top-level var, so any code may reassign it, and the reassignment reaches every later theme
 * composition. getThemeColors and FioriHorizonThemeInternal read it through duplicate() and apply
 * overrides to that returned value, not to this var directly.
 */
var fioriHorizonMorningColors = BaseColors(
    fioriColorF1 = sapHorizonRed1,
    fioriColorF2 = sapHorizonMango1,
    fioriColorT1 = sapHorizonGray5,
    fioriColorT10 = sapHorizonBaseBlack,
    fioriColorT11 = sapHorizonGray7,
    fioriColorS1 = sapHorizonGreen1,
    fioriColorS2 = sapHorizonMango1,
    fioriColorS3 = sapHorizonGreen2,
    fioriColorS8 = sapHorizonRed2,
    fioriColorS9 = sapHorizonGreen8,
    fioriColorT3 = sapHorizonGray7,
    fioriColorT6 = sapHorizonBlue712,
    sapFioriColorBorderDefault = sapHorizonTeal2,
    sapFioriColorSapBrand = sapHorizonBlue5,
    sapFioriColorLegendNeutral = sapHorizonBaseWhite,
    sapFioriColorS6 = sapHorizonBlue7,
    fioriColorS0 = sapHorizonBlue8,
    sapFioriColorChartS7 = sapHorizonBlue8,
    sapFioriColorChartS8 = sapHorizonBlue8,
    sapFioriColorS5 = sapHorizonRed716,
    fioriColorT0 = sapHorizonBlue7,
    sapFioriColorChartS13 = sapHorizonPink5,
    sapFioriColorAccent5 = sapHorizonBaseWhite,
    sapFioriColorAccent6 = sapHorizonGray7,
    sapFioriColorS2CTAdv = sapHorizonRed7,
    sapFioriColorNotificationUrgent = sapHorizonMango2,
    sapFioriColorNotificationCritical = sapHorizonGray6,
    fioriColorT13 = sapHorizonRed6,
    fioriColorF3 = sapHorizonRed7,
    sapFioriColorFioriExListCardAndRespInactiveNum = sapHorizonGray11,
    sapFioriColorFioriExListCardAndRespInactiveText = sapHorizonGray1,
    fioriColorS13 = sapHorizonBlue6,
    fioriColorS14 = sapHorizonGray7,
    fioriColorS15 = sapHorizonGray9,
    fioriColorS4DeprT = sapHorizonBaseWhite16,
    fioriColorS17 = sapHorizonGray9,
    fioriColorS18 = sapHorizonIndigo5,
    fioriColorS19 = sapHorizonIndigo8,
    fioriColorPastE = sapHorizonGray7,
    fioriColorPastI = sapHorizonMango7,
    fioriColorPastP = sapHorizonPink8,
    fioriColorChartL5Blue = sapHorizonGray9,
    fioriColorS11DeprError = sapHorizonRed7,
    fioriColorS12Cust2 = sapHorizonRaspberry2,
    fioriColorS21CTAInt = sapHorizonBaseWhite,
    fioriColorS22FacebookB = sapHorizonBlue708,
    fioriColorS23WhatsappG = sapHorizonMango8,
    fioriColorS24MsTeamsP = sapHorizonBaseWhite,
    fioriColorT14 = sapHorizonGray6,
    fioriColorS25LogoIn = sapHorizonGray7,
    fioriColorS26VisualCheck = sapHorizonGray1,
    fioriColorS27VisualLock = sapHorizonPink2,
    fioriColorS28VisualLit = sapHorizonGray2,
    sapFioriColorSemanticPositive = sapHorizonGreen716,
    fioriColorS4DeprE = sapHorizonGray6,
    fioriColorS5 = sapHorizonBlue7,
    fioriColorS6 = sapHorizonBaseWhite,
    fioriColorS7 = sapHorizonRaspberry8,
    fioriColorS8DeprN = sapHorizonGray6,
    fioriColorS9DeprI = sapHorizonPink8,
    fioriColorS10Team = sapHorizonGray6,
    fioriColorS11Pos = sapHorizonGreen6,
    fioriColorS12Cust1 = sapHorizonBlue728,
    fioriColorS20TwitterC = sapHorizonGreen1,
    sapFioriColorAccent2 = sapHorizonRed8,
    sapFioriColorDeemphasized1 = sapHorizonGray3,
    sapFioriColorFioriExListCardAndResBorder = sapHorizonBlue7,
    sapFioriColorFioriExListCardAndRespEventNum = sapHorizonRed1,
    sapFioriColorFioriExtMenuCellBackground = sapHorizonBlue6,
    sapFioriColorDefault2Pressed = sapHorizonGray1,
    sapFioriColorDeemphasized2 = sapHorizonBlue2,
    fioriColorChartL3 = sapHorizonBlue1,
    fioriColorChartL2 = sapHorizonIndigo6,
    fioriColorPastT = sapHorizonTeal7,
    sapFioriColorSemanticNeutral = sapHorizonGreen7,
    sapFioriColorFioriExtListItemHoverBackground = sapHorizonIndigo2,
    fioriColorChartL1 = sapHorizonGray5,
    sapFioriColorS3CTAdv = sapHorizonMango7,
    sapFioriColorS1CTAdv = sapHorizonRed5,
    sapFioriColorNotificationNeutral = sapHorizonBlue7,
    sapFioriColorNotificationEmpty = sapHorizonGray8,
    sapFioriColorFioriExListCardAndInactiveNum = sapHorizonIndigo7,
    sapFioriColorFioriExtSwipeBackground = sapHorizonMango716,
    sapFioriColorFioriExtSwipeText = sapHorizonPink6,
    fioriColorPastOT = sapHorizonMango7,
    fioriColorPastN = sapHorizonBlue6,
    fioriColorPastL = sapHorizonBaseWhite,
    fioriColorLinkInvert = sapHorizonTeal8,
    fioriColorT2 = sapHorizonGray9,
    fioriColorT12 = sapHorizonGray516,
    sapFioriColorSemanticInformative = sapHorizonGreen7,
    fioriColorS16 = sapHorizonBlue1,
    fioriColorS16DeprA = sapHorizonGray6,
    sapFioriColorFioriActionBusy = sapHorizonBlue7,
)

/**
 * Dark palette, filling the same slots as the morning palette. Some slots use the same constant in
 * both palettes, so they look the same in both modes: for example fioriColorT1 is sapHorizonGray5,
 * sapFioriColorS5 is sapHorizonRed716 and fioriColorT12 is sapHorizonGray516 in each.
 */
var fioriHorizonEveningColors = BaseColors(
    fioriColorF1 = sapHorizonRed11,
    fioriColorF2 = sapHorizonMango11,
    fioriColorT1 = sapHorizonGray5,
    fioriColorT10 = sapHorizonBaseWhite,
    fioriColorT11 = sapHorizonGray3,
    fioriColorS1 = sapHorizonGreen11,
    fioriColorS2 = sapHorizonMango11,
    fioriColorS3 = sapHorizonGreen9,
    fioriColorS8 = sapHorizonRed9,
    fioriColorS9 = sapHorizonGreen3,
    fioriColorT3 = sapHorizonGray3,
    fioriColorT6 = sapHorizonBlue712,
    sapFioriColorBorderDefault = sapHorizonTeal9,
    sapFioriColorSapBrand = sapHorizonBlue6,
    sapFioriColorLegendNeutral = sapFioriAndroidOffBlack,
    sapFioriColorS6 = sapHorizonBlue5,
    fioriColorS0 = sapHorizonBlue4,
    sapFioriColorChartS7 = sapHorizonBlue7,
    sapFioriColorChartS8 = sapHorizonBlue3,
    sapFioriColorS5 = sapHorizonRed716,
    fioriColorT0 = sapHorizonBlue5,
    sapFioriColorChartS13 = sapHorizonPink4,
    sapFioriColorAccent5 = sapFioriAndroidOffBlack,
    sapFioriColorAccent6 = sapHorizonGray3,
    sapFioriColorS2CTAdv = sapHorizonRed5,
    sapFioriColorNotificationUrgent = sapHorizonMango9,
    sapFioriColorNotificationCritical = sapHorizonGray5,
    fioriColorT13 = sapHorizonRed5,
    fioriColorF3 = sapHorizonRed5,
    sapFioriColorFioriExListCardAndRespInactiveNum = sapHorizonBaseWhite,
    sapFioriColorFioriExListCardAndRespInactiveText = sapHorizonGray11,
    fioriColorS13 = sapHorizonBlue7,
    fioriColorS14 = sapHorizonGray5,
    fioriColorS15 = sapHorizonGray1,
    fioriColorS4DeprT = sapHorizonBaseWhite16,
    fioriColorS17 = sapHorizonGray1,
    fioriColorS18 = sapHorizonIndigo4,
    fioriColorS19 = sapHorizonIndigo3,
    fioriColorPastE = sapHorizonGray3,
    fioriColorPastI = sapHorizonMango6,
    fioriColorPastP = sapHorizonPink7,
    fioriColorChartL5Blue = sapHorizonGray1,
    fioriColorS11DeprError = sapHorizonRed5,
    fioriColorS12Cust2 = sapHorizonRaspberry9,
    fioriColorS21CTAInt = sapFioriAndroidOffBlack,
    fioriColorS22FacebookB = sapHorizonBlue520,
    fioriColorS23WhatsappG = sapHorizonMango3,
    fioriColorS24MsTeamsP = sapHorizonBaseBlack,
    fioriColorT14 = sapHorizonGray4,
    fioriColorS25LogoIn = sapHorizonGray5,
    fioriColorS26VisualCheck = sapHorizonGray11,
    fioriColorS27VisualLock = sapHorizonPink9,
    fioriColorS28VisualLit = sapHorizonGray9,
    sapFioriColorSemanticPositive = sapHorizonGreen716,
    fioriColorS4DeprE = sapHorizonGray4,
    fioriColorS5 = sapHorizonBlue5,
    fioriColorS6 = sapFioriAndroidOverlay,
    fioriColorS7 = sapHorizonRaspberry3,
    fioriColorS8DeprN = sapHorizonGray4,
    fioriColorS9DeprI = sapHorizonPink3,
    fioriColorS10Team = sapHorizonGray4,
    fioriColorS11Pos = sapHorizonGreen5,
    fioriColorS12Cust1 = sapHorizonBlue536,
    fioriColorS20TwitterC = sapHorizonGreen11,
    sapFioriColorAccent2 = sapHorizonRed3,
    sapFioriColorDeemphasized1 = sapHorizonGray650,
    sapFioriColorFioriExListCardAndResBorder = sapHorizonBlue5,
    sapFioriColorFioriExListCardAndRespEventNum = sapHorizonRed11,
    sapFioriColorFioriExtMenuCellBackground = sapHorizonBlue7,
    sapFioriColorDefault2Pressed = sapHorizonGray620,
    sapFioriColorDeemphasized2 = sapHorizonBlue9,
    fioriColorChartL3 = sapHorizonBlue11,
    fioriColorChartL2 = sapHorizonIndigo6,
    fioriColorPastT = sapHorizonTeal6,
    sapFioriColorSemanticNeutral = sapHorizonGreen5,
    sapFioriColorFioriExtListItemHoverBackground = sapHorizonIndigo9,
    fioriColorChartL1 = sapHorizonGray9,
    sapFioriColorS3CTAdv = sapHorizonMango5,
    sapFioriColorS1CTAdv = sapHorizonRed6,
    sapFioriColorNotificationNeutral = sapHorizonBlue5,
    sapFioriColorNotificationEmpty = sapHorizonGray3,
    sapFioriColorFioriExListCardAndInactiveNum = sapHorizonIndigo6,
    sapFioriColorFioriExtSwipeBackground = sapHorizonMango716,
    sapFioriColorFioriExtSwipeText = sapHorizonPink4,
    fioriColorPastOT = sapHorizonMango5,
    fioriColorPastN = sapHorizonBlue5,
    fioriColorPastL = sapHorizonGray11,
    fioriColorLinkInvert = sapHorizonTeal3,
    fioriColorT2 = sapHorizonGray1,
    fioriColorT12 = sapHorizonGray516,
    sapFioriColorSemanticInformative = sapHorizonGreen5,
    fioriColorS16 = sapHorizonBlue11,
    fioriColorS16DeprA = sapHorizonGray5,
    sapFioriColorFioriActionBusy = sapHorizonBlue5,
)

/**
 * Static composition locals: when a provider changes its value, the whole subtree under it
 * recomposes instead of only the readers. Outside any provider, each lambda supplies a fallback
 * from its matching default factory. This one carries the BaseAttributes built by
 * FioriHorizonThemeInternal.
 */
val LocalFioriHorizonAttributes = staticCompositionLocalOf { defaultFioriHorizonAttributes() }
/**
 * Holds the dark flag passed to FioriHorizonThemeInternal; read back through
 * isUnderFioriDarkTheme.
 */
val LocalIsDarkTheme = staticCompositionLocalOf { defaultIsDarkTheme() }
/**
 * Read, not provided, in this file: if an outer provider sets baseAttributes, getThemeColors and
 * FioriHorizonThemeInternal copy those values over the chosen palette.
 */
val LocalCustomizedFioriHorizonAttributes = staticCompositionLocalOf { defaultCustomizedFioriHorizonAttributes() }
/**
 * Provided with the controller from rememberSystemUiController, so content can reach it through
 * MaterialTheme.systemUiController.
 */
val LocalSystemUiController = staticCompositionLocalOf { defaultSystemUiController() }

/**
 * Gets the colors of a theme
 */
@Composable
fun getThemeColors(darkTheme: Boolean = false): ColorScheme {
    // Both branches follow the same steps: take the palette for the mode, overlay customized
    // baseAttributes if any, then map palette properties onto Material slots. They differ only in
    // the palette used and in darkColorScheme versus lightColorScheme. Because this reads
    // LocalCustomizedFioriHorizonAttributes.current, the result depends on where it is called in
    // the composition.
    when (darkTheme) {
        true -> {
            // Despite its name, morningColors holds the duplicated evening palette in this branch.
            val morningColors = fioriHorizonEveningColors.duplicate()
            // Overrides apply only when baseAttributes is non-null; otherwise the palette values
            // are used unchanged.
            LocalCustomizedFioriHorizonAttributes.current.baseAttributes?.let { morningColors.copyFrom(it) }

            // Several Material slots share one source: primary, surface and surfaceVariant all
            // take sapFioriColorS1, and tertiary repeats secondary. Material slots not named here
            // keep darkColorScheme's own defaults.
            return darkColorScheme(
                primary = morningColors.sapFioriColorS1,
                onPrimary = morningColors.sapFioriColorT1,
                primaryContainer = morningColors.sapFioriColorS4,
                onPrimaryContainer = morningColors.sapFioriColorT4,
                inversePrimary = morningColors.sapFioriColorS3,
                secondary = morningColors.sapFioriColorS2,
                onSecondary = morningColors.sapFioriColorT5,
                secondaryContainer = morningColors.sapFioriColorAccent6,
                onSecondaryContainer = morningColors.sapFioriColorT3,
                tertiary = morningColors.sapFioriColorS2,
                onTertiary = morningColors.sapFioriColorT5,
                tertiaryContainer = morningColors.sapFioriColorAccent6,
                onTertiaryContainer = morningColors.sapFioriColorT3,
                background = morningColors.sapFioriColorS0,
                onBackground = morningColors.sapFioriColorT1,
                surface = morningColors.sapFioriColorS1,
                onSurface = morningColors.sapFioriColorT1,
                surfaceVariant = morningColors.sapFioriColorS1,
                onSurfaceVariant = morningColors.sapFioriColorT1,
                surfaceTint = morningColors.elevationOverlayColor,
                inverseSurface = morningColors.sapFioriColorS2,
                error = morningColors.sapFioriColorSemanticNegative,
                onError = morningColors.sapFioriColorT5,
                errorContainer = morningColors.sapFioriColorAccent14,
                onErrorContainer = morningColors.sapFioriColorAccent5,
                outline = morningColors.sapFioriColorBorderDefault,
            )
        }
        else -> {
            // Light branch: same steps as the dark one, but starting from the morning palette.
            val morningColors = fioriHorizonMorningColors.duplicate()
            LocalCustomizedFioriHorizonAttributes.current.baseAttributes?.let { morningColors.copyFrom(it) }

            // The mapping must stay line-for-line identical to the dark branch so both modes
            // assign the same palette properties to the same Material slots.
            return lightColorScheme(
                primary = morningColors.sapFioriColorS1,
                onPrimary = morningColors.sapFioriColorT1,
                primaryContainer = morningColors.sapFioriColorS4,
                onPrimaryContainer = morningColors.sapFioriColorT4,
                inversePrimary = morningColors.sapFioriColorS3,
                secondary = morningColors.sapFioriColorS2,
                onSecondary = morningColors.sapFioriColorT5,
                secondaryContainer = morningColors.sapFioriColorAccent6,
                onSecondaryContainer = morningColors.sapFioriColorT3,
                tertiary = morningColors.sapFioriColorS2,
                onTertiary = morningColors.sapFioriColorT5,
                tertiaryContainer = morningColors.sapFioriColorAccent6,
                onTertiaryContainer = morningColors.sapFioriColorT3,
                background = morningColors.sapFioriColorS0,
                onBackground = morningColors.sapFioriColorT1,
                surface = morningColors.sapFioriColorS1,
                onSurface = morningColors.sapFioriColorT1,
                surfaceVariant = morningColors.sapFioriColorS1,
                onSurfaceVariant = morningColors.sapFioriColorT1,
                surfaceTint = morningColors.elevationOverlayColor,
                inverseSurface = morningColors.sapFioriColorS2,
                error = morningColors.sapFioriColorSemanticNegative,
                onError = morningColors.sapFioriColorT5,
                errorContainer = morningColors.sapFioriColorAccent14,
                onErrorContainer = morningColors.sapFioriColorAccent5,
                outline = morningColors.sapFioriColorBorderDefault,
            )
        }
    }
}

/** Fiori Horizon theme.
 *
 * @param colors [color scheme][androidx.compose.material3.ColorScheme] for the material theme content.
 * @param typography [typography][androidx.compose.material3.Typography] for the material theme content.
 * @param shapes for the material theme content.
 * @param content to show.
 */
@Composable
fun FioriHorizonTheme(
    colors: ColorScheme?,
    typography: Typography?,
    shapes: Shapes?,
    content: @Composable () -> Unit
) {
    // This overload always follows the system dark setting and takes no flag. A null colors,
    // typography or shapes argument keeps the value the theme derives itself.
    FioriHorizonThemeInternal(colors, typography, shapes, isSystemInDarkTheme(), content)
}

/**
 * Fiori Horizon theme.
 */
@Composable
fun FioriHorizonTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // This overload passes no overrides: colors, typography and shapes default to null, so the
    // theme's derived values are used.
    FioriHorizonThemeInternal(darkTheme = darkTheme, content = content)
}

/**
 * Fiori Horizon Theme internal.
 */
@Composable
private fun FioriHorizonThemeInternal(
    colors: ColorScheme? = null,
    typography: Typography? = null,
    shapes: Shapes? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Logs at debug level on every composition of the theme.
    Log.d("FioriTheme", "enter FioriHorizon theme")

    // Get MD3 theme components and Accompanist system UI controller.
    val current = MaterialTheme.typography
    // Starts from the shapes of the enclosing MaterialTheme; later replaced when the shapes
    // argument is non-null.
    var themeShapes = MaterialTheme.shapes
    // Obtains the Accompanist controller for this composition; it is provided to content and used
    // to set the status bar color.
    val controller = rememberSystemUiController()
    // Seeds the attributes built below with the palette matching darkTheme, taking the result of
    // duplicate() rather than the shared var.
    val morningColors =
        if (darkTheme) fioriHorizonEveningColors.duplicate() else fioriHorizonMorningColors.duplicate()

    // Derived color scheme; replaced later when the colors argument is non-null.
    var themeColor = getThemeColors(darkTheme)

    if (current != null && themeShapes != null) {
        // Get user settings or use default theme data
        CompositionLocalProvider(
            LocalIsDarkTheme provides darkTheme,
            LocalSystemUiController provides controller
        ) {
            // Order matters: the attributes are built from the palette, then the customized
            // overrides are copied in, then applyTheme runs, so applyTheme sees the overridden
            // values.
            val attributes = BaseAttributes(morningColors)
            LocalCustomizedFioriHorizonAttributes.current.baseAttributes?.let { attributes.copyFrom(it) }
            attributes.applyTheme()
            // Maps the fifteen text appearances from the attributes one-to-one onto the Material 3
            // Typography roles; replaced later when the typography argument is non-null.
            var themeTypography = Typography(
                displayLarge = attributes.textAppearanceDisplayLarge,
                displayMedium = attributes.textAppearanceDisplayMedium,
                displaySmall = attributes.textAppearanceDisplaySmall,
                headlineLarge = attributes.textAppearanceHeadlineLarge,
                headlineMedium = attributes.textAppearanceHeadlineMedium,
                headlineSmall = attributes.textAppearanceHeadlineSmall,
                titleLarge = attributes.textAppearanceTitleLarge,
                titleMedium = attributes.textAppearanceTitleMedium,
                titleSmall = attributes.textAppearanceTitleSmall,
                bodyLarge = attributes.textAppearanceBodyLarge,
                bodyMedium = attributes.textAppearanceBodyMedium,
                bodySmall = attributes.textAppearanceBodySmall,
                labelLarge = attributes.textAppearanceLabelLarge,
                labelMedium = attributes.textAppearanceLabelMedium,
                labelSmall = attributes.textAppearanceLabelSmall
            )
            // Provide the Fiori Horizon logo, unless a non-dummy logo is already provided.
            var logo = FioriLogo(painterResource(id = R.drawable.ic_logo))
            // Keeps an outer logo when its painter is not a DummyPainter. For example, an app that
            // already provides its own FioriLogo keeps it; if the outer logo's painter is a
            // DummyPainter, the ic_logo resource is used instead.
            if (LocalFioriLogo.current.painter !is DummyPainter) {
                logo = LocalFioriLogo.current
            }

            // Nested inside the first provider, so content sees all four locals: the dark flag,
            // the controller, the attributes and the logo.
            CompositionLocalProvider(
                LocalFioriHorizonAttributes provides attributes,
                LocalFioriLogo provides logo
            ) {
                // Caller-supplied arguments win over derived values. Each of colors, typography
                // and shapes is replaced independently, so passing only colors still uses the
                // derived typography and shapes.
                if (colors != null) {
                    themeColor = colors
                }

                if (typography != null) {
                    themeTypography = typography
                }

                if (shapes != null) {
                    themeShapes = shapes
                }

                // The explicit cast throws ClassCastException if statusBarColor is not a Color.
                val statusBarColor = attributes.statusBarColor as Color

                // Enable more specific update when state color changed.
                val setSystemBars = remember(controller, statusBarColor) {
                    {
                        // Runs only when the SideEffect below invokes the remembered lambda, never
                        // during composition itself.
                        controller.setStatusBarColor(statusBarColor)
                    }
                }

                // SideEffect runs after each successful composition. Because the lambda above is
                // remembered with controller and statusBarColor as keys, a new lambda is created
                // only when one of them changes.
                SideEffect(setSystemBars)

                // Final Material theme for the content, combining the chosen color scheme, shapes
                // and typography.
                MaterialTheme(
                    colorScheme = themeColor, shapes = themeShapes, typography = themeTypography,
                    content = content
                )
            }
        }
    }
}

/**
 * @return Fiori UI specs for the current theme
 */
val MaterialTheme.fioriHorizonAttributes: BaseAttributes
    /**
     * Returns the BaseAttributes from the nearest FioriHorizonTheme above the caller, or the
     * default attributes when there is none. ReadOnlyComposable means the getter only reads
     * composition locals.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalFioriHorizonAttributes.current

/**
 * @return true if current UI is under fiori dark theme
 * @return false if others
 */
val MaterialTheme.isUnderFioriDarkTheme: Boolean
    /**
     * True only when the nearest FioriHorizonTheme was given darkTheme = true. Outside any theme
     * it returns defaultIsDarkTheme().
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalIsDarkTheme.current

/**
 * Exposes the controller provided by FioriHorizonThemeInternal. Outside the theme it falls back to
 * defaultSystemUiController().
 */
val MaterialTheme.systemUiController: SystemUiController
    @Composable
    @ReadOnlyComposable
    get() = LocalSystemUiController.current
