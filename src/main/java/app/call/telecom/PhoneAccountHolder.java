/*
 * Holds a primary and a secondary telecom PhoneAccount. Each is replaced through its setter and
 * can be read through its public field.
 */
package app.call.telecom;

import android.telecom.PhoneAccount;

public class PhoneAccountHolder {
    public PhoneAccount secondaryAccount;
    public PhoneAccount primaryAccount;

    public void setSecondaryAccount(PhoneAccount phoneAccount){
        this.secondaryAccount = phoneAccount;
    }

    public void setPrimaryAccount(PhoneAccount phoneAccount){
        this.primaryAccount = phoneAccount;
    }

    public void attachConnection(CallConnection connection){

    }
}
