/*
 * The tools tab: four cards (UV, SPF, goal, aftercare) whose headers expand and collapse their
 * bodies. Each body holds the tool's quick form with its result; open-detail starts
 * ToolDetailActivity for the tool's key.
 */
package com.calsano.outdoorsec.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.databinding.FragmentToolMatrixBinding
import com.calsano.outdoorsec.ui.tools.ToolDetailActivity
import com.calsano.outdoorsec.ui.tools.ToolRules
import com.calsano.outdoorsec.ui.widget.TabPromoCard
import com.calsano.outdoorsec.ui.widget.styleChip

/**
 * Shows the tools tab: four cards whose header taps toggle their bodies, detail buttons that open
 * ToolDetailActivity with a tool key, and inline forms where each tap changes one value and calls
 * render. render redraws all forms from two sources: the UV and SPF choices kept in this
 * fragment's fields, and the goal and aftercare state read from ToolRules. It runs on view
 * creation, on resume and whenever the tab is shown, so ToolRules values changed while the tab was
 * away appear.
 */
class ToolMatrixFragment : Fragment() {

    private var binding: FragmentToolMatrixBinding? = null
    /**
     * uvA and uvB are indexes into ToolRules.UV_LEVELS, not UV values; the level at each index is
     * what gets compared.
     */
    private var uvA = 1
    private var uvB = 3
    /**
     * Hours chosen in the SPF form, 1 to 4, matching the four hour chips.
     */
    private var spfHours = 2
    private var spfSweat = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentToolMatrixBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        TabPromoCard.bind(b.tabPromoCard.root, R.drawable.img_tab_promo_tools, R.string.tab_promo_tools_title, R.string.tab_promo_tools_subtitle)
        listOf(
            Triple(b.headerToolUv, b.bodyToolUv, b.tvToggleUv),
            Triple(b.headerToolSpf, b.bodyToolSpf, b.tvToggleSpf),
            Triple(b.headerToolGoal, b.bodyToolGoal, b.tvToggleGoal),
            Triple(b.headerToolAftercare, b.bodyToolAftercare, b.tvToggleAftercare)
        ).forEach { (header, body, toggle) ->
            header.setOnClickListener {
                // The new state comes from the body's current visibility, so each header tap flips
                // it and sets the label to 收起 or 展开.
                val open = body.visibility != View.VISIBLE
                body.visibility = if (open) View.VISIBLE else View.GONE
                toggle.text = if (open) "收起" else "展开"
            }
        }
        listOf(
            b.btnOpenDetailUv to "uv", b.btnOpenDetailSpf to "spf",
            b.btnOpenDetailGoal to "goal", b.btnOpenDetailAftercare to "aftercare"
        ).forEach { (btn, key) ->
            btn.setOnClickListener {
                // ToolDetailActivity receives the tool to show through the tool_key extra.
                startActivity(Intent(requireContext(), ToolDetailActivity::class.java).putExtra("tool_key", key))
            }
        }
        b.btnInlineSpfGeneral.setOnClickListener { spfSweat = false; render() }
        b.btnInlineSpfSweat.setOnClickListener { spfSweat = true; render() }
        // The chip at index i stands for i + 1 hours, so the third chip sets 3.
        listOf(b.btnInlineSpfH1, b.btnInlineSpfH2, b.btnInlineSpfH3, b.btnInlineSpfH4).forEachIndexed { i, tv ->
            tv.setOnClickListener { spfHours = i + 1; render() }
        }
        // The chip index goes to ToolRules.setGoal, and render reads the outcome back through
        // goalPercent and goalText.
        listOf(b.btnInlineGoal0, b.btnInlineGoal1, b.btnInlineGoal2, b.btnInlineGoal3).forEachIndexed { i, tv ->
            tv.setOnClickListener { ToolRules.setGoal(i); render() }
        }
        render()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) render()
    }

    override fun onResume() {
        super.onResume()
        render()
    }

    override fun onDestroyView() {
        // Clearing the binding makes render return early if any callback fires after the view is
        // gone.
        binding = null
        super.onDestroyView()
    }

    private fun render() {
        val b = binding ?: return
        // UV chips are rebuilt on each render; a tap stores that chip's index and renders again,
        // which rebuilds the row with the new highlight.
        fillChips(b.rowInlineUvA, ToolRules.UV_LEVELS.map { "UV $it" }, uvA) { uvA = it; render() }
        fillChips(b.rowInlineUvB, ToolRules.UV_LEVELS.map { "UV $it" }, uvB) { uvB = it; render() }
        b.tvInlineUvResult.text = ToolRules.uvCompareText(ToolRules.UV_LEVELS[uvA], ToolRules.UV_LEVELS[uvB])
        styleChip(b.btnInlineSpfGeneral, !spfSweat)
        styleChip(b.btnInlineSpfSweat, spfSweat)
        listOf(b.btnInlineSpfH1, b.btnInlineSpfH2, b.btnInlineSpfH3, b.btnInlineSpfH4).forEachIndexed { i, tv ->
            styleChip(tv, i + 1 == spfHours)
        }
        b.tvInlineSpfResult.text = ToolRules.spfPlanText(spfHours, spfSweat)
        b.pbCardGoal.progress = ToolRules.goalPercent()
        b.tvCardSubtitleGoal.text = ToolRules.goalText()
        // Passing -1 leaves the default isOn unused; isAftercareDone decides each chip's highlight
        // instead, and a tap toggles that step in ToolRules.
        fillChips(b.layoutInlineAftercareSteps, ToolRules.AFTERCARE_STEPS, -1, ToolRules::isAftercareDone) {
            ToolRules.toggleAftercare(it); render()
        }
        // Multiplies before dividing so integer division keeps the percentage: with 3 steps and 1
        // done this gives 33, where 1 / 3 * 100 would give 0.
        b.pbCardAftercare.progress = ToolRules.aftercareDoneCount() * 100 / ToolRules.AFTERCARE_STEPS.size
        b.tvCardSubtitleAftercare.text = "晒后修复 ${ToolRules.aftercareDoneCount()}/${ToolRules.AFTERCARE_STEPS.size}"
    }

    /**
     * Replaces the row's children with one TextView chip per label; a chip is highlighted when
     * isOn(index) holds, which by default means its index equals selected.
     */
    private fun fillChips(
        row: LinearLayout, labels: List<String>, selected: Int,
        isOn: (Int) -> Boolean = { it == selected }, onTap: (Int) -> Unit
    ) {
        row.removeAllViews()
        labels.forEachIndexed { i, label ->
            val chip = TextView(requireContext()).apply {
                text = label
                // Padding values are raw pixels, not dp.
                setPadding(24, 12, 24, 12)
                setOnClickListener { onTap(i) }
            }
            styleChip(chip, isOn(i))
            row.addView(chip)
        }
    }
}
