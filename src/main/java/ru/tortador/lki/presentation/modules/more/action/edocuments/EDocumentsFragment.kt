/*
 * Shows the activity's electronic document list in a recycler, grouped under date headers, with a
 * switch that narrows it to documents needing action and a badge counting them. init wires the
 * controls, observes the view model's list resource and requests the list. Each success rebuilds
 * the rows through updateList. The adapter shares adapterList by reference, so rows change only by
 * editing that list and then notifying.
 */
package ru.tortador.lki.presentation.modules.more.action.edocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentEdocumentsListBinding
import ru.tortador.lki.models.edocs.EDocListDataListItem
import ru.tortador.lki.presentation.helper.adapters.TitleValueModel
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.more.action.edocuments.adapters.EDocAdapter
import ru.tortador.lki.util.DateFormatter
import ru.tortador.lki.util.Resource

/*** ЕДО - Список*/
class EDocumentsFragment : AbstractFragment() {

    override val screenName: String
        get() = "ЕДО - Список"

    /**
     * Scoped to the host activity, so other fragments of that activity reach the same instance,
     * including the id set on row click.
     */
    private val vm by activityViewModel<EDocViewModel>()

    private var _binding: FragmentEdocumentsListBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    private val adapterList: MutableList<TitleValueModel<EDocListDataListItem>> = mutableListOf()
    private lateinit var edocAdapter: EDocAdapter
    /**
     * True shows every document; the field outlives view recreation, so the filter persists.
     */
    private var isShowAll: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEdocumentsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the recycler from holding it after the view is gone.
        binding.recycler.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.toolbar.setNavigationOnClickListener { back() }

        edocAdapter = EDocAdapter(adapterList)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = edocAdapter
        }

        // Checked means filtered, the inverse of isShowAll.
        binding.switcher.isChecked = !isShowAll
        binding.switcher.setOnCheckedChangeListener { _, _ ->
            isShowAll = !isShowAll
            updateList()
        }
        binding.reloadButton.setOnClickListener { vm.getListDocs() }

        vm.eDocListData.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> startLoader()
                is Resource.Success -> {
                    stopLoader()
                    updateList()
                }
                is Resource.Error -> showError(it.message())
            }
        }

        // Runs on every init, so each view creation reloads the list.
        vm.getListDocs()
    }

    private fun updateList() {
        // With no data the old rows and the badge are cleared and the empty placeholder is shown.
        if (vm.eDocListData.data?.data.isNullOrEmpty()) {
            adapterList.clear()
            edocAdapter.notifyDataSetChanged()
            binding.directionLayout.visibility = View.GONE
            binding.emptyListContainer.visibility = View.VISIBLE
            return
        } else binding.emptyListContainer.visibility = View.GONE

        val onClick: (EDocListDataListItem) -> Unit = {
            vm.id = it.id
            findNavController().navigate(R.id.action_eDocumentsFragment_to_eDocumentsOneFragment)
        }

        adapterList.clear()
        vm.eDocListData.data?.data?.filter {
            isShowAll || it.isRequireAction()
        }?.apply {
            // A header is added only when the key differs from the previous item's, so dates A, A,
            // B, A give headers A, B, A; grouping relies on the list order.
            var prevKey = ""
            forEach {
                // A null date is handled like an unparseable one (an empty key); the item is still
                // listed, and the badge update and the adapter notify below still run.
                val newKey = DateFormatter.convertDateWithMonth(it.date ?: "")
                if (prevKey != newKey) {
                    adapterList.add(TitleValueModel.Title(newKey))
                    prevKey = newKey
                }

                adapterList.add(TitleValueModel.Value(it, onClick))
            }
        }

        binding.directionLayout.visibility = View.GONE

        // The badge counts from the unfiltered list, so it ignores the switch.
        vm.eDocListData.data?.data?.filter {
            it.isRequireAction()
        }?.also {
            if (it.isNotEmpty()) {
                binding.notify.text = it.size.toString()
                binding.directionLayout.visibility = View.VISIBLE
            }
        }

        edocAdapter.notifyDataSetChanged()
    }

    private fun showError(errorText: String) {
        stopLoader()
        showErrorSnackBar(errorText)
        // Previous rows stay visible beneath the empty placeholder.
        binding.emptyListContainer.visibility = View.VISIBLE
    }
}
