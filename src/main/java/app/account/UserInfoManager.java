/*
 * Keeps the signed-in user's account, balance, payment and login data in one shared instance. Most
 * values live in SPUtils preferences, and each getter reads them back on every call. loginResult,
 * nimLoginInfo, level and fallbackDiamond live only in memory, while diamond is both cached in a
 * field and persisted. saveLoginSession must run in this process before isLoggedIn or getUserInfo
 * report a user. clearLoginResult resets only the in-memory result and leaves the stored keys in
 * place.
 */
package app.account;

import com.ralvadex.seeuchat.base.SeeUApplication;
import com.ralvadex.seeuchat.entity.pay.PayerInfoBean.PayerInfoData.PayerPaymentsData;
import com.ralvadex.seeuchat.entity.pay.PayerInfoBean.PayerInfoData.PayerPaymentsData.AddressData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.im.FriendManager;
import app.util3.PrefsUtil;
import com.blankj.utilcode.util.SPUtils;

/**
 * 登录用户的全部信息整合
 */
public class UserInfoManager {

    public GateLoginInfo loginResult=null;
    public LoginInfo nimLoginInfo;
    /**
     * Read from the store when the instance is built, so a balance saved in an earlier run is
     * available even if init is never called.
     */
    public int diamond= SPUtils.getInstance().getInt("diamond")  ;
    /**
     * Stays -1 until setLevel is called, and it is never persisted.
     */
    public int level= -1;
    /**
     * This is the balance getDiamondCount returns while diamond is still -1; it is kept in memory
     * only.
     */
    public int fallbackDiamond=0;


    // 静态内部类，用于持有默认初始化的实例
    public static class UserInfoHolder {
        /**
         * The JVM runs this initializer once, the first time the holder class is used, which gives
         * lazy creation without locking.
         */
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
        diamond = SPUtils.getInstance().getInt("diamond");
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
        // Writes the field and the store together so that getDiamond and a later init agree.
        SPUtils.getInstance().put("diamond", diamond);
    }
    public void setHeadUrl(String headUrl){
        SPUtils.getInstance().put("headUrl", headUrl);
    }

    /**
     * Writes each value under a plain key, and a later call overwrites every one of them.
     */
    public final void saveLoginParams(String type, String value, String pwd, String channel,String originType){
        SPUtils.getInstance().put("type", type);
        SPUtils.getInstance().put("value", value);
        SPUtils.getInstance().put("pwd", pwd);
        SPUtils.getInstance().put("channel",channel);
        SPUtils.getInstance().put("originType", originType);
    }

    /**
     * Writes the six keys that hasCompletePayerInfo checks, including payDocument.
     */
    public void savePayerBasicInfo(String name, String email, String document,String city, String street,String number) {
        SPUtils.getInstance().put("payName", name);
        SPUtils.getInstance().put("payEmail", email);
        SPUtils.getInstance().put("payDocument", document);
        SPUtils.getInstance().put("payCity", city);
        SPUtils.getInstance().put("payStreet", street);
        SPUtils.getInstance().put("payNumber", number);
    }

    // 保存不含手机号的支付字段
    public void savePayerDetails(String name, String email, String city, String street, String number,String postalCode, String panNum) {
        SPUtils.getInstance().put("payName", name);
        SPUtils.getInstance().put("payEmail", email);
        SPUtils.getInstance().put("payCity", city);
        SPUtils.getInstance().put("payStreet", street);
        SPUtils.getInstance().put("payNumber", number);
        SPUtils.getInstance().put("payPostalCode", postalCode);
        SPUtils.getInstance().put("payPanNum", panNum);
    }

    // GateLoginInfo接口返回信息
    public void saveLoginSession(GateLoginInfo result, String type, String value, String pwd, String channel ,String originType, int typeLabelId){
        // result must not be null, since its fields are read right away. The label id saved is the
        // typeLabelId argument, not result.labelId.
        loginResult = result;
        SPUtils.getInstance().put("accid", result.accid);
        SPUtils.getInstance().put("gateInfo_ip_port", result.gateInfoIpPort);
        SPUtils.getInstance().put("userToken", result.userToken);
        SPUtils.getInstance().put("typeLabelId", typeLabelId);

        // 其它登录参数
        saveLoginParams(type,value,pwd,channel,originType);
    }


    /**
     * Stores the IM account and token in the LOGIN_INFO preferences and points FriendManager at
     * the same account.
     */
    public final void persistLogin(LoginInfo info,String imAccount,String imToken) {
        // 持久化
        PrefsUtil.putString(SeeUApplication.getInstance(), "LOGIN_INFO", "USER_ACOUNT", imAccount);
        PrefsUtil.putString(SeeUApplication.getInstance(), "LOGIN_INFO", "USER_TOKEN", imToken);
        FriendManager.getInstance().setAccount(imAccount);
    }

    public void setLoginInfo(LoginInfo info,String imAccount,String imToken) {
        // Keeps the LoginInfo in memory only; the account and token go to disk through
        // persistLogin.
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
        SPUtils.getInstance().put("IsLuckPan", true);
    }

    public int  getDiamond(){
        return this.diamond;
    }

    public int  getLevel(){
        return this.level;
    }

    public String getHeadUrl(){
        return SPUtils.getInstance().getString("headUrl");
    }

    public int getDiamondCount(){
        // Example: with diamond -1 and fallbackDiamond 50 this returns 50. With diamond 0 it
        // returns 0, because only -1 counts as unknown.
        if(getDiamond()==-1){
            return fallbackDiamond;
        }else{
            return getDiamond();
        }
    }

