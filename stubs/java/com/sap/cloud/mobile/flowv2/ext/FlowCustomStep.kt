// Stand-in for the outside library class com.sap.cloud.mobile.flowv2.ext.FlowCustomStep:
// an extra step of a flow and where it goes.
package com.sap.cloud.mobile.flowv2.ext

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

sealed class FlowCustomStep<T : Fragment>(val stepId: Int, val fragmentClass: KClass<T>) {
    /** A step shown before the EULA step. */
    class BeforeEula<T : Fragment>(stepId: Int, fragmentClass: KClass<T>) : FlowCustomStep<T>(stepId, fragmentClass)
}
