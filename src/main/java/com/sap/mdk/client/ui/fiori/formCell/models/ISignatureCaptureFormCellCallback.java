package com.sap.mdk.client.ui.fiori.formCell.models;

/**
 * Implemented by the host of a signature capture cell shown inside a modal page. It opens and
 * closes the page that holds the capture fragment.
 */
public interface ISignatureCaptureFormCellCallback {
    void createSignatureCaptureFragmentPage();

    void closeSignatureCaptureFragmentPage();

    /**
     * The tag of the modal page's dialog fragment, or "" when it has none.
     */
    String getModalFrameTag();
}
