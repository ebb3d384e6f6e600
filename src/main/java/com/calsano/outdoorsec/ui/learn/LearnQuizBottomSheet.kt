/*
 * Runs a multiple-choice quiz inside a bottom sheet and stores the final score. The fragment keeps
 * no quiz state of its own: it forwards option taps, Next and Restart to the view model, then
 * redraws from three observed values. A change of index rebuilds the question and its option rows.
 * A non-null selection highlights the chosen row and reveals the explanation, and the stage
 * switches between the playing and result panels. On the result stage the score is written to
 * MMKVStore under the companion key and then passed to the constructor callback.
 */
package com.calsano.outdoorsec.ui.learn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.util.MMKVStore

/** 轻量测验，答完后保存得分并回调 */
class LearnQuizBottomSheet(
    private val onScoreSaved: (Int) -> Unit = {},
) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Key under which the result observer stores the score with MMKVStore.putInt.
         */
        const val KEY_LAST_QUIZ_SCORE = "learn_last_quiz_score"
    }

    // Built directly rather than through a ViewModel provider, so quiz progress lives only as long
    // as this fragment object.
    private val quizVm = QuizViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.sheet_learn_quiz, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvProgress = view.findViewById<TextView>(R.id.tv_quiz_progress)
        val pb = view.findViewById<ProgressBar>(R.id.pb_quiz)
        val playing = view.findViewById<View>(R.id.quiz_playing_container)
        val result = view.findViewById<View>(R.id.quiz_result_container)
        val tvQuestion = view.findViewById<TextView>(R.id.tv_quiz_question)
        val optionsContainer = view.findViewById<LinearLayout>(R.id.quiz_options_container)
        val tvExplain = view.findViewById<TextView>(R.id.tv_quiz_explain)
        val btnNext = view.findViewById<Button>(R.id.btn_quiz_next)
        val tvScore = view.findViewById<TextView>(R.id.tv_quiz_score)
        val tvEncourage = view.findViewById<TextView>(R.id.tv_quiz_encourage)
        val btnRestart = view.findViewById<Button>(R.id.btn_quiz_restart)

        // Option rows are added in list order, so child i of the container is option i, which the
        // selection observer relies on. Next starts disabled, and only the selection observer
        // enables it.
        fun renderQuestion(q: QuizQuestion, index: Int) {
            tvProgress.text = getString(R.string.learn_quiz_progress_format, index + 1)
            pb.max = quizVm.questions.size
            // Progress is one-based: index 2 of five questions shows 3 out of 5.
            pb.progress = index + 1
            tvQuestion.text = q.prompt
            tvExplain.visibility = View.GONE
            optionsContainer.removeAllViews()
            val inflater = LayoutInflater.from(requireContext())
            q.options.forEachIndexed { i, opt ->
                val item = inflater.inflate(R.layout.item_assess_option, optionsContainer, false)
                item.findViewById<TextView>(R.id.tv_assess_option_text).text = opt
                item.setOnClickListener { quizVm.select(i) }
                optionsContainer.addView(item)
            }
            // On the last question the button shows the score title instead of the next label,
            // while still calling next on click.
            val isLast = index == quizVm.questions.lastIndex
            btnNext.text = if (isLast) getString(R.string.learn_quiz_score_title)
            else getString(R.string.learn_quiz_next)
            btnNext.isEnabled = false
            btnNext.setBackgroundResource(R.drawable.bg_btn_disabled)
            btnNext.setTextColor(ContextCompat.getColor(requireContext(), R.color.disabled_text))
        }

        quizVm.index.observe(viewLifecycleOwner) { idx -> renderQuestion(quizVm.questions[idx], idx) }

        // Null means nothing has been picked for the current question, so highlighting and the
        // explanation are left as renderQuestion set them.
        quizVm.selected.observe(viewLifecycleOwner) { sel ->
            if (sel == null) return@observe
            for (i in 0 until optionsContainer.childCount) {
                val child = optionsContainer.getChildAt(i)
                child.isSelected = i == sel
                child.setBackgroundResource(
                    if (i == sel) R.drawable.bg_option_selected else R.drawable.bg_option_default,
                )
            }
            val q = quizVm.questions[quizVm.index.value ?: return@observe]
            // Picking option 1 when correctIndex is 1 gives the correct-answer prefix; any other
            // choice gives the reminder prefix.
            val correct = sel == q.correctIndex
            tvExplain.text = (if (!correct) "再留意下 · " else "回答正确 · ") + q.explanation
            tvExplain.visibility = View.VISIBLE
            btnNext.isEnabled = true
            btnNext.setBackgroundResource(R.drawable.bg_btn_orange)
            btnNext.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_on_brand))
        }

        quizVm.stage.observe(viewLifecycleOwner) { stage ->
            if (stage == QuizViewModel.Stage.RESULT) {
                playing.visibility = View.GONE
                result.visibility = View.VISIBLE
                val score = quizVm.score.value ?: 0
                MMKVStore.putInt(KEY_LAST_QUIZ_SCORE, score)
                onScoreSaved(score)
                tvScore.text = getString(R.string.learn_quiz_score_format, score)
                // A missing score falls back to 0. Like any value other than 5, 4 or 3, it gets
                // the default suggestion to read the basics articles.
                tvEncourage.text = when (score) {
                    5 -> "完美防晒达人！"
                    4 -> "防晒知识扎实，继续保持"
                    3 -> "掌握不错，建议复看误区文章"
                    else -> "建议先阅读「防晒基础」与「避雷误区」"
                }
            } else {
                playing.visibility = View.VISIBLE
                result.visibility = View.GONE
            }
        }

        btnNext.setOnClickListener { quizVm.next() }
        btnRestart.setOnClickListener { quizVm.restart() }
    }
}
