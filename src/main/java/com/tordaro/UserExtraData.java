/*
 * Carries one role report from the game. ConnectSDK.reportBe sends only dataType, serverID,
 * roleID, roleName and roleLevel, and the other fields go unsent by it.
 */
package com.tordaro;

/**
 * 游戏上报的角色数据，dataType取1~6
 */
public class UserExtraData {
    /**
     * Left unset it is 0, outside the documented range. reportBe sends it as a decimal string, so
     * GameActivity's 3 goes out as "3".
     */
    private int dataType;
    /**
     * eventType and additionalParameters are free strings, and reportBe sends neither.
     */
    private String eventType;
    private String additionalParameters;
    private String roleGradeDesc;
    /**
     * roleGradeUTime, totalOnlineTime and roleCreateTime are longs whose unit this class does not
     * fix, so writer and reader must agree on it.
     */
    private long roleGradeUTime;
    /**
     * balance, totalPayAmount and moneyNum are ints, so each must stay within 2147483647.
     */
    private int balance;
    private int totalPayAmount;
    private long totalOnlineTime;
    /**
     * Sent as given by reportBe; serverName travels only with this object and is not in that
     * request.
     */
    private String serverID;
    private String serverName;
    private String roleName;
    /**
     * Sent by reportBe as a decimal string, so level 10 goes out as "10".
     */
    private int roleLevel;
    private String roleID;
    private int moneyNum;
    private long roleCreateTime;
    /**
     * The guild fields are independent; nothing here checks that an id comes with a name, a level
     * or a leader.
     */
    private String guildId;
    private String guildName;
    private int guildLevel;
    private String guildLeader;
    /**
     * power is a long, unlike roleLevel, so it can exceed the int range.
     */
    private long power;
    private String occupationName;
    /**
     * sex and vip are free strings, and nothing checks their values.
     */
    private String sex;
    private String vip;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getAdditionalParameters() {
        return additionalParameters;
    }

    public void setAdditionalParameters(String additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public String getRoleGradeDesc() {
        return roleGradeDesc;
    }

    public void setRoleGradeDesc(String roleGradeDesc) {
        this.roleGradeDesc = roleGradeDesc;
    }

    public long getRoleGradeUTime() {
        return roleGradeUTime;
    }

    public void setRoleGradeUTime(long roleGradeUTime) {
        this.roleGradeUTime = roleGradeUTime;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(int totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public long getTotalOnlineTime() {
        return totalOnlineTime;
    }

    public void setTotalOnlineTime(long totalOnlineTime) {
        this.totalOnlineTime = totalOnlineTime;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public int getGuildLevel() {
        return guildLevel;
    }

    public void setGuildLevel(int guildLevel) {
        this.guildLevel = guildLevel;
    }

    public String getGuildLeader() {
        return guildLeader;
    }

    public void setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
    }

    public long getPower() {
        return power;
    }

    public void setPower(long power) {
        this.power = power;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
