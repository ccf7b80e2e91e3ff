/*
 * Stand-in for the app's API server, written from the app's calls: goods, home page, search,
 * newest results, limited goods, goods detail, buy records, the winner calculation, and the
 * nearby map (webTags goods/Goods, index, lottery, ServerMap).
 */
package apistub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static apistub.Api.m;
import static apistub.Api.ok;
import static apistub.Api.page;
import static apistub.Api.web;

final class ApiGoods {
    private ApiGoods() {
    }

    static void register(final Api api) {
        final Store st = api.store;

        // ---- goods
        api.on("goods", "getGoodsOrderList", r -> ok("Rows", st.sorts));
        api.on("goods", "getGoodsPageList", r -> {
            List<Store.Period> l = new ArrayList<Store.Period>();
            int sort = r.i("sortID", 0);
            for (Store.Period p : api.selling()) if (sort <= 0 || api.goods(p).sortID == sort) l.add(p);
            return goodsList(api, order(l, r.i("orderFlag", 10)), r);
        });
        api.on("index", "getSearchListAll", r -> {
            String key = r.text("key").trim().toLowerCase();
            List<Store.Period> l = new ArrayList<Store.Period>();
            for (Store.Period p : api.selling()) {
                Store.Goods g = api.goods(p);
                if (key.isEmpty() || g.name.toLowerCase().contains(key) || g.sname.toLowerCase().contains(key)) l.add(p);
            }
            return goodsList(api, order(l, r.i("orderFlag", 10)), r);
        });
        api.on("Goods", "getLimitBuyGoodsPage", r -> {
            List<Store.Period> l = new ArrayList<Store.Period>();
            for (Store.Period p : api.selling()) if (api.goods(p).limitBuy > 0 || api.goods(p).codeType == 3) l.add(p);
            return goodsList(api, l, r);
        });
        api.on("goods", "getGoodsInfoByID", r -> {
            Store.Goods g = st.goods.get(r.i("goodsID", 0));
            if (g == null) return m("code", 1);
            return ok("goodsDescriptionM", "<p>" + g.name + "</p><p>" + g.altName + "</p>");
        });
        api.on("goods", "getGoodsPeriodPageList", r -> {
            int goodsID = r.i("goodsID", 0);
            if (goodsID <= 0 && st.period(r.i("codeID", 0)) != null) goodsID = st.period(r.i("codeID", 0)).goodsID;
            List<Object> rows = new ArrayList<Object>();
            List<Store.Period> all = st.periodsOf(goodsID);
            for (Store.Period p : page(all, r)) {
                rows.add(m("goodsID", p.goodsID, "codeID", p.codeID, "codeState", p.state, "codePeriod", p.period));
            }
            return ok("count", all.size(), "Rows", rows);
        });
        api.on("goods", "getCodeState", r -> {
            Store.Period p = st.period(r.i("codeID", 0));
            return p == null ? m("code", 1, "state", -1) : ok("state", p.state);
        });
        Api.Handler detail = r -> {
            Store.Period p = st.period(r.i("codeID", 0));
            if (p == null && r.i("goodsID", 0) > 0) p = st.currentPeriod(r.i("goodsID", 0));
            if (p == null) return m("code", 1);
            return detail(api, p);
        };
        api.on("goods", "getGoodsDetailPageDatas", detail);
        api.on("lottery", "getRaffleBaseInfo", detail);
        Api.Handler buyList = r -> {
            Store.Period p = st.period(r.i("codeID", 0));
            if (p == null) return m("Code", 1, "Count", 0, "Rows", new ArrayList<Object>());
            List<Store.Buy> l = new ArrayList<Store.Buy>(p.buys);
            if (r.i("sortType", 0) != 1) java.util.Collections.reverse(l);
            List<Object> rows = new ArrayList<Object>();
            for (Store.Buy b : page(l, r)) {
                rows.add(m("buyDevice", b.device, "buyIP", b.ip, "buyIPAddr", b.ipAddr, "buyNum", b.num,
                        "buyTime", Store.fmtMs(b.time), "userName", api.userName(b.userID),
                        "userPhoto", api.userPhoto(b.userID), "userWeb", web(b.userID)));
            }
            return m("Code", 0, "Count", l.size(), "Rows", rows);
        };
        api.on("goods", "getUserBuyListByBarcode", buyList);
        api.on("goods", "getUserBuyListByBarcodeEnd", buyList);
        api.on("Goods", "checkLimitBuyForUser", r -> {
            Store.Period p = st.period(r.i("codeID", 0));
            if (p == null) return m("code", 1);
            Store.User u = api.user(r);
            int bought = u == null ? 0 : st.countBought(p, u.userID);
            return ok("codeLimitBuy", api.goods(p).limitBuy, "buyNum", bought, "codeState", p.state,
                    "codeRemainNum", p.quantity - p.sales);
        });
        api.on("Goods", "getLimitBuyNewLotteryData", r -> {
            double last = r.d("lastMaxSecond", 0);
            long max = (long) last;
            List<Object> rows = new ArrayList<Object>();
            for (Store.Period p : api.revealed()) {
                Store.Goods g = api.goods(p);
                long sec = p.revealTime / 1000;
                if (g.limitBuy <= 0 && g.codeType != 3 || sec <= last) continue;
                max = Math.max(max, sec);
                if (rows.size() < r.i("quantity", 10)) {
                    rows.add(m("codeID", p.codeID, "codePeriod", p.period, "goodsName", g.name, "userName", api.userName(p.winnerID),
                            "userWeb", p.winnerID, "buyNum", p.winnerBuyCount, "raffTime", Store.fmt(p.revealTime)));
                }
            }
            return ok("count", rows.size(), "maxSecond", String.valueOf(max), "Rows", rows);
        });

        // ---- index
        api.on("index", "getADListForPage", r -> {
            List<Object> rows = new ArrayList<Object>();
            for (com.google.gson.JsonObject b : st.banners) {
                if (b.get("sortID").getAsInt() != r.i("sortID", 13)) continue;
                long now = st.now();
                rows.add(m("type", b.get("sortID").getAsInt(), "src", b.get("src").getAsString(), "url", b.get("url").getAsString(),
                        "alt", b.get("alt").getAsString(), "width", b.get("width").getAsInt(), "height", b.get("height").getAsInt(),
                        "startTime", Store.fmt(now - 86400000L), "endTime", Store.fmt(now + 30 * 86400000L)));
            }
            return ok("Rows", rows);
        });
        api.on("index", "getHomePage", r -> {
            List<Store.Period> ann = new ArrayList<Store.Period>();
            for (Store.Period p : st.periods.values()) if (p.state >= 2) ann.add(p);
            ann.sort((a, b) -> Long.compare(b.soldOutTime, a.soldOutTime));
            List<Object> rows1 = new ArrayList<Object>();
            for (Store.Period p : ann.subList(0, Math.min(4, ann.size()))) {
                Store.Goods g = api.goods(p);
                rows1.add(m("codeID", p.codeID, "codeState", p.state, "codePeriod", p.period, "codeGoodsID", g.goodsID,
                        "codeGoodsSName", g.sname, "codeGoodsPic", g.pic,
                        "userName", p.state == 3 ? api.userName(p.winnerID) : "", "userWeb", p.state == 3 ? web(p.winnerID) : ""));
            }
            List<Object> rows2 = new ArrayList<Object>();
            for (Store.Period p : order(api.selling(), 20)) {
                Store.Goods g = api.goods(p);
                rows2.add(m("goodsID", g.goodsID, "goodsSName", g.sname, "goodsPic", g.pic, "codePrice", (double) p.quantity,
                        "codeQuantity", p.quantity, "codeSales", p.sales, "goodsTag", g.goodsTag, "codeLimitBuy", g.limitBuy));
            }
            List<Object> rows3 = new ArrayList<Object>();
            for (Store.Post p : st.posts) {
                if (rows3.size() < 4) {
                    rows3.add(m("postID", p.postID, "postImg", Api.firstPic(p.pics), "postTitle", p.title, "postTime", Store.fmt(p.time)));
                }
            }
            return ok("Rows1", rows1, "Rows2", rows2, "Rows3", rows3);
        });
        api.on("index", "getHotSearch", r -> {
            List<Object> rows = new ArrayList<Object>();
            for (String w : st.hotSearch) rows.add(m("item", w));
            return ok("Rows", rows);
        });
        Api.Handler raffling = r -> {
            double since = r.d("time", 0);
            double max = since;
            List<Object> rows = new ArrayList<Object>();
            for (Store.Period p : st.periods.values()) {
                double stamp = p.soldOutTime / 1000.0;
                if (p.state != 2 || stamp <= since) continue;
                max = Math.max(max, stamp);
                Store.Goods g = api.goods(p);
                int seconds = (int) Math.max(0, (p.revealTime - st.now() + 999) / 1000);
                if (rows.size() < r.i("quantity", Integer.MAX_VALUE)) {
                    rows.add(m("codeID", p.codeID, "codePeriod", p.period, "goodsSName", g.sname, "goodsPic", g.pic,
                            "codePrice", (double) p.quantity, "codeSales", p.sales, "seconds", seconds, "codeQuantity", p.quantity));
                }
            }
            return ok("maxSeconds", max, "Rows", rows);
        };
        api.on("index", "getStartRaffleGoodsLists", raffling);
        api.on("index", "getStartRaffleGoodsList", raffling);
        api.on("index", "getBarcodeRNOInfo", r -> {
            Store.Period p = st.period(r.i("codeID", 0));
            if (p == null || p.state != 3) return m("code", 1, "codeID", r.i("codeID", 0));
            Store.Goods g = api.goods(p);
            Store.Buy wb = api.winnerBuy(p);
            return ok("codeRTime", Store.fmtMs(p.revealTime), "codeRNO", p.rno, "codeID", p.codeID, "codePeriod", p.period,
                    "byTime", Store.fmtMs(wb.time), "userNC", api.userName(p.winnerID), "buyCount", p.winnerBuyCount,
                    "userName", api.userName(p.winnerID), "userPhoto", api.userPhoto(p.winnerID), "price", (double) p.quantity,
                    "ipAddr", wb.ipAddr, "userWeb", web(p.winnerID), "codeType", g.codeType, "codePrice", (double) p.quantity,
                    "goodsName", g.name, "goodsPic", g.pic);
        });

        // ---- lottery
        api.on("lottery", "getBarcodeRaffleList", r -> {
            int sort = r.i("sortID", 0);
            List<Object> all = new ArrayList<Object>();
            for (Store.Period p : api.revealed()) if (sort <= 0 || api.goods(p).sortID == sort) all.add(api.raffledRow(p));
            // code 1: nothing revealed in this category (the newest tab says 该分类暂无记录)
            if (all.isEmpty()) return m("code", 1, "count", 0, "Rows", all);
            return ok("count", all.size(), "Rows", page(all, r));
        });
        api.on("lottery", "getBarcodeLotteryInfo", r -> {
            Store.Period p = st.period(r.i("codeID", 0));
            if (p == null || p.state != 3) return m("code", 1);
            return ok("codeQuantity", p.quantity, "codeRCheckSum", p.checkSum, "codeRNO", p.rno,
                    "codeRTime", Store.fmtMs(p.revealTime));
        });
        api.on("lottery", "getUserBuyRecordsEndView", r -> {
            Store.Period p = st.period(r.i("codeID", 0));
            if (p == null || p.state != 3) return m("code", 1);
            List<Object> after = new ArrayList<Object>(), used = new ArrayList<Object>(), before = new ArrayList<Object>();
            int cut = st.buys.indexOf(p.calcBuys.get(0));
            for (int i = Math.min(st.buys.size() - 1, cut + 5); i > cut; i--) after.add(timeRow(api, st.buys.get(i)));
            for (Store.Buy b : p.calcBuys) used.add(timeRow(api, b));
            int oldest = st.buys.indexOf(p.calcBuys.get(p.calcBuys.size() - 1));
            for (int i = oldest - 1; i >= 0 && i >= oldest - 5; i--) before.add(timeRow(api, st.buys.get(i)));
            return ok("Rows1", after, "Rows2", used, "Rows3", before);
        });

        // ---- nearby map: won goods at their winners' places
        api.on("ServerMap", "getMapKeyAddress", r -> {
            List<Object> rows1 = new ArrayList<Object>(), rows2 = new ArrayList<Object>();
            for (Store.Area a : st.areas) if (a.areaPID == 0) rows1.add(m("addressName", a.areaName, "goodNameKey", ""));
            for (Store.Goods g : st.goods.values()) rows2.add(m("addressName", "", "goodNameKey", g.sname));
            return ok("longitude", 114.06, "latitude", 22.55, "Rows1", rows1, "Rows2", rows2); // the service centre
        });
        api.on("ServerMap", "getOrderTotal", r -> {
            List<Store.Period> won = mapWins(api, 0, 0, null);
            java.util.Set<String> places = new java.util.HashSet<String>();
            for (Store.Period p : won) places.add(st.user(p.winnerID).lat + "," + st.user(p.winnerID).lng);
            return ok("orderTotal", places.size(), "orderTrueTotal", won.size());
        });
        // level 1 province, 2 city, 3 district: the wins of one area make one statistic point; 4: each win
        api.on("ServerMap", "getAreaStatByLevel", r -> mapPoints(api, mapWins(api, 0, 0, r), r.i("level", 4)));
        api.on("ServerMap", "getAreaGoodsByGoodsId", r -> mapPoints(api, mapWins(api, r.i("keywords", 0), 0, r), r.i("level", 4)));
        api.on("ServerMap", "getDetailPointByAreaId", r -> {
            List<Store.Period> l = new ArrayList<Store.Period>();
            int area = r.i("areaID", 0);
            for (Store.Period p : mapWins(api, 0, 0, r)) if (area == 0 || inArea(st, st.user(p.winnerID).liveArea, area)) l.add(p);
            return mapPoints(api, l, 4);
        });
        api.on("ServerMap", "getOrdersByUserId", r -> mapPoints(api, mapWins(api, 0, r.i("keywords", 0), null), 4));
        api.on("ServerMap", "getGoodsByKeyWord", r -> {
            String key = r.text("keyWord").trim();
            List<Object> all = new ArrayList<Object>();
            for (Store.Goods g : st.goods.values()) {
                if (!key.isEmpty() && !g.name.contains(key)) continue;
                int won = 0;
                for (Store.Period p : st.periodsOf(g.goodsID)) if (p.state == 3) won++;
                all.add(m("goodsID", g.goodsID, "goodsPic", g.pic, "goodsSName", g.sname, "goodsTag", String.valueOf(g.goodsTag),
                        "orderTotal", won, "orderTrueTotal", won));
            }
            if (all.isEmpty()) return m("code", 1, "count", 0); // no goods of that name
            return ok("count", all.size(), "Rows", page(all, r));
        });
        api.on("ServerMap", "mapGetGoodsInfoBySortID", r -> {
            int sort = r.i("sortID", 0);
            List<Object> all = new ArrayList<Object>();
            for (Store.Goods g : st.goods.values()) {
                if (sort > 0 && g.sortID != sort) continue;
                int won = 0;
                for (Store.Period p : st.periodsOf(g.goodsID)) if (p.state == 3) won++;
                all.add(m("goodsID", g.goodsID, "goodsSName", g.sname, "goodsPic", g.pic, "goodsTag", String.valueOf(g.goodsTag),
                        "orderTotal", won, "orderTrueTotal", won));
            }
            return ok("count", all.size(), "Rows", page(all, r));
        });
        api.on("ServerMap", "getUserByKeywords", r -> {
            String key = r.text("keyWord").trim();
            List<Object> all = new ArrayList<Object>();
            for (Store.User u : st.users.values()) {
                if (!key.isEmpty() && !u.userName.contains(key)) continue;
                int won = 0;
                for (Store.Period p : api.revealed()) if (p.winnerID == u.userID) won++;
                all.add(m("orderUserId", u.userID, "userName", u.userName, "userPhoto", api.userPhoto(u.userID), "orderTotal", won,
                        "orderTrueTotal", won, "userWeb", u.userID, "gradeIco", "", "grade", Api.grade(u.experience)));
            }
            if (all.isEmpty()) return m("code", 1, "count", 0); // no user of that name
            return ok("count", all.size(), "Rows", page(all, r));
        });
        api.on("ServerMap", "getOrderDetailByPoint", r -> {
            double lng = r.d("lng", 0), lat = r.d("lat", 0);
            int type = r.i("queryType", 2), key = r.i("keyWords", 0); // 1: of goods keyWords, 2: of user keyWords (0: all)
            List<Object> all = new ArrayList<Object>();
            for (Store.Period p : api.revealed()) {
                Store.User u = st.user(p.winnerID);
                if (Math.abs(u.lng - lng) > 0.05 || Math.abs(u.lat - lat) > 0.05) continue;
                if (key > 0 && (type == 1 ? p.goodsID : u.userID) != key) continue;
                all.add(m("orderNo", p.codeID, "orderCodeID", p.codeID, "orderUserID", u.userID, "codeGoodsSname", api.goods(p).sname,
                        "codeQuantity", (double) p.quantity, "codePeriod", p.period, "buyNum", p.winnerBuyCount,
                        "userPhoto", api.userPhoto(u.userID), "userName", u.userName, "userWeb", u.userID,
                        "userAddress", st.areaName(u.liveArea), "goodsPic", api.goods(p).pic));
            }
            if (all.isEmpty()) return m("code", 1, "count", 0);
            return ok("count", all.size(), "Rows", page(all, r));
        });
    }

