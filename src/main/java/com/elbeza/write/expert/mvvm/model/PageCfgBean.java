package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One input row of a creation template.
 */
public class PageCfgBean {

    /**
     * "1" a choice row, "2" a keyword row, "3" a number row.
     */
    private String type;
    private String title;
    private String prompt;
    private boolean ismust;
    /**
     * Boxed; null means no limit was sent.
     */
    private Integer maxword;
    /**
     * The options of a choice row.
     */
    private List<String> elearr;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrompt() {
        return prompt;
    }

    public boolean getIsmust() {
        return ismust;
    }

    public Integer getMaxword() {
        return maxword;
    }

    public List<String> getElearr() {
        return elearr;
    }
}
