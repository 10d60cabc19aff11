/*
 * Finds the index of the first differing character between two strings of equal length.
 */
package ru.tortador.lki.util

class StringDifferenceFinder {
    companion object {
        fun findFirstDiff(a: String, b: String): Int {
            // Different lengths and identical strings both return 0, so 0 alone doesn't mean index
            // 0 differs.
            if (a.length != b.length) return 0
            return try {
                var i = 0
                while (i < b.length) {
                    if (a[i] != b[i])
                        return i
                    i++
                }
                0
            } catch (e: Exception) {
                0
            }
        }

        /**
         * For "123" versus "129", findFirstDiff is 2, so this returns 1.
         */
        fun findLastDiff(a: String, b: String) = b.length - findFirstDiff(a, b)
    }
}
