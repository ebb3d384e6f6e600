/*
 * Walks the drill tab through its bottom sheets and checks how each choice updates the cards
 * behind them. Each sheet is found by its fragment tag and clicked, and then a card subtitle or
 * progress bar on the activity is read back; the medication choice is also checked in
 * UvQuotaRepository.
 */
package com.calsano.outdoorsec

import android.widget.ProgressBar
import android.widget.TextView
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.ui.sunburn.SunburnFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripTabTest {

    @Test
    fun sheetsDriveCoverageCompanionsMedicationAndBadges() {
        val activity = launchMain()
        // The morning punch is made before switching tabs, and the 1/5 achievement count relies on
        // it.
        activity.tap(R.id.punch_morning)
        activity.openTab(R.id.tab_drill)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("已解锁 1/5", text(R.id.tv_achievement_progress))

        activity.tap(R.id.card_equipment)
        val equipment = activity.sheet("EquipmentBottomSheet")
        for (id in listOf(R.id.div_equipment_0, R.id.div_equipment_1, R.id.div_equipment_2)) equipment.tap(id)
        // Three equipment items give 60 percent, shown both as text and as the bar's progress.
        assertEquals("60%", text(R.id.tv_coverage_percent))
        assertEquals(60, activity.findViewById<ProgressBar>(R.id.pb_drill_coverage).progress)
        assertEquals("防护良好，高 UV 时段再加手套或遮阳伞", text(R.id.tv_coverage_advice))
        assertEquals("3 件已选", text(R.id.tv_card_equipment_sub))

        activity.tap(R.id.card_companion)
        val companion = activity.sheet("CompanionBottomSheet")
        companion.tap(R.id.iv_person_self)
        companion.tap(R.id.iv_person_elder)
        assertEquals("2 人同行", text(R.id.tv_card_companion_sub))

        activity.tap(R.id.card_medication)
        // The second medication button turns on the ×1.50 photosensitivity, checked both on the
        // card and in the stored contract.
        activity.sheet("MedicationBottomSheet").tap(R.id.btn_med_2)
        assertEquals("光敏 ×1.50 已联动", text(R.id.tv_card_medication_sub))
        assertEquals(UvQuotaEngine.PhotosensitivityState.PHOTOSENSITIVE_MED, UvQuotaRepository.getContract().photosensitivity)

        activity.tap(R.id.card_emergency)
        assertEquals(SunburnFlowActivity::class.java.name, activity.nextStarted().component!!.className)
    }
}
