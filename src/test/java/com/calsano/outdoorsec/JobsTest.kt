/*
 * Tests the flows that create or change exposure records: the log sheet with its background sync
 * receipt, the outdoor timer, the exceeded-quota banner's links, the sunburn check and the trip
 * drill. Timers are driven by advancing the clock of Robolectric's main looper, and the background
 * sync is awaited with waitFor. Each test reads the outcome back from UvQuotaRepository as well as
 * from the screen.
 */
package com.calsano.outdoorsec

import android.widget.TextView
import com.calsano.outdoorsec.ui.outdoor.OutdoorTimerRepository
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.ui.sunburn.SunburnFlowActivity
import com.calsano.outdoorsec.ui.tools.ToolDetailActivity
import com.calsano.outdoorsec.ui.trip.TripFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JobsTest {

    @Test
    fun logExposureIsSavedSyncedWithAReceiptAndDeleted() {
        val activity = launchMain()
        activity.tap(R.id.btn_log_exposure)
        // Saving with the sheet's default values is enough to create one record.
        activity.sheet("sheet_exposure_log").tap(R.id.btn_log_save)
        assertEquals(1, UvQuotaRepository.getAllRecords().size)
        val list = activity.findViewById<android.widget.LinearLayout>(R.id.layout_today_exposures)
        assertEquals(1, list.childCount)
        val status = activity.findViewById<TextView>(R.id.tv_sync_status)
        // Sync finishes asynchronously, and the status text gains the "UVQ-" receipt only once it
        // is done, so the check waits for it.
        waitFor { status.text.contains("UVQ-") }
        val receipt = UvQuotaRepository.getAllRecords().single().syncReceiptId!!
        // The same receipt id is stored on the record, shown at the end of the status line and
        // appended to the row's meta text.
        assertTrue(status.text.toString().endsWith("($receipt)"))
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tv_exp_meta).text.endsWith("已同步 $receipt"))
        list.getChildAt(0).tap(R.id.btn_exp_delete)
        assertTrue(UvQuotaRepository.getAllRecords().isEmpty())
    }

    @Test
    fun outdoorTimerSavesARecordWithItsMinutes() {
        val activity = launchMain()
        activity.tap(R.id.btn_outdoor_start)
        // Advancing the looper by 65 seconds runs the timer's ticks, giving 00:01:05.
        ShadowLooper.idleMainLooper(65L, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("00:01:05", activity.findViewById<TextView>(R.id.tv_outdoor_time).text.toString())
        // A second tap pauses the timer and turns the button label into resume.
        activity.tap(R.id.btn_outdoor_start)
        assertEquals(activity.getString(R.string.outdoor_timer_resume), activity.findViewById<TextView>(R.id.btn_outdoor_start).text.toString())
        activity.tap(R.id.btn_outdoor_save)
        val record = UvQuotaRepository.getAllRecords().single()
        assertEquals("户外计时", record.note)
        // The 65 timed seconds are saved as 2 minutes, not 1.
        assertEquals(2, record.durationMinutes)
        assertEquals(activity.getString(R.string.outdoor_save_done_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exceededBannerOpensAftercareAndSunburnCheck() {
        // 240 minutes at UV 10 with no protection goes past the default quota, so the banner is
        // showing on launch.
        UvQuotaRepository.addExposureRecord(240, 10, UvQuotaEngine.ProtectionMethod.NONE, UvQuotaEngine.PhotosensitivityState.NORMAL)
        val activity = launchMain()
        assertTrue(activity.findViewById<android.view.View>(R.id.layout_exceeded_banner).isShown)
        activity.tap(R.id.btn_exceeded_aftercare)
        val tool = activity.nextStarted()
        assertEquals(ToolDetailActivity::class.java.name, tool.component!!.className)
        assertEquals("aftercare", tool.getStringExtra("tool_key"))
        activity.tap(R.id.btn_exceeded_sunburn)
        assertEquals(SunburnFlowActivity::class.java.name, activity.nextStarted().component!!.className)
    }

    /**
     * Builds a new sunburn flow and answers its two questions with the given option indexes,
     * idling after each tap so that the next question or the result is in place.
     */
    private fun answerSunburn(first: Int, second: Int): SunburnFlowActivity {
        val activity = Robolectric.buildActivity(SunburnFlowActivity::class.java).setup().get()
        for (pick in listOf(first, second)) {
            activity.findViewById<android.widget.LinearLayout>(R.id.options_container).getChildAt(pick).performClick()
            idle()
        }
        return activity
    }

    @Test
    fun sunburnAnswersDecideTheResult() {
        val mild = answerSunburn(0, 0)
        assertEquals(mild.getString(R.string.sunburn_result_mild_title), mild.findViewById<TextView>(R.id.tv_result_title).text.toString())
        // The last option on both questions leads to the doctor result rather than the mild one.
        val doctor = answerSunburn(3, 3)
        assertEquals(doctor.getString(R.string.sunburn_result_doctor_title), doctor.findViewById<TextView>(R.id.tv_result_title).text.toString())
        // Reassess puts the question options back on screen.
        doctor.tap(R.id.btn_reassess)
        assertTrue(doctor.findViewById<android.view.View>(R.id.options_container) != null)
    }

    @Test
    fun tripDrillRecordsTheExposureAndCountsATrip() {
        val main = launchMain()
        main.openTab(R.id.tab_drill)
        main.tap(R.id.btn_start_trip_drill)
        val started = main.nextStarted()
        assertEquals(TripFlowActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(TripFlowActivity::class.java, started).setup().get()
        activity.tap(R.id.scene_beach)
        activity.tap(R.id.btn_next)
        activity.tap(R.id.check_0)
        // Two checked items map to SPF50, which the saved record carries.
        activity.tap(R.id.check_1)
        activity.tap(R.id.btn_next)
        activity.tap(R.id.btn_timer_action)
        // Only 30 seconds pass, yet the record read below holds 10 minutes.
        ShadowLooper.idleMainLooper(30L, java.util.concurrent.TimeUnit.SECONDS)
        activity.tap(R.id.btn_next)
        val record = UvQuotaRepository.getAllRecords().single()
        assertEquals("出行演练 · 海边", record.note)
        assertEquals(10, record.durationMinutes)
        assertEquals(UvQuotaEngine.ProtectionMethod.SPF50, record.protection)
        assertEquals(1, OutdoorTimerRepository.getTotalTrips())
        activity.tap(R.id.btn_finish_back)
        assertTrue(activity.isFinishing)
        // The finished trip also unlocks one of the five achievements on the still-open main
        // activity.
        assertEquals("已解锁 1/5", main.findViewById<TextView>(R.id.tv_achievement_progress).text.toString())
    }
}
