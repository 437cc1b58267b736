package com.sap.mdk.client.ui.fiori.formCell.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * An extension's view that creates its own form cells. The adapters register createCell under the
 * view type this returns.
 */
public interface IExtensionView {
    int getItemViewType();

    View createCell(ViewGroup parent);
}
