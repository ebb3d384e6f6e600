/*
 * Sunburn self-check: two questions (how the skin looks, what else is felt), each option worth
 * 0 to 3 points. The total picks one of three results (mild, blistering, see a doctor), shown on
 * fragment_sunburn_result with its tips. Reassess starts over; back-to-plan closes the screen.
 */
package com.calsano.outdoorsec.ui.sunburn

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.databinding.FragmentSunburnResultBinding
import com.calsano.outdoorsec.ui.achievement.AchievementViewModel
import com.calsano.outdoorsec.util.MMKVStore

/**
 * Runs the self-check by swapping layouts inside step_container instead of using fragments.
 * showStep inflates the current question with one row per option, and showResult replaces it with
 * the result binding. An option's position in its list is its point value, stored in answers at
 * the current step, so the last option of each question is worth 3. After the last question the
 * summed points pick the result. Reaching a result also sets the sunburn-checked achievement flag.
 */
class SunburnFlowActivity : AppCompatActivity() {

    /**
     * One slot per question, starting at 0.
     */
    private val answers = IntArray(STEPS.size)
    private var step = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sunburn_flow)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        showStep()
    }

    private fun showStep() {
        val container = findViewById<FrameLayout>(R.id.step_container)
        container.removeAllViews()
        val (titleRes, options) = STEPS[step]
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the container. It was cleared just above, so only this step is in it.
        val view = layoutInflater.inflate(R.layout.fragment_sunburn_step, container, true)
        view.findViewById<TextView>(R.id.tv_step_indicator).text = getString(R.string.sunburn_step_format, step + 1)
        view.findViewById<TextView>(R.id.tv_step_title).setText(titleRes)
        val list = view.findViewById<LinearLayout>(R.id.options_container)
        options.forEachIndexed { points, optionRes ->
            val item = layoutInflater.inflate(R.layout.item_sunburn_option, list, false)
            item.findViewById<TextView>(R.id.tv_option_text).setText(optionRes)
            item.setOnClickListener {
                // Example: the third option on question one and the second on question two store 2
                // and 1, totalling 3, which gives the blistering result.
                answers[step] = points
                if (step < STEPS.lastIndex) {
                    step += 1
                    showStep()
                } else {
                    showResult()
                }
            }
            list.addView(item)
        }
    }

    private fun showResult() {
        val container = findViewById<FrameLayout>(R.id.step_container)
        container.removeAllViews()
        val b = FragmentSunburnResultBinding.inflate(layoutInflater, container, true)
        // With two questions of four options each, the sum runs from 0 to 6.
        val result = resultFor(answers.sum())
        b.ivResultIcon.setImageResource(result.iconRes)
        b.tvResultTitle.setText(result.titleRes)
        b.tvResultDesc.setText(result.descRes)
        result.tips.forEach { tipRes ->
            val tip = layoutInflater.inflate(R.layout.item_sunburn_tip, b.tipsContainer, false)
            tip.findViewById<TextView>(R.id.tv_tip).setText(tipRes)
            b.tipsContainer.addView(tip)
        }
        b.btnReassess.setOnClickListener {
            // Returns to the first question; each answer is overwritten again before the next
            // result is shown.
            answers.fill(0)
            step = 0
            showStep()
        }
        b.btnBackPlan.setOnClickListener { finish() }
        // Written each time a result is shown, including after a reassess.
        MMKVStore.putBoolean(AchievementViewModel.KEY_SUNBURN_CHECKED, true)
    }

    private class Result(val iconRes: Int, val titleRes: Int, val descRes: Int, val tips: List<Int>)

    companion object {
        /**
         * Each pair is a question title and its options in point order. answers is sized from this
         * list, so adding a question also adds a slot.
         */
        private val STEPS = listOf(
            R.string.sunburn_step1_title to listOf(
                R.string.sunburn_level_tingle, R.string.sunburn_level_red,
                R.string.sunburn_level_blister, R.string.sunburn_level_severe
            ),
            R.string.sunburn_step2_title to listOf(
                R.string.sunburn_doctor_none, R.string.sunburn_care_pause,
                R.string.sunburn_doctor_worse, R.string.sunburn_doctor_fever
            )
        )

        /** 0-1 points: mild, 2-3: blistering care, 4 and more: see a doctor. */
        private fun resultFor(points: Int): Result = when {
            points <= 1 -> Result(
                R.drawable.ic_check_green, R.string.sunburn_result_mild_title, R.string.sunburn_result_mild_desc,
                listOf(R.string.sunburn_result_mild_tip1, R.string.sunburn_result_mild_tip2, R.string.sunburn_result_mild_tip3)
            )
            points <= 3 -> Result(
                R.drawable.ic_warn_yellow, R.string.sunburn_result_blister_title, R.string.sunburn_result_blister_desc,
                listOf(R.string.sunburn_result_blister_tip1, R.string.sunburn_result_blister_tip2, R.string.sunburn_result_blister_tip3)
            )
            else -> Result(
                R.drawable.ic_bell, R.string.sunburn_result_doctor_title, R.string.sunburn_result_doctor_desc,
                listOf(R.string.sunburn_result_doctor_tip1, R.string.sunburn_result_doctor_tip2, R.string.sunburn_result_doctor_tip3)
            )
        }
    }
}
