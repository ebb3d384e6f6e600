/*
 * The equipment selection of the trip tab (one flag per item of the equipment sheet) and the
 * coverage table that turns the selected count into a percentage and advice.
 */
package com.calsano.outdoorsec.ui.coverage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CoverageViewModel : ViewModel() {

    private val _selected = MutableLiveData(List(ITEMS.size) { false })
    val selected: LiveData<List<Boolean>> = _selected

    fun toggle(index: Int) {
        _selected.value = _selected.value.orEmpty().mapIndexed { i, v -> if (i == index) !v else v }
    }

    companion object {
        val ITEMS = listOf("遮阳帽", "墨镜", "防晒衣", "长裤", "防晒手套", "遮阳伞")

        /** Coverage percent by the number of selected items, 0 to 6. */
        val percentTable = listOf(0, 25, 45, 60, 75, 90, 100)

        fun adviceText(count: Int): String = when {
            count <= 0 -> "尚未选择装备，建议至少携带遮阳帽与墨镜"
            count < 3 -> "基础防护，建议再加防晒衣"
            count < 5 -> "防护良好，高 UV 时段再加手套或遮阳伞"
            else -> "全套硬防晒，覆盖充分"
        }
    }
}
