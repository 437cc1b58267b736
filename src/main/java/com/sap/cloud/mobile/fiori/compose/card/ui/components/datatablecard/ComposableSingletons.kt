/*
 * Builds sample data table cards from generated or fixed data. The singleton holds seventeen
 * composable lambda fields, and each one forwards to the invoke operator of one
 * DataTableCardContentLambda object, which renders DataTableCardContent from
 * generateDataTableCardData. The ListLambda objects pass several card data entries to
 * DataTableCardRow, DataTableCardColumn or DataTableCardGrid with a fixed ScreenType. The objects
 * share no state, and the only retained value is the data each of the first five list lambdas
 * keeps with remember in its own composition slot.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.ScreenType
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataAspectRatio
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataAspectRatioS
import com.sap.cloud.mobile.fiori.compose.card.util.dataTableCardDataS
import com.sap.cloud.mobile.fiori.compose.card.util.generateDataTableCardData

// Shared composable lambdas of the data table card content previews.
object `ComposableSingletons$DataTableCardContentKt` {
    /**
     * Field numbers do not match their targets: lambda_1 calls Lambda1, lambda_2 through lambda_9
     * call Lambda10 through Lambda17, and lambda_10 through lambda_17 call Lambda2 through
     * Lambda9, so pick a field by the object it calls, not by its number.
     */
    internal val lambda_1: @Composable () -> Unit = { DataTableCardContentLambda1() }
    internal val lambda_2: @Composable () -> Unit = { DataTableCardContentLambda10() }
    internal val lambda_3: @Composable () -> Unit = { DataTableCardContentLambda11() }
    internal val lambda_4: @Composable () -> Unit = { DataTableCardContentLambda12() }
    internal val lambda_5: @Composable () -> Unit = { DataTableCardContentLambda13() }
    internal val lambda_6: @Composable () -> Unit = { DataTableCardContentLambda14() }
    internal val lambda_7: @Composable () -> Unit = { DataTableCardContentLambda15() }
    internal val lambda_8: @Composable () -> Unit = { DataTableCardContentLambda16() }
    internal val lambda_9: @Composable () -> Unit = { DataTableCardContentLambda17() }
    internal val lambda_10: @Composable () -> Unit = { DataTableCardContentLambda2() }
    internal val lambda_11: @Composable () -> Unit = { DataTableCardContentLambda3() }
    internal val lambda_12: @Composable () -> Unit = { DataTableCardContentLambda4() }
    internal val lambda_13: @Composable () -> Unit = { DataTableCardContentLambda5() }
    internal val lambda_14: @Composable () -> Unit = { DataTableCardContentLambda6() }
    internal val lambda_15: @Composable () -> Unit = { DataTableCardContentLambda7() }
    internal val lambda_16: @Composable () -> Unit = { DataTableCardContentLambda8() }
    internal val lambda_17: @Composable () -> Unit = { DataTableCardContentLambda9() }
}

object DataTableCardContentLambda1 {
    @Composable
    operator fun invoke() {
        // generateDataTableCardData is called directly inside invoke without remember, so each
        // recomposition calls it again instead of reusing an earlier result; every other parameter
        // of DataTableCardContent keeps its default.
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda2 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda3 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda4 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda5 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda6 {
    @Composable
    operator fun invoke() {
        // Only this variant and Lambda12 override a default: here showDivider is false, while
        // every other content lambda leaves showDivider at its default.
        DataTableCardContent(data = generateDataTableCardData(), showDivider = false)
    }
}

object DataTableCardContentLambda7 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda8 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda9 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda10 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda11 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda12 {
    @Composable
    operator fun invoke() {
        // Differs from the plain content lambdas only by passing showHeaderIcon = false.
        DataTableCardContent(data = generateDataTableCardData(), showHeaderIcon = false)
    }
}

object DataTableCardContentLambda13 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda14 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda15 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda16 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardContentLambda17 {
    @Composable
    operator fun invoke() {
        DataTableCardContent(data = generateDataTableCardData())
    }
}

object DataTableCardListLambda1 {
    @Composable
    operator fun invoke() {
        // The first generated data is kept across recompositions.
        val generated = generateDataTableCardData()
        // The line above still calls generateDataTableCardData on every recomposition, but
        // remember ignores every result after the first one, so that later work is thrown away.
        val data1 = remember { generated }
        // The same data1 instance fills all three slots, so the row shows three cards built from
        // one object, sized for ScreenType.SMALL.
        DataTableCardRow(
            data = listOf(
                data1,
                data1,
                data1
            ),
            screenType = ScreenType.SMALL
        )
    }
}

object DataTableCardListLambda2 {
    @Composable
    operator fun invoke() {
        val generated = generateDataTableCardData()
        // Same pattern as ListLambda1: data1 is the first composition's result and fills all three
        // row slots.
        val data1 = remember { generated }
        DataTableCardRow(
            data = listOf(
                data1,
                data1,
                data1
            ),
            screenType = ScreenType.SMALL
        )
    }
}

object DataTableCardListLambda3 {
    @Composable
    operator fun invoke() {
        val generated = generateDataTableCardData()
        val data1 = remember { generated }
        // Column counterpart of the row lambdas: three references to one remembered data object,
        // laid out by DataTableCardColumn for a SMALL screen.
        DataTableCardColumn(
            data = listOf(
                data1,
                data1,
                data1
            ),
            screenType = ScreenType.SMALL
        )
    }
}

object DataTableCardListLambda4 {
    @Composable
    operator fun invoke() {
        val generated = generateDataTableCardData()
        val data1 = remember { generated }
        // Passes the same arguments as ListLambda3.
        DataTableCardColumn(
            data = listOf(
                data1,
                data1,
                data1
            ),
            screenType = ScreenType.SMALL
        )
    }
}

object DataTableCardListLambda5 {
    @Composable
    operator fun invoke() {
        val generated = generateDataTableCardData()
        val data1 = remember { generated }
        // dataTableCardDataS is read straight from the util property on each composition, with no
        // remember around it.
        val sm = dataTableCardDataS
        // Nine entries mix the two sources, five data1 and four sm (positions 2, 4, 5 and 9), and
        // are laid out as a grid for ScreenType.LARGE.
        DataTableCardGrid(
            data = listOf(
                data1,
                sm,
                data1,
                sm,
                sm,
                data1,
                data1,
                data1,
                sm
            ),
            screenType = ScreenType.LARGE
        )
    }
}

object DataTableCardListLambda6 {
    @Composable
    operator fun invoke() {
        // This lambda has no generator and no remember; both aspect-ratio values come directly
        // from the util properties.
        val ar = dataTableCardDataAspectRatio
        val arS = dataTableCardDataAspectRatioS
        // Six entries switch between ar and arS in no fixed pattern, three of each (ar at
        // positions 1, 3 and 6), in a grid for the LARGE screen type.
        DataTableCardGrid(
            data = listOf(
                ar,
                arS,
                ar,
                arS,
                arS,
                ar
            ),
            screenType = ScreenType.LARGE
        )
    }
}
