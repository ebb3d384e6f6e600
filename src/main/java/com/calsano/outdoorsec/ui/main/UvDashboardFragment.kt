/*
 * Shows a UV exposure quota dashboard: today's quota gauge and records, a weekly chart, a month
 * calendar of daily quota status, three punch slots and an outdoor timer. onViewCreated wires
 * click listeners and LiveData observers once, then calls refreshDashboard. refreshDashboard
 * re-reads contract, summary, streak, records, weekly series and month status map from
 * UvQuotaRepository and redraws every view that depends on them. It runs again after each local
 * change (logging, contract edit, delete, timer save), on resume, when the fragment is shown
 * again, and after each MockUvLogSyncRepository coroutine finishes. Punch and timer state sit in
 * activity-scoped view models, and the fragment itself keeps only the selected calendar day.
 */
package com.calsano.outdoorsec.ui.main

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.ui.outdoor.OutdoorTimerViewModel
import com.calsano.outdoorsec.ui.punch.PunchViewModel
import com.calsano.outdoorsec.ui.quota.ExposureLogBottomSheet
import com.calsano.outdoorsec.ui.quota.MedQuotaGaugeView
import com.calsano.outdoorsec.ui.quota.MockUvLogSyncRepository
import com.calsano.outdoorsec.ui.quota.QuotaContractBottomSheet
import com.calsano.outdoorsec.ui.quota.UvQuotaEngine
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository
import com.calsano.outdoorsec.ui.quota.WeeklyMedChartView
import com.calsano.outdoorsec.ui.sunburn.SunburnFlowActivity
import com.calsano.outdoorsec.ui.tools.ToolDetailActivity
import com.calsano.outdoorsec.ui.widget.TabPromoCard

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class UvDashboardFragment : Fragment() {

    /**
     * activityViewModels scopes both view models to the host activity, so other fragments of that
     * activity share these instances and they outlive this fragment's view.
     */
    private val punchVm: PunchViewModel by activityViewModels()
    private val outdoorVm: OutdoorTimerViewModel by activityViewModels()
    /**
     * Starts as today's day of month when the fragment is constructed; renderMonthCalendar reads
     * it for the highlighted cell and the detail line, and cell clicks change it.
     */
    private var selectedCalendarDay: Int = Calendar.getInstance(Locale.CHINA).get(Calendar.DAY_OF_MONTH)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_uv_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_assistant,
            R.string.tab_promo_assistant_title,
            R.string.tab_promo_assistant_subtitle
        )
        // Listeners and observers are bound before the first refresh; the background sync is
        // started last so its result lands on an already filled dashboard.
        bindQuotaActions(view)
        bindPunch(view)
        bindOutdoorTimer(view)
        refreshDashboard(view)
        syncPendingLogsOnBackground(view)
    }

    override fun onResume() {
        super.onResume()
        // Timer stats are refreshed on every resume before the quota views are redrawn from the
        // repository.
        outdoorVm.refreshStats()
        view?.let {
            refreshDashboard(it)
            syncPendingLogsOnBackground(it)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a fragment again with show/hide does not call onResume, so the same refresh and
        // background sync are repeated here.
        if (!hidden) {
            outdoorVm.refreshStats()
            view?.let {
                refreshDashboard(it)
                syncPendingLogsOnBackground(it)
            }
        }
    }

    private fun bindQuotaActions(view: View) {
        view.findViewById<Button>(R.id.btn_log_exposure)?.setOnClickListener {
            // The dashboard is redrawn at once so the locally saved record appears, then
            // submitRecordAsync redraws it again once the mock sync returns.
            ExposureLogBottomSheet { record ->
                refreshDashboard(view)
                submitRecordAsync(view, record)
            }
                .show(parentFragmentManager, "sheet_exposure_log")
        }
        view.findViewById<Button>(R.id.btn_config_contract)?.setOnClickListener {
            // Editing the contract changes quota, skin type and protection labels, so the whole
            // dashboard is redrawn on confirm.
            QuotaContractBottomSheet { refreshDashboard(view) }
                .show(parentFragmentManager, "sheet_quota_contract")
        }
        // Opens ToolDetailActivity with the value "aftercare" under the "tool_key" extra.
        view.findViewById<View>(R.id.btn_exceeded_aftercare)?.setOnClickListener {
            startActivity(
                Intent(requireContext(), ToolDetailActivity::class.java)
                    .putExtra("tool_key", "aftercare")
            )
        }
        view.findViewById<View>(R.id.btn_exceeded_sunburn)?.setOnClickListener {
            startActivity(Intent(requireContext(), SunburnFlowActivity::class.java))
        }
    }

    /**
     * Sets the pending status text synchronously, then waits for the mock submit in the view
     * lifecycle scope, so the coroutine is cancelled if the view is destroyed before it returns.
     */
    private fun submitRecordAsync(view: View, record: UvQuotaEngine.UvExposureRecord) {
        val syncStatus = view.findViewById<TextView>(R.id.tv_sync_status)
        syncStatus?.text = "已本地保存 · 正在模拟云端同步..."
        viewLifecycleOwner.lifecycleScope.launch {
            val receipt = MockUvLogSyncRepository.submitExposure(record)
            // refreshDashboard calls requireContext, which throws once the fragment is detached,
            // so the work stops here if the fragment left while the submit was suspended.
            if (!isAdded) return@launch
            syncStatus?.text = "已本地保存 · 模拟云端已同步 (${receipt.receiptId})"
            refreshDashboard(view)
        }
    }

    private fun syncPendingLogsOnBackground(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result means nothing was pushed; the status text and dashboard are then left
            // untouched.
            val receipt = MockUvLogSyncRepository.syncPendingRecords() ?: return@launch
            if (!isAdded) return@launch
            view.findViewById<TextView>(R.id.tv_sync_status)?.text =
                "已本地保存 · 模拟云端已同步 (${receipt.receiptId})"
            refreshDashboard(view)
        }
    }

    /**
     * Public and safe to call repeatedly: each section either overwrites its text or clears its
     * container before rebuilding.
     */
    fun refreshDashboard(view: View) {
        val contract = UvQuotaRepository.getContract()
        val summary = UvQuotaRepository.getTodaySummary()
        val streak = UvQuotaRepository.getStreakDays()
        val todayKey = UvQuotaEngine.todayDateKey()
        val todayRecords = UvQuotaRepository.getRecordsForDate(todayKey)

        view.findViewById<MedQuotaGaugeView>(R.id.gauge_med_quota)?.setSummary(summary)

        // For example a streak of 3 with targetStreakDays 7 reads "连续 3/7 天".
        view.findViewById<TextView>(R.id.tv_quota_streak_badge)?.text =
            "连续 $streak/${contract.targetStreakDays} 天"

        // Locale.US keeps the decimal point a dot on any device; consumed 0.456 against a quota of
        // 1 gives "已耗 0.46 / 1.00 MED".
        view.findViewById<TextView>(R.id.tv_quota_consumed_ratio)?.text =
            String.format(Locale.US, "已耗 %.2f / %.2f MED", summary.totalMedConsumed, summary.baseQuotaMed)

        view.findViewById<TextView>(R.id.tv_quota_contract_meta)?.text =
            "${contract.skinType.label} · 默认 ${contract.defaultProtection.label}"

        val photoBadge = view.findViewById<TextView>(R.id.tv_quota_photo_badge)
        // A multiplier of 1.5 shows as "×1.50". Both branches below set background and text
        // colour, so switching back to NORMAL on a later refresh restores the default chip look.
        photoBadge?.text = String.format(Locale.US, "%s ×%.2f", contract.photosensitivity.label, contract.photosensitivity.multiplier)
        if (contract.photosensitivity != UvQuotaEngine.PhotosensitivityState.NORMAL) {
            photoBadge?.setBackgroundResource(R.drawable.bg_quota_banner_caution)
            photoBadge?.setTextColor(ContextCompat.getColor(requireContext(), R.color.quota_caution))
        } else {
            photoBadge?.setBackgroundResource(R.drawable.bg_chip_default)
            photoBadge?.setTextColor(ContextCompat.getColor(requireContext(), R.color.chip_default_text))
        }

        view.findViewById<TextView>(R.id.tv_quota_today_minutes)?.text =
            "今日暴露 ${summary.totalMinutes} 分钟 · ${summary.recordCount} 笔"

        val banner = view.findViewById<View>(R.id.layout_exceeded_banner)
        // Only EXCEEDED shows the aftercare banner; CAUTION and SAFE hide it.
        banner?.visibility = if (summary.status == UvQuotaEngine.QuotaStatus.EXCEEDED) View.VISIBLE else View.GONE

        // Takes the first record, in repository order, that carries a receipt; when none does, the
        // status text keeps whatever was last written, such as the pending message.
        val synced = UvQuotaRepository.getAllRecords().firstOrNull {
            !it.syncReceiptId.isNullOrBlank()
        }
        if (synced != null) {
            view.findViewById<TextView>(R.id.tv_sync_status)?.text =
                "已本地保存 · 模拟云端已同步 (${synced.syncReceiptId})"
        }

        renderTodayRecords(view, todayRecords)
        view.findViewById<WeeklyMedChartView>(R.id.chart_weekly_med)
            ?.setSeries(UvQuotaRepository.getLast7DaysSeries())
        renderMonthCalendar(view)
    }

    private fun renderTodayRecords(view: View, records: List<UvQuotaEngine.UvExposureRecord>) {
        // The list is cleared on every call so repeated refreshes never duplicate rows; an empty
        // list just shows the empty hint.
        val container = view.findViewById<LinearLayout>(R.id.layout_today_exposures) ?: return
        val empty = view.findViewById<TextView>(R.id.tv_today_exposures_empty)
        container.removeAllViews()
        if (records.isEmpty()) {
            empty?.visibility = View.VISIBLE
            return
        }
        empty?.visibility = View.GONE
        val inflater = LayoutInflater.from(requireContext())
        val timeFmt = SimpleDateFormat("HH:mm", Locale.CHINA)

        records.forEach { record ->
            val item = inflater.inflate(R.layout.item_exposure_record, container, false)
            // Indices of 11 and above collapse to one label: 12 shows "11+", 8 shows "8".
            val uv = if (record.uvIndex >= 11) "11+" else record.uvIndex.toString()
            item.findViewById<TextView>(R.id.tv_exp_title).text =
                "${timeFmt.format(Date(record.timestamp))} · ${record.note} · ${record.durationMinutes}分 / UV $uv"
            // A row counts as synced only when its state is SYNCED and its receipt is non-blank;
            // any other combination shows the pending label.
            val synced = record.syncState == UvQuotaEngine.SyncState.SYNCED &&
                !record.syncReceiptId.isNullOrBlank()
            val syncLabel = if (synced) "已同步 ${record.syncReceiptId}" else "待同步"
            item.findViewById<TextView>(R.id.tv_exp_meta).text =
                String.format(Locale.US, "消耗 %.2f MED · %s · %s", record.medConsumed, record.protection.label, syncLabel)
            // The listener captures this record's id; after the delete, refreshDashboard rebuilds
            // the list, summary and calendar, so the row and its consumed quota disappear.
            item.findViewById<View>(R.id.btn_exp_delete).setOnClickListener {
                UvQuotaRepository.deleteExposureRecord(record.id)
                refreshDashboard(view)
                Toast.makeText(requireContext(), "已删除该条记录并重算配额", Toast.LENGTH_SHORT).show()
            }
            container.addView(item)
        }
    }

    private fun renderMonthCalendar(view: View) {
        // Always renders the current month, read fresh on each call.
        val cal = Calendar.getInstance(Locale.CHINA)
        val year = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to get the 1–12 month passed to daysInMonth
        // and firstDayOfWeekInMonth and shown in the titles.
        val month = cal.get(Calendar.MONTH) + 1
        val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)

        val title = view.findViewById<TextView>(R.id.tv_calendar_month)
        title?.text = "$year 年 $month 月 防晒契约日历"

        val grid = view.findViewById<GridLayout>(R.id.grid_month_calendar) ?: return
        grid.removeAllViews()

        // Keyed by day of month; days without an entry are drawn as empty.
        val statusMap = UvQuotaRepository.getCurrentMonthStatusMap()
        val totalDays = UvQuotaEngine.daysInMonth(year, month)
        // Used as the count of leading blank cells, so a value of 3 puts day 1 in the fourth
        // column.
        val firstCellIndex = UvQuotaEngine.firstDayOfWeekInMonth(year, month)

        val density = resources.displayMetrics.density
        // Sizes are dp scaled to pixels: at density 3 a cell is 114 px high with a 6 px margin.
        val cellHeight = (38 * density).toInt()
        val gap = (2 * density).toInt()

        // Blank cells so that day 1 lands in its weekday column
        repeat(firstCellIndex) {
            val placeholder = View(requireContext())
            val lp = GridLayout.LayoutParams().apply {
                // Zero width plus a column weight of 1 lets the grid split each row's width evenly
                // between cells.
                width = 0
                height = cellHeight
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                setMargins(gap, gap, gap, gap)
            }
            placeholder.layoutParams = lp
            grid.addView(placeholder)
        }

        for (day in 1..totalDays) {
            val summary = statusMap[day]
            val isToday = day == dayOfMonth
            val isSelected = day == selectedCalendarDay

            val cell = TextView(requireContext()).apply {
                text = day.toString()
                gravity = Gravity.CENTER
                textSize = 12f
                // Today and the selected day are drawn bold; other days use the normal weight.
                setTypeface(null, if (isToday || isSelected) Typeface.BOLD else Typeface.NORMAL)
            }

            // A missing summary or one with zero records is drawn as empty whatever its status;
            // otherwise the colour follows EXCEEDED, CAUTION, then SAFE for the rest.
            val bgColor = when {
                summary == null || summary.recordCount == 0 -> R.color.calendar_empty_bg
                summary.status == UvQuotaEngine.QuotaStatus.EXCEEDED -> R.color.quota_exceeded_bg
                summary.status == UvQuotaEngine.QuotaStatus.CAUTION -> R.color.quota_caution_bg
                else -> R.color.quota_safe_bg
            }
            val fgColor = when {
                summary == null || summary.recordCount == 0 -> R.color.text_secondary
                summary.status == UvQuotaEngine.QuotaStatus.EXCEEDED -> R.color.quota_exceeded
                summary.status == UvQuotaEngine.QuotaStatus.CAUTION -> R.color.quota_caution
                else -> R.color.quota_safe
            }

            cell.setTextColor(ContextCompat.getColor(requireContext(), fgColor))

            val shape = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 8f * density
                setColor(ContextCompat.getColor(requireContext(), bgColor))
                // The selected stroke takes precedence: when today is also selected it gets the 2
                // dp orange border, not the 1 dp default one.
                if (isSelected) setStroke((2 * density).toInt(), ContextCompat.getColor(requireContext(), R.color.brand_orange))
                else if (isToday) setStroke((1 * density).toInt(), ContextCompat.getColor(requireContext(), R.color.border_default))
            }
            cell.background = shape

            val lp = GridLayout.LayoutParams().apply {
                width = 0
                height = cellHeight
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                setMargins(gap, gap, gap, gap)
            }
            cell.layoutParams = lp
            // Clicking only changes the selection and re-renders the grid, which clears itself
            // first, so highlight and detail line update together.
            cell.setOnClickListener {
                selectedCalendarDay = day
                renderMonthCalendar(view)
            }
            grid.addView(cell)
        }

        view.findViewById<TextView>(R.id.tv_calendar_day_detail)?.let { detailView ->
            val summary = statusMap[selectedCalendarDay]
            // A day with no summary or no records gets the "no exposure" line instead of zeros.
            if (summary == null || summary.recordCount == 0) {
                detailView.text = "${month}月${selectedCalendarDay}日 · 暂无暴露记录"
            } else {
                // Exhaustive over the three statuses, so adding a status forces this mapping to be
                // updated.
                val statusText = when (summary.status) {
                    UvQuotaEngine.QuotaStatus.SAFE -> "达标"
                    UvQuotaEngine.QuotaStatus.CAUTION -> "预警"
                    UvQuotaEngine.QuotaStatus.EXCEEDED -> "超额"
                }
                // Day 5 of month 7 with 0.8 of 1.0 MED over 2 records and 45 minutes reads "7月5日 ·
                // 消耗 0.80 / 1.00 MED · 2 笔 (45分) · " plus the status text.
                detailView.text = String.format(
                    Locale.US,
                    "%d月%d日 · 消耗 %.2f / %.2f MED · %d 笔 (%d分) · %s",
                    month,
                    selectedCalendarDay,
                    summary.totalMedConsumed,
                    summary.baseQuotaMed,
                    summary.recordCount,
                    summary.totalMinutes,
                    statusText
                )
            }
        }
    }

    private fun bindPunch(view: View) {
        // Clicks only toggle the view model; the icons and counts change only through the
        // observers below.
        view.findViewById<LinearLayout>(R.id.punch_morning)?.setOnClickListener {
            punchVm.toggle(PunchViewModel.PunchSlot.MORNING)
        }
        view.findViewById<LinearLayout>(R.id.punch_noon)?.setOnClickListener {
            punchVm.toggle(PunchViewModel.PunchSlot.NOON)
        }
        view.findViewById<LinearLayout>(R.id.punch_night)?.setOnClickListener {
            punchVm.toggle(PunchViewModel.PunchSlot.NIGHT)
        }

        // Each slot observer restyles its own icon and recomputes the shared count from
        // punchVm.selectedCount.
        punchVm.morning.observe(viewLifecycleOwner) { selected ->
            applyPunchSlotStyle(view, R.id.iv_punch_morning, selected)
            updatePunchCount(view)
        }
        punchVm.noon.observe(viewLifecycleOwner) { selected ->
            applyPunchSlotStyle(view, R.id.iv_punch_noon, selected)
            updatePunchCount(view)
        }
        punchVm.night.observe(viewLifecycleOwner) { selected ->
            applyPunchSlotStyle(view, R.id.iv_punch_night, selected)
            updatePunchCount(view)
        }
        punchVm.streakDays.observe(viewLifecycleOwner) { days ->
            view.findViewById<TextView>(R.id.tv_punch_streak)?.text =
                getString(R.string.punch_streak_format, days)
        }
    }

    private fun updatePunchCount(view: View) {
        view.findViewById<TextView>(R.id.tv_punch_count)?.text =
            getString(R.string.punch_count_format, punchVm.selectedCount)
    }

    private fun applyPunchSlotStyle(view: View, iconId: Int, selected: Boolean) {
        val icon = view.findViewById<ImageView>(iconId) ?: return
        // Both branches set the background and the colour filter, so an icon flipping back to
        // unselected loses the tint.
        if (selected) {
            icon.setBackgroundResource(R.drawable.bg_oval_orange_solid)
            icon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.text_on_brand))
        } else {
            icon.setBackgroundResource(R.drawable.bg_oval_peach)
            icon.clearColorFilter()
        }
    }

    private fun bindOutdoorTimer(view: View) {
        val timeText = view.findViewById<TextView>(R.id.tv_outdoor_time)
        val startBtn = view.findViewById<Button>(R.id.btn_outdoor_start)
        val saveBtn = view.findViewById<Button>(R.id.btn_outdoor_save)

        outdoorVm.seconds.observe(viewLifecycleOwner) { s ->
            timeText?.text = OutdoorTimerViewModel.formatSeconds(s ?: 0)
        }
        // The button label depends on both running and started, so an update to either recomputes
        // it from the current values.
        outdoorVm.running.observe(viewLifecycleOwner) {
            renderStartText(startBtn)
        }
        outdoorVm.started.observe(viewLifecycleOwner) { isStarted ->
            renderStartText(startBtn)
            // Saving is enabled only when started is true; null counts as not started.
            saveBtn?.isEnabled = isStarted == true
        }
        startBtn?.setOnClickListener { outdoorVm.toggle() }
        saveBtn?.setOnClickListener {
            // The seconds are read before save() is called; 61 s gives (61 + 59) / 60 = 2 minutes
            // and 0 s gives 0, raised to 1.
            val total = outdoorVm.seconds.value ?: 0
            // Round up to whole minutes, never less than one
            val minutes = ((total + 59) / 60).coerceAtLeast(1)
            outdoorVm.save()
            val contract = UvQuotaRepository.getContract()
            // The record uses the contract's default protection and photosensitivity with the note
            // "户外计时"; the returned record is what gets submitted.
            val record = UvQuotaRepository.addExposureRecord(
                minutes,
                6,
                contract.defaultProtection,
                contract.photosensitivity,
                "户外计时"
            )
            // Same two-step update as the exposure sheet: immediate local redraw, then the async
            // submit that redraws again.
            refreshDashboard(view)
            submitRecordAsync(view, record)
            Toast.makeText(requireContext(), R.string.outdoor_save_done_toast, Toast.LENGTH_SHORT).show()
        }
    }

    private fun renderStartText(btn: Button?) {
        if (btn == null) return
        val started = outdoorVm.started.value == true
        val running = outdoorVm.running.value == true
        // Not started shows the start label, started and running shows pause, started but stopped
        // shows resume.
        btn.text = when {
            !started -> getString(R.string.outdoor_timer_start)
            running -> getString(R.string.outdoor_timer_pause)
            else -> getString(R.string.outdoor_timer_resume)
        }
    }
}
