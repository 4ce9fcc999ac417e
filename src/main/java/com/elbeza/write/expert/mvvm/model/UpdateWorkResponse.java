package com.elbeza.write.expert.mvvm.model;

/**
 * Payload type of the work update answer; callers read only rc and rd.
 */
public class UpdateWorkResponse {

}
