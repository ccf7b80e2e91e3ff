/*
 * Caches server data for a shopping client in local SQLite tables and reads it back as beans:
 * categories, banners, hot and time-limited goods, one item's detail with its pictures, info and
 * purchase records, the cart, remembered logins, personal info, search history, show-off drafts
 * and envy post ids. Callers reach one shared instance through getInstance, and every public
 * method is synchronized on it, so only one thread touches the database through this class at a
 * time. Nearly every method opens a handle from DatabaseManager, does its work, and calls
 * closeDatabase in a finally block. Errors are printed and swallowed, so callers get an empty
 * list, a zero count, a default bean or a status code instead of an exception. Most list writers
 * replace their table wholesale, while the cart writers merge rows by codeID or goodsID.
 */
package com.alnoto.cloudshopping.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.alnoto.cloudshopping.bean.GoodsDetailBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.bean.ShaiDanDraftSQLBean;
import com.alnoto.cloudshopping.bean.UserBuyGoodsCodeInfo;
import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.GoodsInfo;
import com.alnoto.cloudshopping.object.GoodsPic;
import com.alnoto.cloudshopping.object.HotGoods;
import com.alnoto.cloudshopping.object.LoginUser;
import com.alnoto.cloudshopping.object.Sort;
import com.alnoto.cloudshopping.object.TimeLimitGoods;
import com.alnoto.cloudshopping.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Single data-access object for all local tables; it holds no per-call state besides the lazily
 * created instance, so every method depends only on its arguments and the current database
 * contents.
 */
public class ShoppingDao {
    /**
     * Created on the first getInstance call and kept for the life of the process; every caller
     * shares it, and so shares its lock.
     */
    private static ShoppingDao instance;

    /**
     * Private so getInstance is the only way to obtain an object, which keeps all synchronized
     * methods locking the same monitor.
     */
    private ShoppingDao(){

    }
    /**
     * A static synchronized method already holds the ShoppingDao.class monitor, and the inner
     * block takes that same monitor again reentrantly, so only one thread at a time checks and
     * fills instance.
     */
    public static synchronized ShoppingDao getInstance() {
        if (instance == null) {
            synchronized (ShoppingDao.class) {
                if (instance == null) {
                    instance = new ShoppingDao();
                }
            }
        }
        return instance;
    }

