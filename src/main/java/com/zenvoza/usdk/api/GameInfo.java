/*
 * Holds the five role and server values a game passes when it reports its role. Each is set once
 * by the constructor and only read back through a getter.
 */
package com.zenvoza.usdk.api;

/**
 * The game's role, as the game reports it after a login or a level change.
 */
public class GameInfo {

    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String serverId;
    private final String serverName;

    /**
     * No argument is checked, so any value may be null and its getter then returns null.
     */
    public GameInfo(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * getRoldName returns roleName.
     */
    public String getRoldName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
