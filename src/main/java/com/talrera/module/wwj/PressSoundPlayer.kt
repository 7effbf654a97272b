/*
 * Plays short asset sounds through one SoundPool, each addressed by its position in soundFiles.
 * Loading starts in the constructor. SoundPool reports completion asynchronously, and markLoaded
 * flags the matching index so play can skip sounds that are not ready. All state is guarded by
 * lock, and after release the next play call only rebuilds the pool and plays nothing.
 */
package com.talrera.module.wwj

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

class PressSoundPlayer(
    context: Context,
    private val soundFiles: Array<String>,
    private val volume: Float
) {

    /**
     * The application context is kept so the player does not hold on to an Activity.
     */
    private val context = context.applicationContext
    private val lock = Any()

    private var soundPool: SoundPool? = null
    /**
     * soundIds and soundLoaded run parallel to soundFiles: index i holds the SoundPool id and the
     * ready flag of soundFiles[i].
     */
    private var soundIds: IntArray? = null
    private var soundLoaded: BooleanArray? = null

    init {
        initSoundPool()
    }

    private fun initSoundPool() {
        synchronized(lock) {
            if (soundPool != null) return

            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            soundPool = SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(audioAttributes)
                .build()
            soundIds = IntArray(soundFiles.size)
            soundLoaded = BooleanArray(soundFiles.size)

            // markLoaded takes the same lock, so a completion delivered while this block runs
            // waits until the id has been stored in soundIds.
            soundPool?.setOnLoadCompleteListener { _, sampleId, status ->
                markLoaded(sampleId, status)
            }
            soundFiles.indices.forEach { loadSound(it) }
        }
    }

    private fun loadSound(index: Int) {
        try {
            context.assets.openFd(soundFiles[index]).use { afd ->
                val ids = soundIds ?: return
                // If openFd throws, the slot keeps its initial 0.
                ids[index] = soundPool?.load(afd, 1) ?: 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun markLoaded(sampleId: Int, status: Int) {
        synchronized(lock) {
            // A nonzero status means the sample failed to load, so its index stays not ready.
            if (status != 0) return

            val ids = soundIds ?: return
            val loaded = soundLoaded ?: return
            val index = ids.indexOfFirst { it == sampleId }.takeIf { it >= 0 } ?: return

            loaded[index] = true
        }
    }

    fun play(index: Int) {
        synchronized(lock) {
            // After release the pool is rebuilt here, but this call returns without playing
            // because the new samples are still loading.
            val pool = soundPool ?: run {
                initSoundPool()
                return
            }
            val ids = soundIds ?: return
            val loaded = soundLoaded ?: return

            // Out-of-range indices and sounds that are still loading are ignored silently.
            if (index < 0 || index >= ids.size || !loaded[index]) return

            val soundId = ids[index]
            pool.play(
                soundId, volume, volume,
                /* priority= */ 1,
                /* loop= */ 0,
                /* rate= */ 1f
            )
        }
    }

    fun release() {
        synchronized(lock) {
            soundPool?.release()
            soundPool = null
            soundIds = null
            soundLoaded = null
        }
    }
}
