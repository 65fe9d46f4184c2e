package he.chu.yang.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import he.chu.yang.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileUtils {


    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 10dp at density
        // 2.625 is 26.25, which becomes 26.
        return (int) (dp * density + 0.5f);
    }

    private static String getDataColumn(Context paramContext, Uri paramUri) {
        String str = "";
        Cursor localCursor = paramContext.getContentResolver().query(paramUri, null, null, null, null);
        if (localCursor != null) {
            // A provider with no _data column leaves the result empty.
            if (localCursor.moveToFirst() && localCursor.getColumnIndex("_data") >= 0)
                str = localCursor.getString(localCursor.getColumnIndexOrThrow("_data"));
            localCursor.close();
        }
        return str;
    }

    public static String getFilePath(Context paramActivity, Uri paramUri) {
        String str1 = "";
        String str3 = paramUri.getScheme();
        // A URI with no scheme is taken as a plain file path.
        if ((str3 == null) || ("file".equals(str3)))
            str1 = paramUri.getPath();
        else if ("content".equals(str3)) {
            String[] arrayOfString = new String[1];
            arrayOfString[0] = "_data";
            Cursor localCursor = paramActivity.getContentResolver().query(paramUri, arrayOfString, null, null, null);
            if (localCursor != null) {
                if (localCursor.moveToFirst() && localCursor.getColumnIndex("_data") >= 0)
                    str1 = localCursor.getString(localCursor.getColumnIndexOrThrow("_data"));
                localCursor.close();
            }
            // Falls back to a full-projection query when the _data projection yields nothing; an
            // empty string is returned if both fail.
            if (TextUtils.isEmpty(str1))
                str1 = getDataColumn(paramActivity, paramUri);
        }
        return str1;
    }

    public static String readAssetFile(String name) {
        StringBuffer bs = new StringBuffer();
        try (InputStreamReader reader = new InputStreamReader(App.getInstance().getAssets().open(name));
             BufferedReader br = new BufferedReader(reader)) {
            String line;
            while ((line = br.readLine()) != null) {
                // Line breaks are dropped, so the lines are joined into one string. Any read error
                // returns whatever was read before it, possibly an empty string.
                bs.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bs.toString();
    }
}
