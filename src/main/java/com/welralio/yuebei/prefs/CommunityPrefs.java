/*
 * Saves the chosen community to Prefs as seven string entries under fixed keys and rebuilds a
 * CommunitysItemEntity from them. The lazily created singleton holds no state of its own.
 */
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
        Prefs.putString("neighbourhoodsId",mCommunity.getNeighbourhoodsId());
        // The name is saved from getCommunityName and restored through setNeighbourhoodsName under
        // the same key.
        Prefs.putString("neighbourhoodsName",mCommunity.getCommunityName());
        Prefs.putString("neighbourhoodsAddress",mCommunity.getNeighbourhoodsAdress());
        Prefs.putString("cityId",mCommunity.getCityId());
        Prefs.putString("lng",mCommunity.getLng());
        Prefs.putString("lat",mCommunity.getLat());
        Prefs.putString("uid",mCommunity.getUid());
    }

    public CommunitysItemEntity loadCommunity(){
        CommunitysItemEntity mCommunity=new CommunitysItemEntity();
        // Each default is the value a newly built entity already holds, so a key that was never
        // saved leaves that field as constructed.
        mCommunity.setNeighbourhoodsId(Prefs.getString("neighbourhoodsId", mCommunity.getNeighbourhoodsId()));
        mCommunity.setNeighbourhoodsName(Prefs.getString("neighbourhoodsName", mCommunity.getCommunityName()));
        mCommunity.setNeighbourhoodsAdress(Prefs.getString("neighbourhoodsAddress", mCommunity.getNeighbourhoodsAdress()));
        mCommunity.setCityId(Prefs.getString("cityId", mCommunity.getCityId()));
        mCommunity.setLng(Prefs.getString("lng", mCommunity.getLng()));
        mCommunity.setLat(Prefs.getString("lat", mCommunity.getLat()));
        mCommunity.setUid(Prefs.getString("uid", mCommunity.getUid()));
        return mCommunity;
    }
}
