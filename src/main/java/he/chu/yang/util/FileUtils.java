/*
 * Helpers that convert dp to pixels, turn a file or content Uri into a filesystem path through the
 * _data column, and read an asset from the App instance into one string.
 */
package he.chu.yang.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import he.chu.yang.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileUtils {


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private static String getDataColumn(Context context, Uri uri) {
        String path = "";
        // A null projection asks for every column. The result stays empty when the query returns
        // null, returns no row, or has no _data column.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // A provider with no _data column leaves the result empty.
            if (cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0)
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            cursor.close();
        }
        return path;
    }

    public static String getFilePath(Context context, Uri uri) {
        String path = "";
        String scheme = uri.getScheme();
        // A Uri with no scheme is handled like file: and returns its path part. Schemes other than
        // file and content fall through and return an empty string.
        if ((scheme == null) || ("file".equals(scheme)))
            path = uri.getPath();
        else if ("content".equals(scheme)) {
            String[] projection = new String[1];
            projection[0] = "_data";
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0)
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                cursor.close();
            }
            // An empty result from the _data projection leads to a second query with no
            // projection.
            if (TextUtils.isEmpty(path))
                path = getDataColumn(context, uri);
        }
        return path;
    }

    public static String readAssetFile(String name) {
        StringBuffer bs = new StringBuffer();
        try (InputStreamReader reader = new InputStreamReader(App.getInstance().getAssets().open(name));
             BufferedReader br = new BufferedReader(reader)) {
            String line;
            // readLine strips line terminators and none are added back, so a multi-line asset
            // comes back as its lines joined with no separator.
            while ((line = br.readLine()) != null) {
                bs.append(line);
            }
        } catch (Exception e) {
            // On any exception, whatever text was collected so far is returned, and it may be
            // empty.
            e.printStackTrace();
        }
        return bs.toString();
    }
}
