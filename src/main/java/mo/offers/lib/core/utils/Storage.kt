package mo.offers.lib.core.utils

import android.content.Context
import mo.offers.lib.data.App
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Stores each value as one Java-serialized object in its own file under the app's data directory.
 */
object Storage {
    private fun getObjectInputStream(path: String): ObjectInputStream? {
        return try {
            ObjectInputStream(FileInputStream(path))
        } catch (e: Exception) {
            // A missing or unreadable file gives null here, and the reader below turns that into
            // its empty default.
            null
        }
    }

    private fun getObjectOutputString(path: String): ObjectOutputStream? {
        return try {
            ObjectOutputStream(FileOutputStream(path))
        } catch (e: Exception) {
            null
        }
    }

    private fun getPath(suffix: String, context: Context): String? {
        return try {
            // Paths are built by appending a suffix such as "/apps" to the data directory.
            context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo.dataDir + suffix
        } catch (e: Exception) {
            null
        }
    }

    fun getApps(context: Context): List<App> {
        return try {
            val path = getPath("/apps", context)!!
            val objectInputStream = getObjectInputStream(path)
            @Suppress("UNCHECKED_CAST")
            val result = objectInputStream?.readObject() as List<App>
            // The stream is left open if readObject or the cast throws.
            objectInputStream?.close()
            result
        } catch (e: Exception) {
            listOf()
        }
    }

    fun getHosts(context: Context): String {
        return try {
            val path = getPath("/host", context)!!
            val objectInputStream = getObjectInputStream(path)
            // A file holding a non-String object also falls back to the empty default.
            val result = objectInputStream?.readObject() as String
            objectInputStream?.close()
            result
        } catch (e: Exception) {
            ""
        }
    }

    fun getServers(context: Context): List<String> {
        return try {
            val path = getPath("/servers", context)!!
            val objectInputStream = getObjectInputStream(path)
            @Suppress("UNCHECKED_CAST")
            val result = objectInputStream?.readObject() as List<String>
            objectInputStream?.close()
            result
        } catch (e: Exception) {
            listOf()
        }
    }

    fun saveApps(context: Context, apps: List<App>): Boolean {
        return try {
            val path = getPath("/apps", context)!!
            val objectOutputString = getObjectOutputString(path)
            // Each save replaces the whole file with the new list.
            objectOutputString?.writeObject(apps)
            objectOutputString?.close()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun saveHost(context: Context, host: String): Boolean {
        return try {
            val path = getPath("/host", context)!!
            val objectOutputString = getObjectOutputString(path)
            objectOutputString?.writeObject(host)
            objectOutputString?.close()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun saveServers(context: Context, servers: List<String>): Boolean {
        return try {
            val path = getPath("/servers", context)!!
            val objectOutputString = getObjectOutputString(path)
            objectOutputString?.writeObject(servers)
            objectOutputString?.close()
            true
        } catch (e: Exception) {
            false
        }
    }
}
