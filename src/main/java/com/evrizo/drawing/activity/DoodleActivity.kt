/*
 * Drawing screen that loads a template image, chosen by index, into a doodle canvas where the user
 * paints or erases over it and then saves the result. A template index comes from the intent or
 * from a tap in the bottom-sheet grid; loadTemplateBitmap loads that image with Glide, and
 * setupDoodleView swaps in a fresh canvas built on it. The brush and eraser buttons are mutually
 * exclusive toggles that take the canvas out of edit mode. Undo and redo availability callbacks
 * set two flags that mark unsaved work, which gates saving and triggers a prompt before switching
 * templates. Saving writes the bitmap on a background thread, records it in a ProductModel and
 * closes the screen.
 */
package com.evrizo.drawing.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.hzw.doodle.DoodleColor
import cn.hzw.doodle.DoodlePen
import cn.hzw.doodle.DoodleShape
import cn.hzw.doodle.IDoodleListener
import cn.hzw.doodle.core.IDoodle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.util.permission.PermissionHelper
import com.evrizo.drawing.App
import com.evrizo.drawing.R
import com.melrivel.pickmedialib.util.MediaUtils
import com.evrizo.drawing.util.ImageRepository
import com.evrizo.drawing.ad.AdActivity
import com.evrizo.drawing.adapter.ModelAdapter
import com.evrizo.drawing.entity.ProductModel
import com.evrizo.drawing.view.ColorPickerDialog
import com.evrizo.drawing.view.CustomDoodleView
import com.hjq.permissions.XXPermissions
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

/**
 * SetTextI18n is suppressed for the whole class because the size labels are set from plain number
 * strings.
 */
@SuppressLint("SetTextI18n")
class DoodleActivity : AdActivity(), CustomDoodleView.DoodleStateListener {
    /**
     * Built on the first call to showModelDialog and reused on every later call, so the grid's
     * selection state survives between openings.
     */
    private var modelDialog: BottomSheetDialog? = null
    /**
     * Stays null until the sheet is first opened, so earlier setSelectedPosition calls through ?.
     * do nothing; showModelDialog syncs the selection once the adapter exists.
     */
    private var modelAdapter: ModelAdapter? = null
    /**
     * Null until the first template bitmap arrives, so every ?. call on it before then is silently
     * skipped.
     */
    private var doodleView: CustomDoodleView? = null
    /**
     * Mirrors undo availability; together with modelEdited (redo availability) it means the
     * current canvas holds changes.
     */
    private var drawingChanged = false
    private var modelEdited = false
    /**
     * -1 means no template is chosen; otherwise it is an index into
     * ImageRepository.getTemplateRes() and into the adapter's list.
     */
    private var selectedPosition = -1
    /**
     * Holds the tapped grid position while the switch confirmation is open; it is copied into
     * selectedPosition only when the user confirms.
     */
    private var pendingPosition = -1
    /**
     * Kept across canvases: onReady applies it to each new canvas, so a picked color survives a
     * template switch.
     */
    private var paintColor = Color.BLACK


    override fun getLayoutId(): Int {
        return com.ghtoua.mauign.naj.R.layout.activity_doodle
    }

