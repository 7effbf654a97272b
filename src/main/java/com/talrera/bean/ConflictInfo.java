/*
 * A login conflict or ban notice, chosen by a type code, carrying a user-facing message and a
 * conflict flag.
 */
package com.talrera.bean;

public class ConflictInfo {

    public static final int Conflict=0;  //冲突
    public static final int AccountForbid=10;//账号封禁
    public static final int DeviceForbid=110;//设备封禁

    public final int Type;
    /**
     * Only the three known codes set a message; any other type leaves it as the empty string.
     */
    public String msg="";
    /**
     * Starts true whatever the type, until setConflict changes it.
     */
    private boolean isConflict=true;

    /**
     * For example, passing 10 stores Type 10 and the account-ban message, while passing 5 keeps an
     * empty msg.
     */
    public ConflictInfo(int type) {
        Type=type;
        if (type==Conflict){
            msg="您的帐号在别处登录,请仔细检查登录环境!";
        }else if (type==AccountForbid){
            msg="尊敬的用户，由于您在使用中严重违反潮玩家平台规则的行为，该账号被永久停封！";
        }else if (type==DeviceForbid){
            msg="尊敬的用户，由于您在使用中严重违反潮玩家平台规则的行为，该设备被永久停封";
        }

    }

    public boolean isConflict() {
        return isConflict;
    }

    public void setConflict(boolean conflict) {
        isConflict = conflict;
    }
    
}
