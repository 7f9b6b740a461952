/*
 * Holds one list entry's image src, text and detailsUrl.
 */
package com.lordario.imgart.bean

data class DivListImgBean(var src:String,var text:String,var detailsUrl:String)
