/*
 * Bean holding a single role id, exposed only through its getter.
 */
package com.zennolio.skin.redpacket.bean;

/**
 * 进入游戏的角色，保存在 SP "XINXIN_REDPACKET_USERDATA"
 */
public class UserData {
    private String role_id;

    public String getRole_id() {
        return role_id;
    }
}
