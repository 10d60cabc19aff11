package ru.tortador.lki.presentation.modules.more.action.offer.adapters
