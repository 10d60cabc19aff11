/*
 * Form for requesting securities documents, either a depository account statement or a securities
 * movement report or both, backed by the activity-scoped SecuritiesViewModel so its values outlive
 * the view. load copies vm.informBody into the widgets on init, and save writes them back on
 * destroy and before every submit attempt, so informBody is the state the form and the view model
 * share. init fetches account data, whose success fills the account spinner, and observes
 * informSubmit, whose success navigates to the finish screen. done validates the visible fields,
 * asks the user to confirm the paid service, and only then calls postSubmitSecuritiesInform.
 */
package ru.tortador.lki.presentation.modules.transfers.securities.inform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentSecuritiesInformBinding
import ru.tortador.lki.presentation.helper.hideKeyboard
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.presentation.views.edittext.BrokerEditText
import ru.tortador.lki.util.Resource
import java.util.Calendar

class InformSecuritiesFragment : AbstractFragment() {

    override val screenName = "ЦБ - Информ операции - Форма"

    private var _binding: FragmentSecuritiesInformBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView, where _binding is
     * cleared; using it outside that window throws.
     */
    private val binding get() = _binding!!

    private val vm by activityViewModel<SecuritiesViewModel>()

    /**
     * Fields checked for emptiness by isDone and showErrors and handed to the keyboard buttons
     * view; filled in onCreateView and emptied in onDestroyView so a recreated view does not keep
     * stale widgets.
     */
    private val views = ArrayList<BrokerEditText>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSecuritiesInformBinding.inflate(inflater, container, false)

        views.addAll(
            listOf(
                binding.spinnerDepoAccount,
                binding.dateDepoAccount,
                binding.dateFrom,
                binding.dateTo
            )
        )
        // Each field calls setNormal on any text change, which lifts an error mark set by
        // showErrors once the user edits it.
        views.forEach { view -> view.setTextWatcher { view.setNormal("") } }

