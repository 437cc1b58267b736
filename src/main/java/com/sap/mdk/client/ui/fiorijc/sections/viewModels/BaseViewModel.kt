package com.sap.mdk.client.ui.fiorijc.sections.viewModels

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.ViewModel
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableModel
import com.sap.mdk.client.ui.styling.StylingHelper

open class BaseViewModel: ViewModel() {
    protected lateinit var _context: Context
    protected lateinit var _model: BaseTableModel
    private var _emptySectionTextStyle: TextStyle? = null

    val page: MutableState<Int> = mutableStateOf(1)
    val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Text to show when the list is empty.
     */
    private val _emptySectionText = mutableStateOf("")

    private companion object {
        /**
         * Default text to show when the table cell will show loading indicator.
         * This text is overridden by the LoadingIndicatorText, if that has been set in model.
         */
        @Deprecated("implement later")
        const val DefaultLoadingIndicatorText = "Loading more items, wait..."
        @Deprecated("implement later")
        const val LoadingIndicatorText = "LoadingIndicatorText"
    }

   private fun initializeEmptySection() {
       _emptySectionText.value = _model.emptySectionCaption()
       if (_model.hasEmptySectionStyle()) {
           val colorStr = _model.emptySectionStyle()
            // The style is applied only when the string resolves to a color; otherwise the style
            // stays null.
            if (colorStr.isNotEmpty() && StylingHelper.getColor(colorStr) != null) {
                val color: Int = StylingHelper.getColor(colorStr)
                _emptySectionTextStyle = TextStyle(color = Color(color))
            }
        }
    }

    private var _showLoadingIndicator: Boolean = true

    /**
     * Initialize view model
     */
    open fun initialize(context: Context, model: BaseTableModel) {
        _context = context
        _model = model
         // Off unless DataPaging exists and explicitly sets ShowLoadingIndicator to true; a
         // missing DataPaging or key gives false.
         _showLoadingIndicator =  _model.dataPaging?.optBoolean("ShowLoadingIndicator", false)?: false
        // Must run after _model is assigned, because initializeEmptySection reads the lateinit
        // _model and would throw otherwise.
        initializeEmptySection()
    }

    fun getEmptySectionText() : String {
        return _emptySectionText.value
    }

    fun getEmptySectionTextStyle(): TextStyle? {
        return _emptySectionTextStyle
    }

    /**
     * Maximum count of items which the section currently displays.
     */
    fun getMaxItemCount(): Int {
        return _model.maxItemCount()
    }

    /**
     * Whether the section is in full page mode.
     */
    fun isFullPageList(): Boolean {
        return _model.isFullPageList()
    }

    /**
     * Lazy loading is disabled by default. To enable it, set ShowLoadingIndicator property in data paging to true.
     */
    fun isLazyLoadingIndicatorEnabled(): Boolean {
        return _showLoadingIndicator
    }

    private var scrollPosition:Int = 0;
    fun hideLazyLoadingIndicator() {
        // Stays off until initialize runs again and rereads the data paging setting.
        _showLoadingIndicator = false
    }

    fun onChangeScrollPosition(position: Int) {
        scrollPosition = position
    }

    /**
     * The text for the lazy loading indicator that is shown when loading more records.
     * If the SectionedTable is configured to use a custom loading indicator text because the LoadingIndicatorText is set through JSON property in the data paging.
     */
    val loadingIndicatorText: String
        get() = _model.dataPaging?.optString(LoadingIndicatorText, DefaultLoadingIndicatorText)?: DefaultLoadingIndicatorText

    fun nextPage() {
        // Set before asking for more items so the UI can show progress; nothing in this class
        // clears it.
        loading.value = true
        _model.callback.loadMoreItems()
        // The page starts at 1 and grows by one per request, after the load is triggered.
        page.value++
    }
}
