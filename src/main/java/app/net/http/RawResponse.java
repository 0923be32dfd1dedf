package app.net.http;

/**
 * Status code and body text of one HTTP exchange, as HttpUtils returns it.
 */
public class RawResponse {
    private final int statusCode;
    private final String body;

    public RawResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
