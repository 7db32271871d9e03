/*
 * Connects the QuickSDK channel library to the PlatformCore framework. Host lifecycle and user
 * actions are logged and passed to the Sdk, User and Payment singletons, and the notifiers
 * registered in mInit turn QuickSDK results back into getPlatformCallBack() calls. mInit must run
 * first, because it stores the Activity that every later call uses. A channel login success goes
 * through toMyServerLogin to the server and then to the shared login or switch handlers, chosen by
 * isPlatformSwitch. Payments keep a Bundle per CP order in payInfoCache until the pay notifier
 * consumes it, and role reports leave their map in roleData for later payments.
 */
package com.torvato.channel.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvato.open.utils.IiCc;
import com.torvato.sdk.framework.http.HttpCallBack;
import com.torvato.sdk.framework.interfaces.ResultCallback;
import com.torvato.sdk.m.controller.PlatformCore;
import com.torvato.sdk.m.http.MReqPublic;
import com.torvato.sdk.m.interfaces.MLoginCallback;
import com.torvato.sdk.m.model.constant.MsdkConstant;
import com.torvato.sdk.m.utils.MViewUtil;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class QuickMSDK extends PlatformCore {

    private static final String PlatformName = IiCc.ee("");

    // 生命周期需要
    private Context mContext;
    /**
     * Set by casting the init context, so mInit throws ClassCastException when it is not given an
     * Activity; every Sdk, User and Payment call uses this reference.
     */
    private Activity mActivity;
    /**
     * Set to false by mUserLogin and to true by mUserSwitch and the switch notifier. The server
     * login callbacks read it when they fire, so the latest value decides whether a result is
     * reported as a login or a switch.
     */
    private boolean isPlatformSwitch = false;
    /**
     * Stamped just before the logout that detailUserSwitch starts. The logout notifier treats a
     * logout less than 500 ms later as part of a switch: with switchTime 10000, a logout at 10300
     * relaunches login, and one at 10600 reports onLogoutSuccess. The initial 0 makes ordinary
     * logouts report normally.
     */
    private long switchTime = 0;
    /**
     * Maps each CP order number to the Bundle reported on payment success. Entries are added in
     * detailUserPay and removed by the pay notifier on success, failure or cancel; an order that
     * never gets a notifier call stays in the map.
     */
    private Map<String, Bundle> payInfoCache = new ConcurrentHashMap<>();
    /**
     * Holds the last map passed to SdkSubmitExtendData (the caller's map itself, by reference);
     * detailUserPay reads VIP level, balance and creation time from it. Before any role report it
     * is empty, so those fields take their defaults.
     */
    private HashMap<String, String> roleData = new HashMap<>();
    /**
     * Loaded from platform config in detailInit; the init failure notifier compares it to decide
     * between retrying and reporting failure.
     */
    private String quick_hw = IiCc.ee("");

    @Override
    public void mInit(Context mContext) {
        super.mInit(mContext);
        this.mContext = mContext;
        // Later lifecycle and SDK calls depend on this Activity, so nothing else in the class
        // works before mInit has run.
        this.mActivity = (Activity) mContext;
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onCreate(mActivity);
        // Notifiers are registered before detailInit, so the init notifier is in place before init
        // can report a result.
        initNotifier();// 初始化监听
        detailInit();
    }

    @Override
    public void mUserLogin(Context mContext) {
        super.mUserLogin(mContext);
        sendLog(IiCc.ee(""));
        // A plain login clears the switch flag so the server login result goes to the login path,
        // not the switch path.
        isPlatformSwitch = false;
        detailUserLogin();
    }

    @Override
    public void mUserLogout(Context mContext) {
        super.mUserLogout(mContext);
        sendLog(IiCc.ee(""));
        detailUserLogout();
    }

    @Override
    public void mUserSwitch(Context mContext) {
        super.mUserSwitch(mContext);
        sendLog(IiCc.ee(""));
        // The flag is set before detailUserSwitch so that a login triggered later by the switch is
        // reported as a switch.
        isPlatformSwitch = true;
        detailUserSwitch();
    }

    @Override
    public void mUserPay(final Context mContext, final HashMap<String, String> paramHashMap) {
        super.mUserPay(mContext, paramHashMap);
        sendLog(IiCc.ee(""));
        // Payment is posted to the UI thread using the context stored at init, not the one passed
        // to this method.
        runOnUiThread(this.mContext, new Runnable() {
            @Override
            public void run() {
                detailUserPay(paramHashMap);
            }
        });
    }

    @Override
    public void mExitGame(Context mContext) {
        super.mExitGame(mContext);
        sendLog(IiCc.ee(""));
        detailExitGame();
    }

    @Override
    public void mRoleCreate(HashMap<String, String> paramHashMap) {
        super.mRoleCreate(paramHashMap);
        sendLog(IiCc.ee(""));
        detailRoleCreate(paramHashMap);
    }

    @Override
    public void mRoleEnterGame(HashMap<String, String> paramHashMap) {
        super.mRoleEnterGame(paramHashMap);
        sendLog(IiCc.ee(""));
        detailRoleEnterGame(paramHashMap);
    }

    @Override
    public void mRoleUpgrade(HashMap<String, String> paramHashMap) {
        super.mRoleUpgrade(paramHashMap);
        sendLog(IiCc.ee(""));
        detailRoleUpgrade(paramHashMap);
    }

    @Override
    public void mRoleUpdate(HashMap<String, String> paramHashMap) {
        super.mRoleUpdate(paramHashMap);
        sendLog(IiCc.ee(""));
        detailRoleUpdate(paramHashMap);
    }

    // 生命周期
    @Override
    public void mOnRestart() {
        super.mOnRestart();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onRestart(mActivity);
    }

    @Override
    public void mOnStart() {
        super.mOnStart();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onStart(mActivity);
    }

    @Override
    public void mOnResume() {
        super.mOnResume();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onResume(mActivity);
    }

    @Override
    public void mOnPause() {
        super.mOnPause();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onPause(mActivity);
    }

    @Override
    public void mOnStop() {
        super.mOnStop();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onStop(mActivity);
    }

    @Override
    public void mOnDestroy() {
        super.mOnDestroy();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onDestroy(mActivity);
    }

    @Override
    public void mOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.mOnActivityResult(requestCode, resultCode, data);
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void mOnNewIntent(Intent intent) {
        super.mOnNewIntent(intent);
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void mOnConfigurationChanged(Configuration newConfig) {
        super.mOnConfigurationChanged(newConfig);
        // Configuration changes are only logged; nothing is forwarded to the SDK.
        sendLog(IiCc.ee(""));
    }

    private void detailInit() {
        // Config is read again on every call, so the delayed retry from the init failure notifier
        // picks up the current values.
        String app_id = getPlatformConfig().getPropValue(IiCc.ee(""));
        String key = getPlatformConfig().getPropValue(IiCc.ee(""));
        quick_hw = getPlatformConfig().getPropValue(IiCc.ee(""));
        sendLog(IiCc.ee("") + app_id + IiCc.ee("") +
                key + IiCc.ee("") + quick_hw);
        Sdk.getInstance().init(mActivity, app_id, key);
    }

    private void detailUserLogin() {
        User.getInstance().login(mActivity);
    }

    private void detailUserLogout() {
        User.getInstance().logout(mActivity);
    }

    private void detailUserSwitch() {
        // When a user is logged in, the time is stamped and a logout is started; the logout
        // notifier sees the short gap and starts login itself. With no user logged in, login
        // starts directly.
        if (User.getInstance().isLogin(mActivity)) {
            switchTime = System.currentTimeMillis();
            User.getInstance().logout(mActivity);
        } else {
            User.getInstance().login(mActivity);
        }
    }

    private void detailUserPay(HashMap<String, String> paramHashMap) {
        try {
            String payCchData = paramHashMap.get(MsdkConstant.PAY_ORDER_CCH_DATA);
            // Payment needs non-empty channel data JSON; without it, nothing is paid and no pay
            // callback fires.
            if (payCchData != null && !IiCc.ee("").equals(payCchData)) {
                JSONObject extra_json = new JSONObject(payCchData);
                String partyName = extra_json.optString(MsdkConstant.SUBMIT_ROLE_PARTYNAME, IiCc.ee(""));

                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(paramHashMap.get(MsdkConstant.PAY_SERVER_ID));
                gameRoleInfo.setServerName(paramHashMap.get(MsdkConstant.PAY_SERVER_NAME));
                gameRoleInfo.setGameRoleName(paramHashMap.get(MsdkConstant.PAY_ROLE_NAME));
                gameRoleInfo.setGameRoleID(paramHashMap.get(MsdkConstant.PAY_ROLE_ID));
                gameRoleInfo.setGameUserLevel(paramHashMap.get(MsdkConstant.PAY_ROLE_LEVEL));
                // VIP level, balance and creation time come from the last role report in roleData,
                // not from the payment parameters.
                gameRoleInfo.setVipLevel(getValue(roleData, MsdkConstant.SUBMIT_ROLE_VIP, IiCc.ee("")));
                gameRoleInfo.setGameBalance(getValue(roleData, MsdkConstant.SUBMIT_ROLE_BALANCE, IiCc.ee("")));
                gameRoleInfo.setPartyName(partyName);
                gameRoleInfo.setRoleCreateTime(getValue(roleData, MsdkConstant.SUBMIT_TIME_CREATE));

                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setCpOrderID(paramHashMap.get(MsdkConstant.PAY_ORDER_NO_M));
                orderInfo.setGoodsName(paramHashMap.get(MsdkConstant.PAY_ORDER_NAME));
                // A money string such as "6" becomes 6.0. A missing or non-numeric value throws,
                // the outer catch swallows it, and no payment or failure callback happens.
                orderInfo.setAmount(Double.parseDouble(paramHashMap.get(MsdkConstant.PAY_MONEY)));
                // Count falls back to 1 when the JSON lacks the key.
                orderInfo.setCount(extra_json.optInt(IiCc.ee(""), 1));
                orderInfo.setGoodsID(extra_json.optString(IiCc.ee(""), IiCc.ee("")));
                orderInfo.setGoodsDesc(extra_json.optString(IiCc.ee("")));
                orderInfo.setExtrasParams(extra_json.optString(IiCc.ee(""), IiCc.ee("")));

                // The Bundle is cached before pay() so the success notifier can find it. If
                // building it fails, payment still proceeds, but a later success finds no entry
                // and reports nothing.
                try {
                    Bundle info = new Bundle();
                    info.putString(IiCc.ee(""), paramHashMap.get(MsdkConstant.PAY_MONEY));
                    info.putString(IiCc.ee(""), paramHashMap.get(MsdkConstant.PAY_ORDER_NO_M));
                    info.putString(IiCc.ee(""), paramHashMap.get(MsdkConstant.PAY_ORDER_NAME));
                    info.putString(IiCc.ee(""), paramHashMap.get(MsdkConstant.PAY_ROLE_ID));
                    info.putString(IiCc.ee(""), paramHashMap.get(MsdkConstant.PAY_ROLE_NAME));
                    info.putString(IiCc.ee(""), paramHashMap.get(MsdkConstant.PAY_ROLE_LEVEL));
                    info.putString(IiCc.ee(""), paramHashMap.get(MsdkConstant.PAY_SERVER_ID));
                    info.putString(IiCc.ee(""), paramHashMap.get(MsdkConstant.PAY_SERVER_NAME));
                    info.putString(IiCc.ee(""), IiCc.ee(""));
                    info.putString(IiCc.ee(""), IiCc.ee(""));
                    // A missing order number gives a null key, which ConcurrentHashMap rejects
                    // with NullPointerException; the inner catch absorbs it.
                    payInfoCache.put(paramHashMap.get(MsdkConstant.PAY_ORDER_NO_M), info);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void detailExitGame() {
        // When QuickSDK shows its own exit dialog, exit is called directly and the ExitNotifier
        // reports the outcome. Otherwise the host dialog asks first: confirming reports success
        // and then exits, and declining reports failure.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            MViewUtil.showAndoridExit(mContext, new ResultCallback() {
                @Override
                public void onSuccess() {
                    getPlatformCallBack().onExitGameSuccess();
                    Sdk.getInstance().exit(mActivity);
                }

                @Override
                public void onFail(String error) {
                    getPlatformCallBack().onExitGameFail();
                }
            });
        }
    }

    private void detailRoleCreate(HashMap<String, String> paramHashMap) {
        // Each of the four role methods passes its own type string, which SdkSubmitExtendData maps
        // to a submission mode.
        SdkSubmitExtendData(paramHashMap, IiCc.ee(""));
    }

    private void detailRoleEnterGame(HashMap<String, String> paramHashMap) {
        SdkSubmitExtendData(paramHashMap, IiCc.ee(""));
    }

    private void detailRoleUpgrade(HashMap<String, String> paramHashMap) {
        SdkSubmitExtendData(paramHashMap, IiCc.ee(""));
    }

    private void detailRoleUpdate(HashMap<String, String> paramHashMap) {
        SdkSubmitExtendData(paramHashMap, IiCc.ee(""));

    }

    /**
     * SDK数据上报,设置游戏角色的信息。
     * <p/>
     * 字段参数
     * <p/>
     * 角色id roleId
     * <p/>
     * 角色等级 level
     * <p/>
     * 角色昵称 roleName
     * <p/>
     * 角色所在的游戏区服 serverId
     * <p/>
     * 游戏区服名称 serverName
     * <p/>
     * 角色创建时间 roleCreateTime
     * <p/>
     * 角色vip等级 vip
     * <p/>
     * 角色余额 balance
     * <p/>
     * 公会名称 partyName
     * <p/>
     * 角色性别 gender
     * <p/>
     * 角色战力 fightValue
     * <p/>
     * 角色职业 profession
     * <p/>
     * 扩展字段 extra
     *
     * @param paramHashMap 角色数据
     * @param mType        上报类型
     */
    private void SdkSubmitExtendData(HashMap<String, String> paramHashMap, String mType) {
        try {
            // roleData is stored before any field is read, so a later payment sees this map even
            // if the submission below throws.
            roleData = paramHashMap;
            sendLog(IiCc.ee("") + paramHashMap.toString());
            String roleId = getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_ID);
            String roleLevel = getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_LEVEL);
            String roleName = getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_NAME);
            String zoneId = getValue(paramHashMap, MsdkConstant.SUBMIT_SERVER_ID);
            String zoneName = getValue(paramHashMap, MsdkConstant.SUBMIT_SERVER_NAME);
            String roleCTime = getValue(paramHashMap, MsdkConstant.SUBMIT_TIME_CREATE);
            String vip = getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_VIP);
            // Balance, party name and fighting value fall back to the given defaults when absent
            // or empty; the other fields fall back to getValue's default.
            String balance = getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_BALANCE, IiCc.ee(""));
            String partyName = getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_PARTYNAME, IiCc.ee(""));
            getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_GENDER, IiCc.ee(""));
            String rolePower = getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_FIGHTVALUE, IiCc.ee(""));
            getValue(paramHashMap, MsdkConstant.SUBMIT_ROLE_PROFESSION, IiCc.ee(""));
            getValue(paramHashMap, MsdkConstant.SUBMIT_EXTRA);

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(zoneId);
            gameRoleInfo.setServerName(zoneName);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(roleId);
            gameRoleInfo.setGameBalance(balance);
            gameRoleInfo.setGameRolePower(rolePower);
            gameRoleInfo.setVipLevel(vip);
            gameRoleInfo.setGameUserLevel(roleLevel);
            gameRoleInfo.setPartyName(partyName);
            gameRoleInfo.setRoleCreateTime(roleCTime);
            // 根据上报类型提交角色信息，类型 0 以新建角色方式提交
            int typeIndex = -1;
            // The switch on hashCode, with equals confirming each match, maps the type string to
            // index 0 to 3. An unknown string stays -1 and nothing is submitted.
            switch (mType.hashCode()) {
                case -1785516855:
                    if (mType.equals(IiCc.ee(""))) {
                        typeIndex = 3;
                    }
                    break;
                case 486811132:
                    if (mType.equals(IiCc.ee(""))) {
                        typeIndex = 2;
                    }
                    break;
                case 1929131690:
                    if (mType.equals(IiCc.ee(""))) {
                        typeIndex = 1;
                    }
                    break;
                case 1996002556:
                    if (mType.equals(IiCc.ee(""))) {
                        typeIndex = 0;
                    }
                    break;
                default:
                    break;
            }
            // Index 0 submits with the flag true, which the existing comment ties to role
            // creation; indices 1 to 3 submit with false; -1 is skipped silently.
            if (typeIndex != 0) {
                if (typeIndex == 1 || typeIndex == 2 || typeIndex == 3) {
                    User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
                }
            } else {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
            }
        } catch (Exception e) {
            // Any failure while building or submitting is printed and logged; the host gets no
            // callback.
            e.printStackTrace();
            sendLog(IiCc.ee(""));
        }
    }

    /**
     * 渠道登录成功后，向服务器统一登录。
     */
    public void toMyServerLogin(String token, String uid) {
        // A null or empty token fails at once through the shared fail handler without contacting
        // the server.
        if (!TextUtils.isEmpty(token)) {
            // The platform login success event is posted before the server request, so it fires
            // even if the server login later fails.
            postEventPlatformLoginSuccess();
            //向S服发送登陆请求
            HashMap<String, String> paraMap = new HashMap<>();
            paraMap.put(IiCc.ee(""), token);
            paraMap.put(IiCc.ee(""), uid);
            paraMap.put(IiCc.ee(""), String.valueOf(Extend.getInstance().getChannelType()));
            // Token, uid and channel type are sent as JSON. The server response goes through
            // mLoginSuccess, whose success and failure are routed by isPlatformSwitch as it stands
            // when the callback runs.
            MReqPublic.mLogin(mContext, mapToJson(paraMap), new HttpCallBack() {
                @Override
                public void onSuccess(String content) {
                    mLoginSuccess(content, new MLoginCallback() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            sendLog(IiCc.ee("") + bundle.toString());
                            // 统一登录类型处理
                            handleLoginAndSwitchCallbackBundle(isPlatformSwitch, bundle);
                        }

                        @Override
                        public void onFail(String error) {
                            // 统一登录类型处理失败回调
                            handleLoginAndSwitchCallbackFail(isPlatformSwitch, error);
                        }

                        @Override
                        public void onSwitch() {

                        }
                    });
                }

                @Override
                public void onFail(int status, String err) {
                    // 统一登录类型处理失败回调
                    handleLoginAndSwitchCallbackFail(isPlatformSwitch, err);
                }
            }, false);
        } else {
            // 统一登录类型处理失败回调
            handleLoginAndSwitchCallbackFail(isPlatformSwitch, IiCc.ee(""));
        }
    }

    private void initNotifier() {
        // 初始化回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                // 初始化成功
                getPlatformCallBack().onInitSuccess();
            }

            @Override
            public void onFailed(String code, String msg) {
                // 初始化失败，按配置决定延时重试或回调失败
                if (IiCc.ee("").equals(quick_hw)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendLog(IiCc.ee(""));
                            detailInit();
                        }
                    }, 1000);
                } else {
                    getPlatformCallBack().onInitFail(code);
                }
            }
        });
        /**
         * 登录回调
         *
         */
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // 登录成功
                sendLog(IiCc.ee("") + userInfo.getToken());
                // The channel token and UID from QuickSDK go to server login, which makes the
                // final success or failure callback.
                toMyServerLogin(userInfo.getToken(), userInfo.getUID());
            }

            @Override
            public void onFailed(String code, String msg) {
                // 登录失败
                handleLoginAndSwitchCallbackFail(isPlatformSwitch, code);
            }

            @Override
            public void onCancel() {
                // 登录取消
                getPlatformCallBack().onLoginFail(MsdkConstant.CALLBACK_LOGIN_CANCEL);
            }
        });

        /**
         * 登出回调
         *
         */
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                // 切换账号引起的登出，重新拉起登录
                if (System.currentTimeMillis() - switchTime < 500) {
                    User.getInstance().login(mActivity);
                } else {
                    getPlatformCallBack().onLogoutSuccess();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // 登出失败
                getPlatformCallBack().onLogoutFail(code);
            }
        });

        /**
         * 切换账号回调
         *
         */
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // 切换账号成功
                sendLog(IiCc.ee(""));
                // The flag is set here too, because a switch started from the channel UI does not
                // go through mUserSwitch.
                isPlatformSwitch = true;
                toMyServerLogin(userInfo.getToken(), userInfo.getUID());
            }

            @Override
            public void onCancel() {
                // 用户取消切换账号
                handleLoginAndSwitchCallbackCancel(true);
            }

            @Override
            public void onFailed(String code, String msg) {
                // 切换账号失败
                handleLoginAndSwitchCallbackFail(true, code);
            }

        });

        /**
         * 支付回调
         */
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String
                    extrasParams) {
                // 支付成功
                sendLog(IiCc.ee("") + sdkOrderID +
                        IiCc.ee("") + cpOrderID);
                // Success is reported only for orders cached by detailUserPay; an unknown
                // cpOrderID is ignored silently. The entry is removed before the callback, so a
                // repeated notification for the same order reports nothing.
                if (payInfoCache.containsKey(cpOrderID)) {
                    try {
                        Bundle bundle = payInfoCache.get(cpOrderID);
                        payInfoCache.remove(cpOrderID);
                        getPlatformCallBack().onPaySuccess((bundle == null) ? new Bundle() : bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String desc) {
                sendLog(IiCc.ee("") + msg);
                // The message is prefixed and reported as failure, and the cached entry is
                // dropped. A null cpOrderID makes remove throw, which the catch absorbs.
                getPlatformCallBack().onPayFail(IiCc.ee("") + msg);
                try {
                    payInfoCache.remove(cpOrderID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String cpOrderID) {
                sendLog(IiCc.ee(""));
                // A cancel is reported to the host as a payment failure and clears the cache entry
                // like a failure.
                getPlatformCallBack().onPayFail(IiCc.ee(""));
                try {
                    payInfoCache.remove(cpOrderID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /**
         * 退出回调
         */
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // 退出成功
                getPlatformCallBack().onExitGameSuccess();
            }

            @Override
            public void onFailed(String code, String msg) {
                // The code and message are dropped; the host only learns that the exit failed.
                getPlatformCallBack().onExitGameFail();
            }
        });
    }

    private String getValue(Map<String, String> paramHashMap, String key) {
        // Shortcut that uses the default value passed here.
        return getValue(paramHashMap, key, IiCc.ee(""));
    }

    /**
     * Returns defaultValue when the map is null, the key is absent, or the value is null or empty.
     * For example, {vip=""} gives the default, not "".
     */
    private String getValue(Map<String, String> paramHashMap, String key, String defaultValue) {
        if (paramHashMap != null) {
            if (paramHashMap.containsKey(key)) {
                String keyValue = paramHashMap.get(key);
                if (!TextUtils.isEmpty(keyValue)) return keyValue;
            }
        }
        return defaultValue;
    }

    @Override
    public void sendLog(String message) {
        try {
            // The prefix is added only when missing, so each message carries it once. A null
            // message throws here, the exception is caught, and null is still passed to
            // super.sendLog.
            if (!message.startsWith(IiCc.ee(""))) {
                message = IiCc.ee("") + message;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.sendLog(message);
    }
}
