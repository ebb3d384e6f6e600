/*
 * Who goes along on the trip: one flag per companion of the companion sheet.
 */
package com.calsano.outdoorsec.ui.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EquipmentListViewModel : ViewModel() {

    private val _people = MutableLiveData(List(4) { false })
    val people: LiveData<List<Boolean>> = _people

    fun togglePerson(index: Int) {
        _people.value = _people.value.orEmpty().mapIndexed { i, v -> if (i == index) !v else v }
    }
}
