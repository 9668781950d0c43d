/*
 * Captures the generic type List<PointsDataBean> so that Gson can deserialize a JSON array into
 * that list type.
 */
package com.tordaren.app.activity;

import com.tordaren.app.bean.databean.PointsDataBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class HomeActivity$8$1 extends TypeToken<List<PointsDataBean>> {
    final HomeActivity$8 owner;

    public HomeActivity$8$1(HomeActivity$8 owner) {
        this.owner = owner;
    }
}
