package ads.internal;

/** Stand-in for the formatter library's node formatter base. */
public abstract class BaseFormatter {
    public final TemplateSource source;
    public final String code;
    public final TemplateOptions options;

    public BaseFormatter(TemplateSource source, String code, TemplateOptions options) {
        this.source = source;
        this.code = code;
        this.options = options;
    }

    public abstract void appendStart(Appendable output, int indent, TemplateParser.ParseMode mode);

    public abstract void appendEnd(Appendable output, int indent, TemplateParser.ParseMode mode);
}
