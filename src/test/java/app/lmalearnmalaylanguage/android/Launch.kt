/*
 * A manual run rather than a check: it asserts nothing and fails only if the home screen never
 * shows more than three texts within waitUntil's ten seconds.
 */
package app.lmalearnmalaylanguage.android

import android.graphics.*
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app: the site's stand-in server runs, Play Core's fake stands in for the Play Store,
 * MainActivity opens the home screen, whose texts are printed and picture saved to
 * target/launch.png. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        val site = startSite()
        val home = launchHome().get()
        waitUntil { screenTexts(home).size > 3 }
        println("Screen texts: " + screenTexts(home))
        val root = home.window.decorView
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes the drawing
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/launch.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        site.stop()
    }
}
