/*
 * Read-only holder of the wkid value in a server answer.
 */
package com.elbeza.write.expert.mvvm.model;

public class MakeWorksResponse {

    private String wkid;

    public String getWkid() {
        return wkid;
    }
}
