/*
 * Contract for list picker activities that can refresh their displayed rows on request.
 */
package com.sap.mdk.client.ui.fiori.formCell.activities;

public interface IListPickerActivity {

    void redraw();
}
