/*
 * Wraps payer details under data.payerPayments: name, email, document and a nested address of
 * number, street and city. All are strings and stay null until assigned.
 */
package com.ralvadex.seeuchat.entity.pay;

import app.model.ApiResponse;

public class PayerInfoBean extends ApiResponse {

    public PayerInfoData data;


    public static class PayerInfoData {

        public PayerPaymentsData payerPayments;


        /**
         * Has the same layout as PayerPaymentsBean but is a distinct type, so moving data between
         * them means copying each field.
         */
        public static class PayerPaymentsData {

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
    }
}