    public String getGateInfoIpPort(){
        return SPUtils.getInstance().getString("gateInfo_ip_port");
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
        // False until setLuckPanEnabled has stored the flag; nothing here sets it back to false.
        return SPUtils.getInstance().getBoolean("IsLuckPan", false);
    }

    public String getPayCity() {
        return SPUtils.getInstance().getString("payCity");
    }
    public String getPayEmail(){
        return SPUtils.getInstance().getString("payEmail");
    }

    /**
     * 若关键字段缺失，返回 false
     */
    public boolean hasCompletePayerInfo() {
        // True only when all six keys written by savePayerBasicInfo hold non-empty text; postal
        // code and PAN are not checked. Example: after savePayerDetails alone, payDocument is
        // missing and the result is false.
        return !(SPUtils.getInstance().getString("payName") == null || SPUtils.getInstance().getString("payName").isEmpty())
                && !(SPUtils.getInstance().getString("payEmail") == null || SPUtils.getInstance().getString("payEmail").isEmpty())
                && !(SPUtils.getInstance().getString("payDocument") == null || SPUtils.getInstance().getString("payDocument").isEmpty())
                && !(SPUtils.getInstance().getString("payCity") == null || SPUtils.getInstance().getString("payCity").isEmpty())
                && !(SPUtils.getInstance().getString("payStreet") == null ||SPUtils.getInstance().getString("payStreet").isEmpty())
                && !(SPUtils.getInstance().getString("payNumber") == null || SPUtils.getInstance().getString("payNumber").isEmpty());
    }

    public PayerPaymentsData getPayerInfo() {
        // Builds a new object on each call from the stored keys. SPUtils returns a key that was
        // never written as an empty string, not null.
        PayerPaymentsData info = new PayerPaymentsData();
        info.name = SPUtils.getInstance().getString("payName");
        info.email = SPUtils.getInstance().getString("payEmail");
        info.document = SPUtils.getInstance().getString("payDocument");

        AddressData addr = new AddressData();
        addr.city = SPUtils.getInstance().getString("payCity");
        addr.street = SPUtils.getInstance().getString("payStreet");
        addr.number = SPUtils.getInstance().getString("payNumber");
        info.address = addr;
        return info;
    }

    public String getPayName() {
        return SPUtils.getInstance().getString("payName");
    }

    public String getPayNumber() {
        return SPUtils.getInstance().getString("payNumber");
    }

    public String getPayPanNum() {
        return SPUtils.getInstance().getString("payPanNum");
    }

    public String getPayPhone() {
        return SPUtils.getInstance().getString("payPhone");
    }

    public String getPayPostalCode() {
        return SPUtils.getInstance().getString("payPostalCode");
    }

    public String getPayStreet() {
        return SPUtils.getInstance().getString("payStreet");
    }

    public String getSysId() {
        // Returns the value under "syaId"; when that key is absent, the value under "sysId" serves
        // as the default.
        return SPUtils.getInstance().getString("syaId", SPUtils.getInstance().getString("sysId"));
    }

    // Gender as registration and the Me tab store it ("1" male); 0 when none was stored yet.
    public int getGender(){
        String gender = SPUtils.getInstance().getString("gender");
        // A value that is not all digits, such as "-1" or an empty string, gives 0. A digit string
        // beyond int range makes parseInt throw.
        return gender.matches("\\d+") ? Integer.parseInt(gender) : 0;
    }

    public int getTypeLabelId(){
        // Returns -1 when no login has stored a label id.
        return SPUtils.getInstance().getInt("typeLabelId");
    }


    /** The signed-in user's own profile as the IM keeps it (null before the IM knows it). */
    public NimUserInfo getUserInfo(){
        // The login check uses the in-memory result, but the lookup uses the stored accid. After a
        // restart this returns null until saveLoginSession runs again.
        return isLoggedIn() ? NIMClient.getService(UserService.class).getUserInfo(getAccid()) : null;
    }

    public boolean hasUserInfo(){
        return getUserInfo() != null;
    }

    public GateLoginInfo getLoginResult(){
        return loginResult;
    }

    public String getAccid(){
        return SPUtils.getInstance().getString("accid");
    }

    public String getUserToken(){
        return SPUtils.getInstance().getString("userToken");
    }

    public String getToken(){
        return getUserToken();
    }

    public void setNewUserBag(boolean isNewUserBag){
        SPUtils.getInstance().put("NewUserBag", isNewUserBag);
    }

    public void setVip(int vipLevel){
        SPUtils.getInstance().put("vip", vipLevel);
    }

    /**
     * Removes the six keys that savePayerBasicInfo writes; payPostalCode and payPanNum stay
     * stored.
     */
    public void clearPayerInfo() {
        SPUtils.getInstance().remove("payName");
        SPUtils.getInstance().remove("payEmail");
        SPUtils.getInstance().remove("payDocument");
        SPUtils.getInstance().remove("payCity");
        SPUtils.getInstance().remove("payStreet");
        SPUtils.getInstance().remove("payNumber");
    }

    public boolean isLoggedIn() {
        // Reflects only this process: a stored accid and token from an earlier run do not count.
        return loginResult != null;
    }

    public int getVip() {
        // Returns -1 until setVip has stored a level.
        return SPUtils.getInstance().getInt("vip");
    }

    public void clearLoginResult() {
        loginResult = null;
    }


}
