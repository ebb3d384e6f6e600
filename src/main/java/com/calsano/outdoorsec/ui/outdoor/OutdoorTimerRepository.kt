/*
 * Keeps the outdoor totals in MMKVStore: minutes saved from the outdoor timer, and a log of
 * finished trip drills (date and checklist count) that the trip badges and weekly stats read.
 */
package com.calsano.outdoorsec.ui.outdoor

import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.util.MMKVStore

object OutdoorTimerRepository {
    private const val KEY_TOTAL_MINUTES = "outdoor_total_minutes"
    /** "yyyy-MM-dd:count" entries joined by ';', one per finished trip drill. */
    private const val KEY_TRIP_LOG = "outdoor_trip_log"

    fun addSessionMinutes(minutes: Int) {
        MMKVStore.putInt(KEY_TOTAL_MINUTES, getTotalMinutes() + minutes)
    }

    fun getTotalMinutes(): Int = MMKVStore.getInt(KEY_TOTAL_MINUTES, 0)

    fun addTrip(checklistCount: Int, dateKey: String = UvQuotaEngine.todayDateKey()) {
        val entries = tripEntries() + (dateKey to checklistCount)
        MMKVStore.putString(KEY_TRIP_LOG, entries.joinToString(";") { "${it.first}:${it.second}" })
    }

    fun getTotalTrips(): Int = tripEntries().size

    /** Trips of the last seven days, today included. */
    fun getWeeklyTrips(): List<Pair<String, Int>> {
        val from = UvQuotaEngine.shiftDateKey(UvQuotaEngine.todayDateKey(), -6)
        return tripEntries().filter { it.first >= from }
    }

    private fun tripEntries(): List<Pair<String, Int>> =
        MMKVStore.getString(KEY_TRIP_LOG, "").split(";").filter { it.isNotEmpty() }.map {
            it.substringBefore(":") to (it.substringAfter(":").toIntOrNull() ?: 0)
        }
}
