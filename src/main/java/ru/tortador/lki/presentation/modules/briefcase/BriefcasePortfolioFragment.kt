/*
 * Shows one account's asset groups in a vertical RecyclerView, picking the group list by an index
 * passed in the arguments bundle. Each successful briefcase update from the activity-scoped view
 * model reloads that list into the adapter. The adapter reports taps, drags and collapse toggles
 * back through OnAssetGroupTouchListener. Drags reorder rows through an ItemTouchHelper, and the
 * resulting order and collapse states are written into the view model's sort maps, keyed by
 * account type, and saved to preferences as JSON. Tapping an asset stores its id and icon in the
 * instrument view model before opening the trade flow.
 */
package ru.tortador.lki.presentation.modules.briefcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.R
import ru.tortador.lki.databinding.FragmentPortfolioBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.briefcase.adapters.BriefcaseAssetGroupAdapter
import ru.tortador.lki.presentation.modules.briefcase.adapters.BriefcaseAssetGroupAdapterItemMoveCallback
import ru.tortador.lki.presentation.modules.briefcase.adapters.OnAssetGroupTouchListener
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.util.Resource
import ru.tortador.lki.util.SwipeUtils

class BriefcasePortfolioFragment: AbstractFragment(), OnAssetGroupTouchListener {

    /**
     * Переменные
     */
    override val screenName: String = "Портфель - Список"
    private var _binding: FragmentPortfolioBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Index into both assetGroups and accountsList; stays 0 when the arguments lack ARG_OBJECT.
     */
    private var position = 0
    private lateinit var portfoliosAdapter: BriefcaseAssetGroupAdapter
    private var itemTouchListener: ItemTouchHelper? = null

    private val briefcaseVM: BriefcaseViewModel by activityViewModel()

    private val instrumentVM: InstrumentViewModel by activityViewModel()

