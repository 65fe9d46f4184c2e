/*
 * Reads wallpaper entries from image.db, a SQLite file shipped in assets and copied into the app's
 * databases folder the first time it is opened. Both static queries get a fresh handle from
 * openDatabase, run a LIKE query on the staticmodel table, and map each row to a WallpaperModel.
 * They close the cursor and the database before returning. If the database cannot be opened, they
 * return an empty list instead.
 */
package he.chu.yang.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import he.chu.yang.App;
import he.chu.yang.entity.WallpaperModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WallpaperDatabase {

    /**
     * Each call opens its own database handle and closes it with the cursor.
     */
    @SuppressLint("Range")
    public static Collection<? extends WallpaperModel> queryByType(String type) {
        WallpaperDatabase dao = new WallpaperDatabase();
        SQLiteDatabase database = dao.openDatabase(App.getInstance());
        if (database == null) {
            return new ArrayList<>();
        }
        // The value is bound to the ? placeholder. The surrounding % signs make it a substring
        // match on type2, and any % or _ inside type also act as wildcards.
        String[] selectionArgs = new String[]{
                "%" + type + "%"
        };
        Cursor cursor = database.rawQuery("select * from staticmodel where type2 like ?", selectionArgs);
        List<WallpaperModel> list = new ArrayList<>();
        //判断游标是否为空
        if (cursor.moveToFirst()) {
            //遍历游标
            do {
                // The size is checked before each add, so at most 24 rows are returned: when the
                // 25th row is reached, the list already holds 24 and is returned.
                if (list.size() > 23) {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                    database.close();
                    return list;
                }
                WallpaperModel model = new WallpaperModel();
                // Columns are looked up by name on every row, so the column order in staticmodel
                // does not matter.
                model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                model.setId(cursor.getLong(cursor.getColumnIndex("id")));
                model.setType2(cursor.getString(cursor.getColumnIndex("type2")));
                model.setBigPicture(cursor.getString(cursor.getColumnIndex("bigpicture")));
                model.setSmallPictureUrl(cursor.getString(cursor.getColumnIndex("smallpicture")));
                list.add(model);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        database.close();
        return list;
    }

    @SuppressLint("Range")
    public static List<WallpaperModel> queryByTags(String keyword) {
        WallpaperDatabase dao = new WallpaperDatabase();
        SQLiteDatabase database = dao.openDatabase(App.getInstance());
        if (database == null) {
            return new ArrayList<>();
        }
        // Uses the same substring match as queryByType, but on tags and with no row limit.
        String[] selectionArgs = new String[]{
                "%" + keyword + "%"
        };
        Cursor cursor = database.rawQuery("select * from staticmodel where tags like ?", selectionArgs);
        List<WallpaperModel> list = new ArrayList<>();
        //判断游标是否为空
        if (cursor.moveToFirst()) {
            //遍历游标
            do {
                WallpaperModel model = new WallpaperModel();
                model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                model.setId(cursor.getLong(cursor.getColumnIndex("id")));
                model.setType2(cursor.getString(cursor.getColumnIndex("type2")));
                model.setBigPicture(cursor.getString(cursor.getColumnIndex("bigpicture")));
                model.setSmallPictureUrl(cursor.getString(cursor.getColumnIndex("smallpicture")));
                list.add(model);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        database.close();
        return list;
    }

    public SQLiteDatabase openDatabase(Context context) {
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";
        String databaseFilename = pathStr + "/image.db";
        File dir = new File(pathStr);
        File dbFile = new File(databaseFilename);
        if (dbFile.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            Log.i("test", "pathStr=" + dir);
            // mkdir reports failure when the folder already exists, and the copy runs whatever the
            // result.
            boolean mk = dir.mkdir();
            Log.i("test", mk ? "创建成功" : "创建失败");
            // 首次使用时从assets复制数据库; both streams are closed even when the copy fails.
            try (InputStream is = context.getAssets().open("image.db");
                 FileOutputStream fos = new FileOutputStream(dbFile)) {
                Log.i("test", is + "");
                byte[] buffer = new byte[1024];
                int count;
                // Copies in 1 KB chunks. read returns -1 at the end of the stream, which ends the
                // loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
                // After the copy this recurses and takes the exists branch. If the asset copy
                // fails, the partial file is deleted, so the next call copies again, and null is
                // returned, for which the query methods return no rows.
                return openDatabase(context);
            } catch (IOException e) {
                e.printStackTrace();
                dbFile.delete();
            }
        }
        return null;
    }
}
