/*
 * Shows an error screen where one button navigates to the login screen and the other closes the
 * host activity.
 */
package ru.tortador.lki.presentation.modules.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentErrorScreenBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

class ErrorFragment : AbstractFragment() {

    override val screenName = "Ошибка"

    private var _binding: FragmentErrorScreenBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentErrorScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view be garbage-collected while the fragment
        // instance lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.shareButton.setOnClickListener {
            findNavController().navigate(R.id.action_errorFragment_to_loginFragment)
        }

        // finish closes the whole activity, not only this fragment.
        binding.exitButton.setOnClickListener { requireActivity().finish() }

    }
}
