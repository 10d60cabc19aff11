/*
 * Shows the result screen of a test whose state lives in an NekvalTestViewModel shared at activity
 * scope with the other test screens. On init it either shows a stored earlier completion at once,
 * or observes vm.testResult and starts vm.checkTestAnswers, switching between loader, success,
 * failure and error layouts. Back press, close and restart all go through the nav controller,
 * picking an action by whether this fragment is the current destination. The binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.tortador.lki.presentation.modules.more.action.accreditation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTestNekvalFinishBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class NekvalTestFinishFragment : AbstractFragment() {

    private val vm : NekvalTestViewModel by activityViewModel()
    private var _binding: FragmentTestNekvalFinishBinding? = null
    /**
     * Throws if read outside the view lifecycle, because onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!

    override val screenName: String = "Неквал - Кубок"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTestNekvalFinishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Registered with this fragment as lifecycle owner, so system back runs navigateBack only
        // while the fragment is at least started, and the callback is removed when it is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun init(): Unit = binding.run {

        btnClose.setOnClickListener { navigateBack() }
        reloadButton.setOnClickListener {
            // Results of the retry reach the screen only through the testResult observer
            // registered in the else branch below.
            vm.checkTestAnswers()
        }

        btnRestart.setOnClickListener {
            vm.clearAnswers()
            val navController = findNavController()
            // On this destination, restart moves forward to the question screen; otherwise it pops
            // back to testQuestionFragment, keeping that entry since inclusive is false.
            if (navController.currentDestination?.id == R.id.nekvalTestFinishFragment)
                navController.navigate(R.id.action_nekvalTestFinishFragment_to_nekvalTestQuestionFragment)
            else
                navController.popBackStack(R.id.testQuestionFragment, false)
        }

        // The flag is cleared after use, so the stored completion is shown once and the next init
        // checks answers again.
        if (vm.isTestCompletedBefore) {
            showCompletion()
            completionDate.text = DateFormatter.convertDateAndTime(vm.testCompletedBeforeDate)
            completionDate.visibility = View.VISIBLE
            // getOrNull keeps an out-of-range selectedTestIndex from throwing; the description is
            // then empty.
            description.text = vm.testsList.getOrNull(vm.selectedTestIndex)?.name ?: ""
            additionalText.visibility = View.GONE
            vm.isTestCompletedBefore = false
        } else {
            // Bound to viewLifecycleOwner so updates stop once the view, and with it the binding,
            // is destroyed.
            vm.testResult.observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Loading -> {
                        errorContainer.visibility = View.INVISIBLE
                        startLoader()
                    }
                    is Resource.Success -> {
                        stopLoader()
                        // A Success with null data only stops the loader and leaves the layout
                        // unchanged.
                        if (it.data != null) {
                            if (vm.isTestCompleted) {
                                showSuccess()
                                vm.deleteSavedTest()
                            }
                            else {
                                showFailure()
                            }
                        }
                    }
                    is Resource.Error -> {
                        stopLoader()
                        showError(it.message())
                    }
                }
            }
            vm.checkTestAnswers()
        }

    }

    /**
     * Goes to the test list when this fragment is the current destination, otherwise leaves the
     * whole nekval navigation graph.
     */
    private fun navigateBack() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.nekvalTestFinishFragment)
            navController.navigate(R.id.action_nekvalTestFinishFragment_to_nekvalTestListFragment)
        else {
            findNavController().navigate(R.id.action_nekval_navigation_exit)
        }
    }

    private fun showSuccess() {
        showCompletion()
        // Clearing isTestCompleted keeps a pass from carrying over into a later check.
        vm.isTestCompleted = false
        binding.additionalText.text = vm.textSuccess
        binding.additionalText.visibility = View.VISIBLE
        binding.description.text = vm.currentTestName
    }

    /**
     * Used by both the pass and the earlier-completion paths; it hides restart and its spacer,
     * leaving close as the only action, and leaves the completion date to the caller.
     */
    private fun showCompletion() = binding.run {
        completeLogo.visibility = View.VISIBLE
        completeLogo.startSetAnimation()
        errorLogo.visibility = View.INVISIBLE
        title.setTextColor(title.context.getColor(R.color.text_green))
        title.text = getString(R.string.test_completion)
        title.visibility = View.VISIBLE
        description.visibility = View.VISIBLE
        btnCloseSpacer.visibility = View.GONE
        btnRestart.visibility = View.GONE
    }

    private fun showFailure() = binding.run {
        completeLogo.visibility = View.INVISIBLE
        errorLogo.visibility = View.VISIBLE
        title.setTextColor(title.context.getColor(R.color.red))
        title.text = getString(R.string.test_incompletion)
        completionDate.visibility = View.GONE
        title.visibility = View.VISIBLE
        description.text = vm.currentTestName
        description.visibility = View.VISIBLE
        btnCloseSpacer.visibility = View.VISIBLE
        btnRestart.visibility = View.VISIBLE
    }

    private fun showError(errorText: String) {
        // The error container stays visible until the next Loading state hides it.
        binding.errorContainer.visibility = View.VISIBLE
        showErrorSnackBar(errorText)
    }

}
