package com.sap.cloud.mobile.fiori.compose.appbar.ui

/**
 * Configuration for [FioriTopAppBar]
 *
 * @property type Small Top App Bar or Large Top App Bar
 * @property alignment [TitleAlignment] for title
 */
data class FioriTopAppBarConfiguration(
    val type: TopAppBarType = TopAppBarType.SMALL,
    val alignment: TitleAlignment = TitleAlignment.START_ALIGNED
)
