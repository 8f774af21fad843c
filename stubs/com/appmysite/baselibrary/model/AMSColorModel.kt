// Stand-in for the AppMySite base UI library (not served by any registry): the app's colour set.
package com.appmysite.baselibrary.model

class AMSColorModel
