// The start: the host's part of running the app. Robolectric stands in for the Android device:
// with the ESC stand-in advertising and the update-server stand-in serving target/server/, it
// creates App and MainActivity from the manifest, the looper runs, and a PNG of the window is
// saved to target/screens/ for each screen shown. The app's own code does the rest.
package start

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.torbeto.xdfly.MainActivity
import com.torbeto.xdfly.R
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.esc.EscStandIn
import stubs.server.UpdateServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = UpdateServer("YOUR_USERNAME", "YOUR_PASSWORD", File("target/server").apply { mkdirs() })
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("update_server", server.baseUrl).commit()
        EscStandIn("ESC", "00:11:22:33:44:55").advertise()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dir = File("target/screens").apply { mkdirs() }
        var last = ""
        repeat(SECONDS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val destination = activity.findNavController(R.id.nav_host_fragment).currentDestination
            val screen = destination?.let { activity.resources.getResourceEntryName(it.id) } ?: "none"
            // DialogX shows its dialogs inside the activity's window, as more children of its root.
            val decor = activity.window.decorView as ViewGroup
            if ("$screen ${decor.childCount}" != last) {
                last = "$screen ${decor.childCount}"
                save(decor, File(dir, "${dir.list()!!.size + 1}-$screen.png"))
            }
        }
        server.close()
    }

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }

    companion object {
        private const val SECONDS = 10
    }
}
