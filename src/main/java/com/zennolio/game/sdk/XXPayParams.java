/*
 * Holds the payment request a game fills in: product, price and quantity, role and server, and an
 * extension string. It is Serializable, so it can be put in an Intent or Bundle as one object.
 * Fields such as buyNum, coinNum, ratio and vip have setters only.
 */
package com.zennolio.game.sdk;

import java.io.Serializable;

/**
 * 游戏传入的支付参数
 */
public class XXPayParams implements Serializable {
    private int buyNum;
    private int coinNum;
    /**
     * Free text kept exactly as the caller set it.
     */
    private String extension;
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private int ratio;
    private String vip;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Returns the price as set, with no conversion or check here.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
