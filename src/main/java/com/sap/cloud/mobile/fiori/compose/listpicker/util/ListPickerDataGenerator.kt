/*
 * Builds sample list-picker content. stringList and objectCellDataList create the raw data, and
 * the two ListPickerItemList methods wrap each entry in a ListPickerItem whose composable draws
 * it. updateDisplayValue turns a set of selected indices back into display text by indexing into a
 * raw list, so those indices are positions in the same list the items were built from. All members
 * are stateless companion functions that keep nothing between calls.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.util

import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType
import com.sap.cloud.mobile.fiori.compose.listpicker.model.ListPickerItem
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellUiState

class ListPickerDataGenerator {

    companion object {
        /**
         * Returns count labels, "Item 0" through "Item count-1"; a count of zero or less gives an
         * empty list.
         */
        fun stringList(count: Int): List<String> {
            return mutableListOf<String>().apply {
                for (i in 0 until count) {
                    add("Item " + i)
                }
            }
        }

        fun stringListPickerItemList(stringList: List<String>): MutableList<ListPickerItem> {
            val listPickerItemList = mutableListOf<ListPickerItem>()
            for (data in stringList) {
                // The Text's own semantics are cleared with an empty block, and the same string is
                // passed separately as contentDescription.
                listPickerItemList.add(
                    ListPickerItem(
                        item = { Text(data, Modifier.clearAndSetSemantics { }) },
                        contentDescription = data
                    )
                )
            }
            return listPickerItemList
        }

        fun objectCellDataList(count: Int): List<FioriObjectCellData> {
            val objectCellDataList = mutableListOf<FioriObjectCellData>()
            // The range is inclusive, so count = 2 yields three cells, numbered 0, 1 and 2.
            for (i in 0..count) {
                val data = FioriObjectCellData(
                    headline = "Object Cell $i",
                    avatar = FioriAvatarConstruct(
                        FioriAvatarType.SINGLE,
                        listOf(FioriAvatarData(text = "OC")),
                        false,
                        size = 40.dp,
                        shape = FioriAvatarShape.CIRCLE
                    ),
                    description = "This is object cell #$i",
                    displayReadIndicator = mutableStateOf(false),
                )
                objectCellDataList.add(data)
            }
            return objectCellDataList
        }

        fun objectCellListPickerItemList(objectCellDataList: List<FioriObjectCellData>): MutableList<ListPickerItem> {
            val listPickerItemList = mutableListOf<ListPickerItem>()
            for (data in objectCellDataList) {
                // The transparent background lets whatever is behind the cell show through, and
                // the headline doubles as contentDescription.
                listPickerItemList.add(
                    ListPickerItem(
                        item = {
                            FioriObjectCell(
                                FioriObjectCellUiState(data, true),
                                colors = FioriObjectCellDefaults.colors(backgroundColor = Color.Transparent)
                            )
                        },
                        contentDescription = data.headline
                    )
                )
            }
            return listPickerItemList
        }

        /**
         * Joins the dataList entries at each selected index, in the set's iteration order, with ",
         * " between them. An empty set returns "", and an index outside dataList throws
         * IndexOutOfBoundsException.
         */
        fun updateDisplayValue(
            dataList: List<Any>,
            selectedList: Set<Int>
        ): String {
            var displayValue = ""
            if (selectedList.isNotEmpty()) {
                var i = 0
                for (item in selectedList) {
                    var displayString = dataList[item]
                    // Object cells contribute their headline; any other value goes through
                    // string-template conversion, which means its toString.
                    if (displayString is FioriObjectCellData) {
                        displayString = displayString.headline
                    }
                    // The first entry starts the string and later ones are appended. For example,
                    // data ["Item 0", "Item 1", "Item 2"] with a set that iterates 2 then 0 gives
                    // "Item 2, Item 0".
                    displayValue = if (i == 0) "$displayString" else "$displayValue, $displayString"
                    i++
                }
            }
            return displayValue
        }
    }
}
