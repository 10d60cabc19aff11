/*
 * Menu of folder actions sharing FavoriteViewModel with FolderAddFragment through the activity
 * scope. Create and rename set actionFolderType first, then dismiss, then navigate, and
 * FolderAddFragment reads that type for its title and button. Clearing, deleting one folder and
 * deleting all folders each show a confirmation dialog first, and only its confirm callback
 * dismisses the menu and calls the view model.
 */
package ru.tortador.lki.presentation.modules.buy.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.DialogMenuFavoriteBinding
import ru.tortador.lki.presentation.modules.AbstractDialog

class SettingsDialog : AbstractDialog() {
    private val vm: FavoriteViewModel by activityViewModel()

    private var _binding: DialogMenuFavoriteBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View {
        _binding = DialogMenuFavoriteBinding.inflate(i, c, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        with(binding) {
            menuAdd.setOnClickListener {
                vm.actionFolderType = FavoriteViewModel.ActionFolderType.CREATE
                dismiss()
                // Navigation happens only from buyFilterQuotesFragment, because navigating with an
                // action the current destination does not define makes the Navigation library
                // throw.
                if (findNavController().currentDestination?.id == R.id.buyFilterQuotesFragment)
                    findNavController().navigate(R.id.action_buyFilterQuotesFragment_to_folderAddFragment)
            }

            menuEdit.setOnClickListener {
                vm.actionFolderType = FavoriteViewModel.ActionFolderType.RENAME
                dismiss()
                if (findNavController().currentDestination?.id == R.id.buyFilterQuotesFragment)
                    findNavController().navigate(R.id.action_buyFilterQuotesFragment_to_folderAddFragment)
            }

            menuClear.setOnClickListener {
                // The folder name from vm.body fills the format argument of the confirmation
                // title.
                showConfirmDialog(getString(R.string.favorite_dialog_title_folder_clear, vm.body.name())) {
                    dismiss()
                    vm.deleteFavorites()
                }
            }

            menuDelete.setOnClickListener {
                showConfirmDialog(getString(R.string.favorite_dialog_title_folder_delete, vm.body.name())) {
                    dismiss()
                    vm.deleteFolder()
                }
            }

            menuDeleteAll.setOnClickListener {
                showConfirmDialog(getString(R.string.favorite_dialog_title_folder_delete_all)) {
                    dismiss()
                    vm.deleteFolders()
                }
            }
        }
    }

    private fun showConfirmDialog(title: String, confirm: () -> Unit) {
        // Passes an empty string as the first argument, and nothing is shown when fragment()
        // returns null.
        fragment()?.createTwoButtonDialog("", title, getString(R.string.btn_confirm), getString(R.string.btn_back), confirm)
    }
}
