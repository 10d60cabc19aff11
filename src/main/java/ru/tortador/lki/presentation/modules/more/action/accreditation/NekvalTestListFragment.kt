/*
 * Shows a list of tests kept in a view model shared with the activity, and moves the user to a
 * test's screen when one is tapped. The list loads when the screen is set up, on pull-to-refresh
 * and on the reload button. The screen reacts to the view model's tests resource: Success hides
 * the error area and redraws the adapter, and Error shows the error area and a snackbar. The
 * adapter is built over vm.testsList and is only told to redraw, so the rows come from that list.
 * A tap writes the selection into the shared view model before navigating, and the next screen
 * reads it from there.
 */
package ru.tortador.lki.presentation.modules.more.action.accreditation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTestNekvalListBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.accreditation.adapters.NekvalTestAdapter
import ru.tortador.lki.util.Resource

class NekvalTestListFragment : AbstractFragment() {

    override val screenName = "Неквал - Список"

    private val vm: NekvalTestViewModel by activityViewModel()

    private var _binding: FragmentTestNekvalListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private lateinit var testsAdapter: NekvalTestAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTestNekvalListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the adapter while the binding still exists, since once _binding is null any use
        // of binding throws.
        binding.testsRV.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this ties the callback to the fragment's lifecycle, and true enables it at once,
        // so back goes to the more screen instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.action_nekvalTestListFragment_to_moreFragment)
                }
            }
        )
    }

    override fun init() {
        vm.tests.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    stopLoadingState()
                    binding.errorContainer.isGone = true
                    // A Success with null data keeps the error area hidden but leaves the rows as
                    // they are.
                    resource.data?.let {
                        testsAdapter.notifyDataSetChanged()
                    }
                }
                is Resource.Error -> {
                    stopLoadingState()
                    showError(errorText = resource.message())
                }
                else -> {}
            }
        }
        startLoader()
        vm.getTestsList()
        // A pull-to-refresh shows the swipe spinner, not the loader, and stopLoadingState resets
        // both.
        binding.swipeContainer.setOnRefreshListener {
            vm.getTestsList()
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigate(R.id.action_nekvalTestListFragment_to_moreFragment)
        }
        binding.reloadButton.setOnClickListener {
            startLoader()
            vm.getTestsList()
        }

        testsAdapter = NekvalTestAdapter(vm.testsList) { testIndex, testCode ->
            showNekvalTest(testIndex, testCode)
        }

        binding.testsRV.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = testsAdapter
        }
    }

    // A passed test opens its result screen, any other test opens its questions
    private fun showNekvalTest(testIndex: Int, testCode: Int) {
        val navController = findNavController()
        vm.selectedTestIndex = testIndex
        // An index outside the list gives an empty name and counts as not passed, so it goes to
        // the question screen.
        vm.currentTestName = vm.testsList.getOrNull(testIndex)?.name ?: ""
        val isTestSuccess = vm.testsList.getOrNull(testIndex)?.result?.isSuccess == true
        if (isTestSuccess) {
            vm.setCurrentTest(testIndex)
            navController.navigate(R.id.action_nekvalTestListFragment_to_nekvalTestFinishFragment)
        } else {
            vm.selectedTestCode = testCode
            navController.navigate(R.id.action_nekvalTestListFragment_to_nekvalTestQuestionFragment)
        }
    }

    private fun stopLoadingState() {
        stopLoader()
        binding.swipeContainer.isRefreshing = false
    }

    private fun showError(errorText: String) {
        // Stays visible until a later Success hides it.
        binding.errorContainer.isVisible = true
        showErrorSnackBar(errorText)
    }
}
