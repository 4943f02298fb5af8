/*
 * Plain holder for role data a game reports: data and event type, role identity and level, server,
 * guild, currency, power, profession, gender and vip. Each field is set one at a time through its
 * setter, and the class exposes no getters.
 */
package com.zennolio.game.sdk;

/**
 * 游戏上报的角色数据
 */
public class XXUserExtraData {
    /**
     * dataType is an int code and eventType a separate string; nothing here links the two.
     */
    private int dataType;
    private String eventType;
    /**
     * Stored unchanged; any format is up to the caller.
     */
    private String additionalParameters;
    /**
     * userId is an int, while roleID and serverID are strings.
     */
    private int userId;
    private String roleGradeDesc;
    /**
     * roleGradeUTime, totalOnlineTime, roleCreateTime and power are long, so values beyond the int
     * range fit; the other counts are int.
     */
    private long roleGradeUTime;
    private int balance;
    private int totalPayAmount;
    private long totalOnlineTime;
    private String serverID;
    private String serverName;
    private String roleName;
    private int roleLevel;
    private String roleID;
    private int moneyNum;
    private long roleCreateTime;
    private String guildId;
    private String guildName;
    private int guildLevel;
    private String guildLeader;
    private long power;
    private int professionid;
    private String profession;
    private String gender;
    private int professionroleid;
    private String professionrolename;
    private String vip;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setAdditionalParameters(String additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRoleGradeDesc(String roleGradeDesc) {
        this.roleGradeDesc = roleGradeDesc;
    }

    public void setRoleGradeUTime(long roleGradeUTime) {
        this.roleGradeUTime = roleGradeUTime;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setTotalPayAmount(int totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setTotalOnlineTime(long totalOnlineTime) {
        this.totalOnlineTime = totalOnlineTime;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setGuildLevel(int guildLevel) {
        this.guildLevel = guildLevel;
    }

    public void setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public void setProfessionid(int professionid) {
        this.professionid = professionid;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProfessionroleid(int professionroleid) {
        this.professionroleid = professionroleid;
    }

    public void setProfessionrolename(String professionrolename) {
        this.professionrolename = professionrolename;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
