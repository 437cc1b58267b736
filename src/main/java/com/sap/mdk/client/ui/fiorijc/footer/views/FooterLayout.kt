/*
 * Hosts a Jetpack Compose persistent footer inside a classic Android LinearLayout and draws it
 * from a FooterModel that carries JSON items, style class names, helper text and a press callback.
 * initialize() adds one ComposeView child and sets its content. update() either swaps the model
 * and flips recomposeToggleState to force a redraw, or rebuilds the ComposeView when the
 * composition has been marked disposed. During composition, visible items are split into action
 * slots and overflow items, and an ActionMode is picked from the counts. PopulateButton turns each
 * action item into a text, filled or tonal Fiori button, and populateOverflowItems turns overflow
 * items into menu entries; every press reports the item's Index only when its OnPress string is
 * non-empty.
 */
package com.sap.mdk.client.ui.fiorijc.footer.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.color.MaterialColors
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColor
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonFont
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButtonDefault
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonColor
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButtonDefault
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTonalButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTonalButtonDefault
import com.sap.cloud.mobile.fiori.compose.button.ui.defaultFioriButtonFont
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.footer.ActionMode
import com.sap.cloud.mobile.fiori.compose.footer.HelperText
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooterDefaults
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.mdk.client.ui.common.ImageUtil
import com.sap.mdk.client.ui.fiori.common.ImageResponseHandler
import com.sap.mdk.client.ui.fiorijc.common.isTablet
import com.sap.mdk.client.ui.fiorijc.compose.MenuItem
import com.sap.mdk.client.ui.fiorijc.compose.OverflowActionButton
import com.sap.mdk.client.ui.fiorijc.footer.models.FooterModel
import com.sap.mdk.client.ui.styling.StylingHelper
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

/**
 * initialize() must run before update() can have any visible effect, because the composable
 * content reads _model again on every recomposition.
 */
class FooterLayout:LinearLayout {

    //////////////////////////////////////////////////////////////////////////////////////
    // Footer layout view component
    //////////////////////////////////////////////////////////////////////////////////////

    private var _footerView: ComposeView? = null

    /**
     * Background color for primary buttons with negative semantic, resolved from the theme in initialize()
     */
    private var negativePrimaryButtonBgColorId: Int? = null

    /**
     * The onDispose block in the composition sets this to true, and update() reads it to choose
     * between rebuilding the ComposeView and just recomposing.
     */
    var _footerViewDisposed: Boolean = false

    /**
     * Assigned from rememberCoroutineScope() during each composition, so reading it before the
     * first composition throws UninitializedPropertyAccessException.
     */
    lateinit var _scope: CoroutineScope

    /**
     * Flipped to notify Compose to recompose the footer button panel
     */
    val recomposeToggleState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * JSON keys looked up in each footer item and in the styles objects; a key that does not match
     * exactly silently falls back to the opt* default.
     */
    private val _indexKey = "Index"
    val _visibleKey = "Visible"
    private val _stylesKey = "Styles"
    private val _titleKey = "Title"
    private val _onPressKey = "OnPress"
    private val _buttonTypeKey = "ButtonType"
    private val _semanticKey = "Semantic"
    private val _imageKey = "Image"
    private val _imagePositionKey = "ImagePosition"
    private val _enabledKey = "Enabled"
    val _fioriToolbarKey = "FioriToolbar"
    val _helperTextKey = "HelperText"
    private val _buttonKey = "Button"
    private val _fontIconValue = "fonticon"

    /**
     * Used when an item omits the key; "Leading" is also the value compared later to decide
     * whether the icon goes before the text.
     */
    private val _defaultImagePosition = "Leading"
    private val _defaultButtonType = "Text"
    private val _defaultSemantic = "Tint"


    /* Property: _model
       footer data: items, helper text, styles and callback
    */
    var _model: FooterModel = FooterModel(JSONObject(), null)
        /**
         * Changed only through initialize() and update().
         */
        private set

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Initializes the footer layout view.
     */

