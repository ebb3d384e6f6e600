/*
 * Draws a per-day bar chart of MED consumption from the summaries handed to setSeries, which
 * stores the list and requests a redraw. onMeasure asks for a fixed 168dp height and takes its
 * width from the parent. onDraw derives a vertical scale from the first summary's base quota and
 * the daily totals. It then draws a baseline and a dashed limit line with its label, followed by
 * one colored rounded bar per day with its value above and a date label below. The paints and the
 * bar rectangle are reused on every draw and recolored each pass.
 */
package com.calsano.outdoorsec.ui.quota

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calsano.outdoorsec.R
import java.util.Locale

/**
 * 轻量自定义柱状图：展示每日 MED 暴露进度。
 */
class WeeklyMedChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Order matters: the first entry supplies the limit for the whole chart, and the last entry is
     * labeled as today.
     */
    private var series: List<UvQuotaEngine.DailyQuotaSummary> = emptyList()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2f }
    private val limitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private val limitTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.RIGHT
    }

    private val barRect = RectF()

    fun setSeries(items: List<UvQuotaEngine.DailyQuotaSummary>) {
        series = items
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Converts 168dp to pixels; resolveSize lets an exact spec override it and an at-most spec
        // cap it.
        val desiredHeight = (168f * resources.displayMetrics.density).toInt()
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (series.isEmpty()) return

        val density = resources.displayMetrics.density
        val textScale = resources.displayMetrics.scaledDensity
        val left = 12f * density
        val right = width - left
        val top = 24f * density
        val labelSpace = 26f * density
        // The 30px floor keeps the bar and limit math non-degenerate on very small views.
        val chartHeight = (height - top - labelSpace).coerceAtLeast(30f)
        val barBottom = height - labelSpace
        val chartWidth = (width - left * 2f).coerceAtLeast(60f)

        val baseQuotaMed = series.first().baseQuotaMed
        // 上限随超出警戒值的消耗逐日抬高
        var scaleMax = 1.25 * baseQuotaMed
        // The scale only grows: any day above the current maximum resets it to 1.15 times that
        // day. With base 1.0 the scale starts at 1.25; a day of 1.9 raises it to 2.185, and a
        // following day of 2.0 leaves it unchanged.
        for (summary in series) {
            if (summary.totalMedConsumed > scaleMax) {
                scaleMax = summary.totalMedConsumed * 1.15
            }
        }
        // The 2.0 floor keeps small bases from filling the whole height.
        val maxY = scaleMax.coerceAtLeast(2.0)

        // 坐标轴底线
        gridPaint.color = ContextCompat.getColor(context, R.color.chart_grid_line)
        canvas.drawLine(left, barBottom, right, barBottom, gridPaint)

        // 基础 MED 虚线
        val limitY = barBottom - (baseQuotaMed / maxY * chartHeight).toFloat()
        limitPaint.color = ContextCompat.getColor(context, R.color.chart_limit_line)
        // Dashes are 5dp on and 3dp off.
        limitPaint.pathEffect = DashPathEffect(floatArrayOf(10f * density / 2f, 6f * density / 2f), 0f)
        canvas.drawLine(left, limitY, right, limitY, limitPaint)
        limitTextPaint.color = ContextCompat.getColor(context, R.color.quota_caution)
        limitTextPaint.textSize = 10f * textScale
        // The baseline is clamped to at least 12dp from the top, so the label stays on screen when
        // the limit line is near the top.
        canvas.drawText(
            String.format(Locale.US, "警戒 %.1f MED", baseQuotaMed),
            right,
            (limitY - 4f * density).coerceAtLeast(left),
            limitTextPaint
        )

        val segmentWidth = chartWidth / series.size
        // Each bar takes 48% of its slot, capped at 28dp.
        val barWidth = (segmentWidth * 0.48f).coerceAtMost(28f * density)
        labelPaint.color = ContextCompat.getColor(context, R.color.text_secondary)
        labelPaint.textSize = 10.5f * textScale
        valuePaint.color = ContextCompat.getColor(context, R.color.text_primary)
        valuePaint.textSize = 10f * textScale

        series.forEachIndexed { index, summary ->
            val cx = left + index * segmentWidth + segmentWidth / 2f
            // Positive totals scale proportionally and are clipped to the full height, with a 6dp
            // minimum so tiny values stay visible. Zero or negative totals draw a 4dp stub.
            val h = if (summary.totalMedConsumed > 0.0) {
                ((summary.totalMedConsumed / maxY).coerceIn(0.0, 1.0) * chartHeight)
                    .toFloat()
                    .coerceAtLeast(6f * density)
            } else {
                4f * density
            }

            barPaint.color = when {
                // Days with no records are checked first, so they are grey whatever their status.
                summary.recordCount == 0 -> ContextCompat.getColor(context, R.color.chart_grid_line)
                summary.status == UvQuotaEngine.QuotaStatus.EXCEEDED -> ContextCompat.getColor(context, R.color.quota_exceeded)
                summary.status == UvQuotaEngine.QuotaStatus.CAUTION -> ContextCompat.getColor(context, R.color.quota_caution)
                else -> ContextCompat.getColor(context, R.color.quota_safe)
            }

            val half = barWidth / 2f
            barRect.set(cx - half, barBottom - h, cx + half, barBottom)
            canvas.drawRoundRect(barRect, 6f * density, 6f * density, barPaint)

            if (summary.totalMedConsumed > 0.0) {
                canvas.drawText(
                    String.format(Locale.US, "%.2f", summary.totalMedConsumed),
                    cx,
                    (barBottom - h - 5f * density).coerceAtLeast(left),
                    valuePaint
                )
            }

            // Keys with three dash-separated parts, such as "a-b-c", become "b/c"; any other key
            // is shown as is.
            val label = if (index == series.lastIndex) {
                "今日"
            } else {
                val parts = summary.dateKey.split("-")
                if (parts.size == 3) "${parts[1]}/${parts[2]}" else summary.dateKey
            }
            canvas.drawText(label, cx, height - 6f * density, labelPaint)
        }
    }
}