        return binding.root
    }

    override fun onDestroyView() {
        // Runs before the binding is nulled, since save reads the widgets; this keeps entered
        // values when the view is recreated.
        save()
        views.clear()
        binding.keyboardButtonsView.deactivate()
        _binding = null
        super.onDestroyView()
    }

    override fun init() {

        load()

        // Resets the submit result so a success from an earlier submission is not replayed to the
        // observer below and does not navigate to the finish screen again.
        vm.informSubmit.clear()

        // Adding zero days leaves the calendar at the current moment, so the statement date
        // defaults to today and may be picked from epoch 0 up to now.
        val today = Calendar.getInstance().apply { add(Calendar.DATE, 0) }
        binding.dateDepoAccount.setCurrentDate(today).setMinMaxDate(0L, Calendar.getInstance().run {
            add(Calendar.DATE, 0)
            timeInMillis
        })
        // A picked start date becomes the end date's lower bound and a picked end date the start
        // date's upper bound, so the range cannot be inverted; both allow only past dates.
        binding.dateFrom.onlyPast().setPickListener {
            binding.dateTo.setMinMaxDate(it, null)
        }
        binding.dateTo.onlyPast().setPickListener {
            binding.dateFrom.setMinMaxDate(null, it)
        }


        // The keyboard buttons view receives the fields, container, scroll view and confirm
        // button, and calls done when the user finishes from it, like tapping next.
        binding.keyboardButtonsView.apply {
            container = binding.container
            scroll = binding.scroll

            btnConfirm = binding.next
            list.addAll(views)

            done = { done() }

            enable()
            activate()

            updateSelectBtn()
        }
        binding.container.setOnClickListener {
            hideKeyboard(this)
        }


        // Account data supplies the depo account spinner's choices; the loader is shown while
        // loading and hidden on either outcome.
        vm.informData.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> binding.loader.loaderLayout.visibility = View.VISIBLE
                is Resource.Success -> {
                    binding.loader.loaderLayout.visibility = View.GONE

                    binding.spinnerDepoAccount.setVariants(vm.getDepoAccountNumbers())
                }
                is Resource.Error -> {
                    binding.loader.loaderLayout.visibility = View.GONE
                    showErrorSnackBar(resource.message())
                }
            }
        }
        // Requested after the observer is attached, on every init.
        vm.getSecuritiesInform()


        binding.next.setOnClickListener {
            done()
        }


        // Only a successful submit leaves the form; an error keeps the user here with a snackbar.
        vm.informSubmit.liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> binding.loader.loaderLayout.visibility = View.VISIBLE
                is Resource.Success -> {
                    binding.loader.loaderLayout.visibility = View.GONE

                    findNavController().navigate(R.id.action_securitiesFragment_to_informSecuritiesFinishFragment)
                }
                is Resource.Error -> {
                    binding.loader.loaderLayout.visibility = View.GONE
                    showErrorSnackBar(resource.message())
                }
                // clear() above sets null
                else -> {}
            }
        }

        // Listeners are attached after load, so these explicit calls apply the restored checkbox
        // states to field visibility.
        checkDepo(binding.isDepoAccountStatement.isChecked)
        checkReport(binding.isSecuritiesMovementReport.isChecked)
        binding.isDepoAccountStatement.setOnCheckedChangeListener { _, isChecked ->
            checkDepo(isChecked)
        }
        binding.isSecuritiesMovementReport.setOnCheckedChangeListener { _, isChecked ->
            checkReport(isChecked)
        }
    }

    private fun checkDepo(isCheck: Boolean) {
        binding.dateDepoAccount.visibility = if (isCheck) View.VISIBLE else View.GONE
    }
    private fun checkReport(isCheck: Boolean) {
        binding.dateFrom.visibility = if (isCheck) View.VISIBLE else View.GONE
        binding.dateTo.visibility = if (isCheck) View.VISIBLE else View.GONE
    }

    private fun load() {
        vm.informBody.let { body ->
            binding.spinnerDepoAccount.setText(body.depoAccountNumber)
            binding.isDepoAccountStatement.isChecked = body.isDepoAccountStatement
            binding.dateDepoAccount.setDateText(body.depoAccountStatementDate)
            binding.isSecuritiesMovementReport.isChecked = body.isSecuritiesMovementReport
            binding.dateFrom.setDateText(body.startDate)
            binding.dateTo.setDateText(body.finishDate)
            binding.checkGetOffice.isChecked = body.canGetAtTheBankOffice
        }
    }
    private fun save() {
        // Dates of an unchecked document are stored as null rather than the widget's value, so the
        // body carries dates only for the documents requested.
        vm.informBody.let { body ->
            body.depoAccountNumber = binding.spinnerDepoAccount.text()
            body.isDepoAccountStatement = binding.isDepoAccountStatement.isChecked
            body.depoAccountStatementDate =
                if (body.isDepoAccountStatement) binding.dateDepoAccount.getDate() else null
            body.isSecuritiesMovementReport = binding.isSecuritiesMovementReport.isChecked
            body.startDate = if (body.isSecuritiesMovementReport) binding.dateFrom.getDate() else null
            body.finishDate = if (body.isSecuritiesMovementReport) binding.dateTo.getDate() else null
            body.canGetAtTheBankOffice = binding.checkGetOffice.isChecked
        }
    }


    /**
     * True when no visible field is empty and at least one document is checked; fields hidden by
     * an unchecked box are ignored.
     */
    private fun isDone(): Boolean {
        return views.firstOrNull { it.isVisibleAndEmpty() } == null
                && (binding.isDepoAccountStatement.isChecked || binding.isSecuritiesMovementReport.isChecked)
    }
    /**
     * Mirrors both conditions of isDone: a snackbar when no document is chosen, an error on each
     * visible empty field, then a scroll to the first such field.
     */
    private fun showErrors() {
        if (!binding.isDepoAccountStatement.isChecked && !binding.isSecuritiesMovementReport.isChecked)
            showErrorSnackBar("Выберите документ, который хотите получить")

        views.forEach { if (it.isVisibleAndEmpty()) it.setError("Поле не заполнено") }

        views.firstOrNull { it.isVisibleAndEmpty() }?.let {
            binding.scroll.smoothScrollTo(it.y.toInt(), it.y.toInt())
        }
    }
    private fun done() {
        // Saves first so the body the view model submits holds the current widget values.
        save()
        if (isDone()) {
            // The submit runs only from the dialog's confirm action.
            createTwoButtonDialog(
                "Услуга является платной",
                "100 руб. за лист\n(пункт 11.8.6 Тарифов)\n\nВы уверены что хотите продолжить?",
                "Продолжить",
                "Назад",
                { vm.postSubmitSecuritiesInform() })
        } else
            showErrors()
    }
}
