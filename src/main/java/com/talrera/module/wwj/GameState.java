/*
 * Holds the per-room state of a game session as public mutable fields: room and screen type, the
 * current GameStatus, clamp status, and the doll info for the live room and the current game.
 * Stage checks rely on the declared order of GameStatus, so isAtLeast and isBetween compare
 * ordinals and the is* helpers are built on them. flowMap stores one flow string per room and
 * doll, keyed as roomId + "_" + dollId for both list info and game results.
 */
package com.talrera.module.wwj;

import androidx.annotation.NonNull;

import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.WaWaListInfo;

import java.util.HashMap;

public class GameState {

    public WaWaListInfo liveInfo;

    /**
     * Declaration order matters: isAtLeast and isBetween compare by ordinal, so inserting or
     * moving a constant changes every range check.
     */
    public enum GameStatus{
        IDLE, WATCH, START, PLAY, CATCHING, RESULT, BAJI, BAJIRESULT
    }

    public boolean hasReceiveChangeDollIq;

    public enum RoomType {
        NORMAL, HD_BIG, HD, AGROA_LIVE
    }

    public enum ScreenType {
        SMALL,      //小屏
        MEDIUM,     //中屏
        FULL,       //全屏
    }

    public enum ClampStatus {
        START,
        MOVED,
        IDLE
    }

    @Deprecated
    public enum BajiType {
        NONE, SMALL, NORMAL
    }

    public RoomType roomType = RoomType.NORMAL;
    public ScreenType screenType = ScreenType.FULL;
    public GameStatus status = GameStatus.IDLE;

    @Deprecated
    public String flow = "";

    public String roomId = "";
    public String dollId = "";
    public ClampStatus clampStatus = ClampStatus.IDLE; //抓取状态

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public boolean isAtLeast(@NonNull GameStatus status) {
        // True for the given status and any status declared after it; for example, with status
        // CATCHING, isAtLeast(PLAY) is true.
        return this.status.compareTo(status) >= 0;
    }

    public boolean isBetween(@NonNull GameStatus start, @NonNull GameStatus end) {
        // Half-open range: start is included and end is excluded.
        return this.status.compareTo(start) >= 0 && this.status.compareTo(end) < 0;
    }

    public void resetClampStatus() {
        clampStatus = ClampStatus.IDLE;
    }

    public String appealedFlow = "";

    public WaWaListInfo gameInfo = new WaWaListInfo(); //游戏对应的娃娃列表信息

    public HashMap<String, String> flowMap = new HashMap<>();

    public void clearFlowKey() {
        flowMap.clear();
    }

    /**
     * Builds the same roomId_dollId key as setFlowKey, and any other type falls back to the key
     * "1". Returns null when no flow was stored; a GameResultIq must have a non-null hit.
     */
    public String getFlowKey(Object o) {
        String key = "1";
        if(o instanceof WaWaListInfo){
            WaWaListInfo info = (WaWaListInfo) o;
            key = info.roomId + "_" + info.dollId;
        } else if(o instanceof GameResultIq){
            GameResultIq gameResultIq = (GameResultIq) o;
            key = gameResultIq.hit.roomid + "_" + gameResultIq.hit.dollId;
        }
        return flowMap.get(key);
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public ScreenType getScreenType() {
        return screenType;
    }

    public void setFlowKey(WaWaListInfo item, String flow) {
        flowMap.put(item.roomId + "_" + item.dollId, flow);
    }

    public void removeFlowKey(WaWaListInfo item){
        flowMap.remove(item.roomId + "_" + item.dollId);
    }

    /**
     * Clears only the room identity and the change-doll flag; status, clamp status and flowMap are
     * left as they are.
     */
    public void resetRoom() {
        roomId = "";
        dollId = "";
        hasReceiveChangeDollIq = false;
    }

    /**
     * Removes the flow stored under the old game's room and doll before gameInfo is replaced with
     * an empty object, so the old key cannot be found through gameInfo any more.
     */
    public void clearLocalGameInfo() {
        removeFlowKey(gameInfo);
        gameInfo = null;
        gameInfo = new WaWaListInfo();
    }

    public void clearLiveInfo() {
        liveInfo = null;
    }

    public boolean isIdle() {
        return status == GameStatus.IDLE;
    }

    public boolean isWatching() {
        return status == GameStatus.WATCH;
    }

    public boolean isJustClickStarting() {
        return status == GameStatus.START;
    }

    public boolean isCatching() {
        return status == GameStatus.CATCHING;
    }


    public boolean isClickStarting() {
        // Covers START and PLAY, but not CATCHING.
        return isBetween(GameStatus.START, GameStatus.CATCHING);
    }

    //不包含结果与霸机阶段
    public boolean isPlaying() {
        // Covers PLAY and CATCHING.
        return isBetween(GameStatus.PLAY, GameStatus.RESULT);
    }

    public boolean isWholePlaying() {
        // Covers START through RESULT, stopping before BAJI.
        return isBetween(GameStatus.START, GameStatus.BAJI);
    }
}
