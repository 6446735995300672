/*
 * Keeps the chosen community (CommunitysItemEntity) in one static field and mirrors it as JSON in
 * Prefs under "community_detail". Each setter replaces or edits the in-memory entity and then
 * saves it. Each getter first reloads from Prefs, so whenever a stored copy parses, it replaces
 * memory on every read. updateFromLogin builds the entity from LoginData fields, and hasCommunity
 * checks that the stored id is non-empty.
 */
package com.welralio.yuebei.session;

import android.content.Context;

import com.welralio.core.util.JsonUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.entity.common.LoginData;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;

/**
 * 用户当前所选择的小区信息
 *
 */
public class CommunityManager {
    private static CommunityManager instance;
    /**
     * Starts as an empty entity so getters have an object to read before anything is stored.
     */
    private static CommunitysItemEntity community = new CommunitysItemEntity();


    public static CommunityManager getInstance() {
        if (instance == null) {
            synchronized (CommunityManager.class) {
                if (instance == null) {
                    instance = new CommunityManager();
                }
            }
        }
        return instance;
    }

    public static void initialize(Context context) {
        if (!StringUtils.isNotEmpty(getInstance().getCommunityId())) {
        }
    }

    public static Boolean hasCommunity(){
        if(StringUtils.isNotEmpty(getInstance().getCommunityId())){
            return true;
        }
        return false;
    }

    /**
     * 保存到SharedPreferences
     */
    private void saveCommunity() {
        if (community != null) {
            try {
                // A serialization failure is only printed; the next read then reloads the older
                // stored JSON and replaces the in-memory change.
                com.pixplicity.easyprefs.library.Prefs.putString("community_detail", JsonUtils.toJson2(community));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadCommunity() {
        String json = com.pixplicity.easyprefs.library.Prefs.getString("community_detail", null);
        // With no stored JSON the in-memory entity is kept as is; a parse failure likewise leaves
        // it unchanged.
        if (StringUtils.isNotEmpty(json)) {
            try {
                CommunitysItemEntity tempCommunity = JsonUtils.fromJson(json, CommunitysItemEntity.class);
                if (community != null) {
                    community = tempCommunity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 当用户登录后系统根据登录信息更新小区信息
     *
     * @param login 登录实体
     */
    public void updateFromLogin(LoginData login) {
        if (login != null) {
                CommunitysItemEntity entity = new CommunitysItemEntity();
                entity.setNeighbourhoodsId(login.getNeighbourhoodsId());
                entity.setNeighbourhoodsName(login.getNeighbourhoodsName());
                entity.setLat(login.getLatitude());
                entity.setLng(login.getLongitude());
                entity.setNeighbourhoodsAdress(login.getNeighbourhoodsAddress());
                entity.setCityId(login.getCityRegionId());
                community = entity;
                saveCommunity();
        }
    }

    /**
     * 设置小区信息
     *
     * @param communityObj 小区信息
     */
    public void setCommunity(CommunitysItemEntity communityObj) {
        community = communityObj;
        saveCommunity();
    }

    public void updateCommunity(String communityId, String communityName, String cityId) {
        // Edits the current entity in place, so lat, lng, address and the other fields keep their
        // previous values through the save.
        community.setNeighbourhoodsId(communityId);
        community.setNeighbourhoodsName(communityName);
        community.setCityId(cityId);
        saveCommunity();
    }

    public CommunitysItemEntity getCommunity() {
        loadCommunity();
        return community;
    }

    /**
     * 获取小区ID
     */
    public String getCommunityId() {
        // Parses the stored JSON on every call, so frequent calls pay that cost each time.
        loadCommunity();
        return community.getNeighbourhoodsId();
    }

    /**
     * 获取小区名称
     */
    public String getCommunityName() {
        loadCommunity();
        return community.getNeighbourhoodsName();
    }

    /**
     * 清除小区信息
     */
    public void clearCommunity() {
        // Saves an empty entity, so later reads load it back rather than any older selection.
        setCommunity(new CommunitysItemEntity());
    }

}
