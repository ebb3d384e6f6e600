/*
 * Shows a consent dialog for the privacy policy and user agreement, and reports the user's choice
 * through one of two callbacks. Each of the two text links opens its document in WebViewActivity
 * without closing the dialog. A checkbox listener sets the agree button's enabled state to match
 * the checkbox on every change. Each of the two buttons dismisses the dialog and then calls its
 * own callback.
 */
package com.calsano.outdoorsec.ui.privacy

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsano.outdoorsec.R
import com.calsano.outdoorsec.ui.webview.WebViewActivity

object PrivacyGuideDialog {

    /**
     * @param onAgreed  用户同意后调用
     * @param onDisagreed 用户拒绝后调用
     */
    fun show(activity: Activity, onAgreed: () -> Unit, onDisagreed: () -> Unit) {
        // The view is inflated with no parent because the dialog supplies its own container
        // through setView below.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_guide, null)

        // 隐私政策链接
        contentView.findViewById<TextView>(R.id.tv_privacy_policy).setOnClickListener {
            WebViewActivity.start(
                activity,
                "https://docs.example/agreement/APP_ID/privacy",
                activity.getString(R.string.privacy_policy_title)
            )
        }

        // 用户使用条款链接
        contentView.findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener {
            WebViewActivity.start(
                activity,
                "https://docs.example/agreement/APP_ID/user",
                activity.getString(R.string.user_agreement_title)
            )
        }

        val cbAgree = contentView.findViewById<CheckBox>(R.id.cb_agree)
        val btnAgree = contentView.findViewById<Button>(R.id.btn_agree)

        // 动态切换同意按钮的可用性
        cbAgree.setOnCheckedChangeListener { _, isChecked ->
            btnAgree.isEnabled = isChecked
        }

        // With setCancelable(false), back presses and outside touches don't close the dialog, so
        // it can only close through the two buttons.
        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(contentView)
            .setCancelable(false)
            .create()

        btnAgree.setOnClickListener {
            // The dialog is dismissed before the callback runs, so it is already closed if the
            // callback starts another screen or finishes the activity.
            dialog.dismiss()
            onAgreed()
        }

        contentView.findViewById<View>(R.id.btn_disagree).setOnClickListener {
            dialog.dismiss()
            onDisagreed()
        }

        dialog.show()
    }
}
