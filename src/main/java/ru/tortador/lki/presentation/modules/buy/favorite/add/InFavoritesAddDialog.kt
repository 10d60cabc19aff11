/*
 * Lets the user choose folders to add the current filter to, using FavoriteViewModel. init clears
 * the folders resource, observes it and then requests folders. A successful load builds a new
 * InFavoritesAddAdapter whose selection callback enables the add button. The new-folder button
 * sets the action type to ADD and navigates from the current screen, and the add button dismisses
 * the dialog and posts the checked folders.
 */
package ru.tortador.lki.presentation.modules.buy.favorite.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogInFavouriteAddBinding
import ru.tortador.lki.presentation.modules.AbstractDialog
import ru.tortador.lki.presentation.modules.buy.favorite.FavoriteViewModel
import ru.tortador.lki.util.Resource

/**
 * Диалоговое окно для добавления фильтра в избранное.
 */
class InFavoritesAddDialog(
        onDialogDismiss: (() -> Unit)? = null
) : AbstractDialog(onDialogDismiss) {

    /**
     * Scoped to the activity, so the same instance outlives this dialog.
     */
    private val favoriteVM: FavoriteViewModel by activityViewModel()

    private var _binding: DialogInFavouriteAddBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView, since _binding is null outside that
     * span.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: InFavoritesAddAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = DialogInFavouriteAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is cleared while the binding still exists, because _binding is set to null
        // on the next line.
        binding.recycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() = with<DialogInFavouriteAddBinding, Unit>(binding) {
        favoriteVM.folders.clear()
        favoriteVM.folders.liveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Loading -> showLoader(true)
                is Resource.Success -> {
                    showLoader(false)
                    // If either data level is null, no adapter is created and the list stays
                    // empty.
                    response.data?.data?.let { data ->
                        adapter = InFavoritesAddAdapter(data.filters) {
                            // The add button is enabled only while at least one folder is checked.
                            btnAdd.isEnabled = it
                        }
                        recycler.adapter = adapter
                    }
                }
                is Resource.Error -> {
                    showLoader(false)
                    fragment()?.showErrorSnackBar(response.message())
                }
                else -> {}
            }
        }
        btnNewFolder.setOnClickListener {
            favoriteVM.actionFolderType = FavoriteViewModel.ActionFolderType.ADD
            // Each source screen has its own navigation action to the folder form; on any other
            // destination nothing is navigated.
            when (findNavController().currentDestination?.id) {
                R.id.buyFilterQuotesFragment ->
                    findNavController().navigate(R.id.action_buyFilterQuotesFragment_to_folderAddFragment)
                R.id.buyFilterSearchFragment ->
                    findNavController().navigate(R.id.action_buyFilterSearchFragment_to_folderAddFragment)
                R.id.buySearchFragment ->
                    findNavController().navigate(R.id.action_buySearchFragment_to_buyFolderAddFragment)
                else -> {}
            }
        }
        btnAdd.setOnClickListener {
            dismiss()
            btnAdd.isEnabled = false
            // The selection is read from the Favorite objects held by the adapter, not from the
            // rows on screen.
            favoriteVM.postFavoriteInFolders(adapter.checkList())
        }

        // Requested after the observer is attached, so the loading and result states of this
        // request reach it.
        favoriteVM.getFolders ()
    }

    /**
     * Управление показом экрана загрузки данных.
     */
    private fun showLoader(isShow: Boolean) = with(binding) {
        // The content and the progress indicator are never shown together.
        scroll.isVisible = !isShow
        dialogProgress.isVisible = isShow
    }
}