    fun initialize(model: FooterModel): ComposeView {
        // The model is stored before setContent so the first composition already sees the new
        // items.
        _model = model
        // Create layout container view as ComposeView and add it as child to FooterLayout
        // for setContent to apply constraints to
        _footerView = ComposeView(context)
        // The footer is added as a child so its content is measured within this layout's
        // constraints.
        addView(_footerView)

        initializeFooterView()

        // Resolves the theme's semantic-negative color attribute, falling back to the library's
        // negative text color when the theme does not define it; PopulateButton uses it only for
        // Primary buttons with Negative semantic.
        negativePrimaryButtonBgColorId = MaterialColors.getColor(context, com.sap.cloud.mobile.fiori.compose.theme.R.attr.sap_fiori_color_semantic_negative, context.resources.getColor(com.sap.cloud.mobile.fiori.compose.R.color.sap_ui_negative_text, null))

        // Non-null here because it was assigned a few lines above.
        return _footerView!!
    }

    /**
     * Update the data model associated with this footer view.
     */
    fun update(model: FooterModel) {
        // A disposed composition no longer observes recomposeToggleState, so flipping it would
        // redraw nothing; the old ComposeView is detached and a fresh one is built instead.
        if (_footerViewDisposed) {
            _footerView?.let {
                if (_footerView!!.parent != null) {
                    if (_footerView!!.parent is ViewGroup) {
                        (_footerView!!.parent as ViewGroup).removeView(_footerView)
                        _footerView = null
                    }
                }
            }
            // Clears any remaining children so that initialize() leaves exactly one ComposeView in
            // this layout.
            if (childCount > 0) {
                removeAllViews()
            }
            initialize(model)
            _footerViewDisposed = false
        } else {
            // While the composition is live, only the model changes and the existing ComposeView
            // is reused.
            _model = model
            // Flip recompose toggle value to notify Compose so it can recompose with the new layout data model
            recomposeToggleState.value = !recomposeToggleState.value
        }
    }

    fun getModel(): FooterModel {
        return _model
    }