    override fun initViews() {
        // 返回
        findViewById<QMUIAlphaImageButton>(R.id.qib_back).setOnClickListener {
            this.finish()
        }
        // 保存
        findViewById<QMUIAlphaImageButton>(R.id.qib_sure).setOnClickListener {
            // Three cases: no template yet, a template with strokes or history to save, or a
            // template that has not been touched.
            if (selectedPosition == -1) {
                showTip(findViewById(R.id.qib_back), "请先选择模板！")
            } else if (modelEdited || drawingChanged) {
                if (XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    QMUIDialog.MessageDialogBuilder(this).show().dismiss()
                    // save() makes the canvas call the onSaved listener set up in setupDoodleView,
                    // which does the actual writing.
                    doodleView?.save()
                } else {
                    QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("提示：")
                        .setMessage("未授予储存权限，无法获取本地资源。存储权限用于保存绘画。")
                        .addAction("取消") { dialog, _ -> dialog.dismiss() }
                        .addAction("确定") { dialog, which ->
                            PermissionHelper.requestPermission(this, "保存图片", object :
                                PermissionHelper.PermissionListener {
                                // Only the granted path is handled; if the user denies, nothing is
                                // saved and no message is shown.
                                override fun onGranted() {
                                    doodleView?.save()
                                }

                            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            dialog.dismiss()
                        }
                        .show()
                }
            } else {
                showTip(findViewById(R.id.qib_back), "您还未开始绘制！")
            }
        }

        // The default is the current -1, so a missing extra leaves the screen with no template
        // until one is picked.
        selectedPosition = intent.getIntExtra("position", selectedPosition)
        // No confirmation is needed here because no canvas exists yet, so nothing can be lost.
        if (selectedPosition != -1) confirmAndLoadModel(false)
        bindPaintControls()
        // 打开模板
        findViewById<QMUIAlphaImageButton>(R.id.qib_tab2).setOnClickListener {
            showModelDialog()
        }
        // 橡皮擦
        bindEraserControls()
        // Passes both banner containers to the ad base class, which takes care of showing ads.
        showAdsWithInterval(findViewById(R.id.bannerView), findViewById(com.ghtoua.mauign.naj.R.id.bannerView2))
    }

    private fun bindPaintControls() {
        // 画笔
        findViewById<QMUIAlphaImageButton>(R.id.qib_tab1).setOnClickListener {
            // Without a template there is no canvas, so the toggle is refused rather than left in
            // a half-set state.
            if (selectedPosition == -1) {
                showTip(findViewById(R.id.qib_back), "请先选择模板！")
                return@setOnClickListener
            }
            findViewById<QMUIAlphaImageButton>(R.id.qib_tab1).apply {
                isSelected = !isSelected
                if (isSelected) {
                    // Deselecting the eraser runs its off branch, which sets edit mode back to
                    // true; because that click happens first, the lines below still end with edit
                    // mode false and the brush active.
                    if (this@DoodleActivity.findViewById<QMUIAlphaImageButton>(R.id.qib_tab3).isSelected) {
                        this@DoodleActivity.findViewById<QMUIAlphaImageButton>(R.id.qib_tab3).performClick()
                    }
                    doodleView?.pen = DoodlePen.BRUSH
                    val progress = this@DoodleActivity.findViewById<SeekBar>(R.id.sb_paint).progress
                    // Sizes are offset by 10 from the slider, e.g. progress 5 gives a stroke size
                    // of 15, matching the label set in onProgressChanged.
                    doodleView?.size = (10 + progress).toFloat()
                    doodleView?.isEditMode = false
                    this@DoodleActivity.findViewById<LinearLayout>(R.id.ll_paint).visibility = View.VISIBLE
                    setColorFilter(ContextCompat.getColor(this@DoodleActivity, com.ghtoua.mauign.naj.R.color.colorPrimary))
                } else {
                    doodleView?.isEditMode = true
                    this@DoodleActivity.findViewById<LinearLayout>(R.id.ll_paint).visibility = View.GONE
                    // A filter color of 0 removes the highlight tint that was set when the tool
                    // was selected.
                    setColorFilter(0)
                }
            }
        }
        findViewById<QMUIRadiusImageView2>(R.id.qiv_color).setOnClickListener {
            val dialog = ColorPickerDialog()
            dialog.setColor(paintColor)
            dialog.setOnColorSelectedListener(object : ColorPickerDialog.OnColorSelectedListener {
                override fun onColorSelected(color: Int) {
                    paintColor = color
                    findViewById<QMUIRadiusImageView2>(R.id.qiv_color).setBackgroundColor(paintColor)
                    // This only updates the current canvas; later canvases get the color through
                    // paintColor in onReady.
                    doodleView?.color = DoodleColor(paintColor)
                }
            })
            dialog.show(supportFragmentManager, "pickerColor")
        }
        findViewById<SeekBar>(R.id.sb_paint).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.tv_paint_size).text = (progress + 10).toString()
                // Both sliders write the same canvas size, so the last value set wins; only the
                // panel of the selected tool is visible.
                doodleView?.size = (10 + progress).toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun bindEraserControls() {
        findViewById<QMUIAlphaImageButton>(R.id.qib_tab3).setOnClickListener {
            if (selectedPosition == -1) {
                showTip(findViewById(R.id.qib_back), "请先选择模板！")
                return@setOnClickListener
            }
            findViewById<QMUIAlphaImageButton>(R.id.qib_tab3).apply {
                isSelected = !isSelected
                if (isSelected) {
                    if (this@DoodleActivity.findViewById<QMUIAlphaImageButton>(R.id.qib_tab1).isSelected) {
                        this@DoodleActivity.findViewById<QMUIAlphaImageButton>(R.id.qib_tab1).performClick()
                    }
                    // Deselecting the brush first means only one tool button is highlighted and
                    // one panel open at a time.
                    doodleView?.pen = DoodlePen.ERASER
                    doodleView?.isEditMode = false
                    doodleView?.setShape(DoodleShape.HAND_WRITE)
                    val progress = this@DoodleActivity.findViewById<SeekBar>(R.id.sb_rubber).progress
                    // Uses the eraser slider's own progress, so brush and eraser keep separate
                    // remembered sizes even though they share one canvas size.
                    doodleView?.size = (10 + progress).toFloat()
                    this@DoodleActivity.findViewById<LinearLayout>(R.id.ll_rubber).visibility = View.VISIBLE
                    setColorFilter(ContextCompat.getColor(this@DoodleActivity, com.ghtoua.mauign.naj.R.color.colorPrimary))
                } else {
                    doodleView?.isEditMode = true
                    this@DoodleActivity.findViewById<LinearLayout>(R.id.ll_rubber).visibility = View.GONE
                    setColorFilter(0)
                }
            }
        }
        findViewById<SeekBar>(R.id.sb_rubber).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.tv_rubber_size).text = (progress + 10).toString()
                doodleView?.size = (10 + progress).toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun confirmAndLoadModel(needConfirm: Boolean) {
        if (needConfirm) {
            val builder = QMUIDialog.MessageDialogBuilder(this)
                .setMessage("当前有正在编辑的模板，是否确定切换？").addAction("取消") { dialog, _ -> dialog.dismiss() }
            builder.addAction("确定") { dialog, _ ->
                dialog.dismiss()
                // On confirm, the pending index is committed and both dirty flags are cleared
                // because the new canvas starts with no history; on cancel selectedPosition stays
                // as it was.
                selectedPosition = pendingPosition
                drawingChanged = false
                modelEdited = false
                loadTemplateBitmap()
            }
            builder.show()
        } else {
            loadTemplateBitmap()
        }
    }

    private fun loadTemplateBitmap() {
        // Moves the grid highlight before loading, so the sheet shows the new choice even while
        // the image is still loading.
        modelAdapter?.setSelectedPosition(selectedPosition)
        Glide.with(this)
            .asBitmap()
            .load(ImageRepository.getTemplateRes()[selectedPosition])
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // Each load replaces the whole canvas, so strokes on the previous template are
                    // discarded at this point.
                    setupDoodleView(bitmap)
                }

                // Nothing is released here; the bitmap has already been handed to the canvas.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun showModelDialog() {
        if (modelDialog == null) {
            modelDialog = BottomSheetDialog(this, com.ghtoua.mauign.naj.R.style.CustomDialog).apply {
                setContentView(com.ghtoua.mauign.naj.R.layout.dialog_model)
                setDismissWithAnimation(true)
                findViewById<QMUIAlphaImageButton>(R.id.qib_close)!!.setOnClickListener { cancel() }
                modelAdapter = ModelAdapter(ImageRepository.getModelList())
                modelAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // Tapping the already-selected template does nothing and leaves the sheet
                        // open.
                        if (modelAdapter?.selectedPosition == position) return
                        modelDialog!!.cancel()
                        // With unsaved work the tap is parked in pendingPosition and confirmed
                        // first; otherwise the switch happens at once.
                        if (drawingChanged || modelEdited) {
                            pendingPosition = position
                            confirmAndLoadModel(true)
                        } else {
                            selectedPosition = position
                            loadTemplateBitmap()
                        }
                    }
                })
                findViewById<RecyclerView>(R.id.recycler_model)!!.layoutManager = GridLayoutManager(this@DoodleActivity, 3)
                findViewById<RecyclerView>(R.id.recycler_model)!!.adapter = modelAdapter
                val simpleItemAnimator = findViewById<RecyclerView>(R.id.recycler_model)!!.itemAnimator as SimpleItemAnimator
                // Change animations are turned off so that moving the selection redraws items in
                // place instead of cross-fading them.
                simpleItemAnimator.supportsChangeAnimations = false
                // Applies a selection that was set before the adapter existed, such as a position
                // read from the intent.
                modelAdapter?.setSelectedPosition(selectedPosition)
            }
        }
        // Prevents calling show on a sheet that is already visible.
        if (modelDialog != null && !modelDialog!!.isShowing) {
            modelDialog!!.show()
        }
    }

    private fun setToolbarVisibility(visibility: Int) {
        findViewById<QMUIAlphaImageButton>(R.id.qib_back).visibility = visibility
        findViewById<QMUIAlphaImageButton>(R.id.qib_sure).visibility = visibility
        findViewById<FrameLayout>(R.id.fl_tab).visibility = visibility
        // When restoring, a tool panel comes back only if its tool is selected; when hiding, both
        // panels are hidden regardless.
        if (visibility == View.VISIBLE) {
            if (findViewById<QMUIAlphaImageButton>(R.id.qib_tab1).isSelected) {
                findViewById<LinearLayout>(R.id.ll_paint).visibility = visibility
            }
            if (findViewById<QMUIAlphaImageButton>(R.id.qib_tab3).isSelected) {
                findViewById<LinearLayout>(R.id.ll_rubber).visibility = visibility
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_paint).visibility = visibility
            findViewById<LinearLayout>(R.id.ll_rubber).visibility = visibility
        }
    }

    override fun onRedoAvailabilityChanged(changed: Boolean) {
        // Redo availability counts as an edit, so undoing everything still leaves the canvas
        // marked changed while a redo remains.
        modelEdited = changed
    }

    override fun onTouchActiveChanged(visible: Boolean) {
        // True while the user is touching the canvas: the toolbar hides during a stroke and
        // returns afterwards, and the visibility checks skip calls that would change nothing.
        if (visible) {
            if (findViewById<QMUIAlphaImageButton>(R.id.qib_back).visibility != View.GONE) {
                setToolbarVisibility(View.GONE)
            }
        } else {
            if (findViewById<QMUIAlphaImageButton>(R.id.qib_back).getVisibility() != View.VISIBLE) {
                setToolbarVisibility(View.VISIBLE)
            }
        }
    }

    override fun onUndoAvailabilityChanged(changed: Boolean) {
        drawingChanged = changed
    }

    private fun setupDoodleView(bitmap: Bitmap) {
        // 新画板处于编辑模式: 先取消已选中的画笔/橡皮擦
        if (findViewById<QMUIAlphaImageButton>(R.id.qib_tab1).isSelected) findViewById<QMUIAlphaImageButton>(R.id.qib_tab1).performClick()
        if (findViewById<QMUIAlphaImageButton>(R.id.qib_tab3).isSelected) findViewById<QMUIAlphaImageButton>(R.id.qib_tab3).performClick()
        // Old canvas views are cleared so that only one canvas lives in the container.
        findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        doodleView = CustomDoodleView(this, bitmap, object : IDoodleListener {
            override fun onReady(pDoodle: IDoodle) {
                println("onReady")
                doodleView?.pen = DoodlePen.BRUSH
                // A fresh canvas starts in edit mode with size 10, so no drawing happens until the
                // brush or eraser is toggled on.
                doodleView?.isEditMode = true
                doodleView?.setShape(DoodleShape.HAND_WRITE)
                doodleView?.size = 10f
                doodleView?.color = DoodleColor(paintColor)
            }

            override fun onSaved(pDoodle: IDoodle, bitmap: Bitmap, callback: Runnable) {
                println("onSaved")
                showLoading("正在保存...")
                // The file write runs off the main thread; every UI change is posted back through
                // runOnUiThread.
                thread {
                    try {
                        val path = MediaUtils
                            .saveBitmap(mContext, bitmap, App.getContext().getSavePath())
                        runOnUiThread {
                            hideLoading()
                            // A ProductModel holding the saved file path is created and its save
                            // is called before the screen closes.
                            ProductModel().apply {
                                img = path
                            }.save()
                            showToast("保存成功~")
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            hideLoading()
                            showTip(findViewById(R.id.qib_back), "保存失败！")
                        }
                    }
                }
            }
        })
        // Registers this activity for undo, redo and touch callbacks, which drive the dirty flags
        // and the toolbar visibility.
        doodleView?.setListener(this)
        findViewById<FrameLayout>(R.id.fl_content).addView(doodleView)
    }

    companion object {
        /**
         * A null context is ignored; the index travels under the "position" extra that initViews
         * reads.
         */
        fun start(context: Context?, position: Int) {
            if (context != null) {
                context.startActivity<DoodleActivity>("position" to position)
            }
        }
    }
}
