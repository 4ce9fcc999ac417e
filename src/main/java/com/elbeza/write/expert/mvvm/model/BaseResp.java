package com.elbeza.write.expert.mvvm.model;

/**
 * Observed by LogOffActivity and InterestActivity; it carries no data.
 */
public class BaseResp {

}
