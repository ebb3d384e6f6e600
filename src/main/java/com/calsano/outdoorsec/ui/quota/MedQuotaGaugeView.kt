/*
 * Draws a 250-degree arc gauge for one daily quota summary, with a main number, a caption and a
 * status line underneath. setSummary stores the summary and invalidates the view, and onDraw works
 * out sizes, colours and text from it on every pass. The status picks the colour: the exceeded
 * colour, the caution colour, or the safe colour for anything else, including when no summary is
 * set. The arc fill is proportional to usagePercent, clamped to 0–100, while the status line shows
 * the raw percentage.
 */
package com.calsano.outdoorsec.ui.quota

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calsano.outdoorsec.R
import java.util.Locale
import kotlin.math.min

class MedQuotaGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val mainValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    private val subLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    private val statusPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    private val arcRect = RectF()
    /**
     * This stays null until setSummary is called; meanwhile onDraw draws an empty track in the
     * safe colour with placeholder text.
     */
    private var summary: UvQuotaEngine.DailyQuotaSummary? = null

    fun setSummary(data: UvQuotaEngine.DailyQuotaSummary) {
        summary = data
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired size is 184 by 164 dp, and resolveSize fits it to the parent's exact or
        // at-most constraint.
        val desiredWidth = (resources.displayMetrics.density * 184).toInt()
        val desiredHeight = (resources.displayMetrics.density * 164).toInt()
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        // The stroke width is 14 dp. Both arc paints are resized on every draw, so a density
        // change takes effect on the next draw.
        val stroke = 14f * density
        trackPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke

        trackPaint.color = ContextCompat.getColor(context, R.color.chart_grid_line)
        val status = summary?.status
        val gaugeColor = when (status) {
            UvQuotaEngine.QuotaStatus.EXCEEDED -> ContextCompat.getColor(context, R.color.quota_exceeded)
            UvQuotaEngine.QuotaStatus.CAUTION -> ContextCompat.getColor(context, R.color.quota_caution)
            else -> ContextCompat.getColor(context, R.color.quota_safe)
        }
        progressPaint.color = gaugeColor

        // 边距为描边宽度的一半加 8dp，保证弧形描边不被裁切
        val inset = 8f * density + stroke / 2f
        
        // 将图形水平居中，通过缩小弧形直径适配窗口宽度，确保两端留白充足，不截断
        val diameter = min(width.toFloat() - inset * 2, height.toFloat() - inset * 1.4f).coerceAtLeast(40f)
        val left = (width - diameter) / 2f
        val top = inset
        arcRect.set(left, top, left + diameter, top + diameter)

        // 填充度百分比决定弧度长度，缺口始终固定在正下方（90°）两侧对称
        // 起始 145°，扫过 250°，即 145° -> 360° -> 35°
        val startAngle = 145f
        val sweepAngle = 250f
        val percent = (summary?.usagePercent ?: 0).coerceIn(0, 100)
        // For example, 60 percent sweeps 150 degrees, and any value above 100 fills the whole
        // track.
        val progressSweep = sweepAngle * (percent / 100f)

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint)
        // Because percent is an integer, 1 percent already sweeps 2.5 degrees, so only 0 percent
        // skips this draw. That avoids a round-capped dot on an empty gauge.
        if (progressSweep > 0.5f) {
            canvas.drawArc(arcRect, startAngle, progressSweep, false, progressPaint)
        }

        val centerX = width / 2f
        // This is the text baseline, slightly above the arc's centre, with the caption drawn 18 dp
        // below it.
        val centerY = top + diameter * 0.48f

        // 主数值：超额时显示超出量，否则显示剩余量
        mainValuePaint.color = ContextCompat.getColor(context, R.color.text_primary)
        // Using scaledDensity makes the text follow the user's font-size setting, unlike the
        // dp-based stroke.
        mainValuePaint.textSize = 24f * resources.displayMetrics.scaledDensity
        
        // A fixed placeholder number is shown when no summary has been set.
        val valueText = if (summary == null) {
            "2.40"
        } else if (summary!!.status == UvQuotaEngine.QuotaStatus.EXCEEDED) {
            // Locale.US keeps the decimal point as a dot whatever the device locale is, and the
            // plus sign marks the value as an overage.
            String.format(Locale.US, "+%.2f", summary!!.overageMed)
        } else {
            String.format(Locale.US, "%.2f", summary!!.remainingMed)
        }
        canvas.drawText(valueText, centerX, centerY, mainValuePaint)

        subLabelPaint.color = ContextCompat.getColor(context, R.color.text_secondary)
        subLabelPaint.textSize = 11.5f * resources.displayMetrics.scaledDensity
        val subLabel = if (summary?.status == UvQuotaEngine.QuotaStatus.EXCEEDED) "超出日安全 MED" else "剩余安全 MED"
        canvas.drawText(subLabel, centerX, centerY + 18f * density, subLabelPaint)

        statusPaint.color = gaugeColor
        statusPaint.textSize = 12f * resources.displayMetrics.scaledDensity
        // Only the else branch can run without a summary, so it falls back to 0. The other
        // branches show the unclamped percentage, for example 130%.
        val statusText = when (status) {
            UvQuotaEngine.QuotaStatus.EXCEEDED -> "已超额 · ${summary?.usagePercent}%"
            UvQuotaEngine.QuotaStatus.CAUTION -> "接近上限 · ${summary?.usagePercent}%"
            else -> "安全可控 · ${summary?.usagePercent ?: 0}%"
        }
        // The status line sits at 0.86 of the diameter, inside the gap left at the bottom of the
        // arc.
        canvas.drawText(statusText, centerX, top + diameter * 0.86f, statusPaint)
    }
}
