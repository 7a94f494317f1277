/*
 * Reads incoming SMS broadcasts, takes the ninth space-separated word of each message body as the
 * OTP and passes it to the listener registered through the static bindListener. bindListener has
 * to be called before any message arrives, because onReceive calls the stored listener directly.
 */
package com.zalvenex.ReadOTP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

    // SMS Broadcaster to receive OTP automatically.

    String strOTP = "";
    String xyz,abcd;

    Boolean b;

    /**
     * Static, so one listener set through bindListener is seen by every receiver instance the
     * system creates.
     */
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            // A null entry ends the loop, so any messages after it in the same broadcast are not
            // read.
            if (sms == null)
            break;

            // The OTP is the ninth word of the message body
            String[] s=sms.getDisplayMessageBody().split(" ");
            // Nine or more words are needed: "a b c d e f g h 1234" yields "1234", while an
            // eight-word body is skipped.
            if (s.length > 8) {
                strOTP = s[8];
                mListener.messageReceived(strOTP);
            }
        }
        }

    public static void bindListener(SmsListener listener){

        mListener= listener;
    }
}
