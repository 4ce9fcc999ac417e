/*
 * Read-only holder of an order's status text from the server.
 */
package com.elbeza.write.expert.mvvm.model;

public class OrderStatusResponse {

    private String status;

    public String getStatus() {
        return status;
    }
}
