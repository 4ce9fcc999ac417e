/*
 * A sub-category name plus a selection flag that is false by default and has no setter.
 */
package com.elbeza.write.expert.mvvm.model;

public class AideSecondResponse {

    private String catsubname;
    private boolean isSelected = false;

    public String getCatsubname() {
        return catsubname;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