    /**
     * Used in every finally block to release the handle taken by
     * DatabaseManager.getInstance().openDatabase() at the start of the same method, keeping opens
     * and closes paired one to one.
     */
    private void closeDatabase(){
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Appends one sort row per list element; unlike saveBanners nothing is deleted first, so rows
     * already in the table stay and clearSorts is the separate way to empty it. A null or empty
     * list still opens and closes the database but inserts nothing.
     */
    public synchronized void saveSorts(List<Sort> sorts){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            if (sorts != null && sorts.size() > 0) {
                for (int i = 0; i < sorts.size(); ++i) {
                    // One ContentValues object serves every row; clearing it at each step keeps
                    // each insert built only from the current element.
                    values.clear();
                    values.put("sortID", sorts.get(i).getSortID());
                    values.put("sortPic", sorts.get(i).getSortPic());
                    values.put("sortName", sorts.get(i).getSortName());
                    // SQLiteDatabase.insert reports a failed row by returning -1 rather than
                    // throwing, so a rejected row is skipped silently and the loop carries on with
                    // the next one.
                    db.insert("sort", null, values);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Keeps the user's profile as a single cached row that getPersonalInfo reads back. The delete
     * runs before any getter, so a null bean throws only after the old row is gone and leaves the
     * table empty.
     */
    public synchronized void savePersonalInfo(PersonalInfoBean personalInfoBean){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            //先删除之前的缓存 保证只有一条保存
            db.delete("personal", null, null);
            ContentValues values = new ContentValues();
            // Column names here must match the ones getPersonalInfo reads with getColumnIndex; a
            // renamed key on either side gives a missing column there.
            values.put("userID", personalInfoBean.getUserID());
            values.put("userWeb", personalInfoBean.getUserWeb());
            values.put("userPhoto",personalInfoBean.getUserPhoto());
            values.put("descName", personalInfoBean.getDescName());
            values.put("userExperience", personalInfoBean.getUserExperience());
            values.put("grade",  personalInfoBean.getGrade());
            values.put("gradeName",  personalInfoBean.getGradeName());
            values.put("addr",  personalInfoBean.getAddr());
            values.put("sign",  personalInfoBean.getSign());
            values.put("userBirthAreaName",  personalInfoBean.getUserBirthAreaName());
            values.put("points", personalInfoBean.getPoints());
            values.put("balance",  personalInfoBean.getBalance());
            values.put("userBirthAreaName",  personalInfoBean.getUserBirthAreaName());
            values.put("userName", personalInfoBean.getUserName());
            // Exactly one insert follows the delete, so the table holds at most the row written by
            // the latest successful call.
            db.insert("personal", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Caches a fetched item under codeID in four tables: the goodsDetail row is updated or
     * inserted, then the goodsPic, goodsInfo and userBuyGoodsCodeInfo rows for that id are deleted
     * and rewritten. Only a bean whose code is 0 is stored, matching getGoodsDetail, which reports
     * 0 only when it found a cached row. The steps run as separate statements, so an exception
     * part-way leaves the earlier tables already written.
     */
    public synchronized void saveGoodsDetail(int codeID,GoodsDetailBean goodsDetailBean){
        if(goodsDetailBean == null || goodsDetailBean.getCode() != 0){
            return;
        }
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            // Only the codeID column is fetched because the cursor serves purely as an existence
            // test for the update-or-insert choice below.
            Cursor result = db.query("goodsDetail", new String[]{"codeID"}, "codeID=?", new String[]{String.valueOf(codeID)}, null, null, "id desc");
            ContentValues values = new ContentValues();
            values.put("code", goodsDetailBean.getCode());
            // codeID comes from the parameter rather than from the bean, so every table for this
            // item is keyed by the same id that getGoodsDetail later queries with.
            values.put("codeID", codeID);
            values.put("raffMillTime", goodsDetailBean.getRaffMillTime());
            values.put("raffState", goodsDetailBean.getRaffState());
            // moveToFirst returns false on an empty cursor, so a first save for this codeID
            // inserts and any later save updates the existing row in place.
            if (result != null && result.moveToFirst()) {
                //当前商品已有数据 更新该数据
                db.update("goodsDetail", values, "codeID=?", new String[]{String.valueOf(codeID)});
            } else {
                db.insert("goodsDetail", null, values);
            }
            result.close();

            //清除当前商品之前保存的图片
            result = db.query("goodsPic", new String[]{"codeID"}, "codeID=?",
                    new String[]{String.valueOf(codeID)}, null, null, "id desc");
            // Removing this item's old pictures before inserting the new list makes the stored set
            // a replacement, not a growing append; for example three saved pictures followed by a
            // two-picture save leave two rows.
            if (result != null && result.moveToFirst()) {
                db.delete("goodsPic", "codeID=?", new String[]{String.valueOf(codeID)});
            }
            result.close();
            //保存商品图片
            for(int i=0;i<goodsDetailBean.getRows1().size();++i) {
                // Each picture row repeats codeID so getGoodsDetail can collect them all with one
                // codeID=? query.
                values.clear();
                values.put("codeID", codeID);
                values.put("picName",goodsDetailBean.getRows1().get(i).getPicName());
                values.put("picRemark",goodsDetailBean.getRows1().get(i).getPicRemark());
                db.insert("goodsPic", null, values);
            }

            // Same replace pattern for goodsInfo, which keeps one info row per codeID for
            // getGoodsDetail to read.
            result = db.query("goodsInfo", new String[]{"codeID"}, "codeID=?",
                    new String[]{String.valueOf(codeID)}, null, null, "id desc");
            if (result != null && result.moveToFirst()) {
                db.delete("goodsInfo", "codeID=?", new String[]{String.valueOf(codeID)});
            }
            result.close();
            //保存商品信息
            GoodsInfo goodsInfo = goodsDetailBean.getRows2();
            values.clear();
            // These keys are the column names getGoodsDetail reads back into a GoodsInfo; adding a
            // field means adding it in both places.
            values.put("goodsName", goodsInfo.getGoodsName());
            values.put("goodsPic", goodsInfo.getGoodsPic());
            values.put("codeID", codeID);
            values.put("codePrice", goodsInfo.getCodePrice());
            values.put("codeQuantity", goodsInfo.getCodeQuantity());
            values.put("codeSales", goodsInfo.getCodeSales());
            values.put("codeState", goodsInfo.getCodeState());
            values.put("codeGoodsID", goodsInfo.getCodeGoodsID());
            values.put("codePeriod", goodsInfo.getCodePeriod());
            values.put("codeType", goodsInfo.getCodeType());
            values.put("codeAutoRTime",goodsInfo.getCodeAutoRTime());
            values.put("seconds", goodsInfo.getSeconds());
            values.put("codeRNO", goodsInfo.getCodeRNO());
            values.put("codeRTime",goodsInfo.getCodeRTime());
            values.put("codeRBuyTime", goodsInfo.getCodeRBuyTime());
            values.put("codeRIpAddr", goodsInfo.getCodeRIpAddr());
            values.put("userName",goodsInfo.getUserName());
            values.put("userWeb", goodsInfo.getUserWeb());
            values.put("userPhoto", goodsInfo.getUserPhoto());
            values.put("codeRUserBuyCount",goodsInfo.getCodeRUserBuyCount());
            values.put("goodsAltName", goodsInfo.getGoodsAltName());
            values.put("goodsState", goodsInfo.getGoodsState());
            values.put("codeLimitBuy", goodsInfo.getCodeLimitBuy());
            values.put("goodsTag", goodsInfo.getGoodsTag());
            values.put("goodsType",goodsInfo.getGoodsType());
            values.put("baraTtachName", goodsInfo.getBaraTtachName());
            db.insert("goodsInfo", null, values);
            //清除当前商品之前保存的购买记录
            result = db.query("userBuyGoodsCodeInfo", new String[]{"codeID"}, "codeID=?",
                    new String[]{String.valueOf(codeID)}, null, null, "id desc");
            // Old purchase records for this item are removed so the saved rows reflect only the
            // latest getRows4 list.
            if (result != null && result.moveToFirst()) {
                db.delete("userBuyGoodsCodeInfo", "codeID=?", new String[]{String.valueOf(codeID)});
            }
            result.close();
            //保存购买记录
            for(int i=0;i<goodsDetailBean.getRows4().size();++i) {
                // Each record stores codeID plus its buyTime and rnoNum, the only two fields
                // getGoodsDetail restores into UserBuyGoodsCodeInfo.
                values.clear();
                values.put("codeID", codeID);
                values.put("buyTime", goodsDetailBean.getRows4().get(i).getBuyTime());
                values.put("rnoNum", goodsDetailBean.getRows4().get(i).getRnoNum());
                db.insert("userBuyGoodsCodeInfo", null, values);
            }

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Adds one row with no duplicate check, so the same text searched twice is stored twice;
     * deleteSearchHistory later removes all copies together. Only SQLException is caught here,
     * unlike the broader Exception catch used by most other methods.
     */
    public synchronized void addSearchHistory(String content) {
        //仅添加 不修改
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // The first column gets null and the second gets content; getSearchHistory reads the
            // text back from column index 1.
            db.execSQL("INSERT INTO SearchHistroy VALUES(null, ?)",
                    new String[] { content });
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Keeps only the envy rows saved under the given maxID. For example with rows dated 5 and 7,
     * calling with 7 deletes the rows dated 5 and keeps those dated 7.
     */
    public synchronized void deleteEnvyExcept(int maxID){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // maxID is compared with the date column because saveEnvyPost stores it there,
            // grouping posts into batches.
            db.delete("envy", "date!=?", new String[]{String.valueOf(maxID)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Records one post id under batch key maxID; getEnvyPostIds gathers every post stored with the
     * same key and deleteEnvyExcept prunes other batches.
     */
    public synchronized void saveEnvyPost(int maxID,int postID){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.clear();
            values.put("date", maxID);
            values.put("postID", postID);
            db.insert("envy", null, values);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Bulk-inserts cart rows with no merging by codeID or goodsID, unlike saveCart and
     * addOrUpdateCart. The early return for a null or empty list happens before the database is
     * opened, so no open or close occurs. isUpdate is not among the columns written here.
     */
    public synchronized void saveCarts(List<Cart> carts){
        if(carts == null || carts.size() <= 0){
            return;
        }
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            ContentValues values = new ContentValues();
            // Each element becomes its own insert; the same ten columns are written as in the
            // insert branches of saveCart and addOrUpdateCart.
            for(int i = 0; i < carts.size(); ++ i) {
                values.clear();
                values.put("codeID", carts.get(i).getCodeID());
                values.put("codePeriod", carts.get(i).getCodePeriod());
                values.put("goodsName", carts.get(i).getGoodsName());
                values.put("goodsPic", carts.get(i).getGoodsPic());
                values.put("shopNum", carts.get(i).getShopNum());
                values.put("goodsID", carts.get(i).getGoodsID());
                values.put("surplus",carts.get(i).getSurplus());
                values.put("codeType",carts.get(i).getCodeType());
                values.put("buyNum", carts.get(i).getBuyNum());
                values.put("codeLimitBuy",carts.get(i).getCodeLimitBuy());
                db.insert("cart", null, values);
            }

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Replaces all cached banners: the ad table is emptied first, so a null or empty list leaves
     * no banners and getBanners then returns an empty list.
     */
    public synchronized void saveBanners(List<Banner> banners){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            //先删除之前的广告
            db.delete("ad", null, null);
            // The delete above runs regardless of the list, which is why a null list still clears
            // the table.
            if (banners != null && banners.size() > 0) {
                for (int i = 0; i < banners.size(); ++i) {
                    values.clear();
                    // width and height are kept so getBanners can rebuild each Banner with the
                    // same six fields.
                    values.put("type", banners.get(i).getType());
                    values.put("src", banners.get(i).getSrc());
                    values.put("url", banners.get(i).getUrl());
                    values.put("alt", banners.get(i).getAlt());
                    values.put("width", banners.get(i).getWidth());
                    values.put("height", banners.get(i).getHeight());
                    db.insert("ad", null, values);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Replaces the cached hot goods list wholesale; a null or empty list leaves the hotGoods table
     * empty.
     */
    public synchronized void saveHotGoods(List<HotGoods> hotGoodsList){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            //先删除之前的数据
            db.delete("hotGoods", null, null);
            if (hotGoodsList != null && hotGoodsList.size() > 0) {
                for (int i = 0; i < hotGoodsList.size(); ++i) {
                    values.clear();
                    // Six fields per item are stored, the same six getHotGoods reads back into
                    // each HotGoods.
                    values.put("goodsID", hotGoodsList.get(i).getGoodsID());
                    values.put("goodsSName", hotGoodsList.get(i).getGoodsSName());
                    values.put("goodsPic", hotGoodsList.get(i).getGoodsPic());
                    values.put("codePrice", hotGoodsList.get(i).getCodePrice());
                    values.put("codeQuantity", hotGoodsList.get(i).getCodeQuantity());
                    values.put("codeSales", hotGoodsList.get(i).getCodeSales());
                    db.insert("hotGoods", null, values);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Removes every row whose content equals searchText exactly, so duplicate entries created by
     * addSearchHistory all disappear in one call.
     */
    public synchronized void deleteSearchHistory(String searchText){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            db.execSQL("DELETE FROM SearchHistroy WHERE content = ?",
                    new String[]{searchText});
        } catch (SQLException e) {
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Removes all drafts stored for this codeid; saveShaiDanDraft calls it before inserting so the
     * newest draft replaces the old one.
     */
    public synchronized void deleteShaiDanDraft(int codeid){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            db.delete("shaidandraft", "codeid=?",new String[]{String.valueOf(codeid)});
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Saves a draft keyed by its codeID, with the picture list stored as one string from
     * getPicAll. The nested deleteShaiDanDraft call runs on the same thread, so the synchronized
     * lock is reentered rather than waited on, and it performs its own open and close before the
     * insert continues with db.
     */
    public synchronized void saveShaiDanDraft(ShaiDanDraftSQLBean shaiDanDraftSQLBean){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.clear();
            values.put("codeid", shaiDanDraftSQLBean.getCodeID());
            values.put("title", shaiDanDraftSQLBean.getTitle());
            values.put("content", shaiDanDraftSQLBean.getContent());
            values.put("pic", shaiDanDraftSQLBean.getPicAll());
            values.put("code", shaiDanDraftSQLBean.getCode());
            Cursor result = db.query("shaidandraft", new String[]{"*"}, "codeid=?",
                    new String[]{String.valueOf("codeid")}, null, null, "id desc");
            if(result != null){
                //已存在该草稿记录，删除
                deleteShaiDanDraft(shaiDanDraftSQLBean.getCodeID());
            }
            db.insert("shaidandraft", null, values);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Replaces the cached time-limited goods: the table is emptied, then one row per element is
     * inserted, so the stored set always equals the last list passed in.
     */
    public synchronized void saveTimeGoods(List<TimeLimitGoods> timeLimitGoodsList){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            //先删除之前的数据
            db.delete("timeGoods", null, null);

            if (timeLimitGoodsList != null && timeLimitGoodsList.size() > 0) {
                for (int i = 0; i < timeLimitGoodsList.size(); ++i) {
                    values.clear();
                    // These seventeen keys are the same columns getTimeGoods reads back into each
                    // TimeLimitGoods.
                    values.put("codeID", timeLimitGoodsList.get(i).getCodeID());
                    values.put("codeState", timeLimitGoodsList.get(i).getCodeState());
                    values.put("seconds", timeLimitGoodsList.get(i).getSeconds());
                    values.put("codePeriod", timeLimitGoodsList.get(i).getCodePeriod());
                    values.put("goodsName", timeLimitGoodsList.get(i).getGoodsName());
                    values.put("codeGoodsPic", timeLimitGoodsList.get(i).getCodeGoodsPic());
                    values.put("codePrice", timeLimitGoodsList.get(i).getCodePrice());
                    values.put("codeSales", timeLimitGoodsList.get(i).getCodeSales());
                    values.put("codeQuantity", timeLimitGoodsList.get(i).getCodeQuantity());
                    values.put("codeAutoRTime", timeLimitGoodsList.get(i).getCodeAutoRTime());
                    values.put("codeRHour", timeLimitGoodsList.get(i).getCodeRHour());
                    values.put("codeUserSum", timeLimitGoodsList.get(i).getCodeUserSum());
                    values.put("codeRTime", timeLimitGoodsList.get(i).getCodeRTime());
                    values.put("codeRNO", timeLimitGoodsList.get(i).getCodeRNO());
                    values.put("userName", timeLimitGoodsList.get(i).getUserName());
                    values.put("userPhoto", timeLimitGoodsList.get(i).getUserPhoto());
                    values.put("userWeb", timeLimitGoodsList.get(i).getUserWeb());
                    db.insert("timeGoods", null, values);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Adds one item to the cart, merging by codeID. If a row with the same codeID exists, its
     * stored shopNum plus 1 replaces the caller's shopNum and the row is updated; for example a
     * stored 3 becomes 4. Rows of the same goodsID but another codeID are deleted. When no codeID
     * matched, the cart is inserted with its own shopNum.
     */
    public synchronized void saveCart(Cart cart){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            // Set when any existing row has the same codeID; it decides between the in-place
            // update above and the insert below.
            boolean isExist = false;

            //清除当前购物车中相同的商品信息
            List<Cart> tempCarts = getCarts();
            if (tempCarts != null && tempCarts.size() > 0) {
                for (int i = 0; i < tempCarts.size(); ++i) {
                    // The codeID match is checked first, so a row sharing both codeID and goodsID
                    // is updated rather than deleted; only a row with the same goodsID and a
                    // different codeID is removed through deleteCart.
                    if (tempCarts.get(i).getCodeID() == cart.getCodeID()) {
                        isExist = true;
                        // The row is read again to get its current shopNum, which may differ from
                        // the copy loaded by getCarts.
                        Cursor result = db.query("cart", new String[]{"*"}, "codeID=?", new String[]{String.valueOf(cart.getCodeID())}, null, null, null);
                        if (result != null && result.getCount() > 0) {
                            while (result.moveToNext()) {
                                // If several rows share the codeID, each pass overwrites shopNum,
                                // so the value from the last row read plus 1 wins.
                                cart.setShopNum(result.getInt(result.getColumnIndex("shopNum")) + 1);
                            }
                        }
                        values.clear();
                        values.put("shopNum", cart.getShopNum());
                        values.put("surplus", cart.getSurplus());
                        values.put("codeType", cart.getCodeType());
                        values.put("buyNum", cart.getBuyNum());
                        values.put("codeLimitBuy", cart.getCodeLimitBuy());
                        // Only quantity and limit columns change; codePeriod, goodsName, goodsPic
                        // and goodsID keep their stored values.
                        db.update("cart", values, "codeID=?", new String[]{String.valueOf(cart.getCodeID())});
                    } else if (tempCarts.get(i).getGoodsID() == cart.getGoodsID()) {
                        //存在相同的商品同期，删除旧的，新增新的
                        deleteCart(tempCarts.get(i).getCodeID());
                    }
                }
            }
            // This path also covers the case where an older period of the same goods was just
            // deleted, so the new period takes its place.
            if (!isExist) {
                values.clear();
                values.put("codeID", cart.getCodeID());
                values.put("codePeriod", cart.getCodePeriod());
                values.put("goodsName", cart.getGoodsName());
                values.put("goodsPic", cart.getGoodsPic());
                values.put("shopNum", cart.getShopNum());
                values.put("goodsID", cart.getGoodsID());
                values.put("surplus", cart.getSurplus());
                values.put("codeType", cart.getCodeType());
                values.put("buyNum", cart.getBuyNum());
                values.put("codeLimitBuy", cart.getCodeLimitBuy());
                db.insert("cart", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Remembers an account name without a password, inserting only when no loginUser row already
     * has that account, so repeated calls leave a single row.
     */
    public synchronized void saveLoginAccount(String account){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("account", account);
            Cursor result = db.query("loginUser", new String[]{"*"}, "account=?",
                    new String[]{account}, null, null, "id desc");
            // A null cursor or an empty one both count as not found and lead to the insert.
            if (result == null || !result.moveToFirst()) {
                db.insert("loginUser", null, values);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Upserts by account: an existing row gets its password overwritten, otherwise a new account
     * and password row is inserted.
     */
    public synchronized void saveLoginUser(LoginUser loginUser){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("account", loginUser.getAccount());
            values.put("password", loginUser.getPassword());
            Cursor result = db.query("loginUser", new String[]{"*"}, "account=?",
                    new String[]{loginUser.getAccount()}, null, null, "id desc");
            if (result != null && result.moveToFirst()) {
                //已有数据，更新密码
                db.update("loginUser", values, "account=?", new String[]{loginUser.getAccount()});
            } else {
                db.insert("loginUser", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /********************************************************  查操作 *****************************************************************************/

    public synchronized PersonalInfoBean getPersonalInfo() {
        // Always returns a bean, never null. It is filled only when the personal table has rows,
        // and setCode(0) runs only in that case, so a caller can distinguish a cached profile from
        // an empty default. Rows are read newest id first, and each pass overwrites the bean, so
        // the lowest-id row's values remain; savePersonalInfo keeps a single row, which makes this
        // that row.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        PersonalInfoBean personalInfoBean = new PersonalInfoBean();
        try {
            Cursor result = db.query("personal", new String[]{"*"}, null, null, null, null, "id desc");
            if (result != null && result.getCount() > 0) {
                while (result.moveToNext()) {
                    // Column types follow savePersonalInfo's puts: points is read as long, balance
                    // as double, userID and userExperience as int.
                    personalInfoBean.setUserID(result.getInt(result.getColumnIndex("userID")));
                    personalInfoBean.setUserWeb(result.getString(result.getColumnIndex("userWeb")));
                    personalInfoBean.setUserPhoto(result.getString(result.getColumnIndex("userPhoto")));
                    personalInfoBean.setUserName(result.getString(result.getColumnIndex("userName")));
                    personalInfoBean.setDescName(result.getString(result.getColumnIndex("descName")));
                    personalInfoBean.setUserExperience(result.getInt(result.getColumnIndex("userExperience")));
                    personalInfoBean.setGrade(result.getString(result.getColumnIndex("grade")));
                    personalInfoBean.setGradeName(result.getString(result.getColumnIndex("gradeName")));
                    personalInfoBean.setAddr(result.getString(result.getColumnIndex("addr")));
                    personalInfoBean.setSign(result.getString(result.getColumnIndex("sign")));
                    personalInfoBean.setUserBirthAreaName(result.getString(result.getColumnIndex("userBirthAreaName")));
                    personalInfoBean.setPoints(result.getLong(result.getColumnIndex("points")));
                    personalInfoBean.setBalance(result.getDouble(result.getColumnIndex("balance")));
                    personalInfoBean.setUserBirthAreaName(result.getString(result.getColumnIndex("userBirthAreaName")));
                    personalInfoBean.setCode(0);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return personalInfoBean;
    }

    /**
     * Rebuilds a cached item detail for codeid. The code starts at 1 and changes to 0 only after
     * the goodsDetail row is found and all four tables are read, so a missing cache or an
     * exception returns code 1. Rows2 stays unset when no goodsInfo row exists.
     */
    public synchronized GoodsDetailBean getGoodsDetail(int codeid) {
        GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
        goodsDetailBean.setCode(1);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("goodsDetail", new String[]{"*"}, "codeID=?",
                    new String[]{String.valueOf(codeid)}, null, null, "id desc");
            // Every later query depends on this row existing; without it nothing else is read and
            // the bean keeps code 1.
            if (result != null && result.moveToFirst()) {
                goodsDetailBean.setRaffMillTime(result.getString(result.getColumnIndex("raffMillTime")));
                goodsDetailBean.setRaffState(result.getInt(result.getColumnIndex("raffState")));
                // Writes the restored raffle time and state to the app log, which helps to check
                // what the cache returned.
                AppLog.logWarning("getGoodsDetails",goodsDetailBean.getRaffMillTime()+" , "+goodsDetailBean.getRaffState());
                result.close();
                List<GoodsPic> goodsPics = new ArrayList<>();
                result = db.query("goodsPic", new String[]{"*"}, "codeID=?",
                        new String[]{String.valueOf(codeid)}, null, null, "id desc");
                // Pictures come back newest id first, so with the insert order used by
                // saveGoodsDetail the list is in reverse of the saved order.
                while (result != null && result.moveToNext()) {
                    GoodsPic goodsPic = new GoodsPic();
                    goodsPic.setPicName(result.getString(result.getColumnIndex("picName")));
                    goodsPic.setPicRemark(result.getString(result.getColumnIndex("picRemark")));
                    goodsPics.add(goodsPic);
                }
                goodsDetailBean.setRows1(goodsPics);
                result.close();

                result = db.query("goodsInfo", new String[]{"*"}, "codeID=?",
                        new String[]{String.valueOf(codeid)}, null, null, "id desc");
                // Only the first cursor row is used; saveGoodsDetail keeps a single info row per
                // codeID, so this is that row.
                if (result != null && result.moveToNext()) {
                    GoodsInfo goodsInfo = new GoodsInfo();
                    goodsInfo.setGoodsName(result.getString(result.getColumnIndex("goodsName")));
                    goodsInfo.setGoodsPic(result.getString(result.getColumnIndex("goodsPic")));
                    goodsInfo.setCodeID(result.getInt(result.getColumnIndex("codeID")));
                    goodsInfo.setCodePrice(result.getDouble(result.getColumnIndex("codePrice")));
                    goodsInfo.setCodeQuantity(result.getInt(result.getColumnIndex("codeQuantity")));
                    goodsInfo.setCodeSales(result.getInt(result.getColumnIndex("codeSales")));
                    goodsInfo.setCodeState(result.getInt(result.getColumnIndex("codeState")));
                    goodsInfo.setCodeGoodsID(result.getInt(result.getColumnIndex("codeGoodsID")));
                    goodsInfo.setCodePeriod(result.getInt(result.getColumnIndex("codePeriod")));
                    goodsInfo.setCodeType(result.getInt(result.getColumnIndex("codeType")));
                    goodsInfo.setCodeAutoRTime(result.getString(result.getColumnIndex("codeAutoRTime")));
                    goodsInfo.setSeconds(result.getInt(result.getColumnIndex("seconds")));
                    goodsInfo.setCodeRNO(result.getInt(result.getColumnIndex("codeRNO")));
                    goodsInfo.setCodeRTime(result.getString(result.getColumnIndex("codeRTime")));
                    goodsInfo.setCodeRBuyTime(result.getString(result.getColumnIndex("codeRBuyTime")));
                    goodsInfo.setCodeRIpAddr(result.getString(result.getColumnIndex("codeRIpAddr")));
                    goodsInfo.setUserName(result.getString(result.getColumnIndex("userName")));
                    goodsInfo.setUserWeb(result.getString(result.getColumnIndex("userWeb")));
                    goodsInfo.setUserPhoto(result.getString(result.getColumnIndex("userPhoto")));
                    goodsInfo.setCodeRUserBuyCount(result.getInt(result.getColumnIndex("codeRUserBuyCount")));
                    goodsInfo.setGoodsAltName(result.getString(result.getColumnIndex("goodsAltName")));
                    goodsInfo.setGoodsState(result.getInt(result.getColumnIndex("goodsState")));
                    goodsInfo.setGoodsTag(result.getInt(result.getColumnIndex("goodsTag")));
                    goodsInfo.setCodeLimitBuy(result.getInt(result.getColumnIndex("codeLimitBuy")));
                    goodsInfo.setGoodsType(result.getInt(result.getColumnIndex("goodsType")));
                    goodsInfo.setBaraTtachName(result.getString(result.getColumnIndex("baraTtachName")));

                    goodsDetailBean.setRows2(goodsInfo);
                }
                result.close();

                List<UserBuyGoodsCodeInfo> userBuyCode = new ArrayList<>();
                result = db.query("userBuyGoodsCodeInfo", new String[]{"*"}, "codeID=?",
                        new String[]{String.valueOf(codeid)}, null, null, "id desc");
                // Purchase records are restored newest id first with only buyTime and rnoNum
                // filled, matching what saveGoodsDetail stored.
                while (result != null && result.moveToNext()) {
                    UserBuyGoodsCodeInfo userBuyGoodsCodeInfo = new UserBuyGoodsCodeInfo();
                    userBuyGoodsCodeInfo.setBuyTime(result.getString(result.getColumnIndex("buyTime")));
                    userBuyGoodsCodeInfo.setRnoNum(result.getString(result.getColumnIndex("rnoNum")));
                    userBuyCode.add(userBuyGoodsCodeInfo);
                }
                goodsDetailBean.setRows4(userBuyCode);
                result.close();
                // Reached only after all four queries finished without throwing, which is what
                // makes code 0 mean a complete cached detail.
                goodsDetailBean.setCode(0);
            }
            // Covers the path where the first query found no row: the cursor was never closed
            // inside the if block, so it is closed here.
            if(result != null && !result.isClosed()){
                result.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return goodsDetailBean;
    }

    /**
     * Joins every postID saved under batch key maxID into one string, each id preceded by a comma;
     * for example posts 12 and 15 give ",12,15". No rows or an error give an empty string. No
     * ordering is requested, so the id order is whatever SQLite returns.
     */
    public synchronized String getEnvyPostIds(int maxID){
        String ids = "";
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("envy", new String[]{"postID"},
                    "date=?", new String[]{String.valueOf(maxID)}, null, null, null);
            if (result != null && result.getCount() > 0) {
                while (result.moveToNext()) {
                    int postID = result.getInt(result.getColumnIndex("postID"));
                    // String concatenation in the loop builds a new string per row; the leading
                    // comma is part of the result, so callers receive it.
                    ids += "," + String.valueOf(postID);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return ids;
    }

    /**
     * Reads all cached sorts in the order SQLite returns them, with no ordering clause. Column
     * indexes are looked up once before the loop, since they are the same for every row. An empty
     * table or an error gives an empty list, never null.
     */
    public synchronized List<Sort> getSorts(){
        List<Sort> sorts = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("sort", new String[]{"*"}, null, null, null, null, null);
            if (result != null && result.getCount() > 0) {
                int sortIDIndex = result.getColumnIndex("sortID");
                int sortPicIndex = result.getColumnIndex("sortPic");
                int sortNameIndex = result.getColumnIndex("sortName");
                while (result.moveToNext()) {
                    Sort sort = new Sort();
                    sort.setSortID(result.getInt(sortIDIndex));
                    // sortPic is read as an int, matching the Sort setter used here.
                    sort.setSortPic(result.getInt(sortPicIndex));
                    sort.setSortName(result.getString(sortNameIndex));
                    sorts.add(sort);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return sorts;
    }
    
    /**
     * Rebuilds banners from the ad table that saveBanners fills; an empty table or an error yields
     * an empty, non-null list.
     */
    public synchronized List<Banner> getBanners(){
        List<Banner> banners = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("ad", new String[]{"*"}, null, null, null, null, null);
            if (result != null && result.getCount() > 0) {
                // Indexes are resolved once from the cursor's column names, so the loop does not
                // repeat the name lookups for each row.
                int typeIndex = result.getColumnIndex("type");
                int srcIndex = result.getColumnIndex("src");
                int urlIndex = result.getColumnIndex("url");
                int altIndex = result.getColumnIndex("alt");
                int wIndex = result.getColumnIndex("width");
                int hIndex = result.getColumnIndex("height");
                while (result.moveToNext()) {
                    int type = result.getInt(typeIndex);
                    String src = result.getString(srcIndex);
                    String url = result.getString(urlIndex);
                    String alt = result.getString(altIndex);
                    int width = result.getInt(wIndex);
                    int height = result.getInt(hIndex);
                    Banner banner = new Banner();
                    banner.setType(type);
                    banner.setAlt(alt);
                    banner.setSrc(src);
                    banner.setUrl(url);
                    banner.setHeight(height);
                    banner.setWidth(width);
                    banners.add(banner);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return banners;
    }

    /**
     * Returns the cached hot goods in table order; codePrice is read as a double and the counts as
     * ints, matching saveHotGoods.
     */
    public synchronized List<HotGoods> getHotGoods(){
        List<HotGoods> hotGoodsList = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("hotGoods", new String[]{"*"}, null, null, null, null, null);
            if (result != null && result.getCount() > 0) {
                while (result.moveToNext()) {
                    int goodsID = result.getInt(result.getColumnIndex("goodsID"));
                    String goodsSName = result.getString(result.getColumnIndex("goodsSName"));
                    String goodsPic = result.getString(result.getColumnIndex("goodsPic"));
                    double codePrice = result.getDouble(result.getColumnIndex("codePrice"));
                    int codeQuantity = result.getInt(result.getColumnIndex("codeQuantity"));
                    int codeSales = result.getInt(result.getColumnIndex("codeSales"));

                    HotGoods hotGoods = new HotGoods();
                    hotGoods.setGoodsID(goodsID);
                    hotGoods.setGoodsSName(goodsSName);
                    hotGoods.setGoodsPic(goodsPic);
                    hotGoods.setCodePrice(codePrice);
                    hotGoods.setCodeQuantity(codeQuantity);
                    hotGoods.setCodeSales(codeSales);
                    hotGoodsList.add(hotGoods);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return hotGoodsList;
    }

    /**
     * Returns null when no draft exists for codeid, a filled bean when one does, and the bean as
     * filled so far if an exception occurs. With several rows, ordered newest id first, each pass
     * overwrites the bean, so the lowest-id draft's values remain. sqlId is always set to 0 for a
     * found draft.
     */
    public synchronized ShaiDanDraftSQLBean getShaiDanDraft(int codeid){
        ShaiDanDraftSQLBean shaiDanDraftSQLBean = new ShaiDanDraftSQLBean();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("shaidandraft", new String[]{"*"}, "codeid=?",
                    new String[]{String.valueOf(codeid)}, null, null, "id desc");
            if (result != null && result.getCount() > 0) {
                while (result.moveToNext()) {
                    shaiDanDraftSQLBean.setCode(result.getInt(result.getColumnIndex("code")));
                    shaiDanDraftSQLBean.setTitle(result.getString(result.getColumnIndex("title")));
                    shaiDanDraftSQLBean.setContent(result.getString(result.getColumnIndex("content")));
                    shaiDanDraftSQLBean.setCodeID(result.getInt(result.getColumnIndex("codeid")));
                    shaiDanDraftSQLBean.setPicAll(result.getString(result.getColumnIndex("pic")));
                    shaiDanDraftSQLBean.setSqlId(0);
                }
                // Returning inside try still runs the finally block, so closeDatabase happens
                // before the caller gets the bean.
                return shaiDanDraftSQLBean;
            }
        }catch(Exception e){
            e.printStackTrace();
            return shaiDanDraftSQLBean;
        }finally{
            closeDatabase();
        }
        // Reached only when the query found no rows, making null the not-found signal callers must
        // check.
        return null;
    }

    /**
     * Rebuilds the time-limited goods from the timeGoods table that saveTimeGoods replaces
     * wholesale; returns an empty list when nothing is cached or a read fails.
     */
    public synchronized List<TimeLimitGoods> getTimeGoods(){
        List<TimeLimitGoods> timeLimitGoodsList = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("timeGoods", new String[]{"*"}, null, null, null, null, null);
            if (result != null && result.getCount() > 0) {
                while (result.moveToNext()) {
                    int codeID = result.getInt(result.getColumnIndex("codeID"));
                    int codeState = result.getInt(result.getColumnIndex("codeState"));
                    int seconds = result.getInt(result.getColumnIndex("seconds"));
                    int codePeriod = result.getInt(result.getColumnIndex("codePeriod"));
                    String goodsName = result.getString(result.getColumnIndex("goodsName"));
                    String codeGoodsPic = result.getString(result.getColumnIndex("codeGoodsPic"));
                    double codePrice = result.getDouble(result.getColumnIndex("codePrice"));
                    int codeSales = result.getInt(result.getColumnIndex("codeSales"));
                    int codeQuantity = result.getInt(result.getColumnIndex("codeQuantity"));
                    String codeAutoRTime = result.getString(result.getColumnIndex("codeAutoRTime"));
                    // codeRHour is read as a string while codeUserSum and codeRNO are ints; the
                    // getters used must match the TimeLimitGoods setter types.
                    String codeRHour = result.getString(result.getColumnIndex("codeRHour"));
                    int codeUserSum = result.getInt(result.getColumnIndex("codeUserSum"));
                    String codeRTime = result.getString(result.getColumnIndex("codeRTime"));
                    int codeRNO = result.getInt(result.getColumnIndex("codeRNO"));
                    String userName = result.getString(result.getColumnIndex("userName"));
                    String userPhoto = result.getString(result.getColumnIndex("userPhoto"));
                    String userWeb = result.getString(result.getColumnIndex("userWeb"));

                    TimeLimitGoods timeLimitGoods = new TimeLimitGoods();
                    timeLimitGoods.setCodeID(codeID);
                    timeLimitGoods.setCodeState(codeState);
                    timeLimitGoods.setSeconds(seconds);
                    timeLimitGoods.setCodePeriod(codePeriod);
                    timeLimitGoods.setGoodsName(goodsName);
                    timeLimitGoods.setCodeGoodsPic(codeGoodsPic);
                    timeLimitGoods.setCodePrice(codePrice);
                    timeLimitGoods.setCodeSales(codeSales);
                    timeLimitGoods.setCodeQuantity(codeQuantity);
                    timeLimitGoods.setCodeAutoRTime(codeAutoRTime);
                    timeLimitGoods.setCodeRHour(codeRHour);
                    timeLimitGoods.setCodeUserSum(codeUserSum);
                    timeLimitGoods.setCodeRTime(codeRTime);
                    timeLimitGoods.setCodeRNO(codeRNO);
                    timeLimitGoods.setUserName(userName);
                    timeLimitGoods.setUserPhoto(userPhoto);
                    timeLimitGoods.setUserWeb(userWeb);

                    timeLimitGoodsList.add(timeLimitGoods);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return timeLimitGoodsList;
    }

    /**
     * Lists remembered account names newest id first, as stored by saveLoginAccount and
     * saveLoginUser; passwords are not returned.
     */
    public synchronized List<String> getLoginAccounts(){
        List<String> accounts = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("loginUser", new String[]{"*"}, null, null, null, null, "id desc");
            // The null check sits in the loop condition, so a null cursor ends the loop at once
            // and an empty list is returned.
            while (result != null && result.moveToNext()) {
                String account = result.getString(result.getColumnIndex("account"));
                accounts.add(account);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return accounts;
    }

    /**
     * Returns search texts in table order, with repeats if the same text was added more than once.
     */
    public synchronized ArrayList<String> getSearchHistory() {
        ArrayList<String> ret = new ArrayList<String>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor result = null;
        try {
            result = db.rawQuery("SELECT * FROM SearchHistroy", null);
            while (result.moveToNext()) {
                // Column 1 is the content value inserted by addSearchHistory; column 0 is the
                // first column it set to null.
                String content = result.getString(1);
                ret.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // only the cursor is closed here, the database stays open
            if (result != null) {
                result.close();
            }
        }
        return ret;
    }

    /**
     * Returns a Cart filled from the row with this codeID, or an empty new Cart when none exists
     * or a read fails, never null. If several rows share the codeID, the last one read overwrites
     * the earlier ones.
     */
    public synchronized Cart getCart(int codeID) {
        Cart cart = new Cart();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("cart", new String[]{"*"}, "codeID=?",
                    new String[]{String.valueOf(codeID)}, null, null, null);
            if (result != null && result.getCount() > 0) {
                int codeIDindex = result.getColumnIndex("codeID");
                int codePeridIndex = result.getColumnIndex("codePeriod");
                int goodsPicIndex = result.getColumnIndex("goodsPic");
                int goodsNameindex = result.getColumnIndex("goodsName");
                int shopNumIndex = result.getColumnIndex("shopNum");
                int goodsIDindex = result.getColumnIndex("goodsID");
                int surplusIndex = result.getColumnIndex("surplus");
                int codeTypeIndex = result.getColumnIndex("codeType");
                int codeLimitBuyIndex = result.getColumnIndex("codeLimitBuy");
                int buyNumIndex = result.getColumnIndex("buyNum");
                // isUpdate is written only by the update methods, so a row inserted by saveCart,
                // saveCarts or addOrUpdateCart has whatever the column holds by default.
                int isUpdateIndex = result.getColumnIndex("isUpdate");
                while (result.moveToNext()) {
                    int codeID_ = result.getInt(codeIDindex);
                    int codePeriod = result.getInt(codePeridIndex);
                    String codeGoodsPic = result.getString(goodsPicIndex);
                    String codeName = result.getString(goodsNameindex);
                    int shopnum = result.getInt(shopNumIndex);
                    int goodsID = result.getInt(goodsIDindex);
                    int surplus = result.getInt(surplusIndex);
                    int codeType = result.getInt(codeTypeIndex);
                    int buyNum = result.getInt(buyNumIndex);
                    int codeLimitBuy = result.getInt(codeLimitBuyIndex);
                    int isUpdate = result.getInt(isUpdateIndex);
                    cart.setCodeID(codeID_);
                    cart.setCodePeriod(codePeriod);
                    cart.setGoodsID(goodsID);
                    cart.setGoodsName(codeName);
                    cart.setGoodsPic(codeGoodsPic);
                    cart.setShopNum(shopnum);
                    cart.setSurplus(surplus);
                    cart.setCodeType(codeType);
                    cart.setCodeLimitBuy(codeLimitBuy);
                    cart.setBuyNum(buyNum);
                    cart.setUpdate(isUpdate);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return cart;
    }

    /**
     * Loads the whole cart newest id first, one Cart per row. saveCart and addOrUpdateCart call it
     * while holding the lock to find rows to merge with.
     */
    public synchronized List<Cart> getCarts(){
        List<Cart> carts = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            Cursor result = db.query("cart", new String[]{"*"}, null, null, null, null, "id desc");
            if (result != null && result.getCount() > 0) {
                int codeIDindex = result.getColumnIndex("codeID");
                int codePeridIndex = result.getColumnIndex("codePeriod");
                int goodsPicIndex = result.getColumnIndex("goodsPic");
                int goodsNameindex = result.getColumnIndex("goodsName");
                int shopNumIndex = result.getColumnIndex("shopNum");
                int goodsIDIndex = result.getColumnIndex("goodsID");
                int surplusIndex = result.getColumnIndex("surplus");
                int codeTypeIndex = result.getColumnIndex("codeType");
                int buyNumIndex = result.getColumnIndex("buyNum");
                int codeLimitBuyIndex = result.getColumnIndex("codeLimitBuy");
                int isUpdateIndex = result.getColumnIndex("isUpdate");
                while (result.moveToNext()) {
                    int codeID = result.getInt(codeIDindex);
                    int codePeriod = result.getInt(codePeridIndex);
                    String codeGoodsPic = result.getString(goodsPicIndex);
                    String codeName = result.getString(goodsNameindex);
                    int shopnum = result.getInt(shopNumIndex);
                    int goodsID = result.getInt(goodsIDIndex);
                    int surplus = result.getInt(surplusIndex);
                    int codeType = result.getInt(codeTypeIndex);
                    int buyNum = result.getInt(buyNumIndex);
                    int codeLimitBuy = result.getInt(codeLimitBuyIndex);
                    int isUpdate = result.getInt(isUpdateIndex);
                    Cart cart = new Cart();
                    cart.setCodeID(codeID);
                    cart.setCodePeriod(codePeriod);
                    cart.setGoodsID(goodsID);
                    cart.setGoodsName(codeName);
                    cart.setGoodsPic(codeGoodsPic);
                    cart.setShopNum(shopnum);
                    cart.setSurplus(surplus);
                    cart.setCodeType(codeType);
                    cart.setCodeLimitBuy(codeLimitBuy);
                    cart.setBuyNum(buyNum);
                    cart.setUpdate(isUpdate);
                    carts.add(cart);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return carts;
    }

    /**
     * Counts cart rows by fetching only the id column and taking the cursor size; returns 0 for an
     * empty cart or an error.
     */
    public synchronized int getCartCount(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        int count = 0;
        try {
            Cursor result = db.query("cart", new String[]{"id"}, null, null, null, null, null);
            if (result != null) {
                count = result.getCount();
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
        return count;
    }

    /********************************************************  更新操作 *****************************************************************************/

    public synchronized void updateCart(Cart newCart){
        // Updates the quantity, type, limit and isUpdate columns of the row whose codeID matches;
        // a codeID with no row changes nothing and inserts nothing.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.clear();
            values.put("shopNum", newCart.getShopNum());
            values.put("buyNum", newCart.getBuyNum());
            values.put("codeType", newCart.getCodeType());
            values.put("codeLimitBuy", newCart.getCodeLimitBuy());
            values.put("isUpdate", newCart.getUpdate());
            db.update("cart", values, "codeID=?",
                    new String[]{String.valueOf(newCart.getCodeID())});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Applies the same column updates as updateCart to each cart in the list, one update statement
     * per element; a null or empty list still opens and closes the database.
     */
    public synchronized void updateCarts(List<Cart> carts){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            if(carts != null && carts.size() > 0) {
                for (int i = 0; i < carts.size(); ++i) {
                    values.clear();
                    values.put("shopNum", carts.get(i).getShopNum());
                    values.put("codeType", carts.get(i).getCodeType());
                    values.put("buyNum", carts.get(i).getBuyNum());
                    values.put("codeLimitBuy", carts.get(i).getCodeLimitBuy());
                    values.put("isUpdate", carts.get(i).getUpdate());
                    db.update("cart", values, "codeID=?",
                            new String[]{String.valueOf(carts.get(i).getCodeID())});
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Finds the row by goodsID and rewrites it with newCart's codeID, period, picture, name and
     * counts, which moves a cart entry to another period of the same goods. For example a row with
     * goodsID 7 and codeID 100 becomes codeID 101 when newCart carries 101. All rows with that
     * goodsID receive the same values.
     */
    public synchronized void updateCartByGoodsId(Cart newCart){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            values.clear();
            //存在相同的商品同期，更新新的
            values.put("codeID", newCart.getCodeID());
            values.put("goodsPic", newCart.getGoodsPic());
            values.put("goodsName", newCart.getGoodsName());
            values.put("shopNum", newCart.getShopNum());
            values.put("surplus", newCart.getSurplus());
            values.put("codePeriod", newCart.getCodePeriod());
            values.put("codeType", newCart.getCodeType());
            values.put("codeLimitBuy", newCart.getCodeLimitBuy());
            values.put("buyNum", newCart.getBuyNum());
            values.put("isUpdate", newCart.getUpdate());
            // goodsID is the match key here, unlike the codeID key used by updateCart and
            // updateCarts.
            db.update("cart", values, "goodsID=?", new String[]{String.valueOf(newCart.getGoodsID())});
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /********************************************************  删除操作  *****************************************************************************/

    public synchronized void clearLoginUser(String account) {
        // Empties loginUser, removing every remembered account and password; deleteLoginUser is
        // the call that removes a single account.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.delete("loginUser", null, null);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Removes only the row or rows for the given account, leaving other remembered logins in
     * place.
     */
    public synchronized void deleteLoginUser(String account){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.delete("loginUser", "account=?", new String[]{account});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Removes the single cached profile, after which getPersonalInfo returns a bean without code
     * 0.
     */
    public synchronized void clearPersonalInfo() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.delete("personal", null, null);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Empties the search history table so getSearchHistory returns an empty list.
     */
    public synchronized void clearSearchHistory() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.delete("SearchHistroy", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Removes every cart row, so getCartCount then returns 0.
     */
    public synchronized void clearCart(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.delete("cart", null, null);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Removes the cart rows for one codeID; saveCart calls it while holding the lock to drop
     * another period of the same goods.
     */
    public synchronized void deleteCart(int codeID){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            db.delete("cart", "codeID=?", new String[]{String.valueOf(codeID)});
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Deletes by each cart's codeID, one statement per element; a null or empty list deletes
     * nothing.
     */
    public synchronized void deleteCarts(List<Cart> carts){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try{
            if(carts != null && carts.size() > 0) {
                for (int i = 0; i < carts.size(); ++i) {
                    db.delete("cart", "codeID=?", new String[]{String.valueOf(carts.get(i).getCodeID())});
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Empties the sort table; since saveSorts only appends, this is how the cached categories are
     * reset.
     */
    public synchronized void clearSorts(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.delete("sort", null, null);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /**
     * Empties the envy table outright, unlike deleteEnvyExcept, which keeps one batch.
     */
    public synchronized void clearEnvy(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.delete("envy", null, null);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }

    /********************************************************  add或update操作  *****************************************************************************/
    public synchronized void addOrUpdateCart(Cart newCart){
        // Adds newCart to the stored quantity when its codeID is already in the cart, capped at
        // surplus; otherwise inserts it as a new row. For example a stored shopNum of 3 plus a new
        // 2 with surplus 4 gives 5, capped to 4. newCart itself is modified by setShopNum, so the
        // caller sees the merged count. Unlike saveCart, rows of the same goods in other periods
        // are left alone.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            ContentValues values = new ContentValues();
            boolean isExist = false;

            // getCarts reenters this object's lock on the same thread and does its own open and
            // close before the merge loop uses db.
            List<Cart> oldCarts = getCarts();
            if (oldCarts != null && oldCarts.size() > 0) {
                for (int i = 0; i < oldCarts.size(); ++i) {
                    if (oldCarts.get(i).getCodeID() == newCart.getCodeID()) {
                        isExist = true;
                        Cursor result = db.query("cart", new String[]{"*"}, "codeID=?", new String[]{String.valueOf(newCart.getCodeID())}, null, null, null);
                        // The current stored row is re-read so the addition uses the latest
                        // shopNum in the database.
                        if (result != null && result.moveToFirst()) {
                            int shopNum = result.getInt(result.getColumnIndex("shopNum"));
                            shopNum += newCart.getShopNum();
                            // The cap uses the surplus carried by newCart, not the stored one, so
                            // the latest known remaining stock limits the total.
                            if(shopNum > newCart.getSurplus()){
                                shopNum = newCart.getSurplus();
                            }
                            newCart.setShopNum(shopNum);
                        }
                        values.clear();
                        values.put("shopNum", newCart.getShopNum());
                        values.put("surplus", newCart.getSurplus());
                        values.put("codeType", newCart.getCodeType());
                        values.put("buyNum", newCart.getBuyNum());
                        values.put("codeLimitBuy", newCart.getCodeLimitBuy());
                        // Only quantity and limit columns are updated; name, picture, period and
                        // goodsID keep their stored values.
                        db.update("cart", values, "codeID=?", new String[]{String.valueOf(newCart.getCodeID())});
                    }
                }
                // No stored row had this codeID, so the cart goes in as a new row with the
                // caller's shopNum unchanged.
                if(!isExist){
                    //不存在相同的商品同期，新添加
                    values.clear();
                    values.put("codeID", newCart.getCodeID());
                    values.put("codePeriod", newCart.getCodePeriod());
                    values.put("goodsName", newCart.getGoodsName());
                    values.put("goodsPic",newCart.getGoodsPic());
                    values.put("shopNum", newCart.getShopNum());
                    values.put("goodsID", newCart.getGoodsID());
                    values.put("surplus", newCart.getSurplus());
                    values.put("codeType",newCart.getCodeType());
                    values.put("buyNum", newCart.getBuyNum());
                    values.put("codeLimitBuy",newCart.getCodeLimitBuy());
                    db.insert("cart", null, values);
                }
            }else{
                //不存在相同的商品同期，新添加
                values.clear();
                values.put("codeID", newCart.getCodeID());
                values.put("codePeriod", newCart.getCodePeriod());
                values.put("goodsName", newCart.getGoodsName());
                values.put("goodsPic",newCart.getGoodsPic());
                values.put("shopNum", newCart.getShopNum());
                values.put("goodsID", newCart.getGoodsID());
                values.put("surplus", newCart.getSurplus());
                values.put("codeType",newCart.getCodeType());
                values.put("buyNum", newCart.getBuyNum());
                values.put("codeLimitBuy",newCart.getCodeLimitBuy());
                // This branch runs when the cart was empty or could not be read, inserting the
                // same ten columns as the branch above.
                db.insert("cart", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            closeDatabase();
        }
    }
}
