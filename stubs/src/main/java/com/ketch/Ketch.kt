// Stand-in for the JitPack library Ketch (com.github.khushpanchal:Ketch), which no registry here serves:
// the members DownloadService calls. Downloads over OkHttp on a background thread into path/fileName
// and reports each download's state through a Flow.
package com.ketch

import android.content.Context
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile
import okhttp3.OkHttpClient
import okhttp3.Request

enum class Status { QUEUED, STARTED, PROGRESS, SUCCESS, CANCELLED, FAILED }

data class DownloadModel(val id: Int, val url: String, val path: String, val fileName: String,
                         val status: Status, val progress: Int, val total: Long)

class Ketch private constructor() {
    class Builder {
        /**
         * The context is ignored in this stub, whereas the real Ketch builder uses it to set up
         * its download workers and database.
         */
        fun build(context: Context): Ketch = Ketch()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    private val client = OkHttpClient()
    private val executor = Executors.newCachedThreadPool()
    private val nextId = AtomicInteger(1)
    /**
     * Download states live only in this map for the life of this instance, unlike the real Ketch,
     * which keeps its downloads in a database.
     */
    private val states = ConcurrentHashMap<Int, MutableStateFlow<DownloadModel>>()
    private val tasks = ConcurrentHashMap<Int, Future<*>>()

    fun download(url: String, path: String, fileName: String): Int {
        val id = nextId.getAndIncrement()
        val state = MutableStateFlow(DownloadModel(id, url, path, fileName, Status.QUEUED, 0, 0))
        states[id] = state
        tasks[id] = executor.submit {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code}")
                    val total = body.contentLength()
                    state.value = state.value.copy(status = Status.STARTED, total = total)
                    File(path).mkdirs()
                    var done = 0L
                    File(path, fileName).outputStream().use { out ->
                        val buffer = ByteArray(8192)
                        val input = body.byteStream()
                        while (true) {
                            if (Thread.currentThread().isInterrupted) throw InterruptedException()
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            done += n
                            if (total > 0) state.value = state.value.copy(status = Status.PROGRESS, progress = (done * 100 / total).toInt())
                        }
                    }
                    state.value = state.value.copy(status = Status.SUCCESS, progress = 100, total = done)
                }
            } catch (e: InterruptedException) {
                state.value = state.value.copy(status = Status.CANCELLED)
            } catch (e: Exception) {
                state.value = state.value.copy(status = Status.FAILED)
            }
        }
        return id
    }

    /** The download's states, ending with its last one (success, failure or cancel). */
    fun observeDownloadById(id: Int): Flow<DownloadModel> = states.getValue(id).transformWhile {
        emit(it)
        it.status != Status.SUCCESS && it.status != Status.FAILED && it.status != Status.CANCELLED
    }

    fun cancelAll() {
        for (task in tasks.values) task.cancel(true)
        for (state in states.values) {
            if (state.value.status != Status.SUCCESS && state.value.status != Status.FAILED) state.value = state.value.copy(status = Status.CANCELLED)
        }
    }
}
