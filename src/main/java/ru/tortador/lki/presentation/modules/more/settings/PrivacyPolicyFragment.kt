/*
 * Shows the privacy policy text from MoreViewModel as an HTML page, or an error message when there
 * is nothing to show. init sets up the back button and the version label, subscribes to the view
 * model's privacyPolicy LiveData, and then asks the view model to load the policy. A success with
 * non-empty text is wrapped in a minimal HTML page and loaded into the content view. A null
 * response, null or empty text, or an Error hides the scroll container and shows the error label
 * instead. The view binding exists only between onCreateView and onDestroyView, so init and
 * visibleError must run inside that window.
 */
package ru.tortador.lki.presentation.modules.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentPrivacyPolicyBinding
import ru.tortador.lki.models.PrivacyPolicyResponse
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.MoreViewModel
import ru.tortador.lki.util.Resource

class PrivacyPolicyFragment : AbstractFragment() {

    override val screenName = "Еще - Политики конфиденциальности"

    private val moreVM by viewModel<MoreViewModel>()

    /**
     * Backing field for the view binding; it is non-null only while the view exists, so the
     * fragment holds no views after they are destroyed.
     */
    private var _binding: FragmentPrivacyPolicyBinding? = null

    /**
     * Reading this outside the onCreateView–onDestroyView window throws.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view tree is not kept alive through the binding.
        _binding = null
        super.onDestroyView()
    }


    override fun init() {
        binding.toolbar.setNavigationOnClickListener { back() }
        binding.version.text = getString(R.string.more_screen_version, "5.1103.5")
        // Observed with viewLifecycleOwner, so updates stop once the view, and with it the
        // binding, is gone; states other than Success and Error fall to the empty else and leave
        // the views unchanged.
        moreVM.privacyPolicy.liveData.observe(viewLifecycleOwner) { responseWrapper ->
            when (responseWrapper) {
                is Resource.Success -> {
                    // The cast is to a nullable type, so a Success without data reaches the error
                    // branch below.
                    val privacyPolicy = responseWrapper.data as PrivacyPolicyResponse?
                    if (privacyPolicy != null) {
                        // A null response, null text and empty text all end in the same error
                        // state.
                        privacyPolicy.text?.let { text ->
                            if (text.isNotEmpty()) {
                                visibleError(false)

                                // The text is inserted unescaped into the body; the style sets
                                // horizontal margins to zero and the font to 14px.
                                val html = """
                                            <!DOCTYPE html>
                                            <html>
                                                <head>
                                                    <style>
                                                        body {
                                                            margin-left: 0px;
                                                            margin-right: 0px;
                                                            font-size: 14px;
                                                        }
                                                    </style>
                                                </head>
                                                <body>
                                                    $text
                                                </body>                                      
                                            </html>
                                        """

                                // No base URL and no history URL are given; the string is loaded
                                // as UTF-8 HTML.
                                binding.content.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                            } else
                                visibleError(true)
                        } ?: visibleError(true)

                    } else {
                        visibleError(true)
                    }
                }
                is Resource.Error -> visibleError(true)
                else -> {}
            }
        }

        // Called after the observer is attached; the result comes back through that observer.
        moreVM.loadPrivacyPolicy()
    }


    /**
     * Exactly one of the error label and the scroll container is visible; the label text is set on
     * every call, including when it is being hidden.
     */
    private fun visibleError(visible: Boolean, error: String = getString(R.string.privacy_policy_error_text)) {
        binding.error.text = error

        binding.error.visibility = if (visible) View.VISIBLE else View.GONE
        binding.scroll.visibility = if (visible) View.GONE else View.VISIBLE
    }
}
