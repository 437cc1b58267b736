package com.sap.mdk.client.ui.fiorijc.sections.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the Compose section fragments: a fragment whose view is the given layout. */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
