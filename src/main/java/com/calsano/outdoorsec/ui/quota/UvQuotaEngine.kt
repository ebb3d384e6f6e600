/*
 * Scores UV exposure against a daily quota in MED units and turns stored exposure records into
 * day, week and month summaries. calculateExposureMed gives one exposure's MED cost, and
 * summarizeDay adds up one day's stored costs against a skin-type or custom quota, then grades the
 * total with evaluateStatus and percentOfQuota. calculateStreakDays walks backwards through
 * summaries keyed by date strings. The weekly and monthly builders group records by date key once,
 * then summarize each day. Nothing is stored between calls, but every date key must use the same
 * zero-padded year-month-day form so that map lookups match.
 */
package com.calsano.outdoorsec.ui.quota

import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

object UvQuotaEngine {

    data class QuotaContract(
        val skinType: SkinType = SkinType.NATURAL,
        val customQuotaMed: Double? = null,
        val targetStreakDays: Int = 7,
        val defaultProtection: ProtectionMethod = ProtectionMethod.SPF50,
        val photosensitivity: PhotosensitivityState = PhotosensitivityState.NORMAL
    ) {
        /**
         * The custom quota wins over the skin type's base quota, and the result is clamped to
         * 1.0..5.0. For example, a custom value of 6.0 becomes 5.0, and FAIR with no custom value
         * gives 1.8.
         */
        val effectiveQuotaMed: Double
            get() = (customQuotaMed ?: skinType.baseMedQuota).coerceIn(1.0, 5.0)
    }

    /**
     * medConsumed is saved when the record is made, and summaries add it up without recalculating
     * it, so later changes to the factors do not affect old records.
     */
    data class UvExposureRecord(
        val id: String,
        val dateKey: String,
        val timestamp: Long,
        val durationMinutes: Int,
        val uvIndex: Int,
        val protection: ProtectionMethod,
        val photosensitivity: PhotosensitivityState,
        val medConsumed: Double,
        val note: String,
        val syncState: SyncState = SyncState.PENDING,
        val syncReceiptId: String? = null,
        val syncTimestamp: Long = 0L
    )

    data class DailyQuotaSummary(
        val dateKey: String,
        val baseQuotaMed: Double,
        val totalMedConsumed: Double,
        val remainingMed: Double,
        val overageMed: Double,
        val usagePercent: Int,
        val status: QuotaStatus,
        val recordCount: Int,
        val totalMinutes: Int
    )

    enum class QuotaStatus { SAFE, CAUTION, EXCEEDED }

    enum class SkinType(val key: String, val label: String, val baseMedQuota: Double) {
        FAIR("fair", "偏白肤", 1.8),
        NATURAL("natural", "自然肌", 2.4),
        DARK("dark", "偏深肤", 3.2);

        companion object {
            /**
             * Null or unknown keys fall back to NATURAL.
             */
            fun fromKey(key: String?): SkinType {
                return when (key) {
                    FAIR.key -> FAIR
                    DARK.key -> DARK
                    else -> NATURAL
                }
            }
        }
    }

    enum class ProtectionMethod(val key: String, val label: String, val factor: Double) {
        NONE("none", "无防晒", 1.00),
        SPF30("spf30", "SPF30", 0.45),
        SPF50("spf50", "SPF50+", 0.25),
        HARD_PLUS_SPF50("hard_spf50", "硬防晒+SPF50+", 0.12);

        companion object {
            /**
             * Null or unknown keys fall back to SPF50, which is also the contract's default
             * protection.
             */
            fun fromKey(key: String?): ProtectionMethod {
                return when (key) {
                    NONE.key -> NONE
                    SPF30.key -> SPF30
                    HARD_PLUS_SPF50.key -> HARD_PLUS_SPF50
                    else -> SPF50
                }
            }
        }
    }

    enum class PhotosensitivityState(val key: String, val label: String, val multiplier: Double) {
        NORMAL("normal", "常规状态", 1.00),
        ACID_OR_AESTHETIC("acid", "刷酸/医美术后", 1.35),
        PHOTOSENSITIVE_MED("med", "光敏用药", 1.50);

        companion object {
            /**
             * Null or unknown keys fall back to NORMAL.
             */
            fun fromKey(key: String?): PhotosensitivityState {
                return when (key) {
                    ACID_OR_AESTHETIC.key -> ACID_OR_AESTHETIC
                    PHOTOSENSITIVE_MED.key -> PHOTOSENSITIVE_MED
                    else -> NORMAL
                }
            }
        }
    }

