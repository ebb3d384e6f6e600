/*
 * Shows the stored quota contract as four rows of tappable chips and lets the user edit it.
 * onViewCreated copies the repository contract into the four fields, and each chip tap overwrites
 * one field and then calls render. render restyles every chip from the fields, so the highlighted
 * chip in each row tracks the current choice. Nothing is persisted until the save button builds a
 * new contract from the fields, writes it to UvQuotaRepository, calls onSaved and dismisses the
 * sheet.
 */
package com.calsano.outdoorsec.ui.quota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsano.outdoorsec.R
import kotlin.math.abs

/**
 * 配额契约设置 BottomSheet
 * 提供 皮肤类型 / 自定义配额 MED / 目标连续天数 / 光敏状态 四组 chip 选项。
 */
class QuotaContractBottomSheet(
    private val onSaved: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // These defaults are replaced by the stored contract in onViewCreated before the first render,
    // so they only hold until the view exists.
    private var skinType: UvQuotaEngine.SkinType = UvQuotaEngine.SkinType.NATURAL
    // Null means the automatic quota and is what the auto chip selects; a number is a fixed quota
    // in MED.
    private var customQuota: Double? = null
    private var targetStreak: Int = 7
    private var photosensitivity: UvQuotaEngine.PhotosensitivityState =
        UvQuotaEngine.PhotosensitivityState.NORMAL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sheet_quota_contract, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // current stays captured by the save listener: its defaultProtection, which this sheet has
        // no chips for, is copied unchanged into the saved contract.
        val current = UvQuotaRepository.getContract()
        skinType = current.skinType
        customQuota = current.customQuotaMed
        targetStreak = current.targetStreakDays
        photosensitivity = current.photosensitivity

        // ── 皮肤类型 chip 行 ──
        val skinChips = listOf(
            view.findViewById<TextView>(R.id.chip_skin_fair)   to UvQuotaEngine.SkinType.FAIR,
            view.findViewById<TextView>(R.id.chip_skin_natural) to UvQuotaEngine.SkinType.NATURAL,
            view.findViewById<TextView>(R.id.chip_skin_dark)   to UvQuotaEngine.SkinType.DARK
        )

        // ── 自定义配额 chip 行 ──
        val quotaChips = listOf(
            view.findViewById<TextView>(R.id.chip_quota_auto) to null,
            view.findViewById<TextView>(R.id.chip_quota_15)   to 1.5,
            view.findViewById<TextView>(R.id.chip_quota_20)   to 2.0,
            view.findViewById<TextView>(R.id.chip_quota_30)   to 3.0
        )

        // ── 天数 chip 行 ──
        val streakChips = listOf(
            view.findViewById<TextView>(R.id.chip_streak_7)  to 7,
            view.findViewById<TextView>(R.id.chip_streak_14) to 14,
            view.findViewById<TextView>(R.id.chip_streak_21) to 21,
            view.findViewById<TextView>(R.id.chip_streak_30) to 30
        )

        // ── 光敏状态 chip 行 ──
        val photoChips = listOf(
            view.findViewById<TextView>(R.id.chip_contract_normal) to
                UvQuotaEngine.PhotosensitivityState.NORMAL,
            view.findViewById<TextView>(R.id.chip_contract_acid) to
                UvQuotaEngine.PhotosensitivityState.ACID_OR_AESTHETIC,
            view.findViewById<TextView>(R.id.chip_contract_med) to
                UvQuotaEngine.PhotosensitivityState.PHOTOSENSITIVE_MED
        )

        // Each listener changes only its own field, but render is passed all four lists and
        // restyles every row on each tap.
        skinChips.forEach { (tv, type) ->
            tv.setOnClickListener { skinType = type; render(skinChips, quotaChips, streakChips, photoChips) }
        }
        quotaChips.forEach { (tv, value) ->
            tv.setOnClickListener { customQuota = value; render(skinChips, quotaChips, streakChips, photoChips) }
        }
        streakChips.forEach { (tv, days) ->
            tv.setOnClickListener { targetStreak = days; render(skinChips, quotaChips, streakChips, photoChips) }
        }
        photoChips.forEach { (tv, state) ->
            tv.setOnClickListener { photosensitivity = state; render(skinChips, quotaChips, streakChips, photoChips) }
        }

        view.findViewById<Button>(R.id.btn_contract_save).setOnClickListener {
            // The contract is built from the fields as they are at tap time, so unsaved taps are
            // lost if the sheet is dismissed any other way.
            UvQuotaRepository.saveContract(
                UvQuotaEngine.QuotaContract(
                    skinType = skinType,
                    customQuotaMed = customQuota,
                    targetStreakDays = targetStreak,
                    defaultProtection = current.defaultProtection,
                    photosensitivity = photosensitivity
                )
            )
            // onSaved runs after saveContract, so the caller already sees the new contract when it
            // is notified.
            onSaved()
            dismiss()
        }

        // The first render makes the chips show the loaded contract before any tap.
        render(skinChips, quotaChips, streakChips, photoChips)
    }

    private fun render(
        skinChips: List<Pair<TextView, UvQuotaEngine.SkinType>>,
        quotaChips: List<Pair<TextView, Double?>>,
        streakChips: List<Pair<TextView, Int>>,
        photoChips: List<Pair<TextView, UvQuotaEngine.PhotosensitivityState>>
    ) {
        skinChips.forEach { (tv, type) -> styleChip(tv, type == skinType) }
        // The auto chip matches only a null quota, while numeric chips match within 0.05: a stored
        // 2.0 lights the 2.0 chip, and a stored 2.5 lights none of this row.
        quotaChips.forEach { (tv, value) ->
            val selected = if (value == null) customQuota == null
            else customQuota?.let { abs(it - value) < 0.05 } ?: false
            styleChip(tv, selected)
        }
        streakChips.forEach { (tv, days) -> styleChip(tv, days == targetStreak) }
        photoChips.forEach { (tv, state) -> styleChip(tv, state == photosensitivity) }
    }

    private fun styleChip(tv: TextView, selected: Boolean) {
        // Selected chips get the orange background and brand text colour; requireContext throws if
        // this runs while the fragment is detached.
        tv.setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
        tv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.text_on_brand else R.color.chip_default_text
            )
        )
    }
}
