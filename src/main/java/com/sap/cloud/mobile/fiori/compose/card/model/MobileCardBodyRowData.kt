package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.Alignment

import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarConstruct
import com.sap.cloud.mobile.fiori.compose.cardcell.model.FioriCardCellData
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableData
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiData
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriStatusInfoLabelData

/**
 * MobileCardBodyRowData represents a row in a card body
 *
 * @property bodyElementType specifies the composable a row uses for display
 * @property numOfSpacings specifies the number of padding required if the element is Spacer
 * @property cardCellData data to be displayed if the body element is card cell
 * @property dataTable data to be displayed if the body element is table
 * @property keyValueCell data to be displayed if the body element is keyValue cell
 * @property description data to be displayed if the body element is text
 * @property labels data to be displayed if the body element is label
 * @property header data to be displayed if the body element is header
 * @property avatarRow data to be displayed if the body element is avatar item
 * @property mediaImage data to be displayed if the body element is media
 * @property progressKpi data to be displayed if the body element is progress bar chart
 * @property numericKpi data to be displayed if the body element is numeric chart
 * @property alignment determine the horizontal alignment of the text in the card body
 */
data class MobileCardBodyRowData(
    val bodyElementType: MobileCardBodyElementType = MobileCardBodyElementType.Spacer,
    val numOfSpacings: Int = 1,
    val cardCellData: List<FioriCardCellData>? = null,
    val dataTable: FioriDataTableData? = null,
    val keyValueCell: MobileCardKeyValueCellData? = null,
    val description: MobileCardDescription? = null,
    val labels: FioriStatusInfoLabelData? = null,
    val header: String? = null,
    val avatarRow: FioriAvatarConstruct? = null,
    val mediaImage: CardImage? = null,
    val progressKpi: MobileCardProgressViewKpiData? = null,
    val numericKpi: FioriNumericKpiData? = null,
    val alignment: Alignment.Horizontal = Alignment.Start
)
