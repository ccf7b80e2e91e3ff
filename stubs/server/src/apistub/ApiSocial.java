/*
 * Stand-in for the app's API server, written from the app's calls: show-off posts and replies,
 * a user's page, friends and friend requests, system notices and private messages
 * (webTags post/Post, userPage, UserFriend, UserMsg).
 */
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apistub.Api.m;
import static apistub.Api.noUser;
import static apistub.Api.ok;
import static apistub.Api.page;
import static apistub.Api.web;

final class ApiSocial {
    private ApiSocial() {
    }

    static void register(final Api api) {
        final Store st = api.store;

        // ---- posts
        api.on("post", "getPostSinglePageList", r -> {
            List<Store.Post> l = published(st);
            int order = r.i("order", 10);
            if (order == 20) l.sort((a, b) -> Integer.compare(b.hits, a.hits));
            if (order == 30) l.sort((a, b) -> Integer.compare(b.replies.size(), a.replies.size()));
            List<Object> rows = new ArrayList<Object>();
            for (Store.Post p : page(l, r)) rows.add(api.postRow(p));
            return ok("count", l.size(), "Rows", rows);
        });
        api.on("post", "getPageForGoodsPostSingle", r -> {
            List<Store.Post> l = new ArrayList<Store.Post>();
            int replies = 0;
            for (Store.Post p : published(st)) {
                Store.Period period = st.period(p.codeID);
                if (period != null && period.goodsID == r.i("goodsID", 0)) {
                    l.add(p);
                    replies += p.replies.size();
                }
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.Post p : page(l, r)) rows.add(api.postRow(p));
            return ok("postcount", l.size(), "replycount", replies, "Rows", rows);
        });
        api.on("post", "getPostSingleDetail", r -> {
            Store.Post p = post(st, r.i("postID", 0));
            if (p == null) return m("code", 1);
            Store.Period period = st.period(p.codeID);
            Store.Goods g = api.goods(period);
            return ok("Rows", m("codeID", p.codeID, "postTitle", p.title, "postContent", p.content, "postPoint", 0,
                    "postAllPic", p.pics, "postReplyCount", p.replies.size(), "codeType", g.codeType, "postHits", p.hits,
                    "codeRTime", Store.fmtMs(period.revealTime), "codeRNO", period.rno, "codeRUserBuyCount", period.winnerBuyCount,
                    "codePrice", (double) period.quantity, "codeGoodsPic", g.pic, "postTime", Store.fmt(p.time),
                    "codePeriod", period.period, "codeGoodsSName", g.sname, "userName", api.userName(p.userID),
                    "userPhoto", api.userPhoto(p.userID), "userWeb", web(p.userID), "codeGoodsID", g.goodsID,
                    "newCodePeriod", st.currentPeriod(g.goodsID).period));
        });
        api.on("post", "getPostReplyGetByID", r -> {
            Store.Post p = post(st, r.i("postID", 0));
            if (p == null) return m("code", 1);
            List<Object> rows = new ArrayList<Object>();
            for (Store.Reply x : page(p.replies, r)) {
                rows.add(m("replyID", x.replyID, "replyTime", Store.fmt(x.time), "replyContent", x.content,
                        "replyRefContent", "", "replyCount", 0, "replyRefUserName", "", "userName", api.userName(x.userID),
                        "userPhoto", api.userPhoto(x.userID), "userWeb", web(x.userID)));
            }
            return ok("Rows", rows);
        });
        api.on("post", "insertPostReply", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.Post p = post(st, r.i("postid", r.i("postID", 0)));
            String text = r.text("originalContent").trim();
            if (p == null || text.isEmpty()) return m("code", 1, "tips", "回复失败");
            Store.Reply x = st.addReply(p, u, text);
            return ok("hasContent", "1", "replyContent", x.content, "replyTime", Store.fmt(x.time), "replyUserName", u.userName,
                    "tips", "回复成功", "userPhoto", api.userPhoto(u.userID), "userWeb", web(u.userID));
        });
        api.on("post", "insertPostHits", r -> {
            Store.Post p = post(st, r.i("postid", r.i("postID", 0)));
            if (p == null) return m("code", 1);
            p.hits++;
            return ok();
        });
        api.on("Post", "getMemberCenterAllPostPageLists", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            List<Object> all = new ArrayList<Object>();
            int posted = 0, unposted = 0;
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Store.Order o = st.orders.get(i);
                if (o.userID != u.userID) continue;
                Store.Period period = st.period(o.codeID);
                Store.Goods g = api.goods(period);
                Store.Post p = null;
                for (Store.Post x : st.posts) if (x.codeID == o.codeID) p = x;
                if (p == null) unposted++;
                else posted++;
                all.add(m("codeID", period.codeID, "codePeriod", period.period, "codeRNO", period.rno,
                        "codeRTime", Store.fmtMs(period.revealTime), "coderUserBuyCount", period.winnerBuyCount,
                        "goodsPic", g.pic, "goodsSName", g.sname, "postAllPic", p == null ? "" : p.pics,
                        "postContent", p == null ? "" : p.content, "postID", p == null ? 0 : p.postID,
                        "postPic", p == null ? "" : Api.firstPic(p.pics), "postState", p == null ? 0 : 2,
                        "postStateText", p == null ? "未晒单" : "0", "postTime", p == null ? "" : Store.fmt(p.time),
                        "postTitle", p == null ? "" : p.title));
            }
            return ok("msg", "", "postCount", posted, "unPostCount", unposted, "totalCount", all.size(), "Rows", page(all, r));
        });
        api.on("Post", "getPostSingleDetailDraft", r -> {
            if (api.user(r) == null) return noUser();
            Store.Post p = null;
            for (Store.Post x : st.posts) if (x.codeID == r.i("codeID", 0)) p = x;
            if (p == null) return m("code", 1, "codeID", r.i("codeID", 0));
            return ok("picAll", p.pics, "codeID", p.codeID, "title", p.title, "content", p.content);
        });
        api.on("Post", "insertPostSingle", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.Period period = st.period(r.i("codeID", 0));
            if (period == null || period.state != 3 || period.winnerID != u.userID) return m("code", 9, "msg", "只能晒自己获得的商品");
            if (r.text("content").length() > 800) return m("code", 4);
            for (Store.Post x : st.posts) if (x.codeID == period.codeID) return m("code", 2, "postID", x.postID);
            Store.Post p = st.addPost(u, period.codeID, r.text("title"), r.text("content"), r.s("picAll"));
            return ok("postID", p.postID);
        });
        api.on("Post", "updatePostSingle", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.Post p = post(st, r.i("postID", 0));
            if (p == null || p.userID != u.userID) return m("code", 1);
            if (r.text("content").length() > 800) return m("code", 4);
            p.title = r.text("title");
            p.content = r.text("content");
            p.pics = r.s("picAll");
            return ok("postID", p.postID);
        });

        // ---- a user's page: 0 buys, 1 won goods, 2 posts
        api.on("userPage", "getUserPageBuyRafPosts", r -> {
            Store.User u = st.userByWeb(r.s("userWeb"));
            if (u == null) return m("code", 1);
            List<Object> all = new ArrayList<Object>();
            int type = r.i("type", 0);
            if (type == 2) {
                for (Store.Post p : published(st)) if (p.userID == u.userID) all.add(api.postRow(p));
            } else if (type == 1) {
                for (Store.Period p : api.revealed()) if (p.winnerID == u.userID) all.add(api.goodsRow(p));
            } else {
                for (Store.Period p : ApiMember.boughtPeriods(st, u)) {
                    Map<String, Object> row = api.goodsRow(p);
                    row.put("codeUserSum", st.countBought(p, u.userID));
                    all.add(row);
                }
            }
            return ok("count", all.size(), "msg", "", "Rows", page(all, r));
        });

        // ---- friends
        api.on("UserFriend", "getMemberCenterForFriendsPageList", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            String key = r.text("keyWords").trim();
            List<Object> all = new ArrayList<Object>();
            for (int id : u.friends) {
                Store.User f = st.user(id);
                if (key.isEmpty() || f.userName.contains(key)) all.add(friend(api, f, 0, 0));
            }
            return ok("count", all.size(), "Rows", page(all, r));
        });
        api.on("UserFriend", "getMemberCenterForFriendsApplyPageList", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            List<Object> all = new ArrayList<Object>();
            for (Store.Apply a : st.appliesTo(u.userID)) all.add(friend(api, st.user(a.fromID), a.applyID, a.time));
            return ok("count", all.size(), "Rows", page(all, r));
        });
        Api.Handler search = r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            String key = r.text("keyWords").trim();
            List<Store.User> l = new ArrayList<Store.User>();
            for (Store.User f : st.users.values()) {
                if (f != u && !u.friends.contains(f.userID) && (key.isEmpty() || f.userName.contains(key) || f.mobile.equals(key))) l.add(f);
            }
            if ("getMemberCenterForSearchFriendsHot".equals(r.s("action"))) l.sort((a, b) -> Integer.compare(b.experience, a.experience));
            List<Object> all = new ArrayList<Object>();
            for (Store.User f : l) all.add(friend(api, f, 0, 0));
            if (r.has("quanlity")) all = all.subList(0, Math.min(all.size(), r.i("quanlity", 10)));
            return ok("count", all.size(), "Rows", page(all, r));
        };
        api.on("UserFriend", "getMemberCenterForSearchFriends", search);
        api.on("UserFriend", "getMemberCenterForSearchFriendsDefault", search);
        api.on("UserFriend", "getMemberCenterForSearchFriendsHot", search);
        api.on("UserMsg", "insertUserFriendApply", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.User to = st.user(r.i("userID", 0));
            if (to == null || to == u) return m("code", 1);
            // state: 1 request sent, -2 already friends (the app's tips_user_was_friend)
            if (u.friends.contains(to.userID)) return ok("state", -2);
            st.apply(u.userID, to.userID);
            return ok("state", 1);
        });
        Api.Handler answerApply = r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.Apply a = null;
            for (Store.Apply x : st.applies) if (x.applyID == r.i("applyID", -1) && x.toID == u.userID) a = x;
            if (a == null) return m("code", 1, "state", 0);
            st.applies.remove(a);
            if ("checkUserFriendApply".equals(r.s("action"))) {
                u.friends.add(a.fromID);
                st.user(a.fromID).friends.add(u.userID);
            }
            return ok("state", 1);
        };
        api.on("UserFriend", "checkUserFriendApply", answerApply);
        api.on("UserFriend", "deleteUserFriendApply", answerApply);
        api.on("UserFriend", "deleteUserFriendAppLyAll", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            st.applies.removeAll(st.appliesTo(u.userID));
            return ok();
        });
        api.on("UserFriend", "deleteUserFriendLink", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            int id = r.i("friendID", 0);
            u.friends.remove(id);
            if (st.user(id) != null) st.user(id).friends.remove(u.userID);
            return ok();
        });

        // ---- messages
        api.on("UserMsg", "getUserMessageCount", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            int sys = 0, priv = 0;
            for (Store.SysMsg s : st.sysMsgs) if (s.toID == u.userID && !s.read) sys++;
            for (Store.PrivMsg p : st.messagesTo(u.userID)) if (!p.read) priv++;
            boolean social = r.i("isFirendAndMsg", 1) == 1;
            return ok("sysMsgCount", sys, "userRaffleNewCount", ApiMember.newWins(st, u, r.i("orderNo", 0)),
                    "friendCount", social ? st.appliesTo(u.userID).size() : 0, "privMsgCount", social ? priv : 0);
        });
        api.on("UserMsg", "getMemberCenterForUserMessageList", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            boolean all = r.i("isAll", 1) == 1;
            List<Store.SysMsg> l = new ArrayList<Store.SysMsg>();
            for (Store.SysMsg s : st.sysMsgs) if (s.toID == u.userID && (all || !s.read)) l.add(s);
            List<Object> rows = new ArrayList<Object>();
            for (Store.SysMsg s : page(l, r)) {
                rows.add(m("msgID", s.msgID, "msgContent", s.content, "msgTime", Store.fmt(s.time), "msgRead", s.read ? 1 : 0,
                        "totalRows", l.size(), "messageType", s.type, "image", "", "title", s.title, "url", s.url));
                if (all) s.read = true;
            }
            return ok("count", l.size(), "Rows", rows);
        });
        api.on("UserMsg", "getUserPrivMsgList", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Map<Integer, List<Store.PrivMsg>> threads = new LinkedHashMap<Integer, List<Store.PrivMsg>>();
            for (int i = st.privMsgs.size() - 1; i >= 0; i--) {
                Store.PrivMsg p = st.privMsgs.get(i);
                int other = p.fromID == u.userID ? p.toID : p.toID == u.userID ? p.fromID : 0;
                if (other == 0) continue;
                if (!threads.containsKey(other)) threads.put(other, new ArrayList<Store.PrivMsg>());
                threads.get(other).add(p);
            }
            List<Object> all = new ArrayList<Object>();
            for (Map.Entry<Integer, List<Store.PrivMsg>> e : threads.entrySet()) {
                Store.PrivMsg last = e.getValue().get(0);
                int unread = 0;
                for (Store.PrivMsg p : e.getValue()) if (p.toID == u.userID && !p.read) unread++;
                all.add(privRow(api, u, e.getKey(), last, e.getValue().size(), unread, false));
            }
            return ok("count", all.size(), "Rows", page(all, r));
        });
        api.on("UserMsg", "getUserPrivMsgDetailList", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            int other = r.i("sendUserID", 0);
            List<Store.PrivMsg> l = new ArrayList<Store.PrivMsg>();
            for (int i = st.privMsgs.size() - 1; i >= 0; i--) {
                Store.PrivMsg p = st.privMsgs.get(i);
                if (p.fromID == u.userID && p.toID == other || p.fromID == other && p.toID == u.userID) l.add(p);
            }
            List<Object> rows = new ArrayList<Object>();
            for (Store.PrivMsg p : page(l, r)) {
                rows.add(privRow(api, u, other, p, 1, p.read || p.toID != u.userID ? 0 : 1, true));
                if (p.toID == u.userID) p.read = true;
            }
            return ok("count", l.size(), "Rows", rows);
        });
        api.on("UserMsg", "checkUserPrivMsgSend", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            // state: 1 may send, -1 not a friend (the chat shows its add-friend banner)
            return ok("state", u.friends.contains(r.i("inceptUserID", 0)) ? 1 : -1);
        });
        api.on("UserMsg", "insertUserPrivMsg", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            int to = r.i("inceptUserID", 0);
            String text = r.text("content");
            if (st.user(to) == null || text.trim().isEmpty()) return m("code", 1);
            if (text.length() > 150) return m("code", 5);
            // state: 1 sent, -1 only friends can chat
            if (!u.friends.contains(to)) return ok("state", -1);
            st.sendPrivate(u.userID, to, text);
            return ok("state", 1);
        });
        api.on("UserMsg", "deleteUserMessageAll", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            st.sysMsgs.removeIf(s -> s.toID == u.userID);
            return ok();
        });
        api.on("UserMsg", "deleteAllMsgAndReturnOrderNO", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            st.sysMsgs.removeIf(s -> s.toID == u.userID);
            st.privMsgs.removeIf(p -> p.toID == u.userID || p.fromID == u.userID);
            st.applies.removeIf(a -> a.toID == u.userID);
            return ok("oderNo", ApiMember.lastOrderNo(st, u));
        });
        api.on("UserMsg", "deleteUserPrivMsgHead", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            int other = r.i("senderUserID", 0);
            st.privMsgs.removeIf(p -> p.fromID == u.userID && p.toID == other || p.fromID == other && p.toID == u.userID);
            return ok();
        });
    }

    static List<Store.Post> published(Store st) {
        List<Store.Post> l = new ArrayList<Store.Post>();
        for (Store.Post p : st.posts) if (p.state == 1) l.add(p);
        return l;
    }

    static Store.Post post(Store st, int id) {
        for (Store.Post p : st.posts) if (p.postID == id) return p;
        return null;
    }

    static Map<String, Object> friend(Api api, Store.User f, int applyID, long applyTime) {
        return m("userID", f.userID, "userName", f.userName, "userPhoto", api.userPhoto(f.userID), "userWeb", web(f.userID),
                "userBirthAreaName", api.store.areaName(f.birthArea), "applyID", applyID,
                "applyTime", applyTime == 0 ? "" : Store.fmt(applyTime));
    }

    /** object.PrivateMessage; a message the signed-in user sent carries the "[my]" mark and the user's own id. */
    static Map<String, Object> privRow(Api api, Store.User me, int other, Store.PrivMsg p, int count, int unread,
            boolean detail) {
        Store.User o = api.store.user(other);
        boolean mine = p.fromID == me.userID;
        return m("userName", o == null ? "" : o.userName, "userMobile", "", "userEmail", "", "userPhoto", api.userPhoto(other),
                "userWeb", web(other), "senderUserID", mine && detail ? me.userID : other,
                "msgContents", (mine ? "[my]" : "") + p.content, "sendTime", Store.fmt(p.time), "msgNum", count,
                "unReadNum", unread, "sendState", 2, "warningState", 0, "showTimeState", 1, "customTime", Store.fmt(p.time));
    }
}
