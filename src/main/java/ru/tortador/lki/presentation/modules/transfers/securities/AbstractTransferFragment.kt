/*
 * Base for the securities-transfer form screens. Subclasses register their input fields in a
 * shared list and supply load, save and next. done calls save, then either moves on or marks every
 * visible empty field and scrolls to the first one. Extra document blocks can be added and deleted
 * at runtime, each adding three fields to the list. onDestroyView drops all view references and
 * registrations.
 */
package ru.tortador.lki.presentation.modules.transfers.securities

import android.view.View
import android.view.ViewGroup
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

abstract class AbstractTransferFragment : AbstractFragment() {

    /**
     * Scoped to the activity, so every fragment in the same activity gets one shared instance.
     */
    val vm by activityViewModel<SecuritiesViewModel>()

    /**
     * Every field that done and showErrors check; each document block adds three.
     */
    protected val views = arrayListOf<BrokerEditText>()

    protected val vDocuments = mutableListOf<View>()
    protected var anotherDocuments: LinearLayoutCompat? = null

    protected var textAdditionalInformation: MemoEditText? = null

    protected var scroll: ScrollView? = null
    protected var btnAdd: AppCompatButton? = null

    protected abstract fun next()
    protected abstract fun load()
    protected abstract fun save()

    /**
     * Inflates one document block without a parent and fills it from document; type picks the name
     * variants and help text.
     */
    protected fun addDocument(document: Document, type: SecuritiesViewModel.TransferType) {
        val v = layoutInflater.inflate(R.layout.fragment_another_document, null)

        val name = v.findViewById<BrokerSpinner>(R.id.text_document_another_name)
        val number = v.findViewById<BrokerEditText>(R.id.text_document_another_number)
        val date = v.findViewById<DatePickerEditText>(R.id.date_document_another_date)

        name.setVariants(vm.getOtherDocumentsAgreementNames(type))
            .setMaxLength(255)
            .setText(document.agreementName)
        number.setText(document.agreementNumber)
        date.onlyPast().setDateText(document.agreementDate)
        name.setDescription(vm.contractNameHelpText(type))

        addDocView(name)
        addDocView(number)
        addDocView(date)

        val delete = v.findViewById<TextView>(R.id.btn_delete_document)
        // Removes the block and its three fields from validation, and shows the add button again
        // because the count is now below the limit.
        delete.setOnClickListener {
            vDocuments.remove(v)
            anotherDocuments?.removeView(v)

            views.remove(name)
            views.remove(date)
            views.remove(number)

            btnAdd?.isVisible = true
        }

        vDocuments.add(v)
        anotherDocuments?.addView(v)

        // With a limit of 5, adding the fifth block gives 5 < 5, which is false, so the add button
        // is hidden.
        btnAdd?.isVisible = vDocuments.size < MAX_ANOTHER_DOCS
    }

    // Fields of additional documents are tagged "DOC" so errors scroll to the documents block
    private fun addDocView(v: BrokerEditText) {
        v.setTextWatcher {
            v.setNormal("")
        }
        v.tag = "DOC"
        views.add(v)
    }

    // Returns the first visible empty field, or null when all are filled
    private fun isDone() = views.firstOrNull { it.isVisibleAndEmpty() }

    private fun showErrors() {
        views.forEach {
            // The additional-information memo is styled with no description text; every other
            // field gets a fixed error text or is reset with an empty one.
            if (it == textAdditionalInformation) {
                if (it.isVisibleAndEmpty())
                    it.setErrorWithoutDescription()
                else
                    it.setNormalWithoutDescription()
            } else {
                if (it.isVisibleAndEmpty())
                    it.setError("\u041f\u043e\u043b\u0435 \u043d\u0435 \u0437\u0430\u043f\u043e\u043b\u043d\u0435\u043d\u043e")
                else
                    it.setNormal("")
            }
        }

        views.firstOrNull { it.isVisibleAndEmpty() }?.let {
            // For a document field, scroll to the whole documents container, falling back to the
            // field itself if the container is null.
            val view: View = if (it.tag == "DOC") anotherDocuments ?: it else it
            scroll(view)
        }
    }

    protected fun scroll(v: View) {
        // Scrolls to the view's x and y, which are offsets within its own parent.
        scroll?.smoothScrollTo(v.x.toInt(), v.y.toInt())
    }

    protected fun done() {
        // save runs before the check, whether or not the form is complete.
        save()

        if (isDone() == null)
            next()
        else
            showErrors()
    }

    companion object {
        private const val MAX_ANOTHER_DOCS = 5
    }

    override fun onDestroyView() {
        // Clears the lists and nulls the views so the destroyed view hierarchy is not kept alive.
        vDocuments.clear()
        views.clear()
        anotherDocuments = null
        textAdditionalInformation = null
        scroll = null
        btnAdd = null
        super.onDestroyView()
    }

}
