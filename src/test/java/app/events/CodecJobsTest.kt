/*
 * Checks dispatcher jobs that wrap library code. These are: encoding a UPC-A string through
 * ZXing's EAN-13 writer, creating objects by reflection from a constructor or from a generic
 * EnumSet type, and reporting a profile-install result. The result is reported by a receiver
 * inside a real ordered broadcast. Failures are checked as the exact exception types and messages
 * the jobs raise, including Gson's JsonIOException.
 */
package app.events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.util.EnumSet
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CodecJobsTest {
    @Test
    fun upcAIsEncodedAsEan13WithALeadingZero() {
        val expected = EAN13Writer().encode("0012345678905", BarcodeFormat.EAN_13, 0, 0)
        // The job prefixes a 0 to the 12 digits and hands them to the EAN-13 writer, so its matrix
        // equals EAN13Writer's for the 13-digit string; format 8 maps to EAN_13 through j0.a_2.w
        // and is refused, as the message shows.
        assertEquals(expected, TaskDispatcher(12).l("012345678905", 15, null))
        val error = assertThrows(IllegalArgumentException::class.java) { TaskDispatcher(12).l("012345678905", 8, null) }
        assertEquals("Can only encode UPC-A, but got EAN_13", error.message)
    }

    class Made

    class Failing {
        init {
            throw IOException("no disk")
        }
    }

    class Holder {
        lateinit var units: EnumSet<TimeUnit>
        lateinit var any: EnumSet<*>
    }

    @Test
    fun constructorsMakeObjects() {
        assertTrue(TaskDispatcher(Made::class.java.getConstructor(), 13).construct() is Made)
        // The IOException from the init block comes out wrapped in a RuntimeException, with the
        // original kept as its cause.
        val error = assertThrows(RuntimeException::class.java) { TaskDispatcher(Failing::class.java.getConstructor(), 13).construct() }
        assertEquals("no disk", error.cause!!.message)
    }

    @Test
    fun enumSetTypesMakeEmptyEnumSets() {
        // The field's generic type names TimeUnit as the element type, which the job needs to
        // build the set; adding SECONDS shows the set really is typed for TimeUnit.
        val made = TaskDispatcher(Holder::class.java.getDeclaredField("units").genericType, 0).construct() as EnumSet<*>
        assertTrue(made.isEmpty())
        made as EnumSet<TimeUnit>
        made.add(TimeUnit.SECONDS)
        // A raw EnumSet class and an EnumSet<*> both carry no element type, so the job throws
        // JsonIOException.
        assertThrows(com.google.gson.JsonIOException::class.java) { TaskDispatcher(EnumSet::class.java, 0).construct() }
        assertThrows(com.google.gson.JsonIOException::class.java) { TaskDispatcher(Holder::class.java.getDeclaredField("any").genericType, 0).construct() }
    }

    class Receiver(private val code: Int, private val data: Throwable?) : ProfileInstallReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Runs the diagnostics job inside the receiver, so the code it sets becomes the
            // ordered broadcast's result code.
            TaskDispatcher(this, 0).c(code, data)
        }
    }

    private fun broadcast(code: Int, data: Throwable?): Int {
        val context = RuntimeEnvironment.getApplication()
        context.registerReceiver(Receiver(code, data), IntentFilter("profile"), Context.RECEIVER_EXPORTED)
        var result = -1
        val last = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                result = resultCode
            }
        }
        // last runs after every registered receiver of the ordered broadcast, so it reads the code
        // Receiver set in place of the initial 0.
        context.sendOrderedBroadcast(Intent("profile"), null, last, null, 0, null, null)
        // Robolectric delivers broadcasts on the paused main looper, so it must be idled before
        // result is read.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun profileInstallResultIsLoggedAndReturned() {
        // With no throwable the code's name is logged under ProfileInstaller; with one, the log is
        // at ERROR level and carries that same exception.
        assertEquals(10, broadcast(10, null))
        assertEquals("RESULT_INSTALL_SKIP_FILE_SUCCESS", ShadowLog.getLogsForTag("ProfileInstaller").last().msg)
        val failure = IOException("unreadable")
        assertEquals(7, broadcast(7, failure))
        val logged = ShadowLog.getLogsForTag("ProfileInstaller").last()
        assertEquals(Log.ERROR, logged.type)
        assertSame(failure, logged.throwable)
    }
}
