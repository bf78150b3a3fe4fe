/*
 * Thread that serves one already-open IOTC session as an AV server. It starts the server on
 * channel 0 with a set of authentication callbacks, logs the connection mode, then receives IO
 * control commands until an error other than a timeout ends the loop. The token callbacks share
 * identity_list: token_request adds records, token_auth and identity_array_request read them, and
 * token_delete removes them. password_auth checks accounts against gAcc and gPwd. If the server
 * fails to start, the session is closed instead.
 */
package com.galmeto.firstcampro.camera_l4plus.p2p.model.tutk;

import android.util.Log;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_AVServStartInConfig;
import com.tutk.IOTC.St_AVServStartOutConfig;
import com.tutk.IOTC.St_AvIdentity;
import com.tutk.IOTC.St_SInfoEx;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;

public class TUTKP2PCtrlChannel extends Thread {
    int sid;

    private final static int MAX_BUF_SIZE = 1024;

    private final static int SERVTYPE_STREAM_SERVER = 16;

    /**
     * Only an account exactly equal to gAcc (case-sensitive) receives gPwd from password_auth.
     */
    private String gAcc = "admin";
    private String gPwd = "<PASSWORD>";
    /**
     * Token records created by token_request; one identity can appear several times, once per
     * request, and lookups take the first match.
     */
    private ArrayList<sample_token_info> identity_list = new ArrayList<sample_token_info>();
    private final static int MAX_CLIENT = 12;
    private static final SecureRandom TOKEN_RANDOM = new SecureRandom();

    TUTKP2PCtrlChannel(int sid) {
        this.sid = sid;
    }

