/*
 * A formatter that passes its constructor arguments to BaseFormatter unchanged.
 */
package ads.internal;

public class EmptyFormatter extends BaseFormatter {
    public EmptyFormatter(TemplateSource source, String code, TemplateOptions options) {
        super(source, code, options);
    }

    /**
     * Both hooks write nothing to output, whatever the indent or mode.
     */
    @Override
    public void appendStart(Appendable output, int indent, TemplateParser.ParseMode mode) {
    }

    @Override
    public void appendEnd(Appendable output, int indent, TemplateParser.ParseMode mode) {
    }
}
