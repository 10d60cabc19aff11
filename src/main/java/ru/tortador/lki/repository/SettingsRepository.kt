/*
 * Holds the current menu page index in memory, starting at 0.
 */
package ru.tortador.lki.repository

class SettingsRepository {
    var currentMenuPage: Int = 0
}
