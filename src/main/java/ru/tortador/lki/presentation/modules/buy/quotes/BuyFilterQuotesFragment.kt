/*
 * Shows a list of quotes filtered by a chip, hosting BuyQuotesFragment in a child container. In
 * favourites mode it asks FavoriteViewModel for the favourite folders and draws them as chips in
 * squidView. It selects the chip that was chosen before, then shows the quotes. Otherwise it
 * titles the toolbar with the current BuyViewModel chip and shows the quotes at once. Both view
 * models are scoped to the activity, so a chip picked here is written into both for other screens
 * to read. The view binding lives only from onCreateView to onDestroyView, and every view access,
 * including the observer, must stay inside that span.
 */
package ru.tortador.lki.presentation.modules.buy.quotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.lang.ref.WeakReference
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentBuyFilterQuotesBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.buy.BuyViewModel
import ru.tortador.lki.presentation.modules.buy.favorite.FavoriteViewModel
import ru.tortador.lki.presentation.modules.buy.favorite.SettingsDialog
import ru.tortador.lki.presentation.views.layout.squidview.SquidChip
import ru.tortador.lki.util.Resource

class BuyFilterQuotesFragment : AbstractFragment() {

    override val screenName = "Купить - Котировки"

    /**
     * Scoped to the activity, so the chip and search state are shared with the other buy screens
     * in the same activity.
     */
    private val buyVM: BuyViewModel by activityViewModel()
    private val favoriteVM: FavoriteViewModel by activityViewModel()

    private var squidLayoutChangeListener: OnLayoutChangeListener? = null
    /**
     * Held weakly so this fragment does not keep the dialog alive; it is used only to dismiss the
     * last dialog shown.
     */
    private var settingsDialog: WeakReference<SettingsDialog>? = null

    private var _binding: FragmentBuyFilterQuotesBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBuyFilterQuotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Dismissing on pause keeps the settings dialog from staying open after the screen is no
        // longer in front.
        settingsDialog?.get()?.dismiss()
        super.onPause()
    }

    override fun onDestroyView() {

        squidLayoutChangeListener?.let {
            binding.squidView.removeOnLayoutChangeListener(it)
        }

        // Must run before _binding is cleared below, because the binding getter throws once it is
        // null.
        binding.squidView.destroy()

        settingsDialog = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {

        binding.toolbar.onBack { back() }

        if (buyVM.isFavoriteChip) {
            // Reset before the observer is attached and before the getFolders request at the end
            // of this branch.
            favoriteVM.folders.clear()

            binding.toolbar.title(getString(R.string.buy_favourites))

            favoriteVM.folders.liveData.observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        startLoader()

                        binding.toolbar.showSettings(false)
                        binding.reloadLayout.visibility = View.GONE
                    }

                    is Resource.Success -> {
                        binding.squidView.apply {
                            visibility = View.VISIBLE
                            // Deleting takes two steps: only the confirm button of the dialog
                            // calls deleteFolder with the chip's id.
                            onClickDelete = { chip ->
                                createTwoButtonDialog(
                                    titleText = "",
                                    descriptionText = getString(
                                        R.string.favorite_dialog_title_folder_delete,
                                        chip.name
                                    ),
                                    confirmText = getString(R.string.btn_confirm),
                                    negativeText = getString(R.string.btn_back),
                                    confirmAction = {
                                        favoriteVM.deleteFolder(chip.id)
                                    }
                                )
                            }
                            onClickChip = { chip -> selectChip(chip) }
                        }

                        val chips: ArrayList<SquidChip> = arrayListOf()
                        // If the response carries no data, no chips are drawn, but the settings
                        // button and the quotes below are still shown.
                        resource.data?.data?.let { data ->
                            chips.addAll(data.filters.map { favorite -> SquidChip.fromFavorite(favorite) })

                            binding.squidView.showChips(chips)

                            // Chips are rebuilt on each Success, so the earlier choice is found
                            // again by id. If that folder is gone, nothing is selected and the old
                            // chip stays in the view models.
                            chips.firstOrNull { chip ->
                                chip.id == favoriteVM.selectedFavoriteChip?.id
                            }?.let { actualSelected ->
                                binding.squidView.apply {
                                    select(actualSelected)
                                    // Called after select so the view models hold the new chip
                                    // instance instead of the old one.
                                    selectChip(actualSelected)
                                }
                            }
                        }

                        binding.toolbar.showSettings(true)
                        // Runs on every Success and replaces the child quotes fragment each time.
                        showQuotes()
                    }

                    is Resource.Error -> {
                        stopLoader()

                        binding.toolbar.showSettings(false)
                        binding.reloadLayout.visibility = View.VISIBLE

                        showErrorSnackBar(resource.message())
                    }

                    else -> {}
                }
            }

            binding.toolbar.onSettings {
                // The earlier dialog, if any, is closed first, so only one settings dialog is open
                // at a time.
                settingsDialog?.get()?.dismiss()
                val dialog = SettingsDialog()
                settingsDialog = WeakReference(dialog)
                dialog.show(childFragmentManager, "SETTINGS_DIALOG")
            }

            binding.reloadLayout
                .setError(getString(R.string.favorite_folder_error_download))
                .setOnReloadClick {
                    // Repeats the same request; its result comes back through the observer above.
                    favoriteVM.getFolders()
                }

            favoriteVM.getFolders()
        } else {
            binding.toolbar.title(buyVM.chip.name)

            showQuotes()
        }

        binding.toolbar.onSearch {
            // Cleared before navigating so the search screen opens without the earlier query
            // results.
            buyVM.searchQuotes.clear()
            findNavController().navigate(R.id.action_buyFilterQuotesFragment_to_buySearchFragment)
        }
    }

    private fun showQuotes() {
        // Uses replace rather than add, so repeated calls leave only one quotes fragment in the
        // container.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, BuyQuotesFragment())
            .commit()
    }

    private fun selectChip(chip: SquidChip) {
        // This chip feeds two things: the BuyViewModel chip, which the non-favourite path uses for
        // the title, and the id and name of the favourite body.
        favoriteVM.selectedFavoriteChip = chip
        buyVM.chip = chip
        favoriteVM.body.name = chip.name
        favoriteVM.body.id = chip.id
    }
}
