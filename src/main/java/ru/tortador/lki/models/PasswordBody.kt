/*
 * Wraps a password and returns a new instance holding what cert.encode produces, leaving this
 * instance unchanged.
 */
package ru.tortador.lki.models

class PasswordBody(private var password: String) {

    fun encode(cert: CertificateResponse): PasswordBody {
        return PasswordBody(cert.encode(password))
    }
}
