/*
 * Describes one show with its ids, text, images, badge styling, mobile-hide flag and characters.
 */
package com.zaldedex.soltalia.android.data.remote.response

/**
 * Every property defaults to null, so a show can be built with no arguments.
 */
data class Show(
    var id :Int?=null,
    var type:String?=null,
    var title:String?=null,
    var artWork:String?=null,
    var mobileCover:String?=null,
    var backgroundImage:String?=null,
    var logo:String?=null,
    var path:String?=null,
    var publishedDate:String?=null,
    var badge:String?= null,
    var badgeName:String?=null,
    var badgeEndTime:String?=null,
    var badgeBackgroundColor:String?=null,
    var hideInMobile:Boolean?=null,
    var description:String?=null,
    var contentId:Int?=null,
    var character:List<Character>?=null
)
