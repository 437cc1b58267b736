/*
 * Holds ten composable lambdas in one object, each calling ObjectCard with one fixed data set, so
 * each lambda is a single shared instance. The six util-package data sets are wrapped in remember,
 * which caches the value at that call site for the life of the composition. The other three sets
 * are read directly on every recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.objectCardExtensive
import com.sap.cloud.mobile.fiori.compose.card.util.objectCardFullHeaderOnly
import com.sap.cloud.mobile.fiori.compose.card.util.objectCardMinimum
import com.sap.cloud.mobile.fiori.compose.card.util.objectCardNoActionButtons
import com.sap.cloud.mobile.fiori.compose.card.util.objectCardOneLineHeaderOnly
import com.sap.cloud.mobile.fiori.compose.card.util.objectCardSimpleHeaderOnly

/**
 * Shared composable lambda instances, each rendering one object card.
 */
internal object `ComposableSingletons$ObjectCardKt` {
  internal var lambda_1: @Composable () -> Unit = {
    ObjectCard(csmAIObjectCardData)
  }

  internal var lambda_2: @Composable () -> Unit = {
    ObjectCard(csmAIObjectCardDataWithHeaderProtection)
  }

  /**
   * This lambda and lambda_4 render the same objectCardNoActionButtons data, but each remember
   * caches its own value because the calls sit at different sites.
   */
  internal var lambda_3: @Composable () -> Unit = {
    ObjectCard(remember { objectCardNoActionButtons })
  }

  internal var lambda_4: @Composable () -> Unit = {
    ObjectCard(remember { objectCardNoActionButtons })
  }

  internal var lambda_5: @Composable () -> Unit = {
    ObjectCard(remember { objectCardFullHeaderOnly })
  }

  internal var lambda_6: @Composable () -> Unit = {
    ObjectCard(remember { objectCardSimpleHeaderOnly })
  }

  internal var lambda_7: @Composable () -> Unit = {
    ObjectCard(remember { objectCardOneLineHeaderOnly })
  }

  internal var lambda_8: @Composable () -> Unit = {
    ObjectCard(remember { objectCardMinimum })
  }

  internal var lambda_9: @Composable () -> Unit = {
    ObjectCard(remember { objectCardExtensive })
  }

  /**
   * Like the first two lambdas, dataForInfoButtonTest is passed without remember, so it is read
   * again whenever this lambda recomposes.
   */
  internal var lambda_10: @Composable () -> Unit = {
    ObjectCard(dataForInfoButtonTest)
  }
}
