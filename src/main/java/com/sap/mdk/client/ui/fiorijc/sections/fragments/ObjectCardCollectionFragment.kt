/*
 * Shows a section's object cards in a Compose view hosted inside a view-binding layout.
 * onCreateView inflates the binding, gets a view model scoped to this fragment, initializes it
 * with the table model, and then sets content that picks one of three card layouts: a horizontal
 * row, a full-page column or a static column. A loading indicator and an empty-section message are
 * drawn after the cards depending on the view model's state. onDestroyView clears the binding and
 * view-model references, so binding and viewModel may only be read between these two calls.
 */
package com.sap.mdk.client.ui.fiorijc.sections.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider

import com.sap.cloud.mobile.fiori.compose.card.util.getScreenType
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.mdk.client.ui.R
import com.sap.mdk.client.ui.databinding.FragmentObjectCardCollectionBinding
import com.sap.mdk.client.ui.fiori.sections.models.BaseTableModel
import com.sap.mdk.client.ui.fiorijc.compose.EmptySection
import com.sap.mdk.client.ui.fiorijc.compose.LoadingIndicator
import com.sap.mdk.client.ui.fiorijc.compose.ObjectCardColumn
import com.sap.mdk.client.ui.fiorijc.compose.ObjectCardRow
import com.sap.mdk.client.ui.fiorijc.compose.StaticObjectCardColumn
import com.sap.mdk.client.ui.fiorijc.sections.viewModels.ObjectCardCollectionViewModel

class ObjectCardCollectionFragment(var model: BaseTableModel) :
    BaseFragment(R.layout.fragment_object_card_collection) {

    private var _binding: FragmentObjectCardCollectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    private var _viewModel: ObjectCardCollectionViewModel? = null
    /**
     * Public, but follows the same rule: reading it outside the view's lifetime throws.
     */
    val viewModel
        get() = _viewModel!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentObjectCardCollectionBinding.inflate(inflater, container, false)

        val root: View = binding.root

        // The provider ties the view model to this fragment, so it can outlive one view, yet
        // initialize still runs on every onCreateView.
        _viewModel = ViewModelProvider(this).get(ObjectCardCollectionViewModel::class.java)
        viewModel.initialize(requireContext(), model)
        // Read once here, so a later change in the view model does not switch between the
        // full-page and static column layouts.
        val isFullPageObjectCardList = viewModel.isFullPageList()

        val objectCardList = viewModel.objectCardList
        binding.composeView.apply {
            // Disposing with the view lifecycle keeps the composition from outliving the view that
            // onDestroyView releases.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                // remember keeps the list reference captured on first composition across
                // recompositions.
                val cardList = remember { objectCardList }
                FioriHorizonTheme(isSystemInDarkTheme()) {
                    // HorizontalScroll wins over the full-page check; any other layout type falls
                    // through to one of the column layouts.
                    if (model.getLayoutType() == "HorizontalScroll") {
                        val screenType = getScreenType()
                        ObjectCardRow(objectCardList = cardList, screenType, viewModel)
                    } else if (isFullPageObjectCardList) {
                        ObjectCardColumn(objectCardList = cardList, viewModel)
                    } else {

                        StaticObjectCardColumn(objectCardList = cardList, viewModel)
                    }

                    // Both conditions must hold, for example loading true with the indicator flag
                    // off shows nothing.
                    if (viewModel.loading.value && viewModel.isLazyLoadingIndicatorEnabled()) {
                        LoadingIndicator(viewModel.loadingIndicatorText)
                    }
                    // The message needs both an empty card list and non-empty text; with no cards
                    // and no text, nothing is shown.
                    if (objectCardList.isEmpty() && viewModel.getEmptySectionText().isNotEmpty()) {
                        val screenType = getScreenType()
                        EmptySection(viewModel.getEmptySectionText(),viewModel.getEmptySectionTextStyle(), screenType)
                    }
                }
            }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the references after super lets the view be collected; any later read of
        // binding or viewModel throws.
        _binding = null
        _viewModel = null
    }
}
