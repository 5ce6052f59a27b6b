// Stand-in for the Kw SDK (the channel's sign-in and billing service), which can't be had here.
package com.kuangwan.sdk;

public class KwRoleInfo {

    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String vipLevel;
    public final double balance;
    public final String serverId;
    public final String serverName;
    public final String partyName;
    public final String event;

    public KwRoleInfo(String roleId, String roleName, String roleLevel, String vipLevel, double balance,
                      String serverId, String serverName, String partyName, String event) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.balance = balance;
        this.serverId = serverId;
        this.serverName = serverName;
        this.partyName = partyName;
        this.event = event;
    }
}
