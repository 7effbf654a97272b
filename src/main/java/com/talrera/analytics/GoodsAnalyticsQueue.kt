/*
 * Buffers goods click and exposure analytics events, keeps them in a private file, and sends them
 * one at a time over HTTP. All queue state is touched only on one background handler thread: the
 * public methods post work to it, and network callbacks post their results back to it. sendNext
 * starts a request, finish sorts the outcome into sent, dropped or retried and removes the event
 * or backs off, and schedule arms the next send. Every change marks the queue dirty and triggers a
 * debounced save, and load restores saved events when the queue is created.
 */
package com.talrera.analytics

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.os.SystemClock
import android.util.AtomicFile
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.net.DollService
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

internal class GoodsAnalyticsQueue(context: Context) {
	private enum class Result { SENT, DROP, RETRY }
	private data class Event(val endpoint: String, val params: Map<String, String>, val createdAt: Long)

	private val worker = Handler(HandlerThread("goods-analytics", Process.THREAD_PRIORITY_BACKGROUND).apply { start() }.looper)
	private val cache = AtomicFile(File(context.noBackupFilesDir, "goods_tracking/events.json"))
	private val events = mutableListOf<Event>()
	private var dirty = false
	private var sendable = false
	/**
	 * Counts consecutive retries; at 5, schedule and sendNext stop sending until updateEnvironment
	 * sees sending become available again and resets it.
	 */
	private var failures = 0
	private var nextAllowedAt = 0L
	/**
	 * Compared by identity in finish so that a late or duplicate result for another event is
	 * ignored.
	 */
	private var inFlight: Event? = null
	private var service: DollService? = null
	private var serviceRetrofit: Retrofit? = null

	private val sendTask = Runnable { sendNext() }
	private val saveTask = Runnable { save() }

	/**
	 * Posted first, so the loaded events are in place before any enqueue work runs on the same
	 * looper.
	 */
	init { worker.post { load(); updateEnvironment() } }

	fun enqueue(snapshot: GoodsAnalytics.Snapshot, name: String, ids: List<String>) {
		if (ids.isEmpty()) return
		worker.post {
			(if (name == "HomeGoodsExposure") ids.chunked(20) else ids.map { listOf(it) }).forEach { batch ->
				events += Event(snapshot.endpoint, snapshot.params + mapOf(
					"event" to name, "eventData" to JSONObject().put("goods_id", batch.joinToString(",")).toString(),
					"requestId" to UUID.randomUUID().toString()
				), System.currentTimeMillis())
			}
			prune()
			changed()
			updateEnvironment()
		}
	}

	/**
	 * canSend is read on the caller's thread and the result is handed to the worker.
	 */
	fun environmentChanged() { val ready = GoodsAnalytics.canSend(); worker.post { updateEnvironment(ready) } }
	fun scrollStateChanged() { worker.post { schedule() } }

