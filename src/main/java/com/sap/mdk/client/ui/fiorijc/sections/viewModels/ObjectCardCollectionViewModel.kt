/*
 * Turns the rows of a table model into a Compose-observable list of Fiori object cards, with a
 * parallel list of per-card text colours. Row JSON is fetched through the model callback into a
 * map keyed by row index. Each visible row is then turned into an ObjectCardData and a colour
 * object at the same position in both state lists. initialize must run first, since it sets the
 * phone flag and does the first fill. redraw, reloadData and updateRow later refresh all rows, the
 * rows that are missing or marked reloaded, or a single position, and each sets the loading flag
 * while it works.
 */
package com.sap.mdk.client.ui.fiorijc.sections.viewModels

import android.content.Context
import android.webkit.URLUtil

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardStyles
import com.sap.cloud.mobile.fiori.compose.card.model.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardStatusCode
import com.sap.mdk.client.ui.common.ImageUtil
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableModel
import com.sap.mdk.client.ui.fiorijc.common.isTablet
import com.sap.mdk.client.ui.styling.StylingHelper

import java.util.HashMap

import kotlin.Pair

import org.json.JSONObject

class ObjectCardCollectionViewModel: BaseViewModel() {
    /**
     * Cache of bound row JSON by row index; a key can hold null when the callback returned no
     * data, and such rows produce no card.
     */
    private val _dataMap = HashMap<Int, JSONObject?>()
    /**
     * Cards shown by the UI; position k here always matches position k in the colour list below,
     * because both lists are added to, set and trimmed together.
     */
    private val _objectCardListState: SnapshotStateList<ObjectCardData> = mutableStateListOf()
    private val _objectCardTextColorsListState: SnapshotStateList<JSONObject> = mutableStateListOf()
    /**
     * Decides, together with the layout type, whether the description sits below the card header.
     */
    private var _isPhone: Boolean = true

    override fun initialize(context: Context, model: BaseTableModel) {
        super.initialize(context, model)
        _isPhone = !context.isTablet()
        // Fills the map up to the model's item limit, then builds the cards from it.
        initializeData(model.maxItemCount())
    }

    /**
     * The map must be filled before the lists are built, because list building reads only the map.
     */
    private fun initializeData(contentItemCountLimit: Int) {
        initializeDataMap(contentItemCountLimit)
        initializeObjectCardDataList()
    }

    private fun clearData() {
        _dataMap.clear()
        _objectCardListState.clear()
        _objectCardTextColorsListState.clear()
    }

    /**
     * Clearing the map first makes initializeDataMap fetch every row again, unlike reloadData,
     * which keeps cached rows.
     */
    fun redraw() {
        loading.value = true
        clearData()
        initializeData(_model.maxItemCount())
        loading.value = false
    }

    val objectCardList: List<ObjectCardData>
        get() = _objectCardListState

    /**
     * Throws for an index past the list; the object holds only the colour keys that resolved, and
     * is empty when the row had no Styles.
     */
    fun getObjectCardTextColor(index: Int) = _objectCardTextColorsListState[index]

    /**
     * Replaces the card and colours at an existing position only; an index at or past the list
     * size throws. The row map is left unchanged.
     */
    fun updateRow(index: Int, row: JSONObject) {
        loading.value = true
        val objectCardData = initializeObjectCardData(index, row)
        _objectCardListState[index] = objectCardData
        val objectCardTextColors = initializeObjectCardTextColors(row)
        _objectCardTextColorsListState[index] = objectCardTextColors
        loading.value = false
    }

    /**
     * Keeps cached rows below the limit and fetches only missing ones or those the model reports
     * as reloaded.
     */
    fun reloadData(contentItemCountLimit: Int) {
        loading.value = true
        initializeData(contentItemCountLimit)
        loading.value = false
    }

    private fun initializeDataMap(contentItemCountLimit: Int) {
        // Rows past a smaller count are dropped, so their cards go too.
        _dataMap.keys.removeAll { it >= contentItemCountLimit }
        // Every key from 0 to limit-1 ends up present, with a null value when nothing was bound,
        // so the map's size equals the limit.
        for (i in 0..<contentItemCountLimit) {
            val bindingValue = _dataMap[i]
            val reload = _model.hasRowReloaded(i)

            // A cached row is fetched again only when it is null or the model reports a reload for
            // that index.
            if (bindingValue == null || reload) {
                val data = _model.callback.getBoundData(i)
                _dataMap[i] = data
            }
        }
    }

