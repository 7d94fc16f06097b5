/*
 * Holds an HTTP message and status code.
 */
package io.syvorix.safe360_2.data.interceptor;

/**
 * HttpResult wrapper entity
 */
public class HttpResult {
    /**
     * http message
     */
    private String message;

    /**
     * http code
     */
    private int code;

    public HttpResult(String message, int code) {
        this.message = message;
        this.code = code;
    }

    /**
     * Integer division keeps the hundreds digit: 204/100 is 2, true; 302/100 is 3, false.
     */
    public static boolean isSuccessful(int code) {
        return code / 100 == 2;
    }

    public String getMessage() {
        return message;
    }
}
