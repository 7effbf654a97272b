/* Stand-in for the Tencent TRTC SDK (runs only with native libraries, not on the JVM): only the members this app calls. */
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;
    public static final int TRTCRoleAnchor = 20;
    /** The app's Kotlin room manager passes 0 for the same stream. */
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    /** Room entry parameters. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String strRoomId;
        public String userSig;
        public int role;
    }

    /** Mixed-stream settings. */
    public static class TRTCTranscodingConfig {
        public int mode;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
    }
}
