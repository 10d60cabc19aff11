/*
 * Shows a one-screen confirmation: the layout is inflated in onCreateView, and init starts the
 * logo's animation and makes the OK button go back. The binding exists only between onCreateView
 * and onDestroyView, so init must run within that span, or the binding getter's !! throws.
 */
package ru.tortador.lki.presentation.modules.login.pincode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.tortador.lki.databinding.FragmentPinCodeFinishBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

class PinCodeFinishFragment : AbstractFragment() {
    override val screenName = "Логин - Кубок ПИН-код"
    private var _binding: FragmentPinCodeFinishBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View?{
        _binding = FragmentPinCodeFinishBinding.inflate(i, c, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.completeLogo.startSetAnimation()
        binding.btnOk.setOnClickListener {
            back()
        }
    }
}
