// Stand-in for the AppMySite base UI library (not served by any registry): the title bar's button kinds.
package com.appmysite.baselibrary.titlebar

class AMSTitleBar {
    enum class LeftButtonType { BACK }
}
