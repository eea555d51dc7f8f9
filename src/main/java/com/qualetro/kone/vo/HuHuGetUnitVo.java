/*
 * Carries one unit record in data, alongside whatever BaseModel holds, and that record carries a
 * list of lock records in LOCKS. Both nested classes are static plain beans whose upper-case
 * fields each have an unchecked getter and setter. A caller walks getData, then getLOCKS, then
 * each lock's getters. Either level is null until set, so each step needs a null check before
 * going on.
 */
package com.qualetro.kone.vo;

import java.util.List;

public class HuHuGetUnitVo extends BaseModel {

    /**
     * Null until set. It holds a single record, while CallInfoVo's data holds a list.
     */
    private DataBean data;



    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an HuHuGetUnitVo instance. Only the default
     * no-argument constructor exists.
     */
    public static class DataBean {

        private String CALLORDERMOBILE;
        private String CALLORDERSTR;
        /**
         * CELLID and RID are ints, so they read 0 when never set.
         */
        private int CELLID;
        private String CALLORDERSTRSTATE;
        private int RID;
        private String UNITNO;
        /**
         * Null until setLOCKS runs. getLOCKS returns this same list, so edits made through it
         * change this record.
         */
        private List<LOCKSBean> LOCKS;

        public String getCALLORDERMOBILE() {
            return CALLORDERMOBILE;
        }

        public void setCALLORDERMOBILE(String CALLORDERMOBILE) {
            this.CALLORDERMOBILE = CALLORDERMOBILE;
        }

        public String getCALLORDERSTR() {
            return CALLORDERSTR;
        }

        public void setCALLORDERSTR(String CALLORDERSTR) {
            this.CALLORDERSTR = CALLORDERSTR;
        }

        public int getCELLID() {
            return CELLID;
        }

        public void setCELLID(int CELLID) {
            this.CELLID = CELLID;
        }

        public String getCALLORDERSTRSTATE() {
            return CALLORDERSTRSTATE;
        }

        public void setCALLORDERSTRSTATE(String CALLORDERSTRSTATE) {
            this.CALLORDERSTRSTATE = CALLORDERSTRSTATE;
        }

        public int getRID() {
            return RID;
        }

        public void setRID(int RID) {
            this.RID = RID;
        }

        public String getUNITNO() {
            return UNITNO;
        }

        public void setUNITNO(String UNITNO) {
            this.UNITNO = UNITNO;
        }

        public List<LOCKSBean> getLOCKS() {
            return LOCKS;
        }

        public void setLOCKS(List<LOCKSBean> LOCKS) {
            this.LOCKS = LOCKS;
        }

        /**
         * One lock entry with 22 fields: 13 Strings, four ints, two longs and three plain Objects.
         * No field is parsed or converted on get or set.
         */
        public static class LOCKSBean {

            private String PHYSICALFLOOR;
            private String LOCKTYPE;
            private String SIZE;
            private int COMMUNITYID;
            private String LOCKNAME;
            /**
             * An int, so an unset value reads 0 and cannot be told apart from a real 0.
             */
            private int ISCALL;
            private int BLOCKID;
            private String LOCKCOM;
            /**
             * Declared as Object, so any value or null can be stored. A reader must check the
             * runtime type before casting, because the getter gives no type.
             */
            private Object DISTRICTID;
            private String FUNCTION;
            private String REALFLOOR;
            private String LOCKSN;
            /**
             * Typed as Object like DISTRICTID and RESETFLAG, and handed back uncast by getLOCKKEY.
             */
            private Object LOCKKEY;
            private String FUNCTIONNAME;
            private String PROVIDER;
            private int CELLID;
            private String LOCKPOSITION;
            private Object RESETFLAG;
            /**
             * Held as a long, so values beyond the int range fit. It is stored and returned
             * unchanged.
             */
            private long LASTCONNECTTIME;
            private String IFON;
            /**
             * Returned exactly as stored, with no case change or format check.
             */
            private String LOCKMAC;
            private long CREDATE;

            public String getPHYSICALFLOOR() {
                return PHYSICALFLOOR;
            }

