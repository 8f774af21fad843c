// Stand-in for the AppMySite base UI library (not served by any registry): told when a screen shows again.
package com.appmysite.baselibrary.viewFragment

interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
