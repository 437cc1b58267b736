package com.sap.cloud.mobile.fiori.compose.slider.ui

/** Marks API of the Fiori Compose library that may still change; using it needs an opt-in. */
@RequiresOptIn(message = "This Fiori API is experimental and may change.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalFioriApi
