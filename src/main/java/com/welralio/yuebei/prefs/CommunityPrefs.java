package com.welralio.yuebei.prefs;

import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.pixplicity.easyprefs.library.Prefs;

public class CommunityPrefs {
    private static CommunityPrefs instance;

    public static CommunityPrefs getInstance(){
        if(instance==null){
            instance=new CommunityPrefs();
        }
        return instance;
    }

    public void saveCommunity(CommunitysItemEntity mCommunity){
        Prefs.b("neighbourhoodsId",mCommunity.getNeighbourhoodsId());
        Prefs.b("neighbourhoodsName",mCommunity.getCommunityName());
        Prefs.b("neighbourhoodsAddress",mCommunity.getNeighbourhoodsAdress());
        Prefs.b("cityId",mCommunity.getCityId());
        Prefs.b("lng",mCommunity.getLng());
        Prefs.b("lat",mCommunity.getLat());
        Prefs.b("uid",mCommunity.getUid());
    }

    public CommunitysItemEntity loadCommunity(){
        CommunitysItemEntity mCommunity=new CommunitysItemEntity();
        mCommunity.setNeighbourhoodsId(Prefs.a("neighbourhoodsId", mCommunity.getNeighbourhoodsId()));
        mCommunity.setNeighbourhoodsName(Prefs.a("neighbourhoodsName", mCommunity.getCommunityName()));
        mCommunity.setNeighbourhoodsAdress(Prefs.a("neighbourhoodsAddress", mCommunity.getNeighbourhoodsAdress()));
        mCommunity.setCityId(Prefs.a("cityId", mCommunity.getCityId()));
        mCommunity.setLng(Prefs.a("lng", mCommunity.getLng()));
        mCommunity.setLat(Prefs.a("lat", mCommunity.getLat()));
        mCommunity.setUid(Prefs.a("uid", mCommunity.getUid()));
        return mCommunity;
    }
}
