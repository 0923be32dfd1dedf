/*
 * Serializable carrier of a numeric status code and a message, generic over T.
 */
package app.model;

import java.io.Serializable;

/**
 * API 响应基类，封装通用响应数据
 */
public class ApiResponse<T> implements Serializable {
    public static final long serialVersionUID = 4588631438541836362L;

    public int code;

    public String msg;
}
