/*
 * Carries one gate login result as public mutable fields set by the constructor.
 * UserInfoManager.saveLoginSession keeps the object in memory and copies its accid, gate address
 * and user token into preferences. The fixed serialVersionUID keeps serialized copies readable as
 * long as the class layout stays compatible.
 */
package app.account;

import java.io.Serializable;

/**
 * 网关登录的实体封装信息
 */
public class GateLoginInfo implements Serializable {
    public static final long serialVersionUID = 3150805893611774645L;

    public String accid;
    public String userToken;
    public String phoneNumber;
    public int unusedCode;
    public int loginStatus;
    public String channelName;
    public String sysId;
    public String gateInfoIpPort; //网关登录的ip:端口
    public int labelId;

    public String deviceId;

    /**
     * The typeLabelId argument is stored in labelId.
     */
    public GateLoginInfo(String accid, String userToken, String phoneNumber, String deviceId, int unusedCode, int loginStatus, String channelName, String gateInfoIpPort, String sysId,int typeLabelId) {
        this.accid = accid;
        this.userToken = userToken;
        this.phoneNumber = phoneNumber;
        this.loginStatus = loginStatus;
        this.channelName = channelName;
        this.sysId = sysId;
        this.gateInfoIpPort = gateInfoIpPort;
        this.deviceId = deviceId;
        this.labelId = typeLabelId;

    }

}
