/*
 * Lets the user choose local pictures, videos or audio from a four-column grid and returns the
 * chosen items to the caller. initViews reads a PickerMediaParameter from the intent, derives the
 * title word from its type, builds the adapter and requests storage permission. Both the
 * permission callback and loadData reach pickMedia, which asks MediaPicker for the matching media
 * and, in its callback, fills the adapter and updates the empty view. The confirm button checks
 * the selection against the parameter's min and then returns it through setResult.
 */
package com.evrizo.drawing.activity

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ghtoua.mauign.naj.R
import com.evrizo.drawing.util.MediaPicker
import com.evrizo.drawing.adapter.PickerMediaAdapter
import com.evrizo.drawing.base.BaseActivity
import com.evrizo.drawing.entity.MediaModel
import com.evrizo.drawing.entity.PickerMediaParameter
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * 媒体选择 Activity
 *
 * 本地媒体单选/多选
 *
 * 支持本地图片/视频/音频的多选
 */
class PickerMediaActivity : BaseActivity() {

    private val topbar by lazy { findViewById<QMUITopBarLayout>(R.id.topbar) }
    private val recycler_picker_media by lazy { findViewById<RecyclerView>(R.id.recycler_picker_media) }
    private val emptyView by lazy { findViewById<QMUIEmptyView>(R.id.emptyView) }

    /**
     * Holds the media word used in the top bar and in every tip; initViews assigns it before any
     * tip or empty-view text can use it.
     */
    private lateinit var title: String

    private lateinit var pickerMediaParameter: PickerMediaParameter

    private lateinit var adapter: PickerMediaAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_picker_media
    }

    override fun initViews() {
        topbar.addLeftBackImageButton().setOnClickListener { finish() }

        topbar.addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener { submitSelection() }

        // If the extra is missing, a default PickerMediaParameter() is used, so the rest of the
        // code never sees null.
        pickerMediaParameter = intent.getParcelableExtra(PickerMediaParameter.PICKER_MEDIA) ?: PickerMediaParameter()

        // Any type other than picture or video, including unknown values, is treated as audio.
        // pickMedia applies the same rule.
        title = when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> "图片"
            PickerMediaParameter.TYPE_VIDEO -> "视频"
            else -> "音频"
        }

        topbar.setTitle("选择$title")

        // A missing or empty PICKER_MEDIA_DATA list falls back to the two-argument adapter. A
        // non-empty list is passed as the third constructor argument.
        adapter = intent.getParcelableArrayListExtra<MediaModel>(PickerMediaParameter.PICKER_MEDIA_DATA)?.takeIf { it.isNotEmpty() }?.let { PickerMediaAdapter(
            arrayListOf(), pickerMediaParameter.max, it
        ) } ?: PickerMediaAdapter(arrayListOf(), pickerMediaParameter.max)

        // Runs when the adapter reports the max limit. For example, max 9 with pictures shows
        // "最多9张图片", and other types use the 个 measure word.
        adapter.setSelectionLimitListener { showTip(topbar, "最多${pickerMediaParameter.max}${if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"}$title") }

        recycler_picker_media.layoutManager = GridLayoutManager(this, 4)

        recycler_picker_media.adapter = adapter

        (recycler_picker_media.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Loading starts only when the request reports every permission granted. A partial grant
        // or a denial shows the permission tip in the empty view instead.
        val permissions = XXPermissions.with(this)
        permissions.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        permissions.request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        pickMedia()
                    } else {
                        showStoragePermissionTip()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    showStoragePermissionTip()
                }
            })
    }

    override fun loadData() {
        super.loadData()

        // Loads only when permission is already held, and shows the loading state first. Without
        // permission, loading is left to the request started in initViews.
        if (XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            emptyView.show(true, "正在加载...", null, null, null)

            pickMedia()
        }
    }

    /**
     * 选取媒体资源
     */
    private fun pickMedia() {
        when (pickerMediaParameter.type) {
            PickerMediaParameter.TYPE_PICTURE -> pickImages()
            PickerMediaParameter.TYPE_VIDEO -> pickVideos()
            else -> pickAudio()
        }
    }

    /**
     * 选取图片资源
     */
    private fun pickImages() {
        MediaPicker.pickImages(this, object : MediaPicker.Callback {
            override fun onPicked(list: ArrayList<MediaModel>) {
                adapter.setList(list)

                updateEmptyView()
            }
        })
    }

    /**
     * 选取视频资源
     */
    private fun pickVideos() {
        MediaPicker.pickVideos(this, object : MediaPicker.Callback {
            override fun onPicked(list: ArrayList<MediaModel>) {
                adapter.setList(list)

                updateEmptyView()
            }
        })
    }

    /**
     * 选取音频资源
     */
    private fun pickAudio() {
        MediaPicker.pickAudio(this, object : MediaPicker.Callback {
            override fun onPicked(list: ArrayList<MediaModel>) {
                adapter.setList(list)

                updateEmptyView()
            }
        })
    }

    /**
     * 更新空布局
     */
    private fun updateEmptyView() {
        // The recycler is made visible only once items exist. In the empty branch its visibility
        // is left unchanged.
        if (adapter.itemCount > 0) {
            emptyView.hide()

            recycler_picker_media.visibility = View.VISIBLE
        } else {
            emptyView.show(false, "暂无$title", null, null, null)
        }
    }

    private fun submitSelection() {
        // An empty selection is checked before the minimum, so it gets its own tip.
        if (adapter.getSelectedItems().isEmpty()) {
            showTip(topbar, "请选择$title")

            return
        }

        val selectedCount = adapter.getSelectedItems().size

        // For example, min 3 with pictures and 2 selected shows "最少3张图片", and the activity stays
        // open.
        if (selectedCount < pickerMediaParameter.min) {
            showTip(topbar, "最少${pickerMediaParameter.min}${if (pickerMediaParameter.type == PickerMediaParameter.TYPE_PICTURE) "张" else "个"}$title")

            return
        }

        val intent = Intent()

        // The result uses the same PICKER_MEDIA key that carried the input parameter.
        intent.putExtra(PickerMediaParameter.PICKER_MEDIA, adapter.getSelectedItems())

        // The result code is PickerMediaParameter.RESULT_OK, so the caller must compare against
        // that constant.
        setResult(PickerMediaParameter.RESULT_OK, intent)

        finish()
    }

    private fun showStoragePermissionTip() {
        // The "去授权" button opens XXPermissions' permission screen for MANAGE_EXTERNAL_STORAGE.
        emptyView.show(false, "未授予访问存储权限，无法访问本地$title！", "", "去授权", object : View.OnClickListener {
                override fun onClick(v: View) {
                    XXPermissions.startPermissionActivity(this@PickerMediaActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                }
            })
    }
}
