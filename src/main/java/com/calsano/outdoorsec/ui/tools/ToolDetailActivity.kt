/*
 * Shows one tool full-screen, chosen by the "tool_key" extra (uv, spf, goal, aftercare): its view
 * is inflated into tool_content_container and computed with ToolRules.
 */
package com.calsano.outdoorsec.ui.tools

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.ui.widget.styleChip

/**
 * Picks the title and layout from the tool_key extra, falling back to the UV tool for a missing or
 * unknown key, and inflates that layout into the container. It then branches on the chosen layout
 * to wire that tool's buttons. In every branch a tap updates a field of this activity or a
 * ToolRules value, then calls the tool's render function, which restyles the chips and rewrites
 * the texts. The UV and SPF choices live only in fields. The goal and aftercare state are read
 * back through ToolRules on every render, so they persist between openings.
 */
class ToolDetailActivity : AppCompatActivity() {

    private lateinit var content: View
    /**
     * These are indexes into ToolRules.UV_LEVELS, not UV values: 1 and 3 start the comparison at
     * UV 5 and UV 9.
     */
    private var uvA = 1
    private var uvB = 3
    /**
     * Hours from 1 to 4, equal to the position in SPF_HOURS plus one.
     */
    private var spfHours = 2
    private var spfSweat = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tool_detail)
        findViewById<View>(R.id.btn_tool_back).setOnClickListener { finish() }
        val (titleRes, layoutRes) = when (intent.getStringExtra("tool_key")) {
            "spf" -> R.string.tool_detail_spf to R.layout.view_tool_spf
            "goal" -> R.string.tool_detail_goal to R.layout.view_tool_goal
            "aftercare" -> R.string.tool_detail_aftercare to R.layout.view_tool_aftercare
            else -> R.string.tool_detail_uv to R.layout.view_tool_uv
        }
        findViewById<TextView>(R.id.tv_tool_title).setText(titleRes)
        // inflate with a root and attachToRoot true returns that root, so content is
        // tool_content_container and tv() searches within it.
        content = layoutInflater.inflate(layoutRes, findViewById<FrameLayout>(R.id.tool_content_container), true)
        // Branching on layoutRes rather than on the key keeps the fallback consistent: an
        // unrecognized key got the UV layout, so it also gets the UV wiring.
        when (layoutRes) {
            R.layout.view_tool_uv -> {
                UV_A.forEachIndexed { i, id -> tv(id).setOnClickListener { uvA = i; renderUv(false) } }
                UV_B.forEachIndexed { i, id -> tv(id).setOnClickListener { uvB = i; renderUv(false) } }
                tv(R.id.btn_uv_compare).setOnClickListener { renderUv(true) }
                renderUv(false)
            }
            R.layout.view_tool_spf -> {
                SPF_HOURS.forEachIndexed { i, id -> tv(id).setOnClickListener { spfHours = i + 1; renderSpf() } }
                tv(R.id.btn_spf_scenario).setOnClickListener { spfSweat = !spfSweat; renderSpf() }
                tv(R.id.btn_spf_calc).setOnClickListener { renderSpf() }
                renderSpf()
            }
            R.layout.view_tool_goal -> {
                GOALS.forEachIndexed { i, id -> tv(id).setOnClickListener { ToolRules.setGoal(i); renderGoal() } }
                renderGoal()
            }
            else -> {
                AFTERCARE_ROWS.forEachIndexed { i, id ->
                    tv(id).setOnClickListener { ToolRules.toggleAftercare(i); renderAftercare() }
                }
                tv(R.id.btn_aftercare_reset).setOnClickListener { ToolRules.resetAftercare(); renderAftercare() }
                renderAftercare()
            }
        }
    }

    /**
     * The result is typed as TextView, so every id looked up through here must be a TextView in
     * the inflated tool.
     */
    private fun tv(id: Int): TextView = content.findViewById(id)

    private fun renderUv(compared: Boolean) {
        UV_A.forEachIndexed { i, id -> styleChip(tv(id), i == uvA) }
        UV_B.forEachIndexed { i, id -> styleChip(tv(id), i == uvB) }
        UV_A.forEachIndexed { i, id -> tv(id).text = "UV ${ToolRules.UV_LEVELS[i]}" }
        UV_B.forEachIndexed { i, id -> tv(id).text = "UV ${ToolRules.UV_LEVELS[i]}" }
        // The summary changes only when compare is pressed. Chip taps pass false, so the old
        // comparison stays on screen until compare is pressed again.
        if (compared) tv(R.id.tv_uv_summary).text = ToolRules.uvCompareText(ToolRules.UV_LEVELS[uvA], ToolRules.UV_LEVELS[uvB])
    }

    private fun renderSpf() {
        SPF_HOURS.forEachIndexed { i, id -> styleChip(tv(id), i + 1 == spfHours) }
        tv(R.id.btn_spf_scenario).text = if (spfSweat) "出汗/涉水" else "日常通勤"
        tv(R.id.tv_spf_main).text = ToolRules.spfPlanText(spfHours, spfSweat)
    }

    private fun renderGoal() {
        // The selected chip is found by matching the stored target against GOAL_DAYS, so a target
        // outside that list highlights no chip.
        val target = UvQuotaRepository.getContract().targetStreakDays
        GOALS.forEachIndexed { i, id -> styleChip(tv(id), ToolRules.GOAL_DAYS[i] == target) }
        content.findViewById<ProgressBar>(R.id.pb_goal).progress = ToolRules.goalPercent()
        tv(R.id.tv_goal_progress).text = ToolRules.goalText()
    }

    private fun renderAftercare() {
        AFTERCARE_ROWS.forEachIndexed { i, id ->
            val done = ToolRules.isAftercareDone(i)
            // The done state is read from the stored bit mask on each render, with row i mapped to
            // bit i.
            tv(id).text = (if (done) "✓ " else "○ ") + ToolRules.AFTERCARE_STEPS[i]
            styleChip(tv(id), done)
        }
        tv(R.id.tv_aftercare_progress).text =
            getString(R.string.tool_aftercare_progress_format, ToolRules.aftercareDoneCount(), ToolRules.AFTERCARE_STEPS.size)
    }

    companion object {
        private val UV_A = intArrayOf(R.id.btn_uv_a_0, R.id.btn_uv_a_1, R.id.btn_uv_a_2, R.id.btn_uv_a_3, R.id.btn_uv_a_4)
        private val UV_B = intArrayOf(R.id.btn_uv_b_0, R.id.btn_uv_b_1, R.id.btn_uv_b_2, R.id.btn_uv_b_3, R.id.btn_uv_b_4)
        private val SPF_HOURS = intArrayOf(R.id.btn_spf_hour_1, R.id.btn_spf_hour_2, R.id.btn_spf_hour_3, R.id.btn_spf_hour_4)
        private val GOALS = intArrayOf(R.id.btn_goal_0, R.id.btn_goal_1, R.id.btn_goal_2, R.id.btn_goal_3)
        private val AFTERCARE_ROWS = intArrayOf(
            R.id.row_aftercare_0, R.id.row_aftercare_1, R.id.row_aftercare_2, R.id.row_aftercare_3,
            R.id.row_aftercare_4, R.id.row_aftercare_5, R.id.row_aftercare_6, R.id.row_aftercare_7
        )
    }
}
