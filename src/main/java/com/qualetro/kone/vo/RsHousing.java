/*
 * Gson model of a housing answer, nesting Housing and its BCARDSBean card entries. Gson fills the
 * fields by name, so the upper-case field names must match the JSON keys exactly.
 */
package com.qualetro.kone.vo;

public class RsHousing extends BaseModel {

    public static class Housing {

        public static class BCARDSBean {

            private String CARDNO;

            /**
             * "T" when the card is activated.
             */
            private String ACTIVATION;

            public String getCARDNO() {
                return CARDNO;
            }

            public String getACTIVATION() {
                return ACTIVATION;
            }
        }
    }
}
