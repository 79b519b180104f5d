/*
 * Lets the user draw or erase over a picture and save the result. A picture loaded with Glide
 * becomes mBitmap and is shown zoomable in image_edit. Strokes build up separately in paint_panel,
 * in screen coordinates. Merging copies mBitmap, maps the stroke layer back through the inverse of
 * the display matrix, and hands the result to updateBitmap, which adds an undo entry and clears
 * the strokes. Saving runs through the full-screen ad: the finish button sets pendingAction to 0,
 * and onAdFinished then merges, asks for storage permission, writes the file and records it as a
 * ProductModel.
 */
package com.evrizo.drawing.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ghtoua.mauign.naj.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.util.MediaUtils
import com.melrivel.pickmedialib.util.permission.PermissionHelper
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase
import com.evrizo.drawing.App
import com.evrizo.drawing.util.ImageRepository
import com.evrizo.drawing.ad.AdActivity
import com.evrizo.drawing.adapter.GraffitiColorAdapter
import com.evrizo.drawing.entity.ProductModel
import com.evrizo.drawing.view.UndoRedoController
import com.hjq.permissions.XXPermissions
import kotlin.concurrent.thread
import android.view.View
import android.widget.ImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch

@SuppressLint("InflateParams")
class EditImageActivity : AdActivity() {
    /**
     * Set only when Glide delivers the first picture, so anything that reads it, such as a merge,
     * must run after that load completes.
     */
    private lateinit var mBitmap: Bitmap
    private val top_bar by lazy { findViewById<QMUITopBarLayout>(R.id.top_bar) }
    private val ll_redo_undo by lazy { findViewById<View>(R.id.ll_redo_undo) }
    private val image_edit by lazy { findViewById<ImageViewTouch>(R.id.image_edit) }
    private val ib_add by lazy { findViewById<View>(R.id.ib_add) }
    private val paint_panel by lazy { findViewById<CustomPaintView>(R.id.paint_panel) }
    private val seekbar_graffiti by lazy { findViewById<SeekBar>(R.id.seekbar_graffiti) }
    private val recycler_graffiti_color by lazy { findViewById<RecyclerView>(R.id.recycler_graffiti_color) }
    private val qib_graffiti_p by lazy { findViewById<ImageView>(R.id.qib_graffiti_p) }
    private val qib_graffiti_e by lazy { findViewById<ImageView>(R.id.qib_graffiti_e) }
    private val ib_graffiti_finish by lazy { findViewById<View>(R.id.ib_graffiti_finish) }

    // 0：保存绘画，1：添加图片
    private var pendingAction: Int = -1


    override fun getLayoutId(): Int = R.layout.activity_giffi

    /**
     * Last merged output, handed to updateBitmap, which makes it the new mBitmap.
     */
    private var resultBitmap: Bitmap? = null

