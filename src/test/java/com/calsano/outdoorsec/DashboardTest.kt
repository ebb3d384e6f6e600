/*
 * Checks the dashboard tab against stored exposure records and contract settings: the quota
 * labels, the streak badge, the month calendar and its day detail, the contract sheet, and the
 * three daily punch slots. Records are added through UvQuotaRepository before launchMain(), so the
 * first render already includes them. Contract and punch changes are made by tapping, and the
 * labels are read again straight after, with no relaunch.
 */
package com.calsano.outdoorsec

import android.widget.GridLayout
import android.widget.TextView
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine.PhotosensitivityState
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine.ProtectionMethod
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Test
    fun quotaGaugeCalendarAndDayDetailFollowTheRecords() {
        // 60 min at UV 6 under SPF50 costs 0.5 MED of the natural-skin 2.4 quota.
        UvQuotaRepository.addExposureRecord(60, 6, ProtectionMethod.SPF50, PhotosensitivityState.NORMAL)
        val activity = launchMain()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("已耗 0.50 / 2.40 MED", text(R.id.tv_quota_consumed_ratio))
        assertEquals("今日暴露 60 分钟 · 1 笔", text(R.id.tv_quota_today_minutes))
        assertEquals("连续 1/7 天", text(R.id.tv_quota_streak_badge))
        val cal = Calendar.getInstance(Locale.CHINA)
        // Calendar.MONTH counts from 0, so 1 is added to match the month shown in the label.
        val month = cal.get(Calendar.MONTH) + 1
        val today = cal.get(Calendar.DAY_OF_MONTH)
        assertEquals("${month}月${today}日 · 消耗 0.50 / 2.40 MED · 1 笔 (60分) · 达标", text(R.id.tv_calendar_day_detail))

        // Any other day of this month has no records; day 2 is used when today is the 1st.
        val other = if (today == 1) 2 else 1
        val grid = activity.findViewById<GridLayout>(R.id.grid_month_calendar)
        val first = UvQuotaEngine.firstDayOfWeekInMonth(cal.get(Calendar.YEAR), month)
        // Blank cells come before day 1, so day d sits at index first + d - 1. For example, with
        // first = 3, day 1 is child 3.
        grid.getChildAt(first + other - 1).performClick()
        assertEquals("${month}月${other}日 · 暂无暴露记录", text(R.id.tv_calendar_day_detail))
    }

    @Test
    fun contractEditRedrawsTheDashboard() {
        val activity = launchMain()
        activity.tap(R.id.btn_config_contract)
        val sheet = activity.sheet("sheet_quota_contract")
        sheet.tap(R.id.chip_skin_fair)
        sheet.tap(R.id.chip_streak_14)
        sheet.tap(R.id.chip_contract_med)
        sheet.tap(R.id.btn_contract_save)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("偏白肤 · 默认 SPF50+", text(R.id.tv_quota_contract_meta))
        assertEquals("光敏用药 ×1.50", text(R.id.tv_quota_photo_badge))
        // Fair skin gives a 1.80 MED quota, and the chosen streak target of 14 days shows in the
        // badge.
        assertEquals("已耗 0.00 / 1.80 MED", text(R.id.tv_quota_consumed_ratio))
        assertEquals("连续 0/14 天", text(R.id.tv_quota_streak_badge))
    }

    @Test
    fun punchSlotsToggleAndCountTheDayOnce() {
        val activity = launchMain()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        activity.tap(R.id.punch_morning)
        activity.tap(R.id.punch_noon)
        assertEquals("今日已打卡 2/3", text(R.id.tv_punch_count))
        assertEquals("连续打卡 1 天", text(R.id.tv_punch_streak))
        // Undoing both earlier slots and punching night leaves 1 of 3. The streak stays at 1
        // because the day counts once, however its slots change.
        activity.tap(R.id.punch_morning)
        activity.tap(R.id.punch_noon)
        activity.tap(R.id.punch_night)
        assertEquals("今日已打卡 1/3", text(R.id.tv_punch_count))
        assertEquals("连续打卡 1 天", text(R.id.tv_punch_streak))
    }
}
