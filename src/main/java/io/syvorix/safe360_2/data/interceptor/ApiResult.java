package io.syvorix.safe360_2.data.interceptor;

/**
 * Result wrapper entity
 */
public class ApiResult {
    /**
     * result data
     */
    private Object data;

    /**
     * result code
     */
    private int code;

    /**
     * http response result
     */
    private HttpResult result;

    /**
     * Leaves result null; the other constructor leaves code 0 and data null.
     */
    public ApiResult(int code, Object object) {
        this.code = code;
        this.data = object;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    /**
     * Null unless the object was built from an HttpResult.
     */
    public HttpResult getResult() {
        return result;
    }

    public ApiResult(HttpResult result) {
        this.result = result;
    }

    /**
     * The name the remote sources read the HttpResult under.
     */
    public HttpResult getServiceError() {
        return result;
    }
}
