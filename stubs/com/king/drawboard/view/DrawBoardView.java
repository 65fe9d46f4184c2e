// Replacement for the drawing-board library com.king.drawboard, written for this app.
// It has only the members DrawMainActivity uses.
package com.king.drawboard.view;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawBoardView extends View {

    /** One mark in picture coordinates; s is picture pixels per screen pixel when it was made. */
    private static class Mark {
        final int mode, color;
        final float s, x0, y0;
        float x1, y1;
        String text;
        final Path path = new Path();

        Mark(int mode, int color, float s, float x, float y) {
            this.mode = mode; this.color = color; this.s = s;
            x0 = x1 = x; y0 = y1 = y;
            path.moveTo(x, y);
        }
    }

    private final List<Mark> marks = new ArrayList<>(), redoMarks = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix(), inverse = new Matrix();
    private final RectF rect = new RectF();
    private final float[] pt = new float[2];
    private Bitmap image;
    private BitmapShader eraseShader, mosaicShader;
    private Mark current;
    private int paintColor = Color.RED, drawMode = 1;
    private boolean showSelectedBox;
    private String drawText = "";

    public DrawBoardView(Context context) {
        this(context, null);
    }

    public DrawBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.GRAY);
        boxPaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    public void undo() {
        if (!marks.isEmpty()) redoMarks.add(marks.remove(marks.size() - 1));
        current = null;
        invalidate();
    }

    public void redo() {
        if (!redoMarks.isEmpty()) marks.add(redoMarks.remove(redoMarks.size() - 1));
        invalidate();
    }

    public void clear() {
        marks.clear();
        redoMarks.clear();
        current = null;
        invalidate();
    }

    public int getPaintColor() { return paintColor; }

    public void setPaintColor(int color) { paintColor = color; invalidate(); }

    public int getDrawMode() { return drawMode; }

    public void setDrawMode(int mode) { drawMode = mode; invalidate(); }

    public boolean isShowSelectedBox() { return showSelectedBox; }

    public void setShowSelectedBox(boolean show) { showSelectedBox = show; invalidate(); }

    public String getDrawText() { return drawText; }

    public void setDrawText(String text) { drawText = text; invalidate(); }

    public Bitmap getImageBitmap() { return image; }

    /** Sets the picture (null shows nothing); marks made on the previous picture are dropped. */
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        eraseShader = mosaicShader = null;
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 16), Math.max(1, h / 16), true);
            Bitmap mosaic = Bitmap.createScaledBitmap(small, w, h, false);
            eraseShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mosaicShader = new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        clear();
        fit();
    }

    /** A new mutable ARGB_8888 bitmap of the picture's size with all marks drawn, or null. */
    public Bitmap getResultBitmap() {
        if (image == null) return null;
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        c.drawBitmap(image, 0, 0, imagePaint);
        for (Mark m : marks) drawMark(c, m);
        return out;
    }

    private void fit() {
        matrix.reset();
        if (image != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) return;
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(image, 0, 0, imagePaint);
        for (Mark m : marks) drawMark(canvas, m);
        canvas.restore();
        if (showSelectedBox && current != null && bounds(current)) {
            matrix.mapRect(rect);
            canvas.drawRect(rect, boxPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) return false;
        pt[0] = event.getX();
        pt[1] = event.getY();
        inverse.mapPoints(pt);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float scale = matrix.mapRadius(1f);
                current = new Mark(drawMode, paintColor, scale > 0 ? 1f / scale : 1f, pt[0], pt[1]);
                current.text = drawText;
                marks.add(current);
                redoMarks.clear();
                break;
            default:
                if (current == null) break;
                current.x1 = pt[0];
                current.y1 = pt[1];
                current.path.lineTo(pt[0], pt[1]);
        }
        int a = event.getActionMasked();
        if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) current = null;
        invalidate();
        return true;
    }

    /** Puts the box around a line/rect/oval/text/bitmap mark into rect; false for other modes. */
    private boolean bounds(Mark m) {
        float h = 24 * m.s;
        switch (m.mode) {
            case 3: case 4: case 5:
                rect.set(m.x0, m.y0, m.x1, m.y1);
                rect.sort();
                return true;
            case 7:
                if (m.text == null) return false;
                paint.setTextSize(48 * m.s);
                Paint.FontMetrics fm = paint.getFontMetrics();
                rect.set(m.x1, m.y1 + fm.ascent, m.x1 + paint.measureText(m.text), m.y1 + fm.descent);
                return true;
            case 8:
                rect.set(m.x1 - h, m.y1 - h, m.x1 + h, m.y1 + h);
                return true;
            default:
                return false;
        }
    }

    private void drawMark(Canvas c, Mark m) {
        boolean brush = m.mode == 9 || m.mode == 10;
        paint.setShader(m.mode == 9 ? eraseShader : m.mode == 10 ? mosaicShader : null);
        paint.setColor(brush ? Color.BLACK : m.color);
        paint.setStyle(m.mode == 7 || m.mode == 8 ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth((brush ? 40 : 8) * m.s);
        switch (m.mode) {
            case 3: c.drawLine(m.x0, m.y0, m.x1, m.y1, paint); break;
            case 4: bounds(m); c.drawRect(rect, paint); break;
            case 5: bounds(m); c.drawOval(rect, paint); break;
            case 7: if (bounds(m)) c.drawText(m.text, m.x1, m.y1, paint); break;
            case 8: bounds(m); c.drawRect(rect, paint); break;
            default: c.drawPath(m.path, paint);
        }
        paint.setShader(null);
    }
}
