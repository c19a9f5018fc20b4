/*
 * Reacts to the SMS retrieved broadcast from Play services. When the status is present with code 0
 * and the message is non-empty, it strips the text down to its number. It then writes the first
 * four characters into the OTP fields of the OTPActivity it was built with, and the fifth and
 * sixth as well when the result is longer than five characters.
 */
package app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import logging.Logger;

import alrelio.android.consumer.user.loginOTP.OTPActivity;

public class SmsOtpReceiver extends BroadcastReceiver {


    private Context context;

    /**
     * The context kept here, not the one onReceive gets, is the one cast to OTPActivity. The
     * receiver must therefore be built with that activity, or the cast throws ClassCastException.
     */
    public SmsOtpReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug( "intent action : " + intent.getAction());
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            String message;
            if (extras == null) {
                return;
            }
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            if (status != null && status.getStatusCode() == 0) {
                message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                Logger.debug("Message received");
                // Every run of characters other than digits, '-' and '?' becomes one space, and
                // the ends are trimmed. "Your code is 482193." gives "482193", while separate
                // numbers keep a space between them: "Code 1234 ref 9" gives "1234 9".
                if (!TextUtils.isEmpty(message)) {
                    // fill the OTP fields of the calling screen with the digits of the sms
                    //extract otp from sms body
                    String otpCode = message.replaceAll("[^-?0-9]+", " ").trim();
                    Logger.info( "OTP CODE received");
                    OTPActivity callingActivity = (OTPActivity) this.context;
                    if (callingActivity != null) {
                        callingActivity.etOTP1.setText(String.valueOf(otpCode.charAt(0)));
                        callingActivity.etOTP2.setText(String.valueOf(otpCode.charAt(1)));
                        callingActivity.etOTP3.setText(String.valueOf(otpCode.charAt(2)));
                        callingActivity.etOTP4.setText(String.valueOf(otpCode.charAt(3)));

                        // A result of six or more characters fills fields five and six; a
                        // four-digit code such as "4821" leaves them untouched.
                        if (otpCode.trim().length() > 5) {
                            callingActivity.etOTP5.setText(String.valueOf(otpCode.charAt(4)));
                            callingActivity.etOTP6.setText(String.valueOf(otpCode.charAt(5)));
                        }
                    }
                }
            }
        }
    }
}
