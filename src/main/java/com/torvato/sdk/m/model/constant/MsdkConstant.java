/*
 * Key names shared between game and channel code. SUBMIT_* name the fields of the role maps given
 * to mRole*, and PAY_* name the fields of the order map given to mUserPay. CALLBACK_LOGIN_CANCEL
 * is the error text that signals a cancelled login.
 */
package com.torvato.sdk.m.model.constant;

public class MsdkConstant {

    // 角色上报字段
    public static final String SUBMIT_ROLE_ID = "roleId";
    public static final String SUBMIT_ROLE_LEVEL = "level";
    public static final String SUBMIT_ROLE_NAME = "roleName";
    public static final String SUBMIT_SERVER_ID = "serverId";
    public static final String SUBMIT_SERVER_NAME = "serverName";
    public static final String SUBMIT_TIME_CREATE = "roleCreateTime";
    public static final String SUBMIT_ROLE_VIP = "vip";
    public static final String SUBMIT_ROLE_BALANCE = "balance";
    public static final String SUBMIT_ROLE_PARTYNAME = "partyName";
    public static final String SUBMIT_ROLE_GENDER = "gender";
    public static final String SUBMIT_ROLE_FIGHTVALUE = "fightValue";
    public static final String SUBMIT_ROLE_PROFESSION = "profession";
    public static final String SUBMIT_EXTRA = "extra";

    // 支付字段
    public static final String PAY_MONEY = "money";
    public static final String PAY_ORDER_NO_M = "orderNo";
    public static final String PAY_ORDER_NAME = "orderName";
    public static final String PAY_ORDER_CCH_DATA = "cchData";
    public static final String PAY_ROLE_ID = "roleId";
    public static final String PAY_ROLE_NAME = "roleName";
    /**
     * Differs from SUBMIT_ROLE_LEVEL ("level"), while both role ids are "roleId", so a role map
     * reused as an order carries its level under the wrong key.
     */
    public static final String PAY_ROLE_LEVEL = "roleLevel";
    public static final String PAY_SERVER_ID = "serverId";
    public static final String PAY_SERVER_NAME = "serverName";

    /**
     * Tests compare failure messages against this exact text.
     */
    public static final String CALLBACK_LOGIN_CANCEL = "login cancel";
}
