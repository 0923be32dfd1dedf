package app.account;

import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.entity.pay.PayerInfoBean.PayerInfoData.PayerPaymentsData;
import com.ralvadex.seeuchat.entity.pay.PayerInfoBean.PayerInfoData.PayerPaymentsData.AddressData;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.im.FriendManager;
import app.util3.PrefsUtil;
import f.e.a.a.v;

/**
 * 登录用户的全部信息整合
 */
public class UserInfoManager {

    public GateLoginInfo loginResult=null;
    public LoginInfo nimLoginInfo;
    public int diamond= v.e().h("diamond")  ;
    public int level= -1;
    public int fallbackDiamond=0;


    // 静态内部类，用于持有默认初始化的实例
    public static class UserInfoHolder {
        public static UserInfoManager instance = new UserInfoManager();

        public static UserInfoManager getInstance() {
            return instance;
        }
    }

    public UserInfoManager() {
    }

    // 获取单例对象
    public static UserInfoManager getInstance() {
        return UserInfoHolder.getInstance();
    }

    /**
     * Reloads the cached balance from the store; -1 when none was stored yet.
     */
    public void init() {
        diamond = v.e().h("diamond");
    }

    public void setDiamond(int diamond) {
        v.e().o("diamond", diamond);
    }
    public void setHeadUrl(String headUrl){
        v.e().s("headUrl", headUrl);
    }

    public final void saveLoginParams(String type, String value, String pwd, String channel,String originType){
        v.e().s("type", type);
        v.e().s("value", value);
        v.e().s("pwd", pwd);
        v.e().s("channel",channel);
        v.e().s("originType", originType);
    }

    public void savePayerBasicInfo(String name, String email, String document,String city, String street,String number) {
        v.e().s("payName", name);
        v.e().s("payEmail", email);
        v.e().s("payDocument", document);
        v.e().s("payCity", city);
        v.e().s("payStreet", street);
        v.e().s("payNumber", number);
    }

    // 保存不含手机号的支付字段
    public void savePayerDetails(String name, String email, String city, String street, String number,String postalCode, String panNum) {
        v.e().s("payName", name);
        v.e().s("payEmail", email);
        v.e().s("payCity", city);
        v.e().s("payStreet", street);
        v.e().s("payNumber", number);
        v.e().s("payPostalCode", postalCode);
        v.e().s("payPanNum", panNum);
    }

    // GateLoginInfo接口返回信息
    public void saveLoginSession(GateLoginInfo result, String type, String value, String pwd, String channel ,String originType, int typeLabelId){
        loginResult = result;
        v.e().s("accid", result.accid);
        v.e().s("gateInfo_ip_port", result.gateInfoIpPort);
        v.e().s("userToken", result.userToken);
        v.e().o("typeLabelId", typeLabelId);

        // 其它登录参数
        saveLoginParams(type,value,pwd,channel,originType);
    }


    public final void persistLogin(LoginInfo info,String imAccount,String imToken) {
        // 持久化
        PrefsUtil.putString(SeeUApplication.getInstance(), "LOGIN_INFO", "USER_ACOUNT", imAccount);
        PrefsUtil.putString(SeeUApplication.getInstance(), "LOGIN_INFO", "USER_TOKEN", imToken);
        FriendManager.getInstance().setAccount(imAccount);
    }

    public void setLoginInfo(LoginInfo info,String imAccount,String imToken) {
        this.nimLoginInfo = info;
        persistLogin(info,imAccount,imToken);
    }


    public void setLevel(int level){
        this.level = level;
    }

    public void setFallbackDiamond(int diamond){
        this.fallbackDiamond = diamond;
    }

    public void setLuckPanEnabled(){
        v.e().u("IsLuckPan", true);
    }

    public int  getDiamond(){
        return this.diamond;
    }

    public int  getLevel(){
        return this.level;
    }

    public String getHeadUrl(){
        return v.e().l("headUrl");
    }

    public int getDiamondCount(){
        if(getDiamond()==-1){
            return fallbackDiamond;
        }else{
            return getDiamond();
        }
    }

    public String getGateInfoIpPort(){
        return v.e().l("gateInfo_ip_port");
    }

    // The gate address saved at login, under the names the presenters use.
    public String getHost(){
        return getGateInfoIpPort();
    }

    public String getServerHost(){
        return getGateInfoIpPort();
    }

    public String getGateIpPort(){
        return getGateInfoIpPort();
    }

    public boolean isLuckPanEnabled(){
        return v.e().d("IsLuckPan", false);
    }

    public String getPayCity() {
        return v.e().l("payCity");
    }
    public String getPayEmail(){
        return v.e().l("payEmail");
    }

    /**
     * 若关键字段缺失，返回 false
     */
    public boolean hasCompletePayerInfo() {
        return !(v.e().l("payName") == null || v.e().l("payName").isEmpty())
                && !(v.e().l("payEmail") == null || v.e().l("payEmail").isEmpty())
                && !(v.e().l("payDocument") == null || v.e().l("payDocument").isEmpty())
                && !(v.e().l("payCity") == null || v.e().l("payCity").isEmpty())
                && !(v.e().l("payStreet") == null ||v.e().l("payStreet").isEmpty())
                && !(v.e().l("payNumber") == null || v.e().l("payNumber").isEmpty());
    }

    public PayerPaymentsData getPayerInfo() {
        PayerPaymentsData info = new PayerPaymentsData();
        info.name = v.e().l("payName");
        info.email = v.e().l("payEmail");
        info.document = v.e().l("payDocument");

        AddressData addr = new AddressData();
        addr.city = v.e().l("payCity");
        addr.street = v.e().l("payStreet");
        addr.number = v.e().l("payNumber");
        info.address = addr;
        return info;
    }

    public String getPayName() {
        return v.e().l("payName");
    }

    public String getPayNumber() {
        return v.e().l("payNumber");
    }

    public String getPayPanNum() {
        return v.e().l("payPanNum");
    }

    public String getPayPhone() {
        return v.e().l("payPhone");
    }

    public String getPayPostalCode() {
        return v.e().l("payPostalCode");
    }

    public String getPayStreet() {
        return v.e().l("payStreet");
    }

    public String getSysId() {
        return v.e().l("sysId");
    }

    public int getTypeLabelId(){
        return v.e().h("typeLabelId");
    }


    public GateLoginInfo getLoginResult(){
        return loginResult;
    }

    public String getAccid(){
        return v.e().l("accid");
    }

    public String getUserToken(){
        return v.e().l("userToken");
    }

    public String getToken(){
        return getUserToken();
    }

    public void setNewUserBag(boolean isNewUserBag){
        v.e().u("NewUserBag", isNewUserBag);
    }

    public void setVip(int vipLevel){
        v.e().o("vip", vipLevel);
    }

    public void clearPayerInfo() {
        v.e().w("payName");
        v.e().w("payEmail");
        v.e().w("payDocument");
        v.e().w("payCity");
        v.e().w("payStreet");
        v.e().w("payNumber");
    }

    public boolean isLoggedIn() {
        return loginResult != null;
    }

    public int getVip() {
        return v.e().h("vip");
    }

    public void clearLoginResult() {
        loginResult = null;
    }


}