    private lateinit var mRedoUndoController: UndoRedoController

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the result API requires. The returned extra is a resource id that falls back to the first
     * model when absent, and -1 is ignored.
     */
    private val addImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result!!.data != null) {
                val intent = result.data
                val imagePath =
                    intent!!.getIntExtra("imagePath", ImageRepository.getModelList()[0])
                if (imagePath != -1) {
                    loadImageFromResource(imagePath)

                }
            }
        }


    override fun initViews() {
        top_bar.apply {
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
            addLeftTextButton("完成", R.id.top_bar_left_image).setOnClickListener {
                // Marks the coming ad as a save request, so onAdFinished knows to merge and save
                // afterwards.
                pendingAction = 0
                // When broad storage access is already granted the ad starts at once. Otherwise a
                // prompt explains why storage is needed, and the ad starts only if the user
                // confirms.
                if (XXPermissions.isGranted(
                        mContext,
                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )
                ) {
                    QMUIDialog.MessageDialogBuilder(this@EditImageActivity).show().dismiss()
                    showFullScreenAd()
                } else {
                    QMUIDialog.MessageDialogBuilder(this@EditImageActivity).setTitle("提示：").setMessage("未授予储存权限，无法获取本地资源。存储权限用于保存绘画。")
                        .addAction("取消", DismissDialogListener)
                        .addAction("确定") { dialog, i ->
                            showFullScreenAd()
                            dialog.dismiss()
                        }.show()
                }
            }
            setTitle("画板")
            setSubTitle("切换页画板可能会被清空")

        }


        // The controller drives the undo and redo buttons in ll_redo_undo and receives each new
        // base picture through pushBitmap.
        mRedoUndoController = UndoRedoController(this, ll_redo_undo)
        // Asynchronous load: once Glide finishes, the first model entry becomes the starting
        // picture and the first undo entry.
        loadImageFromResource(ImageRepository.getModelList()[0])
        image_edit.setScaleEnabled(true)
        mRedoUndoController.setButtonsEnabled(true);
        setupGraffitiControls()
        ib_add.setOnClickListener {
            pendingAction = 1
            val intent = Intent(mActivity, AddImageActivity::class.java)
            addImageLauncher.launch(intent)
        }

    }

    override fun onAdFinished() {
        super.onAdFinished()
        // Posted to the top bar so the follow-up runs on the UI thread after the ad callback has
        // returned.
        top_bar.post {
            if (pendingAction == 0) {
                // Strokes are merged first, so the saved bitmap includes them; the permission
                // request and the save run only inside the merge callback.
                mergePaintIntoBitmap {
                        PermissionHelper.requestPermission(
                            mActivity,
                            "保存图片",
                            object :
                                PermissionHelper.PermissionListener {
                                override fun onGranted() {
                                    // A failed write shows a tip and leaves the activity open
                                    // without recording anything.
                                    val saveFilePath = try {
                                        MediaUtils.saveBitmap(mContext, mBitmap, App.getContext().getSavePath())
                                    } catch (e: Exception) {
                                        showTip(top_bar, "保存失败！")
                                        return
                                    }
                                    // The saved path is stored as a new ProductModel record before
                                    // the activity closes.
                                    ProductModel().apply {
                                        img = saveFilePath
                                    }.save()
                                    hideLoading()
                                    finish()

                                    Toast.makeText(
                                        this@EditImageActivity,
                                        "保存成功！",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            },
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                }
            }
        }
    }


    /**
     * Replaces the shown picture with b and clears the paint layer; passing isSave as false swaps
     * the picture without adding an undo entry. A null bitmap, or one equal to the current
     * mBitmap, changes nothing, so the strokes are kept.
     */
    fun updateBitmap(b: Bitmap?, isSave: Boolean) {
        if (b == null) {
            return
        }

        if (mBitmap != b) {
            if (isSave) {
                mRedoUndoController.pushBitmap(b);
            }
            setBitmap(b)
            paint_panel.reset()
            paint_panel.invalidate()
        }
    }


    /**
     * Runs the merge on a background thread behind a loading indicator, then returns to the UI
     * thread to install the merged picture and call onMerged.
     */
    private fun mergePaintIntoBitmap(onMerged: () -> Unit = {}) {
        showLoading("")
        thread {
            applyToCanvas { canvas, matrix, resultBit ->
                run {
                    // The matrix is the inverse of the display matrix, so its translation and
                    // scale map stroke-layer screen coordinates onto picture pixels. Only those
                    // four entries are read, and the offsets are truncated to whole pixels.
                    val values = FloatArray(9)
                    matrix.getValues(values)
                    val left = values[Matrix.MTRANS_X].toInt()
                    val top = values[Matrix.MTRANS_Y].toInt()

                    val scaleX = values[Matrix.MSCALE_X]
                    val scaleY = values[Matrix.MSCALE_Y]
                    // Example: a picture shown at scale 0.5 with offset (100, 50) gives an inverse
                    // with scale 2 and offset (-200, -100), so a stroke at screen point (100, 50)
                    // lands on picture pixel (0, 0).
                    canvas.save();
                    canvas.translate(left.toFloat(), top.toFloat());
                    canvas.scale(scaleX, scaleY)
                    // With no stroke layer yet, the merged picture is just a copy of mBitmap.
                    if (paint_panel.paintBit != null) {
                        canvas.drawBitmap(paint_panel.paintBit, 0f, 0f, null);
                    }
                    canvas.restore();

                    resultBitmap = resultBit
                    runOnUiThread {
                        hideLoading()

                        image_edit.setScaleEnabled(true)
                        mRedoUndoController.setButtonsEnabled(true);

                        // Pushed with isSave true, so every merge becomes an undo step and the
                        // stroke layer is cleared.
                        updateBitmap(resultBitmap, true);
                        image_edit.setScaleEnabled(true)
                        onMerged()
                    }
                }
            }
        }
    }

    /**
     * 设置涂鸦画笔组件
     */
    private fun setupGraffitiControls() {
        // The pen starts with the first graffiti color before any swatch is tapped.
        paint_panel.setColor(ImageRepository.getGraffitiColors()[0])
        seekbar_graffiti.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }


            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }


            // The width is applied only when the drag ends, and only to the active tool. Progress
            // is offset by 10, so progress 0 gives width 10 and progress 25 gives width 35.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (paint_panel.isEraser()) {
                    paint_panel.setEraserWidth(seekbar_graffiti.progress.toFloat() + 10)
                } else {
                    paint_panel.setPaintWidth(seekbar_graffiti.progress.toFloat() + 10)
                }
            }

        })

        val graffitiColorAdapter = GraffitiColorAdapter()
        graffitiColorAdapter.setOnItemClickListener { adapter, view, position ->
            if (graffitiColorAdapter.setSelectedPosition(position)) {
                paint_panel.setColor(graffitiColorAdapter.getItem(position))
            }

        }
        recycler_graffiti_color.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recycler_graffiti_color.adapter = graffitiColorAdapter
        (recycler_graffiti_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The pen is the active tool at start. The two buttons form a toggle pair, and each
        // ignores taps while it is already selected.
        qib_graffiti_p.isSelected = true
        qib_graffiti_p.setOnClickListener {
            if (!qib_graffiti_p.isSelected) {
                qib_graffiti_p.isSelected = true
                qib_graffiti_p.setImageResource(R.mipmap.ic_graffiti_p_s)
                qib_graffiti_e.isSelected = false;
                qib_graffiti_e.setImageResource(R.mipmap.ic_graffiti_e)
                paint_panel.setEraser(false)
                // The slider moves to the pen's own width minus the same offset of 10, so each
                // tool keeps its own size; a pen width of 30 shows as progress 20.
                seekbar_graffiti.progress = paint_panel.paintWidth.toInt() - 10
            }
        }
        qib_graffiti_e.setOnClickListener {
            if (!qib_graffiti_e.isSelected) {
                qib_graffiti_p.isSelected = false
                qib_graffiti_p.setImageResource(R.mipmap.ic_graffiti_p)
                qib_graffiti_e.isSelected = true;
                qib_graffiti_e.setImageResource(R.mipmap.ic_graffiti_e_s)
                paint_panel.setEraser(true)
                // The eraser uses the same offset, so switching to it shows the eraser's last
                // width on the slider.
                seekbar_graffiti.progress = paint_panel.eraserWidth.toInt() - 10
            }
        }
        ib_graffiti_finish.setOnClickListener {
           // Merging without a callback bakes in the strokes and adds an undo step, but saves
           // nothing.
           mergePaintIntoBitmap()
        }
    }


    /**
     * Builds the merge target and the matrix needed to place the strokes, then runs drawCanvas
     * synchronously with both.
     */
    private fun applyToCanvas(drawCanvas: (Canvas, Matrix, Bitmap) -> Unit) {
        val matrix = image_edit.imageViewMatrix
        // Drawing happens on a mutable ARGB_8888 copy, so mBitmap itself is left untouched.
        val bitmap = Bitmap.createBitmap(mBitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val nowMatrix = FloatArray(9)
        matrix.getValues(nowMatrix)
        // 取显示矩阵的逆矩阵，把画板坐标映射回原图坐标
        val inverseMatrix =
            com.xinlan.imageeditlibrary.editimage.utils.Matrix3(nowMatrix).inverseMatrix()
        val newMatrix = Matrix()
        newMatrix.setValues(inverseMatrix.getValues())
        drawCanvas(canvas, newMatrix, bitmap)
    }


    /**
     * Glide decodes asynchronously; the result becomes mBitmap and is pushed to the undo history,
     * while the stroke layer is left as it is.
     */
    private fun loadImageFromResource(resId: Int) {
        Glide.with(this).asBitmap().load(resId)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    setBitmap(resource)
                    mRedoUndoController.pushBitmap(mBitmap)
                }
            })
    }

    private fun setBitmap(bitmap: Bitmap) {
        // Every new picture is refit to the screen, so any earlier zoom is dropped.
        mBitmap = Bitmap.createBitmap(bitmap)
        image_edit.setImageBitmap(mBitmap)
        image_edit.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
    }


    override fun onDestroy() {
        // The controller is detached before the activity's own teardown runs.
        mRedoUndoController.detach();
        super.onDestroy()
    }


}
