/*
 * Empty open base class that the response models extend, with no members.
 */
package ru.tortador.lki.models

open class BrokerResponse {
}
