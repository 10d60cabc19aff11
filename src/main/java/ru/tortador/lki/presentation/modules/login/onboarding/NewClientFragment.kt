/*
 * Shows an informational screen for people who are not yet clients. Two tappable backgrounds open
 * web pages in an external app, and the toolbar back action is handed to the activity. The view
 * binding exists only between onCreateView and onDestroyView, so init must run while the view is
 * alive.
 */
package ru.tortador.lki.presentation.modules.login.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.tortador.lki.databinding.FragmentNewClientBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

class NewClientFragment: AbstractFragment() {

    private var _binding: FragmentNewClientBinding? = null
    /**
     * The !! makes any access outside the view's lifetime throw instead of silently using a stale
     * view.
     */
    private val binding: FragmentNewClientBinding get() = _binding!!

    override val screenName = "Авторизация - Новый клиент"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewClientBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference after the view is destroyed keeps the fragment from holding the
        // old view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.run {
            toolbar.onBack { requireActivity().onBackPressed() }
            mobileAppBackground.setOnClickListener { openWebSite("https://www.bank.example/natural/dbo/mbank") }
            mapBackground.setOnClickListener { openWebSite("https://www.bank.example/natural/offices") }
        }
    }

    private fun openWebSite(url: String) {
        try {
            binding.root.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            showErrorSnackBar("Не найдено приложение браузера на устройстве")
        }
    }

}
