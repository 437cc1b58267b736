package com.sap.cloud.mobile.fiori.compose.common

/**
 * Marks previews, samples and other code that is not part of a component's behaviour.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.PROPERTY_GETTER)
annotation class GeneratedOrTest
