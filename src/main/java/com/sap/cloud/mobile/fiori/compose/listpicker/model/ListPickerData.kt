/*
 * Holds the ListPicker's settings and selection state, and copies them to and from an Android
 * Parcel. Parcel is a plain sequential stream with no field names, so writeToParcel and
 * Creator.createFromParcel must handle the same fields in exactly the same order. Booleans travel
 * as ints, and text goes through TextUtils. The selected indices are written as a count followed
 * by the values. Each nested model writes itself and is read back through its own CREATOR, in a
 * fixed order at the end.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * A data class containing configuration and state information for the
 * ListPicker composable.
 *
 * This data class encapsulates all the parameters needed to configure the ListPicker,
 * including display settings, selection mode, selection state, and behavioral options.
 *
 */
data class ListPickerData(
    val enabled: Boolean = true,
    val label: CharSequence? = null,
    val displayValue: CharSequence? = null,
    val hint: CharSequence? = null,
    val pickerTitle: CharSequence? = null,
    val isSingleSelect: Boolean = false,
    val showExpanded: Boolean = false,
    val showSelectorOnStart: Boolean = true,
    val autoSaveSelection: Boolean = false,
    val anchorButtonText: CharSequence? = null,
    val selectedItems: Set<Int> = linkedSetOf(),
    val selectedSectionData: SelectedSectionData = SelectedSectionData(),
    val exitDialogData: ExitDialogData = ExitDialogData(),
    val footerData: FooterData = FooterData(),
    val validationData: ValidationData = ValidationData(),
    val searchData: SearchData = SearchData()
) : Parcelable {

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // True is written as 1 and false as 0; the reader treats any nonzero value as true.
        out.writeInt(if (enabled) 1 else 0)
        // TextUtils can write a null CharSequence, and CHAR_SEQUENCE_CREATOR reads it back as
        // null, so the nullable text fields need no extra null flag.
        TextUtils.writeToParcel(label, out, flags)
        TextUtils.writeToParcel(displayValue, out, flags)
        TextUtils.writeToParcel(hint, out, flags)
        TextUtils.writeToParcel(pickerTitle, out, flags)
        out.writeInt(if (isSingleSelect) 1 else 0)
        out.writeInt(if (showExpanded) 1 else 0)
        out.writeInt(if (showSelectorOnStart) 1 else 0)
        out.writeInt(if (autoSaveSelection) 1 else 0)
        TextUtils.writeToParcel(anchorButtonText, out,flags)

        // The count goes first so the reader knows how many ints follow; for example, {3, 7} is
        // written as 2, 3, 7.
        out.writeInt(selectedItems.size)
        for (item in selectedItems) {
            out.writeInt(item)
        }

        // These five nested writes must stay in the same order as the CREATOR reads at 87–91, or
        // each model would read bytes meant for another.
        selectedSectionData.writeToParcel(out, flags)
        exitDialogData.writeToParcel(out,flags)
        footerData.writeToParcel(out, flags)
        validationData.writeToParcel(out, flags)
        searchData.writeToParcel(out, flags)
    }

    /**
     * Rebuilds a ListPickerData by reading fields in the exact order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<ListPickerData> {
        override fun createFromParcel(parcel: Parcel): ListPickerData {
            val enabled = parcel.readInt() != 0
            val label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val displayValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val hint = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            val pickerTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)

            val isSingleSelect = parcel.readInt() != 0

            val showExpanded = parcel.readInt() != 0

            val showSelectorOnStart = parcel.readInt() != 0

            val autoSaveSelection = parcel.readInt() != 0

            val anchorButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)

            val size = parcel.readInt()
            // Sized to the stored count; a LinkedHashSet keeps the indices in the order they were
            // written.
            val selectedItems = LinkedHashSet<Int>(size)
            repeat(size) {
                selectedItems.add(parcel.readInt())
            }

            val selectedSectionData = SelectedSectionData.CREATOR.createFromParcel(parcel)
            val exitDialogData = ExitDialogData.CREATOR.createFromParcel(parcel)
            val footerData = FooterData.CREATOR.createFromParcel(parcel)
            val validationData = ValidationData.CREATOR.createFromParcel(parcel)
            val searchData = SearchData.CREATOR.createFromParcel(parcel)

            // Named arguments keep each decoded value tied to its property even if the
            // constructor's parameter order changes.
            return ListPickerData(
                enabled = enabled,
                label = label,
                displayValue = displayValue,
                hint = hint,
                pickerTitle = pickerTitle,
                isSingleSelect = isSingleSelect,
                showExpanded = showExpanded,
                showSelectorOnStart = showSelectorOnStart,
                autoSaveSelection = autoSaveSelection,
                anchorButtonText = anchorButtonText,
                selectedItems = selectedItems,
                selectedSectionData = selectedSectionData,
                exitDialogData = exitDialogData,
                footerData = footerData,
                validationData = validationData,
                searchData = searchData
            )
        }

        /**
         * Required by Parcelable.Creator for unparceling arrays; the slots start as null.
         */
        override fun newArray(size: Int): Array<ListPickerData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListPickerData> = Creator()
    }
}
