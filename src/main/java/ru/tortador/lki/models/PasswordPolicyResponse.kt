/*
 * Describes a password policy and turns it into a Russian hint that lists the unmet rules. check
 * walks each rule, counts the applicable ones in max and appends a phrase for each failure. At the
 * end progress holds the number of satisfied rules, so both fields reflect only the latest check
 * or toString call.
 */
package ru.tortador.lki.models

class PasswordPolicyResponse(
    val requiredLength: Int?, // минимальное число символов
    val requiredUniqueChars: Int?, // больше 1 уникальных
    val requireDigit: Boolean?, // имеется хотя бы 1 цифра
    val requireLowercase: Boolean?, // имеется хотя бы 1 маленькая буква
    val requireNonAlphanumeric: Boolean?, // имеется хотя бы 1 спецсимвол
    val requireUppercase: Boolean?, // имеется хотя бы 1 Большая буква
) : BrokerResponse() {
    /**
     * After check, holds how many applicable rules the last input satisfied; during the walk it
     * counts failures instead.
     */
    var progress = 0
    /**
     * Counts the rules that applied in the last check; a null or false flag, or a unique-character
     * count of 1 or less, is not counted.
     */
    var max = 0

    override fun toString(): String {
        // Checks an empty password, so every counted rule fails except a required length of zero
        // or less; progress and max are overwritten as a side effect.
        return check("")
    }

    /**
     * Example: length 8 plus digit and uppercase rules, input "abc1": length and uppercase fail,
     * max=3, progress=1, and the result is "Не менее:  8 символов, 1 большой буквы".
     */
    fun check(n: String): String {
        var result = "Не менее: "
        // set only when a letter requirement fails, to append " буквы"
        var error = false
        progress = 0
        max = 0
        requiredLength?.run {
            max++
            if (n.length < this) {
                result += " " + this + " символов, "
                progress++
            }
        }
        requiredUniqueChars?.run {
            if (this > 1) {
                max++
                if (n.toCharArray().distinct().size < this) {
                    result += this.toString() + " уникальных, "
                    progress++
                }
            }
        }
        requireDigit?.run {
            if (this) {
                max++
                if (!Regex("[0-9]").containsMatchIn(n)) {
                    result += "1 цифры, "
                    progress++
                }
            }
        }
        requireLowercase?.run {
            if (this) {
                max++
                if (!Regex("[a-zа-я]").containsMatchIn(n)) {
                    result += "1 маленькой, "
                    error = true
                    progress++
                }
            }
        }
        requireUppercase?.run {
            if (this) {
                max++
                if (!Regex("[A-ZА-Я]").containsMatchIn(n)) {
                    result += "1 большой, "
                    error = true
                    progress++
                }
            }
        }
        // Merges the letter failures under one noun by cutting the last ", " and appending "
        // буквы, ", so "1 маленькой, 1 большой, " becomes "1 маленькой, 1 большой буквы, ".
        if (error) result = result.substring(0, result.length - 2) + " буквы, "
        requireNonAlphanumeric?.run {
            if (this) {
                max++
                if (!Regex("[@\"\\[\\]!#\$%^&*()_+={};:<>|./?,-]").containsMatchIn(n)) {
                    result += "1 символа @\"[]!#\$%^&*()_+={};:<>|./?,-\n  "
                    progress++
                }
            }
        }
        progress = max - progress
        // When nothing failed only the prefix remains, and it becomes an empty string to signal
        // that the policy is met.
        if (("Не менее: " == result)) result = ""
        // Cuts the two-character separator left after the last appended item.
        if (result.isNotEmpty()) result = result.substring(0, result.length - 2)
        return result
    }
}
