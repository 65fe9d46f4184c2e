/*
 * Hosts a drawing board that starts from the image file named in the "path" extra, and lets
 * toolbar buttons change its drawing mode and pen color, undo, redo or clear it. onClick sends
 * each button either straight to the board or through setDrawModeAndIcon, which also closes the
 * mode popup and puts the chosen tool's icon on the mode button. The mode popup is placed using
 * sizes measured in onCreate, so that measuring must happen before the popup is first shown.
 * Saving writes the board's result as a JPEG into the shared image store, records its path and
 * announces it through EventBus.
 */
package he.chu.yang.activity.draw

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.lifecycleScope

import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import he.chu.yang.databinding.ActivityDrawBinding
import he.chu.yang.entity.DrawPathEvent
import he.chu.yang.entity.LocalFileBean
import he.chu.yang.util.FileUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import qfn.hovpha.mijwyh.R

class DrawMainActivity : AppCompatActivity() {

    /**
     * Tracks which of the two pen colors is active; false matches the red set in onCreate.
     */
    private var penGreen = false
    private val binding by lazy {
        ActivityDrawBinding.inflate(layoutInflater)
    }
    private var drawModePopup: PopupWindow? = null
    private val popupView by lazy {
        LayoutInflater.from(this).inflate(R.layout.pop_select, null)
    }

    /**
     * Each tool button passes a fixed integer to the board's drawMode along with the icon for the
     * mode button, while the pen button flips between green and red.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.ivEraser -> setDrawModeAndIcon(9, R.mipmap.btn_menu_eraser)
            R.id.ivText -> setDrawModeAndIcon(7, R.mipmap.btn_menu_text)
            R.id.ivRedo -> binding.drawBoardView.redo()
            R.id.ivUndo -> binding.drawBoardView.undo()
            R.id.ivBitmap -> setDrawModeAndIcon(8, R.mipmap.btn_menu_bitmap)
            R.id.ivLine -> setDrawModeAndIcon(3, R.mipmap.btn_menu_line)
            R.id.ivOval -> setDrawModeAndIcon(5, R.mipmap.btn_menu_oval)
            R.id.ivPath -> setDrawModeAndIcon(1, R.mipmap.btn_menu_path)
            R.id.ivRect -> setDrawModeAndIcon(4, R.mipmap.btn_menu_rect)
            R.id.ivMosaic -> setDrawModeAndIcon(10, R.mipmap.btn_menu_mosaic)
            R.id.ivClear -> binding.drawBoardView.clear()
            R.id.ivSave -> saveBitmap()
            R.id.ivPen -> {
                if (!penGreen) {
                    penGreen = true
                    binding.drawBoardView.paintColor = Color.GREEN
                    binding.penButton.setImageResource(R.mipmap.btn_menu_pen_green)
                } else {
                    penGreen = false
                    binding.drawBoardView.paintColor = Color.RED
                    binding.penButton.setImageResource(R.mipmap.btn_menu_pen_red)
                }
            }
            R.id.ivDrawMode -> setDrawPopVisible()
        }
    }

    private fun setDrawModeAndIcon(mode: Int, @DrawableRes icon: Int) {
        binding.drawBoardView.drawMode = mode
        drawModePopup?.dismiss()
        binding.drawModeButton.setImageResource(icon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(binding.root)
        // Measuring with unspecified sizes fills in measuredHeight before any layout pass;
        // createDrawPopup uses these heights to place the popup.
        popupView.measure(0, 0)
        binding.drawModeButton.measure(0, 0)
        binding.QMUITopBar.setTitle("绘画")
        binding.QMUITopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        binding.drawBoardView.isShowSelectedBox = true
        binding.drawBoardView.paintColor = Color.RED
        binding.drawBoardView.drawText = "DrawBoard"
        binding.drawBoardView.imageBitmap = decodeBitmap(intent.getStringExtra("path"))
    }

    /**
     * Loads the image from the "path" extra supplied by the caller; null when there is none or it
     * cannot be decoded, and the board then shows no picture.
     */
    private fun decodeBitmap(path: String?): Bitmap? = BitmapFactory.decodeFile(path)

    private fun saveBitmap() {
        // Without a picture there is nothing to save.
        if (binding.drawBoardView.imageBitmap == null) return
        // The insert and write run on the IO dispatcher, and the toast runs only after withContext
        // returns, back on the lifecycle scope's main dispatcher.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val resolver = contentResolver
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "draw_${System.currentTimeMillis()}")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH exists only from Android Q, so older versions get the store's
                // default location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/drawboard")
                }
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                resolver.openOutputStream(uri)?.use {
                    // Writes the board's resultBitmap at JPEG quality 100, and use closes the
                    // stream afterwards.
                    binding.drawBoardView.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                // The file path resolved from the new content URI is saved as a LocalFileBean and
                // posted in a DrawPathEvent, so subscribers learn of the new picture.
                val bean = LocalFileBean()
                bean.path = FileUtils.getFilePath(baseContext, uri)
                bean.save()
                EventBus.getDefault().post(DrawPathEvent(bean))
            }
            Toast.makeText(this@DrawMainActivity, "保存成功", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A showing popup is dismissed, and dismiss returns Unit, which is non-null, so no new popup
     * is built. A popup that exists but is hidden makes run return null, and a missing popup gives
     * null too. In both cases createDrawPopup builds and shows a new window around the same
     * popupView.
     */
    private fun setDrawPopVisible() = drawModePopup?.run {
        if (isShowing) dismiss() else null
    } ?: createDrawPopup()

    private fun createDrawPopup() {
        drawModePopup = PopupWindow(this).apply {
            isOutsideTouchable = true
            contentView = popupView
            val borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            // Offsets the drop-down upward so the popup sits above the button. Example: a 300px
            // popup, a 100px button and a 12dp border of 24px at density 2 give a yoff of -424 and
            // an xoff of -24.
            val popupMargin = popupView.measuredHeight + binding.drawModeButton.measuredHeight + borderWidth
            PopupWindowCompat.showAsDropDown(this, binding.drawModeButton, -borderWidth, -popupMargin, Gravity.CENTER_HORIZONTAL)
        }
    }
}
