/*
 * Holds payer name, email, document and an address; unlike PayerInfoBean, it does not extend
 * ApiResponse and has no data wrapper.
 */
package com.ralvadex.seeuchat.entity.pay;

public class PayerPaymentsBean  {

    public String name;
    public String email;
    public String document;
    public AddressData address;

    public static class AddressData {
        public String number;
        public String street;
        public String city;

    }
}
