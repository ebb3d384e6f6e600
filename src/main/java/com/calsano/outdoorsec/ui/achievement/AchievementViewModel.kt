/*
 * The five trip-tab badges: first trip, punched today, 3-day streak, 5 exposure records and a
 * finished sunburn self-check. refresh recomputes them from the stored state.
 */
package com.calsano.outdoorsec.ui.achievement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.util.MMKVStore

class AchievementViewModel : ViewModel() {

    private val _unlocked = MutableLiveData(List(5) { false })
    val unlocked: LiveData<List<Boolean>> = _unlocked

    fun refresh(hasSelection: Boolean, streakDays: Int, totalTrips: Int) {
        _unlocked.value = listOf(
            totalTrips > 0 || MMKVStore.getBoolean(KEY_FIRST_TRIP, false),
            hasSelection,
            streakDays >= 3,
            UvQuotaRepository.getAllRecords().size >= 5,
            MMKVStore.getBoolean(KEY_SUNBURN_CHECKED, false)
        )
    }

    fun markFirstTrip() {
        MMKVStore.putBoolean(KEY_FIRST_TRIP, true)
        _unlocked.value = _unlocked.value.orEmpty().mapIndexed { i, v -> v || i == 0 }
    }

    companion object {
        private const val KEY_FIRST_TRIP = "achievement_first_trip"
        const val KEY_SUNBURN_CHECKED = "achievement_sunburn_checked"
    }
}
