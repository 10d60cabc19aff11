/*
 * Serves both adding and renaming a favorites folder, taking its title and button text from
 * actionFolderType in the activity-scoped FavoriteViewModel, which SettingsDialog sets before
 * navigating here. The name field allows up to 15 characters on a single line. Confirming hides
 * the keyboard and passes the text to the view model, and the addFolder result then drives the
 * screen: loading shows the loader, success goes back, and an error is shown in the field with the
 * keyboard reopened.
 */
package ru.tortador.lki.presentation.modules.buy.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentFavoritesFolderAddBinding
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.Resource

class FolderAddFragment : AbstractFragment() {
    private val vm: FavoriteViewModel by activityViewModel()

    private var _binding: FragmentFavoritesFolderAddBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and it throws if read outside that
     * window.
     */
    private val binding get() = _binding!!

    override val screenName: String
        get() = "Избранное - Добавить/Переименовать папку"

    override fun onCreateView(i: LayoutInflater, v: ViewGroup?, s: Bundle?): View {
        _binding = FragmentFavoritesFolderAddBinding.inflate(
            i,
            v,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        with(binding) {
            toolbar.title(vm.actionFolderType.title)
            toolbar.onBack { back() }

            nameView.apply {
                setMaxLength(15)
                setSingleLine()
                setTextWatcher {
                    // Every edit replaces any shown error with the normal description, and the
                    // confirm button stays disabled while the text is empty.
                    nameView.setNormal(getString(R.string.favorite_folder_add_description))
                    btcConfirm.isEnabled = it.isNotEmpty()
                }
            }
            // Runs before the observer is attached, because a newly attached observer at once
            // receives the value the holder currently has.
            vm.clearAddFolder()
            vm.addFolder.liveData.observe(this@FolderAddFragment.viewLifecycleOwner) {
                when (it) {
                    is Resource.Loading -> startLoader()
                    is Resource.Success -> {
                        // Only for ADD is the type reset to NONE and the returned folder data
                        // posted as a one-item list; any other type just goes back.
                        if (vm.actionFolderType == FavoriteViewModel.ActionFolderType.ADD) {
                            vm.actionFolderType = FavoriteViewModel.ActionFolderType.NONE
                            it.data?.data?.let { data -> vm.postFavoriteInFolders(listOf(data.filter())) }
                        }
                        back()
                    }
                    is Resource.Error -> {
                        stopLoader()
                        nameView.setError(it.message())
                        nameView.openKeyboard()
                    }
                    else -> {}
                }
            }

            btcConfirm.setText(vm.actionFolderType.btnName)
            btcConfirm.setOnClickListener {
                hideKeyboard()
                vm.folderAction(nameView.text())
            }
        }
    }
}
