/*
 * A bottom sheet with four medication buttons, a tip text and a close button. It reads and changes
 * the selection through an activity-scoped MedicationTipsViewModel. Taps call setSelected with the
 * button's position. The selection observer repaints all four buttons and sets the tip text from
 * the sheet's own chipTips array.
 */
package com.calsano.outdoorsec.ui.plan.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.ui.medication.MedicationTipsViewModel

/**
 * 光敏 / 药物提示底部面板。
 *
 * ## 主要功能
 * 列出四种常见情况：未在使用光敏药物、正在服用抗生素类、使用维 A 类外用、
 * 利尿剂或其他光敏药。用户选中任意一项后交由 [MedicationTipsViewModel] 记录，
 * 面板随之高亮所选项并显示对应的建议说明。
 */
class MedicationBottomSheet : BottomSheetDialogFragment() {

    /** 与 [MedicationTipsViewModel.labels] 索引一一对应的按钮 id。 */
    private val chipIds = intArrayOf(
        R.id.btn_med_0,
        R.id.btn_med_1,
        R.id.btn_med_2,
        R.id.btn_med_3,
    )

    /**
     * Inflates without attaching; the dialog fragment places the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.sheet_medication, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity-scoped ViewModel outlives the sheet, so it reloads from the store before
        // observing to show the current saved choice.
        viewModel.refreshFromStore()

        // A button's position in chipIds is the index passed to the ViewModel.
        chipIds.forEachIndexed { idx, id ->
            view.findViewById<Button>(id)?.setOnClickListener {
                viewModel.setSelected(idx)
            }
        }

        // Every change repaints all buttons. Example: index 2 turns btn_med_2 orange, resets the
        // other three and shows chipTips[2].
        viewModel.selected.observe(viewLifecycleOwner) { index ->
            chipIds.forEachIndexed { i, id ->
                val btn = view.findViewById<Button>(id)
                if (index == i) {
                    btn?.setBackgroundResource(R.drawable.bg_chip_orange)
                    btn?.setTextColor(requireContext().getColor(R.color.text_on_brand))
                } else {
                    btn?.setBackgroundResource(R.drawable.bg_chip_default)
                    btn?.setTextColor(requireContext().getColor(R.color.text_primary))
                }
            }
            // The text comes from chipTips here, not from MedicationTipsViewModel.tips.
            view.findViewById<TextView>(R.id.tv_med_tip)?.text = chipTips[index!!]
        }

        view.findViewById<Button>(R.id.btn_med_close)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Resolved lazily on first use in onViewCreated and shared with other fragments of the same
     * activity.
     */
    private val viewModel: MedicationTipsViewModel by activityViewModels()

    /** 与 chip 文案对应的建议说明。 */
    private val chipTips: Array<String> = arrayOf(
        "常规防晒即可（光敏系数 ×1.00）",
        "抗生素可能加重光敏反应，已自动激活 Tab 1 光敏系数 ×1.50",
        "维A类会显著降低皮肤光耐受，已自动激活 Tab 1 光敏系数 ×1.50",
        "部分药物可能引起光敏，已自动激活 Tab 1 光敏系数 ×1.50",
    )

    companion object {
        // Fixed tag string for this sheet.
        const val TAG = "MedicationBottomSheet"
        // Takes no arguments; all state comes from the shared ViewModel.
        fun newInstance() = MedicationBottomSheet()
    }
}
