/*
 * Calls the rule code behind the screens directly, with no UI. It covers UvQuotaEngine's MED cost,
 * status thresholds, day summaries and streaks, and UvQuotaRepository's contract clamping with its
 * medication and trip-drill mappings. It also covers PunchViewModel's streak, the coverage table
 * and advice, and achievement unlocking. Stored state is seeded straight into MMKVStore under the
 * keys the code reads, which lets a test plant out-of-range values or past dates.
 */
package com.calsano.outdoorsec

import com.calsano.outdoorsec.ui.achievement.AchievementViewModel
import com.calsano.outdoorsec.ui.coverage.CoverageViewModel
import com.calsano.outdoorsec.ui.punch.PunchViewModel
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine.PhotosensitivityState
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine.ProtectionMethod
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine.QuotaStatus
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun exposureCostAndQuotaStatus() {
        // The photosensitive medication state multiplies the SPF50 cost of 0.5 MED for 60 minutes
        // at UV 6 by 1.5, giving 0.75.
        assertEquals(0.75, UvQuotaEngine.calculateExposureMed(60, 6, ProtectionMethod.SPF50, PhotosensitivityState.PHOTOSENSITIVE_MED), 1e-9)
        // Zero minutes still costs 0.01 MED rather than 0.
        assertEquals(0.01, UvQuotaEngine.calculateExposureMed(0, 1, ProtectionMethod.HARD_PLUS_SPF50, PhotosensitivityState.NORMAL), 1e-9)
        assertEquals(QuotaStatus.SAFE, UvQuotaEngine.evaluateStatus(1.34, 1.8))
        // 1.35 / 1.8 = 0.75, so CAUTION begins at 75% of the quota. Reaching the quota exactly is
        // still CAUTION, and only going above it is EXCEEDED.
        assertEquals(QuotaStatus.CAUTION, UvQuotaEngine.evaluateStatus(1.35, 1.8))
        assertEquals(QuotaStatus.CAUTION, UvQuotaEngine.evaluateStatus(1.8, 1.8))
        assertEquals(QuotaStatus.EXCEEDED, UvQuotaEngine.evaluateStatus(1.81, 1.8))
        // The percentage is not capped at 100: 2.7 / 1.8 gives 150.
        assertEquals(150, UvQuotaEngine.percentOfQuota(2.7, 1.8))
        // A custom quota of 6.0 is limited to 5.0 MED.
        assertEquals(5.0, UvQuotaEngine.QuotaContract(customQuotaMed = 6.0).effectiveQuotaMed, 1e-9)
        // Only records with the given date key count, so the 9.0 record from the day before is
        // left out. That leaves 2.0 against FAIR's 1.8, which is 0.2 over and nothing remaining.
        val day = UvQuotaEngine.summarizeDay("2026-12-24", listOf(record("2026-12-24", 2.0), record("2026-12-23", 9.0)),
            UvQuotaEngine.SkinType.FAIR)
        assertEquals(1, day.recordCount)
        assertEquals(0.2, day.overageMed, 1e-9)
        assertEquals(0.0, day.remainingMed, 1e-9)
    }

    private fun record(dateKey: String, med: Double) = UvQuotaEngine.UvExposureRecord(
        "id$dateKey$med", dateKey, 0L, 30, 5, ProtectionMethod.NONE, PhotosensitivityState.NORMAL, med, "")

    @Test
    fun streakCountsCleanDaysBackFromTodayOrYesterday() {
        // Builds one-record day summaries against the NATURAL quota of 2.4 MED, so 1.0 is a clean
        // day and 3.0 an exceeded one.
        fun summaries(vararg days: Pair<String, Double>) = days.associate { (key, med) ->
            key to UvQuotaEngine.summarizeDay(key, listOf(record(key, med)), UvQuotaEngine.SkinType.NATURAL)
        }
        val clean = summaries("2026-12-22" to 1.0, "2026-12-23" to 1.0)
        // With no entry for today, the count starts from yesterday, so the 23rd and the 22nd give
        // 2.
        assertEquals(2, UvQuotaEngine.calculateStreakDays("2026-12-24", clean))
        assertEquals(3, UvQuotaEngine.calculateStreakDays("2026-12-24", clean + summaries("2026-12-24" to 1.0)))
        // An exceeded today gives 0, even though the two days before it were clean.
        assertEquals(0, UvQuotaEngine.calculateStreakDays("2026-12-24", clean + summaries("2026-12-24" to 3.0)))
        // Map plus replaces the 22nd with an exceeded day, so only the 23rd counts.
        assertEquals(1, UvQuotaEngine.calculateStreakDays("2026-12-24", clean + summaries("2026-12-22" to 3.0)))
        // 2026 is not a leap year, so one day before March 1 is February 28.
        assertEquals("2026-02-28", UvQuotaEngine.shiftDateKey("2026-03-01", -1))
    }

    @Test
    fun contractReadsClampedValuesAndMedicationLinksPhotosensitivity() {
        // Out-of-range stored values are clamped on read: a 45-day target comes back as 30, and a
        // 0.3 custom quota comes back as null.
        MMKVStore.putInt("uv_quota_target_streak", 45)
        MMKVStore.putFloat("uv_quota_custom_med", 0.3f)
        assertEquals(30, UvQuotaRepository.getContract().targetStreakDays)
        assertNull(UvQuotaRepository.getContract().customQuotaMed)

        // Two medications set PHOTOSENSITIVE_MED and none resets it to NORMAL, but none leaves an
        // ACID_OR_AESTHETIC state in place.
        UvQuotaRepository.setPhotosensitivityFromMedication(2)
        assertEquals(PhotosensitivityState.PHOTOSENSITIVE_MED, UvQuotaRepository.getContract().photosensitivity)
        UvQuotaRepository.setPhotosensitivityFromMedication(0)
        assertEquals(PhotosensitivityState.NORMAL, UvQuotaRepository.getContract().photosensitivity)
        UvQuotaRepository.saveContract(UvQuotaRepository.getContract().copy(photosensitivity = PhotosensitivityState.ACID_OR_AESTHETIC))
        UvQuotaRepository.setPhotosensitivityFromMedication(0)
        assertEquals(PhotosensitivityState.ACID_OR_AESTHETIC, UvQuotaRepository.getContract().photosensitivity)
    }

    @Test
    fun tripDrillProtectionFollowsTheChecklist() {
        UvQuotaRepository.saveContract(UvQuotaEngine.QuotaContract(defaultProtection = ProtectionMethod.NONE))
        // With the default protection set to NONE, 0, 1, 2 and 4 checked items map to NONE, SPF30,
        // SPF50 and HARD_PLUS_SPF50.
        val protections = listOf(0, 1, 2, 4).map { UvQuotaRepository.recordFromTripDrill(5, 6, it, "海边").protection }
        assertEquals(listOf(ProtectionMethod.NONE, ProtectionMethod.SPF30, ProtectionMethod.SPF50, ProtectionMethod.HARD_PLUS_SPF50), protections)
        // A drill of 5 minutes is stored as 10.
        assertEquals(10, UvQuotaRepository.getAllRecords().first().durationMinutes)
    }

    @Test
    fun punchStreakContinuesFromYesterdayAndRestartsAfterAGap() {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // A streak of 4 last extended yesterday (now minus 86,400,000 ms, one day) grows to 5 with
        // today's first punch.
        MMKVStore.putInt("streak_days", 4)
        MMKVStore.putString("streak_last_date", fmt.format(Date(System.currentTimeMillis() - 86_400_000L)))
        PunchViewModel().apply { toggle(PunchViewModel.PunchSlot.NIGHT) }.also { assertEquals(5, it.streakDays.value) }
        // With both the punch date and the streak date long past, the gap restarts the streak at
        // 1.
        MMKVStore.putString("punch_date", "2000-01-01")
        MMKVStore.putString("streak_last_date", "2000-01-01")
        PunchViewModel().apply { toggle(PunchViewModel.PunchSlot.NIGHT) }.also { assertEquals(1, it.streakDays.value) }
    }

    @Test
    fun coverageTableAndAdvice() {
        // Selected item counts 0 to 6 map to these coverage percentages.
        assertEquals(listOf(0, 25, 45, 60, 75, 90, 100), (0..6).map { CoverageViewModel.percentTable[it] })
        // Four advice bands are checked at 0, 2, 3 and 5 items.
        assertEquals(
            listOf("尚未选择装备，建议至少携带遮阳帽与墨镜", "基础防护，建议再加防晒衣", "防护良好，高 UV 时段再加手套或遮阳伞", "全套硬防晒，覆盖充分"),
            listOf(0, 2, 3, 5).map { CoverageViewModel.adviceText(it) }
        )
    }

    @Test
    fun achievementsUnlockFromStoredState() {
        val vm = AchievementViewModel()
        // On empty storage these arguments unlock nothing.
        vm.refresh(false, 2, 0)
        assertEquals(List(5) { false }, vm.unlocked.value)
        repeat(5) { UvQuotaRepository.addExposureRecord(10, 3, ProtectionMethod.SPF50, PhotosensitivityState.NORMAL) }
        MMKVStore.putBoolean(AchievementViewModel.KEY_SUNBURN_CHECKED, true)
        // Five stored records, the sunburn flag and these arguments together unlock all five.
        vm.refresh(true, 3, 1)
        assertEquals(List(5) { true }, vm.unlocked.value)
        vm.refresh(false, 0, 0)
        // Entries 1 and 2 drop back with the arguments, while 0, 3 and 4 stay unlocked alongside
        // the stored records, the sunburn flag and markFirstTrip.
        vm.markFirstTrip()
        assertEquals(listOf(true, false, false, true, true), vm.unlocked.value)
    }
}
