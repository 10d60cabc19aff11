/*
 * Base for the securities transfer form pages. It builds up to five removable extra-document
 * blocks, keeps every field that must be filled in views, and validates them in done(). done()
 * calls save(), then next() if no visible field is empty; otherwise showErrors() marks each field
 * and scrolls to the first empty one. The view model is activity-scoped, so every page shares it
 * with the host screen. View references are dropped in onDestroyView.
 */
package ru.tortador.lki.presentation.modules.transfers.securities

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.models.securities.Document
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.views.edittext.BrokerEditText
import ru.tortador.lki.presentation.views.edittext.BrokerSpinner
import ru.tortador.lki.presentation.views.edittext.DatePickerEditText
import ru.tortador.lki.presentation.views.edittext.MemoEditText

abstract class AbstractSecuritiesFragment : AbstractFragment() {

    protected val vm: SecuritiesViewModel by activityViewModel()
    /**
     * Root views of the added document blocks; its size is what gets compared with
     * MAX_ANOTHER_DOCS.
     */
    protected val vDocuments: MutableList<View> = mutableListOf()
    /**
     * Fields checked by isDone and showErrors; addDocView appends three per document block.
     */
    protected val views = arrayListOf<BrokerEditText>()
    protected var anotherDocuments: LinearLayoutCompat? = null
    protected var textAdditionalInformation: MemoEditText? = null
    protected var scroll: ScrollView? = null
    protected var btnAdd: AppCompatButton? = null

    protected abstract fun load()

    protected abstract fun save()

    protected abstract fun next()

    /**
     * Inflates one document block filled from document, with name variants and help text chosen by
     * type. It registers the block's three fields for validation and wires its delete button to
     * undo all of that.
     */
    protected fun addDocument(document: Document, type: SecuritiesViewModel.TransferType) {

        // Inflated without a parent; the block is attached to anotherDocuments below, and only if
        // that container is set.
        val newDocument = layoutInflater.inflate(R.layout.fragment_another_document, null)

        val docName = newDocument.findViewById<BrokerSpinner>(R.id.text_document_another_name)
        val docNumber = newDocument.findViewById<BrokerEditText>(R.id.text_document_another_number)
        val docDate = newDocument.findViewById<DatePickerEditText>(R.id.date_document_another_date)

        docName.setVariants(vm.getOtherDocumentsAgreementNames(type))
            .setMaxLength(255)
            .setText(document.agreementName)

        docNumber.setText(document.agreementNumber)
        docDate.onlyPast().setDateText(document.agreementDate)

        docName.setDescription(vm.contractNameHelpText(type))

        addDocView(docName)
        addDocView(docNumber)
        addDocView(docDate)

        // Deleting reverses each registration and shows the add button again, since the count is
        // then below the limit.
        newDocument.findViewById<TextView>(R.id.btn_delete_document).setOnClickListener {
            vDocuments.remove(newDocument)
            anotherDocuments?.removeView(newDocument)
            views.remove(docName)
            views.remove(docDate)
            views.remove(docNumber)
            btnAdd?.isVisible = true
        }

        vDocuments.add(newDocument)
        anotherDocuments?.addView(newDocument)
        // Example: adding the fifth block makes the size 5, which is not below 5, so the add
        // button hides.
        btnAdd?.isVisible = vDocuments.size < MAX_ANOTHER_DOCS
    }

    private fun addDocView(view: BrokerEditText) {
        // Any edit calls setNormal with empty text, clearing an error shown on that field.
        view.setTextWatcher { view.setNormal("") }
        // Marks fields of the additional document blocks
        view.tag = "DOC"
        views.add(view)
    }

    /**
     * Returns the first field that is visible and empty, or null if all are filled; null means the
     * form can proceed.
     */
    private fun isDone(): BrokerEditText? {
        for (v in views) {
            if (v.isVisibleAndEmpty()) {
                return v
            }
        }
        return null
    }

    private fun showErrors() {
        for (v in views) {
            // The additional-information field changes state without a description text, unlike
            // the other fields.
            if (v == textAdditionalInformation) {
                if (v.isVisibleAndEmpty()) {
                    v.setErrorWithoutDescription()
                } else {
                    v.setNormalWithoutDescription()
                }
            } else {
                if (v.isVisibleAndEmpty()) {
                    v.setError("Поле не заполнено")
                } else {
                    v.setNormal("")
                }
            }
        }

        // Finds the same first empty field as isDone, so it can be scrolled into view.
        var visibleView: View? = null
        for (v in views) {
            if (v.isVisibleAndEmpty()) {
                visibleView = v
                break
            }
        }

        if (visibleView != null) {
            // A view's x and y are relative to its parent, so for fields inside a document block
            // the container's position is used; if the container is null, the field itself is
            // used.
            if (visibleView.tag == "DOC") {
                scroll(anotherDocuments ?: visibleView)
            } else {
                scroll(visibleView)
            }
        }
    }

    /**
     * Does nothing when scroll is null, for example after onDestroyView.
     */
    protected fun scroll(v: View) {
        scroll?.smoothScrollTo(v.x.toInt(), v.y.toInt())
    }

    /**
     * save runs before validation, so it also runs when errors are then shown.
     */
    protected fun done() {
        save()

        if (isDone() == null) {
            next()
        } else {
            showErrors()
        }
    }

    /**
     * The fragment instance can outlive its view, so the lists are cleared and the view fields
     * nulled to hold no destroyed views.
     */
    override fun onDestroyView() {
        vDocuments.clear()
        views.clear()
        anotherDocuments = null
        textAdditionalInformation = null
        scroll = null
        btnAdd = null
        super.onDestroyView()
    }

    companion object {
        private const val MAX_ANOTHER_DOCS = 5
    }
}
