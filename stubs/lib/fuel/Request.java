// Stand-in for Fuel 3's request description (package fuel), which no registry here serves.
// Written in Java so that callers can fill the builder either as properties (url = ...) or
// through setters (setUrl(...)); both forms are used.
package fuel;

import java.util.Collections;
import java.util.Map;

public final class Request {

    public static final class Builder {
        private String url;
        private String body;
        private Map<String, String> headers = Collections.emptyMap();

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        }
    }

    private Request() {
    }
}
