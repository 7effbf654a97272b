/* Stand-in for the app's own servers (not part of the app): what the shop-finder face reads and keeps — regions, labels, shops, banners, and each account's check-ins, favourites and join requests. */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Rules: a shop's score is the mean of its starting votes and every check-in score; its popularity
 * counts its starting visitors and every check-in. An account checks in at a shop once a calendar
 * day (Beijing time) with a score from 0 to 5; favourites are a set of shops per account. A city or
 * area that is empty or starts with "全部" filters nothing.
 */
public class Shops {

    public static class Shop {
        public final int id;
        public final String name, city, area, address, businessHours, latLng;
        public final List<Integer> labels;
        double scoreSum;
        int votes;
        public int popularity;

        Shop(int id, String name, String city, String area, String address, String businessHours, String latLng,
             double score, int votes, int popularity, Integer... labels) {
            this.id = id;
            this.name = name;
            this.city = city;
            this.area = area;
            this.address = address;
            this.businessHours = businessHours;
            this.latLng = latLng;
            this.scoreSum = score * votes;
            this.votes = votes;
            this.popularity = popularity;
            this.labels = Arrays.asList(labels);
        }

        public double score() {
            return votes == 0 ? 0 : Math.round(scoreSum / votes * 10) / 10.0;
        }
    }

    /** One check-in: when (seconds), where, and the score given. */
    public static class Punch {
        public final long time;
        public final int shopId;
        public final int score;

        Punch(long time, int shopId, int score) {
            this.time = time;
            this.shopId = shopId;
            this.score = score;
        }
    }

    /** province → city → areas, in display order. */
    public final Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();
    public final Map<Integer, String> labels = new LinkedHashMap<>();
    public final Map<Integer, Shop> shops = new LinkedHashMap<>();
    /** position ("home", "user", "shop") → banners {id, title, link}. */
    public final Map<String, List<String[]>> banners = new HashMap<>();
    private final Map<String, List<Punch>> punches = new HashMap<>();
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    /** Join requests as sent: shopName, addr, userName, phone, userId. */
    public final List<Map<String, String>> joinRequests = new ArrayList<>();

    public Shops() {
        region("广东省", "广州市", "天河区", "越秀区", "海珠区");
        region("广东省", "深圳市", "南山区", "福田区");
        region("浙江省", "杭州市", "西湖区", "上城区");
        labels.put(1, "娃娃机");
        labels.put(2, "电玩城");
        labels.put(3, "亲子乐园");
        labels.put(4, "通宵营业");
        add(new Shop(1, "天河星光娃娃屋", "广州市", "天河区", "天河路208号", "10:00-22:00", "23.1322,113.3270", 4.6, 20, 320, 1, 3));
        add(new Shop(2, "越秀欢乐电玩城", "广州市", "越秀区", "北京路95号", "09:30-23:00", "23.1250,113.2690", 4.2, 15, 540, 2, 4));
        add(new Shop(3, "海珠抓抓乐", "广州市", "海珠区", "江南大道中180号", "10:00-21:30", "23.1000,113.2720", 3.8, 10, 120, 1));
        add(new Shop(4, "南山娃娃工坊", "深圳市", "南山区", "海德三道126号", "10:00-22:00", "22.5170,113.9300", 4.8, 25, 610, 1, 2));
        add(new Shop(5, "福田亲子游乐场", "深圳市", "福田区", "福华三路88号", "09:00-21:00", "22.5340,114.0550", 4.0, 12, 260, 3));
        add(new Shop(6, "西湖夜猫电玩", "杭州市", "西湖区", "文三路478号", "00:00-24:00", "30.2780,120.1350", 4.4, 18, 430, 2, 4));
        add(new Shop(7, "上城娃娃机乐园", "杭州市", "上城区", "延安路98号", "10:00-22:00", "30.2530,120.1690", 3.6, 8, 90, 1, 3));
        banners.put("home", new ArrayList<>(Arrays.<String[]>asList(
                new String[]{"1", "新店开业", ""}, new String[]{"2", "打卡有礼", ""})));
        banners.put("user", new ArrayList<>(Arrays.<String[]>asList(new String[]{"3", "申请入驻", ""}, new String[]{"4", "会员福利", ""})));
        banners.put("shop", new ArrayList<>());
    }

    private void region(String province, String city, String... areas) {
        regions.computeIfAbsent(province, p -> new LinkedHashMap<>()).put(city, Arrays.asList(areas));
    }

    private void add(Shop shop) {
        shops.put(shop.id, shop);
    }

    public synchronized Shop shop(int id) {
        Shop shop = shops.get(id);
        if (shop == null) throw new State.Failure(State.BAD_PARAM, "门店不存在");
        return shop;
    }

