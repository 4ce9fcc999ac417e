/*
 * Pairs an Integer icon value with a tool name; the constructor sets both, the setters may replace
 * either later, and icon can be null because it is boxed.
 */
package com.elbeza.write.expert.mvvm.model;

public class ToolResponse {

    private Integer icon;
    private String tool;

    public ToolResponse(Integer icon, String tool) {
        this.icon = icon;
        this.tool = tool;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getTool() {
        return tool;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setTool(String tool) {
        this.tool = tool;
    }
}