    /**
     * Everything inside setContent runs again on each recomposition, so item partitioning,
     * ActionMode and styles are recomputed from the current _model every time.
     */
    private fun initializeFooterView() {
        _footerView!!.apply {
            setContent {
                FioriHorizonTheme(isSystemInDarkTheme()) {
                    // Stays a no-op when the model has no callback, so presses are then ignored.
                    var onItemPressed: (Int) -> Unit = {}
                    val callback = _model.getCallback()
                    if (callback != null) {
                        onItemPressed = { index -> callback.onItemPressed(index) }
                    }

                    val actionMode: ActionMode
                    val visibleActionItems: JSONArray = JSONArray()
                    val visibleOverflowItems: JSONArray = JSONArray()
                    var item: JSONObject? = null

                    val tablet = context.isTablet()
                    // Collect visible buttons & calculate the actionMode
                    // Copy the items from _model to visibleActionItems
                    var maxOptionCounts = if (tablet) 3 else 2
                    val max = _model.getItems().length()
                    for (i in 0 until max) {
                        item = _model.getItems().optJSONObject(i)
                        // Items without a Visible key count as visible.
                        if (!item!!.optBoolean(_visibleKey, true)) {
                            continue
                        }
                        if (visibleActionItems.length() < maxOptionCounts) {
                            visibleActionItems.put(item)
                        } else {
                            visibleOverflowItems.put(item)
                        }
                    }

                    // On a tablet, OpposingActions is used only with exactly two actions, no
                    // overflow and non-empty helper text, otherwise RelatedActions. On a phone
                    // with no overflow, one action gives SingleActionFillMaxWidth, two give
                    // OpposingActions and zero give RelatedActions; any overflow gives
                    // RelatedActions.
                    if (tablet) {
                        actionMode = if (visibleActionItems.length() == 2 && visibleOverflowItems.length() == 0 && _model.getHelperText().isNotEmpty()) {
                            ActionMode.OpposingActions
                        } else {
                            ActionMode.RelatedActions
                        }
                    } else {
                        when (visibleOverflowItems.length()) {
                            0 -> actionMode = when (visibleActionItems.length()) {
                                1 -> ActionMode.SingleActionFillMaxWidth
                                2 -> ActionMode.OpposingActions
                                else -> ActionMode.RelatedActions
                            }
                            else -> actionMode = ActionMode.RelatedActions
                        }
                    }

                    // Read style
                    var containerColor = PersistentFooterDefaults.colors().containerColor().value
                    // Defaults come from the footer library and are replaced only where
                    // StylingHelper returns a non-null value for the configured class.
                    var helperTextColor = PersistentFooterDefaults.colors().helperTextColor().value
                    var helperTextStyle = PersistentFooterDefaults.textStyles().helperTextStyle().value
                    val styles = _model.getStyles()
                    // The FioriToolbar style class, if present, can override only the footer's
                    // container color.
                    val toolbarClass = styles.optString(_fioriToolbarKey, "")
                    if (toolbarClass.isNotEmpty()) {
                        val backgroundColor = StylingHelper.getBackgroundColor(toolbarClass)
                        if (backgroundColor != null) {
                            containerColor = Color(backgroundColor)
                        }
                    }
                    // The HelperText class can set color, font style and size; TextStyle.plus
                    // keeps every field the override leaves unset.
                    var helperTextClass = styles.optString(_helperTextKey, "")
                    if (helperTextClass.isNotEmpty()) {
                        val color = StylingHelper.getColor(helperTextClass)
                        if (color != null) {
                            helperTextColor = Color(color)
                        }
                        val fontStyle = StylingHelper.getFontStyle(helperTextClass)
                        if (fontStyle != null) {
                            // defaultFromStyle takes a Typeface style int such as NORMAL or BOLD
                            // and returns the default family in that style.
                            val typeface = Typeface.defaultFromStyle(fontStyle)
                            val fontFamily = FontFamily(typeface)
                            helperTextStyle = helperTextStyle.plus(TextStyle(fontFamily = fontFamily))
                        }

                        val fontSize = StylingHelper.getFontSize(helperTextClass)
                        if (fontSize != null) {
                            helperTextStyle = helperTextStyle.plus(TextStyle(fontSize = fontSize.sp))
                        }
                    }
                    // item is reused as scratch storage by the slot lambdas below.
                    item = JSONObject()
                    _scope = rememberCoroutineScope()
                    // Render Footer
                    Column(
                            modifier = Modifier
                                    .fillMaxWidth()
                    ) {
                        // Builds the footer colors with the container color that may have been
                        // overridden by the toolbar style.
                        val colors = PersistentFooterDefaults.colors(containerColor)
                        PersistentFooter(
                                modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
                                primaryAction = {
                                    if (visibleActionItems.length() >= 1) {
                                        // Slot 0 always feeds the primary action, slot 1 the
                                        // secondary, and slot 2 the tertiary.
                                        item = visibleActionItems.optJSONObject(0)
                                        item?.let { PopulateButton(item = it, actionMode, onItemPressed) }
                                    }
                                },
                                actionMode = actionMode,
                                secondaryAction = {
                                    if (visibleActionItems.length() >= 2) {
                                        item = visibleActionItems.optJSONObject(1)
                                        item?.let { PopulateButton(item = it, actionMode, onItemPressed) }
                                    }
                                },
                                tertiaryAction = {
                                    if (isTablet() && visibleActionItems.length() >= 3) {
                                        // The tertiary slot checks for a tablet a second time, so
                                        // a third action renders only there.
                                        item = visibleActionItems.optJSONObject(2)
                                        item?.let { PopulateButton(item = it, actionMode, onItemPressed) }
                                    }
                                },
                                // Pass the overflow actions and a callback for when an item is pressed
                                overflowAction = {
                                    if (visibleOverflowItems.length() > 0) {
                                        // The overflow button appears only when at least one
                                        // visible item did not fit into the action slots.
                                        OverflowActionButton(
                                                items = populateOverflowItems(visibleOverflowItems, onItemPressed).toList()
                                        )
                                    }
                                },
                                helperText = {
                                    HelperText(
                                            text = _model.getHelperText(),
                                            textColor = helperTextColor,
                                            textStyle = helperTextStyle
                                    )
                                },
                                {},
                                tonalElevation = 3.dp,
                                colors = colors,
                        )

                        /**
                         * Keyed on recomposeToggleState, which update() flips to make Compose recompose the footer
                         */
                        LaunchedEffect(recomposeToggleState.value) {
                            // Do nothing.  Just to trigger recomposition
                        }
                        // The effect is keyed on the current lifecycle state, so onDispose runs
                        // both when the composition leaves and whenever that state changes; either
                        // way the flag is set.
                        val lifecycleOwner = LocalLifecycleOwner.current
                        DisposableEffect(lifecycleOwner.lifecycle.currentState) {
                            // Mark the footer view as disposed so that update() rebuilds it
                            onDispose {
                                _footerViewDisposed = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Create a list of MenuItem for Persistent Footer overflow button
     *
     * @param overflowItems The overflow items to create menu items for
     * @param onItemPressed The callback to run when selected, passes the position index
     * @return a list of MenuItems that can be used in OverflowActionButton
     */
    internal fun populateOverflowItems(overflowItems: JSONArray, onItemPressed: (Int) -> Unit): List<MenuItem> {
        // Each entry that is a JSON object becomes one MenuItem titled by its Title; entries that
        // are not objects are skipped.
        val menuItems = mutableListOf<MenuItem>()
        var item: JSONObject?
        val max = overflowItems.length()
        for (i in 0 until max) {
            item = overflowItems.optJSONObject(i)
            item?.let {
                // Index defaults to -1 when missing, and that value is passed to the callback
                // as-is.
                val index = it.optInt(_indexKey, -1)
                val title = it.optString(_titleKey, "")
                val onPress = it.optString(_onPressKey, "")
                // Clicks are ignored for items whose OnPress is empty or missing, matching the
                // guard in PopulateButton.
                menuItems.add(MenuItem(title, onClick = {
                    if (onPress.isNotEmpty()) {
                        onItemPressed(index)
                    }
                }))
            }
        }
        return menuItems
    }

    /**
     * Reads one item's JSON, resolves semantic, colors, font and icon, then renders the button
     * that matches ButtonType.
     */
    @Composable
    fun PopulateButton(item: JSONObject, actionMode: ActionMode, onItemPressed: (Int) -> Unit) {
        // Semantic mapping: Tint maps to Tint, Negative to Negative and Normal to Neutral; any
        // other string keeps Tint.
        var semanticType: FioriButtonSemanticType = FioriButtonSemanticType.Tint

        // Image data
        var buttonImg by remember { mutableStateOf<FioriIcon?>(null) }

        // Property data with defaults
        val index: Int = item.optInt(_indexKey, -1)
        val buttonType: String = item.optString(_buttonTypeKey, _defaultButtonType)
        val title: String = item.optString(_titleKey, "")
        val onPress: String = item.optString(_onPressKey, "")
        val semantic: String = item.optString(_semanticKey, _defaultSemantic)
        val image: String = item.optString(_imageKey, "")
        var imagePosition = item.optString(_imagePositionKey, _defaultImagePosition)
        val enabled = item.optBoolean(_enabledKey, true)
        val styles = item.optJSONObject(_stylesKey)

        // An explicitly empty ImagePosition is also treated as Leading; any other value places the
        // icon after the text.
        if (imagePosition.isEmpty()) {
            imagePosition = _defaultImagePosition
        }

        if (semantic == _defaultSemantic) {
            semanticType = FioriButtonSemanticType.Tint
        } else if (semantic == "Negative") {
            semanticType = FioriButtonSemanticType.Negative
        } else if (semantic == "Normal") {
            semanticType = FioriButtonSemanticType.Neutral
        }

        // Hug wrap the button content except fillMaxWidth if in single action mode
        val modifier1 = if (actionMode == ActionMode.SingleActionFillMaxWidth) {
            Modifier.fillMaxWidth()
        } else {
            Modifier
        }

        val atStart = imagePosition == _defaultImagePosition
        var buttonImgColor: Color? = null

        // Primary starts from filled defaults and Secondary from tonal defaults; any other type
        // gets filled defaults, which the Text branch never uses.
        var filledButtonColor: FioriButtonColor = if (buttonType == "Primary") {
            FioriFilledButtonDefault.color()
        } else if (buttonType == "Secondary") {
            FioriTonalButtonDefault.color()
        } else {
            FioriFilledButtonDefault.color()
        }
        var textButtonColor: FioriTextButtonColor = FioriTextButtonDefault.color()
        var font: FioriButtonFont = FioriTextButtonDefault.font()

        // Primary buttons with negative semantic default to the theme's negative color
        var backgroundColor: Int? = if (buttonType == "Primary" && semanticType == FioriButtonSemanticType.Negative) {
            negativePrimaryButtonBgColorId
        } else {
            null
        }
        var hasButtonStyle = false

        // Let styles update the defaults above
        if (styles != null) {
            val buttonStyle = styles.optString(_buttonKey, "")

            // Button style holder
            if (buttonStyle.isNotEmpty()) {
                // A style background color replaces the negative default; when neither is set,
                // backgroundColor stays null.
                if (StylingHelper.getBackgroundColor(buttonStyle) != null) {
                    backgroundColor = StylingHelper.getBackgroundColor(buttonStyle)
                }
                val color = StylingHelper.getColor(buttonStyle) // Button label text color
                // Both colors set the filled background and content; background alone sets only
                // the filled background; label color alone sets the filled content and is the only
                // branch that recolors text buttons.
                if (backgroundColor != null && color != null) {
                    filledButtonColor = FioriFilledButtonDefault.color(Color(backgroundColor), Color(color))
                } else if (backgroundColor != null) {
                    filledButtonColor = FioriFilledButtonDefault.color(Color(backgroundColor))
                } else if (color != null) {
                    filledButtonColor = FioriFilledButtonDefault.color(contentColor = Color(color))
                    textButtonColor = FioriTextButtonDefault.color(Color(color))
                }

                // Starts from the Fiori button font, layers on the style's family and size, and is
                // then used by all three button kinds.
                var fontStyle = defaultFioriButtonFont()

                val buttonTextFont = StylingHelper.getFontStyle(buttonStyle)
                if (buttonTextFont != null) {
                    val typeface = Typeface.defaultFromStyle(buttonTextFont)
                    val fontFamily = FontFamily(typeface)
                    fontStyle = fontStyle.plus(TextStyle(fontFamily = fontFamily))
                }
                val fontSize = StylingHelper.getFontSize(buttonStyle)
                if (fontSize != null) {
                    fontStyle = fontStyle.plus(TextStyle(fontSize = fontSize.sp))
                }
                font = FioriTextButtonDefault.font(fontStyle)
                // Marks that the style block already built filledButtonColor, so the fallback
                // below must not replace it.
                hasButtonStyle = true
            }

            // Button image style holder... only overwrite color if using a font icon
            val imageStyle = styles.optString(_imageKey, "")
            if (imageStyle.isNotEmpty()) {
                // The image style color is applied only when the Image value contains fonticon,
                // and then only as the tint of the loaded bitmap.
                if (image.contains(_fontIconValue)) {
                    val imageColor = StylingHelper.getColor(imageStyle)
                    if (imageColor != null) {
                        buttonImgColor = Color(imageColor)
                    }
                }
            }
        }

        // Covers a Primary Negative button without a Button style class, which would otherwise
        // keep the filled default background.
        if (backgroundColor != null && !hasButtonStyle) {
            filledButtonColor = FioriFilledButtonDefault.color(Color(backgroundColor))
        }

        // Fetch button image asynchronously and display it as buttonImg once it's ready
        ImageUtil.getImageDrawableAsynch(image, context, false, null, object : ImageResponseHandler {
            override fun onSuccess(drawable: BitmapDrawable?, vararg cbParams: String) {
                if (drawable != null && drawable.bitmap != null) {
                    // The tint is the buttonImgColor captured when this composition ran.
                    buttonImg = FioriIcon(iconType = IconType.BITMAP, bitmap = drawable.bitmap, tint = buttonImgColor)
                } else {
                    buttonImg = null
                }
            }

            override fun onFailure(drawable: Drawable?, vararg cbParams: String) {
                // Any failure clears the icon, so the button falls back to text only.
                buttonImg = null
            }
        })

        // Use onPress as the dependency for the onClick lambda to be included to trigger recomposition to update the onClick lambda
        val onClick = remember(onPress, onItemPressed, index) {
            {
                if (onPress.isNotEmpty()) {
                    onItemPressed(index)
                }
            }
        }

        // Render button
        when (buttonType) {
            "Text", "" -> {
                //Text
                // If buttonType is not set, or set to an empty string, treat it as "Text"
                FioriTextButton(
                        content = FioriButtonContent(
                                text = title,
                                icon = buttonImg,
                                isLeading = atStart
                        ),
                        enabled = enabled,
                        semanticType = semanticType,
                        colors = textButtonColor,
                        textStyles = font,
                        onClick = onClick
                )
            }

            "Primary" -> {
                //Filled
                var content: FioriButtonContent = FioriButtonContent(
                    text = title,
                    icon = buttonImg,
                    isLeading = atStart
                )
                // Only the filled button receives modifier1, so full-width single-action mode
                // stretches only Primary buttons, and it gets no semanticType argument.
                FioriFilledButton(
                    content = content,
                    modifier = modifier1,
                    enabled = enabled,
                    colors = filledButtonColor,
                    textStyles = font,
                    onClick = onClick
                )
            }

            "Secondary" -> {
                //Tonal
                FioriTonalButton(
                        content = FioriButtonContent(
                                text = title,
                                icon = buttonImg,
                                isLeading = atStart
                        ),
                        enabled = enabled,
                        semanticType = semanticType,
                        colors = filledButtonColor,
                        textStyles = font,
                        onClick = onClick
                )
            }
        }
    }

}
