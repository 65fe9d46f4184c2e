// Replacement for pickmedialib's PickerMediaContract, written for this app: only the members the app calls.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/** Opens the system picker (ACTION_GET_CONTENT) and turns the returned uris into file paths. */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private Context context;
    private PickerMediaParameter parameter = new PickerMediaParameter();

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        parameter = input;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(input.type).addCategory(Intent.CATEGORY_OPENABLE);
        if (input.max > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null && clip.getItemCount() > 0) {
                for (int i = 0; i < clip.getItemCount() && items.size() < parameter.max; i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) items.add(new MediaModel(path(uri)));
                }
            } else if (intent.getData() != null) {
                items.add(new MediaModel(path(intent.getData())));
            }
        }
        return new PickerMediaResult(parameter.requestCode, items);
    }

    /** file: its path; content: the provider's "_data" column when it has one; otherwise the uri string. */
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if ("content".equals(uri.getScheme()) && context != null) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex("_data");
                    String path = i >= 0 ? c.getString(i) : null;
                    if (path != null && !path.isEmpty()) return path;
                }
            } catch (RuntimeException e) {
                // The provider has no "_data" column or refuses the query: fall back to the uri.
            }
        }
        return uri.toString();
    }
}
