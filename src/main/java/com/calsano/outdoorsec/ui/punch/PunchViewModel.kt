/*
 * Tracks three daily check-in slots and a streak of consecutive days, storing all of it in
 * MMKVStore. PUNCH_DATE records which day the slot flags belong to. On creation and on every
 * toggle, a stored date other than today clears the slots and the done-for-today flag. A toggle
 * flips one slot and writes it through to storage. When the number of ticked slots goes from zero
 * to at least one, the streak is advanced, at most once per calendar day. The LiveData fields
 * mirror the stored values for observers.
 */
package com.calsano.outdoorsec.ui.punch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calsano.outdoorsec.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PunchViewModel : ViewModel() {

    private object Keys {
        const val PUNCH_DATE = "punch_date"
        const val PUNCH_MORNING = "punch_morning"
        const val PUNCH_NOON = "punch_noon"
        const val PUNCH_NIGHT = "punch_night"
        /**
         * Set once the streak has been counted for today, so unticking every slot and ticking one
         * again does not count the day twice.
         */
        const val PUNCH_TODAY_DONE = "punch_today_done"
        const val STREAK_DAYS = "streak_days"
        const val STREAK_LAST_DATE = "streak_last_date"
    }

    private val _morning = MutableLiveData(false)
    val morning: LiveData<Boolean> = _morning

    private val _noon = MutableLiveData(false)
    val noon: LiveData<Boolean> = _noon

    private val _night = MutableLiveData(false)
    val night: LiveData<Boolean> = _night

    private val _streakDays = MutableLiveData(0)
    val streakDays: LiveData<Int> = _streakDays

    init {
        loadToday()
    }

    /**
     * Counts only slots whose value is true, with null treated like false; for example, morning
     * and night ticked gives 2.
     */
    val selectedCount: Int
        get() = listOfNotNull(
            _morning.value?.takeIf { it },
            _noon.value?.takeIf { it },
            _night.value?.takeIf { it }
        ).size

    /**
     * Formats the current instant in the device's default time zone, so the day changes at local
     * midnight.
     */
    private fun todayStr(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /**
     * Calendar handles month and year rollover when stepping back one day. The !! throws if the
     * text does not parse, but the only caller passes todayStr output.
     */
    private fun yesterdayOf(today: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val cal = Calendar.getInstance().apply { time = sdf.parse(today)!! }
        cal.add(Calendar.DAY_OF_YEAR, -1)
        return sdf.format(cal.time)
    }

    private fun loadToday() {
        val today = todayStr()
        val lastDate = MMKVStore.getString(Keys.PUNCH_DATE, "")
        // The empty default on first launch never equals today, so a fresh install also takes the
        // reset path.
        if (lastDate != today) {
            MMKVStore.putString(Keys.PUNCH_DATE, today)
            MMKVStore.putBoolean(Keys.PUNCH_MORNING, false)
            MMKVStore.putBoolean(Keys.PUNCH_NOON, false)
            MMKVStore.putBoolean(Keys.PUNCH_NIGHT, false)
            MMKVStore.putBoolean(Keys.PUNCH_TODAY_DONE, false)
            _morning.value = false
            _noon.value = false
            _night.value = false
        } else {
            _morning.value = MMKVStore.getBoolean(Keys.PUNCH_MORNING, false)
            _noon.value = MMKVStore.getBoolean(Keys.PUNCH_NOON, false)
            _night.value = MMKVStore.getBoolean(Keys.PUNCH_NIGHT, false)
        }
        // The stored streak is shown as-is even if a day was missed; it is only recalculated in
        // incrementStreak.
        _streakDays.value = MMKVStore.getInt(Keys.STREAK_DAYS, 0)
    }

    fun toggle(slot: PunchSlot) {
        // The day is checked again here because the ViewModel can stay alive past midnight after
        // loadToday has run.
        val today = todayStr()
        val storedDate = MMKVStore.getString(Keys.PUNCH_DATE, "")
        if (storedDate != today) {
            MMKVStore.putString(Keys.PUNCH_DATE, today)
            MMKVStore.putBoolean(Keys.PUNCH_MORNING, false)
            MMKVStore.putBoolean(Keys.PUNCH_NOON, false)
            MMKVStore.putBoolean(Keys.PUNCH_NIGHT, false)
            MMKVStore.putBoolean(Keys.PUNCH_TODAY_DONE, false)
            _morning.value = false
            _noon.value = false
            _night.value = false
        }

        // The count is taken before and after the flip, so only the transition from no slots to
        // some slots is detected.
        val oldCount = selectedCount
        when (slot) {
            PunchSlot.MORNING -> {
                val v = !(_morning.value ?: false)
                _morning.value = v
                MMKVStore.putBoolean(Keys.PUNCH_MORNING, v)
            }
            PunchSlot.NOON -> {
                val v = !(_noon.value ?: false)
                _noon.value = v
                MMKVStore.putBoolean(Keys.PUNCH_NOON, v)
            }
            PunchSlot.NIGHT -> {
                val v = !(_night.value ?: false)
                _night.value = v
                MMKVStore.putBoolean(Keys.PUNCH_NIGHT, v)
            }
        }
        val newCount = selectedCount

        // For example, ticking morning (0 to 1) advances the streak, but ticking noon next (1 to
        // 2) does not.
        if (oldCount == 0 && newCount >= 1) {
            incrementStreak(today)
        }
    }

    private fun incrementStreak(today: String) {
        if (MMKVStore.getBoolean(Keys.PUNCH_TODAY_DONE, false)) return
        val lastDate = MMKVStore.getString(Keys.STREAK_LAST_DATE, "")
        val curDays = MMKVStore.getInt(Keys.STREAK_DAYS, 0)
        val yesterday = yesterdayOf(today)
        // A last date of yesterday with 4 stored days gives 5; any other last date, including the
        // empty default, restarts the streak at 1.
        val newDays = if (lastDate == yesterday) curDays + 1 else 1

        MMKVStore.putInt(Keys.STREAK_DAYS, newDays)
        MMKVStore.putString(Keys.STREAK_LAST_DATE, today)
        MMKVStore.putBoolean(Keys.PUNCH_TODAY_DONE, true)
        _streakDays.value = newDays
    }

    enum class PunchSlot { MORNING, NOON, NIGHT }
}
