/*
 * Compile-time constants for legal and information page addresses, company details and the
 * splash-screen countdown length.
 */
package com.calsano.outdoorsec.config

object AppConfig {
    const val PRIVACY_POLICY_URL = "https://apps.company.example/agreement/YOUR_APP_ID/privacy"
    const val USER_AGREEMENT_URL = "https://apps.company.example/agreement/YOUR_APP_ID/user"
    const val COMPANY_NAME = "某示例企业"
    const val ICP_LICENSE = ""
    const val CONTACT_EMAIL = ""
    /** 关于我们页地址 */
    const val ABOUT_US_URL = "https://apps.company.example/about"
    /** 商务合作申请页地址 */
    const val BUSINESS_COOPERATION_URL = "https://apps.company.example/business"
    /**
     * Whole seconds; as a const val the number is inlined at each use site.
     */
    const val SPLASH_COUNTDOWN_SECONDS = 3  // 闪屏倒计时秒数
}
