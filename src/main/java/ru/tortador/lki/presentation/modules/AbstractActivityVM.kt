/*
 * Records when the activity was last paused or stopped, and reports whether more than 5 seconds
 * (short mode) or 5 minutes have passed since then, in wall-clock milliseconds.
 */
package ru.tortador.lki.presentation.modules

class AbstractActivityVM {

    companion object {
        private const val SHORT_MAX_INACTIVATE_TIME = 5000                                         // 05 sec
        private const val LONG_MAX_INACTIVATE_TIME = 5 * 60 * 1000                                  // 5 min
    }

    private var lastTimeUserActivate = System.currentTimeMillis()

    fun inactivate() {
        lastTimeUserActivate = System.currentTimeMillis()
    }

    fun isInactivateLongTime(isShortTime: Boolean) : Boolean {
        // The comparison is strict, so exactly 5000 ms does not count as too long.
        return System.currentTimeMillis() - lastTimeUserActivate > if (isShortTime) SHORT_MAX_INACTIVATE_TIME else LONG_MAX_INACTIVATE_TIME
    }
}
