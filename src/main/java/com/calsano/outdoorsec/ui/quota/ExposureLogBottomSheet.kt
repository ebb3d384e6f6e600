/*
 * Bottom sheet that logs one UV exposure: duration and UV seek bars (with quick chips), a
 * protection row and a photosensitivity row, and a live preview of the MED cost against today's
 * remaining quota. Save adds the record through UvQuotaRepository and hands it to onSaved.
 */
package com.calsano.outdoorsec.ui.quota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.databinding.SheetExposureLogBinding
import com.calsano.outdoorsec.ui.widget.styleChip
import java.util.Locale

/**
 * Defines a local render function that reads both seek bars, restyles the chips from the
 * protection and photosensitivity fields, and recomputes the preview. Every input listener calls
 * it, and it runs once more at the end of onViewCreated. Seek-bar progress is stored as an offset,
 * so the shown, previewed and saved values all add the same offsets back. The two fields start
 * from the stored contract's defaults and change only through chip taps. Saving writes the record
 * through UvQuotaRepository before calling onSaved and dismissing.
 */
class ExposureLogBottomSheet(
    private val onSaved: (UvQuotaEngine.UvExposureRecord) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var protection = UvQuotaEngine.ProtectionMethod.SPF50
    private var photosensitivity = UvQuotaEngine.PhotosensitivityState.NORMAL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_exposure_log, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = SheetExposureLogBinding.bind(view)
        // Read on every view creation, so the chips start on the contract's defaults each time the
        // sheet opens, not on the last choice made.
        val contract = UvQuotaRepository.getContract()
        protection = contract.defaultProtection
        photosensitivity = contract.photosensitivity

        // Duration seek runs 0..355 for 5..360 minutes, UV seek 0..11 for index 1..12.
        b.seekDuration.max = 355
        b.seekUv.max = 11
        // Starts at 30 minutes (25 + 5) and UV 6 (5 + 1).
        b.seekDuration.progress = 25
        b.seekUv.progress = 5

        val protChips = listOf(
            b.chipProtNone to UvQuotaEngine.ProtectionMethod.NONE,
            b.chipProtSpf30 to UvQuotaEngine.ProtectionMethod.SPF30,
            b.chipProtSpf50 to UvQuotaEngine.ProtectionMethod.SPF50,
            b.chipProtHard to UvQuotaEngine.ProtectionMethod.HARD_PLUS_SPF50
        )
        val photoChips = listOf(
            b.chipPhotoNormal to UvQuotaEngine.PhotosensitivityState.NORMAL,
            b.chipPhotoAcid to UvQuotaEngine.PhotosensitivityState.ACID_OR_AESTHETIC,
            b.chipPhotoMed to UvQuotaEngine.PhotosensitivityState.PHOTOSENSITIVE_MED
        )

        fun render() {
            val minutes = b.seekDuration.progress + 5
            val uv = b.seekUv.progress + 1
            b.tvLogDurationValue.text = "$minutes 分钟"
            b.tvLogUvValue.text = "UV $uv"
            protChips.forEach { (tv, p) -> styleChip(tv, p == protection) }
            photoChips.forEach { (tv, s) -> styleChip(tv, s == photosensitivity) }
            val med = UvQuotaEngine.calculateExposureMed(minutes, uv, protection, photosensitivity)
            // This is today's remaining MED before the record is saved, so the preview shows the
            // cost and the current balance side by side, not the balance after this exposure.
            val remaining = UvQuotaRepository.getTodaySummary().remainingMed
            b.tvLogPreview.text = String.format(
                Locale.US, "本次约消耗 %.2f MED · 今日剩余 %.2f MED", med, remaining
            )
        }

        val seekListener = object : SeekBar.OnSeekBarChangeListener {
            // Also fires when progress is set in code, so the quick chips below re-render just by
            // setting progress.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = render()
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        }
        b.seekDuration.setOnSeekBarChangeListener(seekListener)
        b.seekUv.setOnSeekBarChangeListener(seekListener)
        // Chip values map back to progress by subtracting the same offset: the 60-minute chip sets
        // progress 55.
        listOf(b.chipDur15 to 15, b.chipDur30 to 30, b.chipDur60 to 60, b.chipDur120 to 120).forEach { (tv, m) ->
            tv.setOnClickListener { b.seekDuration.progress = m - 5 }
        }
        listOf(b.chipUv3 to 3, b.chipUv6 to 6, b.chipUv8 to 8, b.chipUv11 to 11).forEach { (tv, uv) ->
            tv.setOnClickListener { b.seekUv.progress = uv - 1 }
        }
        protChips.forEach { (tv, p) -> tv.setOnClickListener { protection = p; render() } }
        photoChips.forEach { (tv, s) -> tv.setOnClickListener { photosensitivity = s; render() } }

        b.btnLogSave.setOnClickListener {
            val record = UvQuotaRepository.addExposureRecord(
                durationMinutes = b.seekDuration.progress + 5,
                uvIndex = b.seekUv.progress + 1,
                protection = protection,
                photosensitivity = photosensitivity
            )
            onSaved(record)
            dismiss()
        }
        // Needed for the first display, because the progress values above were set before the
        // listener was attached and so rendered nothing.
        render()
    }
}