    /**
     * Shops in the city and area with the label (null or empty: any), ranked by score (button 1)
     * or popularity (button 0), highest first for sort 0, lowest first for sort 1.
     */
    public synchronized List<Shop> find(String city, String area, String labelId, int button, int sort) {
        List<Shop> out = new ArrayList<>();
        for (Shop shop : shops.values()) {
            if (any(city) || shop.city.equals(city)) {
                if ((any(area) || shop.area.equals(area))
                        && (labelId == null || labelId.isEmpty() || shop.labels.contains(ApiServer.parseInt(labelId, -1)))) {
                    out.add(shop);
                }
            }
        }
        return ranked(out, button, sort);
    }

    /** Shops whose name holds the text, ranked highest first. */
    public synchronized List<Shop> search(String text, int button) {
        List<Shop> out = new ArrayList<>();
        for (Shop shop : shops.values()) {
            if (shop.name.contains(text == null ? "" : text.trim())) out.add(shop);
        }
        return ranked(out, button, 0);
    }

    /** The account's favourites whose name holds the text, ranked highest first. */
    public synchronized List<Shop> favourites(String userId, String text, int button) {
        List<Shop> out = new ArrayList<>();
        for (int id : favourites.getOrDefault(userId, Set.of())) {
            if (shops.get(id).name.contains(text == null ? "" : text.trim())) out.add(shops.get(id));
        }
        return ranked(out, button, 0);
    }

    private static boolean any(String place) {
        return place == null || place.isEmpty() || place.startsWith("全部");
    }

    private static List<Shop> ranked(List<Shop> list, int button, int sort) {
        Comparator<Shop> order = button == 0 ? Comparator.comparingInt(s -> s.popularity) : Comparator.comparingDouble(Shop::score);
        list.sort(sort == 1 ? order : order.reversed());
        return list;
    }

    public synchronized boolean isFavourite(String userId, int shopId) {
        return favourites.getOrDefault(userId, Set.of()).contains(shopId);
    }

    /** Adds the shop to the account's favourites, or removes it when cancel is 1. */
    public synchronized void favourite(String userId, int shopId, boolean cancel) {
        shop(shopId);
        Set<Integer> set = favourites.computeIfAbsent(userId, u -> new LinkedHashSet<>());
        if (cancel) set.remove(shopId);
        else set.add(shopId);
    }

    /** The account's check-ins, newest first. */
    public synchronized List<Punch> punches(String userId) {
        List<Punch> list = new ArrayList<>(punches.getOrDefault(userId, List.of()));
        list.sort(Comparator.comparingLong((Punch p) -> p.time).reversed());
        return list;
    }

    public synchronized boolean punchedToday(String userId, int shopId) {
        long today = day(System.currentTimeMillis() / 1000);
        for (Punch p : punches.getOrDefault(userId, List.of())) {
            if (p.shopId == shopId && day(p.time) == today) return true;
        }
        return false;
    }

    /** Checks the account in at the shop with a score of 0 to 5; once a day per shop. */
    public synchronized Punch punch(String userId, int shopId, int score) {
        Shop shop = shop(shopId);
        if (score < 0 || score > 5) throw new State.Failure(State.BAD_PARAM, "评分应在0到5分之间");
        if (punchedToday(userId, shopId)) throw new State.Failure(State.BAD_PARAM, "本日已经打过卡了，明天再来试试吧！");
        Punch p = new Punch(System.currentTimeMillis() / 1000, shopId, score);
        punches.computeIfAbsent(userId, u -> new ArrayList<>()).add(p);
        shop.scoreSum += score;
        shop.votes++;
        shop.popularity++;
        return p;
    }

    /** The shop the account checked in at most (the latest of equals), or null. */
    public synchronized Shop mostVisited(String userId) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Punch p : punches(userId)) counts.merge(p.shopId, 1, Integer::sum);
        Integer best = null;
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (best == null || e.getValue() > counts.get(best)) best = e.getKey();
        }
        return best == null ? null : shops.get(best);
    }

    public synchronized int favouriteCount(String userId) {
        return favourites.getOrDefault(userId, Set.of()).size();
    }

    public synchronized int punchCount(String userId, Integer shopId) {
        int n = 0;
        for (Punch p : punches.getOrDefault(userId, List.of())) if (shopId == null || p.shopId == shopId) n++;
        return n;
    }

    public synchronized void join(Map<String, String> request) {
        joinRequests.add(request);
    }

    private static long day(long seconds) {
        return Math.floorDiv(seconds * 1000 + TimeZone.getTimeZone("Asia/Shanghai").getOffset(seconds * 1000), 86_400_000L);
    }
}
