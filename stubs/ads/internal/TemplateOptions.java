package ads.internal;

/** Stand-in for the formatter library's output options. */
public interface TemplateOptions {
}
