package com.tordaren.app.activity;

import com.tordaren.app.bean.databean.PointsDataBean;

import java.util.List;

import types.AvTransportState;

class HomeActivity$8$1 extends AvTransportState<List<PointsDataBean>> {
    final HomeActivity$8 owner;

    public HomeActivity$8$1(HomeActivity$8 owner) {
        this.owner = owner;
    }
}
