/*
 * Bottom sheet of possible companions; a tap toggles the person in the activity's
 * EquipmentListViewModel.
 */
package com.calsano.outdoorsec.ui.plan.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.ui.equipment.EquipmentListViewModel

/**
 * Binds four person views to indexes 0 to 3 of the activity-scoped EquipmentListViewModel's people
 * list, matched by their position in personIds. The selection is therefore shared with the
 * activity and outlives the sheet. A tap only calls togglePerson. The backgrounds are redrawn by
 * the people observer, which is tied to the view lifecycle.
 */
class CompanionBottomSheet : BottomSheetDialogFragment() {

    private val equipmentVm: EquipmentListViewModel by activityViewModels()
    private val personIds = intArrayOf(
        R.id.iv_person_self, R.id.iv_person_child, R.id.iv_person_elder, R.id.iv_person_sensitive
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_companion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        personIds.forEachIndexed { i, id ->
            view.findViewById<View>(id).setOnClickListener { equipmentVm.togglePerson(i) }
        }
        // Each emission repaints all four views. people must hold at least as many entries as
        // personIds, with index i matching the i-th id.
        equipmentVm.people.observe(viewLifecycleOwner) { people ->
            personIds.forEachIndexed { i, id ->
                view.findViewById<View>(id).setBackgroundResource(
                    if (people[i]) R.drawable.bg_option_selected else R.drawable.bg_option_default
                )
            }
        }
    }
}
