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
        var fileInputStream: FileInputStream? = null
        return try {
            fileInputStream = FileInputStream(path)
            ObjectInputStream(fileInputStream)
        } catch (e: Exception) {
            // A missing or unreadable file gives null here, and the reader below turns that into
            // its empty default. A file opened before a bad header is closed again.
            fileInputStream?.close()
            null
        }
    }

    private fun getObjectOutputStream(path: String): ObjectOutputStream? {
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
            // use closes the stream even when readObject throws; a failed cast comes after that.
            @Suppress("UNCHECKED_CAST")
            val result = objectInputStream?.use { it.readObject() } as List<App>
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
            val result = objectInputStream?.use { it.readObject() } as String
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
            val result = objectInputStream?.use { it.readObject() } as List<String>
            result
        } catch (e: Exception) {
            listOf()
        }
    }

    fun saveApps(context: Context, apps: List<App>): Boolean {
        return try {
            val path = getPath("/apps", context)!!
            val objectOutputStream = getObjectOutputStream(path)!!
            // Each save replaces the whole file with the new list. A file that can't be opened
            // throws above and gives false; use closes the file even when the write fails.
            objectOutputStream.use { it.writeObject(apps) }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun saveHost(context: Context, host: String): Boolean {
        return try {
            val path = getPath("/host", context)!!
            val objectOutputStream = getObjectOutputStream(path)!!
            objectOutputStream.use { it.writeObject(host) }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun saveServers(context: Context, servers: List<String>): Boolean {
        return try {
            val path = getPath("/servers", context)!!
            val objectOutputStream = getObjectOutputStream(path)!!
            objectOutputStream.use { it.writeObject(servers) }
            true
        } catch (e: Exception) {
            false
        }
    }
}
