/*
 * Stand-in for the app's API server, written from the app's calls: start-up checks, sign-in and
 * registration, the account, addresses, records and won goods, the cart and payment, recharge,
 * uploads and error reports (webTags Update, Register, Member/member, shopCart/ShopCart,
 * Huodong, OnError, UpLoad, UploadPhoto, UpLoadAttr, LogRecordAPP).
 * Passwords and sign-in strings arrive encrypted; they are kept and compared exactly as sent.
 */
package apistub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static apistub.Api.m;
import static apistub.Api.noUser;
import static apistub.Api.ok;
import static apistub.Api.page;
import static apistub.Api.web;

final class ApiMember {
    private ApiMember() {
    }

    static void register(final Api api) {
        final Store st = api.store;

        // ---- start-up
        api.on("Update", "check", r -> ok("stime", st.now(), "time", st.now() / 1000));
        api.on("Update", "update", r -> {
            int app = r.i("appCode", 1);
            int version = st.updateVersion > 0 ? st.updateVersion : app;
            return ok("version", version, "minVersion", st.updateMinVersion > 0 ? st.updateMinVersion : Math.min(app, version),
                    "versionName", "1." + version, "description", version > app ? "新版本：修复问题，提升体验" : "已是最新版本",
                    "flag", st.updateFlag, "url", st.updateUrl);
        });

        // ---- sign-in, registration, passwords
        api.on("Register", "sendSMS", r -> {
            String mobile = r.s("mobile");
            if (mobile.isEmpty()) return m("code", 1, "state", 1);
            if (st.userByMobile(mobile) != null) return ok("state", 3, "str", "");
            st.newSmsCode(mobile);
            return ok("state", 0, "str", "");
        });
        Api.Handler checkSn = r -> {
            String mobile = r.has("mobile") ? r.s("mobile") : r.s("email");
            String code = st.smsCode(mobile);
            if (code == null || !code.equals(r.s("sn").trim())) return m("code", 1, "str", "");
            st.lastVerifiedMobile = mobile;
            // the key the app encrypts with the password: the mobile itself, so that a later
            // Register/userLogin (AES("mobile password")) matches the registration string
            return ok("str", mobile, "key", mobile);
        };
        api.on("Register", "mobileRegsn", checkSn);
        api.on("Register", "emailRegsn", checkSn);
        api.on("Register", "sendFindSMS", r -> {
            String mobile = r.s("mobile");
            if (st.userByMobile(mobile) == null) return m("code", 1, "str", "该号码未注册");
            st.newSmsCode(mobile);
            return ok("str", mobile, "state", 0);
        });
        api.on("Register", "sendEmailSMS", r -> {
            String email = r.s("email");
            for (Store.User u : st.users.values()) {
                if (email.equalsIgnoreCase(u.email)) {
                    st.newSmsCode(email);
                    return ok("str", email);
                }
            }
            return m("code", 1, "str", "该邮箱未注册");
        });
        api.on("Register", "userRegsiter", r -> {
            String cipher = r.s("regStr");
            if (cipher.isEmpty()) return m("code", 1);
            for (Store.User u : st.users.values()) if (cipher.equals(u.loginCipher)) return m("code", 2, "msg", "已注册");
            String mobile = st.lastVerifiedMobile;
            if (!mobile.isEmpty() && st.userByMobile(mobile) != null) return m("code", 2, "msg", "已注册");
            Store.User u = st.addUser(mobile.isEmpty() ? "新用户" : mobile.substring(0, Math.min(3, mobile.length())) + "****"
                    + mobile.substring(Math.max(0, mobile.length() - 4)), mobile, cipher, 0);
            st.lastVerifiedMobile = "";
            return signedIn(u);
        });
        api.on("Register", "userLogin", r -> {
            String cipher = r.s("loginStr");
            for (Store.User u : st.users.values()) {
                if (!cipher.isEmpty() && cipher.equals(u.loginCipher)) return signedIn(u);
            }
            return m("code", 1, "state", -1, "msg", "用户名或密码错误");
        });
        api.on("Register", "userLoginOut", r -> {
            Store.User u = api.user(r);
            if (u != null) u.token = st.newToken(u.userID);
            return ok();
        });
        api.on("Register", "setUserPwd", r -> {
            Store.User u = st.userByMobile(st.lastVerifiedMobile);
            if (u == null || r.s("resetStr").isEmpty()) return m("code", 1);
            u.passwordChanges.add(r.s("resetStr"));
            return ok();
        });
        api.on("Member", "updateUserPwd", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            if (r.s("pwdStr").isEmpty()) return m("code", 1);
            u.passwordChanges.add(r.s("pwdStr"));
            return ok();
        });
        // QQ and WeChat sign-in: an openid is bound to a user, or gets a key for binding
        for (final String kind : new String[]{"QQ", "WeiXin"}) {
            api.on("Register", "check" + kind + "userRegsiter", r -> {
                String openid = kind + ":" + (r.has("unionid") ? r.s("unionid") : r.has("unionID") ? r.s("unionID") : r.s("openid"));
                Integer id = st.socialBindings.get(openid);
                if (id != null) return signedIn(st.user(id));
                String key = "key-" + Integer.toHexString(openid.hashCode());
                st.socialKeys.put(key, openid);
                return m("code", 1, "state", 1, "key", key);
            });
            api.on("Register", "register" + kind + "userInfo", r -> {
                String openid = st.socialKeys.get(r.s("key"));
                if (openid == null) return m("code", 1, "state", 1);
                st.socialMobiles.put(r.s("key"), r.s("account"));
                // code 4: the mobile has an account (bind with its password); 0: code sent, a new account
                if (st.userByMobile(r.s("account")) != null) return m("code", 4, "state", 1, "key", r.s("key"));
                st.newSmsCode(r.s("account"));
                return ok("key", r.s("key"), "state", 0);
            });
            api.on("Register", "bind" + kind + "userAccount", r -> {
                String openid = st.socialKeys.get(r.s("key"));
                Store.User u = openid == null ? null : st.userByMobile(st.socialMobiles.get(r.s("key")));
                if (u == null) return m("code", 1, "state", -1);
                if (u.loginLockUntil > st.now()) return m("code", 3);
                if (r.s("pwd").isEmpty() || !r.s("pwd").equals(u.loginCipher)) {
                    // three wrong passwords in a row lock the account for 5 minutes (code 3)
                    if (++u.loginErrors < 3) return m("code", 1, "state", -1);
                    u.loginErrors = 0;
                    u.loginLockUntil = st.now() + 5 * 60 * 1000L;
                    return m("code", 3);
                }
                u.loginErrors = 0;
                st.socialBindings.put(openid, u.userID);
                return signedIn(u);
            });
            Api.Handler byMobile = r -> {
                String openid = st.socialKeys.get(r.s("registerKey"));
                String mobile = r.s("mobileRegsnKey");
                if (openid == null || mobile.isEmpty()) return m("code", 1);
                Store.User u = st.userByMobile(mobile);
                if (u == null) u = st.addUser(kind + "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), mobile, r.s("pwd"), 0);
                st.socialBindings.put(openid, u.userID);
                return signedIn(u);
            };
            api.on("Register", "check" + kind + "userByMobile", byMobile);
            api.on("Register", "check" + kind + "userByMobiles", byMobile);
            api.on("Register", "bind" + kind + "userInfo", r -> {
                String openid = st.socialKeys.get(r.s("key"));
                if (openid == null) return m("code", 1);
                Store.User u = st.addUser(kind + "用户", "", null, 0);
                st.socialBindings.put(openid, u.userID);
                return signedIn(u);
            });
        }

        // ---- account
        api.on("Member", "getUserLoginInfo", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            return personal(api, u, null);
        });
        api.on("userPage", "getUserInfo", r -> {
            Store.User u = st.userByWeb(r.s("userWeb"));
            if (u == null) return m("code", 1);
            return personal(api, u, api.user(r));
        });
        api.on("Member", "getMemberCenterUserInfo", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            return ok("userName", u.userName, "userSex", u.sex, "userBirthDay", u.birthday, "userQQ", u.qq,
                    "userLiveArea", u.liveArea, "userLiveAreaName", st.areaName(u.liveArea), "userBirthArea", u.birthArea,
                    "userBirthAreaName", st.areaName(u.birthArea), "userSignature", u.sign, "userBirthUpdateTime", "",
                    "userMobile", u.mobile, "userEmail", u.email, "userBindType", String.valueOf(u.bindType));
        });
        api.on("Member", "updateUserTo", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            if (r.has("userName")) u.userName = r.text("userName");
            if (r.params.containsKey("userSign")) u.sign = r.text("userSign");
            if (r.has("userBirthArea")) u.birthArea = r.i("userBirthArea", u.birthArea);
            if (r.has("userLiveArea")) u.liveArea = r.i("userLiveArea", u.liveArea);
            if (r.has("userBirthDay")) u.birthday = r.s("userBirthDay");
            if (r.params.containsKey("userQQ")) u.qq = r.s("userQQ");
            if (r.has("userSex")) u.sex = r.i("userSex", u.sex);
            return ok();
        });
        api.on("Member", "getChildAreaByID", r -> {
            List<Object> rows = new ArrayList<Object>();
            int pid = r.i("areaID", 0);
            if (pid == 1) pid = 0; // the app asks for the provinces as the children of area 1 (the country)
            for (Store.Area a : st.areas) {
                if (a.areaPID == pid) {
                    rows.add(m("areaID", a.areaID, "areaName", a.areaName, "areaPID", a.areaPID, "areaRank", rank(st, a),
                            "areaZip", a.areaZip));
                }
            }
            // code 1: the area has no children (the app then ends the pick one level higher)
            return rows.isEmpty() ? m("code", 1, "Rows", rows) : ok("Rows", rows);
        });
        api.on("Member", "verifySMS", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.User other = st.userByMobile(r.s("mobile"));
            if (other != null && other != u) return m("code", 3);
            st.newSmsCode(r.s("mobile"));
            return ok();
        });
        api.on("Member", "verifyorgMobileSn", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            String code = st.smsCode(r.s("mobile"));
            if (code == null || !r.s("mobile").equals(u.mobile)) return m("code", 1);
            if (!code.equals(r.s("sn").trim())) return m("code", 2);
            return ok("key", "org-" + u.userID);
        });
        api.on("Member", "verifyMobileSn", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            String code = st.smsCode(r.s("mobile"));
            if (code == null) return m("code", 1);
            if (!code.equals(r.s("sn").trim())) return m("code", 2);
            Store.User other = st.userByMobile(r.s("mobile"));
            if (other != null && other != u) return m("code", 1, "msg", "该号码已被绑定");
            // changing a bound number needs the key that Member/verifyorgMobileSn gave for the old one
            if (!u.mobile.isEmpty() && !("org-" + u.userID).equals(r.s("key"))) return m("code", 1);
            u.mobile = r.s("mobile");
            return ok();
        });

        // ---- addresses
        api.on("Member", "getUserContactListByID", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            List<Object> rows = new ArrayList<Object>();
            for (Store.Address a : u.addresses) rows.add(address(st, a));
            return ok("Rows", rows);
        });
        Api.Handler saveAddress = r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.Address a = null;
            for (Store.Address x : u.addresses) if (x.contactID == r.i("contactID", -1)) a = x;
            boolean added = a == null;
            if (a == null) a = st.addAddress(u);
            a.areaID = r.i("areaID", a.areaID);
            a.areaDID = r.i("areaDID", a.areaDID);
            a.isDefault = r.i("isDefault", a.isDefault);
            a.name = r.text("userName");
            a.address = r.text("address");
            a.zip = r.s("zip");
            a.tel = r.s("tel");
            a.mobile = r.s("mobile");
            if (a.isDefault == 1 || u.addresses.size() == 1) {
                for (Store.Address x : u.addresses) x.isDefault = x == a ? 1 : 0;
            }
            // SaveCallback: a state above 1 is the new address's contactID, 0 an update
            return ok("state", added ? a.contactID : 0, "contactID", a.contactID);
        };
        api.on("Member", "addNewUserContact", saveAddress);
        api.on("Member", "updateUserContact", saveAddress);
        api.on("Member", "deleteUserContact", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            for (Store.Address a : new ArrayList<Store.Address>(u.addresses)) if (a.contactID == r.i("contactID", -1)) u.addresses.remove(a);
            return ok();
        });

        // ---- records and won goods
        api.on("Member", "getMemberCenterBuyLists", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            int state = r.i("state", -1);
            List<Object> all = new ArrayList<Object>();
            for (Store.Period p : boughtPeriods(st, u)) {
                if (state == 1 && p.state == 3 || state == 3 && p.state != 3) continue;
                Store.Goods g = api.goods(p);
                all.add(m("buyNum", st.countBought(p, u.userID), "codeID", p.codeID, "codeLimitBuy", g.limitBuy,
                        "codePeriod", p.period, "codePrice", p.quantity, "codeQuantity", p.quantity,
                        "codeRTime", p.state == 3 ? Store.fmtMs(p.revealTime) : "", "codeSales", p.sales, "codeState", p.state,
                        "codeType", g.codeType, "goodsID", g.goodsID, "goodsPic", g.pic, "goodsSName", g.sname,
                        "rowID", p.codeID, "userName", p.state == 3 ? api.userName(p.winnerID) : "",
                        "userWeb", p.state == 3 ? web(p.winnerID) : ""));
            }
            return ok("msg", "", "Count", all.size(), "Rows", page(all, r));
        });
        api.on("Member", "getMemberCenterUserBuyDetail", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.Period p = st.period(r.i("codeID", 0));
            if (p == null) return m("code", 1);
            Store.Goods g = api.goods(p);
            Store.Period now = st.currentPeriod(g.goodsID);
            List<Object> rows2 = new ArrayList<Object>();
            int total = 0;
            for (Store.Buy b : p.buys) {
                if (b.userID != u.userID) continue;
                total += b.num;
                rows2.add(m("RNOs", Api.codes(b), "buyID", b.buyID, "buyNum", b.num, "buyTime", Store.fmtMs(b.time)));
            }
            return ok("totalCount", total, "Rows1", m("goodsID", g.goodsID, "codeID", p.codeID, "codeIDing", now.codeID,
                    "codePeriod", p.period, "codePerioding", now.period, "codeState", p.state, "codeSales", p.sales,
                    "codeQuantity", p.quantity, "codeLimitBuy", g.limitBuy, "codeRNO", p.state == 3 ? p.rno : 0,
                    "codeRTime", p.state == 3 ? Store.fmtMs(p.revealTime) : "", "codeType", g.codeType, "goodsPic", g.pic,
                    "goodsName", g.name, "userName", p.state == 3 ? api.userName(p.winnerID) : ""), "Rows2", rows2);
        });
        Api.Handler won = r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            List<Object> all = new ArrayList<Object>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Store.Order o = st.orders.get(i);
                if (o.userID == u.userID) all.add(wonRow(api, o));
            }
            return ok("msg", "", "Count", all.size(), "Rows", page(all, r));
        };
        api.on("Member", "getMemberCenterUserRaffleLists", won);
        api.on("Member", "getMemberCenterUserRaffleList", won);
        api.on("Member", "getMemberCenterUserRaffleCount", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            return consume(0, newWins(st, u, r.i("orderNo", 0)), new ArrayList<Object>());
        });
        api.on("UserPage", "getUserMemberOrderNo", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            return ok("oderNo", lastOrderNo(st, u));
        });
        api.on("Member", "getOrderPaperAndAttr", r -> {
            Store.Order o = order(st, api.user(r), r.i("orderNO", 0));
            if (o == null) return m("code", 1);
            Store.Goods g = api.goods(st.period(o.codeID));
            List<Object> attrs = new ArrayList<Object>();
            for (com.google.gson.JsonObject a : g.attrs) {
                boolean chosen = ("," + o.specIDs + ",").contains("," + a.get("sortID").getAsString() + ",");
                attrs.add(m("sortID", a.get("sortID").getAsInt(), "sortName", a.get("sortName").getAsString(),
                        "sortPID", a.get("sortPID").getAsInt(), "sortPname", a.get("sortPname").getAsString(),
                        "isSelectSort", chosen ? 1 : 0));
            }
            return ok("Rows", attrs, "Rows1", papers(g, o.idents), "failReson", "", "deltaNumber", o.deltaNumber,
                    "shipRemark", o.shipRemark, "orderState", o.state, "IdentidyState", 0);
        });
        api.on("Member", "getOrderAddressPaper", r -> {
            // the papers last given with this address, for the app to fill in again
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.Order last = null;
            for (Store.Order o : st.orders) if (o.userID == u.userID && o.contactID == r.i("contactID", -1) && !o.idents.isEmpty()) last = o;
            List<Object> rows = new ArrayList<Object>();
            if (last != null) {
                for (Map.Entry<Integer, String> e : last.idents.entrySet()) {
                    rows.add(m("isortID", e.getKey(), "identityContent", e.getValue(), "checkState", 0));
                }
            }
            return ok("Rows", rows);
        });
        api.on("Member", "updateOrderShipInfoTran", r -> {
            Store.Order o = order(st, api.user(r), r.i(r.has("orderNO") ? "orderNO" : "orderno", 0));
            if (o == null) return m("code", 1, "state", 0);
            if (o.state != 1) return m("code", 2, "state", 0, "msg", "订单已确认");
            o.contactID = r.i("contactID", 0);
            o.shipTime = r.text("shipTime");
            o.shipRemark = r.text("shipRemark");
            o.specIDs = r.text("orderSpecIDStr");
            o.deltaNumber = r.text("deltaNumber");
            String[] ids = r.text("identSortIDStr").split(","), contents = r.text("identContentStr").split(",");
            for (int i = 0; i < ids.length && i < contents.length; i++) {
                if (!ids[i].trim().isEmpty()) o.idents.put(Integer.parseInt(ids[i].trim()), contents[i]);
            }
            o.state = 2;
            o.steps.add(new String[]{Store.fmt(st.now()), "确认收货地址"});
            return ok("state", 1); // OrderConfirmCallback: code 0 and state 1 is a submitted order
        });
        api.on("Member", "updateOrderPaper", r -> {
            Store.Order o = order(st, api.user(r), r.i("orderNO", 0));
            if (o == null) return m("code", 1);
            o.papers = r.text("paperIDs") + "=" + r.text("paperContents");
            return ok();
        });
        api.on("Member", "updateOrderForEndTran", r -> {
            Store.Order o = order(st, api.user(r), r.i("orderno", 0));
            if (o == null || o.state != 3) return m("code", 1); // only a shipped order can be received
            o.state = 10;
            o.steps.add(new String[]{Store.fmt(st.now()), "确认收货"});
            return ok();
        });
        api.on("Member", "getOrderDoStepListByNO", r -> {
            Store.Order o = order(st, api.user(r), r.i("orderno", 0));
            if (o == null) return m("code", 1);
            List<Object> steps = new ArrayList<Object>();
            for (int i = 0; i < o.steps.size(); i++) {
                steps.add(m("stepID", i + 1, "stepTime", o.steps.get(i)[0], "stepExecutant", "系统", "stepDescription", o.steps.get(i)[1]));
            }
            Store.Address a = null;
            for (Store.Address x : st.user(o.userID).addresses) if (x.contactID == o.contactID) a = x;
            List<Object> delivery = new ArrayList<Object>(), spans = new ArrayList<Object>();
            if (!o.expressNo.isEmpty()) {
                delivery.add(m("typeName", o.expressName, "dyNO", o.expressNo, "deliveryMobile", "400-000-0000", "dySendTime", o.expressTime));
            }
            for (int i = o.steps.size() - 1; i >= 0; i--) {
                String[] step = o.steps.get(i);
                spans.add(m("stepID", i + 1, "spanTime", 0, "stepTime", step[0], "stepExecutant", "系统", "stepDescription", step[1],
                        "ac_time", step[0], "ac_address", "", "ac_remark", step[1]));
            }
            return ok("state", o.state, "Rows1", steps, "Rows2", m("orderAddress", a == null ? "" : st.areaName(a.areaDID > 0 ? a.areaDID : a.areaID) + " " + a.address,
                    "orderBuyer", a == null ? "" : a.name, "orderDelivery", delivery, "orderMobile", a == null ? "" : a.mobile,
                    "orderShipTime", o.shipTime, "orderZip", a == null ? "" : a.zip), "Rows3", new ArrayList<Object>(),
                    "SpanList", spans);
        });
        api.on("Member", "getMemberCenterUserConsumptions", r -> logs(api, r, 1));
        api.on("Member", "getMemberCenterUserRecharges", r -> logs(api, r, 2));
        api.on("Member", "insertSuggestMessage", r -> {
            st.feedback.add(r.text("title") + "|" + r.text("usertel") + "|" + r.text("content") + "|" + r.text("productModel"));
            return ok();
        });

        // ---- cart and payment
        api.on("shopCart", "getCartListByUserID", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            return cart(api, u);
        });
        api.on("shopCart", "submitCartNum", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            u.cart.clear();
            u.buyNext = r.i("isBuyNext", 0) == 1;
            boolean anySelling = false;
            for (String item : r.s("items").split(",")) {
                String[] kv = item.split("\\|");
                if (kv.length < 2) continue;
                try {
                    Store.Period p = st.period(Integer.parseInt(kv[0].trim()));
                    int n = Integer.parseInt(kv[1].trim());
                    if (p == null || n <= 0) continue;
                    if (p.state != 1 && u.buyNext) p = st.currentPeriod(p.goodsID);
                    Store.Goods g = api.goods(p);
                    if (p.state == 1) {
                        anySelling = true;
                        if (!u.buyNext) n = Math.min(n, p.quantity - p.sales); // with buyNext the rest goes to the next period
                        if (g.limitBuy > 0) n = Math.min(n, g.limitBuy - st.countBought(p, u.userID));
                    }
                    if (n > 0) u.cart.put(p.codeID, n);
                } catch (NumberFormatException ignored) {
                }
            }
            if (!anySelling && !u.cart.isEmpty()) {
                Map<String, Object> res = cart(api, u);
                res.put("code", 1);
                return res;
            }
            return cart(api, u);
        });
        api.on("ShopCart", "getGoodsNextInfo", r -> {
            Store.User u = api.user(r);
            List<Object> rows = new ArrayList<Object>();
            for (String id : r.s("goodsIDs").split(",")) {
                Store.Goods g;
                try {
                    g = st.goods.get(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (g == null) continue;
                Store.Period p = st.currentPeriod(g.goodsID);
                int bought = u == null ? 0 : st.countBought(p, u.userID);
                int can = !g.onSale || p.state != 1 ? -2 : g.limitBuy > 0 ? Math.max(0, Math.min(g.limitBuy - bought, p.quantity - p.sales)) : -1;
                rows.add(m("goodsID", g.goodsID, "codeID", p.codeID, "canBuyNum", can, "codeLimitBuy", g.limitBuy, "buyNum", bought,
                        "codeState", p.state, "codeRemainNum", p.quantity - p.sales, "codeSales", p.sales, "codePeriod", p.period));
            }
            return ok("Rows", rows);
        });
        api.on("member", "getPointsAndBalance", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            return ok("balance", u.balance, "points", u.points);
        });
        api.on("ShopCart", "getPayState", r -> ok("tenpay", 1, "pingan", 0, "unionpay", 1, "wangYin", 1, "newWeiXin", 1,
                "merchantsBank", 1, "weiXin", 1, "weiXinUp", 0, "defaultPay", "tenpay"));
        api.on("ShopCart", "isPayPassWord", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            // per the user's setting: -5 locked (num = minutes left); 0 no password needed (no pay
            // password set, or the amount from points and balance is within the 小额免密 limit, sent
            // as money), with the check number for userBuyWithBalance; 1 ask for the pay password
            if (u.payLockUntil > st.now()) return m("code", -5, "num", (int) ((u.payLockUntil - st.now()) / 60000) + 1);
            int total = 0;
            for (int n : u.cart.values()) total += n;
            double fromPoints = Math.min(r.i("point", 0), u.points) / 100.0;
            double amount = fromPoints + (r.i("isBalance", 0) == 1 ? Math.min(u.balance, Math.max(0, total - fromPoints)) : 0);
            if (u.payPwdCipher != null && (u.freePayMoney <= 0 || amount > u.freePayMoney)) return m("code", 1);
            u.payCheckSN = "SN" + st.now();
            return ok("money", u.payPwdCipher == null ? 0.0 : u.freePayMoney, "str", u.payCheckSN);
        });
        api.on("ShopCart", "checkPayPassWord", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            // compared as sent; five wrong in a row lock paying for 30 minutes (num -4)
            if (u.payPwdCipher != null && !u.payPwdCipher.equals(r.s("payPwd"))) {
                if (++u.payPwdErrors >= 5) {
                    u.payPwdErrors = 0;
                    u.payLockUntil = st.now() + 30 * 60000L;
                    return m("code", 1, "num", -4);
                }
                return m("code", 1, "num", 5 - u.payPwdErrors);
            }
            u.payPwdErrors = 0;
            u.payCheckSN = "SN" + st.now();
            return ok("str", u.payCheckSN);
        });
        api.on("shopCart", "userBuyWithBalance", r -> {
            Store.User u = api.user(r);
            if (u == null) return m("state", 10, "str", "not logged in");
            if (u.cart.isEmpty()) return m("state", 4, "str", "");
            // only with the check number that the last passed pay-password check issued (used once)
            if (u.payCheckSN == null || !u.payCheckSN.equals(r.s("checkSN"))) return m("state", 2, "str", "");
            u.payCheckSN = null;
            Store.Shop s = st.newShop(u);
            s.items.putAll(u.cart);
            s.buyNext = r.i("isBuyNext", u.buyNext ? 1 : 0) == 1;
            if (!st.payShop(s, r.i("integral", 0), r.i("isBalance", 1) == 1)) {
                st.shops.remove(s.shopId);
                return m("state", 3, "str", "余额不足");
            }
            return m("state", 0, "str", s.shopId, "key", s.shopId);
        });
        for (String online : new String[]{"userBuyWithTenpay", "userBuyWithUnionpay", "userBuyWithWangYinJia",
                "userBuyWithWeiXinMore", "userByWithZhaoShang"}) {
            // online payment opens the pay page (or SDK); nothing pays it here, so it stays unpaid
            api.on("shopCart", online, r -> {
                Store.User u = api.user(r);
                if (u == null) return m("state", 10, "str", "not logged in");
                Store.Shop s = st.newShop(u);
                s.money = r.d("money", 0);
                s.recharge = s.money > 0;
                if (!s.recharge) s.items.putAll(u.cart);
                s.buyNext = r.i("isBuyNext", 0) == 1;
                return m("state", 0, "cartId", s.shopId, "key", "K" + s.shopId, "str", s.shopId + ",T" + s.shopId,
                        "type", "", "packageSwift", "", "packageZwx", "", "time", String.valueOf(st.now() / 1000));
            });
        }
        api.on("shopCart", "getShopResult", r -> {
            Store.Shop s = st.shops.get(r.s("shopid"));
            Store.User u = api.user(r);
            if (s == null || u == null || s.userID != u.userID) return m("code", 1, "state", 1);
            if (!s.paid) return ok("state", 1, "data", new ArrayList<Object>(), "faildata", new ArrayList<Object>());
            List<Object> data = new ArrayList<Object>(), fail = new ArrayList<Object>();
            for (Store.Buy b : s.done) {
                Store.Period p = st.period(b.codeID);
                data.add(m("codeID", p.codeID, "goodsName", api.goods(p).name, "codePeriod", p.period, "buyNum", b.num,
                        "buyTime", Store.fmtMs(b.time)));
            }
            for (Map.Entry<Integer, Integer> e : s.failed.entrySet()) {
                Store.Period p = st.period(e.getKey());
                fail.add(m("codeID", p.codeID, "goodsName", api.goods(p).name, "codePeriod", p.period, "buyNum", e.getValue(),
                        "buyTime", ""));
            }
            return ok("state", 0, "data", data, "faildata", fail);
        });
        api.on("ShopCart", "getCardInfoByAccount", r -> {
            if (api.user(r) == null) return noUser();
            Store.Card c = st.cards.get(r.s("cardAccount").trim());
            if (c == null) return m("code", 1, "cardstate", 0, "wasteMoney", 0);
            return ok("cardstate", c.state, "wasteMoney", c.value);
        });
        api.on("ShopCart", "updateCardWasteByUserID", r -> {
            Store.User u = api.user(r);
            if (u == null) return noUser();
            Store.Card c = st.cards.get(r.s("cardAccount").trim());
            // RechargeResultCallback reads state: 1 added, -1 wrong number or password, -2 this
            // user already used it, -3 not usable, -4 used by another user. A card holds the
            // password cipher as a client sent it; one seeded without it takes the first sent.
            if (c == null) return ok("state", -1);
            if (c.state == 2) return ok("state", c.usedBy == u.userID ? -2 : -4);
            if (c.state != 1) return ok("state", -3);
            if (c.pwdCipher != null && !c.pwdCipher.equals(r.s("cardPwd"))) return ok("state", -1);
            c.pwdCipher = r.s("cardPwd");
            c.state = 2;
            c.usedBy = u.userID;
            st.recharge(u, c.value, "充值卡充值");
            return ok("state", 1, "money", (double) c.value);
        });
        api.on("Huodong", "activity", r -> {
            Store.User u = api.user(r);
            return ok("result", u == null ? "nologin" : "ok," + r.s("actionID") + "," + u.userID);
        });

        // ---- uploads and reports
        api.on("UpLoad", "UpLoad", r -> {
            String[] meta = r.header("content-type").split("\\|");
            if (r.body.length >= 5 * 1024 * 1024) return m("code", -1);
            if (meta.length < 3 || st.userByToken(meta[2].trim()) == null) return m("code", -1);
            String name = st.saveUpload(r.body, meta[0].trim());
            return ok("fileName", name, "zoomName", name);
        });
        api.on("UploadPhoto", "UploadPhoto", r -> {
            String[] meta = r.header("content-type").split("\\|");
            Store.User u = meta.length < 3 ? null : st.userByToken(meta[2].trim());
            if (u == null) return noUser();
            u.photo = st.saveUpload(r.body, meta[0].trim());
            return personal(api, u, null); // CropperActivity reads userPhoto and VerifyCode
        });
        api.on("Post", "rotatePic", r -> {
            String name = r.s("picName");
            byte[] data = st.uploads.get(name);
            if (data == null) return m("code", 1);
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
            data = rotateLeft(data, ext);
            if (data == null) return m("code", 1);
            String rotated = st.saveUpload(data, ext);
            return ok("fileName", rotated, "zoomName", rotated);
        });
        api.on("UpLoadAttr", "upPaper", r -> {
            if (api.user(r) == null) return noUser();
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(r.s("uploadFile"));
            } catch (IllegalArgumentException e) {
                data = r.s("uploadFile").getBytes(StandardCharsets.UTF_8);
            }
            return ok("fileName", st.saveUpload(data, "jpg"));
        });
        api.on("UpLoadAttr", "getIdent", r -> {
            byte[] data = st.uploads.get(r.s("fileName"));
            if (data == null) data = ApiServer.placeholderPng(r.s("fileName"));
            return ok("imgBaseStr", Base64.getEncoder().encodeToString(data));
        });
        api.on("OnError", "submitError", r -> {
            st.errorReports.add(r.text("errorInfo"));
            return ok();
        });
        api.on("LogRecordAPP", "appErrorLog", r -> {
            st.errorReports.add(r.text("errType") + ": " + r.text("errMsg"));
            return m("status", 0, "isOpen", 0, "swiTimespan", 600, "reqTimespan", 600);
        });
    }

    /** The image turned a quarter to the left (the way the app's editor turns it), or null if it is no image. */
    static byte[] rotateLeft(byte[] data, String ext) {
        try {
            java.awt.image.BufferedImage in = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
            if (in == null) return null;
            boolean png = "png".equalsIgnoreCase(ext);
            java.awt.image.BufferedImage out = new java.awt.image.BufferedImage(in.getHeight(), in.getWidth(),
                    png ? java.awt.image.BufferedImage.TYPE_INT_ARGB : java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < in.getHeight(); y++) {
                for (int x = 0; x < in.getWidth(); x++) out.setRGB(y, in.getWidth() - 1 - x, in.getRGB(x, y));
            }
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(out, png ? "png" : "jpg", bytes);
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** A sign-in answer (CodeBean: VerifyCode, AuthName). */
    static Map<String, Object> signedIn(Store.User u) {
        return ok("state", 0, "VerifyCode", u.token, "AuthName", u.mobile.isEmpty() ? u.userName : u.mobile,
                "key", u.token, "str", "");
    }

    static Map<String, Object> personal(Api api, Store.User u, Store.User viewer) {
        Store st = api.store;
        return ok("userPhoto", api.userPhoto(u.userID), "userName", u.userName, "userSex", u.sex, "userWeb", web(u.userID),
                "addr", st.areaName(u.birthArea), "sign", u.sign, "gradeName", Api.gradeName(u.experience), "userID", u.userID,
                "grade", Api.grade(u.experience), "VerifyCode", viewer == null ? u.token : "",
                "userLiveAreaName", st.areaName(u.liveArea), "userBirthAreaName", st.areaName(u.birthArea),
                "points", viewer == null ? u.points : 0, "balance", viewer == null ? u.balance : 0, "isUpdate", false,
                "descName", viewer == null ? (u.mobile.isEmpty() ? u.email : u.mobile) : "", "userExperience", u.experience,
                "isFriend", viewer != null && viewer.friends.contains(u.userID) ? 1 : 0);
    }

    static int rank(Store st, Store.Area a) {
        int n = 1;
        for (Store.Area p = st.area(a.areaPID); p != null; p = st.area(p.areaPID)) n++;
        return n;
    }

    static Map<String, Object> address(Store st, Store.Address a) {
        int[] ids = new int[4];
        String[] names = {"", "", "", ""};
        List<Store.Area> chain = new ArrayList<Store.Area>();
        for (Store.Area x = st.area(a.areaDID > 0 ? a.areaDID : a.areaID); x != null; x = st.area(x.areaPID)) chain.add(0, x);
        for (int i = 0; i < chain.size() && i < 4; i++) {
            ids[i] = chain.get(i).areaID;
            names[i] = chain.get(i).areaName;
        }
        return m("contactID", a.contactID, "contactName", a.name, "contactAddress", a.address, "contactZip", a.zip,
                "contactTel", a.tel, "contactMobile", a.mobile, "contactDefault", a.isDefault,
                "areaAID", ids[0], "areaAName", names[0], "areaBID", ids[1], "areaBName", names[1],
                "areaCID", ids[2], "areaCName", names[2], "areaDID", ids[3], "areaDName", names[3]);
    }

    /** CartBean: the user's server cart as object.Cart rows (sent as Rows and rows). */
    static Map<String, Object> cart(Api api, Store.User u) {
        Store st = api.store;
        List<Object> rows = new ArrayList<Object>();
        for (Map.Entry<Integer, Integer> e : u.cart.entrySet()) {
            Store.Period p = st.period(e.getKey());
            Store.Goods g = api.goods(p);
            rows.add(m("codeID", p.codeID, "codePeriod", p.period, "goodsName", g.name, "goodsSName", g.sname, "goodsPic", g.pic,
                    "goodsID", g.goodsID, "shopNum", e.getValue(), "surplus", p.quantity - p.sales, "codeType", g.codeType,
                    "codeLimitBuy", g.limitBuy, "buyNum", st.countBought(p, u.userID), "codeState", p.state,
                    "codeQuantity", p.quantity, "codeSales", p.sales, "isSale", g.onSale ? 1 : 0, "isUpdate", false));
        }
        return ok("Rows", rows, "rows", rows);
    }

    static Map<String, Object> consume(int code, int count, List<Object> rows) {
        return m("code", code, "count", count, "msg", "", "Rows", rows, "rows", rows);
    }

    static Map<String, Object> logs(Api api, Req r, int type) {
        Store.User u = api.user(r);
        if (u == null) return noUser();
        List<Object> all = new ArrayList<Object>();
        for (Store.Log l : u.logs) {
            if (l.type == type) {
                all.add(m("logMoney", l.money, "logTime", Store.fmt(l.time), "logType", l.type, "rowID", l.rowID, "typeName", l.typeName));
            }
        }
        return consume(0, all.size(), page(all, r));
    }

    static List<Store.Period> boughtPeriods(Store st, Store.User u) {
        List<Store.Period> l = new ArrayList<Store.Period>();
        for (int i = st.buys.size() - 1; i >= 0; i--) {
            Store.Buy b = st.buys.get(i);
            Store.Period p = st.period(b.codeID);
            if (b.userID == u.userID && !l.contains(p)) l.add(p);
        }
        return l;
    }

    static Store.Order order(Store st, Store.User u, int orderNo) {
        for (Store.Order o : st.orders) if (o.orderNo == orderNo && u != null && o.userID == u.userID) return o;
        return null;
    }

    static int lastOrderNo(Store st, Store.User u) {
        int n = 0;
        for (Store.Order o : st.orders) if (o.userID == u.userID) n = Math.max(n, o.orderNo);
        return n;
    }

    static int newWins(Store st, Store.User u, int sinceOrderNo) {
        int n = 0;
        for (Store.Order o : st.orders) if (o.userID == u.userID && o.orderNo > sinceOrderNo) n++;
        return n;
    }

    /** A goods' papers as OrderIdentify rows, with the contents given so far. */
    static List<Object> papers(Store.Goods g, Map<Integer, String> given) {
        List<Object> rows = new ArrayList<Object>();
        int rank = 1;
        for (com.google.gson.JsonObject p : g.papers) {
            int id = p.get("isortID").getAsInt();
            rows.add(m("isortID", id, "isortName", p.get("isortName").getAsString(), "isortType", p.get("isortType").getAsInt(),
                    "liRank", rank++, "identityContent", given.containsKey(id) ? given.get(id) : "", "checkState", 0));
        }
        return rows;
    }

    static Map<String, Object> wonRow(Api api, Store.Order o) {
        Store st = api.store;
        Store.Period p = st.period(o.codeID);
        Store.Goods g = api.goods(p);
        boolean posted = false;
        for (Store.Post post : st.posts) if (post.codeID == p.codeID) posted = true;
        return m("codeID", p.codeID, "codeLimitBuy", g.limitBuy, "codePeriod", p.period, "codePrice", (double) p.quantity,
                "codeRNO", p.rno, "codeRTime", Store.fmtMs(p.revealTime), "codeType", g.codeType,
                "coderUserBuyCount", p.winnerBuyCount, "goodsID", g.goodsID, "goodsLableID", g.goodsTag, "goodsPic", g.pic,
                "goodsSName", g.sname, "identidyState", 0, "isPost", posted ? 1 : 0, "needCheck", 0, "orderNo", o.orderNo,
                "orderState", o.state, "rowID", o.orderNo, "IsPostSingle", posted ? 1 : 0);
    }
}