    enum class SyncState { PENDING, SYNCED }

    fun baseQuotaForSkin(skin: SkinType): Double = skin.baseMedQuota

    fun calculateExposureMed(
        durationMinutes: Int,
        uvIndex: Int,
        protection: ProtectionMethod,
        photosensitivity: PhotosensitivityState
    ): Double {
        // Duration is clamped to 1..360 minutes and the UV index to 1..12, so zero or negative
        // input still costs something.
        val d = durationMinutes.coerceIn(1, 360).toDouble()
        val i = uvIndex.coerceIn(1, 12).toDouble()
        // Example: 60 minutes at UV 6 gives 60*6/180 = 2.0 MED unprotected. With SPF50 and
        // photosensitising medication it becomes 2.0*0.25*1.5 = 0.75.
        val value = d * i / 180.0 * protection.factor * photosensitivity.multiplier
        // The 0.01 floor keeps tiny exposures from rounding to zero. For example, 1 minute at UV 1
        // with HARD_PLUS_SPF50 gives about 0.0007, which becomes 0.01.
        return round2(value).coerceAtLeast(0.01)
    }

    fun evaluateStatus(consumedMed: Double, quotaMed: Double): QuotaStatus {
        // The quota is floored at 0.5, so a zero quota cannot cause a division by zero.
        val ratio = consumedMed / quotaMed.coerceAtLeast(0.5)
        return when {
            // The small tolerances absorb floating-point rounding, so exactly 100% stays CAUTION
            // and exactly 75% counts as CAUTION. For example, 1.35 consumed against a 1.8 quota
            // gives a ratio of 0.75, which is CAUTION.
            ratio > 1.000001 -> QuotaStatus.EXCEEDED
            ratio >= 0.749999 -> QuotaStatus.CAUTION
            else -> QuotaStatus.SAFE
        }
    }

    fun percentOfQuota(consumedMed: Double, quotaMed: Double): Int {
        val ratio = consumedMed / quotaMed.coerceAtLeast(0.5)
        // The percentage has no upper bound; 2.7 against 1.8 gives 150.
        return (ratio * 100.0).roundToInt().coerceAtLeast(0)
    }

    fun summarizeDay(
        dateKey: String,
        records: List<UvExposureRecord>,
        skin: SkinType,
        customQuotaMed: Double? = null
    ): DailyQuotaSummary {
        // This is the same clamp as QuotaContract.effectiveQuotaMed.
        val quota = (customQuotaMed ?: skin.baseMedQuota).coerceIn(1.0, 5.0)
        var consumed = 0.0
        var totalMinutes = 0
        var count = 0
        // Records from other dates are skipped, so callers may pass a full history.
        records.forEach { record ->
            if (record.dateKey == dateKey) {
                consumed += record.medConsumed
                totalMinutes += record.durationMinutes
                count += 1
            }
        }
        val total = round2(consumed)
        // Remaining and overage are each floored at zero, so at most one of them is non-zero.
        val remaining = round2((quota - total).coerceAtLeast(0.0))
        val overage = round2((total - quota).coerceAtLeast(0.0))
        return DailyQuotaSummary(
            dateKey = dateKey,
            baseQuotaMed = round2(quota),
            totalMedConsumed = total,
            remainingMed = remaining,
            overageMed = overage,
            usagePercent = percentOfQuota(total, quota),
            status = evaluateStatus(total, quota),
            recordCount = count,
            totalMinutes = totalMinutes
        )
    }

    fun calculateStreakDays(
        todayKey: String,
        summariesByDate: Map<String, DailyQuotaSummary>,
        lookbackDays: Int = 60
    ): Int {
        val today = summariesByDate[todayKey]
        // Exceeding the quota today resets the streak to 0 at once.
        if (today?.status == QuotaStatus.EXCEEDED) return 0

        // Without records today, the streak is counted from yesterday
        val startOffset = if (today == null || today.recordCount <= 0) 1 else 0
        var streak = 0
        var dayOffset = startOffset
        // The bound keeps the window at lookbackDays days whichever day the count starts from. The
        // walk stops at the first day that is missing, has no records or is EXCEEDED. For example,
        // if today has no records and the two previous days are SAFE, the result is 2.
        while (dayOffset < lookbackDays + startOffset) {
            val key = shiftDateKey(todayKey, -dayOffset)
            val summary = summariesByDate[key]
            if (summary == null || summary.recordCount <= 0 || summary.status == QuotaStatus.EXCEEDED) {
                break
            }
            streak += 1
            dayOffset += 1
        }
        return streak
    }

