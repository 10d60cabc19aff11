/*
 * Holds one refresh token string, which cannot be null.
 */
package ru.tortador.lki.models

class RefreshTokenBody(
    val refreshToken: String
)
