/*
 * The four tools' computations, shared by the tools tab and ToolDetailActivity. All figures come
 * from UvQuotaEngine and the stored quota contract: the UV tool turns today's remaining MED into
 * minutes at a UV index, the SPF tool plans re-application and the MED it saves, the goal tool sets
 * the contract's streak target, and the aftercare tool keeps its checked steps in MMKVStore.
 */
package com.calsano.outdoorsec.ui.tools

import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.util.MMKVStore
import java.util.Locale
import kotlin.math.roundToInt

object ToolRules {
    val UV_LEVELS = listOf(2, 5, 7, 9, 11)
    val GOAL_DAYS = listOf(7, 14, 21, 30)
    val AFTERCARE_STEPS = listOf(
        "离开日晒，转到阴凉处", "冷水或冷毛巾敷 15 分钟", "补充水分", "涂抹无香精保湿芦荟",
        "避免刷酸与去角质", "穿宽松透气衣物", "次日继续严格防晒", "出现水疱或发热及时就医"
    )
    private const val KEY_AFTERCARE_DONE = "tool_aftercare_done_mask"

    /** Minutes at [uv] until today's remaining quota is used, with the contract's protection. */
    fun safeMinutes(uv: Int): Int {
        val c = UvQuotaRepository.getContract()
        val perMinute = uv.coerceIn(1, 12) / 180.0 * c.defaultProtection.factor * c.photosensitivity.multiplier
        return (UvQuotaRepository.getTodaySummary().remainingMed / perMinute).roundToInt()
    }

    fun uvCompareText(uvA: Int, uvB: Int): String {
        val a = safeMinutes(uvA)
        val b = safeMinutes(uvB)
        val prefer = if (a >= b) "A" else "B"
        return "UV $uvA 约 $a 分钟 · UV $uvB 约 $b 分钟用完今日剩余配额，优先选择 $prefer"
    }

    /** Sweat-proof use is re-applied every 80 minutes, general use every 120 minutes. */
    fun spfPlanText(hours: Int, sweat: Boolean): String {
        val interval = if (sweat) 80 else 120
        val times = (hours * 60 + interval - 1) / interval
        val c = UvQuotaRepository.getContract()
        val bare = UvQuotaEngine.calculateExposureMed(hours * 60, 6, UvQuotaEngine.ProtectionMethod.NONE, c.photosensitivity)
        val spf = UvQuotaEngine.calculateExposureMed(hours * 60, 6, UvQuotaEngine.ProtectionMethod.SPF50, c.photosensitivity)
        return String.format(
            Locale.US, "%d 小时需涂抹 %d 次（每 %d 分钟）· UV 6 下 SPF50+ 消耗 %.2f MED，裸晒 %.2f MED",
            hours, times, interval, spf, bare
        )
    }

    fun setGoal(index: Int) {
        UvQuotaRepository.saveContract(UvQuotaRepository.getContract().copy(targetStreakDays = GOAL_DAYS[index]))
    }

    /** Streak against the contract's target, in percent (at most 100). */
    fun goalPercent(): Int =
        (UvQuotaRepository.getStreakDays() * 100 / UvQuotaRepository.getContract().targetStreakDays).coerceAtMost(100)

    fun goalText(): String =
        "连续达标 ${UvQuotaRepository.getStreakDays()}/${UvQuotaRepository.getContract().targetStreakDays} 天"

    fun isAftercareDone(i: Int): Boolean = MMKVStore.getInt(KEY_AFTERCARE_DONE, 0) and (1 shl i) != 0

    fun toggleAftercare(i: Int) = MMKVStore.putInt(KEY_AFTERCARE_DONE, MMKVStore.getInt(KEY_AFTERCARE_DONE, 0) xor (1 shl i))

    fun resetAftercare() = MMKVStore.remove(KEY_AFTERCARE_DONE)

    fun aftercareDoneCount(): Int = AFTERCARE_STEPS.indices.count { isAftercareDone(it) }
}
