/*
 * Drives the Draw tab, the picture picker, the drawing board and saving end to end under
 * Robolectric. Each test first puts a picture in the cache folder or a LitePal row in place. It
 * then opens the launcher on tab 1, or DrawMainActivity with a "path" extra, and acts through
 * clicks, touch events and permission results. Finally it checks the started intents, toasts,
 * drawable resources, bitmap pixels and stored rows. The white 200 x 100 picture keeps the board's
 * centre pixel white until a stroke crosses it.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.king.drawboard.view.DrawBoardView;

import he.chu.yang.activity.MainActivity;
import he.chu.yang.activity.draw.DrawMainActivity;
import he.chu.yang.entity.LocalFileBean;
import he.chu.yang.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import qfn.hovpha.mijwyh.R;

/** The Draw tab, the picker, the drawing board and saving. */
public class DrawTest extends DeviceTestCase {

    /** A white 200 x 100 picture on the device, as the picker would return it. */
    private static File picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // ARGB_8888 with eraseColor makes every pixel opaque white, so centre reads exactly
        // Color.WHITE before any drawing.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pixels are kept exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static DrawMainActivity board(File file) {
        // DrawMainActivity reads the picture from the "path" extra. settle gives its loading on
        // other threads time to finish before the test looks at the board.
        Intent intent = new Intent().putExtra("path", file.getPath());
        DrawMainActivity activity = Robolectric.buildActivity(DrawMainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Drags a finger across the middle of the board, left to right. */
    private static void stroke(DrawBoardView view) {
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp. The points at 20%, 50% and 80% of the width on the
        // middle line carry the stroke through the centre pixel.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * 0.2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() * 0.8f, y, 0));
    }

    private static int centre(DrawBoardView view) {
        // The pixel (100, 50) is the middle of the 200 x 100 picture, which assumes the result
        // bitmap keeps the picture's size.
        return view.getResultBitmap().getPixel(100, 50);
    }

    private static int icon(Activity activity, int button) {
        // Reads which resource the button's current drawable was built from, so icon swaps can be
        // compared by id.
        return shadowOf(((ImageView) activity.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    private static void saveRow(String path) {
        LocalFileBean bean = new LocalFileBean();
        bean.setPath(path);
        // save returns false if LitePal could not insert the row.
        assertTrue(bean.save());
    }

    @Test
    public void drawTabShowsTheEmptyFrameWithoutDrawings() {
        // With no stored rows, the tab shows its empty-state image and an empty list.
        View tab = shownTab(startOnTab(1));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_img_info_fm).getVisibility());
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void toDrawPicksOnePictureAndOpensTheBoardOnIt() throws IOException {
        Activity activity = startOnTab(1);
        activity.findViewById(R.id.to_draw).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The picker is started for a result and asks for any image type.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File file = picture();
        // A file URI is fed back as the picker's answer. The tab turns it into a path and opens
        // the board on it.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent draw = shadow.getNextStartedActivity();
        assertEquals(DrawMainActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(file.getPath(), draw.getStringExtra("path"));
    }

    @Test
    public void savedDrawingAsksForStorageThenOpensTheBoard() throws IOException {
        File file = picture();
        saveRow(file.getPath());
        MainActivity activity = startOnTab(1);
        // One stored row is enough to hide the empty-state image.
        assertEquals(View.GONE, shownTab(activity).findViewById(R.id.iv_img_info_fm).getVisibility());
        RecyclerView list = shownTab(activity).findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without storage permission, the item click asks for it instead of opening the board.
        // Robolectric records that request as a started activity with ACTION_REQUEST_PERMISSIONS.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission first and then calling the result callback by hand completes the
        // flow, after which the board is started with the row's path.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(file.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void savedDrawingWhoseFileIsGoneShowsAToast() {
        // The row points at a file that is never written.
        saveRow(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = startOnTab(1);
        ((RecyclerView) shownTab(activity).findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("文件路径错误，请更换后重新选择", ShadowToast.getTextOfLatestToast());
        // The toast replaces opening the board, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void boardChangesModeAndPenColour() throws IOException {
        DrawMainActivity activity = board(picture());
        DrawBoardView view = activity.findViewById(R.id.drawBoardView);
        activity.findViewById(R.id.ivDrawMode).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Each row holds a popup button id, the draw mode that button must set, and the icon the
        // mode button must then show. The path entry comes last, which leaves mode 1 set.
        int[][] modes = {{R.id.ivLine, 3, R.mipmap.btn_menu_line}, {R.id.ivRect, 4, R.mipmap.btn_menu_rect},
                {R.id.ivOval, 5, R.mipmap.btn_menu_oval}, {R.id.ivText, 7, R.mipmap.btn_menu_text},
                {R.id.ivBitmap, 8, R.mipmap.btn_menu_bitmap}, {R.id.ivEraser, 9, R.mipmap.btn_menu_eraser},
                {R.id.ivMosaic, 10, R.mipmap.btn_menu_mosaic}, {R.id.ivPath, 1, R.mipmap.btn_menu_path}};
        for (int[] mode : modes) {
            popup.getContentView().findViewById(mode[0]).performClick();
            assertEquals(mode[1], view.getDrawMode());
            assertEquals(mode[2], icon(activity, R.id.ivDrawMode));
        }
        // After a mode is chosen, the popup is no longer showing.
        assertFalse(popup.isShowing());

        assertEquals(Color.RED, view.getPaintColor());
        // The pen starts red, and each click toggles it between green and red, swapping its icon
        // to match.
        activity.findViewById(R.id.ivPen).performClick();
        assertEquals(Color.GREEN, view.getPaintColor());
        assertEquals(R.mipmap.btn_menu_pen_green, icon(activity, R.id.ivPen));
        activity.findViewById(R.id.ivPen).performClick();
        assertEquals(Color.RED, view.getPaintColor());
        assertEquals(R.mipmap.btn_menu_pen_red, icon(activity, R.id.ivPen));
    }

    @Test
    public void undoRedoAndClearActOnTheMarks() throws IOException {
        DrawMainActivity activity = board(picture());
        DrawBoardView view = activity.findViewById(R.id.drawBoardView);
        stroke(view);
        // The red stroke covers the centre. Undo returns it to the picture's white, and redo
        // brings the red back.
        assertEquals(Color.RED, centre(view));
        activity.findViewById(R.id.ivUndo).performClick();
        assertEquals(Color.WHITE, centre(view));
        activity.findViewById(R.id.ivRedo).performClick();
        assertEquals(Color.RED, centre(view));
        activity.findViewById(R.id.ivClear).performClick();
        assertEquals(Color.WHITE, centre(view));
        // After clear, redo leaves the centre white, so a clear cannot be redone.
        activity.findViewById(R.id.ivRedo).performClick();
        assertEquals(Color.WHITE, centre(view));
    }

    @Test
    public void boardOnAFileThatIsNoPictureOpensEmptyAndSavesNothing() {
        // A path with no file behind it leaves the board without a picture.
        DrawMainActivity activity = board(new File("/sdcard/missing.png"));
        assertNull(((DrawBoardView) activity.findViewById(R.id.drawBoardView)).getImageBitmap());
        activity.findViewById(R.id.ivSave).performClick();
        settle();
        // Saving then creates no drawboard folder under external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Pictures/drawboard").exists());
    }

    @Test
    public void saveWritesTheJpegStoresItAndAddsItToTheDrawTab() throws IOException {
        MainActivity main = startOnTab(1);
        // The launcher is opened first and kept, so the later checks show the Draw tab refreshing
        // after a save without being recreated.
        assertEquals(View.VISIBLE, shownTab(main).findViewById(R.id.iv_img_info_fm).getVisibility());
        DrawMainActivity activity = board(picture());
        stroke(activity.findViewById(R.id.drawBoardView));
        activity.findViewById(R.id.ivSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        String path = LitePal.findAll(LocalFileBean.class).get(0).getPath();
        // The saved file lies in Pictures/drawboard under its own name. It must be a JPEG, keep
        // the picture's 200 px width and carry the stroke at its centre.
        assertTrue(path.endsWith("Pictures/drawboard/" + new File(path).getName()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(path, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(200, saved.getWidth());
        assertNotEquals(Color.WHITE, saved.getPixel(100, 50));
        // The Draw tab that is still open now lists the new row and hides the empty-state image.
        assertEquals(1, ((RecyclerView) shownTab(main).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, shownTab(main).findViewById(R.id.iv_img_info_fm).getVisibility());
    }

    @Test
    public void filePathComesFromTheUriOrTheProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A file URI and a bare path both give back their path unchanged.
        assertEquals("/sdcard/a.jpg", FileUtils.getFilePath(activity, Uri.parse("file:///sdcard/a.jpg")));
        assertEquals("/sdcard/b.jpg", FileUtils.getFilePath(activity, Uri.parse("/sdcard/b.jpg")));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "c");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures");
        // Inserting through the MediaStore provider set up in DeviceTestCase gives a content URI
        // whose row resolves to a path ending in Pictures/c.jpg.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        assertTrue(FileUtils.getFilePath(activity, uri).endsWith("Pictures/c.jpg"));
        Uri unknown = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99");
        // An id with no row gives an empty string.
        assertEquals("", FileUtils.getFilePath(activity, unknown));
        Robolectric.setupContentProvider(NamesOnlyProvider.class, "names");
        assertEquals("", FileUtils.getFilePath(activity, Uri.parse("content://names/1")));
    }

    /** A provider whose rows have a display name and no _data column. */
    public static class NamesOnlyProvider extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns the same single row, whatever the URI or projection.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"d.jpg"});
            return cursor;
        }
    }
}
