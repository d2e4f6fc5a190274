/*
 * One tab entry: selected and unselected icon ids, title, Route, and a click callback that does
 * nothing by default.
 */
package com.zaldedex.soltalia.android.data.model

import navigation.Route

data class SingleChoiceTabItem(
    var index: Int,
    var isSelected: Boolean,
    val selectedIcon: Int,
    val unselectedIcon: Int,
    val title: String,
    val route: Route,
    val onClick: () -> Unit = {}
)
