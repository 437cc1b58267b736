package com.sap.mdk.client.ui.fiori.banner;

/**
 * The kinds of banner: a standard message banner (Type 3), a progress banner (Type 1), and the
 * completion banner (any other Type) that takes the progress banner's place.
 */
public enum BannerType {
    STANDARD,
    PROGRESS,
    PROGRESS_COMPLETION
}
