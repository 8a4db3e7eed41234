/*
 * Names an RPC api with a string of args and an untyped para object, read and written through
 * plain accessors; api starts as an empty string, the others null.
 */
package com.teldalin.campo.jsobject;

public class RpcRequest {
    private String api = "";
    private String args = null;
    private Object para = null;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public Object getPara() {
        return para;
    }

    public void setPara(Object para) {
        this.para = para;
    }

    /**
     * para is left out of the text form, so two requests can print alike yet carry different para
     * values.
     */
    @Override
    public String toString() {
        return "RpcRequest{" +
                "api='" + api + '\'' +
                ", args='" + args + '\'' +
                '}';
    }
}
