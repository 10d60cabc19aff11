package ru.tortador.lki.presentation.modules.buy.quotes.adapter

import java.util.LinkedList

// Queue of positions to redraw; a position already queued is not added again.
internal class RecoverQueue : LinkedList<Int>() {
    /**
     * Returns false for a position already queued, so each row is redrawn once per drain; the
     * check scans the whole list.
     */
    override fun add(element: Int): Boolean = if (contains(element)) false else super.add(element)
    override fun remove(element: Int): Boolean = super.remove(element)
    override fun indexOf(element: Int): Int = super.indexOf(element)
    override fun contains(element: Int): Boolean = super.contains(element)
    override fun lastIndexOf(element: Int): Int = super.lastIndexOf(element)
    override fun removeAt(index: Int): Int = super.removeAt(index)
}