    /**
     * One-shot listener: once the list can no longer scroll up, it posts true and unregisters
     * itself.
     */
    private var onSmoothScrollFinishListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!recyclerView.canScrollVertically(-1)) {
                briefcaseVM.isScrolledTheTop.postValue(true)
                recyclerView.removeOnScrollListener(this)
            }
        }
    }

    /**
     * Переопределяемые методы
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentPortfolioBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Detaches the helper, adapter and listeners before _binding is nulled, because the binding
     * getter throws after that.
     */
    override fun onDestroyView() {
        binding.portfolioRV.clearOnScrollListeners()
        itemTouchListener?.attachToRecyclerView(null)
        itemTouchListener = null
        binding.portfolioRV.adapter = null

        binding.portfolioRV.removeOnScrollListener(onSmoothScrollFinishListener)
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        arguments?.let {
            if(it.containsKey(ARG_OBJECT))
                position = it.getInt(ARG_OBJECT)
        }

        // Only Success reloads the list; any other Resource state leaves the current rows shown.
        briefcaseVM.briefcase.observe(viewLifecycleOwner) {
            (it as? Resource.Success)?.let {
                saveSetList()
                portfoliosAdapter.notifyDataSetChanged()
            }
        }

        portfoliosAdapter = BriefcaseAssetGroupAdapter(this) { assetId, assetIcon ->
            showAssetInfo(assetId ?: "", assetIcon ?: "")
        }

        binding.portfolioRV.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)

        // The adapter must implement the contract, or this cast throws ClassCastException.
        val callback = BriefcaseAssetGroupAdapterItemMoveCallback(binding.portfolioRV, portfoliosAdapter as BriefcaseAssetGroupTouchHelperContract)
        itemTouchListener = ItemTouchHelper(callback).apply {
            attachToRecyclerView(binding.portfolioRV)
        }

        // Fills the adapter from data already loaded, before attaching it, so the first layout
        // does not wait for the observer.
        saveSetList()
        binding.portfolioRV.adapter = portfoliosAdapter
    }

    private fun saveSetList() {
        // Skips out-of-range indexes, e.g. position 2 with two groups; an exception from
        // setAssetGroupList is swallowed and the old list stays.
        if(
            briefcaseVM.assetGroups.isNotEmpty()
            && position < briefcaseVM.assetGroups.size
        ) {
            try {
                portfoliosAdapter.setAssetGroupList(briefcaseVM.assetGroups[position])
            } catch (ignored: Exception) {}
        }
    }

    /**
     * Диалоги/алерты
     */
    private fun showAssetInfo(assetId: String, assetIcon: String) {
        val navController = findNavController()
        // A second tap after navigation has begun finds another destination here and is ignored.
        if (navController.currentDestination?.id == R.id.briefcaseFragment) {
            // Written to the shared activity-scoped view model first so the trade screens can read
            // the selection.
            instrumentVM.setSelectedAssetId(assetId)
            instrumentVM.setSelectedAssetIcon(assetIcon)
            navController.navigate(R.id.trade_buy_sell_navigation)
        }
    }

    /**
     * Методы работы с RecyclerView
     */
    fun scrollToTop() {
        // Removing before adding keeps repeated calls from registering the listener twice.
        binding.portfolioRV.removeOnScrollListener(onSmoothScrollFinishListener)
        binding.portfolioRV.addOnScrollListener(onSmoothScrollFinishListener)

        binding.portfolioRV.smoothScrollToPosition(0)
    }

    /**
     * Методы интерфейса OnAssetGroupTouchListener
     */
    override fun onOtcInfoClick() =
        showInfoDialog(
            getString(R.string.otc_dialog_title),
            getString(R.string.otc_dialog_description),
        )

    override fun saveAfterAssetDrag(parentId: String, newChildIdsList: java.util.ArrayList<String>) {
        // Falls back to the empty-string key when no account exists at this index.
        val brokerAccountType = briefcaseVM.accountsList.getOrNull(position)?.type ?: ""

        val briefcaseSortMap = briefcaseVM.briefcaseSort.sortMap
        // A missing or empty inner map is replaced; otherwise the parent's new child order
        // overwrites its previous entry.
        if (briefcaseSortMap[brokerAccountType].isNullOrEmpty()) {
            briefcaseSortMap[brokerAccountType] = hashMapOf(parentId to newChildIdsList)
        } else {
            (briefcaseSortMap[brokerAccountType] as HashMap?)?.put(parentId, newChildIdsList)
        }

        // The whole sort map is serialized, not just this account's entry.
        preferences.getPersonal().saveBriefcaseMap(briefcaseVM.briefcaseSort.sortToJson())
    }

    override fun saveNewGroupCollapseState(parentId: String, newState: Boolean) {
        val brokerAccountType = briefcaseVM.accountsList.getOrNull(position)?.type ?: ""

        val briefcaseGroupMap = briefcaseVM.briefcaseSort.groupMap
        // Same create-or-put pattern as the sort map, storing the collapsed flag per parent id.
        if (briefcaseGroupMap[brokerAccountType].isNullOrEmpty()) {
            briefcaseGroupMap[brokerAccountType] = hashMapOf(parentId to newState)
        } else {
            (briefcaseGroupMap[brokerAccountType] as HashMap?)?.put(parentId, newState)
        }

        preferences.getPersonal().saveBriefcaseGroupMap(briefcaseVM.briefcaseSort.groupToJson())
    }

    override fun startDrag() {
        briefcaseVM.loadingFlag = true
    }

    override fun stopDrag() {
        briefcaseVM.loadingFlag = false
    }

    override fun swipeAsset(position: Int, y: Int) {
        (binding.portfolioRV.layoutManager)?.findViewByPosition(position)?.also {
            SwipeUtils.performSwipeToLeft(binding.portfolioRV, it)
        }
    }

    companion object {
        /**
         * Bundle key holding the index this page uses for assetGroups and accountsList.
         */
        const val ARG_OBJECT = "portfolioFragment"
    }
}
