/*
 * Invite data: link, picture and code, plus an int flag for showing the invite.
 */
package com.talrera.bean.other;

public class QRCodeBaseInfo {

    public String inviteURL;
    public String invitePicture;
    public String inviteCode;
    public int isShowInvite;
}
