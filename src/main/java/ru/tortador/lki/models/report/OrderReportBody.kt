/*
 * Mutable account number and date range, each held as a string defaulting to empty.
 */
package ru.tortador.lki.models.report

class OrderReportBody(var accountNumber: String = "",
                      var startDate: String = "",
                      var endDate: String = "")
