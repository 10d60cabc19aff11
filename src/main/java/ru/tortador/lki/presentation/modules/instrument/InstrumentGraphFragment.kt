/*
 * Shows an instrument's chart as a line or candle chart, loading data for a chosen period through
 * InstrumentGraphViewModel and drawing both chart views through DualChartConfigurator. A period
 * button clears both charts and requests new data. The graph LiveData observer then either
 * rebuilds the chart configuration or pushes the new points into the existing one. A coroutine
 * started in onResume and cancelled in onPause requests the checked period again every five
 * minutes. The isNewChartConfig and isRetryNeeded flags are shared by the observer, the button
 * handlers and the poll loop to decide when to rebuild and when polling may run.
 */
package ru.tortador.lki.presentation.modules.instrument

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentInstrumentGraphBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.graph.DualChartConfigurator

/**
 * Five minutes in milliseconds: 5 × 60 × 1000 = 300 000.
 */
const val CHART_RELOAD_TIME = 5L * 60L * 1_000L

class InstrumentGraphFragment : AbstractFragment() {

    override val screenName: String = "Инструмент - График"

    /**
     * Scoped to the activity; it supplies selectedAssetId for every request and is cleared in
     * onDestroyView.
     */
    private val instrumentVM: InstrumentViewModel by activityViewModel()
    private val instrumentGraphVM: InstrumentGraphViewModel by viewModel()
    /**
     * Created in init and cleared in onDestroyView, so init has to run before the view is
     * destroyed.
     */
    private lateinit var dualChartConfigurator: DualChartConfigurator
    private var _binding: FragmentInstrumentGraphBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the `!!` throws.
     */
    private val binding: FragmentInstrumentGraphBinding get() = _binding!!
    private var timerJob: Job? = null
    /**
     * When true, the next non-empty Success rebuilds the chart instead of updating its data, and
     * the poll loop stays idle unless isRetryNeeded is set.
     */
    private var isNewChartConfig = true
    /**
     * Set after an error or an empty result so that the poll loop retries even while a rebuild is
     * still pending; cleared by a successful rebuild.
     */
    private var isRetryNeeded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInstrumentGraphBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // After onPause the job is cancelled, so resuming starts a new loop; a job that is still
        // running is kept, so no second loop starts.
        if (timerJob == null || timerJob!!.isCancelled) {
            timerJob = startRepeatingRequest()
        }
    }

    override fun onPause() {
        // Stops polling and drops any highlighted point, so a marker is not left on screen when
        // the fragment returns.
        timerJob?.cancel()
        binding.lineGraph.clearAnimation()
        binding.lineGraph.highlightValue(null)
        binding.candleGraph.clearAnimation()
        binding.candleGraph.highlightValue(null)
        super.onPause()
    }

    override fun onDestroyView() {
        // Everything that touches the chart views runs here before _binding is nulled, because
        // binding throws afterwards.
        instrumentVM.clearInstrument()
        dualChartConfigurator.clear()
        timerJob?.cancel()
        timerJob = null

        // Detaching marker and data releases what the chart views hold before the binding goes
        // away.
        binding.lineGraph.apply {
            marker = null
            data = null
        }

        binding.candleGraph.apply {
            marker = null
            data = null
        }

        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        // An empty no-data text keeps the chart views blank while loading; the progress view and
        // emptyGraphText cover those states.
        binding.lineGraph.setNoDataText("")
        binding.candleGraph.setNoDataText("")
        dualChartConfigurator = DualChartConfigurator()
        isNewChartConfig = true

        // The first request is always for GraphPeriod.MONTH.
        setStartMode()

        // The listener receives the checked button id. It clears the charts and sets
        // isNewChartConfig before the request, so the next Success triggers a full rebuild.
        binding.buttonsGroup.setOnCheckedChangeListener { _, i ->
            changeGraphRegime()
            getGraph(i, instrumentVM.selectedAssetId)
        }

        updateGraphMode()
        // Toggling the mode sends no request: the data already loaded is converted again in the
        // new mode, and the chart is rebuilt from it.
        binding.btnGraphMode.setOnClickListener {
            println("DEBUG: Нажата кнопка переключения режима")
            println("DEBUG: Текущий режим до переключения: ${instrumentGraphVM.graphMode}")

            instrumentGraphVM.revertGraphMode()

            println("DEBUG: Новый режим после переключения: ${instrumentGraphVM.graphMode}")
            updateGraphMode()

            val hasData = instrumentGraphVM.graph.data?.data?.isNotEmpty() ?: false
            if (hasData) {
                println("DEBUG: Есть данные, перенастраиваем график с новым режимом")
                isNewChartConfig = true
                configureChartWithNewData()
            } else {
                println("DEBUG: Нет данных для отображения")
            }
        }

        // Loading is ignored because changeGraphRegime has already shown the progress view. A
        // Success with null data only hides the progress. An empty list marks a retry and shows
        // the empty text.
        instrumentGraphVM.graph.liveData.observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                return@observe
            } else if (it is Resource.Success) {
                hideLoading()
                val graphData = it.data?.data
                if (graphData != null) {
                    if (graphData.isEmpty()) {
                        isRetryNeeded = true
                        showEmptyText()
                    } else {
                        hideEmptyText()
                        // A pending rebuild takes priority; otherwise updateChartData decides
                        // whether the change is large enough to rebuild anyway.
                        if (isNewChartConfig) {
                            configureChartWithNewData()
                        } else {
                            updateChartData(instrumentGraphVM.getCurrentGraphData())
                        }
                    }
                }
            } else if (it is Resource.Error) {
                hideLoading()
                isRetryNeeded = true
                showErrorSnackBar(it.message())
                showEmptyText()
            }
        }
    }

    /**
     * Converts the loaded data for the current mode, initialises both chart views with it, then
     * stores it as the ViewModel's comparison buffer. Clearing both flags afterwards lets polling
     * resume.
     */
    private fun configureChartWithNewData() {
        val data = instrumentGraphVM.getCurrentGraphData()
        val initialDisplayMode = instrumentGraphVM.prepareGraphOptions()

        // The mode key follows the checked period button and falls back to "all" when none of the
        // first four is checked.
        val selectedMode = when {
            binding.dayButton.isChecked -> "day"
            binding.monthButton.isChecked -> "month"
            binding.halfYearButton.isChecked -> "halfYear"
            binding.yearButton.isChecked -> "year"
            else -> "all"
        }

        dualChartConfigurator.initialize(
            binding.lineGraph,
            binding.candleGraph,
            initialDisplayMode,
            selectedMode,
            data,
            instrumentGraphVM.graphMode,
            isNewChartConfig
        )

        // The buffer must match what was just drawn, because later polls are compared against it
        // in hasChartTimeRangeChange.
        instrumentGraphVM.forceUpdateBuffer(data)
        isRetryNeeded = false
        isNewChartConfig = false
    }

    /**
     * hasChartTimeRangeChange also replaces the buffer with newData, so each call compares only
     * against the previous result.
     */
    private fun updateChartData(newData: List<List<Number>>) {
        if (instrumentGraphVM.hasChartTimeRangeChange(newData)) {
            configureChartWithNewData()
            return
        }
        dualChartConfigurator.updateData(newData)
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }

    /**
     * This also re-enables the period buttons that changeGraphRegime disabled, so the user cannot
     * switch period during a load.
     */
    private fun hideLoading() {
        setButtonsEnabled(true)
        binding.progress.visibility = View.GONE
    }

    private fun showEmptyText() {
        binding.emptyGraphText.visibility = View.VISIBLE
    }

    private fun hideEmptyText() {
        binding.emptyGraphText.visibility = View.GONE
    }

    private fun setStartMode() {
        changeGraphRegime()
        instrumentGraphVM.getGraph(instrumentVM.selectedAssetId, GraphPeriod.MONTH)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding.dayButton.isEnabled = enabled
        binding.monthButton.isEnabled = enabled
        binding.halfYearButton.isEnabled = enabled
        binding.yearButton.isEnabled = enabled
        binding.allButton.isEnabled = enabled
    }

    /**
     * Resets the chart state before a new period loads: the buttons are locked, isNewChartConfig
     * is raised, the LiveData and buffer are cleared, and both chart views are emptied.
     */
    private fun changeGraphRegime() {
        setButtonsEnabled(false)
        isNewChartConfig = true
        showLoading()
        instrumentGraphVM.clearChartData()

        binding.lineGraph.apply {
            clear()
            data = null
            marker = null
        }

        binding.candleGraph.apply {
            clear()
            data = null
            marker = null
        }
    }

    // Periodically reloads the graph for the checked period unless a load is in flight or a rebuild
    // is pending; a failed or empty load is retried
    private fun startRepeatingRequest(): Job {
        // Launched in the view lifecycle scope, so the loop also ends when the view is destroyed,
        // not only when onPause cancels it.
        return viewLifecycleOwner.lifecycleScope.launch {
            if (!isActive) return@launch

            // The first poll waits one full interval, so it does not repeat the request made when
            // the screen opens.
            delay(REQUEST_TIME_IN_MILLS)

            while (true) {
                // Polling is skipped while a request is in flight or while the next Success is
                // still due to rebuild the chart, so a poll never races a period change. If the
                // last load failed or came back empty, the poll retries it.
                if (!instrumentGraphVM.isLoading() && (!isNewChartConfig || isRetryNeeded)) {
                    // The period comes from the checked button and falls back to ALL, matching the
                    // mapping in getGraph.
                    val period = when {
                        binding.dayButton.isChecked -> GraphPeriod.DAY
                        binding.monthButton.isChecked -> GraphPeriod.MONTH
                        binding.halfYearButton.isChecked -> GraphPeriod.HALF_YEAR
                        binding.yearButton.isChecked -> GraphPeriod.YEAR
                        else -> GraphPeriod.ALL
                    }
                    instrumentGraphVM.getGraph(
                        instrumentVM.selectedAssetId,
                        period
                    )
                }

                if (!isActive) return@launch

                delay(REQUEST_TIME_IN_MILLS)
            }
        }
    }

    /**
     * Any button id other than the four listed maps to ALL. A null selectID reaches the ViewModel,
     * which cancels the pending request and loads nothing.
     */
    private fun getGraph(btnID: Int, selectID: String?) {
        val timePeriod = when (btnID) {
            R.id.dayButton -> GraphPeriod.DAY
            R.id.monthButton -> GraphPeriod.MONTH
            R.id.halfYearButton -> GraphPeriod.HALF_YEAR
            R.id.yearButton -> GraphPeriod.YEAR
            else -> GraphPeriod.ALL
        }

        instrumentGraphVM.getGraph(
            selectID,
            timePeriod
        )
    }

    private fun updateGraphMode() {
        binding.btnGraphMode.setImageResource(instrumentGraphVM.graphMode.icon)
    }

    companion object {
        /**
         * 300000 ms is five minutes, the same value as CHART_RELOAD_TIME.
         */
        private const val REQUEST_TIME_IN_MILLS = 300000L
    }
}
