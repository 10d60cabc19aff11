/*
 * Callback that receives the chosen avatar's index in the list.
 */
package ru.tortador.lki.presentation.modules.more.profile.dialogs

interface OnChangeAvatarListener {
    fun onAvatarChange(position: Int)
}
