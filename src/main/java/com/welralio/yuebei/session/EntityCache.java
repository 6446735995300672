/*
 * Process-wide in-memory cache, created eagerly as one static instance, holding the job list and
 * one PersonNattestationEntity. saveJobList swaps in an empty list for null, so getJobList never
 * returns null; it hands out the stored list itself, so edits by callers change the cache. put and
 * save are aliases of savePersonNattestation.
 */
package com.welralio.yuebei.session;

import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.mime.PersonNattestationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中缓存的接口数据: 职业(技能)列表, 当前用户的任服认证信息
 */
public class EntityCache {
    private static EntityCache instance = new EntityCache();

    private List<MasterJobEntity> jobList = new ArrayList<>();
    private PersonNattestationEntity personNattestation;

    public static EntityCache getInstance() {
        return instance;
    }

    public List<MasterJobEntity> getJobList() {
        return jobList;
    }

    public void saveJobList(List<MasterJobEntity> list) {
        jobList = list != null ? list : new ArrayList<MasterJobEntity>();
    }

    public void savePersonNattestation(PersonNattestationEntity entity) {
        personNattestation = entity;
    }

    public void put(PersonNattestationEntity entity) {
        savePersonNattestation(entity);
    }

    public void save(PersonNattestationEntity entity) {
        savePersonNattestation(entity);
    }
}
