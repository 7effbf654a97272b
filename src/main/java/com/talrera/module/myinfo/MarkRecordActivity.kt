/*
 * Shows the user's shop check-in records in a paged RecyclerView and opens a shop's details on
 * tap. The view model's punchListLiveData is observed once during setup. Every page request comes
 * back through that single observer: the first from initData, later ones from the adapter's
 * load-more callback. pageNo is shared state. It is advanced before a load-more request, read by
 * the observer to choose between replacing and appending, and rolled back when a later page fails.
 */
package com.talrera.module.myinfo

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravitor.wheretogo.R
import com.talrera.bean.PunchListEntity
import com.talrera.compose.util.ToastUtil
import com.talrera.module.base.BaseKotlinActivity
import com.talrera.module.main.ShopDetailsActivity
import com.talrera.util.FormatUtils
import com.talrera.util.NiceRatingBar
import com.talrera.voicebroadcast.databinding.ActivityMarkRecordBinding

class MarkRecordActivity : BaseKotlinActivity<ActivityMarkRecordBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    var pageNo = 1
    val pageSize = 20
    lateinit var adapter: BaseQuickAdapter<PunchListEntity.ListEntity, BaseViewHolder>
    private val viewModule by viewModels<MineModule>()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MarkRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        iniView()
        requestRecordList(true)
    }

    private fun iniView() {
        viewBinding?.apply {
            ivBack.setOnClickListener {
                onBackPressed()
            }
            rvData.layoutManager = LinearLayoutManager(this@MarkRecordActivity)
            val list = arrayListOf<PunchListEntity.ListEntity>()
            adapter = object :
                BaseQuickAdapter<PunchListEntity.ListEntity, BaseViewHolder>(R.layout.j6, list) {
                override fun convert(helper: BaseViewHolder?, item: PunchListEntity.ListEntity?) {
                    helper?.apply {
                        val niceRatingBar = getView<NiceRatingBar>(R.id.a1_)
                        item?.let {
                            niceRatingBar.setRating(item.shopScore)
                            setText(R.id.afm, item.shopName)
                            // punchTime is in seconds
                            setText(R.id.abr, FormatUtils.transformToDateY_M_D(item.punchTime * 1000))
                        }
                    }
                }
            }
            rvData.adapter = adapter
            // The adapter shows this view only while it holds no items: a no-records message with
            // an icon.
            val inflate = View.inflate(this@MarkRecordActivity, R.layout.fy, null)
            val tvName = inflate.findViewById<TextView>(R.id.l7)
            tvName.text = "无打卡记录"
            val ivIcon = inflate.findViewById<ImageView>(R.id.l9)
            ivIcon.setImageResource(R.drawable.yn)
            adapter.setEmptyView(inflate)
            // Load-more fires once scrolling comes within 10 items of the end, which is half a
            // page of 20.
            adapter.setPreLoadNumber(10)
            adapter.setOnLoadMoreListener(this@MarkRecordActivity, rvData)
            adapter.setOnItemClickListener { adapter, view, position ->
                val entity = adapter.data[position] as PunchListEntity.ListEntity
                ShopDetailsActivity.start(this@MarkRecordActivity, entity.shopId)
            }

			observeRecordList()
        }
    }

	private fun observeRecordList() {
		viewModule.punchListLiveData.observe(this) {
			// Progress is dismissed on every result, even for load-more requests that never showed
			// it.
			dismissLoadingProgress()
			if (it == null) {
				markPageFailed()
				return@observe
			}
			if (it.code == 200) {
				// onLoadMoreRequested has already advanced pageNo, so page 1 here means the
				// initial load, whose data replaces the list.
				if (pageNo == 1) {
					adapter.setNewData(it.data.list)
				} else {
					adapter.addData(it.data.list)
				}

				// more arrives as a string. Only the exact text "true" keeps load-more enabled;
				// anything else, including null, ends paging.
				if (TextUtils.equals(it.data.more, "true")) {
					adapter.loadMoreComplete()
				} else {
					adapter.loadMoreEnd()
				}
			} else {
				ToastUtil.show(it.msg)
				markPageFailed()
			}
		}

	}

	/**
	 * Rolls pageNo back so a retry asks for the same page. For example, a failed page 3 returns
	 * pageNo to 2, and the next load-more requests 3 again. A failed first page leaves the list as
	 * it was.
	 */
	private fun markPageFailed() {
		if (pageNo > 1) {
			pageNo--
			adapter.loadMoreFail()
		}
	}

	override fun onLoadMoreRequested() {
        // The increment comes before the request so the observer sees the number of the page being
        // fetched.
        pageNo++
        requestRecordList(false)
    }

    /**
     * The progress dialog appears only for the initial load; load-more uses the adapter's own
     * loading indicator.
     */
    private fun requestRecordList(progress: Boolean) {
		if (progress) {
			showLoadingProgress()
		}
		viewModule.getPunchList(pageNo, pageSize)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
