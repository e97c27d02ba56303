/*
 * Static helpers shared across the app: Android alert dialogs built through one two-button method,
 * checks on email and mobile-number text, date parsing and relative-time labels, Java object
 * serialization to byte arrays or to files in the app cache directory, and thin wrappers that
 * store serialized objects as history or favourite records through the DAO classes. Each save
 * helper serializes the object, stamps the record with the current time, then updates when the DAO
 * reports the id and inserts otherwise. The two date format fields are shared by parseDateTime and
 * formatRelativeTime.
 */
package com.prirotra.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.prirotra.application.TDApplication;
import com.prirotra.dao.DemandHistoryDao;
import com.prirotra.dao.DemandFavoriteDao;
import com.prirotra.dao.SupplyFavoriteDao;
import com.prirotra.dao.SupplyHistoryDao;
import com.prirotra.vo.LandInfoDemandVo;
import com.prirotra.vo.LandInfoFavoriteSupplyVo;
import com.prirotra.vo.LandInfoHistorySupplyVo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppUtils {
    /**
     * Pattern that parseDateTime expects; created with the default locale and time zone.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Day-only pattern: formatRelativeTime decides "same day" by comparing two strings in this
     * format, and uses it as the label for times more than ten days back.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * One-button alert with a fixed title and OK text; the null listener becomes a no-op, so the
     * button does nothing beyond the dialog's own handling.
     */
    public static void showAlert(Context context, String message) {
       showConfirmDialog(context, message, "提示", "确定", null);
    }

    /**
     * String.matches needs the whole string to fit: characters from the first class, then '@',
     * then one to three dot-terminated domain labels, then a final label. A null email throws
     * NullPointerException.
     */
    public static boolean isEmail(String email) {
        String check = "[a-zA-Z0-9_\\.]{1,}@(([a-zA-z0-9]-*){1,}\\.){1,3}[a-zA-z\\-]{1,}";
        return email.matches(check);
    }

    /**
     * True only for exactly 11 digits with 1 as the first; ten digits or a leading plus sign fail.
     */
    public static boolean isPhoneNumber(String phone) {
        String check = "^1\\d{10}$";
        return phone.matches(check);
    }

    /**
     * Passes null for the negative button text and listener, so the positive button is the only
     * action supplied.
     */
    public static void showConfirmDialog(Context context, String message, String title,
                                         String okBtnTitle, DialogInterface.OnClickListener okListener) {
       showTwoButtonDialog(context,title,message,okBtnTitle,okListener,null,null);

    }

    public static void showTwoButtonDialog(Context context, String title, String message,
                                           String posBtnTitle, DialogInterface.OnClickListener posListener,
                                           String negBtnTitle, DialogInterface.OnClickListener negListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Null listeners are swapped for no-op ones so each button always has a handler.
        posListener = posListener == null ? new DefaultPositiveListener() : posListener;
        negListener = negListener == null ? new DefaultNegativeListener() : negListener;
        builder.setPositiveButton(posBtnTitle, posListener);
        builder.setNegativeButton(negBtnTitle, negListener);
        // The back key and taps outside do not close the dialog, so the user has to press a
        // button.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Returns null when the text does not fit yyyy-MM-dd HH:mm:ss, so callers must check for null.
     */
    public static Date parseDateTime(String time) {
        Date date = null;
        try {
            date = DATE_TIME_FORMAT.parse(time);
        } catch (ParseException e) {

        }
        return date;
    }

    /**
     * Turns epoch milliseconds into a short label relative to now. On the same calendar day it
     * gives whole minutes (at least 1) under an hour, else whole hours, so 30 seconds ago gives
     * 1分钟前 and 119 minutes ago gives 1小时前. On other days it compares day numbers: 昨天 for 1, 前天 for
     * 2, N天前 for 3 to 10, and the yyyy-MM-dd date beyond that. A time on a later day gives a
     * negative difference that no branch matches, so the empty string is returned.
     */
    public static String formatRelativeTime(long time) {
        Date date = new Date(time);
        System.out.println(date);
        String result = "";
        Calendar now = Calendar.getInstance();
        String datenow = DATE_FORMAT.format(now.getTime());
        String dateParam = DATE_FORMAT.format(date);
        if (datenow.equals(dateParam)) {
            long hours = (now.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60);
            if (hours == 0) {
                result = Math.max((now.getTimeInMillis() - date.getTime()) / (1000 * 60), 1) + "分钟前";
            } else {
                result = hours + "小时前";
            }
        } else {
            // 按显示日期的时区计天数，与上面的同日判断一致
            long days1 = (date.getTime() + DATE_FORMAT.getTimeZone().getOffset(date.getTime())) / (1000 * 60 * 60 * 24);
            long days2 = (now.getTimeInMillis() + DATE_FORMAT.getTimeZone().getOffset(now.getTimeInMillis())) / (1000 * 60 * 60 * 24);
            long different = days2 - days1;

            // Same day number despite different date strings falls back to the minute or hour
            // text.
            if (different == 0) {
                long hours = (now.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60);
                if (hours == 0) {
                    result = Math.max((now.getTimeInMillis() - date.getTime()) / (1000 * 60), 1) + "分钟前";
                } else {
                    result = hours + "小时前";
                }
            } else if (different == 1) {
                result = "昨天";
            } else if (different == 2) {
                result = "前天";
            } else if (different > 2 && different <= 10) {
                result = different + "天前";
            } else if (different > 10) {
                result = DATE_FORMAT.format(date);
            }
        }
        return result;
    }
    /**
     * Maps an area unit name to a code: 亩 gives 0, 平方米 gives 1, 公顷 gives 2. Any other value gives
     * -1, including null, because the literal is the receiver of equals.
     */
    public static int unitToCode(String unit){
        int code=-1;
        if("亩".equals(unit)){
            code=0;
        }else if("平方米".equals(unit)){
            code=1;
        }else if("公顷".equals(unit)){
            code=2;
        }
        return code;
    }

    /**
     * 存储文件,如果文件已存在就里面直接覆盖
     *
     * @throws Exception
     */
    @SuppressWarnings("resource")
    public static void writeObjectCache(String name, Object data) throws Exception {
        // Nothing is written, and no error is raised, unless external storage is reported mounted;
        // the file itself goes to the app cache directory. data must be Serializable or
        // writeObject throws NotSerializableException, and I/O errors go to the caller.
        if (isExternalStorageMounted()) {
            File dir = TDApplication.getInstance().getCacheDir();
            dir.mkdirs();
            File file = new File(dir, name);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fout = new FileOutputStream(file);
            ObjectOutputStream oos = new ObjectOutputStream(fout);
            oos.writeObject(data);
            oos.close();
            fout.close();
        }
    }

    /**
     * 获取文件内容,没有报异常
     *
     * @return 内容
     * @throws Exception
     */
    public static Object readObjectCache(String name) throws Exception {
        // Reads back one object written by writeObjectCache under the same name; the caller casts
        // it. A missing file throws FileNotFoundException and bad content throws from readObject.
        // Unlike the writer, it does not check the storage state.
        File dir = TDApplication.getInstance().getCacheDir();
        dir.mkdirs();
        File file = new File(dir, name);
        FileInputStream fin = new FileInputStream(file);
        ObjectInputStream ois = new ObjectInputStream(fin);
        Object object = ois.readObject();
        // Closing the ObjectInputStream also closes the FileInputStream under it.
        ois.close();
        return object;
    }

    /**
     * 判断外部sd卡是否可读
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 将字节码转换成对象
     */
    public static Object deserialize(byte[] bt) {	//deserialize 反序列化
        // Any failure, such as a null array, corrupt bytes or an unknown class, is printed and
        // null is returned, so a null result can also mean failure.
        Object obj = null;
        try {
            // bytearray to object 将字节码转换对象
            ByteArrayInputStream bi = new ByteArrayInputStream(bt);
            ObjectInputStream oi = new ObjectInputStream(bi);
            obj = oi.readObject();
            bi.close();
            oi.close();
        } catch (Exception e) {
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 将对象转换转字节码
     */
    public static byte[] serialize(Object obj) {
        // Produces the Java-serialized bytes that deserialize reads back; a non-Serializable obj
        // is printed and gives null. The save helpers below store this result as the record
        // payload.
        byte[] bt = null;
        try {
            // object to bytearray 将对象转换转字节码
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(obj);
            bt = bo.toByteArray();
            bo.close();
            oo.close();
        } catch (Exception e) {
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * 保存历史供应到历史供应数据库
     * @param id 供应id
     * @param obj 供应对象
     */
    public static void saveHistorySupply(int id, Object obj,Context c) {
        // Upsert keyed by supply id: the record gets the serialized object and the current time.
        // updateHistory runs when hasHistory finds the id and addHistory runs otherwise, so saving
        // the same id again refreshes its time.
        SupplyHistoryDao historyDao = new SupplyHistoryDao(c);
        LandInfoHistorySupplyVo landInfoHistorySupplyVo = new LandInfoHistorySupplyVo();
        landInfoHistorySupplyVo.setId(id);
        landInfoHistorySupplyVo.setSupplyListVo(AppUtils.serialize(obj));
        landInfoHistorySupplyVo.setTime(System.currentTimeMillis());
        if (historyDao.hasHistory(landInfoHistorySupplyVo.getId())) {
            historyDao.updateHistory(landInfoHistorySupplyVo);
        } else {
            historyDao.addHistory(landInfoHistorySupplyVo);
        }
    }

    /**
     * 保存用户的需求在数据库
     * @param id 需求的id
     * @param obj 需求对象
     */
    public static void saveDemand(int id, Object obj,Context c) {
        // Same upsert pattern as saveHistorySupply, applied to DemandHistoryDao with the demand
        // payload.
        DemandHistoryDao demandDao = new DemandHistoryDao(c);

        LandInfoDemandVo vo = new LandInfoDemandVo();
        vo.setId(id);
        vo.setDemandListVo(AppUtils.serialize(obj));
        vo.setTime(System.currentTimeMillis());
        if (demandDao.hasHistory(vo.getId())) {
            demandDao.updateHistory(vo);
        } else {
            demandDao.addHistory(vo);
        }
    }

    /**
     * 保存用户收藏的供应的信息到数据库
     * @param id 收藏供应的id
     * @param title 收藏供应的标题
     * @param obj 收藏供应的对象
     */
    public static void saveFavoriteSupply(int id, String title, int collectId, Object obj,Context c) {
        // Upsert of a supply favourite keyed by id that also stores the title and collect id;
        // hasFavorite chooses between updateFavorite and addFavorite.
        SupplyFavoriteDao favoriteDao = new SupplyFavoriteDao(c);
        LandInfoFavoriteSupplyVo landInfoFavoriteSupplyVo = new LandInfoFavoriteSupplyVo();
        landInfoFavoriteSupplyVo.setId(id);
        landInfoFavoriteSupplyVo.setTitle(title);
        landInfoFavoriteSupplyVo.setCollect_id(collectId);
        landInfoFavoriteSupplyVo.setSupplyListVo(AppUtils.serialize(obj));
        landInfoFavoriteSupplyVo.setTime(System.currentTimeMillis());
        if (favoriteDao.hasFavorite(landInfoFavoriteSupplyVo.getId())) {
            favoriteDao.updateFavorite(landInfoFavoriteSupplyVo);
        } else {
            favoriteDao.addFavorite(landInfoFavoriteSupplyVo);
        }
    }

    /**
     * 删除已经收藏的供应
     * @param id 供应的id
     */
    public static void deleteFavoriteSupply(int id, int collectId,Context c) {
        // Rather than deleting the row as removeFavoriteSupply does, asks the DAO to update the
        // collect id for this supply id.
        SupplyFavoriteDao favoriteDao = new SupplyFavoriteDao(c);
        favoriteDao.updateCollectId(id);
    }

    /**
     * 从数据库中移除收藏的供应
     * @param id 供应的id
     */
    public static void removeFavoriteSupply(int id,Context c) {
        SupplyFavoriteDao favoriteDao = new SupplyFavoriteDao(c);
        favoriteDao.removeFavorite(id);
    }

    /**
     * 查找一个ID是否已经存在与收藏数据库中
     * @param id 供应的id
     * @return true 存在，false 不存在
     */
    public static Boolean isFavoriteSupply(int id,Context c) {
        SupplyFavoriteDao favoriteDao = new SupplyFavoriteDao(c);
        if (favoriteDao.hasFavorite(id)) {
            return true;
        }
        return false;
    }

    /**
     * 保存用户收藏的供应的信息到数据库
     * @param id 收藏供应的id
     * @param title 收藏供应的标题
     * @param obj 收藏供应的对象
     */
    public static void saveFavoriteDemand(int id, String title, int collectId, Object obj,Context c) {
        // Demand favourites use the same VO type as supply favourites, with the object in its
        // supply-list field; DemandFavoriteDao.exists chooses between update and insert.
        DemandFavoriteDao favoriteDao = new DemandFavoriteDao(c);
        LandInfoFavoriteSupplyVo landInfoFavoriteSupplyVo = new LandInfoFavoriteSupplyVo();
        landInfoFavoriteSupplyVo.setId(id);
        landInfoFavoriteSupplyVo.setTitle(title);
        landInfoFavoriteSupplyVo.setCollect_id(collectId);
        landInfoFavoriteSupplyVo.setSupplyListVo(AppUtils.serialize(obj));
        landInfoFavoriteSupplyVo.setTime(System.currentTimeMillis());
        if (favoriteDao.exists(landInfoFavoriteSupplyVo.getId())) {
            favoriteDao.update(landInfoFavoriteSupplyVo);
        } else {
            favoriteDao.insert(landInfoFavoriteSupplyVo);
        }
    }

    /**
     * 从数据库中移除收藏的供应
     * @param id 供应的id
     */
    public static void removeFavoriteDemand(int id,Context c) {
        DemandFavoriteDao favoriteDao = new DemandFavoriteDao(c);
        favoriteDao.delete(id);
    }

    /**
     * 查找一个ID是否已经存在与收藏数据库中
     * @param id 供应的id
     * @return true 存在，false 不存在
     */
    public static Boolean isFavoriteDemand(int id,Context c) {
        DemandFavoriteDao favoriteDao = new DemandFavoriteDao(c);
        if (favoriteDao.exists(id)) {
            return true;
        }
        return false;
    }


    /**
     * 检测一个数是否在指定的范围内
     *
     * @param min   范围最小值
     * @param max   范围的最大值
     * @param value 需要判断的从个数值
     * @return true 当指定的数字在范围内，否则返回false
     */
    public static Boolean isInRange(final int min, final int max, final int value) {
        // Both bounds are inclusive: with min 1 and max 5, both 1 and 5 are accepted and 6 is
        // rejected. If min exceeds max, no value is in range.
        if (value >= min && value <= max) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 监测得到手机当前版本名
     */
    public static  String getVersionName(Context context){
        // Looks up this app's own package; NameNotFoundException gives the fixed unknown-version
        // text instead.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            return  packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "版本名未知";
    }

    /**
     * 得到当前版本号
     */
    public static int getVersionCode(Context context){
        // Stays 0 when the package lookup fails.
        int version = 0;
        try {
           PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            version = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
