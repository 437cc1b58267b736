/*
 * Holds ten shared composable lambdas. Each lambda only calls the ObjectCardContentLambda function
 * whose number matches its own name. They are vals of a singleton object, so each lambda is built
 * once when the object initializes. The same instance is then returned on every read, so any
 * caller passing one as content gets the same reference across recompositions.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsObjectCardContent {
  internal val `lambda-1`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda1() }

  internal val `lambda-2`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda2() }

  internal val `lambda-3`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda3() }

  internal val `lambda-4`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda4() }

  internal val `lambda-5`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda5() }

  internal val `lambda-6`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda6() }

  internal val `lambda-7`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda7() }

  internal val `lambda-8`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda8() }

  internal val `lambda-9`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda9() }

  internal val `lambda-10`: @Composable @JvmSuppressWildcards () -> Unit =
      @Composable @JvmSuppressWildcards
      { ObjectCardContentLambda10() }
}
