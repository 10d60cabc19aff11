/*
 * Inflates the finish layout, wires its OK button to back(), and lets subclasses set the subtitle
 * and description text. The binding lives only from onCreateView to onDestroyView, so showSubTitle
 * and showDescription must be called inside that span.
 */
package ru.tortador.lki.presentation.helper.abstract_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.tortador.lki.databinding.FragmentSecuritiesInformFinishBinding
import ru.tortador.lki.presentation.modules.AbstractFragment

/**
 * A final "request sent" screen: subclasses fill in the subtitle and description; OK goes back.
 */
abstract class AbstractFinishFragment : AbstractFragment() {

    private var _binding: FragmentSecuritiesInformFinishBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSecuritiesInformFinishBinding.inflate(inflater, container, false)
        binding.btnOk.setOnClickListener { back() }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to a destroyed view tree.
        _binding = null
        super.onDestroyView()
    }

    protected fun showSubTitle(text: String) {
        binding.subTitle.text = text
    }

    protected fun showDescription(text: String) {
        binding.description.text = text
    }
}
