/* Stand-in for the Tencent TRTC SDK's audio effects (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.liteav.audio;

/** Background music control without audio output: calls are accepted. */
public class TXAudioEffectManager {
    /** One music track, named by id. */
    public static class AudioMusicParam {
        public int id;
        public String path;
        /** Whether the music is also sent to the room. */
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    /** Returns false when the track has no path. */
    public boolean startPlayMusic(AudioMusicParam param) {
        return param != null && param.path != null && !param.path.isEmpty();
    }

    public void stopPlayMusic(int id) {
    }

    public void pausePlayMusic(int id) {
    }

    public void resumePlayMusic(int id) {
    }
}
