/*
 * loadPage() is the single path for data: it fetches and parses a page with Jsoup on a worker
 * thread, then applies the result on the main thread. Only that main-thread step clears loading
 * and sets nextUrl. So at most one fetch runs at a time, and scrolling continues from the last
 * page loaded.
 */
package com.lordario.imgart.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordario.deeplibrary.basekit.BaseFragment
import com.lordario.imgart.ImageDetailsActivitys
import com.lordario.imgart.R
import com.lordario.imgart.adapter.HomeListAdapter
import com.lordario.imgart.bean.DivListImgBean
import com.lordario.imgart.databinding.ActivityDetailsBinding
import com.lordario.imgart.utils.ToastUtils
import org.jsoup.Jsoup

/**
 * One picture category: its page's images in a two-column grid, pull to refresh, and the next
 * page appended when the list is scrolled to its end.
 */
class CommonMainFragment : BaseFragment() {

    private lateinit var binding: ActivityDetailsBinding
    private lateinit var adapter: HomeListAdapter
    /**
     * listData is the list handed to the adapter as its mData, so click positions index it
     * directly.
     */
    private val listData = ArrayList<DivListImgBean>()
    private var nextUrl: String? = null
    private var loading = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_details
    }

    override fun initView() {
        binding = ActivityDetailsBinding.bind(requireView())
        adapter = HomeListAdapter(R.layout.item_home_list, listData)
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, ImageDetailsActivitys::class.java)
            intent.putExtra("url", listData[position].src)
            // The viewer gets every loaded image's src plus the tapped index. Tapping the third
            // image sends imageindex 2 and a url equal to imagelist[2].
            intent.putStringArrayListExtra("imagelist", ArrayList(listData.map { it.src }))
            intent.putExtra("imageindex", position)
            startActivity(intent)
        }
        binding.rvList1.layoutManager = GridLayoutManager(context, 2)
        binding.rvList1.adapter = adapter
        binding.rvList1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Copied to a local so the null check holds for the call; repeated calls at the
                // bottom are dropped by the loading flag.
                val next = nextUrl
                if (next != null && !recyclerView.canScrollVertically(1)) {
                    loadPage(next, false)
                }
            }
        })
        binding.srlLayout.setOnRefreshListener { loadPage(pageUrl(), true) }
    }

    override fun initData() {
        loadPage(pageUrl(), true)
    }

    private fun pageUrl(): String = requireArguments().getString(ARG_URL)!!

    /** Fetches a page off the main thread; refresh replaces the list, else the page is appended. */
    private fun loadPage(url: String, refresh: Boolean) {
        if (loading) return
        loading = true
        // Taken before the thread starts: requireActivity() throws once the fragment is detached,
        // and the callback below still needs an activity.
        val activity = requireActivity()
        Thread {
            val page = try {
                Jsoup.connect(url).get()
            } catch (e: Exception) {
                null
            }
            val images = ArrayList<DivListImgBean>()
            page?.select("div.list a")?.forEach { link ->
                val img = link.selectFirst("img") ?: return@forEach
                images.add(DivListImgBean(img.absUrl("src"), img.attr("alt"), link.absUrl("href")))
            }
            val next = page?.selectFirst("a.next")?.absUrl("href")
            activity.runOnUiThread {
                loading = false
                binding.srlLayout.isRefreshing = false
                if (page == null) {
                    ToastUtils.show(activity, activity.getString(R.string.network_connection_failed_tips))
                    return@runOnUiThread
                }
                // An empty or missing next link sets null, which stops scroll loading.
                nextUrl = if (next.isNullOrEmpty()) null else next
                if (refresh) adapter.replaceData(images) else adapter.addData(images)
            }
        }.start()
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String): CommonMainFragment {
            val args = Bundle()
            args.putString(ARG_URL, url)
            val fragment = CommonMainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