	private fun sendNext() {
		if (!GoodsAnalytics.canSend()) return updateEnvironment()
		if (GoodsAnalytics.scrolling) return
		prune()
		if (inFlight != null || failures >= 5) return
		val event = events.firstOrNull() ?: return
		val call = buildCall(event)
		// An event that cannot be built is marked in flight so that finish accepts it and removes
		// it as dropped.
		if (call == null) {
			inFlight = event
			return finish(event, Result.DROP, null, null)
		}
		// The checks are repeated because building the call may have taken time.
		if (!GoodsAnalytics.canSend()) return updateEnvironment()
		if (GoodsAnalytics.scrolling) return
		inFlight = event
		try {
			debug(event, "START GET host=${call.request().url.host}")
			call.enqueue(object : Callback<ResponseBody> {
				override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
					val httpCode = response.code()
					var businessCode: Int? = null
					val result = try {
						when {
							// Server errors, 429 and 408 are retried; any other non-2xx status is
							// dropped without reading the body.
							httpCode >= 500 || httpCode == 429 || httpCode == 408 -> Result.RETRY
							httpCode !in 200..299 -> Result.DROP
							else -> try {
								// Peek at most 64 KiB of the body without consuming it
								val source = response.body()?.source()
								source?.request(64 * 1024L)
								val buffer = source?.buffer()
								// Reads from a clone of the buffered bytes, up to 64 KiB, so the
								// body itself is not consumed.
								val text = buffer?.clone()?.readUtf8(minOf(buffer.size, 64 * 1024L))
								businessCode = this@GoodsAnalyticsQueue.businessCode(JSONObject(text.orEmpty()).opt("code"))
								// Only business code 200 or 1 counts as sent; a body with no
								// usable code is dropped.
								when { businessCode == 200 || businessCode == 1 -> Result.SENT
									businessCode == null -> Result.DROP
									businessCode == 429 -> Result.RETRY
									businessCode >= 500 -> Result.RETRY
									else -> Result.DROP }
							} catch (_: IOException) { Result.RETRY } catch (_: Exception) { Result.DROP }
						}
					} finally { response.body()?.close(); response.errorBody()?.close() }
					val code = businessCode
					worker.post { finish(event, result, httpCode, code) }
				}
				override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
					worker.post {
						debug(event, "FAILED error=${throwable.javaClass.simpleName}")
						finish(event, if (throwable is IOException) Result.RETRY else Result.DROP, null, null)
					}
				}
			})
		} catch (_: RuntimeException) {
			finish(event, Result.DROP, null, null)
		}
	}

	private fun finish(event: Event, result: Result, httpCode: Int?, businessCode: Int?) {
		// Ignores results that do not belong to the event currently in flight.
		if (inFlight !== event) return
		debug(event, "RESPONSE http=$httpCode code=$businessCode result=${result.name.lowercase()}")
		inFlight = null
		// Backoff doubles from 2 s: failures 0 to 4 give 2, 4, 8, 16 and then 30 s (32 s capped).
		// Any non-retry result removes the event and clears the failure count.
		val retryDelay = if (result == Result.RETRY) (2_000L shl failures).coerceAtMost(30_000L).also { failures++ } else { events -= event; failures = 0; changed(); 0L }
		// Keeps at least 250 ms between requests and never moves an existing wait earlier.
		nextAllowedAt = maxOf(nextAllowedAt, SystemClock.elapsedRealtime() + 250 + retryDelay)
		updateEnvironment()
	}

	private fun buildCall(event: Event): Call<ResponseBody>? = try {
		val userId = event.params["userId"]
		val sessionId = event.params["sessionId"]
		val requestId = event.params["requestId"]
		if (userId.isNullOrBlank() || sessionId.isNullOrBlank() || requestId.isNullOrBlank() || !validEventData(event)) null
		else event.endpoint.toHttpUrlOrNull()?.resolve("/")?.let { endpoint ->
			val retrofit = App.zwwRetrofit
			if (retrofit != null) {
				// The service is created again whenever App.zwwRetrofit points to a different
				// instance.
				if (service == null || serviceRetrofit !== retrofit) {
					service = retrofit.create(DollService::class.java)
					serviceRetrofit = retrofit
				}
				// Empty values are removed before signing, so the signature covers exactly what is
				// sent.
				val params = event.params.filter { (_, value) -> value.isNotEmpty() }
				service?.reportGoodsEvent(params, AppConfig.signGoodsAnalytics(params), endpoint)
			} else null
		}
	} catch (_: RuntimeException) { null }

	private fun validEventData(event: Event): Boolean = try {
		val json = JSONObject(event.params["eventData"].orEmpty())
		val ids = json.opt("goods_id").let { it as? String }?.split(',').orEmpty()
		// eventData must contain only goods_id, and each id must come back unchanged from validId.
		json.length() == 1 && ids.isNotEmpty() && ids.all { GoodsAnalytics.validId(it) == it } && when (event.params["event"]) {
			"HomeGoodsClick" -> ids.size == 1
			"HomeGoodsExposure" -> ids.size <= 20
			else -> false
		}
	} catch (_: Exception) { false }

	private fun updateEnvironment(available: Boolean = GoodsAnalytics.canSend()) {
		if (available != sendable) {
			sendable = available
			// When sending becomes available, failures reset and the first send waits at least 1
			// s; when it becomes unavailable, pending sends are cancelled and the queue is saved
			// at once.
			if (available) { failures = 0; nextAllowedAt = maxOf(nextAllowedAt, SystemClock.elapsedRealtime() + 1_000L) }
			else { worker.removeCallbacks(sendTask); save() }
		}
		schedule()
	}

	private fun schedule() {
		worker.removeCallbacks(sendTask)
		if (!sendable || GoodsAnalytics.scrolling || failures >= 5 || inFlight != null || events.isEmpty()) return
		worker.postDelayed(sendTask, maxOf(0L, nextAllowedAt - SystemClock.elapsedRealtime()))
	}

	/**
	 * The dirty flag stops saves from stacking; a save waits 1 s in the foreground and runs at
	 * once otherwise.
	 */
	private fun changed() { if (!dirty) { dirty = true; worker.postDelayed(saveTask, if (GoodsAnalytics.foreground) 1_000L else 0L) } }

	// Drops events older than a day (or dated in the future), then caps the queue at 200, exposures first
	private fun prune() { val now = System.currentTimeMillis()
		// The in-flight event is never pruned, so finish can still match it.
		var removed = events.removeAll { it !== inFlight && (now - it.createdAt >= 24 * 60 * 60 * 1000L || it.createdAt > now) }
		while (events.size > 200) {
			// Evicts the oldest exposure first, then the oldest event of any kind.
			val victim = events.firstOrNull { it !== inFlight && it.params["event"] == "HomeGoodsExposure" } ?: events.firstOrNull { it !== inFlight } ?: break
			events.remove(victim); removed = true
		}
		if (removed) changed()
	}

	private fun load() { try {
		val array = JSONArray(String(cache.readFully(), Charsets.UTF_8))
		for (i in 0 until array.length()) {
			val item = array.optJSONObject(i) ?: continue
			val serialized = item.optJSONObject("params") ?: continue
			val params = buildMap { for (key in serialized.keys().asSequence()) put(key, serialized.getString(key)) }
			// Only the two known event names are restored. A missing file or malformed data ends
			// loading, keeping the items already added.
			if (params["event"] in setOf("HomeGoodsExposure", "HomeGoodsClick"))
				events += Event(item.getString("endpoint"), params, item.getLong("createdAt"))
		}
		prune()
	} catch (_: Exception) { } }

	private fun save() { worker.removeCallbacks(saveTask); if (!dirty) return
		var output: FileOutputStream? = null
		try {
			cache.baseFile.parentFile?.mkdirs()
			val array = JSONArray(); events.forEach { array.put(JSONObject().put("endpoint", it.endpoint).put("params", JSONObject(it.params)).put("createdAt", it.createdAt)) }
			// AtomicFile replaces the cache only after the whole array has been written.
			output = cache.startWrite(); output.write(array.toString().toByteArray(Charsets.UTF_8)); cache.finishWrite(output); dirty = false
		} catch (_: Exception) { cache.failWrite(output); dirty = false } }

	/**
	 * Numbers count only when they are whole, so 200.0 gives 200 and 200.5 gives null; strings are
	 * parsed as integers.
	 */
	private fun businessCode(value: Any?): Int? = when (value) {
		is Number -> value.toInt().takeIf { it.toDouble() == value.toDouble() }
		is String -> value.toIntOrNull()
		else -> null
	}

	@Suppress("UNUSED_PARAMETER")
	private fun debug(event: Event, message: String) { }
}
