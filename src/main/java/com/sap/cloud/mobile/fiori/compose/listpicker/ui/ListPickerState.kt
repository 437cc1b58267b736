package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import android.os.Parcel
import android.os.Parcelable

import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerData

/**
 * Every flag reads through to data on each access, so assigning a new data instance updates all of
 * them at once. Derived flags combine several inputs. For example, the selected section is never
 * shown in single-select mode, and the footer is hidden only when it is disabled and selections
 * auto-save.
 */
class ListPickerState(var data: ListPickerData) : Parcelable {

    /**
     * Returns true if the overall list-picker interaction is enabled.
     */
    val listPickerEnabled: Boolean
        get() = data.enabled

    /**
     * Returns true if only one item can be selected, false otherwise
     */
    val isSingleSelect: Boolean
        get() = data.isSingleSelect

    /**
     * Returns whether to show the selector immediately in expanded state.
     */
    val showExpanded: Boolean
        get() = data.showExpanded

    /**
     * Returns true if the selector is to be shown immediately on start.
     */
    val showSelectorOnStart: Boolean
        get() = data.showSelectorOnStart

    /**
     * Returns if selected items can persist or retain in the list-picker after exiting the selector.
     */
    val autoSaveSelection: Boolean
        get() = data.autoSaveSelection

    /**
     * Returns true if the selected items should be shown above the non-selected items, false otherwise.
     */
    val showSelected: Boolean
        get() = data.selectedSectionData.showSelected

    /**
     * Returns whether to show the exit dialog if the selector is exited without explicitly saving it.
     */
    val showExitDialog: Boolean
        get() = data.exitDialogData.showDialog

    /**
     * Returns true if the automatic footer is enabled and false otherwise.
     */
    val footerEnabled: Boolean
        get() = data.footerData.enabled

    /**
     * Returns true if the list-picker validation is enabled and false otherwise.
     */
    val validationEnabled: Boolean
        get() = data.validationData.enabled

    /**
     * Returns true if the error is enabled and is set by the app dev.
     */
    val validationDataIsError: Boolean
        get() = data.validationData.isError

    /**
     * Returns true if success is enabled and is set by the app dev.
     */
    val validationDataIsSuccess: Boolean
        get() = data.validationData.isSuccess

    /**
     * Returns the set of items already to be preselected.
     */
    val preSelectedItems: Set<Int>
        get() = data.selectedItems

    /**
     * Returns true if there is a need to show the selected items section and false otherwise.
     */
    val shouldShowSelectedSection: Boolean
        get() = !isSingleSelect && showSelected

    /**
     * Returns true if the list-picker is in error state.
     */
    val isValidationError: Boolean
        get() = validationEnabled && validationDataIsError

    /**
     * Returns true if the list-picker is in success state.
     */
    val isValidationSuccess: Boolean
        get() = validationEnabled && validationDataIsSuccess

    /**
     * Returns true if the list-picker footer is not needed.
     */
    val hideFooter: Boolean
        get() = !footerEnabled && autoSaveSelection

    /**
     * Returns true if the prompt is to be shown.
     */
    val shouldShowPrompt: Boolean
        get() = data.footerData.showPrompt && !data.footerData.promptText.isNullOrEmpty()

    /**
     * Returns true if the search sub-component is enabled.
     */
    val searchEnabled: Boolean
        get() = data.searchData.enabled

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only data is written; createFromParcel reads it back through ListPickerData.CREATOR, so both
     * sides must keep the same layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListPickerState> {
            override fun createFromParcel(parcel: Parcel): ListPickerState {
                // Reads back exactly what writeToParcel wrote and wraps it in a new state.
                return ListPickerState(ListPickerData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ListPickerState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