    private fun initializeObjectCardDataList() {
        val objectCardList = _objectCardListState
        val objectCardTextColorsList = _objectCardTextColorsListState
        // Position among the visible cards; hidden rows are skipped
        var visibleIndex = 0

        // Walks indices 0 to size-1, which match the keys because initializeDataMap leaves exactly
        // the keys 0 to limit-1.
        for (i in _dataMap.entries.indices) {
            val dataMap = _dataMap[i]

            if (dataMap != null) {
                // Rows without a Visible flag count as visible.
                val visible = dataMap.optBoolean(Visible, true)

                if (visible) {
                    // Positions that already hold a card are rebuilt in place from the current row
                    // and missing ones are appended. redraw also clears the lists first.
                    if (objectCardList.size <= visibleIndex) {
                        // Example: with rows 0, 1 and 2 where row 1 is hidden, row 2's card goes
                        // to position 1, and that position is the index its click and action
                        // callbacks receive.
                        objectCardList.add(visibleIndex, initializeObjectCardData(visibleIndex, dataMap))
                        objectCardTextColorsList.add(visibleIndex, initializeObjectCardTextColors(dataMap))
                    } else {
                        objectCardList[visibleIndex] = initializeObjectCardData(visibleIndex, dataMap)
                        objectCardTextColorsList[visibleIndex] = initializeObjectCardTextColors(dataMap)
                    }
                    visibleIndex++
                }
            }
        }
        // Drops cards left over from an earlier, longer pass, such as when rows became hidden or
        // the limit shrank; both lists are trimmed together so they stay the same length.
        while (objectCardList.size > visibleIndex) {
            objectCardList.removeAt(objectCardList.size - 1)
            objectCardTextColorsList.removeAt(objectCardTextColorsList.size - 1)
        }
    }

    /**
     * Builds one card from a row; the index is captured by every callback so press, action and
     * menu events report this position.
     */
    private fun initializeObjectCardData(index: Int, data: JSONObject): ObjectCardData {
        val image: ImageThumbnail? = initializeImageThumbnail(data)
        val styles = initializeStyles(data)
        val primaryACtion = initializePrimaryAction(index, data)
        val secondaryACtion = initializeSecondaryAction(index, data)
        val menuItems = initializeMenuItems(index, data)
        val hidePressStyle = data.optString(disableSelectionStyle) == "false"
        val statusText = data.optString(StatusText)
        var objectCardStatusData: Pair<String, ObjectCardStatusCode>? = null
        // A status is attached only when StatusText is non-empty; its code comes from the colour
        // in Styles.
        if (statusText.isNotEmpty()) {
            val statusType = getStatusType(data)
            objectCardStatusData = Pair(statusText, statusType)
        }
        // Cards lay out as a column on any phone, or on a tablet when the model's layout type is
        // HorizontalScroll.
        val isColumnView = _model.getLayoutType() == "HorizontalScroll" || _isPhone

        return ObjectCardData(
            title = data.optString(Title),
            subtitle = convertEmptyStringtoNull(data.optString(Subhead)),
            footnote = convertEmptyStringtoNull(data.optString(Footnote)),
            status = objectCardStatusData,
            imageThumbnail = image,
            contentDesc = convertEmptyStringtoNull(data.optString(Description)),
            showContentDescBelowHeader = isColumnView,
            primaryActionButton = primaryACtion,
            secondaryActionButton = secondaryACtion,
            menuItemsWithIcon = menuItems,
            onCardClick = {
                _model.callback.onPress(index, null)
            },
            cardStyles = styles
        )
    }

    /**
     * Returns null when DetailImage is empty or cannot be decoded to a bitmap; the circular flag
     * defaults to false, giving rounded corners.
     */
    private fun initializeImageThumbnail(data: JSONObject): ImageThumbnail? {
        val detailImage = data.optString(DetailImage)
        val detailImageIsCircular = data.optBoolean(DetailImageIsCircular)

        if (detailImage.isNotEmpty()) {
            val imageShape = if (detailImageIsCircular) ImageShape.CIRCLE else ImageShape.ROUNDEDCORNER

            // A string that is a valid URL is passed on as a URL; any other string goes through
            // ImageUtil and is used only if a bitmap results.
            if (URLUtil.isValidUrl(detailImage)) {
                return ImageThumbnail(
                    imageShape = imageShape,
                    imageType = ImageType.URL,
                    url = detailImage
                )
            } else {
                val bitmapDrawable = ImageUtil.stringToBitmapDrawable(detailImage, _context)

                if (bitmapDrawable.bitmap != null) {
                    return ImageThumbnail(
                        imageShape = imageShape,
                        imageType = ImageType.DRAWABLE,
                        drawable = bitmapDrawable
                    )
                }
            }
        }
        return null
    }

