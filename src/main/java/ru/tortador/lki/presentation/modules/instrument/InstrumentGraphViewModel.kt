/*
 * Loads an instrument's graph for a period from InstrumentRepository into `graph`. It converts the
 * raw rows into the point lists the chart expects for the current GraphMode. It also judges
 * whether fresh data differs enough from the last data to need a full chart rebuild.
 * bufferGraphData holds that last data: forceUpdateBuffer sets it after a rebuild,
 * hasChartTimeRangeChange replaces it on each comparison, and clearChartData empties it together
 * with `graph`. Only one request is kept, because each getGraph cancels the job of the one before.
 */
package ru.tortador.lki.presentation.modules.instrument

import java.util.concurrent.CancellationException
import kotlin.math.abs

import kotlinx.coroutines.Job

import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.models.instrument.GetInstrumentGraphResponse
import ru.tortador.lki.presentation.modules.OpenViewModel
import ru.tortador.lki.repository.InstrumentRepository
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

class InstrumentGraphViewModel(
    private val instrumentRepository: InstrumentRepository,
    errorHandler: ErrorHandler,
) : OpenViewModel() {
    
    val graph = BrokerLiveData<GetInstrumentGraphResponse>(errorHandler)
    
    /**
     * Read by getCurrentGraphData to choose the point layout; starts as LINE.
     */
    @Volatile
    var graphMode: GraphMode = GraphMode.LINE
    
    @Volatile
    private var bufferGraphData: List<List<Number>> = emptyList()
    
    private var currentRequestJob: Job? = null
    
    /**
     * The previous request is cancelled before the null check, so a null instrumentId stops any
     * pending load and starts nothing.
     */
    fun getGraph(
        instrumentId: String?,
        period: GraphPeriod,
    ) {
        // Отменяем предыдущий запрос
        currentRequestJob?.cancel()
        
        instrumentId ?: return
        
        currentRequestJob = graph.query {
            try {
                instrumentRepository.getGraph(
                    instrumentId = instrumentId,
                    startDate = period.startDate,
                    endDate = period.endDate,
                    interval = period.interval,
                )
            } catch (e: CancellationException) {
                // A cancellation is rethrown with a fixed message, so it stays a cancellation.
                throw CancellationException("Запрос был отменен намеренно")
            }
        }
    }
    
    /**
     * The fragment passes this map to DualChartConfigurator as its initial display options.
     */
    fun prepareGraphOptions(): MutableMap<String, String> =
        hashMapOf(
            "title" to "",
            "subtitle" to "",
            "lineName" to "Доходность портфеля",
        )
    
    /**
     * Going by the indices used, each source row is [timestamp, open, high, low, close]. For the
     * row [1000, 10, 12, 9, 11], LINE yields [adjusted(1000), 11] and CANDLE yields
     * [adjusted(1000), 10, 12, 9, 11]. Null values are dropped, so a point can be shorter. Null or
     * missing data gives an empty list, and each call builds a new list.
     */
    fun getCurrentGraphData(): ArrayList<List<Number>> {
        println("DEBUG VM: getCurrentGraphData() вызван для режима: $graphMode")
        println("DEBUG VM: Исходные данные размер: ${graph.data?.data?.size}")

        return arrayListOf<List<Number>>().also { data ->
            graph.data?.data?.let { source ->
                if (source.isNotEmpty()) {
                    println("DEBUG VM: Первый элемент исходных данных: ${source.first()}")
                    println("DEBUG VM: Размер первого элемента: ${source.first()?.size}")
                }

                source.forEachIndexed { index, entry ->
                    when (graphMode) {
                        GraphMode.LINE -> {
                            // A missing timestamp becomes 0 before adjustment, while a missing
                            // value is left out of the point.
                            val chartPoint = listOfNotNull(DateFormatter.getLocalAdjustedTimestamp(entry?.getOrNull(0) ?: 0L), entry?.getOrNull(4))
                            data.add(chartPoint)
                            if (index == 0) {
                                println("DEBUG VM LINE: Первая обработанная точка: $chartPoint")
                            }
                        }
                        // In both modes the last element of a point is the close, which
                        // hasSignificantDataChange compares.
                        GraphMode.CANDLE -> {
                            val chartPoint = listOfNotNull(
                                DateFormatter.getLocalAdjustedTimestamp(entry?.getOrNull(0) ?: 0L),
                                entry?.getOrNull(1),  // open
                                entry?.getOrNull(2),  // high
                                entry?.getOrNull(3),  // low
                                entry?.getOrNull(4)   // close
                            )
                            data.add(chartPoint)
                            if (index == 0) {
                                println("DEBUG VM CANDLE: Первая обработанная точка: $chartPoint")
                            }
                        }
                    }
                }
            }
        }.also { result ->
            println("DEBUG VM: Результат размер: ${result.size}")
            if (result.isNotEmpty()) {
                println("DEBUG VM: Первая результирующая точка: ${result.first()}")
                println("DEBUG VM: Размер первой результирующей точки: ${result.first().size}")
            }
        }
    }
    
    /**
     * Empty new data returns false and leaves the buffer alone. An empty buffer is filled and
     * returns false. A size change, or any exception, stores newData and returns true. Equal sizes
     * are compared in detail. For example, a buffer of 30 points and new data of 31 points means a
     * rebuild.
     */
    fun hasChartTimeRangeChange(newData: List<List<Number>>): Boolean {
        return try {
            when {
                newData.isEmpty() -> false
                bufferGraphData.isEmpty() -> {
                    bufferGraphData = newData
                    false
                }
                bufferGraphData.size != newData.size -> {
                    bufferGraphData = newData
                    true
                }
                else -> {
                    val hasSignificantChanges = hasSignificantDataChange(newData)
                    bufferGraphData = newData
                    hasSignificantChanges
                }
            }
        } catch (e: Exception) {
            // Если возникла ошибка, безопаснее обновить данные
            bufferGraphData = newData
            true
        }
    }
    
    /**
     * A rebuild is needed if either time range is zero, or the range changes by more than 10%:
     * ranges 1000 and 1150 give 150 / 1000 = 0.15. It is also needed if any point's last value is
     * missing, or moves by more than 10% of a positive old value: 100 to 111 differs by 11 > 10.
     * Old values of zero or below never trigger the price check.
     */
    private fun hasSignificantDataChange(newData: List<List<Number>>): Boolean {
        val currentRange = calculateTimeRange(bufferGraphData)
        val newRange = calculateTimeRange(newData)
        
        // Без диапазона времени сравнение невозможно
        if (currentRange == 0L || newRange == 0L) return true
        
        val rangeChange = abs(newRange - currentRange).toDouble() / currentRange
        if (rangeChange > 0.1) return true // 10% изменение диапазона
        
        // Проверяем количество точек данных
        if (bufferGraphData.size != newData.size) return true
        
        // Сравниваем последние значения каждой точки
        for (i in 0 until bufferGraphData.size) {
            val lastOld = bufferGraphData[i].lastOrNull()?.toDouble()
            val lastNew = newData[i].lastOrNull()?.toDouble()
            
            if (lastOld == null || lastNew == null) return true
            
            // Если цена изменилась более чем на 10%
            if (lastOld > 0 && abs(lastNew - lastOld) > lastOld * 0.1) return true
        }
        
        return false
    }
    
    /**
     * The range is last timestamp minus first timestamp. Fewer than two points, a missing
     * timestamp, or a non-increasing range gives 0.
     */
    private fun calculateTimeRange(data: List<List<Number>>): Long {
        if (data.size < 2) return 0L
        
        val firstTimestamp = data.first().firstOrNull()?.toLong() ?: return 0L
        val lastTimestamp = data.last().firstOrNull()?.toLong() ?: return 0L
        
        return if (lastTimestamp > firstTimestamp) lastTimestamp - firstTimestamp else 0L
    }
    
    /**
     * No value yet also counts as loading, so polling waits until a first result has arrived.
     */
    fun isLoading(): Boolean = graph.liveData.value == null || graph.liveData.value is Resource.Loading
    
    fun forceUpdateBuffer(data: List<List<Number>>) {
        bufferGraphData = data
    }
    
    fun clearChartData() {
        graph.clear()
        bufferGraphData = emptyList()
    }
    
    fun revertGraphMode() {
        graphMode = graphMode.revert()
    }
    
    private companion object {
        const val MIN_DATA_POINTS_FOR_COMPARISON = 2
        const val SIGNIFICANT_CHANGE_THRESHOLD = 0.1
    }
}
