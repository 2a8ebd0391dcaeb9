// Stand-in for the channel SDK's payment request; the amount is in fen.
package com.lorretra.xysdk;

public class PaymentInfo {

    private String productName;
    private String productBody;
    private int amount;
    private String tradeno;
    private String customInfo;
    private int balance;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vipLevel;
    private String serverId;
    private String serverName;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductBody(String productBody) {
        this.productBody = productBody;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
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
}
