package com.miralor.client.entity;

/**
 * 用户心跳
 */
public class KSUserHeartBeatEntity extends KSBaseEntity {

    private static final long serialVersionUID = 3855157563529388764L;

    @Override
    public String toString() {
        return "KSUserHeartBeatEntity []";
    }

}