            public void setPHYSICALFLOOR(String PHYSICALFLOOR) {
                this.PHYSICALFLOOR = PHYSICALFLOOR;
            }

            public String getLOCKTYPE() {
                return LOCKTYPE;
            }

            public void setLOCKTYPE(String LOCKTYPE) {
                this.LOCKTYPE = LOCKTYPE;
            }

            public String getSIZE() {
                return SIZE;
            }

            public void setSIZE(String SIZE) {
                this.SIZE = SIZE;
            }

            public int getCOMMUNITYID() {
                return COMMUNITYID;
            }

            public void setCOMMUNITYID(int COMMUNITYID) {
                this.COMMUNITYID = COMMUNITYID;
            }

            public String getLOCKNAME() {
                return LOCKNAME;
            }

            public void setLOCKNAME(String LOCKNAME) {
                this.LOCKNAME = LOCKNAME;
            }

            public int getISCALL() {
                return ISCALL;
            }

            public void setISCALL(int ISCALL) {
                this.ISCALL = ISCALL;
            }

            public int getBLOCKID() {
                return BLOCKID;
            }

            public void setBLOCKID(int BLOCKID) {
                this.BLOCKID = BLOCKID;
            }

            public String getLOCKCOM() {
                return LOCKCOM;
            }

            public void setLOCKCOM(String LOCKCOM) {
                this.LOCKCOM = LOCKCOM;
            }

            /**
             * Returns the raw Object. A cast to the wrong type fails with a ClassCastException at
             * the caller.
             */
            public Object getDISTRICTID() {
                return DISTRICTID;
            }

            public void setDISTRICTID(Object DISTRICTID) {
                this.DISTRICTID = DISTRICTID;
            }

            public String getFUNCTION() {
                return FUNCTION;
            }

            public void setFUNCTION(String FUNCTION) {
                this.FUNCTION = FUNCTION;
            }

            public String getREALFLOOR() {
                return REALFLOOR;
            }

            public void setREALFLOOR(String REALFLOOR) {
                this.REALFLOOR = REALFLOOR;
            }

            public String getLOCKSN() {
                return LOCKSN;
            }

            public void setLOCKSN(String LOCKSN) {
                this.LOCKSN = LOCKSN;
            }

            public Object getLOCKKEY() {
                return LOCKKEY;
            }

            public void setLOCKKEY(Object LOCKKEY) {
                this.LOCKKEY = LOCKKEY;
            }

            public String getFUNCTIONNAME() {
                return FUNCTIONNAME;
            }

            public void setFUNCTIONNAME(String FUNCTIONNAME) {
                this.FUNCTIONNAME = FUNCTIONNAME;
            }

            public String getPROVIDER() {
                return PROVIDER;
            }

            public void setPROVIDER(String PROVIDER) {
                this.PROVIDER = PROVIDER;
            }

            public int getCELLID() {
                return CELLID;
            }

            public void setCELLID(int CELLID) {
                this.CELLID = CELLID;
            }

            public String getLOCKPOSITION() {
                return LOCKPOSITION;
            }

            public void setLOCKPOSITION(String LOCKPOSITION) {
                this.LOCKPOSITION = LOCKPOSITION;
            }

            public Object getRESETFLAG() {
                return RESETFLAG;
            }

            public void setRESETFLAG(Object RESETFLAG) {
                this.RESETFLAG = RESETFLAG;
            }

            public long getLASTCONNECTTIME() {
                return LASTCONNECTTIME;
            }

            public void setLASTCONNECTTIME(long LASTCONNECTTIME) {
                this.LASTCONNECTTIME = LASTCONNECTTIME;
            }

            public String getIFON() {
                return IFON;
            }

            public void setIFON(String IFON) {
                this.IFON = IFON;
            }

            public String getLOCKMAC() {
                return LOCKMAC;
            }

            public void setLOCKMAC(String LOCKMAC) {
                this.LOCKMAC = LOCKMAC;
            }

            public long getCREDATE() {
                return CREDATE;
            }

            public void setCREDATE(long CREDATE) {
                this.CREDATE = CREDATE;
            }
        }
    }
}
