/*
 * Checks a first start: a freshly built MainActivity, with its looper run, has App.instance set to
 * the Robolectric application, has created the Crash folder, shows the Splash destination and
 * offers the policy's Accept button.
 */
package com.torbeto.xdfly

import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import com.torbeto.core.utils.PathUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartShowsSplashWithPrivacyPolicy() {
        // setup() takes the activity through creation to resumed and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work posted to the main thread during start-up before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(RuntimeEnvironment.getApplication(), App.instance)
        assertTrue(File(PathUtils.getFilePath("Crash")).isDirectory)
        assertEquals(R.id.navSplash, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertNotNull(activity.window.decorView.findViewById<View>(R.id.btnAccept))
    }
}
