/*
 * Counts down totalDuration in tickInterval steps inside the given scope, calling onTick with the
 * time left before each wait and onFinish once the time falls to zero or below. stop keeps the
 * remaining time so resume continues from it, while start begins again from the full duration.
 */
package ru.tortador.lki.util.timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TickTimer(
    private val lifecycleScope: CoroutineScope,
    private val totalDuration: Long,
    private val tickInterval: Long = 1000L,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit
) {
    private var timerJob: Job? = null
    private var remainingTime = totalDuration

    fun start() {
        remainingTime = totalDuration
        countDown()
    }

    /** Cancels any running countdown and counts down what remains. */
    private fun countDown() {
        timerJob?.cancel()
        timerJob = lifecycleScope.launch {
            while (remainingTime > 0) {
                onTick(remainingTime)
                delay(tickInterval)
                // For example, 2500 with a 1000 interval ticks 2500, 1500 and 500, then finishes
                // at -500. A stop during a wait leaves the value undecremented, so resume repeats
                // that tick.
                remainingTime -= tickInterval
            }
            onFinish()
        }
    }

    fun stop() {
        timerJob?.cancel()
        timerJob = null
    }

    fun isActive(): Boolean = timerJob?.isActive == true

    fun resume() {
        if (remainingTime > 0) countDown()
    }
}
