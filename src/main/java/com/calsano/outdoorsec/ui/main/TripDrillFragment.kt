/*
 * Drives the trip-planning tab: a promo card, a drill-launch button, three cards that open bottom
 * sheets, an equipment-coverage readout, an emergency card and five achievement badges. All shown
 * values come from ViewModels owned by the hosting activity. LiveData observers bound to
 * viewLifecycleOwner repaint the cards whenever that shared state changes. refreshAll pushes
 * medication and achievement inputs into those ViewModels when the view is created, on resume and
 * when the tab is shown again, and the observers then update the screen.
 */
package com.calsano.outdoorsec.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.ui.achievement.AchievementViewModel
import com.calsano.outdoorsec.ui.coverage.CoverageViewModel
import com.calsano.outdoorsec.ui.equipment.EquipmentListViewModel
import com.calsano.outdoorsec.ui.medication.MedicationTipsViewModel
import com.calsano.outdoorsec.ui.outdoor.OutdoorTimerRepository
import com.calsano.outdoorsec.ui.plan.sheet.CompanionBottomSheet
import com.calsano.outdoorsec.ui.plan.sheet.EquipmentBottomSheet
import com.calsano.outdoorsec.ui.plan.sheet.MedicationBottomSheet
import com.calsano.outdoorsec.ui.punch.PunchViewModel
import com.calsano.outdoorsec.ui.sunburn.SunburnFlowActivity
import com.calsano.outdoorsec.ui.trip.TripFlowActivity
import com.calsano.outdoorsec.ui.widget.TabPromoCard

/**
 * 行程模式 Tab。
 *
 *   - 筹备卡：设备 / 同行 / 药物（BottomSheet）+ 装备覆盖度
 *   - 紧急卡 + 成就卡
 *
 * 数据来源全部 observe Activity 共享 ViewModel（装备 Coverage / 同行 / 用药 / 成就 / 签到）
 */
class TripDrillFragment : Fragment() {

