/* Stand-in for the side games' server (not part of the app): the fan-shang, flip-card, number-card and lucky-bag pools, each account's draws, chips and records. */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each game belongs to a machine of {@link Machines} by its doll, and a win on that machine pays it
 * ({@link #won}). Rules:
 * <ul>
 * <li>Drawing: where a game takes one of n tickets left, lined up in the pool's order, it takes
 * ticket {@link #nextTicket} when a test has set it (then cleared), else a random one.</li>
 * <li>Fan-shang (catchType 6): prizes by grade, each with its stock of tickets; the Last prize
 * (type -2) goes with the last ticket. A win gives the player one draw of the pool; a draw takes a
 * ticket ({@link #NO_DRAW} with no draw left, {@link #SOLD_OUT} with no ticket left). The pool
 * ends by itself {@link #idleSeconds} after its last draw; the countdown pauses while the machine
 * is played.</li>
 * <li>Flip-card (catchType 8): boxes 1..n, box i hiding the i-th ticket of the goods. A win gives
 * one flip; a flip opens the box chosen, or with none chosen a drawn closed box; a box opens once
 * ({@link #OPENED}). Opening the last box sells the set out. A paid order of the pay server for the
 * product "flip{dollId}" opens one drawn box, once ({@link #UNPAID} before it is paid).</li>
 * <li>Number cards (roomType 1): cards 1..n, card i hiding the i-th ticket of the pool. A won game
 * names one card not yet taken (once a game: {@link #SUBMITTED} after); the staff, here the
 * server itself, turns it over at once and the prize is recorded.</li>
 * <li>Lucky bag (catchType 9): bags with their odds in percent, each holding dolls with stock. A win
 * draws one of 100 tickets, which picks the bag by the odds in order, then the first doll of the
 * bag in stock (the bag after it when one is empty); the game's result names that doll.</li>
 * <li>Chips (catchType 7): a win gives a chip of the doll, kept {@link #chipDays} days;
 * {@link #chipsNeeded} chips merge into the doll, the oldest first ({@link #FEW_CHIPS} with
 * fewer).</li>
 * </ul>
 */
public class SideGames {

    /** Refusal codes (each with its message). */
    public static final int NO_DRAW = 1501, SOLD_OUT = 1502, OPENED = 1602, UNPAID = 1603, SUBMITTED = 1460, TAKEN = 1461,
            FEW_CHIPS = 1701;

    public volatile Integer nextTicket;
    public volatile int idleSeconds = 2 * 3600;
    public volatile int chipDays = 7;
    public volatile int chipsNeeded = 3;
    private final Random random = new Random();

    /** A prize: a doll (dollId > 0), points (-1) or nothing (0), of a grade, with its stock of tickets. */
    public static class Prize {
        public final String dollId, name, grade;
        public final int type, point, total;
        public int stock;

        Prize(String dollId, String name, String grade, int type, int point, int total) {
            this.dollId = dollId;
            this.name = name;
            this.grade = grade;
            this.type = type;
            this.point = point;
            this.total = total;
            this.stock = total;
        }
    }

    /** A prize someone won: where from (box or card number), when. */
    public static class Record {
        public final String userId, nick, avatar;
        public final Prize prize;
        public final int number;
        public final long time = System.currentTimeMillis();

        Record(State.Account a, Prize prize, int number) {
            this.userId = a.userId;
            this.nick = a.nick;
            this.avatar = a.avatar;
            this.prize = prize;
            this.number = number;
        }
    }

    /** A pool of tickets: a fan-shang pool, the cards of a number-card machine, or the boxes of a flip-card set. */
    public static class Pool {
        public final int dollId;
        public final String rename, description;
        public final List<Prize> prizes;
        public final Prize last;
        /** The ticket (prize) of each box or card, numbered from 1, and the ones opened. */
        public final List<Prize> tickets = new ArrayList<>();
        public final Map<Integer, Record> opened = new LinkedHashMap<>();
        public final List<Record> records = new ArrayList<>();
        public long endsAt;

        Pool(int dollId, String rename, String description, Prize last, Prize... prizes) {
            this.dollId = dollId;
            this.rename = rename;
            this.description = description;
            this.last = last;
            this.prizes = Arrays.asList(prizes);
            for (Prize p : prizes) for (int i = 0; i < p.total; i++) tickets.add(p);
        }

        public int left() {
            return tickets.size() - opened.size();
        }

        public int total() {
            return tickets.size();
        }
    }

    /** A lucky bag of a machine: its odds and dolls. */
    public static class Bag {
        public final String name;
        public final int level, odds;
        public final List<Prize> dolls;

        Bag(String name, int level, int odds, Prize... dolls) {
            this.name = name;
            this.level = level;
            this.odds = odds;
            this.dolls = Arrays.asList(dolls);
        }
    }

    public final Pool fanShang = new Pool(3051, "星空一番赏", "<p>抓中娃娃即可抽赏一次，每次抽走一张赏券。</p><p>最后一张赏券另得 LAST 赏。</p>",
            new Prize("3150", "星空抱枕", "LAST", -2, 300, 1),
            new Prize("3151", "星空大熊", "A", 1, 500, 1), new Prize("3152", "星空兔", "B", 2, 200, 2),
            new Prize("3153", "星空挂件", "C", 3, 50, 5));
    public final Pool flipCard = new Pool(3052, "萌宠翻翻卡", "抓中娃娃即可翻开一个格子，格子里的奖品归你",
            null, new Prize("3161", "萌宠大熊", "S", 1, 300, 1), new Prize("3162", "萌宠小猫", "A", 2, 100, 2),
            new Prize("-1", "积分", "", 0, 50, 3), new Prize("0", "再接再厉", "", 0, 0, 2));
    public final Pool numberCards = new Pool(3053, "数字刮刮卡", "抓中后输入一张未选卡片的编号，小哥现场刮开卡片，卡上的奖品归你",
            null, new Prize("3171", "刮卡大熊", "A", 1, 300, 1), new Prize("3172", "刮卡兔", "B", 2, 100, 3),
            new Prize("3173", "刮卡钥匙扣", "C", 3, 30, 8));
    public final int luckyBagDoll = 3054;
    public final List<Bag> bags = Arrays.asList(
            new Bag("普通福袋", 1, 80, new Prize("3181", "福袋小鸭", "普通", 1, 20, 10), new Prize("3182", "福袋小鸡", "普通", 1, 20, 10)),
            new Bag("稀有福袋", 2, 20, new Prize("3183", "福袋大熊", "稀有", 2, 200, 2)));
    public final List<Record> bagRecords = new ArrayList<>();
    public final int chipDoll = 3055;

    private final State state;
    /** Draws (fan-shang) and flips (flip-card) left, by account and doll. */
    private final Map<String, Integer> chances = new LinkedHashMap<>();
    /** Number-card games won and not yet named, and those named, by flow. */
    private final Map<String, Machines.Game> toName = new LinkedHashMap<>();
    private final List<String> named = new ArrayList<>();
    /** Each account's chips by doll: the times they were won. */
    private final Map<String, List<Long>> chips = new LinkedHashMap<>();
    /** Dolls merged from chips, by account. */
    public final Map<String, List<String>> merged = new LinkedHashMap<>();
    /** Pay orders that opened a flip. */
    private final List<String> ordersUsed = new ArrayList<>();

    SideGames(State state) {
        this.state = state;
        fanShang.endsAt = System.currentTimeMillis() + idleSeconds * 1000L;
        state.payments.products.put("flip" + flipCard.dollId, new Payments.Product("flip" + flipCard.dollId, "9.9", 0, 0));
    }

    private int ticket(int left) {
        Integer t = nextTicket;
        nextTicket = null;
        return t != null ? Math.floorMod(t, left) : random.nextInt(left);
    }

    private static String key(State.Account a, int dollId) {
        return a.userId + ":" + dollId;
    }

    public synchronized int chances(State.Account a, int dollId) {
        return chances.getOrDefault(key(a, dollId), 0);
    }

    /** Pays a game won on a side-game machine (called by Machines inside its lock). */
    synchronized void won(Machines.Game g) {
        Machines.Machine m = g.machine;
        State.Account a = g.account;
        if (m.dollId == fanShang.dollId || m.dollId == flipCard.dollId) {
            chances.merge(key(a, m.dollId), 1, Integer::sum);
        } else if (m.dollId == numberCards.dollId) {
            toName.put(g.flow, g);
        } else if (m.dollId == luckyBagDoll) {
            Prize p = drawBag();
            if (p == null) return;
            p.stock--;
            bagRecords.add(0, new Record(a, p, 0));
            Bag bag = bagOf(p);
            g.dollName = p.name;
            g.dollIcon = "game/image?name=doll" + p.dollId;
            g.hitAttributes = " dollScore=\"" + p.point + "\"";
            g.hitChildren = "<goodsLevel name=\"" + bag.name + "\" level=\"" + bag.level + "\" icon=\"\" cartoon=\"" + (bag.level > 1 ? 1 : 0) + "\"/>";
        } else if (m.dollId == chipDoll) {
            chips.computeIfAbsent(key(a, chipDoll), k -> new ArrayList<>()).add(System.currentTimeMillis());
            g.hitCatchType = "7";
        }
    }

    private Prize drawBag() {
        int roll = ticket(100), from = 0, start = 0;
        for (int i = 0; i < bags.size(); i++) {
            if (roll < start + bags.get(i).odds) {
                from = i;
                break;
            }
            start += bags.get(i).odds;
        }
        for (int i = 0; i < bags.size(); i++) {
            for (Prize p : bags.get((from + i) % bags.size()).dolls) if (p.stock > 0) return p;
        }
        return null;
    }

    public Bag bagOf(Prize p) {
        for (Bag b : bags) if (b.dolls.contains(p)) return b;
        return null;
    }

    /** The fan-shang pool by doll or name (null when neither names it). */
    public Pool fanShang(String dollId, String rename) {
        return String.valueOf(fanShang.dollId).equals(dollId) || fanShang.rename.equals(rename) ? fanShang : null;
    }

    /** Takes a ticket of the pool (the Last prize too with the last one); records what was won. */
    private Record take(State.Account a, Pool pool, int number) {
        Prize p = pool.tickets.get(number - 1);
        p.stock--;
        Record r = new Record(a, p, number);
        pool.opened.put(number, r);
        pool.records.add(0, r);
        if (pool.left() == 0 && pool.last != null && pool.last.stock > 0) {
            pool.last.stock--;
            pool.records.add(0, new Record(a, pool.last, 0));
        }
        return r;
    }

    /** The n-th closed ticket drawn, as its number. */
    private int drawClosed(Pool pool) {
        int k = ticket(pool.left());
        for (int i = 1; i <= pool.total(); i++) {
            if (!pool.opened.containsKey(i) && k-- == 0) return i;
        }
        throw new IllegalStateException();
    }

    /** A fan-shang draw; the records get the Last prize when it goes too. */
    public synchronized Record draw(State.Account a, Pool pool) {
        if (pool.left() == 0) throw new State.Failure(SOLD_OUT, "赏品已抽完，请等待下一期");
        if (chances(a, pool.dollId) <= 0) throw new State.Failure(NO_DRAW, "暂无抽赏次数，抓中娃娃即可抽赏");
        chances.merge(key(a, pool.dollId), -1, Integer::sum);
        pool.endsAt = System.currentTimeMillis() + idleSeconds * 1000L;
        return take(a, pool, drawClosed(pool));
    }

    /** A flip: the box chosen, or a drawn one when box is null. */
    public synchronized Record flip(State.Account a, Integer box) {
        Pool set = flipCard;
        if (set.left() == 0) throw new State.Failure(SOLD_OUT, "当前商品已售罄");
        if (chances(a, set.dollId) <= 0) throw new State.Failure(NO_DRAW, "暂无翻牌次数，抓中娃娃即可翻牌");
        if (box != null && (box < 1 || box > set.total() || set.opened.containsKey(box))) throw new State.Failure(OPENED, "该格子已被翻开，请重新选择");
        chances.merge(key(a, set.dollId), -1, Integer::sum);
        return take(a, set, box == null ? drawClosed(set) : box);
    }

    /** A flip paid by an order of the pay server for the set's product. */
    public synchronized Record flipPaid(State.Account a, Payments.Order order) {
        if (!order.paid || !order.product.productId.equals("flip" + flipCard.dollId)) throw new State.Failure(UNPAID, "订单未支付");
        if (ordersUsed.contains(order.orderId)) throw new State.Failure(OPENED, "该订单已翻过牌");
        if (flipCard.left() == 0) throw new State.Failure(SOLD_OUT, "当前商品已售罄");
        ordersUsed.add(order.orderId);
        return take(a, flipCard, drawClosed(flipCard));
    }

    /** Names a card for a won number-card game of the account; returns what the card held. */
    public synchronized Record name(State.Account a, String flow, String number) {
        Machines.Game g = toName.get(flow);
        if (named.contains(flow)) throw new State.Failure(SUBMITTED, "本局已提交编号");
        if (g == null || !g.userId.equals(a.userId)) throw new State.Failure(State.BAD_PARAM, "本局没有可选的编号");
        int n;
        try {
            n = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw new State.Failure(State.BAD_PARAM, "本局只可选1个编号");
        }
        if (n < 1 || n > numberCards.total()) throw new State.Failure(State.BAD_PARAM, "编号为1到" + numberCards.total());
        if (numberCards.opened.containsKey(n)) throw new State.Failure(TAKEN, n + "号已被选走，请重新输入");
        toName.remove(flow);
        named.add(flow);
        return take(a, numberCards, n);
    }

    /** The account's chips of the doll still kept, oldest first. */
    public synchronized List<Long> chips(State.Account a, int dollId) {
        List<Long> list = chips.computeIfAbsent(key(a, dollId), k -> new ArrayList<>());
        list.removeIf(t -> System.currentTimeMillis() - t > chipDays * 86400_000L);
        return new ArrayList<>(list);
    }

    /** Merges the oldest chips into the doll. */
    public synchronized void merge(State.Account a, int dollId) {
        List<Long> kept = chips(a, dollId);
        if (kept.size() < chipsNeeded) throw new State.Failure(FEW_CHIPS, "碎片不足，去抓碎片");
        chips.put(key(a, dollId), new ArrayList<>(kept.subList(chipsNeeded, kept.size())));
        merged.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(String.valueOf(dollId));
    }
}
