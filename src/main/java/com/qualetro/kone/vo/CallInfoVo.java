/*
 * Holds a list of CallInfo records in data, alongside whatever BaseModel carries. Each CallInfo is
 * a plain bean with upper-case field names. Each field has one getter and one setter, and no other
 * logic.
 */
package com.qualetro.kone.vo;

import java.util.List;

public class CallInfoVo extends BaseModel {

    /**
     * Null until setData runs. getData returns this same list rather than a copy, so a caller's
     * edits change this object's contents.
     */
    private List<CallInfo> data;

    public List<CallInfo> getData() {
        return data;
    }

    public void setData(List<CallInfo> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer CallInfoVo instance. With no constructor
     * declared, only the default no-argument one exists, and every field starts at its Java
     * default.
     */
    public static class CallInfo{

        /**
         * Number fields read 0 and String fields read null when never set, so an unset RID cannot
         * be told apart from a real 0.
         */
        private int RID;

        private String UNITTYPE;

        /**
         * Held as a long, so values beyond the int range fit. It is stored and returned unchanged.
         */
        private long CREDATE;

        private int COMMUNITYID;

        private int BLOCKID;

        private int CELLID;

        private String CALLNO;

        /**
         * The only fractional field in the record. It is kept as a double with no rounding on get
         * or set.
         */
        private double UNITAREA;

        private int RENTERID;

        private String RENTERNAME;

        private String UNITNAME;

        private String UNITNO;

        private String CALLORDERSTR;

        private String CALLORDERSTRSTATE;

        private int INDOORUNITID;

        private String STATE;

        private String CALLORDERMOBILE;

        private String CREBY;

        /**
         * Stored exactly as given, with no case change or format check. A comparison against the
         * uppercased numbers shown by UpdateBleAdapter would need its own normalising.
         */
        private String MAC;

        private String BLOCKNO;

        /**
         * Each accessor below reads or writes one field directly, with no validation, conversion
         * or null handling.
         */
        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }

        public String getUNITTYPE() {
            return UNITTYPE;
        }

        public void setUNITTYPE(String UNITTYPE) {
            this.UNITTYPE = UNITTYPE;
        }

        public long getCREDATE() {
            return CREDATE;
        }

        public void setCREDATE(long CREDATE) {
            this.CREDATE = CREDATE;
        }

        public int getCOMMUNITYID() {
            return COMMUNITYID;
        }

        public void setCOMMUNITYID(int COMMUNITYID) {
            this.COMMUNITYID = COMMUNITYID;
        }

        public int getBLOCKID() {
            return BLOCKID;
        }

        public void setBLOCKID(int BLOCKID) {
            this.BLOCKID = BLOCKID;
        }

        public int getCELLID() {
            return CELLID;
        }

        public void setCELLID(int CELLID) {
            this.CELLID = CELLID;
        }

        public String getCALLNO() {
            return CALLNO;
        }

        public void setCALLNO(String CALLNO) {
            this.CALLNO = CALLNO;
        }

        public double getUNITAREA() {
            return UNITAREA;
        }

        public void setUNITAREA(double UNITAREA) {
            this.UNITAREA = UNITAREA;
        }

        public int getRENTERID() {
            return RENTERID;
        }

        public void setRENTERID(int RENTERID) {
            this.RENTERID = RENTERID;
        }

        public String getRENTERNAME() {
            return RENTERNAME;
        }

        public void setRENTERNAME(String RENTERNAME) {
            this.RENTERNAME = RENTERNAME;
        }

        public String getUNITNAME() {
            return UNITNAME;
        }

        public void setUNITNAME(String UNITNAME) {
            this.UNITNAME = UNITNAME;
        }

        public String getUNITNO() {
            return UNITNO;
        }

        public void setUNITNO(String UNITNO) {
            this.UNITNO = UNITNO;
        }

        public String getCALLORDERSTR() {
            return CALLORDERSTR;
        }

        public void setCALLORDERSTR(String CALLORDERSTR) {
            this.CALLORDERSTR = CALLORDERSTR;
        }

        public String getCALLORDERSTRSTATE() {
            return CALLORDERSTRSTATE;
        }

        public void setCALLORDERSTRSTATE(String CALLORDERSTRSTATE) {
            this.CALLORDERSTRSTATE = CALLORDERSTRSTATE;
        }

        public int getINDOORUNITID() {
            return INDOORUNITID;
        }

        public void setINDOORUNITID(int INDOORUNITID) {
            this.INDOORUNITID = INDOORUNITID;
        }

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getCALLORDERMOBILE() {
            return CALLORDERMOBILE;
        }

        public void setCALLORDERMOBILE(String CALLORDERMOBILE) {
            this.CALLORDERMOBILE = CALLORDERMOBILE;
        }

        public String getCREBY() {
            return CREBY;
        }

        public void setCREBY(String CREBY) {
            this.CREBY = CREBY;
        }

        public String getMAC() {
            return MAC;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public String getBLOCKNO() {
            return BLOCKNO;
        }

        public void setBLOCKNO(String BLOCKNO) {
            this.BLOCKNO = BLOCKNO;
        }
    }
}
