package com.zalvenex.ReadOTP;

/**
 * Callback through which SmsReceiver hands on the word taken from each SMS.
 */
public interface SmsListener
{
    // Message Listener to receive SMS for OTP Auto Reading.
    public void messageReceived(String messageText);
}
