package ads.internal;

/** Stand-in for the formatter library's template source. */
public interface TemplateSource {
}
