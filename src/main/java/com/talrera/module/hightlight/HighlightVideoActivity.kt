/*
 * Shows highlight videos in a ViewPager2, one fragment per item, either fetched page by page for a
 * machine id or taken whole from a list passed in the intent. The two start methods choose the
 * mode through extras: "id" makes initData call reqData, while "data" and "source" fill list
 * directly and turn paging off. The page-change callback asks for the next page when the selected
 * position reaches a multiple of half the item count, and reqData merges the results into list and
 * refreshes the adapter. In passed-in-list mode, share and download check the current item's
 * endTime first, and download asks for storage permission before saving.
 */
package com.talrera.module.hightlight

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lihang.R
import com.talrera.bean.HighlightEntity
import com.talrera.bean.HighlightEntity.HighlightItem
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.talrera.module.app.App
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.module.common.ShareDialog
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.util.FileUtil
import com.talrera.util.LogUtil
import com.talrera.util.WebShareParam
import com.talrera.util.image.ImageUtil
import com.talrera.voicebroadcast.databinding.AcHighlightBinding
import java.io.File

class HighlightVideoActivity : BaseKotlinActivity<AcHighlightBinding>() {

    /**
     * Empty means the activity was opened with a passed-in list; initData picks its mode on this
     * value.
     */
    private var machineId = ""
    /**
     * Shared by the pager adapter, reqData and the share and download handlers, which index it by
     * adapter position or vp.currentItem.
     */
    private var list = arrayListOf<HighlightItem>()
    /**
     * Set from the server's more flag, or to false for passed-in lists; while false the callback
     * requests no pages.
     */
    var isMore = true
    /**
     * Raised by the page callback before reqData runs; page 1 replaces list, any later page
     * appends to it.
     */
    var pageNo = 1
    /**
     * Stops a second request while one is pending; onCallback clears it first, whatever code it
     * receives.
     */
    private var isLoading = false

    private val pageSize = 20