    /** Revealed periods whose winner has a place: of one goods / one winner when given, inside lng1..lng2, lat1..lat2 when r is given. */
    static List<Store.Period> mapWins(Api api, int goodsID, int userID, Req r) {
        Store st = api.store;
        List<Store.Period> l = new ArrayList<Store.Period>();
        for (Store.Period p : api.revealed()) {
            Store.User u = st.user(p.winnerID);
            if (u == null || u.lat == 0 || (goodsID > 0 && p.goodsID != goodsID) || (userID > 0 && u.userID != userID)) continue;
            if (r != null) {
                double lng1 = r.d("lng1", -180), lat1 = r.d("lat1", -90), lng2 = r.d("lng2", 180), lat2 = r.d("lat2", 90);
                if (u.lng < Math.min(lng1, lng2) || u.lng > Math.max(lng1, lng2) || u.lat < Math.min(lat1, lat2) || u.lat > Math.max(lat1, lat2)) continue;
            }
            l.add(p);
        }
        return l;
    }

    /** Map points: level 4 one a win at its winner's place; levels 1-3 one a province / city / district, at the mean place. */
    static Map<String, Object> mapPoints(Api api, List<Store.Period> wins, int level) {
        Store st = api.store;
        Map<Integer, List<Store.Period>> groups = new java.util.LinkedHashMap<Integer, List<Store.Period>>();
        for (Store.Period p : wins) {
            int key = level >= 4 ? p.codeID : areaAt(st, st.user(p.winnerID).liveArea, level);
            groups.computeIfAbsent(key, k -> new ArrayList<Store.Period>()).add(p);
        }
        List<Object> rows = new ArrayList<Object>();
        for (Map.Entry<Integer, List<Store.Period>> e : groups.entrySet()) {
            List<Store.Period> g = e.getValue();
            double lat = 0, lng = 0;
            for (Store.Period p : g) {
                lat += st.user(p.winnerID).lat / g.size();
                lng += st.user(p.winnerID).lng / g.size();
            }
            boolean stat = level < 4 && g.size() > 1;
            Store.User u = st.user(g.get(0).winnerID);
            rows.add(m("areaID", level >= 4 ? u.liveArea : e.getKey(), "longitude", lng, "latitude", lat,
                    "orderLongitude", stat ? 0 : u.lng, "orderLatitude", stat ? 0 : u.lat,
                    "areaStat", g.size(), "isStat", stat ? 1 : 0, "searchID", 0));
        }
        return ok("count", rows.size(), "Rows", rows);
    }

