/*
 * Maps a response whose "data" member holds a single unit record into a Unit object. Gson
 * SerializedName links the upper-case JSON keys to camel-case fields, and the accessors only read
 * and write those fields.
 */
package com.qualetro.kone.vo;

import com.google.gson.annotations.SerializedName;

public class FindUtil extends BaseModel {

    /**
     * Gson reads the JSON key "data" into this field. The field can be renamed without changing
     * the key it maps to.
     */
    @SerializedName("data")
    private Unit unit;



    public Unit getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    /**
     * A non-static inner class, so each Unit belongs to an outer FindUtil. RID is kept as a String
     * here, while CallInfoVo and HuHuGetUnitVo hold RID as an int.
     */
    public class Unit {

        @SerializedName("CALLORDERMOBILE")
        private String callOrderMobile;
        @SerializedName("CALLORDERSTR")
        private String callOrderStr;
        @SerializedName("CALLORDERSTRSTATE")
        private String callOrderStrState;
        @SerializedName("RID")
        private String rid;
        @SerializedName("UNITNO")
        private String unitNo;

        public String getCallOrderMobile() {
            return callOrderMobile;
        }

        public void setCallOrderMobile(String callOrderMobile) {
            this.callOrderMobile = callOrderMobile;
        }

        public String getCallOrderStr() {
            return callOrderStr;
        }

        public void setCallOrderStr(String callOrderStr) {
            this.callOrderStr = callOrderStr;
        }

        public String getCallOrderStrState() {
            return callOrderStrState;
        }

        public void setCallOrderStrState(String callOrderStrState) {
            this.callOrderStrState = callOrderStrState;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }
    }
}
