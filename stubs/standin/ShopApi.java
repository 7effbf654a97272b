/* Stand-in for the app's own servers (not part of the app): the endpoints of the shop-finder face (IMainModule, IMineModule's check-ins, user info and join request, the region list), answered from Shops. */
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Pages are 1-based; "more" is the string "true" while shops follow the page. Shop covers and
 * banners are pictures of this server (shop/image?name=…): a plain colour picked by the name.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void install(StandIn s) {
        Shops shops = s.state.shops;
        ApiServer api = s.api;
        api.route("business/sys/allAddressFile", r -> ApiServer.ok(regions(shops)));
        api.route("shop/image", r -> image(String.valueOf(r.param("name"))));
        api.route("shop/label/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            shops.labels.forEach((id, name) -> list.add(map("labelId", id, "labelName", name)));
            return ApiServer.ok(list);
        });
        api.route("shop/banner/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] b : shops.banners.getOrDefault(String.valueOf(r.param("position")), List.of())) {
                list.add(map("id", Integer.parseInt(b[0]), "title", b[1], "ad", r.baseUrl() + "shop/image?name=banner" + b[0],
                        "link", b[2], "frequency", ""));
            }
            return ApiServer.ok(map("list", list));
        });
        api.route("shop/shop/list", r -> page(r, shops, shops.find(r.param("city"), r.param("area"), r.param("labelId"),
                ApiServer.parseInt(r.param("button"), 1), ApiServer.parseInt(r.param("sort"), 0))));
        api.route("shop/shop/search", r -> page(r, shops, shops.search(r.param("indexDesc"), ApiServer.parseInt(r.param("button"), 1))));
        api.route("shop/shop/collectList", r -> page(r, shops, shops.favourites(r.user().userId, r.param("indexDesc"),
                ApiServer.parseInt(r.param("button"), 1))));
        api.route("shop/shop/detail", r -> detail(r, shops));
        api.route("shop/shop/punchOrCollect", r -> punchOrCollect(r, shops));
        api.route("user/mine/punchList", r -> punchList(r, shops));
        api.route("user/mine/info", r -> mineInfo(r, shops));
        api.route("shop/shop/joinApply", r -> {
            Map<String, String> request = new LinkedHashMap<>();
            for (String name : new String[]{"shopName", "addr", "userName", "phone"}) {
                String value = r.param(name);
                if (value == null || value.trim().isEmpty()) return ApiServer.fail(State.BAD_PARAM, "请确认正确填写全部内容后提交");
                request.put(name, value.trim());
            }
            request.put("userId", r.user().userId);
            shops.join(request);
            return ApiServer.ok(null);
        });
    }

    /** RegionWrap: one "全部城市" entry first, and each city's areas after a "全部" entry. */
    private static Map<String, Object> regions(Shops shops) {
        List<Object> provinces = new ArrayList<>();
        provinces.add(map("provinceName", "全部", "cityList", List.of(city("全部城市", List.of("全部区域")))));
        shops.regions.forEach((province, cities) -> {
            List<Object> cityList = new ArrayList<>();
            cities.forEach((name, areas) -> {
                List<String> all = new ArrayList<>(List.of("全部"));
                all.addAll(areas);
                cityList.add(city(name, all));
            });
            provinces.add(map("provinceName", province, "cityList", cityList));
        });
        return map("version", "1", "region", provinces);
    }

    private static Map<String, Object> city(String name, List<String> areas) {
        List<Object> list = new ArrayList<>();
        for (String area : areas) list.add(map("areaName", area));
        return map("cityName", name, "areaDtoList", list);
    }

    /** The signed-in account's id, or null without a session. */
    private static String userId(ApiServer.Request r) {
        return r.sessionId == null || r.sessionId.isEmpty() ? null : r.user().userId;
    }

    /** ShopListEntity {list: [ListBean], more} for the requested page. */
    private static Map<String, Object> page(ApiServer.Request r, Shops shops, List<Shops.Shop> found) {
        String userId = userId(r);
        int size = Math.max(1, ApiServer.parseInt(r.param("pageSize"), 20));
        int from = (Math.max(1, ApiServer.parseInt(r.param("pageNo"), 1)) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            Shops.Shop shop = found.get(i);
            list.add(map("shopId", shop.id, "shopName", shop.name, "coverPic", cover(r, shop), "type", 0,
                    "shopScore", shop.score(), "popularity", shop.popularity,
                    "collect", userId != null && shops.isFavourite(userId, shop.id) ? 1 : 0,
                    "address", map("city", shop.city, "area", shop.area, "address", shop.address),
                    "labelList", labelNames(shops, shop)));
        }
        return ApiServer.ok(map("list", list, "more", String.valueOf(from + size < found.size())));
    }

    private static List<String> labelNames(Shops shops, Shops.Shop shop) {
        List<String> names = new ArrayList<>();
        for (int id : shop.labels) names.add(shops.labels.get(id));
        return names;
    }

    /** ShopDetailInfoEntity {info}; punch is 1 once the account checked in there today. */
    private static Object detail(ApiServer.Request r, Shops shops) {
        Shops.Shop shop = shops.shop(ApiServer.parseInt(r.param("shopId"), 0));
        String userId = userId(r);
        Map<String, Object> info = map("shopId", shop.id, "shopName", shop.name, "shopScore", shop.score(),
                "shopPicList", List.of(cover(r, shop)),
                "popularity", shop.popularity, "businessHours", shop.businessHours,
                "latitudeAndLongitude", shop.latLng, "labelList", labelNames(shops, shop),
                "address", map("city", shop.city, "area", shop.area, "address", shop.address),
                "collect", userId != null && shops.isFavourite(userId, shop.id) ? 1 : 0,
                "punch", userId != null && shops.punchedToday(userId, shop.id) ? 1 : 0);
        return ApiServer.ok(map("info", info));
    }

    /** type 0 checks in with the score; type 1 adds a favourite, or removes it with cancel 1. */
    private static Object punchOrCollect(ApiServer.Request r, Shops shops) {
        String userId = r.user().userId;
        int shopId = ApiServer.parseInt(r.param("shopId"), 0);
        switch (ApiServer.parseInt(r.param("type"), -1)) {
            case 0:
                shops.punch(userId, shopId, ApiServer.parseInt(r.param("score"), -1));
                return ApiServer.ok(null);
            case 1:
                shops.favourite(userId, shopId, "1".equals(r.param("cancel")));
                return ApiServer.ok(null);
            default:
                return ApiServer.fail(State.BAD_PARAM, "参数错误");
        }
    }

    /** PunchListEntity {list: [{punchTime, shopName, shopId, shopScore (the score given)}], more}. */
    private static Object punchList(ApiServer.Request r, Shops shops) {
        List<Shops.Punch> all = shops.punches(r.user().userId);
        int size = Math.max(1, ApiServer.parseInt(r.param("pageSize"), 20));
        int from = (Math.max(1, ApiServer.parseInt(r.param("pageNo"), 1)) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            Shops.Punch p = all.get(i);
            list.add(map("punchTime", p.time, "shopId", p.shopId, "shopName", shops.shop(p.shopId).name, "shopScore", p.score));
        }
        return ApiServer.ok(map("list", list, "more", String.valueOf(from + size < all.size())));
    }

    /** UserInfoEntity {collectNum, punchNum, shop}: shop is where the account checked in most (empty when nowhere). */
    private static Object mineInfo(ApiServer.Request r, Shops shops) {
        String userId = r.user().userId;
        Shops.Shop shop = shops.mostVisited(userId);
        Map<String, Object> mine = shop == null
                ? map("shopId", 0, "shopName", "", "coverPic", "", "shopPunchNum", 0)
                : map("shopId", shop.id, "shopName", shop.name, "coverPic", cover(r, shop), "shopPunchNum", shops.punchCount(userId, shop.id));
        return ApiServer.ok(map("collectNum", shops.favouriteCount(userId), "punchNum", shops.punchCount(userId, null), "shop", mine));
    }

    private static String cover(ApiServer.Request r, Shops.Shop shop) {
        return r.baseUrl() + "shop/image?name=shop" + shop.id;
    }

    /** A 320x160 PNG of one colour, picked by the name. */
    private static ApiServer.Page image(String name) throws IOException {
        BufferedImage picture = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor(Math.floorMod(name.hashCode() * 7, 12) / 12f, 0.35f, 0.95f);
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) picture.setRGB(x, y, colour.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return new ApiServer.Page(200, "image/png", out.toByteArray());
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
