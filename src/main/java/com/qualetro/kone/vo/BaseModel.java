package com.qualetro.kone.vo;

/**
 * What every server answer carries: its code ("101" on success) and a message.
 */
public class BaseModel {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
