/*
 * Shows one instrument in a two-page pager, with a description page and an order-book page,
 * switched only by two chips. The activity-scoped view model supplies the description and a scroll
 * flag. The fragment loads the saved filters, registers observers and then requests the
 * description. A successful load fills the header, hides the chips for index instruments and
 * updates the filters, saving them on the first load of a type.
 */
package ru.tortador.lki.presentation.modules.instrument

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.tortador.lki.databinding.FragmentInstrumentParentBinding
import ru.tortador.lki.presentation.modules.AbstractFragment
import ru.tortador.lki.presentation.modules.instrument.adapters.InstrumentParentAdapter
import ru.tortador.lki.util.Resource

class InstrumentParentFragment : AbstractFragment() {

    override val screenName = "Инструмент - Главный"

    /**
     * Scoped to the activity, so its state outlives this view, which is why onDestroyView clears
     * the instrument.
     */
    private val instrumentVM: InstrumentViewModel by activityViewModel()

    private var _binding: FragmentInstrumentParentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInstrumentParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Resets the shared view model so the next instrument screen does not start with this
        // instrument's data.
        instrumentVM.clearInstrument()
        _binding = null
        super.onDestroyView()
    }

    override fun init() {
        binding.instrumentViewPager.adapter = InstrumentParentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // Swiping is off, so the chips are the only way to change pages.
        binding.instrumentViewPager.isUserInputEnabled = false
        binding.instrumentChildChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.instrumentViewPager.currentItem = 0
                // On returning to page 0, the shadow is restored only if the description list is
                // still scrolled down.
                if (instrumentVM.isInstrumentChildScrolledDown().value == true) {
                    setUpperBlockElevation(8f)
                }
            }
        }
        binding.orderBookChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.instrumentViewPager.currentItem = 1
                // The order-book page always shows a flat header.
                setUpperBlockElevation(0f)
            }
        }

        // Загрузка фильтров инструмента из настроек.
        instrumentVM.filtersMap.mapInstrumentFiltersFromJson(preferences.personal.loadInstrumentFiltersMap())

        binding.backIcon.setOnClickListener {
            back()
        }
        // Обработка полученной информации о бумаге
        instrumentVM.description.liveData.observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                startLoader()
            } else if (it is Resource.Success) {
                it.data?.data?.let { data ->
                    instrumentVM.selectedAssetType = data.instrumentType ?: ""
                    instrumentVM.selectedInstrumentName = data.name ?: ""
                    binding.instrumentName.text = data.name ?: ""

                    binding.instrumentSubtitle.text = data.subTitle ?: ""
                    binding.instrumentChipGroup.visibility = if (data.isIndexType()) View.GONE else View.VISIBLE

                    instrumentVM.updateFilters(data.statistics)

                    // Сохранение фильтров при первой загрузке типа бумаги
                    if (instrumentVM.isFirstTypeLoad()) {
                        preferences.personal.saveInstrumentFiltersMap(instrumentVM.filtersMap.instrumentFilterToJson())
                    }
                }
            } else if (it is Resource.Error) {
                stopLoader()
            }
        }
        // Обработка прокрутки списков
        instrumentVM.isInstrumentChildScrolledDown().observe(viewLifecycleOwner) {
            setUpperBlockElevation(if (it) 8f else 0f)
        }
        // Отправка запроса на получение инструмента
        instrumentVM.getInstrumentDescription()
    }

    private fun setUpperBlockElevation(value: Float) {
        binding.upperBlock.elevation = value
        // Shadow depth is elevation plus translationZ, so passing 8 lifts the block to 16 and 0
        // flattens it.
        binding.upperBlock.translationZ = value
    }

}
