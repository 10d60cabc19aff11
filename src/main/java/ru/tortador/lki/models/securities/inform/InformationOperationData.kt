/*
 * Holds a mutable list of depo account numbers, initially empty.
 */
package ru.tortador.lki.models.securities.inform

import java.util.ArrayList

class InformationOperationData(
    var depoAccountNumbers: ArrayList<String> = arrayListOf()
)