    /** The area's ancestor at the level (1 the top), or the area itself when it lies higher. */
    static int areaAt(Store st, int areaID, int level) {
        List<Integer> chain = new ArrayList<Integer>();
        for (Store.Area a = st.area(areaID); a != null; a = st.area(a.areaPID)) chain.add(0, a.areaID);
        return chain.isEmpty() ? areaID : chain.get(Math.min(level, chain.size()) - 1);
    }

    static boolean inArea(Store st, int areaID, int ancestor) {
        for (Store.Area a = st.area(areaID); a != null; a = st.area(a.areaPID)) if (a.areaID == ancestor) return true;
        return false;
    }

    static Map<String, Object> goodsList(Api api, List<Store.Period> l, Req r) {
        List<Object> rows = new ArrayList<Object>();
        for (Store.Period p : page(l, r)) rows.add(api.goodsRow(p));
        return ok("count", l.size(), "Rows", rows);
    }

    /**
     * orderFlag, as the goods tab's sort tabs send it: 10 default (nearest to sell-out), 20 most
     * bought (人气, also the home page's 人气推荐), 50 newest (最新), 30 price up, 31 price down.
     */
    static List<Store.Period> order(List<Store.Period> l, int flag) {
        Comparator<Store.Period> c;
        switch (flag) {
            case 50: c = (a, b) -> Integer.compare(b.goodsID, a.goodsID); break;
            case 20: c = (a, b) -> Integer.compare(b.sales, a.sales); break;
            case 30: c = (a, b) -> Integer.compare(a.quantity, b.quantity); break;
            case 31: c = (a, b) -> Integer.compare(b.quantity, a.quantity); break;
            default: c = (a, b) -> Integer.compare(a.quantity - a.sales, b.quantity - b.sales); break;
        }
        List<Store.Period> out = new ArrayList<Store.Period>(l);
        out.sort(c);
        return out;
    }

