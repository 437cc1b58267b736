/*
 * Pairs the full list of fast filter options with the subset currently selected. FilterUtil fills
 * the second list with the same instances as the first, so membership can be tested with contains.
 */
package com.sap.mdk.client.ui.fiori.common;

import com.sap.cloud.mobile.fiori.listControls.FastFilterOption;

import java.util.List;

public class FastFilterOptionsGroup {
    private List<FastFilterOption> _fastFilteroptions;
    private List<FastFilterOption> _selectedFastFilterOptions;

    public FastFilterOptionsGroup(List<FastFilterOption> fastFilterOptions,
                                  List<FastFilterOption> selectedFastFilterOptions) {
        this._fastFilteroptions = fastFilterOptions;
        this._selectedFastFilterOptions = selectedFastFilterOptions;
    }

    public List<FastFilterOption> getFastFilterOptions() {
        return this._fastFilteroptions;
    }

    public List<FastFilterOption> getSelectedFastFilterOptions() {
        return this._selectedFastFilterOptions;
    }
}
