/*
 * Read-only holder for the parentid value of a server answer.
 */
package com.elbeza.write.expert.mvvm.model;

public class BindPidResponse {

    private String parentid;

    public String getParentid() {
        return parentid;
    }
}
