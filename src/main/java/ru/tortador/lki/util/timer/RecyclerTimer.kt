/*
 * Repeats a callback every timeUpdate milliseconds in a coroutine tied to a fragment's view
 * lifecycle. It pauses while an attached RecyclerView scrolls vertically and starts again when the
 * list settles. init must come before start, because the job is launched from the fragment stored
 * there. The callback runs on the IO dispatcher and is skipped while the fragment is hidden or
 * being removed.
 */
package ru.tortador.lki.util.timer

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.tortador.lki.presentation.modules.AbstractFragment

class RecyclerTimer {
    private var onTime: () -> Unit = {}

    private var fragment: AbstractFragment? = null
    private var timerJob: Job? = null

    /**
     * This is read before every wait, so a change applies from the next interval.
     */
    var timeUpdate = 10000L//10sec

    fun init(fragment: AbstractFragment, onTime: () -> Unit) {
        this.fragment = fragment
        this.onTime = onTime
    }

    fun start() {
        if (timerJob?.isActive == true) return
        timerJob = startRepeatingRequest()
    }

    fun stop() {
        timerJob?.cancel()
    }

    fun restart() {
        // Relaunches only a job that was cancelled, as by stop; a running, never started or
        // normally finished timer is left as it is.
        if (timerJob?.isCancelled == true) timerJob = startRepeatingRequest()
    }

    fun wasCreated() = timerJob != null

    fun destroy() {
        fragment = null
        timerJob = null
    }

    fun isActive() = timerJob != null && timerJob!!.isActive

    fun isNotActive() = timerJob != null && !timerJob!!.isActive

    fun setRecycler(recycler: RecyclerView) {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) {
                    if (timerJob?.isActive == true) stop()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    start()
            }
        })
    }

    /**
     * The first callback comes one full interval after launch, so each restart after scrolling
     * also waits that long.
     */
    private fun startRepeatingRequest() =
        fragment?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            if (isActive) {
                delay(timeUpdate)

                while (true) {
                    if (fragment?.isVisible == true && fragment?.isRemoving == false)
                        onTime()
                    if (isActive) delay(timeUpdate)
                    else break
                }
            }
        }
}
