/*
 * Shows a test one question at a time, taking questions from a view model shared across the
 * activity. A horizontal list of question markers sits above a radio group of answers. When a load
 * succeeds, the screen jumps to the first unanswered question. The continue button saves the
 * checked answer and steps forward; past the last question it wraps back to the first unanswered
 * one. Once every question has an answer, it asks for confirmation and navigates to the finish
 * screen. The adapter's activeQuestionIndex is the single record of which question is on screen.
 */
package ru.tortador.lki.presentation.modules.more.action.accreditation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentTestNekvalQuestionBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.accreditation.adapters.NekvalTestQuestionAdapter
import ru.tortador.lki.presentation.modules.more.action.accreditation.adapters.NekvalTestQuestionDecorator
import ru.tortador.lki.presentation.modules.more.action.accreditation.adapters.OnNekvalTestQuestionClickListener
import ru.tortador.lki.util.DP
import ru.tortador.lki.util.Resource

class NekvalTestQuestionFragment : AbstractFragment(), OnNekvalTestQuestionClickListener {

    override val screenName: String
        get() = "\u041d\u0435\u043a\u0432\u0430\u043b - \u0412\u043e\u043f\u0440\u043e\u0441"

    private var _binding: FragmentTestNekvalQuestionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only valid while the
     * view exists.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so chosen answers and the loaded list outlive this fragment and are
     * shared with other fragments of the same activity.
     */
    private val vm: NekvalTestViewModel by activityViewModel()
    /**
     * Holds -1 when no question is unanswered.
     */
    private var firstQuestion = 0
    private lateinit var questionsAdapter: NekvalTestQuestionAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTestNekvalQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped, so the RecyclerView no longer
        // references it once the view is gone.
        binding.questionsRV.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {

        vm.questions.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    startLoader()
                }
                is Resource.Success -> {
                    stopLoader()
                    binding.errorContainer.visibility = View.GONE
                    if (it.data != null) {
                        // If every question is already answered this is -1, and max turns it into
                        // 0, so the first question is shown.
                        firstQuestion = indexOfFirstUnansweredQuestion()
                        showNekvalTestQuestion(max(firstQuestion, 0))
                    }
                }
                is Resource.Error -> {
                    stopLoader()
                    showError(it.message())
                }
            }
        }

        questionsAdapter = NekvalTestQuestionAdapter(vm.questionsList, this)
        binding.questionsRV.run {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(NekvalTestQuestionDecorator())
            adapter = questionsAdapter
        }

        // Starts the load; its result comes back through the questions observer registered above.
        vm.getQuestionsList()

        with(binding) {
            toolbar.setNavigationOnClickListener { back() }
            toolbarCrossButton.setOnClickListener {
                // Two navigation destinations use this fragment, so closing depends on which is
                // current: one goes to the more screen, the other pops the whole nekval_navigation
                // graph, and any other falls back to back().
                when (findNavController().currentDestination?.id) {
                    R.id.nekvalTestQuestionFragment ->
                        findNavController().navigate(R.id.action_nekvalTestQuestionFragment_to_moreFragment)
                    R.id.testQuestionFragment ->
                        findNavController().popBackStack(R.id.nekval_navigation, true)
                    else -> back()
                }
            }
            reloadButton.setOnClickListener {
                vm.getQuestionsList()
            }
            // Any check enables continue; showNekvalTestQuestion disables it again when the shown
            // question has no saved answer.
            answerRadioButtonGroup.setOnCheckedChangeListener { _, _ ->
                continueButton.isEnabled = true
            }
            continueButton.setOnClickListener {
                saveChosenAnswer()
                // With 5 questions, an active index of 2 shows question 3. At index 4 it looks for
                // the first unanswered question (say 1) and shows it, or opens the confirmation
                // dialog if none remain.
                if (questionsAdapter.activeQuestionIndex < questionsAdapter.itemCount - 1) {
                    showNekvalTestQuestion(questionsAdapter.activeQuestionIndex + 1)
                } else {
                    firstQuestion = indexOfFirstUnansweredQuestion()
                    if (firstQuestion != -1) {
                        showNekvalTestQuestion(firstQuestion)
                    } else {
                        createTwoButtonDialog(
                            titleText = null,
                            descriptionText = getString(R.string.nekval_test_answer_confirmation),
                            confirmText = getString(R.string.btn_confirm),
                            negativeText = getString(R.string.btn_back),
                            confirmAction = {
                                when (findNavController().currentDestination?.id) {
                                    // The finish destination mirrors the current destination,
                                    // keeping each flow inside its own graph.
                                    R.id.nekvalTestQuestionFragment ->
                                        findNavController().navigate(R.id.action_nekvalTestQuestionFragment_to_nekvalTestFinishFragment)
                                    else -> findNavController().navigate(R.id.action_testQuestionFragment_to_testFinishFragment)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * An item counts as unanswered when its chosenAnswerId is 0. The method returns the first such
     * index, or -1 when there is none, which includes an empty list.
     */
    private fun indexOfFirstUnansweredQuestion(): Int {
        vm.questionsList.forEachIndexed { index, item ->
            if (item.chosenAnswerId == 0) {
                return index
            }
        }
        return -1
    }

    /**
     * Answer buttons use the answer id as their view id, so the checked id is the chosen answer id
     * itself.
     */
    private fun saveChosenAnswer() {
        vm.saveChosenAnswer(
            questionIndex = questionsAdapter.activeQuestionIndex,
            chosenAnswerId = binding.answerRadioButtonGroup.checkedRadioButtonId
        )
    }

    override fun showNekvalTestQuestion(questionIndex: Int) {
        // Out-of-range indexes show the questions error instead of a question.
        if (vm.questionsList.isNotEmpty() && vm.questionsList.size > questionIndex) {
            val data = vm.questionsList.getOrNull(questionIndex)
            binding.run {
                questionText.text = data?.text ?: ""

                // Updating the active index and refreshing the whole adapter moves the highlighted
                // marker to this question.
                questionsAdapter.activeQuestionIndex = questionIndex
                questionsAdapter.notifyDataSetChanged()
                if (questionIndex != 0) questionsRV.scrollToPosition(questionIndex)

                if (data?.answers != null && data.answers.isNotEmpty()) {
                    // The group is cleared and rebuilt for each question so only its own answers
                    // are shown, with a saved answer pre-checked.
                    answerRadioButtonGroup.removeAllViews()
                    data.answers.forEach { item ->
                        answerRadioButtonGroup.addView(
                            createAnswerRadioButton(
                                answerTitle = item.text.toString(),
                                answerId = item.id ?: 0,
                                chosenAnswerId = data.chosenAnswerId
                            )
                        )
                    }
                }
                // Set after the buttons are added, so it overrides the change listener that adding
                // a pre-checked button triggers. For example, chosenAnswerId 0 disables continue
                // and 7 enables it.
                continueButton.isEnabled = !(data?.chosenAnswerId == 0)
            }
        } else {
            showError(getString(R.string.nekval_test_error_questions))
        }
    }

    /**
     * The error container stays visible until a later successful load hides it.
     */
    private fun showError(errorText: String) {
        binding.errorContainer.visibility = View.VISIBLE
        showErrorSnackBar(errorText)
    }

    /**
     * Reuses the answer id as the view id and checks the button when it matches the saved answer.
     */
    private fun createAnswerRadioButton(answerTitle: String, answerId: Int, chosenAnswerId: Int) =
        AppCompatRadioButton(binding.answerRadioButtonGroup.context).apply {
            text = answerTitle
            id = answerId
            isChecked = answerId == chosenAnswerId
            gravity = Gravity.TOP
            // The margins are 11dp start, 16dp end and 20dp bottom, each converted to pixels with
            // the group's context so they scale with screen density.
            layoutParams =
                RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                    setMargins(
                        DP(11f).toPx(binding.answerRadioButtonGroup.context).toInt(),
                        0,
                        DP(16f).toPx(binding.answerRadioButtonGroup.context).toInt(),
                        DP(20f).toPx(binding.answerRadioButtonGroup.context).toInt(),
                    )
                }
            setPadding(
                DP(11f).toPx(binding.answerRadioButtonGroup.context).toInt(),
                11,
                0,
                0
            )
            textSize = 16f
            setTextColor(binding.answerRadioButtonGroup.context.getColor(R.color.quaternary_text))
        }
}
