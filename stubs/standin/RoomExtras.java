/* Stand-in for what the room server keeps beside its machines (not part of the app): the machines of the room extras and what their rooms gather. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Machines of the extras, each a room of its own, each doll in the far corner (a catch over the
 * chute misses): 1071 (room 2071) to queue for; 1072 (room 2072) holds itself for a top-up after a
 * miss that leaves too few coins; 1073 (room 2073) has a guarantee of 40 coins (two missed games);
 * 1074 (room 2074) is a room with chat (roomType 1 on video, as chat rooms are); 1075 (room 2075)
 * has its doll over the chute (every catch wins) and a description with pictures; 1076 (room 2076)
 * and 1077 (room 2077) are plain machines for appeals and restored games; 1078 (room 2078) has a
 * play type (71) with a guide; 1079 (room 2079) is a picture machine (catchType 11), whose results a
 * player may have judged by a snapshot of the game.
 */
public class RoomExtras {

    /** How many lines of a room's chat are kept and handed to those who enter. */
    static final int CHAT_KEPT = 20;

    /** A report of a chat line (game/anchor/reportUser). */
    public static class Report {
        public final String reporter, reported, roomId, content, line, msgId;

        Report(String reporter, String reported, String roomId, String content, String line, String msgId) {
            this.reporter = reporter;
            this.reported = reported;
            this.roomId = roomId;
            this.content = content;
            this.line = line;
            this.msgId = msgId;
        }
    }

    /** Accounts that may mute others in the rooms (mutePermission), by phone. */
    public final Set<String> moderatorPhones = Set.of("13912009999");
    public final List<Report> reports = new ArrayList<>();
    /** Appeals of games (game/gameRecord/appeal): gameId, reasonId, desc, the appealing account. */
    public final List<List<String>> appeals = new ArrayList<>();
    /** Why a game may be appealed (appealCatalog); a reason's id is its place from 1. */
    public final List<String> appealReasons = List.of("爪子无力", "画面卡顿");
    /** Snapshots sent for judgement (game/game/submitPicture): flow, the uploaded picture's key, the account. */
    public final List<List<String>> pictures = new ArrayList<>();
    /** Flows of won games (highlights) their players deleted from their own list. */
    final Set<String> deletedHighlights = new java.util.HashSet<>();
    /** Play types of their own that come with a guide (show/play/playIntroduce), by machine id. */
    public final Map<String, Integer> guidePlayTypes = new LinkedHashMap<>();
    /** Descriptions of dolls (show/room/dollInfo goodsDesc), by doll id; others get a plain one. */
    public final Map<Integer, String> dollDesc = new LinkedHashMap<>();
    /** Each room's chat lines, as the message stanzas the app reads, oldest first. */
    private final Map<String, List<String>> chat = new LinkedHashMap<>();
    /** Muted accounts and until when (ms). */
    private final Map<String, Long> mutedUntil = new LinkedHashMap<>();

    synchronized void deleteHighlight(String flow) {
        deletedHighlights.add(flow);
    }

    synchronized void appeal(List<String> appeal) {
        appeals.add(appeal);
    }

    synchronized void picture(List<String> picture) {
        pictures.add(picture);
    }

    public synchronized List<String> chat(String roomId) {
        return new ArrayList<>(chat.getOrDefault(roomId, List.of()));
    }

    synchronized void say(String roomId, String stanza) {
        List<String> lines = chat.computeIfAbsent(roomId, k -> new ArrayList<>());
        lines.add(stanza);
        if (lines.size() > CHAT_KEPT) lines.remove(0);
    }

    public synchronized boolean muted(String userId) {
        return mutedUntil.getOrDefault(userId, 0L) > System.currentTimeMillis();
    }

    synchronized void mute(String userId, long seconds) {
        if (seconds > 0) mutedUntil.put(userId, System.currentTimeMillis() + Math.min(seconds, 100L * 365 * 24 * 3600) * 1000L);
        else mutedUntil.remove(userId);
    }

    public boolean moderator(State.Account a) {
        return a.phone != null && moderatorPhones.contains(a.phone);
    }

    synchronized void report(Report r) {
        reports.add(r);
    }

    void addMachines(Machines machines) {
        machines.add(new Machines.Machine("1071", "2071", 3071, "排队小狗", 10, 4, 4));
        machines.add(new Machines.Machine("1072", "2072", 3072, "霸机小熊", 30, 4, 4)).holdOffer = true;
        machines.add(new Machines.Machine("1073", "2073", 3073, "保娃兔子", 20, 4, 4)).guaranteeTotal = 40;
        Machines.Machine chatRoom = machines.add(new Machines.Machine("1074", "2074", 3074, "聊天小猫", 10, 4, 4));
        chatRoom.roomType = 1;
        chatRoom.videoType = 5;
        machines.add(new Machines.Machine("1075", "2075", 3075, "详情熊猫", 25, 0, 0));
        dollDesc.put(3075, "毛绒熊猫公仔，高约25厘米，PP棉填充");
        machines.add(new Machines.Machine("1076", "2076", 3076, "申诉小羊", 10, 4, 4));
        machines.add(new Machines.Machine("1077", "2077", 3077, "续玩小鹿", 10, 4, 4));
        machines.add(new Machines.Machine("1078", "2078", 3078, "教程小鸡", 10, 4, 4));
        guidePlayTypes.put("1078", 71);
        machines.add(new Machines.Machine("1079", "2079", 3079, "猜图小狐", 10, 4, 4)).catchType = 11;
    }
}
