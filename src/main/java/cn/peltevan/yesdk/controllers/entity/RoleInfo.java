/*
 * Mutable game-role data held once in the YeSDK singleton. Each role callback serializes its
 * current fields, so later setters change what the next answer carries.
 */
package cn.peltevan.yesdk.controllers.entity;

public class RoleInfo {

    /**
     * Plain int, 0 until set. The callback sends it as a JSON number.
     */
    private int level;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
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

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
