package com.ixtevo.emergencycall.bean;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Every reply of the hub and the alarm platform: a code (0 or 201 for success), an error text,
 * and its data as one object and/or a list.
 */
public class BaseJson {

    private int code;
    private String error;
    private JsonElement obj;
    private List<JsonElement> list;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public JsonElement getObj() {
        return obj;
    }

    public List<JsonElement> getList() {
        return list;
    }
}
