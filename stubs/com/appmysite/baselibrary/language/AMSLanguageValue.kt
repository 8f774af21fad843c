// Stand-in for the AppMySite base UI library (not served by any registry): its language table.
package com.appmysite.baselibrary.language

data class CustomerLanguageModel(val code: String, val name: String, val title: String)

class AMSLanguageValue {

    fun getAllLanguages() = listOf(
        CustomerLanguageModel("zh-CN", "Chinese (Simplified)", "简体中文"),
        CustomerLanguageModel("en", "English", "English"),
        CustomerLanguageModel("en-GB", "English (UK)", "English (UK)"),
        CustomerLanguageModel("fil", "Filipino", "Filipino"),
        CustomerLanguageModel("ms", "Malay", "Bahasa Melayu"),
    )
}
