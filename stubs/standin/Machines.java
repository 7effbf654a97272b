/* Stand-in for the claw machines behind the app's rooms (not part of the app): the machines and their dolls, who is in each room, whose turn it is, the claw's moves and the catch rule. */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rules of a game:
 * <ul>
 * <li>A game costs the machine's price, taken from the account's coins when the start is accepted;
 * with fewer coins than the price the start is refused ({@link #NO_COINS}) and nothing is taken.
 * A free-trial machine (dollType 2) takes nothing, allows each account {@code trials} games
 * ({@link #NO_TRIALS} after that), and a win there pays {@code trialAward} coins instead of a doll.</li>
 * <li>One player at a time: the machine is the player's from the start to the result, and then kept
 * for them {@link #keepSeconds} so they can play again (not when they left before the result);
 * another player's start is refused ({@link #BUSY}). Giving up, leaving the room or the end of that
 * time frees the machine.</li>
 * <li>The claw starts each game over the chute, at cell (0, 0) of a {@link #FLOOR}×{@link #FLOOR}
 * floor (x to the right, y to the back). Each move command shifts it one cell (MoveRight x+1,
 * MoveLeft x−1, MoveUp y+1, MoveDown y−1; TopRight, TopLeft, BottomRight, BottomLeft both), never
 * past the walls; ButtonRelease stops it where it is.</li>
 * <li>The catch wins when the claw is over the cell where the machine's doll lies (dollX, dollY),
 * and misses anywhere else. A game with no catch after {@link #playSeconds} is caught where the
 * claw stands.</li>
 * </ul>
 * Machine, room and doll ids are plain data, so other parts (the home's doll lists) can show the
 * same machines: the home catalogue's machines that are not set up here are added with their doll
 * at cell (machineId mod {@link #FLOOR}, machineId / {@link #FLOOR} mod {@link #FLOOR}).
 */
public class Machines {

    public static final int FLOOR = 5;
    /** GameStartError codes the room handles: not enough coins; the machine is someone else's turn. */
    public static final String NO_COINS = "506", BUSY = "1305", NO_TRIALS = "1631";

    public volatile int keepSeconds = 20;
    public volatile int playSeconds = 40;
    public volatile int holdSeconds = 60;
    public volatile int guaranteeSeconds = 3600;
    /** Told when a machine comes free; true when it handed the machine on (to the queue's first). */
    public volatile java.util.function.Predicate<Machine> onFree = m -> false;

    /** A doll a machine holds; a mixed machine lets the winner choose one. */
    public static class Doll {
        public final int dollId;
        public final String name;
        public final int price;
        public int stock;

        public Doll(int dollId, String name, int price, int stock) {
            this.dollId = dollId;
            this.name = name;
            this.price = price;
            this.stock = stock;
        }
    }

    /** A machine in its room. */
    public static class Machine {
        public final String machineId, roomId;
        public final int dollId;
        public final String name;
        public final int price;
        public final int dollX, dollY;
        /** EnterRoomInfo.RoomInfo.videoType: 0 the machine's own stream, 1/2 live rooms, 5 TRTC. */
        public int videoType;
        /** The dolls to choose from after a win, empty unless the machine is mixed. */
        public final List<Doll> mix = new ArrayList<>();
        /** isPutDoll: 0 none; else the player may call for the doll to be put back. */
        public int isPutDoll;
        /** 0 a doll to win; 2 a free trial. */
        public int dollType;
        /** Side games (SideGames): catchType 6 fan-shang, 7 chips, 8 flip-card, 9 lucky bag; roomType 1 number cards (and the room's chat, RoomExtras). */
        public int catchType, roomType;
        public int trials = 3, trialAward = 5;
        final Map<String, Integer> trialsUsed = new LinkedHashMap<>();
        public final Set<String> audience = new LinkedHashSet<>();
        /** Accounts waiting for a turn (game/game/subscribe), first first: the first takes the machine when it comes free. */
        public final List<String> queue = new ArrayList<>();
        /** A miss that leaves the player fewer coins than the price holds the machine for a top-up (hit resultCode 537). */
        public boolean holdOffer;
        /** Guarantee: coins of missed games count up to this (0 none); once full the account's next catch here within {@link #guaranteeSeconds} wins. */
        public int guaranteeTotal;
        public final Map<String, Integer> guarantee = new LinkedHashMap<>();
        /** When each account's guarantee became full. */
        public final Map<String, Long> guaranteeFullAt = new LinkedHashMap<>();
        /** The current game, or the last one. */
        public Game game;
        /** Who holds the machine (playing, or kept after a result), and until when it is kept. */
        public String holder;
        public long keptUntil;

        public Machine(String machineId, String roomId, int dollId, String name, int price, int dollX, int dollY) {
            this.machineId = machineId;
            this.roomId = roomId;
            this.dollId = dollId;
            this.name = name;
            this.price = price;
            this.dollX = dollX;
            this.dollY = dollY;
        }

        public int trialsLeft(String userId) {
            return trials - trialsUsed.getOrDefault(userId, 0);
        }

        public boolean busyFor(String userId) {
            return holder != null && !holder.equals(userId);
        }
    }

    /** One game: a flow number, its player, where the claw is, and the result once caught. */
    public static class Game {
        public final String flow, userId;
        final State.Account account;
        public final Machine machine;
        public final long started = System.currentTimeMillis();
        public int x, y;
        public final List<String> moves = new ArrayList<>();
        public final List<String> log = new ArrayList<>();
        /** Null until caught. */
        public Boolean won;
        public String catchId;
        /** 537 when the miss holds the machine for a top-up, else 0. */
        public int resultCode;
        /** Won by the full guarantee. */
        public boolean guaranteed;
        public Integer chosenDollId;
        /** What a side game puts into the result's hit: the prize won in place of the machine's doll, its attributes, children. */
        public String dollName, dollIcon = "", hitCatchType = "0", hitAttributes = "", hitChildren = "";

        Game(String flow, State.Account account, Machine machine) {
            this.flow = flow;
            this.account = account;
            this.userId = account.userId;
            this.machine = machine;
        }
    }

    /** A refused start: the GameStartError code and message. */
    public static class Refused extends Exception {
        public final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Map<String, Machine> byRoom = new LinkedHashMap<>();
    private final Map<String, Game> byFlow = new LinkedHashMap<>();
    private final Map<String, Game> byCatch = new LinkedHashMap<>();
    private int nextFlow = 1;

    public Machines() {
        add(new Machine("1001", "2001", 3001, "小熊公仔", 20, 1, 0));
        add(new Machine("1002", "2002", 3002, "兔子挂件", 10, 2, 1)).videoType = 5;
        Machine mixed = add(new Machine("1003", "2003", 3003, "盲盒混合款", 30, 0, 1));
        mixed.mix.addAll(Arrays.asList(new Doll(3101, "粉色小兔", 30, 5), new Doll(3102, "蓝色小熊", 30, 3), new Doll(3103, "黄色小鸭", 30, 0)));
        add(new Machine("1099", "2099", 3099, "免费体验机", 0, 0, 0)).dollType = 2;
        add(new Machine("1051", "2051", 3051, "星空一番赏", 30, 0, 0)).catchType = 6;
        add(new Machine("1052", "2052", 3052, "萌宠翻翻卡", 20, 0, 0)).catchType = 8;
        add(new Machine("1053", "2053", 3053, "数字刮刮卡", 10, 0, 0)).roomType = 1;
        add(new Machine("1054", "2054", 3054, "幸运福袋机", 25, 0, 0)).catchType = 9;
        add(new Machine("1055", "2055", 3055, "碎片小熊", 10, 0, 0)).catchType = 7;
        // Anchor rooms (Anchors): the anchor's live video with the machine.
        add(new Machine("1061", "2061", 3061, "主播陪玩公仔", 20, 0, 1)).videoType = 1;
        add(new Machine("1062", "2062", 3062, "福袋专场挂件", 10, 1, 1)).videoType = 2;
    }

    /** A machine of the home catalogue, unless one is set up in that room already. */
    public synchronized void catalogue(String machineId, String roomId, int dollId, String name, int price) {
        int id = Integer.parseInt(machineId);
        byRoom.putIfAbsent(roomId, new Machine(machineId, roomId, dollId, name, price, id % FLOOR, id / FLOOR % FLOOR));
    }

    /** Told of each game won on a machine, before its result is sent (the side games pay their prizes here). */
    public volatile java.util.function.Consumer<Game> onWin = g -> { };

    public synchronized Machine add(Machine m) {
        byRoom.put(m.roomId, m);
        return m;
    }

    public synchronized Machine room(String roomId) {
        return byRoom.get(roomId);
    }

    public synchronized List<Machine> all() {
        return new ArrayList<>(byRoom.values());
    }

    public synchronized Machine machine(String machineId) {
        for (Machine m : byRoom.values()) if (m.machineId.equals(machineId)) return m;
        return null;
    }

    public synchronized Machine machineOfDoll(String dollId) {
        for (Machine m : byRoom.values()) if (String.valueOf(m.dollId).equals(dollId)) return m;
        return null;
    }

    public synchronized Game game(String flow) {
        return flow == null ? null : byFlow.get(flow);
    }

    /** Every game played, oldest first. */
    public synchronized List<Game> games() {
        return new ArrayList<>(byFlow.values());
    }

    public synchronized Game gameOfCatch(String catchId) {
        return catchId == null ? null : byCatch.get(catchId);
    }

    /** Starts a game for the account: takes the price, or refuses. */
    public synchronized Game start(State.Account a, Machine m) throws Refused {
        boolean running = m.game != null && m.game.won == null;
        if (running || (m.busyFor(a.userId) && System.currentTimeMillis() < m.keptUntil)) throw new Refused(BUSY, "有玩家正在游戏中");
        if (m.dollType == 2) {
            if (m.trialsLeft(a.userId) <= 0) throw new Refused(NO_TRIALS, "今日免费次数已用完");
            m.trialsUsed.merge(a.userId, 1, Integer::sum);
        } else {
            if (a.coins < m.price) throw new Refused(NO_COINS, "余额不足");
            a.coins -= m.price;
        }
        Game g = new Game("F" + (nextFlow++), a, m);
        byFlow.put(g.flow, g);
        m.game = g;
        m.holder = a.userId;
        m.keptUntil = Long.MAX_VALUE;
        m.audience.add(a.userId);
        return g;
    }

    /** Moves the claw by one move command of the game's player; false when no game of theirs runs. */
    public synchronized boolean move(Game g, String req) {
        if (g == null || g.won != null) return false;
        g.moves.add(req);
        int dx = 0, dy = 0;
        switch (req) {
            case "MoveRight": dx = 1; break;
            case "MoveLeft": dx = -1; break;
            case "MoveUp": dy = 1; break;
            case "MoveDown": dy = -1; break;
            case "TopRight": dx = 1; dy = 1; break;
            case "TopLeft": dx = -1; dy = 1; break;
            case "BottomRight": dx = 1; dy = -1; break;
            case "BottomLeft": dx = -1; dy = -1; break;
            default: return true;
        }
        g.x = Math.max(0, Math.min(FLOOR - 1, g.x + dx));
        g.y = Math.max(0, Math.min(FLOOR - 1, g.y + dy));
        return true;
    }

    /** Drops the claw: decides the result, then keeps the machine for the player a while. */
    public synchronized boolean grab(Game g) {
        if (g == null || g.won != null) return false;
        Machine m = g.machine;
        long now = System.currentTimeMillis();
        if (now > m.guaranteeFullAt.getOrDefault(g.userId, now) + guaranteeSeconds * 1000L) {
            m.guarantee.remove(g.userId);
            m.guaranteeFullAt.remove(g.userId);
        }
        g.guaranteed = m.guaranteeFullAt.containsKey(g.userId);
        g.won = g.guaranteed || g.x == m.dollX && g.y == m.dollY;
        if (m.guaranteeTotal > 0 && g.won) {
            m.guarantee.remove(g.userId);
            m.guaranteeFullAt.remove(g.userId);
        } else if (m.guaranteeTotal > 0 && m.guarantee.merge(g.userId, m.price, (a, b) -> Math.min(m.guaranteeTotal, a + b)) >= m.guaranteeTotal) {
            m.guaranteeFullAt.putIfAbsent(g.userId, now);
        }
        if (!g.won && m.holdOffer && g.account.coins < m.price) g.resultCode = 537;
        if (g.won && m.dollType == 2) {
            g.account.coins += m.trialAward;
        } else if (g.won) {
            g.catchId = "C" + g.flow.substring(1);
            byCatch.put(g.catchId, g);
            onWin.accept(g);
        }
        if (m.audience.contains(g.userId)) {
            m.keptUntil = System.currentTimeMillis() + (g.resultCode == 537 ? holdSeconds : keepSeconds) * 1000L;
        } else {
            m.holder = null;
        }
        return true;
    }

    /** Frees the machine when the user holds it and no game of theirs is running; true if freed. */
    public synchronized boolean release(Machine m, String userId) {
        if (m.holder == null || !m.holder.equals(userId) || (m.game != null && m.game.won == null)) return false;
        m.holder = null;
        m.keptUntil = 0;
        return true;
    }

    /** Frees the machine once its keep time is over; true if freed. */
    public synchronized boolean expire(Machine m) {
        if (m.holder == null || (m.game != null && m.game.won == null) || System.currentTimeMillis() < m.keptUntil) return false;
        m.holder = null;
        return true;
    }

    /** The winner's choice of a doll of a mixed machine; null when accepted, else the refusal. */
    public synchronized String choose(State.Account a, String catchId, int dollId) {
        Game g = gameOfCatch(catchId);
        if (g == null || !g.userId.equals(a.userId)) return "没有可选款的娃娃";
        if (g.chosenDollId != null) return "您已选款成功，无需再次选款";
        for (Doll d : g.machine.mix) {
            if (d.dollId == dollId) {
                if (d.stock <= 0) return "该款已售罄，请选择其他款";
                d.stock--;
                g.chosenDollId = dollId;
                return null;
            }
        }
        return "该款不存在";
    }
}
