/*
 * Shows a maintenance notice from MainViewModel.showTechWorkScreen, which is shared with the
 * activity, and leaves the screen by popping the back stack. For a blocker notice, back presses
 * are swallowed and the button asks for the status again; otherwise the button and back press
 * close the screen. A null notice also closes it. While techWork is loading, the button's label is
 * swapped for a loader.
 */
package ru.tortador.lki.presentation.modules.technical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTechWorkBinding
import ru.tortador.lki.models.TechnicalWorkResponse
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.main.MainViewModel
import ru.tortador.lki.util.Resource

class TechnicalWorkFragment : AbstractFragment() {
    private var _binding: FragmentTechWorkBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val mainVM: MainViewModel by activityViewModel()

    private var backCallback: OnBackPressedCallback? = null

    override val screenName: String get() = "Технические работы"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTechWorkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        backCallback = null
        super.onDestroyView()
    }

    override fun init() {
        // Starts disabled, so system back works normally until bindTechWork enables it for a
        // blocker notice.
        backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // Reads the current notice again, so a press is consumed as long as that notice is
                // a blocker.
                if (mainVM.showTechWorkScreen.value?.blocker == true) return
                isEnabled = false
                findNavController().popBackStack()
            }
        }.also {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }

        mainVM.showTechWorkScreen.observe(viewLifecycleOwner) {
            if (it != null) bindTechWork(it) else findNavController().popBackStack()
        }

        mainVM.techWork.liveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Loading) showLoading() else hideLoading()
        }
    }

    private fun bindTechWork(techWork: TechnicalWorkResponse) {
        binding.run {
            title.text = techWork.title
            description.text = techWork.message
            Glide.with(this@TechnicalWorkFragment).load(techWork.imgUrl).into(image)
            // A null blocker counts as non-blocking, so back presses fall through to normal
            // navigation.
            backCallback?.isEnabled = techWork.blocker ?: false
            btnOk.text = getString(if (techWork.blocker == true) R.string.btn_repeat else R.string.btn_its_clear)
            btnOk.setOnClickListener {
                if (techWork.blocker == true) {
                    mainVM.getTechnicalWorkStatus()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun showLoading() {
        binding.btnOk.text = ""
        binding.buttonLoader.isVisible = true
    }

    private fun hideLoading() {
        binding.buttonLoader.isVisible = false
        // The label is worked out again from the current notice because showLoading blanked it.
        binding.btnOk.text = getString(if (mainVM.showTechWorkScreen.value?.blocker == true) R.string.btn_repeat else R.string.btn_its_clear)
    }

}
