package ads.internal;

/** Stand-in for the formatter library's parser. */
public class TemplateParser {
    /** Stand-in for its parse mode. */
    public interface ParseMode {
    }
}
