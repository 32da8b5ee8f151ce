package adapters;

import com.renvolia.framework.mvvvm.view.AIMLinkTextView;

import java.util.List;

import app.ui4.ViewBindingsKt;

/**
 * The sign-in forms' terms line: each link text inside the full text becomes a span that opens
 * the URL at the same index. A link colour, when one is given, colours the spans.
 */
public final class LinkBindingAdapters {

    private LinkBindingAdapters() {
    }

    public static void setLinks(AIMLinkTextView view, List<String> urls, List<String> texts,
                                String fullText, Integer linkColor) {
        if (linkColor != null) {
            view.setLinkTextColor(linkColor);
        }
        ViewBindingsKt.setLinks(view, urls, texts, fullText);
    }
}
