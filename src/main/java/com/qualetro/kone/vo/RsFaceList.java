/*
 * Holds a list of FaceList records in data, alongside whatever BaseModel carries. Each record is a
 * static bean of five upper-case fields with a plain getter and setter each.
 */
package com.qualetro.kone.vo;

import java.util.List;

public class RsFaceList extends BaseModel {
    /**
     * Null until set, and returned by reference rather than copied. Callers must null-check it,
     * and their edits change this list.
     */
    private List<FaceList> data;

    public List<FaceList> getData() {
        return data;
    }

    public void setData(List<FaceList> data) {
        this.data = data;
    }

    public static class FaceList{

        private String IMAGE;

        /**
         * Kept as a String with no parsing, while the CREDATE fields elsewhere in this package are
         * longs.
         */
        private String CREATEDATE;

        private int ID;

        private String TYPE;

        private String NAME;

        public String getIMAGE() {
            return IMAGE;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