    @Override
    public void run() {
        super.run();
        try {
            Log.d("ctrl", "run: === Session ===");
            Log.d("ctrl", "sid: === " + sid + " ===");
            St_AVServStartInConfig av_serv_start_in_config = new St_AVServStartInConfig();
            St_AVServStartOutConfig av_serv_start_out_config = new St_AVServStartOutConfig();

            av_serv_start_in_config.iotc_session_id = sid;
            av_serv_start_in_config.iotc_channel_id = 0;
            av_serv_start_in_config.timeout_sec = 2;
            av_serv_start_in_config.server_type = SERVTYPE_STREAM_SERVER;
            av_serv_start_in_config.resend = 1;
            av_serv_start_in_config.security_mode = 0;
            av_serv_start_in_config.password_auth = new avPasswordAuthFn_implement();
            av_serv_start_in_config.token_auth = new avTokenAuthFn_implement();
            av_serv_start_in_config.token_request = new avTokenRequestFn_implement();
            av_serv_start_in_config.token_delete = new avTokenDeleteFn_implement();
            av_serv_start_in_config.identity_array_request = new avIdentityArrayRequestFn_implement();
            av_serv_start_in_config.ability_request = new avAbilityRequestFn_implement();
            av_serv_start_in_config.change_password_request = new avChangePasswordRequestFn_implement();


            // A negative avIndex is an error code; the session is then closed because no server
            // runs on it.
            int avIndex = AVAPIs.avServStartEx(av_serv_start_in_config,av_serv_start_out_config);
            int bResend = av_serv_start_out_config.resend;
            Log.d("ctrl", "avServStartEx(), avIndex=["+avIndex+"], sid=["+sid+"], bResend=["+bResend+"]");
            if (avIndex < 0) {
                Log.d("ctrl", "Fail...");
                IOTCAPIs.IOTC_Session_Close(sid);
                return;
            }
            // 設定重傳緩衝大小
            AVAPIs.avServSetResendSize(avIndex, 4096);

            // 檢查連線模式、NAT 類型與版本
            St_SInfoEx stSInfoEx = new St_SInfoEx();
            String psk = "Relay mode";
            String p2p = "P2P mode";
            String lan = "Lan mode";

            // Informational only: a nonzero result skips the logging and the server continues
            // regardless.
            int ret = IOTCAPIs.IOTC_Session_Check_Ex(sid, stSInfoEx);
            String strMode = "";
            if (ret == 0) {
                if (stSInfoEx.Mode >= 0 && stSInfoEx.Mode <= 2) {
                    strMode = (stSInfoEx.Mode == 0) ? p2p : ((stSInfoEx.Mode == 1) ? psk : lan);//0 is P2P mode, 1 is Relay mode, 2 is Lan mode
                    Log.d("ctrl", "   -> Mode=["+strMode+"]");
                }
                Log.d("ctrl", "   -> NatType=["+stSInfoEx.RemoteNatType+"]");
                Log.d("ctrl", "   -> Version=["+stSInfoEx.IOTCVersion+"]");
            }

            // One-element array so avRecvIOCtrl can write back the command type, passed on as
            // pn_type[0].
            int[] pn_type = new int[1];
            //接收client端傳送過來的數據，每次最多等待 1000 毫秒
            byte[] data = new byte[MAX_BUF_SIZE];
            // Exits only on an error other than AV_ER_TIMEOUT, so an idle client keeps the loop
            // waiting in 1000 ms steps.
            while (true) {
                ret = AVAPIs.avRecvIOCtrl(avIndex, pn_type, data, MAX_BUF_SIZE, 1000);
                if (ret >= 0) {
                    Log.d("ctrl", "avRecvIOCtrl(), rc=["+ret+"]");
                    Handle_IOCTRL_Cmd(sid, avIndex, data, pn_type[0]);
                } else if (ret != AVAPIs.AV_ER_TIMEOUT) {
                    Log.d("ctrl", "avRecvIOCtrl(), rc=["+ret+"]");
                    break;
                }
            }
            // Runs after the loop so the server index is released; an exception thrown earlier
            // skips this and is only printed.
            AVAPIs.avServStop(avIndex);
            Log.d("ctrl", "SID=["+sid+"], avIndex=["+avIndex+"], thread_ForAVServerStart Exit !!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void Handle_IOCTRL_Cmd(int sid, int avIndex, byte[] data, int pn_type) {
        Log.d("ctrl", "Handle_IOCTRL_Cmd:");
    }

    /**
     * Returns 0 for every request and writes only the account to standard output; gPwd is not
     * changed.
     */
    public class avChangePasswordRequestFn_implement implements AVAPIs.avChangePasswordRequestFn {
        @Override
        public int change_password_request(int av_index, String account, String old_password, String new_password, String new_iotc_authkey) {
            System.out.printf("account=%s \n", account);

            return 0;
        }
    }

    /**
     * Fills the first slot of the SDK-provided array with a fixed string, so that array needs at
     * least one element.
     */
    public class avAbilityRequestFn_implement implements AVAPIs.avAbilityRequestFn {
        @Override
        public void ability_request(int av_index, String[] ability) {
            ability[0] = "JASON_DATA";
        }
    }

    /**
     * Appends one St_AvIdentity for each stored record whose av_index matches, with length set to
     * the identity's character count; the field is reached through TUTKP2PCtrlChannel.this because
     * the parameter shadows it. A negative index returns without touching the list or timeout.
     */
    public class avIdentityArrayRequestFn_implement implements AVAPIs.avIdentityArrayRequestFn {
        @Override
        public void identity_array_request(int av_index, ArrayList<St_AvIdentity> identity_list, int[] timeout) {
            if (av_index < 0) {
                return;
            }

            for (int i = 0; i < TUTKP2PCtrlChannel.this.identity_list.size(); i++) {
                if (TUTKP2PCtrlChannel.this.identity_list.get(i).av_index == av_index) {
                    St_AvIdentity info = new St_AvIdentity();
                    info.identity = TUTKP2PCtrlChannel.this.identity_list.get(i).identity;
                    info.length = TUTKP2PCtrlChannel.this.identity_list.get(i).identity.length();
                    identity_list.add(info);
                }
            }

            // Set to 0 for every non-negative index, whether or not any identity matched.
            timeout[0] = 0;
        }
    }

    /**
     * Removes only the first record matching both av_index and identity and returns 0; -20000 for
     * a negative index or null identity, -20009 when nothing matches.
     */
    public class avTokenDeleteFn_implement implements AVAPIs.avTokenDeleteFn {
        @Override
        public int token_delete(int av_index, String identity) {
            if ((av_index < 0) || (identity == null)) {
                return -20000;
            }

            for (int i = 0; i < TUTKP2PCtrlChannel.this.identity_list.size(); i++) {
                if (TUTKP2PCtrlChannel.this.identity_list.get(i).av_index == av_index &&
                        TUTKP2PCtrlChannel.this.identity_list.get(i).identity.equals(identity)) {
                    TUTKP2PCtrlChannel.this.identity_list.remove(i);
                    return 0;
                }
            }

            return -20009;
        }
    }

    /**
     * Stores a new record and returns its token through token[0]; -20000 for a negative index or
     * any null argument. The token is a random non-negative integer below 2^130 written in base
     * 32, so at most 26 characters, e.g. 2^130 - 1 gives 26 'v' digits.
     */
    public class avTokenRequestFn_implement implements AVAPIs.avTokenRequestFn {
        @Override
        public int token_request(int av_index, String identity, String identity_description, String[] token) {
            if ((av_index < 0) || (identity == null) || (identity_description == null)) {
                return -20000;
            }

            sample_token_info info = new sample_token_info();
            info.av_index = av_index;
            info.identity = identity;
            info.token = new BigInteger(130, TOKEN_RANDOM).toString(32);

            TUTKP2PCtrlChannel.this.identity_list.add(info);

            token[0] = info.token;

            System.out.printf("token_request av_index=%d identity=%s identity_description=%s\n", av_index, identity, identity_description);

            return 0;
        }
    }

    /**
     * Returns through token[0] the token of the first record with this identity, across all av
     * indexes; -20000 for a null identity or empty list, -20009 when nothing matches.
     */
    public class avTokenAuthFn_implement implements AVAPIs.avTokenAuthFn {
        @Override
        public int token_auth(String identity, String[] token) {
            if (identity == null || TUTKP2PCtrlChannel.this.identity_list.size() == 0) {
                return -20000;
            }

            for (int i = 0; i < TUTKP2PCtrlChannel.this.identity_list.size(); i++) {
                if (TUTKP2PCtrlChannel.this.identity_list.get(i).identity.equals(identity)) {
                    token[0] = TUTKP2PCtrlChannel.this.identity_list.get(i).token;
                    return 0;
                }
            }

            return -20009;
        }
    }

    public class avPasswordAuthFn_implement implements AVAPIs.avPasswordAuthFn {
        @Override
        public int password_auth(String account, String[] passwd) {
            if (account != null && account.equals(gAcc)) {
                passwd[0] = gPwd;
                return 0;
            }

            return -20000;
        }
    }

    /**
     * One issued token, tied to the av index and identity it was requested for.
     */
    class sample_token_info {
        public int av_index;
        public String identity;
        public String token;
    }
}
