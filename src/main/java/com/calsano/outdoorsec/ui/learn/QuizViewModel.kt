/*
 * Quiz state for LearnQuizBottomSheet: the current question, the picked option and the stage. A
 * pick may change until next; next scores the pick and moves on, and after the last question the
 * stage becomes RESULT. restart begins again at zero.
 */
package com.calsano.outdoorsec.ui.learn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class QuizViewModel : ViewModel() {

    enum class Stage { PLAYING, RESULT }

    val questions: List<QuizQuestion> = listOf(
        QuizQuestion("阴天还需要防晒吗？", listOf("不需要", "需要，紫外线能穿透云层", "只有夏天需要"), 1,
            "云层只挡住部分紫外线，阴天同样会晒伤。"),
        QuizQuestion("防晒霜一般多久补涂一次？", listOf("一天一次", "约每 2 小时，出汗后立即", "不用补涂"), 1,
            "汗水和摩擦会带走防晒霜，约 2 小时补涂一次。"),
        QuizQuestion("一天中紫外线最强的时段是？", listOf("10:00-16:00", "早上 7 点前", "傍晚 18 点后"), 0,
            "正午前后太阳高度角大，UV 指数最高。"),
        QuizQuestion("SPF 主要代表对哪种紫外线的防护？", listOf("UVA", "UVB", "红外线"), 1,
            "SPF 衡量 UVB 防护，PA 衡量 UVA 防护。"),
        QuizQuestion("服用光敏药物期间应当？", listOf("照常暴晒", "加强遮挡并减少日晒", "只涂保湿霜"), 1,
            "光敏药物会降低皮肤的光耐受，需要加强防护。")
    )

    private val _index = MutableLiveData(0)
    val index: LiveData<Int> = _index

    private val _selected = MutableLiveData<Int?>(null)
    val selected: LiveData<Int?> = _selected

    private val _stage = MutableLiveData(Stage.PLAYING)
    val stage: LiveData<Stage> = _stage

    private val _score = MutableLiveData(0)
    val score: LiveData<Int> = _score

    fun select(option: Int) {
        if (_stage.value == Stage.PLAYING) _selected.value = option
    }

    fun next() {
        val picked = _selected.value ?: return
        val i = _index.value ?: 0
        if (picked == questions[i].correctIndex) _score.value = (_score.value ?: 0) + 1
        if (i >= questions.lastIndex) {
            _stage.value = Stage.RESULT
        } else {
            _selected.value = null
            _index.value = i + 1
        }
    }

    fun restart() {
        _score.value = 0
        _selected.value = null
        _index.value = 0
        _stage.value = Stage.PLAYING
    }
}
