/*
 * Binds a list of image URL strings into rounded image rows, rounding only the outer corners of
 * the first and last positions so the images read as one card. Each non-empty entry is loaded
 * twice. The first load goes through ImageUtil.loadImg. The second goes through ImageUtil.loadInto
 * with a Glide listener, which resizes the view to the usable screen width at the bitmap's aspect
 * ratio and then shows the bitmap. That second load uses the constructor's Context.
 */
package com.talrera.module.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.module.app.App
import com.talrera.util.APPUtils
import com.talrera.util.image.ImageUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.ImageScaleType

class CommonDetailsImageAdapter(@LayoutRes layoutResId: Int, data: MutableList<String>, val context: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        // Null or empty entries skip binding entirely, so no load starts and the corner radii are
        // not reset for that row.
        if(!TextUtils.isEmpty(item)){
            var  holderLogo: RoundedImageView = helper.getView(R.id.qp)
            ImageUtil.loadImg(holderLogo, item)
            // The when branches are tried in order, so with a single item the position 1 case wins
            // and only the top corners are rounded. With three items, position 1 gets the top
            // corners, position 3 the bottom ones and position 2 none.
            when (helper?.adapterPosition) {
                1 -> {
                    holderLogo?.setCornerRadius(App.dip2px(8f).toFloat(), App.dip2px(8f).toFloat(), 0f, 0f)
                }
                data?.size -> {
                    holderLogo?.setCornerRadius(0f, 0f, App.dip2px(8f).toFloat(), App.dip2px(8f).toFloat())
                }
                else -> {
                    holderLogo?.setCornerRadius(0f, 0f, 0f, 0f)
                }
            }

            DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(0)
                .resetViewBeforeLoading(false)
                .build()
                ImageUtil.loadInto(
                    context,
                    APPUtils.getImgUrl(item),
                    holderLogo,
                    object : RequestListener<BitmapDrawable> {
                        // Returning true marks the result as handled, so Glide does not set the
                        // drawable on the target itself; that is why the bitmap is set by hand
                        // below after the size change.
                        override fun onResourceReady(resource: BitmapDrawable, model: Any, target: Target<BitmapDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            resource?.apply {
                                val bitmap = resource.bitmap
                                val bitmapWidth = bitmap.width
                                val bitmapHeight = bitmap.height
                                val viewWidth = App.screen_width - App.dip2px(30f)
                                // Height keeps the bitmap's aspect ratio at the target width: if
                                // viewWidth is 990 and the bitmap is 500 by 1000, the height
                                // becomes 990 / 500 * 1000 = 1980.
                                val scaledHeight = viewWidth * 1.0f / bitmapWidth * bitmapHeight
                                val layoutParams: ViewGroup.LayoutParams? = holderLogo?.layoutParams
                                if (layoutParams != null) {
                                    layoutParams?.width = viewWidth
                                    layoutParams?.height = scaledHeight.toInt()
                                    holderLogo?.layoutParams = layoutParams
                                }
                                holderLogo?.setImageBitmap(bitmap)
                            }
                            return true
                        }

                        // Returning false leaves failure handling to Glide's normal path for the
                        // target.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<BitmapDrawable>, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    },
                )
        }
    }
}
