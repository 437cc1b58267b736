/*
 * Prepares chart data for plotting by trimming each series in a plot data map to a cap that
 * depends on the plot type and, for column and bar plots, on how many series the map holds. The
 * public slimDownDataSet overload with a plot type picks the cap and passes it to
 * firstNDataPoints. That method truncates every series, then hands the longest resulting length to
 * prepareXLabels, which trims or pads the caller's label list in place. Further helpers shorten
 * labels with an ellipsis, test whether a label list holds only empty strings, and build a random
 * sample data set.
 */
package com.sap.cloud.mobile.fiori.chartutil

class Utility {
    /**
     * Callers pass plot types as Int, and slimDownDataSet compares them against value; STACKED and
     * HUNDRED_PERCENT have no branch of their own.
     */
    enum class PlotType(val value: Int) {
        LINE(0),
        COLUMN(1),
        BAR(2),
        STACKED(3),
        HUNDRED_PERCENT(4),
        DONUT(5),
        SCATTER(6)
    }

    companion object {
        // Default plotOptionsTypes for array slimming
        private const val SINGLE_SERIES = 1
        /**
         * These are matched against the number of entries in the data map to choose a cap;
         * DOUBLE_SERIES also sets the sample array length factor.
         */
        private const val DOUBLE_SERIES = 2
        private const val TRIPLE_SERIES = 3

        /**
         * These are per-series point caps; the _2 and _3 variants apply to maps with two and three
         * (or more) series.
         */
        private const val DONUT_MAX_DATA_POINTS = 1
        private const val BAR_MAX_DATA_POINTS = 3
        private const val BAR_MAX_DATA_POINTS_2 = 2
        private const val BAR_MAX_DATA_POINTS_3 = 2
        private const val COLUMNCHART_MAX_DATA_POINTS = 6
        private const val COLUMNCHART_MAX_DATA_POINTS_2 = 3
        private const val COLUMNCHART_MAX_DATA_POINTS_3 = 3
        private const val LINECHART_MAX_DATA_POINTS = 12

        private const val ELLIPSIZE_STR = "…"

        /**
         * Builds 2 * dataSetSize random points with labels "0", "1", and so on, returned as x
         * values, y values and labels.
         */
        fun slimDownDataSet(dataSetSize: Int): Triple<FloatArray, FloatArray, Array<String?>> {

            val xValuesArray = FloatArray(DOUBLE_SERIES*dataSetSize)
            val yValuesArray = FloatArray(DOUBLE_SERIES*dataSetSize)
            val xLabelsArray = arrayOfNulls<String>(DOUBLE_SERIES*dataSetSize)

            for (i in xLabelsArray.indices) {
                // Math.random() is in [0, 1), so y falls in [0, 5000).
                yValuesArray[i]= (Math.random() * 5f).toFloat() * SINGLE_SERIES * 1000f
                // For dataSetSize 10 there are 20 points, with x stepping by 0.01 from 0 to 0.19.
                xValuesArray[i] = (i * .001f * dataSetSize).toFloat()
                xLabelsArray[i] = i.toString()
            }

            return Triple<FloatArray, FloatArray, Array<String?>>(xValuesArray, yValuesArray, xLabelsArray)
        }

        // Trims the data set to the maximum number of data points allowed for the given plot type
        fun slimDownDataSet(plotType: Int,
                             plotDataSet: Map<String, Any>,
                             xLabels: MutableList<String>?): Map<String, Any> {

            // The scatter branch returns this same input map; every other branch returns a newly
            // built map.
            var slimSet: Map<String, Any> = plotDataSet

            if (plotType == PlotType.LINE.value){
                slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, LINECHART_MAX_DATA_POINTS)
            } else if (plotType == PlotType.SCATTER.value){
                // Leave Scatter data set unchanged
            } else if (plotType == PlotType.COLUMN.value) {

                // For example, a column plot with two series keeps at most 3 points per series.
                when (plotDataSet.size) {
                    SINGLE_SERIES -> {
                        slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, COLUMNCHART_MAX_DATA_POINTS)
                    }
                    DOUBLE_SERIES -> {
                        slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, COLUMNCHART_MAX_DATA_POINTS_2)
                    }
                    TRIPLE_SERIES -> {
                        slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, COLUMNCHART_MAX_DATA_POINTS_3)
                    }
                    else -> {
                        // Maps with four or more series share the three-series cap, and an empty
                        // map also lands here.
                        slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, COLUMNCHART_MAX_DATA_POINTS_3)
                    }

                }


            } else if (plotType == PlotType.BAR.value) {
                when (plotDataSet.size) {
                    SINGLE_SERIES -> {
                        slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, BAR_MAX_DATA_POINTS)
                    }
                    DOUBLE_SERIES -> {
                        slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, BAR_MAX_DATA_POINTS_2)
                    }
                    TRIPLE_SERIES -> {
                        slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, BAR_MAX_DATA_POINTS_3)
                    }
                    else -> {
                        slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, BAR_MAX_DATA_POINTS_3)
                    }

                }
            } else if (plotType == PlotType.DONUT.value) {
                slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, DONUT_MAX_DATA_POINTS)
            } else {
                // STACKED, HUNDRED_PERCENT and unknown values all get the line-chart cap of 12.
                slimSet = firstNDataPoints(plotDataSet as MutableMap<String, FloatArray>, xLabels, LINECHART_MAX_DATA_POINTS)
            }

            return slimSet
        }

        private fun firstNDataPoints(plotDataSet: Map<String, FloatArray>,
                                     xLabels: MutableList<String>?,
                                     maxNumOfDataPoints: Int): Map<String, FloatArray> {
            val slimSet = mutableMapOf<String, FloatArray>()
            var dataPointCount = 0

            plotDataSet.forEach {(seriesName, dataSet) ->
                var set = dataSet.toMutableList()
                // An empty series is still stored, as an empty array, but does not raise
                // dataPointCount.
                if (set.isNotEmpty()) {
                    // A cap of zero or less leaves the series at full length.
                    if (maxNumOfDataPoints > 0) {
                        if (set.size > maxNumOfDataPoints) {
                            set = set.subList(0, maxNumOfDataPoints)
                        }
                    }
                    // With a cap of 3 and series of lengths 5 and 2, the series become 3 and 2
                    // long and dataPointCount ends at 3.
                    if (set.size > dataPointCount){
                        dataPointCount = set.size
                    }
                }
                slimSet.put(seriesName, set.toFloatArray())
            }

            // This mutates the caller's xLabels list so its length matches the longest trimmed
            // series.
            prepareXLabels(xLabels, dataPointCount)
            return slimSet
        }

        private fun prepareXLabels(xLabels: MutableList<String>?, numDataPoints: Int) {
            // A null or empty label list is left alone and is never padded.
            if (!xLabels.isNullOrEmpty()) {

                when {
                    xLabels.size >= numDataPoints -> {  // Trim down xLabels to 'numDataPoints' size
                        // Removing from the end downward keeps the remaining indices valid; 8
                        // labels with numDataPoints 3 lose indices 7 through 3, and numDataPoints
                        // 0 clears the list.
                        for (i in xLabels.size -1 downTo numDataPoints) {
                            xLabels.removeAt(i)
                        }
                    }
                    else -> {  // Pad xLabels to 'numDataPoints' size
                        // For 2 labels and 6 points, four empty strings are appended.
                        val diff = numDataPoints - xLabels.size
                        val emptyLabels = Array(diff) { "" }.toMutableList()
                        xLabels.addAll(emptyLabels)
                    }
                }
            }
            return
        }

        /**
         * Returns a new list; a null input gives an empty list, and a maxCharCount of zero or less
         * copies labels unchanged.
         */
        fun ellipsizeLongLabels(labels: List<String>?, maxCharCount: Int): MutableList<String> {
            labels?.also { safeLabels ->
                val ellipsizedLabels = mutableListOf<String>()

                for(label in safeLabels) {
                    if ((!label.isNullOrEmpty()) && (maxCharCount > 0)) {
                        // Add ellipsis only if string exceeds max label length
                        if (label.length > maxCharCount) {
                            // With "Revenue" and maxCharCount 3 this yields "Rev…"; the ellipsis
                            // adds one character beyond the limit.
                            val newLabel = label.substring(0, maxCharCount) + ELLIPSIZE_STR
                            ellipsizedLabels.add(newLabel)
                        } else {
                            ellipsizedLabels.add(label)
                        }
                    } else {
                        ellipsizedLabels.add(label)
                    }
                }

                return ellipsizedLabels

            } ?: return mutableListOf() // `labels` is null
        }

        /**
         * Returns true for an empty list or when every string is empty, and scans the whole list
         * with no early exit.
         */
        fun isListOfNulls(list: List<String>): Boolean {
            var empty = true
            for (str in list) {
                if (str.isNotEmpty()) empty = false
            }
            return empty
        }


    }

}