    /**
     * activityViewModels returns instances owned by the activity, so they outlive this fragment's
     * view and are the same objects any other fragment of that activity gets for the same class.
     */
    private val coverageVm by activityViewModels<CoverageViewModel>()
    private val equipmentVm by activityViewModels<EquipmentListViewModel>()
    private val medicationVm by activityViewModels<MedicationTipsViewModel>()
    // 成就条件共享 ViewModel
    private val achievementVm by activityViewModels<AchievementViewModel>()
    // 成就 streak 取 PunchViewModel.streakDays
    private val punchVm by activityViewModels<PunchViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_trip_drill, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_plan,
            R.string.tab_promo_plan_title,
            R.string.tab_promo_plan_subtitle
        )

        // The binders register their observers before refreshAll runs, so the achievement state it
        // recomputes reaches the badge observer once the view lifecycle starts.
        bindDrillLaunch(view)
        bindSheetsAndCoverage(view)
        bindEmergencyCard(view)
        bindAchievements(view)
        refreshAll()
    }

    override fun onResume() {
        super.onResume()
        // Also refreshes on resume, because values read here, such as the repository's total trip
        // count, can change while TripFlowActivity or SunburnFlowActivity is in front.
        refreshAll()
    }

    /** show/hide 切回该 tab 时刷新 */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Switching tabs with hide/show does not call onResume, so this is the only refresh path
        // when the tab becomes visible again.
        if (!hidden) refreshAll()
    }

    private fun refreshAll() {
        // Reloads medication state from its store; the medication card observer then repaints.
        medicationVm.refreshFromStore()
        // 刷新成就三个条件（是否有已选项 / 连续签到天数 / 累计趟数）
        achievementVm.refresh(
            punchVm.selectedCount > 0,
            punchVm.streakDays.value ?: 0,
            OutdoorTimerRepository.getTotalTrips()
        )
    }

    /** 预演按钮 → 标记首趟成就并进入 TripFlowActivity */
    private fun bindDrillLaunch(view: View) {
        view.findViewById<Button>(R.id.btn_start_trip_drill)?.setOnClickListener {
            // 进入预演即标记首趟成就
            achievementVm.markFirstTrip()
            // markFirstTrip runs before the activity starts, so the first-trip badge is already
            // updated when the user returns here.
            startActivity(Intent(requireContext(),
                TripFlowActivity::class.java))
        }
    }

    private fun bindSheetsAndCoverage(view: View) {
        // 装备覆盖卡
        view.findViewById<View>(R.id.card_equipment)?.setOnClickListener {
            // Each tap creates a new sheet instance, shown on the parent manager under a fixed
            // tag.
            EquipmentBottomSheet().show(parentFragmentManager, "EquipmentBottomSheet")
        }
        // 同行卡
        view.findViewById<View>(R.id.card_companion)?.setOnClickListener {
            CompanionBottomSheet().show(parentFragmentManager, "CompanionBottomSheet")
        }
        // 用药卡
        view.findViewById<View>(R.id.card_medication)?.setOnClickListener {
            MedicationBottomSheet().show(parentFragmentManager, MedicationBottomSheet.TAG)
        }

        // 装备覆盖度：百分比 / 进度条 / 建议 / 已选件数
        coverageVm.selected.observe(viewLifecycleOwner) { sel ->
            val count = sel?.count { it } ?: 0
            // count is the number of true flags in the selection, 0 when it is null. percentTable
            // is indexed by that count, and an index outside the table gives 0. For example, 3
            // selected items read percentTable[3], which is 0% if the table has fewer than four
            // entries.
            val percent = CoverageViewModel.percentTable.getOrElse(count) { 0 }
            view.findViewById<TextView>(R.id.tv_coverage_percent)?.text = "$percent%"
            view.findViewById<ProgressBar>(R.id.pb_drill_coverage)?.progress = percent
            view.findViewById<TextView>(R.id.tv_coverage_advice)?.text =
                CoverageViewModel.adviceText(count)
            // The same count feeds the advice text and the subtitle, so all coverage texts stay in
            // step.
            view.findViewById<TextView>(R.id.tv_card_equipment_sub)?.text = "$count 件已选"
        }

        // 同行数
        equipmentVm.people.observe(viewLifecycleOwner) { people ->
            val peopleCount = people?.count { it } ?: 0
            // Counts only true entries in people, so a null list or all-false flags shows 0.
            view.findViewById<TextView>(R.id.tv_card_companion_sub)?.text =
                "$peopleCount 人同行"
        }

        // 药物卡状态
        medicationVm.selected.observe(viewLifecycleOwner) { idx ->
            val tv = view.findViewById<TextView>(R.id.tv_card_medication_sub) ?: return@observe
            // Any index above 0 shows the multiplier text in the caution color; 0 or a negative
            // index shows the regular text.
            if (idx > 0) {
                tv.text = "光敏 ×1.50 已联动"
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.quota_caution))
            } else {
                tv.text = "常规 ×1.00"
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            }
        }
    }

    /**
     * 紧急卡点击 → 直接拉起 SunburnFlowActivity。
     */
    private fun bindEmergencyCard(view: View) {
        view.findViewById<View>(R.id.card_emergency)?.setOnClickListener {
            startActivity(Intent(requireContext(),
                SunburnFlowActivity::class.java))
        }
    }

    /**
     * 成就卡 5 个 badge 状态联动 + 已解锁数进度文案。
     */
    private fun bindAchievements(view: View) {
        // Badges map to positions 0–4 of the array. A null array or a missing index leaves that
        // badge locked, because only an explicit true unlocks it.
        achievementVm.unlocked.observe(viewLifecycleOwner) { arr ->
            applyBadge(view, R.id.iv_badge_first_trip, R.id.tv_badge_first_trip, arr?.getOrNull(0) == true)
            applyBadge(view, R.id.iv_badge_today, R.id.tv_badge_today, arr?.getOrNull(1) == true)
            applyBadge(view, R.id.iv_badge_streak3, R.id.tv_badge_streak3, arr?.getOrNull(2) == true)
            applyBadge(view, R.id.iv_badge_recorder5, R.id.tv_badge_recorder5, arr?.getOrNull(3) == true)
            applyBadge(view, R.id.iv_badge_sunburn, R.id.tv_badge_sunburn, arr?.getOrNull(4) == true)

            // completed counts every true entry in the array, so entries beyond index 4 would also
            // raise the progress number.
            val completed = arr?.count { it } ?: 0
            view.findViewById<TextView>(R.id.tv_achievement_progress)?.text =
                getString(R.string.assistant_achievement_progress_format, completed)
        }
    }

    /**
     * Both views must exist; if either lookup fails, the badge is left unchanged. Locked and
     * unlocked states set background, icon tint and label color together, so a badge never mixes
     * the two styles.
     */
    private fun applyBadge(view: View, ivId: Int, tvId: Int, unlocked: Boolean) {
        val iv = view.findViewById<ImageView>(ivId) ?: return
        val tv = view.findViewById<TextView>(tvId) ?: return
        if (unlocked) {
            iv.setBackgroundResource(R.drawable.bg_oval_orange_solid)
            iv.imageTintList = ContextCompat.getColorStateList(
                requireContext(), R.color.text_on_brand)
            tv.setTextColor(ContextCompat.getColor(
                requireContext(), R.color.text_primary))
        } else {
            iv.setBackgroundResource(R.drawable.bg_oval_peach)
            iv.imageTintList = ContextCompat.getColorStateList(
                requireContext(), R.color.text_secondary)
            tv.setTextColor(ContextCompat.getColor(
                requireContext(), R.color.text_secondary))
        }
    }
}