    /**
     * A CardStyles is returned whenever a Styles object exists, even if its background colour is
     * missing or unresolved, in which case the colour is null.
     */
    private fun initializeStyles(data: JSONObject): CardStyles? {
        val styles = data.optJSONObject(Styles)

        var cardStyles: CardStyles? = null

        styles?.let {
            val backgroundColor = styles.optString(BackgroundColor)
            val backgroundColorValue = if (backgroundColor.isNotEmpty() && StylingHelper.getBackgroundColor(backgroundColor) != null) {
                Color(StylingHelper.getBackgroundColor(backgroundColor)!!)
            } else {
                null
            }

            cardStyles = CardStyles(backgroundColor = backgroundColorValue)
        }
        return cardStyles
    }

    /**
     * Returns null when PrimaryAction is absent or its Visible flag is false; an empty or
     * unresolved Style leaves both colours null so the card uses its defaults.
     */
    private fun initializePrimaryAction(index: Int, data: JSONObject): ActionButton? {
        val primaryAction = data.optJSONObject(PrimaryAction)

        var actionButton: ActionButton? = null

        primaryAction?.let {
            val visible = primaryAction.optBoolean(Visible, true)
            if (visible) {
                val style = primaryAction.optString(Style)
                var backgroundColor: Color? = null
                var textColor: Color? = null
                if (style.isNotEmpty()) {
                    backgroundColor = StylingHelper.getBackgroundColor(style)?.let { Color(it) }
                    textColor = StylingHelper.getColor(style)?.let { Color(it) }
                }
                val title = primaryAction.optString(Title)

                actionButton = ActionButton(
                    label = title,
                    action = {
                        _model.callback.onPrimaryAction(index, null)
                    },
                    isPrimary = true,
                    backgroundColor = backgroundColor,
                    textColor = textColor
                )
            }
        }
        return actionButton
    }

    /**
     * Same rules as the primary action, but the button is marked non-primary and calls
     * onSecondaryAction.
     */
    private fun initializeSecondaryAction(index: Int, data: JSONObject): ActionButton? {
        val secondaryAction = data.optJSONObject(SecondaryAction)

        var actionButton: ActionButton? = null

        secondaryAction?.let {
            val visible = secondaryAction.optBoolean(Visible, true)
            if (visible) {
                val style = secondaryAction.optString(Style)
                var backgroundColor: Color? = null
                var textColor: Color? = null
                if (style.isNotEmpty()) {
                    backgroundColor = StylingHelper.getBackgroundColor(style)?.let { Color(it) }
                    textColor = StylingHelper.getColor(style)?.let { Color(it) }
                }
                val title = secondaryAction.optString(Title)

                actionButton = ActionButton(
                    label = title,
                    action = {
                        _model.callback.onSecondaryAction(index, null)
                    },
                    isPrimary = false,
                    backgroundColor = backgroundColor,
                    textColor = textColor
                )
            }
        }
        return actionButton
    }