    static Map<String, Object> timeRow(Api api, Store.Buy b) {
        Store.Period p = api.store.period(b.codeID);
        return m("buyTime", Store.fmtMs(b.time), "timeCodeVal", String.valueOf(Store.timeCode(b.time)),
                "buyName", api.userName(b.userID), "userWeb", web(b.userID), "buyNum", b.num,
                "goodsPeriod", p.period, "goodsName", api.goods(p).name);
    }

    /** GoodsDetailBean: pictures, the period (object.GoodsInfo), post counts, the winner's numbers. */
    static Map<String, Object> detail(Api api, Store.Period p) {
        Store st = api.store;
        Store.Goods g = api.goods(p);
        List<Object> pics = new ArrayList<Object>();
        for (String pic : g.pics) pics.add(m("picName", pic, "picRemark", g.name));
        boolean drawn = p.state >= 2;
        boolean won = p.state == 3;
        // a period on sale shows the previous period's winner (上期获得者) in the same fields
        Store.Period last = null;
        for (Store.Period x : st.periodsOf(g.goodsID)) if (x.period == p.period - 1 && x.state == 3) last = x;
        Store.Period r = won ? p : p.state == 1 ? last : null;
        Store.Buy wb = r != null ? api.winnerBuy(r) : new Store.Buy();
        // goodsState 2: the goods is on sale (the detail screen shows the period with its buy bar);
        // any other state shows it as no longer sold
        Map<String, Object> info = m("goodsName", g.name, "goodsPic", g.pic, "goodsState", g.onSale ? 2 : 1,
                "goodsTag", g.goodsTag, "goodsType", 0, "userName", r != null ? api.userName(r.winnerID) : "",
                "userPhoto", r != null ? api.userPhoto(r.winnerID) : "", "baraTtachName", g.altName, "codeID", p.codeID,
                "codeGoodsID", g.goodsID, "goodsAltName", g.altName, "codePrice", (double) p.quantity,
                "codeQuantity", p.quantity, "codeSales", p.sales, "codePeriod", p.period, "codeState", p.state,
                "codeType", g.codeType, "codeAutoRTime", drawn ? Store.fmtMs(p.revealTime) : "",
                "codeRNO", r != null ? r.rno : 0, "seconds", p.state == 2 ? (int) Math.max(0, (p.revealTime - st.now() + 999) / 1000) : 0,
                "codeRBuyTime", r != null ? Store.fmtMs(wb.time) : "", "codeRIpAddr", r != null ? wb.ipAddr : "",
                "userWeb", r != null ? web(r.winnerID) : "", "codeRUserBuyCount", r != null ? r.winnerBuyCount : 0,
                "codeLimitBuy", g.limitBuy, "codeRTime", r != null ? Store.fmtMs(r.revealTime) : "");
        int topics = 0, replies = 0;
        for (Store.Post post : st.posts) {
            Store.Period pp = st.period(post.codeID);
            if (pp != null && pp.goodsID == g.goodsID) {
                topics++;
                replies += post.replies.size();
            }
        }
        List<Object> winnerCodes = new ArrayList<Object>();
        if (won) {
            for (Store.Buy b : p.buys) {
                if (b.userID == p.winnerID) winnerCodes.add(m("buyTime", Store.fmtMs(b.time), "rnoNum", Api.codes(b)));
            }
        }
        return ok("Rows1", pics, "Rows2", info, "Rows3", m("Reply", replies, "Topic", topics), "Rows4", winnerCodes,
                "raffState", 0, "raffMillTime", Store.fmt(p.startTime));
    }
}
