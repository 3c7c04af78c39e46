package com.galsavik.ds.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui2.ActionType
import app.ui2.Severity
import com.google.android.material.snackbar.ContentViewCallback

/**
 * TOAST
 *
 * The content of a toast bar: its title and message on a background in the colour of its
 * severity, and the action its action type asks for (a close mark, or a call-to-action label).
 * It animates itself in and out as the bar's content callback.
 */
class ToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ContentViewCallback {

    val titleView = TextView(context)
    val messageView = TextView(context)
    val actionView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(messageView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(actionView)
        listOf(titleView, messageView, actionView).forEach { it.setTextColor(Color.WHITE) }
        actionView.setPadding(pad, 0, 0, 0)
    }

    /** Shows [title] (hidden when null), [message], the action of [actionType] and the colour of [severity]. */
    fun bind(
        message: String,
        actionType: ActionType,
        title: String?,
        severity: Severity,
        actionLabel: String?,
        onAction: (() -> Unit)?,
    ) {
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = message
        background = GradientDrawable().apply {
            cornerRadius = 8 * resources.displayMetrics.density
            setColor(severityColor(severity))
        }
        actionView.text = when (actionType) {
            ActionType.None -> null
            ActionType.Close -> "×"
            ActionType.Cta -> actionLabel
        }
        actionView.visibility = if (actionType == ActionType.None) View.GONE else View.VISIBLE
        actionView.setOnClickListener(onAction?.let { action -> OnClickListener { action() } })
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        alpha = 0f
        animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    companion object {
        /** Error red, warning amber, success green. */
        fun severityColor(severity: Severity): Int = when (severity) {
            Severity.Error -> Color.rgb(0xB0, 0x1B, 0x1B)
            Severity.Warning -> Color.rgb(0x8A, 0x5A, 0x00)
            Severity.Success -> Color.rgb(0x1E, 0x7B, 0x34)
        }

        /** A toast for the screen of [view]. */
        fun make(
            view: View,
            message: String,
            actionType: ActionType,
            title: String?,
            icon: Int?,
            severity: Severity,
            actionLabel: String? = null,
            onAction: (() -> Unit)? = null,
        ): ToastView = ToastView(view.context).apply {
            bind(message, actionType, title, severity, actionLabel, onAction)
            icon?.let { messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
        }
    }
}
