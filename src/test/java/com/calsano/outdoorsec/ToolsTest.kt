/*
 * Drives the tools tab and the tool detail screen under Robolectric and checks the figures they
 * print against fixed expected strings. The first test expands and collapses a card, runs each
 * inline calculator and checks that each detail button sends its own tool_key. The second builds
 * ToolDetailActivity once per key, and the third calls ToolRules directly after setting up
 * UvQuotaRepository with a record or a medication setting.
 */
package com.calsano.outdoorsec

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.ui.tools.ToolDetailActivity
import com.calsano.outdoorsec.ui.tools.ToolRules
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    @Test
    fun toolCardsExpandComputeInlineAndOpenDetail() {
        val activity = launchMain()
        activity.openTab(R.id.tab_tools)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        val body = activity.findViewById<View>(R.id.body_tool_uv)
        activity.tap(R.id.header_tool_uv)
        assertEquals(View.VISIBLE, body.visibility)
        assertEquals("收起", text(R.id.tv_toggle_uv))
        activity.tap(R.id.header_tool_uv)
        assertEquals(View.GONE, body.visibility)
        assertEquals("展开", text(R.id.tv_toggle_uv))

        // Clicks the fifth child of the A row, which the expected text shows is UV 11; at 157
        // minutes against 192 for UV 9, the summary prefers B, the side with more minutes left.
        activity.findViewById<LinearLayout>(R.id.row_inline_uv_a).getChildAt(4).performClick()
        assertEquals("UV 11 约 157 分钟 · UV 9 约 192 分钟用完今日剩余配额，优先选择 B", text(R.id.tv_inline_uv_result))
        activity.tap(R.id.btn_inline_spf_sweat)
        activity.tap(R.id.btn_inline_spf_h3)
        // With sweat chosen, 180 minutes at one application every 80 minutes is 2.25, rounded up
        // to 3 applications.
        assertEquals("3 小时需涂抹 3 次（每 80 分钟）· UV 6 下 SPF50+ 消耗 1.50 MED，裸晒 6.00 MED", text(R.id.tv_inline_spf_result))
        activity.tap(R.id.btn_inline_goal_1)
        assertEquals("连续达标 0/14 天", text(R.id.tv_card_subtitle_goal))
        activity.findViewById<LinearLayout>(R.id.layout_inline_aftercare_steps).getChildAt(0).performClick()
        assertEquals("晒后修复 1/8", text(R.id.tv_card_subtitle_aftercare))
        // One of eight steps is 12.5 percent, which the bar shows as 12.
        assertEquals(12, activity.findViewById<ProgressBar>(R.id.pb_card_aftercare).progress)

        // nextStarted takes started intents in order, so each tap is checked before the next one
        // is made.
        for ((id, key) in listOf(R.id.btn_open_detail_uv to "uv", R.id.btn_open_detail_spf to "spf",
                R.id.btn_open_detail_goal to "goal", R.id.btn_open_detail_aftercare to "aftercare")) {
            activity.tap(id)
            assertEquals(key, activity.nextStarted().getStringExtra("tool_key"))
        }
    }

    /**
     * Builds the detail screen straight from an intent carrying tool_key, without going through
     * the main activity.
     */
    private fun detail(key: String) = Robolectric.buildActivity(
        ToolDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ToolDetailActivity::class.java).putExtra("tool_key", key)
    ).setup().get()

    @Test
    fun toolDetailShowsTheToolOfItsKey() {
        val uv = detail("uv")
        assertEquals(uv.getString(R.string.tool_detail_uv), uv.findViewById<TextView>(R.id.tv_tool_title).text.toString())
        uv.tap(R.id.btn_uv_a_0)
        uv.tap(R.id.btn_uv_compare)
        // The expected text shows that the first A button selects UV 2; 864 minutes beats 192, so
        // A is preferred.
        assertEquals("UV 2 约 864 分钟 · UV 9 约 192 分钟用完今日剩余配额，优先选择 A", uv.findViewById<TextView>(R.id.tv_uv_summary).text.toString())

        val spf = detail("spf")
        spf.tap(R.id.btn_spf_hour_1)
        assertEquals(ToolRules.spfPlanText(1, false), spf.findViewById<TextView>(R.id.tv_spf_main).text.toString())

        val goal = detail("goal")
        goal.tap(R.id.btn_goal_3)
        // The goal button writes the 30-day target into the stored contract, not only into the
        // screen.
        assertEquals(30, UvQuotaRepository.getContract().targetStreakDays)
        assertEquals("连续达标 0/30 天", goal.findViewById<TextView>(R.id.tv_goal_progress).text.toString())

        val aftercare = detail("aftercare")
        aftercare.tap(R.id.row_aftercare_0)
        aftercare.tap(R.id.row_aftercare_7)
        assertEquals("已完成 2/8 步", aftercare.findViewById<TextView>(R.id.tv_aftercare_progress).text.toString())
        // Reset clears both ticked steps, so the count returns to 0/8.
        aftercare.tap(R.id.btn_aftercare_reset)
        assertEquals("已完成 0/8 步", aftercare.findViewById<TextView>(R.id.tv_aftercare_progress).text.toString())
    }

    @Test
    fun toolFiguresFollowTodaysRecordsAndTheContract() {
        // Nothing left of today's quota leaves no safe minutes.
        UvQuotaRepository.addExposureRecord(300, 10, UvQuotaEngine.ProtectionMethod.NONE, UvQuotaEngine.PhotosensitivityState.NORMAL)
        assertEquals(0, ToolRules.safeMinutes(5))
        // Removes the 300-minute record so the next figure starts from a full quota.
        UvQuotaRepository.clearAll()
        // Medication photosensitivity shortens the safe time by its ×1.50 multiplier.
        UvQuotaRepository.setPhotosensitivityFromMedication(1)
        // UV 9 gives 192 minutes in the first test, and 192 divided by 1.50 is 128.
        assertEquals(128, ToolRules.safeMinutes(9))
        // General use is re-applied every 120 minutes, rounded up.
        assertEquals("3 小时需涂抹 2 次（每 120 分钟）· UV 6 下 SPF50+ 消耗 2.25 MED，裸晒 9.00 MED", ToolRules.spfPlanText(3, false))
    }
}
