/*
 * Bottom sheet listing the equipment items; a tap toggles the item in the activity's
 * CoverageViewModel, and the rows and coverage line follow the selection.
 */
package com.calsano.outdoorsec.ui.plan.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.ui.coverage.CoverageViewModel

/**
 * Maps six row TextViews, by their position in rowIds, to item indexes 0 to 5 of the
 * activity-scoped CoverageViewModel. Taps only call toggle. The selected observer rebuilds every
 * row's mark, label and background, and the coverage summary, from the emitted list, so the sheet
 * never keeps its own copy of the selection. The confirm button only dismisses, because each
 * toggle already reached the shared ViewModel.
 */
class EquipmentBottomSheet : BottomSheetDialogFragment() {

    private val coverageVm: CoverageViewModel by activityViewModels()
    private val rowIds = intArrayOf(
        R.id.div_equipment_0, R.id.div_equipment_1, R.id.div_equipment_2,
        R.id.div_equipment_3, R.id.div_equipment_4, R.id.div_equipment_5
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_equipment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rowIds.forEachIndexed { i, id ->
            view.findViewById<TextView>(id).setOnClickListener { coverageVm.toggle(i) }
        }
        coverageVm.selected.observe(viewLifecycleOwner) { sel ->
            rowIds.forEachIndexed { i, id ->
                val row = view.findViewById<TextView>(id)
                row.text = (if (sel[i]) "✓ " else "○ ") + CoverageViewModel.ITEMS[i]
                row.setBackgroundResource(if (sel[i]) R.drawable.bg_option_selected else R.drawable.bg_option_default)
            }
            // The coverage line depends only on how many items are picked, not which ones: three
            // picks read percentTable[3], and a count past the table's end shows 0%.
            val count = sel.count { it }
            view.findViewById<TextView>(R.id.tv_suit_percent).text =
                "覆盖 ${CoverageViewModel.percentTable.getOrElse(count) { 0 }}%"
            view.findViewById<TextView>(R.id.tv_suit_advice).text = CoverageViewModel.adviceText(count)
        }
        view.findViewById<View>(R.id.btn_confirm_equipment).setOnClickListener { dismiss() }
    }
}