    fun buildLast7DaysSeries(
        todayKey: String,
        records: List<UvExposureRecord>,
        skin: SkinType,
        customQuotaMed: Double? = null
    ): List<DailyQuotaSummary> {
        // Records are grouped once here instead of being scanned again for each day. A day with no
        // records still gets a zero summary with status SAFE.
        val grouped = groupRecordsByDate(records)
        // Offsets run from 6 down to 0, so the list goes from the oldest day to today.
        return (6 downTo 0).map { offset ->
            val key = shiftDateKey(todayKey, -offset)
            summarizeDay(
                dateKey = key,
                records = grouped[key].orEmpty(),
                skin = skin,
                customQuotaMed = customQuotaMed
            )
        }
    }

    fun buildMonthStatusMap(
        year: Int,
        month1Based: Int,
        records: List<UvExposureRecord>,
        skin: SkinType,
        customQuotaMed: Double? = null
    ): Map<Int, DailyQuotaSummary> {
        val grouped = groupRecordsByDate(records)
        val daysInMonth = daysInMonth(year, month1Based)
        // Insertion order keeps the map keys in order from 1 to daysInMonth.
        val output = LinkedHashMap<Int, DailyQuotaSummary>(daysInMonth)
        for (day in 1..daysInMonth) {
            // This key must match the zero-padded form of the records' dateKey, or the lookup
            // finds nothing.
            val dayKey = String.format(Locale.US, "%04d-%02d-%02d", year, month1Based, day)
            output[day] = summarizeDay(
                dateKey = dayKey,
                records = grouped[dayKey].orEmpty(),
                skin = skin,
                customQuotaMed = customQuotaMed
            )
        }
        return output
    }

    fun groupRecordsByDate(records: List<UvExposureRecord>): Map<String, List<UvExposureRecord>> {
        val grouped = LinkedHashMap<String, MutableList<UvExposureRecord>>()
        records.forEach { record ->
            grouped.getOrPut(record.dateKey) { mutableListOf() }.add(record)
        }
        return grouped
    }

    fun shiftDateKey(dateKey: String, deltaDays: Int): String {
        val parts = dateKey.split("-")
        // A malformed key comes back unchanged, so later lookups on it simply miss.
        if (parts.size != 3) return dateKey
        val y = parts[0].toIntOrNull() ?: return dateKey
        val m = parts[1].toIntOrNull() ?: return dateKey
        val d = parts[2].toIntOrNull() ?: return dateKey

        val c = Calendar.getInstance(Locale.US).apply {
            // clear() resets the time fields, so the hour of the current moment cannot affect the
            // date. Calendar's add rolls over months and years, so shifting the first of a month
            // by -1 gives the last day of the month before.
            clear()
            set(y, m - 1, d)
            add(Calendar.DATE, deltaDays)
        }
        return String.format(
            Locale.US,
            "%04d-%02d-%02d",
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun daysInMonth(year: Int, month1Based: Int): Int {
        return when (month1Based) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            // This is the Gregorian leap-year rule: divisible by 4 but not by 100, unless
            // divisible by 400.
            2 -> if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) 29 else 28
            else -> 30
        }
    }

    fun firstDayOfWeekInMonth(year: Int, month1Based: Int): Int {
        val c = Calendar.getInstance(Locale.US).apply {
            clear()
            set(year, month1Based - 1, 1)
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 maps this
        // to 0..6 for a calendar grid.
        return (c.get(Calendar.DAY_OF_WEEK) - 1).coerceIn(0, 6) // 0=Sunday
    }

    fun todayDateKey(nowMillis: Long = System.currentTimeMillis()): String {
        // The locale does not set the time zone; the Calendar uses the device's default zone, so
        // "today" follows the device clock's zone.
        val cal = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = nowMillis }
        return String.format(
            Locale.US,
            "%04d-%02d-%02d",
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun round2(value: Double): Double {
        // roundToInt rounds half up. For example, 0.756 becomes 76, which gives 0.76.
        return (value * 100.0).roundToInt() / 100.0
    }
}