    /**
     * Returns an empty list when OverflowButtons is absent; getJSONObject throws if an element of
     * the array is not an object.
     */
    private fun initializeMenuItems(index: Int, data: JSONObject): List<MenuItem> {
        val overflowButtons = data.optJSONArray(OverflowButtons)
        val menuItems = mutableListOf<MenuItem>()

        overflowButtons?.let {
            for (i in 0..<overflowButtons.length()) {
                val overflowButton = overflowButtons.getJSONObject(i)
                val visible = overflowButton.optBoolean(Visible, true)
                if (visible) {
                    val style = overflowButton.optString(Style)
                    // Only a text colour is taken from the style; an empty or unresolved style
                    // leaves it null.
                    val textColor = if (style.isNotEmpty() && StylingHelper.getColor(style) != null) Color(
                        StylingHelper.getColor(style)!!) else null
                    val image = overflowButton.optString(Image)
                    var icon: CardIcon? = null
                    if (image.isNotEmpty()) {
                        if (URLUtil.isValidUrl(image)) {
                            icon = CardIcon(
                                iconType = IconType.URL,
                                url = image
                            )
                        } else {
                            val bitmapDrawable = ImageUtil.stringToBitmapDrawable(image, _context)
                            if (bitmapDrawable.bitmap != null) {
                                icon = CardIcon(
                                    iconType = IconType.DRAWABLE,
                                    drawable = bitmapDrawable
                                )
                            }
                        }
                    }
                    val title = overflowButton.optString(Title)
                    val menuItem = MenuItem(
                        text = title,
                        icon = icon,
                        action = {
                            _model.callback.onOverflowButtonPress(index, overflowButton.optString(Name), null)
                        },
                        textColor = textColor
                    )
                    menuItems.add(menuItem)
                }
            }
        }
        return menuItems
    }

    private fun convertEmptyStringtoNull(value: String): String? {
        return if (value.isEmpty()) null else value
    }

    /**
     * Colours come from the row's Styles, keyed by field name such as Title and Subhead; a null
     * result is not stored, so unresolved colours leave their key absent.
     */
    private fun initializeObjectCardTextColors(data: JSONObject): JSONObject {
        val styles = data.optJSONObject(Styles)
        val objectCardTextColorsJson = JSONObject()

        styles?.let {
            val titleTextColor = styles.optString(Title)
            objectCardTextColorsJson.put("titleColor", getTextColor(titleTextColor))

            val subtitleTextColor = styles.optString(Subhead)
            objectCardTextColorsJson.put("subtitleColor", getTextColor(subtitleTextColor))

            val footnoteColor = styles.optString(Footnote)
            objectCardTextColorsJson.put("footnoteColor", getTextColor(footnoteColor))

            val contentDescriptionColor = styles.optString(Description)
            objectCardTextColorsJson.put("contentDescriptionColor", getTextColor(contentDescriptionColor))
        }
        return objectCardTextColorsJson
    }

    /**
     * Returns null for an empty style name or one StylingHelper cannot resolve to a colour.
     */
    private fun getTextColor(style: String): Color? {
        if (style.isNotEmpty()) {
            val color = StylingHelper.getColor(style)

            if (color != null) {
                return Color(color)
            }
        }
        return null
    }

    /**
     * Classifies the StatusText colour by its strongest channel: green above both red and blue
     * gives POSITIVE, red above both others gives NEGATIVE, and anything else gives NEUTRAL.
     */
    private fun getStatusType(data: JSONObject): ObjectCardStatusCode {
        val styles = data.optJSONObject(Styles)
        var statusTextColor: Color?

        styles?.let {
            val statusText = styles.optString(StatusText)
            statusTextColor = getTextColor(statusText)

            if (statusTextColor != null) {
                // Example: red 0.2, green 0.6, blue 0.1 gives POSITIVE; equal green and red match
                // neither branch and give NEUTRAL.
                if (statusTextColor!!.green > statusTextColor!!.red &&
                    statusTextColor!!.green > statusTextColor!!.blue) {
                    return ObjectCardStatusCode.POSITIVE
                } else if (statusTextColor!!.red > statusTextColor!!.green &&
                    statusTextColor!!.red > statusTextColor!!.blue) {
                    return ObjectCardStatusCode.NEGATIVE
                }
            }
        }
        // Also the result when there is no Styles object or the status colour is missing or
        // unresolved.
        return ObjectCardStatusCode.NEUTRAL
    }

    /**
     * JSON keys read from the row data and its Styles, Action and OverflowButtons objects.
     */
    private companion object {
        const val Name = "_Name"
        const val disableSelectionStyle = "disableSelectionStyle"
        const val Visible = "Visible"
        const val Styles = "Styles"
        const val Title = "Title"
        const val Subhead = "Subhead"
        const val Footnote = "Footnote"
        const val StatusText = "StatusText"
        const val Description = "Description"
        const val DetailImage = "DetailImage"
        const val DetailImageIsCircular = "DetailImageIsCircular"
        const val Image = "Image"
        const val PrimaryAction = "PrimaryAction"
        const val SecondaryAction = "SecondaryAction"
        const val OverflowButtons = "OverflowButtons"
        const val Style = "Style"
        const val BackgroundColor = "BackgroundColor"

    }
}