    companion object {
        @JvmStatic
        fun start(context: Context, machineId: String) {
            val intent = Intent(context, HighlightVideoActivity::class.java)
            intent.putExtra("id", machineId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, data: java.util.ArrayList<HighlightItem>, position: Int) {
            val intent = Intent(context, HighlightVideoActivity::class.java)
            intent.putExtra("source", position)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    val adapter by lazy { MyVideoPagerAdapter(this) }

    inner class MyVideoPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(index: Int): Fragment {
            // A position asked for again gets a new instance, as the adapter destroyed the one it
            // had.
            return HighlightVideoFragment.newInstance(list[index])
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

    private val callback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Integer half of the count, e.g. 20 items give 10. With one item this is 0, but
                // then position can only be 0, so the position != 0 test stops the modulo from
                // running.
                val size = adapter.itemCount / 2

                // With 20 items, selecting position 10 requests page 2; once 40 items are loaded,
                // size is 20 and position 20 requests page 3.
                if (isMore && !isLoading && position != 0 && position % size == 0) {
                    pageNo += 1
                    viewBinding?.run {
                        isLoading = true
                        reqData(this)
                    }
                }

                // The toast only appears when no more pages remain, there is more than one video
                // and the last one is selected.
                if (!isMore && adapter.itemCount > 1) { // 浏览到最后一个视频，提示已加载完全部视频
                    viewBinding?.apply {
                        // Compares against the last index, so the toast appears only on the final
                        // video.
                        if (vp != null && adapter.itemCount - 1 == vp.currentItem) {
                            showToast(message = "已加载完全部视频")
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查视频是否失效
     */
    private fun checkIsExpired(endTime: Long): Boolean {
        // endTime is compared in whole seconds: at 5,500 ms the current value is 5, so an endTime
        // of 4 counts as expired and 5 does not.
        val isExpired = System.currentTimeMillis() / 1000 > endTime
        if (isExpired) {
            showToast(message = "视频已失效")
        }
        return isExpired
    }

    /**
     * Sends the current machineId, pageNo and pageSize; the response is handled later in
     * onCallback.
     */
    fun reqData(viewBinding: AcHighlightBinding) {
        App.zwwRetrofit.create(DollService::class.java)
            .reqRoomHighlight(machineId, pageNo, pageSize)
            .enqueue(object : Tcallback<BaseEntity<HighlightEntity>>() {
                override fun onCallback(result: BaseEntity<HighlightEntity>, code: Int) {
                    isLoading = false
                    // A non-positive code leaves list, isMore and the views untouched.
                    if (code <= 0) return
                    result.data.run {
                        // Inside run, the name list resolves to the response's list, so it is kept
                        // here and the activity's list is reached through
                        // this@HighlightVideoActivity.
                        val hList = list
                        isMore = result.data.more
                        if (pageNo == 1) { // 第一页
                            if (hList.isNullOrEmpty()) { // 空列表，隐藏VP，显示背景
                                showView(viewBinding.llEmpty)
                                hideView(viewBinding.vp, viewBinding.ivDownArrow)
                            } else {
                                hideView(viewBinding.llEmpty)
                                showView(viewBinding.vp)
                                // Nothing in this file shows ivDownArrow again after this.
                                if (hList.size == 1) { // 只有一个数据隐藏下拉按钮
                                    hideView(viewBinding.ivDownArrow)
                                }
                                // Page 1 replaces the whole list, so any items from earlier loads
                                // are dropped.
                                this@HighlightVideoActivity.list.clear()
                                this@HighlightVideoActivity.list.addAll(hList)
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            this@HighlightVideoActivity.list.addAll(hList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    /**
     * 下载视频到本地
     */
    private fun saveVideo(path: String) {
        // The permission request only starts from inside the tips dialog's callback.
        APPUtils.showShareTipsDialog(1, this) {
            XXPermissions.with(this@HighlightVideoActivity)  //写文件到手机文件夹的权限
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // saveVideoNext does no permission check of its own; it relies on being
                        // reached through this grant.
                        saveVideoNext(path)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        ToastUtil.show(
                            String.format(
                                "获取不到存储权限,请到设置-应用程序-%s-权限开启相册/照片权限",
                                App.mContext.getString(R.string.app_name)
                            )
                        )
                    }
                })
        }
    }

    fun saveVideoNext(path: String?) {
        // Naming the file by current milliseconds gives saves made in different milliseconds
        // different names.
        ComposeManager.download(this, path, "${System.currentTimeMillis()}.mp4",
            object : HttpDownloadAdapter() {
                override fun onDownloadProgressChange(file: File?, progress: Int) {
                    super.onDownloadProgressChange(file, progress)
                    LogUtil.dx("下载中：$progress")
                }

                override fun onDownloadSuccess(file: File?) {
                    super.onDownloadSuccess(file)
                    showToast(message = "保存成功")
                    // The saved file is passed to FileUtil.updateMovieAlbum only after the
                    // download succeeds.
                    FileUtil.updateMovieAlbum(this@HighlightVideoActivity, file)
                }
            })
    }

    private fun shareVideo(activity: HighlightVideoActivity) {
        // Called only from the share button in initData, after the expiry check on the same
        // current item.
        val item = activity.list[activity.viewBinding!!.vp.currentItem]
        ImageUtil.loadOnly(
            activity, item.cover, object : ImageUtil.DownOnlyListener {
                // If the cover fails to load, no share dialog and no message appear.
                override fun failed() {
                }

                override fun success(bitmap: Bitmap?) {
                    val mShareParam = WebShareParam()
                    // 平台列表
                    mShareParam.sharelist = arrayListOf("weixin", "weixin_friend")
                    mShareParam.title = "快来看我的抓娃娃高光视频！"
                    mShareParam.content = "#666##高端操作##抓娃娃so easy#"
                    // This reads the item that was current when share was tapped.
                    mShareParam.videoUrl =
                        item.videoUrl
                    ShareDialog.newInstance(this@HighlightVideoActivity, mShareParam)
                        .setCustomIcon(bitmap)
                        .showAllowingLoss(activity.supportFragmentManager, null)
                }
            })
    }

    override fun initData() {
        super.initData()
        viewBinding?.run {
            // A missing extra becomes "", which selects the passed-in-list mode.
            machineId = intent.getStringExtra("id") ?: ""
            tvTitle.text = if (machineId.isEmpty()) "我的高光时刻" else "高光时刻视频"
            vp.registerOnPageChangeCallback(callback)
            vp.adapter = adapter

            if (machineId.isNotEmpty()) { // 只看当前设备的高光视频
                showView(tvMyHighlight)
                hideView(llIcon)
                reqData(this)
                tvMyHighlight.setOnClickListener {
                    MyHighlightListActivity.start(this@HighlightVideoActivity)
                }
            } else { // 使用传入的视频列表
                // The adapter reads the list field on each call, so replacing the reference here
                // is seen by it.
                list = intent.getSerializableExtra("data") as ArrayList<HighlightItem>
                val source = intent.getIntExtra("source", 0)
                isMore = false
                showView(llIcon)
                hideView(tvMyHighlight)
                adapter.notifyDataSetChanged()
                // Selects the source page without animation half a second later; page 0 is shown
                // until then.
                vp.postDelayed({
                    vp.setCurrentItem(source, false)
                }, 500)

                ivShare.setOnClickListener {
                    // Both buttons look up the item at vp.currentItem when clicked, so they act on
                    // the video on screen.
                    if (!checkIsExpired(list[vp.currentItem].endTime)) {
                        shareVideo(this@HighlightVideoActivity)
                    }
                }
                ivDownload.setOnClickListener {
                    if (!checkIsExpired(list[vp.currentItem].endTime)) {
                        val videoUrl = list[vp.currentItem].videoUrl
                        saveVideo(videoUrl)
                    }
                }
            }
        }
    }
}
