package ads.internal;

/** Stand-in for the HTTP library's header (name and value). */
public class HttpHeader {
    public final String name;
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
