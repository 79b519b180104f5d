/*
 * Shows a swipeable pager of image URLs passed in through the intent and lets the user save the
 * current one to local storage. The companion start() packs the list and starting page into
 * extras, and initViews() reads them back, fills the adapter and wires the buttons. Each time the
 * adapter reports a selected URL, loadPreviewImage() fetches it with Glide, blurs it on a worker
 * thread and shows it as the background. The download button first asks for write permission, then
 * downloadImage() streams the file with RxHttp and reports the result on the main thread.
 */
package com.evrizo.drawing.activity

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.melrivel.pickmedialib.util.MediaUtils
import com.melrivel.pickmedialib.util.permission.PermissionHelper
import com.rxjava.rxlife.RxLife
import com.evrizo.drawing.App
import com.evrizo.drawing.R
import com.evrizo.drawing.util.BitmapBlurHelper
import com.evrizo.drawing.ad.AdActivity
import com.evrizo.drawing.adapter.ImageDetailsAdapter
import com.evrizo.drawing.view.wallpaper.SlidingRecyclerView

import org.jetbrains.anko.startActivity

import rxhttp.wrapper.param.RxHttp

import java.io.File
import kotlin.concurrent.thread

class ImageDetailsActivity : AdActivity() {

    /**
     * Assigned only after the extras check passes, so nothing reads it when the activity finishes
     * early.
     */
    private lateinit var adapter: ImageDetailsAdapter

    override fun getLayoutId(): Int {
        return com.ghtoua.mauign.naj.R.layout.activity_image_details
    }

    override fun initViews() {
        findViewById<QMUIAlphaImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }
        val data = intent.getStringArrayListExtra("data")
        val position = intent.getIntExtra("position", 0)
        // Returning here leaves adapter uninitialized, but the listeners that read it are never
        // attached on this path.
        if (data == null || data.isEmpty()) {
            finish()
            return
        }
        adapter = ImageDetailsAdapter(this)
        findViewById<SlidingRecyclerView>(R.id.recyclerView).setAdapter(adapter)
        adapter.setItems(data)
        adapter.setListener(object : ImageDetailsAdapter.OnImageSelectListener {
            override fun onImageSelected(url: String) {
                loadPreviewImage(url)
            }

        })
        // Runs after setItems so the requested page already exists; a missing extra falls back to
        // page 0.
        findViewById<SlidingRecyclerView>(R.id.recyclerView).scrollToPage(position)

        findViewById<QMUIAlphaImageButton>(R.id.btnDownload).setOnClickListener {
            PermissionHelper.requestPermission(
                this,
                "保存图片",
                object : PermissionHelper.PermissionListener {
                    override fun onGranted() {
                        val path = adapter.selectedItem
                        val app = App.getContext()
                        // Save under the app's download directory, keeping the file name
                        val downFilePath =
                            app.downloadPath + path.substring(path.lastIndexOf("/"))

                        // An existing file of the same name counts as already downloaded, so
                        // nothing is fetched again.
                        if (File(downFilePath).exists()) {
                            showSuccessTip(
                                findViewById<QMUIAlphaImageButton>(R.id.btnBack),
                                "已下载！"
                            )
                            return
                        }

                        downloadImage(path, downFilePath)
                    }

                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        showAdsWithInterval(
            findViewById<FrameLayout>(R.id.bannerView),
            findViewById<ViewGroup>(com.ghtoua.mauign.naj.R.id.bannerView2)
        )
    }

    override fun isLightStatusBar() = false


    private fun loadPreviewImage(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Process the bitmap off the main thread, then show it
                    thread {
                        // The blur runs on the worker thread, and only the view update is posted
                        // back, since views must be touched on the UI thread.
                        val bitmap = BitmapBlurHelper.blur(mContext, resource)
                        runOnUiThread { findViewById<ImageView>(R.id.ivBackground).setImageBitmap(bitmap) }
                    }

                }


            })
    }

    private fun downloadImage(url: String, downFilePath: String) {
        showLoading("正在下载...")
        // The loading dialog shown above is hidden in both the success and error callbacks.
        RxHttp.get(url)
            .asDownload(downFilePath)
            .to(RxLife.toMain<String>(this))
            .subscribe({
                hideLoading()
                showSuccessTip(findViewById<QMUIAlphaImageButton>(R.id.btnBack), "下载成功~")
                // Called only after the file has been fully written, so the gallery is told about
                // a complete image.
                MediaUtils.refreshGallery(mActivity, downFilePath)
            }, {
                hideLoading()
                it.printStackTrace()
                showFailureTip(findViewById<QMUIAlphaImageButton>(R.id.btnBack), "下载失败！")
            })
    }

    companion object {
        /**
         * A null context makes this a no-op; the extra keys must match the ones initViews() reads.
         */
        fun start(context: Context?, position: Int, data: ArrayList<String>) {
            context?.startActivity<ImageDetailsActivity>(
                "data" to data,
                "position" to position
            )
        }
    }

}
