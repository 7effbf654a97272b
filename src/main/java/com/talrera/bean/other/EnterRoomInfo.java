/*
 * Describes the room a player is entering: room settings (RoomInfo), the player's own state
 * (RoomUser), gamer profile fields (RoomGamers) and compliance texts, plus flags such as
 * autoStart. isGaming combines autoStart with the user status to decide whether play is under way.
 * When Gson reads videoVisibleArea, it goes through VideoVisibleAreaAdapter, so that field ends up
 * as a non-negative long whatever JSON shape arrives.
 */
package com.talrera.bean.other;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.talrera.bean.BasicRewardEntity;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class EnterRoomInfo implements Serializable {
    public boolean autoStart;
    public RoomGamers gamers;
    public RoomInfo roomInfo;
    public RoomUser user;
    public boolean openFanShangRecord;
    public int fromType;


    // 自动开始，或用户状态在 3..5 之间时视为游戏中
    public boolean isGaming() {
        // user is read only when autoStart is false, so it must be non-null in that case. Statuses
        // 3, 4 and 5 count as gaming: status 2 gives false, 4 gives true and 6 gives false.
        if (autoStart || (user.status > 2 && user.status < 6)) {
            return true;
        }
        return false;
    }


    public static class RoomInfo implements Serializable {
        public int roomType;
        public String roomId;
        public String machineId;
        public long tradingValidTime;
        public long tradingLeftTime;
        public int isMix;
        public String mixDollNum;
        public int totalTradingValue;
        //    安全区域 默认是 0
        @JsonAdapter(VideoVisibleAreaAdapter.class)
        public long videoVisibleArea = 0;
        public int currentTradingValue;
        public List<String> message;
        public String dollId;
        public String dollCover;
        public int hitAward;
        public int roomAutoSelect;
        public int roomSupportSelect;
        public int roomFirstCatchShareAwardNumber;
        public int shakePaws;
        public int shareFreePlay;
        public PlayTutorial playTutorial;
        public int isGrab;
        public String clickNum;
        public int callLimitTime;
        public int callLeftTime;
        public boolean canCollect;
        public String icon;
        public String score;
        public boolean shutUp;
        public int videoType;

        public String machineType;

        public int cameraSwitch;
        public String fullBottomImg;
        public int lightEyeType;
        public String sid1;
        public String sid2;
        public String gameSid;
        public String tips;
        public int postageNum;
        public boolean collectionDoll;
        public ComplianceInfo complianceInfo;
        public String fragmentScore;
        public String name;
        public String price;
        public String anchorId;
        public String anchorTitle;
        public int dollToDoll;

        public String tencentSign;
        public String tencentAppId;

        public String userAddrNotice;

        public int catchType;

        public String flipId;

        public String guaranteedDisplayPosition;

        /**
         * 零钱抓娃娃房间的自动转换标志
         */
        public int isPutDoll;

        public String errorMsg;

        public String resetTip;

        public String welfareTip;

        public int welfarePutDoll;

        public String rename;

        public long onMachineSeconds;

        public long offMachineSeconds;

        public int putTargetNum;

        public int putCurrentNum;

        public int dollType;

        public int trialLimitNum;

        public int dayTrialNum;

        public int screenRoomType;

        public int consecutiveCount;

        public int showFwIcon;

    }

    public final static class VideoVisibleAreaAdapter extends TypeAdapter<Long> {

        @Override
        public Long read(JsonReader in) throws IOException {
            // Three cases by token type: null, number or string, and anything else, such as
            // objects, arrays or booleans.
            final JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                // The null token must be consumed before returning, or the reader would stay on it
                // and the next field read would fail.
                in.nextNull();
                return 0L;
            } else if (peek == JsonToken.NUMBER || peek == JsonToken.STRING) {
                try {
                    // nextString accepts both number and string tokens and returns the raw text,
                    // and parseLong rejects decimals and non-digits. For example, 120 or "120"
                    // gives 120, -5 gives 0 through Math.max, and "1.5" or "abc" gives 0 through
                    // the catch.
                    return Math.max(0L, Long.parseLong(in.nextString()));
                } catch (NumberFormatException e) {
                    return 0L;
                }
            } else {
                // skipValue consumes the whole unexpected value, including nested objects or
                // arrays, so the following fields are still parsed in step.
                in.skipValue();
                return 0L;
            }
        }

        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            // A null Long is written as 0, matching what read returns for a null token.
            out.value((value == null ? 0 : value));
        }
    }

    public static class RoomUser implements Serializable {
        public int status;
        public String orderId;
        public String flow;
        public int holdMachineType;
        public int subscribeNum;
        public int subscribeRank;
        public BasicRewardEntity guaranteed;
        public String amount;
        public int leftTime;
        public int callCheck;
        public int lastResult;
        public int reviveAmount;
        public boolean muted;
        public int mutePermission;
    }

    public static class RoomGamers implements Serializable {
        public String username;
        public String nick;
        public String avatar;

        public String headWearImage;

    }

    public static class ComplianceInfo implements Serializable {
        public String protocolName;
        public String protocolUrl;
        public String prizePoolDetail;
        public String popePic;
        public String firstPopTxt;
        public String frequency;

    }
}
