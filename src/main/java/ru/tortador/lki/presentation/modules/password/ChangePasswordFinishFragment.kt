/*
 * Final screen of the password change flow: it shows the success text, starts the logo animation,
 * and its OK button pops one destination off the navigation back stack. The binding exists only
 * between onCreateView and onDestroyView, and init reads it, so init works only while the view
 * exists.
 */
package ru.tortador.lki.presentation.modules.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentChangePasswordFinishBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

class ChangePasswordFinishFragment : AbstractFragment() {
    private var _binding: FragmentChangePasswordFinishBinding? = null
    override val screenName = "Пароль - Изменить пароль - Кубок"

    /**
     * This non-null accessor throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangePasswordFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.total.setText(R.string.password_change_success)
        binding.completeLogo.startSetAnimation()
        binding.btnOk.setOnClickListener {
            // Pops only the top destination and returns to the previous screen.
            findNavController().popBackStack()
        }
    }
}
