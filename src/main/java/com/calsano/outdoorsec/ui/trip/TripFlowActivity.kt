/*
 * The trip drill: scene (label and UV index), checklist (count), timer (minutes), then a finish
 * that records the exposure through UvQuotaRepository.recordFromTripDrill and counts a trip.
 * Each step's layout is inflated into step_container; the next button moves on once the step
 * has what the record needs.
 */
package com.calsano.outdoorsec.ui.trip

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.databinding.FragmentTripStep3TimerBinding
import com.calsano.outdoorsec.ui.outdoor.OutdoorTimerRepository
import com.calsano.outdoorsec.ui.outdoor.OutdoorTimerViewModel
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository

/**
 * Walks steps 0 to 3, re-inflating the current step's layout into step_container on every change,
 * including chip and checklist taps, so each redraw reads its state from the fields. next guards
 * each step with a toast until a scene is picked, at least one item is checked, or the timer has
 * counted time. On leaving the timer step it stops the tick and records the drill before showing
 * the finish step. The timer is a self-reposting Runnable on the main looper that bumps seconds
 * and redraws through timerBinding, and onDestroy removes it.
 */
class TripFlowActivity : AppCompatActivity() {

    private var step = 0
    /**
     * -1 means no scene is picked yet. next blocks step 0 until a chip sets it, so later reads of
     * SCENE_UV and SCENE_LABELS at this index are in range.
     */
    private var sceneIndex = -1
    private val checked = BooleanArray(4)
    private var seconds = 0
    private var running = false
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            seconds += 1
            renderTimer()
            handler.postDelayed(this, 1000L)
        }
    }
    /**
     * Set when the timer step is shown; renderTimer returns early while it is null.
     */
    private var timerBinding: FragmentTripStep3TimerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_flow)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_next).setOnClickListener { next() }
        showStep()
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    private fun next() {
        when (step) {
            // Each guard returns out of next, so step does not advance.
            0 -> if (sceneIndex < 0) return toast(R.string.trip_toast_need_scene)
            1 -> if (checked.none { it }) return toast(R.string.trip_toast_need_checklist)
            2 -> {
                if (seconds == 0) return toast(R.string.trip_toast_need_timer)
                // The tick is stopped before recording, so seconds cannot change between the
                // record and the finish summary.
                handler.removeCallbacks(tick)
                finishDrill()
            }
            else -> return finish()
        }
        // Reached from steps 0 to 2 once their guard passes. Step 3 hides the next button, and its
        // own button finishes the activity.
        step += 1
        showStep()
    }

    private fun finishDrill() {
        val count = checked.count { it }
        // Minutes round up: 61 s gives (61+59)/60 = 2. The guard in next ensures at least 1
        // minute.
        UvQuotaRepository.recordFromTripDrill(
            durationMinutes = (seconds + 59) / 60,
            uvIndex = SCENE_UV[sceneIndex],
            checklistCount = count,
            sceneLabel = getString(SCENE_LABELS[sceneIndex])
        )
        // Runs before step advances, so the finish step's getTotalTrips call happens after
        // addTrip.
        OutdoorTimerRepository.addTrip(count)
    }

    private fun showStep() {
        val container = findViewById<FrameLayout>(R.id.step_container)
        container.removeAllViews()
        findViewById<TextView>(R.id.tv_step_indicator).text = getString(R.string.trip_step_format, step + 1)
        val layout = intArrayOf(
            R.layout.fragment_trip_step1_scene, R.layout.fragment_trip_step2_checklist,
            R.layout.fragment_trip_step3_timer, R.layout.fragment_trip_finish
        )[step]
        // With attachToRoot true the returned view is the container, so the findViewById calls
        // below search the freshly inflated step.
        val view = layoutInflater.inflate(layout, container, true)
        findViewById<View>(R.id.btn_next).visibility = if (step == 3) View.GONE else View.VISIBLE
        when (step) {
            0 -> SCENE_IDS.forEachIndexed { i, id ->
                val chip = view.findViewById<TextView>(id)
                chip.setBackgroundResource(if (i == sceneIndex) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                chip.setOnClickListener { sceneIndex = i; showStep() }
            }
            1 -> CHECK_IDS.forEachIndexed { i, (rowId, stateId) ->
                view.findViewById<TextView>(stateId).text = if (checked[i]) "✓" else "○"
                view.findViewById<View>(rowId).setOnClickListener { checked[i] = !checked[i]; showStep() }
            }
            2 -> {
                // Binds the container's only child, the step just inflated, because the view
                // returned above is the container itself.
                val b = FragmentTripStep3TimerBinding.bind(container.getChildAt(0))
                timerBinding = b
                b.btnTimerAction.setOnClickListener {
                    running = !running
                    // Taps alternate between scheduling the first tick one second ahead and
                    // removing the pending one. running flips on each tap, so a start never
                    // follows another start.
                    if (running) handler.postDelayed(tick, 1000L) else handler.removeCallbacks(tick)
                    renderTimer()
                }
                b.btnTimerReset.setOnClickListener {
                    running = false
                    handler.removeCallbacks(tick)
                    seconds = 0
                    renderTimer()
                }
                renderTimer()
            }
            else -> {
                view.findViewById<TextView>(R.id.tv_finish_scene).text =
                    getString(R.string.trip_finish_scene_format, getString(SCENE_LABELS[sceneIndex]))
                view.findViewById<TextView>(R.id.tv_finish_stats).text = getString(
                    R.string.trip_finish_stats_format, (seconds + 59) / 60, checked.count { it },
                    OutdoorTimerRepository.getTotalTrips()
                )
                view.findViewById<View>(R.id.btn_finish_back).setOnClickListener { finish() }
            }
        }
    }

    private fun renderTimer() {
        val b = timerBinding ?: return
        b.tvTimer.text = OutdoorTimerViewModel.formatSeconds(seconds)
        b.btnTimerAction.setText(
            when {
                running -> R.string.trip_timer_pause
                // Paused with time on the clock shows resume; at zero it shows start.
                seconds > 0 -> R.string.trip_timer_resume
                else -> R.string.trip_timer_start
            }
        )
    }

    private fun toast(res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()

    companion object {
        private val SCENE_IDS = intArrayOf(R.id.scene_beach, R.id.scene_camping, R.id.scene_commute, R.id.scene_drive, R.id.scene_hike)
        private val SCENE_LABELS = intArrayOf(
            R.string.trip_scene_beach, R.string.trip_scene_camping, R.string.trip_scene_commute,
            R.string.trip_scene_drive, R.string.trip_scene_hike
        )
        private val SCENE_UV = intArrayOf(9, 7, 5, 4, 8)
        private val CHECK_IDS = listOf(
            R.id.check_0 to R.id.check_0_state, R.id.check_1 to R.id.check_1_state,
            R.id.check_2 to R.id.check_2_state, R.id.check_3 to R.id.check_3_state
        )
    }
}
