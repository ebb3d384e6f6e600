/*
 * Holds the selected medication index for the medication sheet and writes each valid choice
 * through to UvQuotaRepository, which also updates the photosensitivity setting. The index starts
 * from the repository's stored value, and refreshFromStore re-reads it. The companion arrays give
 * the labels and tips for indices 0 to 3.
 */
package com.calsano.outdoorsec.ui.medication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calsano.outdoorsec.ui.quota.UvQuotaRepository

/**
 * 光敏 / 药物提示 BottomSheet 的 ViewModel。
 *
 * ## 主要功能
 * [com.calsano.outdoorsec.ui.plan.sheet.MedicationBottomSheet] 通过 activityViewModels 获取该 ViewModel，
 * 因此在同一 Activity 下的 Fragment 之间共享状态：
 *
 * 1. 通过 [selected] 将当前选中的药物项暴露给 BottomSheet UI 并据此展示对应的提示文案。
 * 2. 选中时，通过 [UvQuotaRepository.setPhotosensitivityFromMedication] 更新对应的光敏设置。
 * 3. 从 [UvQuotaRepository] 恢复上一次选中的项。
 */
class MedicationTipsViewModel : ViewModel() {

    /** 初始化时，从 [UvQuotaRepository] 中恢复当前选中的药物索引。 */
    private val _selected = MutableLiveData(UvQuotaRepository.getMedicationIndex())
    /**
     * Read-only view of the selection for observers.
     */
    val selected: LiveData<Int> = _selected

    /**
     * 设置当前选中的药物，并同步更新对应的光敏设置。
     *
     * @param index 药物在 [labels] 数组中的索引，合法范围为 0–3，超出范围时直接忽略。
     */
    fun setSelected(index: Int) {
        // The range matches the four labels; an index of 4 or -1 is dropped without touching the
        // repository or LiveData.
        if (index !in 0..3) return
        // The repository is updated before the LiveData, so observers fire only after the setting
        // has been written.
        UvQuotaRepository.setPhotosensitivityFromMedication(index)
        _selected.value = index
    }

    /**
     * 从 [UvQuotaRepository] 重新读取药物索引，并更新 [selected]。
     */
    fun refreshFromStore() {
        // Overwrites any in-memory value with the stored one, even if unchanged.
        _selected.value = UvQuotaRepository.getMedicationIndex()
    }

    /**
     * Arrays shared by all instances; keep both at four entries to match the 0..3 check.
     */
    companion object {
        /** 每项药物（或情况）的标签名，按索引 0–3 排列。 */
        val labels: Array<String> = arrayOf(
            "未在使用光敏药物",
            "正在服用抗生素类",
            "使用维 A 类外用",
            "利尿剂或其他光敏药",
        )

        /** 与每个标签对应的提示文案，索引与 [labels] 严格对齐。 */
        val tips: Array<String> = arrayOf(
            "按常规防晒即可",
            "尽量避开 10:00-16:00 户外",
            "晚间使用，白天加强物理遮挡",
            "出门前确认遮阳与补涂间隔缩短",
        )
    }
}
