/*
 * Shows DivListImgBean items in rows of one shared height, loading each bean's src into the row
 * image with Glide; replaceData redraws everything, while addData appends and notifies only the
 * new range.
 */
package com.lordario.imgart.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lordario.basequickadapter.BaseQuickAdapter
import com.lordario.basequickadapter.BaseViewHolder
import com.lordario.imgart.R
import com.lordario.imgart.bean.DivListImgBean

class HomeListAdapter(var layoutId: Int,var listData: ArrayList<DivListImgBean>):BaseQuickAdapter<DivListImgBean,BaseViewHolder>(layoutId,listData){
    /**
     * Row height in pixels, read on each bind, so setDefaultHeight only shows on rows bound later.
     */
    private var itemHeight = 300

    override fun convert(holder: BaseViewHolder?, bean: DivListImgBean?) {
        val layoutParams = holder?.itemView?.layoutParams
        layoutParams?.height = itemHeight
        holder?.itemView?.layoutParams = layoutParams
        if (holder != null) {
            Glide.with(holder.itemView).load(bean?.src).into(holder.getView(R.id.ivGirlImage) as ImageView)
        }
    }

    /**
     * 设置默认高度
     */
    fun setDefaultHeight(height:Int){
        itemHeight = height
    }

    fun <T> replaceData(data: ArrayList<T>) {
        // Clearing is skipped when the same list comes back, since clearing would also empty the
        // source.
        if (data !== listData) {
            listData.clear()
            addAll(listData,data)
        }
        notifyDataSetChanged()
    }

    fun <T> addData(dataList: ArrayList<T>) {
        addAll(mData, dataList)
        // The index is taken after the append: 10 items plus 5 new gives size 15, so the range
        // starts at 10 plus header rows.
        notifyItemRangeInserted(mData.size - dataList.size + headerLayoutCount, dataList.size)
    }

    private fun <E, T> addAll(list: MutableList<E>, collection: ArrayList<T>): Boolean {
        var result = false
        for (item in collection) {
            result = result or list.add(item as E)
        }
        return result
    }

}
